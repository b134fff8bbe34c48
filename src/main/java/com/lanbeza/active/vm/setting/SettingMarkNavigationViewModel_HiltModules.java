/*
 * Registers SettingMarkNavigationViewModel with Hilt's ViewModel support. BindsModule puts the
 * class into the HiltViewModelMap keyed by its fully qualified class name, and KeyModule adds that
 * same name to the key set. Both literals must stay identical, or the lookup by key will not find
 * the binding.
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

public final class SettingMarkNavigationViewModel_HiltModules {
  private SettingMarkNavigationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingMarkNavigationViewModel")
    public abstract ViewModel binds(SettingMarkNavigationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingMarkNavigationViewModel";
    }
  }
}
