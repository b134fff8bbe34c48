/*
 * Shows one month of recorded activities: a calendar with stickers, totals for activity count,
 * time and distance, and a row of vertical bars, one per day, scaled to the month's largest
 * distance. year and month are kept 1-based. Every change to them (on create, through the month
 * picker, or with the previous/next arrows) rebuilds the day bars and then asks the view model to
 * search from the first day's timestamp to the last day's. Results arrive through the observed
 * LiveData, where prepareDataToView runs before setData reads the per-day summaries back. Tapping
 * a week opens CalendarWeekActivity at that week's start time.
 */
package com.lanbeza.active.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCalendarMonthBinding;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.MonthSelectDialog;
import com.lanbeza.active.views.view.CalendarView;
import com.lanbeza.active.views.view.VerticalProgressBar;
import com.lanbeza.active.vm.calendar.CalendarMonthViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CalendarMonthActivity extends Hilt_CalendarMonthActivity<ActivityCalendarMonthBinding, CalendarMonthViewModel> {

    /**
     * A 1-based month from 1 to 12, converted with month - 1 wherever TimeUtilByLee or Date is
     * called.
     */
    private int year;
    private int month;
    private SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM");
    /**
     * The number of day bars that refreshHeaderProgressView builds; setData's chart loop reuses
     * it, so it must match the current year and month.
     */
    private int days;

    public static Intent createIntent(Context context, int year, int month) {
        return new Intent(context, CalendarMonthActivity.class)
                .putExtra("year", year)
                .putExtra("month", month);
    }

    private int getMonthFromBundle() {
        return getIntent().getIntExtra("month", 1);
    }

    private int getYearFromBundle() {
        return getIntent().getIntExtra("year", 2021);
    }

    @Override
    protected void initText() {
        // Stores translated labels in App under Activities and Time, and setData later reads Time
        // back with App.get.
        App.put("Activities", i18N.get("F_Result"));
        App.put("Time", i18N.get("Time"));

        setTitle(i18N.get("F_Calendar"));

    }


    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected ActivityCalendarMonthBinding createViewBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityCalendarMonthBinding.inflate(layoutInflater);
    }

    @Override
    protected CalendarMonthViewModel createViewModel() {
        return new ViewModelProvider(this).get(CalendarMonthViewModel.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        year = getYearFromBundle();
        month = getMonthFromBundle();
        // This runs before the search because it sets days, which setData's chart loop needs once
        // results arrive.
        refreshHeaderProgressView();
        viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByYearMonth(year, month - 1 ), TimeUtilByLee.getLastDayTimeStampByMonth(year, month - 1 ));
        observeViewModel();


    }

    private void observeViewModel() {
        viewModel.getListLiveData().observe(this, new Observer<List<ActivityEntity>>() {
            @Override
            public void onChanged(List<ActivityEntity> list) {
                // A null list is ignored and leaves the view unchanged.
                if(list != null) {
                    Log.d("ActivityBase", "onChanged: 月檢視更新筆數: " + list.size());
                    viewModel.prepareDataToView(list);
                    setData();
                }
            }
        });
    }

    @Override
    protected void setListeners() {
        binding.monthLayout.setOnClickListener(view -> {
            new MonthSelectDialog(activity, month)
                    .setOnSaveClickListener(month -> {
                        this.month = month;
                        refreshHeaderProgressView();
                        viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByYearMonth(year, month - 1 ), TimeUtilByLee.getLastDayTimeStampByMonth(year, month - 1 ));
                    })
                    .showPopup();
        });

        binding.prevIcon.setOnClickListener(view -> {
            // Wraps across years, so going back from month 1 gives month 12 of year - 1, and going
            // forward from 12 gives month 1 of year + 1.
            month--;
            if (month < 1) {
                month = 12;
                year--;
            }
            refreshHeaderProgressView();
            viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByYearMonth(year, month - 1 ), TimeUtilByLee.getLastDayTimeStampByMonth(year, month - 1 ));
        });

        binding.nextIcon.setOnClickListener(view -> {
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
            refreshHeaderProgressView();
            viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByYearMonth(year, month - 1 ), TimeUtilByLee.getLastDayTimeStampByMonth(year, month - 1 ));
        });

        binding.calendarView.setOnWeekClickListener(new CalendarView.OnWeekClickListener() {
            @Override
            public void onWeekClick(long startTime) {
                Log.d("ActivityBase", "setListeners: 月檢視進到週 startTime= " + startTime);
                CalendarMonthActivity.this.startActivity(CalendarWeekActivity.createIntent(CalendarMonthActivity.this, startTime));
            }
        });
    }

    private void refreshHeaderProgressView() {
        binding.ganttLayout.removeAllViews();
        // The bar count is whatever getLastDayByMonth returns for the 0-based month, and days
        // keeps it for setData.
        days = TimeUtilByLee.getLastDayByMonth(year, month - 1);
        for (int i = 0; i < days; i++) {
            VerticalProgressBar progressBar = new VerticalProgressBar(this);
            // Width 0 with weight 1 splits the row evenly among the days.
            binding.ganttLayout.addView(progressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            progressBar.setProgressWidth(5);
        }
    }

    private void setData() {
        ArrayList<CalendarMonthViewModel.MonthActivity> list = viewModel.getMonthActivityList(year, month);
        // The Date constructor takes year - 1900 and a 0-based month, so year Y and month 3 become
        // Date(Y - 1900, 2, 1), the first of that month.
        Date date = new Date(year - 1900, month - 1, 1);

        binding.yearText.setText(String.valueOf(year));
        binding.monthText.setText(monthFormatter.format(date));
        binding.calendarView.setDate(date);

        binding.ganttLayout.removeAllViews();
        for (int i = 0; i < TimeUtilByLee.getLastDayByMonth(year, month - 1); i++) {
            VerticalProgressBar progressBar = new VerticalProgressBar(this);
            binding.ganttLayout.addView(progressBar, new LinearLayout.LayoutParams(0, -1, 1));
            progressBar.setProgressWidth(5);
        }

        int activitiesModel = 0;
        int timeModel = 0;
        float distanceModel = 0;
        float distanceModelMax = 0;

        // 取得表單資料  最大距離，activity數量，時間
        for (CalendarMonthViewModel.MonthActivity item : list) {
            // The count sums rides and runs, while distance and duration are summed over all
            // summaries, and the largest single distance becomes the scale for the bars.
            activitiesModel += item.rideNumber + item.runNumber;
            distanceModel += item.distance;
            timeModel += item.duration;

//            峰值計算
            if (distanceModelMax < item.distance) {
                distanceModelMax = item.distance;
            }
        }

        // Guards the division below, so a month with no distance gives every bar 0 / 1 = 0 instead
        // of NaN.
        if (distanceModelMax == 0) {
            distanceModelMax = 1;
        }

        // 資料查到後填寫資料到view
        binding.activitiesText.setText(String.valueOf(activitiesModel));
        binding.activitiesTitle.setText(i18N.get("F_Activity_sub"));
        // duration is treated as seconds, and multiplying by the long 1000L keeps the millisecond
        // total from overflowing int.
        binding.timeText.setText(TimeUtils.msToTime(timeModel * 1000L));
        binding.timeTitle.setText(App.get("Time"));
        binding.distanceText.setText(Utils.convertKMStr(distanceModel));
        binding.distanceUnitText.setText(Utils.getUnitByKM());

        // 顯示圖表資料
        for (int i = 0; i < days; i++) {
            ((VerticalProgressBar) binding.ganttLayout.getChildAt(i)).setProgress(0);
            for (CalendarMonthViewModel.MonthActivity item : list) {
                // Takes the day of month from the item's date and makes it 0-based, so an item on
                // the 5th fills bar index 4; with a month maximum of 10 and a distance of 4, that
                // bar shows 0.4.
                int time = item.getDate().getDate() - 1;
                // When several summaries share a day, the last one's proportion stays on the bar,
                // while each one still adds its own sticker.
                if (i == time) {
                    ((VerticalProgressBar) binding.ganttLayout.getChildAt(time)).setProgress(item.distance / distanceModelMax);
                    binding.calendarView.addSticker(item.getDate(), item.getSticker(), item.rideNumber, item.runNumber);
                }
            }
        }
    }

}
