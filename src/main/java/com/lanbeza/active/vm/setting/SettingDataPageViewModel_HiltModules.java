/*
 * Registers SettingDataPageViewModel with Hilt's view-model lookup. BindsModule binds it into the
 * view-model map under its fully qualified class name, and KeyModule adds that same string to the
 * key set, so the two strings must stay identical. Private constructors stop both holders from
 * being instantiated.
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

public final class SettingDataPageViewModel_HiltModules {
  private SettingDataPageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingDataPageViewModel")
    public abstract ViewModel binds(SettingDataPageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingDataPageViewModel";
    }
  }
}
