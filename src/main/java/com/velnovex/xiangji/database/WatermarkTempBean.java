/*
 * Room row for table watermark_temp. The template itself stays an opaque byte array that Room
 * stores as a BLOB; turning it back into an object is left to whoever reads the row.
 */
package com.velnovex.xiangji.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One built-in template row: its category, display name, icon and the Java-serialized template.
 */
@Entity(tableName = "watermark_temp")
public class WatermarkTempBean {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String type;
    private String name;
    private int icon;
    private byte[] wmTemplateByte;

    public WatermarkTempBean(String type, String name, int icon, byte[] wmTemplateByte) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.wmTemplateByte = wmTemplateByte;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the array changes this bean's
     * data.
     */
    public byte[] getWmTemplateByte() {
        return wmTemplateByte;
    }
}
