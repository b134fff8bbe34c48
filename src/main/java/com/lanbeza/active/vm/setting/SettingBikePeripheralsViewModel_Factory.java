/*
 * Builds fully populated SettingBikePeripheralsViewModel objects for Dagger. The constructor
 * stores eight providers. get() makes an empty view model, pulls one value from each provider and
 * writes it into the instance. The first seven values go through BaseViewModel_MembersInjector and
 * the eighth through this view model's own injector, so base-class members are filled before the
 * subclass's own repository field. Nothing is cached: every get() call creates a new view model
 * and asks every provider again.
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

public final class SettingBikePeripheralsViewModel_Factory implements Factory<SettingBikePeripheralsViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * This is a second BleRepository provider, kept apart from bleRepositoryProvider. Its value goes
   * to the subclass's own bleRepository field, not the base-class member. Whether the two end up
   * as one object depends on how BleRepository is bound.
   */
  private final Provider<BleRepository> viewModelBleRepositoryProvider;

  /**
   * The first and last parameters share the type Provider<BleRepository>. Swapping them still
   * compiles but sends each repository to the other field, so keep this order in step with
   * create().
   */
  public SettingBikePeripheralsViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> viewModelBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.viewModelBleRepositoryProvider = viewModelBleRepositoryProvider;
  }

  @Override
  public SettingBikePeripheralsViewModel get() {
    // The constructor runs before any value below is assigned, so code in it cannot use the
    // injected repositories.
    SettingBikePeripheralsViewModel instance = newInstance();
    // If any provider throws here or below, get() fails and the half-filled instance is never
    // returned.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // This last step takes a separate get() from the second provider rather than reusing the value
    // passed at the first step.
    SettingBikePeripheralsViewModel_MembersInjector.injectBleRepository(instance, viewModelBleRepositoryProvider.get());
    return instance;
  }

  /**
   * Forwards its arguments unchanged and in the same order, so the same care about the two
   * BleRepository providers applies.
   */
  public static SettingBikePeripheralsViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> viewModelBleRepositoryProvider) {
    return new SettingBikePeripheralsViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, viewModelBleRepositoryProvider);
  }

  /**
   * Returns a view model with none of the eight members set. Callers using it directly must fill
   * them, as get() does.
   */
  public static SettingBikePeripheralsViewModel newInstance() {
    return new SettingBikePeripheralsViewModel();
  }
}
