/*
 * Fills the injectable fields of an already constructed Profile3rdPartyViewModel from nine
 * providers held since construction. injectMembers first sets the seven fields inherited from the
 * base view model through BaseViewModel_MembersInjector. It then sets the two fields declared on
 * the subclass through this class's own static inject methods. Each provider's get is called once
 * per injectMembers call, in the order of the constructor parameters.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Profile3rdPartyViewModel_MembersInjector implements MembersInjector<Profile3rdPartyViewModel> {
  /**
   * The first seven providers feed the fields handled by BaseViewModel_MembersInjector, and their
   * order here matches the parameter order of the constructor and create.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * A second LoginRepository provider, separate from loginRepositoryProvider: that one fills the
   * base view model's field, and this one fills the subclass's own loginRepository field.
   */
  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  public Profile3rdPartyViewModel_MembersInjector(
      Provider<BleRepository> bleRepositoryProvider,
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
   * Static entry point that builds the injector. Argument positions matter because both
   * LoginRepository parameters share a type, so swapping them still compiles but fills the wrong
   * field.
   */
  public static MembersInjector<Profile3rdPartyViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    return new Profile3rdPartyViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, loginRepositoryProvider2, connect3rdPartyRepositoryProvider);
  }

  /**
   * Base fields are set before subclass fields. With two LoginRepository providers, the instance
   * may end up holding two separate repositories, one per field, depending on how those providers
   * are scoped.
   */
  @Override
  public void injectMembers(Profile3rdPartyViewModel instance) {
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Fills the subclass's own fields last, through the static helpers below.
    injectLoginRepository(instance, loginRepositoryProvider2.get());
    injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
  }

  /**
   * Assigns directly with no null check. It is static so other generated code can inject this
   * single field without an injector instance.
   */
  public static void injectLoginRepository(Profile3rdPartyViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  /**
   * Same pattern for the third-party connection repository field.
   */
  public static void injectConnect3rdPartyRepository(Profile3rdPartyViewModel instance,
      Connect3rdPartyRepository connect3rdPartyRepository) {
    instance.connect3rdPartyRepository = connect3rdPartyRepository;
  }
}
