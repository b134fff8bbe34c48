/*
 * Holds one login token entry: its hashed token and a "when" value kept as a raw string.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

public class LoginToken {

    @SerializedName("hashedToken")
    private String mHashedToken;
    /**
     * The "when" value is stored as text and is not parsed into a date here.
     */
    @SerializedName("when")
    private String mWhen;

    public String getHashedToken() {
        return mHashedToken;
    }

    public String getWhen() {
        return mWhen;
    }

    public void setHashedToken(String hashedToken) {
        mHashedToken = hashedToken;
    }

    public void setWhen(String when) {
        mWhen = when;
    }

}
