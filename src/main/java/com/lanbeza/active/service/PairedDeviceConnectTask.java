package com.lanbeza.active.service;

/**
 * Body of connectTask's worker thread: connects the stored service to the paired device.
 */
public final class PairedDeviceConnectTask implements Runnable {
    public final BleService service;

    public PairedDeviceConnectTask(BleService service) {
        this.service = service;
    }

    public final void run() {
        this.service.connectPairedDevice();
    }
}
