/*
 * Registers AccountConfirmationViewModel with Hilt's view-model lookup. BindsModule puts the view
 * model into the map of ViewModel bindings, and KeyModule adds the same key to the key set. Both
 * string keys must equal the class's fully qualified name, so moving or renaming the class means
 * changing both keys together.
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

public final class AccountConfirmationViewModel_HiltModules {
  private AccountConfirmationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.account.AccountConfirmationViewModel")
    public abstract ViewModel binds(AccountConfirmationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.account.AccountConfirmationViewModel";
    }
  }
}
