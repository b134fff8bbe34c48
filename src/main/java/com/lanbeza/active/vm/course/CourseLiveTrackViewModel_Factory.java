/*
 * Builds fully injected CourseLiveTrackViewModel instances on demand. get creates the view model
 * with its no-argument constructor and fills the seven repository fields handled by the base view
 * model's injector. It then fills the two fields the view model declares itself. The nine
 * providers are captured once and queried again on every get call.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get returns a new view model object; only the repositories it receives may be shared,
 * depending on how their providers are bound.
 */
public final class CourseLiveTrackViewModel_Factory implements Factory<CourseLiveTrackViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<LiveTrackRepository> liveTrackRepositoryProvider;

  /**
   * A second BleRepository provider, separate from bleRepositoryProvider. Its value goes to the
   * bleRepository field declared in CourseLiveTrackViewModel itself, not through
   * BaseViewModel_MembersInjector.
   */
  private final Provider<BleRepository> liveTrackBleRepositoryProvider;

  public CourseLiveTrackViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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

  @Override
  public CourseLiveTrackViewModel get() {
    // The constructor only sets nowDevLogState and nowActionItem. No repository exists yet, so it
    // must not touch injected fields; the calls that follow set those.
    CourseLiveTrackViewModel instance = newInstance();
    // Base-level fields are filled before the subclass's own, the same order used by
    // CourseLiveTrackViewModel_MembersInjector.injectMembers.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    CourseLiveTrackViewModel_MembersInjector.injectLiveTrackRepository(instance, liveTrackRepositoryProvider.get());
    // Each BleRepository value comes from its own get call, so the two fields can hold different
    // objects if the binding is unscoped.
    CourseLiveTrackViewModel_MembersInjector.injectBleRepository(instance, liveTrackBleRepositoryProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the nine providers in the same order.
   */
  public static CourseLiveTrackViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<LiveTrackRepository> liveTrackRepositoryProvider,
      Provider<BleRepository> liveTrackBleRepositoryProvider) {
    return new CourseLiveTrackViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, liveTrackRepositoryProvider, liveTrackBleRepositoryProvider);
  }

  /**
   * Returns a view model with no fields injected. A caller using this directly must inject it
   * before calling any method that reaches a repository, such as getDevLogState.
   */
  public static CourseLiveTrackViewModel newInstance() {
    return new CourseLiveTrackViewModel();
  }
}
