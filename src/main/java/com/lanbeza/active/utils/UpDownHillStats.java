/*
 * Turns a JSON array of timed track samples into overall, climbing and descending summaries.
 * LoadJsonData builds SamplePoint objects, and statistics first calls findpeak, which marks peaks,
 * valleys, a start and an end in each point's flag field. The marked points are then paired into
 * rising and falling segments that grade_stat sums up. The flags are the state shared between
 * these steps, so findpeak has to run on freshly loaded points before segments are built, and
 * grade_stat also writes every segment point's slope. Per-measure figures come from max_min_avg as
 * [max, min, avg], and moving time comes from moving_time.
 */
package com.lanbeza.active.utils;

import java.util.Arrays;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;

public class UpDownHillStats {
    /**
     * Horizontal reach, in the same units as SamplePoint.distance, that ends a valley search;
     * findpeak also halves it to merge peaks or valleys that lie close together.
     */
    static int TH_H = 400;
    /**
     * Altitude drop below a peak that a point needs before it counts as the first valley
     * candidate.
     */
    static int TH_V = 4;
    /**
     * Altitude step that counts as a real change once a valley candidate exists; smaller dips or
     * rises are passed over.
     */
    static int IGNORE_V = 3;
    /**
     * Speed threshold: an interval is counted as moving, and a sample enters the speed figures,
     * only when its speed is strictly above this value.
     */
    float IGNORE_SPD_LT = 2.0f;

    /**
     * Flag values stored in SamplePoint.flag; EMPTY (char 0) means unmarked, and every point
     * starts with it.
     */
    static char EMPTY = 0;
    static char ST = 'S';
    static char ED = 'E';
    static char PK = 'P';
    static char VY = 'V';

    /**
     * Formats a second count as "h:m:s" with no zero padding, and puts "Nd" in front when there is
     * at least one day; for example, 3725 gives "1:2:5" and 90061 gives "1d1:1:1".
     */
    public static String  secondToTime(long ss){
        String strTime = "";
        String strDay = "";
        // Each unit is taken modulo the next larger one, so hours stay below 24 and minutes and
        // seconds below 60.
        long days    =  ss / (60*60*24);
        long hours = (ss % (60*60*24)) / (60*60);
        long minutes = (ss % (60*60))/60;
        long seconds = (ss % (60));
        if (days > 0){
            strDay = Long.toString(days) + "d";
        strTime = "" + strDay+Long.toString(hours)+":" + Long.toString(minutes)+":"+Long.toString(seconds);
        }else{
        return Long.toString(hours)+":" + Long.toString(minutes)+":"+Long.toString(seconds);

        }
        return strTime;
    }

    /**
     * Inner (non-static) class, so it can only be created through an UpDownHillStats instance.
     * Boxed fields stay null when the sample lacks that reading, and later code checks for that
     * null.
     */
    public class SamplePoint {
        public SamplePoint() {
        }
        Float altitude;
        float distance;
        int timestamp;
        /**
         * Holds one of EMPTY, ST, ED, PK or VY, written by findpeak and its valley searches.
         */
        char flag;
        Float position_lat;
        Float position_long;
        Float slope;
        Float speed;
        Integer cadence;
        Integer heartRate;
        Integer power;
        Integer temperature;
    }

    /**
     * Inclusive index range [s, e] that findpeak still has to search for a peak.
     */
    public class INDEX {
        public int s;
        public int e;
    }

    /**
     * Inclusive index pair of one rising or falling segment between two consecutive flagged
     * points.
     */
    public class INDEX_MN {
        int[] idx = {0, 0};     //[start, end]
    }

    /**
     * Summary for the whole track or for one group of segments; each array starts as zeros and is
     * replaced by a max_min_avg result.
     */
    public class Stats {
        public Stats() {
            heart_rate = new float[]{0.0f, 0.0f, 0.0f};
            cadence = new float[]{0.0f, 0.0f, 0.0f};
            speed = new float[]{0.0f, 0.0f, 0.0f};
            power = new float[]{0.0f, 0.0f, 0.0f};
            temperature = new float[]{0.0f, 0.0f, 0.0f};
            altitude = new float[]{0.0f, 0.0f, 0.0f};
        }
        public int total_time;
        public int total_moving_time;
        public float total_distance;
        public float total_altitude_diff;
        public float[] heart_rate;
        public float[] cadence;
        public float[] speed;
        public float[] power;
        public float[] temperature;
        public float[] altitude;    //example: [max, min, avg]
        public float slope;
    }

