/*
 * Holds mutable static flags for eleven device capabilities, all starting false, plus a shared map
 * from names to integers. Every value is process-wide, so a write is seen by every reader.
 */
package com.lanbeza.active.bleplugin;

import java.util.Map;

public class DeviceInfo {
    public static boolean workout = false;
    public static boolean fastBt = false;
    public static boolean setting = false;
    public static boolean chgRxTx = false;
    public static boolean fwUpt = false;
    public static boolean ftp = false;
    public static boolean wifi = false;
    public static boolean plantrip = false;
    public static boolean cap = false;
    public static boolean grid = false;
    public static boolean alt = false;

    /**
     * It has no initializer, so it stays null until code assigns a map, and any lookup before that
     * throws NullPointerException.
     */
    public static Map<String, Integer> cmd;
}
