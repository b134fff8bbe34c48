package com.lanbeza.active.service;

/**
 * Runnable that runs the reBootAndCheckHasDeviceConnect lambda body on the stored service.
 */
public final /* synthetic */ class BleService$$ExternalSyntheticLambda4 implements Runnable {
    public final /* synthetic */ BleService f$0;

    public /* synthetic */ BleService$$ExternalSyntheticLambda4(BleService bleService) {
        this.f$0 = bleService;
    }

    public final void run() {
        this.f$0._lambda$reBootAndCheckHasDeviceConnect$6$com_lanbeza_active_service_BleService();
    }
}
