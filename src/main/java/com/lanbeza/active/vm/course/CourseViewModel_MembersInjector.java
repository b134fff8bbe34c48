/*
 * Sets the dependency fields of an already constructed CourseViewModel from ten providers. On each
 * call, injectMembers asks every provider for one value. It hands the first seven values to
 * BaseViewModel_MembersInjector, so the base-class fields are filled before the three fields
 * declared on CourseViewModel itself. Two separate BleRepository providers are kept: the first
 * feeds the base-class setter and the second feeds the setter in this class, so each receives its
 * own get() result. The static inject methods write straight into fields reachable from this
 * package and can also be called on their own.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseViewModel_MembersInjector implements MembersInjector<CourseViewModel> {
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
   * Second source of BleRepository. It feeds injectBleRepository in this class, not the base-class
   * setter that bleRepositoryProvider feeds.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * Only stores the providers. No get() runs until injectMembers, so building the injector creates
   * no repository.
   */
  public CourseViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BrytonRouteRepository> brytonRouteRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.brytonRouteRepositoryProvider = brytonRouteRepositoryProvider;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
  }

  /**
   * Takes the providers in the same order as the constructor. The two BleRepository arguments
   * share a type, so swapping them still compiles but routes each value to the other field.
   */
  public static MembersInjector<CourseViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BrytonRouteRepository> brytonRouteRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new CourseViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, brytonRouteRepositoryProvider, planTripRepositoryProvider, bleRepositoryProvider2);
  }

  /**
   * Base-class fields are set first, then the fields CourseViewModel declares itself. If a
   * provider throws, injection stops at that point and every field after it stays unset.
   */
  @Override
  public void injectMembers(CourseViewModel instance) {
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Each provider's get() is called on every injection, so injecting two instances asks each
    // provider twice.
    injectBrytonRouteRepository(instance, brytonRouteRepositoryProvider.get());
    injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    // Uses the second BleRepository provider, so this class's own field is filled separately from
    // the base-class one set above.
    injectBleRepository(instance, bleRepositoryProvider2.get());
  }

  /**
   * Plain assignment with no null check; passing null stores null.
   */
  public static void injectBleRepository(CourseViewModel instance, BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }

  /**
   * Plain assignment; any value already in the field is overwritten.
   */
  public static void injectBrytonRouteRepository(CourseViewModel instance,
      BrytonRouteRepository brytonRouteRepository) {
    instance.brytonRouteRepository = brytonRouteRepository;
  }

  /**
   * Plain assignment; any value already in the field is overwritten.
   */
  public static void injectPlanTripRepository(CourseViewModel instance,
      PlanTripRepository planTripRepository) {
    instance.planTripRepository = planTripRepository;
  }
}
