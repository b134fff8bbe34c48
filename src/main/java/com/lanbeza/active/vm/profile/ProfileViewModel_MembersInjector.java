/*
 * Sets the repository fields of an already constructed ProfileViewModel from fourteen injected
 * providers. The first seven providers fill BaseViewModel's members through
 * BaseViewModel_MembersInjector, and the eighth fills SyncBLEViewModel's BLE member. The last six
 * are written straight into ProfileViewModel's own fields by the static inject methods declared
 * here. A single injectMembers call asks each provider for one value, base-class members first, so
 * it depends only on the providers handed to the constructor or to create.
 */
package com.lanbeza.active.vm.profile;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.base.SyncBLEViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no mutable state beyond the final providers, so one injector can inject any number of
 * ProfileViewModel instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  // Providers in this first group, through fileIdHistoryRepositoryProvider, supply the members
  // declared on BaseViewModel.
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  // Supplies the BLE repository member declared on SyncBLEViewModel, separate from the
  // BaseViewModel one above.
  private final Provider<BleRepository> bleRepositoryProvider2;

  // This group, through notificationRepositoryProvider2, supplies ProfileViewModel's own fields.
  // Whether a repository here is the same object as its base-class counterpart depends only on how
  // its binding is scoped.
  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<ActivityRepository> activityRepositoryProvider2;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<NotificationRepository> notificationRepositoryProvider2;

  // Arguments are matched by position, and several types appear twice, so swapping two providers
  // of the same type still compiles but wires the wrong member.
  public ProfileViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<NotificationRepository> notificationRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
    this.activityRepositoryProvider2 = activityRepositoryProvider2;
    this.searchHistoryRepositoryProvider2 = searchHistoryRepositoryProvider2;
    this.fileIdHistoryRepositoryProvider2 = fileIdHistoryRepositoryProvider2;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
    this.notificationRepositoryProvider2 = notificationRepositoryProvider2;
  }

  // Static entry point taking the same fourteen providers in the same order as the constructor.
  public static MembersInjector<ProfileViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<NotificationRepository> notificationRepositoryProvider2) {
    return new ProfileViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, loginRepositoryProvider2, activityRepositoryProvider2, searchHistoryRepositoryProvider2, fileIdHistoryRepositoryProvider2, deviceRepositoryProvider2, notificationRepositoryProvider2);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // Superclass members are set before subclass members, so ProfileViewModel's own fields are
    // written last.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // SyncBLEViewModel's BLE member is filled from the second BLE provider, not the one given to
    // BaseViewModel above.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    // These six calls follow a different order from the constructor parameters, with device and
    // notification last. Editing either list therefore needs care to keep each provider paired
    // with the right field.
    injectLoginRepository(instance, loginRepositoryProvider2.get());
    injectActivityRepository(instance, activityRepositoryProvider2.get());
    injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider2.get());
    injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider2.get());
    injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    injectNotificationRepository(instance, notificationRepositoryProvider2.get());
  }

  // Public and static so other injection code can set one field without building an injector. The
  // target field must be visible from this package, because it is assigned directly.
  public static void injectLoginRepository(ProfileViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectActivityRepository(ProfileViewModel instance,
      ActivityRepository activityRepository) {
    instance.activityRepository = activityRepository;
  }

  public static void injectSearchHistoryRepository(ProfileViewModel instance,
      SearchHistoryRepository searchHistoryRepository) {
    instance.searchHistoryRepository = searchHistoryRepository;
  }

  public static void injectFileIdHistoryRepository(ProfileViewModel instance,
      FileIdHistoryRepository fileIdHistoryRepository) {
    instance.fileIdHistoryRepository = fileIdHistoryRepository;
  }

  // Like the other setters, it stores the argument as given, so a null from a provider leaves the
  // field null.
  public static void injectDeviceRepository(ProfileViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectNotificationRepository(ProfileViewModel instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
