/*
 * Holds the single value found under the JSON key "bcrypt" of a password object.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

public class Password {

    @SerializedName("bcrypt")
    private String mBcrypt;

    public String getBcrypt() {
        return mBcrypt;
    }

    public void setBcrypt(String bcrypt) {
        mBcrypt = bcrypt;
    }

}
