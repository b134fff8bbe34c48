/*
 * Registers SettingSensorAddViewModel with Hilt: BindsModule puts the view model into the view
 * model map under its class-name string, and KeyModule adds that same string to the key set.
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

public final class SettingSensorAddViewModel_HiltModules {
  private SettingSensorAddViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must equal the string returned by KeyModule.provide(); if either changes
     * alone, the map entry and key set stop matching.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingSensorAddViewModel")
    public abstract ViewModel binds(SettingSensorAddViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingSensorAddViewModel";
    }
  }
}
