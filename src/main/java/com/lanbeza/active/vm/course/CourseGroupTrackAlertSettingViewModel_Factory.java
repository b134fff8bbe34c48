/*
 * Creates ready-to-use CourseGroupTrackAlertSettingViewModel objects for Dagger. The constructor
 * or the static create method stores seven repository providers. Each get call builds a fresh view
 * model with its no-argument constructor and then fills the repository fields it inherits, pulling
 * one value from each provider through BaseViewModel_MembersInjector. Apart from the providers,
 * nothing is kept between calls, so whether view models share repositories depends on how each
 * provider is scoped.
 */
package com.lanbeza.active.vm.course;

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
 * Registered with Dagger as the source of this view model, so every lookup goes through get rather
 * than the constructor.
 */
public final class CourseGroupTrackAlertSettingViewModel_Factory implements Factory<CourseGroupTrackAlertSettingViewModel> {
  /**
   * Providers are queried only inside get, never at construction, so a repository is not built
   * until a view model is requested.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  public CourseGroupTrackAlertSettingViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
  }

  @Override
  public CourseGroupTrackAlertSettingViewModel get() {
    // The object is built first and filled afterwards, so the view model's constructor runs while
    // every repository field is still unset and must not use them.
    CourseGroupTrackAlertSettingViewModel instance = newInstance();
    // The seven injections follow the same order as in the members injector, and each provider's
    // get is called exactly once per view model.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Returned only after all seven fields are set, so callers never see a partly injected
    // instance.
    return instance;
  }

  /**
   * Static counterpart of the constructor; it takes the same seven providers in the same order and
   * keeps nothing else.
   */
  public static CourseGroupTrackAlertSettingViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider) {
    return new CourseGroupTrackAlertSettingViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider);
  }

  /**
   * Calls only the bare constructor, with no injection, so a caller using this directly must fill
   * the repository fields itself before using them.
   */
  public static CourseGroupTrackAlertSettingViewModel newInstance() {
    return new CourseGroupTrackAlertSettingViewModel();
  }
}
