package com.lanbeza.active.service;

/**
 * Posted by postDataPrepare: the stored service posts the data to the device as the given type. It
 * keeps the array reference and the type, so array changes made before run() are seen.
 */
public final class PostDataTask implements Runnable {
    public final BleService service;
    public final byte[] data;
    public final int type;

    public PostDataTask(BleService service, byte[] data, int type) {
        this.service = service;
        this.data = data;
        this.type = type;
    }

    public final void run() {
        this.service.postDataToDevice(this.data, this.type);
    }
}
