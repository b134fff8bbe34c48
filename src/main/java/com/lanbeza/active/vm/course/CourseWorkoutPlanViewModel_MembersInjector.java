/*
 * Fills the injected fields of an existing CourseWorkoutPlanViewModel. injectMembers reads each of
 * nine providers once per call and passes the first seven values to BaseViewModel_MembersInjector
 * for the base class. It then sets workoutRepository and bleRepository through this class's own
 * static setters. CourseWorkoutPlanViewModel_Factory calls those same setters after building an
 * instance, so both routes write the same fields in the same order.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel_MembersInjector;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.course.WorkoutRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseWorkoutPlanViewModel_MembersInjector implements MembersInjector<CourseWorkoutPlanViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  // Feeds the subclass's bleRepository field. It is kept apart from bleRepositoryProvider, which
  // feeds the base-class setter, even though both are typed BleRepository.
  private final Provider<BleRepository> workoutBleRepositoryProvider;

  // Holds the providers unresolved; their values are fetched only in injectMembers.
  public CourseWorkoutPlanViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<BleRepository> workoutBleRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.workoutBleRepositoryProvider = workoutBleRepositoryProvider;
  }

  // Returns the injector typed as MembersInjector. Argument order matters because two parameters
  // share the BleRepository type.
  public static MembersInjector<CourseWorkoutPlanViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<BleRepository> workoutBleRepositoryProvider) {
    return new CourseWorkoutPlanViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, workoutRepositoryProvider, workoutBleRepositoryProvider);
  }

  @Override
  public void injectMembers(CourseWorkoutPlanViewModel instance) {
    // Base-class fields are set first, then the two subclass fields. Each provider's get is called
    // once per injectMembers call.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    injectWorkoutRepository(instance, workoutRepositoryProvider.get());
    injectBleRepository(instance, workoutBleRepositoryProvider.get());
  }

  // Writes the package-private field directly, so workoutRepository in CourseWorkoutPlanViewModel
  // must stay visible within the package for this setter to compile.
  public static void injectWorkoutRepository(CourseWorkoutPlanViewModel instance,
      WorkoutRepository workoutRepository) {
    instance.workoutRepository = workoutRepository;
  }

  // Sets the subclass's own bleRepository field, the one that passSettingCommand and postData are
  // called on during a sync. BaseViewModel_MembersInjector.injectBleRepository is called
  // separately, with the other provider.
  public static void injectBleRepository(CourseWorkoutPlanViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
