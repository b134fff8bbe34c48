// Stands in for the com.james library's FreeLayout: a RelativeLayout that adds children with a size
// and RelativeLayout rules in one call. Sizes given to addFreeView, setMargin and setPadding are
// pixels of a design picSize pixels wide (MonitorUtils.DESIGN_WIDTH unless set) and are scaled to
// the screen's width; the *InDp helpers take dp.
package com.james.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.james.utils.MonitorUtils;

public class FreeLayout extends RelativeLayout {
    public static final int FILL_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int MP = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int picSize = MonitorUtils.DESIGN_WIDTH;

    public FreeLayout(Context context) {
        super(context);
    }

    public FreeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A wrap_content height is the height of the content: a child aligned to the bottom follows
     * it, rather than stretching this layout to all the room its parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height == WRAP_CONTENT && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(getMeasuredHeight(), MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The width of the design that the sizes this layout is given are drawn against. */
    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public <T extends View> T addFreeView(T view, int width, int height) {
        return add(view, width, height, null, null, null, null, null);
    }

    public <T extends View> T addFreeView(T view, int width, int height, int rule) {
        return add(view, width, height, new int[]{rule}, null, null, null, null);
    }

    public <T extends View> T addFreeView(T view, int width, int height, int[] rules) {
        return add(view, width, height, rules, null, null, null, null);
    }

    public <T extends View> T addFreeView(T view, int width, int height, View anchor, int anchorRule) {
        return add(view, width, height, null, anchor, new int[]{anchorRule}, null, null);
    }

    public <T extends View> T addFreeView(T view, int width, int height, View anchor, int[] anchorRules) {
        return add(view, width, height, null, anchor, anchorRules, null, null);
    }

    public <T extends View> T addFreeView(T view, int width, int height, int[] rules, View anchor, int[] anchorRules) {
        return add(view, width, height, rules, anchor, anchorRules, null, null);
    }

    public <T extends View> T addFreeView(T view, int width, int height, View anchor, int[] anchorRules, View anchor2, int[] anchorRules2) {
        return add(view, width, height, null, anchor, anchorRules, anchor2, anchorRules2);
    }

    private <T extends View> T add(T view, int width, int height, int[] rules, View anchor, int[] anchorRules, View anchor2, int[] anchorRules2) {
        LayoutParams params = params(width, height, rules);
        addRules(params, anchor, anchorRules);
        addRules(params, anchor2, anchorRules2);
        addView(view, params);
        return view;
    }

    /** Gives a child already in this layout a new size and new rules. */
    public <T extends View> T setFreeView(T view, int width, int height, int[] rules) {
        view.setLayoutParams(params(width, height, rules));
        return view;
    }

    private LayoutParams params(int width, int height, int[] rules) {
        LayoutParams params = new LayoutParams(scale(width), scale(height));
        if (rules != null) for (int rule : rules) params.addRule(rule);
        return params;
    }

    /** Adds the child to a LinearLayout (usually one this layout holds) with the scaled size. */
    public <T extends View> T addFreeLinearView(LinearLayout parent, T view, int width, int height) {
        parent.addView(view, new LinearLayout.LayoutParams(scale(width), scale(height)));
        return view;
    }

    public <T extends View> T addFreeLinearView(LinearLayout parent, T view, int width, int height, float weight) {
        parent.addView(view, new LinearLayout.LayoutParams(scale(width), scale(height), weight));
        return view;
    }

    /** Makes this layout fill its parent. */
    public void setFreeLayoutFF() {
        setOwnSize(MATCH_PARENT, MATCH_PARENT);
    }

    /** Makes this layout as wide as its parent and as high as its content. */
    public void setFreeLayoutFW() {
        setOwnSize(MATCH_PARENT, WRAP_CONTENT);
    }

    private void setOwnSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            requestLayout();
        }
    }

    private static void addRules(LayoutParams params, View anchor, int[] rules) {
        if (anchor == null || rules == null) return;
        if (anchor.getId() == View.NO_ID) anchor.setId(View.generateViewId());
        for (int rule : rules) params.addRule(rule, anchor.getId());
    }

    /** Design pixels to screen pixels; MATCH_PARENT and WRAP_CONTENT pass unchanged. */
    private int scale(int size) {
        return size < 0 ? size : size * MonitorUtils.getMonitorWidth(getContext()) / picSize;
    }

    public void setMargin(View view, int left, int top, int right, int bottom) {
        ((MarginLayoutParams) view.getLayoutParams()).setMargins(scale(left), scale(top), scale(right), scale(bottom));
        view.requestLayout();
    }

    public void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(scale(left), scale(top), scale(right), scale(bottom));
    }

    public void setWidthInDp(View view, float width) {
        view.getLayoutParams().width = dp(width);
        view.requestLayout();
    }

    public void setHeightInDp(View view, float height) {
        view.getLayoutParams().height = dp(height);
        view.requestLayout();
    }

    public void setMarginInDp(View view, float left, float top, float right, float bottom) {
        ((MarginLayoutParams) view.getLayoutParams()).setMargins(dp(left), dp(top), dp(right), dp(bottom));
        view.requestLayout();
    }

    public void setPaddingInDp(View view, float left, float top, float right, float bottom) {
        view.setPadding(dp(left), dp(top), dp(right), dp(bottom));
    }

    private int dp(float dp) {
        return MonitorUtils.dp2px(getContext(), dp);
    }
}
