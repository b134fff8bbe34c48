/*
 * Backs a route detail screen by loading a plan-trip FIT file into JSON, building altitude,
 * distance and grade data from its points, and sending the route on for turn-by-turn conversion,
 * saving, uploading or to a device over BLE. decodePlanTripFitForDetail must run first: it fills
 * decodeObj and, through prepareChart, the parallel altitudeList and pointsArray lists that the
 * climb and grade methods index by point number. For turn-by-turn, encodeAndUploadTurnByTrunFit
 * splits the points into overlapping chunks and submits the first, and each later
 * runNextTurnByTurnConvert call submits the next one. Results arrive through the repository's
 * LiveData, and concatTurnByTurn merges them into graphhopperTurnCombineObj. Saving and uploading
 * run getAbstract for a summary, then encode and send on a new background thread.
 */
package com.lanbeza.active.vm.course;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.PlanTripUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.vm.base.ClimbGrade;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.base.RouteClimb;
import com.lanbeza.active.vm.base.RouteClimbFitData;
import com.lanbeza.active.vm.base.RoutePoint;
import com.lanbeza.active.vm.base.RouteTurn;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.data.Entry;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public fields are read and written directly by callers, so their contents depend on which load
 * and edit methods have already run.
 */
public class CourseRouteDetailViewModel extends BaseViewModel {
    final static String TAG = "CourseRouteDetailViewModel";

    public Route route;
    /**
     * Starts as an empty object, so its has("points") checks are false until a FIT file has been
     * decoded. Each entry of its "points" array is read for altitude, position_lat and
     * position_long.
     */
    public JSONObject decodeObj;
    public JSONObject turnByTurnDecodeObj;

    /**
     * Null until prepareChart runs. It holds one ClimbGrade per chart point, and countClimbGrade
     * later writes a grade into each.
     */
    public ArrayList<ClimbGrade> pointsArray;
    /**
     * Parallel to pointsArray: entry i holds the altitude and the cumulative distance in meters of
     * point i, and Entry X values elsewhere index into it.
     */
    public ArrayList<Altitude> altitudeList;
    // JSON turn point and turn info
    public JSONObject graphhopperTurnCombineObj;
    public ArrayList<RouteTurn> routeTurns;
    public ArrayList<RoutePoint> routePoints;
    public ArrayList<RouteClimb> routeClimbs;
    public ArrayList<RouteClimbFitData> routeClimbFitData;

    public boolean mIsPOIModified = false;
    public boolean mIsClimbModified = false;

    @Inject
    PlaceRepository placeRepository;
    @Inject
    PlanTripRepository planTripRepository;
    @Inject
    BleRepository bleRepository;

    /**
     * Receives true after a local file was decoded, or false when none existed and a download was
     * requested.
     */
    private MutableLiveData<Boolean> planTripDecodeLiveData = new MutableLiveData<>();

    /**
     * Number of points in each turn-by-turn result received so far, in arrival order.
     */
    private ArrayList<Integer> partStartIdxList = new ArrayList<Integer>();
    /**
     * The point chunks to convert, each of at most 700 points.
     */
    private ArrayList<JSONArray> jsonPointsList = new ArrayList<JSONArray>();
    /**
     * Start index in the full points array of each chunk. It is only filled when the route was
     * split.
     */
    private ArrayList<Integer> startIdxList = new ArrayList<Integer>();
    /**
     * Index of the chunk most recently submitted. A value of -1 means none has been submitted
     * since the last reset.
     */
    private int currentGetTurnByTurnIdx = -1;
    private ArrayList<RoutePoint> convertedTurnList = new ArrayList<>();

    private String filenameToUpload = "";

    @Inject
    public CourseRouteDetailViewModel() {
        decodeObj = new JSONObject();
        altitudeList = new ArrayList<Altitude>();
        routeTurns = new ArrayList<RouteTurn>();
        routePoints = new ArrayList<>();
        routeClimbs = new ArrayList<RouteClimb>();
        routeClimbFitData = new ArrayList<>();
    }

    public CourseRouteDetailViewModel setRoute(Route route) {
        this.route = route;
        return this;
    }

    public void setFilenameToUpload(String filename) {
        filenameToUpload = filename;
    }

