/*
 * Fills the dependency fields of a ResultInfoViewModel from ten Dagger providers. create() or the
 * constructor stores the providers, and injectMembers() later calls get() on each one and writes
 * the result into the instance. The seven fields the instance inherits from BaseViewModel are set
 * first, through BaseViewModel_MembersInjector. The three fields that ResultInfoViewModel declares
 * itself are set afterwards, through this class's static inject methods. ActivityRepository and
 * LoginRepository each arrive through two separate providers, one for the base-class field and one
 * for the subclass field.
 */
package com.lanbeza.active.vm.result;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultInfoViewModel_MembersInjector implements MembersInjector<ResultInfoViewModel> {
  /**
   * Each field keeps the Provider itself rather than a resolved value, so nothing is fetched until
   * injectMembers() runs.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * This provider feeds ResultInfoViewModel's own activityRepository field, while
   * activityRepositoryProvider feeds the field of the same name in BaseViewModel.
   */
  private final Provider<ActivityRepository> ownActivityRepositoryProvider;

  private final Provider<PlanTripRepository> planTripRepositoryProvider;

  /**
   * This provider feeds ResultInfoViewModel's own loginRepository field, while
   * loginRepositoryProvider feeds the base-class field.
   */
  private final Provider<LoginRepository> ownLoginRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  /**
   * The parameter order differs from the field declaration order: the seven base-class providers
   * come first, then the three own-field providers. Callers must pass arguments in this order,
   * because two pairs share a type and swapping them would still compile.
   */
  public ResultInfoViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> ownActivityRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<LoginRepository> ownLoginRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.ownActivityRepositoryProvider = ownActivityRepositoryProvider;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
    this.ownLoginRepositoryProvider = ownLoginRepositoryProvider;
  }

  /**
   * Passes its arguments straight through to the constructor in the same positional order.
   */
  public static MembersInjector<ResultInfoViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> ownActivityRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<LoginRepository> ownLoginRepositoryProvider) {
    return new ResultInfoViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, ownActivityRepositoryProvider, planTripRepositoryProvider, ownLoginRepositoryProvider);
  }

  @Override
  public void injectMembers(ResultInfoViewModel instance) {
    // Base-class fields are written before the subclass's own fields, so the three own assignments
    // at the end are the last writes made by this method.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These three calls use this class's static methods, not BaseViewModel_MembersInjector's, so
    // they target the fields declared in ResultInfoViewModel.
    injectActivityRepository(instance, ownActivityRepositoryProvider.get());
    injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    injectLoginRepository(instance, ownLoginRepositoryProvider.get());
  }

  /**
   * Each static inject method assigns the field directly, which requires these fields to be
   * non-private and visible in this package.
   */
  public static void injectActivityRepository(ResultInfoViewModel instance,
      ActivityRepository activityRepository) {
    instance.activityRepository = activityRepository;
  }

  public static void injectPlanTripRepository(ResultInfoViewModel instance,
      PlanTripRepository planTripRepository) {
    instance.planTripRepository = planTripRepository;
  }

  public static void injectLoginRepository(ResultInfoViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
