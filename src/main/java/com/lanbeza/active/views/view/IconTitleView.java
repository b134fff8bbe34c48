/*
 * Builds a 50 dp header row with 20/15 dp side padding. The row holds a caller-set 20 dp icon, a
 * bold white 17 sp title with a 20 dp left margin, and a fixed next-arrow image. A separate 1 dp
 * divider is laid out relative to that row. setIconTitle fills in the icon and title, and
 * setDividerVisibility shows or hides the divider.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class IconTitleView extends FreeLayout {
    public View bottomDivider;
    public ImageView iconImage;
    public TextView titleText;

    public IconTitleView(Context context) {
        super(context);
        init(context);
    }

    public IconTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FreeLayout headerLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -2);
        setHeightInDp(headerLayout, 50);
        setPaddingInDp(headerLayout, 20, 0, 15, 0);

        iconImage = (ImageView) headerLayout.addFreeView(new ImageView(context), -2, -2, new int[]{15});
        setWidthInDp(iconImage, 20);
        setHeightInDp(iconImage, 20);

        titleText = (TextView) headerLayout.addFreeView(new TextView(context), -2, -2, new int[]{15}, iconImage, new int[]{17});
        titleText.setTextColor(getResources().getColor(R.color.white));
        titleText.setTextSize(17);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        setMarginInDp(titleText, 20, 0, 0, 0);

        // Kept only as a local variable, so the arrow's image and visibility cannot be changed
        // from outside.
        ImageView arrowIcon = (ImageView) headerLayout.addFreeView(new ImageView(context), -2, -2, new int[]{15, 21});
        setWidthInDp(arrowIcon, 20);
        setHeightInDp(arrowIcon, 20);
        arrowIcon.setImageResource(R.drawable.icon_next_wt);

        bottomDivider = addFreeView(new View(context), -1, -2, headerLayout, new int[]{3});
        bottomDivider.setBackgroundColor(getResources().getColor(R.color.bg_light_hallow));
        setHeightInDp(bottomDivider, 1);
        // The left inset is 61 dp. The header's content reaches 60 dp after its 20 dp padding, the
        // 20 dp icon and the title's 20 dp margin.
        setMarginInDp(bottomDivider, 61, 0, 0, 0);
    }

    /**
     * Pass GONE to drop the 1 dp line together with its space, or INVISIBLE to keep the space.
     */
    public void setDividerVisibility(int visibility) {
        bottomDivider.setVisibility(visibility);
    }

    public void setIconTitle(@DrawableRes int imageId, String titleName) {
        iconImage.setImageResource(imageId);
        titleText.setText(titleName);
    }
}
