/*
 * Builds a stacked readout: a small grey title, a large bold value beneath it, and a small unit
 * text on the value's baseline just after it. Each constructor calls inti to create the three
 * TextViews inside a padded inner layout and fill them with default text. Callers then replace the
 * text through either setValue overload.
 */
package com.lanbeza.active.ui.course.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.utils.Utils;
import com.james.views.FreeLayout;

public class ValueView extends FreeLayout {

    public TextView titleText;
    public TextView valueText;
    public TextView unitText;


    public ValueView(Context context) {
        super(context);
        inti(context);
    }

    public ValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public ValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inti(context);
    }

    private void inti(Context context) {
        FreeLayout rootView = new FreeLayout(context);
        addFreeView(rootView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        setPaddingInDp(rootView, 10, 10, 10, 10);

        titleText = new TextView(context);
        rootView.addFreeView(titleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleText.setTextSize(12);
        titleText.setTextColor(0xFFC4C3CA);

        valueText = new TextView(context);
        rootView.addFreeView(valueText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                titleText, new int[]{RelativeLayout.BELOW});
        valueText.setTextSize(22);
        valueText.setTextColor(0xFFFFFFFF);
        valueText.setTypeface(valueText.getTypeface(), Typeface.BOLD);
        setMarginInDp(valueText, 0, 4, 0, 0);

        unitText = new TextView(context);
        rootView.addFreeView(unitText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, valueText,
                new int[]{RelativeLayout.ALIGN_BASELINE, RelativeLayout.END_OF});
        unitText.setTextSize(8);
        unitText.setTextColor(0xFFFFFFFF);
        // Takes valueText's typeface, which is already bold by this point, so the unit shares the
        // value's face.
        unitText.setTypeface(valueText.getTypeface(), Typeface.BOLD);
        setPaddingInDp(unitText, 0, 0, 0, 2);

        // Fills all three texts during construction so the view shows content before any caller
        // sets its own.
        setValue("距離", String.valueOf(Utils.convertKM(999.9f)), Utils.getUnitByKM());
    }

    /**
     * Changes only the value. The title and unit keep whatever was last set.
     */
    public void setValue(String value) {
        valueText.setText(value);
    }

    public void setValue(String title, String value, String unit) {
        titleText.setText(title);
        valueText.setText(value);
        unitText.setText(unit);
    }

}
