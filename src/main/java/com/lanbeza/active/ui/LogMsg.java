/*
 * Mutable holder for one log line: its message, a time string, a text color and a hint flag. The
 * constructor leaves textColor at 0, so only setTextColor changes it.
 */
package com.lanbeza.active.ui;

public class LogMsg {
    private String msg = "";
    private String timeStr = "";
    private int textColor = 0;
    private boolean hint = false;

    public LogMsg(String msg, String timeStr, boolean hint) {
        this.msg = msg;
        this.timeStr = timeStr;
        this.hint = hint;
    }

    public String getMsg() {
        return msg;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public boolean isHint() {
        return hint;
    }

    public void setHint(boolean hint) {
        this.hint = hint;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

}
