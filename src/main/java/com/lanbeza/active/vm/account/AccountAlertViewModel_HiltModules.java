/*
 * Registers AccountAlertViewModel with Hilt's view-model lookup. BindsModule adds it to the
 * ViewModel map keyed by its fully qualified class name, and KeyModule puts the same name into the
 * key set, so the two literals must stay equal.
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

public final class AccountAlertViewModel_HiltModules {
  private AccountAlertViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds reuses the existing AccountAlertViewModel binding as a ViewModel map entry; no
     * instance is created here.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.account.AccountAlertViewModel")
    public abstract ViewModel binds(AccountAlertViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Supplies the same string used as the map key in BindsModule.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanbeza.active.vm.account.AccountAlertViewModel";
    }
  }
}
