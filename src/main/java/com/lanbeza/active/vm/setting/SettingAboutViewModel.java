/*
 * A view model with nothing beyond what BaseViewModel supplies.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;

import javax.inject.Inject;

public class SettingAboutViewModel extends BaseViewModel {

    @Inject
    public SettingAboutViewModel(){}
}
