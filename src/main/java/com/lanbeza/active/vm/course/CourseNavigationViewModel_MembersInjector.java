/*
 * Fills the repository fields of an already constructed CourseNavigationViewModel, using the same
 * nine providers and the same order as the factory. injectMembers walks from the base class down
 * to this class. Base fields go through BaseViewModel_MembersInjector, the middle BLE field
 * through SyncBLEViewModel_MembersInjector, and the own field through the static
 * injectBleRepository. That static helper is also called by the factory, so both paths write the
 * subclass field the same way. Every provider is resolved once per injectMembers call.
 */
package com.lanbeza.active.vm.course;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CourseNavigationViewModel_MembersInjector implements MembersInjector<CourseNavigationViewModel> {
  // This first BleRepository provider serves the BaseViewModel field. The two numbered ones below
  // serve the SyncBLEViewModel and subclass fields.
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<BleRepository> bleRepositoryProvider3;

  // Keeps the providers unresolved. Their get() runs only inside injectMembers.
  public CourseNavigationViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2, Provider<BleRepository> bleRepositoryProvider3) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.bleRepositoryProvider3 = bleRepositoryProvider3;
  }

  // Returns the injector as the MembersInjector interface. Its argument order must match the
  // constructor, since the three BleRepository providers share one type.
  public static MembersInjector<CourseNavigationViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2, Provider<BleRepository> bleRepositoryProvider3) {
    return new CourseNavigationViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, bleRepositoryProvider3);
  }

  // Overwrites whatever the fields held before, so calling it twice replaces each repository with
  // a fresh provider get() result.
  @Override
  public void injectMembers(CourseNavigationViewModel instance) {
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // The middle BLE field is set through the SyncBLEViewModel injector, between the base fields
    // and the subclass field.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    // Resolves the third BleRepository provider last and hands it to the static helper below.
    injectBleRepository(instance, bleRepositoryProvider3.get());
  }

  // Writes the package-visible field with no check, so a null argument is stored as is. Code in
  // this package can call it without building an injector.
  public static void injectBleRepository(CourseNavigationViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
