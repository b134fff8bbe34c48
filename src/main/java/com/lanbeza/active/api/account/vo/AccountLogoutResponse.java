package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a successful log-out: {"status": "success", "data": {"message": ...}}.
 */
public class AccountLogoutResponse {

    @SerializedName("status")
    private String mStatus;

    @Override
    public String toString() {
        return "AccountLogoutResponse{status=" + mStatus + "}";
    }

}
