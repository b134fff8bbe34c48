/*
 * Registers SettingBikeDataPageViewModel with Hilt's view model lookup. BindsModule puts the class
 * into the view model map under its fully qualified name, and KeyModule adds that same name to the
 * key set. The two strings must match each other and the class's real name, or the key and the
 * binding no longer line up.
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

public final class SettingBikeDataPageViewModel_HiltModules {
  private SettingBikeDataPageViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, because the bound object is whatever Dagger builds for
     * SettingBikeDataPageViewModel; this only exposes it as a ViewModel in the map.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingBikeDataPageViewModel")
    public abstract ViewModel binds(SettingBikeDataPageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingBikeDataPageViewModel";
    }
  }
}
