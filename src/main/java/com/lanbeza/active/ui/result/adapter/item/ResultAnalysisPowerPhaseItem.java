/*
 * Shows the power phase of the left and right foot as two PowerPhaseView summaries and two
 * CombinedChart scatter plots, one for start angles and one for end angles. Both constructors call
 * setView, which builds the layout and wires the chart titles as toggles. setList copies each
 * sample's eight PowerPhase fields into parallel Integer lists on a background thread. It then
 * posts back to the view's thread to fill the summaries from the average PowerPhase and plot the
 * non-peak series. Tapping a title swaps its chart between the normal and peak lists.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.view.PowerPhaseView;
import com.lanbeza.active.vm.base.PowerPhase;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.james.views.FreeLayout;

import java.util.ArrayList;
import java.util.List;

public class ResultAnalysisPowerPhaseItem extends ResultAnalysisBaseItem<PowerPhase, Altitude> {

    private PowerPhaseView leftPowerPhaseView;
    private PowerPhaseView rightPowerPhaseView;
    private CombinedChart startChart, endChart;
    private TextView startTitle, endTitle;

    /**
     * Assigned in setList from the list passed in.
     */
    private ArrayList<PowerPhase> powerPhaseList;
    /**
     * The eight lists below hold one value per sample, appended together in one loop in setList,
     * so index i in every list refers to the same sample; setList only appends to them.
     */
    private ArrayList<Integer> leftListStartAll = new ArrayList<>();
    private ArrayList<Integer> leftListEndAll = new ArrayList<>();
    private ArrayList<Integer> leftPeekListStartAll = new ArrayList<>();
    private ArrayList<Integer> leftPeekListEndAll = new ArrayList<>();
    private ArrayList<Integer> rightListStartAll = new ArrayList<>();
    private ArrayList<Integer> rightPeekListStartAll = new ArrayList<>();
    private ArrayList<Integer> rightListEndAll = new ArrayList<>();
    private ArrayList<Integer> rightPeekListEndAll = new ArrayList<>();
    /**
     * Stays null when the one-argument constructor is used, in which case both summary setters do
     * nothing.
     */
    private PowerPhase avgPowerPhaseSummary;

    public ResultAnalysisPowerPhaseItem(Context _mContext, PowerPhase powerPhaseSummary) {
        // The base class gets a fixed numeric id and the key "distance"; setView must run after
        // super so that the inherited binding is available.
        super(_mContext, 4105, "distance");
        this.avgPowerPhaseSummary = powerPhaseSummary;
        setView();
    }

    public ResultAnalysisPowerPhaseItem(Context _mContext) {
        super(_mContext, 4105, "distance");
        setView();
    }

    /**
     * Picks the chart from isStart and the list pair from isPeek; for example (false, true) plots
     * leftPeekListEndAll against rightPeekListEndAll on endChart.
     */
    private void changePlotDots(boolean isStart, boolean isPeek) {
        if (isStart) {
            if (isPeek) {
                plotDots(leftPeekListStartAll, rightPeekListStartAll, startChart);
            } else {
                plotDots(leftListStartAll, rightListStartAll, startChart);
            }

        } else {
            if (isPeek) {
                plotDots(leftPeekListEndAll, rightPeekListEndAll, endChart);
            } else {
                plotDots(leftListEndAll, rightListEndAll, endChart);
            }
        }

    }

    /**
     * Plots one point per sample, with x as the sample index and y as the angle, for each index
     * present in both lists. setList fills both in the same loop, which
     * keeps them equal in length.
     */
    private void plotDots(ArrayList<Integer> leftPowers, ArrayList<Integer> rightPowers, CombinedChart chart) {

        List<Entry> leftEntrys = new ArrayList<>();
        List<Entry> rightEntrys = new ArrayList<>();

        for (int i = 0; i < Math.min(leftPowers.size(), rightPowers.size()); i++) {
            // The Integer values are unboxed and widened to float for the Entry y value, while the
            // loop index becomes x.
            float leftAngle = leftPowers.get(i);
            float rightAngle = rightPowers.get(i);
            leftEntrys.add(new Entry(i, leftAngle));
            rightEntrys.add(new Entry(i, rightAngle));
        }

        // drawing points
        ScatterDataSet leftPointDataSet = new ScatterDataSet(leftEntrys, "");
        // Left points use the green of the left circle and right points the yellow of the right
        // circle, matching the colours set in setView.
        leftPointDataSet.setColor(getColor(R.color.main_green));
        leftPointDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        leftPointDataSet.setDrawValues(false);

        ScatterDataSet rightPointDataSet = new ScatterDataSet(rightEntrys, "");
        rightPointDataSet.setColor(getColor(R.color.main_yellow));
        rightPointDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        rightPointDataSet.setDrawValues(false);

        // Both series go into one ScatterData, wrapped in CombinedData because the target is a
        // CombinedChart; each call replaces the chart's data, so only the last chosen pair is
        // shown.
        ScatterData sd = new ScatterData();
        sd.addDataSet(leftPointDataSet);
        sd.addDataSet(rightPointDataSet);

        CombinedData cd = new CombinedData();
        cd.setData(sd);

        // The default style is applied again before each data swap, so every toggle redraws with
        // the same styling.
        setDefaultChartStyle(chart);
        chart.setData(cd);
        // postInvalidate can be called from any thread.
        chart.postInvalidate();
    }

    /**
     * Fills the left view from the left-foot start, end and peak fields of the average summary.
     */
    private void setAvgLeftSummaryValues(PowerPhaseView leftPowerPhaseView) {
        if (avgPowerPhaseSummary != null) {
            leftPowerPhaseView.setValue(avgPowerPhaseSummary.startLeft, avgPowerPhaseSummary.endLeft,
                    avgPowerPhaseSummary.startLeftPeek, avgPowerPhaseSummary.endLeftPeek);
        }
    }

    /**
     * Same as the left setter but reads the right-foot fields.
     */
    private void setAvgRightSummaryValues(PowerPhaseView rightPowerPhaseView) {
        if (avgPowerPhaseSummary != null) {
            rightPowerPhaseView.setValue(avgPowerPhaseSummary.startRight, avgPowerPhaseSummary.endRight,
                    avgPowerPhaseSummary.startRightPeek, avgPowerPhaseSummary.endRightPeek);
        }
    }

    /**
     * Iterates by minList's size, so maxList must be at least as long or get throws
     * IndexOutOfBoundsException.
     */
    private void setValues(ArrayList<Float> minList, ArrayList<Float> maxList, PowerPhaseView view) {
        // All four accumulators start at 0, so minima never rise above 0 and maxima never fall
        // below it; minList [10, 30] gives minStart 0 and maxStart 30.
        float minStart = 0;
        float maxStart = 0;
        float minEnd = 0;
        float maxEnd = 0;
        for (int i = 0; i < minList.size(); i++) {
            float min = minList.get(i);
            float max = maxList.get(i);
            minStart = minStart > min ? min : minStart;
            maxStart = maxStart < min ? min : maxStart;
            minEnd = minEnd > max ? max : minEnd;
            maxEnd = maxEnd < max ? max : maxEnd;
        }
        view.setValue(minStart, maxStart, minEnd, maxEnd);
    }

    private void setView() {
        final Context ctx = getContext();
        // Clears the bottom area first so the power-phase layout replaces whatever the base item
        // put there.
        binding.bottomLayout.removeAllViews();

        final FreeLayout fl = new FreeLayout(ctx);
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT size values, so the layout spans
        // the width and wraps its height.
        binding.bottomLayout.addView(fl, -1, -2);

        {// left view
            // The left summary is the anchor; the right view, first icon and first title are
            // positioned relative to it.
            leftPowerPhaseView = (PowerPhaseView) fl.addFreeView(new PowerPhaseView(ctx), -2, -2);
            leftPowerPhaseView.setCircleStyle(R.drawable.img_pp_l, getColor(R.color.main_light_green), getColor(R.color.main_green));
            leftPowerPhaseView.setText(App.get("左腳功率分佈"), App.get("左腳功率峰值分佈"));
            setMargin(leftPowerPhaseView, 23, 20, 0, 0);
        }

        {// Right view
            // The right summary sits to the end of the left one, giving the two views side by
            // side.
            rightPowerPhaseView = (PowerPhaseView) fl.addFreeView(new PowerPhaseView(ctx), -2, -2, leftPowerPhaseView, new int[]{RelativeLayout.END_OF});
            rightPowerPhaseView.setCircleStyle(R.drawable.img_pp_r, getColor(R.color.main_light_yellow), getColor(R.color.main_yellow));
            rightPowerPhaseView.setText(App.get("右腳功率分佈"), App.get("右腳功率峰值分佈"));
            setMargin(rightPowerPhaseView, 23, 20, 0, 0);
        }

        {// switch icon
            // This icon sits below the left summary and sits next to the start title, which it
            // shares a row with.
            final ImageView icon = (ImageView) fl.addFreeView(new ImageView(ctx), -2, -2, leftPowerPhaseView, new int[]{RelativeLayout.BELOW});
            icon.setImageResource(R.drawable.icon_switch_type_gy);
            setWidthInDp(icon, 16);
            setHeightInDp(icon, 16);
            setMarginInDp(icon, 15, 15, 0, 0);
            setPaddingInDp(icon, 2, 2, 2, 2);
            // The title takes two anchors: below the left summary and to the end of the icon.
            startTitle = (TextView) fl.addFreeView(new TextView(ctx), -2, -2, leftPowerPhaseView, new int[]{RelativeLayout.BELOW}, icon, new int[]{RelativeLayout.END_OF});
            setHeightInDp(startTitle, 16);
            startTitle.setTextColor(Color.WHITE);
            startTitle.setTextSize(12);
            startTitle.setGravity(Gravity.CENTER_VERTICAL);
            startTitle.setTypeface(startTitle.getTypeface(), Typeface.BOLD);
            startTitle.setText(App.get("功率分佈: 開始(°)"));
            setPaddingInDp(startTitle, 5, 0, 22, 0);
            setMarginInDp(startTitle, 0, 15, 0, 0);
        }

        // Full-width start chart fixed at 165dp tall, placed below its title.
        startChart = (CombinedChart) fl.addFreeView(new CombinedChart(ctx), -1, -2, startTitle, new int[]{RelativeLayout.BELOW});
        setHeightInDp(startChart, 165);

        {// switch icon
            // The second icon and title repeat the first pair but are anchored below startChart.
            final ImageView icon = (ImageView) fl.addFreeView(new ImageView(ctx), -2, -2, startChart, new int[]{RelativeLayout.BELOW});
            icon.setImageResource(R.drawable.icon_switch_type_gy);
            setWidthInDp(icon, 16);
            setHeightInDp(icon, 16);
            setMarginInDp(icon, 15, 15, 0, 0);
            setPaddingInDp(icon, 2, 2, 2, 2);
            endTitle = (TextView) fl.addFreeView(new TextView(ctx), -2, -2, startChart, new int[]{RelativeLayout.BELOW}, icon, new int[]{RelativeLayout.END_OF});
            setHeightInDp(endTitle, 16);

            endTitle.setTextColor(Color.WHITE);
            endTitle.setTextSize(12);
            // Uses startTitle's typeface as the base for the bold style, so both titles share one
            // font.
            endTitle.setTypeface(startTitle.getTypeface(), Typeface.BOLD);
            endTitle.setGravity(Gravity.CENTER_VERTICAL);

            endTitle.setText(App.get("功率分佈: 結束(°)"));
            setPaddingInDp(endTitle, 5, 0, 22, 0);
            setMarginInDp(endTitle, 0, 15, 0, 0);
        }

        // The end chart sits below endTitle, at the bottom of the layout.
        endChart = (CombinedChart) fl.addFreeView(new CombinedChart(ctx), -1, -2, endTitle, new int[]{RelativeLayout.BELOW});
        setHeightInDp(endChart, 165);

        // The title text itself is the toggle state: if it contains the localized peak word, the
        // chart returns to normal values, otherwise it switches to peak values.
        startTitle.setOnClickListener((v) -> {
            if (startTitle.getText().toString().contains(App.get("峰值"))) {
                startTitle.setText(App.get("功率分佈: 開始(°)"));
                changePlotDots(true, false);
            } else {
                startTitle.setText(App.get("峰值功率分佈: 開始(°)"));
                changePlotDots(true, true);
            }
        });

        // Same toggle for the end chart, calling changePlotDots with isStart false.
        endTitle.setOnClickListener((v) -> {
            if (endTitle.getText().toString().contains(App.get("峰值"))) {
                endTitle.setText(App.get("功率分佈: 結束(°)"));
                changePlotDots(false, false);
            } else {
                endTitle.setText(App.get("峰值功率分佈: 結束(°)"));
                changePlotDots(false, true);
            }
        });

    }

    /**
     * Hands the start chart to the base class as the primary chart.
     */
    @Override
    protected CombinedChart getChart() {
        return startChart;
    }

    /**
     * Hands the end chart to the base class as the secondary chart.
     */
    @Override
    protected CombinedChart getChart2() {
        return endChart;
    }

    /**
     * Left empty, so switch events from the base class change nothing here.
     */
    @Override
    protected void onSwitchListener(String valueKey) {
    }

    @Override
    public void setList(ArrayList<PowerPhase> list) {
        // The base class gets the list before the header texts are set below.
        super.setList(list);
        powerPhaseList = list;
        binding.indexText.setText(App.get("Power Phase(PP)"));
        // Both subtitle and subtext pairs are blanked because this item shows no sub values.
        binding.subTitle1.setText("");
        binding.subText1.setText("");
        binding.subTitle2.setText("");
        binding.subText2.setText("");

        // The copying loop runs through runOnBgThread, so views are only touched later through
        // post.
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); ++i) {
                    PowerPhase ppData = list.get(i);
                    leftListStartAll.add(ppData.startLeft);
                    leftListEndAll.add(ppData.endLeft);
                    leftPeekListStartAll.add(ppData.startLeftPeek);
                    leftPeekListEndAll.add(ppData.endLeftPeek);
                    rightListStartAll.add(ppData.startRight);
                    rightListEndAll.add(ppData.endRight);
                    rightPeekListStartAll.add(ppData.startRightPeek);
                    rightPeekListEndAll.add(ppData.endRightPeek);

                    // Logs the left values of samples 0, 100, 200 and so on, so large lists do not
                    // flood the log.
                    if (i % 100 == 0) {
                        Log.d("TAG", String.format("Left -> start (%d), end (%d), peakStart (%d), peakEnd (%d)", ppData.startLeft, ppData.endLeft, ppData.startLeftPeek, ppData.endLeftPeek));
                    }
                }
                // post queues the work on leftPowerPhaseView's thread, so the summaries and charts
                // update only after all eight lists are filled.
                leftPowerPhaseView.post(() -> {
                    setAvgLeftSummaryValues(leftPowerPhaseView);
                    setAvgRightSummaryValues(rightPowerPhaseView);
                    // The non-peak series are plotted first, matching the starting title texts,
                    // which lack the peak word.
                    changePlotDots(true, false);
                    changePlotDots(false, false);
                });
            }
        });
    }
}
