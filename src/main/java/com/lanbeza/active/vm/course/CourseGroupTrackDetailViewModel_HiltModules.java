/*
 * Registers CourseGroupTrackDetailViewModel with Hilt's view-model lookup. BindsModule maps the
 * instance under its fully qualified class name, and KeyModule contributes the same string to the
 * key set. The two strings must match the class name exactly for the lookup to resolve.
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

public final class CourseGroupTrackDetailViewModel_HiltModules {
  private CourseGroupTrackDetailViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseGroupTrackDetailViewModel")
    public abstract ViewModel binds(CourseGroupTrackDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseGroupTrackDetailViewModel";
    }
  }
}
