/*
 * Maps a device name to a drawable resource id. The name is trimmed and lower-cased, then matched
 * against known model spellings to pick a drawable name. That name is resolved in the app package.
 * Names that match no case map to unknown_device, and a drawable name with no resource falls back
 * to the drawable named icon.
 */
package com.lanbeza.active.utils;

import android.content.res.Resources;

import com.lanbeza.active.base.App;

public class DeviceImageUtil {

    /**
     * name must be non-null, since toLowerCase is called on it directly. trim strips only leading
     * and trailing whitespace, so " Rider15 Neo " matches "rider15 neo", while "rider 15" matches
     * nothing and gets unknown_device.
     */
    public static int getDeviceImage(String name){
        // This starting value is always replaced, because every branch of the switch, including
        // default, assigns the variable.
        String spt678_1018 = "rider320";
        // The name is lower-cased, so every case label must be lower case
        switch (name.toLowerCase().trim()) {
            case "riderone":
                spt678_1018 = "rone";
                break;
            case "aero60":
                spt678_1018 = "aero60";
                break;
            case "neostrack":
                spt678_1018 = "neostrack";
                break;
            case "rider15":
                spt678_1018 = "rider15";
                break;
            // The joined and the space-separated spellings both lead to one drawable; spaces
            // inside the name survive trim, so both spellings are needed.
            case "rider15neo":
            case "rider15 neo":
                spt678_1018 = "rider15neo";
                break;
            // Regional suffix and underscore variants collapse to the base model's drawable; the
            // same pattern repeats for the other families below.
            case "rider330":
            case "rider330cn":
            case "rider330na":
            case "rider_330":
                spt678_1018 = "rider330";
                break;
            case "rider530":
            case "rider_530":
            case "rider530cn":
            case "rider530na":
                spt678_1018 = "rider530";
                break;
            case "rider310":
            case "rider310na":
            case "rider_310":
                spt678_1018 = "rider310";
                break;
            case "rider100":
            case "rider100na":
                spt678_1018 = "rider100";
                break;
            case "rider200":
                spt678_1018 = "rider200";
                break;
            case "rider210":
                spt678_1018 = "rider210";
                break;
            case "rider320":
                spt678_1018 = "rider320";
                break;
            case "rider10":
                spt678_1018 = "rider10";
                break;
            case "rider11":
                spt678_1018 = "rider11";
                break;
            case "amiss630":
            case "amiss630na":
                spt678_1018 = "amiss630";
                break;
            case "amiss430":
            case "amiss430na":
                spt678_1018 = "amiss430";
                break;
            case "rider420":
                spt678_1018 = "rider420";
                break;
            case "rider450":
                spt678_1018 = "rider450";
                break;
            case "rider750":
                spt678_1018 = "rider750";
                break;
            case "rider750se":
                spt678_1018 = "rider750se";
                break;
            case "rider405":
                spt678_1018 = "rider405";
                break;
            // Like riderone, this name leads to a drawable with a different name: riders500
            // resolves to rider650.
            case "riders500":
                spt678_1018 = "rider650";
                break;
            case "riders800":
                spt678_1018 = "riders800";
                break;
            case "rider860":
                spt678_1018 = "rider860";
                break;
            case "rider410":
                spt678_1018 = "rider410";
                break;
            default:
                spt678_1018 = "unknown_device";
                break;
        }

        return getIconResId(spt678_1018, "drawable");

    }


    /**
     * Looks the resource up by name and type through Resources.getIdentifier, which returns 0 when
     * nothing matches.
     */
    private static int getIconResId(String iconName, String type) {
        int id;
        String packageName = App.getInstance().getPackageName();
        Resources res = App.getInstance().getResources();

        id = res.getIdentifier(iconName, type, packageName);
        // If a drawable named icon is also absent, the method returns 0.
        if (id == 0) {
            id = res.getIdentifier("icon", type, packageName);
        }

        return id;
    }
}
