/*
 * Builds fully injected SignUpViewModel instances from eight repository providers. The constructor
 * only stores the providers. Each get() call creates a new view model with the no-argument
 * constructor and then asks every provider for a value. The first seven values are written into
 * the base-class fields through BaseViewModel_MembersInjector. The eighth is written last into
 * SignUpViewModel's own login repository field through SignUpViewModel_MembersInjector. create()
 * is a static route to the same constructor and takes its arguments in the same order.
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

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Second LoginRepository provider, kept apart from loginRepositoryProvider. Its value goes to
   * SignUpViewModel_MembersInjector.injectLoginRepository, not to the base-class injector.
   */
  private final Provider<LoginRepository> signUpLoginRepositoryProvider;

  public SignUpViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> signUpLoginRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.signUpLoginRepositoryProvider = signUpLoginRepositoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Nothing is cached here, so two calls to get() return two separate view models, each with its
    // own set of provider results.
    SignUpViewModel instance = newInstance();
    // Each provider's get() runs once per call, in field order. If any provider throws, injection
    // stops and no instance is returned.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Runs after all seven base-class injections, so the subclass field is always the last one
    // set.
    SignUpViewModel_MembersInjector.injectLoginRepository(instance, signUpLoginRepositoryProvider.get());
    return instance;
  }

  /**
   * The two LoginRepository parameters share a type, so swapping them still compiles but feeds the
   * base field and the subclass field from the wrong providers.
   */
  public static SignUpViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> signUpLoginRepositoryProvider) {
    return new SignUpViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, signUpLoginRepositoryProvider);
  }

  /**
   * The returned object has none of its repositories set; only get() fills them in.
   */
  public static SignUpViewModel newInstance() {
    return new SignUpViewModel();
  }
}
