/*
 * Builds SettingFirmwareUpdateViewModel instances from eight stored providers. Each get() creates
 * the view model through its no-argument constructor and passes seven repositories to
 * BaseViewModel_MembersInjector. It then sets the view model's own bleRepository field through
 * SettingFirmwareUpdateViewModel_MembersInjector. BleRepository is therefore requested twice per
 * build, from two separate providers: once for the base view model and once for the subclass
 * field. Construction always comes first, so the constructor sees no repositories.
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

public final class SettingFirmwareUpdateViewModel_Factory implements Factory<SettingFirmwareUpdateViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Supplies the subclass's own bleRepository field, while bleRepositoryProvider feeds the base
   * view model. Whether the two yield the same object depends on how the binding is scoped.
   */
  private final Provider<BleRepository> memberBleRepositoryProvider;

  public SettingFirmwareUpdateViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> memberBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.memberBleRepositoryProvider = memberBleRepositoryProvider;
  }

  /**
   * Each call returns a new instance and asks every provider again.
   */
  @Override
  public SettingFirmwareUpdateViewModel get() {
    SettingFirmwareUpdateViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Runs last, after the base injections. cancelFwUpdateAction, sendFileToDevice and the setting
    // commands all use the field set here.
    SettingFirmwareUpdateViewModel_MembersInjector.injectBleRepository(instance, memberBleRepositoryProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor. The argument order must match, with the member
   * BleRepository provider last.
   */
  public static SettingFirmwareUpdateViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> memberBleRepositoryProvider) {
    return new SettingFirmwareUpdateViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, memberBleRepositoryProvider);
  }

  /**
   * Returns a view model with no repositories set. It must be injected before any BLE call, or
   * dereferencing the null bleRepository field throws.
   */
  public static SettingFirmwareUpdateViewModel newInstance() {
    return new SettingFirmwareUpdateViewModel();
  }
}
