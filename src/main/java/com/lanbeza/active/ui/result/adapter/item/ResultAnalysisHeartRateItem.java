/*
 * Plots a ride's heart rate over its altitude profile on one combined line chart, and shows the
 * average and peak heart rate. setList stores both sample lists and draws the distance view, and
 * onSwitchListener redraws by "distance" or "time". drawLine works out the peaks, the average and
 * the altitude scale factor once. It then hands off to drawDisImage or drawTimeImage, which build
 * their entry lists on first use through repairDataMeter or repairDataTime and reuse them on later
 * switches. Both sample lists are read at the same index, so the heart rate list must be at least
 * as long as the altitude list.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.vm.base.HeartRate;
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

public class ResultAnalysisHeartRateItem extends ResultAnalysisBaseItem<HeartRate, Altitude> {
    private CombinedChart chart;
    /**
     * Highest heart rate seen. While it is still 0, drawLine recomputes all the statistics on
     * every call.
     */
    private float max = 0;
    float alt_max = 0;
    /**
     * Scale from altitude to heart rate, alt_max / max. Every altitude is divided by it so the
     * altitude area fits the heart rate range. It is 1 when either peak is 0.
     */
    float proportion;

    /**
     * Altitude and heart rate entries for the distance view, filled once by repairDataMeter.
     */
    List<Entry> lineEntryList = new ArrayList<>();
    List<Entry> entryList = new ArrayList<>();
    ArrayList<Altitude>altitudeList;
    ArrayList<HeartRate>heartRateList;
    /**
     * Altitude and heart rate entries for the time view, filled once by repairDataTime, with
     * interpolated points included.
     */
    List<Entry> timeEntryList = new ArrayList<>();
    List<Entry> heartEntryList = new ArrayList<>();
    public ResultAnalysisHeartRateItem(Context context) {
        // Starts in the distance view, which matches the first drawLine call in setList.
        super(context, AnalysisAdapter.TYPE_HEART_RATE, "distance");
        setView();
    }

    private void setView() {
        Context context = getContext();
        binding.bottomLayout.removeAllViews();
        chart =  new CombinedChart(context);
        // The chart fills the width of the bottom area at 165 dp tall, replacing whatever that
        // area held.
        binding.bottomLayout.addView(chart, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MonitorUtils.dp2px(context, 165)));
    }

    @Override
    protected CombinedChart getChart() {
        return chart;
    }


    private void drawLine(String type){
        // Statistics are computed only while max is still 0, so later switches reuse them. A list
        // with no positive heart rate leaves max at 0 and repeats the scan each time.
        if(max == 0) {
            float all = 0;
            for (int i = 0; i < altitudeList.size();i++){
                Altitude altitude = altitudeList.get(i);
                // alt_max starts at 0 and only grows, so it stays 0 when no altitude is positive.
                if(altitude.meter>alt_max){
                    alt_max = altitude.meter;
                }
            }

            for (int i = 0; i < heartRateList.size(); i++) {
                HeartRate heartRate = heartRateList.get(i);
                all+= heartRate.bpm;
                if (heartRate.bpm>max){
                    max = heartRate.bpm;
                }

            }
            // Example: bpm values 140, 150 and 160 sum to 450 over 3 samples, giving avg 150,
            // which is rounded before display.
            float avg = heartRateList.size() == 0 ? 0 : all/ heartRateList.size();
            updateItem(Math.round(avg),max);

            // Example: alt_max 300 m and max 150 bpm give proportion 2. An altitude of 300 m is
            // then plotted as 150, so the highest altitude meets the highest heart rate.
            proportion = alt_max !=0&&max!=0?(alt_max/max):1;

        }
        // Any other type leaves the chart unchanged.
        if(type.equalsIgnoreCase("distance")){
            drawDisImage();
        }else if(type.equalsIgnoreCase("time")){
            drawTimeImage();
        }

    }



    @Override
    public void setList(ArrayList<HeartRate> heartRateList, ArrayList<Altitude> altitudeList) {
        super.setList(heartRateList, altitudeList);
        this.heartRateList = heartRateList;
        this.altitudeList = altitudeList;
        binding.indexText.setText(App.get("Heart Rate(bpm)"));
        // The statistics are computed and the distance view is drawn straight away on the calling
        // thread.
        drawLine("distance");
    }

    @Override
    protected CombinedChart getChart2() {
        // This item has a single chart, so no second chart is supplied.
        return null;
    }

    @Override
    protected void onSwitchListener(String type) {
        drawLine(type);
    }

    private void updateItem(float avg, float max) {
        updateUiItem(new Runnable() {
            @Override
            public void run() {
                // Shows at most two decimals and drops trailing zeros, so 150 prints as "150" and
                // 152.5 as "152.5".
                DecimalFormat df = new DecimalFormat("##0.##");
                binding.subText1.setText(df.format(avg));
                binding.subText2.setText(df.format(max));
            }
        });
    }

    private void drawDisImage() {

        repairDataMeter();


        // Altitude is the filled background series on the right axis. Highlighting is off for it,
        // so touches select only the heart rate line.
        LineDataSet lineDataSet = new LineDataSet(lineEntryList, App.get("Altitude"));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(getColor( R.color.analysis_line_color));
        lineDataSet.setColor(getColor(R.color.analysis_line_color));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(false);
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);

        // Added after the altitude set so the heart rate line is drawn over the fill.
        LineDataSet lineDataSetFront = new LineDataSet(entryList, App.get("Heart Rate"));
        lineDataSetFront.setDrawCircles(false);

        lineDataSetFront.setColor(getColor(R.color.analysis_front_line_color));
        lineDataSetFront.setLineWidth(1);
        lineDataSetFront.setDrawValues(false);
        lineData.addDataSet(lineDataSetFront);


        CombinedData data = new CombinedData();
        data.setData(lineData);

        setDefaultChartStyle(chart);

        chart.setData(data);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        // alt_max / proportion equals max, so both axes top out at the same value, 10% above the
        // peak heart rate. With alt_max 300 and proportion 2, both end at 165.
        if(alt_max!=0&&proportion!=0) {
            rightAxis.setAxisMaximum((alt_max / proportion) * 1.1f);
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(max*1.1f);

    }



    private void drawTimeImage() {

        // Builds the time entries on first use; later calls reuse them.
        repairDataTime();

        LineDataSet lineDataSet = new LineDataSet(timeEntryList, App.get("Altitude"));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(getColor( R.color.analysis_line_color));
        lineDataSet.setColor(getColor(R.color.analysis_line_color));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(false);
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);

        LineDataSet lineDataSetFront = new LineDataSet(heartEntryList, App.get("Heart Rate"));
        lineDataSetFront.setDrawCircles(false);
        lineDataSetFront.setColor(getColor(R.color.analysis_front_line_color));
        lineDataSetFront.setLineWidth(1);
        lineDataSetFront.setDrawValues(false);
        lineData.addDataSet(lineDataSetFront);


        CombinedData data = new CombinedData();
        data.setData(lineData);



        setDefaultChartStyle(chart);
        chart.setData(data);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMinimum(0);
        if(alt_max!=0&&proportion!=0) {
            rightAxis.setAxisMaximum((alt_max / proportion) * 1.1f);
        }
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        // The left maximum is set only when a positive peak exists; otherwise it is not set here.
        if(max!=0) {
            leftAxis.setAxisMaximum(max * 1.1f);
        }

    }


    private void repairDataMeter(){
        // Runs only while the list is empty, so the entries are built once per item.
        if(lineEntryList.size()==0) {
            float count = 0;
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude altitude = altitudeList.get(i);
                HeartRate heartRate = heartRateList.get(i);
                // The first two samples are always plotted. From the third on, a sample is plotted
                // only when its distance differs from the previous sample's, so repeated distances
                // collapse to one point.
                if (lineEntryList.size() > 1) {
                    Altitude altitude_last = altitudeList.get(i - 1);
                    if (altitude.distance != altitude_last.distance) {
                        // X is a running point index, not the distance itself. Altitude is divided
                        // by proportion so it shares the heart rate scale.
                        Entry entry = new Entry(count, altitude.meter / proportion);
                        lineEntryList.add(entry);
                        Entry entryFront = new Entry(count, heartRate.bpm);
                        entryList.add(entryFront);
                        count++;
                    }

                }else {
                    Entry entry = new Entry(count, altitude.meter / proportion);
                    lineEntryList.add(entry);
                    Entry entryFront = new Entry(count, heartRate.bpm);
                    entryList.add(entryFront);
                    count++;
                }

            }
        }
    }

    private void repairDataTime(){
        //timestamp 间隔大于1000 自动补全
        if(timeEntryList.size()==0) {
            float count = 0;
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude altitude = altitudeList.get(i);
                HeartRate heartRate = heartRateList.get(i);
                // Gaps are checked from the second sample on.
                if (timeEntryList.size() > 0) {
                    Altitude altitude_last = altitudeList.get(i - 1);
                    HeartRate heartRate_last = heartRateList.get(i - 1);
                    // Samples exactly 1000 ms apart need no fill; any other gap goes through
                    // interpolation.
                    if (altitude.time != altitude_last.time + 1000) {
                        // Whole seconds between the two samples. The cast to int applies before
                        // the division.
                        int timestamp = (int) (altitude.time - altitude_last.time) / 1000;
                        float perAltitude = (altitude.meter - altitude_last.meter) / (float) timestamp;
                        float perHeartRate = (heartRate.bpm - heartRate_last.bpm) / (float) timestamp;
                        // Entry of the previous real sample, taken before any fill is added, so
                        // its x stays the base for pro.
                        Entry entrys = timeEntryList.get((int) count - 1);
                        // Steps through the gap 1000 ms at a time. The first step is the previous
                        // sample itself and is skipped, so a 3000 ms gap adds 2 fill points.
                        for (int j = (int) altitude_last.time; j < altitude.time; j += 1000) {

                            if (j != (int) altitude_last.time) {
                                // pro is 1 at the first fill point and rises by 1 each step.
                                // Example: previous sample at 10000 ms and 100 m, current at 13000
                                // ms and 130 m. That gives timestamp 3 and perAltitude 10, so the
                                // fills are 110 and 120, then the real 130.
                                float pro = count - entrys.getX();
                                Entry entry = new Entry(count, (altitude_last.meter + (perAltitude * pro)) / proportion);
                                timeEntryList.add(entry);
                                // Heart rate is interpolated the same way as altitude, in bpm per
                                // second.
                                Entry entryFront = new Entry(count, (heartRate_last.bpm + (perHeartRate * pro)));
                                heartEntryList.add(entryFront);
                                count++;
                            }

                        }
                    }

                }
                // Each real sample is added after its fills, so x values run without gaps, in step
                // with count.
                Entry entry = new Entry(count, altitude.meter / proportion);
                timeEntryList.add(entry);
                Entry entryFront = new Entry(count, heartRate.bpm);
                heartEntryList.add(entryFront);
                count++;
            }
        }
    }

}
