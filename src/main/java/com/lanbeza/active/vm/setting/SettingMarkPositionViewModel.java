package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.vm.base.SearchResult;

import javax.inject.Inject;

public class SettingMarkPositionViewModel extends BaseViewModel {
    public SearchResult searchResult;

    @Inject
    public SettingMarkPositionViewModel() {
    }
}
