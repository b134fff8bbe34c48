/*
 * Fills the repository fields of a SettingSensorViewModel that already exists, for cases where the
 * object was not built through its factory. The constructor or create stores eight providers.
 * injectMembers calls get on each one when it runs and passes each value to a static setter: seven
 * go to BaseViewModel_MembersInjector and one to SyncBLEViewModel_MembersInjector. The setter
 * order and the values match SettingSensorViewModel_Factory.get, so both paths leave the object in
 * the same state.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.base.SyncBLEViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingSensorViewModel_MembersInjector implements MembersInjector<SettingSensorViewModel> {
    private final Provider<ActivityRepository> activityRepositoryProvider;

    private final Provider<BleRepository> bleRepositoryProvider;

    /**
     * Has the same type as bleRepositoryProvider but feeds the SyncBLEViewModel-level field. Only
     * its constructor position separates the two.
     */
    private final Provider<BleRepository> syncBleRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    /**
     * The parameter order is not the same as the field declaration order. Keep create and every
     * caller in this order, with the sync provider last.
     */
    public SettingSensorViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
                                                  Provider<DeviceRepository> deviceRepositoryProvider,
                                                  Provider<LoginRepository> loginRepositoryProvider,
                                                  Provider<NotificationRepository> notificationRepositoryProvider,
                                                  Provider<ActivityRepository> activityRepositoryProvider,
                                                  Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
                                                  Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
                                                  Provider<BleRepository> syncBleRepositoryProvider) {
        this.bleRepositoryProvider = bleRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.activityRepositoryProvider = activityRepositoryProvider;
        this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
        this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
        this.syncBleRepositoryProvider = syncBleRepositoryProvider;
    }

    /**
     * Returns a new injector each time it is called. It does nothing except forward the arguments
     * unchanged.
     */
    public static MembersInjector<SettingSensorViewModel> create(
            Provider<BleRepository> bleRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ActivityRepository> activityRepositoryProvider,
            Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
            Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
            Provider<BleRepository> syncBleRepositoryProvider) {
        return new SettingSensorViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider,
                loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider,
                searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider);
    }

    @Override
    public void injectMembers(SettingSensorViewModel instance) {
        // The providers are read only here, when injection happens, not when the injector is
        // created. An exception thrown part way through leaves the later fields unset.
        BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
        // Runs after all the base setters and uses the second BleRepository provider.
        SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    }
}
