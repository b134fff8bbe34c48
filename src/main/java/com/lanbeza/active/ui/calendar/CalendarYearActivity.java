/*
 * Shows a year of activities by month. The selected year lives in viewModel.year, and each search
 * takes its bounds from that year with month argument 0. On every non-null LiveData update it
 * prepares the data and refreshes both the Gantt header and the month list from the view model's
 * year list. The year picker and the previous and next arrows change the year and then search
 * again; tapping a month opens the month screen for that item's year and month.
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
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCalendarYearBinding;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.ui.calendar.adapter.CalendarYearAdapter;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarYearGanttItem;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.YearSelectDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.calendar.CalendarYearViewModel;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CalendarYearActivity extends Hilt_CalendarYearActivity<ActivityCalendarYearBinding, CalendarYearViewModel> {
    private CalendarYearAdapter calendarYearAdapter;

    public CalendarYearActivity() {
        super();
    }

    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, CalendarYearActivity.class);
        return i;
    }

    @NonNull
    @Override
    protected ActivityCalendarYearBinding createViewBinding(@NonNull LayoutInflater parent) {
        return ActivityCalendarYearBinding.inflate(parent);
    }

    @NonNull
    @Override
    protected CalendarYearViewModel createViewModel() {
        return new ViewModelProvider(this).get(CalendarYearViewModel.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.calenderList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        // The adapter is built from the view model's year list before any search; later updates
        // replace its items through swapItems.
        calendarYearAdapter = new CalendarYearAdapter(this, viewModel.getListByYear());
        binding.calenderList.setAdapter(calendarYearAdapter);
        // The year is set before the search because both range ends are derived from it.
        viewModel.year = TimeUtilByLee.getCurrentYear();
        // Every header control repeats this same search call after changing viewModel.year.
        viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByYearMonth(viewModel.year, 0), TimeUtilByLee.getLastDayTimeStampByYearMonth(viewModel.year, 0));
        observeViewModel();
    }

    @Override
    protected void setListeners() {
        calendarYearAdapter.setOnActionClickListener(new CalendarYearAdapter.OnActionClickListener() {
            @Override
            public void onMonthItemClick(int monthIndex, CalendarYearViewModel.YearActivity yearActivity) {
                // monthIndex goes unused; the intent takes the year and month stored in the
                // clicked item.
                startActivity(CalendarMonthActivity.createIntent(activity, yearActivity.year, yearActivity.month));
            }
        });

        CalendarYearGanttItem calendarYearItem = binding.calendarYearGanttItem;
        calendarYearItem.binding.yearLayout.setOnClickListener(v -> {
            // The dialog opens on the year now shown.
            new YearSelectDialog(activity, viewModel.year)
                    .setOnSaveClickListener(selectItem -> {
                        // The year is stored before the search, so setData labels the header with
                        // the picked year.
                        viewModel.year = selectItem;
                        viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByYearMonth(viewModel.year, 0), TimeUtilByLee.getLastDayTimeStampByYearMonth(viewModel.year, 0));
                    }).showPopup();
        });
        calendarYearItem.binding.prevIcon.setOnClickListener(v -> {
            // No lower or upper bound is applied when stepping the year.
            viewModel.year--;
            viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByYearMonth(viewModel.year, 0), TimeUtilByLee.getLastDayTimeStampByYearMonth(viewModel.year, 0));
        });
        calendarYearItem.binding.nextIcon.setOnClickListener(v -> {
            viewModel.year++;
            viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByYearMonth(viewModel.year, 0), TimeUtilByLee.getLastDayTimeStampByYearMonth(viewModel.year, 0));
        });
    }

    @Override
    protected void initText() {
        // Stores translated labels in App under fixed keys, used as given, before setting the
        // title.
        App.put("CALENDAR", i18N.get("T_Calendar"));
        App.put("Rides", i18N.get("Rides"));
        App.put("Runs", i18N.get("Run"));
        App.put("活動", i18N.get("F_Result"));
        App.put("時間", i18N.get("Time"));
        setTitle(i18N.get("T_Calendar"));
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    private void observeViewModel() {
        viewModel.getListLiveData().observe(this, new Observer<List<ActivityEntity>>() {
            @Override
            public void onChanged(@Nullable List<ActivityEntity> activityEntities) {
                // A null update is ignored and the previous year stays on screen.
                if (activityEntities != null) {
                    Log.d("ActivityBase", "onChanged: 年檢視更新筆數: " + activityEntities.size());
                    viewModel.prepareDataToView(activityEntities);
                    setData();
                }
            }
        });
    }

    /**
     * The header receives the year and the month list; the adapter gets the same list just after.
     */
    private void setData() {
        // Gantt Item
        binding.calendarYearGanttItem.setData(viewModel.year, viewModel.getListByYear());
        // List
        calendarYearAdapter.swapItems(viewModel.getListByYear());
    }
}
