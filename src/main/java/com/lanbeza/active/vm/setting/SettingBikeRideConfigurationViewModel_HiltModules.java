/*
 * Registers SettingBikeRideConfigurationViewModel for Hilt's view model lookup using two Dagger
 * modules: BindsModule maps the instance as a ViewModel under its fully qualified class name, and
 * KeyModule contributes that same name to the key set.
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

public final class SettingBikeRideConfigurationViewModel_HiltModules {

  private SettingBikeRideConfigurationViewModel_HiltModules() {}

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingBikeRideConfigurationViewModel")
    public abstract ViewModel binds(SettingBikeRideConfigurationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same key as the map binding above, and the two must stay identical for the
     * lookup to match.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingBikeRideConfigurationViewModel";
    }
  }
}
