/*
 * Builds a ResultInfoViewModel for Dagger by constructing it with the no-argument constructor,
 * then setting its fields from ten providers. Seven go through BaseViewModel_MembersInjector for
 * the shared base-class fields. The last three go through ResultInfoViewModel_MembersInjector for
 * the subclass's ActivityRepository, PlanTripRepository and LoginRepository values. Each get()
 * call queries all ten providers again, in the order written.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultInfoViewModel_Factory implements Factory<ResultInfoViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * A second ActivityRepository provider, kept apart from activityRepositoryProvider because it
   * feeds the subclass injector rather than the base one.
   */
  private final Provider<ActivityRepository> modelActivityRepositoryProvider;

  /**
   * Only the subclass injector uses this; the base-class calls here have no counterpart for it.
   */
  private final Provider<PlanTripRepository> planTripRepositoryProvider;

  /**
   * Like modelActivityRepositoryProvider, a second LoginRepository provider that feeds the
   * subclass injector, while loginRepositoryProvider feeds the base one.
   */
  private final Provider<LoginRepository> modelLoginRepositoryProvider;

  public ResultInfoViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> modelActivityRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<LoginRepository> modelLoginRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.modelActivityRepositoryProvider = modelActivityRepositoryProvider;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
    this.modelLoginRepositoryProvider = modelLoginRepositoryProvider;
  }

  @Override
  public ResultInfoViewModel get() {
    // Constructs with no fields set, so anything the constructor or initializers do runs before
    // the repositories exist.
    ResultInfoViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    // Base-class LoginRepository, set here from loginRepositoryProvider; the subclass value from
    // modelLoginRepositoryProvider is set later in this method.
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Subclass values follow the seven base-class values, the same order as the ResultEdit
    // factory, and each provider's get() is called once per build.
    ResultInfoViewModel_MembersInjector.injectActivityRepository(instance, modelActivityRepositoryProvider.get());
    ResultInfoViewModel_MembersInjector.injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    ResultInfoViewModel_MembersInjector.injectLoginRepository(instance, modelLoginRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the ten providers in a new factory. The argument order must match the
   * constructor's, because same-typed providers such as the two LoginRepository ones would swap
   * without any type error.
   */
  public static ResultInfoViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> modelActivityRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<LoginRepository> modelLoginRepositoryProvider) {
    return new ResultInfoViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, modelActivityRepositoryProvider, planTripRepositoryProvider, modelLoginRepositoryProvider);
  }

  /**
   * Bare construction without injection; get() relies on it and then fills the fields.
   */
  public static ResultInfoViewModel newInstance() {
    return new ResultInfoViewModel();
  }
}
