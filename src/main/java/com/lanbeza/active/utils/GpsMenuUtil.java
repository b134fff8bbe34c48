/*
 * Maps GPS mode ids 0 to 5 to their menu labels and back, and builds the ordered label list a menu
 * shows for a device version. The labels are static finals, so the localized ones are read through
 * i18N.get once, when the class initializes. Menus hold labels rather than ids, so a chosen label
 * is turned back into an id through itemDesc2Id. An instance only pairs one id with one label.
 */
package com.lanbeza.active.utils;

import java.util.ArrayList;

public class GpsMenuUtil {

    public static final String GPS_MENU_DESC_OFF = i18N.get("B_Off");
    public static final String GPS_MENU_DESC_GPS_GAL_QZ = "GPS + Gal + QZ";
    public static final String GPS_MENU_DESC_POWER_SAVE =  i18N.get("PowerSave");
    public static final String GPS_MENU_DESC_GPS_GLONASS = "GPS + Glonass";
    public static final String GPS_MENU_DESC_GPS_BEIDOU = i18N.get("GPSBeidou");
    public static final String GPS_MENU_DESC_ULTRA_HIGH = i18N.get("B_utra_high");

    public static final int GPS_MENU_OFF = 0;

    public static final int GPS_MENU_GPS_GAL_QZ = 1;

    public static final int GPS_MENU_POWER_SAVE = 2;

    public static final int GPS_MENU_GPS_GLONASS = 3;

    public static final int GPS_MENU_GPS_BEIDOU = 4;

    public static final int GPS_MENU_ULTRA_HIGH = 5;


    public String desc;

    public int id;


    public GpsMenuUtil(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public static int getGPSOffCmdID(){
        return GpsMenuUtil.GPS_MENU_OFF;
    }



    /**
     * Compares desc with equals against each label in id order and returns the first match, or -1
     * when nothing matches. desc must not be null, since equals is called on it.
     */
    public static int itemDesc2Id(String desc) {
        int ret = -1;
        if (desc.equals(GPS_MENU_DESC_OFF)) {
            ret = GPS_MENU_OFF;
        } else if (desc.equals(GPS_MENU_DESC_GPS_GAL_QZ)) {
            ret = GPS_MENU_GPS_GAL_QZ;
        } else if (desc.equals(GPS_MENU_DESC_POWER_SAVE)) {
            ret = GPS_MENU_POWER_SAVE;
        } else if (desc.equals(GPS_MENU_DESC_GPS_GLONASS)) {
            ret = GPS_MENU_GPS_GLONASS;
        } else if (desc.equals(GPS_MENU_DESC_GPS_BEIDOU)) {
            ret = GPS_MENU_GPS_BEIDOU;
        } else if (desc.equals(GPS_MENU_DESC_ULTRA_HIGH)) {
            ret = GPS_MENU_ULTRA_HIGH;
        }

        return ret;
    }



    /**
     * Inverse of itemDesc2Id; any id outside 0 to 5 gives an empty string.
     */
    public static String itemId2Desc(int id) {
        String ret = "";

        switch (id) {
            case GPS_MENU_OFF:
                ret = GPS_MENU_DESC_OFF;
                break;
            case GPS_MENU_GPS_GAL_QZ:
                ret = GPS_MENU_DESC_GPS_GAL_QZ;
                break;
            case GPS_MENU_POWER_SAVE:
                ret = GPS_MENU_DESC_POWER_SAVE;
                break;
            case GPS_MENU_GPS_GLONASS:
                ret = GPS_MENU_DESC_GPS_GLONASS;
                break;
            case GPS_MENU_GPS_BEIDOU:
                ret = GPS_MENU_DESC_GPS_BEIDOU;
                break;
            case GPS_MENU_ULTRA_HIGH:
                ret = GPS_MENU_DESC_ULTRA_HIGH;
            default:
                break;
        }

        return ret;
    }

    /**
     * The order is Glonass, Beidou, Gal + QZ, then power save. The off entry is appended last, and
     * only when needCutOff is false.
     */
    public static ArrayList<String> loadDefaultGpsMenu(boolean needCutOff) {
        ArrayList<String> as = new ArrayList<>();
        as.add(GPS_MENU_DESC_GPS_GLONASS);
        as.add(GPS_MENU_DESC_GPS_BEIDOU);
        as.add(GPS_MENU_DESC_GPS_GAL_QZ);
        as.add(GPS_MENU_DESC_POWER_SAVE);
        if (!needCutOff) {
            as.add(GPS_MENU_DESC_OFF);
        }

        return as;
    }

    /**
     * Like the default list, but ultra high comes first and there is no power save entry. Off is
     * again appended only when needCutoff is false.
     */
    public static ArrayList<String> loadNewDeviceGpsMenu(boolean needCutoff) {
        ArrayList<String> as = new ArrayList<>();
        as.add(GPS_MENU_DESC_ULTRA_HIGH);
        as.add(GPS_MENU_DESC_GPS_GLONASS);
        as.add(GPS_MENU_DESC_GPS_BEIDOU);
        as.add(GPS_MENU_DESC_GPS_GAL_QZ);
        if (!needCutoff) {
            as.add(GPS_MENU_DESC_OFF);
        }

        return as;
    }



    /**
     * Always includes the off entry.
     */
    public static ArrayList<String> loadGpsMenuByVersion(int version) {
        return  loadGpsMenuByVersion(version, false);
    }

    public static ArrayList<String> loadGpsMenuByVersion(int version, boolean needCutoff) {
        // Only version 2 gets the newer list; every other value, including 0 and negatives, falls
        // back to the default list.
        if (2 == version) {
            return loadNewDeviceGpsMenu(needCutoff);
        }

        return loadDefaultGpsMenu(needCutoff);
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }
}