    // jsonText - JSON array of sample points
    public UpDownHillResultObj LoadJsonData(String jsonText){
        // Returned even when parsing fails, since the JSONException is swallowed below; its fields
        // then keep their defaults.
        UpDownHillResultObj upDownHillResultObj = new UpDownHillResultObj();
        try {
            JSONArray jsonGps = new JSONArray(jsonText);

            SamplePoint samplePoint[] = new SamplePoint[jsonGps.length()];
            for (int i=0; i<jsonGps.length(); i++){
                samplePoint[i] = new SamplePoint();
                // timestamp and distance are required: getInt and getDouble throw JSONException
                // when either is missing, and that ends the whole load.
                samplePoint[i].timestamp =  jsonGps.getJSONObject(i).getInt("timestamp");
                samplePoint[i].distance = (float) jsonGps.getJSONObject(i).getDouble("distance");
                if (jsonGps.getJSONObject(i).has("position_lat")){
                    samplePoint[i].position_lat = (float) jsonGps.getJSONObject(i).getDouble("position_lat");
                }else {
                    System.out.println("position_lat is not key");
                }

                if (jsonGps.getJSONObject(i).has("position_long")) {
                    samplePoint[i].position_long = (float) jsonGps.getJSONObject(i).getDouble("position_long");
                }else {
                    System.out.println("position_long is not key");
                }

                // Speed and power default to 0 when absent, so later unboxing of them never meets
                // null, while cadence and heart rate are left null.
                if( jsonGps.getJSONObject(i).has("speed")) {
                    samplePoint[i].speed = (float) jsonGps.getJSONObject(i).getDouble("speed");
                }else{
                    samplePoint[i].speed = (float) 0;
                }

                if( jsonGps.getJSONObject(i).has("cadence")) {
                    samplePoint[i].cadence = jsonGps.getJSONObject(i).getInt("cadence");
                }

                if( jsonGps.getJSONObject(i).has("heart_rate")) {
                    samplePoint[i].heartRate = jsonGps.getJSONObject(i).getInt("heart_rate");
                }

                if (jsonGps.getJSONObject(i).has("altitude")) {
                    samplePoint[i].altitude = (float) jsonGps.getJSONObject(i).getDouble("altitude");
                }else {
                    System.out.println("altitude is not key");
                }

                if (jsonGps.getJSONObject(i).has("temperature")) {
                    samplePoint[i].temperature = jsonGps.getJSONObject(i).getInt("temperature");
                }else {
                    System.out.println("temperature is not key");
                }
                if( jsonGps.getJSONObject(i).has("power")) {
                    samplePoint[i].power = jsonGps.getJSONObject(i).getInt("power");
                }else{
                    samplePoint[i].power = 0;
                }

                samplePoint[i].flag = 0;
            }


            // Index 0 of the result covers the whole track, 1 the rising segments and 2 the
            // falling ones; statistics reads points[0], so the array must not be empty.
            Stats[] stats = statistics(samplePoint);

            System.out.println("total_time "+ stats[1].total_time +"    "+  UpDownHillStats.secondToTime(stats[1].total_time ));
            System.out.println("total_time "+ stats[2].total_time +"    "+  UpDownHillStats.secondToTime(stats[2].total_time ));

            // Distances are divided by 1000 before they are printed or stored.
            System.out.println("total_distance "+String.format("%.02f",stats[1].total_distance/1000));
            System.out.println("total_distance "+String.format("%.02f",stats[2].total_distance/1000));

            System.out.println("speed "+String.format("%.02f",stats[1].speed[2]));
            System.out.println("speed "+String.format("%.02f",stats[2].speed[2]));

            System.out.println("heart_rate "+(int)Math.floor(stats[1].heart_rate[2]));
            System.out.println("heart_rate "+(int)Math.floor(stats[2].heart_rate[2]));

            System.out.println("cadence "+(int)Math.floor(stats[1].cadence[2]));
            System.out.println("cadence "+(int)Math.floor(stats[2].cadence[2]));


            System.out.println("avg temperature "+Math.round(stats[0].temperature[2]));
            System.out.println("max temperature "+Math.round(stats[0].temperature[0]));
            System.out.println("min temperature "+Math.round(stats[0].temperature[1]));

            System.out.println("avg power "+Math.round(stats[0].power[2]));


            System.out.println("gain avg temperature "+Math.round(stats[1].temperature[2]));
            System.out.println("gain max temperature "+Math.round(stats[1].temperature[0]));
            System.out.println("gain min temperature "+Math.round(stats[1].temperature[1]));

            System.out.println("loss avg temperature "+Math.round(stats[2].temperature[2]));
            System.out.println("loss max temperature "+Math.round(stats[2].temperature[0]));
            System.out.println("loss min temperature "+Math.round(stats[2].temperature[1]));


            upDownHillResultObj.upTotalTime = stats[1].total_time;
            upDownHillResultObj.downTotalTime = stats[2].total_time;

            upDownHillResultObj.upTotalDistance = stats[1].total_distance/1000;
            upDownHillResultObj.downTotalDistance = stats[2].total_distance/1000;

            // Rounds to two decimals; for example, 12.345 becomes 1234.5, rounds to 1235 and gives
            // 12.35. A NaN average from max_min_avg rounds to 0 here.
            upDownHillResultObj.upSpeed = Math.round(stats[1].speed[2] * 100.0) / 100.0;
            upDownHillResultObj.downSpeed = Math.round(stats[2].speed[2] * 100.0) / 100.0;

            // Floor and round turn a NaN average, which comes from a group with no usable values,
            // into 0.
            upDownHillResultObj.upHeartRate = (int)Math.floor(stats[1].heart_rate[2]);
            upDownHillResultObj.downHeartRate = (int)Math.floor(stats[2].heart_rate[2]);

            upDownHillResultObj.upCadence = (int)Math.floor(stats[1].cadence[2]);
            upDownHillResultObj.downCadence = (int)Math.floor(stats[2].cadence[2]);

            upDownHillResultObj.upTemperature = Math.round(stats[1].temperature[2]);
            upDownHillResultObj.downTemperature = Math.round(stats[2].temperature[2]);

            upDownHillResultObj.upPower = Math.round(stats[1].power[2]);
            upDownHillResultObj.downPower = Math.round(stats[2].power[2]);

        } catch (JSONException e) {
        }

        return upDownHillResultObj;
    }



