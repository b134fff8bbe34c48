// Stand-in for a chart library: no renderer; it keeps what the code sets so getters return it.
package com.github.mikephil.charting.utils;

public class Fill {
    private final int color;

    public Fill(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
