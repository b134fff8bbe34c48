/*
 * Declares the tree of Dagger components that Hilt uses to inject this app's Android classes: an
 * application-wide root, a retained level that outlives activity recreation, and activity,
 * view-model, fragment, view and service levels below. Each nested builder module names one child
 * as a subcomponent and binds its Builder to Hilt's generic builder type. Hilt's component
 * managers can then create a child from its parent without knowing these concrete classes.
 * Installing a builder module in a parent is what places the child under it. So the module lists
 * fix both the hierarchy and which bindings each level can see.
 */
package com.lanbeza.active.base;

import com.lanbeza.active.api.ApiModule;
import com.lanbeza.active.repo.BleModule;
import com.lanbeza.active.service.BleService_GeneratedInjector;
import com.lanbeza.active.ui.ScanActivity_GeneratedInjector;
import com.lanbeza.active.ui.account.AccountAlertActivity_GeneratedInjector;
import com.lanbeza.active.ui.account.AccountConfirmationActivity_GeneratedInjector;
import com.lanbeza.active.ui.account.ForgetPasswordActivity_GeneratedInjector;
import com.lanbeza.active.ui.account.LoginActivity_GeneratedInjector;
import com.lanbeza.active.ui.account.SignupActivity_GeneratedInjector;
import com.lanbeza.active.ui.account.SignupWithAnotherEmailActivity_GeneratedInjector;
import com.lanbeza.active.ui.account.SplashActivity_GeneratedInjector;
import com.lanbeza.active.ui.account.WelcomeActivity_GeneratedInjector;
import com.lanbeza.active.ui.calendar.CalendarMonthActivity_GeneratedInjector;
import com.lanbeza.active.ui.calendar.CalendarWeekActivity_GeneratedInjector;
import com.lanbeza.active.ui.calendar.CalendarYearActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseActivitiesActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseFavoriteActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseGroupTrackAlertSettingActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseGroupTrackCodeActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseGroupTrackCreateActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseGroupTrackDetailActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseGroupTrackInfoActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseGroupTrackMapActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseGroupTrackQuickReplyActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseImportFilesActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseLiveTrackActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseLiveTrackAutoSendActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseLiveTrackEmailActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseMarkPositionActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseMyRoutesActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseNavigationActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseNavigationInfoActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CoursePlanRouteActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseRouteDetailActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseSearchActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseWorkoutActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseWorkoutPlanActivity_GeneratedInjector;
import com.lanbeza.active.ui.course.CourseWorkoutPlanEditActivity_GeneratedInjector;
import com.lanbeza.active.ui.notification.NotificationActivity_GeneratedInjector;
import com.lanbeza.active.ui.notification.NotificationInfoActivity_GeneratedInjector;
import com.lanbeza.active.ui.profile.Profile3rdPartyActivity_GeneratedInjector;
import com.lanbeza.active.ui.profile.Profile3rdPartyLoginActivity_GeneratedInjector;
import com.lanbeza.active.ui.profile.ProfileAboutMeActivity_GeneratedInjector;
import com.lanbeza.active.ui.profile.ProfileActivity_GeneratedInjector;
import com.lanbeza.active.ui.profile.ProfileChangePasswordActivity_GeneratedInjector;
import com.lanbeza.active.ui.profile.ProfileDeleteAccountActivity_GeneratedInjector;
import com.lanbeza.active.ui.profile.ProfileZonesActivity_GeneratedInjector;
import com.lanbeza.active.ui.profile.ResultSyncInfoActivity_GeneratedInjector;
import com.lanbeza.active.ui.result.ResultActivity_GeneratedInjector;
import com.lanbeza.active.ui.result.ResultEditActivity_GeneratedInjector;
import com.lanbeza.active.ui.result.ResultInfoActivity_GeneratedInjector;
import com.lanbeza.active.ui.result.ResultShareActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.GridSettingActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingAboutActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingAltitudeCalibrationActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingAutoCalibrationActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeAlertActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeAutoFeatureActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeDataPageActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeOverviewActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikePeripheralsActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeProfileActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeQuickStatusActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeRideConfigurationActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeSettingActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingBikeSpeedPriorityActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingDataPageActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingFaqActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingFirmwareUpdateActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingGeneralSettingActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingLanguageActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingManageDeviceActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingMarkNavigationActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingMarkPositionActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingMarkSearchActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingNotificationActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingPairNewDeviceActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingSensorActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingSensorAddActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingSensorAddTypeActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingSensorEditActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingTimeUnitActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingUploadActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingVoiceSettingActivity_GeneratedInjector;
import com.lanbeza.active.ui.setting.SettingWifiActivity_GeneratedInjector;
import com.lanbeza.active.ui.tutorial.TutorialActivity_GeneratedInjector;
import com.lanbeza.active.ui.tutorial.TutorialDeviceActivity_GeneratedInjector;
import com.lanbeza.active.vm.GridSettingViewModel_HiltModules;
import com.lanbeza.active.vm.MainViewModel_HiltModules;
import com.lanbeza.active.vm.ScanViewModel_HiltModules;
import com.lanbeza.active.vm.account.AccountAlertViewModel_HiltModules;
import com.lanbeza.active.vm.account.AccountConfirmationViewModel_HiltModules;
import com.lanbeza.active.vm.account.ForgetPasswordViewModel_HiltModules;
import com.lanbeza.active.vm.account.LoginViewModel_HiltModules;
import com.lanbeza.active.vm.account.Profile3rdPartyLoginViewModel_HiltModules;
import com.lanbeza.active.vm.account.SignUpViewModel_HiltModules;
import com.lanbeza.active.vm.account.SignupWithAnotherEmailViewModel_HiltModules;
import com.lanbeza.active.vm.account.SplashViewModel_HiltModules;
import com.lanbeza.active.vm.account.WelcomeViewModel_HiltModules;
import com.lanbeza.active.vm.calendar.CalendarMonthViewModel_HiltModules;
import com.lanbeza.active.vm.calendar.CalendarWeekViewModel_HiltModules;
import com.lanbeza.active.vm.calendar.CalendarYearViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseActivitiesViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseFavoriteViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseGroupTrackAlertSettingViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseGroupTrackCodeViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseGroupTrackCreateViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseGroupTrackDetailViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseGroupTrackInfoViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseGroupTrackQuickReplyViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseImportFilesViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseLiveTrackAutoSendViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseLiveTrackEmailViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseLiveTrackViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseMarkPositionViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseMyRoutesViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseNavigationInfoViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseNavigationViewModel_HiltModules;
import com.lanbeza.active.vm.course.CoursePlanRouteViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseRouteDetailViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseSearchViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseWorkoutPlanEditViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseWorkoutPlanViewModel_HiltModules;
import com.lanbeza.active.vm.course.CourseWorkoutViewModel_HiltModules;
import com.lanbeza.active.vm.notification.NotificationInfoViewModel_HiltModules;
import com.lanbeza.active.vm.notification.NotificationViewModel_HiltModules;
import com.lanbeza.active.vm.profile.Profile3rdPartyViewModel_HiltModules;
import com.lanbeza.active.vm.profile.ProfileAboutMeViewModel_HiltModules;
import com.lanbeza.active.vm.profile.ProfileChangePasswordViewModel_HiltModules;
import com.lanbeza.active.vm.profile.ProfileDeleteAccountViewModel_HiltModules;
import com.lanbeza.active.vm.profile.ProfileViewModel_HiltModules;
import com.lanbeza.active.vm.profile.ProfileViewZoneModel_HiltModules;
import com.lanbeza.active.vm.profile.ResultSyncInfoViewModel_HiltModules;
import com.lanbeza.active.vm.result.ResultEditViewModel_HiltModules;
import com.lanbeza.active.vm.result.ResultInfoViewModel_HiltModules;
import com.lanbeza.active.vm.result.ResultViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingAboutViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingAltitudeCalibrationViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingAutoCalibrationViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeAlertViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeAutoFeatureViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeDataPageViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeOverviewViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikePeripheralsViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeProfileViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeQuickStatusViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeRideConfigurationViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeSettingViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingBikeSpeedPriorityViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingDataPageViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingFaqViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingFirmwareUpdateViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingGeneralSettingViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingLanguageViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingManageDeviceViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingMarkNavigationViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingMarkPositionViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingMarkSearchViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingNotificationViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingParingNewDeviceViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingSensorAddTypeViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingSensorAddViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingSensorEditViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingSensorViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingTimeUnitViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingUploadViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingVoiceSettingViewModel_HiltModules;
import com.lanbeza.active.vm.setting.SettingWifiViewModel_HiltModules;
import com.lanbeza.active.vm.tutorial.TutorialViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the component and module types. The nested classes are static, so
 * none of them needs an outer instance.
 */
