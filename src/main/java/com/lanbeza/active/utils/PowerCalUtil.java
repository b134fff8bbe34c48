/*
 * Finds the highest average power over any window of sec seconds in a list of record points,
 * timing windows from the first point's timestamp.
 */
package com.lanbeza.active.utils;

import org.json.JSONArray;
import org.json.JSONException;

public class PowerCalUtil {
    public static float intervalPowerPeak(int sec, JSONArray record_points_jarr) {
        if (record_points_jarr == null || record_points_jarr.length() <= 0) return 0;


        float peak = 0;
        try {
            int startTime = record_points_jarr.getJSONObject(0).getInt("timestamp");
            int stopTime = record_points_jarr.getJSONObject(record_points_jarr.length() - 1).getInt("timestamp");

            // Each start offset st averages the points whose relative time falls in [st, st+sec);
            // the break assumes timestamps ascend, and points lacking power count as 0.
            for (int st = 0; st <= stopTime - startTime - sec + 1; st++) {
                // start/stop based on second count of power objects
                float localSum = 0;
                int localCnt = 0;
                for (int i = 0; i < record_points_jarr.length(); i++) {
                    int tt = record_points_jarr.getJSONObject(i).getInt("timestamp") - startTime;
                    if (tt < st) continue;
                    if (tt >= st + sec) break;
                    // within local time range
                    float v = 0;
                    if (record_points_jarr.getJSONObject(i).has("power")) v = (float)record_points_jarr.getJSONObject(i).getDouble("power");

                    localCnt++;
                    localSum += v;
                }

                // A window counts only with more than 0.9 × sec points, so sec = 60 needs 55; if
                // no window qualifies, the peak stays 0.
                double cov_rate = 1.0 * localCnt / sec;
                if (cov_rate > 0.9) { //allows sensor disconnection
                    peak = Math.max(peak, localSum / localCnt);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return peak;
    }
}
