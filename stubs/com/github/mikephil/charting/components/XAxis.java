// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public int mLabelHeight = 1;

    public void setPosition(XAxisPosition position) {
    }
}
