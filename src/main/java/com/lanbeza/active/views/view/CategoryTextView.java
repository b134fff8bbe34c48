/*
 * Shows a category label in light blue-grey and a value in white, both 15 sp, over the secondary
 * midtone background. setCategoryValue replaces both texts, which start as the placeholders
 * "category" and "value".
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class CategoryTextView extends FreeLayout {
    public TextView categoryText, valueText;

    public CategoryTextView(Context context) {
        super(context);
        init(context);
    }

    public CategoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CategoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FreeLayout layout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -2, new int[]{15});
        // The colour is set on this view itself, not the inner layout, so it covers the whole
        // view, including the inner layout's padding.
        setBackgroundColor(getResources().getColor(R.color.bg_midtone_secondary));
        setPaddingInDp(layout, 20, 4, 15, 4);

        categoryText = (TextView) layout.addFreeView(new TextView(context), -2, -2, new int[]{15});
        categoryText.setTextColor(getResources().getColor(R.color.light_blue_grey));
        categoryText.setTextSize(15);
        categoryText.setText("category");

        valueText = (TextView) layout.addFreeView(new TextView(context), -2, -2, new int[]{15, 21});
        valueText.setTextColor(getResources().getColor(R.color.white));
        valueText.setTextSize(15);
        valueText.setText("value");
    }

    /**
     * Sets both texts in one call, overwriting the placeholders from init.
     */
    public void setCategoryValue(String category, String value) {
        categoryText.setText(category);
        valueText.setText(value);
    }
}
