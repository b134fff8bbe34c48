/*
 * Sends an altitude value through BleRepository as four raw bytes.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleRepository;

import java.nio.ByteBuffer;

import javax.inject.Inject;

public class SettingAltitudeCalibrationViewModel extends BaseViewModel {

    public int meter = 0;

    @Inject
    BleRepository bleRepository;

    @Inject
    public SettingAltitudeCalibrationViewModel() {}

    public void sendAltitudeToDevice(int altitudeCM) {
        // ByteBuffer writes big-endian by default: 1234 cm becomes 00 00 04 D2, and -1 becomes FF
        // FF FF FF.
        byte[] altitudeInBytes = ByteBuffer.allocate(Integer.BYTES).putInt(altitudeCM).array();
        bleRepository.postData(1, altitudeInBytes);
    }

}
