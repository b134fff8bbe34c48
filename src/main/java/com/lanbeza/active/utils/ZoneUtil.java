/*
 * Counts how many activity samples fall into each of seven heart-rate zones and seven power zones.
 * The constructor stores the low and high bound arrays and the sample list. getTimeInHrPowerZone
 * then walks the samples and places each "heart_rate" and "power" value into the first zone whose
 * [low, high) range holds it. It tallies these in fourteen instance counters and returns them as
 * two seven-element JSON arrays. The counters are never reset, so a second call on the same
 * instance adds every sample again.
 */
package com.lanbeza.active.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZoneUtil {

    /**
     * Seven fractions of maximum heart rate. Each high equals the next zone's low, so together the
     * zones tile 0.59 to 1.0 without gaps.
     */
    public static double default_mhr_zone_low[] = {0.59, 0.74, 0.8, 0.85, 0.91, 0.93, 0.96};

    public static double default_mhr_zone_high[] = {0.74, 0.8, 0.85, 0.91, 0.93, 0.96, 1.0};

    /**
     * Seven fractions of FTP that tile 0.23 to 1.80 in the same way.
     */
    public static double default_ftp_zone_low[] = {0.23, 0.55, 0.75, 0.90, 1.05, 1.20, 1.50};

    public static double default_ftp_zone_high[] = {0.55, 0.75, 0.90, 1.05, 1.20, 1.50, 1.80};

    /**
     * Per-zone sample tallies, indexed from 1. Only the last declarator has an explicit
     * initializer, but int fields all start at 0 anyway.
     */
    private int mhr_zone_1, mhr_zone_2, mhr_zone_3, mhr_zone_4, mhr_zone_5, mhr_zone_6, mhr_zone_7 = 0;
    private int ftp_zone_1, ftp_zone_2, ftp_zone_3, ftp_zone_4, ftp_zone_5, ftp_zone_6, ftp_zone_7 = 0;

    public JSONArray mhr_zone_low;
    public JSONArray mhr_zone_high;
    public JSONArray ftp_zone_low;
    public JSONArray ftp_zone_high;
    public JSONArray samples;

    /**
     * Stays null until getTimeInHrPowerZone has processed a non-empty sample list.
     */
    public JSONArray time_in_hr_zone;
    public JSONArray time_in_power_zone;

    public ZoneUtil(JSONArray mhr_zone_low, JSONArray mhr_zone_high, JSONArray ftp_zone_low,
                    JSONArray ftp_zone_high, JSONArray samples) {
        this.mhr_zone_low = mhr_zone_low;
        this.mhr_zone_high = mhr_zone_high;
        this.ftp_zone_low = ftp_zone_low;
        this.ftp_zone_high = ftp_zone_high;
        this.samples = samples;
    }

    /**
     * Adds up integer entries. An entry that getInt cannot read is logged and counts as 0, so [30,
     * "x", 10] gives 40.
     */
    public static int calTotalTime(JSONArray zones) {
        int result = 0;
        for (int i = 0; i < zones.length(); i++) {
            int time = 0;
            try {
                time = zones.getInt(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result += time;
        }
        return result;
    }

    /**
     * Maps levels 0-6 to counters. The -1 "no zone" level falls to default, so unmatched samples
     * are left out of every tally.
     */
    private void countHrZone(int zone) {
        switch (zone) {
            case 0:
                mhr_zone_1++;
                break;
            case 1:
                mhr_zone_2++;
                break;
            case 2:
                mhr_zone_3++;
                break;
            case 3:
                mhr_zone_4++;
                break;
            case 4:
                mhr_zone_5++;
                break;
            case 5:
                mhr_zone_6++;
                break;
            case 6:
                mhr_zone_7++;
                break;
            default:
                break;
        }
    }

    private void countPowerZone(int zone) {
        switch (zone) {
            case 0:
                ftp_zone_1++;
                break;
            case 1:
                ftp_zone_2++;
                break;
            case 2:
                ftp_zone_3++;
                break;
            case 3:
                ftp_zone_4++;
                break;
            case 4:
                ftp_zone_5++;
                break;
            case 5:
                ftp_zone_6++;
                break;
            case 6:
                ftp_zone_7++;
                break;
            default:
                break;
        }
    }

    /**
     * Bounds are read with getInt, so fractional bounds are truncated. Low is inclusive and high
     * exclusive: with [100,120) and [120,140), an hr of 120 falls in level 1, and 140 matches no
     * level. Returns -1 when an array is null, the lengths differ, or a bound fails to parse.
     */
    private int hrZoneLevel(double hr) {
        int level = -1;
        if (mhr_zone_low == null || mhr_zone_high == null ||
                mhr_zone_low.length() != mhr_zone_high.length())
            return level;
        try {
            for (int i = 0; i < mhr_zone_low.length(); i++) {
                if (mhr_zone_low.getInt(i) <= hr && hr < mhr_zone_high.getInt(i))
                    return i;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return level;
    }

    /**
     * Applies the same inclusive-low, exclusive-high rule and the same -1 cases to power bounds.
     */
    private int powerZoneLevel(double power) {
        int level = -1;
        if (ftp_zone_low == null || ftp_zone_high == null ||
                ftp_zone_low.length() != ftp_zone_high.length())
            return level;
        try {
            for (int i = 0; i < ftp_zone_low.length(); i++) {
                if (ftp_zone_low.getInt(i) <= power && power < ftp_zone_high.getInt(i))
                    return i;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return level;
    }

    /**
     * Returns an empty object when samples is null or empty. A sample that carries both keys adds
     * to both tallies.
     */
    public JSONObject getTimeInHrPowerZone() {
        JSONObject hpMap = new JSONObject();
        try {
            if (samples != null && samples.length() > 0) {
                for (int i = 0; i < samples.length(); i++) {
                    // Throws if an element is not an object, which ends the walk. The returned
                    // object then lacks both arrays, while counts from earlier samples stay in the
                    // fields.
                    JSONObject sampleObj = samples.getJSONObject(i);
                    if (sampleObj.has("power")) {
                        countPowerZone(powerZoneLevel(sampleObj.getDouble("power")));
                    }
                    if (sampleObj.has("heart_rate")) {
                        countHrZone(hrZoneLevel(sampleObj.getDouble("heart_rate")));
                    }
                }
                // Rebuilt from the running counters on each call; index i holds the count for zone
                // i+1.
                time_in_hr_zone = new JSONArray();
                time_in_hr_zone.put(mhr_zone_1);
                time_in_hr_zone.put(mhr_zone_2);
                time_in_hr_zone.put(mhr_zone_3);
                time_in_hr_zone.put(mhr_zone_4);
                time_in_hr_zone.put(mhr_zone_5);
                time_in_hr_zone.put(mhr_zone_6);
                time_in_hr_zone.put(mhr_zone_7);

                time_in_power_zone = new JSONArray();
                time_in_power_zone.put(ftp_zone_1);
                time_in_power_zone.put(ftp_zone_2);
                time_in_power_zone.put(ftp_zone_3);
                time_in_power_zone.put(ftp_zone_4);
                time_in_power_zone.put(ftp_zone_5);
                time_in_power_zone.put(ftp_zone_6);
                time_in_power_zone.put(ftp_zone_7);

                hpMap.put("time_in_hr_zone", time_in_hr_zone);
                hpMap.put("time_in_power_zone", time_in_power_zone);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return hpMap;
        }
        return hpMap;
    }
}
