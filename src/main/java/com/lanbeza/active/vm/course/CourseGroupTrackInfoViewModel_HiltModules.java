/*
 * Registers CourseGroupTrackInfoViewModel with Hilt's view model lookup. BindsModule puts the
 * class into a map under its fully qualified name, and KeyModule adds the same name to the key
 * set, so the two strings must stay identical.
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

public final class CourseGroupTrackInfoViewModel_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private CourseGroupTrackInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseGroupTrackInfoViewModel")
    public abstract ViewModel binds(CourseGroupTrackInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseGroupTrackInfoViewModel";
    }
  }
}
