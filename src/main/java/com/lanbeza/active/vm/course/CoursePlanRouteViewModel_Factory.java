/*
 * Builds a ready CoursePlanRouteViewModel on request: get() creates the object with its
 * no-argument constructor, then fills nine repository fields from nine providers, in a fixed
 * order, and returns it. The seven fields shared with the base view model are set through
 * BaseViewModel_MembersInjector. The two course fields are set through the static setters of
 * CoursePlanRouteViewModel_MembersInjector. This factory and that injector must therefore stay in
 * step whenever a dependency is added or removed.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers only, not repositories; nothing is fetched until get() is called, and one
 * factory can build any number of view models.
 */
public final class CoursePlanRouteViewModel_Factory implements Factory<CoursePlanRouteViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<PlanTripRepository> planTripRepositoryProvider;

  /**
   * Parameters are positional and create() passes them in this same order; each is stored
   * unchanged for later calls to get().
   */
  public CoursePlanRouteViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
  }

  @Override
  public CoursePlanRouteViewModel get() {
    // The constructor runs before any injection, so code in CoursePlanRouteViewModel's constructor
    // or field initializers sees none of these nine repositories set by this factory yet.
    CoursePlanRouteViewModel instance = newInstance();
    // Base-class fields are filled first, then the subclass's own. Each provider's get() is called
    // once per view model built, and whether it returns a shared or a fresh repository depends on
    // that provider's binding.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These setters assign the view model's fields directly, so those fields must stay non-private
    // and reachable from this package.
    CoursePlanRouteViewModel_MembersInjector.injectPlaceRepository(instance, placeRepositoryProvider.get());
    CoursePlanRouteViewModel_MembersInjector.injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the constructor; it does not call get(), so no repository
   * is requested here.
   */
  public static CoursePlanRouteViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider) {
    return new CoursePlanRouteViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, placeRepositoryProvider, planTripRepositoryProvider);
  }

  /**
   * Returns an uninjected view model; every dependency field stays unset until get() or
   * CoursePlanRouteViewModel_MembersInjector fills it.
   */
  public static CoursePlanRouteViewModel newInstance() {
    return new CoursePlanRouteViewModel();
  }
}
