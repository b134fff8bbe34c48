// Stand-in for a chart library: no renderer; it keeps what the code sets so getters return it.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
