/*
 * Registers CourseMyRoutesViewModel with Hilt. BindsModule binds it as a ViewModel into the
 * HiltViewModelMap under its fully qualified name, and KeyModule contributes the same name to the
 * key set.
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

public final class CourseMyRoutesViewModel_HiltModules {
  private CourseMyRoutesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseMyRoutesViewModel")
    public abstract ViewModel binds(CourseMyRoutesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Has to stay identical to the StringKey on binds, or the two entries no longer name the
      // same view model.
      return "com.lanbeza.active.vm.course.CourseMyRoutesViewModel";    }
  }
}
