/*
 * Lays out in code a two-row title block. The top row holds an icon, a bold title, a type text and
 * a trailing arrow, and the bottom row holds a ToggleTextButton and a value text. The info
 * container is twice the height of each row, and the bottom row is placed below the top one.
 * setData fills the icon and the title, type and value texts. The arrow, type, value and toggle
 * views are public fields, so callers can change them or listen to them directly.
 */
package com.lanbeza.active.ui.profile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;
import com.james.views.FreeTextView;

public class ProfileZoneTitleView extends FreeLayout {

    // ==============================================================
    // Global variables
    // ==============================================================
    private ImageView iconImage;
    private FreeTextView titleText;
    public FreeTextView typeText;
    public ImageView arrowImage;
    public FreeTextView valueText;
    public ToggleTextButton toggleButton;

    // ==============================================================
    // Constructor
    // ==============================================================
    public ProfileZoneTitleView(Context context) {
        super(context);
        init(context);
    }

    public ProfileZoneTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileZoneTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ==============================================================
    // Init
    // ==============================================================
    private void init(Context context) {
        // 100 * 2 matches the two 100-high rows added inside it.
        FreeLayout infoLayout = (FreeLayout) addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, 100 * 2);
        setPadding(infoLayout, 40, 0, 20, 0);

        FreeLayout topLayout = (FreeLayout) infoLayout.addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, 100);

        iconImage = (ImageView) topLayout.addFreeView(new ImageView(context), 60, 60, new int[]{RelativeLayout.CENTER_VERTICAL});
        // Vertically centered and placed after the icon; the 20 start margin set below separates
        // them.
        titleText = (FreeTextView) topLayout.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL}, iconImage, new int[]{RelativeLayout.END_OF});
        titleText.setTextSizeFitResolution(40);
        titleText.setTextColor(Color.WHITE);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        setMargin(titleText, 20, 0, 0, 0);
        // Pinned to the end of the top row. typeText is positioned relative to it, so the arrow
        // must be added first.
        arrowImage = (ImageView) topLayout.addFreeView(new ImageView(context), 40, 40, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_END});
        arrowImage.setImageResource(R.drawable.icon_next_wt);

        // Sits just before the arrow and wraps its content, so a longer type text grows toward the
        // title instead of under the arrow.
        typeText = (FreeTextView) topLayout.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL}, arrowImage, new int[]{RelativeLayout.START_OF});
        typeText.setTextSizeFitResolution(40);
        typeText.setTextColor(Color.WHITE);
        typeText.setTypeface(typeText.getTypeface(), Typeface.BOLD);

        FreeLayout bottomLayout = (FreeLayout) infoLayout.addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, 100, topLayout, new int[]{RelativeLayout.BELOW});

        // The toggle's labels and listener are set by callers through the public toggleButton
        // field.
        toggleButton = (ToggleTextButton) bottomLayout.addFreeView(new ToggleTextButton(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL});
        // Pinned to the end of the bottom row, across from the toggle at its start.
        valueText = (FreeTextView) bottomLayout.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_END});
        valueText.setTextSizeFitResolution(40);
        valueText.setTextColor(Color.WHITE);
        valueText.setTypeface(valueText.getTypeface(), Typeface.BOLD);
    }

    // ==============================================================
    // Methods
    // ==============================================================
    public void setData(@DrawableRes int iconRes, String title, String type, String toggle, String value) {
        iconImage.setImageResource(iconRes);
        titleText.setText(title);
        typeText.setText(type);
        valueText.setText(value);
    }

}
