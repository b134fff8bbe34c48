/*
 * Registers CourseGroupTrackCodeViewModel with Hilt's view-model lookup. BindsModule puts the
 * instance into the map keyed by the class's full name, and KeyModule adds the same name to the
 * key set. The two strings must stay identical, or the view model cannot be found under that key.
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

public final class CourseGroupTrackCodeViewModel_HiltModules {
  /**
   * Private constructors keep these holders from being instantiated; only their nested modules are
   * used.
   */
  private CourseGroupTrackCodeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseGroupTrackCodeViewModel")
    public abstract ViewModel binds(CourseGroupTrackCodeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseGroupTrackCodeViewModel";
    }
  }
}
