/*
 * Draws a two-option pill switch with a left and a right label, built in code, and flips between
 * the two options on each click on the whole view. isLeft records which side is selected; the
 * selected side gets the main green background and the other side loses its background. After each
 * flip the listener, if one is set, receives the text of the newly selected side. The right side
 * starts out selected with isLeft false, so the first click selects the left side.
 */
package com.lanbeza.active.ui.profile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.ShapeUtils;
import com.james.views.FreeLayout;

public class ToggleTextButton extends FreeLayout {

    // ==============================================================
    // Definition
    // ==============================================================
    public interface OnToggleTextChangedListener {
        /**
         * text is the label of the side just selected, read at the moment of the toggle.
         */
        void onToggleTextChanged(String text);
    }

    // ==============================================================
    // Global variables - View
    // ==============================================================
    public TextView leftView;
    public TextView rightView;

    // ==============================================================
    // Global variables
    // ==============================================================
    private boolean isLeft = false;
    private OnToggleTextChangedListener onToggleTextChangedListener;

    // ==============================================================
    // Constructor
    // ==============================================================
    public ToggleTextButton(Context context) {
        super(context);
        init(context);
    }

    public ToggleTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToggleTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ==============================================================
    // Init
    // ==============================================================
    private void init(Context context) {
        setBackgroundResource(R.drawable.toggle_background);

        FreeLayout mainLayout = (FreeLayout) addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setBackgroundResource(R.drawable.round_corner_gray);
        // A width of 100 dp holds the two 50 dp halves side by side, and a height of 25 dp matches
        // each half.
        setWidthInDp(mainLayout, 100);
        setHeightInDp(mainLayout, 25);

        // Pinned to the start with no background, since the right side starts out selected.
        leftView = (TextView) mainLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_START});
        leftView.setBackground(null);
        leftView.setTextSize(12);
        leftView.setGravity(Gravity.CENTER);
        leftView.setTextColor(Color.WHITE);
        setWidthInDp(leftView, 50);
        setHeightInDp(leftView, 25);
        // Rounded with the same radius as rightView, so either half looks alike when it is
        // selected.
        ShapeUtils.getRoundedCorner(leftView, 25);

        rightView = (TextView) mainLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_END});
        // Green at the start marks the right side as the initial selection, matching isLeft being
        // false.
        rightView.setBackgroundColor(getResources().getColor(R.color.main_green));
        rightView.setTextSize(12);
        rightView.setGravity(Gravity.CENTER);
        rightView.setTextColor(Color.WHITE);
        setWidthInDp(rightView, 50);
        setHeightInDp(rightView, 25);
        ShapeUtils.getRoundedCorner(rightView, 25);

        // The click target is the whole view, not either half, so tapping the side that is already
        // selected also flips the switch.
        setOnClickListener(v -> {
            toggle();
        });
    }

    // ==============================================================
    // Methods
    // ==============================================================
    public void setOnToggleTextChangedListener(OnToggleTextChangedListener onToggleTextChangedListener) {
        this.onToggleTextChangedListener = onToggleTextChangedListener;
    }

    /**
     * Sets only the labels; the selection, the backgrounds and the listener are left untouched.
     */
    public void setText(String leftText, String rightText) {
        leftView.setText(leftText);
        rightView.setText(rightText);
    }

    /**
     * Flips the state, swaps the two backgrounds and reports the new side. From the initial state,
     * one call sets isLeft to true, clears rightView, paints leftView green and passes leftView's
     * text to the listener.
     */
    public void toggle() {
        if (isLeft) {
            isLeft = false;
            leftView.setBackground(null);
            rightView.setBackgroundColor(getResources().getColor(R.color.main_green));
            if (onToggleTextChangedListener != null) {
                onToggleTextChangedListener.onToggleTextChanged(rightView.getText().toString());
            }
        } else {
            isLeft = true;
            rightView.setBackground(null);
            leftView.setBackgroundColor(getResources().getColor(R.color.main_green));
            if (onToggleTextChangedListener != null) {
                onToggleTextChangedListener.onToggleTextChanged(leftView.getText().toString());
            }
        }
    }

}
