/*
 * Plots an activity's altitude samples on one CombinedChart, either by sample order for the
 * distance view or by elapsed seconds for the time view, and fills the minimum, maximum, ascent
 * and descent texts. setList stores the samples and draws the distance view, and onSwitchListener
 * redraws by type name. Each view builds its entry list once and caches it in a field. The time
 * view reuses the min and max fields set by the distance pass.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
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

public class ResultAnalysisAltitudeItem extends ResultAnalysisBaseItem<Altitude, Altitude> {

    /**
     * The list passed to setList; the time view rewrites each sample's meter field in place.
     */
    private ArrayList<Altitude> altitudeList;

    private CombinedChart chart;

    /**
     * min starts at 999 but the first sample always overwrites it; max starts at 0, so if no
     * sample is above 0 it stays 0 and the axis top is left unset.
     */
    float min = 999;
    float max = 0;

    public ResultAnalysisAltitudeItem(@NonNull Context context) {
        super(context, AnalysisAdapter.TYPE_ALTITUDE, "distance");
        setView();
    }

    List<Entry> lineEntryList = new ArrayList<>();

    /**
     * Builds lineEntryList only while it is empty, tracking raw min and max on the way; x is a
     * running counter and y the converted altitude.
     */
    private void drawDistanceLine() {
        if (lineEntryList.size() == 0) {
            int distance = 0;
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude temp = altitudeList.get(i);
                if (i == 0 || min > temp.meter) {
                    min = temp.meter;
                }

                if (max < temp.meter) {
                    max = temp.meter;
                }

                // The first two samples are always added; from the third on, a sample is skipped
                // when its distance equals the previous sample's. Example: distances 0, 0, 5, 5, 8
                // give x 0, 1, 2, 3 for samples 0, 1, 2 and 4.
                if (lineEntryList.size() > 1) {
                    Altitude altitude = altitudeList.get(i - 1);
                    if (temp.distance != altitude.distance) {
                        Entry entry = new Entry(distance++, Utils.convertM(temp.meter));
                        lineEntryList.add(entry);
                    }
                } else {
                    Entry entry = new Entry(distance++, Utils.convertM(temp.meter));
                    lineEntryList.add(entry);
                }
            }

            // Only max is converted here; min stays raw and is converted when updateItem shows it.
            max = Utils.convertM(max);
        }

        LineDataSet set = new LineDataSet(lineEntryList, App.get("Altitude"));
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillColor(getColor(R.color.analysis_front_line_color));
        set.setColor(getColor(R.color.analysis_front_line_color));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setDrawValues(false);
        LineData data = new LineData();
        data.addDataSet(set);

        CombinedData lineData = new CombinedData();
        lineData.setData(data);

        updateItem(min, max);

        chart.setData(lineData);

        YAxis yAxis = chart.getAxisRight();
        yAxis.setAxisMinimum(0f);

        // Leaves 10% headroom, e.g. a max of 200 sets the top at 220; a zero max keeps the chart's
        // own top.
        if (max != 0) {
            yAxis.setAxisMaximum(max * 1.1F);
        }
    }

    List<Entry> timeEntryList = new ArrayList<>();

    /**
     * Builds timeEntryList once with one entry per second: x counts seconds from 0, y is the
     * converted altitude, and gaps longer than a second are filled by straight-line interpolation.
     */
    private void drawTimeLine() {
        if (timeEntryList.size() == 0) {
            float seconds = 0;
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude altitude = altitudeList.get(i);
                // Converting in place is why the empty-list check matters: a second pass would
                // convert the same samples again.
                altitude.meter = Utils.convertM(altitude.meter);

                // Gaps are filled from the second sample on, including one between the first two.
                if (timeEntryList.size() > 0) {
                    Altitude preAltitude = altitudeList.get(i - 1);
                    if (altitude.time != (preAltitude.time + 1000)) {
                        // The cast applies before dividing, so the gap is truncated to whole
                        // seconds; a gap under one second gives 0, but the loop below then visits
                        // only its skipped first offset and adds nothing.
                        int timeDiff = (int) (altitude.time - preAltitude.time) / 1000;
                        float asyncValue = (altitude.meter - preAltitude.meter) / timeDiff;

                        // Fill the missing seconds with linearly interpolated values
                        Entry preEntry = timeEntryList.get(((int) seconds) - 1);
                        // The first offset is skipped because preAltitude already has its entry.
                        // Example: prev 100 m at 5000, current 130 m at 8000 gives timeDiff 3 and
                        // slope 10, which adds 110 and 120, then 130.
                        for (int timeOffset = (int) preAltitude.time; timeOffset < altitude.time; timeOffset += 1000) {
                            if (timeOffset == ((int) preAltitude.time)) {
                                continue;
                            }

                            // seconds always equals the number of entries so far, so preEntry is
                            // the previous sample's own entry and this gap runs 1, 2, ... across
                            // the fill.
                            float currentGap = seconds - preEntry.getX();
                            float currentOffset = currentGap * asyncValue;
                            float currentMeter = preEntry.getY() + currentOffset;

                            Entry offsetEntry = new Entry(seconds++, currentMeter);
                            timeEntryList.add(offsetEntry);
                        }
                    }
                }

                Entry entry = new Entry(seconds++, altitude.meter);
                timeEntryList.add(entry);
            }
        }

        LineDataSet set = new LineDataSet(timeEntryList, App.get("Altitude"));
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillColor(getColor(R.color.analysis_front_line_color));
        set.setColor(getColor(R.color.analysis_front_line_color));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setDrawValues(false);
        LineData data = new LineData();
        data.addDataSet(set);

        CombinedData lineData = new CombinedData();
        lineData.setData(data);

        // Unlike the distance view, this path applies the default style itself before setting
        // data.
        setDefaultChartStyle(getChart());
        chart.setData(lineData);
        // Shows the min and max left by the distance pass; this pass does not recompute them.
        updateItem(min, max);

        chart.setData(lineData);

        YAxis yAxis = chart.getAxisRight();
        yAxis.setAxisMinimum(0f);

        if (max != 0) {
            yAxis.setAxisMaximum(max * 1.1F);
        }
    }

    @Override
    protected CombinedChart getChart() {
        return chart;
    }

    @Override
    protected CombinedChart getChart2() {
        return null;
    }

    /**
     * True for an empty list; otherwise the last entry's x indexes altitudeList, and the distance
     * gap times 1000 must exceed getDistanceLevel(). Example: 1.20 and 1.25 differ by 0.05, giving
     * 50, which passes a level of 40.
     */
    private boolean isNeedCount(List<Entry> distanceEntryList, Altitude altitude) {
        boolean val = false;
        float distance = getDistanceLevel();
        if (distanceEntryList.size() == 0) {
            val = true;
        } else {
            int index = (int) distanceEntryList.get(distanceEntryList.size() - 1).getX();
            Altitude preAltitude = altitudeList.get(index);
            float diff = (float) Math.abs(altitude.distance - preAltitude.distance);
            val = (diff * 1000) > distance;
        }
        return val;
    }

    @Override
    protected void onSwitchListener(String selectType) {
        drawLine(selectType);
    }

    /**
     * Matches case-insensitively; any other type string draws nothing.
     */
    private void drawLine(String lineType) {
        if (lineType.equalsIgnoreCase("distance")) {
            drawDistanceLine();
        } else if (lineType.equalsIgnoreCase("time")) {
            drawTimeLine();
        }
    }

    /**
     * Replaces bottomLayout's contents with a 165 dp chart; getChart returns this chart, so it
     * must exist before any draw.
     */
    private void setView() {
        Context context = getContext();
        binding.bottomLayout.removeAllViews();
        chart = new CombinedChart(context);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MonitorUtils.dp2px(context, 165));
        binding.bottomLayout.addView(chart, param);
    }

    /**
     * Posts the text update through updateUiItem; "##0" prints whole numbers. minimum arrives raw
     * and is converted here, while max arrives already converted.
     */
    private void updateItem(float minimum, float max) {
        updateUiItem(new Runnable() {
            @Override
            public void run() {
                DecimalFormat df = new DecimalFormat("##0");
                binding.subText1.setText(df.format(Utils.convertM(minimum)));
                binding.subText2.setText(df.format(max));
            }
        });
    }


    @Override
    public void setList(ArrayList<Altitude> list) {
        super.setList(list);

        this.altitudeList = list;

        binding.indexText.setText(App.get("Altitude(m)"));
        drawLine("distance");

        binding.subTitle1.setText(i18N.get("MiniMum"));

        binding.subTitle4.setText(i18N.get("TotalAscent"));
        binding.subTitle5.setText(i18N.get("TotalDescent"));

        // Hides the third title and value pair, which this item does not fill.
        binding.subTitle3.setVisibility(View.GONE);
        binding.subText3.setVisibility(View.GONE);

        // drawDistanceLine does not style the chart, so the default style is applied here once it
        // has entries.
        if (lineEntryList.size() != 0) {
            setDefaultChartStyle(getChart());
        }

    }

    /**
     * Null or "-" shows "-"; any other string goes through Float.parseFloat, which throws on
     * non-numeric text, then is converted and shown with no decimals.
     */
    public void setText(String ascent, String descent) {

        DecimalFormat df = new DecimalFormat("##0");
        if (ascent != null && !ascent.equals("-")) {
            float va = Float.parseFloat(ascent);
            binding.subText4.setText(df.format(Utils.convertM(va)));
        } else {
            binding.subText4.setText("-");
        }

        if (descent != null && !descent.equals("-")) {
            float va2 = Float.parseFloat(descent);
            binding.subText5.setText(df.format(Utils.convertM(va2)));
        } else {
            binding.subText5.setText("-");
        }


    }

}
