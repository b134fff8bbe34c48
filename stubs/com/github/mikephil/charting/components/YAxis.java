// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class YAxis extends AxisBase {
    public enum AxisDependency { RIGHT }

    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        super.calculate(dataMin - range / 100f * spaceBottom, dataMax + range / 100f * spaceTop);
    }

    /** Width of the widest label plus padding, 0 when the axis is off. */
    public float getRequiredWidthSpace(Paint p) {
        if (!isEnabled()) {
            return 0f;
        }
        p.setTextSize(mTextSize);
        String label = getValueFormatter().getFormattedValue(mAxisMaximum, this);
        return p.measureText(label == null ? "" : label) + 10f;
    }
}
