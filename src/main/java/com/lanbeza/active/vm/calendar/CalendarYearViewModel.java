/*
 * Holds per-month activity totals for one calendar year, fed by a database query over a timestamp
 * range. A caller may set year, then calls searchRepo(start, end). That call rebuilds the month
 * buckets and posts the range, so switchMap points listLiveData at the repository query for that
 * range. When the observed list arrives, prepareDataToView zeroes the buckets and adds each
 * activity to the bucket with its year and month. getListByYear then returns the buckets for year.
 */
package com.lanbeza.active.vm.calendar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.vm.base.DayActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarYearViewModel extends BaseViewModel {
    @Inject
    ActivityRepository activityRepository;

    /**
     * Month buckets for year, rebuilt by initYearActivityList; only months present here can
     * receive totals.
     */
    public ArrayList<YearActivity> list;
    public int year = 2022;
    private final LiveData<List<ActivityEntity>> listLiveData;
    private final MutableLiveData<JSONObject> queryStartAndEndTsObj;

    private List<DayActivity> dayActivityList;
    private static final String DEFAULT_ACTIVITY_NAME = "new activity";
    /**
     * Taken once at construction, so the cutoff month does not advance while this instance lives.
     */
    private Date startDate;

    @Inject
    public CalendarYearViewModel() {
        startDate = new Date(new Date().getTime());
        queryStartAndEndTsObj =  new MutableLiveData<>();

        // activityRepository is still null while the constructor runs, so this lambda must run
        // only after injection; it first runs when searchRepo posts a range. Each new range
        // replaces the source that listLiveData forwards.
        listLiveData = Transformations.switchMap(queryStartAndEndTsObj, obj -> {
            int startTimestamp = 0;
            int endTimestamp = 0;
            try {
                startTimestamp = obj.getInt("startTimestamp");
                endTimestamp = obj.getInt("endTimestamp");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return activityRepository.getActivityListStartAndEndTimeFromDb(startTimestamp, endTimestamp);
        });
        initYearActivityList();
    }

    private String displayActivityName(ActivityEntity activity) {
        String  activityName = activity.getName();
        // equals is called on the name, so it must be non-null; only the exact default name is
        // replaced, by "bike" plus the date-hour of the local start time.
        if(activityName.equals(DEFAULT_ACTIVITY_NAME)){
            String activityType = "bike";
            activityName = activityType+ TimeUtilByLee.getDateHour(activity.getLocalStartTime());
        }
        return activityName;
    }

    public ArrayList<YearActivity> getListByYear() {
        // All buckets are built for year, so this filter only drops entries if year changed after
        // the last initYearActivityList call.
        ArrayList<YearActivity> listByYear = new ArrayList<YearActivity>();
        for (YearActivity aActivity : list) {
            if (aActivity.year == year) {
                listByYear.add(aActivity);
            }
        }
        return listByYear;
    }

    public LiveData<List<ActivityEntity>> getListLiveData() {
        return listLiveData;
    }

    public void initYearActivityList() {
        list = new ArrayList<YearActivity>();
        for (int i = 1; i <= 12; i++) {
            // Date.getYear() counts from 1900 and getMonth() from 0, hence +1900 and +1. A past
            // year gets all 12 months, and a future year gets none. For the current year in its
            // 5th month, the list holds months 1 to 5.
            if ((year < (startDate.getYear() + 1900)) || ((year == (startDate.getYear() + 1900)) && (i <= (startDate.getMonth() + 1)))) {
                YearActivity aYearActivity = new YearActivity(year, i, 0, 0, 0, 0);
                list.add(aYearActivity);
            }
        }
    }

    public void prepareDataToView(List<ActivityEntity> activityEntities) {
        dayActivityList = new ArrayList<DayActivity>();
        // Zeroing first keeps a re-delivered list from adding onto earlier totals.
        for (YearActivity yearActivity : list) {
            yearActivity.runNumber = 0;
            yearActivity.rideNumber = 0;
            yearActivity.distance = 0;
            yearActivity.duration = 0;
        }
        for (ActivityEntity activityEntity : activityEntities) {
            // Each entity becomes a TYPE_RIDE DayActivity, so it counts toward rideNumber. A null
            // distance, moving time or ascent becomes 0. getSummary() must be non-null.
            DayActivity dayActivityUnit = new DayActivity(activityEntity.get_id(), activityEntity.getLocalStartTime() * 1000L, activityEntity.getLocalStartTime(), 0, DayActivity.TYPE_RIDE, displayActivityName(activityEntity), activityEntity.getSummary().getTotalDistance() == null ? 0.0 : DistanceUtil.distanceMeteor2Km(activityEntity.getSummary().getTotalDistance()), activityEntity.getSummary().getTotalMovingTime() != null ? activityEntity.getSummary().getTotalMovingTime().intValue() : 0, activityEntity.getSummary().getTotalAscent() == null ? 0.0 : activityEntity.getSummary().getTotalAscent(),activityEntity.getMapImage());
            dayActivityList.add(dayActivityUnit);

            YearActivity matchedActivity = null;
            // Linear search by year and month; an activity with no matching bucket stays in
            // dayActivityList but adds to no totals.
            for (int i = 0; i < list.size(); i++) {
                if ((dayActivityUnit.getYear() == list.get(i).year) && (dayActivityUnit.getMonth() == list.get(i).month)) {
                    matchedActivity = list.get(i);
                    break;
                }
            }
            if (matchedActivity != null) {
                if (dayActivityUnit.type == DayActivity.TYPE_RUN) {
                    matchedActivity.runNumber++;
                }
                if (dayActivityUnit.type == DayActivity.TYPE_RIDE) {
                    matchedActivity.rideNumber++;
                }
                matchedActivity.distance += dayActivityUnit.distance;
                matchedActivity.duration += dayActivityUnit.duration;
            }
        }
    }


    public void searchRepo(int startTs, int endTs) {
        // Rebuilding before posting ties the buckets to the current year and cutoff before the new
        // result arrives.
        initYearActivityList();
        JSONObject startAndEndObj = new JSONObject();
        try {
            startAndEndObj.put("startTimestamp", startTs);
            startAndEndObj.put("endTimestamp", endTs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queryStartAndEndTsObj.setValue(startAndEndObj);
    }

    /**
     * Mutable totals for one month, updated in place by prepareDataToView.
     */
    public static class YearActivity {
        public int year = 0;
        public int month = 0;
        public int runNumber = 0;
        public int rideNumber = 0;
        public float distance = 0;
        public long duration = 0;

        public YearActivity(int year, int month, int runNumber, int rideNumber, float distance, long duration) {
            this.year = year;
            this.month = month;
            this.runNumber = runNumber;
            this.rideNumber = rideNumber;
            this.distance = distance;
            this.duration = duration;
        }
    }
}
