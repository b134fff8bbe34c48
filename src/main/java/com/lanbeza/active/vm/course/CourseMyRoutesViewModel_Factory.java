/*
 * Builds a CourseMyRoutesViewModel and fills its repository fields from thirteen providers. get()
 * constructs through newInstance(), writes seven inherited fields through
 * BaseViewModel_MembersInjector, then six more through CourseMyRoutesViewModel_MembersInjector.
 * Three repository types appear twice: LoginRepository, FileIdHistoryRepository and
 * ActivityRepository. Each has one provider for the base injector and a route-prefixed one for the
 * CourseMyRoutesViewModel injector. The constructor and create() store the providers, which are
 * queried only when get() builds a new instance.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseMyRoutesViewModel_Factory implements Factory<CourseMyRoutesViewModel> {
  /**
   * The seven providers from here through fileIdHistoryRepositoryProvider feed
   * BaseViewModel_MembersInjector.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Second LoginRepository source, written through
   * CourseMyRoutesViewModel_MembersInjector.injectLoginRepository rather than the base injector.
   */
  private final Provider<LoginRepository> routeLoginRepositoryProvider;

  private final Provider<PlanTripRepository> planTripRepositoryProvider;

  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  /**
   * Pairs with fileIdHistoryRepositoryProvider the same way routeLoginRepositoryProvider pairs
   * with loginRepositoryProvider.
   */
  private final Provider<FileIdHistoryRepository> routeFileIdHistoryRepositoryProvider;

  private final Provider<BrytonRouteRepository> brytonRouteRepositoryProvider;

  /**
   * Last positional argument, with the same type as activityRepositoryProvider, the fifth.
   */
  private final Provider<ActivityRepository> routeActivityRepositoryProvider;

  /**
   * With three type pairs among the thirteen arguments, the compiler cannot catch a swap within a
   * pair. Passing routeLoginRepositoryProvider third and loginRepositoryProvider eighth still
   * compiles, and each injector receives the other's source.
   */
  public CourseMyRoutesViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> routeLoginRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider,
      Provider<FileIdHistoryRepository> routeFileIdHistoryRepositoryProvider,
      Provider<BrytonRouteRepository> brytonRouteRepositoryProvider,
      Provider<ActivityRepository> routeActivityRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.routeLoginRepositoryProvider = routeLoginRepositoryProvider;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
    this.connect3rdPartyRepositoryProvider = connect3rdPartyRepositoryProvider;
    this.routeFileIdHistoryRepositoryProvider = routeFileIdHistoryRepositoryProvider;
    this.brytonRouteRepositoryProvider = brytonRouteRepositoryProvider;
    this.routeActivityRepositoryProvider = routeActivityRepositoryProvider;
  }

  @Override
  public CourseMyRoutesViewModel get() {
    // Construction comes before any field write, so the constructor runs without any of these
    // repositories assigned.
    CourseMyRoutesViewModel instance = newInstance();
    // Seven base-class writes follow, one per provider from bleRepositoryProvider to
    // fileIdHistoryRepositoryProvider, with each provider queried once.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // From here on the CourseMyRoutesViewModel injector is used. Its injectLoginRepository,
    // injectFileIdHistoryRepository and injectActivityRepository take the route-prefixed
    // providers, not the ones used above.
    CourseMyRoutesViewModel_MembersInjector.injectLoginRepository(instance, routeLoginRepositoryProvider.get());
    CourseMyRoutesViewModel_MembersInjector.injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    CourseMyRoutesViewModel_MembersInjector.injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
    CourseMyRoutesViewModel_MembersInjector.injectFileIdHistoryRepository(instance, routeFileIdHistoryRepositoryProvider.get());
    CourseMyRoutesViewModel_MembersInjector.injectBrytonRouteRepository(instance, brytonRouteRepositoryProvider.get());
    CourseMyRoutesViewModel_MembersInjector.injectActivityRepository(instance, routeActivityRepositoryProvider.get());
    // Every get() call returns a fresh instance after thirteen provider lookups.
    return instance;
  }

  /**
   * Static entry point that only wraps the arguments in a new factory, in the constructor's exact
   * order.
   */
  public static CourseMyRoutesViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> routeLoginRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider,
      Provider<FileIdHistoryRepository> routeFileIdHistoryRepositoryProvider,
      Provider<BrytonRouteRepository> brytonRouteRepositoryProvider,
      Provider<ActivityRepository> routeActivityRepositoryProvider) {
    return new CourseMyRoutesViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, routeLoginRepositoryProvider, planTripRepositoryProvider, connect3rdPartyRepositoryProvider, routeFileIdHistoryRepositoryProvider, brytonRouteRepositoryProvider, routeActivityRepositoryProvider);
  }

  /**
   * Bare construction with no injection, so a view model from here has none of the thirteen fields
   * set by this factory.
   */
  public static CourseMyRoutesViewModel newInstance() {
    return new CourseMyRoutesViewModel();
  }
}
