package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;

import javax.inject.Inject;

public class SettingMarkNavigationViewModel extends BaseViewModel {

    @Inject
    public SettingMarkNavigationViewModel() {
    }
}
