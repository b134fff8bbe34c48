/*
 * Registers ResultInfoViewModel with Hilt's ViewModel lookup by adding its class-name string to
 * the key set and binding the instance under the same string in the ViewModel map.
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

public final class ResultInfoViewModel_HiltModules {
  private ResultInfoViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.result.ResultInfoViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.result.ResultInfoViewModel")
    public abstract ViewModel binds(ResultInfoViewModel vm);
  }
}
