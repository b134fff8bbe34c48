/*
 * Creates SettingBikeSettingViewModel instances and fills every injected field across its class
 * hierarchy. get constructs the view model through newInstance and sets the seven base
 * repositories via BaseViewModel_MembersInjector. It then sets the BleRepository field of
 * SyncBLEViewModel, and last the BleRepository field declared in SettingBikeSettingViewModel
 * itself. Three separate BleRepository providers exist because each class in the chain declares
 * its own field, and each field gets its own fetch.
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

public final class SettingBikeSettingViewModel_Factory implements Factory<SettingBikeSettingViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Feeds the BleRepository field declared in SyncBLEViewModel, which is distinct from the base
   * one above.
   */
  private final Provider<BleRepository> syncBleRepositoryProvider;

  /**
   * Feeds the bleRepository field that SettingBikeSettingViewModel's command methods use.
   */
  private final Provider<BleRepository> settingBleRepositoryProvider;

  /**
   * Takes nine providers in a fixed order; the last three share the type Provider<BleRepository>,
   * so swapping them still compiles but would wire each field from a different provider.
   */
  public SettingBikeSettingViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> settingBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.syncBleRepositoryProvider = syncBleRepositoryProvider;
    this.settingBleRepositoryProvider = settingBleRepositoryProvider;
  }

  /**
   * Each call constructs a fresh instance and fetches from all nine providers once; the three
   * BleRepository fetches are independent calls, so whether they return one shared object depends
   * on the binding they come from.
   */
  @Override
  public SettingBikeSettingViewModel get() {
    SettingBikeSettingViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Superclass fields are set before the subclass's own field, in the order base,
    // SyncBLEViewModel, SettingBikeSettingViewModel.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    // Last step; an exception from an earlier provider leaves this field unset because get never
    // reaches it.
    SettingBikeSettingViewModel_MembersInjector.injectBleRepository(instance, settingBleRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry that forwards all nine providers to the constructor in the same order.
   */
  public static SettingBikeSettingViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> settingBleRepositoryProvider) {
    return new SettingBikeSettingViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider, settingBleRepositoryProvider);
  }

  /**
   * Runs only the empty constructor; none of the nine fields are injected when this is used on its
   * own.
   */
  public static SettingBikeSettingViewModel newInstance() {
    return new SettingBikeSettingViewModel();
  }
}
