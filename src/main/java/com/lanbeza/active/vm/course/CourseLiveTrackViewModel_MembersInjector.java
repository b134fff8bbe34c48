/*
 * Injects the nine repository fields of an already constructed CourseLiveTrackViewModel.
 * injectMembers first fills the seven fields handled by BaseViewModel_MembersInjector, then the
 * two the view model declares, using the static helpers below. CourseLiveTrackViewModel_Factory
 * also calls those helpers. Providers are stored once and queried on each injection.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.LiveTrackRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseLiveTrackViewModel_MembersInjector implements MembersInjector<CourseLiveTrackViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<LiveTrackRepository> liveTrackRepositoryProvider;

  /**
   * Supplies CourseLiveTrackViewModel's own bleRepository field. It is kept apart from
   * bleRepositoryProvider, which feeds the base injector's setter.
   */
  private final Provider<BleRepository> liveTrackBleRepositoryProvider;

  /**
   * Stores the nine providers unchanged; a problem with any of them only shows when injectMembers
   * calls get.
   */
  public CourseLiveTrackViewModel_MembersInjector(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LiveTrackRepository> liveTrackRepositoryProvider,
      Provider<BleRepository> liveTrackBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.liveTrackRepositoryProvider = liveTrackRepositoryProvider;
    this.liveTrackBleRepositoryProvider = liveTrackBleRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CourseLiveTrackViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LiveTrackRepository> liveTrackRepositoryProvider,
      Provider<BleRepository> liveTrackBleRepositoryProvider) {
    return new CourseLiveTrackViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, liveTrackRepositoryProvider, liveTrackBleRepositoryProvider);
  }

  @Override
  public void injectMembers(CourseLiveTrackViewModel instance) {
    // Inherited fields are set before the subclass's own, the same order
    // CourseLiveTrackViewModel_Factory.get uses. A provider that throws stops the sequence midway
    // with the earlier fields already set.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These two calls resolve to this class's static helpers, not to the base injector's methods
    // of the same name. The second one sets the bleRepository field declared in the subclass.
    injectLiveTrackRepository(instance, liveTrackRepositoryProvider.get());
    injectBleRepository(instance, liveTrackBleRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares the view
   * model's package. The value is stored as given.
   */
  public static void injectLiveTrackRepository(CourseLiveTrackViewModel instance,
      LiveTrackRepository liveTrackRepository) {
    instance.liveTrackRepository = liveTrackRepository;
  }

  /**
   * Sets only the bleRepository field declared in CourseLiveTrackViewModel; the base-level BLE
   * setter is called separately from injectMembers.
   */
  public static void injectBleRepository(CourseLiveTrackViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
