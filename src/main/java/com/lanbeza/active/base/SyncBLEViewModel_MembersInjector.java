/*
 * Fills the injectable fields of a SyncBLEViewModel through Dagger's MembersInjector contract.
 * Eight providers are held from construction. injectMembers pulls one value from each provider,
 * writes seven of them through BaseViewModel_MembersInjector's static setters, and then writes the
 * last through this class's own injectBleRepository. Only providers are stored, so every
 * injectMembers call asks each provider again.
 */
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

public final class SyncBLEViewModel_MembersInjector implements MembersInjector<SyncBLEViewModel> {
    private final Provider<ActivityRepository> activityRepositoryProvider;
    private final Provider<BleRepository> bleRepositoryProvider;
    /**
     * Second BleRepository provider. It is used only in the final step of injectMembers, while
     * bleRepositoryProvider serves the base-class setter.
     */
    private final Provider<BleRepository> bleRepositoryProvider2;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    /**
     * Argument order matters because two parameters share the type BleRepository. The first
     * argument goes to the base setter and provider8 goes to this class's own field, so swapping
     * them still compiles but crosses the two bindings.
     */
    public SyncBLEViewModel_MembersInjector(Provider<BleRepository> provider, Provider<DeviceRepository> provider2, Provider<LoginRepository> provider3, Provider<NotificationRepository> provider4, Provider<ActivityRepository> provider5, Provider<SearchHistoryRepository> provider6, Provider<FileIdHistoryRepository> provider7, Provider<BleRepository> provider8) {
        this.bleRepositoryProvider = provider;
        this.deviceRepositoryProvider = provider2;
        this.loginRepositoryProvider = provider3;
        this.notificationRepositoryProvider = provider4;
        this.activityRepositoryProvider = provider5;
        this.searchHistoryRepositoryProvider = provider6;
        this.fileIdHistoryRepositoryProvider = provider7;
        this.bleRepositoryProvider2 = provider8;
    }

    /**
     * Static factory taking the same argument order as the constructor, returning the injector
     * typed as the MembersInjector interface.
     */
    public static MembersInjector<SyncBLEViewModel> create(Provider<BleRepository> provider, Provider<DeviceRepository> provider2, Provider<LoginRepository> provider3, Provider<NotificationRepository> provider4, Provider<ActivityRepository> provider5, Provider<SearchHistoryRepository> provider6, Provider<FileIdHistoryRepository> provider7, Provider<BleRepository> provider8) {
        return new SyncBLEViewModel_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    @Override
    public void injectMembers(SyncBLEViewModel instance) {
        // Base-class setters run first, in a fixed order, and the subclass field is written last.
        // If any get() throws, injection stops part-way and the later fields stay unset.
        BaseViewModel_MembersInjector.injectBleRepository(instance, (BleRepository) this.bleRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectDeviceRepository(instance, (DeviceRepository) this.deviceRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectLoginRepository(instance, (LoginRepository) this.loginRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectNotificationRepository(instance, (NotificationRepository) this.notificationRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectActivityRepository(instance, (ActivityRepository) this.activityRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, (SearchHistoryRepository) this.searchHistoryRepositoryProvider.get());
        BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, (FileIdHistoryRepository) this.fileIdHistoryRepositoryProvider.get());
        // Reads bleRepositoryProvider2 rather than bleRepositoryProvider, so this value can differ
        // from the one written by the base setter above.
        injectBleRepository(instance, (BleRepository) this.bleRepositoryProvider2.get());
    }

    /**
     * Assigns the bleRepository field directly, so that field must be visible from this package.
     * There is no null check, so a null argument is stored as is.
     */
    public static void injectBleRepository(SyncBLEViewModel instance, BleRepository bleRepository) {
        instance.bleRepository = bleRepository;
    }
}
