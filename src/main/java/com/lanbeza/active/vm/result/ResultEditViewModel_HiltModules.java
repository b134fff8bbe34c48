/*
 * Registers ResultEditViewModel with Hilt's ViewModel lookup. One module adds its class-name key
 * to the key set, and the other binds the instance under that same string in the ViewModel map.
 */
package com.lanbeza.active.vm.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResultEditViewModel_HiltModules {
  private ResultEditViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.result.ResultEditViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This string key must stay identical to the one KeyModule provides for the two entries to
     * pair up.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.result.ResultEditViewModel")
    public abstract ViewModel binds(ResultEditViewModel vm);
  }
}
