/*
 * Room row for table save_file, inserted through WorkDao.insertWork.
 */
package com.velnovex.xiangji.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved work: when it was taken, whether it is a video, and its file.
 */
@Entity(tableName = "save_file")
public class SaveFileBean {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private long time;
    private boolean video;
    private String path;

    /**
     * Room uses this only constructor, matching its parameter names to the fields; id is not a
     * parameter, so Room sets it through setId, and a new work keeps 0 until it is inserted.
     */
    public SaveFileBean(long time, boolean video, String path) {
        this.time = time;
        this.video = video;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public boolean isVideo() {
        return video;
    }

    public String getPath() {
        return path;
    }
}
