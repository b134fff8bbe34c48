/*
 * Registers CourseWorkoutPlanViewModel for Hilt's ViewModel lookup. BindsModule adds it to the
 * ViewModel map in ViewModelComponent, and KeyModule adds the same key to the key set in
 * ActivityRetainedComponent.
 */
package com.lanbeza.active.vm.course;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CourseWorkoutPlanViewModel_HiltModules {
  private CourseWorkoutPlanViewModel_HiltModules() {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key string must equal the class's full name and the value KeyModule returns, or the map
     * entry and the key set would not match.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseWorkoutPlanViewModel")
    public abstract ViewModel binds(CourseWorkoutPlanViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.lanbeza.active.vm.course.CourseWorkoutPlanViewModel";
    }
  }
}
