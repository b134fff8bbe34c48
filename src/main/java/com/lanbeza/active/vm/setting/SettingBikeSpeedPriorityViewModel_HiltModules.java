/*
 * Registers SettingBikeSpeedPriorityViewModel with Hilt's view-model lookup. BindsModule puts the
 * instance into a ViewModel map under its fully qualified class name, and KeyModule adds the same
 * name to the key set.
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

public final class SettingBikeSpeedPriorityViewModel_HiltModules {
  private SettingBikeSpeedPriorityViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingBikeSpeedPriorityViewModel")
    public abstract ViewModel binds(SettingBikeSpeedPriorityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This literal is kept identical to the StringKey on binds, so the key-set entry and the map
      // key name the same view model.
      return "com.lanbeza.active.vm.setting.SettingBikeSpeedPriorityViewModel";
    }
  }
}
