/*
 * Fills the injected fields of a SettingBikeDataPageViewModel that has already been constructed.
 * injectMembers takes one value from each of eight providers and writes them in a fixed order. The
 * seven base-class repositories go through BaseViewModel_MembersInjector, then the subclass's own
 * bleRepository goes through the static injectBleRepository. That static method can also be called
 * alone to set just this one field from a repository the caller already holds.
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

public final class SettingBikeDataPageViewModel_MembersInjector implements MembersInjector<SettingBikeDataPageViewModel> {
  /**
   * Feeds the base-class BleRepository field. bleRepositoryProvider2 feeds the subclass field, and
   * the two are queried separately.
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
   * Only stores the providers; no repository is obtained until injectMembers runs. Both
   * BleRepository parameters share one type, so their order decides which field each provider
   * fills.
   */
  public SettingBikeDataPageViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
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
   * Does the same as the constructor, but is typed as the MembersInjector interface.
   */
  public static MembersInjector<SettingBikeDataPageViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new SettingBikeDataPageViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, bleRepositoryProvider2);
  }

  /**
   * Does not create the view model; it only writes fields into the one passed in. Each call takes
   * a fresh value from every provider, so injecting the same instance twice replaces all eight
   * fields.
   */
  @Override
  public void injectMembers(SettingBikeDataPageViewModel instance) {
    // Base-class fields come first, so by the time the subclass field is written, all inherited
    // repositories are already in place.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Goes through the same static method that outside callers use, so this field is written in
    // one place only.
    injectBleRepository(instance, bleRepositoryProvider2.get());
  }

  /**
   * Needs no injector instance; instance must be non-null because it is dereferenced directly.
   */
  public static void injectBleRepository(SettingBikeDataPageViewModel instance,
      BleRepository bleRepository) {
    // Plain field assignment with no checks, so a null repository is stored as given. The field
    // must be reachable from this package for the assignment to compile.
    instance.bleRepository = bleRepository;
  }
}
