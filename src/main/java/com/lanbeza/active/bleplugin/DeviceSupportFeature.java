/*
 * Pairs five feature key strings with five mutable static flags that start false. The keys match
 * AppSupportFeature's apart from native_app, and unlike those constants these flags can be
 * reassigned at runtime.
 */
package com.lanbeza.active.bleplugin;

public class DeviceSupportFeature {
    public static final String KEY_SURPRISE_ME = "surprise_me";
    public static final String KEY_LIVE_TRACKING = "live_tracking";
    public static final String KEY_GROUP_RIDE = "group_ride";
    public static final String KEY_LOG_COMPRESS = "log_compress";
    public static final String KEY_ANDROID_NOTIFICATION = "android_notification";

    public static boolean SURPRISE_ME = false;
    public static boolean LIVE_TRACKING = false;
    public static boolean GROUP_RIDE = false;
    public static boolean LOG_COMPRESS = false;
    public static boolean ANDROID_NOTIFICATION = false;
}
