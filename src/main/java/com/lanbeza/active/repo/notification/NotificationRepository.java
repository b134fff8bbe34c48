/*
 * Gives the rest of the app one entry point to the notification table, through a DAO taken from
 * the shared database instance. Most write methods start a fresh thread for each call and return
 * at once, so two calls in a row have no guaranteed order. The three insert-or-update methods
 * first read existing rows and then pick insert or update inside that same thread. Plain reads and
 * deleteAllData run on the caller's thread. The two LiveData methods hand back observable query
 * results.
 */
package com.lanbeza.active.repo.notification;

import androidx.lifecycle.LiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.notification.dao.NotificationDao;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.utils.NotificationConstantsUtil;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRepository {
    static final String TAG = NotificationRepository.class.getSimpleName();
    private final NotificationDao notificationDao;

    @Inject
    public NotificationRepository() {
        // The DAO is fetched once here, using the application-wide context, and kept for the
        // repository's lifetime.
        AppDatabase appDatabase = AppDatabase.getInstance(
                App.getInstance().getApplicationContext());
        notificationDao = appDatabase.notificationDao();
    }

    /**
     * The delete runs on its own thread, so the row may still exist when this method returns.
     */
    public void deleteNotification(NotificationEntity notificationEntity) {
        new Thread(() -> notificationDao.delete(notificationEntity)).start();
    }

    /**
     * Unlike most writes here, this runs on the calling thread.
     */
    public List<NotificationEntity> loadNotificationList() {
        return notificationDao.loadNotificationList();
    }

    public void insert(NotificationEntity notificationEntity) {
        new Thread(() -> notificationDao.insert(notificationEntity)).start();
    }

    public void insert(List<NotificationEntity> notificationEntityList) {
        new Thread(() -> notificationDao.insert(notificationEntityList)).start();
    }

    /**
     * Searches the rows the DAO returns for the announcement category and updates when any stored
     * content holds a JSON "key" equal to key; otherwise it inserts. The update is called with
     * notificationItem, not with the matched row.
     */
    public void insertAnnouncement(String key, NotificationEntity notificationItem) {
        new Thread(() -> {
            String content;
            boolean needUpdate = false;
            List<NotificationEntity> list = notificationDao.loadNotificationListByStatus(
                    NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT);
            if (list != null && list.size() > 0) {
                for (NotificationEntity entity : list) {
                    content = entity.getContent();

                    if (content != null && !content.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // With no "key" field, the empty default matches only an empty key
                            // argument. A null key never matches, so that case always inserts.
                            String changedKey = "";
                            if (jsonObject.has("key")) {
                                changedKey = jsonObject.getString("key");
                            }
                            if (changedKey.equals(key)) {
                                needUpdate = true;
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (needUpdate) {
                notificationDao.update(notificationItem);
            } else {
                notificationDao.insert(notificationItem);
            }
        }).start();
    }

    /**
     * Inserts when no row has this file id. Otherwise it writes only the new status and the
     * current time in epoch milliseconds, leaving the stored row's other fields as they are.
     */
    public void insertForFitSync(NotificationEntity notificationEntity) {
        new Thread(() -> {
            NotificationEntity entity = notificationDao.loadNotificationById(
                    notificationEntity.getFileId());
            if (entity == null) {
                notificationDao.insert(notificationEntity);
            } else {
                notificationDao.updateStatusByFileId(notificationEntity.getFileId(),
                        notificationEntity.getStatus(), new Date().getTime());
            }
        }).start();
    }

    /**
     * A stored row counts as the same version only when both its title and its content equal the
     * argument's. Rows with a null or empty title or content are skipped.
     */
    public void insertNewAppVersion(NotificationEntity notificationEntity) {
        new Thread(() -> {
            String title;
            String content;
            boolean needUpdate = false;
            List<NotificationEntity> list = notificationDao.loadNotificationListByStatus(
                    NotificationConstantsUtil.CATEGORY_NEW_APP_VERSION);
            if (list != null && list.size() > 0) {
                for (NotificationEntity entity : list) {
                    title = entity.getTitle();
                    content = entity.getContent();

                    if (title != null && !title.isEmpty() &&
                            content != null && !content.isEmpty()) {
                        if (notificationEntity.getTitle().equals(title) && notificationEntity.getContent().equals(content)) {
                            needUpdate = true;
                            break;
                        }
                    }
                }
            }
            if (needUpdate) {
                notificationDao.update(notificationEntity);
            } else {
                notificationDao.insert(notificationEntity);
            }
        }).start();
    }

    public void update(NotificationEntity notificationEntity) {
        new Thread(() -> notificationDao.update(notificationEntity)).start();
    }

    /**
     * An empty title means only the status and timestamp change. For example,
     * updateNotification(5, 1, "") leaves the title of row 5 as it is.
     */
    public void updateNotification(int fileId, int status, String title) {
        new Thread(() -> {
            if (title.isEmpty()) {
                notificationDao.updateStatusByFileId(fileId, status, new Date().getTime());
            } else {
                notificationDao.updateStatusAndTitleByFileId(fileId, status, title, new Date().getTime());
            }
        }).start();
    }

    /**
     * Runs on the caller's thread, unlike the other writes.
     */
    public void deleteAllData() {
        notificationDao.deleteAll();
    }

    /**
     * The returned LiveData re-emits the list when the table changes.
     */
    public LiveData<List<NotificationEntity>> loadNotificationListFromDb() {
        return notificationDao.loadNotificationListLive();
    }

    public LiveData<Integer> getUnReadCount() {
        return notificationDao.getUnReadCount();
    }

}
