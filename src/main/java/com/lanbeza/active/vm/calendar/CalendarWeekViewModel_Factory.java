/*
 * Builds ready-to-use CalendarWeekViewModel objects for the dependency graph. The constructor or
 * create stores eight providers. Each get call constructs a view model with the no-argument
 * constructor through newInstance and then fills its fields. Seven go through the
 * BaseViewModel_MembersInjector setters and the last through
 * CalendarWeekViewModel_MembersInjector.injectActivityRepository. Because construction comes
 * before injection, the view model's constructor cannot use injected fields, which is why its
 * switchMap function reads activityRepository only when a query arrives.
 */
package com.lanbeza.active.vm.calendar;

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

public final class CalendarWeekViewModel_Factory implements Factory<CalendarWeekViewModel> {
  /**
   * The stored providers are asked for values on every get call, not when the factory is built.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Its value fills the ActivityRepository field of the base view model.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * The second ActivityRepository provider. Its value goes to the field declared on
   * CalendarWeekViewModel itself.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider2;

  public CalendarWeekViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    // Only stores the providers; no dependency is resolved here.
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.activityRepositoryProvider2 = activityRepositoryProvider2;
  }

  @Override
  public CalendarWeekViewModel get() {
    // The instance has to exist before its fields can be set, so construction comes first.
    CalendarWeekViewModel instance = newInstance();
    // Base-class fields are filled before the subclass field, each from its own get() call.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Reuses the static setter from the members injector, so the subclass field is written by the
    // same code on both paths.
    CalendarWeekViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider2.get());
    // Returned only after all eight fields are set.
    return instance;
  }

  /**
   * The parameter order matches the constructor. The two ActivityRepository providers share a
   * type, so swapping them still compiles but swaps which field each one fills.
   */
  public static CalendarWeekViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    return new CalendarWeekViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, activityRepositoryProvider2);
  }

  /**
   * Plain construction with no injected fields. A caller that uses this directly, without get,
   * receives an instance whose fields are unset.
   */
  public static CalendarWeekViewModel newInstance() {
    return new CalendarWeekViewModel();
  }
}
