/*
 * Room queries on baby_info; update writes a whole list back by primary key, and delete removes
 * one row by its id.
 */
package com.velnovex.xiangji.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BabyInfoBeanDao {

    @Query("SELECT * FROM baby_info ORDER BY id ASC")
    List<BabyInfoBean> getBabyList();

    @Insert
    long insert(BabyInfoBean bean);

    @Update
    void update(List<BabyInfoBean> list);

    @Delete
    void delete(BabyInfoBean bean);
}
