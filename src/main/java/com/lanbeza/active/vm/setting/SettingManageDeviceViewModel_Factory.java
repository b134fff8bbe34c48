/*
 * Builds a fully wired SettingManageDeviceViewModel for Dagger. The constructor or create() stores
 * ten Providers, and each get() call makes a new instance through newInstance() and then pulls one
 * value from every provider into the object. The first seven values go through
 * BaseViewModel_MembersInjector and the last three through
 * SettingManageDeviceViewModel_MembersInjector, always in that order. The providers are the only
 * state kept between calls, so whether repeated get() calls receive the same repository objects
 * depends on how those providers are bound.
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
 * Implements Dagger's Factory so the object graph can ask for SettingManageDeviceViewModel
 * instances on demand; the class holds only providers and never caches a built view model.
 */
public final class SettingManageDeviceViewModel_Factory implements Factory<SettingManageDeviceViewModel> {
  /**
   * The first seven providers feed BaseViewModel_MembersInjector, and each is asked for a value
   * once per get().
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * This second group of Ble, Device and Login providers feeds only
   * SettingManageDeviceViewModel_MembersInjector, so each of these repository types is requested
   * twice per get(), once for each injector.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<LoginRepository> loginRepositoryProvider2;

  /**
   * Stores the providers as given, with no null checks; a null provider fails with
   * NullPointerException only later, when get() calls it.
   */
  public SettingManageDeviceViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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
  public SettingManageDeviceViewModel get() {
    // The instance is created before any repository is set, so none of the injected fields are
    // available while its constructor runs.
    SettingManageDeviceViewModel instance = newInstance();
    // Base-class members are injected before the view model's own three fields, so the instance's
    // own fields are always written last.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    SettingManageDeviceViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    SettingManageDeviceViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    SettingManageDeviceViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider2.get());
    // Each call returns a separate object, and this factory keeps no reference to it.
    return instance;
  }

  /**
   * Forwards all ten providers to the constructor in the same order. Swapping two providers of the
   * same type, such as the two BleRepository ones, still compiles but sends each value to the
   * other injector.
   */
  public static SettingManageDeviceViewModel_Factory create(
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
    return new SettingManageDeviceViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, deviceRepositoryProvider2, loginRepositoryProvider2);
  }

  /**
   * Creates the bare view model without any injection, so a caller that uses this directly must
   * set the repositories itself, as get() does.
   */
  public static SettingManageDeviceViewModel newInstance() {
    return new SettingManageDeviceViewModel();
  }
}
