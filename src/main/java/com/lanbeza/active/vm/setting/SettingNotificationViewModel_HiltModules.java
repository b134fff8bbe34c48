/*
 * Registers SettingNotificationViewModel with Hilt's ViewModel lookup. KeyModule adds the class
 * name to the key set, and BindsModule maps that same string to the ViewModel instance.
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

public final class SettingNotificationViewModel_HiltModules {
  private SettingNotificationViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must stay identical to the StringKey on binds below, so that the key set and
      // the map refer to the same entry.
      return "com.lanbeza.active.vm.setting.SettingNotificationViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected SettingNotificationViewModel as a ViewModel under the class-name key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingNotificationViewModel")
    public abstract ViewModel binds(SettingNotificationViewModel vm);
  }
}