    // ret     - [valley before the peak, valley after the peak]
    int[] _findpeak(int pass, int s, int e, SamplePoint[] points, int TH_H, int TH_V) {
        // Returns [valley index before the peak, valley index after the peak]; findpeak uses both
        // to split off the ranges it still has to search.
        int[] ret = {0, 0};
        // An empty or single-point range returns [s, s], which makes findpeak push neither side.
        if (s >= e) {
            ret[0] = s;
            ret[1] = s;
            return ret;
        }

        // Returns null when no point in [s, e] has an altitude.
        Integer f = find_max_alt(s, e, points);

        int p;
        int q;
        if (f == null) {
            ret[0] = s;
            ret[1] = s;
            return ret;
        } else {
            p = find_valley_before(f, s, points, TH_H, TH_V);
            q = find_valley_after(f, e, points, TH_H, TH_V);
        }
        ret[0] = p;
        ret[1] = q;
        return ret;
    }

    // input  - points
    // s - start index of the batch
    // e - end index of the batch
    // ret - index of the point has largest altitude. If there are multiple points on the
    //      same altitude, point with smaller index is selected as return value
    Integer find_max_alt(int s, int e, SamplePoint[] points) {
        // Starting max at -8000 means an altitude at or below -8000 is never selected.
        Integer ret = null;
        float max_alt = -8000;

        int u;
        // The range is inclusive of e, and the strict comparison keeps the earliest index on ties.
        for (u = s; u < e + 1; u++) {
            if (points[(int)u].altitude != null) {
                if (points[u].altitude > max_alt) {
                    max_alt = points[u].altitude;
                    ret = u;
                }
            }
        }
        return ret;
    }

