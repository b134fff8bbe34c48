/*
 * Defines the app's Room database as one instance per process, created lazily under a class lock
 * and shared by every caller. Room generates the implementation, including the bodies of the
 * abstract DAO accessors. The builder registers three schema steps. Step 1→2 adds two flag columns
 * to device_manager. Steps 2→3 and 3→4 each rebuild activity_list by copying its rows into a
 * freshly declared table.
 */
package com.lanbeza.active.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanbeza.active.db.account.dao.UserInfoDao;
import com.lanbeza.active.db.account.dao.UserProfileDao;
import com.lanbeza.active.db.course.dao.CourseSearchHistoryDao;
import com.lanbeza.active.db.course.dao.FileIdHistoryDao;
import com.lanbeza.active.db.notification.dao.NotificationDao;
import com.lanbeza.active.db.result.dao.BrytonActivityDao;
import com.lanbeza.active.db.setting.dao.DeviceManagerDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * The file name on disk: changing it makes Room open a new, empty database instead of the
     * existing one.
     */
    public static final String DB_NAME = "BrytonData.db";
    /**
     * Volatile so that a reference published inside the synchronized block is fully visible to
     * other threads.
     */
    private static volatile AppDatabase instance;

    /**
     * MIGRATION_1_2, MIGRATION_2_3 and MIGRATION_3_4 are passed to the builder, so these are the
     * upgrade steps this instance can apply.
     */
    private static AppDatabase create(final Context context) {
        // Any schema version bump needs a matching Migration added to this list for existing
        // installs to upgrade.
        return Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                .build();
    }

    public static AppDatabase getInstance(final Context context) {
        // Takes the lock on every call. Only the first caller's context is used to build the
        // database, and later contexts are ignored.
        synchronized (AppDatabase.class) {
            if (instance == null) {
                // build() does not open the file; Room opens it, and runs any needed migrations,
                // on first data access.
                instance = create(context);
            }
            return instance;
        }
    }

    /**
     * Each added column is NOT NULL with DEFAULT 0, so existing device_manager rows receive 0
     * rather than making the ALTER fail.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE device_manager  ADD COLUMN sptLiveTrack INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE device_manager  ADD COLUMN sptGroupRide INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * SQLite cannot change a column's type or constraints in place, so the table is rebuilt:
     * create the new shape, copy, drop the old, then rename.
     */
    static final Migration MIGRATION_2_3 = new Migration(2,3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `activity_list_new` (`_id` TEXT NOT NULL, `name` TEXT, `owner` TEXT, `hash` TEXT, `sport` TEXT, `start_time` INTEGER, `local_start_time` INTEGER, `uploaded_at` INTEGER, `map_image` TEXT, `totalElapsedTime` REAL, `totalMovingTime` REAL, `totalDistance` REAL, `avgSpeed` REAL, `maxSpeed` REAL, `avgHeartRate` REAL, `maxHeartRate` INTEGER, `avgCadence` REAL, `avgRunningCadence` REAL, `maxCadence` REAL, `maxRunningCadence` REAL, `avgPower` REAL, `maxPower` INTEGER, `totalAscent` REAL, `totalDescent` REAL, `maxAltitude` REAL, `minAltitude` REAL, `maxTemperature` REAL, `minTemperature` REAL, `avgTemperature` REAL, `totalCalories` REAL, `carbohydrate` REAL, `fat` REAL, `uphillTime` INTEGER, `uphillDist` INTEGER, `uphillAvgSpeed` REAL, `uphillGrade` REAL, `uphillAvgBpm` REAL, `uphillAvgRpm` REAL, `downhillTime` INTEGER, `downhillDist` INTEGER, `downhillAvgSpeed` REAL, `downhillGrade` REAL, `downhillAvgBpm` REAL, `downhillAvgRpm` REAL, PRIMARY KEY(`_id`))");
            // SELECT * copies by position, so the old table must have the same number of columns
            // in the same order as activity_list_new.
            database.execSQL("INSERT INTO activity_list_new  SELECT * FROM activity_list");
            // The old table is dropped before the rename, because the name activity_list must be
            // free for the new table to take it.
            database.execSQL("DROP TABLE activity_list");
            database.execSQL("ALTER TABLE activity_list_new RENAME TO activity_list");
        }
    };

    /**
     * Repeats the 2→3 rebuild with the same column list; Room runs it only for databases currently
     * at version 3.
     */
    static final Migration MIGRATION_3_4 = new Migration(3,4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `activity_list_new` (`_id` TEXT NOT NULL, `name` TEXT, `owner` TEXT, `hash` TEXT, `sport` TEXT, `start_time` INTEGER, `local_start_time` INTEGER, `uploaded_at` INTEGER, `map_image` TEXT, `totalElapsedTime` REAL, `totalMovingTime` REAL, `totalDistance` REAL, `avgSpeed` REAL, `maxSpeed` REAL, `avgHeartRate` REAL, `maxHeartRate` INTEGER, `avgCadence` REAL, `avgRunningCadence` REAL, `maxCadence` REAL, `maxRunningCadence` REAL, `avgPower` REAL, `maxPower` INTEGER, `totalAscent` REAL, `totalDescent` REAL, `maxAltitude` REAL, `minAltitude` REAL, `maxTemperature` REAL, `minTemperature` REAL, `avgTemperature` REAL, `totalCalories` REAL, `carbohydrate` REAL, `fat` REAL, `uphillTime` INTEGER, `uphillDist` INTEGER, `uphillAvgSpeed` REAL, `uphillGrade` REAL, `uphillAvgBpm` REAL, `uphillAvgRpm` REAL, `downhillTime` INTEGER, `downhillDist` INTEGER, `downhillAvgSpeed` REAL, `downhillGrade` REAL, `downhillAvgBpm` REAL, `downhillAvgRpm` REAL, PRIMARY KEY(`_id`))");
            database.execSQL("INSERT INTO activity_list_new  SELECT * FROM activity_list");
            database.execSQL("DROP TABLE activity_list");
            database.execSQL("ALTER TABLE activity_list_new RENAME TO activity_list");
        }
    };

    /**
     * DAO accessors: Room supplies their implementations and returns DAOs bound to this database.
     */
    public abstract FileIdHistoryDao fileIdHistoryDao();

    public abstract CourseSearchHistoryDao courseSearchHistoryDao();

    public abstract DeviceManagerDao deviceManagerDao();

    public abstract UserInfoDao userInfoDao();

    public abstract NotificationDao notificationDao();

    public abstract UserProfileDao userProfileDao();

    public abstract BrytonActivityDao brytonActivityDao();
}
