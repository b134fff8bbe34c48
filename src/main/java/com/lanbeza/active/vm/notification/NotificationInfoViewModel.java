package com.lanbeza.active.vm.notification;

import com.lanbeza.active.base.BaseViewModel;

import javax.inject.Inject;

public class NotificationInfoViewModel extends BaseViewModel {

    @Inject
    public NotificationInfoViewModel() {
    }
}
