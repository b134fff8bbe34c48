/*
 * Builds a ProfileChangePasswordViewModel through its no-argument constructor and then fills its
 * fields from eight providers held by the factory. get() first hands seven repositories to
 * BaseViewModel_MembersInjector for the base-class fields. It then passes the second
 * LoginRepository provider to ProfileChangePasswordViewModel_MembersInjector for the field the
 * subclass declares itself. The constructor and create take the providers in one fixed positional
 * order. get() draws from each provider once per call, so every new view model receives whatever
 * each provider yields at that moment.
 */
package com.lanbeza.active.vm.profile;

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

public final class ProfileChangePasswordViewModel_Factory implements Factory<ProfileChangePasswordViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Has the same type as loginRepositoryProvider but feeds the subclass field rather than the
   * base-class one. Because these are two separate providers, whether both fields end up holding
   * the same LoginRepository depends on how each provider is bound.
   */
  private final Provider<LoginRepository> loginRepositoryProvider2;

  /**
   * Arguments are stored by position. Two parameters share the LoginRepository type, so swapping
   * them still compiles but routes each repository into the other field.
   */
  public ProfileChangePasswordViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
  }

  @Override
  public ProfileChangePasswordViewModel get() {
    // The instance is created before any injection, so its constructor cannot rely on the
    // repositories; they are set only by the calls below.
    ProfileChangePasswordViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Runs after every base-class injection. The subclass field is filled from its own provider
    // instead of reusing the LoginRepository already passed to the base class.
    ProfileChangePasswordViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider2.get());
    return instance;
  }

  public static ProfileChangePasswordViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2) {
    // Static entry point that only forwards to the constructor, keeping the same parameter order.
    return new ProfileChangePasswordViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, loginRepositoryProvider2);
  }

  public static ProfileChangePasswordViewModel newInstance() {
    return new ProfileChangePasswordViewModel();
  }
}
