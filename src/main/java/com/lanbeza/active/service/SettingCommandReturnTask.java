package com.lanbeza.active.service;

/**
 * Posted by BleEventReceiver on the service's handler: hands the stored setting-command return to
 * the receiver when it runs.
 */
public final class SettingCommandReturnTask implements Runnable {
    public final BleEventReceiver receiver;
    public final String json;

    public SettingCommandReturnTask(BleEventReceiver receiver, String json) {
        this.receiver = receiver;
        this.json = json;
    }

    public final void run() {
        this.receiver.processSettingCommandReturn(this.json);
    }
}
