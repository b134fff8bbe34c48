/*
 * Fills the dependency fields of an existing CourseMyRoutesViewModel from thirteen javax.inject
 * providers. The constructor or the static create stores the providers, and injectMembers then
 * pulls one value from each. It hands the first seven values to BaseViewModel_MembersInjector for
 * the base-class fields and the last six to this class's static setters. Those setters write the
 * view model's package-visible fields directly, so they can also be called on their own without
 * building this injector.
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
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseMyRoutesViewModel_MembersInjector implements MembersInjector<CourseMyRoutesViewModel> {
  /**
   * The first seven providers feed base-class fields and the remaining six feed fields reached
   * through CourseMyRoutesViewModel. LoginRepository, FileIdHistoryRepository and
   * ActivityRepository each appear twice, and the suffix 2 marks the provider used for this
   * class's own field.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Kept separate from loginRepositoryProvider so the base-class field and this class's field each
   * get their own call to get().
   */
  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<PlanTripRepository> planTripRepositoryProvider;

  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2;

  private final Provider<BrytonRouteRepository> brytonRouteRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider2;

  /**
   * Only stores the providers. No get() is called here, so nothing is resolved until injectMembers
   * runs.
   */
  public CourseMyRoutesViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2,
      Provider<BrytonRouteRepository> brytonRouteRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
    this.connect3rdPartyRepositoryProvider = connect3rdPartyRepositoryProvider;
    this.fileIdHistoryRepositoryProvider2 = fileIdHistoryRepositoryProvider2;
    this.brytonRouteRepositoryProvider = brytonRouteRepositoryProvider;
    this.activityRepositoryProvider2 = activityRepositoryProvider2;
  }

  /**
   * Parameters must stay in the constructor's exact order. The same-typed pairs, such as the two
   * LoginRepository providers, would compile if swapped but would wire each field from the other
   * provider.
   */
  public static MembersInjector<CourseMyRoutesViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2,
      Provider<BrytonRouteRepository> brytonRouteRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    return new CourseMyRoutesViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, loginRepositoryProvider2, planTripRepositoryProvider, connect3rdPartyRepositoryProvider, fileIdHistoryRepositoryProvider2, brytonRouteRepositoryProvider, activityRepositoryProvider2);
  }

  @Override
  public void injectMembers(CourseMyRoutesViewModel instance) {
    // Base-class setters run first, then this class's own. Each provider's get() is called exactly
    // once per injectMembers call, so a provider that returns new objects gives each field its own
    // instance.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Writes the loginRepository reached through CourseMyRoutesViewModel, after
    // BaseViewModel_MembersInjector has already set its LoginRepository above.
    injectLoginRepository(instance, loginRepositoryProvider2.get());
    injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
    injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider2.get());
    injectBrytonRouteRepository(instance, brytonRouteRepositoryProvider.get());
    injectActivityRepository(instance, activityRepositoryProvider2.get());
  }

  /**
   * Each static setter below is a plain assignment with no null check. A null argument simply
   * stores null, and a second call overwrites the earlier value.
   */
  public static void injectLoginRepository(CourseMyRoutesViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectPlanTripRepository(CourseMyRoutesViewModel instance,
      PlanTripRepository planTripRepository) {
    instance.planTripRepository = planTripRepository;
  }

  public static void injectConnect3rdPartyRepository(CourseMyRoutesViewModel instance,
      Connect3rdPartyRepository connect3rdPartyRepository) {
    instance.connect3rdPartyRepository = connect3rdPartyRepository;
  }

  public static void injectFileIdHistoryRepository(CourseMyRoutesViewModel instance,
      FileIdHistoryRepository fileIdHistoryRepository) {
    instance.fileIdHistoryRepository = fileIdHistoryRepository;
  }

  public static void injectBrytonRouteRepository(CourseMyRoutesViewModel instance,
      BrytonRouteRepository brytonRouteRepository) {
    instance.brytonRouteRepository = brytonRouteRepository;
  }

  public static void injectActivityRepository(CourseMyRoutesViewModel instance,
      ActivityRepository activityRepository) {
    instance.activityRepository = activityRepository;
  }
}
