/*
 * Manages a user's cloud activities: it syncs the activity list from the server into the local
 * database, downloads and decodes FIT files to build static route thumbnails, deletes and renames
 * activities, and uploads activity logs, reporting each outcome through LiveData fields that
 * screens observe. Thumbnail work runs as a chain: getActivityFile downloads the FIT file,
 * decodeActivityFit decodes it on a new thread, fitDecodeOk filters and thins the GPS samples, and
 * getStaticMap fetches and stores a PNG. Each exit point of that chain tallies a result in
 * countUploadFit2Server, removes the activity from App.gettingActivityFitSet and clears its
 * isGenImageIng flag. fitOnGoingCnt counts FIT jobs in flight under the instance lock, while
 * activityCounts collects (id, image path) pairs for a batch database update. List syncs are
 * serialized by a one-permit semaphore and made incremental by the activityListTimestamp
 * preference, where zero means a full first load.
 */
package com.lanbeza.active.repo.result;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.ApiResponse;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ErrorUtils;
import com.lanbeza.active.api.NetworkBoundResource;
import com.lanbeza.active.api.Resource;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Strava;
import com.lanbeza.active.api.result.ActivityCount;
import com.lanbeza.active.api.result.BrytonActivityApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SingleLiveEvent;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.account.dao.UserInfoDao;
import com.lanbeza.active.db.result.dao.BrytonActivityDao;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.fit.BrytonActivity;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.ActivityFileUtil;
import com.lanbeza.active.utils.FirebaseCustomUtil;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.vm.base.DayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Singleton;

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
 * Single injected instance that holds counters shared by network callbacks and worker threads, so
 * the counters touched from several threads change inside synchronized(this) blocks.
 */
@Singleton
public class ActivityRepository {

    final static String TAG = "ActivityRepository";

    /**
     * Receives the parsed error body of a non-successful getActivityListFromServer response, built
     * by ErrorUtils.getErrorVo.
     */
    private final MutableLiveData<AccountErrorVo> liveAccountErrorResponse;

    private final BrytonActivityApi brytonActivityApi;
    private final BrytonActivityDao brytonActivityDao;
    private final UserInfoDao userInfoDao;
    public int uploadFit2ServerTotalNum;
    /**
     * One permit, so only one getActivityListFromServer run holds it at a time. It is released on
     * each early return, on each error callback, or at the end of the database thread, so a second
     * call blocks in acquire until the earlier list has been written.
     */
    Semaphore semaphore;
    /**
     * Delete counters are reset together by deleteActivityList and deleteActivityFromInfoPage and
     * raised by countDeleteActivity; their sum compared with deleteActivityTotalNum tells when a
     * batch has finished.
     */
    private int deleteActivityOkCount;
    private int deleteActivityErrorCount;
    private int deleteActivityTimeoutCount;
    private int deleteActivityTotalNum;
    private int loadActivityListLimitNum = 50; //讀取activity list show出來的筆數

    /**
     * Number of FIT jobs in progress; raised by decodeActivityFitForService and getActivityFile,
     * lowered only through removeFitProcessCount, and read by getFitProcessCount.
     */
    private int fitOnGoingCnt = 0;

    /**
     * Many fields declared further down get their starting values here. Both DAOs come from the
     * AppDatabase singleton built with the application context, and the API comes from the
     * ApiService singleton.
     */
    @Inject
    public ActivityRepository() {
        uploadFit2ServerTotalNum = 0;
        upload2ServerOkCount = 0;
        upload2ServerErrorCount = 0;
        upload2ServerTimeoutCount = 0;
        activityCounts = new ArrayList<>();
        activityCountsNextLive = new MutableLiveData<>();
        deleteActivityOkCount = 0;
        activityDeleteResultLive = new SingleLiveEvent<>();
        activityDeleteResultText = new MutableLiveData<>();
        deleteActivityErrorCount = 0;
        deleteActivityTimeoutCount = 0;
        deleteActivityTotalNum = 0;
        liveAccountErrorResponse = new MutableLiveData<>();
        editActivityNameSuccessLive = new SingleLiveEvent<>();
        activityFitDownloadSuccessLive = new SingleLiveEvent<>();
        isLogUploadLiveData = new MutableLiveData<>();
        activityListCountLive = new SingleLiveEvent<>();
        semaphore = new Semaphore(1);
        brytonActivityApi = ApiService.getInstance().getBrytonActivityApi();
        brytonActivityDao = AppDatabase.getInstance(App.getInstance().getApplicationContext()).brytonActivityDao();
        userInfoDao = AppDatabase.getInstance(App.getInstance().getApplicationContext()).userInfoDao();
    }

    /**
     * Decodes a FIT file already on disk at filesDir/dirName/fileName.fit on the calling thread
     * and returns the outcome. fileName is given without the .fit extension, which is appended
     * here. Unlike decodeActivityFit it starts no thumbnail work and passes an extra true argument
     * to decode.
     */
    public BrytonActivity.DecodeResult decodeActivityFitForService(String dirName, String fileName) {
        // The counter stays raised for the length of the decode, so getFitProcessCount reports
        // this job as running.
        synchronized (this) {
            fitOnGoingCnt++;
        }
        File filesDir = App.getInstance().getFilesDir();
        String path = filesDir + File.separator + dirName + File.separator + fileName + ".fit";

        BrytonActivity brytonActivity = new BrytonActivity();
        brytonActivity.encodeFileSet(path);

        JSONObject resultObj = new JSONObject();

        // The chosen device and the user's Strava settings, if any, are handed to the decoder
        // together with the file.
        DeviceManagerEntity deviceManagerEntity = DeviceRepository.getInstance().loadDeviceIsChoice();

        // Strava stays null when no user is stored, or when the stored user has no services entry.
        AccountUserInfo accountUserInfo = getUserInfoFromDb();
        Strava strava = null;
        if (accountUserInfo != null) {
            if (accountUserInfo.getServices() != null) {
                strava = accountUserInfo.getServices().getStrava();
            }
        }

        // Stays UNKNOWN if decode throws, so callers get UNKNOWN instead of an exception.
        BrytonActivity.DecodeResult ret = BrytonActivity.DecodeResult.UNKNOWN;
        try {
            ret = brytonActivity.decode(this, resultObj, fileName, dirName, deviceManagerEntity, strava, true);
            if (ret == BrytonActivity.DecodeResult.SUCCESS) {
                Log.d(TAG, "" + fileName + " decode ok");
            } else {
                Log.d(TAG, "" + fileName + " decode error");
            }
        } catch (Exception e) {
            Log.d(TAG, "" + fileName + " decode Exception: " + e.getMessage());
        }


        // Runs after both the success branch and the failure branch, pairing with the increment at
        // the top of the method.
        removeFitProcessCount();
        return ret;
    }