    public String getFilenameToUpload() {
        return filenameToUpload;
    }

    public MutableLiveData<Boolean> getPlanTripFitDownloadLiveData() {
        return planTripRepository.getPlanTripFitDownloadLiveData();
    }

    public MutableLiveData<Boolean> getIsPlanTripUploadLiveData() {
        return planTripRepository.getIsPlanTripUploadLiveData();
    }

    public MutableLiveData<Boolean> getIsPlanTripUpdateLiveData() {
        return planTripRepository.getIsPlanTripUpdateLiveData();
    }

    public MutableLiveData<Boolean> getPlanTripDeleteResultLive() {
        return planTripRepository.getPlanTripDeleteResultLive();
    }

    public MutableLiveData<Boolean> getPlanTripDecodeLiveData() {
        return planTripDecodeLiveData;
    }

    public MutableLiveData<JSONObject> getTurnByTurnResultLiveData() {
        return placeRepository.getTurnByTurnResultLiveData();
    }

    /**
     * The provider's answer applies only when a provider string is set. Any value stored in
     * preferences for this route id then replaces it, including a false over a true.
     */
    public boolean isRouteAlreadyTurnByTurn() {
        boolean isAlreadyTurnByTurn = false;
        if (route != null && route.provider != null && !route.provider.isEmpty()) {
            isAlreadyTurnByTurn = route.isRouteAlreadyTurnByTurn();
        }

        Boolean customTurnIndicator = PlanTripUtil.readPlanTripTurnFromPref(route.id);
        if (customTurnIndicator != null) {
            isAlreadyTurnByTurn = customTurnIndicator.booleanValue();
        }

        return isAlreadyTurnByTurn;
    }

