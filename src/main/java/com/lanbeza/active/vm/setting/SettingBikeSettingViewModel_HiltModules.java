/*
 * Exposes SettingBikeSettingViewModel to Hilt's view model factory: BindsModule contributes the
 * instance to the ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * identical name to the key set.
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

public final class SettingBikeSettingViewModel_HiltModules {

  private SettingBikeSettingViewModel_HiltModules() {}

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving the class requires updating both this key and the string returned by
     * provide.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingBikeSettingViewModel")
    public abstract ViewModel binds(SettingBikeSettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingBikeSettingViewModel";
    }
  }
}
