/*
 * Registers CalendarWeekViewModel with Hilt's view model lookup. KeyModule adds the class name to
 * the key set, and BindsModule maps the same string to the instance, so both strings must stay
 * identical.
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

public final class CalendarWeekViewModel_HiltModules {
  private CalendarWeekViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds below.
      return "com.lanbeza.active.vm.calendar.CalendarWeekViewModel";

    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.calendar.CalendarWeekViewModel")
    public abstract ViewModel binds(CalendarWeekViewModel vm);

  }
}
