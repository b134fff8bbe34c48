/*
 * Builds a SettingSensorAddViewModel for Dagger. get() creates the object with its no-argument
 * constructor, then fills its repository fields from eight providers stored at construction. The
 * first seven providers feed BaseViewModel_MembersInjector and the last feeds
 * SyncBLEViewModel_MembersInjector, so the base-class fields are always set before the
 * SyncBLEViewModel one. The static create and newInstance let other wiring code build the factory,
 * or a bare object with nothing injected.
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

public final class SettingSensorAddViewModel_Factory implements Factory<SettingSensorAddViewModel> {
  /**
   * Supplies the BaseViewModel copy of the BLE repository, while bleRepositoryProvider2 supplies
   * the SyncBLEViewModel copy. Both yield BleRepository, so the two are told apart only by
   * position.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Second BleRepository source, read only by the SyncBLEViewModel_MembersInjector call in get().
   * Swapping it with bleRepositoryProvider would send each repository object into the other
   * class's field.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * Only stores the providers. No provider.get() runs here, so every repository lookup is deferred
   * to each call of get().
   */
  public SettingSensorAddViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
  }

  @Override
  public SettingSensorAddViewModel get() {
    // The constructor runs before any injection, so the view model's constructor cannot rely on
    // these repositories; only the lines below set them.
    SettingSensorAddViewModel instance = newInstance();
    // Each provider's get() is called once per view model built. Whether two view models share one
    // repository object depends on how that provider is bound, not on this factory.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Runs last, after all BaseViewModel fields are set, and takes its value from the second BLE
    // provider rather than the first.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    return instance;
  }

  /**
   * Equivalent to the constructor. Argument order must match the parameter order exactly, because
   * two arguments share the BleRepository type and a swap would still compile.
   */
  public static SettingSensorAddViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new SettingSensorAddViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2);
  }

  /**
   * Returns an object with no repositories injected. A caller that skips get() must inject the
   * fields itself, for example through SettingSensorAddViewModel_MembersInjector.
   */
  public static SettingSensorAddViewModel newInstance() {
    return new SettingSensorAddViewModel();
  }
}
