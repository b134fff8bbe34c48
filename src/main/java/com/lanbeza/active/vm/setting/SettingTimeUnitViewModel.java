package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.vm.base.TimeUnit;

import javax.inject.Inject;

public class SettingTimeUnitViewModel extends BaseViewModel {
    /** The app profile's own time/unit settings, so the screen's choices apply app-wide. */
    public TimeUnit timeUnit = App.profile.timeUnit;

    @Inject
    public SettingTimeUnitViewModel() {
    }
}
