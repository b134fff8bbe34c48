/*
 * Registers CalendarMonthViewModel with Hilt. BindsModule maps the instance as a ViewModel under
 * its fully qualified class name, and KeyModule adds the same name to the key set. Both strings
 * must match the class name and each other.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalendarMonthViewModel_HiltModules {
  // The private constructor keeps this holder from being instantiated.
  private CalendarMonthViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.calendar.CalendarMonthViewModel")
    public abstract ViewModel binds(CalendarMonthViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.calendar.CalendarMonthViewModel";
    }
  }
}