    /**
     * Never lets the counter go below zero, so an extra call has no effect once the counter is 0.
     */
    private void removeFitProcessCount() {
        synchronized (this) {
            if (fitOnGoingCnt > 0) fitOnGoingCnt--;
        }
    }

    /**
     * Tallies of thumbnail chain outcomes, changed by countUploadFit2Server under the instance
     * lock.
     */
    private int upload2ServerOkCount = 0;
    private int upload2ServerErrorCount = 0;
    private int upload2ServerTimeoutCount = 0;

    /**
     * Called once at each end of the thumbnail chain. SUCCESS also covers a decoded file with no
     * drawable points, FAILURE covers decode, save and HTTP errors, and TIMEOUT covers every
     * Retrofit onFailure. It only logs the running totals.
     */
    final void countUploadFit2Server(NetworkUtil.ApiResultState state) {
        synchronized (this) {
            switch (state) {
                case SUCCESS:
                    upload2ServerOkCount++;
                    break;
                case FAILURE:
                    upload2ServerErrorCount++;
                    break;
                case TIMEOUT:
                    upload2ServerTimeoutCount++;
                    break;
            }

            String message = String.format("countUploadFit2Server: 上傳成功 %d筆，失敗 %d筆，Timeout %d筆",
                    upload2ServerOkCount, upload2ServerErrorCount, upload2ServerTimeoutCount);
            Log.d(TAG, message);
        }
    }

    /**
     * Zeroes the three tallies that countUploadFit2Server raises.
     */
    private void resetUpload2ServerCount() {
        upload2ServerOkCount = 0;
        upload2ServerErrorCount = 0;
        upload2ServerTimeoutCount = 0;
    }

    /**
     * Decodes a downloaded FIT file on a new thread, then either hands the decoded JSON to
     * fitDecodeOk or ends the chain for this activity. dayActivity may be null when the
     * two-argument getActivityFile started the chain.
     */
    final void decodeActivityFit(String activityId, String activityDirName, String activityFileName, DayActivity dayActivity) {
        new Thread(() -> {
            Log.d(TAG, "注意 Thread getActivityFile 取得fit 成功準備decode: " + activityFileName + ".fit");
            File filesDir = App.getInstance().getFilesDir();
            // Same layout that getActivityFile writes to, because the activityDirName it passes
            // already holds userId/fit.
            String path = filesDir + File.separator + activityDirName + File.separator + activityFileName + ".fit";

            BrytonActivity brytonActivity = new BrytonActivity();
            brytonActivity.encodeFileSet(path);

            JSONObject resultObj = new JSONObject();

            DeviceManagerEntity deviceManagerEntity = DeviceRepository.getInstance().loadDeviceIsChoice();
            AccountUserInfo accountUserInfo = getUserInfoFromDb();
            Strava strava = (accountUserInfo != null && accountUserInfo.getServices() != null)
                    ? accountUserInfo.getServices().getStrava() : null;

            try {
                // decode fills resultObj in place; fitDecodeOk later reads its "samples" array.
                BrytonActivity.DecodeResult ret = brytonActivity.decode(this, resultObj, activityFileName, activityDirName, deviceManagerEntity, strava);
                if (ret == BrytonActivity.DecodeResult.SUCCESS) {
                    Log.d(TAG, "" + activityFileName + " decode ok");
                    fitDecodeOk(activityId, resultObj, activityFileName, dayActivity);
                } else {
                    // Any result other than SUCCESS counts as FAILURE and ends the chain, clearing
                    // both the in-progress set entry and the thumbnail flag.
                    countUploadFit2Server(NetworkUtil.ApiResultState.FAILURE); //decode error
                    Log.d(TAG, "" + activityFileName + " decode error");
                    removeGettingActivityId(activityId);
                    Log.d(TAG, "將正在產生縮圖狀態清除: decodeActivityFit -> decode error");
                    removeActivityIsGenImageIng(dayActivity);
                }
            } catch (Exception e) {
                // An exception ends the chain the same way a failed decode does.
                countUploadFit2Server(NetworkUtil.ApiResultState.FAILURE); //decode error
                Log.d(TAG, "" + activityFileName + " decode Exception: " + e.getMessage());
                removeGettingActivityId(activityId);
                Log.d(TAG, "將正在產生縮圖狀態清除: decodeActivityFit -> Exception");
                removeActivityIsGenImageIng(dayActivity);
            }
        }).start();
    }

    /**
     * Takes an activity out of App.gettingActivityFitSet. The job counter drops only when the id
     * was in the set, so calling this twice for one id lowers the counter once.
     */
    final void removeGettingActivityId(String activityId) {
        if (App.gettingActivityFitSet.contains(activityId)) {
            removeFitProcessCount();

            App.gettingActivityFitSet.remove(activityId);
        }
    }

    /**
     * Clears the flag the list item uses to show that thumbnail work is running; a null
     * dayActivity is skipped.
     */
    final void removeActivityIsGenImageIng(DayActivity dayActivity) {
        if (dayActivity != null) {
            dayActivity.isGenImageIng = false;
        }
    }

