/*
 * Holds the Komoot link for an account: its ID, access and refresh tokens, expiresIn and
 * tokenCreateAt, under the JSON keys named in each annotation.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

public class Komoot {

    /**
     * The JSON key is the upper-case "ID", so the input must use exactly that spelling for this
     * field to be filled.
     */
    @SerializedName("ID")
    private String mID;
    @SerializedName("accessToken")
    private String mAccessToken;
    /**
     * The boxed Long fields stay null when their key is missing, so callers must check for null
     * before unboxing expiresIn or tokenCreateAt or doing arithmetic with them.
     */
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

    public String getID() {
        return mID;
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

    public void setID(String ID) {
        mID = ID;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public void setTokenCreateAt(Long tokenCreateAt) {
        mTokenCreateAt = tokenCreateAt;
    }

}
