/*
 * Shows speed and altitude from an activity as one combined line chart, plotted against a running
 * index of either distance steps or time. setList stores the speed and altitude samples and fills
 * the current and max labels. It then pairs samples that share a timestamp through createTimeList
 * and draws the distance view on a background thread, and onSwitchListener redraws in the chosen
 * mode. drawLine scales altitude by proportion so its peak lines up with the max speed. The draw
 * methods build their entry lists on first use and reuse them on later switches.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.lanbeza.active.vm.base.analysis.Speed;
import com.lanbeza.active.vm.base.analysis.SpeedAltitude;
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

/**
 * Speed is the primary sample type and Altitude the secondary one for the base item's generic list
 * handling.
 */
public class ResultAnalysisSpeedItem extends ResultAnalysisBaseItem<Speed, Altitude> {

    private CombinedChart chart;
    private ArrayList<Speed> speedList;
    private ArrayList<Altitude> altitudeList;
    /**
     * Max speed kept as text and parsed each time it is needed; it passes through Utils.convertKmH
     * only when the app unit is not metric.
     */
    private String speedMax;

    /**
     * Zero means not computed yet, so drawLine rescans the altitudes on every call while every
     * sample is at or below zero.
     */
    float maxAltitude = 0.0f;
    float maxSpeed = 0.0f;
    /**
     * Factor that rescales converted speeds so the fastest sample lands on speedMax; zero means
     * drawOldImage has not set it yet.
     */
    float speedProportion;
    /**
     * Divisor applied to every altitude value so that altitude and speed share one vertical scale.
     */
    float proportion;
    /**
     * Time-mode entries, built once by countTimeData and reused whenever the user switches back to
     * time.
     */
    List<Entry> timeAltList = new ArrayList<>();
    List<Entry> timeSpeedList = new ArrayList<>();
    private ArrayList<SpeedAltitude> timeList;

    /**
     * Keeps at most two decimals and drops trailing zeros, so 7.0 prints as "7" and 12.5 as
     * "12.5".
     */
    DecimalFormat decimalFormat = new DecimalFormat("##0.##");

    public ResultAnalysisSpeedItem(Context context) {
        super(context, AnalysisAdapter.TYPE_SPEED, "distance");
        // The chart must exist before getChart or any draw method runs, so it is created here in
        // the constructor.
        setView();
    }

    /**
     * Builds the merged sample list by comparing every speed sample with every altitude sample,
     * which costs speed size times altitude size comparisons. Each pair with equal time gives one
     * SpeedAltitude. Duplicate timestamps therefore produce several entries.
     */
    private void createTimeList() {
        timeList = new ArrayList<>();
        for (int i = 0; i < speedList.size(); i++) {
            for (int j = 0; j < altitudeList.size(); j++) {
                // Null samples in either list are skipped instead of ending the pass.
                if(speedList.get(i) != null && altitudeList.get(j) != null){
                    if (speedList.get(i).time == altitudeList.get(j).time) {
                        SpeedAltitude speedAltitude = new SpeedAltitude(speedList.get(i).time, speedList.get(i).distance, altitudeList.get(j).meter, speedList.get(i).kmh);
                        timeList.add(speedAltitude);
                    }
                }

            }
        }
        // With no matching timestamps, a single all-zero sample is added so the draw methods still
        // have one point to plot.
        if(timeList.size() == 0){
            SpeedAltitude speedAltitude = new SpeedAltitude(0,0,0,0);
            timeList.add(speedAltitude);
        }
    }

    @Override
    protected CombinedChart getChart() {
        return this.chart;
    }

    @Override
    protected CombinedChart getChart2() {
        // This item draws only one chart.
        return null;
    }

    @Override
    protected void onSwitchListener(String mode) {
        // mode is "distance" or "time"; drawLine ignores any other value.
        drawLine(mode);
    }

