/*
 * Shows a bottom sheet where the user picks a climb section on a route's altitude profile by
 * dragging two marker images over a chart, and hands the section back as a RouteClimb. showPopup
 * stores the totals and altitude list, shows the sheet and calls drawChart with default or saved
 * indexes. drawChart splits the profile into three coloured line sets through setLineDataSet and,
 * after layout, turns the indexes into chart entries. The entries reach the dialog's
 * OnSelectChangedListener, which stores them in startEntry and endEntry, refreshes the two value
 * views and forwards the range, and the save button reads those stored entries. setRouteClimb must
 * come before showPopup to seed the markers from an existing climb.
 */
package com.lanbeza.active.ui.course.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.course.view.ValueView;
import com.lanbeza.active.utils.ChartUtils;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.RouteClimb;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.james.easyanimation.EasyAnimation;
import com.james.utils.LogUtils;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddRouteClimbDialog extends Dialog {
    public Activity activity;
    /**
     * Route length; setLineDataSet uses it to choose km or m axis labels, and the range listener
     * shows two decimals instead of one when it is below 3000.
     */
    public float totalDistance;
    public float totalGain;

    private AddRouteClimbLayout popupLayout;
    private OnActionClickListener onActionClickListener;
    /**
     * Altitude samples from showPopup; entry X values index into this list when distances are
     * formatted and saved.
     */
    public ArrayList<Altitude> totalAltitudeList;
    /**
     * Climb being edited, or null when adding. When set, showPopup starts from its entries and
     * save updates it in place instead of creating a new one.
     */
    private RouteClimb routeClimb;
    /**
     * Current selection, written by the range listener with the lower X first and read on save;
     * showPopup preloads both from routeClimb.
     */
    private Entry startEntry;
    private Entry endEntry;
    private float newAltitude;
    private float newDistance;
    private float newStart;

    public AddRouteClimbDialog(Activity activity) {
        // The translucent theme lets the screen behind show through the area above the sheet.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;

        popupLayout = new AddRouteClimbLayout(activity);
        setContentView(popupLayout);
        // Wires listeners onto popupLayout's views, so it has to run after the layout is built.
        setListener();
    }


    /**
     * Called from drawChart's posted runnable once both marker indexes have been resolved into
     * chart entries.
     */
    private interface OnSelectChangedListener{
        void onEntryChanged(Entry startEntry, Entry endEntry);
    }

    class AddRouteClimbLayout extends FreeLayout {
        private int dp5, dp10, dp15;
        private ArrayList<Altitude> altitudeList;
        /**
         * Marker indexes from the last drawChart call; a touch on one marker replaces only its own
         * index and keeps the other.
         */
        private float start, end;
        private boolean isTouching = false;
        private CombinedChart chart;
        private OnSelectChangedListener onSelectChangedListener;
        private FreeLayout bottomLayout, cancelLayout;
        private FreeLayout touchLayout;
        private LinearLayout valueLayout;
        private ValueView startView, altitudeView;
        private TextView saveText, cancelText;
        private ImageView startLocation, endLocation;

        public AddRouteClimbLayout(Context context) {
            super(context);
            setFreeLayoutFF();

            dp5 = MonitorUtils.dp2px(context, 5);
            dp10 = MonitorUtils.dp2px(context, 10);
            dp15 = MonitorUtils.dp2px(context, 15);

            bottomLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -2, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
            bottomLayout.setBackgroundResource(R.drawable.top_round_corner_dark);
            setHeightInDp(bottomLayout, 305);

            touchLayout = (FreeLayout) bottomLayout.addFreeView(new FreeLayout(context), -1, -2);
            setHeightInDp(touchLayout, 35);

            View line = touchLayout.addFreeView(new View(context), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL});
            line.setBackgroundColor(0xff44454A);
            setWidthInDp(line, 30);
            setHeightInDp(line, 2);
            setMarginInDp(line, 0,8,0,0);

            valueLayout = (LinearLayout) bottomLayout.addFreeView(new LinearLayout(context), -1, -2, touchLayout, new int[]{RelativeLayout.BELOW});
            valueLayout.setOrientation(LinearLayout.HORIZONTAL);
            valueLayout.setGravity(Gravity.CENTER_VERTICAL);
            setPaddingInDp(valueLayout,20, 0, 0, 0);

            startView = (ValueView) addFreeLinearView(valueLayout, new ValueView(context), -2, -2);
            startView.setValue(i18N.get("StartingPointDist"), "--", Utils.getUnitByKM());
            altitudeView = (ValueView) addFreeLinearView(valueLayout, new ValueView(context), -2, -2);
            altitudeView.setValue(i18N.get("TotalClimbs"), "--", Utils.getUnitByM());
            FreeLayout btnLayout = (FreeLayout) addFreeLinearView(valueLayout, new FreeLayout(context), -1, -2);

            saveText = (TextView) btnLayout.addFreeView(new TextView(context), -2, -2, new int[]{RelativeLayout.ALIGN_PARENT_END});
            saveText.setTextColor(0xffffffff);
            saveText.setTextSize(12);
            saveText.setBackgroundResource(R.drawable.round_corner_green_100dp);
            saveText.setText(i18N.get("B_Add"));
            setPaddingInDp(saveText, 13, 4, 14, 4);
            setMarginInDp(saveText, 0,0,17,0);

            // Placed START_OF saveText so Cancel sits just before Add in the row.
            cancelText = (TextView) btnLayout.addFreeView(new TextView(context), -2, -2, saveText, new int[]{RelativeLayout.START_OF});
            cancelText.setTextColor(getResources().getColor(R.color.main_green));
            cancelText.setTextSize(12);
            cancelText.setBackgroundResource(R.drawable.round_corner_green_border_100dp);
            cancelText.setText(i18N.get("B_Cancel"));
            setPaddingInDp(cancelText, 13, 4, 14, 4);
            setMarginInDp(cancelText, 0,0,15,0);


            FreeLayout chartLayoutLayout = (FreeLayout) bottomLayout.addFreeView(new FreeLayout(context), -1, -1, valueLayout, new int[]{RelativeLayout.BELOW});
            setMarginInDp(chartLayoutLayout, 0, 0,0, 15);
            chart = (CombinedChart) chartLayoutLayout.addFreeView(new CombinedChart(context), -1, -1);
            // With touch off on the chart itself, the selection moves only through the marker
            // touch listeners.
            chart.setTouchEnabled(false);

            ChartUtils.setDefaultChartStyle(chart);

            // Both markers align with the chart's bottom; drawChart's runnable later sets their
            // start and bottom margins to put them over the selected points.
            startLocation = (ImageView) chartLayoutLayout.addFreeView(new ImageView(context), -2, -2, chart, new int[]{RelativeLayout.ALIGN_BOTTOM});
            startLocation.setImageResource(R.drawable.stick_climb_sect_yellow);
            setPaddingInDp(startLocation, 10, 0, 10, 0);
            setWidthInDp(startLocation, 30);
            setHeightInDp(startLocation, 116);

            endLocation = (ImageView) chartLayoutLayout.addFreeView(new ImageView(context), -2, -2, chart, new int[]{RelativeLayout.ALIGN_BOTTOM});
            endLocation.setImageResource(R.drawable.stick_climb_sect_yellow);
            setPaddingInDp(endLocation, 10, 0, 10, 0);
            setWidthInDp(endLocation, 30);
            setHeightInDp(endLocation, 116);


            // Fills everything above the sheet; the dialog's setListener makes a tap here cancel.
            cancelLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -1, bottomLayout, new int[]{RelativeLayout.ABOVE});

            setListener();
        }

        private void setListener(){

            // Maps the finger's screen X to a sample index after subtracting the left axis width:
            // with leftOffset 40, validWidth 400, rawX 240 and 90 samples, ratio is 0.5 and index
            // 45. Out-of-range indexes are not rejected here; the posted runnable in drawChart
            // clamps or ignores them.
            OnTouchListener touchListener = (view, motionEvent) -> {
                float xPositionFromEvent = motionEvent.getRawX();
                float leftOffset = getChartLeftOffset();
                float validWidth = getChartWidth();
                float ratio = (xPositionFromEvent - leftOffset) / validWidth;
                int index = (int) (altitudeList.size() * ratio);
                // The markers can cross because only the touched one changes; the listener call in
                // drawChart puts the lower X first again.
                if(view.equals(startLocation)){
                    drawChart(altitudeList, index , end);
                }else if(view.equals(endLocation)){
                    drawChart(altitudeList, start,  index);
                }
                // Returning true consumes the gesture so move events keep arriving at the marker.
                return true;
            };

            startLocation.setOnTouchListener(touchListener);
            endLocation.setOnTouchListener(touchListener);
        }

        /**
         * Stores the list and indexes for later touches, rebuilds the chart data and schedules the
         * entry and marker update. Each ratio is index over list size, e.g. start 30 of 90 samples
         * gives 0.333, used both for the entry lookup and the marker position.
         */
        public void drawChart(ArrayList<Altitude> altitudeList, float start, float end) {
            this.altitudeList = altitudeList;
            this.start = start;
            this.end = end;
            float startRatio = start / (float) altitudeList.size();
            float endRatio = end / (float) altitudeList.size();

            ArrayList<String> xValue = new ArrayList<>();

            LogUtils.v("drawChart", "start -> "+start+", startRatio -> "+startRatio);
            LogUtils.v("drawChart", "end -> "+end+", endRatio -> "+endRatio);

            CombinedData lineData = setLineDataSet(altitudeList, start, end, xValue);
            float max = ChartUtils.getMaxAltitude(altitudeList);
            // 1.5 times the highest altitude leaves headroom above the profile.
            chart.getAxisLeft().setAxisMaximum(max*1.5f);

            chart.setData(lineData);
            chart.postInvalidate();

            // xValue was filled by setLineDataSet with one label per sample, so index i shows
            // sample i's distance.
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xValue));
            chart.invalidate();

            // Deferred until after layout so the chart's visible rect and axis widths used below
            // are measured.
            post(() -> {

                float leftOffset = getChartLeftOffset();
                float validWidth = getChartWidth();


                Entry startEntry, endEntry;
                // isFirstSet is cleared only in the routeClimb branch, so without a routeClimb
                // every redraw takes the getEntryByTouchPoint branch, which picks the chart entry
                // at the marker's pixel position; the index-based branch runs only after a saved
                // climb was loaded.
                if(isFirstSet && routeClimb != null){
                    // Reuses the entries showPopup copied from routeClimb, keeping their saved Y
                    // values.
                    startEntry = AddRouteClimbDialog.this.startEntry;
                    endEntry = AddRouteClimbDialog.this.endEntry;
                    isFirstSet = false;
                }else if(isFirstSet){
                    //圖表第一次呼叫
                    startEntry = chart.getEntryByTouchPoint((validWidth * startRatio + leftOffset), 0);
                    endEntry = chart.getEntryByTouchPoint((validWidth * endRatio + leftOffset), 0);
                }else {
                    // Builds entries from indexes: X is the index and Y the altitude of sample
                    // index-1, e.g. start 30 reads sample 29; a start of 0 or less becomes X 0
                    // reading sample 0.
                    startEntry = new Entry();
                    startEntry.setX(this.start);
                    // An empty list ends the runnable before any list access, so neither the
                    // listener nor the markers update.
                    if(this.altitudeList.size() <= 0){
                        startEntry.setX(this.altitudeList.size() - 1);
                        return;
                    }
                    int altitudeStartIndex;
                    if(start <= 0){
                        startEntry.setX(0);
                        altitudeStartIndex = 0;
                    }else {
                        altitudeStartIndex = (int) start - 1;
                    }
                    // A start at or past the list end also ends the runnable, leaving the previous
                    // selection and marker positions in place.
                    if(altitudeStartIndex >= altitudeList.size()){
                        return;
                    }
                    startEntry.setY(this.altitudeList.get(altitudeStartIndex).meter);

                    endEntry = new Entry();
                    endEntry.setX(this.end);
                    int altitudeEndIndex;
                    // An end at or past the size snaps to the last sample, e.g. end 95 with 90
                    // samples gives X 89 reading sample 89; otherwise the same index-1 rule as the
                    // start applies.
                    if(end >= this.altitudeList.size()){
                        altitudeEndIndex = this.altitudeList.size() - 1;
                        endEntry.setX(altitudeEndIndex);
                    }else if(end <= 0){
                        endEntry.setX(0);
                        altitudeEndIndex = 0;
                    }else {
                        altitudeEndIndex = (int) end - 1;
                    }
                    // An end at or past the list end was moved to the last point above, so it
                    // takes that point's altitude.
                    if(altitudeEndIndex < this.altitudeList.size()){
                        endEntry.setY(this.altitudeList.get(altitudeEndIndex).meter);
                    }else {
                        int lastMeter = this.altitudeList.size();
                        endEntry.setY(this.altitudeList.get(lastMeter - 1).meter);
                    }
                }

                // Passes the lower-X entry first (the end entry on a tie), so the dialog's
                // listener and save see an ordered range.
                if(onSelectChangedListener != null){
                    if(startEntry.getX() < endEntry.getX()){
                        onSelectChangedListener.onEntryChanged(startEntry, endEntry);
                    }else {
                        onSelectChangedListener.onEntryChanged(endEntry, startEntry);
                    }
                }

                ((MarginLayoutParams)startLocation.getLayoutParams()).setMarginStart(getProperMargin((int) (leftOffset + validWidth * startRatio)) - dp15);
                ((MarginLayoutParams)startLocation.getLayoutParams()).bottomMargin = (int) chart.getXAxis().mLabelHeight * 2;
                ((MarginLayoutParams)endLocation.getLayoutParams()).setMarginStart(getProperMargin((int) (leftOffset + validWidth * endRatio)) - dp10);
                ((MarginLayoutParams)endLocation.getLayoutParams()).bottomMargin = (int) chart.getXAxis().mLabelHeight * 2;
                // The margins set above put each marker at its ratio's pixel position clamped to
                // the plot area, shifted left by dp15 for the start and dp10 for the end, and
                // raise it by two X-axis label heights so it sits above the labels; these calls
                // apply them.
                startLocation.requestLayout();
                endLocation.requestLayout();

                requestLayout();


            });
        }

        /**
         * Clamps x into the plot area: with leftOffset 40 and width 400, 500 becomes 440 and 10
         * becomes 40.
         */
        private int getProperMargin(int x){
            float leftOffset = getChartLeftOffset();
            float rightOffset = leftOffset + getChartWidth();
            x = x < leftOffset ? (int) leftOffset : x;
            x = x > rightOffset ? (int) rightOffset : x;
            return x;
        }
        /**
         * Width of the left axis labels, taken as the plot's left edge inside the chart.
         */
        private float getChartLeftOffset(){
            Paint paint = new Paint();
            float leftOffset = chart.getAxisLeft().getRequiredWidthSpace(paint);
            return leftOffset;
        }
        /**
         * Plot width is the chart's visible width minus both axes' label widths, e.g. 480 - 40 -
         * 40 = 400; Math.abs keeps it positive if the chart is narrower than its axes.
         */
        private float getChartWidth(){
            Rect rect = new Rect();
            chart.getGlobalVisibleRect(rect);
            Paint paint = new Paint();
            float leftOffset = chart.getAxisLeft().getRequiredWidthSpace(paint);
            float rightOffset = chart.getAxisRight().getRequiredWidthSpace(paint);
            float validWidth = Math.abs(rect.width() - leftOffset - rightOffset);
            return validWidth;
        }
        private void getXFromDistance(){

        }

        public AddRouteClimbLayout setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener){
            this.onSelectChangedListener = onSelectChangedListener;
            return this;
        }
    }

    /**
     * Shared with AddRouteClimbLayout's drawChart runnable, which reads and clears it.
     */
    private boolean isFirstSet = true;
    /**
     * Splits samples into three sets that share their boundary points so the line stays joined:
     * with start 3 and end 6 over 10 samples, set1 holds 0-3, set2 holds 3-5 and set3 holds 5-9.
     * Also appends one distance label per sample to xValue.
     */
    private CombinedData setLineDataSet(ArrayList<Altitude> altitudeList, float startIndex, float endIndex, List<String> xValue){

        List<Entry> startValues = new ArrayList<>();
        List<Entry> midValues = new ArrayList<>();
        List<Entry> endValues = new ArrayList<>();

        for (int i = 0; i < altitudeList.size(); i++) {
            Altitude altitude = altitudeList.get(i);
            Entry entry = new Entry(i, altitude.meter);
            if(i <= startIndex)
                startValues.add(entry);
            if(i >= startIndex && i <= endIndex - 1)
                midValues.add(entry);
            if(i >= endIndex - 1)
                endValues.add(entry);
            // Routes of 1000 or more get km labels with two decimals, shorter ones raw distances
            // in m.
            if(totalDistance >= 1000){
                xValue.add(String.format("%.2f", DistanceUtil.distanceMeteor2Km(altitude.distance)) + " km");
            }else{
                xValue.add(String.format("%.2f", altitude.distance) + " m");
            }
        }


        LineDataSet set1 = new LineDataSet(startValues, "");
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setLineWidth(2);
        set1.setFillColor(0xff00D343);
        set1.setColor(0xff00D343);
        // A transparent highlight keeps any highlight from drawing over the profile.
        set1.setHighLightColor(Color.TRANSPARENT);

        // The section between the markers is the only amber set; both outer sets share the green.
        LineDataSet set2 = new LineDataSet(midValues, "");
        set2.setDrawCircles(false);
        set2.setDrawFilled(true);
        set2.setLineWidth(2);
        set2.setFillColor(0xffFFB400);
        set2.setColor(0xffFFB400);
        set2.setHighLightColor(Color.TRANSPARENT);

        LineDataSet set3 = new LineDataSet(endValues, "");
        set3.setDrawCircles(false);
        set3.setDrawFilled(true);
        set3.setLineWidth(2);
        set3.setFillColor(0xff00D343);
        set3.setColor(0xff00D343);
        set3.setHighLightColor(Color.TRANSPARENT);

        // create a data object with the data sets
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);

        // create a combined chartData object
        CombinedData chartData = new CombinedData();
        // Wrapped in CombinedData because the chart is a CombinedChart.
        chartData.setData(data);

        return chartData;

    }

    private void setListener(){

        // Dismisses before notifying; dismiss only starts the slide-out, so the callback runs
        // while the sheet is still animating.
        View.OnClickListener cancelListener = view -> {
            AddRouteClimbDialog.this.dismiss();
            if(onActionClickListener != null){
                onActionClickListener.onCancelClick();
            }
        };
        popupLayout.cancelLayout.setOnClickListener(cancelListener);
        popupLayout.cancelText.setOnClickListener(cancelListener);
        // Save needs startEntry and endEntry to be set, either from routeClimb in showPopup or by
        // the range listener.
        popupLayout.saveText.setOnClickListener(view -> {


            // Entry X values index totalAltitudeList directly; s is the start sample's distance in
            // km and distance1 the span to the end sample.
            double s = DistanceUtil.distanceMeteor2Km(totalAltitudeList.get((int) startEntry.getX()).distance);
            double distance = DistanceUtil.distanceMeteor2Km(totalAltitudeList.get((int) endEntry.getX()).distance);

            Float start1 = Float.valueOf((float)s);
            Float distance1 = Float.valueOf((float)(distance - s));
            // End Y minus start Y, so a section that descends gives a negative altitude.
            Float altitude = endEntry.getY() - startEntry.getY();
            if(onActionClickListener != null){
                // An existing climb is updated in place and returned to the caller, keeping its
                // other fields.
                if(routeClimb != null){
                    routeClimb.start          = Utils.convertKM(start1);
                    routeClimb.startUnit      = Utils.getUnitByKM();
                    routeClimb.distance       = Utils.convertKM(distance1);
                    routeClimb.distanceUnit   = Utils.getUnitByKM();
                    routeClimb.altitude       = Utils.convertM(altitude);
                    routeClimb.altitudeUnit   = Utils.getUnitByM();
                    routeClimb.startEntry     = startEntry;
                    routeClimb.endEntry       = endEntry;
                    onActionClickListener.onSaveClick(routeClimb);
                }else {
                    onActionClickListener.onSaveClick(new RouteClimb(
                            Utils.convertKM(start1),
                            Utils.getUnitByKM(),
                            Utils.convertKM(distance1),
                            Utils.getUnitByKM(),
                            Utils.convertM(altitude),
                            Utils.getUnitByM(),
                            startEntry,
                            endEntry
                    ));
                }
            }
            // Closes the sheet whether or not a listener is set.
            AddRouteClimbDialog.this.dismiss();
        });

        // Receives ordered entries from drawChart's runnable, stores them for save and refreshes
        // the value row.
        popupLayout.setOnSelectChangedListener(new OnSelectChangedListener() {
            @Override
            public void onEntryChanged(Entry startEntry, Entry endEntry) {
                AddRouteClimbDialog.this.startEntry = startEntry;
                AddRouteClimbDialog.this.endEntry = endEntry;

                // One decimal, or two when the route is under 3000, e.g. 1.234 shows as 1.2 or
                // 1.23.
                DecimalFormat df = new DecimalFormat("####.#");
                if(totalDistance < 3000f){
                    df = new DecimalFormat("####.##");
                }
                double distance;
                Float altitude;
                Float newStart, newDistance;
                if(startEntry.getX() < endEntry.getX()){
                    // Start distance comes from sample X-1 clamped to 0, e.g. X 30 reads sample 29
                    // and X 0 or 1 reads sample 0.
                    distance = DistanceUtil.distanceMeteor2Km(totalAltitudeList.get(((int) startEntry.getX()) - 1 > 0 ? ((int) startEntry.getX()) - 1 : 0).distance);
                    altitude = endEntry.getY() - startEntry.getY();
                    // newStart gets the higher X and newDistance the lower, so the string passed
                    // to onRangeChanged is the index span, e.g. 60 and 30 give 30.
                    newStart = endEntry.getX();
                    newDistance = startEntry.getX();
                }else {
                    distance = DistanceUtil.distanceMeteor2Km(totalAltitudeList.get(((int) endEntry.getX()) - 1 > 0 ? ((int) endEntry.getX()) - 1 : 0).distance);
                    altitude = startEntry.getY() - endEntry.getY();
                    newStart = startEntry.getX();
                    newDistance = endEntry.getX();
                }
                popupLayout.startView.setValue(df.format(distance));
                popupLayout.altitudeView.setValue(df.format(altitude));

                if(onActionClickListener != null){
                    // The entries are passed on in the order received, lower X first.
                    onActionClickListener.onRangeChanged(startEntry, endEntry, df.format(newStart - newDistance));
                }
            }
        });
    }

    @Override
    public void dismiss() {
        popupLayout.bottomLayout.startAnimation(EasyAnimation.getInstance().getBottomOut(200));
        popupLayout.postDelayed(() -> super.dismiss(), 200);
    }

    public AddRouteClimbDialog setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
        return this;
    }

    /**
     * Takes effect only if called before showPopup, which reads routeClimb to place the markers.
     */
    public AddRouteClimbDialog setRouteClimb(RouteClimb routeClimb) {
        this.routeClimb = routeClimb;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showPopup(float totalDistance, float totalGain, ArrayList<Altitude> totalAltitudeList) {
        this.totalDistance = totalDistance;
        this.totalGain = totalGain;
        this.totalAltitudeList = totalAltitudeList;

        // The dialog is shown before drawing so the layout is attached when drawChart posts its
        // runnable.
        show();
        popupLayout.bottomLayout.startAnimation(EasyAnimation.getInstance().getBottomIn(200));
        float start = (int) (totalAltitudeList.size() / 3f);
        float end = (int) (totalAltitudeList.size() * 2 / 3f);
        if(routeClimb != null){
            startEntry = routeClimb.startEntry;
            endEntry = routeClimb.endEntry;
            start = startEntry.getX();
            end = endEntry.getX();
        }
        popupLayout.drawChart(totalAltitudeList, start, end);
    }

    /**
     * onRangeChanged fires on each selection update, onCancelClick after a cancel tap and
     * onSaveClick with the built or updated climb.
     */
    public interface OnActionClickListener {
        void onRangeChanged(Entry startEntry, Entry endEntry, String newStart);
        void onCancelClick();
        void onSaveClick(RouteClimb routeClimb);
    }
}
