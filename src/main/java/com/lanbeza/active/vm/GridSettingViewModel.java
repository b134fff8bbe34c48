package com.lanbeza.active.vm;

import com.lanbeza.active.base.BaseViewModel;

import javax.inject.Inject;

public class GridSettingViewModel extends BaseViewModel {

    @Inject
    public GridSettingViewModel() {
    }
}
