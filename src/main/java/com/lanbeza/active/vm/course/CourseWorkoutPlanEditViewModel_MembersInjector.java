/*
 * Fills the dependency fields of an existing CourseWorkoutPlanEditViewModel, the same work that
 * get() in the factory does after construction. injectMembers first sets the seven base-class
 * fields through BaseViewModel_MembersInjector, then the two fields declared on the view model
 * through the static setters below. The factory also calls those setters directly. Two
 * BleRepository providers are held because there is both a base-class BleRepository setter and the
 * view model's own bleRepository field.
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

public final class CourseWorkoutPlanEditViewModel_MembersInjector implements MembersInjector<CourseWorkoutPlanEditViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  /**
   * Source for the view model's own bleRepository, which sendWorkoutToDevice,
   * sendWorkoutJsonToDevice and sendWorkoutEndingNotifyToDevice use.
   */
  private final Provider<BleRepository> bleRepositoryProvider2;

  /**
   * Only stores the providers; no repository is fetched here.
   */
  public CourseWorkoutPlanEditViewModel_MembersInjector(Provider<BleRepository> bleRepositoryProvider,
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
   * Provider order must match the constructor. Because both BleRepository arguments share a type,
   * a swap is not caught at compile time.
   */
  public static MembersInjector<CourseWorkoutPlanEditViewModel> create(
      Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<BleRepository> bleRepositoryProvider2) {
    return new CourseWorkoutPlanEditViewModel_MembersInjector(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, workoutRepositoryProvider, bleRepositoryProvider2);
  }

  /**
   * Base-class fields are set before the subclass fields. Every provider is called on each
   * injection, and a throwing provider leaves all later fields unset.
   */
  @Override
  public void injectMembers(CourseWorkoutPlanEditViewModel instance) {
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    injectWorkoutRepository(instance, workoutRepositoryProvider.get());
    // The second BleRepository provider fills the field that the send methods read.
    injectBleRepository(instance, bleRepositoryProvider2.get());
  }

  /**
   * Plain assignment; null is stored as given, and the view model's repository calls would then
   * throw.
   */
  public static void injectWorkoutRepository(CourseWorkoutPlanEditViewModel instance,
      WorkoutRepository workoutRepository) {
    instance.workoutRepository = workoutRepository;
  }

  /**
   * Writes the field declared on CourseWorkoutPlanEditViewModel, not the one that
   * BaseViewModel_MembersInjector sets.
   */
  public static void injectBleRepository(CourseWorkoutPlanEditViewModel instance,
      BleRepository bleRepository) {
    instance.bleRepository = bleRepository;
  }
}
