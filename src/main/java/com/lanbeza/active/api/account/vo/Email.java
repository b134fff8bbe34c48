/*
 * Holds one entry of the account's email list: an address and its verified flag, under the keys
 * "address" and "verified".
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

public class Email {

    @SerializedName("address")
    private String  mAddress;
    @SerializedName("verified")
    private Boolean mVerified;

    public String getAddress() {
        return mAddress;
    }

    /**
     * Returns null, not false, when no verified value was read, and unboxing it would then throw.
     */
    public Boolean getVerified() {
        return mVerified;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setVerified(Boolean verified) {
        mVerified = verified;
    }

}
