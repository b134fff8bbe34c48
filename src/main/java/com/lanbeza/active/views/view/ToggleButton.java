/*
 * Draws an on/off switch as two 25dp circles inside a 51x25dp rounded track: a white one at the
 * start for off and a green one at the end for on. Only one circle is visible at a time. The on
 * circle's visibility is the only state: isChecked reads it, and toggle flips it on every click of
 * the view.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.ShapeUtils;
import com.james.views.FreeLayout;

public class ToggleButton extends FreeLayout {

    public View offView;
    public View onView;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public ToggleButton(Context context) {
        super(context);
        init(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.toggle_background);

        FreeLayout layout = addFreeView(new FreeLayout(context), WRAP_CONTENT, WRAP_CONTENT);
        layout.setBackgroundResource(R.drawable.round_corner_gray);
        setWidthInDp(layout, 51);
        setHeightInDp(layout, 25);

        // offView starts visible and onView starts GONE, so a new button reads as unchecked.
        offView = layout.addFreeView(new View(context), WRAP_CONTENT, FILL_PARENT, new int[]{CENTER_VERTICAL, ALIGN_PARENT_START});
        offView.setBackgroundColor(getResources().getColor(R.color.white));
        setWidthInDp(offView, 25);
        setHeightInDp(offView, 25);
        ShapeUtils.getOval(offView);

        onView = layout.addFreeView(new View(context), WRAP_CONTENT, FILL_PARENT, new int[]{CENTER_VERTICAL, ALIGN_PARENT_END});
        onView.setBackgroundColor(getResources().getColor(R.color.main_green));
        onView.setVisibility(GONE);
        setWidthInDp(onView, 25);
        setHeightInDp(onView, 25);
        ShapeUtils.getOval(onView);

        setOnClickListener(v -> toggle());
    }

    /**
     * Any visibility other than VISIBLE counts as unchecked, whether GONE at first or INVISIBLE
     * after a change.
     */
    public boolean isChecked() {
        return onView.getVisibility() == VISIBLE;
    }

    /**
     * Unlike toggle, this never calls the listener, so restoring a saved state through it fires no
     * callback.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            offView.setVisibility(INVISIBLE);
            onView.setVisibility(VISIBLE);
        } else {
            offView.setVisibility(VISIBLE);
            onView.setVisibility(INVISIBLE);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Swaps the two circles, then reports the new state. The listener receives null as its
     * CompoundButton argument because this class is not a CompoundButton, so listeners must use
     * only the boolean.
     */
    public void toggle() {
        if (!isChecked()) {
            offView.setVisibility(INVISIBLE);
            onView.setVisibility(VISIBLE);
            if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(null, true);
        } else {
            offView.setVisibility(VISIBLE);
            onView.setVisibility(INVISIBLE);
            if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(null, false);
        }
    }
}
