/*
 * Registers ProfileViewZoneModel with Hilt's ViewModel lookup under its fully qualified class
 * name. One module binds the instance into the ViewModel map, and the other adds the same name to
 * the key set.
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

/**
 * Only a holder for the two nested modules; its private constructor blocks instantiation.
 */
public final class ProfileViewZoneModel_HiltModules {
  private ProfileViewZoneModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.profile.ProfileViewZoneModel")
    public abstract ViewModel binds(ProfileViewZoneModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same string as the map key above, so the key set and the map name the same
     * entry.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.profile.ProfileViewZoneModel";
    }
  }
}
