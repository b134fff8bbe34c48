/*
 * Builds ProfileViewModel instances for Dagger. get creates one with the no-arg constructor and
 * then fills its fields in three passes: base-class fields through BaseViewModel_MembersInjector,
 * the BLE field through SyncBLEViewModel_MembersInjector, and the fields ProfileViewModel declares
 * through ProfileViewModel_MembersInjector. The fourteen providers are stored once by the
 * constructor and read again on every get call. The constructor itself injects nothing, so a view
 * model created any other way starts with all its repository fields null.
 */
package com.lanbeza.active.vm.profile;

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

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Providers without a suffix serve the base-class fields. bleRepositoryProvider2 serves the
   * SyncBLEViewModel pass, and the other providers ending in 2 serve ProfileViewModel's own
   * fields.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<ActivityRepository> activityRepositoryProvider2;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<NotificationRepository> notificationRepositoryProvider2;

  /**
   * Arguments are positional and several share a type, so callers must keep this exact order;
   * swapping two providers of the same type still compiles.
   */
  public ProfileViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<NotificationRepository> notificationRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
    this.activityRepositoryProvider2 = activityRepositoryProvider2;
    this.searchHistoryRepositoryProvider2 = searchHistoryRepositoryProvider2;
    this.fileIdHistoryRepositoryProvider2 = fileIdHistoryRepositoryProvider2;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
    this.notificationRepositoryProvider2 = notificationRepositoryProvider2;
  }

  @Override
  public ProfileViewModel get() {
    // Each call builds a fresh ProfileViewModel, since nothing here caches the instance.
    ProfileViewModel instance = newInstance();
    // Injection runs from the top of the class hierarchy down, so the subclass fields are written
    // after the inherited ones.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // ProfileViewModel declares no bleRepository field, so the one disconnectCurrentDevice reads
    // is inherited.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    // These fill the fields ProfileViewModel declares itself, which are the ones its own methods
    // read, whatever the base injectors set.
    ProfileViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider2.get());
    ProfileViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider2.get());
    ProfileViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider2.get());
    ProfileViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider2.get());
    ProfileViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    ProfileViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider2.get());
    return instance;
  }

  public static ProfileViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<NotificationRepository> notificationRepositoryProvider2) {
    // Only forwards to the constructor in the same order, so a null provider surfaces as a
    // NullPointerException at the first get.
    return new ProfileViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, loginRepositoryProvider2, activityRepositoryProvider2, searchHistoryRepositoryProvider2, fileIdHistoryRepositoryProvider2, deviceRepositoryProvider2, notificationRepositoryProvider2);
  }

  /**
   * Returns an instance with no fields injected; use get to obtain a usable view model.
   */
  public static ProfileViewModel newInstance() {
    return new ProfileViewModel();
  }
}
