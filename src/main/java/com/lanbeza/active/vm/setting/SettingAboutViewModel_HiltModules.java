/*
 * Registers SettingAboutViewModel with Hilt's view model lookup: BindsModule adds it to the
 * ViewModel map under its class-name string, and KeyModule contributes that same string to the key
 * set.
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

public final class SettingAboutViewModel_HiltModules {
  private SettingAboutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingAboutViewModel")
    public abstract ViewModel binds(SettingAboutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to equal the @StringKey in BindsModule exactly, so renaming or moving the class means
      // updating both strings.
      return "com.lanbeza.active.vm.setting.SettingAboutViewModel";
    }
  }
}
