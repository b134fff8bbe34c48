// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.data;

/** Holds one data object per chart kind; its data sets are theirs, lines first. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;
    private ScatterData scatterData;

    public void setData(LineData data) {
        lineData = data;
        collect();
    }

    public void setData(BarData data) {
        barData = data;
        collect();
    }

    public void setData(ScatterData data) {
        scatterData = data;
        collect();
    }

    private void collect() {
        mDataSets.clear();
        for (ChartData<?> data : new ChartData<?>[]{lineData, barData, scatterData}) {
            if (data != null) {
                mDataSets.addAll(data.getDataSets());
            }
        }
    }
}
