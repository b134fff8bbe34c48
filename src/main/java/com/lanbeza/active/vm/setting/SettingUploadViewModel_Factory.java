/*
 * Builds SettingUploadViewModel instances for Dagger. The constructor stores eight Providers, and
 * get() creates the view model with newInstance() and then fills its fields from provider lookups.
 * The first seven providers feed fields declared by BaseViewModel through
 * BaseViewModel_MembersInjector, and the eighth feeds the subclass's own bleRepository field. The
 * constructor and create() take the providers in the same positional order.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingUploadViewModel_Factory implements Factory<SettingUploadViewModel> {
  // Serves the BaseViewModel bleRepository field; it is kept apart from
  // uploadBleRepositoryProvider because the two feed different fields of the same name and type.
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  // Feeds SettingUploadViewModel.bleRepository, the field that cancelRxProgress, getFileList and
  // getRxProgress call through.
  private final Provider<BleRepository> uploadBleRepositoryProvider;

  public SettingUploadViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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

  @Override
  public SettingUploadViewModel get() {
    // Injection happens after construction, so the view model's constructor cannot use injected
    // fields; SettingUploadViewModel's constructor only sets progress.
    SettingUploadViewModel instance = newInstance();
    // Each provider get() may return a new or a shared object depending on its binding scope; this
    // factory keeps no result between calls.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Set last, through the subclass injector; the view model's methods read this subclass field,
    // not the BaseViewModel one.
    SettingUploadViewModel_MembersInjector.injectBleRepository(instance, uploadBleRepositoryProvider.get());
    return instance;
  }

  // Two parameters share the BleRepository type, so swapping them still compiles but puts each
  // repository into the other class's field.
  public static SettingUploadViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> uploadBleRepositoryProvider) {
    return new SettingUploadViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, uploadBleRepositoryProvider);
  }

  // Plain construction with no injection; the subclass bleRepository stays null until a members
  // injector or get() fills it.
  public static SettingUploadViewModel newInstance() {
    return new SettingUploadViewModel();
  }
}
