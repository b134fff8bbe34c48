package com.lanbeza.active.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCalendarMonthBinding;
import com.lanbeza.active.ui.calendar.CalendarMonthActivity;
import com.lanbeza.active.ui.calendar.CalendarWeekActivity;
import com.lanbeza.active.ui.calendar.CalendarYearActivity;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarMonthItem;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarWeekGanttItem;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.result.ResultInfoActivity;
import com.lanbeza.active.ui.result.adapter.item.ResultDataItem;
import com.lanbeza.active.ui.result.adapter.item.ResultGanttItem;
import com.lanbeza.active.ui.result.pager.DetailPager;
import com.lanbeza.active.ui.result.pager.LapPager;
import com.lanbeza.active.ui.result.pager.SummaryPager;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.UpDownHillResultObj;
import com.lanbeza.active.utils.UpDownHillStats;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.view.CalendarView;
import com.lanbeza.active.views.view.CategoryTextView;
import com.lanbeza.active.views.view.StickerDateView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The rules the result jobs rest on: unit display, grouping by date, totals. */
public class ResultRulesTest extends ResultTestBase {

    static List<String> rowDistances(ResultActivity screen) {
        List<String> distances = new ArrayList<>();
        for (View row : rows(screen.binding.resultList)) {
            ResultDataItem item = find(row, ResultDataItem.class);
            if (item != null) distances.add(item.binding.resultDistanceText.getText().toString());
        }
        return distances;
    }

    /**
     * A rider on imperial units (set as the profile screen sets them) sees each figure in miles,
     * mph and feet, including a ride of exactly 5.00 mi (8.05 km) in the list; and the 5-second
     * peak power is labelled as such.
     */
    @Test
    public void unitDisplay() throws Exception {
        ProfileUtil.getInstance().set("app_unit_id", AppUnitUtil.UNIT_ID_IMPERIAL);
        App.profile.timeUnit.unit = i18N.get("Imperial");
        ResultActivity screen = resultsWith(ride(NOW - 3600, 1150, 7f));
        assertEquals(List.of("5" + i18N.get("mi")), rowDistances(screen));

        ResultInfoActivity info = openNewest(screen);
        SummaryPager summary = find(info.binding.viewPager, SummaryPager.class);
        assertEquals(List.of("5", "15.66", "62"), List.of(text(summary, R.id.distance_text), text(summary, R.id.avg_speed_text), text(summary, R.id.alt_gain_text)));
        info.binding.lapTab.performClick();
        idle();
        assertEquals("1.3" + i18N.get("mi"), text(rows(find(find(info.binding.viewPager, LapPager.class), RecyclerView.class)).get(0), R.id.distance_text));
        info.binding.detailTab.performClick();
        idle();
        List<String> labels = all(find(info.binding.viewPager, DetailPager.class), CategoryTextView.class).stream()
                .map(c -> c.categoryText.getText().toString()).collect(Collectors.toList());
        assertTrue(labels.toString(), labels.contains(String.format(i18N.get("PeakPower"), "5 " + i18N.get("UnitSecs"))));
    }

