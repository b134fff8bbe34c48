/*
 * Builds SettingParingNewDeviceViewModel objects for dependency injection. get() creates the
 * object with its no-argument constructor and then writes ten repository values into it. Seven
 * providers fill the members set through BaseViewModel_MembersInjector. The last three fill the
 * BleRepository, DeviceRepository and LoginRepository fields assigned through
 * SettingParingNewDeviceViewModel_MembersInjector. Providers are stored at construction and are
 * only asked for values when get() runs, once each per call.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides its providers, so one factory can build any number of ViewModels.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingParingNewDeviceViewModel_Factory implements Factory<SettingParingNewDeviceViewModel> {
  // The first seven providers, up to fileIdHistoryRepositoryProvider, supply the members set by
  // BaseViewModel_MembersInjector.
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  // This provider and the next two repeat the types of the first three but are separate Provider
  // objects. They feed the ViewModel's own fields, so their values need not match the base-class
  // ones.
  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<LoginRepository> loginRepositoryProvider2;

  // Parameters follow the order of the fields and of create(). Swapping two providers of the same
  // type, such as the two BleRepository ones, would still compile but would send values to the
  // wrong fields.
  public SettingParingNewDeviceViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
  }

  @Override
  public SettingParingNewDeviceViewModel get() {
    // The constructor runs before any injection, so no repository is available inside it. The
    // repositories exist only once the lines below finish.
    SettingParingNewDeviceViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Subclass members are written after all seven base-class members, the same superclass-first
    // order that injectMembers in the members injector follows.
    SettingParingNewDeviceViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    SettingParingNewDeviceViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    SettingParingNewDeviceViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider2.get());
    return instance;
  }

  // Only wraps the ten providers. No provider is called until get().
  public static SettingParingNewDeviceViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2) {
    return new SettingParingNewDeviceViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, deviceRepositoryProvider2, loginRepositoryProvider2);
  }

  // Plain construction with no injection, so a direct caller gets an object whose repository
  // fields are still unset.
  public static SettingParingNewDeviceViewModel newInstance() {
    return new SettingParingNewDeviceViewModel();
  }
}
