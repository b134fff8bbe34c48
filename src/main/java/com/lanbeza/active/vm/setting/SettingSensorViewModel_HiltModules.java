/*
 * Registers SettingSensorViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a map under its fully qualified class name, and KeyModule adds the same name to a set of
 * keys. The two strings must stay identical, or the map entry and the key set will not line up.
 */
package com.lanbeza.active.vm.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingSensorViewModel_HiltModules {
  private SettingSensorViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingSensorViewModel")
    public abstract ViewModel binds(SettingSensorViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey above, character for character.
      return "com.lanbeza.active.vm.setting.SettingSensorViewModel";
    }
  }
}
