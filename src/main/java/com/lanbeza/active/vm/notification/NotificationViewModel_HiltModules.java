/*
 * Registers NotificationViewModel with Hilt's view model lookup. KeyModule adds the fully
 * qualified class name to the key set, and BindsModule puts the view model into the map under that
 * same string. Both strings must stay identical and must match the class's real name.
 */
package com.lanbeza.active.vm.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.notification.NotificationViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.notification.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }
}
