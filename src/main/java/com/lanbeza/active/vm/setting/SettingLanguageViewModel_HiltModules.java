/*
 * Registers SettingLanguageViewModel for Hilt's ViewModel lookup. KeyModule adds the class name to
 * the key set, and BindsModule binds the instance into the ViewModel map under that same string,
 * so the two strings must stay equal.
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

public final class SettingLanguageViewModel_HiltModules {
  /**
   * Not instantiable; only the nested modules' static and abstract members are used.
   */
  private SettingLanguageViewModel_HiltModules() {

  }

  @Module
  public static final class KeyModule {
    private KeyModule() {

    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "com.lanbeza.active.vm.setting.SettingLanguageViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {

    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingLanguageViewModel")
    public abstract ViewModel binds(SettingLanguageViewModel vm);
  }
}
