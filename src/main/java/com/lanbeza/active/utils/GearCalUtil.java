/*
 * Derives gear-shift statistics from three JSON arrays: a timestamp array whose first timestamp
 * starts the timing, the sample records, and the gear events. calGearInfo walks the gear events
 * from last to first and keeps only front shifts (event 42) and rear shifts (event 43). For each
 * shift it records the gear pair and the time until the shift after it. It then totals the time
 * per "frontXrear" pair, picks the pair with the most time through SortingByValue, and maps each
 * shift to the sample with the same timestamp. Debug output goes to standard out.
 */
package com.lanbeza.active.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class GearCalUtil {
    /**
     * Sorts entries by value, ascending when order is true and descending otherwise, prints them,
     * and returns the first key, or "---" for an empty map. The stable sort keeps HashMap
     * iteration order among equal values, so which key wins a tie is unspecified.
     */
    static String SortingByValue(final boolean order, Map<String, Integer> map) {
        List<Map.Entry<String, Integer>> list = new LinkedList<Map.Entry<String, Integer>>( map.entrySet());
        Collections.sort( list, new Comparator<Map.Entry<String, Integer>>()  {
            public int compare( Map.Entry<String, Integer> o1,  Map.Entry<String, Integer> o2 ) {
                if (order) {
                    return o1.getValue().compareTo(o2.getValue());
                } else {
                    return o2.getValue().compareTo(o1.getValue());

                }
            }
        });

        Map<String, Integer> result = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Integer> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }

        printMap(result);
        if (list.size() > 0) {
            return list.get(0).getKey();
        }

        return "---";
    }

    /**
     * An empty tsArray, or one without a timestamp in its first entry, leaves the start at 0.
     */
    public static GearDataObj calGearInfo(JSONArray tsArray, JSONArray sampArray, JSONArray gearArray) {
        GearDataObj gearDataObj = new GearDataObj();
        gearDataObj.gearInfo = new ArrayList<GearInfoObj>();
        gearDataObj.gearIdx = new ArrayList<GearIdxObj>();
        int track_start_ts = 0;
        int track_end_ts = 0;
        try {
            track_start_ts = tsArray.getJSONObject(0).getInt("timestamp"); // init bias
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track_end_ts = track_start_ts; // init bias
        Map<String, Integer> gear_list = new HashMap<String, Integer>();
        // Walking backwards makes each spendTime the gap to the next shift. Example: start 1000,
        // with shifts at 400 and 800 in that order. Index 1 gives 1000-800=200, index 0 gives
        // 800-400=400, and gearInfo holds them in the order [800, 400].
        for (int i = gearArray.length()-1; i >= 0; i--) {
            try {
                int event = gearArray.getJSONObject(i).getInt("event");
                // The value is discarded, but an entry without an integer eventType throws here
                // and is skipped before counting.
                gearArray.getJSONObject(i).getInt("eventType");
                if (event == 42 || event == 43){
                    if (event == 42) {
                        gearDataObj.frontGear += 1;
                    } else if (event == 43) {
                        gearDataObj.rearGear += 1;
                    }
                    track_end_ts = gearArray.getJSONObject(i).getInt("timestamp");
                    int spendTime = track_start_ts-track_end_ts;
                    System.out.println(spendTime +","+track_start_ts+","+track_end_ts);
                    try {
                        GearInfoObj gearInfoObj = new GearInfoObj();
                        gearInfoObj.type = gearArray.getJSONObject(i).getInt("event");
                        gearInfoObj.ts = gearArray.getJSONObject(i).getInt("timestamp");
                        gearInfoObj.front_gear = gearArray.getJSONObject(i).getInt("frontGear");
                        gearInfoObj.front_gear_num = gearArray.getJSONObject(i).getInt("frontGearNum");
                        gearInfoObj.rear_gear = gearArray.getJSONObject(i).getInt("rearGear");
                        gearInfoObj.rear_gear_num = gearArray.getJSONObject(i).getInt("rearGearNum");
                        gearInfoObj.spendtime = spendTime;
                        gearDataObj.gearInfo.add(gearInfoObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs even when the inner parse failed, so that shift is counted and timing
                    // still moves on, but it gets no GearInfoObj.
                    track_start_ts = track_end_ts;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < gearDataObj.gearInfo.size(); i++) {
            // Builds a key such as "2X5". Times add up for repeated pairs: two 2X5 entries of 200
            // and 400 give 600.
            String temp_gear = String.valueOf(gearDataObj.gearInfo.get(i).front_gear) + "X" + String.valueOf(gearDataObj.gearInfo.get(i).rear_gear);
            int temp_time = gearDataObj.gearInfo.get(i).spendtime;
            int time = 0;
            if (gear_list.containsKey(temp_gear)) {
                time += gear_list.get(temp_gear);
            }
            time += temp_time;
            gear_list.put(temp_gear, time);
        }

        // false sorts descending, so favGear is the pair with the most total time, or "---" when
        // there are no shifts.
        gearDataObj.favGear = SortingByValue(false, gear_list);

        /** Gear to Sample Idx **/
        int tmp_ts=0;
        // Reversing the reversed gearInfo puts gearIdx back in gearArray's order.
        for (int i = gearDataObj.gearInfo.size()-1; i >= 0; i--) {
            int ts = gearDataObj.gearInfo.get(i).ts;
            GearIdxObj gearIdxObj = new GearIdxObj(); // sampleIdx stays 0 when no sample timestamp matches
            gearIdxObj.sampleIdx = 0;
            // Linear scan for the first sample whose timestamp is exactly equal; the cost grows
            // with shifts times samples.
            for (int j = 0; j < sampArray.length(); j++) {
                try {
                    tmp_ts = sampArray.getJSONObject(j).getInt("timestamp");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (tmp_ts == ts) {
                    gearIdxObj.sampleIdx = j;
                    break;
                }
            }
            gearIdxObj.Front = gearDataObj.gearInfo.get(i).front_gear;
            gearIdxObj.Rear = gearDataObj.gearInfo.get(i).rear_gear;
            gearDataObj.gearIdx.add(gearIdxObj);
            System.out.println(gearIdxObj.sampleIdx + " " + gearIdxObj.Front + " " + gearIdxObj.Rear);
        }

        // Counts every shift event seen, including ones whose details failed to parse.
        gearDataObj.totalGear = gearDataObj.frontGear + gearDataObj.rearGear;
        return gearDataObj;
    }

    /**
     * Prints "key value" in the map's iteration order; SortingByValue passes an insertion-ordered
     * map, so the output comes out sorted.
     */
    public static void printMap(Map<String, Integer> map) {
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            System.out.println(entry.getKey() + " " + entry.getValue());
        }
    }
}
