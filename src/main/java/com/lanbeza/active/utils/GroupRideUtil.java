/*
 * Picks drawable resources for a group ride member's avatar from a numeric color id, through one
 * shared instance. Both lookups use the same keys: 1 to 7 each have their own drawable, and every
 * other value goes to a default. The same colorID therefore yields an image and a border
 * background that belong together.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.R;

public class GroupRideUtil {
    private static GroupRideUtil instance;

    /**
     * Protected rather than private, so subclasses can construct it; other callers go through
     * getInstance.
     */
    protected GroupRideUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static GroupRideUtil getInstance() {
        if (instance == null) {
            instance = new GroupRideUtil();
        }
        return instance;
    }

    /**
     * Returns the resource id of the filled avatar circle. Ids 1 to 7 each have their own
     * drawable, and 0, 8 or any other value gets the deep blue one.
     */
    public int getHeadImage(int colorID) {
        int headImage;
        switch (colorID) {
            case 1:
                headImage = R.drawable.circle_color8_background_white_border_1dp;
                break;
            case 2:
                headImage = R.drawable.circle_light_blue_background_white_border_1dp;
                break;
            case 3:
                headImage = R.drawable.circle_orange_background_white_border_1dp;
                break;
            case 4:
                headImage = R.drawable.circle_blue_background_white_border_1dp;
                break;
            case 5:
                headImage = R.drawable.circle_color5_background_white_border_1dp;
                break;
            case 6:
                headImage = R.drawable.circle_color6_background_white_border_1dp;
                break;
            case 7:
                headImage = R.drawable.circle_color7_background_white_border_1dp;
                break;
            default:
                headImage = R.drawable.circle_deep_blue_background_white_border_1dp;
                break;
        }
        return headImage;
    }

    /**
     * Returns the 3dp border ring for colorID: 1 to 7 map to colorid1 through colorid7, and
     * anything else, such as 0 or 9, maps to colorid8.
     */
    public int getHeadBackground(int colorID) {
        int headBackground;
        switch (colorID) {
            case 1:
                headBackground = R.drawable.circle_colorid1_border_3dp;
                break;
            case 2:
                headBackground = R.drawable.circle_colorid2_border_3dp;
                break;
            case 3:
                headBackground = R.drawable.circle_colorid3_border_3dp;
                break;
            case 4:
                headBackground = R.drawable.circle_colorid4_border_3dp;
                break;
            case 5:
                headBackground = R.drawable.circle_colorid5_border_3dp;
                break;
            case 6:
                headBackground = R.drawable.circle_colorid6_border_3dp;
                break;
            case 7:
                headBackground = R.drawable.circle_colorid7_border_3dp;
                break;
            default:
                headBackground = R.drawable.circle_colorid8_border_3dp;
                break;
        }
        return headBackground;
    }
}
