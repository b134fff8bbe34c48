// Stands in for the com.james library's FreeTextButton: a Button sized against the design width.
package com.james.views;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;

import com.james.utils.MonitorUtils;

public class FreeTextButton extends Button {
    public FreeTextButton(Context context) {
        super(context);
    }

    /** size is in pixels of a MonitorUtils.DESIGN_WIDTH-wide design. */
    public void setTextSizeFitResolution(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size * MonitorUtils.getMonitorWidth(getContext()) / MonitorUtils.DESIGN_WIDTH);
    }
}
