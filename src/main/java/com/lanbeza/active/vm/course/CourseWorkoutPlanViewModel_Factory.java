/*
 * Builds CourseWorkoutPlanViewModel instances for dependency injection. get creates the object
 * with its no-argument constructor and then fills its fields from nine providers. The first seven
 * go to the base class through BaseViewModel_MembersInjector. The last two fill the
 * workoutRepository and bleRepository fields declared in CourseWorkoutPlanViewModel. Two providers
 * supply BleRepository, one for each of those two fields.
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

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseWorkoutPlanViewModel_Factory implements Factory<CourseWorkoutPlanViewModel> {
  // The seven providers up to fileIdHistoryRepositoryProvider feed the base-class setters, in the
  // same order get uses them.
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  // This is the second BleRepository provider. Its value goes to the bleRepository field that the
  // sync methods of CourseWorkoutPlanViewModel call, not to the base-class setter.
  private final Provider<BleRepository> workoutBleRepositoryProvider;

  // Only stores the providers; nothing is resolved here, so every get call asks each provider
  // again.
  public CourseWorkoutPlanViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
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

  @Override
  public CourseWorkoutPlanViewModel get() {
    // Fields are injected after construction because the constructor takes no arguments.
    // Base-class fields are set before the subclass's own.
    CourseWorkoutPlanViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    CourseWorkoutPlanViewModel_MembersInjector.injectWorkoutRepository(instance, workoutRepositoryProvider.get());
    // The last two calls use the static setters of CourseWorkoutPlanViewModel_MembersInjector, the
    // same ones its injectMembers uses, so both routes write the same fields.
    CourseWorkoutPlanViewModel_MembersInjector.injectBleRepository(instance, workoutBleRepositoryProvider.get());
    return instance;
  }

  // Wraps the constructor. Argument order matters: the two BleRepository providers share a type,
  // so swapping them would still compile.
  public static CourseWorkoutPlanViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<BleRepository> workoutBleRepositoryProvider) {
    return new CourseWorkoutPlanViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, workoutRepositoryProvider, workoutBleRepositoryProvider);
  }

  // Returns an instance with nothing injected. workoutRepository and bleRepository stay null until
  // their setters run.
  public static CourseWorkoutPlanViewModel newInstance() {
    return new CourseWorkoutPlanViewModel();
  }
}
