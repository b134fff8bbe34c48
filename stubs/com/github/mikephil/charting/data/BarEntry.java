// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