    /**
     * Keeps only samples that have both position_lat and position_long with neither equal to -1,
     * then thins them to about 50 points and fetches a map on a new thread. Example: 3 samples,
     * one with lat -1, leave 2 points, which are under 50 and reach getStaticMap unchanged.
     */
    private void fitDecodeOk(String activityId, JSONObject obj, String activityFileName, DayActivity dayActivity) {
        Log.d(TAG, "" + activityFileName + " fitDecodeOk 注意");
        if (obj.has("samples")) {
            try {
                JSONArray samples = obj.getJSONArray("samples");
                JSONArray unLatlngSamples = new JSONArray();
                for (int i = 0; i < samples.length(); i++) {
                    JSONObject sample = samples.getJSONObject(i);
                    if (sample.has("position_lat") && sample.has("position_long")) {
                        double lat = sample.getDouble("position_lat");
                        double lng = sample.getDouble("position_long");
                        if (lat != -1 && lng != -1) {
                            unLatlngSamples.put(sample);
                        }
                    }
                }
                if (unLatlngSamples.length() > 0) {
                    // A path needs a start and an end, so a lone point is added twice: 1 point
                    // becomes 2 identical points.
                    if (unLatlngSamples.length() == 1) {
                        //單一點重複一次，讓路徑有起點與訖點
                        unLatlngSamples.put(unLatlngSamples.getJSONObject(0));
                    }
                    // With 100 points, perStep is 2, so indexes 0, 2, ..., 98 are kept plus the
                    // last index 99, giving 51 points.
                    JSONArray newSamples = shrinkSameple(unLatlngSamples, 50, activityFileName);
                    // getStaticMap runs on its own thread but still enqueues its HTTP call, so
                    // completion is reported from the Retrofit callback.
                    new Thread(() -> getStaticMap(activityId, newSamples, activityFileName, dayActivity)).start();
                } else {
                    Log.d(TAG, "" + activityFileName + " 沒點沒辦法畫");
                    // With no usable points, the activity gets an empty map image path, recorded
                    // both in activityCounts and in its database row, and counts as SUCCESS
                    // because decoding itself worked.
                    updateMapImageToDb(activityId, "");
                    countUploadFit2Server(NetworkUtil.ApiResultState.SUCCESS); //有解完，但是沒點沒辦法畫
                    removeGettingActivityId(activityId);
                    Log.d(TAG, "將正在產生縮圖狀態清除: fitDecodeOk -> 沒點沒辦法畫");
                    removeActivityIsGenImageIng(dayActivity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                removeGettingActivityId(activityId);
                Log.d(TAG, "將正在產生縮圖狀態清除: fitDecodeOk -> JSONException");
                removeActivityIsGenImageIng(dayActivity);
            }
        } else {
            // Decoded data without a "samples" key counts as SUCCESS and writes no map image.
            countUploadFit2Server(NetworkUtil.ApiResultState.SUCCESS);
            removeGettingActivityId(activityId);
            removeActivityIsGenImageIng(dayActivity);
        }
    }

    /**
     * Builds a path parameter of "lng,lat|" pairs, fills it into the static map URL template,
     * downloads the PNG, saves it under userId/png and ends the chain. Example: a point at lat
     * 25.5, lng 121.25 adds "121.250000,25.500000|".
     */
    private void getStaticMap(String activityId, JSONArray unLatlngSamples, String activityFileName, DayActivity activity) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        String latlng = "";
        try {
            for (int i = 0; i < unLatlngSamples.length(); i++) {
                JSONObject sample = unLatlngSamples.getJSONObject(i);
                double lat = sample.getDouble("position_lat");
                double lng = sample.getDouble("position_long");
                // Longitude comes first in each pair, and Locale.ENGLISH keeps a dot as the
                // decimal separator whatever the device locale.
                latlng += String.format(Locale.ENGLISH, "%.6f,%.6f", lng, lat);

                // A separator follows every pair, the last one included, so the string ends with
                // "|" whenever any point was read.
                latlng += "|";
            }
        } catch (Exception ex) {
            // keep the points read so far
        }

        Log.d(TAG, "注意 getStaticMap: 取得縮圖 > " + activityFileName);
        // The joined points replace %s, right after the "|" that the template itself holds.
        String staticMapUrl = String.format(com.lanbeza.active.api.ServerAddress.of("https://tiles.maps.example/styles/terrain/static/auto/420x110.png?stroke=blue&width=3&path=|%s"), latlng);
        // The last requested map URL is kept in the preferences under activityGetStaticMapTemp.
        ProfileUtil.getInstance().set("activityGetStaticMapTemp", staticMapUrl);
        // The generic download call is reused with null user id and token; the full URL alone
        // selects the image.
        Call<ResponseBody> call = brytonActivityApi.downloadFitWithDynamicUrl(null, null, staticMapUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    boolean writtenToDisk = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(), userId + "/png", activityFileName + ".png");
                    Log.d(TAG, activityFileName + ".png download was a success? " + writtenToDisk);
                    if (writtenToDisk) {

                        // The stored map image is the relative path userId/png/<name>.png, the
                        // same directory and name that were just given to writeResponseBodyToDisk.
                        String mapImage = userId + "/png" + File.separator + activityFileName + ".png";
                        updateMapImageToDb(activityId, mapImage);
                    }
                    // An HTTP success counts as SUCCESS even when writing the PNG failed; in that
                    // case no map image path is written.
                    countUploadFit2Server(NetworkUtil.ApiResultState.SUCCESS); //有解完，劃過點縮圖成功
                } else {
                    Log.d(TAG, "server contact failed");
                    countUploadFit2Server(NetworkUtil.ApiResultState.FAILURE); //有解完，劃過點縮圖失敗
                }
                // Runs for both branches, so the activity leaves the in-progress set whatever the
                // HTTP status was.
                removeGettingActivityId(activityId);
                Log.d(TAG, "將正在產生縮圖狀態清除: getStaticMap -> onResponse");
                removeActivityIsGenImageIng(activity);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");
                // Every onFailure counts as TIMEOUT, whatever the throwable is.
                countUploadFit2Server(NetworkUtil.ApiResultState.TIMEOUT); //劃過點縮圖失敗(timeout)
                removeGettingActivityId(activityId);
                Log.d(TAG, "將正在產生縮圖狀態清除: getStaticMap -> onFailure");
                removeActivityIsGenImageIng(activity);
            }
        });
    }

    /**
     * (id, image path) pairs gathered by updateMapImageToDb(String, String). The no-argument
     * updateMapImageToDb writes them all again in one batch, and nothing in this class removes
     * entries, so each later batch includes the earlier pairs.
     */
    private List<ActivityCount> activityCounts;
    /**
     * Gets true after each batch write; resetUploadData replaces it with a new instance.
     */
    private MutableLiveData<Boolean> activityCountsNextLive;
    private MutableLiveData<Boolean> activityDeleteResultLive;
    /**
     * Progress text of the form "ok / total" while a delete batch runs.
     */
    private MutableLiveData<String> activityDeleteResultText;
    private MutableLiveData<Boolean> editActivityNameSuccessLive;
    private SingleLiveEvent<Boolean> activityFitDownloadSuccessLive;
    private final MutableLiveData<Boolean> isLogUploadLiveData;
    /**
     * Outcome codes of the list sync: -1 on request failure, 2 or 1 after a first full load with
     * or without entries, 4 or 3 after an incremental load depending on whether the local table
     * then holds any row.
     */
    private SingleLiveEvent<Integer> activityListCountLive;

    /**
     * Builds an id-to-path map from activityCounts, where a repeated id keeps its last path. A new
     * thread then loads those rows, sets their map images, writes them back in one
     * insertActivityList call and posts true. The post happens even when the load returns null.
     */
    private void updateMapImageToDb() {
        Map<String, String> mapImageMap = new HashMap<>();
        List<String> activityIdList = new ArrayList<>();
        // The copy into local collections is made on the calling thread, so the worker thread
        // reads these copies and not activityCounts itself.
        for (ActivityCount activityCount : activityCounts) {
            activityIdList.add(activityCount.getActivityId());
            mapImageMap.put(activityCount.getActivityId(), activityCount.getFilePath());
        }

        Log.d(TAG, "updateMapImageToDb: 依次更新比數 -> " + activityCounts.size());
        new Thread(() -> {
            List<ActivityEntity> entityList = AppDatabase.getInstance(App.getInstance()).brytonActivityDao().loadActivityByIdList(activityIdList);
            if (entityList != null) {
                for (ActivityEntity activity : entityList) {
                    if (mapImageMap.containsKey(activity.get_id())) {
                        activity.setMapImage(mapImageMap.get(activity.get_id()));
                    }
                }

                AppDatabase.getInstance(App.getInstance()).brytonActivityDao().insertActivityList(entityList);
            }

            activityCountsNextLive.postValue(true);
        }).start();
    }

    /**
     * Records the pair for a later batch and also writes it to this one row right away on a new
     * thread. When the id is not in the database nothing is written, though the pair stays in
     * activityCounts.
     */
    private void updateMapImageToDb(String activityId, String filePath) {
        synchronized (this) {
            activityCounts.add(new ActivityCount(activityId, filePath));
        }
        Log.d(TAG, "updateMapImageToDb: 家道count中 -> " + activityId);
        Log.d(TAG, "updateMapImageToDb: 更新DB -> " + filePath);
        new Thread(() -> {
            ActivityEntity entity = AppDatabase.getInstance(App.getInstance()).brytonActivityDao().loadActivityById(activityId);
            if (entity != null) {
                entity.setMapImage(filePath);
                // The changed row is stored back through insert, the same call insertActivityToDb
                // uses for ids that already exist.
                AppDatabase.getInstance(App.getInstance()).brytonActivityDao().insert(entity);
            }
        }).start();
    }


    /**
     * Passes on the list item's id and start time together with the item itself, so its
     * isGenImageIng flag can be cleared when the chain ends.
     */
    public void getActivityFile(DayActivity activity) {
        getActivityFile(activity._id, activity.localStartTime, activity);
    }

    /**
     * No list item is given, so the chain has no flag to clear.
     */
    public void getActivityFile(String activityId, Long localStartTime) {
        getActivityFile(activityId, localStartTime, null);
    }

    /**
     * Starts the thumbnail chain: download the FIT file, save it as userId/fit/<formatted start
     * time>.fit, then run decodeActivityFit. Each failure exit counts its result, releases the id
     * and clears the flag, as the decode and map steps do.
     */
    public void getActivityFile(String activityId, Long localStartTime, DayActivity activity) {
        // Raised here but lowered only through removeGettingActivityId, which lowers it only when
        // activityId is in App.gettingActivityFitSet.
        synchronized (this) {
            fitOnGoingCnt++;
        }
        new Thread(() -> {
            String userId = ProfileUtil.getInstance().getPrefString("userId");
            String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
            Log.d(TAG, "注意 Thread getActivityFile 取得fit黨: " + ParserUtil.fileIdToFormatString(localStartTime) + ".fit");
            Call<ResponseBody> call = brytonActivityApi.getActivityFit(userId, loginToken, activityId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // The file name is derived from localStartTime by
                        // ParserUtil.fileIdToFormatString. The same string without ".fit" goes to
                        // decodeActivityFit, which appends the extension again to find the file.
                        boolean writtenToDisk = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(), userId + "/fit", ParserUtil.fileIdToFormatString(localStartTime) + ".fit");
                        Log.d(TAG, ParserUtil.fileIdToFormatString(localStartTime) + ".fit save success 注意? " + writtenToDisk);
                        if (writtenToDisk) {
                            decodeActivityFit(activityId, userId + File.separator + "fit", ParserUtil.fileIdToFormatString(localStartTime), activity);
                        } else {
                            // A failed write to disk counts as FAILURE and ends the chain.
                            countUploadFit2Server(NetworkUtil.ApiResultState.FAILURE);
                            removeGettingActivityId(activityId);
                            removeActivityIsGenImageIng(activity);
                        }
                    } else {
                        Log.d(TAG, "server contact failed");
                        countUploadFit2Server(NetworkUtil.ApiResultState.FAILURE); //FAILURE
                        removeGettingActivityId(activityId);
                        Log.d(TAG, "將正在產生縮圖狀態清除: getActivityFile -> onResponse error");
                        removeActivityIsGenImageIng(activity);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "error");
                    countUploadFit2Server(NetworkUtil.ApiResultState.TIMEOUT); //onFailure
                    removeGettingActivityId(activityId);
                    Log.d(TAG, "將正在產生縮圖狀態清除: getActivityFile -> onFailure");
                    removeActivityIsGenImageIng(activity);
                }
            });
        }).start();

    }

    /**
     * Downloads and saves the FIT file for the detail page only, in the same location
     * getActivityFile uses. It runs no decode and touches no counters or in-progress set; it posts
     * only true or false on activityFitDownloadSuccessLive.
     */
    public void getActivityFileByDetailPage(String activityId, Long localStartTime) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        Log.d(TAG, "getActivityFileByDetailPage 取得fit檔: " + ParserUtil.fileIdToFormatString(localStartTime) + ".fit");
        Call<ResponseBody> call = brytonActivityApi.getActivityFit(userId, loginToken, activityId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    boolean writtenToDisk = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(), userId + "/fit", ParserUtil.fileIdToFormatString(localStartTime) + ".fit");
                    Log.d(TAG, ParserUtil.fileIdToFormatString(localStartTime) + ".fit save success? " + writtenToDisk);
                    if (writtenToDisk) {
                        activityFitDownloadSuccessLive.postValue(true);
                    } else {
                        activityFitDownloadSuccessLive.postValue(false);
                    }

                } else {
                    Log.d(TAG, "server contact failed");
                    activityFitDownloadSuccessLive.postValue(false);

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");
                activityFitDownloadSuccessLive.postValue(false);

            }
        });

    }

    /**
     * Shows up to loadActivityListLimitNum rows from the database and also fetches from the
     * server, whose response is saved by saveCallResult. Unlike getActivityListFromServer, this
     * path neither takes the semaphore nor writes activityListTimestamp.
     */
    public LiveData<Resource<List<ActivityEntity>>> getActivityList() {
        return new NetworkBoundResource<List<ActivityEntity>, List<ActivityEntity>>() {
            private List<ActivityEntity> resultsDb;

            @Override
            protected void saveCallResult(@NonNull List<ActivityEntity> items) {
                Log.d(TAG, "saveCallResult getActivityList(server) 更新筆數: " + items.size());

                // Zero means no list sync has been recorded yet, so the whole response is treated
                // as the full list.
                int timeStamp = (int) ProfileUtil.getInstance().get("activityListTimestamp");
                if (timeStamp == 0) {

                    //先找出_deleted的資料
                    for (int i = items.size() - 1; i >= 0; i--) {
                        String name = items.get(i).getName();
                        if (name.equals("_deleted")) {
                            items.remove(i);
                        }
                    }

                    Log.d(TAG, "timeStamp為0, 過濾掉_deleted 後的筆數: " + items.size());

                    //全新上傳
                    new Thread(() -> {
                        Log.d(TAG, "timeStamp為0, 過濾掉_deleted 的筆數: 過濾完已刪除的資料，存入DB");
                        insertActivityListToDb(items);
                    }).start();
                } else {
                    Log.d(TAG, "timeStamp不為0, 第二次後: ");
                    // For an incremental result, entries named _deleted remove the matching local
                    // row, and every other entry is inserted or updated one by one through
                    // insertActivityToDb.
                    new Thread(() -> {
                        int deletedCount = 0;
                        //找出是刪除的
                        for (ActivityEntity entity : items) {
                            String name = entity.getName();
                            if (name.equals("_deleted")) {
                                deletedCount++;
                                loadActivityToDeleteToDb(entity.get_id());
                            } else {
                                insertActivityToDb(entity);
                            }
                        }
                        Log.d(TAG, "更新getActivityList(server), _deleted 的筆數: " + deletedCount + "，新增的筆數: " + (items.size() - deletedCount));
                    }).start();

                }
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ActivityEntity> data) {
                if (data == null || data.size() == 0) {
                    Log.d(TAG, "shouldFetch: db 沒有資料要從網路取得");
                } else {
                    Log.d(TAG, "shouldFetch: db 已經有資料了");
                }
                // Always true, so observers get database data first and then a network refresh,
                // whatever the database holds.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<ActivityEntity>> loadFromDb() {
                // The limit argument caps the row count at loadActivityListLimitNum.
                return brytonActivityDao.loadActivityListByLocalStartTime(loadActivityListLimitNum);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<List<ActivityEntity>>> createCall() {
                String userId = ProfileUtil.getInstance().getPrefString("userId");
                String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
                int timeStamp = (int) ProfileUtil.getInstance().get("activityListTimestamp");

                Log.d(TAG, "createCall: 從網路取得資料 timeStamp: " + timeStamp);
                // The stored timestamp and a fixed 10000 are passed as the query arguments, the
                // same values getActivityListFromServer sends.
                return brytonActivityApi.getActivityList(userId, loginToken, timeStamp, 10000);
            }

        }.asLiveData();
    }

    /**
     * Skips the request while App.nowSyncingFitUploadState is set, or when the stored timestamp is
     * within 5 of the current UTC time. Otherwise it fetches the list, writes it to the database
     * and posts a code on activityListCountLive. Example: stored 1000 and now 1004 differ by 4, so
     * the method returns at once.
     */
    public void getActivityListFromServer() {
        try {
            // Blocks the calling thread until a running sync releases the permit.
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            FirebaseCustomUtil.getInstance().setCustomLogMessage("getActivityListFromServer 取得Semaphore失敗");
        }
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        int timeStamp = (int) ProfileUtil.getInstance().get("activityListTimestamp");

        Log.d(TAG, "getActivityListFromServer: 從網路取得資料 timeStamp: " + timeStamp);

        // Read before the request is sent, so the saved timestamp marks when the request started,
        // not when it returned.
        int currentDate = TimeUtilByLee.getCurrentUtcTime();
        if (App.getInstance().nowSyncingFitUploadState || (currentDate - timeStamp) <= 5) {
            semaphore.release();
            return;
        }

        Log.d(TAG, "取得server 活動清單 [開始]: getActivityListFromServer: " + new Date());
        Call<List<ActivityEntity>> call = brytonActivityApi.getActivityListFromServer(userId, loginToken, timeStamp, 10000);
        call.enqueue(new Callback<List<ActivityEntity>>() {
            @Override
            public void onResponse(Call<List<ActivityEntity>> call, Response<List<ActivityEntity>> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, " 從機器同步Fit 到app 完成: 呼叫server 取得活動清單成功");
                    List<ActivityEntity> activityEntityList = response.body();
                    Log.d(TAG, "getActivityListFromServer: 取得筆數: " + activityEntityList.size());
                    Log.d(TAG, "取得server 活動清單 [從server拿到結果] onResponse: " + new Date());
                    // prepareActivityListToDb reads the old timestamp synchronously before the
                    // next line stores the new one, so a first sync still sees 0 and takes the
                    // full-load branch. The permit is freed later by the database thread that
                    // prepareActivityListToDb starts.
                    prepareActivityListToDb(activityEntityList);
                    ProfileUtil.getInstance().set("activityListTimestamp", currentDate);
                } else {
                    // On a non-success status the timestamp is left unchanged, so the next call
                    // sends the same value again.
                    liveAccountErrorResponse.postValue(ErrorUtils.getErrorVo(response));
                    Log.d(TAG, "getActivityListFromServer response.code(): " + response.code());
                    semaphore.release();
                    activityListCountLive.postValue(-1);
                }
            }

            @Override
            public void onFailure(Call<List<ActivityEntity>> call, Throwable t) {
                Log.e(TAG, "getActivityListFromServer onFailure: ", t);
                semaphore.release();
                activityListCountLive.postValue(-1);
            }
        });
    }


    /**
     * Writes a server list to the database on a new thread, then posts a code and frees the permit
     * taken by getActivityListFromServer. With timestamp 0 the _deleted entries are dropped and
     * the rest are bulk-inserted; otherwise each entry deletes or upserts its own row.
     */
    private void prepareActivityListToDb(List<ActivityEntity> items) {
        Log.d(TAG, " 從機器同步Fit 到app 完成: 塞資料到DB 比數: " + items.size());
        Log.d(TAG, "prepareActivityListToDb getActivityList(server) 更新筆數: " + items.size());

        int timeStamp = (int) ProfileUtil.getInstance().get("activityListTimestamp");

        if (timeStamp == 0) {

            //先找出_deleted的資料
            for (int i = items.size() - 1; i >= 0; i--) {
                String name = items.get(i).getName();
                if (name.equals("_deleted")) {
                    items.remove(i);
                }
            }
            Log.d(TAG, "取得活動紀錄 timeStamp為0, 過濾掉_deleted 後的筆數: " + items.size());

            //全新上傳
            new Thread(() -> {
                Log.d(TAG, "timeStamp為0, 過濾掉_deleted 的筆數: 過濾完已刪除的資料，存入DB");
                Log.d(TAG, "取得server 活動清單 [timeStamp為0, 過濾掉_deleted 的筆數] 準備存入DB，筆數: " + items.size());
                // The code is posted before the insert runs: 2 when the filtered list has entries,
                // 1 when it is empty.
                if (items.size()>0)
                    activityListCountLive.postValue(2);
                else
                    activityListCountLive.postValue(1);
                insertActivityListToDb(items);
                // The permit is released only after the insert, so the next sync cannot start in
                // between.
                semaphore.release();
            }).start();
        } else {
            Log.d(TAG, "timeStamp不為0, 第二次後: ");
            new Thread(() -> {
                int deletedCount = 0;
                //找出是刪除的
                for (ActivityEntity entity : items) {
                    String name = entity.getName();
                    if (name.equals("_deleted")) {
                        deletedCount++;
                        loadActivityToDeleteToDb(entity.get_id());
                    } else {
                        insertActivityToDb(entity);
                    }
                }
                // Counts every local row after the loop, so codes 4 and 3 describe the whole local
                // table, not just this response.
                int actListCount = brytonActivityDao.loadActivityListCount();
                Log.d(TAG, "取得活動紀錄 prepareActivityListToDb actListCount: " + actListCount);

                Log.d(TAG, "取得server 活動清單 [timeStamp不為0, 第二次後] 準備存入DB，筆數: " + actListCount);
                if (actListCount > 0)
                    activityListCountLive.postValue(4);
                else
                    activityListCountLive.postValue(3);
                semaphore.release();
                Log.d(TAG, "取得活動紀錄 更新getActivityList(server), _deleted 的筆數: " + deletedCount + "，新增的筆數: " + (items.size() - deletedCount));
            }).start();

        }
    }

    /**
     * One bulk call for the whole list, made on whatever thread calls this method.
     */
    private void insertActivityListToDb(List<ActivityEntity> items) {
        Log.d(TAG, "insertActivityListToDb: 將activity list ");
        AppDatabase.getInstance(App.getInstance()).brytonActivityDao().insertActivityList(items);
    }

    /**
     * Database-only read capped at limitNumber rows, with no network call.
     */
    public LiveData<List<ActivityEntity>> getActivityListFromDb(int limitNumber) {
        return brytonActivityDao.loadActivityListByLocalStartTime(limitNumber);
    }


    public LiveData<List<ActivityEntity>> getActivityListStartAndEndTimeFromDb(int startTime, int endTime) {
        return brytonActivityDao.loadActivityListBetweenStartAndEndTime(startTime, endTime);
    }

    /**
     * Upsert by id. A new id is inserted, and an existing row is rewritten only when getUploadedAt
     * differs, so unchanged rows are not written again.
     */
    private void insertActivityToDb(ActivityEntity entity) {
        Log.d(TAG, "insertActivityToDb: 新增一筆activity");
        ActivityEntity dbEntity = AppDatabase.getInstance(App.getInstance()).brytonActivityDao().loadActivityById(entity.get_id());
        if (dbEntity != null) {
            if (dbEntity.getUploadedAt() != entity.getUploadedAt()) {
                Log.d(TAG, "insertActivityToDb: 新增一筆activity -> 如果UploadedAt 不一制才更新");
                AppDatabase.getInstance(App.getInstance()).brytonActivityDao().insert(entity);
            } else {
                Log.d(TAG, "insertActivityToDb: 新增一筆activity -> 如果UploadedAt 一樣則不更新");
            }

        } else {
            Log.d(TAG, "insertActivityToDb: 新增一筆activity -> DB沒有此筆ID，代表是全新上傳的");
            AppDatabase.getInstance(App.getInstance()).brytonActivityDao().insert(entity);
        }
    }

    /**
     * Removes the local row for an id the server marked _deleted; an id that is not stored locally
     * is ignored.
     */
    private void loadActivityToDeleteToDb(String activityId) {
        Log.d(TAG, "loadActivityToDeleteToDb: 根據ID刪除activity");
        ActivityEntity dbEntity = AppDatabase.getInstance(App.getInstance()).brytonActivityDao().loadActivityById(activityId);
        if (dbEntity != null) {
            AppDatabase.getInstance(App.getInstance()).brytonActivityDao().delete(dbEntity);
        }
    }

    /**
     * Sends one delete request and reports its outcome to countDeleteActivity. dateStr only labels
     * log lines; for the default name "new activity" it becomes "bike" followed by characters 2 to
     * 9 of the formatted start time.
     */
    private void deleteActivity(DayActivity activity) {
        String activityId = activity._id;
        Long localStartTime = activity.localStartTime;
        String activityName = activity.name;

        String dateStr = activityName;
        if (activityName.equals("new activity")) {
            dateStr = "bike" + ParserUtil.fileIdToFormatString(localStartTime).substring(2, 10);
            Log.d(TAG, "deleteActivity dateStr: " + dateStr + ", localStartTime = " + localStartTime);
        }


        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        String finalDateStr = dateStr;
        Call<ResponseBody> call = brytonActivityApi.deleteActivity(userId, loginToken, activityId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String resultBody = NetworkUtil.parseResponseBody(response);
                    Log.d(TAG, "delete " + finalDateStr + " success");
                    countDeleteActivity(NetworkUtil.ApiResultState.SUCCESS);
                } else {
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String message = "deleteActivity -> " + finalDateStr + " error: " + errorBody;
                    Log.d(TAG, message);
                    countDeleteActivity(NetworkUtil.ApiResultState.FAILURE); //FAILURE
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = "deleteActivity -> " + finalDateStr + " onFailure : " + t.getMessage();
                Log.d(TAG, message);
                countDeleteActivity(NetworkUtil.ApiResultState.TIMEOUT); //onFailure
            }
        });

    }

    /**
     * Starts a batch by resetting the counters and setting the total under the lock before any
     * request is sent, so every callback counts toward this batch. An empty list sets the total to
     * 0 and sends nothing, so no result is posted.
     */
    public void deleteActivityList(List<DayActivity> currentDeleteList) {
        synchronized (this) {
            deleteActivityOkCount = 0;
            deleteActivityErrorCount = 0;
            deleteActivityTimeoutCount = 0;
            deleteActivityTotalNum = currentDeleteList.size();
        }
        for (DayActivity activity : currentDeleteList) {
            deleteActivity(activity);
        }
    }

    /**
     * Behaves as a batch of exactly one activity.
     */
    public void deleteActivityFromInfoPage(DayActivity activity) {
        synchronized (this) {
            deleteActivityOkCount = 0;
            deleteActivityErrorCount = 0;
            deleteActivityTimeoutCount = 0;
            deleteActivityTotalNum = 1;
        }
        deleteActivity(activity);
    }


    /**
     * Each callback adds one result and posts progress as "ok / total". True is posted once ok,
     * error and timeout add up to the total, even when some deletes failed. Example: 3 deletes
     * ending timeout, OK, OK post "0 / 3", "1 / 3", "2 / 3", then true.
     */
    private void countDeleteActivity(NetworkUtil.ApiResultState state) {
        synchronized (this) {
            switch (state) {
                case SUCCESS:
                    deleteActivityOkCount++;
                    break;
                case FAILURE:
                    deleteActivityErrorCount++;
                    break;
                case TIMEOUT:
                    deleteActivityTimeoutCount++;
                    break;
            }

            String message = String.format("countDeleteActivity: 刪除成功 %d筆，失敗 %d筆，Timeout %d筆",
                    deleteActivityOkCount, deleteActivityErrorCount, deleteActivityTimeoutCount);
            Log.d(TAG, message);

            String hint = String.format("%d / %d", deleteActivityOkCount, deleteActivityTotalNum);
            activityDeleteResultText.postValue(hint);

            if ((deleteActivityOkCount + deleteActivityErrorCount + deleteActivityTimeoutCount) == deleteActivityTotalNum) {
                Log.d(TAG, message + "，需要刪除的總筆數" + deleteActivityTotalNum + "筆");
                activityDeleteResultLive.postValue(true);
            } else {
                // False is posted for an unfinished count only when the batch size is 1.
                if (deleteActivityTotalNum == 1) {
                    activityDeleteResultLive.postValue(false);
                }
            }


        }
    }

    /**
     * Sends the name already set on the activity object as the new name and reports true or false
     * on editActivityNameSuccessLive. No local row is changed here.
     */
    public void editActivityName(DayActivity activity) {
        String activityId = activity._id;
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        String newActivityName = activity.name;
        Call<ResponseBody> call = brytonActivityApi.editActivityName(userId, loginToken, activityId, newActivityName);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String resultBody = NetworkUtil.parseResponseBody(response);
                    Log.d(TAG, "editActivityName " + activityId + " success: " + resultBody);

                    editActivityNameSuccessLive.postValue(true);
                } else {
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    Log.d(TAG, "editActivityName -> " + activityId + " error: " + errorBody);
                    editActivityNameSuccessLive.postValue(false);

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "editActivityName -> " + activityId + " onFailure : " + t.getMessage());
                editActivityNameSuccessLive.postValue(false);

            }
        });


    }

    public MutableLiveData<Boolean> getActivityCountsNextLive() {
        return activityCountsNextLive;
    }

    public MutableLiveData<Boolean> getActivityDeleteResultLive() {
        return activityDeleteResultLive;
    }

    public MutableLiveData<String> getActivityDeleteResultText() {
        return activityDeleteResultText;
    }

    public MutableLiveData<Boolean> getEditActivityNameSuccessLive() {
        return editActivityNameSuccessLive;
    }

    public SingleLiveEvent<Boolean> getActivityFitDownloadSuccessLive() {
        return activityFitDownloadSuccessLive;
    }

    /**
     * New LiveData instances replace the old ones, so observers must fetch them again through the
     * getters after a reset; the rename and delete results, which screens keep observing, stay
     * (one-shot events, so a screen opened later does not receive the last one). Among the
     * counters, only deleteActivityOkCount is reset.
     */
    public void resetUploadData() {
        deleteActivityOkCount = 0;
        activityCountsNextLive = new MutableLiveData<>();
        activityFitDownloadSuccessLive = new SingleLiveEvent<>();
        activityDeleteResultText = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getIsLogUploadLiveData() {
        return isLogUploadLiveData;
    }

    /**
     * Uploads filesDir/logDirName/<activityId>.fit as the multipart part "track", together with an
     * optional "name" part and an optional "info" part carrying jsonData as text. The outcome is
     * posted on isLogUploadLiveData.
     */
    public void uploadActivityLogToServer(String activityId, String logDirName, String logFileName, JSONObject jsonData) {

        String loginUserId = ProfileUtil.getInstance().getPrefString("userId");

        RequestBody requestTrack;
        MultipartBody.Part trackPart;
        File file;
        // The file is named after activityId; logFileName is sent only as the name field.
        file = new File(App.getInstance().getFilesDir() + File.separator
                + logDirName + File.separator + activityId + ".fit");
        requestTrack = RequestBody.create(MediaType.parse("*/*"), file);
        trackPart = MultipartBody.Part.createFormData("track", file.getName(), requestTrack);

        Map<String, RequestBody> mapBody = new HashMap<>();

        // The name part is left out when logFileName is null or empty.
        if (logFileName != null && !logFileName.isEmpty()) {
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), logFileName);
            mapBody.put("name", name);
        }
        if (jsonData != null) {
            RequestBody json = RequestBody.create(MediaType.parse("text/plain"), jsonData.toString());
            mapBody.put("info", json);
        }

        Call<ResponseBody> call2 = brytonActivityApi.uploadActivityLogToServer(loginUserId, trackPart, mapBody);
        call2.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String resultBody = NetworkUtil.parseResponseBody(response);
                    // When the response is successful but its body is null, nothing is posted.
                    if (response.body() != null) {
                        //server已經回來
                        try {
                            JSONObject resultObj = new JSONObject(resultBody);
                            // A success body without "fileid" throws here, so false is posted to
                            // isLogUploadLiveData.
                            resultObj.getString("fileid");

                            isLogUploadLiveData.postValue(true);
                            Log.d(TAG, "uploadActivityLogToServer onResponse: resultObj -> " + resultObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isLogUploadLiveData.postValue(false);
                        }
                    }
                } else {
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String message = "uploadActivityLogToServer ->upload " + activityId + " to server error: " + errorBody;
                    isLogUploadLiveData.postValue(false);
                    Log.d(TAG, message);

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = "uploadActivityLogToServer -> " + activityId + " onFailure : " + t.getMessage();
                Log.d(TAG, message);
                isLogUploadLiveData.postValue(false);
            }
        });

    }

    /*
     將樣本縮減到大約 wantSize 筆，每隔 size / wantSize 筆取一筆，並保留最後一筆
    * */
    public JSONArray shrinkSameple(JSONArray sample, int wantSize, String fileName) {
        Log.d(TAG, "" + fileName + " shrinkSameple size: " + sample.length() + ", 要縮成幾筆: " + wantSize);
        int size = sample.length();
        // perStep is computed before the size check but used only after it, when size > wantSize
        // makes it at least 1. Example: 99 samples with wantSize 50 give perStep 1, so all 99 are
        // kept; the result can reach nearly twice wantSize.
        int perStep = size / wantSize;
        // An array at or under wantSize comes back as the same object, not a copy.
        if (size <= wantSize) return sample;

        JSONArray newSample = new JSONArray();
        for (int i = 0; i < size; i++) {
            try {
                if (i % perStep == 0) {
                    newSample.put(sample.getJSONObject(i));
                } else if (i == (size - 1)) { //最後一筆塞進去
                    newSample.put(sample.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A read error stops the loop and returns the points collected so far.
                break;
            }
        }

        return newSample;
    }

    public SingleLiveEvent<Integer> getActivityListCountLive() {
        return activityListCountLive;
    }

    /**
     * Reads the stored userId and queries the user table on the calling thread; the decode paths
     * treat a null result as having no Strava settings.
     */
    public AccountUserInfo getUserInfoFromDb() {
        String io = (String) ProfileUtil.getInstance().get("userId");
        return userInfoDao.loadAccountUserInfoByUserId(io);
    }
    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return liveAccountErrorResponse;
    }

    /**
     * Clears the activity table through the DAO on the calling thread.
     */
    public void deleteActivityAllData() {
        brytonActivityDao.deleteAll();
    }

    /**
     * Reports how many FIT jobs have started and not yet been counted down through
     * removeFitProcessCount.
     */
    public int getFitProcessCount() {
        return fitOnGoingCnt;
    }
}
