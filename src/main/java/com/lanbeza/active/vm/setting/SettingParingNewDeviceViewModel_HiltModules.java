/*
 * Registers SettingParingNewDeviceViewModel with Hilt's ViewModel lookup. BindsModule adds the
 * instance to the map under the class's fully qualified name, and KeyModule adds that same name to
 * the key set. Both strings must stay equal to each other and to the class's real name, or a
 * lookup by class name misses this ViewModel.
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

/**
 * Hilt bindings that put SettingParingNewDeviceViewModel into the ViewModel map and its key into
 * the key set.
 */
public final class SettingParingNewDeviceViewModel_HiltModules {
  private SettingParingNewDeviceViewModel_HiltModules() { }

  @Module
  public abstract static class BindsModule {
    private BindsModule() { }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingParingNewDeviceViewModel")
    public abstract ViewModel binds(SettingParingNewDeviceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingParingNewDeviceViewModel";
    }
  }
}
