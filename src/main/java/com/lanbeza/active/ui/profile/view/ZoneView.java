/*
 * Shows two editable seven-zone panels, one for heart rate and one for power, and turns lists of
 * zone boundaries into per-zone ranges. The constructor builds every view once through setView,
 * which fills both bar lists and only then wires setListener. Callers supply a max value, a
 * boundary list and a unit flag through the show methods. Each show method stores these in fields
 * and rebuilds Range objects to push labels, values and colours into the bars. The value-list
 * getters rebuild the same ranges to return one integer per zone, and bar edits go to one
 * OnValueChangedListener tagged HeartRate or Power.
 */
package com.lanbeza.active.ui.profile.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Heart-rate and power state live in parallel field sets that the code never mixes. The bars exist
 * from construction, but they hold no data until a show method runs.
 */
public class ZoneView extends FreeLayout {
    /**
     * idx is the bar's position, 0 to 6, in its panel's list, and itemName is HeartRate or Power.
     * value is whatever the bar passes to its own num-changed listener.
     */
    public interface OnValueChangedListener { void onValueChanged(ZoneView zoneView, ProfileZoneProgressBar progressBar, String itemName, int idx, float value); }
    /**
     * One zone between two boundaries, with max as the base for percentages. Callers pass
     * list[i+1] as the top argument and list[i] as bottom, so the list [95, 114] gives a range
     * with bottom 95 and top 114.
     */
    private static class Range {
        public int index;
        public float max;
        public float top;
        public float bottom;

        /**
         * Formats value*100/max with DecimalFormat, using its default half-even rounding, then
         * parses the text back to an int. A max of 0 counts as 1, so value 95 with max 0 gives
         * 9500. With max 190, value 133 gives 70. A result beyond int range makes Integer.valueOf
         * throw NumberFormatException.
         */
        private int getPercent(float value, float max) {
            if (max == 0) max = 1;
            DecimalFormat formater = new DecimalFormat("###");
            int percent = Integer.valueOf(formater.format((value * 100) / max));
            return percent;
        }
        public boolean inRange(float value) {
            return bottom <= value && value <= top;
        }

        /**
         * Percent of max at the lower edge only; a bar shows this as its main value when not in
         * absolute units.
         */
        public int getPercent() { return getPercent(bottom, max); }
        /**
         * Truncates toward zero, so 95.8 gives 95.
         */
        public int getBottom() { return (int) bottom; }
        public int getTop() { return (int) top; }
        public String getZoneName() { return "Z" + (index + 1); }
        public Range(int index, float max, float top, float bottom) {
            this.index = index;
            this.max = max;
            this.top = top;
            this.bottom = bottom;
        }
        /**
         * A true flag prints the raw boundaries and false prints them as percentages of max. With
         * bottom 95, top 114 and max 190, it returns 95 - 114 or 50 - 60. Callers pass the negated
         * unit flag, so this text always shows the other unit from the bar's main value.
         */
        public String getRangeString(boolean isPercent) {
            DecimalFormat formater = new DecimalFormat("###");
            if (isPercent) return formater.format((int) bottom) + " - " + formater.format((int) top);
            else return formater.format(getPercent(bottom, max)) + " - " + formater.format(getPercent(top, max));
        }
        /**
         * Used for the last zone, whose top is the max itself, so only the lower edge is printed:
         * 171, or 90 as a percent of max 190.
         */
        public String getLastRangeString(boolean isPercent) {
            DecimalFormat formater = new DecimalFormat("###");
            if (isPercent) return formater.format((int) bottom);
            else return formater.format(getPercent(bottom, max));
        }
    }

    public ProfileZoneTitleView heartRateTitleView;
    /**
     * true makes each bar's main value the lower boundary in bpm; false makes it that boundary's
     * rounded percent of maxHeartRate. Stays false until the three-argument showHeartRateBpm sets
     * it.
     */
    private boolean isBpm;
    private ProfileZoneProgressBar heartRateProgressZ1;
    private ProfileZoneProgressBar heartRateProgressZ2;
    private ProfileZoneProgressBar heartRateProgressZ3;
    private ProfileZoneProgressBar heartRateProgressZ4;
    private ProfileZoneProgressBar heartRateProgressZ5;
    private ProfileZoneProgressBar heartRateProgressZ6;
    private ProfileZoneProgressBar heartRateProgressZ7;
    /**
     * Base for all heart-rate percentages. It stays 0 until set, and getPercent treats 0 as 1.
     */
    private float maxHeartRate;
    /**
     * Bars Z1 to Z7 in display order; a bar's position here is the idx sent to the listener.
     */
    private ArrayList<ProfileZoneProgressBar> heartRateProgressList = new ArrayList<ProfileZoneProgressBar>();
    /**
     * Zone boundaries, held by reference, so changes the caller makes to the list appear at the
     * next redraw. Stays null until a list-taking show method runs.
     */
    private ArrayList<Float> heartRateList;

