/*
 * Builds a result panel: a circle chart with an image over its centre, then two stacked sections,
 * each a bold title above a pair of start and end value columns. Every constructor runs init, so
 * all child views exist before any setter is called. setCircleStyle swaps the centre image and the
 * two colours, which tint the first title, the second title and the chart. setText fills the two
 * titles. Each setValue overload writes four degree strings into the columns and passes the same
 * four numbers to the chart, so the text and the chart stay in step.
 */
package com.lanbeza.active.ui.result.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.i18N;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;

public class PowerPhaseView extends FreeLayout {

    /**
     * Parent of every other child; it is 340 wide, and its height of -2 is the WRAP_CONTENT
     * constant, so it grows with the stacked sections.
     */
    private FreeLayout baseLayout;
    private CircleChartView circleChartView;
    private ImageView circleCenterImage;
    /**
     * First section: its title is tinted with innerColor, and startText and endText hold its two
     * values.
     */
    private TextView titleText, startText, endText;
    /**
     * Second section: its title is tinted with outerColor, and startPeekText and endPeekText hold
     * its two values.
     */
    private TextView peekTitleText, startPeekText, endPeekText;

    /**
     * Current section colours, read from resources in init and replaced by setCircleStyle; the
     * chart gets the same pair.
     */
    private int innerColor, outerColor;

    public PowerPhaseView(Context context) {
        super(context);
        init(context);
    }

    public PowerPhaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PowerPhaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // Both colours are read before any view is built because the title setup below uses them.
        innerColor = getColor(R.color.main_light_green);
        outerColor = getColor(R.color.main_green);

        baseLayout = (FreeLayout)addFreeView(new FreeLayout(context), 340, -2);

        // The chart and the centre image share a 300 by 300 frame, and the 206 square image is
        // centred in it, so a band of the chart stays visible around the image.
        FreeLayout chartLayout = (FreeLayout)baseLayout.addFreeView(new FreeLayout(context), 300, 300, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        circleChartView = (CircleChartView)chartLayout.addFreeView(new CircleChartView(context), 300, 300);
        circleCenterImage = (ImageView)chartLayout.addFreeView(new ImageView(context), 206, 206, new int[]{RelativeLayout.CENTER_IN_PARENT});
        circleCenterImage.setImageResource(R.drawable.img_pp_l);


        // Each later view is placed BELOW the one added before it, giving the order chart, title,
        // values, second title, second values; every call needs its anchor view already created,
        // so these steps cannot simply be reordered.
        titleText = (TextView)baseLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, chartLayout, new int[]{RelativeLayout.BELOW});
        titleText.setTextSize(12);
        titleText.setTextColor(innerColor);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        setMarginInDp(titleText, 0, 15, 0, 0);

        // The row is 300 wide, matching the chart, so the two 150 wide columns added inside it
        // fill it exactly.
        FreeLayout valuesLayout = (FreeLayout)baseLayout.addFreeView(new FreeLayout(context), 300, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, titleText, new int[]{RelativeLayout.BELOW});
        setMarginInDp(valuesLayout, 0, 7, 0, 0);

        addValueViews(valuesLayout);

