/*
 * Registers CourseNavigationInfoViewModel with Hilt's view-model lookup. BindsModule puts the
 * instance into the ViewModel map under a class-name key, and KeyModule adds the same key to the
 * key set. Both strings must stay identical to each other and to the class's fully qualified name
 * for the lookup to match.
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

public final class CourseNavigationInfoViewModel_HiltModules {
  private CourseNavigationInfoViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseNavigationInfoViewModel")
    public abstract ViewModel binds(CourseNavigationInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseNavigationInfoViewModel";
    }
  }
}
