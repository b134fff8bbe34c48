package com.lanbeza.active.db.notification.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbeza.active.db.notification.entity.NotificationEntity;

import java.util.List;

@Dao
public abstract class NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(NotificationEntity notificationEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<NotificationEntity> notificationEntityList);

    @Update
    public abstract void update(NotificationEntity notificationEntity);

    @Delete
    public abstract void delete(NotificationEntity notificationEntity);

    @Query("DELETE FROM result_notification")
    public abstract void deleteAll();

    @Query("SELECT * FROM result_notification ORDER BY push_date DESC")
    public abstract List<NotificationEntity> loadNotificationList();

    @Query("SELECT * FROM result_notification ORDER BY push_date DESC")
    public abstract LiveData<List<NotificationEntity>> loadNotificationListLive();

    @Query("SELECT * FROM result_notification WHERE status = :status ORDER BY push_date DESC")
    public abstract List<NotificationEntity> loadNotificationListByStatus(int status);

    /** The notification of a FIT file, by its file id. */
    @Query("SELECT * FROM result_notification WHERE fileId = :fileId LIMIT 1")
    public abstract NotificationEntity loadNotificationById(int fileId);

    @Query("UPDATE result_notification SET status = :status, push_date = :pushDate WHERE fileId = :fileId")
    public abstract void updateStatusByFileId(int fileId, int status, long pushDate);

    @Query("UPDATE result_notification SET status = :status, title = :title, push_date = :pushDate WHERE fileId = :fileId")
    public abstract void updateStatusAndTitleByFileId(int fileId, int status, String title, long pushDate);

    @Query("SELECT COUNT(*) FROM result_notification WHERE is_read = 0")
    public abstract LiveData<Integer> getUnReadCount();
}
