package com.lanbeza.active.db.course.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbeza.active.db.course.entity.FileIdHistoryEntity;

import java.util.List;

@Dao
public abstract class FileIdHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(FileIdHistoryEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<FileIdHistoryEntity> entityList);

    @Delete
    public abstract void delete(FileIdHistoryEntity entity);

    @Update
    public abstract void update(FileIdHistoryEntity entity);

    @Query("DELETE FROM file_id_history")
    public abstract void deleteAll();

    @Query("SELECT * FROM file_id_history WHERE type = :type")
    public abstract List<FileIdHistoryEntity> loadFileIdHistoryListByType(int type);

    @Query("SELECT * FROM file_id_history WHERE type = :type")
    public abstract LiveData<List<FileIdHistoryEntity>> loadFileIdHistoryListByTypeLive(int type);
}
