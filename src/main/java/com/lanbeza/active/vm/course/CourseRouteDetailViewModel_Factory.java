/*
 * Builds a ready CourseRouteDetailViewModel: get() constructs it with no arguments, fills its
 * dependencies from ten providers and returns it. Seven values go through
 * BaseViewModel_MembersInjector and three through CourseRouteDetailViewModel_MembersInjector. The
 * last of those three is a second BleRepository taken from secondBleRepositoryProvider. The
 * assignment order and the constructor parameter order match
 * CourseRouteDetailViewModel_MembersInjector, so both paths leave the object in the same state.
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
 * Holds providers only; no repository is requested until get() runs, and each call to get() builds
 * a separate view model.
 */
public final class CourseRouteDetailViewModel_Factory implements Factory<CourseRouteDetailViewModel> {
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
   * Has the same type as bleRepositoryProvider, but feeds the view model's own bleRepository field
   * through the subclass injector instead of the base one.
   */
  private final Provider<BleRepository> secondBleRepositoryProvider;

  /**
   * Both BleRepository parameters share a type, so passing them in swapped order still compiles.
   * Only their position decides which one reaches the base setter and which the subclass setter.
   */
  public CourseRouteDetailViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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

  @Override
  public CourseRouteDetailViewModel get() {
    // The constructor runs before any injection, so CourseRouteDetailViewModel's constructor and
    // field initializers see none of these ten values set by this factory yet.
    CourseRouteDetailViewModel instance = newInstance();
    // Base-class fields are filled first. Each provider is asked once per view model, and whether
    // it hands back a shared or a fresh repository depends on that provider's binding.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    CourseRouteDetailViewModel_MembersInjector.injectPlaceRepository(instance, placeRepositoryProvider.get());
    CourseRouteDetailViewModel_MembersInjector.injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    // Runs last, after the base BleRepository injection. If both setters reach the same field, the
    // value from secondBleRepositoryProvider is the one that remains.
    CourseRouteDetailViewModel_MembersInjector.injectBleRepository(instance, secondBleRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the constructor, keeping the same ten-parameter order; no
   * provider is called here.
   */
  public static CourseRouteDetailViewModel_Factory create(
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
    return new CourseRouteDetailViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, placeRepositoryProvider, planTripRepositoryProvider, secondBleRepositoryProvider);
  }

  /**
   * Returns an uninjected view model; its dependency fields stay unset until get() or
   * CourseRouteDetailViewModel_MembersInjector fills them.
   */
  public static CourseRouteDetailViewModel newInstance() {
    return new CourseRouteDetailViewModel();
  }
}
