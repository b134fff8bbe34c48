/*
 * Registers the view model with Hilt's view-model lookup. BindsModule puts it into the map under
 * its fully qualified class name, and KeyModule adds that same string to the key set.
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

public final class SettingGeneralSettingViewModel_HiltModules {
  private SettingGeneralSettingViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingGeneralSettingViewModel")
    public abstract ViewModel binds(SettingGeneralSettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the map key in BindsModule character for character, or the two entries no
      // longer pair up.
      return "com.lanbeza.active.vm.setting.SettingGeneralSettingViewModel";
    }
  }
}
