/*
 * Registers SplashViewModel with Hilt's view-model lookup. KeyModule adds its class name to the
 * key set, and BindsModule places the instance under that same string in the ViewModel map.
 */
package com.lanbeza.active.vm.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule exactly, or the key-set entry and the map entry no
      // longer pair up.
      return "com.lanbeza.active.vm.account.SplashViewModel";
    }
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey(value = "com.lanbeza.active.vm.account.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }
}
