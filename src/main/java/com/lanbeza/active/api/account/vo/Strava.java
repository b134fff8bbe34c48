/*
 * Holds Strava link data for an account: access and refresh tokens, an expiresAt value, a numeric
 * id, and first name, last name and sex strings.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

public class Strava {

    @SerializedName("accessToken")
    private String mAccessToken;
    /**
     * The key here is "expiresAt", while the other service classes hold "expiresIn" with
     * "tokenCreateAt", so code reading token times must treat this class separately.
     */
    @SerializedName("expiresAt")
    private Long   mExpiresAt;
    @SerializedName("firstname")
    private String mFirstname;
    /**
     * The id is a boxed Long, not a String like the Komoot "ID", and is null when its key is
     * missing.
     */
    @SerializedName("id")
    private Long   mId;
    @SerializedName("lastname")
    private String mLastname;
    @SerializedName("refreshToken")
    private String mRefreshToken;
    /**
     * The sex value is kept as a free string, not as the int gender used in AccountUserProfile.
     */
    @SerializedName("sex")
    private String mSex;

    public String getAccessToken() {
        return mAccessToken;
    }

    public Long getExpiresAt() {
        return mExpiresAt;
    }

    public String getFirstname() {
        return mFirstname;
    }

    public Long getId() {
        return mId;
    }

    public String getLastname() {
        return mLastname;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getSex() {
        return mSex;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void setExpiresAt(Long expiresAt) {
        mExpiresAt = expiresAt;
    }

    public void setFirstname(String firstname) {
        mFirstname = firstname;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setLastname(String lastname) {
        mLastname = lastname;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public void setSex(String sex) {
        mSex = sex;
    }

}
