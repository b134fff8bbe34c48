package com.lanbeza.active.db.result.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanbeza.active.db.result.entity.ActivityEntity;

import java.util.List;

/**
 * The activity list (activity_list). Times are in seconds; lists come newest first.
 */
@Dao
public abstract class BrytonActivityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ActivityEntity activityEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertActivityList(List<ActivityEntity> activityEntityList);

    @Delete
    public abstract void delete(ActivityEntity activityEntity);

    @Query("DELETE FROM activity_list")
    public abstract void deleteAll();

    @Query("SELECT * FROM activity_list WHERE _id = :activityId")
    public abstract ActivityEntity loadActivityById(String activityId);

    @Query("SELECT * FROM activity_list WHERE _id IN (:activityIdList)")
    public abstract List<ActivityEntity> loadActivityByIdList(List<String> activityIdList);

    @Query("SELECT * FROM activity_list ORDER BY local_start_time DESC LIMIT :limit")
    public abstract LiveData<List<ActivityEntity>> loadActivityListByLocalStartTime(int limit);

    @Query("SELECT * FROM activity_list WHERE local_start_time >= :startTime AND local_start_time <= :endTime ORDER BY local_start_time DESC")
    public abstract LiveData<List<ActivityEntity>> loadActivityListBetweenStartAndEndTime(int startTime, int endTime);

    @Query("SELECT COUNT(*) FROM activity_list")
    public abstract int loadActivityListCount();
}
