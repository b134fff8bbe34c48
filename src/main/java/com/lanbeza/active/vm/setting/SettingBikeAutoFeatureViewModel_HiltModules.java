/*
 * Registers SettingBikeAutoFeatureViewModel with Hilt's view model lookup. BindsModule binds the
 * class as a ViewModel into a map under its fully qualified name, and KeyModule contributes that
 * same name to a key set.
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

public final class SettingBikeAutoFeatureViewModel_HiltModules {
  private SettingBikeAutoFeatureViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingBikeAutoFeatureViewModel")
    public abstract ViewModel binds(SettingBikeAutoFeatureViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to the @StringKey in BindsModule, so both registrations name one entry.
      return "com.lanbeza.active.vm.setting.SettingBikeAutoFeatureViewModel";
    }
  }
}
