/*
 * Builds ready-to-use CourseGroupTrackInfoViewModel objects for Dagger. The constructor, or the
 * static create, stores nine providers. Each get() call makes a bare instance through newInstance
 * and then fills its repository fields from those providers. Seven providers feed the fields set
 * through BaseViewModel_MembersInjector, and the last two feed the BleRepository and
 * DeviceRepository fields set through CourseGroupTrackInfoViewModel_MembersInjector. The provider
 * order here has to match the members injector's parameter order, because both take the same nine
 * providers in the same positions.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each get() asks them again. Whether two view models
 * share a repository depends on how each provider is bound.
 */
public final class CourseGroupTrackInfoViewModel_Factory implements Factory<CourseGroupTrackInfoViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Second BleRepository provider, kept apart from the first because it supplies the subclass's
   * own field rather than the one set through the base-class injector.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  /**
   * Only stores references. No provider is called until get(), so building the factory never
   * creates a repository.
   */
  public CourseGroupTrackInfoViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
  }

  @Override
  public CourseGroupTrackInfoViewModel get() {
    // Construction comes first and field injection afterwards, so none of the injected
    // repositories has been set yet while the constructor runs.
    CourseGroupTrackInfoViewModel instance = newInstance();
    // Base-class fields are set before the subclass's own two, the same order injectMembers uses.
    // A view model made here therefore ends in the same state as one injected later.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These two calls write the subclass's fields with values from the second pair of providers. A
    // repository from the first pair does not reach these fields.
    CourseGroupTrackInfoViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    CourseGroupTrackInfoViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    return instance;
  }

  /**
   * Static entry point with the same nine-provider order as the constructor. Swapping two
   * providers of the same type, such as the two BleRepository ones, would still compile but would
   * route each value to the other field.
   */
  public static CourseGroupTrackInfoViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2) {
    return new CourseGroupTrackInfoViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2, deviceRepositoryProvider2);
  }

  /**
   * Kept separate from get() so a bare instance can be made without any provider. It runs only the
   * no-argument constructor.
   */
  public static CourseGroupTrackInfoViewModel newInstance() {
    return new CourseGroupTrackInfoViewModel();
  }
}
