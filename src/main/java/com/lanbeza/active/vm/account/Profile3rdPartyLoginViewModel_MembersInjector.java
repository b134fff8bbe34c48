/*
 * Injects all ten repository fields into an already constructed Profile3rdPartyLoginViewModel.
 * Building the injector through create or the constructor only stores providers. injectMembers
 * later draws one instance from each: the first seven go to the base-class injector, then this
 * class's static setters write the connect3rdParty, firmware-update and device repository fields.
 * Profile3rdPartyLoginViewModel_Factory calls the same static setters, so the field writes are
 * shared by the injector path and the factory path.
 */
package com.lanbeza.active.vm.account;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.repo.setting.FirmwareUpdateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Profile3rdPartyLoginViewModel_MembersInjector implements MembersInjector<Profile3rdPartyLoginViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  private final Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider;

  /**
   * Kept apart from deviceRepositoryProvider: this one fills the view model's own field, while the
   * other fills the base-class slot.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  public Profile3rdPartyLoginViewModel_MembersInjector(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider,
      Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.connect3rdPartyRepositoryProvider = connect3rdPartyRepositoryProvider;
    this.firmwareUpdateRepositoryProvider = firmwareUpdateRepositoryProvider;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
  }

  /**
   * Static equivalent of the constructor. Argument order has to follow the constructor's, since
   * the two DeviceRepository parameters would accept each other's provider without a compile
   * error.
   */
  public static MembersInjector<Profile3rdPartyLoginViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider,
      Provider<FirmwareUpdateRepository> firmwareUpdateRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider2) {
    return new Profile3rdPartyLoginViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, connect3rdPartyRepositoryProvider, firmwareUpdateRepositoryProvider, deviceRepositoryProvider2);
  }

  /**
   * Meant for an object constructed elsewhere. Calling it on an instance already built by the
   * factory reassigns every field with fresh provider results.
   */
  @Override
  public void injectMembers(Profile3rdPartyLoginViewModel instance) {
    // Base-class fields are filled first, then the three subclass fields, in the same order the
    // factory uses.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
    injectFirmwareUpdateRepository(instance, firmwareUpdateRepositoryProvider.get());
    // Uses the second DeviceRepository provider, so the subclass field can hold a different object
    // from the base-class slot set just above.
    injectDeviceRepository(instance, deviceRepositoryProvider2.get());
  }

  /**
   * Static setter with package access, shared with the factory. It assigns whatever it receives,
   * including null.
   */
  public static void injectConnect3rdPartyRepository(Profile3rdPartyLoginViewModel instance,
      Connect3rdPartyRepository connect3rdPartyRepository) {
    instance.connect3rdPartyRepository = connect3rdPartyRepository;
  }

  /**
   * Writes the subclass's deviceRepository, not the base-class one filled through
   * BaseViewModel_MembersInjector.
   */
  public static void injectDeviceRepository(Profile3rdPartyLoginViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectFirmwareUpdateRepository(Profile3rdPartyLoginViewModel instance,
      FirmwareUpdateRepository firmwareUpdateRepository) {
    instance.firmwareUpdateRepository = firmwareUpdateRepository;
  }
}
