// Stands in for the com.james library's MonitorUtils: screen size and dp/px conversion.
package com.james.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class MonitorUtils {
    /** Width of the design that resizeByMonitor and the Free views scale from by default. */
    public static final int DESIGN_WIDTH = 750;

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getMonitorWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getMonitorHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** A size drawn on a DESIGN_WIDTH-wide design, scaled to this screen's width. */
    public static int resizeByMonitor(Context context, int px) {
        return px * getMonitorWidth(context) / DESIGN_WIDTH;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
