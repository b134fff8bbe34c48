/*
 * Reply holding an action string and the member it applies to, given as nickname, icon and id.
 */
package com.lanbeza.active.vm.base;

public class GroupRideMemberResponseData {
    public String action;
    public GroupMemberData payload;

    public GroupRideMemberResponseData() {

    }

    public String getAction() {
        return action;
    }

    public GroupMemberData getPayload() {
        return payload;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPayload(GroupMemberData payload) {
        this.payload = payload;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing response object.
     */
    public class GroupMemberData {
        public String nickname;
        public String icon;
        public String id;
    }

}
