/*
 * One chat message in a group ride, holding the sender id, name, text, timestamp and optionally
 * the sender's GroupTrackMemberInfo. isSelf starts as true unless a constructor sets it.
 */
package com.lanbeza.active.vm.base;

public class Message extends Base {

    public boolean isSelf = true;

    public String userid;
    public String name;
    public String message;
    public long timestamp;

    public GroupTrackMemberInfo oGroupTrackMemberInfo;

    public Message(){}
    /**
     * Copies only the id, text and timestamp from the response. Name and member info stay null,
     * and isSelf keeps its default of true.
     */
    public Message(MessageResponseData messageResponseData){
        userid =messageResponseData.id;
        message =messageResponseData.msg;
        timestamp=messageResponseData.getTimestamp();
    }
    public Message(String id) {
        super(id);
    }

    public Message(boolean isSelf, String userid, String name, String message, long timestamp,GroupTrackMemberInfo oGroupTrackMemberInfo) {
        this.isSelf = isSelf;
        this.userid = userid;
        this.name = name;
        this.message = message;
        this.timestamp = timestamp;
        this.oGroupTrackMemberInfo  =oGroupTrackMemberInfo;

    }

}
