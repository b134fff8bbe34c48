/*
 * Draws a vertical bar whose green fill rises from the bottom of a gray track in proportion to a
 * fraction, with a small centred label at the bottom. percentage is the shared state: setProgress
 * stores it and sizes the fill from the track's measured height after layout. setProgressHeight
 * and onSizeChanged reapply it so the fill keeps its proportion when the track changes. init sets
 * the width before the height, and the height call already schedules setProgress(0).
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

public class VerticalProgressBar extends FreeLayout {

    private View progressView, backgroundView;
    private TextView textView;
    private float percentage;

    public VerticalProgressBar(Context context) {
        super(context);
        init(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // The 20dp bottom padding keeps the track clear of the bottom edge, and the label is
        // aligned to the bottom of this layout.
        FreeLayout progressLayout = addFreeView(new FreeLayout(context), WRAP_CONTENT, FILL_PARENT, new int[]{CENTER_HORIZONTAL});
        setPaddingInDp(progressLayout, 0, 0, 0, 20);

        backgroundView = progressLayout.addFreeView(new View(context), WRAP_CONTENT, FILL_PARENT, new int[]{CENTER_HORIZONTAL});
        backgroundView.setBackgroundResource(R.drawable.progress_gray);

        // Aligning the fill's bottom with the track's bottom makes a taller fill grow upward. The
        // fill stays hidden until the first posted setProgress runs.
        progressView = progressLayout.addFreeView(new View(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, backgroundView, new int[]{ALIGN_BOTTOM});
        progressView.setBackgroundResource(R.drawable.progress_green);
        progressView.setVisibility(GONE);

        textView = addFreeView(new TextView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, progressLayout, new int[]{ALIGN_BOTTOM});
        setWidthInDp(textView, 20);
        setHeightInDp(textView, 20);
        textView.setTextSize(10);
        textView.setGravity(Gravity.CENTER);

        setProgressWidth(5);
        setProgressHeight(90);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a height change is acted on, because the fill height depends only on the track
        // height.
        if (h != oldh) {
            setProgress(percentage);
        }
    }

    /**
     * @param percent 0.0 ~ 1.0
     */
    public void setProgress(float percent) {
        this.percentage = percent;
        // Posting lets backgroundView.getHeight() reflect any layout just requested, for example
        // by setProgressHeight. Example: a 90dp track at 2px per dp is 180px, so percent 0.25
        // gives a 45px fill. The value is used unchecked, so 1.5 would give a fill taller than the
        // track.
        post(() -> {
            progressView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = progressView.getLayoutParams();
            lp.height = (int) (backgroundView.getHeight() * percent);
            progressView.requestLayout();
        });
    }

    /**
     * Converts dp to pixels for the track only. The fill then gets its height from the posted
     * setProgress, which runs after the track's new size is laid out.
     */
    public void setProgressHeight(int dpValue) {
        int height = MonitorUtils.dp2px(getContext(), dpValue);
        ViewGroup.LayoutParams lp = backgroundView.getLayoutParams();
        lp.height = height;
        requestLayout();

        setProgress(percentage);
    }

    /**
     * The fill and the track share one pixel width so the fill covers the track exactly. No
     * setProgress is needed, because width does not affect the fill height.
     */
    public void setProgressWidth(int dpValue) {
        int width = MonitorUtils.dp2px(getContext(), dpValue);
        ViewGroup.LayoutParams lpBackground = backgroundView.getLayoutParams();
        lpBackground.width = width;

        ViewGroup.LayoutParams lpProgress = progressView.getLayoutParams();
        lpProgress.width = width;

        requestLayout();
    }

    public void setText(String s) {
        textView.setText(s);
    }
}
