/*
 * Sets the repository fields of a SettingBikeSpeedPriorityViewModel that has already been
 * constructed, under Dagger's MembersInjector contract. The providers are captured at construction
 * and read only inside injectMembers. That method applies the BaseViewModel setters, then the
 * SyncBLEViewModel setter, then this class's own static setter. The same static setter is also
 * called by the factory for this view model, so field injection works whether the instance came
 * from the factory or from elsewhere.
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

public final class SettingBikeSpeedPriorityViewModel_MembersInjector implements MembersInjector<SettingBikeSpeedPriorityViewModel> {
  /**
   * This is the first of three Provider<BleRepository> fields, and it feeds the
   * BaseViewModel-level setter. syncBleRepositoryProvider feeds the SyncBLEViewModel setter and
   * modelBleRepositoryProvider feeds this class's setter.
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
   * Only assigns the providers. Because three parameters share one type, the caller must keep this
   * exact order or repositories land in the wrong setter without any compile error.
   */
  public SettingBikeSpeedPriorityViewModel_MembersInjector(
      Provider<BleRepository> bleRepositoryProvider,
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

  /**
   * Static factory method that returns a new injector built from the same arguments in the same
   * order.
   */
  public static MembersInjector<SettingBikeSpeedPriorityViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> syncBleRepositoryProvider,
      Provider<BleRepository> modelBleRepositoryProvider) {
    return new SettingBikeSpeedPriorityViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, syncBleRepositoryProvider, modelBleRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingBikeSpeedPriorityViewModel instance) {
    // Setters run from the base level down to this class. Each provider's get() is called once per
    // injection, and an exception leaves the later fields unset.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    SyncBLEViewModel_MembersInjector.injectBleRepository(instance, syncBleRepositoryProvider.get());
    // The last step uses the model-level provider and the static setter defined below.
    injectBleRepository(instance, modelBleRepositoryProvider.get());
  }

  /**
   * Static and shared with SettingBikeSpeedPriorityViewModel_Factory. It assigns
   * instance.bleRepository directly, so the field must stay visible to this package for both
   * callers to compile.
   */
  public static void injectBleRepository(SettingBikeSpeedPriorityViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
