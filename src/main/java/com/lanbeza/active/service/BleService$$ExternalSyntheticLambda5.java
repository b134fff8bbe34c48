package com.lanbeza.active.service;

/**
 * Runnable that runs the sendVoiceTrip lambda body on the stored service.
 */
public final /* synthetic */ class BleService$$ExternalSyntheticLambda5 implements Runnable {
    public final /* synthetic */ BleService f$0;

    public /* synthetic */ BleService$$ExternalSyntheticLambda5(BleService bleService) {
        this.f$0 = bleService;
    }

    public final void run() {
        this.f$0._lambda$sendVoiceTrip$5$com_lanbeza_active_service_BleService();
    }
}
