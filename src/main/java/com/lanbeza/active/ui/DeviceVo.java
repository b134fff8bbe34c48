package com.lanbeza.active.ui;

import java.io.Serializable;

/**
 * A scanned device as the scan broadcast carries it (an intent's serializable extra).
 */
public class DeviceVo implements Serializable {
    private String name;
    private String address;
    private String uuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
