/*
 * Builds CourseViewModel objects for dependency injection through Dagger's Factory interface.
 * get() first calls the no-argument constructor, then sets seven repositories on the base-class
 * fields through BaseViewModel_MembersInjector and three on CourseViewModel's own fields through
 * CourseViewModel_MembersInjector. Because injection comes after construction, the constructor
 * must not use any of these repositories. Each get() call creates a new instance and calls get()
 * on every one of the ten providers.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.BrytonRouteRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseViewModel_Factory implements Factory<CourseViewModel> {
  /**
   * Supplies the BleRepository for the base-class field.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<BrytonRouteRepository> brytonRouteRepositoryProvider;

  private final Provider<PlanTripRepository> planTripRepositoryProvider;

  /**
   * Supplies the separate BleRepository for CourseViewModel's own bleRepository field, so the two
   * fields can receive different instances.
   */
  private final Provider<BleRepository> courseBleRepositoryProvider;

  public CourseViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BrytonRouteRepository> brytonRouteRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<BleRepository> courseBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.brytonRouteRepositoryProvider = brytonRouteRepositoryProvider;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
    this.courseBleRepositoryProvider = courseBleRepositoryProvider;
  }

  @Override
  public CourseViewModel get() {
    // The instance is fully built only after the ten injections below, so it should not be handed
    // out before this method returns.
    CourseViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These three set the repositories declared in CourseViewModel itself, after the base-class
    // ones.
    CourseViewModel_MembersInjector.injectBrytonRouteRepository(instance, brytonRouteRepositoryProvider.get());
    CourseViewModel_MembersInjector.injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    CourseViewModel_MembersInjector.injectBleRepository(instance, courseBleRepositoryProvider.get());
    return instance;
  }

  /**
   * The ten parameters are in the same order as the constructor's, and the two BleRepository
   * providers are told apart only by position, so swapping them would still compile.
   */
  public static CourseViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BrytonRouteRepository> brytonRouteRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<BleRepository> courseBleRepositoryProvider) {
    return new CourseViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, brytonRouteRepositoryProvider, planTripRepositoryProvider, courseBleRepositoryProvider);
  }

  /**
   * Constructs the object with nothing injected; callers that use this directly must set the
   * repositories themselves before calling methods that use them.
   */
  public static CourseViewModel newInstance() {
    return new CourseViewModel();
  }
}
