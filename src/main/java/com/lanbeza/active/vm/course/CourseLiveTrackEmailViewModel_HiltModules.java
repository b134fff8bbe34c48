/*
 * Lets Hilt find CourseLiveTrackEmailViewModel. BindsModule adds it to a map keyed by its fully
 * qualified class name, and KeyModule puts that same name into the key set Hilt checks before
 * reading the map, so the two strings must remain identical.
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

public final class CourseLiveTrackEmailViewModel_HiltModules {
  private CourseLiveTrackEmailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseLiveTrackEmailViewModel")
    public abstract ViewModel binds(CourseLiveTrackEmailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseLiveTrackEmailViewModel";
    }
  }
}
