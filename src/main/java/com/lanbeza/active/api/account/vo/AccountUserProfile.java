/*
 * Holds a user's profile: birthday, gender, nickname, user id, a height and a weight each with a
 * unit string and an "_I" variant, plus training zones and an avatar. No field has
 * @SerializedName, so Gson would use the field names as they stand, underscores included, as the
 * JSON keys. Nothing here converts between height and height_I or weight and weight_I, so callers
 * must keep each pair consistent themselves.
 */
package com.lanbeza.active.api.account.vo;

public class AccountUserProfile {

    private String birthday;
    /**
     * Primitive int and float fields default to 0 when no value is set, so 0 cannot be told apart
     * from a missing value.
     */
    private int    gender;
    private String h_unit;
    private float  height;
    private float  height_I;
    private String nickName;
    private String userId ;
    private String w_unit ;
    private float  weight ;
    private float  weight_I;
    /**
     * Nested objects stay null until set, so callers must check zones and avatar before reading
     * their contents.
     */
    private AccountZoneVo zones ;
    private AccountAvatarVo avatar ;

    public AccountAvatarVo getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getH_unit() {
        return h_unit;
    }

    public float getHeight() {
        return height;
    }

    public float getHeight_I() {
        return height_I;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getW_unit() {
        return w_unit;
    }

    public float getWeight() {
        return weight;
    }

    public float getWeight_I() {
        return weight_I;
    }

    public AccountZoneVo getZones() {
        return zones;
    }

    public void setAvatar(AccountAvatarVo avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setH_unit(String h_unit) {
        this.h_unit = h_unit;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setHeight_I(float height_I) {
        this.height_I = height_I;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setW_unit(String w_unit) {
        this.w_unit = w_unit;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeight_I(float weight_I) {
        this.weight_I = weight_I;
    }

    public void setZones(AccountZoneVo zones) {
        this.zones = zones;
    }


}
