/*
 * Loads activities for a time range and groups them into per-day calendar totals. searchRepo packs
 * the range into a JSONObject and sets it on queryStartAndEndTsObj, and the switchMap turns each
 * new value into a repository query exposed by getListLiveData. The caller feeds the resulting
 * entities to prepareDataToView, which builds dayActivityList and calls init to merge it into
 * list, one MonthActivity per calendar day. getMonthActivityList then filters list by year and
 * month; init reads dayActivityList, so prepareDataToView must run first.
 */
package com.lanbeza.active.vm.calendar;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanbeza.active.R;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.vm.base.DayActivity;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@HiltViewModel
public class CalendarMonthViewModel extends BaseViewModel {
    /**
     * Set by field injection after construction, so it is null inside the constructor; the
     * switchMap reads it only when a query value arrives.
     */
    @Inject
    ActivityRepository activityRepository;

    /**
     * Holds the day-level totals, rebuilt by each init call; starts empty.
     */
    private ArrayList<MonthActivity> list = new ArrayList<>();

    private List<DayActivity> dayActivityList;


    @Inject
    public CalendarMonthViewModel() {
    }

    private static final String DEFAULT_ACTIVITY_NAME = "new activity";

    private final MutableLiveData<JSONObject> queryStartAndEndTsObj = new MutableLiveData<>();
    /**
     * switchMap drops the previous query's LiveData whenever a new range is set, so observers see
     * only the latest range's results.
     */
    private final LiveData<List<ActivityEntity>> listLiveData = Transformations.switchMap(
            queryStartAndEndTsObj, new Function<JSONObject, LiveData<List<ActivityEntity>>>() {
                @Override
                public LiveData<List<ActivityEntity>> apply(JSONObject obj) {
                    int startTimestamp = 0;
                    int endTimestamp = 0;
                    // If either key is missing, the exception is printed and the query runs with 0
                    // for that bound.
                    try {
                        startTimestamp = obj.getInt("startTimestamp");
                        endTimestamp = obj.getInt("endTimestamp");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return activityRepository.getActivityListStartAndEndTimeFromDb(startTimestamp, endTimestamp);
                }
            }::apply
    );


    /**
     * Only an exact, case-sensitive match of DEFAULT_ACTIVITY_NAME is replaced, by "bike" followed
     * by TimeUtilByLee.getDateHour of the local start time; other names come back unchanged.
     */
    private String displayActivityName(ActivityEntity activityEntity) {
        String activityName = activityEntity.getName();
        if (activityName.equals(DEFAULT_ACTIVITY_NAME)) {
            activityName = "bike" + TimeUtilByLee.getDateHour(activityEntity.getLocalStartTime());
        }
        return activityName;
    }

    public LiveData<List<ActivityEntity>> getListLiveData() {
        return listLiveData;
    }

    public static class MonthActivity {
        public int year;
        public int month;
        public int dateOfMonth;
        public int runNumber;
        public int rideNumber;
        public float distance;
        public int duration;

        public MonthActivity(int year, int month, int dateOfMonth, int runNumber, int rideNumber, float distance, int duration) {
            this.year = year;
            this.month = month;
            this.dateOfMonth = dateOfMonth;
            this.runNumber = runNumber;
            this.rideNumber = rideNumber;
            this.distance = distance;
            this.duration = duration;
        }

        public Date getDate() {
            // java.util.Date counts years from 1900 and months from 0, so month here is taken as
            // 1-based: month 1 maps to January.
            return new Date(year - 1900, month - 1, dateOfMonth);
        }

        /**
         * A day with both runs and rides gets the multi icon, then ride-only and run-only days get
         * their own icons; a day with neither returns a fixed integer.
         */
        public int getSticker() {
            if (rideNumber != 0 && runNumber != 0) {
                return R.drawable.icon_calendaractivity_multi_02;
            } else if (rideNumber != 0) {
                return R.drawable.icon_calendaractivity_ride_02;
            } else if (runNumber != 0) {
                return R.drawable.icon_calendaractivity_run_02_2;
            } else return 2131165723;
        }

    }

    public void searchRepo(int startTimestamp, int endTimestamp) {
        JSONObject queryObj = new JSONObject();
        try {
            queryObj.put("startTimestamp", startTimestamp);
            queryObj.put("endTimestamp", endTimestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // setValue triggers the switchMap; under LiveData rules it must be called on the main
        // thread.
        queryStartAndEndTsObj.setValue(queryObj);
    }

    public void init() {

        // The list is replaced, not cleared, so lists returned earlier by getMonthActivityList
        // keep their old entries.
        list = new ArrayList<>();

        for (DayActivity dayActivity : dayActivityList) {
            MonthActivity monthActivity = null;
            // A linear search finds an existing entry with the same year, month and day, so
            // activities on the same day merge into one entry.
            for (int i = 0; i < list.size(); i++) {
                if (dayActivity.getYear() == list.get(i).year && dayActivity.getMonth() == list.get(i).month && dayActivity.getDateByMonth() == (list.get(i).dateOfMonth)) {
                    monthActivity = list.get(i);
                    break;
                }
            }
            if (monthActivity != null) {
                if (dayActivity.type == DayActivity.TYPE_RUN) {
                    monthActivity.runNumber += 1;
                }
                if (dayActivity.type == DayActivity.TYPE_RIDE) {
                    monthActivity.rideNumber += 1;
                }
                // Distance and duration are added for every activity, even one whose type is
                // neither run nor ride and so raises no count.
                monthActivity.distance += dayActivity.distance;
                monthActivity.duration += dayActivity.duration;
            } else {
                list.add(new MonthActivity(dayActivity.getYear()
                        , dayActivity.getMonth()
                        , dayActivity.getDateByMonth()
                        , dayActivity.type == DayActivity.TYPE_RUN ? 1 : 0
                        , dayActivity.type == DayActivity.TYPE_RIDE ? 1 : 0
                        , (float) dayActivity.distance
                        , dayActivity.duration));
            }
        }
    }

    public ArrayList<MonthActivity> getMonthActivityList(int year, int month) {
        // Builds a new list that holds the same MonthActivity objects as list, so edits to its
        // items show up in list.
        ArrayList<MonthActivity> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).year == year && list.get(i).month == month) list2.add(list.get(i));
        }
        return list2;
    }

    /**
     * Every entity is recorded as a ride. The local start time is given in milliseconds (seconds
     * times 1000) and also as seconds. Null total distance, moving time or ascent become 0.
     * Distance goes through DistanceUtil.distanceMeteor2Km. getSummary must be non-null.
     */
    public void prepareDataToView(List<ActivityEntity> list) {

        // Rebuilt on every call, so earlier data is discarded rather than appended to.
        dayActivityList = new ArrayList<>();

        for (ActivityEntity activityEntity : list) {
            DayActivity dayActivity = new DayActivity(
                    activityEntity.get_id(),
                    (activityEntity.getLocalStartTime()) * 1000L,
                    activityEntity.getLocalStartTime(),
                    0,
                    DayActivity.TYPE_RIDE,
                    displayActivityName(activityEntity),
                    activityEntity.getSummary().getTotalDistance() == null ? 0 : DistanceUtil.distanceMeteor2Km(activityEntity.getSummary().getTotalDistance()),
                    activityEntity.getSummary().getTotalMovingTime() == null ? 0 : activityEntity.getSummary().getTotalMovingTime().intValue(),
                    activityEntity.getSummary().getTotalAscent() == null ? 0 : activityEntity.getSummary().getTotalAscent(), activityEntity.getMapImage());
            dayActivityList.add(dayActivity);
        }
        init();
    }
}
