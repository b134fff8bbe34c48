/*
 * Pairs backlight-timeout menu ids with localized labels and builds the ordered label lists a
 * picker shows. The lists hold only strings, so a chosen label is turned back into its id with
 * itemDesc2Id, and a stored id into its label with itemId2Desc; both look the i18N strings up
 * again on each call. Which list is built depends on the version number passed to
 * loadBackLightMenuByVersion.
 */
package com.lanbeza.active.utils;

import java.util.ArrayList;

public class BackLightMenuUtil {

    /**
     * Ids are fixed numbers, not list positions. Each MENU_DESC_ constant is read once, when the
     * class loads, so it keeps the language active at that moment, unlike the lookup methods.
     */
    public static final int MENU_5_SEC = 0;
    public static final String MENU_DESC_5_SEC = i18N.get("_5sec");
    public static final int MENU_15_SEC = 1;
    public static final String MENU_DESC_15_SEC = i18N.get("_15sec");
    public static final int MENU_30_SEC = 2;
    public static final String MENU_DESC_30_SEC = i18N.get("_30sec");
    public static final int MENU_1_MIN = 3;
    public static final String MENU_DESC_1_MIN = i18N.get("_1Min");
    public static final int MENU_2_MIN = 4;
    public static final String MENU_DESC_2_MIN = i18N.get("_2Min");
    public static final int MENU_NEVER = 5;
    public static final String MENU_DESC_NEVER = i18N.get("B_Never");
    public static final int MENU_AUTO = 6;
    public static final String MENU_DESC_AUTO = i18N.get("B_Auto");
    public static final int MENU_SMART = 7;
    public static final String MENU_DESC_SMART = i18N.get("B_smart");
    public static final int MENU_OFF = 8;
    public static final String MENU_DESC_OFF = i18N.get("B_Off");

    /**
     * id and desc let one instance carry a single menu entry; none of the static helpers read
     * them.
     */
    public int id;
    public String desc;

    public BackLightMenuUtil(int id, String desc) {
        this.id = id;
        this.desc = desc;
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

    /**
     * Matches by exact string equality against every label, so text from another language or any
     * unmatched label gives -1; a null desc throws NullPointerException.
     */
    public static int itemDesc2Id(String desc) {
        if (desc.equals(i18N.get("_5sec"))) {
            return MENU_5_SEC;
        } else if (desc.equals(i18N.get("_15sec"))) {
            return MENU_15_SEC;
        } else if (desc.equals(i18N.get("_30sec"))) {
            return MENU_30_SEC;
        } else if (desc.equals(i18N.get("_1Min"))) {
            return MENU_1_MIN;
        } else if (desc.equals(i18N.get("_2Min"))) {
            return MENU_2_MIN;
        } else if (desc.equals(i18N.get("B_Never"))) {
            return MENU_NEVER;
        } else if (desc.equals(i18N.get("B_Auto"))) {
            return MENU_AUTO;
        } else if (desc.equals(i18N.get("B_smart"))) {
            return MENU_SMART;
        } else if (desc.equals(i18N.get("B_Off"))) {
            return MENU_OFF;
        } else {
            return -1;
        }
    }

    /**
     * An id outside 0 to 8 matches no case and returns the empty string.
     */
    public static String itemId2Desc(int id) {
        String desc = "";
        switch (id) {
            case MENU_5_SEC:
                desc = i18N.get("_5sec");
                break;
            case MENU_15_SEC:
                desc = i18N.get("_15sec");
                break;
            case MENU_30_SEC:
                desc = i18N.get("_30sec");
                break;
            case MENU_1_MIN:
                desc = i18N.get("_1Min");
                break;
            case MENU_2_MIN:
                desc = i18N.get("_2Min");
                break;
            case MENU_NEVER:
                desc = i18N.get("B_Never");
                break;
            case MENU_AUTO:
                desc = i18N.get("B_Auto");
                break;
            case MENU_SMART:
                desc = i18N.get("B_smart");
                break;
            case MENU_OFF:
                desc = i18N.get("B_Off");
                break;
        }
        return desc;
    }

    /**
     * Only version 2 gets the new-device list; every other value, including 0 or a negative one,
     * falls back to the default list.
     */
    public static ArrayList<String> loadBackLightMenuByVersion(int version) {
        if (version == 2){
            return loadNewDeviceBackLightMenu();
        }else{
            return loadDefaultBackLightMenu();
        }
    }

    /**
     * Seven entries in id order, so here list position equals id (position 6 is Auto, id 6).
     */
    public static ArrayList<String> loadDefaultBackLightMenu(){
        ArrayList<String> menu = new ArrayList<>();
        menu.add(i18N.get("_5sec"));
        menu.add(i18N.get("_15sec"));
        menu.add(i18N.get("_30sec"));
        menu.add(i18N.get("_1Min"));
        menu.add(i18N.get("_2Min"));
        menu.add(i18N.get("B_Never"));
        menu.add(i18N.get("B_Auto"));

        return menu;
    }



    /**
     * Smart comes first, so positions no longer match ids: "_5sec" sits at position 1 but has id
     * 0, and Off is at position 6 with id 8. Callers must map through itemDesc2Id rather than use
     * the index.
     */
    public static ArrayList<String> loadNewDeviceBackLightMenu(){
        ArrayList<String> menu = new ArrayList<>();
        menu.add(i18N.get("B_smart"));
        menu.add(i18N.get("_5sec"));
        menu.add(i18N.get("_15sec"));
        menu.add(i18N.get("_30sec"));
        menu.add(i18N.get("_1Min"));
        menu.add(i18N.get("_2Min"));
        menu.add(i18N.get("B_Off"));

        return menu;
    }
}
