/*
 * Lets Hilt find CourseGroupTrackQuickReplyViewModel by name. BindsModule maps its fully qualified
 * class name to the instance as a ViewModel, and KeyModule adds that same name to the key set, so
 * renaming the class means changing both strings together.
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

public final class CourseGroupTrackQuickReplyViewModel_HiltModules {
  private CourseGroupTrackQuickReplyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseGroupTrackQuickReplyViewModel")
    public abstract ViewModel binds(CourseGroupTrackQuickReplyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseGroupTrackQuickReplyViewModel";
    }
  }
}
