package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.vm.base.Sensor;

import java.util.ArrayList;

import javax.inject.Inject;

public class SettingSensorViewModel extends SyncBLEViewModel {
    public ArrayList<Sensor> sensors = new ArrayList<>();

    @Inject
    public SettingSensorViewModel() {
    }
}
