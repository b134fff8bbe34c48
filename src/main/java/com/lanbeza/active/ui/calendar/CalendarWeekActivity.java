/*
 * Shows one week of activities. It reads a week's start time from the launching intent and asks
 * the view model for activities between that week's first and last day. Each time the view model's
 * LiveData delivers a non-null list, it redraws the Gantt header and the day list. The header's
 * week picker and its previous and next arrows move the shared startDate field and then search
 * again, so startDate must change before the search whose results setData draws with it. Tapping a
 * list entry opens that activity's result screen.
 */
package com.lanbeza.active.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ActivityCalendarWeekBinding;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.ui.calendar.adapter.CalendarWeekAdapter;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarWeekGanttItem;
import com.lanbeza.active.ui.result.ResultInfoActivity;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.IntegerSelectDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.calendar.CalendarWeekViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CalendarWeekActivity extends Hilt_CalendarWeekActivity<ActivityCalendarWeekBinding, CalendarWeekViewModel> {
    private CalendarWeekAdapter calendarWeekAdapter;

    private SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM");
    /**
     * Reference date of the shown week. setData reads it when results arrive, so it has to match
     * the range of the last search issued.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();

    public CalendarWeekActivity() {
        super();
    }

    @NonNull
    @Override
    protected ActivityCalendarWeekBinding createViewBinding(@NonNull LayoutInflater parent) {
        return ActivityCalendarWeekBinding.inflate(parent);
    }

    @NonNull
    @Override
    protected CalendarWeekViewModel createViewModel() {
        return new ViewModelProvider(this).get(CalendarWeekViewModel.class);
    }

    /**
     * firstDayWeekTime is a millisecond timestamp stored under the startTime extra, which
     * getStartDateFromBundle reads back.
     */
    public static Intent createIntent(Context context, long firstDayWeekTime) {
        Intent i = new Intent(context, CalendarWeekActivity.class);
        i.putExtra("startTime", firstDayWeekTime);
        return i;
    }

    public Date getStartDateFromBundle() {
        // Falls back to the current time when the extra is absent, so an intent without it opens
        // the current week.
        return new Date(getIntent().getLongExtra("startTime", new Date().getTime()));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        startDate = getStartDateFromBundle();
        // The search starts before the observer is added. LiveData hands its latest value to an
        // observer once it becomes active, so a result set before observeViewModel runs still
        // reaches setData.
        viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByWeek(startDate), TimeUtilByLee.getLastDayTimeStampByWeek(startDate));
        // The adapter starts empty; swapItems replaces its contents when the first result arrives.
        ArrayList temps = new ArrayList<>();

        binding.calenderList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        calendarWeekAdapter = new CalendarWeekAdapter(this, temps);
        binding.calenderList.setAdapter(calendarWeekAdapter);
        // Observation starts only after the adapter is assigned, because setData calls swapItems
        // on it.
        observeViewModel();
    }

    @Override
    protected void setListeners() {
        CalendarWeekGanttItem calendarWeekItem = binding.calendarWeekGanttItem;
        calendarWeekItem.binding.weekLayout.setOnClickListener(v -> {
            // The preselected item is the header's week text plus " week", the same "N week" form
            // that the save handler parses back.
            String selected = calendarWeekItem.binding.weekText.getText().toString() + " week";
            new IntegerSelectDialog(activity, i18N.get("T_week"), i18N.get("T_week"), 52, 1, selected)
                    .setOnSaveClickListener(selectItem -> {
                        // Takes the text before the first space, so "12 week" gives 12, and lets
                        // the header work out that week's start date. A leading token that is not
                        // a number would make parseInt throw.
                        startDate = calendarWeekItem.setStartDateByWeekIndex(Integer.parseInt(selectItem.split(" ")[0]));
                        viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByWeek(startDate), TimeUtilByLee.getLastDayTimeStampByWeek(startDate));
                    }).showPopup();
        });
        calendarWeekItem.binding.prevIcon.setOnClickListener(v -> {
            // Steps back exactly 7 × 24 hours (604,800,000 ms); the week bounds are then
            // recomputed from the shifted date.
            startDate = new Date(startDate.getTime() - (1000L * 60 * 60 * 24 * 7));
            viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByWeek(startDate), TimeUtilByLee.getLastDayTimeStampByWeek(startDate));
        });

        calendarWeekItem.binding.nextIcon.setOnClickListener(v -> {
            // Steps forward by the same 604,800,000 ms and searches the following week.
            startDate = new Date(startDate.getTime() + (1000L * 60 * 60 * 24 * 7));
            viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByWeek(startDate), TimeUtilByLee.getLastDayTimeStampByWeek(startDate));
        });

        // Opens the result detail screen for the tapped activity entity.
        calendarWeekAdapter.setOnActionClickListener(activityEntity -> startActivity(ResultInfoActivity.createIntent(activity, activityEntity)));
    }

    @Override
    protected void initText() {
        setTitle(i18N.get("F_Calendar"));
    }

    private void observeViewModel() {
        viewModel.getListLiveData().observe(this, new Observer<List<ActivityEntity>>() {
            @Override
            public void onChanged(@Nullable List<ActivityEntity> activityEntities) {
                // A null update is ignored, which leaves the previous week on screen.
                if (activityEntities != null) {
                    Log.d("ActivityBase", "onChanged: 周檢視更新筆數: " + activityEntities.size());
                    // prepareDataToView must run before setData, because setData reads the
                    // per-week lists it prepares.
                    viewModel.prepareDataToView(activityEntities);
                    setData();
                }
            }
        });
    }

    private void setData() {
        CalendarWeekGanttItem calendarWeekItem = binding.calendarWeekGanttItem;
        // The header and the list both use startDate, the date the last search was built from.
        calendarWeekItem.setStartDate(startDate);
        calendarWeekItem.setDayActivityList(viewModel.getListByWeek(startDate));
        // List
        calendarWeekAdapter.swapItems(viewModel.getDayListByWeek(startDate));
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }
}