    /**
     * Same role as isBpm for the power panel: true shows watts, false shows percent of maxPower.
     */
    private boolean isWatt;
    public ProfileZoneTitleView powerTitleView;
    private ProfileZoneProgressBar powerProgressZ1;
    private ProfileZoneProgressBar powerProgressZ2;
    private ProfileZoneProgressBar powerProgressZ3;
    private ProfileZoneProgressBar powerProgressZ4;
    private ProfileZoneProgressBar powerProgressZ5;
    private ProfileZoneProgressBar powerProgressZ6;
    private ProfileZoneProgressBar powerProgressZ7;
    /**
     * Base for all power percentages; a value of 0 counts as 1.
     */
    private float maxPower;
    /**
     * Bars Z1 to Z7 in display order; positions here become the idx reported for Power.
     */
    private ArrayList<ProfileZoneProgressBar> powerProgressList = new ArrayList<ProfileZoneProgressBar>();
    /**
     * Power zone boundaries, held by reference; null until a list-taking showPowerWatt runs.
     */
    private ArrayList<Float> powerList;

    private OnValueChangedListener onValueChangedListener;

    /**
     * Builds n-1 ranges from neighbouring boundaries, plus a last range from the final boundary up
     * to maxHeartRate, then fills the seven bars. It needs at least seven boundaries because it
     * reads ranges 0 to 6; extra ranges are built but not shown. A null list leaves the bars
     * unchanged. With max 190 and the list [95,114,133,152,162,171,180], Z1 shows 95 bpm with the
     * text 50 - 60 %.
     */
    private void setHeartRateZone(ArrayList<Float> heartRateList) {
        if (heartRateList == null) return;

        ArrayList<Range> rangeList = new ArrayList<Range>();
        for (int i = 0; i < heartRateList.size() - 1; i++) {
            float top = heartRateList.get(i);
            float bottom = heartRateList.get(i + 1);
            rangeList.add(new Range(i + 1, maxHeartRate, bottom, top));
        }
        // The last zone runs from the previous range's top, which is the last boundary, up to the
        // max. With fewer than two boundaries rangeList is empty, and get(-1) throws
        // IndexOutOfBoundsException.
        rangeList.add(new Range(rangeList.size(), maxHeartRate, maxHeartRate, rangeList.get(rangeList.size() - 1).top));

        // Each bar gets a label, the range text in the other unit, the main value, the main
        // value's unit and the zone colour.
        heartRateProgressZ1.setData("Z1", rangeList.get(0).getRangeString(!isBpm) + (isBpm ? " %" : " " + App.get("bpm")), isBpm ? rangeList.get(0).getBottom() : rangeList.get(0).getPercent(), isBpm ? App.get("bpm") : "%", getColor(R.color.z1));
        heartRateProgressZ2.setData("Z2", rangeList.get(1).getRangeString(!isBpm) + (isBpm ? " %" : " " + App.get("bpm")), isBpm ? rangeList.get(1).getBottom() : rangeList.get(1).getPercent(), isBpm ? App.get("bpm") : "%", getColor(R.color.z2));
        heartRateProgressZ3.setData("Z3", rangeList.get(2).getRangeString(!isBpm) + (isBpm ? " %" : " " + App.get("bpm")), isBpm ? rangeList.get(2).getBottom() : rangeList.get(2).getPercent(), isBpm ? App.get("bpm") : "%", getColor(R.color.z3));
        heartRateProgressZ4.setData("Z4", rangeList.get(3).getRangeString(!isBpm) + (isBpm ? " %" : " " + App.get("bpm")), isBpm ? rangeList.get(3).getBottom() : rangeList.get(3).getPercent(), isBpm ? App.get("bpm") : "%", getColor(R.color.z4));
        // Heart-rate zones five to seven are labelled Z5a, Z5b and Z5c, while the power panel uses
        // Z5 to Z7.
        heartRateProgressZ5.setData("Z5a", rangeList.get(4).getRangeString(!isBpm) + (isBpm ? " %" : " " + App.get("bpm")), isBpm ? rangeList.get(4).getBottom() : rangeList.get(4).getPercent(), isBpm ? App.get("bpm") : "%", getColor(R.color.z5));
        heartRateProgressZ6.setData("Z5b", rangeList.get(5).getRangeString(!isBpm) + (isBpm ? " %" : " " + App.get("bpm")), isBpm ? rangeList.get(5).getBottom() : rangeList.get(5).getPercent(), isBpm ? App.get("bpm") : "%", getColor(R.color.z6));
        // The last zone uses the one-edge text because its top is the max itself.
        heartRateProgressZ7.setData("Z5c", rangeList.get(6).getLastRangeString(!isBpm) + (isBpm ? " %" : " " + App.get("bpm")), isBpm ? rangeList.get(6).getBottom() : rangeList.get(6).getPercent(), isBpm ? App.get("bpm") : "%", getColor(R.color.z7));
    }

