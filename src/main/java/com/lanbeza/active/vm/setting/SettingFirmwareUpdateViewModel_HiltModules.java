/*
 * Registers SettingFirmwareUpdateViewModel with Hilt's view-model lookup. BindsModule places it in
 * the HiltViewModelMap-qualified ViewModel map keyed by its fully qualified class name, and
 * KeyModule contributes that same name to the key set. Renaming or moving the class requires both
 * strings to change together.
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

public final class SettingFirmwareUpdateViewModel_HiltModules {
  private SettingFirmwareUpdateViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingFirmwareUpdateViewModel")
    public abstract ViewModel binds(SettingFirmwareUpdateViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.lanbeza.active.vm.setting.SettingFirmwareUpdateViewModel";
    }
  }
}
