/*
 * Fills the six repository fields of BleService from Dagger providers. The constructor, or
 * create(), stores one provider per repository. injectMembers then asks each provider for an
 * instance and hands it to the matching static setter, which assigns the field directly. The
 * static setters can also be called alone to set a single field. Because this class writes the
 * fields directly, they must be visible within the package.
 */
package com.lanbeza.active.service;

import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BleService_MembersInjector implements MembersInjector<BleService> {
  // Providers are kept instead of instances, so each injection asks for a value at that moment;
  // whether that value is new or shared depends on the provider's binding.
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<PlanTripRepository> planTripRepositoryProvider;

  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  // Stores the six providers without calling them, so no repository is created until injectMembers
  // runs.
  public BleService_MembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.planTripRepositoryProvider = planTripRepositoryProvider;
    this.connect3rdPartyRepositoryProvider = connect3rdPartyRepositoryProvider;
  }

  // Static entry point that does the same as the constructor but exposes only the MembersInjector
  // type.
  public static MembersInjector<BleService> create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<PlanTripRepository> planTripRepositoryProvider,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    return new BleService_MembersInjector(deviceRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, fileIdHistoryRepositoryProvider, planTripRepositoryProvider, connect3rdPartyRepositoryProvider);
  }

  @Override
  public void injectMembers(BleService instance) {
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
    injectActivityRepository(instance, activityRepositoryProvider.get());
    injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    injectPlanTripRepository(instance, planTripRepositoryProvider.get());
    injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
  }

  // Plain assignment with no null check, so a null repository is stored as is.
  public static void injectDeviceRepository(BleService instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectNotificationRepository(BleService instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectActivityRepository(BleService instance,
      ActivityRepository activityRepository) {
    instance.activityRepository = activityRepository;
  }

  public static void injectFileIdHistoryRepository(BleService instance,
      FileIdHistoryRepository fileIdHistoryRepository) {
    instance.fileIdHistoryRepository = fileIdHistoryRepository;
  }

  public static void injectPlanTripRepository(BleService instance,
      PlanTripRepository planTripRepository) {
    instance.planTripRepository = planTripRepository;
  }

  public static void injectConnect3rdPartyRepository(BleService instance,
      Connect3rdPartyRepository connect3rdPartyRepository) {
    instance.connect3rdPartyRepository = connect3rdPartyRepository;
  }
}
