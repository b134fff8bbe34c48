/*
 * Fills the injectable fields of an already built SettingUploadViewModel. injectMembers takes one
 * object from each of eight Providers and writes them in a fixed order: first seven BaseViewModel
 * fields through BaseViewModel_MembersInjector, then the subclass's bleRepository through the
 * static injectBleRepository. SettingUploadViewModel_Factory calls that same static method, so
 * both paths set the field identically.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingUploadViewModel_MembersInjector implements MembersInjector<SettingUploadViewModel> {
  // Source for the BaseViewModel bleRepository field; the subclass declares a field of the same
  // name, which is why two BleRepository providers are held.
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  // Source for SettingUploadViewModel.bleRepository, the field read by every method of that view
  // model.
  private final Provider<BleRepository> uploadBleRepositoryProvider;

  public SettingUploadViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> uploadBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.uploadBleRepositoryProvider = uploadBleRepositoryProvider;
  }

  // Provider order must match the constructor and the factory's create(); swapping the two
  // BleRepository providers type-checks yet puts each repository into the other field.
  public static MembersInjector<SettingUploadViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> uploadBleRepositoryProvider) {
    return new SettingUploadViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, uploadBleRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingUploadViewModel instance) {
    // Superclass fields are written before the subclass field, matching the order used by the
    // factory's get().
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Runs after the base fields; if the two providers yield different objects, the subclass
    // methods use this one while base code keeps its own.
    injectBleRepository(instance, uploadBleRepositoryProvider.get());
  }

  public static void injectBleRepository(SettingUploadViewModel instance,
      BleRepository bleRepository) {
    // Direct field write; it works because bleRepository is package-private and this class is in
    // the same package as the view model.
    instance.bleRepository = bleRepository;
  }
}
