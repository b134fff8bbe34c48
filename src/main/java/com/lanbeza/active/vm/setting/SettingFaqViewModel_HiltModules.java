/*
 * Registers SettingFaqViewModel with Hilt's view-model lookup. BindsModule puts the view model
 * into the HiltViewModelMap-qualified ViewModel map under its fully qualified class name, and
 * KeyModule adds that same name to the key set. Both strings must match exactly for the view model
 * to be found.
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

public final class SettingFaqViewModel_HiltModules {
  /**
   * Holder for the two nested modules; the private constructor prevents instantiation.
   */
  private SettingFaqViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingFaqViewModel")
    public abstract ViewModel binds(SettingFaqViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.lanbeza.active.vm.setting.SettingFaqViewModel";
    }
  }
}