    // find the index of valley before a higher point
    // s - peak index of higher point
    // p - start index of batch
    // ret - index of the valley, or s - 1 if no valley is found
    int find_valley_before(int s, int p, SamplePoint[] points, float TH_H, float TH_V) {
        // The search walks backward from the peak and has two phases: first it looks for a point
        // at least TH_V below the peak, then it follows the descent, accepting only drops of at
        // least IGNORE_V, until the ground rises IGNORE_V again or the candidate lies TH_H farther
        // back.
        Integer ret = null;
        // A peak at the batch start has nothing before it, so the start index itself is returned
        // and nothing is flagged.
        if (s == p) {
            return p;
        }
        SamplePoint peak = points[s];
        int i = s - 1;
        ret = null;
        Integer r = null;

        // The search stops at p, the batch start; when it runs out without a break, r stays null
        // and ret is kept without the minimum scan below.
        while (i > p - 1) {

            if (points[i].altitude != null) {

                // Find ret - the point TH_V below the peak, unless farther than TH_H from peak
                if (ret == null) {
                    // If the point is already TH_H or more behind the peak before any point
                    // dropped TH_V, the search ends with no valley.
                    if (peak.distance - points[i].distance >= TH_H) {
                        r = i;  //[distance TH reached]
                        break;
                    }
                    if (peak.altitude - points[i].altitude >= TH_V) {
                        ret = i;  //[altitude TH reached]
                    }
                } else {
                    // For example, with the peak at 100 and ret at 96, a point at 94 is skipped
                    // because it is only 2 lower, while a point at 92 becomes ret; after that, a
                    // point at 95 (3 higher) stops the walk.
                    if (points[i].altitude < points[(int)ret].altitude) {
                        // lower point found, little lower points are ignored
                        if (points[(int)ret].altitude - points[i].altitude >= IGNORE_V) {
                            ret = i;
                        }
                    } else {
                        if (points[i].altitude - points[(int)ret].altitude >= IGNORE_V) {
                            // higher point found and find range complete
                            r = i;  //[higher point found]
                            break;
                        }
                        if (points[(int)ret].distance - points[i].distance >= TH_H) {
                            r = i;  //[distance TH reached]
                            break;
                        }
                    }
                }
            }
            i -= 1;
        }
        // Flags are written only when a valley was found, so a peak whose drop is too small stays
        // unmarked.
        if (ret != null) {
            peak.flag = PK;

            // Find the valley
            if (r != null) {
                // find minimum altitude between r and ret
                Integer n = ret;
                // The walk skipped dips smaller than IGNORE_V, so the points strictly between r
                // and ret are scanned again to place the valley at their true lowest altitude.
                float min_altitude = points[(int)ret].altitude;
                int b;
                for (b = ret - 1; b > r; b--) {
                    if (points[b].altitude != null && points[b].altitude < min_altitude) {
                        min_altitude = points[b].altitude;
                        n = b;
                    }
                }
                ret = n;
            }
            points[(int)ret].flag = VY;
        } else {
            // With no valley found, the index just before the peak is returned; findpeak then
            // treats everything up to the peak as handled.
            ret = s - 1;
        }

        return ret;
    }

    // find the index of valley after a higher point
    // s - peak index of higher point
    // e - end index of batch
    // ret - index of the valley, or s + 1 if no valley is found
    int find_valley_after(int s, int e, SamplePoint[] points, float TH_H, float TH_V) {
        // Mirror of find_valley_before that walks forward to the batch end; it also accepts an
        // equal altitude in the lower-point branch, although that point becomes ret only after a
        // drop of at least IGNORE_V.
        Integer n = null;
        // A peak at the batch end returns e, so findpeak pushes no right-hand range.
        if (s == e) {
            return e;
        }
        SamplePoint peak = points[s];
        int i = s + 1;
        Integer ret = null;
        Integer r = null;

        while (i < e + 1) {
        if (points[i].altitude != null) {
                // Find ret - the point TH_V below the peak, unless farther than TH_H from peak
                if (ret == null) {
                    // Distance is measured forward from the peak in the first phase and from the
                    // current candidate in the second.
                    if (points[i].distance - peak.distance >= TH_H) {
                        r = i;      //[distance TH reached]
                        break;
                    }
                    if (peak.altitude - points[i].altitude >= TH_V) {
                        ret = i;    // [altitude TH reached]
                    }
                } else {
                    if (points[i].altitude <= points[(int)ret].altitude) {
                        if (points[(int)ret].altitude - points[i].altitude >= IGNORE_V) {
                            // lower point found, little lower points are ignored
                            ret = i;
                        }
                    } else {
                        if (points[i].altitude - points[(int)ret].altitude >= IGNORE_V) {
                            // higher point found and find range complete
                            r = i;  //[higher point found]
                            break;
                        }
                        if (points[i].distance - points[(int)ret].distance >= TH_H) {
                            r = i;  //[distance TH reached]
                            break;
                        }
                    }
                }
            }
            i += 1;
        }
        if (ret != null) {
            peak.flag = PK;

            // The points strictly between ret and r are scanned for the lowest altitude, for the
            // same reason as in find_valley_before.
            if (r != null) {
                // find minimum altitude between ret and r
                Integer m = ret;
                float min_altitude = points[(int)ret].altitude;
                int b;
                for (b = ret + 1; b < r; b++) {
                    if (points[b].altitude != null && points[b].altitude < min_altitude) {
                        min_altitude = points[b].altitude;
                        m = b;
                    }
                }
                ret = m;
            }
            points[(int)ret].flag = VY;
            n = ret;
        } else {
            // With no valley found, s + 1 is returned, so the next right-hand range starts two
            // points past the peak.
            n = s + 1;
        }
        return n;
    }

