package com.lanbeza.active.utils;

import android.os.Build;

public class LocationUtils {
    /**
     * True on Android 12 (S) and later, where Bluetooth needs its own scan/connect permissions.
     */
    public static boolean isSorAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
