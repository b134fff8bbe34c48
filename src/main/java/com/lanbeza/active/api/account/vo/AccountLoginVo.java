package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the log-in and sign-up requests: {"email": ..., "password": ...}.
 */
public class AccountLoginVo {

    @SerializedName("email")
    private String mEmail;
    @SerializedName("password")
    private String mPassword;

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

}
