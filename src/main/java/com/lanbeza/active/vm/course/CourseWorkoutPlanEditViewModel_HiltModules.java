/*
 * Registers CourseWorkoutPlanEditViewModel with Hilt's view-model lookup. BindsModule adds the
 * instance to the ViewModel map under the class's fully qualified name, and KeyModule adds that
 * same name to the key set. The string is repeated in both places, so a move or rename must update
 * both.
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

public final class CourseWorkoutPlanEditViewModel_HiltModules {
  private CourseWorkoutPlanEditViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseWorkoutPlanEditViewModel")
    public abstract ViewModel binds(CourseWorkoutPlanEditViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.lanbeza.active.vm.course.CourseWorkoutPlanEditViewModel";
    }
  }
}
