/*
 * Fills the injected repository fields of an already built SettingViewModel from ten providers.
 * Providers are stored when the injector is made and are only asked for instances inside
 * injectMembers. That method works down the class chain: seven base view model fields first, then
 * the SyncBLEViewModel field, then SettingViewModel's own bleRepository and deviceRepository.
 * Because of this, the same repository type is supplied three times for BleRepository and twice
 * for DeviceRepository, once per class level. The static setters at the end write
 * SettingViewModel's own fields directly, so other injection code can reuse them without an
 * injector instance.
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

public final class SettingViewModel_MembersInjector implements MembersInjector<SettingViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Feeds the BleRepository field set through SyncBLEViewModel_MembersInjector, not the base view
   * model's.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * Feeds SettingViewModel's own bleRepository field through injectBleRepository below.
   */
  private final Provider<BleRepository> bleRepositoryProvider3;

  /**
   * Feeds SettingViewModel's own deviceRepository field, separate from the base view model's
   * deviceRepository provider.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  /**
   * Several parameters share a type, so passing them in a different order still compiles but would
   * fill the wrong class level's field. Order is base fields, sync BLE field, then own fields.
   */
  public SettingViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2, Provider<BleRepository> bleRepositoryProvider3,
      Provider<DeviceRepository> deviceRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.bleRepositoryProvider3 = bleRepositoryProvider3;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
  }

  /**
   * Passes its arguments straight to the constructor in the same order, so the same ordering rule
   * applies to callers of create.
   */
  public static MembersInjector<SettingViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2, Provider<BleRepository> bleRepositoryProvider3,
      Provider<DeviceRepository> deviceRepositoryProvider2) {
    return new SettingViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, bleRepositoryProvider3, deviceRepositoryProvider2);
  }

  @Override
  public void injectMembers(SettingViewModel instance) {
    // Each get() is made at injection time. The order runs from the base class down to
    // SettingViewModel itself.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    // Calls this class's own static setter, which targets the field declared on SettingViewModel.
    injectBleRepository(instance, bleRepositoryProvider3.get());
    injectDeviceRepository(instance, deviceRepositoryProvider2.get());
  }

  /**
   * Assigns the given repository as is, with no null check. The field must be visible from this
   * package for the direct write to compile.
   */
  public static void injectBleRepository(SettingViewModel instance, BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }

  public static void injectDeviceRepository(SettingViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
