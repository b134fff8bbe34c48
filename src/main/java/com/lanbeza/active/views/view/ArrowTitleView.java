/*
 * Builds a full-width dark bar with a 20 dp arrow icon and a bold green 15 sp title placed against
 * that icon. It also stores an int visibility per caller-supplied id in EasySharedPreference.
 * cacheVisibility and getVisibility build the same key from the id and the title's current text.
 * The title must therefore be set before either call and left unchanged between them, or the read
 * misses and falls back to GONE.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.easydatabase.EasySharedPreference;
import com.james.views.FreeLayout;

public class ArrowTitleView extends FreeLayout {
    public TextView titleText;
    public ImageView arrowIcon;

    public ArrowTitleView(Context context) {
        super(context);
        init(context);
    }

    public ArrowTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArrowTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FreeLayout dropdown = (FreeLayout) addFreeView(new FreeLayout(context), -1, -2);
        dropdown.setBackgroundColor(getResources().getColor(R.color.l1_dark));
        setPaddingInDp(dropdown, 15, 3, 15, 3);

        arrowIcon = (ImageView) dropdown.addFreeView(new ImageView(context), -2, -2, new int[]{15});
        arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
        setWidthInDp(arrowIcon, 20);
        setHeightInDp(arrowIcon, 20);

        titleText = (TextView) dropdown.addFreeView(new TextView(context), -2, -2, new int[]{15}, arrowIcon, new int[]{17});
        titleText.setTextColor(getResources().getColor(R.color.main_green));
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        titleText.setTextSize(15);
        setMarginInDp(titleText, 3, 0, 0, 0);
    }

    /**
     * Key example: id "ride" with title "Laps" gives "Visibility_ride-Laps". A new preference
     * wrapper is created on each call.
     */
    public void cacheVisibility(String id, int visibility) {
        String key = "Visibility_" + id + "-" + titleText.getText().toString();
        new EasySharedPreference(getContext())
                .putInt(key, visibility);
    }

    /**
     * Returns GONE when nothing was stored for this id and title pair.
     */
    public int getVisibility(String id) {
        String key = "Visibility_" + id + "-" + titleText.getText().toString();
        return new EasySharedPreference(getContext())
                .getInt(key, GONE);
    }
}
