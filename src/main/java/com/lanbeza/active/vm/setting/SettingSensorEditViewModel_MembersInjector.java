/*
 * Fills the repository fields of a SettingSensorEditViewModel that already exists, by calling
 * static setters instead of a constructor. It keeps one Provider per dependency, all passed once
 * to the constructor or create. injectMembers calls get on each provider only when it runs;
 * whether that returns a new or a shared object depends on the provider. Seven values go to
 * BaseViewModel_MembersInjector setters and the last goes to SyncBLEViewModel_MembersInjector. Two
 * providers have the same type, BleRepository, so only their position in the parameter list tells
 * them apart.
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

public final class SettingSensorEditViewModel_MembersInjector implements MembersInjector<SettingSensorEditViewModel> {
    private final Provider<ActivityRepository> activityRepositoryProvider;

    private final Provider<BleRepository> bleRepositoryProvider;

    /**
     * Same type as bleRepositoryProvider. If the two constructor arguments are swapped, the code
     * still compiles, but each object goes into the other's field.
     */
    private final Provider<BleRepository> syncBleRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    /**
     * The parameter order here differs from the order of the field declarations. Callers,
     * including create, must pass the base repositories first and the sync BleRepository provider
     * last.
     */
    public SettingSensorEditViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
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
     * Forwards its arguments to the constructor in the same order and adds nothing more. It is the
     * entry point used to get an injector for this view model.
     */
    public static MembersInjector<SettingSensorEditViewModel> create(
            Provider<BleRepository> bleRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ActivityRepository> activityRepositoryProvider,
            Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
            Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
            Provider<BleRepository> syncBleRepositoryProvider) {
        return new SettingSensorEditViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider,
                loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider,
                searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider);
    }

    @Override
    public void injectMembers(SettingSensorEditViewModel instance) {
        // Setters run one by one. If a provider's get throws, the fields set before it stay set
        // and the ones after it stay unset.
        BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
        // Runs after every base-level field is set. It takes the value from the second
        // BleRepository provider, not the one used at the start of this method.
        SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    }
}