        peekTitleText = (TextView)baseLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, valuesLayout, new int[]{RelativeLayout.BELOW});
        peekTitleText.setTextSize(12);
        peekTitleText.setTextColor(outerColor);
        peekTitleText.setTypeface(peekTitleText.getTypeface(), Typeface.BOLD);
        setMarginInDp(peekTitleText, 0, 15, 0, 0);

        // The local variable is reused for the second row; the first row is already attached, and
        // the second title is anchored to it.
        valuesLayout = (FreeLayout)baseLayout.addFreeView(new FreeLayout(context), 300, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, peekTitleText, new int[]{RelativeLayout.BELOW});
        setMarginInDp(valuesLayout, 0, 7, 0, 0);

        addPeekValueViews(valuesLayout);
    }

    /**
     * Fills a row with two 150 wide columns, each a small grey label over a large bold white
     * value; the end column sits END_OF the start column. The value views are kept in startText
     * and endText for setValue.
     */
    private void addValueViews(FreeLayout parent) {

        Context context = getContext();
        FreeLayout startLayout = (FreeLayout)parent.addFreeView(new FreeLayout(context), 150, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMarginInDp(startLayout, 0, 7, 0, 0);

        TextView simpleText = (TextView)startLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        simpleText.setTextSize(12);
        simpleText.setTextColor(getColor(R.color.light_blue_grey));
        // Labels come from i18N by key once, at build time; setText never changes them.
        simpleText.setText(i18N.get("AvgPPStart"));

        startText = (TextView)startLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, simpleText, new int[]{RelativeLayout.BELOW});
        startText.setTextSize(20);
        startText.setTextColor(getColor(R.color.white));
        startText.setTypeface(startText.getTypeface(), Typeface.BOLD);
        setMarginInDp(startText, 0, 5, 0, 0);

        FreeLayout endLayout = (FreeLayout)parent.addFreeView(new FreeLayout(context), 150, ViewGroup.LayoutParams.WRAP_CONTENT, startLayout, new int[]{RelativeLayout.END_OF});
        setMarginInDp(endLayout, 0, 7, 0, 0);

        simpleText = (TextView)endLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        simpleText.setTextSize(12);
        simpleText.setTextColor(getColor(R.color.light_blue_grey));
        simpleText.setText(i18N.get("AvgPPEnd"));

        endText = (TextView)endLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, simpleText, new int[]{RelativeLayout.BELOW});
        endText.setTextSize(20);
        endText.setTextColor(getColor(R.color.white));
        endText.setTypeface(endText.getTypeface(), Typeface.BOLD);
        setMarginInDp(endText, 0, 5, 0, 0);

        // vertical divider between the start and end columns
        View view = parent.addFreeView(new View(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, startLayout, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF}, endLayout, new int[]{RelativeLayout.ALIGN_BOTTOM});
        view.setBackgroundColor(-9408400);
        // The divider takes its top from the start column and its bottom from the end column, so
        // it spans the row's height; its width is forced to 1 after it was added with
        // WRAP_CONTENT.
        setWidthInDp(view, 1);
    }

    /**
     * Same layout and label keys as addValueViews, but it stores its values in startPeekText and
     * endPeekText; a change to one row's look needs the matching change here.
     */
    private void addPeekValueViews(FreeLayout parent) {

        Context context = getContext();
        FreeLayout startPeekLayout = (FreeLayout)parent.addFreeView(new FreeLayout(context), 150, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMarginInDp(startPeekLayout, 0, 7, 0, 0);

        TextView simpleText = (TextView)startPeekLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        simpleText.setTextSize(12);
        simpleText.setTextColor(getColor(R.color.light_blue_grey));
        simpleText.setText(i18N.get("AvgPPStart"));

        startPeekText = (TextView)startPeekLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, simpleText, new int[]{RelativeLayout.BELOW});
        startPeekText.setTextSize(20);
        startPeekText.setTextColor(getColor(R.color.white));
        startPeekText.setTypeface(startPeekText.getTypeface(), Typeface.BOLD);
        setMarginInDp(startPeekText, 0, 5, 0, 0);

        FreeLayout endPeekLayout = (FreeLayout)parent.addFreeView(new FreeLayout(context), 150, ViewGroup.LayoutParams.WRAP_CONTENT, startPeekLayout, new int[]{RelativeLayout.END_OF});
        setMarginInDp(endPeekLayout, 0, 7, 0, 0);

        simpleText = (TextView)endPeekLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        simpleText.setTextSize(12);
        simpleText.setTextColor(getColor(R.color.light_blue_grey));
        simpleText.setText(i18N.get("AvgPPEnd"));

        endPeekText = (TextView)endPeekLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, simpleText, new int[]{RelativeLayout.BELOW});
        endPeekText.setTextSize(20);
        endPeekText.setTextColor(getColor(R.color.white));
        endPeekText.setTypeface(endPeekText.getTypeface(), Typeface.BOLD);
        setMarginInDp(endPeekText, 0, 5, 0, 0);

        // vertical divider between the start and end columns
        View view = parent.addFreeView(new View(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, startPeekLayout, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF}, endPeekLayout, new int[]{RelativeLayout.ALIGN_BOTTOM});
        view.setBackgroundColor(-9408400);
        setWidthInDp(view, 1);
    }

    /**
     * Calls Resources.getColor without a theme, and every colour in this view is read through it;
     * an unknown id throws Resources.NotFoundException.
     */
    private int getColor(int id) {
        return this.getResources().getColor(id);
    }

    /**
     * Replaces the centre drawable and both colours. innerColor tints the first title and
     * outerColor the second, and both go to the chart. The label and value text colours stay as
     * init set them.
     */
    public void setCircleStyle(int centerBg, int inntrColor, int outtrColor) {
        circleCenterImage.setImageResource(centerBg);

        innerColor = inntrColor;
        outerColor = outtrColor;

        titleText.setTextColor(innerColor);
        peekTitleText.setTextColor(outerColor);

        circleChartView.setCircleColor(innerColor, outerColor);

        requestLayout();
        postInvalidate();
    }

    /**
     * Only the two section titles change; the column labels keep their i18N text.
     */
    public void setText(String title, String peekTitle) {
        titleText.setText(title);
        peekTitleText.setText(peekTitle);
    }

    /**
     * Shows one decimal place and a degree sign, so 12.34 becomes 12.3°. The pattern requires no
     * integer digit, so 0.5 becomes .5°. The chart receives the unrounded floats.
     */
    public void setValue(float leftStart, float leftEnd, float rightStart, float rightEnd) {
        DecimalFormat df = new DecimalFormat("###.0");
        startText.setText(df.format(leftStart) + "°");
        endText.setText(df.format(leftEnd) + "°");

        startPeekText.setText(df.format(rightStart) + "°");
        endPeekText.setText(df.format(rightEnd) + "°");
        circleChartView.setData(leftStart, leftEnd, rightStart, rightEnd);
    }

    /**
     * Shows each whole number with a degree sign and no decimal, so 45 becomes 45°; the same four
     * ints are passed to the chart.
     */
    public void setValue(int leftStart, int leftEnd, int rightStart, int rightEnd) {

        startText.setText(leftStart + "°");
        endText.setText(leftEnd + "°");

        startPeekText.setText(rightStart + "°");
        endPeekText.setText(rightEnd + "°");
        circleChartView.setData(leftStart, leftEnd, rightStart, rightEnd);
    }
}
