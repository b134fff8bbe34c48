/*
 * Registers CourseLiveTrackViewModel with Hilt's view model lookup. BindsModule puts it into the
 * ViewModel map under its fully qualified class name, and KeyModule adds the same string to the
 * key set, so both strings must stay identical.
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

public final class CourseLiveTrackViewModel_HiltModules {
  private CourseLiveTrackViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseLiveTrackViewModel")
    public abstract ViewModel binds(CourseLiveTrackViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseLiveTrackViewModel";
    }
  }
}
