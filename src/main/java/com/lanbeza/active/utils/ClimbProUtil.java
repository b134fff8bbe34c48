/*
 * Prepares route elevation and step data. It turns altitude samples into location points,
 * densifies latitude/longitude tracks by linear interpolation, builds RouteClimb summaries from
 * index pairs, smooths altitude arrays, and reads, filters and merges step lists. Steps travel as
 * five-element JSON arrays [point index, type, distance, value, name]: getSteps reads them,
 * getClimbJsonArray writes climb starts and ends as types 190 and 191, and the
 * getMergedStepsJsonArray overloads combine turns and climbs. setClimbsData leaves a null at index
 * 0 of its result, which getClimbJsonArray skips.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.base.App;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.vm.base.RouteClimb;
import com.lanbeza.active.vm.base.RoutePoint;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.data.Entry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClimbProUtil {

    @Inject
    Connect3rdPartyRepository connect3rdPartyRepository;

    /**
     * The format strings fill their %s parts in order through String.format.
     * GR_FIT_BASE_FILE_PATH_WITH_NAME calls App.getInstance() in the static initializer, so the
     * first use of any static member runs that call and fixes the files directory for the life of
     * the class.
     */
    public static String GR_FIT_BASE_ROOT_FOLDER = "%s" + File.separator + "groupRide";
    public static String GR_FIT_BASE_FILE_PATH = "%s" + File.separator + "groupRide" + File.separator + "%s";
    public static String GR_FIT_BASE_FILE_PATH_WITH_NAME = App.getInstance().getFilesDir().toString() + File.separator + "%s" + File.separator + "groupRide" + File.separator + "%s" + File.separator + "groupTrack.fit";

    /**
     * Filter codes for the type argument of getSteps; any other value selects nothing.
     */
    public static final int STEPS_TYPE_ALL = 0;
    public static final int STEPS_TYPE_TURNS = 1;
    public static final int STEPS_TYPE_POI = 2;
    public static final int STEPS_TYPE_CLIMB = 3;



    /**
     * Passes each sample's distance and meter to a new ClimbProLocation, for every sample except
     * the last; fewer than two samples give an empty list.
     */
    public static ArrayList<ClimbProLocation> pointsToClimbIndex(ArrayList<Altitude> altitudes) {
        ArrayList<ClimbProLocation> indexLocations = new ArrayList<>();

        if (altitudes.size() > 1) {
            for (int i = 0; i < altitudes.size() - 1; i++) {
                indexLocations.add(new ClimbProLocation(altitudes.get(i).distance, altitudes.get(i).meter));
            }
        }

        return indexLocations;
    }


    /**
     * Returns null for an empty track or for one with no more points than realLengthMeter;
     * otherwise the result starts with the first track point.
     */
    public static ArrayList<ClimbProLocation> filterTrackPointsByTwoPointDist(
            ArrayList<ClimbProLocation> track,
            int realLengthMeter,
            float pixelMeter) {

        if (track.size() <= 0) return null;

        if (track.size() <= realLengthMeter) return null;

        ArrayList<ClimbProLocation> fillPointList = new ArrayList<>();

        ClimbProLocation l1 = track.get(0);
        fillPointList.add(l1);

        for (int i = 0; i < track.size(); i++) {
            if (i < track.size() - 1) {
                l1 = track.get(i);
                ClimbProLocation l2 = track.get(i + 1);

                float isLocationInRangeDist = 0f;

                if (isLocationInRangeDist > pixelMeter) {
                    fillPointList.add(l2);
                }


            }
        }

        return fillPointList;

    }

    /**
     * Walks consecutive point pairs, and when a pair is farther apart than mergeThresholde,
     * inserts floor(dist / threshold) evenly spaced points between them. Example: two points 250
     * apart with a threshold of 100 give mTimes 2 and interval 3, so points land one third and two
     * thirds of the way in both latitude and longitude. An empty track returns null.
     */
    public static ArrayList<ClimbProLocation> addPtsBetweenTwoPts(ArrayList<ClimbProLocation> track,
                                                                  float mergeThresholde,
                                                                  boolean isReturnFulledList) {

        if (track.size() <= 0) return null;

        ArrayList<ClimbProLocation> fulledList = new ArrayList<>();
        ArrayList<ClimbProLocation> addPoints = new ArrayList<>();

        ClimbProLocation l1 = null;
        ClimbProLocation l2 = null;

        for (int i = 0; i < track.size(); i++) {

            if (i < track.size() - 1) {

                l1 = track.get(i);
                l2 = track.get(i + 1);

                // The threshold must be in the same unit that DistanceUtil.distance returns.
                float dist = (float) DistanceUtil.distance(l1.lat, l1.lon, l2.lat, l2.lon);

                // The pair's start point is added before its inserted points, so the full list
                // stays in track order.
                fulledList.add(track.get(i));

                //補點演算法
                if (dist > mergeThresholde) {

                    int mTimes = (int) Math.floor(dist / mergeThresholde);
                    float interval = 1f + mTimes;
                    // The offsets are absolute; the sign is chosen on each step below, so every
                    // inserted point moves from l1 toward l2 on each axis.
                    float latOffset = Math.abs((l1.lat - l2.lat) / interval);
                    float lngOffset = Math.abs((l1.lon - l2.lon) / interval);

                    float lat = l1.lat;
                    float lon = l1.lon;

                    for (int m = 0; m < mTimes; m++) {

                        if ((l1.lat - l2.lat) > 0) {
                            lat -= latOffset;
                        } else {
                            lat += latOffset;
                        }

                        if ((l1.lon - l2.lon) > 0) {
                            lon -= lngOffset;
                        } else {
                            lon += lngOffset;
                        }
                        ClimbProLocation mergeLoc = new ClimbProLocation();

                        mergeLoc.lat = lat;
                        mergeLoc.lon = lon;

                        addPoints.add(mergeLoc);
                        fulledList.add(mergeLoc);
                    }
                }

            } else {
                // The last point has no following pair, so it is appended here to close the full
                // list.
                fulledList.add(track.get(track.size() - 1));
            }

        }

        // true returns the original points with the inserted ones in order; false returns only the
        // inserted points.
        if (isReturnFulledList) {
            return fulledList;
        } else {
            return addPoints;
        }
    }


    /**
     * Each inner list needs at least two values, a start and an end index into altitudes, rounded
     * to the nearest integer (3.6 becomes 4).
     */
    public static ArrayList<RouteClimb> setClimbsData(ArrayList<ArrayList<Double>> disIndexList,
                                                      ArrayList<Altitude> altitudes) {
        ArrayList<RouteClimb> climbs = new ArrayList<>();
        // Slot 0 stays null, so climb n sits at index n; getClimbJsonArray skips the null.
        climbs.add(null);
        for (int i = 0; i < disIndexList.size(); i++) {
            ArrayList<Double> climbIndexs = disIndexList.get(i);

            int startIndex = (int) Math.round(climbIndexs.get(0));
            int endIndex = (int) Math.round(climbIndexs.get(1));

            Entry s = getEntry(startIndex, altitudes);
            Entry e = getEntry(endIndex, altitudes);

            climbs.add(getNewRouteClimb(s, e, altitudes));
        }
        return climbs;
    }

    /**
     * The entries' x values are indexes into altitudes and their y values are the stored
     * altitudes. Start and length come from the samples' distances converted to km, and the height
     * gain is end y minus start y, so a descent gives a negative value. All three go through the
     * Utils converters together with their unit labels.
     */
    public static RouteClimb getNewRouteClimb(Entry s, Entry e, ArrayList<Altitude> altitudes) {
        Altitude startAlt = altitudes.get((int) s.getX());
        double startDis = DistanceUtil.distanceMeteor2Km(startAlt.distance);
        Altitude endAlt = altitudes.get((int) e.getX());
        double endDis = DistanceUtil.distanceMeteor2Km(endAlt.distance);

        double legthDis = (endDis - startDis);
        Float startKm = Float.valueOf((float) startDis);
        Float length = Float.valueOf((float) legthDis);

        float endY = e.getY();
        float startY = s.getY();
        float endM = endY - startY;
        return new RouteClimb(Utils.convertKM(startKm), Utils.getUnitByKM(),
                Utils.convertKM(length), Utils.getUnitByKM(), Utils.convertM(endM), Utils.getUnitByM(), s, e);
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside altitudes.
     */
    public static Entry getEntry(int index, ArrayList<Altitude> altitudes) {
        Entry e = new Entry();
        e.setX(index);
        e.setY(altitudes.get(index).meter);
        return e;
    }

    /**
     * Smooths with a nine-tap weighted window whose weights sum to 231, so dividing by 231 leaves
     * a flat profile unchanged; the taps are k samples apart.
     */
    public static float[] smoothAltAlgorithm(float height, int distPointsSize, float[] distPoints) {
        int[] factor = {-21, 14, 39, 54, 59, 54, 39, 14, -21};
        float[] resultPoints = new float[distPointsSize];
        // distPointsSize * 140 is integer multiplication before the float division by height.
        // Example: 1000 points with height 14000 give k = 10.
        int k = Math.round(distPointsSize * 140 / height);
        // When eight spans of k don't fit, the input is copied unchanged. With 1000 points and k =
        // 10 the window fits, so indexes 40 to 959 are smoothed from neighbours up to 40 away on
        // each side.
        if (distPointsSize < k * 8) {
            for (int i = 0; i < distPointsSize; i++) {
                resultPoints[i] = distPoints[i];
            }
            return resultPoints;
        }
        // The first and last 4k points lack a full window and are copied as they are.
        for (int i = 0; i < k * 4; i++) {
            resultPoints[i] = distPoints[i];
        }
        for (int i = k * 4; i < distPointsSize - k * 4; i++) {
            float altSum = 0;
            int t = -4;
            for (int counter = 0; counter < 9; counter++) {
                altSum += factor[counter] * distPoints[i + t * k];
                t++;
            }
            // Smoothed values are rounded to whole numbers, while the copied edge values keep
            // their fractions.
            resultPoints[i] = Math.round(altSum / 231);
        }
        for (int i = distPointsSize - k * 4; i < distPointsSize; i++) {
            resultPoints[i] = distPoints[i];
        }

        return resultPoints;
    }

    /**
     * Each entry of "steps" is read as [point index, type, distance, value, name]. A null json, or
     * a missing or empty array, gives an empty list; if an entry is not itself an array, reading
     * stops and the steps gathered so far are returned.
     */
    public static ArrayList<RoutePoint> getSteps(JSONObject json, int type) {
        ArrayList<RoutePoint> steps = new ArrayList<>();
        try {
            if (json == null || !json.has("steps")) return steps;

            JSONArray stepsArray = json.getJSONArray("steps");
            if (stepsArray == null || stepsArray.length() <= 0) return steps;

            int count = stepsArray.length();
            for (int i = 0; i < count; i++) {
                JSONArray stepsAttrs = stepsArray.getJSONArray(i);

                // a malformed step is skipped, the rest are still read
                try {
                    int pointIndex = stepsAttrs.getInt(0);
                    int stepType = stepsAttrs.getInt(1);
                    double distance = stepsAttrs.getDouble(2);
                    int stepsValue3 = stepsAttrs.getInt(3);
                    String stepName = stepsAttrs.getString(4);

                    boolean canAdd = false;
                    // Turns are types below 100 or from 200 to 249, POIs are 100 to 189, and
                    // climbs are exactly 190 (start) or 191 (end); STEPS_TYPE_ALL keeps every
                    // step.
                    if (type == STEPS_TYPE_ALL) {
                        canAdd = true;
                    } else if (type == STEPS_TYPE_TURNS && stepType < 100) {
                        canAdd = true;
                    } else if (type == STEPS_TYPE_TURNS && stepType >= 200 && stepType < 250) {
                        canAdd = true;
                    } else if (type == STEPS_TYPE_POI && stepType >= 100 && stepType < 190) {
                        canAdd = true;
                    } else if (type == STEPS_TYPE_CLIMB) {
                        if (stepType == 190 || stepType == 191) {
                            canAdd = true;
                        } else {
                            canAdd = false;
                        }
                    } else {
                        canAdd = false;
                    }

                    if (canAdd) {
                        // The distance unit is recorded as "m", and the sixth argument is 0 for
                        // every step.
                        RoutePoint routePoint = new RoutePoint(pointIndex, stepType, stepName, (float) distance, "m", 0, stepsValue3);
                        steps.add(routePoint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return steps;
    }

    /**
     * Both lists are sorted by pointIndex in place, so callers see their own lists reordered. A
     * null climbs list is treated as empty; a null steps list sends control to the last branch,
     * which writes the climbs alone.
     */
    public static JSONArray getMergedStepsJsonArray(ArrayList<RoutePoint> steps, ArrayList<RoutePoint> climbs) {
        JSONArray mergeArray = new JSONArray();
        if (steps != null && steps.size() > 0) {
            Collections.sort(steps, new Comparator<RoutePoint>() {
                public int compare(final RoutePoint object1, final RoutePoint object2) {
                    return Integer.compare(object1.pointIndex, object2.pointIndex);
                }
            });
        }
        if (climbs != null && climbs.size() > 0) {
            Collections.sort(climbs, new Comparator<RoutePoint>() {
                public int compare(final RoutePoint object1, final RoutePoint object2) {
                    return Integer.compare(object1.pointIndex, object2.pointIndex);
                }
            });
        }
        if (climbs == null) climbs = new ArrayList<>();
        if (steps != null && climbs != null) {
            if (steps.size() == 0) {
                for (RoutePoint climb : climbs) {
                    JSONArray climbArray = new JSONArray();
                    climbArray.put(climb.pointIndex);
                    climbArray.put(climb.type);
                    // Distances are written truncated to whole numbers (12.9 becomes 12) in every
                    // branch of this method.
                    climbArray.put((int) climb.distance);
                    climbArray.put(climb.stepsValue3);
                    climbArray.put(climb.name);
                    mergeArray.put(climbArray);
                }
                return mergeArray;
            } else if (climbs.size() == 0) {
                for (RoutePoint step : steps) {
                    JSONArray stepArray = new JSONArray();
                    stepArray.put(step.pointIndex);
                    stepArray.put(step.type);
                    stepArray.put((int) step.distance);
                    stepArray.put(step.stepsValue3);
                    stepArray.put(step.name);
                    mergeArray.put(stepArray);
                }
                return mergeArray;
            } else {
                // A two-pointer merge of the sorted lists, in which the climb goes first on equal
                // indexes. Example: steps at 5 and 10 with a climb at 10 give step 5, climb 10,
                // step 10.
                int i = 0, j = 0;
                int stepSize = steps.size(), climbSize = climbs.size();
                while (i < stepSize || j < climbSize) {
                    RoutePoint step = null;
                    RoutePoint climb = null;
                    if (i < stepSize) {
                        step = steps.get(i);
                    }
                    if (j < climbSize) {
                        climb = climbs.get(j);
                    }
                    boolean addClimb = true;
                    if (step != null) {
                        if (climb == null) {
                            addClimb = false;
                        } else if (climb.pointIndex > step.pointIndex) {
                            addClimb = false;
                        }
                    }
                    if (addClimb) {
                        JSONArray climbArray = new JSONArray();
                        climbArray.put(climb.pointIndex);
                        climbArray.put(climb.type);
                        climbArray.put((int) climb.distance);
                        climbArray.put(climb.stepsValue3);
                        climbArray.put(climb.name);
                        mergeArray.put(climbArray);
                        j++;
                    } else {
                        JSONArray stepArray = new JSONArray();
                        stepArray.put(step.pointIndex);
                        stepArray.put(step.type);
                        stepArray.put((int) step.distance);
                        stepArray.put(step.stepsValue3);
                        stepArray.put(step.name);
                        mergeArray.put(stepArray);
                        i++;
                    }

                }
            }
        } else if (climbs != null) {
            for (RoutePoint climb : climbs) {
                JSONArray climbArray = new JSONArray();
                climbArray.put(climb.pointIndex);
                climbArray.put(climb.type);
                climbArray.put((int) climb.distance);
                climbArray.put(climb.stepsValue3);
                climbArray.put(climb.name);
                mergeArray.put(climbArray);
            }
            return mergeArray;
        }
        return mergeArray;
    }

    /**
     * Plain concatenation, all steps followed by all climbs, with no sorting or reformatting; both
     * arrays must be non-null.
     */
    public static JSONArray getMergedStepsJsonArray(JSONArray stepsJsonArray, JSONArray climbJsonArray) {
        JSONArray mergeArray = new JSONArray();
        for (int i = 0; i < stepsJsonArray.length(); i++) {
            try {
                mergeArray.put(stepsJsonArray.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int j = 0; j < climbJsonArray.length(); j++) {
            try {
                mergeArray.put(climbJsonArray.get(j));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mergeArray;
    }

    /**
     * Each non-null climb becomes two rows: type 190 at its start entry's index and 191 at its end
     * entry's index, with zero distance and value and an empty name. This is the format getSteps
     * reads and its climb filter keeps. A null list gives an empty array.
     */
    public static JSONArray getClimbJsonArray(ArrayList<RouteClimb> climbs){
        JSONArray climbArray = new JSONArray();

        if(climbs != null){
            for (RouteClimb climb : climbs){

                if(climb == null) continue;

                JSONArray startClimbArray = new JSONArray();
                startClimbArray.put((int)climb.startEntry.getX());
                startClimbArray.put(190);
                startClimbArray.put(0);
                startClimbArray.put(0);
                startClimbArray.put("");
                climbArray.put(startClimbArray);

                JSONArray endClimbArray = new JSONArray();
                endClimbArray.put((int)climb.endEntry.getX());
                endClimbArray.put(191);
                endClimbArray.put(0);
                endClimbArray.put(0);
                endClimbArray.put("");
                climbArray.put(endClimbArray);
            }
        }
        return climbArray;
    }
}
