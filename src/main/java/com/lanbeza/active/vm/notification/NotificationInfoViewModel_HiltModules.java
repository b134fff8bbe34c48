/*
 * Registers NotificationInfoViewModel in Hilt's view-model map. BindsModule adds it under its
 * fully qualified class name, and KeyModule adds that same name to the key set.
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

public final class NotificationInfoViewModel_HiltModules {
  private NotificationInfoViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.notification.NotificationInfoViewModel")
    public abstract ViewModel binds(NotificationInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned string must equal the StringKey on binds exactly, because map entries and
     * key-set entries are matched by this name.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.notification.NotificationInfoViewModel";
    }
  }
}
