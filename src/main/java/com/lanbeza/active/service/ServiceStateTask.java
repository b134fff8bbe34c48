package com.lanbeza.active.service;

/**
 * Posted by setServiceState: reports the connection state to the notification and the screens. The
 * state is fixed when the task is built, not when it runs.
 */
public final class ServiceStateTask implements Runnable {
    public final BleService service;
    public final int state;

    public ServiceStateTask(BleService service, int state) {
        this.service = service;
        this.state = state;
    }

    public final void run() {
        this.service.reportServiceState(this.state);
    }
}
