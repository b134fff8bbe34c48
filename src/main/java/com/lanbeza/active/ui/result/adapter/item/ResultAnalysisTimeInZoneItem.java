/*
 * Builds the time-in-zone result card. setList stores the heart rate and power zone lists. setView
 * then rebuilds a vertical column with a titled group of seven progress bars for each non-empty
 * list, and the two set methods fill those bars from the lists. The bar fields are state shared
 * between setView and the fill methods, so setView has to run first on every call. This item has
 * no charts and its switch is reported as disabled, and the "longest zone" subtitles are filled
 * but hidden.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.ui.result.view.ZoneProgressBar;
import com.lanbeza.active.ui.result.view.ZoneTitleView;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Zone;
import com.github.mikephil.charting.charts.CombinedChart;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ResultAnalysisTimeInZoneItem extends ResultAnalysisBaseItem<Zone, Zone> {
    /**
     * These bars, and the power bars below, are created only by setView and only when the matching
     * list is non-empty; until then they stay null.
     */
    private ZoneProgressBar heartRateProgressZ1,heartRateProgressZ2,heartRateProgressZ3,heartRateProgressZ4,heartRateProgressZ5,heartRateProgressZ6,heartRateProgressZ7;
    private ZoneProgressBar powerProgressZ1,powerProgressZ2,powerProgressZ3,powerProgressZ4,powerProgressZ5,powerProgressZ6,powerProgressZ7;

    /**
     * Kept so setView can decide which groups to build before the fill methods run.
     */
    private ArrayList<Zone> heartRateZoneList,powerZoneList;

    public ResultAnalysisTimeInZoneItem(Context context) {
        super(context, AnalysisAdapter.TYPE_TIME_IN_ZONE, "distance");
    }

    /**
     * Returns the name of the zone with the largest percentage, built from its position in the
     * list as "Z" plus index plus one. The strict comparison keeps the first of tied maxima. A
     * null list, an empty list or all-zero percentages leave index at 0 and give "Z1". For
     * example, percentages 10, 40, 40 give index 1 and "Z2".
     */
    private String findMostZoneName(ArrayList<Zone> zoneList) {
        int index = 0;
        float percentage = 0;
        if (zoneList != null) {
            for(Zone zone: zoneList) {
                if ( percentage < zone.percentage) {
                    percentage = zone.percentage;
                    index = zoneList.indexOf(zone);
                }
            }
        }
        return "Z"+ (index+1);
    }

    /**
     * Fills the seven heart rate bars in order from entries 0 to 6, so a non-empty list needs at
     * least seven zones and the bars must already exist from setView. The last three bars are
     * labelled Z5A, Z5B and Z5C, and the last one takes its range text from getRangeStringForZ5C
     * instead of getRangeString. Each range is followed by the heart rate unit from Utils.
     */
    private void setHearRateZone(ArrayList<Zone> list) {
        if (list != null && list.size() != 0) {
            heartRateProgressZ1.setData("Z1",list.get(0).getRangeString() + " " + Utils.getUnitByBpm(),
                    list.get(0).getTime(), list.get(0).getPercent(), getColor(R.color.z1));
            heartRateProgressZ2.setData("Z2",list.get(1).getRangeString() + " " + Utils.getUnitByBpm(),
                    list.get(1).getTime(), list.get(1).getPercent(), getColor(R.color.z2));
            heartRateProgressZ3.setData("Z3",list.get(2).getRangeString() + " " + Utils.getUnitByBpm(),
                    list.get(2).getTime(), list.get(2).getPercent(), getColor(R.color.z3));
            heartRateProgressZ4.setData("Z4",list.get(3).getRangeString() + " " + Utils.getUnitByBpm(),
                    list.get(3).getTime(), list.get(3).getPercent(), getColor(R.color.z4));
            heartRateProgressZ5.setData("Z5A",list.get(4).getRangeString()+ " " + Utils.getUnitByBpm(),
                    list.get(4).getTime(), list.get(4).getPercent(), getColor(R.color.z5));
            heartRateProgressZ6.setData("Z5B",list.get(5).getRangeString()+ " " + Utils.getUnitByBpm(),
                    list.get(5).getTime(), list.get(5).getPercent(), getColor(R.color.z6));
            heartRateProgressZ7.setData("Z5C",list.get(6).getRangeStringForZ5C()+ " " + Utils.getUnitByBpm(),
                    list.get(6).getTime(), list.get(6).getPercent(), getColor(R.color.z7));
        }

        // The longest-zone title and value are set even for a null or empty list, and are then
        // hidden.
        binding.subTitle1.setText(i18N.get("HRLongest"));
        binding.subText1.setText(findMostZoneName(list));
        binding.subTitle1.setVisibility(GONE);
        binding.subText1.setVisibility(GONE);
    }

    /**
     * Follows the heart rate pattern for power: entries 0 to 6 feed bars Z1 to Z7, the last uses
     * getRangeStringForZ7, and each range is followed by the power unit.
     */
    private void setPowerZone(ArrayList<Zone> list) {
        if (list != null && list.size() != 0) {
            powerProgressZ1.setData("Z1",list.get(0).getRangeString() + " " +  Utils.getUnitByPower(),
                    list.get(0).getTime(), list.get(0).getPercent(), getColor(R.color.z1));
            powerProgressZ2.setData("Z2",list.get(1).getRangeString() + " " +  Utils.getUnitByPower(),
                    list.get(1).getTime(), list.get(1).getPercent(), getColor(R.color.z2));
            powerProgressZ3.setData("Z3",list.get(2).getRangeString() + " " +  Utils.getUnitByPower(),
                    list.get(2).getTime(), list.get(2).getPercent(), getColor(R.color.z3));
            powerProgressZ4.setData("Z4",list.get(3).getRangeString() + " " +  Utils.getUnitByPower(),
                    list.get(3).getTime(), list.get(3).getPercent(), getColor(R.color.z4));
            powerProgressZ5.setData("Z5",list.get(4).getRangeString() + " " +  Utils.getUnitByPower(),
                    list.get(4).getTime(), list.get(4).getPercent(), getColor(R.color.z5));
            powerProgressZ6.setData("Z6",list.get(5).getRangeString() + " " +  Utils.getUnitByPower(),
                    list.get(5).getTime(), list.get(5).getPercent(), getColor(R.color.z6));
            powerProgressZ7.setData("Z7",list.get(6).getRangeStringForZ7() + " " +  Utils.getUnitByPower(),
                    list.get(6).getTime(), list.get(6).getPercent(), getColor(R.color.z7));
        }

        binding.subTitle2.setText(i18N.get("PWLongest"));
        binding.subText2.setText(findMostZoneName(list));
        binding.subTitle2.setVisibility(GONE);
        binding.subText2.setVisibility(GONE);
    }

    /**
     * Clears the bottom layout first, so repeated setList calls replace the old groups instead of
     * adding more. The new column fills the parent width and wraps its height, since -1 and -2 are
     * the Android MATCH_PARENT and WRAP_CONTENT values.
     */
    private void setView() {
        Context context = getContext();

        binding.bottomLayout.removeAllViews();

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        binding.bottomLayout.addView(rootLayout, new RelativeLayout.LayoutParams(-1,-2));

        // The heart rate group comes first: a title with the heart icon, then seven bars. Each
        // view is added to the column before setMargin is called on it, all with the same
        // arguments.
        if (heartRateZoneList != null && heartRateZoneList.size() != 0) {
            ZoneTitleView titleView = new ZoneTitleView(context);
            titleView.setData(R.drawable.icon_heart_rate, App.get("Heart Rate"));
            rootLayout.addView(titleView);
            setMargin(titleView, 0, 20, 0, 0);

            heartRateProgressZ1 = new ZoneProgressBar(context);
            rootLayout.addView(heartRateProgressZ1);
            setMargin(heartRateProgressZ1, 0, 20, 0, 0);

            heartRateProgressZ2 = new ZoneProgressBar(context);
            rootLayout.addView(heartRateProgressZ2);
            setMargin(heartRateProgressZ2, 0, 20, 0, 0);

            heartRateProgressZ3 = new ZoneProgressBar(context);
            rootLayout.addView(heartRateProgressZ3);
            setMargin(heartRateProgressZ3, 0, 20, 0, 0);

            heartRateProgressZ4 = new ZoneProgressBar(context);
            rootLayout.addView(heartRateProgressZ4);
            setMargin(heartRateProgressZ4, 0, 20, 0, 0);

            heartRateProgressZ5 = new ZoneProgressBar(context);
            rootLayout.addView(heartRateProgressZ5);
            setMargin(heartRateProgressZ5, 0, 20, 0, 0);

            heartRateProgressZ6 = new ZoneProgressBar(context);
            rootLayout.addView(heartRateProgressZ6);
            setMargin(heartRateProgressZ6, 0, 20, 0, 0);

            heartRateProgressZ7 = new ZoneProgressBar(context);
            rootLayout.addView(heartRateProgressZ7);
            setMargin(heartRateProgressZ7, 0, 20, 0, 0);
        }

        // The power group follows the heart rate group when the power list is non-empty, and is
        // built the same way.
        if (powerZoneList != null && powerZoneList.size() != 0) {
            ZoneTitleView titleView = new ZoneTitleView(context);
            titleView.setData(R.drawable.icon_power, App.get("Power"));
            rootLayout.addView(titleView);
            setMargin(titleView, 0, 20, 0, 0);

            powerProgressZ1 = new ZoneProgressBar(context);
            rootLayout.addView(powerProgressZ1);
            setMargin(powerProgressZ1, 0, 20, 0, 0);

            powerProgressZ2 = new ZoneProgressBar(context);
            rootLayout.addView(powerProgressZ2);
            setMargin(powerProgressZ2, 0, 20, 0, 0);

            powerProgressZ3 = new ZoneProgressBar(context);
            rootLayout.addView(powerProgressZ3);
            setMargin(powerProgressZ3, 0, 20, 0, 0);

            powerProgressZ4 = new ZoneProgressBar(context);
            rootLayout.addView(powerProgressZ4);
            setMargin(powerProgressZ4, 0, 20, 0, 0);

            powerProgressZ5 = new ZoneProgressBar(context);
            rootLayout.addView(powerProgressZ5);
            setMargin(powerProgressZ5, 0, 20, 0, 0);

            powerProgressZ6 = new ZoneProgressBar(context);
            rootLayout.addView(powerProgressZ6);
            setMargin(powerProgressZ6, 0, 20, 0, 0);

            powerProgressZ7 = new ZoneProgressBar(context);
            rootLayout.addView(powerProgressZ7);
            setMargin(powerProgressZ7, 0, 20, 0, 0);
        }
    }

    /**
     * Reports the switch as disabled; the switch handler below is empty.
     */
    @Override
    public boolean isSwitchEnabled() {
        return false;
    }

    @Override
    protected void onSwitchListener(String state) {
    }

    /**
     * Both chart getters return null, because this item shows bars only.
     */
    @Override
    protected CombinedChart getChart() {
        return null;
    }

    @Override
    protected CombinedChart getChart2() {
        return null;
    }

    /**
     * The order matters. The fields are set before setView reads them, and setView creates the
     * bars before the fill methods call setData on them.
     */
    @Override
    public void setList(ArrayList<Zone> heartRateList, ArrayList<Zone> powerList) {
        heartRateZoneList = heartRateList;
        powerZoneList = powerList;

        binding.indexText.setText(App.get("Time In Zone"));

        setView();
        setHearRateZone(heartRateList);
        setPowerZone(powerList);
    }

    /**
     * Bucket holding an inclusive value range and a sample count. Note that the constructor takes
     * top before bottom.
     */
    private static class Range {
        public int index;
        public float bottom, top;
        public int count;

        public Range(int index, float top, float bottom) {
            this.index = index;
            this.top = top;
            this.bottom = bottom;
            this.count = 0;
        }

        /**
         * Returns count as a percentage of sec: count 30 with sec 120 gives 25.0. A sec of 0 gives
         * Infinity, or NaN when count is also 0, under float division.
         */
        public float getPercent(int sec) {
            return (float) (count * 100) / sec;
        }

        /**
         * Both ends are inclusive, so a value equal to top or bottom counts as inside.
         */
        public boolean inRange(float cur) {
            return bottom <= cur && cur <= top;
        }

        public String getZoneName() {
            return "Z" + (index + 1);
        }

        /**
         * Treats each count as one minute and returns milliseconds: count 3 gives 3 * 60 * 1000 =
         * 180000.
         */
        public long getTime() {
            return count * 60 * 1000L;
        }
        /**
         * Formats both ends with one decimal place; for example, bottom 95 and top 120 give "95.0
         * - 120.0".
         */
        public String getRangeString() {
            DecimalFormat df = new DecimalFormat("###.0");
            return df.format(bottom) + " - " + df.format(top);
        }
    }
}
