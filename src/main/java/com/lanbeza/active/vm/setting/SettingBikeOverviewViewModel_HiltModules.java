/*
 * Registers SettingBikeOverviewViewModel with Hilt's view model lookup. BindsModule adds the class
 * to the view model map under its fully qualified name, and KeyModule adds the same name to the
 * key set. Both strings must stay identical to each other and to the class name, or the key and
 * the binding stop matching.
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

public final class SettingBikeOverviewViewModel_HiltModules {
  private SettingBikeOverviewViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: it only exposes Dagger's SettingBikeOverviewViewModel binding as a
     * ViewModel entry in the map.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingBikeOverviewViewModel")
    public abstract ViewModel binds(SettingBikeOverviewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingBikeOverviewViewModel";
    }
  }
}
