/*
 * Lists, downloads, decodes, uploads, updates and deletes a user's planned trips against a remote
 * API, and reports each outcome through LiveData fields that callers obtain from the getters.
 * planTripListToDisplayModel turns the server's list JSON into Route objects. Downloaded .fit
 * files are saved under the user's folder in app storage and decoded into JSON by the plan-trip
 * codec. Their filtered and down-sampled points are then sent to a static-map URL, and the
 * returned PNG becomes the route thumbnail. Uploads send the .fit as a multipart "track" part plus
 * optional text parts, with an "info" summary from getAbstract in the same shape the list parser
 * reads back. Deletes share counters that decide when one overall result is posted.
 */
package com.lanbeza.active.repo.course;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ErrorUtils;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.course.PlanTripWorkoutApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.course.dao.FileIdHistoryDao;
import com.lanbeza.active.db.course.entity.FileIdHistoryEntity;
import com.lanbeza.active.fit.BrytonPlanTrip;
import com.lanbeza.active.utils.ActivityFileUtil;
import com.lanbeza.active.utils.BrytonErrorCodeUtil;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.FileIdHistoryUtil;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.PlanTripUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.base.RouteDecodeState;
import com.lanbeza.active.vm.base.RouteGetImage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the delete counters, the class keeps no per-route state. Every result is handed to
 * observers through LiveData fields set with postValue, so they can be updated from whichever
 * thread runs a network callback.
 */
public class PlanTripRepository {

    static final String TAG = "PlanTripRepository";
    /**
     * Receives the full Route list built by planTripListToDisplayModel, or an empty list when the
     * response has no plannedTrip key.
     */
    private final MutableLiveData<List<Route>> routeListResultLiveData;

    /**
     * Carries the thumbnail outcome per file name from getStaticMap: true after the PNG is
     * written, false on an HTTP error or a transport failure.
     */
    private final MutableLiveData<RouteGetImage> getRouteImageSaveLiveData;
    /**
     * Shared by both uploadToServer overloads; true is posted only when the server's JSON reply
     * contains fileid.
     */
    private final MutableLiveData<Boolean> isPlanTripUploadLiveData;
    /**
     * Set by updatePlanTripToServer, including the background updates that
     * planTripListToDisplayModel starts for trips lacking info.
     */
    private final MutableLiveData<Boolean> isPlanTripUpdateLiveData;
    /**
     * Posted once per delete batch by countDeletePlanTrip, true only when every request in the
     * batch succeeded.
     */
    private MutableLiveData<Boolean> planTripDeleteResultLive;
    /**
     * Reflects only whether getPlanTripFile wrote the downloaded .fit to disk, not whether it then
     * decoded.
     */
    private MutableLiveData<Boolean> planTripFitDownloadLiveData;
    /**
     * Used only by deletePlanTripFor3rdPartySync, which bypasses the batch counters.
     */
    private MutableLiveData<Boolean> planTripDeleteFor3rdPartySyncLive;
    /**
     * Receives the HTTP status code and error message when fetching the trip list fails.
     */
    private final MutableLiveData<AccountErrorVo> liveAccountErrorResponse;

    /**
     * Each posted object carries a code, and network results also carry funType "upload" or
     * "download", so one observer can tell which stage of the share flow produced it.
     */
    private final MutableLiveData<JSONObject> getShareRouteFileLiveData; // share route download / upload

    /**
     * Delete counters shared by every callback of a batch. They change only inside the
     * synchronized block of countDeletePlanTrip, while deletePlanTripTotalNum is set by
     * deletePlanTrip or deletePlanTripList before any request is sent.
     */
    private int deletePlanTripOkCount = 0;
    private int deletePlanTripErrorCount = 0;
    private int deletePlanTripTimeoutCount = 0;
    private int deletePlanTripTotalNum = 0;

    /**
     * decodeActivityFit posts false here when decoding fails or throws; a successful decode posts
     * nothing here.
     */
    private final MutableLiveData<RouteDecodeState> routeDecodeStateLiveData;

    private final FileIdHistoryDao fileIdHistoryDao;

    /**
     * Template with a single %s slot that getStaticMap fills with the pipe-separated lng,lat list.
     */
    String staticMapBaseUrl = com.lanbeza.active.api.ServerAddress.of("http://tiles.example/styles/terrain/static/auto/100x100.png?stroke=blue&width=3&path=|%s");

    private final PlanTripWorkoutApi planTripWorkoutApi;


    /**
     * Obtains the API interface and the file-id DAO from their singletons, so every instance talks
     * to the same service and database.
     */
    @Inject
    public PlanTripRepository() {
        routeListResultLiveData = new MutableLiveData<>();
        getRouteImageSaveLiveData = new MutableLiveData<>();
        isPlanTripUploadLiveData = new MutableLiveData<>();
        isPlanTripUpdateLiveData = new MutableLiveData<>();
        planTripDeleteResultLive = new MutableLiveData<>();
        routeDecodeStateLiveData = new MutableLiveData<>();
        planTripFitDownloadLiveData = new MutableLiveData<>();
        planTripDeleteFor3rdPartySyncLive = new MutableLiveData<>();
        liveAccountErrorResponse = new MutableLiveData<>();

        getShareRouteFileLiveData = new MutableLiveData<>();

        ApiService apiService = ApiService.getInstance();
        planTripWorkoutApi = apiService.getPlanTripWorkoutApi();

        AppDatabase brytonDatabase = AppDatabase.getInstance(App.getInstance().getApplicationContext());
        fileIdHistoryDao = brytonDatabase.fileIdHistoryDao();
    }

    /**
     * Records the route's orgID in file-id history only when its provider maps to a known
     * third-party type; routes mapping to TYPE_NONE are skipped.
     */
    private void checkAndSaveDelete3rdPartyFileId(Route route) {
        int type = FileIdHistoryUtil.getTypeBy3rdPartyProvider(route.provider);
        if (type != FileIdHistoryUtil.TYPE_NONE) {
            addNewFileIdHistory(type, route.orgID);
        }
    }

