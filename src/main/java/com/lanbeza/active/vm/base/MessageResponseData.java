package com.lanbeza.active.vm.base;

/**
 * One chat message in a group track history entry, parsed by Gson: sender id, send time in
 * milliseconds and text.
 */
public class MessageResponseData {
    public String id;
    public long timestamp;
    public String msg;

    public long getTimestamp() {
        return timestamp;
    }
}