    private void setView() {
        Context context = getContext();
        // Clears whatever the base layout placed there, so the chart is the only child and fills
        // the width at 165 dp high.
        binding.bottomLayout.removeAllViews();
        chart = new CombinedChart(context);
        binding.bottomLayout.addView(chart, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MonitorUtils.dp2px(context, 165.0F)));
    }

    @Override
    public void setList(ArrayList<Speed> speedList, ArrayList<Altitude> altitudeList, String currentValue, String maxValue) {
        super.setList(speedList, altitudeList, currentValue, maxValue);
        this.speedList = speedList;
        this.altitudeList = altitudeList;

        this.speedMax = maxValue;
        // speedMax is converted only for non-metric units, while the two labels below always go
        // through convertKmH.
        if (!AppUnitUtil.isAppUnitMetric()) {
            speedMax = String.valueOf(Utils.convertKmH(Float.parseFloat(speedMax)));
        }
        binding.indexText.setText(App.get("Speed(kmh)"));

        String max = "0";
        String current = "0";
        // A null or unparsable value leaves the label at "0" instead of throwing.
        if (currentValue != null) {
            try {
                current = decimalFormat.format(Utils.convertKmH(Float.parseFloat(currentValue)));
            } catch(Exception e) {
                current = "0";
            }
        }
        if (maxValue != null) {
            try {
                max = decimalFormat.format(Utils.convertKmH(Float.parseFloat(maxValue)));
            } catch (Exception e) {
                max = "0";
            }
        }
        binding.subText1.setText(current);
        binding.subText2.setText(max);

        // The merged list must be built before the first draw, because both countData and
        // countTimeData read timeList.
        createTimeList();
        // The first draw is in distance mode, which also sets speedProportion, the factor that
        // countTimeData later needs for time mode.
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                drawLine("distance");
            }
        });
    }

    private void drawLine(String type) {

        // The peak altitude and proportion are computed once and cached for later mode switches.
        if (maxAltitude == 0.0f) {
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude altitude = altitudeList.get(i);
                if (altitude.meter > maxAltitude) {
                    maxAltitude = altitude.meter;
                }
            }
            // For example, a 300 m peak with speedMax "30" gives proportion 10, so 300 m plots at
            // 30, level with the top speed. If either value is zero, proportion falls back to 1
            // and altitude is plotted unscaled.
            if (maxAltitude != 0 && Float.parseFloat(speedMax) != 0) {
                proportion = maxAltitude / Float.parseFloat(speedMax);
            } else {
                proportion = 1f;
            }
        }

        // The mode match ignores case; any other string leaves the chart unchanged.
        if (type.equalsIgnoreCase("distance")) {
            drawOldImage();
        } else if (type.equalsIgnoreCase("time")) {
            drawTimeImage();
        }
    }

    private void drawTimeImage(){
        // Entries are built only on the first time-mode draw.
        if(timeAltList.size() == 0){
            countTimeData();
        }

        LineDataSet set1;
        LineDataSet set = new LineDataSet(timeAltList, App.get("Altitude"));
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillColor(getColor(R.color.analysis_line_color));
        set.setColor(getColor(R.color.analysis_line_color));
        // Altitude is bound to the right axis in this view, and speed stays on the chart's default
        // axis.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);

        set1 = new LineDataSet(timeSpeedList, App.get("Speed"));
        set1.setDrawCircles(false);
        set1.setColor(getColor(R.color.analysis_front_line_color));
        set1.setLineWidth(1.0f);
        set1.setDrawValues(false);

        LineData lineData = new LineData();
        lineData.addDataSet(set);
        lineData.addDataSet(set1);

        CombinedData data = new CombinedData();
        data.setData(lineData);

        setDefaultChartStyle(chart);
        chart.setData(data);
        // Both axes start at zero and get 10 percent headroom. With proportion 10 and a 300 m
        // peak, the right maximum is 300 / 10 * 1.1 = 33, the same as the left maximum when
        // speedMax is 30.
        YAxis axis2 = chart.getAxisRight();
        axis2.setAxisMinimum(0);
        if(maxAltitude != 0 && proportion != 0){
            axis2.setAxisMaximum((maxAltitude / proportion) * 1.1f);
        }

        YAxis axis1 = chart.getAxisLeft();
        axis1.setAxisMinimum(0);
        // A zero max speed leaves the left axis to scale automatically.
        if(Float.parseFloat(speedMax) != 0){
            axis1.setAxisMaximum(Float.parseFloat(speedMax) * 1.1f);
        }

    }

    private void drawOldImage(){
        // Computed once. If the fastest converted sample is 30 and speedMax is 36, speedProportion
        // is 1.2, so every speed entry is stretched so the fastest lands on 36.
        if (speedProportion == 0) {
            for (int i = 0; i < speedList.size(); i++) {
                Speed speed = speedList.get(i);
                if (Utils.convertKmH(speed.kmh) > maxSpeed) {
                    maxSpeed = Utils.convertKmH(speed.kmh);
                }
            }
            if (maxSpeed != 0 && Float.parseFloat(speedMax) != 0) {
                speedProportion = Float.parseFloat(speedMax) / maxSpeed;
            } else {
                speedProportion = 1f;
            }
        }

        // The distance entry lists are built on the first distance draw only and kept for later
        // switches.
        if (disAltList.size() == 0) {
            countData(timeList, proportion);
        }

        LineDataSet set1;
        // Unlike the time view, the altitude set here keeps its default axis binding.
        LineDataSet set = new LineDataSet(disAltList, App.get("Altitude"));
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillColor(getColor(R.color.analysis_line_color));
        set.setColor(getColor(R.color.analysis_line_color));
        set.setHighlightEnabled(false);
        set.setDrawValues(false);

        set1 = new LineDataSet(disSpeedList, App.get("Speed"));
        set1.setDrawCircles(false);
        set1.setColor(getColor(R.color.analysis_front_line_color));
        set1.setLineWidth(1.0f);
        set1.setDrawValues(false);

        LineData lineData = new LineData();
        lineData.addDataSet(set);
        lineData.addDataSet(set1);

        CombinedData data = new CombinedData();
        data.setData(lineData);

        setDefaultChartStyle(chart);
        chart.setData(data);
        YAxis axis2 = chart.getAxisRight();
        axis2.setAxisMinimum(0);
        if(maxAltitude != 0 && proportion != 0){
            axis2.setAxisMaximum((maxAltitude / proportion) * 1.1f);
        }

        YAxis axis1 = chart.getAxisLeft();
        axis1.setAxisMinimum(0);
        if(speedMax != null && Float.parseFloat(speedMax) != 0){
            axis1.setAxisMaximum(Float.parseFloat(speedMax) * 1.1f);
        }
    }

    // For long recordings, gaps in the timeline are filled with one point per second.
    private void countTimeData(){
        Log.d("amap", "timeList.size: " + timeList.size());

        float idx=0f;
        // Below 1000 samples each one becomes a single entry at consecutive x values, with no gap
        // filling.
        if(timeList.size() < 1000){
            for (int i = 0; i < timeList.size(); i++) {
                SpeedAltitude speedAltitude = timeList.get(i);
                SpeedAltitude currentPoint = timeList.get(i);

                Entry altEntry = new Entry(idx, (float) (currentPoint.meter / proportion));
                timeAltList.add(altEntry);
                Entry speedEntry = new Entry(idx, (float) (Utils.convertKmH(currentPoint.kmh) * speedProportion));
                timeSpeedList.add(speedEntry);
                idx++;
            }
        }else{
            float maxSpeed = 0;
            for (int i = 0; i < timeList.size(); i++) {
                SpeedAltitude speedAltitude = timeList.get(i);
                    // The first sample has no predecessor, so gap handling starts only once an
                    // entry exists, which keeps the access to index i - 1 from going negative.
                    if (timeAltList.size() > 0) {
                        SpeedAltitude lastPoint = timeList.get(i - 1);
                        if (speedAltitude.time != (lastPoint.time + 1000)) {
                            // Gap length in whole seconds. proportionValue is the altitude change
                            // per second across the gap.
                            int time = (int) (speedAltitude.time - lastPoint.time) / 1000;
                            float proportionValue = (speedAltitude.meter - lastPoint.meter) / time;

                            Entry lastEntry = timeAltList.get((int) idx-1);
                            // The loop steps one second at a time and skips its starting instant,
                            // so a 3 s gap yields two fillers before the sample itself is added.
                            for (int currentTime = (int) lastPoint.time; currentTime < speedAltitude.time; currentTime += 1000) {
                                if(currentTime != (int) lastPoint.time){
                                    Entry entry;
                                    if(proportionValue!=0 && proportion!=0){
                                        // lastEntry is the previous sample's entry, so the first
                                        // filler gets lastPoint.meter plus one step and each later
                                        // one adds another. For example, 100 m to 130 m over 3 s
                                        // gives fillers at 110 and 120, then 130.
                                        entry = new Entry(idx, (float) ((lastPoint.meter + ((idx-lastEntry.getX()) * proportionValue)) / proportion));
                                    }else{
                                        // When altitude did not change across the gap, or
                                        // proportion is zero, each filler repeats the previous
                                        // entry's value.
                                        entry = new Entry(idx, (float) (lastEntry.getY()));
                                    }
                                    timeAltList.add(entry);
                                    idx++;
                                }
                            }
                        }
                    }

                    Entry altEntry = new Entry(idx, (float) (speedAltitude.meter / proportion));
                    timeAltList.add(altEntry);
                    idx++;

                    if (Utils.convertKmH(speedAltitude.kmh) > maxSpeed) {
                        maxSpeed = Utils.convertKmH(speedAltitude.kmh);
                    }
            }

            // The speed pass restarts the index at zero and adds the same number of fillers for
            // each gap, so each speed entry shares its x value with the matching altitude entry.
            idx = 0;
            for (int i = 0; i < timeList.size(); i++) {
                SpeedAltitude speedAltitude = timeList.get(i);
                    if (timeSpeedList.size() > 0) {
                        SpeedAltitude lastPoint = timeList.get(i - 1);
                        if (speedAltitude.time != (lastPoint.time + 1000)) {
                            int time = (int) (speedAltitude.time - lastPoint.time) / 1000;
                            float proportionValue = (speedAltitude.kmh - lastPoint.kmh) / time;

                            Entry lastEntry = timeSpeedList.get((int) idx-1);
                            // Fillers follow proportionValue only when speed changed and the
                            // distance moved past getDistanceLevel(). Otherwise they repeat the
                            // last speed value.
                            if(proportionValue != 0 && isNeedCount(lastPoint.distance - speedAltitude.distance)){
                                for (int currentTime = (int) lastPoint.time; currentTime < speedAltitude.time; currentTime += 1000) {
                                    if(currentTime != (int) lastPoint.time){
                                        Entry entry;
                                        // An interpolated value that converts to zero is replaced
                                        // by the previous entry's value.
                                        if((Utils.convertKmH(lastPoint.kmh + (idx-lastEntry.getX()) * proportionValue) * speedProportion) != 0){
                                            entry = new Entry(idx, (float) (Utils.convertKmH(lastPoint.kmh + (idx-lastEntry.getX()) * proportionValue) * speedProportion));
                                        }else{
                                            entry = new Entry(idx, (float) (lastEntry.getY()));
                                        }
                                        timeSpeedList.add(entry);
                                        idx++;
                                    }
                                }
                            }else{
                                // Flat fill: every skipped second repeats the last plotted speed.
                                for (int currentTime = (int) lastPoint.time; currentTime < speedAltitude.time; currentTime += 1000) {
                                    if(currentTime != (int) lastPoint.time){
                                        Entry entry = new Entry(idx, (float) (lastEntry.getY()));
                                        timeSpeedList.add(entry);
                                        idx++;
                                    }
                                }
                            }
                        }
                    }
                    Entry speedEntry = new Entry(idx, (float) (Utils.convertKmH(speedAltitude.kmh) * speedProportion));
                    timeSpeedList.add(speedEntry);
                    idx++;
            }
        }
    }

    /**
     * Builds the distance-mode entries in disAltList and disSpeedList, dividing altitude by
     * combineProportion and scaling converted speed by speedProportion. x is a running index of
     * kept samples, not a distance value.
     */
    public void countData(ArrayList<SpeedAltitude> timeList, float combineProportion){
        float index=0;
        if(timeList.size() < 1000){
            for(int i=0;i<timeList.size();i++){
                SpeedAltitude speedAltitude = timeList.get(i);
                SpeedAltitude currentPoint = timeList.get(i);

                // The first sample is always kept, giving the chart a starting point.
                if(disAltList.size()==0){
                    Entry altEntry = new Entry(index, speedAltitude.meter / combineProportion);
                    disAltList.add(altEntry);
                    Entry speedEntry = new Entry(index, (float) (Utils.convertKmH(currentPoint.kmh) * speedProportion));
                    disSpeedList.add(speedEntry);
                    index++;
                }else{
                    SpeedAltitude lastPoint = timeList.get(i-1);

                    // A sample is kept when distance has moved since the previous merged sample.
                    if(lastPoint.distance != speedAltitude.distance){
                        Entry altEntry = new Entry(index, speedAltitude.meter / combineProportion);
                        disAltList.add(altEntry);
                        Entry speedEntry = new Entry(index, (float) (Utils.convertKmH(currentPoint.kmh) * speedProportion));
                        disSpeedList.add(speedEntry);
                        index++;
                    }else{
                        // At an unchanged distance, a sample is still kept if its speed differs
                        // from the previous sample's by more than 0.05; smaller changes are
                        // dropped.
                        if(Math.abs(lastPoint.kmh - speedAltitude.kmh) > 0.05){
                            Entry altEntry = new Entry(index, speedAltitude.meter / combineProportion);
                            disAltList.add(altEntry);
                            Entry speedEntry = new Entry(index, (float) (Utils.convertKmH(currentPoint.kmh) * speedProportion));
                            disSpeedList.add(speedEntry);
                            index++;
                        }
                    }
                }


            }
        }else{
            for(int i=0;i<timeList.size();i++){
                SpeedAltitude speedAltitude = timeList.get(i);
                SpeedAltitude currentPoint = timeList.get(i);

                // For long recordings, the first two samples are kept unconditionally. After that
                // only distance changes count, and speed changes are ignored.
                if(disAltList.size()>1){
                    SpeedAltitude lastPoint = timeList.get(i-1);

                    if(lastPoint.distance != speedAltitude.distance){
                        Entry altEntry = new Entry(index, speedAltitude.meter / combineProportion);
                        disAltList.add(altEntry);
                        Entry speedEntry = new Entry(index, (float) (Utils.convertKmH(currentPoint.kmh) * speedProportion));
                        disSpeedList.add(speedEntry);
                        index++;
                    }
                }else{
                    Entry altEntry = new Entry(index, speedAltitude.meter / combineProportion);
                    disAltList.add(altEntry);
                    Entry speedEntry = new Entry(index, (float) (Utils.convertKmH(currentPoint.kmh) * speedProportion));
                    disSpeedList.add(speedEntry);
                    index++;
                }
            }
        }
    }

    /**
     * Returns true when offset times 1000 exceeds getDistanceLevel(). For example, an offset of
     * 0.05 against a level of 30 gives 50 > 30, so the gap is interpolated.
     */
    private boolean isNeedCount(float offset) {
        float level = getDistanceLevel();
        Log.d("isNeedCount", "level: " + level);
        return Math.abs(offset) * 1000 > level;
    }
}
