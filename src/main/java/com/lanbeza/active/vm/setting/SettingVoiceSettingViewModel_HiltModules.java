/*
 * Registers SettingVoiceSettingViewModel with Hilt's view model lookup. KeyModule adds the class's
 * full name to the key set, and BindsModule puts the injected instance into the view model map
 * under the same string. The two strings must both equal the class's full name for the lookup to
 * find it.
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

public final class SettingVoiceSettingViewModel_HiltModules {
  private SettingVoiceSettingViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.setting.SettingVoiceSettingViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingVoiceSettingViewModel")
    public abstract ViewModel binds(SettingVoiceSettingViewModel vm);
  }
}
