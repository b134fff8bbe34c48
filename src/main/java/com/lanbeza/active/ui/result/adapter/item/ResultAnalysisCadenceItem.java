/*
 * Draws a cadence chart over an altitude profile, on either a distance axis or a time axis.
 * setList stores two sample lists that are read in parallel, draws the distance view at once and
 * builds the time series on a background thread. onSwitchListener redraws for the chosen axis. On
 * its first call, drawLine finds the cadence and altitude maxima and a proportion that rescales
 * altitude into the cadence range, and both series builders rely on it. Each axis's entry lists
 * are built once and kept for later switches.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.vm.base.Cadence;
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

public class ResultAnalysisCadenceItem extends ResultAnalysisBaseItem<Cadence, Altitude> {
    private CombinedChart chart;
    /**
     * Read alongside altitudeList by the same index, so it must hold at least as many samples.
     */
    private ArrayList<Cadence> cadenceList;
    private ArrayList<Altitude> altitudeList;
    private String avgCadence;

    /**
     * Cached chart entries, filled once and reused; an empty list means not yet built.
     */
    List<Entry> timeCadenceList = new ArrayList<>();
    List<Entry> disCadenceList = new ArrayList<>();
    List<Entry> timeAltList = new ArrayList<>();
    List<Entry> disAltList = new ArrayList<>();

    public ResultAnalysisCadenceItem(Context context) {
        super(context, AnalysisAdapter.TYPE_CADENCE, "distance");
        setView();
    }

    /**
     * Builds the per-second series with one entry per second, so every entry's x value equals its
     * index in the list. The method is synchronized and the lists are only filled while empty. The
     * background build from setList and a later draw for the time view therefore never fill them
     * together: the second caller waits, then finds them filled.
     */
    private synchronized void countTimeData() {
        if (timeAltList.size() == 0) {
            float second = 0;
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude altitude = altitudeList.get(i);
                Cadence cadence = cadenceList.get(i);
                // Gap filling starts from the second sample, including a gap after the first.
                if (timeAltList.size() > 0) {
                    Altitude preAltitude = altitudeList.get(i - 1);
                    Cadence preCadence = cadenceList.get(i - 1);
                    // Any gap other than exactly one second triggers filling.
                    if (altitude.time != preAltitude.time + 1000) {
                        // Whole seconds in the gap, truncated.
                        int time = (int) (altitude.time - preAltitude.time) / 1000;
                        float cad = cadence.rpm - preCadence.rpm;
                        float unit_cad = 0;
                        // The slope stays 0 when cadence did not change or the new sample is 0, so
                        // the fillers then repeat the previous cadence.
                        if (cad != 0 && cadence.rpm != 0) {
                            unit_cad = (cadence.rpm - preCadence.rpm) / time;
                        }
                        // This is the previous sample's entry, whose x is second - 1, so fillers
                        // count from 1 after it.
                        Entry pre_time = timeAltList.get((int) second - 1);
                        // Fill the missing seconds between two samples, interpolating the cadence
                        for (long j = preAltitude.time; j < altitude.time; j += 1000) {
                            // Skips the previous sample's own time, so a gap of n whole seconds
                            // adds n - 1 fillers.
                            if (j != preAltitude.time) {
                                Entry entry = new Entry(second, preAltitude.meter / proportion);
                                timeAltList.add(entry);
                                // For example, 80 rpm at 10000 ms then 86 rpm at 13000 ms gives
                                // time 3 and slope 2. The two fillers get 82 and 84, and the real
                                // sample then adds 86. Altitude holds the previous value.
                                Entry entry2 = new Entry(second, preCadence.rpm + ((second - pre_time.getX()) * unit_cad));
                                timeCadenceList.add(entry2);
                                second++;
                            }
                        }
                    }
                }
                Entry entry2 = new Entry(second, cadence.rpm);
                timeCadenceList.add(entry2);
                // Altitude is divided by proportion so it shares the cadence scale.
                Entry entry = new Entry(second, altitude.meter / proportion);
                timeAltList.add(entry);
                second++;
            }
        }
    }


    /**
     * Builds the distance series once. The first two samples are always kept; after that a sample
     * is kept only if its distance differs from the sample before it. The x value counts kept
     * samples and is not the distance itself: for distances 0, 0, 5, 5, 9 the kept entries get x
     * 0, 1, 2 and 3.
     */
    private void drawDisImage() {


        if (disAltList.size() == 0) {
            float distance = 0;
            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude Altitude = altitudeList.get(i);
                Cadence cadence = cadenceList.get(i);
                if (disAltList.size() > 1) {
                    Altitude preAltitude = altitudeList.get(i - 1);
                    if (Altitude.distance != preAltitude.distance) {
                        Entry entry = new Entry(distance, Altitude.meter / proportion);
                        disAltList.add(entry);
                        Entry entry2 = new Entry(distance, cadence.rpm);
                        disCadenceList.add(entry2);
                        distance++;
                    }
                } else {
                    Entry entry = new Entry(distance, Altitude.meter / proportion);
                    disAltList.add(entry);
                    Entry entry2 = new Entry(distance, cadence.rpm);
                    disCadenceList.add(entry2);
                    distance++;
                }
            }
        }
        // Altitude is a filled background area without highlighting, and cadence is a plain line
        // over it; both datasets use the right axis.
        LineDataSet altitude_dataSet = new LineDataSet(disAltList, App.get("Altitude"));
        altitude_dataSet.setDrawCircles(false);
        altitude_dataSet.setDrawFilled(true);
        altitude_dataSet.setFillColor(getColor(R.color.analysis_line_color));
        altitude_dataSet.setColor(getColor(R.color.analysis_line_color));
        altitude_dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        altitude_dataSet.setDrawValues(false);
        altitude_dataSet.setHighlightEnabled(false);

        LineData altitudeData = new LineData();
        altitudeData.addDataSet(altitude_dataSet);

        LineDataSet cadence_dataSet = new LineDataSet(disCadenceList, App.get("Cadence"));
        cadence_dataSet.setDrawCircles(false);
        cadence_dataSet.setColor(getColor(R.color.analysis_front_line_color));
        cadence_dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        cadence_dataSet.setDrawValues(false);

        altitudeData.addDataSet(cadence_dataSet);

        CombinedData data = new CombinedData();
        data.setData(altitudeData);
        setDefaultChartStyle(chart);
        chart.setData(data);
        // Y Axis max & min
        YAxis yL = chart.getAxisLeft();
        yL.setAxisMinimum(0);
        // Leaves 10% headroom above the highest cadence; skipped when the max is 0, so the chart
        // library picks the range.
        if (cadenceMax != 0)
            yL.setAxisMaximum((cadenceMax * 1.1f));
        YAxis yR = chart.getAxisRight();
        yR.setAxisMinimum(0);
        // Because altitude was divided by proportion, this maximum equals the left axis's
        // cadenceMax * 1.1 whenever both maxima are nonzero.
        if (alt_max != 0 && proportion != 0)
            yR.setAxisMaximum((alt_max / proportion) * 1.1f);
    }

    /**
     * Filled once by drawLine and kept across later calls.
     */
    float cadenceMax = 0;
    float alt_max = 0;

    /**
     * If the background build is still running, countTimeData waits for it; if the lists are still
     * empty, it builds them here.
     */
    private void drawTimeImage() {
        countTimeData();
        LineDataSet altitude_dataSet = new LineDataSet(timeAltList, App.get("Altitude"));
        altitude_dataSet.setDrawCircles(false);
        altitude_dataSet.setDrawFilled(true);
        altitude_dataSet.setFillColor(getColor(R.color.analysis_line_color));
        altitude_dataSet.setColor(getColor(R.color.analysis_line_color));
        altitude_dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        altitude_dataSet.setDrawValues(false);
        altitude_dataSet.setHighlightEnabled(false);

        LineData altitudeData = new LineData();
        altitudeData.addDataSet(altitude_dataSet);

        LineDataSet altitude_dataSet2 = new LineDataSet(timeCadenceList, App.get("Cadence"));
        altitude_dataSet2.setDrawCircles(false);
        altitude_dataSet2.setColor(getColor(R.color.analysis_front_line_color));
        altitude_dataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        altitude_dataSet2.setDrawValues(false);

        altitudeData.addDataSet(altitude_dataSet2);

        CombinedData data = new CombinedData();
        data.setData(altitudeData);
        setDefaultChartStyle(chart);
        chart.setData(data);

        // Y Axis max & min
        YAxis yL = chart.getAxisLeft();
        yL.setAxisMinimum(0);
        if (cadenceMax != 0)
            yL.setAxisMaximum((cadenceMax * 1.1f));
        YAxis yR = chart.getAxisRight();
        yR.setAxisMinimum(0);
        if (alt_max != 0 && proportion != 0)
            yR.setAxisMaximum((alt_max / proportion) * 1.1f);
    }

    /**
     * Ratio of highest altitude to highest cadence, used to scale altitude into the cadence range.
     * For example, an altitude peak of 500 and a cadence peak of 100 give 5, so 250 m plots at 50.
     * Stays 0 until the first drawLine call.
     */
    float proportion;

    private void drawLine(String type) {
        // Maxima and proportion are computed only on the first call; afterwards proportion is
        // nonzero, since the fallback below sets it to 1.
        if (proportion == 0) {

            if(cadenceMax == 0) {
                for (int i = 0; i < cadenceList.size(); i++) {
                    Cadence cadence = cadenceList.get(i);
                    if (cadence.rpm > cadenceMax) {
                        cadenceMax = cadence.rpm;
                    }
                }
            }

            for (int i = 0; i < altitudeList.size(); i++) {
                Altitude altitude = altitudeList.get(i);
                if (altitude.meter > alt_max) {
                    alt_max = altitude.meter;
                }
            }

            // If either maximum is 0 the ratio would be 0 or undefined, so 1 is used and altitude
            // is plotted unscaled.
            if(alt_max != 0 && cadenceMax != 0)
                proportion = (alt_max / cadenceMax);
            else
                proportion = 1;
        }
        updateItem(avgCadence, cadenceMax);

        // Type names are matched ignoring case; any other name updates the summary texts but draws
        // nothing.
        if (type.equalsIgnoreCase("distance"))
            drawDisImage();
        else if (type.equalsIgnoreCase("time")) {
            drawTimeImage();
        }
    }

    private void setView() {
        Context context = getContext();
        binding.bottomLayout.removeAllViews();

        chart = new CombinedChart(context);

        // Full width, fixed 165 dp height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MonitorUtils.dp2px(context, 165));
        binding.bottomLayout.addView(chart, params);
    }

    /**
     * Runs through updateUiItem; the maximum is shown with up to two decimals, for example 92.456
     * as 92.46 and 90 as 90.
     */
    private void updateItem(String _cadence, float cad_max) {
        updateUiItem(() -> {
            DecimalFormat numberFont = new DecimalFormat("##0.##");
            binding.subText1.setText(_cadence);
            binding.subText2.setText(numberFont.format(cad_max));
        });
    }

    @Override
    protected CombinedChart getChart() {
        return chart;
    }

    @Override
    protected CombinedChart getChart2() {
        // This item has only one chart.
        return null;
    }

    @Override
    protected void onSwitchListener(String name) {
        drawLine(name);
    }

    @Override
    public void setList(ArrayList<Cadence> cadenceList, ArrayList<Altitude> altitudeList, String cadence) {
        super.setList(cadenceList, altitudeList);

        this.cadenceList = cadenceList;
        this.altitudeList = altitudeList;
        this.avgCadence = cadence;
        binding.indexText.setText(App.get("Cadence(rpm)"));
        // drawLine runs before the background task, so proportion is already set when
        // countTimeData scales altitudes.
        drawLine("distance");

        // Builds the time series ahead of time, so switching to the time view finds it ready.
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                countTimeData();
            }
        });
    }
}
