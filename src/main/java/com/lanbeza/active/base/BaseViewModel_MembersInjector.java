package com.lanbeza.active.base;

import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseViewModel's seven injected fields. The static inject methods are what every view
 * model's own injector and factory call for the inherited fields.
 */
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
    private final Provider<BleRepository> bleRepositoryProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    private final Provider<ActivityRepository> activityRepositoryProvider;
    private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;
    private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

    public BaseViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider, Provider<ActivityRepository> activityRepositoryProvider, Provider<SearchHistoryRepository> searchHistoryRepositoryProvider, Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider) {
        this.bleRepositoryProvider = bleRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.activityRepositoryProvider = activityRepositoryProvider;
        this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
        this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    }

    public static MembersInjector<BaseViewModel> create(Provider<BleRepository> bleRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider, Provider<ActivityRepository> activityRepositoryProvider, Provider<SearchHistoryRepository> searchHistoryRepositoryProvider, Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider) {
        return new BaseViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider);
    }

    @Override
    public void injectMembers(BaseViewModel instance) {
        injectBleRepository(instance, bleRepositoryProvider.get());
        injectDeviceRepository(instance, deviceRepositoryProvider.get());
        injectLoginRepository(instance, loginRepositoryProvider.get());
        injectNotificationRepository(instance, notificationRepositoryProvider.get());
        injectActivityRepository(instance, activityRepositoryProvider.get());
        injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
        injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    }

    public static void injectBleRepository(BaseViewModel instance, BleRepository bleRepository) {
        instance.bleRepository = bleRepository;
    }

    public static void injectDeviceRepository(BaseViewModel instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void injectLoginRepository(BaseViewModel instance, LoginRepository loginRepository) {
        instance.loginRepository = loginRepository;
    }

    public static void injectNotificationRepository(BaseViewModel instance, NotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    public static void injectActivityRepository(BaseViewModel instance, ActivityRepository activityRepository) {
        instance.activityRepository = activityRepository;
    }

    public static void injectSearchHistoryRepository(BaseViewModel instance, SearchHistoryRepository searchHistoryRepository) {
        instance.searchHistoryRepository = searchHistoryRepository;
    }

    public static void injectFileIdHistoryRepository(BaseViewModel instance, FileIdHistoryRepository fileIdHistoryRepository) {
        instance.fileIdHistoryRepository = fileIdHistoryRepository;
    }
}
