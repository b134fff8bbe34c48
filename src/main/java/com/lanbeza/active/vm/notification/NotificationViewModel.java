/*
 * Backs a notification screen by reading, marking, updating and deleting stored NotificationEntity
 * rows through NotificationRepository, and by purging expired rows on a background thread. It also
 * deletes unsaved activity files from storage, asks DeviceRepository for the chosen device and
 * asks BleRepository to fetch a file again. Its repositories arrive by field injection after the
 * no-argument constructor has run, so none of them is usable inside that constructor. The nested
 * Notification class carries status, title, content, time and a selection flag across a Parcel.
 */
package com.lanbeza.active.vm.notification;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.ActivityFileUtil;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class NotificationViewModel extends BaseViewModel {

    @Inject
    NotificationRepository notificationRepository;
    @Inject
    BleRepository bleRepository;
    @Inject
    DeviceRepository deviceRepository;

    /**
     * Stays null until loadNotificationListFromDb runs, so getNotificationListLive returns null if
     * it is called first.
     */
    private LiveData<List<NotificationEntity>> notificationListLive;
    public List<NotificationEntity> list;

    @Inject
    public NotificationViewModel() {

    }

    public LiveData<List<NotificationEntity>> getNotificationListLive() {
        return notificationListLive;
    }

    /**
     * Starts a new plain thread on each call and returns at once, so the caller gets no signal
     * when purging ends, and the repository calls run off the caller's thread.
     */
    public void checkExpireNotify(){
        new Thread(() -> {
            // Expired rows are collected first and deleted in a second loop, so the list being
            // iterated never changes; a null list leaves deleteList empty and deletes nothing.
            List<NotificationEntity> deleteList = new ArrayList<>();
            List<NotificationEntity> notifyList = notificationRepository.loadNotificationList();
            if (notifyList!=null){
                // All times are in milliseconds: with pushDate 1,000,000 and expire 600,000, a
                // current time of 1,700,000 deletes the row while 1,600,000 keeps it, because the
                // test is strictly less than.
                long current = new Date().getTime();
                for (NotificationEntity entity:notifyList){
                    // an expire value of -1 means the notification never expires
                    if (entity.getExpire()!=-1L){
                        if (entity.getPushDate()+entity.getExpire()<current){
                            deleteList.add(entity);
                        }
                    }
                }
            }
            for (NotificationEntity entity:deleteList){
                notificationRepository.deleteNotification(entity);
            }
        }).start();
    }

    public void loadNotificationListFromDb() {
        notificationListLive = notificationRepository.loadNotificationListFromDb();
    }

    public void clickForRead(NotificationEntity entity) {
        entity.setRead(true);
        notificationRepository.update(entity);
    }

    /**
     * The path is built from the stored userId and the file id, so userId "u1" and fileId 42 give
     * "u1/fit/unsave/42.fit"; the result is whatever ActivityFileUtil.deleteFile reports.
     */
    public boolean deleteFitFile(int fileId) {
        var userId = (String) ProfileUtil.getInstance().get("userId");
        return ActivityFileUtil.deleteFile(App.getInstance(), userId + "/fit/unsave/" + fileId + ".fit");
    }

    public void reGetFitFileFromDevice(int fileId) {
        bleRepository.getFitFileFromDeviceBySptFtp(fileId, (byte) 1);
    }

    /**
     * Inserts seven sample rows in one repository call, all stamped with the current time: five
     * use the fit expiry constant, one uses the firmware constant, and the last uses 60 * 10 *
     * 1000 = 600,000 ms, so checkExpireNotify deletes it once ten minutes have passed.
     */
    public void initMockData() {
        List<NotificationEntity> entityList = new ArrayList<>();

        NotificationEntity entity;
        entity = new NotificationEntity(
                NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_SUCCESS,
                i18N.get("FitToServer"),
                null,
                new Date().getTime(),
                NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIT);
        entityList.add(entity);

        entity = new NotificationEntity(
                NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_BAD_TRACK,
                i18N.get("M_UploadFail"),
                null,
                new Date().getTime(),
                NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIT);
        entityList.add(entity);

        entity = new NotificationEntity(
                NotificationConstantsUtil.CATEGORY_MAINTENANCE,
                "Server Maintenance",
                null,
                new Date().getTime(),
                NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIT);
        entityList.add(entity);

        entity = new NotificationEntity(
                NotificationConstantsUtil.CATEGORY_FIRMWARE,
                "New firmware available for RS500",
                null,
                new Date().getTime(),
                NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIRMWARE);
        entityList.add(entity);

        entity = new NotificationEntity(
                NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_NOT_UPLOAD_TO_SERVER,
                i18N.get("M_notupdatedtocloud"),
                null,
                new Date().getTime(),
                NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIT);
        entityList.add(entity);

        entity = new NotificationEntity(
                NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT,
                "Official Announcement",
                null,
                new Date().getTime(),
                NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIT);
        entityList.add(entity);

        entity = new NotificationEntity(
                NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT,
                "測試",
                null,
                new Date().getTime(),
                60 * 10 * 1000L);
        entityList.add(entity);

        notificationRepository.insert(entityList);
    }

    public DeviceManagerEntity loadDeviceIsChoice() {
        return deviceRepository.loadDeviceIsChoice();
    }

    public void removeNotification(NotificationEntity entity) {
        notificationRepository.deleteNotification(entity);
    }

    public void updateNotification(int id, int status, String value) {
        notificationRepository.updateNotification(id, status, value);
    }

    /**
     * Makes one repository call per item, so a failure partway leaves the earlier items deleted;
     * an empty list does nothing.
     */
    public void deleteNotifications(List<NotificationEntity> list) {
        for (var item : list) {
            notificationRepository.deleteNotification(item);
        }
    }

    public static class Notification implements Parcelable {

        public int status;
        public String title;
        public String content;
        public String time;
        private boolean isSelected = false;


        /**
         * Sets content to an empty string rather than null, so instances built this way never
         * parcel a null content.
         */
        public Notification(int status, String title, String time) {
            this.status = status;
            this.title = title;
            this.content = "";
            this.time = time;
        }

        public Notification(int status, String title, String content, String time) {
            this.status = status;
            this.title = title;
            this.content = content;
            this.time = time;
        }


        /**
         * Reads in exactly the order writeToParcel writes: status, title, content, time, then the
         * selection byte. Changing one side without the other misreads every later field. Any
         * nonzero byte restores isSelected as true.
         */
        protected Notification(Parcel in) {
            status = in.readInt();
            title = in.readString();
            content = in.readString();
            time = in.readString();
            isSelected = in.readByte() != 0;
        }

        public static final Creator<Notification> CREATOR = new Creator<Notification>() {
            @Override
            public Notification createFromParcel(Parcel in) {
                return new Notification(in);
            }

            @Override
            public Notification[] newArray(int size) {
                return new Notification[size];
            }
        };

        /**
         * Status codes 0 to 4 each map to their own icon; every other value, including negatives
         * and 5 or above, falls through to the upload-success icon.
         */
        public int getStatusIcon() {
            if (status == 0)
                return R.drawable.icon_announcement_2;
            else if (status == 1)
                return R.drawable.icon_corrupted_fit;
            else if (status == 2)
                return R.drawable.icon_maintenance;
            else if (status == 3)
                return R.drawable.icon_new_firmware;
            else if (status == 4)
                return R.drawable.icon_upload_failed;
            else
                return R.drawable.icon_upload_successfully;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(time);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
    }
}
