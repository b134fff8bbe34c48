/*
 * Plots power and altitude for a workout result as two lines on one chart, with altitude divided
 * by a ratio that puts its peak level with the power peak. setList stores both lists and draws the
 * distance view at once, then precomputes the time series 500 ms later. onSwitchListener redraws
 * in either mode from the cached entry lists. drawLine works out the average power, peak power and
 * scaling ratio, and it must run before either series is built, since both divide altitude by
 * proportion. Power and altitude samples are paired by index throughout.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.vm.base.Power;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.james.utils.MonitorUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ResultAnalysisPowerItem extends ResultAnalysisBaseItem<Power, Altitude> {

    /**
     * These are cached on the first drawLine call: peak altitude, peak power, and alt_max / max. A
     * max of 0 means "not yet computed", so an all-zero power list is rescanned on every redraw.
     */
    float alt_max = 0;
    private float max = 0;
    private float proportion = 0;
    private ArrayList<Power> powerList;
    private ArrayList<Altitude> altitudeList;
    private CombinedChart chart;
    /**
     * lineEntryList and entryList hold the distance-mode altitude and power points; timeAltList
     * and timePowerList hold the time-mode ones. Each pair is built once, guarded by its first
     * list being empty.
     */
    List<Entry> lineEntryList = new ArrayList<>();
    List<Entry> entryList = new ArrayList<>();
    List<Entry> timeAltList = new ArrayList<>();
    List<Entry> timePowerList = new ArrayList<>();

    public ResultAnalysisPowerItem(Context context) {
        super(context, AnalysisAdapter.TYPE_POWER, "distance");
        setView();
    }

    @Override
    public void setList(ArrayList<Power> powerList, ArrayList<Altitude> altitudeList) {
        super.setList(powerList, altitudeList);
        this.powerList = powerList;
        this.altitudeList = altitudeList;

        binding.indexText.setText(App.get("Power(watt)"));
        drawLine("distance");
        // new Handler() posts to the calling thread's looper, and countTimeData runs 500 ms later,
        // after drawLine has set proportion. If time mode is drawn first, drawTimeImage has
        // already filled the lists and this call does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                countTimeData();
            }
        }, 500);
    }


    private void setView() {
        Context context = getContext();

        binding.bottomLayout.removeAllViews();

        chart = new CombinedChart(context);
        binding.bottomLayout.addView(chart, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                MonitorUtils.dp2px(context, 165)));
    }

    @Override
    protected CombinedChart getChart() {
        return chart;
    }

    @Nullable
    @Override
    protected CombinedChart getChart2() {
        return null;
    }

    @Override
    protected void onSwitchListener(String distance_time) {
        drawLine(distance_time);
    }

    private void drawLine(String distance_time) {
        binding.indexText.setText(App.get("Power(watt)"));

        if (max == 0) {
            float powerSum = 0;
            for (int i = 0; i < powerList.size(); i++) {
                Power y = powerList.get(i);
                powerSum += y.watt;
                if (y.watt > max) {
                    max = y.watt;
                }
            }

            // Average power stays 0 for an empty list instead of dividing by zero.
            float temp = 0;
            if (powerList.size() != 0) {
                temp = (powerSum / powerList.size());
            }

            // Average power goes to the first summary slot and peak power to the second.
            updateItem(temp, max);

            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude gArrayList = altitudeList.get(i);
                if (gArrayList.meter > alt_max) {
                    alt_max = gArrayList.meter;
                }
            }

            // Scale altitude into the power range so both lines share one axis
            if (alt_max != 0 && max != 0) {
                // For alt_max 300 and max 150, proportion is 2, so an altitude of 300 is drawn at
                // 150, level with the power peak. If either peak is 0, altitude is left unscaled.
                proportion = alt_max / max;
            } else {
                proportion = 1;
            }

        }

        // Mode strings match case-insensitively. Any value other than distance or time leaves the
        // chart unchanged.
        if (distance_time.equalsIgnoreCase("distance")) {
            drawDisImage();

        } else if (distance_time.equalsIgnoreCase("time")) {
            drawTimeImage();

        }
    }

    /**
     * Builds one point per second. Each sample takes the next integer x, and where consecutive
     * samples are more than a second apart, the missing seconds are filled by linear interpolation
     * of both altitude and power.
     */
    private void countTimeData() {
        if (timeAltList.size() == 0) {
            float timeX = 0;
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude arrayList_D = altitudeList.get(i);
                // powerList is read at the same index, so it must hold at least as many samples as
                // altitudeList.
                Power power = powerList.get(i);
                // Gaps are checked from the second sample on, including one after the first.
                if (timeAltList.size() > 0) {
                    Altitude arrayList_D_Last = altitudeList.get(i - 1);
                    Power power_last = powerList.get(i - 1);
                    // Fill missing seconds between samples by linear interpolation
                    if (arrayList_D.time != arrayList_D_Last.time + 1000) {
                        // Example: a previous sample at 10000 ms and 100 m, then a current one at
                        // 13000 ms and 130 m, give tLast 3 and yA 10. The loop skips 10000 and
                        // adds points for 11000 and 12000 at 110 and 120 m, each divided by
                        // proportion. The real sample follows as the third step.
                        int tLast = (int) (arrayList_D.time - arrayList_D_Last.time) / 1000;
                        float yA = (arrayList_D.meter - arrayList_D_Last.meter) / tLast;
                        float yW = (power.watt - power_last.watt) / tLast;

                        // entry_last is the point of the previous sample, so timeX minus its x
                        // counts the seconds since that sample, starting at 1.
                        Entry entry_last = timeAltList.get((int) timeX - 1);
                        for (int time = (int) arrayList_D_Last.time; time < arrayList_D.time; time += 1000) {
                            if (time != (int) arrayList_D_Last.time) {
                                Entry y = new Entry(timeX, (arrayList_D_Last.meter + yA * (timeX - entry_last.getX())) / proportion);
                                timeAltList.add(y);
                                Entry y2 = new Entry(timeX, power_last.watt + yW * (timeX - entry_last.getX()));
                                timePowerList.add(y2);
                                timeX++;
                            }
                        }
                    }
                }
                Entry y = new Entry(timeX, arrayList_D.meter / proportion);
                timeAltList.add(y);
                Entry y2 = new Entry(timeX, power.watt);
                timePowerList.add(y2);

                timeX++;
            }
        }
    }

    /**
     * Keeps the first two samples unconditionally, then only samples whose distance differs from
     * the one before. Each kept sample gets the next integer x, so x is a step count, not a
     * distance.
     */
    private void drawDisImage() {
        if (lineEntryList.size() == 0) {
            float Dis = 0;
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude arrayList_D = altitudeList.get(i);
                Power power = powerList.get(i);
                if (lineEntryList.size() > 1) {
                    Altitude arrayList_D_Last = altitudeList.get(i - 1);
                    if (arrayList_D.distance != arrayList_D_Last.distance) {
                        Entry y = new Entry(Dis, arrayList_D.meter / proportion);
                        lineEntryList.add(y);
                        Entry y2 = new Entry(Dis, power.watt);
                        entryList.add(y2);
                        Dis++;
                    }
                } else {
                    Entry y = new Entry(Dis, arrayList_D.meter / proportion);
                    lineEntryList.add(y);
                    Entry y2 = new Entry(Dis, power.watt);
                    entryList.add(y2);
                    Dis++;
                }
            }
        }

        LineDataSet set1 = new LineDataSet(lineEntryList, App.get("Altitude"));
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setFillColor(getColor(R.color.analysis_line_color));
        set1.setColor(getColor(R.color.analysis_line_color));
        // Both lines depend on the right axis, so scaled altitude and power share one scale.
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);

        LineDataSet set2 = new LineDataSet(entryList, "");
        set2.setDrawCircles(false);
        set2.setColor(getColor(R.color.analysis_front_line_color));
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setDrawValues(false);

        LineData lineData = new LineData();
        lineData.addDataSet(set1);
        lineData.addDataSet(set2);
        CombinedData data = new CombinedData();
        data.setData(lineData);
        setDefaultChartStyle(chart);
        chart.setData(data);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setAxisMinimum(0);
        if (alt_max != 0 && proportion != 0) {
            // With proportion = alt_max / max, this equals max * 1.1; for example, 165 for a 150 W
            // peak, leaving 10% headroom above both lines.
            yAxisRight.setAxisMaximum(alt_max / proportion * 1.1f);
        }
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0);
        if (max != 0) {
            yAxisLeft.setAxisMaximum(max * 1.1f);
        }
    }

    /**
     * Calls countTimeData first so the time lists exist even if the delayed call from setList has
     * not fired yet. It then styles them the same way as the distance view.
     */
    private void drawTimeImage() {
        countTimeData();
        LineDataSet set1 = new LineDataSet(timeAltList, App.get("Altitude"));
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setFillColor(getColor(R.color.analysis_line_color));
        set1.setColor(getColor(R.color.analysis_line_color));
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);

        LineDataSet set2 = new LineDataSet(timePowerList, "");
        set2.setDrawCircles(false);
        set2.setColor(getColor(R.color.analysis_front_line_color));
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setDrawValues(false);

        LineData lineData = new LineData();
        lineData.addDataSet(set1);
        lineData.addDataSet(set2);
        CombinedData data = new CombinedData();
        data.setData(lineData);
        setDefaultChartStyle(chart);
        chart.setData(data);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setAxisMinimum(0);
        if (alt_max != 0 && proportion != 0) {
            yAxisRight.setAxisMaximum(alt_max / proportion * 1.1f);
        }
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0);
        if (max != 0) {
            yAxisLeft.setAxisMaximum(max * 1.1f);
        }
    }

    private void updateItem(float speed, float maxSpeed) {
        updateUiItem(new Runnable() {
            @Override
            public void run() {
                // The ##0 pattern prints whole numbers with DecimalFormat's default half-even
                // rounding: 152.5 shows as 152 and 153.5 as 154.
                DecimalFormat d = new DecimalFormat("##0");
                binding.subText1.setText(d.format(speed));
                binding.subText2.setText(d.format(maxSpeed));
            }
        });
    }

}
