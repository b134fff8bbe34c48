/*
 * Returns the third dot-separated field, e.g. "1.2.3" gives "3"; an empty string or fewer than
 * three fields gives "".
 */
package com.lanbeza.active.utils;

public class FirmwareVersionUtil {
    public static String getLangVersionByFirmVer(String firmwareVersion) {
        if(!firmwareVersion.isEmpty()) {
            String[] firmwareVersionList = firmwareVersion.split("\\.");
            if(firmwareVersionList.length > 2) {
                return firmwareVersionList[2];
            }
        }
        return "";
    }
}
