/*
 * Injects all ten repository fields into a MainViewModel that already exists, using the same
 * providers in the same order as MainViewModel_Factory. injectMembers first fills the inherited
 * fields through BaseViewModel_MembersInjector. It then fills the three fields MainViewModel
 * declares, through this class's static inject methods. MainViewModel_Factory calls those same
 * static methods, so both paths write the subclass fields the same way.
 */
package com.lanbeza.active.vm;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Kept apart from bleRepositoryProvider because MainViewModel declares its own bleRepository
   * field next to the inherited BleRepository field. Each of the two providers fills one of the
   * two fields.
   */
  private final Provider<BleRepository> mainBleRepositoryProvider;

  private final Provider<DeviceRepository> mainDeviceRepositoryProvider;

  /**
   * The only provider with no base-class counterpart, because PlaceRepository is injected into
   * MainViewModel alone.
   */
  private final Provider<PlaceRepository> placeRepositoryProvider;

  public MainViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> mainBleRepositoryProvider,
      Provider<DeviceRepository> mainDeviceRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.mainBleRepositoryProvider = mainBleRepositoryProvider;
    this.mainDeviceRepositoryProvider = mainDeviceRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector. Parameters go to the constructor by position,
   * in the same order.
   */
  public static MembersInjector<MainViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<BleRepository> mainBleRepositoryProvider,
      Provider<DeviceRepository> mainDeviceRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider) {
    return new MainViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, mainBleRepositoryProvider, mainDeviceRepositoryProvider, placeRepositoryProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // These unqualified calls resolve to the static methods below. They write MainViewModel's own
    // fields after the base-class ones are set.
    injectBleRepository(instance, mainBleRepositoryProvider.get());
    injectDeviceRepository(instance, mainDeviceRepositoryProvider.get());
    injectPlaceRepository(instance, placeRepositoryProvider.get());
  }

  /**
   * Writes the field directly. This works because the field is package-private and this class
   * shares its package, so making the field private would break this assignment and the factory
   * that calls it.
   */
  public static void injectBleRepository(MainViewModel instance, BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }

  /**
   * Sets the deviceRepository that checkHasDeviceConnect reads to find the chosen device.
   */
  public static void injectDeviceRepository(MainViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  /**
   * Uses the same direct field write as the two methods above. It stores whatever the caller
   * passes, null included.
   */
  public static void injectPlaceRepository(MainViewModel instance,
      PlaceRepository placeRepository) {
    instance.placeRepository = placeRepository;
  }
}
