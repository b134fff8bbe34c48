/*
 * Runs the route list screen's data work: it holds the loaded routes, passes through LiveData
 * getters and calls from the plan-trip, account, third-party and route repositories, checks and
 * decodes FIT files under the app's files directory, and runs a queue of sync tasks. Callers
 * enqueue work with addTask. runPendingTask marks the first pending task that has a usable payload
 * as running and starts its repository call, and setTaskDone removes that running task and starts
 * the next one, so mTasks carries the queue state between these calls. startSyncTask empties the
 * queue, seeds TASK_DL_BRYTON_LIST and arms a Handler timer that later empties the queue again.
 * Queue size changes are published through mTasksStatusChanged.
 */
package com.lanbeza.active.vm.course;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Komoot;
import com.lanbeza.active.api.account.vo.Strava;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.course.entity.FileIdHistoryEntity;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.fit.BrytonActivity;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.BrytonRouteRepository;
import com.lanbeza.active.repo.course.BrytonRouteRepositoryHandler;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.Activity2PlanTripUtil;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.PlanTripUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.base.RouteDecodeState;
import com.lanbeza.active.vm.base.RouteGetImage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("Convert2Lambda")
public class CourseMyRoutesViewModel extends BaseViewModel {
    static final String TAG = "CourseMyRoutesViewModel";

    /**
     * One queued unit of sync work: a task ID from the TASK_ constants, a payload whose expected
     * type depends on that ID, and a status that starts pending and is moved to running by
     * runPendingTask.
     */
    private class interTaskInfo {
        public static final int TASK_STATUS_PENDING = 0;
        public static final int TASK_STATUS_RUNNING = 1;
        public static final int TASK_STATUS_DONE = 2;
        /**
         * Starts as TASK_UNKNOWN (0), which addTask and removeTask reject by their 0 < taskID
         * check, so a stored task always has a real ID.
         */
        private int mTaskID = TASK_UNKNOWN;
        private Object mTaskInfo = null;
        private int mStatus = TASK_STATUS_PENDING;

        public interTaskInfo(int taskID, Object info) {
            mTaskID = taskID;
            mTaskInfo = info;
            mStatus = TASK_STATUS_PENDING;
        }

        public int getTaskID() {
            return mTaskID;
        }

        public Object getTaskInfo() {
            return mTaskInfo;
        }

        public void setTaskID(int taskID) {
            mTaskID = taskID;
        }

        public void setTaskInfo(Object info) {
            mTaskInfo = info;
        }

        public boolean isPending() {
            return mStatus == TASK_STATUS_PENDING;
        }

        public boolean isRunning() {
            return mStatus == TASK_STATUS_RUNNING;
        }

        public boolean isDone() {
            return mStatus == TASK_STATUS_DONE;
        }

        public void setRunning() {
            mStatus = TASK_STATUS_RUNNING;
        }

        public void setDone() {
            mStatus = TASK_STATUS_DONE;
        }
    }

    /**
     * Task IDs are consecutive: TASK_DL_BRYTON_LIST is 1 and TASK_REMOVE_BRYTON_ROUTE is 10, so
     * TASK_MAX is 11. The range checks 0 < taskID < TASK_MAX accept exactly 1 to 10. A new ID must
     * be inserted before TASK_MAX or it is rejected.
     */
    public static final int TASK_UNKNOWN = 0;
    public static final int TASK_DL_BRYTON_LIST = TASK_UNKNOWN + 1;
    public static final int TASK_DL_RWGPS_LIST = TASK_DL_BRYTON_LIST + 1;
    public static final int TASK_DL_RWGPS_ROUTE = TASK_DL_RWGPS_LIST + 1;
    public static final int TASK_UPLOAD_FIT = TASK_DL_RWGPS_ROUTE + 1;
    public static final int TASK_DL_KOMOOT_LIST = TASK_UPLOAD_FIT + 1;
    public static final int TASK_DL_KOMOOT_ROUTE = TASK_DL_KOMOOT_LIST + 1;
    public static final int TASK_DL_STRAVA_LIST = TASK_DL_KOMOOT_ROUTE + 1;
    public static final int TASK_DL_STRAVA_ROUTE = TASK_DL_STRAVA_LIST + 1;
    public static final int TASK_DL_KOMOOT_ONLY_UNLOCK_LIST = TASK_DL_STRAVA_ROUTE + 1;
    public static final int TASK_REMOVE_BRYTON_ROUTE = TASK_DL_KOMOOT_ONLY_UNLOCK_LIST + 1;
    public static final int TASK_MAX = TASK_REMOVE_BRYTON_ROUTE + 1;

    @Inject
    LoginRepository loginRepository;
    @Inject
    PlanTripRepository planTripRepository;
    @Inject
    Connect3rdPartyRepository connect3rdPartyRepository;
    @Inject
    FileIdHistoryRepository fileIdHistoryRepository;
    @Inject
    BrytonRouteRepository brytonRouteRepository;

    @Inject
    ActivityRepository activityRepository;

    /**
     * Null until loadMockData or other code assigns it. setRouteDecodeState checks for null and
     * empty before it scans the list.
     */
    public ArrayList<Route> routes;

