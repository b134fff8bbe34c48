/*
 * Fills the repository fields of an already constructed CourseMarkPositionViewModel from nine
 * stored providers. injectMembers follows the same sequence as
 * CourseMarkPositionViewModel_Factory.get(): base-class fields via BaseViewModel_MembersInjector,
 * then SyncBLEViewModel_MembersInjector, then this class's own placeRepository. The static
 * injectPlaceRepository is also called by the factory, so the only assignment of that field lives
 * here.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseMarkPositionViewModel_MembersInjector implements MembersInjector<CourseMarkPositionViewModel> {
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
   * Provider order mirrors the factory. The first and eighth are both Provider<BleRepository>, so
   * swapping them compiles silently.
   */
  public CourseMarkPositionViewModel_MembersInjector(
      Provider<BleRepository> bleRepositoryProvider,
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

  /**
   * Returns the interface type, so callers see only injectMembers. The providers are stored, not
   * queried, until injection runs.
   */
  public static MembersInjector<CourseMarkPositionViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    return new CourseMarkPositionViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider, placeRepositoryProvider);
  }

  /**
   * Each call queries every provider once and overwrites the fields. Calling it twice on one
   * instance may replace repositories with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(CourseMarkPositionViewModel instance) {
    // Base-class fields go first, matching the factory's order so both paths leave the instance in
    // the same state.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Gets its own BleRepository from syncBleRepositoryProvider, which is distinct from the one
    // passed to the base injector at the top.
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    // The class's own field is filled last, after all inherited ones.
    injectPlaceRepository(instance, placeRepositoryProvider.get());
  }

  /**
   * Plain field write with no null check, so a null placeRepository is stored as given. The field
   * must be at least package-visible for this assignment to compile.
   */
  public static void injectPlaceRepository(CourseMarkPositionViewModel instance,
      PlaceRepository placeRepository) {
    instance.placeRepository = placeRepository;
  }
}
