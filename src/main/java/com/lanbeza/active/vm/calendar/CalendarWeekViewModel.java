/*
 * Turns stored ride activities into lists for a week calendar screen. A caller sets a time window
 * with searchRepo, which packs the two timestamps into a JSON object. The switchMap in the
 * constructor reacts to each new object by pointing listLiveData at a fresh database query on
 * activityRepository. The screen observes listLiveData and passes each list it delivers to
 * prepareDataToView, which rebuilds the shared dayActivityList. It then calls getListByWeek or
 * getDayListByWeek to cut one seven-day span out of that list.
 */
package com.lanbeza.active.vm.calendar;

import androidx.arch.core.util.Function;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarWeekViewModel extends BaseViewModel {
    
    private static final String DEFAULT_ACTIVITY_NAME = "new activity";
    
    @Inject
    ActivityRepository activityRepository;
    
    /**
     * Holds the latest query window; every setValue on it starts a new repository query through
     * the switchMap.
     */
    private final MutableLiveData<JSONObject> queryStartAndEndTsObj;
    private final LiveData<List<ActivityEntity>> listLiveData;
    /**
     * prepareDataToView replaces this list rather than changing it. The week getters read whatever
     * it holds at the time they are called.
     */
    private List<DayActivity> dayActivityList;
    
    @Inject
    public CalendarWeekViewModel() {
        queryStartAndEndTsObj = new MutableLiveData<>();
        dayActivityList = new ArrayList<>();
        // The function reads activityRepository only when a query object arrives. Field injection
        // happens after the constructor, so the field is only needed once it has been filled.
        listLiveData = Transformations.switchMap(queryStartAndEndTsObj, new Function<JSONObject, LiveData<List<ActivityEntity>>>() {
            @Override
            public LiveData<List<ActivityEntity>> apply(JSONObject input) {
                int startTimestamp = 0;
                int endTimestamp = 0;
    
                // If either key is missing, the caught exception leaves that bound at 0 and the
                // query still runs.
                try {
                    startTimestamp = input.getInt("startTimestamp");
                    endTimestamp = input.getInt("endTimestamp");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return activityRepository.getActivityListStartAndEndTimeFromDb(startTimestamp, endTimestamp);
            }
        }::apply);
    }
    
    private String displayActivityName(ActivityEntity item) {
        String name = item.getName();
        if (name.equals(DEFAULT_ACTIVITY_NAME)) { //if the name is default, auto add the start time to the name
            name = "bike" + TimeUtilByLee.getDateHour(item.getLocalStartTime().longValue());
        }
        return name;
    }
    
    public ArrayList<Object> getDayListByWeek(final Date startDate) {
        // 1000*60*60*24*7 is 604,800,000, which still fits in an int before it is added to the
        // long time.
        Date date = new Date(startDate.getTime() + (1000 * 60 * 60 * 24 * 7)); // 1 week, end inclusive
        ArrayList<DayActivity> tmpList = new ArrayList<>();
        for (DayActivity item : dayActivityList) {
            // Keeps items with startDate <= time <= startDate plus one week, so an item exactly on
            // either bound is kept.
            if (!(startDate.getTime() > item.time || item.time > date.getTime())) {
                tmpList.add(item);
            }
        }
        
        // Sorts by time, earliest first, so that items from the same day sit next to each other
        // for the grouping below.
        Collections.sort(tmpList, new Comparator<DayActivity>() {
            @Override
            public int compare(DayActivity lhs, DayActivity rhs) {
                return Long.compare(lhs.time, rhs.time);
            }
        });
        
        ArrayList<Object> originalList = new ArrayList<>();
        
        // Builds a flat list of day titles and items. A title goes in before the first item and
        // before each item whose date differs from the item before it. For example, items on Mon,
        // Mon and Wed give title, item, item, title, item.
        for (DayActivity item : tmpList) {
            if (originalList.isEmpty()) {
                originalList.add(item.getDateForTitle());
            } else {
                // The last element is always a DayActivity here, because every pass through the
                // loop ends by adding an item, so the cast holds.
                if (!item.isSameDate((DayActivity) originalList.get(originalList.size() - 1))) {
                    originalList.add(item.getDateForTitle());
                }
            }
            
            originalList.add(item);
        }
        
        return originalList;
    }
    
    /**
     * Uses the same filter as getDayListByWeek, but keeps dayActivityList order and adds no
     * sorting or titles.
     */
    public ArrayList<DayActivity> getListByWeek(final Date startDate) {
        Date date = new Date(startDate.getTime() + (1000 * 60 * 60 * 24 * 7)); // 1 week, end inclusive
        ArrayList<DayActivity> tmpList = new ArrayList<>();
        for (DayActivity item : dayActivityList) {
            if (!(startDate.getTime() > item.time || item.time > date.getTime())) {
                tmpList.add(item);
            }
        }
        return tmpList;
    }
    
    public LiveData<List<ActivityEntity>> getListLiveData() {
        return listLiveData;
    }
    
    public void prepareDataToView(List<ActivityEntity> activityInfoList) {
        dayActivityList = new ArrayList<>();
        for (ActivityEntity item : activityInfoList) {
            // The start time is multiplied by 1000 so that it compares with the Date.getTime()
            // milliseconds used by the week filters. Missing summary values become 0 instead of
            // null.
            DayActivity data = new DayActivity(
                    item.get_id(),
                    item.getLocalStartTime() * 1000L,
                    item.getLocalStartTime(),
                    0,
                    DayActivity.TYPE_RIDE,
                    displayActivityName(item),
                    item.getSummary().getTotalDistance() == null ? 0.0 : DistanceUtil.distanceMeteor2Km(item.getSummary().getTotalDistance()),
                    item.getSummary().getTotalMovingTime() != null ? item.getSummary().getTotalMovingTime().intValue() : 0,
                    item.getSummary().getTotalAscent() == null ? 0.0 : item.getSummary().getTotalAscent().doubleValue(),
                    item.getMapImage()
            );
            dayActivityList.add(data);
        }
    }
    
    /**
     * The keys must match the ones read in the switchMap function. LiveData.setValue must be
     * called on the main thread.
     */
    public void searchRepo(int startTimestamp, int endTimestamp) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("startTimestamp", startTimestamp);
            obj.put("endTimestamp", endTimestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queryStartAndEndTsObj.setValue(obj);
    }
}
