/*
 * Registers ProfileAboutMeViewModel with Hilt's view-model map. BindsModule binds the injected
 * instance under its fully qualified class name, and KeyModule contributes that same string to the
 * key set.
 */
package com.lanbeza.active.vm.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileAboutMeViewModel_HiltModules {
  private ProfileAboutMeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.profile.ProfileAboutMeViewModel")
    public abstract ViewModel binds(ProfileAboutMeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds above so the key set matches the map entry.
      return "com.lanbeza.active.vm.profile.ProfileAboutMeViewModel";
    }
  }
}
