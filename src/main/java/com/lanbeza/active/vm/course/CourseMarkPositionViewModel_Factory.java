/*
 * Builds a CourseMarkPositionViewModel and fills its repository fields from nine providers held by
 * the factory. get() first constructs the view model through newInstance(). It then writes the
 * base-class fields through BaseViewModel_MembersInjector, the second BleRepository through
 * SyncBLEViewModel_MembersInjector, and the place repository through
 * CourseMarkPositionViewModel_MembersInjector, in that order. The constructor and create() only
 * store providers. Nothing is fetched until get() runs, and each get() yields a new view model.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.base.SyncBLEViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseMarkPositionViewModel_Factory implements Factory<CourseMarkPositionViewModel> {
  /**
   * Feeds the BaseViewModel bleRepository field. It has the same type as
   * syncBleRepositoryProvider, so the two are told apart only by their position among the
   * constructor arguments.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<BleRepository> syncBleRepositoryProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  /**
   * Arguments are positional, and the first and eighth share the type Provider<BleRepository>.
   * Swapping them still compiles but hands each injector the other's provider.
   */
  public CourseMarkPositionViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.syncBleRepositoryProvider = syncBleRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  @Override
  public CourseMarkPositionViewModel get() {
    // Fields are filled only after construction, so the constructor itself runs before any
    // repository is assigned.
    CourseMarkPositionViewModel instance = newInstance();
    // Injections run base class first, then SyncBLE, then this class. This is the same sequence as
    // injectMembers in CourseMarkPositionViewModel_MembersInjector, so a new dependency has to be
    // added in both places.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Uses the separate syncBleRepositoryProvider. Each provider's get() is called exactly once
    // per view model.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    CourseMarkPositionViewModel_MembersInjector.injectPlaceRepository(instance, placeRepositoryProvider.get());
    return instance;
  }

  public static CourseMarkPositionViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    return new CourseMarkPositionViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider, placeRepositoryProvider);
  }

  /**
   * Static, so the constructor call can be made without a factory instance. It performs no
   * injection.
   */
  public static CourseMarkPositionViewModel newInstance() {
    return new CourseMarkPositionViewModel();
  }
}
