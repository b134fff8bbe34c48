/*
 * Sets the injectable fields of an existing ProfileAboutMeViewModel without constructing it.
 * injectMembers walks the class hierarchy from the top: seven base view model fields through
 * BaseViewModel_MembersInjector, then the SyncBLEViewModel repository field, then the class's own
 * loginRepository. ProfileAboutMeViewModel_Factory performs the same steps after construction and
 * reuses injectLoginRepository from here.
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

public final class ProfileAboutMeViewModel_MembersInjector implements MembersInjector<ProfileAboutMeViewModel> {
  /**
   * Feeds BaseViewModel's BleRepository field, while bleRepositoryProvider2 below feeds the
   * SyncBLEViewModel one.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * Feeds BaseViewModel's LoginRepository field, while loginRepositoryProvider2 feeds the subclass
   * field.
   */
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<LoginRepository> loginRepositoryProvider2;

  /**
   * Holds the providers only; no get is called until injectMembers.
   */
  public ProfileAboutMeViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
  }

  /**
   * Static creator. Because two pairs of parameters share a type, argument order alone decides
   * which field each provider fills.
   */
  public static MembersInjector<ProfileAboutMeViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2) {
    return new ProfileAboutMeViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, loginRepositoryProvider2);
  }

  /**
   * Calls every provider's get once per invocation, so calling it twice on one instance replaces
   * each field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(ProfileAboutMeViewModel instance) {
    // The first seven calls go through the base class injector's static setters, one field each.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // SyncBLEViewModel's field is set after the base fields and before the subclass field.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    injectLoginRepository(instance, loginRepositoryProvider2.get());
  }

  /**
   * Static so ProfileAboutMeViewModel_Factory can call it directly. It writes the field with no
   * null check, replacing any earlier value.
   */
  public static void injectLoginRepository(ProfileAboutMeViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
