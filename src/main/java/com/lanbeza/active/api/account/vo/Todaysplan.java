/*
 * Holds Todaysplan token data: an access token with expiresIn and tokenCreateAt, under keys of the
 * same names.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

public class Todaysplan {

    /**
     * There is no refresh token field here, unlike Trainingpeaks and Komoot, so nothing under a
     * "refreshToken" key is kept.
     */
    @SerializedName("accessToken")
    private String mAccessToken;
    @SerializedName("expiresIn")
    private Long   mExpiresIn;
    @SerializedName("tokenCreateAt")
    private Long   mTokenCreateAt;

    public String getAccessToken() {
        return mAccessToken;
    }

    public Long getExpiresIn() {
        return mExpiresIn;
    }

    public Long getTokenCreateAt() {
        return mTokenCreateAt;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void setExpiresIn(Long expiresIn) {
        mExpiresIn = expiresIn;
    }

    public void setTokenCreateAt(Long tokenCreateAt) {
        mTokenCreateAt = tokenCreateAt;
    }

}
