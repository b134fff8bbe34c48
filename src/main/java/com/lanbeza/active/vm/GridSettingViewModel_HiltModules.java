/*
 * Registers GridSettingViewModel with Hilt's view-model lookup. BindsModule puts the instance into
 * a ViewModel map under its fully qualified class name, and KeyModule adds that same name to the
 * key set.
 */
package com.lanbeza.active.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GridSettingViewModel_HiltModules {
  private GridSettingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.GridSettingViewModel")
    public abstract ViewModel binds(GridSettingViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, so renaming or moving the class requires
      // changing both strings.
      return "com.lanbeza.active.vm.GridSettingViewModel";
    }
  }
}
