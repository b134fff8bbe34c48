package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.vm.base.BikeSetting;

import javax.inject.Inject;

public class SettingBikeQuickStatusViewModel extends BaseViewModel {
    public BikeSetting bikeSetting;

    @Inject
    public SettingBikeQuickStatusViewModel() {
    }
}
