/*
 * Shows a posture strip for a workout result: each Position sample becomes a unit-height bar,
 * coloured by whether its position is 0 (seated) or not (standing), under a two-dot legend. The
 * constructor builds the legend and the chart through setView. setList then tallies both postures
 * and builds the bars on a background thread. It hands the finished data to updateUiItem, which
 * stores it in barEntryTList and fillTList, fills the two summary texts and draws the chart.
 * onSwitchListener later reuses those stored lists to redraw for time, or only swaps the x-axis
 * labels for distance.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.vm.base.Position;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.Fill;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultAnalysisPositionItem extends ResultAnalysisBaseItem<Position, Altitude> {

    private CombinedChart chart;

    /**
     * Passes "time" as this item's mode string to the base class. setView runs after super because
     * it uses the inherited binding.
     */
    public ResultAnalysisPositionItem(Context context) {
        super(context, AnalysisAdapter.TYPE_POSITION, "time");
        setView();

    }

    private void setView() {
        Context context = getContext();

        binding.bottomLayout.removeAllViews();

        // These resolve to 3dp, 10dp and 17dp: the gap from a dot to its label, the width and
        // height of each dot, and the gap between the stand pair and the seat pair.
        int padding2dp = MonitorUtils.dp2px(context, 3);
        int padding5dp = MonitorUtils.dp2px(context, 10);
        int padding10dp = MonitorUtils.dp2px(context, 17);

        LinearLayout bottomLayout1 = new LinearLayout(context);
        // The legend row needs a generated id so the chart can be anchored BELOW it in the
        // RelativeLayout; without the id the chart would overlap the legend.
        bottomLayout1.setId(ViewCompat.generateViewId());
        bottomLayout1.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);
        binding.bottomLayout.addView(bottomLayout1, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) bottomLayout1.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout.LayoutParams) bottomLayout1.getLayoutParams()).topMargin = MonitorUtils.dp2px(context, 14);

        // Each legend entry is a 10dp coloured view followed by an 8sp white label. The standing
        // pair comes first and the seated pair follows 17dp to its right.
        View dv1 = new View(context);
        dv1.setBackgroundColor(getColor(R.color.analysis_front_line_color));
        bottomLayout1.addView(dv1, new LinearLayout.LayoutParams(padding5dp, padding5dp));
        ShapeUtils.getOval(dv1);

        TextView tv1 = new TextView(context);
        tv1.setTextSize(8f);
        tv1.setTextColor(Color.WHITE);
        tv1.setText(App.get("Time Stand"));
        bottomLayout1.addView(tv1,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) tv1.getLayoutParams()).setMarginStart(padding2dp);

        View dv2 = new View(context);
        dv2.setBackgroundColor(getColor(R.color.main_yellow));
        bottomLayout1.addView(dv2, new LinearLayout.LayoutParams(padding5dp, padding5dp));
        ShapeUtils.getOval(dv2);
        ((LinearLayout.LayoutParams) dv2.getLayoutParams()).setMarginStart(padding10dp);

        TextView tv2 = new TextView(context);
        tv2.setTextSize(8f);
        tv2.setTextColor(Color.WHITE);
        tv2.setText(App.get("Time Seat"));
        bottomLayout1.addView(tv2,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) tv2.getLayoutParams()).setMarginStart(padding2dp);

        chart = new CombinedChart(context);
        binding.bottomLayout.addView(chart, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                MonitorUtils.dp2px(context, 60)));
        ((RelativeLayout.LayoutParams) chart.getLayoutParams()).addRule(RelativeLayout.BELOW, bottomLayout1.getId());
        ((RelativeLayout.LayoutParams) chart.getLayoutParams()).topMargin = MonitorUtils.dp2px(context, 14);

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

    /**
     * Only the exact string "distance" swaps in the inherited distanceLabels and keeps the current
     * bars. Any other value rebuilds the bars from barEntryTList and fillTList, which stay empty
     * until setList's UI runnable has stored them. It labels them with the timeLabels field, not
     * the local array built in setList.
     */
    @Override
    protected void onSwitchListener(String distance_time) {
        if (distance_time.equals("distance")) {
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(distanceLabels));
        } else {

            BarDataSet set = new BarDataSet(barEntryTList, "");
            set.setFills(fillTList);
            BarData barData = new BarData();
            barData.addDataSet(set);
            CombinedData data = new CombinedData();
            data.setData(barData);
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(timeLabels));
            chart.setData(data);
        }
    }


    /**
     * The T lists are replaced wholesale by setList. barEntryDList is appended to from the
     * background thread, with one entry per sample keyed by its distance.
     */
    List<BarEntry> barEntryTList = new ArrayList<>();
    List<BarEntry> barEntryDList = new ArrayList<>();

    List<Fill> fillTList = new ArrayList<>();
    List<Fill> fillDList = new ArrayList<>();

    /**
     * The counting and chart building run inside runOnBgThread, and only the finished values reach
     * the views through updateUiItem.
     */
    @Override
    public void setList(ArrayList<Position> positionList) {
        super.setList(positionList);

        binding.indexText.setText(App.get("Position"));

        runOnBgThread(new Runnable() {
            @Override
            public void run() {

                int seatCount = 0;
                int standCount = 0;
                final List<BarEntry> barEntryTemp = new ArrayList<>();
                final List<Fill> fillTemp = new ArrayList<>();
                // This local array shadows the timeLabels field used by onSwitchListener. It
                // reaches the chart only inside the runnable below.
                String[] timeLabels = new String[positionList.size()];

                for (int i = 0; i < positionList.size(); i++) {
                    Position asc = positionList.get(i);
                    Log.d("TAG", "position: " + asc.position + ", time: " + asc.time
                            + ", distance: " + asc.distance);
                    // A position of exactly 0 counts as seated; every other value, negatives
                    // included, counts as standing.
                    if (asc.position == 0) {
                        seatCount++;
                    } else {
                        standCount++;
                    }
                    // Labels assume one sample per second: index 3 is labelled msToTime(3000),
                    // whatever the sample's own time field holds.
                    timeLabels[i] = TimeUtils.msToTime(i * 1000L);

                    Log.d("TAG", "BarEntry(" + (float) i + ",1.0f); ");
                    // Every bar has height 1 at x = index, so posture shows only by colour. The
                    // left-axis maximum of 1 set later makes each bar fill the chart height.
                    BarEntry b = new BarEntry(i, 1.0f);
                    barEntryTemp.add(b);
                    barEntryDList.add(new BarEntry(asc.distance, 1.0f));
                    if (asc.position == 0) {
                        fillTemp.add(new Fill(0xFFF7B706));
                    } else {
                        fillTemp.add(new Fill(getColor(R.color.main_green)));
                    }
                }
                BarDataSet set = new BarDataSet(barEntryTemp, "");
                set.setFills(fillTemp);
                BarData barData = new BarData();
                barData.addDataSet(set);
                CombinedData data = new CombinedData();
                data.setData(barData);
                // Each sample counts as one second. For positions [0, 0, 1], seatCount is 2 and
                // standCount is 1, giving seatTime 2000 ms and standTime 1000 ms.
                final long seatTime = seatCount * 1000L;
                final long standTime = standCount * 1000L;
                Log.d("TAG", "坐姿: "
                        + "seatCount: " + seatCount + ", seatTime: " + seatTime);
                Log.d("TAG", "站姿: "
                        + "standCount: " + standCount + ", standTime: " + standTime);

                updateUiItem(new Runnable() {
                    @Override
                    public void run() {
                        updateItem(standTime, seatTime);
                        // The lists are published inside this runnable, so onSwitchListener sees
                        // the new data only after it has run.
                        barEntryTList = barEntryTemp;
                        fillTList = fillTemp;
                        chart.setDrawOrder(drawOrders);
                        setDefaultChartStyle(chart);
                        chart.getAxisLeft().setEnabled(false);
                        chart.getAxisLeft().setAxisMaximum(1f);
                        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(timeLabels));
                        chart.setData(data);
                    }
                });
            }
        });
    }

    /**
     * Writes standing time to the first summary slot and seated time to the second, both through
     * TimeUtils.msToTime at 18sp.
     */
    private void updateItem(long standTime, long seatTime) {
        binding.subTitle1.setText(App.get("Time Stand"));
        binding.subText1.setText(TimeUtils.msToTime(standTime));
        binding.subText1.setTextSize(18f);
        binding.subTitle2.setText(App.get("Time Seat"));
        binding.subText2.setText(TimeUtils.msToTime(seatTime));
        binding.subText2.setTextSize(18f);
    }
}
