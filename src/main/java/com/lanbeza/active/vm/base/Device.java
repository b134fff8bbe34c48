/*
 * Record for a paired device, stored as JSON through Base. Identity comes from uuid, firmware and
 * macAddress, while display name, image and the selection and chosen flags are assigned in the
 * app.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 裝置紀錄檔
 */

public class Device extends Base implements Serializable {
    public String uuid;
    public String firmware;
    public String capability;
    public boolean isConnected = false;
    public String macAddress;

    public boolean isSelected = false; // 是否勾選，不要從DB來

    // 自己給的
    public String deviceName = "";
    /**
     * Every device shows the same default image unless code reassigns it.
     */
    public int deviceImage = R.drawable.icon_mobile;
    // 自己給的
    public boolean isChosen = false;

    /**
     * Leaves macAddress null; the mock data uses this form.
     */
    public Device(String deviceName, String uuid, String firmware, boolean isChosen) {
        this.deviceName = deviceName;
        this.uuid = uuid;
        this.firmware = firmware;
        this.isChosen = isChosen;
    }

    /**
     * For a device known only by MAC address: uuid and firmware become empty strings and isChosen
     * stays false.
     */
    public Device(String macAddress, String deviceName) {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.uuid = "";
        this.firmware = "";
    }

    /**
     * The field initializers run after decode returns, so deviceName, deviceImage, isConnected,
     * isSelected and isChosen always end at their defaults here, whatever the JSON held.
     */
    public Device(String jsonStr){
        super(jsonStr);
    }

    public Device(){}

    public static ArrayList<Device> loadMockData() {
        ArrayList<Device> devices = new ArrayList<>();
        devices.add(new Device("Rider 750", "1902200600000190", "v.112.44113", true));
        devices.add(new Device("Rider S800", "1902200600000123", "v.3121.123", false));
        return devices;
    }
}
