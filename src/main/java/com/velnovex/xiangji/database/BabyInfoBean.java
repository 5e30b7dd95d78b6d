/*
 * Room row for table baby_info; Room builds rows with the empty constructor and fills them through
 * the setters, while app code creates new babies with the two-argument constructor.
 */
package com.velnovex.xiangji.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A baby of the baby watermark: name, birthday (ms) and whether it is the one shown.
 */
@Entity(tableName = "baby_info")
public class BabyInfoBean {

    /**
     * Left at 0 for a new baby so Room assigns the next id on insert; the DAO's insert returns
     * that id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String babyName;
    private long birthday;
    @ColumnInfo(name = "is_select")
    private boolean select;

    public BabyInfoBean() {
    }

    @Ignore
    public BabyInfoBean(String babyName, long birthday) {
        this.babyName = babyName;
        this.birthday = birthday;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
