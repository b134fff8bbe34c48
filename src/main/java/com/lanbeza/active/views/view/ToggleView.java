/*
 * Draws a two-option pill in which the selected side carries a green rounded background. A click
 * anywhere on the view flips isLeft, moves the green background to the other label and reports the
 * newly selected label's text. isLeft starts true in each constructor, matching init, which gives
 * leftText the green background.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class ToggleView extends FreeLayout {

    public TextView leftText, rightText;
    /**
     * isLeft is public. Writing it directly does not repaint the labels, and the next click flips
     * based on the written value.
     */
    public boolean isLeft;

    private OnToggleChangedListener onToggleChangedListener;

    public ToggleView(Context context) {
        super(context);
        isLeft = true;
        init(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isLeft = true;
        init(context);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isLeft = true;
        init(context);
    }

    private void init(Context context) {
        FreeLayout titleLayout = addFreeView(new FreeLayout(context), WRAP_CONTENT, WRAP_CONTENT);
        titleLayout.setBackgroundResource(R.drawable.round_corner_gray);
        setHeightInDp(titleLayout, 24);

        leftText = titleLayout.addFreeView(new TextView(context), WRAP_CONTENT, FILL_PARENT, new int[]{CENTER_VERTICAL});
        leftText.setTextColor(Color.WHITE);
        leftText.setTextSize(12);
        leftText.setBackgroundResource(R.drawable.round_corner_green);
        setPaddingInDp(leftText, 20, 4, 20, 4);

        rightText = titleLayout.addFreeView(new TextView(context), WRAP_CONTENT, FILL_PARENT, new int[]{CENTER_VERTICAL}, leftText, new int[]{END_OF});
        rightText.setTextColor(Color.WHITE);
        rightText.setTextSize(12);
        setPaddingInDp(rightText, 20, 4, 20, 4);

        // The -10dp start margin pulls the right label 10dp back over the left one, so the two
        // halves overlap instead of leaving a gap.
        setMarginInDp(rightText, -10, 0, 0, 0);

        setListener();
    }

    /**
     * The click listener is on the whole view rather than on either label, so tapping the
     * already-selected side still flips the selection. Example: starting on the left, one tap sets
     * isLeft to false, turns the right label green and passes rightText's text to the listener.
     */
    private void setListener() {
        setOnClickListener((View v) -> {
            if (isLeft) {
                isLeft = false;
                leftText.setBackgroundColor(Color.TRANSPARENT);
                rightText.setBackgroundResource(R.drawable.round_corner_green);
            } else {
                isLeft = true;
                leftText.setBackgroundResource(R.drawable.round_corner_green);
                rightText.setBackgroundColor(Color.TRANSPARENT);
            }

            if (onToggleChangedListener != null) {
                onToggleChangedListener.onToggleChanged((isLeft? leftText : rightText).getText().toString());
            }
        });
    }

    public void setOnToggleChangedListener(OnToggleChangedListener listener) {
        this.onToggleChangedListener = listener;
    }

    /**
     * Only changes the label texts. isLeft and the highlighted side stay as they were.
     */
    public void setToggleContent(String left, String right) {
        leftText.setText(left);
        rightText.setText(right);
    }

    public interface OnToggleChangedListener {
        void onToggleChanged(String s);
    }
}
