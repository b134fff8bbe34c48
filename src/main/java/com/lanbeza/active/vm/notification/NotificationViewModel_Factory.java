/*
 * Builds a NotificationViewModel by running its no-argument constructor and then filling its
 * dependencies from ten stored providers. The first seven providers go through
 * BaseViewModel_MembersInjector. The last three are written straight into the view model's own
 * fields through NotificationViewModel_MembersInjector. The public constructor and the static
 * create method take the providers in the same order. The instance must exist before any field can
 * be set, so get always constructs first and injects afterwards.
 */
package com.lanbeza.active.vm.notification;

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

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  /**
   * The seven providers from here to fileIdHistoryRepositoryProvider feed only the
   * BaseViewModel_MembersInjector calls in get.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * This provider and the next two have the same types as providers above, but they feed the view
   * model's own fields. Each provider is asked separately, so the base value and the subclass
   * value are the same object only if the binding is scoped.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider2;

  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  /**
   * Parameter order matters. BleRepository, DeviceRepository and NotificationRepository each
   * appear twice, so swapping a pair still compiles but crosses the base field and the subclass
   * field.
   */
  public NotificationViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider2,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.notificationRepositoryProvider2 = notificationRepositoryProvider2;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
  }

  /**
   * Each call makes a new view model. The constructor runs before any repository is set, so it
   * cannot use them. Base fields are filled first, then the three subclass fields.
   */
  @Override
  public NotificationViewModel get() {
    NotificationViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    NotificationViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider2.get());
    NotificationViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    NotificationViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    return instance;
  }

  /**
   * Takes arguments in the constructor's order and only forwards them to it.
   */
  public static NotificationViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider2,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2) {
    return new NotificationViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, notificationRepositoryProvider2, bleRepositoryProvider2, deviceRepositoryProvider2);
  }

  /**
   * Returns a bare instance with none of the fields that get injects set yet; only get produces a
   * wired view model.
   */
  public static NotificationViewModel newInstance() {
    return new NotificationViewModel();
  }
}
