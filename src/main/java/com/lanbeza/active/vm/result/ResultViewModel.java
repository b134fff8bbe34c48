/*
 * Turns stored ActivityEntity records into DayActivity display rows and asks ActivityRepository to
 * fetch FIT files, either all at once, in pages of ten, or one per visible row. Callers fill the
 * public activityEntityList first; getActivityFile, getActivityFileByPage,
 * getActivityFileByPageRun, getListByWeek and getTop100Data all read that shared list. A
 * time-range query runs through searchRepo(), which posts a JSON object to queryStartAndEndTsObj.
 * A switchMap turns that object into a database query whose results appear on getListLiveData().
 * Paged downloading needs getActivityFileByPage() to be called once to reset the counters,
 * followed by further getActivityFileByPageRun() calls for the later pages.
 */
package com.lanbeza.active.vm.result;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanbeza.active.api.Resource;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.base.SingleLiveEvent;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.repo.course.LiveTrackRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.DayActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultViewModel extends BaseViewModel {
    static final String TAG = "ResultViewModel";
    /**
     * Compared against the ratio of allocated heap to maximum heap in getActivityFileByView; at or
     * above this ratio, new FIT downloads are skipped.
     */
    static final double MIN_FREE_MEMORY = 0.75;
    private static final String DEFAULT_ACTIVITY_NAME = "new activity";
    private LiveData<Resource<List<ActivityEntity>>> liveResultList = new LiveData<Resource<List<ActivityEntity>>>() {
    };
    @Inject
    LiveTrackRepository liveTrackRepository;
    @Inject
    NotificationRepository notificationRepository;
    @Inject
    ActivityRepository activityRepository;
    /**
     * Shared input for the download and list-building methods below, which iterate over it in
     * place; it must be set before they are called.
     */
    public List<ActivityEntity> activityEntityList = new ArrayList<>();
    public List<DayActivity> weekDaysActivityList;
    public String defaultNoResultTxt = i18N.get("M_Loading");
    private LiveData<Integer> notificationUnReadCountLive;
    /**
     * Trigger for listLiveData: every new value posted here replaces the database query that
     * listLiveData follows.
     */
    private final MutableLiveData<JSONObject> queryStartAndEndTsObj = new MutableLiveData<>();

    /**
     * switchMap drops the previous query's LiveData each time a new range arrives, so observers
     * only see rows for the latest searchRepo() call.
     */
    private final LiveData<List<ActivityEntity>> listLiveData = Transformations.switchMap(queryStartAndEndTsObj, new Function<JSONObject, LiveData<List<ActivityEntity>>>() {
        @Override
        public LiveData<List<ActivityEntity>> apply(JSONObject input) {
            // If either key is missing, the JSONException is printed and the range bound stays at
            // 0.
            int queryStartTs = 0;
            int queryEndTs = 0;
            try {
                queryStartTs = input.getInt("startTimestamp");
                queryEndTs = input.getInt("endTimestamp");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return activityRepository.getActivityListStartAndEndTimeFromDb(queryStartTs, queryEndTs);
        }
    }::apply);
    /**
     * Paging state for getActivityFileByPage / getActivityFileByPageRun: the number of pages, the
     * size of the last page, and the current start index and offset into activityEntityList.
     */
    private int getActivityRunCount = 0;
    private int getActivityLastCount = 0;
    private int getActivityRunIndex = 0;
    private int default_page_num = 10;
    private int getActivityRunOffset = 0;

    @Inject
    public ResultViewModel() {
    }

    /**
     * 預設名稱的活動改顯示為 bike + 開始時間
     */
    private String displayActivityName(ActivityEntity event) {
        Long startTime = Utils.getDisplayLocalStartTime(event);
        String displayName = event.getName();
        // event.getName() must be non-null, because equals() is called on it.
        if (displayName.equals(DEFAULT_ACTIVITY_NAME)) {
            displayName = "bike" + TimeUtilByLee.getDateHour(startTime);
        }
        return displayName;
    }

    public void loadResultList() {
        Log.d(TAG, " 從機器同步Fit 到app 完成: 呼叫loadResultList()");
        activityRepository.getActivityListFromServer();
    }

    public void getActivityFile() {
        // Only the first entry of activityEntityList is fetched; an empty or null list does
        // nothing.
        List<ActivityEntity> temp = activityEntityList;
        if (temp != null && temp.size() > 0) {
            ActivityEntity entity = temp.get(0);
            activityRepository.getActivityFile(entity.get_id(), entity.getLocalStartTime());
        }
    }

    public void getActivityFileByPage() {
        List<ActivityEntity> temp = activityEntityList;
        if (temp != null && temp.size() > 0) {
            getActivityRunIndex = 0;
            getActivityRunOffset = 0;
            // Ceiling division. With 23 entries and a page size of 10, getActivityRunCount is 3
            // and getActivityLastCount is 3; with 20 entries, they are 2 and 10.
            getActivityRunCount = temp.size() % default_page_num == 0 ? temp.size() / default_page_num : (temp.size() / default_page_num + 1);
            getActivityLastCount = temp.size() % default_page_num == 0 ? default_page_num : (temp.size() % default_page_num);
            getActivityFileByPageRun();
        }
    }

    public void getActivityFileByPageRun() {
        List<ActivityEntity> temp = activityEntityList;
        // The last-page branch is taken when getActivityRunIndex equals getActivityRunCount - 1;
        // otherwise a full page of default_page_num entries is requested.
        if (getActivityRunIndex == getActivityRunCount - 1) {
            // The repository is told how many files this batch will request before any request is
            // made.
            activityRepository.uploadFit2ServerTotalNum = getActivityLastCount;
            for (int i = getActivityRunIndex; i < getActivityRunOffset + getActivityLastCount; i++) {
                ActivityEntity entity = temp.get(i);
                activityRepository.getActivityFile(entity.get_id(), entity.getLocalStartTime());
            }
        } else {
            activityRepository.uploadFit2ServerTotalNum = default_page_num;
            for (int i = getActivityRunIndex; i < getActivityRunOffset + default_page_num; i++) {
                ActivityEntity entity = temp.get(i);
                activityRepository.getActivityFile(entity.get_id(), entity.getLocalStartTime());
            }
            // Index and offset both move forward by one page, so the next call starts where this
            // batch ended.
            getActivityRunIndex = getActivityRunIndex + default_page_num;
            getActivityRunOffset = getActivityRunOffset + default_page_num;
        }
    }

    public void getActivityFileByView(DayActivity dayActivity) {
        // An id already in App.gettingActivityFitSet has a download in progress, so a second
        // request for it is skipped.
        if (App.gettingActivityFitSet.contains(dayActivity._id)) {
            Log.d(TAG, "縮圖流程: getActivityFileByView 取得Fit 檔案中(已在gettingActivityFitSet清單裡) : 略過");
        } else {
            long totalMem = Runtime.getRuntime().totalMemory();
            long maxMem = Runtime.getRuntime().maxMemory();
            // Example: 150 MB allocated of a 200 MB maximum gives 0.75, which reaches
            // MIN_FREE_MEMORY, so no download starts.
            double percent = (double) totalMem / (double) maxMem;

            if (percent >= MIN_FREE_MEMORY) {
                Log.d(TAG, "縮圖流程: [1]記憶體不足***********************");
                Log.d(TAG, "縮圖流程: totalMem" + totalMem + " maxMem:" + maxMem + " percent:" + percent);
            }
            //start get FIT
            if (activityRepository.getFitProcessCount() < 5 && percent < MIN_FREE_MEMORY) {
                Log.d(TAG, "縮圖流程: getActivityFileByView 取得中清單還沒有 加入清單並開始下載Fit ");
                // The id is added before the request, so repeated calls for the same row while it
                // downloads take the skip branch above.
                App.gettingActivityFitSet.add(dayActivity._id);
                activityRepository.getActivityFile(dayActivity._id, dayActivity.localStartTime, dayActivity);
            } else {
                Log.d(TAG, "縮圖流程: getActivityFileByView FitProcessCount >= 5 或記憶體不足，暫時掠過 ");
                // Clearing isGenImageIng lets a later call for this row try again.
                dayActivity.isGenImageIng = false;
            }
        }
    }


    public void checkLiveTrackIdOver24Hour() {
        // The stored preference is cast to String and checked for emptiness; the repository is
        // queried only when an id has been saved.
        String oldId = (String) ProfileUtil.getInstance().get("live_track_group_id");
        if (!oldId.isEmpty()) {
            liveTrackRepository.getCurrentForCheckOver24Hour();
        }
    }

    public void checkNotificationUnReadCount() {
        // Replaces the LiveData reference; observers attached to an earlier instance do not
        // receive values from the new one.
        notificationUnReadCountLive = notificationRepository.getUnReadCount();
    }

    public LiveData<List<ActivityEntity>> getActivityListFromDb(int searchNum) {
        return activityRepository.getActivityListFromDb(searchNum);
    }


    public MutableLiveData<Boolean> getActivityCountsNextLive() {
        return activityRepository.getActivityCountsNextLive();
    }

    public SingleLiveEvent<Integer> getActivityListCountLive() {
        return activityRepository.getActivityListCountLive();
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return activityRepository.getLiveAccountErrorResponse();
    }


    public boolean isActivityFileExist(Long startTime) {
        String argId = ProfileUtil.getInstance().getPrefString("userId");
        // Path is filesDir/<userId>/activity/<formatted start time>.fit; the PNG check below uses
        // the same layout under png.
        String filePathNameTmp = argId + "/activity" + File.separator + ParserUtil.fileIdToFormatString(startTime) + ".fit";
        File file = new File(App.getInstance().getFilesDir() + File.separator + filePathNameTmp);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public boolean isActivityPngExist(Long startTime) {
        String argId = ProfileUtil.getInstance().getPrefString("userId");
        String filePathNameTmp = argId + "/" + "png" + File.separator + ParserUtil.fileIdToFormatString(startTime) + ".png";
        File file = new File(App.getInstance().getFilesDir() + File.separator + filePathNameTmp);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public void prepareDataToView(List<ActivityEntity> activityEntityList) {

        // A new list is built on every call, and it reads the parameter, which shadows the
        // activityEntityList field.
        weekDaysActivityList = new ArrayList<>();
        for (ActivityEntity event : activityEntityList) {

            Long startTime = Utils.getDisplayLocalStartTime(event);

            // The first time argument is startTime * 1000 (milliseconds) and the second is
            // startTime unchanged. A null distance, moving time or ascent becomes 0, and distance
            // goes through DistanceUtil.distanceMeteor2Km.
            DayActivity daysActivity = new DayActivity(event.get_id(),
                    startTime * 1000,
                    startTime,
                    0,
                    DayActivity.TYPE_RIDE,
                    displayActivityName(event),
                    event.getSummary().getTotalDistance() == null ? 0 : DistanceUtil.distanceMeteor2Km(event.getSummary().getTotalDistance()),
                    event.getSummary().getTotalMovingTime() != null ? event.getSummary().getTotalMovingTime().intValue() : 0,
                    event.getSummary().getTotalAscent() == null ? 0 : event.getSummary().getTotalAscent(),
                    event.getMapImage());
            // Entries whose display start time is 0 or negative are left out.
            if (startTime > 0) {
                weekDaysActivityList.add(daysActivity);
            }

        }

    }



    public ArrayList<DayActivity> getListByWeek(Date argumentDate) {
        ArrayList<DayActivity> activityList = new ArrayList<>();

        // The window runs from argumentDate, inclusive, to the same time of day seven days later,
        // exclusive. Starting Monday 00:00, it covers all of Sunday.
        Date argumentDatePlus6Date = new Date(argumentDate.getTime() + 7 * 86400000L);

        for (ActivityEntity event : activityEntityList) {
            Long startTime = Utils.getDisplayLocalStartTime(event);
            // startTime is multiplied by 1000 so it can be compared with Date.getTime() in
            // milliseconds.
            if (argumentDate.getTime() <= startTime * 1000 && startTime * 1000 < argumentDatePlus6Date.getTime()) {
                DayActivity daysActivity = new DayActivity(event.get_id(),
                        startTime * 1000,
                        startTime,
                        0,
                        DayActivity.TYPE_RIDE,
                        displayActivityName(event),
                        event.getSummary().getTotalDistance() == null ? 0 : DistanceUtil.distanceMeteor2Km(event.getSummary().getTotalDistance()),
                        event.getSummary().getTotalMovingTime() != null ? event.getSummary().getTotalMovingTime().intValue() : 0,
                        event.getSummary().getTotalAscent() == null ? 0 : event.getSummary().getTotalAscent(),
                        event.getMapImage());
                if (startTime > 0) {
                    activityList.add(daysActivity);
                }
            }

        }


        return activityList;
    }


    public ArrayList<Object> getTop100Data() {
        ArrayList<DayActivity> activityList = new ArrayList<>();
        // The month title is formatted with the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
        for (ActivityEntity event : activityEntityList) {

            Long startTime = Utils.getDisplayLocalStartTime(event);

            DayActivity daysActivity = new DayActivity(event.get_id(),
                    startTime * 1000,
                    startTime,
                    0,
                    DayActivity.TYPE_RIDE,
                    displayActivityName(event),
                    event.getSummary().getTotalDistance() == null ? 0 : DistanceUtil.distanceMeteor2Km(event.getSummary().getTotalDistance()),
                    event.getSummary().getTotalMovingTime() != null ? event.getSummary().getTotalMovingTime().intValue() : 0,
                    event.getSummary().getTotalAscent() == null ? 0 : event.getSummary().getTotalAscent(),
                    event.getMapImage());
            if (startTime > 0) {
                activityList.add(daysActivity);
            }
        }


        // The full converted list is also published through App.dayActivityList for use outside
        // this ViewModel.
        App.dayActivityList = activityList;


        ArrayList<Object> top100DayActivityList = new ArrayList<>();
        // Activities keep their input order, each month's first one preceded by its "MMM yyyy"
        // title. It is not cut to any count.
        for (DayActivity activity : activityList) {
            if (top100DayActivityList.isEmpty()) {
                top100DayActivityList.add(sdf.format(activity.getDate()));
                top100DayActivityList.add(activity);
            } else {
                // The cast holds because each title is added immediately before an activity, so
                // the last element is always a DayActivity. For example, two rides in one month
                // followed by one in the next give: title, ride, ride, title, ride.
                if (activity.isSameMonth((DayActivity) top100DayActivityList.get(top100DayActivityList.size() - 1))) {
                    top100DayActivityList.add(activity);
                } else {
                    top100DayActivityList.add(sdf.format(activity.getDate()));
                    top100DayActivityList.add(activity);
                }
            }
        }

        return top100DayActivityList;
    }

    public LiveData<List<ActivityEntity>> getListLiveData() {
        return listLiveData;
    }

    public void searchRepo(int argumentStartTime, int argumentEndTime) {
        JSONObject tempJsonObj = new JSONObject();
        try {
            tempJsonObj.put("startTimestamp", argumentStartTime);
            tempJsonObj.put("endTimestamp", argumentEndTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // setValue must run on the main thread; each call triggers a fresh database query through
        // listLiveData.
        queryStartAndEndTsObj.setValue(tempJsonObj);
    }

    public LiveData<Resource<List<ActivityEntity>>> getLiveResultList() {
        return liveResultList;
    }

    /**
     * Returns null until checkNotificationUnReadCount() has been called.
     */
    public LiveData<Integer> getNotificationUnReadCountLive() {
        return notificationUnReadCountLive;
    }
}