    /**
     * Wires each bar to pass edits on, with its panel tag and list position. The listener field is
     * read only when an edit fires, so setOnValueChangedListener can be called after construction.
     * This must run after both lists are filled, or no bar gets wired.
     */
    private void setListener() {
        for (final ProfileZoneProgressBar bar : heartRateProgressList) {
            // Worked out once per bar and captured as an effectively final local, so each lambda
            // reports a fixed position.
            int index = heartRateProgressList.indexOf(bar);
            bar.setOnNumChangedListener((v, value)->{
                if (onValueChangedListener != null) onValueChangedListener.onValueChanged(this, bar, "HeartRate", index, value);
            });
        }
        for (final ProfileZoneProgressBar bar : powerProgressList) {
            int index = powerProgressList.indexOf(bar);
            bar.setOnNumChangedListener((v, value)->{
                if (onValueChangedListener != null) onValueChangedListener.onValueChanged(this, bar, "Power", index, value);
            });
        }
    }

    /**
     * Does the same conversion as setHeartRateZone, driven by maxPower and isWatt, and also needs
     * at least seven boundaries. Zones are labelled Z1 to Z7.
     */
    private void setPowerZone(ArrayList<Float> powerList) {
        if (powerList == null) return;

        ArrayList<Range> rangeList = new ArrayList<Range>();
        for (int i = 0; i < powerList.size() - 1; i++) {
            float top = powerList.get(i);
            float bottom = powerList.get(i + 1);
            rangeList.add(new Range(i + 1, maxPower, bottom, top));
        }
        rangeList.add(new Range(rangeList.size(), maxPower, maxPower, rangeList.get(rangeList.size() - 1).top));

        powerProgressZ1.setData("Z1", rangeList.get(0).getRangeString(!isWatt) + (isWatt ? " %" : " " + App.get("watt")), isWatt ? rangeList.get(0).getBottom() : rangeList.get(0).getPercent(), isWatt ? App.get("watt") : "%", getColor(R.color.z1));
        powerProgressZ2.setData("Z2", rangeList.get(1).getRangeString(!isWatt) + (isWatt ? " %" : " " + App.get("watt")), isWatt ? rangeList.get(1).getBottom() : rangeList.get(1).getPercent(), isWatt ? App.get("watt") : "%", getColor(R.color.z2));
        powerProgressZ3.setData("Z3", rangeList.get(2).getRangeString(!isWatt) + (isWatt ? " %" : " " + App.get("watt")), isWatt ? rangeList.get(2).getBottom() : rangeList.get(2).getPercent(), isWatt ? App.get("watt") : "%", getColor(R.color.z3));
        powerProgressZ4.setData("Z4", rangeList.get(3).getRangeString(!isWatt) + (isWatt ? " %" : " " + App.get("watt")), isWatt ? rangeList.get(3).getBottom() : rangeList.get(3).getPercent(), isWatt ? App.get("watt") : "%", getColor(R.color.z4));
        powerProgressZ5.setData("Z5", rangeList.get(4).getRangeString(!isWatt) + (isWatt ? " %" : " " + App.get("watt")), isWatt ? rangeList.get(4).getBottom() : rangeList.get(4).getPercent(), isWatt ? App.get("watt") : "%", getColor(R.color.z5));
        powerProgressZ6.setData("Z6", rangeList.get(5).getRangeString(!isWatt) + (isWatt ? " %" : " " + App.get("watt")), isWatt ? rangeList.get(5).getBottom() : rangeList.get(5).getPercent(), isWatt ? App.get("watt") : "%", getColor(R.color.z6));
        powerProgressZ7.setData("Z7", rangeList.get(6).getLastRangeString(!isWatt) + (isWatt ? " %" : " " + App.get("watt")), isWatt ? rangeList.get(6).getBottom() : rangeList.get(6).getPercent(), isWatt ? App.get("watt") : "%", getColor(R.color.z7));
    }

