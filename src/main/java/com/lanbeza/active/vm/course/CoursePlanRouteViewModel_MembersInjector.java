/*
 * Fills the nine repository fields of an already built CoursePlanRouteViewModel, in the same order
 * as CoursePlanRouteViewModel_Factory.get(). injectMembers() pulls one value from each provider.
 * It hands the seven base fields to BaseViewModel_MembersInjector and the two course fields to
 * this class's static setters. The factory also calls those static setters directly, so they are
 * the single place where placeRepository and planTripRepository are written.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the factory, this type never constructs the view model; the caller owns the instance. The
 * setters here dereference that instance, so passing null throws NullPointerException.
 */
public final class CoursePlanRouteViewModel_MembersInjector implements MembersInjector<CoursePlanRouteViewModel> {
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
   * Only stores the providers; callers must supply them in the same positional order that create()
   * and the factory use.
   */
  public CoursePlanRouteViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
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

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers().
   */
  public static MembersInjector<CoursePlanRouteViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider) {
    return new CoursePlanRouteViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, placeRepositoryProvider, planTripRepositoryProvider);
  }

  @Override
  public void injectMembers(CoursePlanRouteViewModel instance) {
    // Base fields first, course fields last. Calling injectMembers twice on one instance asks
    // every provider again and overwrites each field with the new value.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    injectPlaceRepository(instance, placeRepositoryProvider.get());
    injectPlanTripRepository(instance, planTripRepositoryProvider.get());
  }

  /**
   * No null check: a null placeRepository is stored as is, and a null instance throws
   * NullPointerException at the assignment.
   */
  public static void injectPlaceRepository(CoursePlanRouteViewModel instance,
      PlaceRepository placeRepository) {
    instance.placeRepository = placeRepository;
  }

  /**
   * Follows the same rules as injectPlaceRepository; the field must stay non-private for this
   * direct assignment to compile.
   */
  public static void injectPlanTripRepository(CoursePlanRouteViewModel instance,
      PlanTripRepository planTripRepository) {
    instance.planTripRepository = planTripRepository;
  }
}