    /**
     * The Komoot and Strava accounts whose tokens are used by the matching list and route tasks.
     * They must be set before such a task runs or before a token refresh, because those paths
     * dereference them without a null check.
     */
    public Strava strava = null;
    public Komoot komoot = null;
    /**
     * Receives the queue size after every addTask, removeTask and runPendingTask. Because setValue
     * is used, those three methods must be called on the main thread.
     */
    public MutableLiveData<Integer> mTasksStatusChanged = new MutableLiveData<>();
    /**
     * Receives the file name of an upload task whose FIT save or server upload was refused, so
     * observers can handle that route another way.
     */
    public MutableLiveData<String> mTasksUploadBrytonBypass = new MutableLiveData<>();
    /**
     * Decode failures found by decodeActivityFit in this view model, kept apart from the
     * repository's own decode state stream.
     */
    private final MutableLiveData<RouteDecodeState> routeDecodeStateLiveDataByVm = new MutableLiveData<>();
    public MutableLiveData<JSONObject> brytonAltCountServerLiveData = new MutableLiveData<>();
    public boolean hasKomootLockUpdated = false;
    /**
     * These four flags are reset only by clearAllTasks(true). The two refreshed flags keep
     * refreshKomootToken and refreshStravaToken to one request each per sync cycle.
     */
    public boolean mIsRefreshing = false;
    public boolean mIsListUpdated = false;
    public boolean mIsKomootRefreshed = false;
    public boolean mIsStravaRefreshed = false;

    /**
     * The task queue, kept in insertion order. It may hold more than one task of the same ID,
     * because addTask never checks for duplicates.
     */
    private ArrayList<interTaskInfo> mTasks = new ArrayList<>();
    private final int MSG_TIMER_SYNC = 1;

    public JSONObject decodeActivityJsonObj;
    public JSONArray komootPlanTripAllList;

    /**
     * The single-argument Handler constructor binds to the looper of the thread that builds the
     * view model. The delayed MSG_TIMER_SYNC message empties the queue but keeps the refresh
     * flags, because it passes false.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_SYNC) {
                clearAllTasks(false);
                return true;
            }
            return false;
        }
    });

    public List<Route> komootLockRouteList = new ArrayList<>();

    @Inject
    public CourseMyRoutesViewModel() {
    }

    /**
     * Collects the tasks first and removes them in a second loop, because removing from mTasks
     * inside the for-each would throw ConcurrentModificationException. Running tasks stay so that
     * their later setTaskDone still finds them.
     */
    public void removeAllTasksExceptRunning() {
        ArrayList<interTaskInfo> mTaskToRemove = new ArrayList<>();
        for (interTaskInfo task : mTasks) {
            if (task == null) {
                continue;
            }
            if (!task.isRunning()) {
                mTaskToRemove.add(task);
            }
        }

        for (interTaskInfo task : mTaskToRemove) {
            mTasks.remove(task);
        }
    }

    /**
     * Also drops running tasks, so a setTaskDone that arrives later for them finds nothing to
     * remove. No size is published here.
     */
    public void clearAllTasks(boolean listUpdated) {
        mTasks.clear();

        // Only a full restart (true) resets the refresh and update flags. The timer passes false,
        // so token refreshes stay blocked until the next startSyncTask(true).
        if (listUpdated) {
            mIsRefreshing = false;
            mIsListUpdated = false;
            mIsKomootRefreshed = false;
            mIsStravaRefreshed = false;
        }
    }

    /**
     * Replaces routes with an empty list and returns this, so the call can be chained.
     */
    public CourseMyRoutesViewModel loadMockData() {
        routes = new ArrayList<>();
        return this;
    }

    public LiveData<AccountUserInfo> getUserInfoFromDb() {
        return loginRepository.loadUserInfoFromDb();
    }

    public MutableLiveData<Boolean> isUserInfoSuccessLiveData() {
        return loginRepository.isUserInfoSuccessLiveData();
    }

    public MutableLiveData<Boolean> getIsPlanTripUploadLiveData() {
        return planTripRepository.getIsPlanTripUploadLiveData();
    }

    public MutableLiveData<String> getRideWithGpsPlanTripListLiveData() {
        return connect3rdPartyRepository.getRideWithGpsPlanTripListLiveData();
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return planTripRepository.getLiveAccountErrorResponse();
    }

    public LiveData<List<FileIdHistoryEntity>> loadFileIdHistoryListByTypeLive(int type) {
        return fileIdHistoryRepository.loadFileIdHistoryListByTypeLive(type);
    }

    public MutableLiveData<Boolean> getPlanTripDeleteResultLive() {
        return planTripRepository.getPlanTripDeleteResultLive();
    }

    public void deletePlanTrip(Route route) {
        planTripRepository.deletePlanTrip(route);
    }

    public void deletePlanTripList(List<Route> planTripList) {
        planTripRepository.deletePlanTripList(planTripList);
    }

    public MutableLiveData<RouteDecodeState> getRouteDecodeStateLiveData() {
        return planTripRepository.getRouteDecodeStateLiveData();
    }

    public MutableLiveData<RouteDecodeState> getRouteDecodeStateLiveDataByVm() {
        return routeDecodeStateLiveDataByVm;
    }

    public MutableLiveData<RouteGetImage> getRouteImageSaveLiveData() {
        return planTripRepository.getGetRouteImageSaveLiveData();
    }