    /**
     * Builds the hierarchy from top to bottom: the description text, then the heart-rate panel
     * placed relative to it, then the power panel placed relative to the heart-rate panel. Each
     * panel is a vertical LinearLayout holding a title view and seven rounded bars.
     */
    private void setView() {
        Context context = getContext();
        setPadding(this, 0,0,0,20);

            TextView tvDescription = (TextView) addFreeView(new TextView(context), -1, -2);
            setPaddingInDp(tvDescription, 20,8,20,18);
            tvDescription.setTextColor(0xFFC4C3CA);
            tvDescription.setTextSize(12);
            tvDescription.setText(App.get("The zone data will be synced to the paired device. Power/Heart Rate Graphical Data will present color according to below setting."));

            final LinearLayout llHeartRate = (LinearLayout) addFreeView(new LinearLayout(context), -1, -2, tvDescription, new int[]{3});
            llHeartRate.setOrientation(LinearLayout.VERTICAL);
            llHeartRate.setBackgroundColor(0xFF1B2538);

                heartRateTitleView = new ProfileZoneTitleView(context);
                heartRateTitleView.setData(R.drawable.icon_heart_rate, App.get("Heart Rate Base"), App.get("MHR"), App.get("bpm"), "190 " + App.get("bpm"));
                heartRateTitleView.toggleButton.setText(App.get("bpm"), "%");
                llHeartRate.addView(heartRateTitleView);
                setMargin(heartRateTitleView, 0,20,0,0);

                heartRateProgressZ1 = new ProfileZoneProgressBar(context);
                llHeartRate.addView(heartRateProgressZ1);
                setMargin(heartRateProgressZ1, 0,20,0,0);
                heartRateProgressZ1.setRoundProgress();

                heartRateProgressZ2 = new ProfileZoneProgressBar(context);
                llHeartRate.addView(heartRateProgressZ2);
                setMargin(heartRateProgressZ2, 0,20,0,0);
                heartRateProgressZ2.setRoundProgress();

                heartRateProgressZ3 = new ProfileZoneProgressBar(context);
                llHeartRate.addView(heartRateProgressZ3);
                setMargin(heartRateProgressZ3, 0,20,0,0);
                heartRateProgressZ3.setRoundProgress();

                heartRateProgressZ4 = new ProfileZoneProgressBar(context);
                llHeartRate.addView(heartRateProgressZ4);
                setMargin(heartRateProgressZ4, 0,20,0,0);
                heartRateProgressZ4.setRoundProgress();

                heartRateProgressZ5 = new ProfileZoneProgressBar(context);
                llHeartRate.addView(heartRateProgressZ5);
                setMargin(heartRateProgressZ5, 0,20,0,0);
                heartRateProgressZ5.setRoundProgress();

                heartRateProgressZ6 = new ProfileZoneProgressBar(context);
                llHeartRate.addView(heartRateProgressZ6);
                setMargin(heartRateProgressZ6, 0,20,0,0);
                heartRateProgressZ6.setRoundProgress();

                heartRateProgressZ7 = new ProfileZoneProgressBar(context);
                llHeartRate.addView(heartRateProgressZ7);
                setMargin(heartRateProgressZ7, 0,20,0,0);
                heartRateProgressZ7.setRoundProgress();

            final LinearLayout llPower = (LinearLayout) addFreeView(new LinearLayout(context), -1, -2, llHeartRate, new int[]{3});
            llPower.setOrientation(LinearLayout.VERTICAL);
            llPower.setBackgroundColor(0xFF1B2538);
            setMargin(llPower, 0,40,0,0);

                powerTitleView = new ProfileZoneTitleView(context);
                powerTitleView.setData(R.drawable.icon_power, App.get("Power Base"), App.get("FTP"), App.get("watt"), "999 " + App.get("watt"));
                powerTitleView.toggleButton.setText(App.get("watt"), "%");
                // Only the power title hides its arrow image; the heart-rate title keeps it.
                powerTitleView.arrowImage.setVisibility(View.INVISIBLE);
                llPower.addView(powerTitleView);
                setMargin(powerTitleView, 0,40,0,0);

                powerProgressZ1 = new ProfileZoneProgressBar(context);
                llPower.addView(powerProgressZ1);
                setMargin(powerProgressZ1, 0,20,0,0);
                powerProgressZ1.setRoundProgress();

                powerProgressZ2 = new ProfileZoneProgressBar(context);
                llPower.addView(powerProgressZ2);
                setMargin(powerProgressZ2, 0,20,0,0);
                powerProgressZ2.setRoundProgress();

                powerProgressZ3 = new ProfileZoneProgressBar(context);
                llPower.addView(powerProgressZ3);
                setMargin(powerProgressZ3, 0,20,0,0);
                powerProgressZ3.setRoundProgress();

                powerProgressZ4 = new ProfileZoneProgressBar(context);
                llPower.addView(powerProgressZ4);
                setMargin(powerProgressZ4, 0,20,0,0);
                powerProgressZ4.setRoundProgress();

                powerProgressZ5 = new ProfileZoneProgressBar(context);
                llPower.addView(powerProgressZ5);
                setMargin(powerProgressZ5, 0,20,0,0);
                powerProgressZ5.setRoundProgress();

                powerProgressZ6 = new ProfileZoneProgressBar(context);
                llPower.addView(powerProgressZ6);
                setMargin(powerProgressZ6, 0,20,0,0);
                powerProgressZ6.setRoundProgress();

                powerProgressZ7 = new ProfileZoneProgressBar(context);
                llPower.addView(powerProgressZ7);
                setMargin(powerProgressZ7, 0,20,0,0);
                powerProgressZ7.setRoundProgress();

        // The lists are filled only after every bar exists, and their Z1 to Z7 order sets the idx
        // values that setListener reports.
        heartRateProgressList.add(heartRateProgressZ1);
        heartRateProgressList.add(heartRateProgressZ2);
        heartRateProgressList.add(heartRateProgressZ3);
        heartRateProgressList.add(heartRateProgressZ4);
        heartRateProgressList.add(heartRateProgressZ5);
        heartRateProgressList.add(heartRateProgressZ6);
        heartRateProgressList.add(heartRateProgressZ7);

        powerProgressList.add(powerProgressZ1);
        powerProgressList.add(powerProgressZ2);
        powerProgressList.add(powerProgressZ3);
        powerProgressList.add(powerProgressZ4);
        powerProgressList.add(powerProgressZ5);
        powerProgressList.add(powerProgressZ6);
        powerProgressList.add(powerProgressZ7);

        // Runs last because it loops over the lists filled just above.
        setListener();
    }

