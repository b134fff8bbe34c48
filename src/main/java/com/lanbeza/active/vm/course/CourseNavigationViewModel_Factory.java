/*
 * Builds a ready CourseNavigationViewModel for dependency injection. Each get() call creates the
 * view model with its no-argument constructor and then sets its fields from nine repository
 * providers. The seven base fields are set first, then the SyncBLEViewModel BLE field, and last
 * the view model's own bleRepository. The BleRepository type comes from three separate providers,
 * one for each of those three BLE fields, so each field can be wired on its own. Every provider is
 * resolved once per get() call, and nothing is resolved when the factory is built.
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

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CourseNavigationViewModel_Factory implements Factory<CourseNavigationViewModel> {
  // Supplies the BaseViewModel BLE field. bleRepositoryProvider2 supplies the SyncBLEViewModel
  // field and bleRepositoryProvider3 supplies this class's own field.
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<BleRepository> bleRepositoryProvider3;

  // Only stores the providers without calling get(), so no repository is resolved until get()
  // runs.
  public CourseNavigationViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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

  @Override
  public CourseNavigationViewModel get() {
    // The constructor takes no dependencies, so every repository is set by field writes after
    // construction. The constructor body cannot use any of them.
    CourseNavigationViewModel instance = newInstance();
    // Fields are written from the base class down to the subclass, one provider get() per field.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // The second BleRepository provider goes to the SyncBLEViewModel level, kept apart from the
    // base-level one above.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    // Runs last and sets the subclass field through the static helper of the members injector,
    // which writes instance.bleRepository directly.
    CourseNavigationViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider3.get());
    return instance;
  }

  // The parameter order must match the constructor exactly, because the three BleRepository
  // providers share one type and a swap would still compile.
  public static CourseNavigationViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2, Provider<BleRepository> bleRepositoryProvider3) {
    return new CourseNavigationViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, bleRepositoryProvider3);
  }

  // Returns a bare instance with none of the repository fields from this factory set. Only get()
  // fills them.
  public static CourseNavigationViewModel newInstance() {
    return new CourseNavigationViewModel();
  }
}
