/*
 * Registers SettingBikeProfileViewModel with Hilt's view model lookup: KeyModule adds the class
 * name to the key set, and BindsModule puts the view model into the map under a string key. The
 * @StringKey literal must equal the name from getName(), so moving or renaming the class needs
 * both to agree.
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

public final class SettingBikeProfileViewModel_HiltModules {
  private SettingBikeProfileViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return SettingBikeProfileViewModel.class.getName();
    }
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanbeza.active.vm.setting.SettingBikeProfileViewModel")
    public abstract ViewModel binds(SettingBikeProfileViewModel viewModel);
  }
}
