/*
 * Fills in the repository fields of a SettingBikeSettingViewModel that already exists, under
 * Dagger's MembersInjector contract. The nine providers are stored when the injector is built,
 * either directly or through create, and nothing reads them until injectMembers receives an
 * instance. That method hands values to the BaseViewModel setters first, then to the
 * SyncBLEViewModel setter, and last to this class's own static injectBleRepository. Each call to
 * injectMembers calls get() once on every provider.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingBikeSettingViewModel_MembersInjector implements MembersInjector<SettingBikeSettingViewModel> {
  /**
   * This is one of three fields of type Provider<BleRepository>. This one feeds the BaseViewModel
   * setter, so the three can be bound to separate sources.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Supplies the value for the SyncBLEViewModel injector's bleRepository setter.
   */
  private final Provider<BleRepository> syncBleRepositoryProvider;

  /**
   * Supplies the value for this class's own injectBleRepository, which is the last assignment
   * injectMembers makes.
   */
  private final Provider<BleRepository> modelBleRepositoryProvider;

  public SettingBikeSettingViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> modelBleRepositoryProvider) {
    // Only stores the providers and calls none of them. Three parameters share the type
    // Provider<BleRepository> and are told apart only by position, so swapping them still compiles
    // but sends a repository to a different setter.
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

  /**
   * Static entry point that returns a new injector. It takes the same arguments in the same order
   * as the constructor.
   */
  public static MembersInjector<SettingBikeSettingViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> modelBleRepositoryProvider) {
    return new SettingBikeSettingViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider, modelBleRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingBikeSettingViewModel instance) {
    // Assignments run from the BaseViewModel setters down to this class's setter. If a provider's
    // get() throws, the fields after it stay unset on the instance.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    // Uses the static setter below with the value from the model-level provider.
    injectBleRepository(instance, modelBleRepositoryProvider.get());
  }

  /**
   * Static, so it needs no injector instance. It writes instance.bleRepository directly, so that
   * field must be visible from this package.
   */
  public static void injectBleRepository(SettingBikeSettingViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
