/*
 * Builds a ResultEditViewModel for Dagger in two stages: it constructs the object with the
 * no-argument constructor, then pushes a value from each of eight providers into its fields. The
 * first seven providers fill the base-class fields through BaseViewModel_MembersInjector, and the
 * last fills the subclass's own activityRepository. Each get() call asks every provider for a
 * value again. The providers are fixed once at construction and never replaced.
 */
package com.lanbeza.active.vm.result;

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

public final class ResultEditViewModel_Factory implements Factory<ResultEditViewModel> {
  private final Provider<BleRepository> bleRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider;

  /**
   * A second ActivityRepository provider, separate from activityRepositoryProvider: it feeds the
   * subclass field, while the other goes through the base injector.
   */
  private final Provider<ActivityRepository> modelActivityRepositoryProvider;

  public ResultEditViewModel_Factory(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> modelActivityRepositoryProvider) {
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.fileIdHistoryRepositoryProvider = fileIdHistoryRepositoryProvider;
    this.modelActivityRepositoryProvider = modelActivityRepositoryProvider;
  }

  @Override
  public ResultEditViewModel get() {
    // Construction comes first, so the instance initializer has already pointed results at
    // App.resultList while every injected field is still null.
    ResultEditViewModel instance = newInstance();
    // Base-class fields are set before the subclass field, so code that runs during construction
    // cannot use any of them.
    BaseViewModel_MembersInjector.injectBleRepository(instance, bleRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectActivityRepository(instance, activityRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectFileIdHistoryRepository(instance, fileIdHistoryRepositoryProvider.get());
    // Assigns ResultEditViewModel.activityRepository directly, the field that reset() and
    // deleteActivityList() call through.
    ResultEditViewModel_MembersInjector.injectActivityRepository(instance, modelActivityRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the eight providers in a new factory, in the same argument
   * order as the constructor; no provider is queried here.
   */
  public static ResultEditViewModel_Factory create(Provider<BleRepository> bleRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<FileIdHistoryRepository> fileIdHistoryRepositoryProvider,
      Provider<ActivityRepository> modelActivityRepositoryProvider) {
    return new ResultEditViewModel_Factory(bleRepositoryProvider, deviceRepositoryProvider, loginRepositoryProvider, notificationRepositoryProvider, activityRepositoryProvider, searchHistoryRepositoryProvider, fileIdHistoryRepositoryProvider, modelActivityRepositoryProvider);
  }

  /**
   * Plain construction with no injection, used by get() before it fills the fields.
   */
  public static ResultEditViewModel newInstance() {
    return new ResultEditViewModel();
  }
}
