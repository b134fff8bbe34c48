/*
 * Builds CourseGroupTrackQuickReplyViewModel objects for Dagger. Eight providers are stored at
 * construction. Each get() makes a bare instance through newInstance, fills seven base-class
 * repository fields through BaseViewModel_MembersInjector, then sets the view model's own
 * bleRepository from the eighth provider. That last field is the one the send method reads. A view
 * model built with the constructor alone, skipping this factory, would have no repository to send
 * through, and that method would return false.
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
 * Holds providers, not repositories, so nothing is created until get() and each call asks every
 * provider again.
 */
public final class CourseGroupTrackQuickReplyViewModel_Factory implements Factory<CourseGroupTrackQuickReplyViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Supplies only the subclass's bleRepository. It is separate from the first BleRepository
   * provider, which feeds the base-class injector.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * Stores the eight references as given; no provider is called here.
   */
  public CourseGroupTrackQuickReplyViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
  }

  @Override
  public CourseGroupTrackQuickReplyViewModel get() {
    // The constructor runs before any field is injected, so inside it only the quickReplies
    // initializer has run.
    CourseGroupTrackQuickReplyViewModel instance = newInstance();
    // Base-class fields come first, then the subclass's one, the same order injectMembers uses, so
    // both paths end with the same field values.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Writes the field the send method reads. A null from this provider would make every send
    // return false.
    CourseGroupTrackQuickReplyViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    return instance;
  }

  /**
   * Same positional order as the constructor. The two BleRepository parameters share a type, so
   * swapping them compiles but sends each value to the other field.
   */
  public static CourseGroupTrackQuickReplyViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new CourseGroupTrackQuickReplyViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2);
  }

  /**
   * Runs only the no-argument constructor. It is separate from get() so an instance can be made
   * without providers.
   */
  public static CourseGroupTrackQuickReplyViewModel newInstance() {
    return new CourseGroupTrackQuickReplyViewModel();
  }
}
