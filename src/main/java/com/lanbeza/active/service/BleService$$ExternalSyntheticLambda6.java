package com.lanbeza.active.service;

/**
 * Runnable for the setServiceState lambda. The int is fixed when the Runnable is built, not when
 * it runs.
 */
public final /* synthetic */ class BleService$$ExternalSyntheticLambda6 implements Runnable {
    public final /* synthetic */ BleService f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ BleService$$ExternalSyntheticLambda6(BleService bleService, int i) {
        this.f$0 = bleService;
        this.f$1 = i;
    }

    public final void run() {
        this.f$0._lambda$setServiceState$7$com_lanbeza_active_service_BleService(this.f$1);
    }
}
