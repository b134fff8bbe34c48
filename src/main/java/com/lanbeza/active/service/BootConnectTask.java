package com.lanbeza.active.service;

/**
 * Posted by reBootAndCheckHasDeviceConnect after RECONNECT_DELAY: starts the stored service's
 * connectTask.
 */
public final class BootConnectTask implements Runnable {
    public final BleService service;

    public BootConnectTask(BleService service) {
        this.service = service;
    }

    public final void run() {
        this.service.connectTask();
    }
}
