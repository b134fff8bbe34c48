package com.lanbeza.active.utils;

import java.util.ArrayList;

/**
 * Gear shift summary of an activity, filled by GearCalUtil.calGearInfo.
 */
public class GearDataObj {
    public int frontGear;
    public int rearGear;
    public int totalGear;
    public String favGear = "";
    public ArrayList<GearInfoObj> gearInfo;
    public ArrayList<GearIdxObj> gearIdx;

    @Override
    public String toString() {
        return "GearDataObj{front=" + frontGear + ", rear=" + rearGear + ", total=" + totalGear
                + ", fav=" + favGear + ", shifts=" + (gearIdx == null ? 0 : gearIdx.size()) + "}";
    }
}
