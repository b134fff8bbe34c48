package com.lanbeza.active.vm.course;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers CourseSearchViewModel with Hilt's view-model lookup. BindsModule puts it into the
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to the
 * key set. Both strings must match the class's real name, so moving or renaming the class means
 * updating both.
 */
public final class CourseSearchViewModel_HiltModules {
  private CourseSearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseSearchViewModel")
    public abstract ViewModel binds(CourseSearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseSearchViewModel";
    }
  }
}
