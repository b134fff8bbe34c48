package com.lanbeza.active.db.course.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbeza.active.db.course.entity.CourseSearchHistoryEntity;

import java.util.List;

@Dao
public abstract class CourseSearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CourseSearchHistoryEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<CourseSearchHistoryEntity> entityList);

    @Delete
    public abstract void delete(CourseSearchHistoryEntity entity);

    @Update
    public abstract void update(CourseSearchHistoryEntity entity);

    @Query("DELETE FROM course_search_history")
    public abstract void deleteAll();

    @Query("SELECT * FROM course_search_history order by updateDate desc")
    public abstract List<CourseSearchHistoryEntity> loadSearchHistoryList();

    @Query("SELECT * FROM course_search_history order by updateDate desc")
    public abstract LiveData<List<CourseSearchHistoryEntity>> loadSearchHistoryListLive();
}
