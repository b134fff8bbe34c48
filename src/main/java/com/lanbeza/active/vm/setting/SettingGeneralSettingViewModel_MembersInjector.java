/*
 * Injects ten dependencies into a SettingGeneralSettingViewModel that already exists, working from
 * the base view model through SyncBLEViewModel down to this view model. injectMembers takes one
 * value from each provider per call and hands each field write to a static setter. The factory
 * also calls the two static setters here after it builds an instance. The setters assign
 * package-private fields directly, which works only because this class is in the view model's
 * package.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingGeneralSettingViewModel_MembersInjector implements MembersInjector<SettingGeneralSettingViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Supplies SyncBLEViewModel's own BleRepository field, not the base-class field supplied by
   * bleRepositoryProvider.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider;

  /**
   * Only stores the providers; none is asked for a value until injectMembers runs.
   */
  public SettingGeneralSettingViewModel_MembersInjector(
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

  /**
   * Uses the same positional order as the constructor; because BleRepository and DeviceRepository
   * each appear twice, a swapped argument compiles without error.
   */
  public static MembersInjector<SettingGeneralSettingViewModel> create(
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
    return new SettingGeneralSettingViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, deviceRepositoryProvider2, firmwareUpdateRepositoryProvider);
  }

  /**
   * Calling this twice on one instance replaces every field with fresh provider values; nothing
   * records that injection already happened.
   */
  @Override
  public void injectMembers(SettingGeneralSettingViewModel instance) {
    // Writes run from the base class down, and each provider's get() is called exactly once per
    // injection.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    // These two calls write the fields declared in SettingGeneralSettingViewModel; before they
    // run, its request methods would dereference null.
    injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    injectFirmwareUpdateRepository(instance, firmwareUpdateRepositoryProvider.get());
  }

  /**
   * Static so the factory can call it without an injector instance; it assigns the field with no
   * null check, overwriting any earlier value.
   */
  public static void injectDeviceRepository(SettingGeneralSettingViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  /**
   * Sets the repository behind the language-list and language-pack requests; like
   * injectDeviceRepository, it is a plain field write.
   */
  public static void injectFirmwareUpdateRepository(SettingGeneralSettingViewModel instance,
      FirmwareUpdateRepository firmwareUpdateRepository) {
    instance.firmwareUpdateRepository = firmwareUpdateRepository;
  }
}
