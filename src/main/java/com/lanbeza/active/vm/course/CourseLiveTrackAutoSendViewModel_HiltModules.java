/*
 * Makes CourseLiveTrackAutoSendViewModel visible to Hilt's view model lookup. BindsModule places
 * it in a map under its fully qualified class name, and KeyModule adds that same string to the key
 * set Hilt consults first, so both literals must match exactly or the lookup will not find the
 * entry.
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

public final class CourseLiveTrackAutoSendViewModel_HiltModules {
  private CourseLiveTrackAutoSendViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseLiveTrackAutoSendViewModel")
    public abstract ViewModel binds(CourseLiveTrackAutoSendViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseLiveTrackAutoSendViewModel";
    }
  }
}
