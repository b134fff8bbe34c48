/*
 * Holds one device's record: its MAC address, name, uuid, version and a capability string, plus
 * flags for isChoices, connection, live tracking and group ride support. Every field has a public
 * getter and setter, so callers change an instance in place rather than build a new one.
 */
package com.lanbeza.active.db.setting.entity;

/**
 * Defines the device.
 */

public class DeviceManagerEntity {

    private String macAddress;
    private String devName;
    private String devUuid;
    private String devVersion;
    private String capability;
    private boolean isChoices;
    private boolean isConnected;
    private boolean sptLiveTrack;
    private boolean sptGroupRide;

    /**
     * Sets only the address and name. Uuid and version start as empty strings, capability stays
     * null, and all four flags are false by Java defaults.
     */
    public DeviceManagerEntity(String macAddress, String devName) {
        this.macAddress = macAddress;
        this.devName = devName;
        this.devUuid = "";
        this.devVersion = "";
    }

    /**
     * Copies every argument into its field without checks, so null strings and any flag
     * combination are kept exactly as given.
     */
    public DeviceManagerEntity(String macAddress, String devName, String devUuid, String devVersion, String capability, boolean isChoices, boolean isConnected, boolean sptLiveTrack, boolean sptGroupRide) {
        this.macAddress = macAddress;
        this.devName = devName;
        this.devUuid = devUuid;
        this.devVersion = devVersion;
        this.capability = capability;
        this.isChoices = isChoices;
        this.isConnected = isConnected;
        this.sptLiveTrack = sptLiveTrack;
        this.sptGroupRide = sptGroupRide;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDevName() {
        return devName;
    }

    public String getDevUuid() { return devUuid; }

    public String getDevVersion() {
        return devVersion;
    }

    public String getCapability() { return capability; }

    public boolean isChoices() {
        return isChoices;
    }

    public boolean isConnected() { return isConnected; }

    public boolean isSptLiveTrack() { return sptLiveTrack; }

    public boolean isSptGroupRide() { return sptGroupRide; }

    public void setChoices(boolean choices) {
        isChoices = choices;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public void setSptLiveTrack(boolean sptLiveTrack) {
        this.sptLiveTrack = sptLiveTrack;
    }

    public void setSptGroupRide(boolean sptGroupRide) {
        this.sptGroupRide = sptGroupRide;
    }

}
