/*
 * Registers SettingSensorAddTypeViewModel with Hilt's ViewModel lookup. BindsModule adds the
 * instance to the map under the class's fully qualified name, and KeyModule adds that same name to
 * the key set. Both strings must match each other and the class name, or a lookup by class name
 * fails.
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

/**
 * Hilt bindings that put SettingSensorAddTypeViewModel into the ViewModel map and its key into
 * the key set.
 */
public final class SettingSensorAddTypeViewModel_HiltModules {
  private SettingSensorAddTypeViewModel_HiltModules() { }

  @Module
  public abstract static class BindsModule {
    private BindsModule() { }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingSensorAddTypeViewModel")
    public abstract ViewModel binds(SettingSensorAddTypeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingSensorAddTypeViewModel";
    }
  }
}
