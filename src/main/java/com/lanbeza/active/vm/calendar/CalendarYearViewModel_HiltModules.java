/*
 * Registers CalendarYearViewModel with Hilt's ViewModel map. BindsModule binds it under its class
 * name, and KeyModule adds that same name to the key set.
 */
package com.lanbeza.active.vm.calendar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarYearViewModel_HiltModules {
  private CalendarYearViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by provide() below; both are the fully qualified
     * class name.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.calendar.CalendarYearViewModel")
    public abstract ViewModel binds(CalendarYearViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.calendar.CalendarYearViewModel";
    }
  }
}
