package com.lanbeza.active.service;

/**
 * Posted by sendVoiceTrip: the stored service plans the route the device asked for and sends it.
 */
public final class VoiceTripTask implements Runnable {
    public final BleService service;

    public VoiceTripTask(BleService service) {
        this.service = service;
    }

    public final void run() {
        this.service.planAndSendVoiceTrip();
    }
}