    /**
     * Runs in three passes over the shared flags: a stack-driven split that marks peaks and
     * valleys, a forward pass that removes close duplicates and sets start and end, and a pass
     * that unmarks middle points of monotonic runs.
     */
    void findpeak(SamplePoint[] points) {  // s, e:[index]
        int th_h = TH_H;
        int th_v = TH_V;
        int i;
        INDEX t1;
        INDEX t2;
        Stack<INDEX> tstack = new Stack<INDEX>();

        // The first search range is [1, length - 1], so index 0 is never a peak candidate in this
        // pass.
        t1 = new INDEX();
        t1.s = 1;
        t1.e = points.length - 1;
        tstack.push(t1);
        int count = 1;

        // Each popped range gets its highest point and the valleys around it. The unsearched
        // pieces on either side are pushed only when they hold at least three points (for example,
        // e - q = 3 gives range q+1..e with three points), and the left piece is pushed last, so
        // it is searched first. Ranges shrink because q is above the peak and p below it.
        while (tstack.size() > 0) {
            t1 = tstack.pop();
            int s = t1.s;
            int e = t1.e;

            int[] se = _findpeak(count, s, e, points, th_h, th_v);
            int p = se[0];
            int q = se[1];
            count += 1;

            if (e - q > 2) {
                t2 = new INDEX();
                t2.s = (q + 1);
                t2.e = (e);
                tstack.push(t2);
            }
            if (p - s > 2) {
                t2 = new INDEX();
                t2.s = (s);
                t2.e = (p - 1);
                tstack.push(t2);
            }
        }

        // drop peaks and valleys too close to the previous ones, mark start and end
        SamplePoint prev = null;
        SamplePoint lpeak = null;
        SamplePoint lvalley = null;

        // Points without latitude, longitude or altitude are skipped completely, so they can
        // neither be compared nor marked as start or end.
        for (i = 0; i < points.length; i++) {
            SamplePoint node = points[i];
            if (node.position_lat == null || node.position_long == null) {
                continue;
            }
            if (node.altitude == null) {
                continue;
            }
            if (node.flag == PK) {
                // The first peak and the first valley continue past the start marking and the prev
                // update, so neither of them becomes ST.
                if (lpeak == null) {
                    lpeak = node;
                    continue;
                } else {
                    // Peaks closer than th_h / 2 (200 with the default) are merged by clearing the
                    // lower one; on equal altitude the earlier one is cleared.
                    if (node.distance - lpeak.distance < th_h / 2) {
                        if (node.altitude >= lpeak.altitude) {
                            lpeak.flag = EMPTY;
                        } else {
                            node.flag = EMPTY;
                        }
                    }
                    // lpeak moves to this node even when its flag was just cleared, so the next
                    // peak is measured from here.
                    lpeak = node;
                }
            }
            if (node.flag == VY) {
                if (lvalley == null) {
                    lvalley = node;
                    continue;
                } else {
                    // Valleys are merged the same way, keeping the lower one and, on equal
                    // altitude, the later one.
                    if (node.distance - lvalley.distance < th_h / 2) {
                        if (node.altitude <= lvalley.altitude) {
                            lvalley.flag = EMPTY;
                        } else {
                            node.flag = EMPTY;
                        }
                    }
                    lvalley = node;
                }
            }
            // Start is set on the first point that reaches this step, which overwrites any other
            // flag it has.
            if (prev == null) {
                node.flag = ST;
                points[i].flag = ST;
            }
            prev = node;
        }
        //# set the last sample to End('E')
        if (prev != null) {
            // prev is the last point that reached the end of the loop body, and it becomes the end
            // marker.
            prev.flag = ED;
        }

        // drop marked points lying between two neighbours on a monotonic slope
        SamplePoint prevPrev = null;
        // Slides a three-point window over the flagged points. For example, at altitudes 10, 20,
        // 30 the middle point is unmarked and the window becomes 10, 30 plus the next point; only
        // turning points, plus the first and last, stay marked.
        prev = null;
        for (i = 0; i < points.length; i++) {
            SamplePoint node = points[i];

            if (node.flag != EMPTY) {
                if (prevPrev == null) {
                    prevPrev = node;
                } else if (prev == null) {
                    prev = node;
                } else {
                    if (prevPrev.altitude <= prev.altitude && prev.altitude <= node.altitude) {
                        prev.flag = EMPTY;
                        prev = node;
                    } else if (prevPrev.altitude >= prev.altitude && prev.altitude >= node.altitude) {
                        prev.flag = EMPTY;
                        prev = node;
                    } else {
                        prevPrev = prev;
                        prev = node;
                    }
                }
            }
        }
    }

