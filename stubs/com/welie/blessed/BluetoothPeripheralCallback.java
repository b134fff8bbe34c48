// Stands in for blessed-android (com.welie.blessed), the Bluetooth LE central library; no device
// is here, so nothing is found and nothing connects. Only the callbacks the project overrides.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BluetoothPeripheralCallback {
    public void onServicesDiscovered(BluetoothPeripheral peripheral) {
    }

    public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onCharacteristicWrite(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onMtuChanged(BluetoothPeripheral peripheral, int mtu, GattStatus status) {
    }

    public void onBondingStarted(BluetoothPeripheral peripheral) {
    }

    public void onBondingSucceeded(BluetoothPeripheral peripheral) {
    }

    public void onBondingFailed(BluetoothPeripheral peripheral) {
    }

    public void onBondLost(BluetoothPeripheral peripheral) {
    }
}
