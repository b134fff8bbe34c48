package com.lanbeza.active.bleplugin;

import java.util.UUID;

/**
 * One queued write of BbcpUtil: the target service and characteristic, the payload and the write
 * type (2 acknowledged, 1 without response).
 */
public class BLECommandBbcp {
    private final UUID serviceUUID;
    private final UUID characteristicUUID;
    private final byte[] data;
    private final int type;

    public BLECommandBbcp(UUID serviceUUID, UUID characteristicUUID, byte[] data, int type) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.data = data;
        this.type = type;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
