package com.lanbeza.active.service;

/**
 * Posted by bluetoothOnToCheckConnect after RECONNECT_DELAY: reconnects the stored service unless
 * the user disconnected.
 */
public final class ReconnectTask implements Runnable {
    public final BleService service;

    public ReconnectTask(BleService service) {
        this.service = service;
    }

    public final void run() {
        this.service.reconnectUnlessUserDisconnected();
    }
}
