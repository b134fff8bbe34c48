/*
 * Builds a wrap-content layout holding a 16 dp grey downward-arrow icon and an italic grey 13 sp
 * title placed against that icon. After init, the display changes through setTitle and
 * setArrowIconVisibility, or through the public fields.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class DropdownTitleView extends FreeLayout {
    public TextView titleText;
    public ImageView arrowIcon;

    public DropdownTitleView(Context context) {
        super(context);
        init(context);
    }

    public DropdownTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropdownTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FreeLayout dropdown = (FreeLayout) addFreeView(new FreeLayout(context), -2, -2);

        arrowIcon = (ImageView) dropdown.addFreeView(new ImageView(context), -2, -2, new int[]{15});
        arrowIcon.setImageResource(R.drawable.icon_downward_arrow_gy);
        setWidthInDp(arrowIcon, 16);
        setHeightInDp(arrowIcon, 16);

        titleText = (TextView) dropdown.addFreeView(new TextView(context), -2, -2, new int[]{15}, arrowIcon, new int[]{17});
        titleText.setTextColor(getResources().getColor(R.color.light_grey_text));
        titleText.setTypeface(titleText.getTypeface(), Typeface.ITALIC);
        titleText.setTextSize(13);
        // The default title ends with a space, matching what setTitle produces.
        titleText.setText("FTP ");
    }

    /**
     * Passes a View visibility constant straight to the icon. GONE releases the icon's space in
     * the layout, while INVISIBLE keeps it.
     */
    public void setArrowIconVisibility(int visibility) {
        arrowIcon.setVisibility(visibility);
    }

    /**
     * Appends one space, so setTitle("FTP") reproduces the default "FTP ".
     */
    public void setTitle(String value) {
        titleText.setText(value + " ");
    }
}
