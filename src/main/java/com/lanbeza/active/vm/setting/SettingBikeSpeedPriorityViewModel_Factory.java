/*
 * Builds fully injected SettingBikeSpeedPriorityViewModel objects under Dagger's Factory contract.
 * get() creates a fresh object through newInstance, which calls the no-argument constructor. It
 * then sets nine repositories through the static setters of the BaseViewModel, SyncBLEViewModel
 * and SettingBikeSpeedPriorityViewModel members injectors, in that order. The providers are held
 * from construction and read only inside get(), so each call takes one value from every provider.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.base.SyncBLEViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingBikeSpeedPriorityViewModel_Factory implements Factory<SettingBikeSpeedPriorityViewModel> {
  /**
   * This is one of three fields of type Provider<BleRepository>. This one goes to the
   * BaseViewModel setter, while syncBleRepositoryProvider and modelBleRepositoryProvider go to the
   * SyncBLEViewModel setter and to the view model's own setter.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<BleRepository> syncBleRepositoryProvider;

  private final Provider<BleRepository> modelBleRepositoryProvider;

  /**
   * Stores the providers without calling any of them. The three BleRepository parameters are told
   * apart only by their position.
   */
  public SettingBikeSpeedPriorityViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> modelBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.syncBleRepositoryProvider = syncBleRepositoryProvider;
    this.modelBleRepositoryProvider = modelBleRepositoryProvider;
  }

  @Override
  public SettingBikeSpeedPriorityViewModel get() {
    // The view model is built with no arguments and every dependency is set afterwards as a field.
    // The object is therefore complete only when this method returns.
    SettingBikeSpeedPriorityViewModel instance = newInstance();
    // If any provider's get() throws here, the caller never receives the partly filled instance,
    // because it is returned only at the end.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    // Calls the MembersInjector's static setter instead of holding an injector instance, so both
    // classes write this field through the same code.
    SettingBikeSpeedPriorityViewModel_MembersInjector.injectBleRepository(instance, modelBleRepositoryProvider.get());
    // Each call returns a new object, because newInstance always calls the constructor and this
    // class caches nothing.
    return instance;
  }

  /**
   * Static builder that returns a new factory. It takes the same arguments in the same order as
   * the constructor.
   */
  public static SettingBikeSpeedPriorityViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> modelBleRepositoryProvider) {
    return new SettingBikeSpeedPriorityViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider, modelBleRepositoryProvider);
  }

  /**
   * Performs construction only and injects no field. The result has none of the repositories that
   * get() sets.
   */
  public static SettingBikeSpeedPriorityViewModel newInstance() {
    return new SettingBikeSpeedPriorityViewModel();
  }
}
