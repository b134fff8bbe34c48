/*
 * Fills the injected fields of a ResultViewModel that already exists, using ten stored providers.
 * injectMembers sets the seven base-class fields through BaseViewModel_MembersInjector, then the
 * three ResultViewModel fields through the static inject methods here. ResultViewModel_Factory
 * also calls those static methods directly. They hold no state and need no injector instance; the
 * instance only keeps the providers.
 */
package com.lanbeza.active.vm.result;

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

public final class ResultViewModel_MembersInjector implements MembersInjector<ResultViewModel> {
  /**
   * Only stored here; no provider is asked for a value until injectMembers runs.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<LiveTrackRepository> liveTrackRepositoryProvider;

  /**
   * Second NotificationRepository provider: notificationRepositoryProvider feeds the base-class
   * injection, this one feeds injectNotificationRepository below.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider2;

  /**
   * Second ActivityRepository provider, used only by injectActivityRepository below, after the
   * base-class ActivityRepository injection.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider2;

  /**
   * Parameters must come in the same order as in ResultViewModel_Factory; the paired
   * NotificationRepository and ActivityRepository types would let a swap compile unnoticed.
   */
  public ResultViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LiveTrackRepository> liveTrackRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.liveTrackRepositoryProvider = liveTrackRepositoryProvider;
    this.notificationRepositoryProvider2 = notificationRepositoryProvider2;
    this.activityRepositoryProvider2 = activityRepositoryProvider2;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; it behaves the same as calling
   * the constructor.
   */
  public static MembersInjector<ResultViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LiveTrackRepository> liveTrackRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    return new ResultViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, liveTrackRepositoryProvider, notificationRepositoryProvider2, activityRepositoryProvider2);
  }

  /**
   * Calls each provider's get() once per call, so injecting the same object a second time
   * overwrites the three fields set here with whatever the providers return then.
   */
  @Override
  public void injectMembers(ResultViewModel instance) {
    // Base-class fields go first, in the same order ResultViewModel_Factory.get() uses.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These unqualified calls resolve to the static methods of this class below, not to
    // BaseViewModel_MembersInjector's methods of the same names.
    injectLiveTrackRepository(instance, liveTrackRepositoryProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider2.get());
    injectActivityRepository(instance, activityRepositoryProvider2.get());
  }

  /**
   * Plain field store with no null check, so whatever the provider returned, null included, ends
   * up in the field.
   */
  public static void injectLiveTrackRepository(ResultViewModel instance,
      LiveTrackRepository liveTrackRepository) {
    instance.liveTrackRepository = liveTrackRepository;
  }

  /**
   * Sets instance.notificationRepository; injectMembers runs it after the base-class
   * NotificationRepository injection, so this is the value written last.
   */
  public static void injectNotificationRepository(ResultViewModel instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  /**
   * Same pattern for activityRepository, also run after the base-class ActivityRepository
   * injection.
   */
  public static void injectActivityRepository(ResultViewModel instance,
      ActivityRepository activityRepository) {
    instance.activityRepository = activityRepository;
  }
}
