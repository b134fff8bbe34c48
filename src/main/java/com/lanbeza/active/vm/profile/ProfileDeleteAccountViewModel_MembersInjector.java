/*
 * Fills the dependency fields of a ProfileDeleteAccountViewModel that already exists, by
 * implementing Dagger's MembersInjector. The fourteen providers are stored once by the
 * constructor. Each injectMembers call asks every provider for a value and assigns it. Base-class
 * fields go first, through BaseViewModel_MembersInjector, and then the fields declared on
 * ProfileDeleteAccountViewModel itself go through the static inject methods below. Those static
 * methods can also be called on their own to set a single field.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDeleteAccountViewModel_MembersInjector implements MembersInjector<ProfileDeleteAccountViewModel> {
  /**
   * Providers without a suffix feed the base-class inject calls, and those ending in 2 feed this
   * class's own static inject methods, so each repository type is requested twice per injection.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<ActivityRepository> activityRepositoryProvider2;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<NotificationRepository> notificationRepositoryProvider2;

  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * The parameters are positional and each repository type appears twice, so a swap between two
   * providers of the same type still compiles but sends each value to the other set of fields.
   */
  public ProfileDeleteAccountViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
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

  /**
   * Only forwards its arguments, in the same order, to the constructor and checks nothing, so a
   * null provider fails with a NullPointerException only when injectMembers calls get on it.
   */
  public static MembersInjector<ProfileDeleteAccountViewModel> create(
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
    return new ProfileDeleteAccountViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, loginRepositoryProvider2, activityRepositoryProvider2, searchHistoryRepositoryProvider2, fileIdHistoryRepositoryProvider2, deviceRepositoryProvider2, notificationRepositoryProvider2, bleRepositoryProvider2);
  }

  @Override
  public void injectMembers(ProfileDeleteAccountViewModel instance) {
    // Base-class fields are written before the subclass ones, so everything inherited is already
    // in place by the time the fields declared on ProfileDeleteAccountViewModel are set.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These calls write the fields declared on the subclass. Each makes its own get call, so
    // whether it receives the same object as the matching base-class call above depends on how
    // that provider is scoped.
    injectLoginRepository(instance, loginRepositoryProvider2.get());
    injectActivityRepository(instance, activityRepositoryProvider2.get());
    injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider2.get());
    injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider2.get());
    injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    injectNotificationRepository(instance, notificationRepositoryProvider2.get());
    injectBleRepository(instance, bleRepositoryProvider2.get());
  }

  /**
   * The direct assignment compiles only because the field is not private and this class shares the
   * view model's package; there is no null check, so passing null leaves the field null.
   */
  public static void injectLoginRepository(ProfileDeleteAccountViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectActivityRepository(ProfileDeleteAccountViewModel instance,
      ActivityRepository activityRepository) {
    instance.activityRepository = activityRepository;
  }

  public static void injectSearchHistoryRepository(ProfileDeleteAccountViewModel instance,
      SearchHistoryRepository searchHistoryRepository) {
    instance.searchHistoryRepository = searchHistoryRepository;
  }

  public static void injectFileIdHistoryRepository(ProfileDeleteAccountViewModel instance,
      FileIdHistoryRepository fileIdHistoryRepository) {
    instance.fileIdHistoryRepository = fileIdHistoryRepository;
  }

  public static void injectDeviceRepository(ProfileDeleteAccountViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectNotificationRepository(ProfileDeleteAccountViewModel instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  /**
   * Like the other setters it simply overwrites the field, so calling it after injectMembers
   * replaces the instance the provider supplied.
   */
  public static void injectBleRepository(ProfileDeleteAccountViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
