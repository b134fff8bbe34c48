package com.lanbeza.active.service;

/**
 * Runnable that runs the bluetoothOnToCheckConnect lambda body on the stored service.
 */
public final /* synthetic */ class BleService$$ExternalSyntheticLambda1 implements Runnable {
    public final /* synthetic */ BleService f$0;

    public /* synthetic */ BleService$$ExternalSyntheticLambda1(BleService bleService) {
        this.f$0 = bleService;
    }

    public final void run() {
        this.f$0._lambda$bluetoothOnToCheckConnect$0$com_lanbeza_active_service_BleService();
    }
}
