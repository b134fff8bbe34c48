/*
 * Applies one shared look to a CombinedChart and finds the highest and lowest altitude in a list
 * of Altitude samples. The style setters act on the chart's own axis, legend and description
 * objects, so each chart instance must be styled separately.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;

import java.util.ArrayList;

public class ChartUtils {
    /**
     * MPAndroidChart draws these layers back to front in array order, so lines are painted first
     * and the other layers over them.
     */
    private static CombinedChart.DrawOrder[] drawOrders = new CombinedChart.DrawOrder[]{
            CombinedChart.DrawOrder.LINE,
            CombinedChart.DrawOrder.BAR,
            CombinedChart.DrawOrder.BUBBLE,
            CombinedChart.DrawOrder.CANDLE,
            CombinedChart.DrawOrder.SCATTER
    };

    public static void setDefaultChartStyle(CombinedChart chart) {
        chart.setDrawOrder(drawOrders);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // The text, axis-line and grid colors use the same packed color ints on all three axes;
        // change them together to keep the axes matching.
        chart.getXAxis().setTextColor(-6118750);
        chart.getXAxis().setTextSize(8);
        chart.getXAxis().setAxisLineColor(-13419445);
        chart.getXAxis().setGridColor(-13419445);

        chart.getAxisRight().setTextColor(-6118750);
        // The right axis is disabled but still styled, so re-enabling it shows it matching the
        // left one.
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setSpaceTop(0);
        chart.getAxisRight().setSpaceBottom(0);
        chart.getAxisRight().setTextSize(8);
        chart.getAxisRight().setAxisLineColor(-13419445);
        chart.getAxisRight().setGridColor(-13419445);

        chart.getAxisLeft().setTextColor(-6118750);
        // Zero top and bottom space makes the axis range end at the data minimum and maximum, with
        // no padding.
        chart.getAxisLeft().setSpaceTop(0);
        chart.getAxisLeft().setSpaceBottom(0);
        chart.getAxisLeft().setTextSize(8);
        chart.getAxisLeft().setAxisLineColor(-13419445);
        chart.getAxisLeft().setGridColor(-13419445);

        chart.getLegend().setEnabled(false);
        chart.getDescription().setText("");
    }

    /**
     * Starts from 0, so the result never drops below 0: an empty list, or one holding only -5 and
     * -12, returns 0.
     */
    public static float getMaxAltitude(ArrayList<Altitude> altitudes) {
        float maxAltitude = 0;
        for (Altitude altitude : altitudes) {
            if (maxAltitude < altitude.meter) {
                maxAltitude = altitude.meter;
            }
        }
        return maxAltitude;
    }

    /**
     * Starts at the first altitude, so an empty list returns 99.
     */
    public static float getMinAltitude(ArrayList<Altitude> altitudes) {
        float minAltitude = altitudes.isEmpty() ? 99 : altitudes.get(0).meter;
        for (Altitude altitude : altitudes) {
            if (minAltitude > altitude.meter) {
                minAltitude = altitude.meter;
            }
        }
        return minAltitude;
    }
}
