/*
 * Creates SettingViewModel instances for Dagger from ten Providers. get() builds the object with
 * newInstance() and then injects fields level by level: BaseViewModel first, then
 * SyncBLEViewModel, then SettingViewModel. There are three BleRepository providers and two
 * DeviceRepository providers, one for each class level that declares such a field. The constructor
 * and create() take the providers in the same positional order.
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

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  // Feeds the bleRepository field declared in SyncBLEViewModel.
  private final Provider<BleRepository> syncBleRepositoryProvider;

  // Feeds SettingViewModel.bleRepository, the field every BLE call in SettingViewModel goes
  // through.
  private final Provider<BleRepository> settingBleRepositoryProvider;

  // Feeds SettingViewModel.deviceRepository, used by the device choice and connection-state
  // methods; deviceRepositoryProvider above serves the BaseViewModel field instead.
  private final Provider<DeviceRepository> settingDeviceRepositoryProvider;

  public SettingViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> settingBleRepositoryProvider,
      Provider<DeviceRepository> settingDeviceRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.syncBleRepositoryProvider = syncBleRepositoryProvider;
    this.settingBleRepositoryProvider = settingBleRepositoryProvider;
    this.settingDeviceRepositoryProvider = settingDeviceRepositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    // Fields are filled only after construction, so SettingViewModel's constructor and field
    // initializers cannot use the repositories; its profile initializer reads App.profile instead.
    SettingViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Superclass fields are set before subclass ones, with one provider lookup per field on every
    // get() call.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    SettingViewModel_MembersInjector.injectBleRepository(instance, settingBleRepositoryProvider.get());
    SettingViewModel_MembersInjector.injectDeviceRepository(instance, settingDeviceRepositoryProvider.get());
    return instance;
  }

  // Five of the ten parameters share a type with another parameter, so a swapped argument compiles
  // but puts a repository into the wrong class level.
  public static SettingViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> settingBleRepositoryProvider,
      Provider<DeviceRepository> settingDeviceRepositoryProvider) {
    return new SettingViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider, settingBleRepositoryProvider, settingDeviceRepositoryProvider);
  }

  // Bare construction with no injection; the repository fields stay unset until a members injector
  // or get() runs.
  public static SettingViewModel newInstance() {
    return new SettingViewModel();
  }
}
