/*
 * One Room database for the app, reached only through getInstance: the first call builds it, later
 * calls return the same object, and the three DAO accessors give each table's queries.
 */
package com.velnovex.xiangji.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's database: the built-in watermark templates, the babies of the baby watermark and the
 * saved works. Every caller is on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {WatermarkTempBean.class, BabyInfoBean.class, SaveFileBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "xianji.db";

    private static AppDatabase instance;

    // synchronized so two threads on first use cannot build two instances; the application context
    // keeps the singleton from holding an activity.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract WatermarkTempDao watermarkTempDao();

    public abstract BabyInfoBeanDao babyInfoBeanDao();

    public abstract WorkDao workDao();
}
