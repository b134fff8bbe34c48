package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Same keys as Relive. The Longs are null when absent.
 */
public class Selfloops {

    @SerializedName("accessToken")
    private String mAccessToken;
    @SerializedName("expiresIn")
    private Long   mExpiresIn;
    @SerializedName("refreshToken")
    private String mRefreshToken;
    @SerializedName("tokenCreateAt")
    private Long   mTokenCreateAt;

    public String getAccessToken() {
        return mAccessToken;
    }

    public Long getExpiresIn() {
        return mExpiresIn;
    }

    public String getRefreshToken() {
        return mRefreshToken;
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
        mRefreshToken = refreshToken;
    }

    public void setTokenCreateAt(Long tokenCreateAt) {
        mTokenCreateAt = tokenCreateAt;
    }

}
