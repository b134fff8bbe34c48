/*
 * Describes one BLE command: its priority, ids, action, JSON parameters, target service and
 * characteristic UUIDs, and payload bytes. Commands order by priority and then by creation time.
 * Both constructors stamp the creation time in milliseconds. The shorter constructor leaves
 * cmdAction and paramArray null.
 */
package com.lanbeza.active.bleplugin;

import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;

public class BleCommandSetting implements Comparable<BleCommandSetting> {
    /**
     * These are public static but not final, so any code can reassign them and change what later
     * comparisons against them match.
     */
    public static int REGISTER_NOTIFY = 10001;
    public static int REMOVE_NOTIFY = 10002;

    private int priority;
    private int type;
    private String cmdAction;
    private int cmdId;
    private int cmdType;
    private boolean isFromDevice;
    private JSONArray paramArray;
    private UUID serviceUUID;
    private UUID characteristicUUID;
    private byte[] data;
    /**
     * Milliseconds since the epoch, set once by each constructor. It is package-private and breaks
     * ties in compareTo.
     */
    long timestamp;

    public BleCommandSetting(int priority, int cmdId, int cmdType, boolean isFromDevice, String cmdAction, JSONArray paramArray, UUID serviceUUID, UUID characteristicUUID, byte[] data, int type) {
        this.priority = priority;
        this.cmdId = cmdId;
        this.cmdType = cmdType;
        this.isFromDevice = isFromDevice;
        this.cmdAction = cmdAction;
        this.paramArray = paramArray;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.data = data;
        this.type = type;
        timestamp = new Date().getTime();
    }

    /**
     * Built this way, a command has no action or parameters, so getCmdAction and getParamArray
     * return null until their setters are called.
     */
    public BleCommandSetting(int priority, int cmdId, int cmdType, boolean isFromDevice, UUID serviceUUID, UUID characteristicUUID, byte[] data, int type) {
        this.priority = priority;
        this.cmdId = cmdId;
        this.cmdType = cmdType;
        this.isFromDevice = isFromDevice;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.data = data;
        this.type = type;
        timestamp = new Date().getTime();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }


    public JSONArray getParamArray() {
        return paramArray;
    }

    public void setParamArray(JSONArray paramArray) {
        this.paramArray = paramArray;
    }

    public boolean isFromDevice() {
        return isFromDevice;
    }

    public void setFromDevice(boolean isFromDevice) {
        this.isFromDevice = isFromDevice;
    }

    public String getCmdAction() {
        return cmdAction;
    }

    public void setCmdAction(String cmdAction) {
        this.cmdAction = cmdAction;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    /**
     * Returns the same array reference the constructor stored, so a caller who writes into it
     * changes this command's payload.
     */
    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    @Override
    public int compareTo(BleCommandSetting bleCommandSetting) {
        // Equal priorities fall back to creation time, earliest first. For example, timestamps
        // 1000 and 1400 give -400, so the command created at 1000 sorts ahead.
        if (priority == bleCommandSetting.priority) {
            return (int) (timestamp - bleCommandSetting.timestamp);
        } else {
            // When priorities differ, the command with the lower priority value sorts first,
            // whatever characteristic either command targets.
            return priority > bleCommandSetting.priority ? 1 : -1;
        }
    }
}