    public MutableLiveData<List<Route>> getRouteListResultLiveData() {
        return planTripRepository.getRouteListResultLiveData();
    }

    public MutableLiveData<Connect3rdPartyRepository.Token2ServerResult> getToken2ServerLiveDataLiveData() {
        return connect3rdPartyRepository.getToken2ServerLiveData();
    }


    /**
     * Builds filesDir/<userId>/plantrip/<fileName>.fit from the stored userId preference. For
     * userId "u1" and fileName "r7" it checks files/u1/plantrip/r7.fit.
     */
    public boolean isPlanTripFileExist(String fileName) {
        ProfileUtil profileUtil = ProfileUtil.getInstance();
        String userId = profileUtil.getPrefString("userId");
        String relativeFilePath = userId + "/plantrip" + File.separator + fileName + ".fit";
        String File3rdParty = App.getInstance().getFilesDir() + File.separator + relativeFilePath;
        File myFile = new File(File3rdParty);
        if (myFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Same lookup as isPlanTripFileExist but under the png folder with a .png extension, for
     * example files/u1/png/r7.png. decodePlantripFit uses it to skip routes whose image already
     * exists.
     */
    public boolean isPlanTripPngExist(String fileName) {
        ProfileUtil profileUtil = ProfileUtil.getInstance();
        String userId = profileUtil.getPrefString("userId");
        String relativeFilePath = userId + "/png" + File.separator + fileName + ".png";
        String File3rdParty = App.getInstance().getFilesDir() + File.separator + relativeFilePath;
        File myFile = new File(File3rdParty);
        if (myFile.exists()) {
            return true;
        }
        return false;
    }

    public void getPlanTripFile(String id, String userId) {
        planTripRepository.getPlanTripFile(id, userId);
    }

    public void getElevations(JSONObject brytonServices, JSONArray array, final BrytonRouteRepositoryHandler handler) {
        // Checks connectivity first, so without a network the handler's onFail runs at once on the
        // calling thread and the repository is never called.
        if (NetworkUtil.isNetworkConnect(App.getInstance())) {
            brytonRouteRepository.getElevations(brytonServices, array, handler);
        } else {
            // No network connection
            handler.onFail(3);
        }
    }

    public void getPlanTripList() {
    }

    /**
     * Only the route ID is read from the state. The first route with that ID has isFitDecodeOk
     * cleared, and the scan stops there. Every route in the list must have a non-null id, because
     * equals is called on it.
     */
    public void setRouteDecodeState(RouteDecodeState routeDecodeState) {
        if (routes != null && routes.size() > 0) {
            for (Route localRoute : routes) {
                if (localRoute.id.equals(routeDecodeState.getRouteId())) {
                    localRoute.isFitDecodeOk = false;
                    break;
                }
            }
        }
    }

    /**
     * Decodes filesDir/<tag>/<fileName>.fit into a fresh JSONObject. It returns that object and
     * also keeps it in decodeActivityJsonObj for activity2PlanTripEncodeToFit. On a failed result
     * or an exception the object is still returned and stored, possibly only partly filled, and a
     * failed RouteDecodeState for orgId is posted.
     */
    public JSONObject decodeActivityFit(String orgId, String tag, String fileName) {
        String dataDir = App.getInstance().getFilesDir() + File.separator + tag + File.separator + fileName + ".fit";

        BrytonActivity brytonActivity = new BrytonActivity();

        // The file path must be given to the decoder before decode is called.
        brytonActivity.encodeFileSet(dataDir);

        JSONObject decodeObj = new JSONObject();

        // The chosen device and the user's Strava account are passed to the decoder. strava stays
        // null when there is no stored user or no services, and decode receives that null.
        DeviceManagerEntity deviceManagerEntity = DeviceRepository.getInstance().loadDeviceIsChoice();
        AccountUserInfo userInfo = loginRepository.getUserInfoFromDb();
        Strava strava = null;
        if (userInfo != null && userInfo.getServices() != null) {
            strava = userInfo.getServices().getStrava();
        }

        try {
            BrytonActivity.DecodeResult result = brytonActivity.decode(activityRepository, decodeObj, fileName, tag, deviceManagerEntity, strava);
            if (result == BrytonActivity.DecodeResult.SUCCESS) {
                Log.d(TAG, fileName + " decode ok");
            } else {
                Log.d(TAG, fileName + " decode error");
                // postValue is used here, so this method may run off the main thread.
                routeDecodeStateLiveDataByVm.postValue(new RouteDecodeState(orgId, false));
            }
        } catch (Exception e) {
            Log.d(TAG, fileName + " decode Exception: "+e.getMessage());
            routeDecodeStateLiveDataByVm.postValue(new RouteDecodeState(orgId, false));
        }
        decodeActivityJsonObj = decodeObj;
        return decodeObj;
    }


    //Decode worked on vm
    public void decodePlantripFit(Route route) {
        // Runs at most once per Route object: isRunFitDecode is set before the call and never
        // cleared here. It is also skipped when a PNG for the route already exists. The repository
        // call does not return a result here.
        if (!isPlanTripPngExist(route.id) && route.isRunFitDecode == false) {
            route.isRunFitDecode = true;
            Log.d("TAG", "decodePlantripFit: " + route.id + ", 跑一次Decode fit");
            ProfileUtil profileUtil = ProfileUtil.getInstance();
            String userId = (String) profileUtil.get("userId");
            String relativePath = userId + File.separator + "plantrip";

            // The route ID serves both as the state ID and as the file name, read from
            // <userId>/plantrip. The last argument is false.
            planTripRepository.decodeActivityFit(route.id, relativePath, route.id, false);
        }
    }

    //Decode fit for count distance / altitude gain
    public JSONObject decodePlantripFitForCountDisAlt(Route route) {
        // Blocking counterpart of decodePlantripFit. It decodes <userId>/plantrip/<route.id>.fit
        // through decodeActivityFitSync and returns the repository's object unchanged, with no PNG
        // or once-only check.
        ProfileUtil profileUtil = ProfileUtil.getInstance();
        String userId = (String) profileUtil.get("userId");
        String relativePath = userId + File.separator + "plantrip";

        JSONObject decodeObj = planTripRepository.decodeActivityFitSync(route.id, relativePath, route.id);

        return decodeObj;
    }

    /**
     * Depends on an earlier decodeActivityFit: it converts the last decoded activity into a plan
     * trip and does nothing if none has been decoded yet.
     */
    public void activity2PlanTripEncodeToFit(String relativePath) {
        JSONObject decodeActvityObj = decodeActivityJsonObj;
        if (decodeActvityObj == null) {
            return;
        }

        // The plan-trip object feeds the FIT encoder, and the summary built from it feeds the
        // upload.
        JSONObject plantripObj = Activity2PlanTripUtil.activity2PlanTripObj(decodeActvityObj);

        JSONObject planTripInfoObj = Activity2PlanTripUtil.outputPlantripObj2InfoObj(plantripObj);

        // ".fit" is appended for both calls, so relativePath must be given without an extension.
        // Encoding comes before the upload, which reads the same path.
        planTripRepository.encodePlanTripToFit(plantripObj, relativePath + ".fit");
        planTripRepository.uploadToServer(relativePath + ".fit", planTripInfoObj, PlanTripUtil.PROVIDER_BRYTON_ACTIVITY_TO_PLAN_TRIP);
    }


    /**
     * Refuses only an empty name. runPendingTask passes name + ".fit", which is never empty, so
     * from there this always encodes and returns true.
     */
    private boolean saveAsFitFile(final String fileName, final JSONObject planTripGPSPoints) {
        if (!fileName.isEmpty()) {
            planTripRepository.encodePlanTripToFit(planTripGPSPoints, fileName);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false only for an empty path, which makes the upload task post the name to
     * mTasksUploadBrytonBypass. The upload itself is started by the repository, so true does not
     * mean that it succeeded.
     */
    private boolean uploadFitData(final String relativePath, final String provider, final String orgId, final JSONObject abstractObj) {
        if (!relativePath.isEmpty()) {
            planTripRepository.uploadToServer(relativePath, provider, orgId, abstractObj);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the upload summary from a plan-trip object. It returns null when gain, distance or
     * points is missing or not numeric, and runPendingTask then drops the upload task.
     */
    private JSONObject getAbstract(JSONObject planTripObj, Date organizedAt) {
        JSONObject retObj = null;

        try {
            JSONObject startPoint = new JSONObject();
            retObj = new JSONObject();
            // Format version of the summary.
            retObj.put("ver",               1);

            // updateAt is left out when the provider timestamp was missing or failed to parse, so
            // the summary keeps only the other keys.
            if (organizedAt != null) {
                retObj.put("updateAt",          organizedAt.getTime());
            }

            retObj.put("altGain",           planTripObj.getDouble("gain"));
            retObj.put("distance",          planTripObj.getDouble("distance"));

            // Start point is the first GPS point that has both coordinates
            JSONArray gpsPoints = planTripObj.getJSONArray("points");
            for (int index = 0; index < gpsPoints.length(); index++) {
                boolean isGPSPointLatOK = gpsPoints.getJSONObject(index).has("position_lat");
                boolean isGPSPointLogOK = gpsPoints.getJSONObject(index).has("position_long");

                if (isGPSPointLatOK && isGPSPointLogOK) {
                    double lat = gpsPoints.getJSONObject(index).getDouble("position_lat");
                    double log = gpsPoints.getJSONObject(index).getDouble("position_long");
                    startPoint.put("lat", lat);
                    startPoint.put("lng", log);
                    break;
                }
            }

            // With no point carrying both coordinates, or with an empty points array, startPoint
            // is an empty object rather than absent.
            retObj.put("startPoint",        startPoint);

        } catch (JSONException e) {
            e.printStackTrace();
            retObj = null;
        }

        return retObj;
    }

    /**
     * Only queues, never starts: runPendingTask or setTaskDone must follow for the task to run.
     * List tasks accept any payload, including null. Route download tasks need a JSONObject with a
     * non-empty "id", upload needs a JSONObject, and removal needs a Route. Anything else returns
     * false without queuing. The size is published even when nothing was added.
     */
    public boolean addTask(int taskID, Object info) {
        boolean ret = false;
        if ((0 < taskID) && (taskID < TASK_MAX)) {
            Log.d(TAG, "addTask: TaskID->" + taskID);
            switch (taskID) {
                case TASK_DL_BRYTON_LIST: {
                    ret = mTasks.add(new interTaskInfo(taskID, info));
                    break;
                }
                case TASK_DL_KOMOOT_LIST:
                case TASK_DL_KOMOOT_ONLY_UNLOCK_LIST: {
                    ret = mTasks.add(new interTaskInfo(taskID, info));
                    break;
                }
                // A payload without "id" throws inside getString, leaving planTripID null, so the
                // task is refused rather than queued with a missing key.
                case TASK_DL_KOMOOT_ROUTE: {
                    if (null != info) {
                        if (info instanceof JSONObject) {
                            JSONObject jO = (JSONObject)info;
                            String planTripID = null;
                            try {
                                planTripID = jO.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if ((null != planTripID) && !planTripID.isEmpty()) {
                                ret = mTasks.add(new interTaskInfo(taskID, info));
                            }
                        }
                    }
                    break;
                }
                case TASK_DL_STRAVA_LIST: {
                    ret = mTasks.add(new interTaskInfo(taskID, info));
                    break;
                }
                case TASK_DL_STRAVA_ROUTE: {
                    if (null != info) {
                        if (info instanceof JSONObject) {
                            JSONObject jO = (JSONObject)info;
                            String planTripID = null;
                            try {
                                planTripID = jO.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if ((null != planTripID) && !planTripID.isEmpty()) {
                                ret = mTasks.add(new interTaskInfo(taskID, info));
                            }
                        }
                    }
                    break;
                }
                case TASK_DL_RWGPS_LIST: {
                    ret = mTasks.add(new interTaskInfo(taskID, info));
                    break;
                }
                case TASK_DL_RWGPS_ROUTE: {
                    if (null != info) {
                        if (info instanceof JSONObject) {
                            JSONObject jO = (JSONObject) info;
                            String planTripID = null;
                            try {
                                planTripID = jO.getString("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if ((null != planTripID) && !planTripID.isEmpty()) {
                                ret = mTasks.add(new interTaskInfo(taskID, info));
                            }
                        }
                    }
                    break;
                }
                // Only the type is checked here. The required fields (gain, distance, points and
                // the tmp_ keys) are checked when runPendingTask builds the summary.
                case TASK_UPLOAD_FIT:
                {
                    if (null != info) {
                        if (info instanceof JSONObject) {
                            ret = mTasks.add(new interTaskInfo(taskID, info));
                        }
                    }
                    break;
                }
                // Only the type is checked here. An empty or null route id is caught later by
                // runPendingTask, which drops the task.
                case TASK_REMOVE_BRYTON_ROUTE:
                {
                    if (null != info) {
                        if (info instanceof Route) {
                            ret = mTasks.add(new interTaskInfo(taskID, info));
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // Published after the range check as well, so an out-of-range ID still triggers observers.
        mTasksStatusChanged.setValue(mTasks.size());
        return ret;
    }

    /**
     * Removes at most one task, the first match with that ID in whatever status. List tasks match
     * on ID alone. Route tasks also compare the payload's "id" with the queued task's "id". If
     * either side lacks a usable ID, the first task of that type is removed anyway. A non-matching
     * route task is skipped and the search goes on.
     */
    public void removeTask(int taskID, Object info) {
        boolean foundTask = false;

        if ((0 < taskID) && (taskID < TASK_MAX)) {
            // Removing inside this for-each is followed at once by the break at the end of the
            // loop body, so the iterator is never advanced after a change.
            for (interTaskInfo runningTask : mTasks) {
                if (runningTask.getTaskID() == taskID) {
                    switch (taskID) {
                        case TASK_DL_BRYTON_LIST:
                        case TASK_DL_KOMOOT_LIST:
                        case TASK_DL_KOMOOT_ONLY_UNLOCK_LIST:
                        case TASK_DL_STRAVA_LIST:
                        case TASK_DL_RWGPS_LIST: {
                            mTasks.remove(runningTask);
                            foundTask = true;
                            break;
                        }
                        case TASK_DL_KOMOOT_ROUTE:
                        case TASK_DL_RWGPS_ROUTE:
                        case TASK_DL_STRAVA_ROUTE: {
                            // The cast of the queued payload is safe because addTask only queues
                            // route tasks with a JSONObject payload.
                            if ((info != null) && (info instanceof JSONObject)) {
                                String planTripID = null;
                                String taskPlanTripID = null;
                                try {
                                    planTripID = ((JSONObject)info).getString("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    taskPlanTripID = ((JSONObject)runningTask.getTaskInfo()).getString("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Example: a payload with id "42" removes the queued task with id
                                // "42" and skips one with id "17". A payload without "id" removes
                                // the first route task of that type.
                                if ((null != planTripID) && !planTripID.isEmpty()
                                        && (null != taskPlanTripID) && !taskPlanTripID.isEmpty()) {
                                    if((null != planTripID) && planTripID.equals(taskPlanTripID)) {
                                        mTasks.remove(runningTask);
                                        foundTask = true;
                                    }
                                } else {
                                    mTasks.remove(runningTask);
                                    foundTask = true;
                                }
                            } else {
                                mTasks.remove(runningTask);
                                foundTask = true;
                            }
                            break;
                        }
                        default: {
                            mTasks.remove(runningTask);
                            foundTask = true;
                            break;
                        }
                    }
                }
                if (foundTask) {
                    break;
                }
            }
        }
        mTasksStatusChanged.setValue(mTasks.size());
    }

    /**
     * Ends only a task that is marked running with this ID, removing the first such task. A
     * pending task with the same ID is left alone. The next pending task is started whether or not
     * anything matched.
     */
    public void setTaskDone(int taskID, Object info) {
        boolean foundTask = false;
        Log.d(TAG, "setTaskDone: taskID->" + taskID);
        if ((0 < taskID) && (taskID < TASK_MAX)) {
            for (interTaskInfo runningTask : mTasks) {
                if (runningTask == null) {
                    continue;
                }

                // Tasks that are only pending are skipped, so a finish reported twice cannot
                // remove a queued task that has not started yet.
                if (runningTask.getTaskID() == taskID && runningTask.isRunning()) {
                    switch (taskID) {
                        case TASK_DL_BRYTON_LIST:
                        case TASK_DL_KOMOOT_LIST:
                        case TASK_DL_KOMOOT_ONLY_UNLOCK_LIST:
                        case TASK_DL_STRAVA_LIST:
                        case TASK_DL_RWGPS_LIST:
                        case TASK_DL_KOMOOT_ROUTE:
                        case TASK_DL_RWGPS_ROUTE:
                        case TASK_DL_STRAVA_ROUTE:
                        case TASK_UPLOAD_FIT:
                        case TASK_REMOVE_BRYTON_ROUTE:
                        {
                            mTasks.remove(runningTask);
                            foundTask = true;
                            break;
                        }
                        default: {
                            mTasks.remove(runningTask);
                            break;
                        }
                    }
                }

                if (foundTask) {
                    break;
                }
            }
        }

        // This is what moves the queue forward: each finished task starts the next one.
        runPendingTask();
    }

    /**
     * Returns the ID of the first running task in queue order, or 0 (TASK_UNKNOWN) when none is
     * running.
     */
    public int getRunningTaskID() {
        int taskID = 0;
        for (interTaskInfo task : mTasks) {
            if (task != null && task.isRunning()) {
                return task.getTaskID();
            }
        }
        return taskID;
    }

    /**
     * Starts the first pending task that has a usable payload, marks it running and stops. Tasks
     * with a bad payload are removed as they are met, and the scan goes on to the next one. It
     * does not look for a task that is already running, so a pending task is started even while
     * another is running.
     */
    private void runPendingTask() {
        boolean foundTask = false;

        // Iterates a copy, because invalid tasks are removed from mTasks during the loop.
        for (interTaskInfo pendingTask : new ArrayList<>(mTasks)) {
            if (pendingTask.isPending()) {
                Log.d(TAG, "runPendingTask: TaskID->" + pendingTask.getTaskID());

                switch (pendingTask.getTaskID()) {
                    case TASK_DL_BRYTON_LIST: {
                        foundTask = true;
                        planTripRepository.getPlanTripList();
                        break;
                    }
                    case TASK_DL_KOMOOT_LIST: {
                        foundTask = true;
                        // komoot must be non-null here. The only-unlock variant below differs only
                        // in passing true as the last argument.
                        connect3rdPartyRepository.getKomootPlanTripList(komoot.getAccessToken(), komoot.getID(), false);
                        break;
                    }
                    case TASK_DL_KOMOOT_ONLY_UNLOCK_LIST: {
                        foundTask = true;
                        connect3rdPartyRepository.getKomootPlanTripList(komoot.getAccessToken(), komoot.getID(), true);
                        break;
                    }
                    // The payload's "id", "name" and "changed_at" must all exist. If any is
                    // missing, getString or get throws, foundTask stays false and the task is
                    // dropped, so the loop tries the next pending task.
                    case TASK_DL_KOMOOT_ROUTE: {
                        if (pendingTask.getTaskInfo() != null) {
                            if (pendingTask.getTaskInfo() instanceof JSONObject) {
                                String userId = null;
                                String routeId = null;
                                Object changedAt = null;
                                try {
                                    JSONObject objInfo = ((JSONObject)pendingTask.getTaskInfo());
                                    userId = objInfo.getString("id");
                                    routeId = objInfo.getString("name");
                                    changedAt = objInfo.get("changed_at");
                                    foundTask = true;
                                    // foundTask is set only once the payload has been read without
                                    // an exception, so a task with a bad payload is never marked
                                    // running.
                                    connect3rdPartyRepository.getKomootPlanTrip(komoot.getAccessToken(), userId, routeId, changedAt);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mTasks.remove(pendingTask);
                                }
                            } else {
                                mTasks.remove(pendingTask);
                            }
                        } else {
                            mTasks.remove(pendingTask);
                        }
                        break;
                    }
                    case TASK_DL_STRAVA_LIST: {
                        foundTask = true;
                        connect3rdPartyRepository.getStravaPlanTripList(strava.getAccessToken(), String.valueOf(strava.getId()));
                        break;
                    }
                    // Needs "id", "name" and "updated_at" in the payload. The "id" string is
                    // passed as the route ID, and strava must be non-null.
                    case TASK_DL_STRAVA_ROUTE: {
                        if (pendingTask.getTaskInfo() != null) {
                            if (pendingTask.getTaskInfo() instanceof JSONObject) {
                                String userId = null;
                                String name = null;
                                String routeId = null;
                                Object updatedAt = null;
                                try {
                                    JSONObject objInfo = ((JSONObject)pendingTask.getTaskInfo());
                                    userId = objInfo.getString("id");
                                    name = objInfo.getString("name");
                                    routeId = String.valueOf(userId);
                                    updatedAt = objInfo.get("updated_at");
                                    foundTask = true;
                                    connect3rdPartyRepository.getStravaPlanTrip(strava.getAccessToken(), routeId, name,updatedAt);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mTasks.remove(pendingTask);
                                }
                            } else {
                                mTasks.remove(pendingTask);
                            }
                        } else {
                            mTasks.remove(pendingTask);
                        }
                        break;
                    }
                    case TASK_DL_RWGPS_LIST: {
                        foundTask = true;
                        connect3rdPartyRepository.getRideWithGpsPlanTripList();
                        break;
                    }
                    // "name" is read but not passed on, yet if it is missing getString throws and
                    // the task is dropped. Only "id" and "created_at" go to the repository.
                    case TASK_DL_RWGPS_ROUTE: {
                        if (pendingTask.getTaskInfo() != null) {
                            if (pendingTask.getTaskInfo() instanceof JSONObject) {
                                String userId = null;
                                String routeId = null;
                                Object changedAt = null;
                                try {
                                    JSONObject objInfo = ((JSONObject)pendingTask.getTaskInfo());
                                    userId = objInfo.getString("id");
                                    routeId = objInfo.getString("name");
                                    changedAt = objInfo.get("created_at");
                                    foundTask = true;
                                    connect3rdPartyRepository.getRideWithGpsPlanTrip(userId, changedAt);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mTasks.remove(pendingTask);
                                }
                            } else {
                                mTasks.remove(pendingTask);
                            }
                        } else {
                            mTasks.remove(pendingTask);
                        }
                        break;
                    }
                    // Takes the file name, provider and original ID out of the payload's tmp_
                    // keys. The provider picks which timestamp to parse, a summary is built, and
                    // the FIT save and upload run on a new thread. The task stays marked running
                    // until setTaskDone is called for TASK_UPLOAD_FIT.
                    case TASK_UPLOAD_FIT: {
                        if (pendingTask.getTaskInfo() != null) {
                            if (pendingTask.getTaskInfo() instanceof JSONObject) {
                                final JSONObject planTripInfoObj = ((JSONObject)pendingTask.getTaskInfo());
                                // A missing tmp_ key leaves the value empty. The key is removed
                                // from the payload so it is not encoded into the FIT file, which
                                // changes the JSONObject that was queued.
                                String tmpOrgID = "";
                                if (planTripInfoObj.has("tmp_orgid")) {
                                    try {
                                        tmpOrgID = planTripInfoObj.getString("tmp_orgid");
                                        planTripInfoObj.remove("tmp_orgid");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String tmpName = "";
                                if (planTripInfoObj.has("tmp_r_name")) {
                                    try {
                                        tmpName = planTripInfoObj.getString("tmp_r_name");
                                        planTripInfoObj.remove("tmp_r_name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String tmpProvider = "";
                                if (planTripInfoObj.has("tmp_r_provider")) {
                                    try {
                                        tmpProvider = planTripInfoObj.getString("tmp_r_provider");
                                        planTripInfoObj.remove("tmp_r_provider");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                                Date updatedAt = null;
                                try {
                                    // The provider is matched with contains, in order Strava,
                                    // Komoot, then RideWithGPS, each with its own field and
                                    // format. Komoot's changed_at needs milliseconds, for example
                                    // "2020-01-02T03:04:05.678". A value that does not fit leaves
                                    // updatedAt null.
                                    if (tmpProvider.contains(PlanTripUtil.strava)) {
                                        if (planTripInfoObj.has("updated_at")) {
                                            updatedAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(planTripInfoObj.getString("updated_at"));
                                        }
                                    } else {
                                        if (tmpProvider.contains(PlanTripUtil.komoot)) {
                                            if (planTripInfoObj.has("changed_at")) {
                                                updatedAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(planTripInfoObj.getString("changed_at"));
                                            }
                                        } else {
                                            if ((tmpProvider.contains(PlanTripUtil.rideWithGps))) {
                                                if (planTripInfoObj.has("created_at")) {
                                                    updatedAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(planTripInfoObj.getString("created_at"));
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                final JSONObject planTripGPSPoints = planTripInfoObj;
                                final String fileNameFinal = tmpName;
                                final String providerFinal = tmpProvider;
                                final String orgIDFinal = tmpOrgID;
                                // planTripGPSPoints is the same object as the payload, now without
                                // the tmp_ keys. The summary reads gain, distance and points from
                                // it.
                                final JSONObject jsonInfoFinal = getAbstract(planTripInfoObj, updatedAt);

                                if (null != jsonInfoFinal) {
                                    foundTask = true;
                                    // Encoding and upload run off the main thread, so the results
                                    // are reported with postValue.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            boolean isSaveOK = false;
                                            boolean isUploaded = false;
                                            // The file is saved as name + ".fit", but the upload
                                            // gets the bare name. With an empty tmp_r_name the
                                            // save of ".fit" goes ahead, the upload of "" is
                                            // refused, and "" is posted as the bypass name.
                                            isSaveOK = saveAsFitFile(fileNameFinal + ".fit", planTripGPSPoints);
                                            if (isSaveOK) {
                                                isUploaded = uploadFitData(fileNameFinal, providerFinal, orgIDFinal, jsonInfoFinal);

                                                if (!isUploaded) {
                                                    mTasksUploadBrytonBypass.postValue(fileNameFinal);
                                                }

                                            } else {
                                                mTasksUploadBrytonBypass.postValue(fileNameFinal);
                                            }
                                        }
                                    }).start();
                                } else {
                                    // A null summary, meaning gain, distance or points is missing,
                                    // drops the task before any thread starts.
                                    mTasks.remove(pendingTask);
                                }
                            } else {
                                mTasks.remove(pendingTask);
                            }
                        } else {
                            mTasks.remove(pendingTask);
                        }
                        break;
                    }
                    case TASK_REMOVE_BRYTON_ROUTE:
                    {
                        if (pendingTask.getTaskInfo() != null) {
                            if (pendingTask.getTaskInfo() instanceof Route) {
                                Route delRoute = (Route)pendingTask.getTaskInfo();
                                // A route with a null or empty id is dropped instead of being sent
                                // for deletion.
                                if ((null != delRoute) && (null != delRoute.id) && !delRoute.id.isEmpty()) {
                                    foundTask = true;
                                    planTripRepository.deletePlanTripFor3rdPartySync(delRoute);
                                } else {
                                    mTasks.remove(pendingTask);
                                }
                            } else {
                                mTasks.remove(pendingTask);
                            }
                        } else {
                            mTasks.remove(pendingTask);
                        }
                        break;
                    }
                    default: {
                        mTasks.remove(pendingTask);
                        break;
                    }
                }

                // The first started task ends the scan, so one call starts at most one task.
                if (foundTask) {
                    pendingTask.setRunning();
                    break;
                }
            }
        }

        // Published on every call, even when nothing was started, so this method must run on the
        // main thread.
        mTasksStatusChanged.setValue(mTasks.size());
    }

    /**
     * Order matters: the queue is emptied (and the flags reset when listUpdated is true), the list
     * download is queued and started, then any pending timer message is removed before a new one
     * is armed, so only one timer is ever pending.
     */
    public void startSyncTask(boolean listUpdated) {
        clearAllTasks(listUpdated);
        addTask(TASK_DL_BRYTON_LIST, null);
        runPendingTask();
        stopSyncTimer();
        startSyncTimer();
    }

    public void startSyncTimer() {
        // Integer arithmetic: 3600/60 = 60, 2 * 60 = 120, and 120 * 1000 = 120000 ms, so the queue
        // is emptied two minutes after a sync starts.
        mHandler.sendEmptyMessageDelayed(MSG_TIMER_SYNC, (2 * 3600/60) * 1000);
    }

    public void stopSyncTimer() {
        mHandler.removeMessages(MSG_TIMER_SYNC);
    }

    /**
     * Sends at most one refresh per cycle and returns true only when it sent one. komoot must be
     * non-null. The guard is reset only by clearAllTasks(true).
     */
    public boolean refreshKomootToken() {
        boolean ret = false;
        if (!mIsKomootRefreshed) {
            mIsKomootRefreshed = true;
            connect3rdPartyRepository.refreshKomootToken(komoot.getRefreshToken());
            ret = true;
        }
        return ret;
    }

    /**
     * Same once-per-cycle guard as refreshKomootToken, using strava's refresh token and
     * mIsStravaRefreshed.
     */
    public boolean refreshStravaToken() {
        boolean ret = false;
        if (!mIsStravaRefreshed) {
            mIsStravaRefreshed = true;
            connect3rdPartyRepository.refreshStravaToken(strava.getRefreshToken());
            ret = true;
        }
        return ret;
    }

    /**
     * Returns the view model's own field, not a repository stream, unlike most of the getters
     * here.
     */
    public MutableLiveData<JSONObject> getBrytonAltCountServerLiveData() {
        return brytonAltCountServerLiveData;
    }

    public void getUserInfo() {
        loginRepository.getUserInfo();
    }

    public MutableLiveData<String> getRideWithGpsRouteLiveData() {
        return connect3rdPartyRepository.getRideWithGpsRouteLiveData();
    }

    public MutableLiveData<String> getStravaPlanTripListLiveData() {
        return connect3rdPartyRepository.getStravaPlanTripListLiveData();
    }

    public MutableLiveData<String> getStravaRouteLiveData() {
        return connect3rdPartyRepository.getStravaRouteLiveData();
    }

    public MutableLiveData<String> getKomootPlanTripListLiveData() {
        return connect3rdPartyRepository.getKomootPlanTripListLiveData();
    }

    public MutableLiveData<String> getKomootPlanTripOnlyUnlockListLiveData() {
        return connect3rdPartyRepository.getKomootPlanTripOnlyUnlockListLiveData();
    }

    public MutableLiveData<String> getKomootRouteLiveData() {
        return connect3rdPartyRepository.getKomootRouteLiveData();
    }

    /**
     * Delete results for routes removed by TASK_REMOVE_BRYTON_ROUTE, which calls
     * deletePlanTripFor3rdPartySync.
     */
    public MutableLiveData<Boolean> getPlanTripDeleteFor3rdPartySyncLive() {
        return planTripRepository.getPlanTripDeleteFor3rdPartySyncLive();
    }
}
