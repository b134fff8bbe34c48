/*
 * Injects repositories into an already constructed SettingFirmwareUpdateViewModel from eight
 * stored providers. injectMembers fetches a value from each provider, applies seven of them
 * through BaseViewModel_MembersInjector, and then sets the subclass's own bleRepository. The
 * static injectBleRepository is also called by SettingFirmwareUpdateViewModel_Factory, so the
 * factory path and this injector set that field the same way. The sequence here must stay in step
 * with the factory's get().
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFirmwareUpdateViewModel_MembersInjector implements MembersInjector<SettingFirmwareUpdateViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Feeds only the subclass field, while bleRepositoryProvider feeds the base view model.
   */
  private final Provider<BleRepository> memberBleRepositoryProvider;

  public SettingFirmwareUpdateViewModel_MembersInjector(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> memberBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.memberBleRepositoryProvider = memberBleRepositoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the argument order must match the
   * constructor, with the member BleRepository provider last.
   */
  public static MembersInjector<SettingFirmwareUpdateViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> memberBleRepositoryProvider) {
    return new SettingFirmwareUpdateViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, memberBleRepositoryProvider);
  }

  /**
   * Works on instances made elsewhere. Each call fetches values from the providers again, so
   * calling it twice may swap in new repository objects if the bindings are unscoped.
   */
  @Override
  public void injectMembers(SettingFirmwareUpdateViewModel instance) {
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // This is the last step. Until it runs, the view model's BLE calls have no repository to use.
    injectBleRepository(instance, memberBleRepositoryProvider.get());
  }

  /**
   * Assigns directly to the view model's field, which compiles only because the field is
   * package-private and this class shares its package. Passing null leaves the view model without
   * a repository for its BLE calls.
   */
  public static void injectBleRepository(SettingFirmwareUpdateViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
