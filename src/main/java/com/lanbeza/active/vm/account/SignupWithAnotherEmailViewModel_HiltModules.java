/*
 * Registers SignupWithAnotherEmailViewModel with Hilt's view-model lookup. BindsModule places the
 * view model in a map under its fully qualified class name. KeyModule adds the same name to the
 * key set. The name appears twice as a literal string, so moving or renaming the class requires
 * updating both strings together.
 */
package com.lanbeza.active.vm.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignupWithAnotherEmailViewModel_HiltModules {
  private SignupWithAnotherEmailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.account.SignupWithAnotherEmailViewModel")
    public abstract ViewModel binds(SignupWithAnotherEmailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.account.SignupWithAnotherEmailViewModel";
    }
  }
}
