package com.lanbeza.active.service;

/**
 * Posted by BleEventReceiver on the service's handler: hands the stored setting-command return to
 * the service when it runs.
 */
public final class SettingCommandReturnTask implements Runnable {
    public final BleService service;
    public final String json;

    public SettingCommandReturnTask(BleService service, String json) {
        this.service = service;
        this.json = json;
    }

    public final void run() {
        this.service.processSettingCommandReturn(this.json);
    }
}