    /**
     * Tallies one delete result and decides whether the batch outcome can be posted. With a total
     * of 1 it posts at once, true only on success. Otherwise it waits until ok + error + timeout
     * equals the total. For example, with a total of 3 and results SUCCESS, TIMEOUT, SUCCESS,
     * nothing is posted after the first two results and false is posted after the third.
     */
    private void countDeletePlanTrip(NetworkUtil.ApiResultState apiResultState) {

        // Locks on the repository so that concurrent callbacks cannot lose increments or both
        // observe the final sum.
        synchronized(this) {
            switch (apiResultState) {
                case SUCCESS:
                    deletePlanTripOkCount++;
                    break;
                case FAILURE:
                    deletePlanTripErrorCount++;
                    break;
                case TIMEOUT:
                    deletePlanTripTimeoutCount++;
                    break;
            }

            String outputStr = String.format("countDeletePlanTrip: 刪除成功 %d筆，失敗 %d筆，Timeout %d筆",
                    deletePlanTripOkCount, deletePlanTripErrorCount,
                    deletePlanTripTimeoutCount);

            Log.d(TAG, outputStr);
            Log.d(TAG, outputStr + "，需要刪除的總筆數" + deletePlanTripTotalNum + "筆");

            if (deletePlanTripTotalNum == 1) {
                if (deletePlanTripOkCount == deletePlanTripTotalNum) {
                    planTripDeleteResultLive.postValue(true);
                } else {
                    planTripDeleteResultLive.postValue(false);
                }
            } else if (deletePlanTripOkCount + deletePlanTripErrorCount + deletePlanTripTimeoutCount == deletePlanTripTotalNum) {
                if (deletePlanTripOkCount == deletePlanTripTotalNum) {
                    planTripDeleteResultLive.postValue(true);
                } else {
                    planTripDeleteResultLive.postValue(false);
                }
            }
        }
    }