    /**
     * Rides group by the week they fall in: the results screen hands the week screen the start of
     * its week at midnight (a ride that Sunday morning belongs to it), and a week picked by its
     * number starts on its first day, Monday where weeks start on Monday.
     */
    @Test
    public void groupingByWeek() throws Exception {
        ResultActivity screen = resultsWith(ride(NOW - 3600, 5));
        screen.binding.resultGanttItem.binding.progressLayout.performClick();
        Intent week = startedAction(null, CalendarWeekActivity.class);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(week.getLongExtra("startTime", 0));
        assertEquals(List.of(Calendar.SUNDAY, 0, 0), List.of(start.get(Calendar.DAY_OF_WEEK), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));

        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.UK);
        try {
            CalendarWeekGanttItem chart = new CalendarWeekGanttItem(RuntimeEnvironment.getApplication());
            chart.setStartDate(new Date(123, 0, 2)); // Monday 2 January 2023; the year began on a Sunday
            assertEquals(new Date(122, 11, 26), chart.setStartDateByWeekIndex(1));
            assertEquals(new Date(123, 0, 9), chart.setStartDateByWeekIndex(3));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** A ride on a trainer has no total ascent; the month it falls in still shows its totals. */
    @Test
    public void monthWithATrainerRide() throws Exception {
        ResultActivity screen = resultsWith(ride(NOW - 3600, 1200, 6f, false));
        menu(screen, 0).performClick();
        List<View> months = rows(started(CalendarYearActivity.class).binding.calenderList);
        find(months.get(months.size() - 1), CalendarMonthItem.class).performClick();
        ActivityCalendarMonthBinding m = started(CalendarMonthActivity.class).binding;
        until("month totals", () -> !m.activitiesText.getText().toString().isEmpty());
        assertEquals(List.of("1", "7.2", "0:20:00"), List.of(m.activitiesText.getText().toString(), m.distanceText.getText().toString(), m.timeText.getText().toString()));
    }

    /** Totals add the rides' distances as the rides show them: two rides of 8.05 km make 16.1 km. */
    @Test
    public void totals() throws Exception {
        ResultActivity screen = resultsWith(ride(NOW - 3600, 1150, 7f), ride(NOW - 1800, 1150, 7f));
        assertEquals(List.of("8.05" + i18N.get("km"), "8.05" + i18N.get("km")), rowDistances(screen));
        until("week totals", () -> !screen.binding.resultGanttItem.binding.activityText.getText().toString().isEmpty());
        assertEquals("2 16.1", screen.binding.resultGanttItem.binding.activityText.getText() + " " + screen.binding.resultGanttItem.binding.distanceText.getText());
    }

    /** A week from Sunday 27 October 2024, when Berlin's clocks go back an hour, ends on Saturday 2 November. */
    @Test
    public void weekAcrossTheAutumnClockChange() {
        inBerlin(() -> {
            ResultGanttItem chart = new ResultGanttItem(RuntimeEnvironment.getApplication());
            chart.setStartDate(new Date(124, 9, 27));
            SimpleDateFormat format = new SimpleDateFormat(App.profile.timeUnit.getDateFormat());
            assertEquals(format.format(new Date(124, 9, 27)) + " - " + format.format(new Date(124, 10, 2)), chart.binding.periodText.getText().toString());
        });
    }

    /** Runs check with the phone's time zone set to Berlin's, then sets the zone back. */
    private static void inBerlin(Runnable check) {
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            check.run();
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /** October 2026 in Berlin, whose clocks go back on the 25th, shows each of its days 1 to 31 once, day after day. */
    @Test
    public void monthAcrossTheAutumnClockChange() {
        inBerlin(() -> {
            CalendarView month = new CalendarView(RuntimeEnvironment.getApplication());
            month.setDate(new Date(126, 9, 1));
            List<Date> cells = all(month.binding.dateLayout, StickerDateView.class).stream().map(StickerDateView::getDate).collect(Collectors.toList());
            List<Integer> october = cells.stream().filter(d -> d.getMonth() == 9).map(Date::getDate).collect(Collectors.toList());
            assertEquals(IntStream.rangeClosed(1, 31).boxed().collect(Collectors.toList()), october);
            Calendar next = Calendar.getInstance();
            for (int i = 1; i < cells.size(); i++) {
                next.setTime(cells.get(i - 1));
                next.add(Calendar.DAY_OF_MONTH, 1);
                assertEquals(next.getTime(), cells.get(i));
            }
        });
    }

    /**
     * A ride over a 100 m hill at -5 °C, whose last sample has no temperature, gets -5 °C for its
     * climb and its descent.
     */
    @Test
    public void aFreezingHillRideKeepsItsTemperature() {
        StringBuilder samples = new StringBuilder("[");
        for (int i = 0; i <= 40; i++) {
            samples.append(i == 0 ? "" : ",").append("{\"timestamp\":").append(i * 10).append(",\"distance\":").append(i * 50)
                    .append(",\"speed\":5,\"heart_rate\":120,\"cadence\":80,\"altitude\":").append(i <= 20 ? i * 5 : (40 - i) * 5)
                    .append(i < 40 ? ",\"temperature\":-5}" : "}");
        }
        UpDownHillResultObj hill = new UpDownHillStats().LoadJsonData(samples.append("]").toString());
        assertEquals(List.of(-5, -5), List.of(hill.upTemperature, hill.downTemperature));
    }
}
