package com.lanbeza.active.vm.base;

import java.util.ArrayList;

/**
 * One group track history entry as a member reports it ({"id", "timestamp", "message": [...]}),
 * parsed by Gson. An entry without messages gives an empty list.
 */
public class MessageDataResponseData {
    public String id;
    public long timestamp;
    public ArrayList<MessageResponseData> message;

    public ArrayList<MessageResponseData> getMessage() {
        return message == null ? new ArrayList<>() : message;
    }
}
