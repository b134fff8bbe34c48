package com.lanbeza.active.vm.account;

import com.lanbeza.active.base.BaseViewModel;

import javax.inject.Inject;

public class AccountAlertViewModel extends BaseViewModel {

    @Inject
    public AccountAlertViewModel() {
    }
}
