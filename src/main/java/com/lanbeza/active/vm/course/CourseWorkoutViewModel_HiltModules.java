/*
 * Registers CourseWorkoutViewModel with Hilt's ViewModel map. BindsModule adds the instance under
 * a string key, and KeyModule adds the same key to the key set.
 */
package com.lanbeza.active.vm.course;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CourseWorkoutViewModel_HiltModules {
  private CourseWorkoutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseWorkoutViewModel")
    public abstract ViewModel binds(CourseWorkoutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey on binds. A mismatch leaves the view model unregistered.
      return "com.lanbeza.active.vm.course.CourseWorkoutViewModel";
    }
  }
}
