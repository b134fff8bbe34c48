/*
 * Names the bike data page kinds by numeric code and turns a code back into its kind, falling back
 * to INVALID when none matches.
 */
package com.lanbeza.active.vm.base;

public enum SettingBikeDataPageType {
    /**
     * INVALID uses 0xFF (255), outside the 0 to 5 range of the real pages.
     */
    Meter(0), Lap(1), FollowTrack(2), Altitude(3), Map(4), Workout(5), INVALID(0xFF);

    SettingBikeDataPageType(Integer i) {this.value = i;}

    public Integer value;

    public  static SettingBikeDataPageType getByValue(Integer value) {
        for(SettingBikeDataPageType t : SettingBikeDataPageType.values()) {
            if (value == t.value) return t;
        }
        return INVALID;
    }
}
