package com.lanbeza.active.api.account.vo;

/**
 * An error answer from the server: the HTTP status code, the server's message and, when set, the
 * action tag that tells which request failed (e.g. "action_getUserProfile").
 */
public class AccountErrorVo {
    private final int code;
    private final String message;
    private final String action;

    public AccountErrorVo(int code, String message) {
        this(code, message, null);
    }

    public AccountErrorVo(int code, String message, String action) {
        this.code = code;
        this.message = message;
        this.action = action;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }
}
