/*
 * Draws one row of a zone breakdown: a zone label on the left, then a coloured bar whose width
 * follows a percentage, with value, time and percent texts laid over the bar at fixed left
 * margins. setData fills the texts and the colour and sizes the bar. setRoundProgress rounds the
 * ends of the bar area.
 */
package com.lanbeza.active.ui.result.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.TimeUtils;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;
import com.james.views.FreeTextView;

import java.text.DecimalFormat;

public class ZoneProgressBar extends FreeLayout {

    private FreeLayout progressLayout;
    private FreeTextView zoneText, valueText, timeText, percentText;
    private View progressBar;

    public ZoneProgressBar(Context context) {
        super(context);
        init(context);
    }

    public ZoneProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoneProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // -1 is MATCH_PARENT, so the row spans its parent at height 60; the padding of 42 and 60
        // insets both sides.
        FreeLayout baseLayout = (FreeLayout)addFreeView(new FreeLayout(context), -1, 60);
        setPadding(baseLayout, 42, 0, 60, 0);

        zoneText = (FreeTextView)baseLayout.addFreeView(new FreeTextView(context), 66, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL});
        zoneText.setGravity(Gravity.CENTER);
        zoneText.setTextColor(getResources().getColor(R.color.light_grey_text));
        zoneText.setTextSizeFitResolution(36);
        zoneText.setTypeface(zoneText.getTypeface(), Typeface.BOLD);

        // The bar area starts after a left margin of 66, the width given to zoneText, so the label
        // and the bar do not overlap.
        progressLayout = (FreeLayout)baseLayout.addFreeView(new FreeLayout(context), -1, 60, new int[]{RelativeLayout.CENTER_VERTICAL});
        setMargin(progressLayout, 66, 0, 0, 0);

        // progressBar is added before the texts, so the three texts added after it are drawn on
        // top of it.
        progressBar = progressLayout.addFreeView(new View(context), -1, 60);

        valueText = (FreeTextView)progressLayout.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, 60);
        valueText.setGravity(Gravity.CENTER);
        valueText.setTextColor(getResources().getColor(R.color.white));
        valueText.setTextSizeFitResolution(32);
        valueText.setTypeface(zoneText.getTypeface(), Typeface.BOLD);
        setMargin(valueText, 14, 0, 0, 0);

        timeText = (FreeTextView)progressLayout.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, 60);
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextColor(getResources().getColor(R.color.white));
        timeText.setTextSizeFitResolution(34);
        // The texts have no anchor rules; their left margins of 14, 270 and 470 alone set their
        // columns.
        setMargin(timeText, 270, 0, 0, 0);

        percentText = (FreeTextView)progressLayout.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, 60);
        percentText.setGravity(Gravity.CENTER);
        percentText.setTextColor(getResources().getColor(R.color.white));
        percentText.setTextSizeFitResolution(34);
        setMargin(percentText, 470, 0, 0, 0);
    }

    public void setData(String zone, String value, long time, float percent, int color) {
        zoneText.setText(zone);
        valueText.setText(value);
        timeText.setText(TimeUtils.msToTime(time));
        // The fraction digit is optional, so 37.46 shows as 37.5% and 5.0 as 5%.
        percentText.setText(new DecimalFormat("##.#").format(percent) + "%");
        progressBar.setBackgroundColor(color);
        // The width change is posted to run later from the view's message queue. With percent 50,
        // the bar becomes half of MonitorUtils.resizeByMonitor applied to 547.
        post(() -> {
            progressBar.getLayoutParams().width = (int)(MonitorUtils.resizeByMonitor(getContext(), 547) * percent / 100f);
            progressBar.requestLayout();
        });
    }

    /**
     * The corner radius is half the height stored in progressLayout's layout params; integer
     * division turns 60 into 30, so the ends become semicircles.
     */
    public void setRoundProgress() {
        int height = progressLayout.getLayoutParams().height;
        ShapeUtils.getRoundedCorner(progressLayout, height / 2);
    }
}
