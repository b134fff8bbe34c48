package com.lanbeza.active.base;

import androidx.lifecycle.ViewModel;

import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.NotificationConstantsUtil;

import javax.inject.Inject;

/**
 * Base of the app's view models. The repositories below are injected into every view model
 * (BaseViewModel_MembersInjector); the methods are the work BaseActivity asks of any screen's
 * view model.
 */
public class BaseViewModel extends ViewModel {
    @Inject public BleRepository bleRepository;
    @Inject public DeviceRepository deviceRepository;
    @Inject public LoginRepository loginRepository;
    @Inject public NotificationRepository notificationRepository;
    @Inject public ActivityRepository activityRepository;
    @Inject public SearchHistoryRepository searchHistoryRepository;
    @Inject public FileIdHistoryRepository fileIdHistoryRepository;

    /** Asks the device service to reconnect the chosen device, off the caller's thread. */
    public void checkHasDeviceConnect() {
        new Thread(() -> {
            DeviceManagerEntity entity = deviceRepository.loadDeviceIsChoice();
            if (entity != null) {
                bleRepository.checkHasDeviceConnect(entity);
            }
        }).start();
    }

    public void logout() {
        loginRepository.logout();
    }

    /** Fetches the announcements; the result arrives as a broadcast. */
    public void getAnnouncement() {
        loginRepository.getAnnouncement();
    }

    /**
     * Stores an announcement, replacing the stored one with the same key. expire is the end as a
     * time (0: none); the entity keeps it as a span after pushDate, -1 for none.
     */
    public void insertNotification(String key, String content, long pushDate, long expire) {
        notificationRepository.insertAnnouncement(key,
                new NotificationEntity(NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT, key, content, pushDate, expire > 0 ? expire - pushDate : -1));
    }

    /** Stores a new-app-version notice; the version is its content. */
    public void insertAppVersionNotification(String title, String version, long pushDate, long expire) {
        notificationRepository.insertNewAppVersion(
                new NotificationEntity(NotificationConstantsUtil.CATEGORY_NEW_APP_VERSION, title, version, pushDate, expire));
    }

    /**
     * The account reset after a logout. The view models of the screens that log out
     * (ProfileViewModel, ProfileDeleteAccountViewModel) override these three with the reset itself.
     */
    public void AfterLogoutClearData() {
    }

    public void disconnectCurrentDevice() {
    }

    public void clearUserAccountSharedPreferences() {
    }
}
