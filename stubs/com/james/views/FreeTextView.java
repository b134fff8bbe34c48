// Stands in for the com.james library's FreeTextView: a TextView sized against the design width.
package com.james.views;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.james.utils.MonitorUtils;

public class FreeTextView extends TextView {
    public FreeTextView(Context context) {
        super(context);
    }

    /** size is in pixels of a MonitorUtils.DESIGN_WIDTH-wide design. */
    public void setTextSizeFitResolution(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size * MonitorUtils.getMonitorWidth(getContext()) / MonitorUtils.DESIGN_WIDTH);
    }
}
