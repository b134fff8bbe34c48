/*
 * Builds ForgetPasswordViewModel instances for Hilt. get() calls the no-argument constructor
 * through newInstance and then fills the fields directly rather than through an injector object.
 * The seven base-class fields go through BaseViewModel_MembersInjector, and the subclass's
 * loginRepository goes through ForgetPasswordViewModel_MembersInjector.injectLoginRepository. The
 * eight providers are kept from construction onward and nothing else is cached, so every get()
 * returns a new view model.
 */
package com.lanbeza.active.vm.account;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordViewModel_Factory implements Factory<ForgetPasswordViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Feeds the subclass field, while loginRepositoryProvider feeds the base-class field. Both have
   * type LoginRepository, so swapping the two constructor arguments would compile and cross the
   * fields.
   */
  private final Provider<LoginRepository> modelLoginRepositoryProvider;

  public ForgetPasswordViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> modelLoginRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.modelLoginRepositoryProvider = modelLoginRepositoryProvider;
  }

  /**
   * Until the last injection line the instance still has null fields, so the view model's
   * constructor must not use them. Each provider's get() runs once per call in the listed order,
   * and the instance is returned only after all eight fields are set.
   */
  @Override
  public ForgetPasswordViewModel get() {
    ForgetPasswordViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    ForgetPasswordViewModel_MembersInjector.injectLoginRepository(instance, modelLoginRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that forwards to the constructor. The arguments must keep the constructor's
   * order, for the same reason as the duplicated LoginRepository type.
   */
  public static ForgetPasswordViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> modelLoginRepositoryProvider) {
    return new ForgetPasswordViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, modelLoginRepositoryProvider);
  }

  /**
   * Builds a bare instance with no injection. On its own the result has no repositories set, so
   * calling forgotPassword on it would throw NullPointerException.
   */
  public static ForgetPasswordViewModel newInstance() {
    return new ForgetPasswordViewModel();
  }
}
