// Stands in for blessed-android (com.welie.blessed), the Bluetooth LE central library; no device
// is here, so nothing is found and nothing connects. A peripheral is known by its address only:
// it is never connected, so it has no services, and reads, writes and notifications are refused.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class BluetoothPeripheral {
    private final String address;

    BluetoothPeripheral(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return "";
    }

    public BondState getBondState() {
        return BondState.NONE;
    }

    /** The default ATT MTU. */
    public int getCurrentMtu() {
        return 23;
    }

    public boolean requestMtu(int mtu) {
        return false;
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        return null;
    }

    public boolean setNotify(UUID serviceUUID, UUID characteristicUUID, boolean enable) {
        return false;
    }

    public boolean writeCharacteristic(UUID serviceUUID, UUID characteristicUUID, byte[] value, WriteType writeType) {
        return false;
    }
}
