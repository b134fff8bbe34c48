package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.vm.base.BikeSetting;

import javax.inject.Inject;

public class SettingBikeAutoFeatureViewModel extends SyncBLEViewModel {
    public BikeSetting bikeSetting;

    @Inject
    public SettingBikeAutoFeatureViewModel() {
    }
}
