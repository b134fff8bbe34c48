/*
 * Registers ProfileDeleteAccountViewModel with Hilt's view-model lookup. BindsModule puts it into
 * the ViewModel map under its fully qualified class name, and KeyModule adds the same name to the
 * key set.
 */
package com.lanbeza.active.vm.profile;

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
public final class ProfileDeleteAccountViewModel_HiltModules {
  private ProfileDeleteAccountViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.profile.ProfileDeleteAccountViewModel")
    public abstract ViewModel binds(ProfileDeleteAccountViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay the same string as the map key in BindsModule. If the two drift apart, the key
      // set names an entry the map does not hold.
      return "com.lanbeza.active.vm.profile.ProfileDeleteAccountViewModel";
    }
  }
}
