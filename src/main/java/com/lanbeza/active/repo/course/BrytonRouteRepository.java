/*
 * Fetches an altitude for every point of a route from a remote elevation service and writes the
 * results back into the route object. The public getElevations(outObj, pointsArray, handler)
 * resets shared state, splits the points into chunks of at most MAX_POINTS and sends one
 * asynchronous request per chunk through the per-chunk getElevations. Each reply goes through
 * countGetElevations, which records it under a lock. When every chunk has reported, it restores
 * chunk order, joins the altitudes to the route's points, adds gain and loss, and calls the
 * handler with onComplete or onFail.
 */
package com.lanbeza.active.repo.course;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.course.BrytonRouteApi;
import com.lanbeza.active.plantriplib.RouteResult;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.PlanTripUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrytonRouteRepository {
    final static String TAG = BrytonRouteRepository.class.getSimpleName();

    private final BrytonRouteApi brytonRouteApi;
    /**
     * Largest number of points in one elevation request; longer routes are cut into consecutive
     * chunks of this size, and the last chunk may be shorter.
     */
    final int MAX_POINTS = 2000;
    private String baseUrl = com.lanbeza.active.api.ServerAddress.of("https://elevation.vendor.example/elevations");
    private JSONArray originPointsArray;
    private JSONObject originOutObject;
    /**
     * Chunks in route order; a chunk's position in this list is the index sent with its request
     * and the key its result gets in unSortedMap.
     */
    private ArrayList<JSONArray> arrayListJsonPoints = new ArrayList<>();
    private ArrayList<Integer> arrayListStartIdx = new ArrayList<>();
    private String contentType = "application/json";
    private int mGain = 0;
    private int mLoss = 0;
    /**
     * One altitude per output point, rebuilt each time a run completes and read by
     * getElevationGain.
     */
    private List<Integer> mAltitudeList = new ArrayList<>();
    private BrytonRouteRepositoryHandler brytonRouteRepositoryHandler;

    /**
     * Altitude arrays keyed by chunk index; replies may arrive in any order, so order is restored
     * later by sorting the keys.
     */
    private Map<Integer, JSONArray> unSortedMap;
    private JSONArray totalResultArray;

    /**
     * Outcome tallies for the current run; getElevationsTotalNum holds the chunk count, and the
     * run is finished when the three tallies add up to it.
     */
    private int getElevationsOkCount = 0;
    private int getElevationsErrorCount = 0;
    private int getElevationsTimeoutCount = 0;
    private int getElevationsTotalNum = 0;

    private final MutableLiveData<JSONObject> getElevationsLiveData = new MutableLiveData<>();

    @Inject
    public BrytonRouteRepository() {
        brytonRouteApi = ApiService.getInstance().getBrytonRouteApi();
    }

    /**
     * Records one chunk's outcome and, on the last outcome, assembles the route. Only a SUCCESS
     * whose object holds an "elevations" array counts as OK and stores that array; every other
     * case raises the error or timeout tally. Every call from getElevations passes SUCCESS,
     * FAILURE or TIMEOUT, so each call moves the sum forward by one.
     */
    private void countGetElevations(int index, NetworkUtil.ApiResultState state, JSONObject results, JSONArray points) {
        // Locking applies tally and map updates one reply at a time, so the reply that brings the
        // sum up to the total sees every earlier result.
        synchronized (this) {
            switch (state) {
                case SUCCESS:
                    if (results.has("elevations")) {
                        try {
                            JSONArray resultArray = results.getJSONArray("elevations");
                            unSortedMap.put(index, resultArray);
                            getElevationsOkCount++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getElevationsErrorCount++;
                        }
                    } else {
                        getElevationsErrorCount++;
                    }
                    break;
                case FAILURE:
                    getElevationsErrorCount++;
                    break;
                case TIMEOUT:
                    getElevationsTimeoutCount++;
                    break;
                default:
                    break;
            }

            String allCountStr = String.format("countGetElevations: 取得高度成功 %d筆，失敗 %d筆，Timeout %d筆",
                    getElevationsOkCount, getElevationsErrorCount, getElevationsTimeoutCount);
            Log.d(TAG, allCountStr);

            if (getElevationsOkCount + getElevationsErrorCount + getElevationsTimeoutCount == getElevationsTotalNum) {
                // A single chunk that is not OK fails the whole run. For example, 3 chunks with 2
                // OK and 1 timeout reach 3 == 3 reported, and 2 < 3 gives onFail(STATE_FAILED);
                // timeouts are reported with that same code.
                if (getElevationsOkCount < getElevationsTotalNum) {
                    if (brytonRouteRepositoryHandler != null) {
                        brytonRouteRepositoryHandler.onFail(BrytonRouteRepositoryHandler.STATE_FAILED);
                    }
                    return;
                }

                // Both branches append the chunk arrays in ascending index order; the stream path
                // needs API 24, and the TreeMap path covers older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LinkedHashMap<Integer, JSONArray> linkedHashMap = new LinkedHashMap<>();
                    unSortedMap.entrySet().stream()
                            .sorted(Map.Entry.comparingByKey())
                            .forEachOrdered(x -> linkedHashMap.put(x.getKey(), x.getValue()));
                    linkedHashMap.forEach((k, v) -> {
                        totalResultArray.put(linkedHashMap.get(k));
                    });
                } else {
                    SortedMap<Integer, JSONArray> mapToSort = new TreeMap<>(unSortedMap);
                    for (Map.Entry<Integer, JSONArray> integerJSONArrayEntry : mapToSort.entrySet()) {
                        totalResultArray.put(integerJSONArrayEntry.getValue());
                    }
                }

                // Flattens the ordered chunks into one altitude list; a value that getInt cannot
                // read as a number fails the run.
                JSONArray fixedJsonArray = new JSONArray();
                for (int i = 0; i < totalResultArray.length(); i++) {
                    try {
                        JSONArray jsonArray = totalResultArray.getJSONArray(i);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            fixedJsonArray.put(jsonArray.getInt(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (brytonRouteRepositoryHandler != null) {
                            brytonRouteRepositoryHandler.onFail(BrytonRouteRepositoryHandler.STATE_FAILED);
                        }
                        return;
                    }
                }

                // If outObj has no "points", newPoints stays empty, the route gets an empty
                // "points" array, and no gain or loss fields are written.
                JSONArray newPoints = new JSONArray();
                mAltitudeList = new ArrayList<>();

                try {
                    if (originOutObject != null && originOutObject.has("points")) {
                        JSONArray points1 = originOutObject.getJSONArray("points");

                        // Altitudes are attached only when their count equals the original point
                        // count. Otherwise the route is reported as failed.
                        if (fixedJsonArray.length() == points1.length()) {
                            for (int i = 0; i < points1.length(); i++) {
                                JSONObject object = new JSONObject();
                                JSONObject pointObject = points1.getJSONObject(i);
                                object.put("position_lat", pointObject.getDouble("position_lat"));
                                object.put("position_long", pointObject.getDouble("position_long"));
                                object.put("altitude", fixedJsonArray.getInt(i));
                                newPoints.put(object);
                                mAltitudeList.add(fixedJsonArray.getInt(i));
                            }
                        } else {
                            if (brytonRouteRepositoryHandler != null) {
                                brytonRouteRepositoryHandler.onFail(BrytonRouteRepositoryHandler.STATE_FAILED);
                            }
                            return;
                        }
                    }

                    originOutObject.put("points", newPoints);

                    // The mLoss written below comes from getElevationGain, while mGain is taken
                    // from calPlanTripRouteGain, or is 0 when that returns null.
                    List<JSONObject> jsonObjectList = new ArrayList<>();
                    jsonObjectList.add(originOutObject);
                    if (mAltitudeList.size() > 0) {
                        getElevationGain();
                    }
                    RouteResult result = PlanTripUtil.calPlanTripRouteGain(jsonObjectList);
                    mGain = (int) (result == null ? 0 : result.gain);
                    if (mAltitudeList.size() > 0) {
                        originOutObject.put("gain", mGain);
                        originOutObject.put("loss", mLoss);
                    }

                    // The "pointsTotalArray" key is dropped before the object goes to onComplete.
                    if (originOutObject.has("pointsTotalArray")) {
                        originOutObject.remove("pointsTotalArray");
                    }
                    if (brytonRouteRepositoryHandler != null) {
                        brytonRouteRepositoryHandler.onComplete(originOutObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (brytonRouteRepositoryHandler != null) {
                        brytonRouteRepositoryHandler.onFail(BrytonRouteRepositoryHandler.STATE_FAILED);
                    }
                }
            }
        }
    }

    /**
     * Adds rises between consecutive altitudes to gain and drops to loss; for example, 100, 120,
     * 110, 130 gives gain 20 + 20 = 40 and loss 10. It needs a non-empty list because get(0) seeds
     * previous, and the caller checks this; the first step compares element 0 with itself and adds
     * nothing.
     */
    private void getElevationGain() {
        int max = 0;
        int min = 1000000;
        int previous = mAltitudeList.get(0);
        int gain = 0;
        int loss = 0;
        for (int i = 0; i < mAltitudeList.size(); i++) {
            int current = mAltitudeList.get(i);
            if (current > previous) {
                gain += (current - previous);
            }
            if (current < previous) {
                loss += (previous - current);
            }
            if (current > max){
                max = current;
            }
            if (current < min){
                min = current;
            }
            previous = current;
        }
        this.mGain = gain;
        this.mLoss = loss;
    }

    /**
     * Zeroes every tally, including the total, which getElevations sets again after chunking.
     */
    private void resetGetElevationsCounts() {
        getElevationsOkCount = 0;
        getElevationsErrorCount = 0;
        getElevationsTimeoutCount = 0;
        getElevationsTotalNum = 0;
    }

    /**
     * Sends one chunk as {"latlngs": points} and maps the reply to an outcome. A 2xx reply whose
     * body parses as JSON is SUCCESS; an unparsable or missing body, or a non-2xx status carrying
     * its code and message, is FAILURE; any failure reaching onFailure is TIMEOUT. The index ties
     * the reply back to its chunk.
     */
    public void getElevations(int index, JSONArray points) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("latlngs", points);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "高度 getElevations points 點數: " + points.length());

        // The body is built as text/plain, while contentType is passed to the API method as a
        // separate argument.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
        Call<ResponseBody> call = brytonRouteApi.getElevations(baseUrl, contentType, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String s = NetworkUtil.parseResponseBody(response);
                    if (response.body() != null) {
                        try {
                            JSONObject resultObj = new JSONObject(s);
                            countGetElevations(index, NetworkUtil.ApiResultState.SUCCESS, resultObj, points);
                            Log.d(TAG, "高度 getElevations resultObj -> " + resultObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            countGetElevations(index, NetworkUtil.ApiResultState.FAILURE, new JSONObject(), points);
                        }
                    } else {
                        countGetElevations(index, NetworkUtil.ApiResultState.FAILURE, new JSONObject(), points);
                    }
                } else {
                    String errString = "getElevations failed: " + NetworkUtil.parseResponseErrorBody(response);
                    JSONObject errObj = new JSONObject();
                    try {
                        errObj.put("code", response.code());
                        errObj.put("message", errString);
                        countGetElevations(index, NetworkUtil.ApiResultState.FAILURE, errObj, points);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, errObj.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                String errStr = "getElevations onFailure: " + t.getMessage();
                JSONObject errObj = new JSONObject();
                try {
                    errObj.put("message", errStr);
                    countGetElevations(index, NetworkUtil.ApiResultState.TIMEOUT, errObj, points);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, errObj.toString());
            }
        });
    }

    /**
     * Starts a run. The route object, points and handler go into fields that the asynchronous
     * callbacks read, and the map, result array and tallies are reset before any request is sent;
     * a later call replaces all of this state.
     */
    public void getElevations(JSONObject outObj, JSONArray pointsArray,
                                BrytonRouteRepositoryHandler handler) {
        this.originOutObject = outObj;
        this.originPointsArray = pointsArray;
        this.brytonRouteRepositoryHandler = handler;

        resetGetElevationsCounts();
        arrayListJsonPoints = new ArrayList<>();
        unSortedMap = new HashMap<>();
        totalResultArray = new JSONArray();

        // Worked example: 4500 points give [0,2000), [2000,4000) and [4000,4500); on the third
        // pass countIndex is clamped from 6000 to 4500, which ends the loop.
        if (pointsArray.length() <= MAX_POINTS) {
            arrayListJsonPoints.add(pointsArray);
        } else {
            int countIndex = 0;
            boolean ended = false;
            boolean hasError = false;
            int last_index = 0;
            while (!ended && !hasError) {
                if (arrayListJsonPoints.size() == 0) {
                    last_index = 0;
                } else {
                    last_index = last_index + MAX_POINTS;
                }
                countIndex = last_index + MAX_POINTS;
                if (countIndex >= pointsArray.length()) {
                    countIndex = pointsArray.length();
                }
                JSONArray tmpPointsArray = new JSONArray();
                for (int i = last_index; i < countIndex; i++) {
                    try {
                        tmpPointsArray.put(pointsArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hasError = true;
                    }
                }
                // A chunk with an unreadable point is dropped and the loop stops, so the chunks
                // already built are the only ones requested.
                if (!hasError) {
                    arrayListJsonPoints.add(tmpPointsArray);
                    arrayListStartIdx.add(last_index);
                    if (countIndex >= pointsArray.length()) {
                        ended = true;
                    }
                }
            }

            if (hasError) {
                Log.e("=======", "Failed to separate fit point");
            }
        }

        // Set before any request is queued, so the completion check in countGetElevations compares
        // against this run's chunk count.
        getElevationsTotalNum = arrayListJsonPoints.size();
        for (int idx = 0; idx < arrayListJsonPoints.size(); idx ++) {
            // Blocks the calling thread for 2 s before chunks 0, 4, 8 and so on; 9 chunks mean
            // three pauses, 6 s in all.
            if (idx % 4 == 0) { // 每 4 次間隔 2秒
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            getElevations(idx, arrayListJsonPoints.get(idx));
        }
    }

    public MutableLiveData<JSONObject> getGetElevationsLiveData() {
        return getElevationsLiveData;
    }
}
