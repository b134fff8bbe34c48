/*
 * Builds a Profile3rdPartyViewModel by running its no-argument constructor and then filling nine
 * dependencies from stored providers. The first seven go through BaseViewModel_MembersInjector.
 * The last two set the subclass's own loginRepository and connect3rdPartyRepository through
 * Profile3rdPartyViewModel_MembersInjector. The constructor and create take the providers in the
 * same order, and get constructs before it injects.
 */
package com.lanbeza.active.vm.profile;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Profile3rdPartyViewModel_Factory implements Factory<Profile3rdPartyViewModel> {
  /**
   * These seven providers feed only the base class fields, in the same order as in
   * NotificationViewModel_Factory.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * This provider is separate from loginRepositoryProvider: that one feeds the base class, and
   * this one feeds the subclass's own field. The two get calls share an object only if the binding
   * is scoped.
   */
  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  /**
   * LoginRepository appears twice in the parameter list. Swapping the two still compiles but sends
   * the base value to the subclass field and the subclass value to the base.
   */
  public Profile3rdPartyViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
    this.connect3rdPartyRepositoryProvider = connect3rdPartyRepositoryProvider;
  }

  /**
   * Each call yields a new instance. The repositories are set only after construction, so the view
   * model's getters that read connect3rdPartyRepository would throw NullPointerException if they
   * were used before this method finishes.
   */
  @Override
  public Profile3rdPartyViewModel get() {
    Profile3rdPartyViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // The subclass fields come last, after every base field.
    Profile3rdPartyViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider2.get());
    Profile3rdPartyViewModel_MembersInjector.injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
    return instance;
  }

  /**
   * A static entry point using the constructor's argument order.
   */
  public static Profile3rdPartyViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    return new Profile3rdPartyViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, loginRepositoryProvider2, connect3rdPartyRepositoryProvider);
  }

  /**
   * Returns a bare instance in which the subclass's loginRepository and connect3rdPartyRepository
   * are still null; only get produces a usable view model.
   */
  public static Profile3rdPartyViewModel newInstance() {
    return new Profile3rdPartyViewModel();
  }
}
