// Stands in for blessed-android (com.welie.blessed), the Bluetooth LE central library; no device
// is here, so nothing is found and nothing connects. A scan reports nothing, a connect or bond
// attempt reports its failure through the callbacks (on the given handler). Only the members the
// project calls.
package com.welie.blessed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class BluetoothCentralManager {
    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;

    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    /** Asks the phone's Bluetooth adapter, as the library does. */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void scanForPeripheralsUsingFilters(List<ScanFilter> filters) {
    }

    public void stopScan() {
    }

    public BluetoothPeripheral getPeripheral(String peripheralAddress) {
        return new BluetoothPeripheral(peripheralAddress);
    }

    public List<BluetoothPeripheral> getConnectedPeripherals() {
        return new ArrayList<>();
    }

    public void autoConnectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        handler.post(() -> callback.onConnectionFailed(peripheral, HciStatus.CONNECTION_FAILED_ESTABLISHMENT));
    }

    public boolean createBond(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        handler.post(() -> peripheralCallback.onBondingFailed(peripheral));
        return false;
    }

    public boolean removeBond(String peripheralAddress) {
        return false;
    }

    public void cancelConnection(BluetoothPeripheral peripheral) {
    }

    public void close() {
    }
}
