package com.lanbeza.active.service;

import java.util.List;

/**
 * Runnable for the processGetFileListReturn lambda. It keeps the list reference itself, so later
 * changes to that list show up when it runs.
 */
public final /* synthetic */ class BleService$$ExternalSyntheticLambda7 implements Runnable {
    public final /* synthetic */ BleService f$0;
    public final /* synthetic */ List f$1;

    public /* synthetic */ BleService$$ExternalSyntheticLambda7(BleService bleService, List list) {
        this.f$0 = bleService;
        this.f$1 = list;
    }

    public final void run() {
        this.f$0._lambda$processGetFileListReturn$3$com_lanbeza_active_service_BleService(this.f$1);
    }
}
