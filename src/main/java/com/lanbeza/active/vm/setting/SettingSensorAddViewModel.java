/*
 * Holds a public list of sensor types that starts empty and is not filled anywhere in this class.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.vm.base.SensorType;

import java.util.ArrayList;

import javax.inject.Inject;

public class SettingSensorAddViewModel extends SyncBLEViewModel
{
    public ArrayList<SensorType> sensorTypes;

    @Inject
    public SettingSensorAddViewModel()
    {
        sensorTypes = new ArrayList<SensorType>();
    }
}
