/*
 * Registers SettingTimeUnitViewModel with Hilt's view model lookup. BindsModule maps the view
 * model under its fully qualified class name, and KeyModule adds that same name to the key set.
 * The two strings must match exactly for the entry and the key to correspond.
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

public final class SettingTimeUnitViewModel_HiltModules {
  private SettingTimeUnitViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingTimeUnitViewModel")
    public abstract ViewModel binds(SettingTimeUnitViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey on binds.
      return "com.lanbeza.active.vm.setting.SettingTimeUnitViewModel";
    }
  }
}
