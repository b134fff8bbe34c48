/*
 * Builds CourseSearchViewModel instances for the injection framework. get() calls the no-argument
 * constructor and then sets nine dependencies, taking each one from its Provider on every call.
 * The first seven go into BaseViewModel fields through BaseViewModel_MembersInjector. The last two
 * go into this class's own placeRepository and searchHistoryRepository fields through
 * CourseSearchViewModel_MembersInjector. create and the constructor only store providers, so no
 * dependency is resolved until get() runs.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseSearchViewModel_Factory implements Factory<CourseSearchViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  /**
   * Supplies the SearchHistoryRepository field declared in BaseViewModel.
   */
  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  /**
   * Supplies the separate searchHistoryRepository field declared in CourseSearchViewModel; whether
   * it yields the same object as searchHistoryRepositoryProvider depends on how that type is
   * bound.
   */
  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2;

  /**
   * Parameters are positional, and two of them share the SearchHistoryRepository type, so swapping
   * them would still compile but would fill the wrong field.
   */
  public CourseSearchViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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

  @Override
  public CourseSearchViewModel get() {
    // Injection happens only after construction, so the constructor always sees null repositories;
    // the base-class fields are set before the subclass's own fields.
    CourseSearchViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These two calls target fields declared in CourseSearchViewModel itself, and those fields are
    // the ones its methods read when they use placeRepository and searchHistoryRepository.
    CourseSearchViewModel_MembersInjector.injectPlaceRepository(instance, placeRepositoryProvider.get());
    CourseSearchViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider2.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers; nothing is fetched until get() is called.
   */
  public static CourseSearchViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider2) {
    return new CourseSearchViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, placeRepositoryProvider, searchHistoryRepositoryProvider2);
  }

  /**
   * Construction alone, with no injection: every repository field stays null, so a method that
   * uses one, such as addNewSearchHistory with non-empty text, throws NullPointerException.
   */
  public static CourseSearchViewModel newInstance() {
    return new CourseSearchViewModel();
  }
}
