package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.vm.base.BikeSetting;

import javax.inject.Inject;

public class SettingBikeSpeedPriorityViewModel extends SyncBLEViewModel {
    public BikeSetting bikeSetting;

    @Inject
    BleRepository bleRepository;

    @Inject
    public SettingBikeSpeedPriorityViewModel() {
    }
}
