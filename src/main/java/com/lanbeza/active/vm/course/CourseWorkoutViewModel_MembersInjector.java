/*
 * Copies repository instances from twelve providers into the fields of a CourseWorkoutViewModel
 * that already exists. The constructor and create only store the providers, so nothing is fetched
 * until injectMembers runs. injectMembers then calls get() on each provider exactly once. It fills
 * seven fields through BaseViewModel_MembersInjector first, then five through this class's own
 * static methods. Those static inject methods are public, so other code can assign a single field
 * without building the injector.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.course.WorkoutRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseWorkoutViewModel_MembersInjector implements MembersInjector<CourseWorkoutViewModel> {
  /**
   * The providers for the base-class assignments; none is asked for a value outside injectMembers.
   */
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  /**
   * A second provider of the same type as bleRepositoryProvider; its value goes through this
   * class's injectBleRepository instead of BaseViewModel_MembersInjector, and whether both hand
   * out one shared object depends on how each was bound.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<DeviceRepository> deviceRepositoryProvider2;

  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  /**
   * Parameters are positional and three types appear twice, so swapping bleRepositoryProvider with
   * bleRepositoryProvider2, or either the login or the device pair, still compiles but routes each
   * value to the other assignment.
   */
  public CourseWorkoutViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
    this.deviceRepositoryProvider2 = deviceRepositoryProvider2;
    this.connect3rdPartyRepositoryProvider = connect3rdPartyRepositoryProvider;
  }

  /**
   * Forwards to the constructor in the same argument order; no provider is called here.
   */
  public static MembersInjector<CourseWorkoutViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<DeviceRepository> deviceRepositoryProvider2,
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    return new CourseWorkoutViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, workoutRepositoryProvider, bleRepositoryProvider2, loginRepositoryProvider2, deviceRepositoryProvider2, connect3rdPartyRepositoryProvider);
  }

  @Override
  public void injectMembers(CourseWorkoutViewModel instance) {
    // The seven base-class assignments come first, in the base injector's order; each get() may
    // build a new object or return a shared one, depending on the provider's binding.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // From here on, this class's static methods write fields reached through the
    // CourseWorkoutViewModel type, fed by workoutRepositoryProvider, the second Ble, Login and
    // Device providers, and connect3rdPartyRepositoryProvider.
    injectWorkoutRepository(instance, workoutRepositoryProvider.get());
    injectBleRepository(instance, bleRepositoryProvider2.get());
    injectLoginRepository(instance, loginRepositoryProvider2.get());
    injectDeviceRepository(instance, deviceRepositoryProvider2.get());
    injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so passing null leaves the field null; the
   * other static inject methods below behave the same way.
   */
  public static void injectBleRepository(CourseWorkoutViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }

  public static void injectDeviceRepository(CourseWorkoutViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectLoginRepository(CourseWorkoutViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectConnect3rdPartyRepository(CourseWorkoutViewModel instance,
      Connect3rdPartyRepository connect3rdPartyRepository) {
    instance.connect3rdPartyRepository = connect3rdPartyRepository;
  }

  public static void injectWorkoutRepository(CourseWorkoutViewModel instance,
      WorkoutRepository workoutRepository) {
    instance.workoutRepository = workoutRepository;
  }
}
