/*
 * Builds a fully wired SettingBikeDataPageViewModel each time Dagger asks for one. The eight
 * providers given to the constructor or to create are kept in fields. Each get call first makes a
 * bare instance through newInstance, then takes one value from every provider and writes it into
 * that instance. The seven base-class repositories go in first and the class's own bleRepository
 * goes in last. There are two BleRepository providers because the base class and the subclass each
 * have a BleRepository slot, and each slot is filled from its own provider.
 */
package com.lanbeza.active.vm.setting;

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
 * Holds only providers and never a view model, so one factory can produce any number of instances,
 * and each get returns a new object.
 */
public final class SettingBikeDataPageViewModel_Factory implements Factory<SettingBikeDataPageViewModel> {
  /**
   * Supplies the BleRepository for the base-class field. bleRepositoryProvider2 supplies the
   * subclass field, and whether the two hand out the same object depends on how each is bound.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * Stores the providers without calling them, so no repository is created until get runs. Order
   * matters here: both BleRepository parameters have the same type, so swapping them still
   * compiles but fills each field from the other provider.
   */
  public SettingBikeDataPageViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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
   * Construction happens before injection, so the view model's constructor never sees any
   * repository. A provider's get may create its repository here, and if it throws, the half-built
   * instance is never returned.
   */
  @Override
  public SettingBikeDataPageViewModel get() {
    SettingBikeDataPageViewModel instance = newInstance();
    // Every provider is queried exactly once per get call, in the order written, with all
    // base-class fields set before the subclass field.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Filled last, through this class's own members injector, into the subclass's bleRepository
    // field rather than the base-class one.
    SettingBikeDataPageViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    return instance;
  }

  /**
   * Does the same as calling the constructor, with the parameters in the identical order.
   */
  public static SettingBikeDataPageViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new SettingBikeDataPageViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2);
  }

  /**
   * Returns an instance whose injected fields are all still null; anyone who uses this instead of
   * get must inject the fields themselves.
   */
  public static SettingBikeDataPageViewModel newInstance() {
    return new SettingBikeDataPageViewModel();
  }
}
