/*
 * Builds a ready CourseWorkoutPlanEditViewModel for Dagger. get() calls the no-argument
 * constructor and then fills the fields from nine providers. The first seven values go through
 * BaseViewModel_MembersInjector for the base class, and the last two go through the static setters
 * of CourseWorkoutPlanEditViewModel_MembersInjector for the fields the view model declares.
 * Because the constructor takes nothing, every dependency arrives after construction, and code
 * added to the constructor would see those fields still null.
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

public final class CourseWorkoutPlanEditViewModel_Factory implements Factory<CourseWorkoutPlanEditViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * Supplies the repository that loadWorkoutDetail, createWorkout, updateWorkout and the send
   * methods call.
   */
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  /**
   * Feeds the BleRepository field declared on CourseWorkoutPlanEditViewModel, separate from the
   * base-class one that bleRepositoryProvider feeds.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * Only stores the providers; nothing is fetched until get().
   */
  public CourseWorkoutPlanEditViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.bleRepositoryProvider2 = bleRepositoryProvider2;
  }

  /**
   * Each call builds a new instance and calls every provider's get() once, so each view model
   * costs nine provider lookups. If any provider throws, no instance is returned.
   */
  @Override
  public CourseWorkoutPlanEditViewModel get() {
    CourseWorkoutPlanEditViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Subclass fields are set after the base-class fields, the same order that injectMembers uses.
    CourseWorkoutPlanEditViewModel_MembersInjector.injectWorkoutRepository(instance, workoutRepositoryProvider.get());
    CourseWorkoutPlanEditViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider2.get());
    return instance;
  }

  /**
   * Arguments must follow the constructor order. The two BleRepository providers share a type, so
   * swapping them compiles but routes each value to the other field.
   */
  public static CourseWorkoutPlanEditViewModel_Factory create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new CourseWorkoutPlanEditViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, workoutRepositoryProvider, bleRepositoryProvider2);
  }

  /**
   * Plain construction with no fields set. A caller using it alone must inject the repositories
   * before calling any method that uses them.
   */
  public static CourseWorkoutPlanEditViewModel newInstance() {
    return new CourseWorkoutPlanEditViewModel();
  }
}
