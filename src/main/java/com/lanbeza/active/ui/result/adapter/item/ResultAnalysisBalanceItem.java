/*
 * Plots left/right balance samples as scatter points on one CombinedChart, either by sample order
 * for the distance view or by elapsed seconds for the time view. Both views plot each sample's
 * left value on a left axis pinned from 0 to 100 and labelled by a banding formatter. Both also
 * show a left/right percentage pair read from a stored profile value rather than from the samples.
 * setList stores the list and draws the distance view, onSwitchListener redraws by type name, and
 * only the time view's entries are cached.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.Balance;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.james.utils.LogUtils;
import com.james.utils.MonitorUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ResultAnalysisBalanceItem extends ResultAnalysisBaseItem<Balance, Altitude> {

    private ArrayList<Balance> balanceList;
    private CombinedChart chart;

    public ResultAnalysisBalanceItem(@NonNull Context context) {
        super(context, AnalysisAdapter.TYPE_L_R_BALANCE, "distance");
        setView();
    }

    /**
     * Rebuilt on every call: x is the sample index and y its left value.
     */
    private void drawDisImage() {
        List<Entry> yLeft = new ArrayList<>();
        List<Entry> yRight = new ArrayList<>();

        for (int i = 0; i < balanceList.size(); i++) {
            float left = balanceList.get(i).left;
            float right = balanceList.get(i).right;
            Entry entry = new Entry(i, left);
            yLeft.add(entry);
        }

        ScatterDataSet scatterDataSet = new ScatterDataSet(yLeft, "");
        scatterDataSet.setColor(getColor(R.color.analysis_front_line_color));
        scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);

        ScatterData scatterData = new ScatterData();
        scatterData.addDataSet(scatterDataSet);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(scatterData);

        // Splits the profile value into two shares that sum to 100: data 36768 gives val 40, so
        // left 60 and right 40; integer division drops any remainder below 100.
        long data = (long) ProfileUtil.getInstance().get("result_analysis_left_right_balance");
        long val = (data - 32768) / 100;

        int left = 100 - (int) val;
        int right = (int) val;

        updateItem(left, right);

        setDefaultChartStyle(getChart());

        if (getChart() != null) {

            // With exactly 3 labels on the 0 to 100 axis, the formatter sees 0, 50 and 100 and
            // prints "100% R", "50/50" and "100% L"; values outside its three bands print blank.
            getChart().getAxisLeft().setLabelCount(3, true);
            getChart().getAxisLeft().setValueFormatter((value, axis) -> {
                LogUtils.v("ValueFormatter", "value -> " + value);
                if (value >= 80) {
                    return "100% L";
                } else if (value >= 45 && value <= 55) {
                    return "50/50";
                } else if (value <= 20) {
                    return "100% R";
                }

                return "";
            });
            getChart().postInvalidate();
        }

        // The axis is pinned from 0 to 100.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setAxisMaximum(100);

        chart.setData(combinedData);

    }


    private List<Entry> timeEntryList = new ArrayList<>();

    /**
     * Built once and cached. Missing seconds are filled from the previous sample's left value,
     * e.g. left 40 then 46 three seconds later gives a slope of 2 and adds 42, 44, then 46.
     */
    private void drawTimeImage() {
        if (timeEntryList.size() == 0) {
            float seconds = 0;
            for (int i = 0; i < balanceList.size(); i++) {
                Balance balance = balanceList.get(i);
                float right = balanceList.get(i).right;

                if (timeEntryList.size() > 0) {
                    Balance preAltitude = balanceList.get(i - 1);
                    if (balance.time != (preAltitude.time + 1000)) {
                        // Truncates the gap to whole seconds; a gap under one second gives 0, and
                        // the loop then adds nothing because its only offset is the skipped one.
                        int timeDiff = (int) (balance.time - preAltitude.time) / 1000;
                        float asyncValue = (balance.left - preAltitude.left) / timeDiff;

                        // Fill the missing seconds with linearly interpolated values
                        Entry preEntry = timeEntryList.get(((int) seconds) - 1);
                        for (int timeOffset = (int) preAltitude.time; timeOffset < balance.time; timeOffset += 1000) {
                            if (timeOffset == ((int) preAltitude.time)) {
                                continue;
                            }

                            // seconds equals the entry count, so preEntry is the previous sample's
                            // own entry and this gap runs 1, 2, ... across the fill; the base,
                            // preAltitude.left, is the same value as preEntry's y.
                            float currentGap = seconds - preEntry.getX();
                            float currentOffset = currentGap * asyncValue;
                            float currentMeter = preAltitude.left + currentOffset;

                            Entry offsetEntry = new Entry(seconds++, currentMeter);
                            timeEntryList.add(offsetEntry);
                        }
                    }
                }

                Entry entry = new Entry(seconds++, balance.left);
                timeEntryList.add(entry);
            }
        }

        ScatterDataSet scatterDataSet = new ScatterDataSet(timeEntryList, "");
        scatterDataSet.setColor(getColor(R.color.analysis_front_line_color));
        scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);

        ScatterData scatterData = new ScatterData();
        scatterData.addDataSet(scatterDataSet);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(scatterData);

        // Same split as the distance view, so the shown percentages do not depend on which view is
        // drawn.
        long data = (long) ProfileUtil.getInstance().get("result_analysis_left_right_balance");
        long val = (data - 32768) / 100;

        int left = 100 - (int) val;
        int right = (int) val;

        updateItem(left, right);

        setDefaultChartStyle(getChart());

        if (getChart() != null) {

            getChart().getAxisLeft().setLabelCount(3, true);
            getChart().getAxisLeft().setValueFormatter((value, axis) -> {
                LogUtils.v("ValueFormatter", "value -> " + value);
                if (value >= 80) {
                    return "100% L";
                } else if (value >= 45 && value <= 55) {
                    return "50/50";
                } else if (value <= 20) {
                    return "100% R";
                }

                return "";
            });
            getChart().postInvalidate();
        }

        // Set after setDefaultChartStyle, so these limits are the ones in force when the data is
        // set.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setAxisMaximum(100);

        chart.setData(combinedData);

    }

    /**
     * Replaces bottomLayout's contents with a 165 dp chart, which getChart returns.
     */
    private void setView() {
        Context context = getContext();
        binding.bottomLayout.removeAllViews();
        chart = new CombinedChart(context);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MonitorUtils.dp2px(context, 165));
        binding.bottomLayout.addView(chart, param);
    }

    /**
     * Posted through updateUiItem; sets both titles and the whole-number shares with a "%" suffix,
     * e.g. 60%.
     */
    private void updateItem(int left, int right) {
        updateUiItem(new Runnable() {
            @Override
            public void run() {
                DecimalFormat df = new DecimalFormat("##0.00");
                binding.subTitle1.setText(App.get("Left Balance"));
                binding.subText1.setText(left + "%");
                binding.subTitle2.setText(App.get("Right Balance"));
                binding.subText2.setText(right + "%");
            }
        });
    }

    @Override
    protected CombinedChart getChart() {
        return chart;
    }

    @Override
    protected CombinedChart getChart2() {
        return null;
    }

    @Override
    protected void onSwitchListener(String selectType) {
        drawLine(selectType);
    }

    /**
     * Case-insensitive; other type strings leave the chart unchanged.
     */
    private void drawLine(String lineType) {
        if (lineType.equalsIgnoreCase("distance")) {
            drawDisImage();
        } else if (lineType.equalsIgnoreCase("time")) {
            drawTimeImage();
        }
    }

    /**
     * Keeps the list for both draw paths and opens on the distance view.
     */
    @Override
    public void setList(ArrayList<Balance> list) {
        super.setList(list);
        this.balanceList = list;
        binding.indexText.setText(App.get("L/R Balance"));
        drawLine("distance");
    }

}
