// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public int mLabelHeight = 1;

    public void setPosition(XAxisPosition position) {
    }
}
