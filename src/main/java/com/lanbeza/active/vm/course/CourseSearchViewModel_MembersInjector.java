/*
 * Sets the dependencies of a CourseSearchViewModel that has already been constructed.
 * injectMembers takes one value from each of nine providers and assigns them in a fixed order.
 * Seven go through BaseViewModel_MembersInjector into base-class fields, then placeRepository and
 * searchHistoryRepository go into fields declared on CourseSearchViewModel.
 * CourseSearchViewModel_Factory also calls the two static inject methods directly, so changing
 * their signatures affects both paths.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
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

public final class CourseSearchViewModel_MembersInjector implements MembersInjector<CourseSearchViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  /**
   * Supplies the history field declared in BaseViewModel.
   */
  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  /**
   * Supplies the history field declared on CourseSearchViewModel; it is kept apart from
   * searchHistoryRepositoryProvider because the two fields are distinct even though their types
   * match.
   */
  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2;

  /**
   * Parameters are positional, and two of them share SearchHistoryRepository, so swapping them
   * would compile but fill the wrong field.
   */
  public CourseSearchViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.searchHistoryRepositoryProvider2 = searchHistoryRepositoryProvider2;
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<CourseSearchViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2) {
    return new CourseSearchViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, placeRepositoryProvider, searchHistoryRepositoryProvider2);
  }

  @Override
  public void injectMembers(CourseSearchViewModel instance) {
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // CourseSearchViewModel's methods read these two fields, not the base-class ones, so
    // addNewSearchHistory, loadSearchHistoryListLive and the place search use the values set here.
    injectPlaceRepository(instance, placeRepositoryProvider.get());
    injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider2.get());
  }

  /**
   * Assigns the field directly, which works because placeRepository is package-private and this
   * class shares its package; making the field private would break this line.
   */
  public static void injectPlaceRepository(CourseSearchViewModel instance,
      PlaceRepository placeRepository) {
    instance.placeRepository = placeRepository;
  }

  /**
   * Overwrites whatever the field held; if the argument is null, addNewSearchHistory with
   * non-empty text and loadSearchHistoryListLive throw when they dereference it.
   */
  public static void injectSearchHistoryRepository(CourseSearchViewModel instance,
      SearchHistoryRepository searchHistoryRepository) {
    instance.searchHistoryRepository = searchHistoryRepository;
  }
}
