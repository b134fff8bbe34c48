/*
 * Preset chat reply with a numeric id, a message and a default flag that starts true. loadMockData
 * returns two default replies with ids 1 and 2, their text looked up through i18N by key.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.utils.i18N;

import java.util.ArrayList;

public class QuickReply extends Base {
    //===== Attrs
    public boolean isDefault = true;
    public int id;
    public String message;

    //===== Life cycle
    public QuickReply() {}

    public QuickReply(String id) {
        super(id);
    }

    /**
     * Unlike the other constructors, this one sets this class's int id rather than passing an id
     * to Base.
     */
    public QuickReply(boolean isDefault, int id, String message) {
        this.isDefault = isDefault;
        this.id = id;
        this.message = message;
    }

    //===== Mock state
    public static ArrayList<QuickReply> loadMockData() {
        ArrayList<QuickReply> quickReplies = new ArrayList<>();
        QuickReply quickReply = new QuickReply(true, 1, i18N.get("Quickmsg_1"));
        quickReplies.add(quickReply);
        quickReply = new QuickReply(true, 2, i18N.get("Quickmsg_4"));
        quickReplies.add(quickReply);
        return quickReplies;
    }
}
