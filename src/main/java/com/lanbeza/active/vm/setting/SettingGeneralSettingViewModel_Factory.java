/*
 * Builds a fully wired SettingGeneralSettingViewModel for Dagger. get() creates it with the
 * no-argument constructor, then fills every injected field through the member injectors,
 * superclass fields first. Each get() call asks every provider again and returns a new view model,
 * so whether repositories are shared depends only on how the providers are scoped. BleRepository
 * and DeviceRepository appear twice because the base class, SyncBLEViewModel and this view model
 * each declare their own fields, and each field has its own provider.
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
import com.lanbeza.active.repo.setting.FirmwareUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingGeneralSettingViewModel_Factory implements Factory<SettingGeneralSettingViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Feeds the BleRepository field declared in SyncBLEViewModel, which is separate from the
   * base-class field fed by bleRepositoryProvider.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider;

  public SettingGeneralSettingViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
    this.firmwareUpdateRepositoryProvider = firmwareUpdateRepositoryProvider;
  }

  @Override
  public SettingGeneralSettingViewModel get() {
    // The constructor is empty, so at this point only field initializers have run and both
    // repository fields are still null.
    SettingGeneralSettingViewModel instance = newInstance();
    // Base-class fields are set before subclass fields, in the same order as injectMembers.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    // Writes the view model's own deviceRepository field through the members injector's static
    // setter; the base-class field of the same type was set separately above.
    SettingGeneralSettingViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    SettingGeneralSettingViewModel_MembersInjector.injectFirmwareUpdateRepository(instance, firmwareUpdateRepositoryProvider.get());
    return instance;
  }

  /**
   * Arguments are positional and two pairs share a type. Swapping bleRepositoryProvider with
   * bleRepositoryProvider2, or the two DeviceRepository providers, still compiles but feeds the
   * wrong fields.
   */
  public static SettingGeneralSettingViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider) {
    return new SettingGeneralSettingViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, deviceRepositoryProvider2, firmwareUpdateRepositoryProvider);
  }

  /**
   * Returns an instance with no repositories set; a caller using it directly must inject members
   * before calling any repository-backed method.
   */
  public static SettingGeneralSettingViewModel newInstance() {
    return new SettingGeneralSettingViewModel();
  }
}
