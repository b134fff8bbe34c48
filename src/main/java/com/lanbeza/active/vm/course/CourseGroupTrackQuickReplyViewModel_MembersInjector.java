/*
 * Fills the repository fields of an already built CourseGroupTrackQuickReplyViewModel. It is given
 * eight providers. injectMembers takes one value from each, passes seven to
 * BaseViewModel_MembersInjector and writes the eighth into the view model's own bleRepository
 * through injectBleRepository. CourseGroupTrackQuickReplyViewModel_Factory calls that same static
 * helper after creating an instance, so both routes set the field the send method relies on.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Has no state beyond the providers, so one injector can serve many instances. Each injectMembers
 * call asks the providers afresh.
 */
public final class CourseGroupTrackQuickReplyViewModel_MembersInjector implements MembersInjector<CourseGroupTrackQuickReplyViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Source for the subclass's own bleRepository, the field the quick-reply send reads. It is kept
   * apart from the provider for the base-class field of the same type.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  public CourseGroupTrackQuickReplyViewModel_MembersInjector(
      Provider<BleRepository> bleRepositoryProvider,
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

  /**
   * Returns the interface type. The eight providers are positional and must keep the factory's
   * order, since the two BleRepository parameters cannot be told apart by type.
   */
  public static MembersInjector<CourseGroupTrackQuickReplyViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new CourseGroupTrackQuickReplyViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2);
  }

  @Override
  public void injectMembers(CourseGroupTrackQuickReplyViewModel instance) {
    // Base-class fields are written before the subclass field, matching the factory, so a later
    // injection leaves the same state as construction through the factory.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Resolves to this class's static helper, so the value goes to the field declared on
    // CourseGroupTrackQuickReplyViewModel rather than through the base-class injector.
    injectBleRepository(instance, bleRepositoryProvider2.get());
  }

  /**
   * Assigns the package-visible field directly, so that field must stay non-private. A null
   * argument is stored as is and later makes the send method return false.
   */
  public static void injectBleRepository(CourseGroupTrackQuickReplyViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
