package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a successful log-in: {"status": "success", "data": {"userId": ..., "authToken": ...}}.
 */
public class AccountUserIdResponse {

    @SerializedName("data")
    private Data mData;

    public Data getData() {
        return mData;
    }

    public static class Data {
        @SerializedName("userId")
        private String mUserId;
        @SerializedName("authToken")
        private String mAuthToken;

        public String getUserId() {
            return mUserId;
        }

        public String getAuthToken() {
            return mAuthToken;
        }
    }

}
