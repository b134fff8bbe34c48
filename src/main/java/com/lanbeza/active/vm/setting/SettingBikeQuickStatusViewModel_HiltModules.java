/*
 * Makes SettingBikeQuickStatusViewModel available to Hilt's view model factory: BindsModule places
 * the instance into the ViewModel map under its fully qualified class name, and KeyModule adds
 * that same name to the key set.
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

public final class SettingBikeQuickStatusViewModel_HiltModules {

  private SettingBikeQuickStatusViewModel_HiltModules() {}

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must match the one returned by KeyModule.provide character for character.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingBikeQuickStatusViewModel")
    public abstract ViewModel binds(SettingBikeQuickStatusViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingBikeQuickStatusViewModel";
    }
  }
}
