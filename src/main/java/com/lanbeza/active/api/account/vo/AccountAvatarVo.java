/*
 * Holds an avatar's image string and numeric tag, read and written under the JSON keys "image" and
 * "tag".
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

public class AccountAvatarVo {
    @SerializedName("image")
    private String image;
    /**
     * The tag is a boxed Double, so a missing tag stays null rather than 0.
     */
    @SerializedName("tag")
    private Double tag;

    public String getImage() {
        return image;
    }

    public Double getTag() {
        return tag;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTag(Double tag) {
        this.tag = tag;
    }
}
