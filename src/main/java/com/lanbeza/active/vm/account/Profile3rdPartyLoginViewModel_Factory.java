/*
 * Builds fully injected Profile3rdPartyLoginViewModel instances for Dagger. Each get() creates a
 * fresh view model through newInstance, then pushes one value from each of the ten stored
 * providers into it. Seven base-class repositories go through the base-class injector, and the
 * view model's own three fields go through the static setters of
 * Profile3rdPartyLoginViewModel_MembersInjector. No instance is cached, so every call returns a
 * new object. The provider list and injection order mirror the members injector, so a change to
 * the view model's fields has to be made in both classes.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Profile3rdPartyLoginViewModel_Factory implements Factory<Profile3rdPartyLoginViewModel> {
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
   * Second DeviceRepository provider, feeding only the view model's own deviceRepository field.
   * deviceRepositoryProvider feeds the base-class slot.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  public Profile3rdPartyLoginViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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
   * Construction and all ten injections finish before the return. If any provider throws, get()
   * aborts and no partly injected instance is handed out.
   */
  @Override
  public Profile3rdPartyLoginViewModel get() {
    // newInstance uses the empty @Inject constructor, so every dependency arrives afterwards by
    // field assignment rather than as a constructor argument.
    Profile3rdPartyLoginViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Reuses the members injector's static setters rather than writing the fields here, so the
    // subclass fields are assigned in one place.
    Profile3rdPartyLoginViewModel_MembersInjector.injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
    Profile3rdPartyLoginViewModel_MembersInjector.injectFirmwareUpdateRepository(instance, firmwareUpdateRepositoryProvider.get());
    // Runs after the base-class injections and sets the subclass's own device repository from its
    // dedicated provider.
    Profile3rdPartyLoginViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    return instance;
  }

  /**
   * Parameter order must match the constructor. The two DeviceRepository parameters share a type,
   * so swapping them compiles but sends each provider to the other field.
   */
  public static Profile3rdPartyLoginViewModel_Factory create(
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
    return new Profile3rdPartyLoginViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, connect3rdPartyRepositoryProvider, firmwareUpdateRepositoryProvider, deviceRepositoryProvider2);
  }

  /**
   * Static so the view model can be built without a factory instance. The returned object has null
   * repository fields until something injects them.
   */
  public static Profile3rdPartyLoginViewModel newInstance() {
    return new Profile3rdPartyLoginViewModel();
  }
}
