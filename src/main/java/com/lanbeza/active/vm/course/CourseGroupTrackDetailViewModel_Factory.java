/*
 * Builds CourseGroupTrackDetailViewModel instances. get() constructs one through newInstance,
 * injects the seven BaseViewModel repository members in a fixed order, and finally sets the view
 * model's own BleRepository member through CourseGroupTrackDetailViewModel_MembersInjector. The
 * eight providers are stored once and queried on every get(), so each call returns a new view
 * model. There are two BleRepository providers, one per target. Both are called, so the base and
 * subclass references point to the same object only if the binding makes them so.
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

public final class CourseGroupTrackDetailViewModel_Factory implements Factory<CourseGroupTrackDetailViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Used only for the view model's own BLE repository member, never for the base-class one.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * Stores the providers unchanged. No repository is resolved until get() runs.
   */
  public CourseGroupTrackDetailViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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

  /**
   * Injection follows construction, so any work in the view model's constructor sees every
   * injected member still unset.
   */
  @Override
  public CourseGroupTrackDetailViewModel get() {
    CourseGroupTrackDetailViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // The last step, after every base member is in place. By the time get() returns, both BLE
    // references are set.
    CourseGroupTrackDetailViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    return instance;
  }

  /**
   * The first and last parameters share the BleRepository type. Swapping them still compiles but
   * sends each provider to the other target.
   */
  public static CourseGroupTrackDetailViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new CourseGroupTrackDetailViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2);
  }

  /**
   * Bare construction without injection. Use get() to obtain an instance whose repositories are
   * filled.
   */
  public static CourseGroupTrackDetailViewModel newInstance() {
    return new CourseGroupTrackDetailViewModel();
  }
}
