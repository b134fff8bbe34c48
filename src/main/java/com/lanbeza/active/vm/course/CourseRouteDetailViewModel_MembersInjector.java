/*
 * Fills the dependency fields of an already built CourseRouteDetailViewModel from ten providers,
 * in the same order as CourseRouteDetailViewModel_Factory.get(). injectMembers() sends seven
 * values through BaseViewModel_MembersInjector and three through this class's static setters. The
 * last setter writes a BleRepository taken from a second, separate provider. The factory calls
 * these static setters directly too, so they are the only place in this document that writes the
 * view model's course fields and its own bleRepository field.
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
 * Never constructs the view model; the caller passes an existing instance. The setters here
 * dereference it, so null throws NullPointerException.
 */
public final class CourseRouteDetailViewModel_MembersInjector implements MembersInjector<CourseRouteDetailViewModel> {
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
   * Same type as bleRepositoryProvider, kept separate because it supplies the value passed to this
   * class's own injectBleRepository.
   */
  private final Provider<BleRepository> secondBleRepositoryProvider;

  /**
   * Both BleRepository parameters have the same type, so swapping them compiles silently. Position
   * alone decides which provider feeds the base setter and which feeds the subclass setter.
   */
  public CourseRouteDetailViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<BleRepository> secondBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
    this.secondBleRepositoryProvider = secondBleRepositoryProvider;
  }

  /**
   * Returns the MembersInjector interface, so callers depend only on injectMembers(); the ten
   * providers keep the constructor's order.
   */
  public static MembersInjector<CourseRouteDetailViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<BleRepository> secondBleRepositoryProvider) {
    return new CourseRouteDetailViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, placeRepositoryProvider, planTripRepositoryProvider, secondBleRepositoryProvider);
  }

  @Override
  public void injectMembers(CourseRouteDetailViewModel instance) {
    // Base fields are filled first. Calling injectMembers again on the same instance asks every
    // provider again and overwrites each field.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    injectPlaceRepository(instance, placeRepositoryProvider.get());
    injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    // Comes after the base BleRepository injection. If both setters reach the same field, the
    // value from secondBleRepositoryProvider is what stays.
    injectBleRepository(instance, secondBleRepositoryProvider.get());
  }

  /**
   * No null check: a null repository is stored as is, and a null instance throws
   * NullPointerException at the assignment.
   */
  public static void injectPlaceRepository(CourseRouteDetailViewModel instance,
      PlaceRepository placeRepository) {
    instance.placeRepository = placeRepository;
  }

  public static void injectPlanTripRepository(CourseRouteDetailViewModel instance,
      PlanTripRepository planTripRepository) {
    instance.planTripRepository = planTripRepository;
  }

  /**
   * Assigns the bleRepository field through the CourseRouteDetailViewModel type directly. That
   * field must stay non-private for this to compile, and a null argument is stored unchecked.
   */
  public static void injectBleRepository(CourseRouteDetailViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
