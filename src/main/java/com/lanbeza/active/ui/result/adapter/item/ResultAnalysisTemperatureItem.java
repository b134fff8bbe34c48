/*
 * Draws one activity's temperature as a line over a filled altitude area on a single combined
 * chart, laid out either per distance step or per second. setList stores two parallel lists and
 * draws the distance view at once, and onSwitchListener redraws for "distance" or "time". The
 * first draw scans both lists for the lowest and highest temperature and the highest altitude,
 * shows the converted extremes through updateItem, and derives mProportion so altitude can be
 * scaled down to the temperature range. Each view builds its entry lists only once and reuses them
 * on later switches. Altitude is plotted against the right axis and temperature against the left.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.lanbeza.active.vm.base.analysis.Temperature;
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

public class ResultAnalysisTemperatureItem extends ResultAnalysisBaseItem<Temperature, Altitude> {

    /**
     * Created in setView and handed to the base class through getChart.
     */
    private CombinedChart chart;

    /**
     * Parallel to altitudeList, so the same index is the same sample; drawLine walks
     * altitudeList's length and reads this list by that index, so it must be at least as long.
     */
    private ArrayList<Temperature> temperatureList;

    private ArrayList<Altitude> altitudeList;
    /**
     * Temperature entries for the distance view, kept at the same x positions as lineEntryList.
     */
    List<Entry> lineEntryList2 = new ArrayList<Entry>();

    /**
     * mProportion of zero means scaling is not yet computed. min starts at 999 and max at 0, so if
     * every degree is negative, max stays 0 and the left axis gets no upper bound.
     */
    float mProportion, alt_max=0, max, min;

    /**
     * lineEntryList holds scaled altitude for the distance view; altEntryList and tepEntryList
     * hold altitude and temperature for the time view.
     */
    List<Entry> lineEntryList = new ArrayList<Entry>(),
            altEntryList = new ArrayList<Entry>(),
            tepEntryList = new ArrayList<Entry>();

    public ResultAnalysisTemperatureItem(Context context) {
        super(context, AnalysisAdapter.TYPE_TEMPERATURE, "distance");
        min = 999;
        max = 0;
        // Must run before setList, because drawing reads the chart this creates.
        setView();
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
    protected void onSwitchListener(String type) {
        drawLine(type);
    }

    private void drawLine(String type){
        binding.indexText.setText(App.get("Temperature(\u00b0C)"));
        // Runs only on the first draw. For example, alt_max 500 and max 25 give mProportion 20, so
        // 500 m plots at 25 and the altitude peak lines up with the temperature peak; if either is
        // 0 the factor falls back to 1.
        if (mProportion == 0) {
            //以最大温度为基准，设置海拔转换的倍数
            for (int a = 0; a < altitudeList.size(); a++) {
                Altitude temp =  altitudeList.get(a);
                Temperature altitude =  temperatureList.get(a);
                if (altitude.degree < min)
                    min = altitude.degree;
                if (altitude.degree > max)
                    max = altitude.degree;
                if (temp.meter > alt_max)
                    alt_max = temp.meter;
            }
            // min and max are still raw degrees here and are converted only for display.
            updateItem(Utils.convertTemperatureC(min),Utils.convertTemperatureC(max));
            if (alt_max != 0 && max != 0)
                mProportion = alt_max / max;
            else
                mProportion = 1;

        }

        if(type.equalsIgnoreCase("distance"))
        {
            drawDisImage();
        }
        else if(type.equalsIgnoreCase("time"))
        {
            drawTimeImage();
        }
    }

    private void drawDisImage() {
        if (lineEntryList.size() == 0) {
            float s=0;
            // one altitude/temperature entry per point, skipping points with unchanged distance
            for (int a = 0; a < temperatureList.size(); a++) {
                Temperature curTemp =  temperatureList.get(a);
                Altitude curAltitude = altitudeList.get(a);
                // The first two samples are always added; after that a sample is added only when
                // its distance differs from the previous sample's. The x value is a running count
                // s, not the distance itself.
                if (lineEntryList.size() > 1) {
                    Altitude lastAltitude = altitudeList.get(a - 1);
                    if (curAltitude.distance != lastAltitude.distance) {
                        Entry entry = new Entry(s, curAltitude.meter / mProportion);
                        lineEntryList.add(entry);
                        entry = new Entry(s, Utils.convertTemperatureC(curTemp.degree));
                        lineEntryList2.add(entry);
                        s += 1;
                    }
                } else {
                    Entry entry = new Entry(s, curAltitude.meter / mProportion);
                    lineEntryList.add(entry);
                    entry = new Entry(s, Utils.convertTemperatureC(curTemp.degree));
                    lineEntryList2.add(entry);
                    s += 1;
                }
            }
            // Converted once here, inside the build-once block, so the left axis maximum uses the
            // converted value and later switches do not convert it again.
            max = Utils.convertTemperatureC(max);
        }

        LineDataSet set = new LineDataSet(lineEntryList, "");
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillColor(getColor(R.color.analysis_line_color));
        set.setColor(getColor(R.color.analysis_line_color));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        LineDataSet set2 = new LineDataSet(lineEntryList2, "");
        set2.setDrawCircles(false);
        set2.setColor(getColor(R.color.analysis_front_line_color));
        set2.setLineWidth(1);
        set2.setDrawValues(false);

        LineData lineData = new LineData();
        lineData.addDataSet(set);
        lineData.addDataSet(set2);
        CombinedData data = new CombinedData();
        data.setData(lineData);
        // The default style is applied only when there is something to show.
        if (lineEntryList.size() != 0 || lineEntryList2.size() != 0) {
            setDefaultChartStyle(chart);
        }
        chart.setData(data);

        YAxis yAxis =  chart.getAxisRight();
        yAxis.setAxisMinimum(0f);
        if (alt_max != 0 && mProportion != 0) {
            // With alt_max 500 and mProportion 20 the right axis tops out at 25 * 1.1 = 27.5,
            // leaving ten percent headroom above the highest point.
            yAxis.setAxisMaximum(alt_max / mProportion * 1.1f);
        }

        yAxis =  chart.getAxisLeft();
        // The axis starts at 0 unless the converted minimum is below zero.
        yAxis.setAxisMinimum(Math.min(0f, Utils.convertTemperatureC(min)));
        if (max != 0) {
            yAxis.setAxisMaximum(max * 1.1f);
        }
    }

    private void drawTimeImage() {
        if (altEntryList.size() == 0) {
            float s = 0;
            for (int index = 0; index < altitudeList.size(); index++) {
                Altitude altitude = altitudeList.get(index);
                Temperature temperature = temperatureList.get(index);
                // Gap filling starts from the second sample. Samples are expected 1000 ms
                // apart.
                if (altEntryList.size() > 0) {
                    Altitude lastAltitude = altitudeList.get(index - 1);
                    Temperature lastTemperature = temperatureList.get(index -1);
                    // fill missing seconds between samples by linear interpolation
                    if (altitude.time != (lastAltitude.time + 1000))  {
                        // Whole seconds between the two samples; for example, a gap of 3000 ms
                        // gives 3 steps.
                        int time = (int) (altitude.time - lastAltitude.time) / 1000;
                        float deltaAltitude = (altitude.meter - lastAltitude.meter) / time;
                        float deltaTop = (Utils.convertTemperatureC(temperature.degree) - Utils.convertTemperatureC(lastTemperature.degree)) / time;
                        // The previous sample's own entry, at x = s - 1. Subtracting its x from s
                        // gives the step count k used in the interpolation below.
                        Entry lastEntry =  altEntryList.get((int) s - 1);
                        // Adds one point per missing second, skipping the last sample's own time.
                        // Each value is last + k * delta with k = 1, 2, and so on. For example,
                        // 100 m at 10000 ms and 130 m at 13000 ms give 110 and 120, and then 130
                        // is added below.
                        for (int t = (int) lastAltitude.time; t < altitude.time; t += 1000) {
                            if (t != (int)lastAltitude.time) {
                                Entry entry = new Entry(s, (lastAltitude.meter + (s - lastEntry.getX()) * deltaAltitude) / mProportion);
                                altEntryList.add(entry);

                                entry = new Entry(s, Utils.convertTemperatureC(lastTemperature.degree) + (s - lastEntry.getX()) * deltaTop);
                                tepEntryList.add(entry);
                                s += 1;
                            }
                        }
                    }
                }
                // Every real sample is added after any interpolated points for the gap before it.
                Entry entry = new Entry(s, altitude.meter / mProportion);
                altEntryList.add(entry);
                entry = new Entry(s, Utils.convertTemperatureC(temperature.degree));
                tepEntryList.add(entry);
                s += 1;
            }
        }

        LineDataSet set = new LineDataSet(altEntryList, App.get("Altitude"));
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        set.setFillColor(getColor(R.color.analysis_line_color));
        set.setColor(getColor(R.color.analysis_line_color));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        LineDataSet set2 = new LineDataSet(tepEntryList, "");
        set2.setDrawCircles(false);
        set2.setColor(getColor(R.color.analysis_front_line_color));
        set2.setLineWidth(1);
        set2.setDrawValues(false);

        LineData lineData = new LineData();
        lineData.addDataSet(set);
        lineData.addDataSet(set2);
        CombinedData data = new CombinedData();
        data.setData(lineData);
        // Unlike the distance view, the style is applied even when the lists are empty.
        setDefaultChartStyle(chart);
        chart.setData(data);

        YAxis yAxis =  chart.getAxisRight();
        yAxis.setAxisMinimum(0f);
        if (alt_max != 0 && mProportion != 0) {
            yAxis.setAxisMaximum(alt_max / mProportion * 1.1f);
        }

        yAxis =  chart.getAxisLeft();
        yAxis.setAxisMinimum(Math.min(0f, Utils.convertTemperatureC(min)));
        if (max != 0) {
            yAxis.setAxisMaximum(max * 1.1f);
        }
    }

    /**
     * Returns true when the list is empty. Otherwise it finds the sample that the last entry came
     * from and reports whether info lies more than the distance level away from it, with the
     * distance difference multiplied by 1000 before the comparison.
     */
    private boolean isNeedCount(List<Entry> list, Altitude info) {
        float spicalDistance = getDistanceLevel();
        if (list.size() == 0)
            return true;
        else {
            int index = (int)list.get(list.size() - 1).getX();
            // The last entry's x is used as an index into altitudeList, which points to the right
            // sample only while x counts samples one for one.
            float interval = Math.abs(info.distance - altitudeList.get(index).distance) * 1000;
            if (interval > spicalDistance) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void setView() {
        Context context = getContext();
        binding.bottomLayout.removeAllViews();
        chart = new CombinedChart(context);
        // Full width, and a fixed height of 165 dp converted to pixels.
        binding.bottomLayout.addView(chart, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MonitorUtils.dp2px(context, 165)));
    }

    @Override
    public void setList(ArrayList<Temperature> list, ArrayList<Altitude> mList) {
        // The lists are stored before drawLine, which reads them immediately.
        super.setList(list, mList);
        temperatureList = list;
        altitudeList = mList;
        drawLine("distance");
    }

    private void updateItem(float x,float y){
        // updateUiItem receives the text updates as a Runnable. x fills subText1 as the minimum,
        // and y fills subText2 as the maximum.
        updateUiItem(new Runnable() {
            @Override
            public void run() {
                // The "##0" pattern shows whole numbers only; for example, 23.6 is shown as 24.
                DecimalFormat df = new DecimalFormat("##0");
                binding.subText1.setText(df.format(x));
                binding.subText2.setText(df.format(y));
                binding.subTitle1.setText(i18N.get("MiniMum"));
            }
        });
    }
}
