// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends Chart<ScatterData> {
    public enum ScatterShape { CIRCLE }

    public ScatterChart(Context context) {
        super(context);
    }
}
