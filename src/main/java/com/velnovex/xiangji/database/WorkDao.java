/*
 * Room access to save_file, which only inserts one work row.
 */
package com.velnovex.xiangji.database;

import androidx.room.Dao;
import androidx.room.Insert;

@Dao
public interface WorkDao {

    @Insert
    void insertWork(SaveFileBean bean);
}
