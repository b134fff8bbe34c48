package com.lanbeza.active.service;

/**
 * Posted by bluetoothOffToDisConnect: drops the stored service's connection state after Bluetooth
 * went off.
 */
public final class BluetoothOffTask implements Runnable {
    public final BleService service;

    public BluetoothOffTask(BleService service) {
        this.service = service;
    }

    public final void run() {
        this.service.disconnectAfterBluetoothOff();
    }
}