    /**
     * The FIT path is filesDir/<userId>/plantrip/<route id>.fit. The file name and download url
     * come from the argument, while the decoded distance is written into the stored route field.
     */
    public void decodePlanTripFitForDetail(Route route) {
        String fileName = route.id;
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String subPath = userId + "/plantrip" + File.separator + fileName + ".fit";
        File f = new File(App.getInstance().getFilesDir() + File.separator + subPath);

        if (f.exists()) {
            decodeObj = planTripRepository.decodePlanTripFitForDetail(fileName, userId + "/plantrip", fileName);
            try {
                if (decodeObj.has("distance")) {
                    double distance = decodeObj.getDouble("distance");
                    this.route.distance = (float) distance;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DecimalFormat df = new DecimalFormat("####.#");
            this.route.altitude = this.route.altitude;

            JSONArray jsonArray = null;
            try {
                // If "points" is missing, jsonArray stays null and prepareChart returns early,
                // leaving the previous chart lists in place.
                jsonArray = decodeObj.getJSONArray("points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            prepareChart(jsonArray);
            Log.d(TAG, "decodePlanTripFitForDetail: 有路線 Fit 檔，decode 完成");

            // postValue lets this run off the main thread, and observers get the value there.
            planTripDecodeLiveData.postValue(true);
        } else {
            planTripDecodeLiveData.postValue(false);
            Log.d(TAG, "decodePlanTripFitForDetail: 沒有路線 Fit 檔，去下載");
            // No decoding happens on this path; the file is only requested from route.url.
            planTripRepository.getPlanTripFile(fileName, route.url);
        }
    }

    /**
     * Advances the chunk index before converting, so a chunk whose conversion fails is not
     * retried. The chunk is wrapped as {"points": chunk}, turned into a GPX string and submitted.
     * True means a non-empty GPX was submitted, and false covers no chunks left, empty GPX or a
     * JSON error.
     */
    public boolean runNextTurnByTurnConvert() {
        boolean ret = false;
        if (currentGetTurnByTurnIdx + 1 < jsonPointsList.size()) {
            currentGetTurnByTurnIdx++;
            JSONObject tempJson = new JSONObject();
            try {
                tempJson.put("points", jsonPointsList.get(currentGetTurnByTurnIdx));
                String pointsToGpx = placeRepository.decodeJson2GpxStr(tempJson);
                if (pointsToGpx != null) {
                    if (!pointsToGpx.isEmpty()) {
                        placeRepository.gpx2TurnByTurnJson(pointsToGpx);
                        ret = true;
                    } else {
                        ret = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Resets every piece of turn-by-turn state before splitting, so a second run does not mix
     * chunks with an earlier one. It submits only the first chunk and returns that call's result.
     */
    public boolean encodeAndUploadTurnByTrunFit() {
        jsonPointsList.clear();
        startIdxList.clear();
        partStartIdxList.clear();
        currentGetTurnByTurnIdx = -1;
        convertedTurnList.clear();

        if (decodeObj != null && decodeObj.has("points")) {
            JSONArray points = null;
            try {
                points = decodeObj.getJSONArray("points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (points != null && points.length() > 0) {
                final int TURN_BY_TURN_MAX_POINT_CNT = 700;
                final int TURN_BY_TURN_MAX_POINT_OVERLAP_CNT = 2;
                boolean isDone = false;
                boolean isErr = false;
                int nextIdx = 0;
                int totalLen = points.length();
                // A route of 700 points or fewer is one chunk, and startIdxList stays empty.
                if (points.length() <= TURN_BY_TURN_MAX_POINT_CNT) {
                    jsonPointsList.add(points);
                } else {
                    // split into overlapping parts of at most TURN_BY_TURN_MAX_POINT_CNT points
                    while (!isDone && !isErr) {
                        // Each chunk after the first starts 2 points before the previous end, so
                        // neighbours share 2 points. With 1500 points the chunks are [0,700),
                        // [698,1398) and [1396,1500), giving starts 0, 698 and 1396.
                        int startIdx = (jsonPointsList.size() == 0) ? 0 : (nextIdx - TURN_BY_TURN_MAX_POINT_OVERLAP_CNT);
                        int endIdx = startIdx + TURN_BY_TURN_MAX_POINT_CNT;
                        // Clamps the last chunk to the array end and stops the loop.
                        if (endIdx >= totalLen) {
                            isDone = true;
                            endIdx = totalLen;
                        }
                        JSONArray tempArray = new JSONArray();
                        for (int i = startIdx; i < endIdx; i++) {
                            try {
                                tempArray.put(points.get(i));
                            } catch (JSONException e) {
                                isErr = true;
                                e.printStackTrace();
                            }
                        }
                        // A chunk with an unreadable point is dropped and the loop ends, but
                        // chunks already added stay and are still converted.
                        if (!isErr) {
                            jsonPointsList.add(tempArray);
                            startIdxList.add(startIdx);
                            nextIdx = endIdx;
                        }
                    }

                    if (isErr) {
                        Log.e("=======", "Failed to separate fit point");
                    }
                }

                return runNextTurnByTurnConvert();
            }

        }
        // Reached when nothing has been decoded or the points array is missing or empty.
        return false;
    }

    public ArrayList<RoutePoint> getConvertedTurnList() {
        return convertedTurnList;
    }

    /**
     * Records 0 when the result has no readable "points" array, so the running total still
     * advances by one entry per result.
     */
    public void setRunningTurnByTurnStartIdx(JSONObject result) {
        int currentRetSize = 0;
        if (result != null && result.has("points")) {
            try {
                JSONArray tempPoints = result.getJSONArray("points");
                currentRetSize = tempPoints.length();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        partStartIdxList.add(currentRetSize);
    }

    /**
     * Sum of all recorded result sizes, which is where the next result's points would begin in the
     * merged array. Results of 650 and 640 points give 1290.
     */
    public int getRunningTurnByTurnStartIdxByResult() {
        int colcStart = 0;
        if (partStartIdxList != null) {
            if (partStartIdxList.size() > 0) {
                int totalIdx = 0;
                for (Integer item: partStartIdxList) {
                    totalIdx += item;
                }
                return totalIdx;
            }
        }

        return colcStart;
    }

    /**
     * Start of the current chunk in the original points. It returns 0 when the chunk index is past
     * the recorded starts, as with an unsplit route whose start list is empty and whose index is
     * 0.
     */
    public int getRunningTurnByTurnStartIdx() {
        if (currentGetTurnByTurnIdx >= startIdxList.size()) {
            return 0;
        }
        return startIdxList.get(currentGetTurnByTurnIdx);
    }

    /**
     * Version, distance, gain and loss come from ret, while points and steps come from the merged
     * turn-by-turn object. Any of these keys missing from ret makes it return null.
     */
    public JSONObject concatPointAndTurn(JSONObject ret, JSONArray points) {
        JSONObject combineRet = null;
        try {
            // The text round-trip copies the merged object, but points and steps are then set to
            // its live arrays, so those two arrays are shared rather than copied.
            combineRet = new JSONObject(graphhopperTurnCombineObj.toString());
            combineRet.put("version", ret.getJSONObject("version"));
            combineRet.put("points", graphhopperTurnCombineObj.getJSONArray("points"));
            combineRet.put("distance", ret.getDouble("distance"));
            combineRet.put("steps", graphhopperTurnCombineObj.getJSONArray("steps"));
            combineRet.put("gain", ret.getDouble("gain"));
            combineRet.put("loss", ret.getDouble("loss"));
        } catch (JSONException e) {
            e.printStackTrace();
            combineRet = null;
        }
        return combineRet;
    }

    /**
     * Builds a copy of the decoded route with steps replaced by the given merged point and turn
     * rows. Returns null when reading ret fails.
     */
    public JSONObject concatPointAndTurnDelayAfter(JSONObject ret, JSONArray steps) {
        JSONObject combineRet = null;
        try {
            // The text round-trip copies ret, so putting the new steps does not change ret.
            combineRet = new JSONObject(ret.toString());
            combineRet.put("steps", steps);
        } catch (JSONException e) {
            e.printStackTrace();
            combineRet = null;
        }
        return combineRet;
    }

    /**
     * The first result is kept by reference and not copied. Each later result's points are
     * appended, and the first element of each step, a point index, is shifted by the number of
     * points merged before it. With 650 points merged, a step [3, …] becomes [653, …]. The step
     * arrays of src are changed in place. A JSON error partway leaves a partial merge.
     */
    public void concatTurnByTurn(JSONObject src) {
        if (graphhopperTurnCombineObj == null) {
            graphhopperTurnCombineObj = src;
            return;
        }

        try {
            int lastStartPtIdx = 0;
            JSONArray resultPoint = null;
            JSONArray resultSteps = null;

            if (graphhopperTurnCombineObj.has("points")) {
                resultPoint = graphhopperTurnCombineObj.getJSONArray("points");
                lastStartPtIdx = resultPoint.length();
            }
            if (graphhopperTurnCombineObj.has("steps")) {
                resultSteps = graphhopperTurnCombineObj.getJSONArray("steps");
            }

            // When the merged object has no "points" array, lastStartPtIdx stays 0 and src's
            // points are not appended.
            if (src.has("points")) {
                JSONArray srcPoint = src.getJSONArray("points");
                if (resultPoint != null && srcPoint.length() > 0) {
                    for (int i = 0; i < srcPoint.length(); i++) {
                        resultPoint.put(srcPoint.getJSONObject(i));
                    }
                }
            }

            if (src.has("steps")) {
                JSONArray srcSteps = src.getJSONArray("steps");
                if (resultSteps != null && srcSteps.length() > 0) {
                    for (int i = 0; i < srcSteps.length(); i++) {
                        JSONArray item = srcSteps.getJSONArray(i);
                        item.put(0, item.getInt(0) + lastStartPtIdx);
                        resultSteps.put(item);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void concatTurnByTurnToDecodeObj(JSONObject turnDecodeObj) {

    }

    /**
     * Does nothing when no route has been set.
     */
    public void deletePlanTrip() {
        if (route != null) {
            planTripRepository.deletePlanTrip(route);
        }
    }

    /**
     * Builds new lists and assigns them only at the end, so the fields switch over whole. Distance
     * is the running sum of each point's gap to the previous point: gaps of 100 m and 250 m give
     * 0, 100 and 350. A point with a missing key is skipped, which shifts every later list index
     * away from its point index.
     */
    private void prepareChart(JSONArray jsonarray) {
        if (jsonarray == null)
            return;
        ArrayList<Altitude> altitudeList = new ArrayList<Altitude>();
        ArrayList<ClimbGrade> pointsArray = new ArrayList<ClimbGrade>();
        double alt = 0.0, distance = 0.0, lat = 0.0, lng = 0.0;
        for(int i=0; i< jsonarray.length(); i++) {
            try {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                alt = jsonobject.getDouble("altitude");
                lat = jsonobject.getDouble("position_lat");
                lng = jsonobject.getDouble("position_long");
                if(i > 0) {
                    JSONObject last = jsonarray.getJSONObject(i - 1);

                    double lat0 = last.getDouble("position_lat");
                    double lon0 = last.getDouble("position_long");

                    // distance, unit m
                    double diff = DistanceUtil.distance(lat0, lon0, lat, lng);

                    double lastDistance = distance;

                    distance = lastDistance + diff;
                }
                altitudeList.add(new Altitude((float)alt, (float)distance));
                ClimbGrade cg = new ClimbGrade(i, lng, lat, alt);
                pointsArray.add(cg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.altitudeList = altitudeList;
        this.pointsArray = pointsArray;
    }

    /**
     * X of each entry is a point index into altitudeList, and Y is altitude in meters. The result
     * holds the start, the length (end minus start in km: 2.0 and 3.5 give 1.5) and the rise in Y
     * (120 to 180 gives 60), each converted to the user's units with its unit label.
     */
    public RouteClimb getNewRouteClimb(Entry start, Entry end) {
        double startKm = DistanceUtil.distanceMeteor2Km(altitudeList.get((int)start.getX()).distance);
        double endKm = DistanceUtil.distanceMeteor2Km(altitudeList.get((int)end.getX()).distance);
        Float f0 = Float.valueOf((float)startKm);
        Float f1 = Float.valueOf((float)(endKm - startKm));
        RouteClimb steep = new RouteClimb(Utils.convertKM(f0), Utils.getUnitByKM(),
                Utils.convertKM(f1), Utils.getUnitByKM(),
                Utils.convertM(end.getY() - start.getY()), Utils.getUnitByM(),start,end);
        return steep;
    }

    /**
     * Slot 0 is filled with null, so real climbs begin at index 1. Each pair holds a start and end
     * position rounded to the nearest point, so 12.6 becomes 13. Both must lie inside
     * altitudeList, or getEntry throws.
     */
    public void setClimbsData(ArrayList<ArrayList<Double>> climbs) {
        routeClimbs.clear();
        routeClimbs.add(null);
        for (int i = 0; i < climbs.size(); i++) {
            ArrayList<Double> s_e_array = climbs.get(i);
            double sR = s_e_array.get(0);
            double eR = s_e_array.get(1);
            Entry start = getEntry((int)Math.round(sR));
            Entry end = getEntry((int)Math.round(eR));

            RouteClimb steep = getNewRouteClimb(start, end);

            routeClimbs.add(steep);
        }
    }

    /**
     * Reads a JSON array of [pointIndex, code] pairs stored in preferences under the given key.
     * Unlike the other overload, it appends to routeClimbs without clearing it and adds no null
     * slot. An index past altitudeList gets altitude 0.
     */
    public void setClimbsData(String climbClassIdKey) {
        ArrayList<Entry> startEntry = new ArrayList<>();
        ArrayList<Entry> stopEntry = new ArrayList<>();
        String climbClassIdJson = (String) ProfileUtil.getInstance().get(climbClassIdKey);
        if (climbClassIdJson != null) {
            if (!climbClassIdJson.isEmpty()) {
                try {
                    JSONArray iterateArray = new JSONArray(climbClassIdJson);
                    for (int i = 0; i < iterateArray.length(); i++) {
                        JSONArray item = iterateArray.getJSONArray(i);
                        int pointIdx = item.getInt(0);
                        int resourceId = item.getInt(1);
                        Entry itemEntry = new Entry();
                        itemEntry.setX(pointIdx);
                        if (altitudeList.size() > pointIdx) {
                            itemEntry.setY(altitudeList.get(pointIdx).meter);
                        } else {
                            itemEntry.setY(0);
                        }
                        // 190 marks a climb start, 191 a climb finish
                        if (resourceId == 190) {
                            startEntry.add(itemEntry);
                        } else if (resourceId == 191) {
                            stopEntry.add(itemEntry);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sorts ascending by point index. It never returns 0, so entries with equal indices are
        // ordered arbitrarily.
        Comparator<Entry> comparator = new Comparator<Entry>() {
            @Override
            public int compare(Entry p1, Entry p2) {
                int ret = -1;
                if (p1.getX() > p2.getX()) {
                    ret = 1;
                } else {
                    ret = -1;
                }
                return ret;
            }
        };

        Collections.sort(startEntry, comparator);
        Collections.sort(stopEntry, comparator);

        // The i-th start is paired with the i-th finish after sorting. Extra finishes are ignored,
        // and fewer finishes than starts throws IndexOutOfBoundsException.
        for (int i = 0; i < startEntry.size(); i++) {
            Entry start = startEntry.get(i);
            Entry end = stopEntry.get(i);

            RouteClimb steep = getNewRouteClimb(start, end);

            routeClimbs.add(steep);
        }
    }

    /**
     * Uses the same path layout as decodePlanTripFitForDetail. A missing file is ignored, and the
     * result of delete() is not checked.
     */
    public void deleteCurrentFitFile(String fileNameNoExt) {
        String fileName = fileNameNoExt;
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String subPath = userId + "/plantrip" + File.separator + fileName + ".fit";
        File f = new File(App.getInstance().getFilesDir() + File.separator + subPath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Throws when i is outside altitudeList.
     */
    private Entry getEntry(int i) {
        Entry entry = new Entry();
        entry.setX(i);
        entry.setY(altitudeList.get(i).meter);
        return entry;
    }

    /**
     * Marker indices must be ascending. For each neighbouring pair, grade is 100 × |altitude
     * change| / distance between them, so descents are positive too. Markers at 10 and 30 that are
     * 500 m apart, with altitudes 50 and 75, give 5. That grade is written to points 10 through
     * 29, and to point 30 as well, because it is the final marker.
     */
    public void countClimbGrade(int[] markerIdxs) {
        ArrayList<ClimbGrade> markers = new ArrayList<>();

        // collect markers
        for (int idx : markerIdxs) {
            markers.add(new ClimbGrade(idx, pointsArray.get(idx).lng, pointsArray.get(idx).lat, pointsArray.get(idx).alt));
        }

        // calculate climb grade
        for (int i = 1; i < markers.size(); i++) {
            int from = markers.get(i).trackIndex;
            int to = markers.get(i - 1).trackIndex;

            // Two markers at the same distance divide by zero here, giving an infinite or NaN
            // grade instead of an exception.
            double distance = altitudeList.get(from).distance - altitudeList.get(to).distance;
            double grade = 100 * Math.abs(markers.get(i).alt - markers.get(i - 1).alt) / distance;

            // set grade to all data point between markers
            for (int j = to; j < from; j++) {
                pointsArray.get(j).grade = grade;
            }

            if (i == markers.size() - 1) {
                pointsArray.get(from).grade = grade;
            }
        }
    }

    /**
     * Always returns true, even when the summary cannot be built and nothing is started. Save and
     * update failures are only logged from the background thread, which reads the route field when
     * it runs.
     */
    public boolean updateFit(JSONObject routeJson) {
        JSONObject planTripInfo = getAbstract(routeJson);
        boolean isFail = (planTripInfo == null);

        if (!isFail) {
            final JSONObject jsonInfoFinal = planTripInfo;
            final JSONObject jsonTotalFinal = routeJson;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String userId = ProfileUtil.getInstance().getPrefString("userId");
                    // Relative path <userId>/plantrip/<route id>, with ".fit" added on the next
                    // line.
                    String subPath = userId + File.separator + "plantrip" + File.separator + route.id;
                    String planTripFullPath = subPath + ".fit";
                    boolean isError = !saveAsFitFile(planTripFullPath, jsonTotalFinal);
                    if (!isError) {
                        if (!updateFitData(route.id, route.name, route.provider, route.orgID, jsonInfoFinal)) {
                            isError = true;
                        }
                    }

                    if (isError) {
                        Log.e("RouteDetail", "Could not update fit");
                    }
                }
            }).start();
        }

        return true;
    }

    /**
     * An empty name becomes the route name plus "-1", so "Loop" becomes "Loop-1". The file is
     * saved as "<name>.fit" with no user folder. Like updateFit, it always returns true.
     */
    public boolean uploadFit(String filename, JSONObject routeJson) {
        JSONObject planTripInfo = getAbstract(routeJson);
        boolean isFail = planTripInfo == null;

        if (filename.isEmpty()) {
            filename = route.name + "-1";
        }
        final String txtFilenameFinal = filename;

        if (!isFail) {
            final JSONObject jsonInfoFinal = planTripInfo;
            final JSONObject jsonTotalFinal = routeJson;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isError = !saveAsFitFile(txtFilenameFinal + ".fit", jsonTotalFinal);
                    if (!isError) {
                        if (!uploadFitData(txtFilenameFinal, jsonInfoFinal)) {
                            isError = true;
                        }
                    }

                    if (isError) {
                        Log.e("=======", "Could not upload fit");
                    }
                }
            }).start();
        }

        return true;
    }

    /**
     * Success here means only that the path was non-empty; the encoder's outcome is not read.
     */
    private boolean saveAsFitFile(String path, JSONObject routeJson) {
        boolean isError = true;
        if (!path.isEmpty()) {
            // Start encode...
            planTripRepository.encodePlanTripToFit(routeJson, path);

            isError = false;
        }
        return !isError;
    }


    /**
     * Returns true for any non-empty name, once the server update call has been made.
     */
    private boolean updateFitData(String id, String txtFilename, String provider, String orgID, JSONObject routeJson) {
        boolean isError = true;
        if (!txtFilename.isEmpty()) {
            // Upload to server
            planTripRepository.updatePlanTripToServer(id, txtFilename, provider, orgID, routeJson);

            isError = false;
        }

        return !isError;
    }


    /**
     * The provider is mapped through PlanTripUtil.getTurnByTurnProvider before upload. Success, as
     * above, only means the name was non-empty.
     */
    public boolean uploadFitData(String txtFilename, JSONObject routeJson) {
        boolean isError = true;
        if (!txtFilename.isEmpty()) {
            // Upload to server
            planTripRepository.uploadToServer(txtFilename, PlanTripUtil.getTurnByTurnProvider(route.provider), route.orgID, routeJson);

            isError = false;
        }

        return !isError;
    }

    /**
     * The summary holds version 1, the current time in epoch milliseconds, gain, distance and
     * startPoint. startPoint comes from the first point having both coordinates, or is an empty
     * object when none does. A missing gain, distance or points key gives null.
     */
    private JSONObject getAbstract(JSONObject jsonObject) {
        try {
            JSONObject planTripInfo = new JSONObject();

            planTripInfo.put("ver", 1);
            planTripInfo.put("updateAt", new Date().getTime());

            planTripInfo.put("altGain", jsonObject.getDouble("gain"));
            planTripInfo.put("distance", jsonObject.getDouble("distance"));

            JSONObject startPoint = new JSONObject();
            // start point is the first point having position_lat and position_long
            JSONArray points = jsonObject.getJSONArray("points");
            for (int i = 0; i < points.length(); ++i) {
                if (!points.getJSONObject(i).has("position_lat") || !points.getJSONObject(i).has("position_long")) {
                    continue;
                }
                startPoint.put("lat", points.getJSONObject(i).getDouble("position_lat"));
                startPoint.put("lng", points.getJSONObject(i).getDouble("position_long"));
                break;
            }
            planTripInfo.put("startPoint", startPoint);

            return planTripInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the current decodeObj to "<route id>.fit", reads it back as bytes by route id, and
     * posts the bytes over BLE as message type 11 only when they are non-empty. Nothing is sent
     * when decodeObj is null.
     */
    public void sendPlanTripToDevice(final int planTripType) {
        String tripName = route.name;
        String localFileName = route.id;

        if (decodeObj != null) {
            localFileName += ".fit";

            planTripRepository.encodePlanTripToFit(decodeObj, localFileName);
            byte[] astPointsRet = planTripRepository.loadPlanTripFit2ByteArray(route.id);

            if (astPointsRet.length > 0) {
                bleRepository.postData(11, astPointsRet);
            }

        }
    }

    /**
     * Sends a two-element setting command: the command name followed by the route name.
     */
    public void sendPlanTripNameToDevice() {
        String tripName = route.name;
        JSONArray command = new JSONArray();
        command.put("set.plantrip.name");
        command.put(tripName);

        bleRepository.passSettingCommand(command);
    }

}
