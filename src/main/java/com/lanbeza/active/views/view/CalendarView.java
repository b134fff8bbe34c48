/*
 * Renders one month as rows of seven StickerDateView cells under a weekday header, padding the
 * first and last rows with grey days from the neighbouring months. setDate stores the month and
 * the highlighted day, rebuilds header and grid, and fills colorMap and stickerViewMap. Later
 * calls (picking, stickers, plan dots) use those maps to find a cell by its day. Row taps report
 * the row's first date to the week listener. Cell taps either forward to the row or, in picker
 * mode, select days.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ViewCalendarBinding;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.james.easyanimation.EasyAnimation;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CalendarView extends FreeLayout {

    protected Context context;

    public ViewCalendarBinding binding;

    private OnWeekClickListener onWeekClickListener;

    private OnDayClickListener onDayClickListener;

    public interface OnWeekClickListener {
        void onWeekClick(long time);
    }

    public interface OnDayClickListener {
        void onDayClick(Date date);
    }

    /**
     * Default labels only; init replaces them to match the week-start setting before the header is
     * built.
     */
    protected String[] weekdays = new String[]{
            "M", "T", "W", "T", "F", "S", "S"
    };

    /**
     * Counts days of the displayed month only, excluding padding days from the neighbouring
     * months; each addDates resets it.
     */
    protected int monthDayCount = 0;

    /**
     * Text colour per cell date. Entries are only ever added, so it accumulates across month
     * changes, and a missing entry falls back to the grey used for padding days.
     */
    protected HashMap<Date, Integer> colorMap = new HashMap<>();

    protected Date monthDate;
    protected Date currentDate;
    protected SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Keyed by the "dd MMM yyyy" string, so any Date on the same calendar day finds the cell
     * whatever its time of day. Rebuilding a month overwrites same-day keys.
     */
    protected HashMap<String, StickerDateView> stickerViewMap = new HashMap<>();

    private boolean isPicker = false;
    /**
     * Membership uses Date.equals, i.e. exact milliseconds, unlike the day-string lookups in
     * stickerViewMap.
     */
    private ArrayList<Date> pickedDates = new ArrayList<>();

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    /**
     * @param context
     * @param isPicker whether clicking a day picks it instead of clicking its week
     */
    public CalendarView(Context context, boolean isPicker) {
        super(context);
        this.isPicker = isPicker;
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the grid in four steps: leading padding, the month's days, trailing padding, then
     * rows of seven. isTall picks a 64 dp or 30 dp minimum row height.
     */
    private void addDates(boolean isTall) {
        monthDayCount = 0;
        binding.dateLayout.removeAllViews();

        // first day of month
        long startTime = new Date(monthDate.getYear(), monthDate.getMonth(), 1, 0, 0, 0).getTime();
        // getDay gives 0 for Sunday. In Monday-first mode it is shifted so Monday is 0 and Sunday
        // becomes 6 (0 - 1 + 7), making startDay the number of leading padding cells.
        int startDay = new Date(startTime).getDay();
        if (App.isFirstDayMonday()) {
            startDay -= 1;
            if (startDay < 0) {
                startDay += 7;
            }
        }

        // get end of month
        long endTime = new Date(monthDate.getYear(), monthDate.getMonth() + 1, 0).getTime();
        int endDay = new Date(endTime).getDay();
        if (App.isFirstDayMonday()) {
            endDay -= 1;
            if (endDay < 0) {
                endDay += 7;
            }
        }

        ArrayList<Date> oneMonth = new ArrayList<>();

        // previous month
        for (int i = 0; i < startDay; i++) {
            Date date = new Date(monthDate.getYear(), monthDate.getMonth(), 1 - (startDay - i));
            oneMonth.add(date);
            colorMap.put(date, 0xFF3B475D);
        }

        // this month
        oneMonth.add(new Date(startTime));
        colorMap.put(new Date(startTime), 0xFFFFFFFF);
        monthDayCount++;
        Date today = new Date();
        // The 1st was added above, so this runs lastDay - 1 times and adds days 2 through lastDay;
        // for a 31-day month that is 30 iterations.
        for (int i = 0; i < new Date(monthDate.getYear(), monthDate.getMonth() + 1, 0).getDate() - 1; i++) {
            Date date = new Date(monthDate.getYear(), monthDate.getMonth(), i + 2);
            oneMonth.add(date);

            if (date.getYear() == today.getYear() &&
                    date.getMonth() == today.getMonth() &&
                    date.getDate() == today.getDate()) {
                colorMap.put(date, getResources().getColor(R.color.main_green));
            } else {
                colorMap.put(date, 0xFFFFFFFF);
            }
            monthDayCount++;
        }

        // next month
        for (int i = 0; i < 6 - endDay; i++) {
            Date date = new Date(monthDate.getYear(), monthDate.getMonth() + 1, i + 1);
            oneMonth.add(date);
            colorMap.put(date, 0xFF3B475D);
        }


        LinearLayout linearLayout;

        for (Date date : oneMonth) {

            // A new row starts when there is none yet or when the last row already holds seven
            // cells.
            linearLayout = null;
            if (binding.dateLayout.getChildCount() > 0) {
                linearLayout = (LinearLayout) binding.dateLayout.getChildAt(binding.dateLayout.getChildCount() - 1);
            }

            if (linearLayout == null || linearLayout.getChildCount() >= 7) {
                linearLayout = new LinearLayout(context);
                linearLayout.setBackground(null);
                binding.dateLayout.addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));

                linearLayout.setMinimumHeight(MonitorUtils.dp2px(context, isTall ? 64 : 30));


                linearLayout.setClickable(true);
                ((ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams()).topMargin = MonitorUtils.dp2px(context, 4);
                ShapeUtils.getRoundedCorner(linearLayout);
                // A row tap reports the date of its first cell, the first day shown in that week,
                // as epoch milliseconds.
                linearLayout.setOnClickListener(v -> {
                    if (!(v instanceof LinearLayout)) {
                        return;
                    }
                    LinearLayout ll = (LinearLayout) v;

                    int childCount = ll.getChildCount();
                    if (childCount == 0) {
                        return;
                    }
                    StickerDateView stickerDateView = (StickerDateView) ll.getChildAt(0);
                    if (onWeekClickListener != null) {
                        onWeekClickListener.onWeekClick(stickerDateView.getDate().getTime());
                    }

                    v.startAnimation(EasyAnimation.getInstance().getAlphaIn(50));
                });
            }

            StickerDateView sticker = new StickerDateView(context).setDate(date);
            linearLayout.addView(sticker, new LinearLayout.LayoutParams(0, -2, 1));
            sticker.setMinimumHeight(MonitorUtils.dp2px(context, 45));

            // Padding days and any date missing from colorMap use grey.
            int color = colorMap.get(date) == null ? 0xFF3B475D : colorMap.get(date);
            sticker.setTextColor(color);
            sticker.setText(String.valueOf(date.getDate()));

            // extra for current date
            if (currentDate != null &&
                    currentDate.getYear() == date.getYear() &&
                    currentDate.getMonth() == date.getMonth() &&
                    currentDate.getDate() == date.getDate()) {

                sticker.setTextColor(0xFFFFFFFF);
                sticker.setBackgroundResource(R.drawable.round_corner_green_5dp);
            } else {
                color = colorMap.get(date) == null ? 0xFF3B475D : colorMap.get(date);
                sticker.setTextColor(color);
            }

            // The row containing today gets its own background, independent of currentDate.
            if (today.getYear() == date.getYear() &&
                    today.getMonth() == date.getMonth() &&
                    today.getDate() == date.getDate()) {
                linearLayout.setBackgroundResource(R.drawable.selector_li_dark);
            }


            stickerViewMap.put(formatter.format(date), sticker);
            // Outside picker mode the tap is forwarded to the row, so it reports the week. In
            // picker mode with a day listener, selection is single: all picked dates are cleared,
            // then this one is added and reported. With no listener, taps toggle the date,
            // allowing several picks.
            sticker.setOnClickListener(v -> {
                if (!isPicker) {
                    ((ViewGroup) sticker.getParent()).performClick();
                } else {
                    if (onDayClickListener != null) {
                        // Iterates over a copy because removePickedDate removes from pickedDates
                        // during the loop.
                        for (Date d : new ArrayList<>(pickedDates)) {
                            removePickedDate(d);
                        }
                        addPickedDate(date);
                        onDayClickListener.onDayClick(date);
                    } else {
                        if (pickedDates.contains(date)) {
                            removePickedDate(date);
                        } else {
                            addPickedDate(date);
                        }
                    }
                }
            });
        }

    }

    /**
     * Rebuilds seven equal-weight, centred weekday labels from the weekdays array.
     */
    private void addWeek() {
        binding.weekLayout.removeAllViews();

        for (int i = 0; i < 7; i++) {
            TextView weekday = new TextView(context);
            binding.weekLayout.addView(weekday, new LinearLayout.LayoutParams(0, -1, 1));
            weekday.setGravity(Gravity.CENTER);
            weekday.setTextColor(getResources().getColor(R.color.light_grey_text));
            weekday.setTypeface(weekday.getTypeface(), Typeface.BOLD);
            weekday.setTextSize(13);
            weekday.setText(weekdays[i]);

        }

    }


    private void init(Context context) {
        this.context = context;

        // The labels are chosen here, before setDate builds the header, so they line up with the
        // startDay shift in addDates.
        if (App.isFirstDayMonday()) {
            weekdays = new String[]{"M", "T", "W", "T", "F", "S", "S"};
        } else {
            weekdays = new String[]{"S", "M", "T", "W", "T", "F", "S"};
        }

        // Inflated without a parent and then attached. setDate(new Date()) shows the current month
        // with no highlighted day.
        binding = ViewCalendarBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
        setDate(new Date());
    }

    /**
     * A date already in the list is not added twice. Its cell is highlighted only if that day is
     * in the displayed grid.
     */
    public void addPickedDate(Date date) {
        if (!pickedDates.contains(date)) {
            pickedDates.add(date);
        }

        StickerDateView sticker = stickerViewMap.get(formatter.format(date));
        if (sticker != null) {
            sticker.setTextColor(0xFFFFFFFF);
            sticker.setBackgroundResource(R.drawable.round_corner_green_5dp);
        }
    }

    /**
     * Hides the sticker area of every cell immediately. It then posts adding the icon to the
     * matching day's cell to the view's message queue; days outside the grid are ignored.
     */
    public void addSticker(Date date, int icon, int width, int height) {
        for (StickerDateView sticker : stickerViewMap.values()) {
            sticker.stickerLayout.setVisibility(INVISIBLE);
        }
        post(() -> {
            StickerDateView sticker = stickerViewMap.get(formatter.format(date));
            if (sticker != null) {
                sticker.addSticker(icon, width, height);
            }
        });

    }

    /**
     * Posted to run after pending UI work. Adds a dot for each plan date found in the grid,
     * passing the plan's source flag.
     */
    public void addTrainingPlan(TrainingPlan plan) {
        post(() -> {
            for (Date date : plan.plans) {
                StickerDateView sticker = stickerViewMap.get(formatter.format(date));
                if (sticker != null) {
                    sticker.addDot(plan.isSourceBryton());
                }
            }
        });
    }

    /**
     * Counts only days of the shown month, e.g. 28 for a non-leap February, whatever the padding.
     */
    public int getMonthDayCount() {
        return monthDayCount;
    }

    /**
     * Returns the live list; changing it directly skips the cell highlighting done by
     * addPickedDate and removePickedDate.
     */
    public ArrayList<Date> getPickedDates() {
        return pickedDates;
    }

    public boolean isPicker() {
        return isPicker;
    }

    /**
     * Restores the cell's colorMap colour and clears its background, which also removes a
     * currentDate highlight on that day.
     */
    public void removePickedDate(Date date) {
        pickedDates.remove(date);
        StickerDateView sticker = stickerViewMap.get(formatter.format(date));
        if (sticker != null) {
            int color = colorMap.get(date) == null ? 0xFF3B475D : colorMap.get(date);
            sticker.setTextColor(color);
            sticker.setBackground(null);
        }
    }

    public void setDate(Date date) {
        setDate(null, date);
    }

    public void setDate(Date current, Date date) {
        setDate(true, current, date);
    }

    /**
     * Stores the highlighted day (null for none) and the month to show, then rebuilds header and
     * grid. The shorter overloads pass isTall as true.
     */
    public void setDate(boolean isTall, Date current, Date date) {
        this.currentDate = current;
        this.monthDate = date;

        addWeek();
        addDates(isTall);
    }

    public CalendarView setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
        return this;
    }

    public CalendarView setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
        return this;
    }

    /**
     * Also affects cells already built, since their click handlers read isPicker on each tap.
     */
    public CalendarView setPicker(boolean picker) {
        isPicker = picker;
        return this;
    }
}
