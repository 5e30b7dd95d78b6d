/*
 * Room access to watermark_temp: clear it, insert a batch, read all.
 */
package com.velnovex.xiangji.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WatermarkTempDao {

    /**
     * Ids keep rising after this, because autoGenerate keys use AUTOINCREMENT, so a batch inserted
     * later still sorts in insertion order.
     */
    @Query("DELETE FROM watermark_temp")
    void deleteAll();

    @Insert
    void insertAllWork(List<WatermarkTempBean> list);

    /**
     * In insertion order: callers take row 0 as the first template.
     */
    @Query("SELECT * FROM watermark_temp ORDER BY id ASC")
    List<WatermarkTempBean> getWorkList();
}