    /**
     * Turns a colour resource id into an ARGB int through this view's Resources; used for the zone
     * bar colours.
     */
    public int getColor(int color) {
        return getResources().getColor(color);
    }

    public boolean isWatt() {
        return this.isWatt;
    }

    /**
     * Builds all child views at once; no zone data appears until a show method is called.
     */
    public ZoneView(Context context) {
        super(context);
        setView();
    }

    public boolean isBpm() {
        return isBpm;
    }

    /**
     * Returns one integer per range, so the result has as many entries as the boundary list.
     * Returns null when the list is null or has fewer than seven entries. A true flag gives each
     * range's raw lower edge truncated to int; false gives its percent of max. With max 190 and
     * the list [95,114,133,152,162,171,180], false gives [50,60,70,80,85,90,95].
     */
    public ArrayList<Integer> getValueList(float max, ArrayList<Float> list, boolean isPercent) {
        if (list == null || list.size() < 7) return null;

        ArrayList<Range> rangeList = new ArrayList<Range>();
        for (int i = 0; i < list.size() - 1; i++) {
            float top = list.get(i);
            float bottom = list.get(i + 1);
            rangeList.add(new Range(i + 1, max, bottom, top));
        }
        rangeList.add(new Range(rangeList.size(), max, max, rangeList.get(rangeList.size() - 1).top));

        ArrayList<Integer> valueList = new ArrayList<Integer>();
        for (int i = 0; i < rangeList.size(); i++) {
            Range range = rangeList.get(i);
            // Only the first seven ranges are worked out. Any later range copies the entry before
            // it, so a list of eight boundaries gives eight values, with the eighth equal to the
            // seventh.
            if (i < 7) {
                // The values are already ints, so formatting them and parsing them back gives the
                // same numbers.
                DecimalFormat formater = new DecimalFormat("#0");
                valueList.add(Integer.valueOf(formater.format(isPercent ? range.getBottom() : range.getPercent())));
            } else valueList.add(valueList.get(i - 1));
        }

        return valueList;
    }

