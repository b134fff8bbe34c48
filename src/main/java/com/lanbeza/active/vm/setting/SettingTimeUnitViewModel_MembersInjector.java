/*
 * Fills the repository fields of a SettingTimeUnitViewModel that already exists. The constructor
 * or create stores seven providers. injectMembers later calls get on each one and passes the value
 * to the matching BaseViewModel_MembersInjector setter. It makes the same calls in the same order
 * as SettingTimeUnitViewModel_Factory.get, so an object injected here ends up like one built by
 * the factory. There is no sync BleRepository and no SyncBLEViewModel setter.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingTimeUnitViewModel_MembersInjector implements MembersInjector<SettingTimeUnitViewModel> {
    private final Provider<ActivityRepository> activityRepositoryProvider;

    /**
     * The single BleRepository provider here. Its value goes to the BaseViewModel-level field.
     */
    private final Provider<BleRepository> bleRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    /**
     * The parameter order differs from the field declaration order. create passes the arguments in
     * this same order.
     */
    public SettingTimeUnitViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
                                                    Provider<DeviceRepository> deviceRepositoryProvider,
                                                    Provider<LoginRepository> loginRepositoryProvider,
                                                    Provider<NotificationRepository> notificationRepositoryProvider,
                                                    Provider<ActivityRepository> activityRepositoryProvider,
                                                    Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
                                                    Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider) {
        this.bleRepositoryProvider = bleRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.activityRepositoryProvider = activityRepositoryProvider;
        this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
        this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    }

    /**
     * Returns a new injector on each call and simply forwards the seven providers.
     */
    public static MembersInjector<SettingTimeUnitViewModel> create(
            Provider<BleRepository> bleRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ActivityRepository> activityRepositoryProvider,
            Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
            Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider) {
        return new SettingTimeUnitViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider,
                loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider,
                searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider);
    }

    @Override
    public void injectMembers(SettingTimeUnitViewModel instance) {
        // Values are fetched from the providers only at this point. If one get throws, the setters
        // after it never run.
        BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
        // Last setter. Once it returns, all seven base fields of the instance have been set.
        BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    }
}
