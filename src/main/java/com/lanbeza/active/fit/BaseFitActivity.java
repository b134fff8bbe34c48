/*
 * Computes the share of the maximum heap now in use, (total - free) / max, and logs it with the
 * given id. For example, 64 MB total, 16 MB free and 256 MB max give 48 / 256 = 0.1875.
 */
package com.lanbeza.active.fit;

import android.util.Log;

public class BaseFitActivity {

    private static final String TAG = "BaseFitActivity";
    static final double MIN_FREE_MEMORY = 0.75;

    public double getMemUsage(String id) {

        long totalMem   = Runtime.getRuntime().totalMemory();
        long maxMem     = Runtime.getRuntime().maxMemory();

        double res = (double)(totalMem - Runtime.getRuntime().freeMemory()) / (double)maxMem;

        StringBuilder builder = new StringBuilder();

        builder.append(id);
        builder.append(" totalMem").append(totalMem);
        builder.append(" maxMem:").append(maxMem);
        builder.append(" percent:").append(res);

        Log.d(TAG, builder.toString());

        return res;
    }
}
