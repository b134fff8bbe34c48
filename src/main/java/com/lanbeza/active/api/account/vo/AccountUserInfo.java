/*
 * Holds an account record as mapped by Gson: an agree flag, a creation date, an email list, the
 * linked external services and the "_id" key. It has no logic, so callers read and set each field
 * directly, and any field whose key is missing stays null.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class AccountUserInfo {

    @SerializedName("agree")
    private Boolean mAgree;
    /**
     * How the createdAt value becomes a Date depends on the date settings of the Gson instance
     * that parses it.
     */
    @SerializedName("createdAt")
    private Date mCreatedAt;
    @SerializedName("emails")
    private List<Email> mEmails;
    @SerializedName("services")
    private Services mServices;
    @SerializedName("_id")
    private String _id;
    public Boolean getAgree() {
        return mAgree;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public List<Email> getEmails() {
        return mEmails;
    }

    public Services getServices() {
        return mServices;
    }

    public String get_id() { return _id; }

    public void setAgree(Boolean agree) {
        mAgree = agree;
    }

    public void setCreatedAt(Date createdAt) {
        mCreatedAt = createdAt;
    }

    public void setEmails(List<Email> emails) {
        mEmails = emails;
    }

    public void setServices(Services services) {
        mServices = services;
    }

    public void set_id(String id) { _id = id; }
}
