/*
 * Registers CourseNavigationViewModel with Hilt's view model lookup. BindsModule adds it to a
 * string-keyed ViewModel map, and KeyModule adds the same string to the key set. The two strings
 * must match exactly, and they equal the class's fully qualified name.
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

public final class CourseNavigationViewModel_HiltModules {
  private CourseNavigationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseNavigationViewModel")
    public abstract ViewModel binds(CourseNavigationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule, or the key set and the map disagree.
      return "com.lanbeza.active.vm.course.CourseNavigationViewModel";
    }
  }
}
