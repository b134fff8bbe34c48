/*
 * Holder for a group-ride info reply with track info, metadata and an error string.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.base.App;

public class GroupRideInfoResponseData {

    public GroupTrack info;
    public GroupRideMetaData meta;
    public String error;

    public GroupRideInfoResponseData() {
    }

    /**
     * When the reply carried no info, returns the app-wide App.groupTrack instead, so callers
     * share that object rather than getting null from this field.
     */
    public GroupTrack getInfo() {
        return info == null ? App.groupTrack : info ;
    }

    public GroupRideMetaData getMeta() {
        return meta;
    }

    public void setInfo(GroupTrack info) {
        this.info = info;
    }

    public void setMeta(GroupRideMetaData meta) {
        this.meta = meta;
    }
}