    /**
     * Same result as getValueList, built from the stored maxHeartRate and heartRateList. Returns
     * null until a heart-rate list of at least seven entries has been shown.
     */
    public ArrayList<Integer> getCurrentHRValueList(boolean isPercent) {
        float max = maxHeartRate;
        ArrayList<Float> list = heartRateList;
        if (list == null || list.size() < 7) return null;

        ArrayList<Range> rangeList = new ArrayList<Range>();
        for (int i = 0; i < list.size() - 1; i++) {
            float top = list.get(i);
            float bottom = list.get(i + 1);
            rangeList.add(new Range(i + 1, max, bottom, top));
        }
        rangeList.add(new Range(rangeList.size(), max, max, rangeList.get(rangeList.size() - 1).top));

        ArrayList<Integer> valueList = new ArrayList<Integer>();
        for (int i = 0; i < rangeList.size(); i++) {
            Range range = rangeList.get(i);
            if (i < 7) {
                DecimalFormat formater = new DecimalFormat("#0");
                valueList.add(Integer.valueOf(formater.format(isPercent ? range.getBottom() : range.getPercent())));
            } else valueList.add(valueList.get(i - 1));
        }

        return valueList;
    }

    /**
     * Same result as getValueList, built from the stored maxPower and powerList; returns null
     * under the same seven-entry rule.
     */
    public ArrayList<Integer> getCurrentPowerValueList(boolean isPercent) {
        float max = maxPower;
        ArrayList<Float> list = powerList;
        if (list == null || list.size() < 7) return null;

        ArrayList<Range> rangeList = new ArrayList<Range>();
        for (int i = 0; i < list.size() - 1; i++) {
            float top = list.get(i);
            float bottom = list.get(i + 1);
            rangeList.add(new Range(i + 1, max, bottom, top));
        }
        rangeList.add(new Range(rangeList.size(), max, max, rangeList.get(rangeList.size() - 1).top));

        ArrayList<Integer> valueList = new ArrayList<Integer>();
        for (int i = 0; i < rangeList.size(); i++) {
            Range range = rangeList.get(i);
            if (i < 7) {
                DecimalFormat formater = new DecimalFormat("#0");
                valueList.add(Integer.valueOf(formater.format(isPercent ? range.getBottom() : range.getPercent())));
            } else valueList.add(valueList.get(i - 1));
        }

        return valueList;
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding, because each bar callback
     * checks for null.
     */
    public void setOnValueChangedListener(final OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    /**
     * Changes only the max, then redraws with the stored list and unit flag. Nothing changes on
     * screen if no list has been given yet.
     */
    public void showHeartRateBpm(float maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
        setHeartRateZone(heartRateList);
    }

    /**
     * Stores the list and redraws with the current max and isBpm. While max is still 0, each
     * percentage is the raw value times 100.
     */
    public void showHeartRateBpm(ArrayList<Float> heartRateList) {
        this.heartRateList = heartRateList;
        setHeartRateZone(heartRateList);
    }

    /**
     * Sets unit, max and list together, then redraws once. This is the only place isBpm is set.
     */
    public void showHeartRateBpm(boolean isBpm, float maxHeartRate, ArrayList<Float> heartRateList) {
        this.isBpm = isBpm;
        this.maxHeartRate = maxHeartRate;
        this.heartRateList = heartRateList;
        setHeartRateZone(heartRateList);
    }

    /**
     * Changes only maxPower and redraws; nothing changes on screen while powerList is null.
     */
    public void showPowerWatt(float maxPower) {
        this.maxPower = maxPower;
        setPowerZone(powerList);
    }

    /**
     * Stores the power list and redraws with the current maxPower and isWatt.
     */
    public void showPowerWatt(ArrayList<Float> powerList) {
        this.powerList = powerList;
        setPowerZone(powerList);
    }

    /**
     * Sets unit, max and list together and redraws once; this is the only place isWatt is set.
     */
    public void showPowerWatt(boolean isWatt, float maxPower, ArrayList<Float> powerList) {
        this.isWatt = isWatt;
        this.maxPower = maxPower;
        this.powerList = powerList;
        setPowerZone(powerList);
    }
}
