/*
 * Registers the profile third-party view model with Hilt's view-model map in two parts:
 * BindsModule puts the injected instance into a map keyed by its fully qualified class name, and
 * KeyModule adds that same name to the key set.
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

public final class Profile3rdPartyViewModel_HiltModules {
  private Profile3rdPartyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.profile.Profile3rdPartyViewModel")
    public abstract ViewModel binds(Profile3rdPartyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds above so the key set names the map entry.
      return "com.lanbeza.active.vm.profile.Profile3rdPartyViewModel";
    }
  }
}
