/*
 * Holds Routeyou token data: a refresh token, an access token, expiresIn and tokenCreateAt.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Routeyou {

    @Expose
    private String refreshToken;
    @SerializedName("accessToken")
    private String mAccessToken;
    /**
     * The expiresIn and tokenCreateAt fields are boxed Longs, null when their keys are absent.
     */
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

    public String getRefreshToken() {
        return refreshToken;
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

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenCreateAt(Long tokenCreateAt) {
        mTokenCreateAt = tokenCreateAt;
    }

}
