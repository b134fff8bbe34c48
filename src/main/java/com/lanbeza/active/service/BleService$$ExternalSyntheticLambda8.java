package com.lanbeza.active.service;

/**
 * Runnable for the postDataPrepare lambda. It keeps the array reference and the int, so array
 * changes made before run() are seen.
 */
public final /* synthetic */ class BleService$$ExternalSyntheticLambda8 implements Runnable {
    public final /* synthetic */ BleService f$0;
    public final /* synthetic */ byte[] f$1;
    public final /* synthetic */ int f$2;

    public /* synthetic */ BleService$$ExternalSyntheticLambda8(BleService bleService, byte[] bArr, int i) {
        this.f$0 = bleService;
        this.f$1 = bArr;
        this.f$2 = i;
    }

    public final void run() {
        this.f$0._lambda$postDataPrepare$4$com_lanbeza_active_service_BleService(this.f$1, this.f$2);
    }
}
