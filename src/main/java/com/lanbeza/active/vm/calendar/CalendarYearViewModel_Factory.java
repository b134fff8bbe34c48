/*
 * Creates CalendarYearViewModel instances for Dagger. get() builds one with the no-argument
 * constructor, then fills the seven BaseViewModel repositories through
 * BaseViewModel_MembersInjector. It fills the subclass's own ActivityRepository field last,
 * through CalendarYearViewModel_MembersInjector. Providers are held rather than instances, so
 * every get() call asks each provider again. create and newInstance are the static entry points.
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

public final class CalendarYearViewModel_Factory implements Factory<CalendarYearViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Feeds the ActivityRepository setter of BaseViewModel.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * A second ActivityRepository provider, feeding the field declared in CalendarYearViewModel
   * itself; each of the two is read with its own get() call.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider2;

  public CalendarYearViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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
  public CalendarYearViewModel get() {
    // The constructor runs before any field is set, so it must not touch activityRepository. Its
    // switchMap lambda reads that field only later.
    CalendarYearViewModel instance = newInstance();
    // Superclass fields are injected before the subclass field, the same order as
    // CalendarYearViewModel_MembersInjector.injectMembers.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Sets the package-private activityRepository that the switchMap query depends on; without
    // this call the field stays null.
    CalendarYearViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider2.get());
    return instance;
  }

  /**
   * Only wraps the providers; none is read until get().
   */
  public static CalendarYearViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    return new CalendarYearViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, activityRepositoryProvider2);
  }

  /**
   * Returns an instance with no fields injected, which must be injected before searchRepo is
   * called.
   */
  public static CalendarYearViewModel newInstance() {
    return new CalendarYearViewModel();
  }
}
