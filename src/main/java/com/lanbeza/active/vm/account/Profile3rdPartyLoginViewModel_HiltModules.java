/*
 * Registers Profile3rdPartyLoginViewModel with Hilt's view-model map. BindsModule puts the class
 * into the map under a string key, and KeyModule adds the same string to the key set. Both strings
 * are the class's fully qualified name and must stay in step if the class is renamed or moved.
 */
package com.lanbeza.active.vm.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class Profile3rdPartyLoginViewModel_HiltModules {
  private Profile3rdPartyLoginViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel entry, so Hilt can create it from the map
     * without knowing its type at the call site.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.account.Profile3rdPartyLoginViewModel")
    public abstract ViewModel binds(Profile3rdPartyLoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the key into a set, so each view model's key module adds one entry without
     * clashing with the others.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.lanbeza.active.vm.account.Profile3rdPartyLoginViewModel";
    }
  }
}
