/*
 * Wraps the "loginTokens" list of LoginToken entries; the list stays null when the key is missing,
 * and the getter returns it without copying.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Resume {

    @SerializedName("loginTokens")
    private List<LoginToken> mLoginTokens;

    public List<LoginToken> getLoginTokens() {
        return mLoginTokens;
    }

    public void setLoginTokens(List<LoginToken> loginTokens) {
        mLoginTokens = loginTokens;
    }

}
