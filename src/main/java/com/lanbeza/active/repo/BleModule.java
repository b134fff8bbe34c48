package com.lanbeza.active.repo;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Gives the view models their BleRepository. App_HiltComponents lists it in ViewModelC only.
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class BleModule {

    @Binds
    public abstract BleRepository bindBleRepository(BleRepoImpl bleRepoImpl);
}
