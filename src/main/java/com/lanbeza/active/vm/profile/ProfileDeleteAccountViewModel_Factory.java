/*
 * Builds a ProfileDeleteAccountViewModel with its no-argument constructor and fills fourteen
 * fields from fourteen providers. The first seven providers go through
 * BaseViewModel_MembersInjector into the base-class fields. The last seven go through
 * ProfileDeleteAccountViewModel_MembersInjector into the repository fields the subclass declares
 * itself, which are the ones its methods read. Both groups cover the same seven repository types,
 * so each type is requested twice per get(), once for each copy of the field.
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

public final class ProfileDeleteAccountViewModel_Factory implements Factory<ProfileDeleteAccountViewModel> {
  /**
   * The first seven providers feed the base-class fields. They are declared in the same order as
   * the base injections in get().
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Start of the second group. From here down, providers feed only the subclass fields, in the
   * order the subclass injector calls run in get().
   */
  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<ActivityRepository> activityRepositoryProvider2;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<NotificationRepository> notificationRepositoryProvider2;

  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * All fourteen parameters are stored by position, and each type appears twice. Swapping a pair
   * of same-typed arguments therefore compiles and silently sends a repository to the other
   * class's field.
   */
  public ProfileDeleteAccountViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<NotificationRepository> notificationRepositoryProvider2,
      Provider<BleRepository> bleRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
    this.activityRepositoryProvider2 = activityRepositoryProvider2;
    this.searchHistoryRepositoryProvider2 = searchHistoryRepositoryProvider2;
    this.fileIdHistoryRepositoryProvider2 = fileIdHistoryRepositoryProvider2;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
    this.notificationRepositoryProvider2 = notificationRepositoryProvider2;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
  }

  @Override
  public ProfileDeleteAccountViewModel get() {
    // The view model exists before any field is set, so its constructor cannot use the
    // repositories. It is returned only after all fourteen injections.
    ProfileDeleteAccountViewModel instance = newInstance();
    // Base-class injections run first. Each draws its own value from its provider, so whether it
    // matches the subclass copy below depends on that provider's binding.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Subclass fields are set after the base ones. AfterLogoutClearData, checkPassword and
    // disconnectCurrentDevice read these fields, so dropping a call here leaves the field null
    // when those methods run.
    ProfileDeleteAccountViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider2.get());
    ProfileDeleteAccountViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider2.get());
    ProfileDeleteAccountViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider2.get());
    ProfileDeleteAccountViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider2.get());
    ProfileDeleteAccountViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    ProfileDeleteAccountViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider2.get());
    // bleRepository is the last field set; disconnectCurrentDevice needs it together with
    // deviceRepository.
    ProfileDeleteAccountViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    return instance;
  }

  /**
   * Static entry point that forwards the fourteen providers unchanged, in the same order, to the
   * constructor.
   */
  public static ProfileDeleteAccountViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<NotificationRepository> notificationRepositoryProvider2,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new ProfileDeleteAccountViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, loginRepositoryProvider2, activityRepositoryProvider2, searchHistoryRepositoryProvider2, fileIdHistoryRepositoryProvider2, deviceRepositoryProvider2, notificationRepositoryProvider2, bleRepositoryProvider2);
  }

  /**
   * Plain constructor call with no injection. A view model created here has every repository field
   * unset until an injector fills it.
   */
  public static ProfileDeleteAccountViewModel newInstance() {
    return new ProfileDeleteAccountViewModel();
  }
}
