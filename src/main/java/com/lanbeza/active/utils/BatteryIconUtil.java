/*
 * Maps a battery state and a second value to a vertical battery drawable resource id.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.R;

public class BatteryIconUtil {

    /**
     * isCharging picks the icon: 0 charging, 1 empty, 5 full. For 2 to 4, a percent of exactly 3
     * moves one step up, so 2 with percent 3 gives the 50 icon and any other percent gives the low
     * icon. Any other isCharging value returns 0.
     */
    public static int getBatteryIcon(int isCharging, int percent) {
        int resId = 0;

        switch (isCharging) {
            case 0:
                resId = R.drawable.vertical_battery_charging;
                break;
            case 1:
                resId = R.drawable.vertical_battery_empty;
                break;
            case 2:
                if (percent == 3) {
                    resId = R.drawable.vertical_battery_50;
                } else {
                    resId = R.drawable.vertical_battery_low;
                }
                break;
            case 3:
                if (percent == 3) {
                    resId = R.drawable.vertical_battery_80;
                } else {
                    resId = R.drawable.vertical_battery_50;
                }
                break;
            case 4:
                if (percent == 3) {
                    resId = R.drawable.vertical_battery_100;
                } else {
                    resId = R.drawable.vertical_battery_80;
                }
                break;
            case 5:
                resId = R.drawable.vertical_battery_100;
                break;
        }
        return resId;
    }
}
