package com.lanbeza.active.service;

/**
 * Body of checkSptClimbPro's worker thread: loads whether the device supports ClimbPro into the
 * stored service.
 */
public final class ClimbProSupportTask implements Runnable {
    public final BleService service;

    public ClimbProSupportTask(BleService service) {
        this.service = service;
    }

    public final void run() {
        this.service.loadSptClimbProSupport();
    }
}
