// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.IHighlighter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart view that draws nothing. It keeps its data, axes and listener; touch points map to x
 * values linearly across the width between the two y axes' label space.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private final IHighlighter highlighter = (x, y) -> {
        Entry e = getEntryByTouchPoint(x, y);
        if (e == null) {
            return null;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getValues().contains(e)) {
                return new Highlight(e.getX(), i);
            }
        }
        return null;
    };

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setData(T data) {
        mData = data;
        if (data != null && data.getEntryCount() > 0) {
            xAxis.calculate(data.getXMin(), data.getXMax());
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
        }
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public IHighlighter getHighlighter() {
        return highlighter;
    }

    /** Selects the highlighted entry (or nothing for null) and tells the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null && mData != null) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
            e = set == null ? null : set.getEntryForXValue(high.getX());
        }
        if (callListener && listener != null) {
            if (e == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** The entry of the first data set closest to the x value under the touch point. */
    public Entry getEntryByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return null;
        }
        Paint paint = new Paint();
        float left = axisLeft.getRequiredWidthSpace(paint);
        float width = getWidth() - left - axisRight.getRequiredWidthSpace(paint);
        float ratio = width <= 0 ? 0f : (x - left) / width;
        float value = xAxis.getAxisMinimum() + ratio * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        return mData.getDataSetByIndex(0).getEntryForXValue(value);
    }
}
