/*
 * Builds CalendarMonthViewModel instances with all their repositories supplied. get creates the
 * instance through newInstance, fills the seven BaseViewModel repositories through
 * BaseViewModel_MembersInjector, then sets the view model's own activityRepository from
 * activityRepositoryProvider2. The constructor only stores the providers, and each get call asks
 * each provider for a value, so whether instances are shared is up to each provider. create is a
 * static route to the same constructor.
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

public final class CalendarMonthViewModel_Factory implements Factory<CalendarMonthViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Feeds the ActivityRepository declared on BaseViewModel. activityRepositoryProvider2 separately
   * feeds the field of the same type on CalendarMonthViewModel itself, and the two may hand out
   * the same or different instances.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider2;

  public CalendarMonthViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider2) {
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
  public CalendarMonthViewModel get() {
    CalendarMonthViewModel instance = newInstance();
    // Base class fields are filled before the subclass field, and every provider's get runs once
    // per call.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Sets the field that the switchMap query uses; without it a search would run against a null
    // repository.
    CalendarMonthViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider2.get());
    return instance;
  }

  public static CalendarMonthViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    // Arguments pass through in the same order, so swapping the two ActivityRepository providers
    // would route each to the other field.
    return new CalendarMonthViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, activityRepositoryProvider2);
  }

  /**
   * Returns an instance with no fields injected; callers that use it directly must set the
   * repositories themselves before any query.
   */
  public static CalendarMonthViewModel newInstance() {
    return new CalendarMonthViewModel();
  }
}
