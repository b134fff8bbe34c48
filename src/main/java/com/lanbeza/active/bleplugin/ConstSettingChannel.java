package com.lanbeza.active.bleplugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the battery grid levels the setting channel reports, for log text; the levels are those
 * BatteryIconUtil draws.
 */
public class ConstSettingChannel {
    public static final Map<Integer, String> newSettingBatteryGrid = new HashMap<>();

    static {
        newSettingBatteryGrid.put(0, "charging");
        newSettingBatteryGrid.put(1, "empty");
        newSettingBatteryGrid.put(2, "low");
        newSettingBatteryGrid.put(3, "half");
        newSettingBatteryGrid.put(4, "high");
        newSettingBatteryGrid.put(5, "full");
    }
}
