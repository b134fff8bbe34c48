// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.utils;

public class Fill {
    public Fill(int color) {
    }
}