    /**
     * Sums time, floored distance and altitude change over each [o, t] segment, stamps every
     * segment point with the segment grade, and builds the per-measure figures from all segment
     * points joined together.
     */
    Stats grade_stat(Stack<INDEX_MN> grade_ind, SamplePoint[] points) {
        Stats ret = new Stats();
        int t_time = 0;
        float t_dist = 0.0f;
        float t_alt = 0.0f;
        int t_mv_time = 0;

        float grade;
        Stack<Float> grade_ina = new Stack<>();
        Stack<SamplePoint[]> grade_ipoint = new Stack<>();

        for (int i = 0; i < grade_ind.size(); i++) {
            INDEX_MN node = grade_ind.get(i);
            int o = node.idx[0];
            int t = node.idx[1];

            SamplePoint node_o = points[o];
            SamplePoint node_t = points[t];

            int grade_time = node_t.timestamp - node_o.timestamp;
            // The distance is floored before the grade is computed; for example, a rise of 8 over
            // 200.7 becomes 8 * 100 / 200 = 4.0.
            float grade_distance = (float)Math.floor((float)(node_t.distance - node_o.distance));
            float grade_alt = node_t.altitude - node_o.altitude;


            // A zero-length segment gets grade 0 instead of dividing by zero.
            if (grade_distance == 0) {
                grade = 0;
            } else {
                grade = ((grade_alt * 100) / grade_distance);
            }

            // Only the emptiness of grade_ina is used later: ret.slope stays 0 unless at least one
            // segment is longer than 100.
            if (grade_distance > 100) {
                grade_ina.push((float)Math.abs(grade));
            }

            t_time = t_time + grade_time;
            t_dist = t_dist + grade_distance;
            t_alt = t_alt + grade_alt;

            int indx;
            // The range includes both ends, so an endpoint shared by two segments in this list
            // keeps the grade of the later one.
            for (indx = o; indx <= t; indx++) {
                points[indx].slope = grade;
            }
            SamplePoint[] rng_point = Arrays.copyOfRange(points, o, t + 1);

            // Moving time is summed per segment, so gaps between segments are never counted.
            t_mv_time += moving_time(rng_point, IGNORE_SPD_LT);

            grade_ipoint.push(rng_point);
        }

        int total_elements = 0;
        // Copies every segment's points into one flat array; a point shared by two listed segments
        // appears twice.
        for(int j=0; j<grade_ipoint.size();j++){
            // Add the length of this portion of grades to the total
            total_elements += grade_ipoint.get(j).length;

        }
        SamplePoint[] grade_epoint = new SamplePoint[total_elements];

        for(int k=0,grade_index=0; k<grade_ipoint.size();k++){
            SamplePoint[] current_sub_grades = grade_ipoint.get(k);
            for (int li=0; li<current_sub_grades.length;li++){
                grade_epoint[grade_index] = current_sub_grades[li];
                grade_index++;

            }
        }

        // With no segments, every figure array stays at the zeros set by the constructor.
        if (total_elements > 0) {
            float[] tx;
            tx = new float[total_elements];

            // A missing heart rate fails unboxing with NullPointerException; it is caught, the
            // slot keeps its initial 0, and threshold 0 then leaves it out.
            for(int test_x = 0; test_x < total_elements; test_x++) {
                try {
                    tx[test_x] = grade_epoint[test_x].heartRate;
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
            }

            ret.heart_rate = max_min_avg(tx, 0);

            // A missing cadence is written as 0 explicitly, because tx still holds heart rates
            // from the loop above.
            for(int test_x = 0; test_x < total_elements; test_x++) {
                try {
                    tx[test_x] = grade_epoint[test_x].cadence;
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                    tx[test_x] = 0;
                }
            }


            ret.cadence = max_min_avg(tx, 0);


            // Speed and power are unboxed without a guard; LoadJsonData always gives them a value.
            for(int test_x = 0; test_x < total_elements; test_x++) {
                tx[test_x] = grade_epoint[test_x].speed;
            }

            ret.speed = max_min_avg(tx, IGNORE_SPD_LT);


            for(int test_x = 0; test_x < total_elements; test_x++) {
                tx[test_x] = grade_epoint[test_x].power;
            }

            ret.power = max_min_avg(tx, 0);


            // Temperatures are packed at the front of tx and then cut to that count. The
            // negative-infinity threshold keeps every reading, including 0 and values below it.
            int t_idx = 0;
            for(int test_x = 0; test_x < total_elements; test_x++) {
                if (grade_epoint[test_x].temperature != null) {
                    tx[t_idx] = grade_epoint[test_x].temperature;
                    t_idx++;
                }
            }

            ret.temperature = max_min_avg(Arrays.copyOf(tx, t_idx), Float.NEGATIVE_INFINITY);
        }

        ret.total_time = t_time;
        ret.total_distance = t_dist;
        ret.total_altitude_diff = t_alt;
        ret.total_moving_time = t_mv_time;

        // The slope is the net altitude change over total floored distance, in percent, for
        // example 30 over 1500 gives 2.0.
        if (grade_ina.size() == 0) {
            ret.slope = 0;
        } else {
            if (t_dist > 0) {
                ret.slope = (float)((t_alt * 100) / t_dist);
            } else {
                ret.slope = 0;
            }
        }
        return ret;
    }

    //Trip Statistics

    float[] max_min_avg(float[] data, float litTH) {
        // input: list of float, return max, min, average
        float max = 0.0f;
        // An empty array returns {0, 0, 0}. When no value passes litTH, avg is 0/0, which is NaN,
        // and max and min stay at data[0].
        float min = 0.0f;
        float total = 0.0f;
        float avg = 0.0f;
        float count = 0.0f;

        if (data.length > 0) {
            max = data[0];
            min = data[0];

            // Only values above litTH enter max, min and the average; max and min stay at data[0]
            // only when no value passes. With litTH 2.0 and data {0, 5, 3}, min is 3 and avg is 4.
            for (int i=0;i<data.length;i++) {

                // Check if greater than little TH
                if (data[i] > litTH) {
                    if (count == 0) {
                        max = data[i];
                        min = data[i];
                    }

                    // Then continue checking for max and min
                    max = Math.max(max, data[i]);
                    min = Math.min(min, data[i]);
                    total = total + data[i];
                    count = count + 1;
                }
            }

            // count is a float, so a zero count gives NaN rather than an exception.
            avg = total/count;

        }

        float [] test = {max, min, avg};
        return test;
    }

    /**
     * Adds the time between consecutive samples when both have a speed, the gap is under 12 and
     * their mean speed is above the threshold; for example, timestamps 100 and 105 with speeds 1.5
     * and 3.0 give a mean of 2.25 and add 5 with threshold 2.0.
     */
    int moving_time (SamplePoint[] points, float IGNORE_SPD_LT) {
        int i;
        int mv_time = 0;
        for (i=0; i<points.length -1; i++) {
            SamplePoint point_i = points[i];
            if (point_i.speed == null) {
                continue;
            }

            SamplePoint point_ii = points[i + 1];

            if (point_ii.speed == null) {
                continue;
            }
            int tt = points[i + 1].timestamp - points[i].timestamp;
            float spd = (points[i].speed + points[i + 1].speed) / 2;

            // A gap of 12 or more time units is never counted as moving, whatever the speed.
            if (tt < 12) {
                if (spd > IGNORE_SPD_LT) {
                    mv_time += tt;
                }
            }
        }
        return mv_time;

    }

    /**
     * Marks peaks and valleys, computes whole-track figures, then splits the marked points into
     * rising and falling segments; returns [overall, rising, falling].
     */
    public Stats[] statistics(SamplePoint[] points) {

        Stats ret = new Stats();

        int i;

        // Must run first: the segment split below reads the flags it sets.
        findpeak(points);




        // slope is still unset here because grade_stat has not run yet, so this prints null for
        // it.
        for (i=0; i<points.length; i++){
            if (points[i].flag != EMPTY)
                System.out.println(i+" "+points[i].slope +" "+points[i].flag);
        }

        SamplePoint first = points[0];
        SamplePoint last = points[points.length - 1];

        // Whole-track time and distance are differences between the first and last samples,
        // including idle time.
        int total_time = last.timestamp - first.timestamp;
        float total_distance = last.distance -first.distance;
        float[] tx = new float[points.length];
        int mv_time = moving_time(points, IGNORE_SPD_LT);

        ret.total_time = total_time;
        ret.total_distance = total_distance;
        ret.total_moving_time = mv_time;

        int hr_idx = 0;
        // The whole tx array is passed, so unfilled slots at the end stay 0; threshold 0 leaves
        // them out, and any altitude at or below 0 with them.
        for (i = 0; i < points.length; i++) {
            if (points[i].altitude != null) {
                tx[hr_idx] = points[i].altitude;
                hr_idx += 1;
            }
        }

        ret.altitude = max_min_avg(tx, 0);

        hr_idx = 0;
        for (i=0; i<points.length; i++){
            if(points[i].heartRate != null) {
                tx[hr_idx] = points[i].heartRate;
                hr_idx++;
            }
        }

        ret.heart_rate = max_min_avg(Arrays.copyOf(tx, hr_idx), 0);

        hr_idx = 0;
        for (i=0; i<points.length; i++){
            if(points[i].cadence != null) {
                tx[hr_idx] = points[i].cadence;
                hr_idx++;
            }
        }

        ret.cadence = max_min_avg(Arrays.copyOf(tx, hr_idx), 0);

        // Speed and power are written at each sample's own index, which matches their defaults in
        // LoadJsonData, so every slot is filled.
        for (i=0; i<points.length; i++){
            if(points[i].speed != null)
                tx[i] = points[i].speed;
        }

        ret.speed = max_min_avg(tx, IGNORE_SPD_LT);

        // Power
        for (i=0; i<points.length; i++){
            if(points[i].power != null)
                tx[i] = points[i].power;
        }

        ret.power = max_min_avg(tx, 0);


        // Temperature
        hr_idx = 0;
        // Temperatures are packed at the front and cut to their count, with no threshold, as in
        // grade_stat.
        for (i=0; i<points.length; i++){
            if(points[i].temperature != null) {
                tx[hr_idx] = points[i].temperature;
                hr_idx++;
            }
        }

        ret.temperature = max_min_avg(Arrays.copyOf(tx, hr_idx), Float.NEGATIVE_INFINITY);

        // Collects the indices of flagged points in order; consecutive pairs become segments.
        Stack<Integer> indx = new Stack<>();
        for (i=0; i<points.length; i++){
            if(points[i].flag != EMPTY){
                indx.add(i);
            }
        }

        // split the marked points into uphill and downhill segments
        Stack<INDEX_MN> grd_in_ind = new Stack<INDEX_MN> ();
        Stack<INDEX_MN> grd_de_ind = new Stack<INDEX_MN> ();
        INDEX_MN t_indx;
        int f = indx.size();

        for (i=0; i<f - 1; i++){
            int o = indx.get(i);
            int t = indx.get(i+1);
            // A rising pair goes to the uphill list and a falling pair to the downhill list. A
            // pair with equal altitude goes to neither, so its time and distance are not counted
            // in either group.
            if (points[o].altitude < points[t].altitude) {
                t_indx = new INDEX_MN();
                t_indx.idx[0] = o;
                t_indx.idx[1] = t;
                grd_in_ind.push(t_indx);
            } else if (points[o].altitude > points[t].altitude) {
                t_indx = new INDEX_MN();
                t_indx.idx[0] = o;
                t_indx.idx[1] = t;
                grd_de_ind.push(t_indx);
            }
        }

        Stats ret_grade = new Stats();
        ret_grade = grade_stat(grd_in_ind, points);

        Stats ret_grade1 = new Stats();


        ret_grade1 = grade_stat(grd_de_ind, points);

        // Index 0 holds the whole-track figures, 1 the uphill segments and 2 the downhill
        // segments, matching how LoadJsonData reads them.
        return new Stats[]{ret, ret_grade, ret_grade1};

    }
}
