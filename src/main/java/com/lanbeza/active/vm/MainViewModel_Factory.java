/*
 * Builds MainViewModel instances on request from ten providers. Seven feed the repository fields
 * inherited from BaseViewModel, and three feed the fields MainViewModel declares itself. get()
 * constructs a bare instance, fills the base-class fields through BaseViewModel_MembersInjector,
 * then fills the subclass fields through MainViewModel_MembersInjector's static methods. The
 * constructor and create() take the providers in the same positional order.
 */
package com.lanbeza.active.vm;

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

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * A second BleRepository provider, separate from bleRepositoryProvider, that feeds
   * MainViewModel's own bleRepository field. The two fields may receive the same object or
   * different ones, depending on how each provider is scoped.
   */
  private final Provider<BleRepository> mainBleRepositoryProvider;

  /**
   * Likewise feeds MainViewModel's own deviceRepository field, which checkHasDeviceConnect reads
   * instead of any inherited one.
   */
  private final Provider<DeviceRepository> mainDeviceRepositoryProvider;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  public MainViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> mainBleRepositoryProvider,
      Provider<DeviceRepository> mainDeviceRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.mainBleRepositoryProvider = mainBleRepositoryProvider;
    this.mainDeviceRepositoryProvider = mainDeviceRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Injection happens only after construction, so the constructor cannot use any repository
    // field.
    MainViewModel instance = newInstance();
    // The base-class fields are filled first, then the subclass fields. Each step calls its
    // provider's get() afresh, so every view model costs ten provider lookups.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // checkHasDeviceConnect depends on these three assignments. Without them, its deviceRepository
    // field would stay null and the background thread would throw a NullPointerException at the
    // first repository call.
    MainViewModel_MembersInjector.injectBleRepository(instance, mainBleRepositoryProvider.get());
    MainViewModel_MembersInjector.injectDeviceRepository(instance, mainDeviceRepositoryProvider.get());
    MainViewModel_MembersInjector.injectPlaceRepository(instance, placeRepositoryProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> mainBleRepositoryProvider,
      Provider<DeviceRepository> mainDeviceRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    // Arguments are forwarded to the constructor by position, so they must follow its parameter
    // order.
    return new MainViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, mainBleRepositoryProvider, mainDeviceRepositoryProvider, placeRepositoryProvider);
  }

  /**
   * Returns an instance with no field injected, neither inherited nor its own.
   */
  public static MainViewModel newInstance() {
    return new MainViewModel();
  }
}