public final class App_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; nothing in it carries state.
   */
  private App_HiltComponents() {
  }

  /**
   * Declares ServiceC as a subcomponent of whichever component installs this module. SingletonC
   * installs it, so the service component is a child of the application-wide one and can use
   * ApiModule's bindings. Without this module in SingletonC, ServiceC.Builder would not be
   * available there to bind below.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder under Hilt's ServiceComponentBuilder type. That is the type
     * ServiceComponentManager asks for through SingletonC's ServiceComponentBuilderEntryPoint.
     * Here it serves BleService, through the injector interface that ServiceC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC, the component that installs this module.
   * Retained-level and activity-level code can therefore reach singleton bindings such as
   * ApiModule's. Bindings declared inside ActivityRetainedC stay invisible to SingletonC and
   * ServiceC.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Binds the concrete retained builder to ActivityRetainedComponentBuilder, which SingletonC
     * hands out through the retained builder entry point. Hilt's retained component manager keeps
     * the component it builds in a ViewModel-backed holder. Because of that, an activity recreated
     * after a rotation reuses the same ActivityRetainedC instead of getting a new one.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is a child of the retained component. It
   * sees the retained bindings, including the ViewModelC builder and the view-model key set, as
   * well as everything from SingletonC.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager obtains this builder from ActivityRetainedC through
     * ActivityComponentBuilderEntryPoint, passes in the Activity and calls build(). A fresh
     * ActivityC is built per activity instance, while its parent ActivityRetainedC may be shared
     * across recreations of that activity.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. View models therefore cannot depend on activity-level bindings such as the Activity
   * instance. This stops a view model, which can outlive a destroyed activity, from holding on to
   * it through injection.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Hilt's view-model factory reaches this builder through ActivityC's ActivityCreatorEntryPoint
     * wrapper. It hands the builder the SavedStateHandle of the view model being created and
     * builds one ViewModelC for that view model. Bindings in ViewModelC, BleModule's included, are
     * resolved inside that new component.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC serves views whose context is a Hilt-managed activity. Those
   * views can use activity, retained and singleton bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * ViewComponentManager asks ActivityC for this builder through ViewComponentBuilderEntryPoint,
     * passes it the View, and builds a ViewC for that view.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC a child of the activity component. Fragment injection
   * can then use the hosting activity's bindings, such as the Activity instance.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager gets this builder from the host activity's ActivityC through
     * FragmentComponentBuilderEntryPoint. A fragment can therefore be injected only when its host
     * activity is one that Hilt manages, since its builder comes from that activity's component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC sits under a fragment. Views placed there can use
   * fragment-level bindings in addition to those of every level above.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Used by ViewComponentManager, through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint, for views marked to take fragment bindings.
     * Other views go through ViewC under ActivityC instead.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ApiModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          AccountAlertViewModel_HiltModules.KeyModule.class,
          AccountConfirmationViewModel_HiltModules.KeyModule.class,
          ForgetPasswordViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          Profile3rdPartyLoginViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          SignupWithAnotherEmailViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class,
          CalendarMonthViewModel_HiltModules.KeyModule.class,
          CalendarWeekViewModel_HiltModules.KeyModule.class,
          CalendarYearViewModel_HiltModules.KeyModule.class,
          CourseActivitiesViewModel_HiltModules.KeyModule.class,
          CourseViewModel_HiltModules.KeyModule.class,
          CourseFavoriteViewModel_HiltModules.KeyModule.class,
          CourseGroupTrackAlertSettingViewModel_HiltModules.KeyModule.class,
          CourseGroupTrackCodeViewModel_HiltModules.KeyModule.class,
          CourseGroupTrackCreateViewModel_HiltModules.KeyModule.class,
          CourseGroupTrackDetailViewModel_HiltModules.KeyModule.class,
          CourseGroupTrackInfoViewModel_HiltModules.KeyModule.class,
          CourseGroupTrackQuickReplyViewModel_HiltModules.KeyModule.class,
          CourseImportFilesViewModel_HiltModules.KeyModule.class,
          CourseLiveTrackViewModel_HiltModules.KeyModule.class,
          CourseLiveTrackAutoSendViewModel_HiltModules.KeyModule.class,
          CourseLiveTrackEmailViewModel_HiltModules.KeyModule.class,
          CourseSearchViewModel_HiltModules.KeyModule.class,
          CourseMarkPositionViewModel_HiltModules.KeyModule.class,
          CourseMyRoutesViewModel_HiltModules.KeyModule.class,
          CourseNavigationViewModel_HiltModules.KeyModule.class,
          CourseNavigationInfoViewModel_HiltModules.KeyModule.class,
          CoursePlanRouteViewModel_HiltModules.KeyModule.class,
          CourseRouteDetailViewModel_HiltModules.KeyModule.class,
          CourseWorkoutViewModel_HiltModules.KeyModule.class,
          CourseWorkoutPlanViewModel_HiltModules.KeyModule.class,
          CourseWorkoutPlanEditViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          NotificationInfoViewModel_HiltModules.KeyModule.class,
          Profile3rdPartyViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ProfileAboutMeViewModel_HiltModules.KeyModule.class,
          ProfileChangePasswordViewModel_HiltModules.KeyModule.class,
          ProfileDeleteAccountViewModel_HiltModules.KeyModule.class,
          ProfileViewZoneModel_HiltModules.KeyModule.class,
          ResultViewModel_HiltModules.KeyModule.class,
          ResultEditViewModel_HiltModules.KeyModule.class,
          ResultInfoViewModel_HiltModules.KeyModule.class,
          ResultSyncInfoViewModel_HiltModules.KeyModule.class,
          SettingMarkSearchViewModel_HiltModules.KeyModule.class,
          SettingMarkPositionViewModel_HiltModules.KeyModule.class,
          SettingMarkNavigationViewModel_HiltModules.KeyModule.class,
          SettingTimeUnitViewModel_HiltModules.KeyModule.class,
          SettingGeneralSettingViewModel_HiltModules.KeyModule.class,
          SettingLanguageViewModel_HiltModules.KeyModule.class,
          SettingSensorViewModel_HiltModules.KeyModule.class,
          SettingSensorAddViewModel_HiltModules.KeyModule.class,
          SettingSensorAddTypeViewModel_HiltModules.KeyModule.class,
          SettingSensorEditViewModel_HiltModules.KeyModule.class,
          SettingManageDeviceViewModel_HiltModules.KeyModule.class,
          SettingNotificationViewModel_HiltModules.KeyModule.class,
          SettingParingNewDeviceViewModel_HiltModules.KeyModule.class,
          SettingAutoCalibrationViewModel_HiltModules.KeyModule.class,
          SettingDataPageViewModel_HiltModules.KeyModule.class,
          SettingAboutViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          SettingVoiceSettingViewModel_HiltModules.KeyModule.class,
          SettingFaqViewModel_HiltModules.KeyModule.class,
          SettingWifiViewModel_HiltModules.KeyModule.class,
          SettingUploadViewModel_HiltModules.KeyModule.class,
          SettingAltitudeCalibrationViewModel_HiltModules.KeyModule.class,
          SettingFirmwareUpdateViewModel_HiltModules.KeyModule.class,
          SettingBikeAlertViewModel_HiltModules.KeyModule.class,
          SettingBikeAutoFeatureViewModel_HiltModules.KeyModule.class,
          SettingBikeDataPageViewModel_HiltModules.KeyModule.class,
          SettingBikeOverviewViewModel_HiltModules.KeyModule.class,
          SettingBikePeripheralsViewModel_HiltModules.KeyModule.class,
          SettingBikeProfileViewModel_HiltModules.KeyModule.class,
          SettingBikeQuickStatusViewModel_HiltModules.KeyModule.class,
          SettingBikeRideConfigurationViewModel_HiltModules.KeyModule.class,
          SettingBikeSettingViewModel_HiltModules.KeyModule.class,
          SettingBikeSpeedPriorityViewModel_HiltModules.KeyModule.class,
          TutorialViewModel_HiltModules.KeyModule.class,
          ScanViewModel_HiltModules.KeyModule.class,
          GridSettingViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder. Extending ActivityRetainedComponentBuilder lets
    // ActivityRetainedCBuilderModule expose it under Hilt's type. Its build() returns a new
    // ActivityRetainedC whose parent is the SingletonC that supplied the builder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component. HiltWrapper_ActivityModule exposes the Activity given to the builder.
   * The default-factories module feeds DefaultViewModelFactories.ActivityEntryPoint, which wraps
   * an activity's default ViewModel factory with Hilt's. Listing an activity's _GeneratedInjector
   * interface is what gives that activity an inject method here. This list is independent of the
   * view-model lists, so CourseGroupTrackMapActivity, for example, is injectable though no view
   * model of that name is registered. The remaining interfaces expose the key set, the ViewModelC
   * builder and the fragment and view builders to Hilt's managers.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ScanActivity_GeneratedInjector,
      AccountAlertActivity_GeneratedInjector,
      AccountConfirmationActivity_GeneratedInjector,
      ForgetPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SignupActivity_GeneratedInjector,
      SignupWithAnotherEmailActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      WelcomeActivity_GeneratedInjector,
      CalendarMonthActivity_GeneratedInjector,
      CalendarWeekActivity_GeneratedInjector,
      CalendarYearActivity_GeneratedInjector,
      CourseActivitiesActivity_GeneratedInjector,
      CourseActivity_GeneratedInjector,
      CourseFavoriteActivity_GeneratedInjector,
      CourseGroupTrackAlertSettingActivity_GeneratedInjector,
      CourseGroupTrackCodeActivity_GeneratedInjector,
      CourseGroupTrackCreateActivity_GeneratedInjector,
      CourseGroupTrackDetailActivity_GeneratedInjector,
      CourseGroupTrackInfoActivity_GeneratedInjector,
      CourseGroupTrackMapActivity_GeneratedInjector,
      CourseGroupTrackQuickReplyActivity_GeneratedInjector,
      CourseImportFilesActivity_GeneratedInjector,
      CourseLiveTrackActivity_GeneratedInjector,
      CourseLiveTrackAutoSendActivity_GeneratedInjector,
      CourseLiveTrackEmailActivity_GeneratedInjector,
      CourseMarkPositionActivity_GeneratedInjector,
      CourseMyRoutesActivity_GeneratedInjector,
      CourseNavigationActivity_GeneratedInjector,
      CourseNavigationInfoActivity_GeneratedInjector,
      CoursePlanRouteActivity_GeneratedInjector,
      CourseRouteDetailActivity_GeneratedInjector,
      CourseSearchActivity_GeneratedInjector,
      CourseWorkoutActivity_GeneratedInjector,
      CourseWorkoutPlanActivity_GeneratedInjector,
      CourseWorkoutPlanEditActivity_GeneratedInjector,
      NotificationActivity_GeneratedInjector,
      NotificationInfoActivity_GeneratedInjector,
      Profile3rdPartyActivity_GeneratedInjector,
      Profile3rdPartyLoginActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      ProfileAboutMeActivity_GeneratedInjector,
      ProfileChangePasswordActivity_GeneratedInjector,
      ProfileDeleteAccountActivity_GeneratedInjector,
      ProfileZonesActivity_GeneratedInjector,
      ResultActivity_GeneratedInjector,
      ResultEditActivity_GeneratedInjector,
      ResultInfoActivity_GeneratedInjector,
      ResultSyncInfoActivity_GeneratedInjector,
      ResultShareActivity_GeneratedInjector,
      SettingMarkSearchActivity_GeneratedInjector,
      SettingMarkPositionActivity_GeneratedInjector,
      SettingMarkNavigationActivity_GeneratedInjector,
      SettingTimeUnitActivity_GeneratedInjector,
      SettingGeneralSettingActivity_GeneratedInjector,
      SettingLanguageActivity_GeneratedInjector,
      SettingSensorActivity_GeneratedInjector,
      SettingSensorAddActivity_GeneratedInjector,
      SettingSensorAddTypeActivity_GeneratedInjector,
      SettingSensorEditActivity_GeneratedInjector,
      SettingManageDeviceActivity_GeneratedInjector,
      SettingNotificationActivity_GeneratedInjector,
      SettingPairNewDeviceActivity_GeneratedInjector,
      SettingAutoCalibrationActivity_GeneratedInjector,
      SettingDataPageActivity_GeneratedInjector,
      SettingAboutActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      SettingVoiceSettingActivity_GeneratedInjector,
      SettingFaqActivity_GeneratedInjector,
      SettingWifiActivity_GeneratedInjector,
      SettingUploadActivity_GeneratedInjector,
      SettingAltitudeCalibrationActivity_GeneratedInjector,
      SettingFirmwareUpdateActivity_GeneratedInjector,
      SettingBikeAlertActivity_GeneratedInjector,
      SettingBikeAutoFeatureActivity_GeneratedInjector,
      SettingBikeDataPageActivity_GeneratedInjector,
      SettingBikeOverviewActivity_GeneratedInjector,
      SettingBikePeripheralsActivity_GeneratedInjector,
      SettingBikeProfileActivity_GeneratedInjector,
      SettingBikeQuickStatusActivity_GeneratedInjector,
      SettingBikeRideConfigurationActivity_GeneratedInjector,
      SettingBikeSettingActivity_GeneratedInjector,
      SettingBikeSpeedPriorityActivity_GeneratedInjector,
      TutorialActivity_GeneratedInjector,
      TutorialDeviceActivity_GeneratedInjector,
      GridSettingActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // The Activity must be passed in before build(), because Dagger's builder checks its required
    // bound instances on build and throws if one is missing.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-fragment component and a child of ActivityC, so fragment injection sees the hosting
   * activity's bindings. It installs only the builder module for ViewWithFragmentC.
   * FragmentEntryPoint lets Hilt wrap a fragment's default ViewModel factory in the same way the
   * activity entry point does.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * The Fragment is handed to this builder before build(). The resulting FragmentC is a child of
     * the ActivityC whose entry point supplied the builder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Per-view-model component, built by Hilt's factory each time it creates a view model. Each
   * BindsModule contributes one view model's provider to the map exposed by
   * ViewModelFactoriesEntryPoint, and the factory takes the requested class's provider from it.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule declares that map so it resolves even when
   * empty. BleModule is installed only here, so its bindings reach view models. A request for one
   * of them from ActivityC, ServiceC or SingletonC would not resolve, since those components are
   * not descendants of ViewModelC.
   */
  @Subcomponent(
      modules = {
          AccountAlertViewModel_HiltModules.BindsModule.class,
          AccountConfirmationViewModel_HiltModules.BindsModule.class,
          ForgetPasswordViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          Profile3rdPartyLoginViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          SignupWithAnotherEmailViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class,
          CalendarMonthViewModel_HiltModules.BindsModule.class,
          CalendarWeekViewModel_HiltModules.BindsModule.class,
          CalendarYearViewModel_HiltModules.BindsModule.class,
          CourseActivitiesViewModel_HiltModules.BindsModule.class,
          CourseViewModel_HiltModules.BindsModule.class,
          CourseFavoriteViewModel_HiltModules.BindsModule.class,
          CourseGroupTrackAlertSettingViewModel_HiltModules.BindsModule.class,
          CourseGroupTrackCodeViewModel_HiltModules.BindsModule.class,
          CourseGroupTrackCreateViewModel_HiltModules.BindsModule.class,
          CourseGroupTrackDetailViewModel_HiltModules.BindsModule.class,
          CourseGroupTrackInfoViewModel_HiltModules.BindsModule.class,
          CourseGroupTrackQuickReplyViewModel_HiltModules.BindsModule.class,
          CourseImportFilesViewModel_HiltModules.BindsModule.class,
          CourseLiveTrackViewModel_HiltModules.BindsModule.class,
          CourseLiveTrackAutoSendViewModel_HiltModules.BindsModule.class,
          CourseLiveTrackEmailViewModel_HiltModules.BindsModule.class,
          CourseSearchViewModel_HiltModules.BindsModule.class,
          CourseMarkPositionViewModel_HiltModules.BindsModule.class,
          CourseMyRoutesViewModel_HiltModules.BindsModule.class,
          CourseNavigationViewModel_HiltModules.BindsModule.class,
          CourseNavigationInfoViewModel_HiltModules.BindsModule.class,
          CoursePlanRouteViewModel_HiltModules.BindsModule.class,
          CourseRouteDetailViewModel_HiltModules.BindsModule.class,
          CourseWorkoutViewModel_HiltModules.BindsModule.class,
          CourseWorkoutPlanViewModel_HiltModules.BindsModule.class,
          CourseWorkoutPlanEditViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          NotificationInfoViewModel_HiltModules.BindsModule.class,
          Profile3rdPartyViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ProfileAboutMeViewModel_HiltModules.BindsModule.class,
          ProfileChangePasswordViewModel_HiltModules.BindsModule.class,
          ProfileDeleteAccountViewModel_HiltModules.BindsModule.class,
          ProfileViewZoneModel_HiltModules.BindsModule.class,
          ResultViewModel_HiltModules.BindsModule.class,
          ResultEditViewModel_HiltModules.BindsModule.class,
          ResultInfoViewModel_HiltModules.BindsModule.class,
          ResultSyncInfoViewModel_HiltModules.BindsModule.class,
          SettingMarkSearchViewModel_HiltModules.BindsModule.class,
          SettingMarkPositionViewModel_HiltModules.BindsModule.class,
          SettingMarkNavigationViewModel_HiltModules.BindsModule.class,
          SettingTimeUnitViewModel_HiltModules.BindsModule.class,
          SettingGeneralSettingViewModel_HiltModules.BindsModule.class,
          SettingLanguageViewModel_HiltModules.BindsModule.class,
          SettingSensorViewModel_HiltModules.BindsModule.class,
          SettingSensorAddViewModel_HiltModules.BindsModule.class,
          SettingSensorAddTypeViewModel_HiltModules.BindsModule.class,
          SettingSensorEditViewModel_HiltModules.BindsModule.class,
          SettingManageDeviceViewModel_HiltModules.BindsModule.class,
          SettingNotificationViewModel_HiltModules.BindsModule.class,
          SettingParingNewDeviceViewModel_HiltModules.BindsModule.class,
          SettingAutoCalibrationViewModel_HiltModules.BindsModule.class,
          SettingDataPageViewModel_HiltModules.BindsModule.class,
          SettingAboutViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          SettingVoiceSettingViewModel_HiltModules.BindsModule.class,
          SettingFaqViewModel_HiltModules.BindsModule.class,
          SettingWifiViewModel_HiltModules.BindsModule.class,
          SettingUploadViewModel_HiltModules.BindsModule.class,
          SettingAltitudeCalibrationViewModel_HiltModules.BindsModule.class,
          SettingFirmwareUpdateViewModel_HiltModules.BindsModule.class,
          SettingBikeAlertViewModel_HiltModules.BindsModule.class,
          SettingBikeAutoFeatureViewModel_HiltModules.BindsModule.class,
          SettingBikeDataPageViewModel_HiltModules.BindsModule.class,
          SettingBikeOverviewViewModel_HiltModules.BindsModule.class,
          SettingBikePeripheralsViewModel_HiltModules.BindsModule.class,
          SettingBikeProfileViewModel_HiltModules.BindsModule.class,
          SettingBikeQuickStatusViewModel_HiltModules.BindsModule.class,
          SettingBikeRideConfigurationViewModel_HiltModules.BindsModule.class,
          SettingBikeSettingViewModel_HiltModules.BindsModule.class,
          SettingBikeSpeedPriorityViewModel_HiltModules.BindsModule.class,
          TutorialViewModel_HiltModules.BindsModule.class,
          ScanViewModel_HiltModules.BindsModule.class,
          GridSettingViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          BleModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Hilt's factory passes the view model's SavedStateHandle to this builder before build().
    // Bindings here can then inject that handle into view-model constructors.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for views inside a Hilt activity that do not take fragment bindings. It adds no
   * modules of its own, so a view injected through it sees its own View instance plus the bindings
   * of ActivityC, ActivityRetainedC and SingletonC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * The View is bound through this builder before build(). ViewComponentManager creates one
     * ViewC for each view it injects this way.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Plays the same role as ViewC for views placed inside a fragment. As a child of FragmentC it
   * also sees the fragment's bindings, such as the Fragment instance passed to that builder.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Built by ViewComponentManager from the View, using the builder obtained from the enclosing
     * fragment's FragmentC. Like ViewC, it installs no modules of its own.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-service component and a direct child of SingletonC. Services therefore reach singleton
   * bindings such as ApiModule's, but nothing from the retained, activity or view-model levels,
   * BleModule included. Implementing BleService_GeneratedInjector is what gives BleService its
   * inject method here.
   */
  @Subcomponent
  public abstract static class ServiceC implements BleService_GeneratedInjector, ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager passes the Service to this builder and calls build() the first time
     * that service object asks for its component. It caches the result, so later lookups for the
     * same service reuse one ServiceC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
