/*
 * Builds a ResultViewModel for the dependency graph: it holds ten providers and, on each get(),
 * makes the view model through its no-argument constructor and then fills it field by field. The
 * first seven providers feed the BaseViewModel fields through BaseViewModel_MembersInjector. The
 * last three feed ResultViewModel's own fields through ResultViewModel_MembersInjector. create and
 * the public constructor only store the providers, and newInstance is the one place in this file
 * where the view model is constructed.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultViewModel_Factory implements Factory<ResultViewModel> {
  /**
   * Providers are only stored here, not asked for values, so building the factory creates no
   * repository; each one is resolved inside get().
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
   * A second NotificationRepository provider, kept apart from notificationRepositoryProvider: the
   * first feeds the base-class injection, this one feeds ResultViewModel's own
   * notificationRepository.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider2;

  /**
   * Like notificationRepositoryProvider2, a second ActivityRepository provider, used only for
   * ResultViewModel's own activityRepository.
   */
  private final Provider<ActivityRepository> activityRepositoryProvider2;

  /**
   * Argument order matters because the two NotificationRepository and two ActivityRepository
   * parameters share types, so swapping either pair still compiles but sends each provider to the
   * other field.
   */
  public ResultViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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
   * Each call makes a new ResultViewModel and asks every provider once; whether the repositories
   * are new or shared depends on those providers.
   */
  @Override
  public ResultViewModel get() {
    // The constructor runs before any of the injections below, so ResultViewModel's constructor
    // sees every injected field still unset.
    ResultViewModel instance = newInstance();
    // Base-class fields are filled first, then ResultViewModel's own; this matches injectMembers
    // in ResultViewModel_MembersInjector, so keep the two in step.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // From here on the values are written straight into ResultViewModel's fields, fed by the last
    // three providers.
    ResultViewModel_MembersInjector.injectLiveTrackRepository(instance, liveTrackRepositoryProvider.get());
    ResultViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider2.get());
    ResultViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider2.get());
    return instance;
  }

  /**
   * Static route to the constructor; it adds no checks and passes the ten providers through in the
   * same order.
   */
  public static ResultViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LiveTrackRepository> liveTrackRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider2,
      Provider<ActivityRepository> activityRepositoryProvider2) {
    return new ResultViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, liveTrackRepositoryProvider, notificationRepositoryProvider2, activityRepositoryProvider2);
  }

  /**
   * Only runs the no-argument constructor, so the returned object has no injected fields until
   * get() or a MembersInjector fills them.
   */
  public static ResultViewModel newInstance() {
    return new ResultViewModel();
  }
}
