/*
 * Translates between maneuver codes, icon resources and cue direction names. Turn codes 1–7,
 * 11–14, 200–221 and 230–231 map to drawables, and RideWithGPS direction words map into codes 1–7.
 * POI codes 100–106 map to indexes 0–6, and getPoiManeuverIdx maps those indexes back. Unknown
 * inputs fall through each switch to a sentinel: -1 for the three lookups and 100 for the reverse
 * POI mapping.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.R;

public class ManeuverUtil {
    /**
     * Returns an R.drawable id for a known code, or -1 when no case matches (for example 8, 15 or
     * 222). Callers must check for -1 before using the result as a resource id.
     */
    public static int getManeuverIcon(int maneuverType) {
        int drawableId = -1;
        switch (maneuverType) {
            case 1: //Straigh, Keep Straight On
                drawableId = R.drawable.trafic_1_straight;
                break;
            case 2:
                drawableId = R.drawable.trafic_2_turn_right;
                break;
            case 3:
                drawableId = R.drawable.trafic_3_turn_left;
                break;
            case 4:
                drawableId = R.drawable.trafic_4_turn_slight_right;
                break;
            case 5:
                drawableId = R.drawable.trafic_5_turn_slight_left;
                break;
            case 6:
                drawableId = R.drawable.trafic_6_turn_sharp_right;
                break;
            case 7:
                drawableId = R.drawable.trafic_7_turn_sharp_left;
                break;
            case 11:
                drawableId = R.drawable.trafic_11_uturn_right;
                break;
            case 12:
                drawableId = R.drawable.trafic_11_uturn_left;
                break;
            case 13:
                drawableId = R.drawable.trafic_13_keep_right;
                break;
            case 14:
                drawableId = R.drawable.trafic_14_keep_left;
                break;
            // Codes 200–221 and 230–231 map one-to-one to drawables named after the code, so
            // adding such a code takes both a new case and a drawable with the matching name.
            case 200:
                drawableId = R.drawable.trafic_200;
                break;
            case 201:
                drawableId = R.drawable.trafic_201;
                break;
            case 202:
                drawableId = R.drawable.trafic_202;
                break;
            case 203:
                drawableId = R.drawable.trafic_203;
                break;
            case 204:
                drawableId = R.drawable.trafic_204;
                break;
            case 205:
                drawableId = R.drawable.trafic_205;
                break;
            case 206:
                drawableId = R.drawable.trafic_206;
                break;
            case 207:
                drawableId = R.drawable.trafic_207;
                break;
            case 208:
                drawableId = R.drawable.trafic_208;
                break;
            case 209:
                drawableId = R.drawable.trafic_209;
                break;
            case 210:
                drawableId = R.drawable.trafic_210;
                break;
            case 211:
                drawableId = R.drawable.trafic_211;
                break;
            case 212:
                drawableId = R.drawable.trafic_212;
                break;
            case 213:
                drawableId = R.drawable.trafic_213;
                break;
            case 214:
                drawableId = R.drawable.trafic_214;
                break;
            case 215:
                drawableId = R.drawable.trafic_215;
                break;
            case 216:
                drawableId = R.drawable.trafic_216;
                break;
            case 217:
                drawableId = R.drawable.trafic_217;
                break;
            case 218:
                drawableId = R.drawable.trafic_218;
                break;
            case 219:
                drawableId = R.drawable.trafic_219;
                break;
            case 220:
                drawableId = R.drawable.trafic_220;
                break;
            case 221:
                drawableId = R.drawable.trafic_221;
                break;
            case 230:
                drawableId = R.drawable.trafic_230;
                break;
            case 231:
                drawableId = R.drawable.trafic_231;
                break;
        }
        return drawableId;
    }

    // Maps a RideWithGPS cue direction to a maneuver type
    public static int getManeuverIdxFromRideWithGps(String direction) {
        // A switch on a String throws NullPointerException when direction is null. Matching is
        // exact and case-sensitive, so "left" or "U-Turn" returns -1. Results are codes that
        // getManeuverIcon accepts; for example, "Slight Left" gives 5, which maps to the
        // slight-left drawable.
        int idx = -1;
        switch (direction) {
            case "Straight":
                idx = 1;
                break;
            case "Left":
                idx = 3;
                break;
            case "Right":
                idx = 2;
                break;
            case "Slight Left":
                idx = 5;
                break;
            case "Slight Right":
                idx = 4;
                break;
            case "Sharp Left":
                idx = 7;
                break;
            case "Sharp Right":
                idx = 6;
                break;

        }
        return idx;

    }

    public static int getPoiManeuverIcon(int poiManeuverType) {
        // The result is a plain index from 0 to 6, not a drawable id. Codes 100 and 101 swap to 1
        // and 0, codes 102–106 map to 2–6, and any other code gives -1.
        int drawableId = -1;
        switch (poiManeuverType) {
            case 100:
                drawableId = 1;
                break;
            case 101:
                drawableId = 0;
                break;
            case 102:
                drawableId = 2;
                break;
            case 103:
                drawableId = 3;
                break;
            case 104:
                drawableId = 4;
                break;
            case 105:
                drawableId = 5;
                break;
            case 106:
                drawableId = 6;
                break;
        }
        return drawableId;
    }

    public static int getPoiManeuverIdx(int idx) {
        // Starting at 100 means index 1, and any index without a case (such as -1 or 7), maps to
        // 100. This inverts getPoiManeuverIcon: for example, 101 → 0 → 101 and 100 → 1 → 100.
        int poiIdx = 100;
        switch (idx) {
            case 0:
                poiIdx = 101;
                break;
            case 2:
                poiIdx = 102;
                break;
            case 3:
                poiIdx = 103;
                break;
            case 4:
                poiIdx = 104;
                break;
            case 5:
                poiIdx = 105;
                break;
            case 6:
                poiIdx = 106;
                break;
        }
        return poiIdx;

    }



}
