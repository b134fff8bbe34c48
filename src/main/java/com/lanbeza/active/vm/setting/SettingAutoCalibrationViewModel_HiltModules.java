/*
 * Registers SettingAutoCalibrationViewModel with Hilt's ViewModel lookup. BindsModule puts the
 * instance into the HiltViewModelMap under its class name, and KeyModule adds the same name to the
 * key set. Both string literals must match exactly for the lookup to find the entry.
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

public final class SettingAutoCalibrationViewModel_HiltModules {
  private SettingAutoCalibrationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingAutoCalibrationViewModel")
    public abstract ViewModel binds(SettingAutoCalibrationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingAutoCalibrationViewModel";
    }
  }
}
