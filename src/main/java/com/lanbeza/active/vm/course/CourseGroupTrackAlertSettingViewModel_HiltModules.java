/*
 * Registers CourseGroupTrackAlertSettingViewModel with Hilt's view-model lookup under its fully
 * qualified class name. BindsModule puts the view model into the ViewModel map under that key, and
 * KeyModule adds the same string to the key set, so both strings have to stay identical.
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

public final class CourseGroupTrackAlertSettingViewModel_HiltModules {
  private CourseGroupTrackAlertSettingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete type as a ViewModel map entry, so lookups by the string key return this
     * class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseGroupTrackAlertSettingViewModel")
    public abstract ViewModel binds(CourseGroupTrackAlertSettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the key set and the map will disagree.
      return "com.lanbeza.active.vm.course.CourseGroupTrackAlertSettingViewModel";
    }
  }
}
