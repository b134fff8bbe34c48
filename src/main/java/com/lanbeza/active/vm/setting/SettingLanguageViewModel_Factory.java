/*
 * Builds SettingLanguageViewModel instances for dependency injection. get() creates the object
 * with the no-argument constructor and then fills its injected fields one class level at a time,
 * parent classes first, from ten providers handed in through create or the constructor. Each class
 * level has its own providers even when the type repeats, so one instance asks for BleRepository
 * three times and DeviceRepository twice.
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
public final class SettingLanguageViewModel_Factory implements Factory<SettingLanguageViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  // Provider for the BleRepository field set by SyncBLEViewModel's injector, separate from the
  // BaseViewModel one.
  private final Provider<BleRepository> syncBleRepositoryProvider;

  // Providers for the two fields SettingLanguageViewModel declares itself.
  private final Provider<DeviceRepository> languageDeviceRepositoryProvider;

  private final Provider<BleRepository> languageBleRepositoryProvider;

  // Only stores the providers; no provider is called until get().
  public SettingLanguageViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<DeviceRepository> languageDeviceRepositoryProvider,
      Provider<BleRepository> languageBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.syncBleRepositoryProvider = syncBleRepositoryProvider;
    this.languageDeviceRepositoryProvider = languageDeviceRepositoryProvider;
    this.languageBleRepositoryProvider = languageBleRepositoryProvider;
  }

  @Override
  public SettingLanguageViewModel get() {
    // The constructor runs first and resets the static language maps in SettingLanguageUtil, so
    // each get() clears maps an earlier instance filled.
    SettingLanguageViewModel instance = newInstance();
    // Fields are set only after construction, so the constructor cannot use them; the parent-class
    // injectors run before this class's own.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    // This class's own fields are set through its members injector's static methods, the same ones
    // injectMembers uses.
    SettingLanguageViewModel_MembersInjector.injectDeviceRepository(instance, languageDeviceRepositoryProvider.get());
    SettingLanguageViewModel_MembersInjector.injectBleRepository(instance, languageBleRepositoryProvider.get());
    return instance;
  }

  // Static entry point equal to calling the constructor with the same ten providers in the same
  // order.
  public static SettingLanguageViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<DeviceRepository> languageDeviceRepositoryProvider,
      Provider<BleRepository> languageBleRepositoryProvider) {
    return new SettingLanguageViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider, languageDeviceRepositoryProvider, languageBleRepositoryProvider);
  }

  // Returns an instance with no fields injected; a caller using it directly must inject the fields
  // itself.
  public static SettingLanguageViewModel newInstance() {
    return new SettingLanguageViewModel();
  }
}
