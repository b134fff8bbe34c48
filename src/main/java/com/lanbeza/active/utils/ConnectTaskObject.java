/*
 * Holds one connect task as a mutable pair: an action string and an untyped payload. The ACTION_
 * constants supply the action strings. The ActionType enum names a subset of the same steps, but
 * nothing here links it to the fields.
 */
package com.lanbeza.active.utils;

public class ConnectTaskObject {
    public static final String ACTION_1_SET_APP_SUPPORT_FUN = "SetAppSupportFun";
    public static final String ACTION_2_SET_UNIT = "SetUnit";
    public static final String ACTION_3_SET_VOICE_LANG = "SetVoiceLang";
    public static final String ACTION_4_CHECK_DEV_LOG_STATE = "CheckDevLogState";
    public static final String ACTION_5_CHECK_LIVE_TRACK = "CheckLiveTrack";
    public static final String ACTION_6_CHECK_GROUP_RIDE = "CheckGroupRide";
    public static final String ACTION_7_CHECK_SERVER_EE_STATE = "CheckServerEeState";
    public static final String ACTION_8_SYNC_ACTIVITY = "SyncActivity";
    public static final String ACTION_9_POST_SERVER_EE_DATA = "PostServerEeData";
    public static final String ACTION_10_CHECK_FW_UPDATE = "CheckFwUpdate";
    private Object data;
    private String action;

    /**
     * This form leaves data null, so code reading getData for actions created this way must handle
     * null.
     */
    public ConnectTaskObject(String action) {
        this.action = action;
        this.data = null;
    }

    public ConnectTaskObject(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Each constant name spells exactly one of the ACTION_ string values, so name() yields the
     * same string, for example SetUnit.name() equals ACTION_2_SET_UNIT.
     */
    public enum ActionType {
        SetUnit,
        SetVoiceLang,
        CheckDevLogState,
        CheckLiveTrack,
        CheckGroupRide
    }

}
