package com.lanbeza.active.service;

/**
 * Runnable for the BleService$1 onReceive lambda. It hands the stored string to the receiver when
 * it runs.
 */
public final /* synthetic */ class BleService$1$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ BleService$1 f$0;
    public final /* synthetic */ String f$1;

    public /* synthetic */ BleService$1$$ExternalSyntheticLambda0(BleService$1 receiver, String str) {
        this.f$0 = receiver;
        this.f$1 = str;
    }

    public final void run() {
        this.f$0._lambda$onReceive$0$com_lanbeza_active_service_BleService$1(this.f$1);
    }
}
