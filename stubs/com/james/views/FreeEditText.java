// Stands in for the com.james library's FreeEditText: an EditText sized against the design width.
package com.james.views;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;

import com.james.utils.MonitorUtils;

public class FreeEditText extends EditText {
    public FreeEditText(Context context) {
        super(context);
    }

    /** size is in pixels of a MonitorUtils.DESIGN_WIDTH-wide design. */
    public void setTextSizeFitResolution(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size * MonitorUtils.getMonitorWidth(getContext()) / MonitorUtils.DESIGN_WIDTH);
    }
}