    /**
     * Turns a decoded route into a thumbnail request. It filters the points, down-samples them and
     * hands them to getStaticMap. Without a points key, or when no point survives the filter, no
     * request is made and nothing is posted.
     */
    private void fitDecodeOk(String id, JSONObject retJObj, String cacheFileName) {
            Log.d(TAG, cacheFileName + " fitDecodeOk");
            if (retJObj.has("points")) {
                try {
                    JSONArray points = retJObj.getJSONArray("points");
                    JSONArray newPoints2 = new JSONArray();
                    for (int i = 0; i < points.length(); i++) {
                        JSONObject point = points.getJSONObject(i);
                        // A point is kept only when both coordinate keys exist and neither value
                        // is -1.
                        if (point.has("position_lat")
                                && point.has("position_long")
                                && point.getDouble("position_lat")!= -1
                                && point.getDouble("position_long")!= -1) {
                            newPoints2.put(point);
                        }
                    }

                    if (newPoints2.length() <= 0) {
                        Log.d(TAG, cacheFileName + " 沒點沒辦法畫");
                    } else {
                        // A single surviving point is duplicated so the path always has at least
                        // two entries.
                        if (newPoints2.length() == 1) {
                            newPoints2.put(newPoints2.getJSONObject(0));
                        }

                        // 開始產生底圖
                        newPoints2 = shrinkSameple(newPoints2, 50, cacheFileName);
                        getStaticMap(id, newPoints2, cacheFileName);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Builds the static-map URL from the points and downloads the PNG to uid/png/<filename>.png in
     * app storage, sending the stored user id and login token with the request.
     */
    private void getStaticMap(String id, JSONArray newPoints, String filename) {
        String uid = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        String lngLatLst = "";

        try {
            for (int i = 0 ; i < newPoints.length() ; i++) {
                JSONObject latlng = newPoints.getJSONObject(i);
                double lat = latlng.getDouble("position_lat");
                double lng = latlng.getDouble("position_long");
                // Each point adds "lng,lat|" with six decimals. For lat 25.0 and lng 121.5 the
                // piece is "121.500000,25.000000|", so the list always ends with a pipe.
                // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
                lngLatLst += String.format(Locale.ENGLISH, "%.6f,%.6f", lng, lat);
                lngLatLst += "|";
            }
        } catch (Exception e) {
            // 解析失敗時以已取得的點繪圖
        }

        String finalUrl = String.format(staticMapBaseUrl, lngLatLst);
        Call<ResponseBody> downloadCall = planTripWorkoutApi.downloadFitWithDynamicUrl(uid, loginToken, finalUrl);

        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // When the response succeeds but the disk write fails, nothing is posted to the
                // thumbnail LiveData.
                if (response.isSuccessful()){
                    boolean writtenToDisk = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(), uid + "/png", filename + ".png");
                    Log.d(TAG, filename + ".png download was a success? " + writtenToDisk);
                    if (writtenToDisk) {
                        String filepath = uid + "/png" + File.separator + filename + ".png";
                        Log.d(TAG, "onResponse: 縮圖路徑 -> " + filename + ", path: " + filepath);
                        getRouteImageSaveLiveData.postValue(new RouteGetImage(filename, true));
                    }
                } else {
                    Log.d(TAG, "server contact failed");
                    getRouteImageSaveLiveData.postValue(new RouteGetImage(filename, false));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");
                getRouteImageSaveLiveData.postValue(new RouteGetImage(filename, false));
            }
        });
    }

    /**
     * Maps the server's plannedTrip array to Route objects and posts the whole list at once.
     * Missing id, url, provider and orgid become empty strings, and info is itself a JSON string
     * that must be parsed again. A JSONException outside the inner catches stops the loop, and
     * then no list is posted.
     */
    private void planTripListToDisplayModel(JSONObject planTripWorkoutListRetJObj) {
        List<Route> routeList;

        try {
            if (!planTripWorkoutListRetJObj.has("plannedTrip")) {
                routeListResultLiveData.postValue(new ArrayList<>());
                return;
            } else {
                routeList = new ArrayList<>();
                JSONArray plannedTripArr = planTripWorkoutListRetJObj.getJSONArray("plannedTrip");

                for (int i = 0; i < plannedTripArr.length(); i++) {

                    JSONObject plannedTripJObj = plannedTripArr.getJSONObject(i);

                    Route route = new Route();
                    route.id = plannedTripJObj.has("id") ? plannedTripJObj.getString("id") : "";
                    route.url = plannedTripJObj.has("url") ? plannedTripJObj.getString("url") : "";
                    route.provider = plannedTripJObj.has("provider") ? plannedTripJObj.getString("provider") : "";

                    // 路線名稱中單獨的 % 與 + 需先轉義才能 decode
                    String name = plannedTripJObj.getString("name");
                    Log.d(TAG, "路線66 名稱 name: " + name);
                    // Example: the name "50% off+x" becomes "50%25 off%2Bx", which URLDecoder
                    // turns back into "50% off+x". Without these steps the lone % would make
                    // decode throw IllegalArgumentException, and + would decode to a space.
                    name = name.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    Log.d(TAG, "路線66 名稱 %25: " + name);
                    name = name.replaceAll("\\+", "%2B");
                    Log.d(TAG, "路線66 名稱 2B: " + name);

                    try {
                        // UTF-8 is a charset every Java platform must support, so the
                        // UnsupportedEncodingException branch is not expected to run.
                        route.name = plannedTripJObj.has("name") ? URLDecoder.decode(name, "UTF-8") : "";
                        route.orgID = plannedTripJObj.has("orgid") ? plannedTripJObj.getString("orgid") : "";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if (plannedTripJObj.has("info")) {
                        JSONObject infoJObj;
                        JSONObject startPointJobj = null;
                        long updateAt = 0;
                        float distanceUnitM = 0;
                        float distance = 0;
                        float altGain = 0;
                        float startLat = 0;
                        float startLng = 0;
                        try {

                            // info arrives as a string, so it is parsed into its own object; its
                            // keys match the ones getAbstract writes.
                            infoJObj = new JSONObject(plannedTripJObj.getString("info"));
                            updateAt = infoJObj.has("updateAt") ? infoJObj.getLong("updateAt") : 0;
                            route.time = updateAt;
                            try {
                                // distance is stored twice, as raw meters in distanceUnitM and as
                                // the DistanceUtil conversion in distance. A non-numeric value
                                // resets both to 0 instead of abandoning the rest of info.
                                distanceUnitM = infoJObj.has("distance") ? (float) infoJObj.getDouble("distance") : 0;
                                route.distanceUnitM = distanceUnitM;
                                distance = infoJObj.has("distance") ? (float) DistanceUtil.distanceMeteor2Km(infoJObj.getDouble("distance")) : 0;
                                route.distance = distance;
                            } catch (JSONException e) {
                                route.distanceUnitM = 0;
                                route.distance = 0;
                            }
                            altGain = infoJObj.has("altGain") ? (float) infoJObj.getDouble("altGain") : 0;
                            route.altitude = altGain;
                            // startPoint can be an empty object, which getAbstract writes when no
                            // point has coordinates; in that case both start coordinates become 0.
                            startPointJobj = infoJObj.has("startPoint") ? infoJObj.getJSONObject("startPoint") : null;

                            if (startPointJobj != null) {
                                startLat = startPointJobj.has("lat") ? (float) startPointJobj.getDouble("lat") : 0;
                                route.startLat = startLat;
                                startLng = startPointJobj.has("lng") ? (float) startPointJobj.getDouble("lng") : 0;
                                route.startLng = startLng;
                            }

                        } catch (Exception e) {
                            // info 格式錯誤時其餘欄位維持預設值
                        }


                    } else {
                        // A trip without info gets the current epoch milliseconds as its time, and
                        // that value is written back to the server so later listings carry an info
                        // object.
                        route.time = new Date().getTime();
                        route.distance = 0;
                        route.altitude = 0;

                        // 沒有 info，把 updateAt 補回 server
                        JSONObject updateAtObj = new JSONObject();

                        updateAtObj.put("updateAt", route.time);

                        Route finalRoute = route;
                        // The update runs on a new thread and re-sends the local file
                        // uid/plantrip/<id>.fit. updatePlanTripToServer skips the empty name,
                        // provider and orgId, so only the track and info parts are sent.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                updatePlanTripToServer(finalRoute.id, "", "", "", updateAtObj);
                            }
                        });
                        thread.start();
                    }

                    routeList.add(route);
                }

                // Posted once after every entry is built, so observers see the complete list
                // rather than partial updates.
                routeListResultLiveData.postValue(routeList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支援回傳 JSONArray 的縮放抽樣
     * @param points 原始點陣列
     * @param targetSize 目標點數量
     * @param filename 用於 log 的檔名
     * @return 抽樣後的點陣列
     */
    private JSONArray shrinkSameple(JSONArray points, int targetSize, String filename) {
        Log.d(TAG, filename + " shrinkSameple size: " + points.length() + ", 要縮成幾筆: " + targetSize);
        int totalSize = points.length();
        int interval = totalSize / targetSize;
        // Past this check totalSize is greater than targetSize, so interval is at least 1 and the
        // modulo below cannot divide by zero.
        if (totalSize <= targetSize) {
            return points;
        }

        JSONArray newPointsJArr = new JSONArray();

        for (int i = 0; i < totalSize; i++) {
            // 每隔 interval 取一點，並加入最後一個點
            if (i % interval == 0) {
                try {
                    newPointsJArr.put(points.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A bad entry stops sampling, and the points gathered so far are returned.
                    break;
                }
            } else if (i == totalSize - 1){
                try {
                    newPointsJArr.put(points.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        return newPointsJArr;
    }

    /**
     * 將行程編碼成 fit 並存到 app 目錄
     */
    public void encodePlanTripToFit(JSONObject fitObj, String cacheFileName) {
        File appDir = App.getInstance().getFilesDir();
        String filePath = appDir + File.separator + cacheFileName;
        BrytonPlanTrip plantrip = new BrytonPlanTrip();
        plantrip.encodeFileSet(filePath);
        plantrip.encode(fitObj);
    }

    /**
     * Creates the parent folder and an empty file if they are absent, then encodes into
     * filesDir/parentDic/fileName. A failed createNewFile is only logged, and encoding still
     * proceeds.
     */
    public void encodePlanTripToFitWithPath(JSONObject fitObj, String fileName, String parentDic) {
        File appDir = App.getInstance().getFilesDir();

        // 創建目錄
        File fitDir = new File(appDir + File.separator + parentDic);
        if (!fitDir.exists()) {
            fitDir.mkdirs();
        }

        // 創建檔案
        String filePath = appDir + File.separator + parentDic + File.separator + fileName;
        File fitFile = new File(filePath);
        if (!fitFile.exists()) {
            try {
                fitFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        BrytonPlanTrip plantrip = new BrytonPlanTrip();
        plantrip.encodeFileSet(filePath);
        plantrip.encode(fitObj);
    }

    /**
     * Sets the batch size to 1 before sending, so countDeletePlanTrip posts the result on the
     * first callback.
     */
    public void deletePlanTrip(Route route) {
        deletePlanTripTotalNum = 1;
        deletePlanTripByRoute(route);
    }

    /**
     * Deletes one trip without touching the batch counters or file-id history; the outcome goes
     * only to planTripDeleteFor3rdPartySyncLive.
     */
    public void deletePlanTripFor3rdPartySync(Route route) {

        String finalName = route.id;

        String uid = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        Call<ResponseBody> deleteCall = planTripWorkoutApi.deletePlanTrip(uid, loginToken, route.id);



        deleteCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBody = NetworkUtil.parseResponseBody(response);
                    Log.d(TAG, "deletePlanTripFor3rdPartySync " + finalName + " success: " + responseBody);
                    planTripDeleteFor3rdPartySyncLive.postValue(true);
                } else {
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String errMsg = "deletePlanTripFor3rdPartySync -> " +
                            finalName + " error: " + errorBody;
                    Log.d(TAG, errMsg);
                    planTripDeleteFor3rdPartySyncLive.postValue(false);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "deletePlanTripFor3rdPartySync -> " + finalName + " onFailure : " + t.getMessage());
                planTripDeleteFor3rdPartySyncLive.postValue(false);
            }
        });
    }

    /**
     * Sends one delete. On success it records the third-party file id and counts SUCCESS; on an
     * HTTP error it counts FAILURE; on a transport failure it counts TIMEOUT.
     * deletePlanTripTotalNum must already hold the batch size for countDeletePlanTrip to post at
     * the right moment.
     */
    public void deletePlanTripByRoute(Route route) {
        String finalName = route.id;

        String uid = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        Call<ResponseBody> deleteCall = planTripWorkoutApi.deletePlanTrip(uid, loginToken, route.id);



        deleteCall.enqueue(new Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBody = NetworkUtil.parseResponseBody(response);
                    Log.d(TAG, "delete " + finalName + " success: " + responseBody);
                    // Only successful deletes are recorded in file-id history.
                    checkAndSaveDelete3rdPartyFileId(route);
                    countDeletePlanTrip(NetworkUtil.ApiResultState.SUCCESS);
                } else {
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String errMsg = "deletePlanTrip -> " +
                            finalName + " error: " + errorBody;
                    Log.d(TAG, errMsg);
                    countDeletePlanTrip(NetworkUtil.ApiResultState.FAILURE);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {

                String errMsgTimeout = "deletePlanTrip -> " + finalName + " onFailure : " + t.getMessage();
                Log.d(TAG, errMsgTimeout);
                countDeletePlanTrip(NetworkUtil.ApiResultState.TIMEOUT);
            }
        });
    }

    /**
     * The total is the full list size and is set before any request starts. Routes with
     * isKomootLockRoute set are not deleted on the server; only their third-party file id is
     * recorded.
     */
    public void deletePlanTripList(List<Route> route) {
        deletePlanTripTotalNum = route.size();
        for (Route selectedRoute : route) {
            if (selectedRoute.isKomootLockRoute) {
                checkAndSaveDelete3rdPartyFileId(selectedRoute);
            } else {
                deletePlanTripByRoute(selectedRoute);
            }
        }
    }


    /**
     * Builds the info summary that planTripListToDisplayModel later parses. It sets ver to 1,
     * updateAt to the current epoch milliseconds, altGain from the decoded gain, distance, and
     * startPoint from the first point that has both coordinates. A missing gain or distance
     * becomes 0, and startPoint stays empty when no point qualifies. A missing points array makes
     * the method return null.
     */
    public JSONObject getAbstract(JSONObject fitObj) {
        try {
            JSONObject infoJObj = new JSONObject();
            infoJObj.put("ver", 1);
            infoJObj.put("updateAt", new Date().getTime());
            if (fitObj.has("gain")) {
                infoJObj.put("altGain", fitObj.getDouble("gain"));
            } else {
                infoJObj.put("altGain", 0);
            }
            if (fitObj.has("distance")) {
                infoJObj.put("distance", fitObj.getDouble("distance"));
            } else {
                infoJObj.put("distance", 0);
            }
            JSONObject startPointJObj = new JSONObject();
            JSONArray pointsJArr = fitObj.getJSONArray("points");
            for (int i = 0 ; i < pointsJArr.length() ; i++) {
                if (pointsJArr.getJSONObject(i).has("position_lat")
                        && pointsJArr.getJSONObject(i).has("position_long")) {
                    startPointJObj.put("lat", pointsJArr.getJSONObject(i).getDouble("position_lat"));
                    startPointJObj.put("lng", pointsJArr.getJSONObject(i).getDouble("position_long"));
                    break;
                }
            }
            infoJObj.put("startPoint", startPointJObj);
            return infoJObj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads filesDir/<fileName>.fit as the track part, sending the user id but not the login
     * token. Each text part is added only when it is non-null and non-empty, and title is sent
     * under the orgid key.
     */
    public void uploadToServer(String fileName, String provider, String title, JSONObject infoJObj) {
        String uid = ProfileUtil.getInstance().getPrefString("userId");
        File appDir = App.getInstance().getFilesDir();
        String filePath = appDir + File.separator + fileName + ".fit";
        File file = new File(filePath);
        // The track part's file name is the file's own name including .fit, while the name text
        // part is fileName without the extension.
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("track", file.getName(), requestFile);

        Map<String, RequestBody> reqBodyMap = new HashMap<>();
        if (fileName != null && !fileName.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), fileName);
            reqBodyMap.put("name", rb);
        }

        if (provider != null && !provider.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), provider);
            reqBodyMap.put("provider", rb);
        }

        if (title != null && !title.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), title);
            reqBodyMap.put("orgid", rb);
        }

        if (infoJObj != null) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), infoJObj.toString());
            reqBodyMap.put("info", rb);
        }

        planTripWorkoutApi.uploadPlanTripFitToServer(uid, body, reqBodyMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBody = NetworkUtil.parseResponseBody(response);
                    if (response.body() != null) {
                        // Parse the response body...
                        try {
                            JSONObject resultObj = new JSONObject(responseBody);
                            // 回應必須帶有 fileid
                            resultObj.getString("fileid");
                            // This line is reached only when fileid exists. Otherwise getString
                            // throws, and an HTTP success without fileid posts no value at all.
                            isPlanTripUploadLiveData.postValue(true);
                            Log.d(TAG, "uploadToServer onResponse: resultObj -> " + resultObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String errMsg = "uploadToServer ->upload " +
                            fileName + " to server error: " + errorBody;
                    isPlanTripUploadLiveData.postValue(false);
                    Log.d(TAG, errMsg);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String errMsgTimeout = "uploadToServer -> " + fileName + " onFailure : " + t.getMessage();
                Log.d(TAG, errMsgTimeout);
                isPlanTripUploadLiveData.postValue(false);
            }
        });


    }

    /**
     * Unlike the other overload, fileName here already includes the extension. ".fit" is stripped
     * for both the name part and the track file name, so "trip1.fit" becomes "trip1". All three
     * text parts are always sent.
     */
    public void uploadToServer(String fileName, JSONObject infoJObj, String provider) {
        String uid = ProfileUtil.getInstance().getPrefString("userId");
        File appDir = App.getInstance().getFilesDir();
        String filePath = appDir + File.separator + fileName;
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        String name = fileName.replace(".fit", "");
        MultipartBody.Part body = MultipartBody.Part.createFormData("track", name, requestFile);
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody providerBody = RequestBody.create(MediaType.parse("text/plain"), provider);
        RequestBody infoBody = RequestBody.create(MediaType.parse("text/plain"), infoJObj.toString());

        planTripWorkoutApi.uploadPlanTripFitToServer(uid, body, nameBody, providerBody, infoBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBody = NetworkUtil.parseResponseBody(response);
                    if (response.body() != null) {
                        try {
                            JSONObject resultObj = new JSONObject(responseBody);
                            // 回應必須帶有 fileid
                            resultObj.getString("fileid");
                            isPlanTripUploadLiveData.postValue(true);
                            Log.d(TAG, "uploadToServer onResponse: resultObj -> " + resultObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String errMsg = "uploadToServer ->upload " +
                            fileName + " to server error: " + errorBody;
                    isPlanTripUploadLiveData.postValue(false);
                    Log.d(TAG, errMsg);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String errMsgTimeout = "uploadToServer -> " + fileName + " onFailure : " + t.getMessage();
                Log.d(TAG, errMsgTimeout);
                isPlanTripUploadLiveData.postValue(false);
            }
        });
    }

    /**
     * Uploads filesDir/<filePath>/<fileName>.fit for the share flow and reports every outcome on
     * getShareRouteFileLiveData as JSON tagged with code and funType "upload". A null title omits
     * the orgid part.
     */
    public void uploadToServerForShare(String filePath, String fileName, String provider, String title, JSONObject infoJObj) {
        String uid = ProfileUtil.getInstance().getPrefString("userId");
        File appDir = App.getInstance().getFilesDir();
        filePath = appDir + File.separator + filePath + File.separator + fileName + ".fit";
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("track", file.getName(), requestFile);

        Map<String, RequestBody> reqBodyMap = new HashMap<>();
        if (fileName != null && !fileName.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), fileName);
            reqBodyMap.put("name", rb);
        }

        if (provider != null && !provider.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), provider);
            reqBodyMap.put("provider", rb);
        }

        if (title != null && !title.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), title);
            reqBodyMap.put("orgid", rb);
        }

        if (infoJObj != null) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), infoJObj.toString());
            reqBodyMap.put("info", rb);
        }

        planTripWorkoutApi.uploadPlanTripFitToServer(uid, body, reqBodyMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBody = NetworkUtil.parseResponseBody(response);
                    Log.d(TAG, "分享路線 上傳 onResponse: " + responseBody);
                    // An empty success body posts nothing.
                    if (!responseBody.isEmpty()) {
                        try {
                            JSONObject resultObj = new JSONObject(responseBody);
                            // 回應必須帶有 fileid
                            resultObj.getString("fileid");
                            resultObj.put("code", response.code());
                            resultObj.put("funType", "upload");

                            getShareRouteFileLiveData.postValue(resultObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The server's error body is expected to be JSON, and the status code and
                    // funType are added to it. A body that is not JSON is only logged.
                    ResponseBody rb = response.errorBody();
                    String errorBody = "";
                    try {
                        errorBody = rb.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject resultObj = new JSONObject(errorBody);
                        resultObj.put("code", response.code());
                        resultObj.put("funType", "upload");

                        getShareRouteFileLiveData.postValue(resultObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                JSONObject jobj = new JSONObject();
                try {
                    // Transport failures are reported with the API_TIMEOUT code and the
                    // exception's localized message.
                    jobj.put("code", BrytonErrorCodeUtil.API_TIMEOUT);
                    jobj.put("funType", "upload");
                    jobj.put("message", t.getLocalizedMessage());
                    getShareRouteFileLiveData.postValue(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        });
    }

    /**
     * Re-sends the stored file filesDir/<uid>/plantrip/<planTripId>.fit, the location
     * getPlanTripFile writes to, together with only the non-empty text parts. The request is
     * addressed by planTripId and carries neither the user id nor the token.
     */
    public void updatePlanTripToServer(String planTripId, String name, String provider, String orgId, JSONObject infoJObj) {
        String uid = ProfileUtil.getInstance().getPrefString("userId");
        File appDir = App.getInstance().getFilesDir();
        String filePath = appDir + File.separator + uid + File.separator + "plantrip" + File.separator + planTripId + ".fit";
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("track", file.getName(), requestFile);

        Map<String, RequestBody> reqBodyMap = new HashMap<>();
        if (name != null && !name.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), name);
            reqBodyMap.put("name", rb);
        }

        if (provider != null && !provider.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), provider);
            reqBodyMap.put("provider", rb);
        }

        if (orgId != null && !orgId.isEmpty()) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), orgId);
            reqBodyMap.put("orgid", rb);
        }

        if (infoJObj != null) {
            RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), infoJObj.toString());
            reqBodyMap.put("info", rb);
        }

        planTripWorkoutApi.updatePlanTripToServer(planTripId, body, reqBodyMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBody = NetworkUtil.parseResponseBody(response);
                    if (response.body() != null) {
                        isPlanTripUpdateLiveData.postValue(true);
                        Log.d(TAG, "updatePlanTripToServer onResponse: resultObj -> " + responseBody);
                    }
                } else {
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String errMsg = "updatePlanTripToServer ->upload " +
                            planTripId + " to server error: " + errorBody;
                    isPlanTripUpdateLiveData.postValue(false);
                    Log.d(TAG, errMsg);
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String errMsgTimeout = "updatePlanTripToServer -> " + planTripId + " onFailure : " + t.getMessage();
                Log.d(TAG, errMsgTimeout);
                isPlanTripUpdateLiveData.postValue(false);
            }
        });
    }

    /**
     * These getters return the live instances themselves, so every caller observes the same
     * objects that the callbacks post to.
     */
    public MutableLiveData<List<Route>> getRouteListResultLiveData() {
        return routeListResultLiveData;
    }

    public MutableLiveData<Boolean> getIsPlanTripUploadLiveData() {
        return isPlanTripUploadLiveData;
    }

    public MutableLiveData<Boolean> getPlanTripDeleteResultLive() {
        return planTripDeleteResultLive;
    }

    public MutableLiveData<Boolean> getPlanTripFitDownloadLiveData() {
        return planTripFitDownloadLiveData;
    }

    public MutableLiveData<RouteDecodeState> getRouteDecodeStateLiveData() {
        return routeDecodeStateLiveData;
    }

    public MutableLiveData<RouteGetImage> getGetRouteImageSaveLiveData() {
        return getRouteImageSaveLiveData;
    }

    public MutableLiveData<JSONObject> getGetShareRouteFileLiveData() {
        return getShareRouteFileLiveData;
    }

    /**
     * Decodes and also starts thumbnail generation.
     */
    public void decodeActivityFit(String id, String filePath, String cacheFileName) {
        decodeActivityFit(id, filePath, cacheFileName, true);
    }

    /**
     * Decodes filesDir/<filePath>/<cacheFileName>.fit and stores, per trip id, whether its steps
     * carry turn maneuvers. When isNeedFitDecode is true it also starts thumbnail generation
     * through fitDecodeOk. A failed decode or any exception posts RouteDecodeState(id, false).
     */
    public void decodeActivityFit(String id, String filePath, String cacheFileName, boolean isNeedFitDecode) {
        File appDir = App.getInstance().getFilesDir();
        filePath = appDir + File.separator + filePath + File.separator + cacheFileName + ".fit";
        BrytonPlanTrip plantrip = new BrytonPlanTrip();
        plantrip.encodeFileSet(filePath);
        JSONObject retJObj = new JSONObject();
        try {
            // decode fills retJObj in place and reports success through its boolean result.
            if (!plantrip.decode(retJObj)) {
                Log.d(TAG, cacheFileName + " decode error");
                routeDecodeStateLiveData.postValue(new RouteDecodeState(id, false));
            } else {
                Log.d(TAG, cacheFileName + " decode ok");
                // 記錄 step 裡面有沒有 maneuver
                if (retJObj.has("steps") && retJObj.getJSONArray("steps").length() > 0) {
                    boolean hasManeuver = retJObj.has("stepHasTurnInfoManeuver") && retJObj.getBoolean("stepHasTurnInfoManeuver");
                    if (hasManeuver) {
                        PlanTripUtil.writePlanTripTurn2Pref(id, true);
                    } else {
                        PlanTripUtil.writePlanTripTurn2Pref(id, false);
                    }
                } else {
                    // 沒有 step，設為 false
                    PlanTripUtil.writePlanTripTurn2Pref(id, false);
                }
                if (isNeedFitDecode) fitDecodeOk(id, retJObj, cacheFileName);
            }


        } catch (Exception e) {
            Log.d(TAG, cacheFileName + " decode Exception: " + e.getMessage());
            routeDecodeStateLiveData.postValue(new RouteDecodeState(id, false));
        }
    }

    /**
     * Uses the same path rules as decodeActivityFit but has no side effects. It returns whatever
     * the codec put into the object, and failures are only logged.
     */
    public JSONObject decodeActivityFitSync(String id, String filePath, String cacheFileName) {
        File appDir = App.getInstance().getFilesDir();
        filePath = appDir + File.separator + filePath + File.separator + cacheFileName + ".fit";
        BrytonPlanTrip plantrip = new BrytonPlanTrip();
        plantrip.encodeFileSet(filePath);
        JSONObject retJObj = new JSONObject();
        try {
            if (!plantrip.decode(retJObj)) {
                Log.d(TAG, cacheFileName + " decode error");
            } else {
                Log.d(TAG, cacheFileName + " decode ok");
            }
        } catch (Exception e) {
            Log.d(TAG, cacheFileName + " decode Exception: " + e.getMessage());
        }

        return retJObj;
    }

    public MutableLiveData<Boolean> getIsPlanTripUpdateLiveData() {
        return isPlanTripUpdateLiveData;
    }

    public MutableLiveData<Boolean> getPlanTripDeleteFor3rdPartySyncLive() {
        return planTripDeleteFor3rdPartySyncLive;
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return liveAccountErrorResponse;
    }

    /**
     * Wraps the decoded route as {"data": …} or returns {"message": …} on failure, so callers
     * check which key is present. A null path means the file sits directly in the files directory.
     */
    public JSONObject decodePlantripFitForGr(String path, String cacheFileName) {
        File appDir = App.getInstance().getFilesDir();
        if (path == null) {
            path = appDir + File.separator + cacheFileName + ".fit";
        } else {
            path = appDir + File.separator + path + File.separator + cacheFileName + ".fit";
        }
        BrytonPlanTrip plantrip = new BrytonPlanTrip();
        plantrip.encodeFileSet(path);
        JSONObject retJObj = new JSONObject();
        try {
            if (!plantrip.decode(retJObj)) {
                JSONObject jobj = new JSONObject();
                jobj.put("message", "decode GR route " + cacheFileName + " error");
                return jobj;
            } else {
                JSONObject data = new JSONObject();
                data.put("data", retJObj);
                return data;
            }

        } catch (Exception e) {
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("message", e.getMessage());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return jobj;
        }
    }

    /**
     * Produces the same result shape as decodePlantripFitForGr, but delivers it through a new
     * LiveData. postValue delivers the value on the main thread later, and LiveData keeps the
     * latest value, so an observer attached right after the call still receives it.
     */
    public MutableLiveData<JSONObject> decodePlantripFitForShare(String path, String cacheFileName) {
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        File appDir = App.getInstance().getFilesDir();
        if (path == null) {
            path = appDir + File.separator + cacheFileName + ".fit";
        } else {
            path = appDir + File.separator + path + File.separator + cacheFileName + ".fit";
        }
        BrytonPlanTrip plantrip = new BrytonPlanTrip();
        plantrip.encodeFileSet(path);
        JSONObject retJObj = new JSONObject();
        try {
            if (!plantrip.decode(retJObj)) {

                JSONObject jobj = new JSONObject();
                jobj.put("message", "decode share route " + cacheFileName + " error");
                liveData.postValue(jobj);
            } else {

                JSONObject data = new JSONObject();
                data.put("data", retJObj);
                liveData.postValue(data);
            }

        } catch (Exception e) {

            JSONObject jobj = new JSONObject();
            try {
                jobj.put("message", e.getMessage());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            liveData.postValue(jobj);
        }
        return liveData;
    }

    /**
     * Reads filesDir/<cacheFileName>.fit into an array sized by File.length(). A missing file
     * yields a zero-length array because length() returns 0 for it.
     */
    public byte[] loadPlanTripFit2ByteArray(String cacheFileName) {
        File appDir = App.getInstance().getFilesDir();
        String filePath = appDir + File.separator + cacheFileName + ".fit";
        File file = new File(filePath);
        int size = (int)file.length();
        byte[] bytes = new byte[size];

        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Fetches the list and hands the parsed body to planTripListToDisplayModel. An HTTP error
     * posts an AccountErrorVo with the status code and message. A transport failure is only
     * logged, so neither the route LiveData nor the error LiveData changes.
     */
    public void getPlanTripList() {

        String uid = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        planTripWorkoutApi.getPlanTripWorkoutList(uid, loginToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    ResponseBody rb = response.body();

                    String bodyString = null;
                    try {
                        bodyString = rb.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(bodyString);
                        planTripListToDisplayModel(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    String errorMessage = ErrorUtils.getErrorBodyMessage(response);
                    Log.d(TAG, "getPlanTripList error code: " + response.code());
                    Log.d(TAG, "getPlanTripList error message: " + errorMessage);
                    ErrorUtils.parseError(response);
                    AccountErrorVo accountErrorVo = new AccountErrorVo(response.code(), errorMessage);
                    liveAccountErrorResponse.postValue(accountErrorVo);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });


    }

    /**
     * Downloads the .fit from the given URL into <uid>/plantrip/<filename>.fit, then decodes it
     * inside the callback before posting true. By then the turn preference is written and the
     * thumbnail request has started.
     */
    public void getPlanTripFile(String filename, String url) {
        Log.d(TAG, "下載 getPlanTripFile -> planTripId: " + filename + ", url: " + url);

        String uid = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        Call<ResponseBody> downloadCall = planTripWorkoutApi.downloadFitWithDynamicUrl(uid, loginToken, url);



        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    boolean writtenToDisk = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(), uid + "/plantrip", filename + ".fit");
                    Log.d(TAG, filename + ".fit download was a success? " + writtenToDisk);
                    if (writtenToDisk) {
                        String filepath = uid + "/plantrip" + File.separator + filename + ".fit";
                        Log.d(TAG, "路徑" + filepath);
                        decodeActivityFit(filename, uid + File.separator + "plantrip", filename);
                        // True here means only that the file was saved; a decode failure is
                        // reported separately on routeDecodeStateLiveData.
                        planTripFitDownloadLiveData.postValue(true);
                    } else {
                        planTripFitDownloadLiveData.postValue(false);
                    }
                } else {
                    Log.d(TAG, "server contact failed");
                    planTripFitDownloadLiveData.postValue(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");
                planTripFitDownloadLiveData.postValue(false);
            }
        });
    }

    /**
     * Runs the share-import chain. It downloads from the URL without user credentials and saves
     * under <uid>/shareplantrip, then decodes the file. It picks a provider by the turn flag,
     * summarizes the route with getAbstract and uploads it through uploadToServerForShare. Every
     * failure along the way is posted as JSON on getShareRouteFileLiveData.
     */
    public void getPlanTripFileFromShare(String url, String filename) {

        String uid = ProfileUtil.getInstance().getPrefString("userId");
        String shareFilePath = uid + File.separator + "shareplantrip";

        // 檔名先做 URL 編碼，並轉義單獨的 % 與 +
        String fileName = null;
        try {
            // Example: "My Route" becomes "My+Route" after URLEncoder and "My%2BRoute" after the
            // plus replacement. This encoded form is used both as the saved file name and as the
            // upload name.
            fileName = URLEncoder.encode(filename, "UTF-8");
            Log.d(TAG, "路線55 名稱 encode: " + fileName);
            fileName = fileName.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            Log.d(TAG, "路線55 名稱 %25: " + fileName);
            fileName = fileName.replaceAll("\\+", "%2B");
            Log.d(TAG, "路線55 名稱 %2B: " + fileName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            fileName = filename; // 編碼失敗時使用原檔名
        }
        String finalFileName = fileName;


        Call<ResponseBody> downloadCall = planTripWorkoutApi.downloadFitWithDynamicUrl(url);

        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    boolean writtenToDisk = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(), shareFilePath, finalFileName + ".fit");
                    if (writtenToDisk) {
                        // observeForever needs no lifecycle owner, which this class does not have;
                        // the decode result arrives through that LiveData's postValue.
                        decodePlantripFitForShare(shareFilePath, finalFileName)
                                .observeForever(new Observer<JSONObject>() {
                                    @Override
                                    public void onChanged(JSONObject decodeObj) {
                                        if (decodeObj != null) {
                                            // A decode result holds either data or message; an
                                            // object with neither is ignored.
                                            if (decodeObj.has("data")) {
                                                try {
                                                    JSONObject dataJObj = decodeObj.getJSONObject("data");
                                                    boolean hasTurn = false;
                                                    if (dataJObj.has("stepHasTurnInfoManeuver")) {
                                                        hasTurn = dataJObj.getBoolean("stepHasTurnInfoManeuver");
                                                    }

                                                    // Turn maneuvers select the with-turn share
                                                    // provider; a missing or false flag selects the
                                                    // plain share provider.
                                                    String provider = hasTurn ? PlanTripUtil.PROVIDER_SHARE_WITH_TURN : PlanTripUtil.PROVIDER_SHARE;
                                                    JSONObject infoJObj = getAbstract(dataJObj);
                                                    // title is null, so the upload sends no orgid part.
                                                    uploadToServerForShare(shareFilePath, finalFileName, provider, null, infoJObj);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    JSONObject jobj = new JSONObject();
                                                    String msg = e.getMessage();
                                                    try {
                                                        // Unlike the network results, this error object
                                                        // carries no funType.
                                                        jobj.put("code", BrytonErrorCodeUtil.JSON_PARSE_ERROR);
                                                        jobj.put("message", msg);
                                                        getShareRouteFileLiveData.postValue(jobj);
                                                    } catch (JSONException jsonException) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            } else if (decodeObj.has("message")) {
                                                try {
                                                    // Decode failures reuse the decoder's message object
                                                    // and add the decode-failed code to it.
                                                    decodeObj.put("code", BrytonErrorCodeUtil.PLANTRIP_DECODE_FAILED);
                                                    getShareRouteFileLiveData.postValue(decodeObj);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                        });
                    } else {
                        try {
                            JSONObject jobj = new JSONObject();
                            // A failed disk write is reported with the save-failed code and
                            // funType "download".
                            jobj.put("code", BrytonErrorCodeUtil.PLANTRIP_SAVE_FILE_FAILED);
                            jobj.put("funType", "download");
                            jobj.put("message", "write fit to app storage failed");
                            getShareRouteFileLiveData.postValue(jobj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ResponseBody rb = response.errorBody();
                    String errorBody = "";
                    try {
                        errorBody = rb.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Error bodies from the share download are parsed as JSON and tagged with
                        // the HTTP status code and funType "download"; a body that is not JSON is
                        // only logged.
                        JSONObject resultObj = new JSONObject(errorBody);
                        resultObj.put("code", response.code());
                        resultObj.put("funType", "download");
                        getShareRouteFileLiveData.postValue(resultObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                JSONObject jobj = new JSONObject();
                try {
                    // Transport failures of the download carry the API_TIMEOUT code, mirroring the
                    // upload side.
                    jobj.put("code", BrytonErrorCodeUtil.API_TIMEOUT);
                    jobj.put("funType", "download");
                    jobj.put("message", t.getLocalizedMessage());
                    getShareRouteFileLiveData.postValue(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 新增【檔案ID歷史紀錄】的檔案id
     * @param type 檔案ID歷史紀錄的類型
     * @param orgId 原始檔案id
     */
    public void addNewFileIdHistory(int type, String orgId) {
        // Inserts on a new thread, stamped with the current epoch milliseconds, so the call
        // returns before the row is written and no result is reported back.
        new Thread(() -> {
            fileIdHistoryDao.insert(new FileIdHistoryEntity(type, orgId, new Date().getTime()));
        }).start();
    }


    /**
     * A null or empty subFolder places the file directly in the files directory; otherwise the
     * path is filesDir/<subFolder>/<fileName>.fit.
     */
    public String getPlanTripFitFilepath(String planTripId, String subFolder, String fileName) {
        // 判斷是否有 subfolder
        File appDir = App.getInstance().getFilesDir();
        String filePath = "";

        if (subFolder == null || subFolder.isEmpty()) {
            filePath = appDir + File.separator + fileName + ".fit";
        } else {
            filePath = appDir + File.separator + subFolder + File.separator + fileName + ".fit";

        }

        return filePath;
    }

    /**
     * Decodes the file at that path and, on success, starts thumbnail generation under fileName.
     * The decoded object is returned either way and may be empty after a failure.
     */
    public JSONObject decodePlanTripFitForDetail(String planTripId, String subFolder, String fileName) {

        // 判斷是否有 subfolder
        String filePath = getPlanTripFitFilepath(planTripId, subFolder, fileName);

        BrytonPlanTrip plantrip = new BrytonPlanTrip();
        plantrip.encodeFileSet(filePath);
        JSONObject retJObj = new JSONObject();
        try {
            if (!plantrip.decode(retJObj)) {
                Log.d(TAG, fileName + " decode error");
            } else {
                Log.d(TAG, fileName + " decode ok");
                fitDecodeOk(planTripId, retJObj, fileName);
            }

        } catch (Exception e) {
            Log.d(TAG, fileName + " decode Exception: " + e.getMessage());
        }

        return retJObj;

    }
}
