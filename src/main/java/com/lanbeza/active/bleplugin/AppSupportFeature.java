/*
 * Pairs six feature key strings with six boolean flags for the same features, and every flag is a
 * constant fixed to true.
 */
package com.lanbeza.active.bleplugin;

public class AppSupportFeature {
    public static final String KEY_SURPRISE_ME = "surprise_me";
    public static final String KEY_LIVE_TRACKING = "live_tracking";
    public static final String KEY_NATIVE_APP = "native_app";
    public static final String KEY_GROUP_RIDE = "group_ride";
    public static final String KEY_LOG_COMPRESS = "log_compress";
    public static final String KEY_ANDROID_NOTIFICATION = "android_notification";

    /**
     * These flags are static final and set from literals, so Java inlines them into every class
     * that reads them, and changing one means rebuilding those readers too.
     */
    public static final boolean SURPRISE_ME = true;
    public static final boolean LIVE_TRACKING = true;
    public static final boolean NATIVE_APP = true;
    public static final boolean GROUP_RIDE = true;
    public static final boolean LOG_COMPRESS = true;
    public static final boolean ANDROID_NOTIFICATION = true;
}
