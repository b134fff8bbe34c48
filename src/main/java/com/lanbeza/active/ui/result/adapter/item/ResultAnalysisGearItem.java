/*
 * Shows gear levels as scatter points over an altitude profile, with front, rear, total and
 * favorite gear in text fields. The constructors build a fixed view: a row of two labeled values
 * above a chart. The values come from an optional GearDataObj, and "---" is shown when it is
 * absent. setList builds the chart data on a background thread and hands it to the UI thread.
 * There it sets the summary texts, styles the chart and assigns the data. Switching the axis has
 * no effect here.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.utils.GearDataObj;
import com.lanbeza.active.vm.base.Gear;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultAnalysisGearItem extends ResultAnalysisBaseItem<Gear, Altitude> {

    private TextView frontText, rearText;
    private CombinedChart chart;
    /**
     * Null when built with the single-argument constructor, in which case every gear text shows
     * "---".
     */
    private GearDataObj gearDataObj;

    public ResultAnalysisGearItem(Context context) {
        super(context, AnalysisAdapter.TYPE_GEARS, "time");
        setView();
    }

    public ResultAnalysisGearItem(Context context, GearDataObj gearDataObj) {
        super(context, AnalysisAdapter.TYPE_GEARS, "time");
        this.gearDataObj = gearDataObj;
        setView();
    }

    /**
     * Replaces the bottom layout's contents with a 75 dp row holding the front and rear values and
     * a 165 dp chart below it.
     */
    private void setView() {
        Context context = getContext();
        binding.bottomLayout.removeAllViews();

        int margin = MonitorUtils.dp2px(context, 6);

        LinearLayout layout = new LinearLayout(context);
        // The row needs an id so the chart can be placed below it with a RelativeLayout rule.
        layout.setId(ViewCompat.generateViewId());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The large left padding pushes both columns into the right part of the row.
        layout.setPadding(MonitorUtils.dp2px(context, 190), 0, MonitorUtils.dp2px(context, 20), 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MonitorUtils.dp2px(context, 75));

        binding.bottomLayout.addView(layout, layoutParams);

        LinearLayout frontLayout = new LinearLayout(context);
        frontLayout.setGravity(Gravity.CENTER);
        frontLayout.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 gives the front and rear columns equal shares of the row.
        LinearLayout.LayoutParams frontParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layout.addView(frontLayout, frontParams);

        TextView frontSubText = new TextView(context);
        frontSubText.setTextColor(getResources().getColor(R.color.light_blue_grey));
        frontSubText.setTextSize(12);
        frontSubText.setText(App.get("Front"));
        frontLayout.addView(frontSubText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        frontText = new TextView(context);
        frontText.setTextColor(getResources().getColor(R.color.white));
        frontText.setTextSize(20);

        if(gearDataObj != null){
            frontText.setText(String.valueOf(gearDataObj.frontGear));
        }else{
            frontText.setText("---");
        }


        frontText.setTypeface(frontText.getTypeface(), Typeface.BOLD);
        frontLayout.addView(frontText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup.MarginLayoutParams) frontText.getLayoutParams()).topMargin = margin;

        LinearLayout rearLayout = new LinearLayout(context);
        rearLayout.setGravity(Gravity.CENTER);
        rearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layout.addView(rearLayout, rearParams);

        TextView rearSubText = new TextView(context);
        rearSubText.setTextColor(getResources().getColor(R.color.light_blue_grey));
        rearSubText.setTextSize(12);
        rearSubText.setText(App.get("Rear"));
        rearLayout.addView(rearSubText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        rearText = new TextView(context);
        rearText.setTextColor(getResources().getColor(R.color.white));
        rearText.setTextSize(20);

        if(gearDataObj != null){
            rearText.setText(String.valueOf(gearDataObj.rearGear));
        }else{
            rearText.setText("---");
        }
        rearText.setTypeface(rearText.getTypeface(), Typeface.BOLD);
        rearLayout.addView(rearText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup.MarginLayoutParams) rearText.getLayoutParams()).topMargin = margin;

        chart = new CombinedChart(context);
        // Full width and 165 dp high, positioned below the gear row through its generated id.
        binding.bottomLayout.addView(chart, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MonitorUtils.dp2px(context, 165)));
        ((RelativeLayout.LayoutParams) chart.getLayoutParams()).addRule(RelativeLayout.BELOW, layout.getId());
    }

    /**
     * Fills the two summary fields; favorite falls back to "---" both when there is no data object
     * and when its text is empty.
     */
    private void updateItem(){
        binding.subTitle1.setText(App.get("Total"));
        if(gearDataObj != null){
            binding.subText1.setText(String.valueOf(gearDataObj.totalGear));
        }else{
            binding.subText1.setText("---");
        }

        binding.subTitle2.setText(App.get("Favorite"));
        if(gearDataObj == null || gearDataObj.favGear.isEmpty()){
            binding.subText2.setText("---");
        }else{
            binding.subText2.setText(gearDataObj.favGear);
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
     * Switching between axes changes nothing for this item; the chart always plots by sample
     * index.
     */
    @Override
    protected void onSwitchListener(String name) {

    }

    @Override
    public void setList(ArrayList<Gear> gearList, ArrayList<Altitude> altitudeList) {
        super.setList(gearList, altitudeList);
        binding.indexText.setText(App.get("Gears"));

        // The chart data is built off the UI thread, and only the view changes below run through
        // updateUiItem.
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                List<Entry> altList = new ArrayList<>();
                List<Entry> frontList = new ArrayList<>();
                List<Entry> rearList = new ArrayList<>();

                // Altitude is plotted in raw meters, one entry per sample with x as the sample
                // index, with no rescaling.
                for(int i=0; i<altitudeList.size(); i++){
                    Altitude altitude = altitudeList.get(i);
                    Entry entry = new Entry(i, altitude.meter);
                    altList.add(entry);
                }

                LineDataSet line_dataSet = new LineDataSet(altList, App.get("Altitude"));
                line_dataSet.setDrawCircles(false);
                line_dataSet.setDrawFilled(true);
                line_dataSet.setFillColor(0xff4b5daa);
                line_dataSet.setColor(0xff4b5daa);
                // Altitude uses the right axis; the scatter sets keep the library's default left
                // axis, whose range is set below.
                line_dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                line_dataSet.setDrawValues(false);

                LineData lineData = new LineData();
                lineData.addDataSet(line_dataSet);

                // Tracks the highest front or rear level seen, which sizes the left axis. For
                // example, front levels up to 3 and rear up to 11 give 11, so the axis ends at 21.
                float speed_max = 0;
                for (int i = 0; i < gearList.size(); i++) {
                    Gear gear = gearList.get(i);
                    if(speed_max < gear.frontLevel)
                        speed_max = gear.frontLevel;

                    if(speed_max < gear.rearLevel)
                        speed_max = gear.rearLevel;

                    // Gear points use the sample index as x, so each lines up with the altitude
                    // entry built for that index.
                    frontList.add(new Entry(gear.sampleIndex, gear.frontLevel));
                    rearList.add(new Entry(gear.sampleIndex, gear.rearLevel));

                }

                // Both scatter sets share color and shape and have empty labels, so front and rear
                // points look the same on the chart.
                ScatterDataSet set1 = new ScatterDataSet(frontList, "");
                set1.setColor(0xff00d343);
                set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                ScatterDataSet set2 = new ScatterDataSet(rearList, "");
                set2.setColor(0xff00d343);
                set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                ScatterData scatterData = new ScatterData();
                scatterData.addDataSet(set1);
                scatterData.addDataSet(set2);

                CombinedData combinedData = new CombinedData();
                combinedData.setData(lineData);
                combinedData.setData(scatterData);

                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables.
                float finalSpeed_max = speed_max;
                updateUiItem(new Runnable() {
                    @Override
                    public void run() {
                        updateItem();
                        // The draw order is set before setData, since CombinedChart builds its
                        // renderers from that order when data is assigned.
                        chart.setDrawOrder(drawOrders);
                        setDefaultChartStyle(chart);

                        // Y Axis max & min
                        chart.getAxisLeft().setAxisMaximum(finalSpeed_max + 10);
                        // Together with the maximum above, the left axis spans from 0 to 10 above
                        // the highest gear level.
                        chart.getAxisLeft().setAxisMinimum(0);

                        // Data is assigned last, after the axes are configured.
                        chart.setData(combinedData);
                    }
                });
            }
        });
    }
}
