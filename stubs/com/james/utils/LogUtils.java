// Stands in for the com.james library's LogUtils: logging through android.util.Log.
package com.james.utils;

import android.util.Log;

public class LogUtils {
    public static void v(String tag, String msg) { Log.v(tag, msg); }
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
}
