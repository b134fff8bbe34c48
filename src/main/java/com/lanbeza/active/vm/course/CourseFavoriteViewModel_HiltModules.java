/*
 * Registers CourseFavoriteViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a map keyed by a string, and KeyModule adds the same string to the key set.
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

public final class CourseFavoriteViewModel_HiltModules {
  private CourseFavoriteViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by provide must stay identical, because both name the same
     * view model class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.course.CourseFavoriteViewModel")
    public abstract ViewModel binds(CourseFavoriteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.course.CourseFavoriteViewModel";
    }
  }
}
