/*
 * Shows a bottom sheet for placing a point of interest on a route's altitude profile. showPopup
 * stores the route data, shows the dialog and slides the sheet in; on the next layout pass
 * drawChart plots one entry per Altitude and highlights the starting one. Highlighting fires the
 * chart listener, which records selectedEntry and fills the distance and altitude readouts, while
 * tapping a type icon sets AddRoutePointLayout.type and swaps the PointMarker image. The add
 * button then asks for a name and passes a RoutePoint built from selectedEntry and type to the
 * OnActionClickListener. The layout must exist before the marker, and drawChart must run before
 * any highlight by pixel position.
 */
package com.lanbeza.active.ui.course.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.course.view.ValueView;
import com.lanbeza.active.utils.ChartUtils;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.vm.base.RoutePoint;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.james.easyanimation.EasyAnimation;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers chain setOnActionClickListener and then call showPopup; every callback is skipped while
 * no listener is set.
 */
public class AddRoutePointDialog extends Dialog {

    /**
     * Receives the dialog's events; onValueSelected and onPoiIconSelected carry the current type
     * index, 0 to 6 in icon order from peak to water point.
     */
    public interface OnActionClickListener {
        void onSaveClick(RoutePoint routePoint);

        void onCancelClick();

        void onMarkerMove(String distance, String altitude);

        void onPoiIconSelected(int type);

        void onValueSelected(Entry e, Highlight h, int type);

        void onNothingSelected();
    }

    /**
     * Profile passed to showPopup; the chart listener indexes it by entry x, which equals list
     * position because drawChart uses the index as x.
     */
    public ArrayList<Altitude> totalAltitudeList;
    public float totalGain;
    /**
     * drawChart switches its axis labels to km when this is at least 1000.
     */
    public float totalDistance;
    public Activity activity;

    private OnActionClickListener onActionClickListener;

    private AddRoutePointLayout popupLayout;

    /**
     * Point chosen on the chart, assigned only by the value-selected listener and read when
     * saving; the highlightValue call in drawChart normally sets it as soon as the popup opens.
     */
    private Entry selectedEntry;
    private PointMarker pointMarker;

    /**
     * Slides the sheet out and closes the window only after the 200 ms animation, because
     * dismissing at once would remove the window before the animation is seen. Both the cancel and
     * save paths go through this override.
     */
    @Override
    public void dismiss() {
        popupLayout.bottomLayout.startAnimation(EasyAnimation.getInstance().getBottomOut(200));
        popupLayout.postDelayed(() -> AddRoutePointDialog.super.dismiss(), 200);
    }

    /**
     * The layout is built before PointMarker, which keeps a reference to its chart; the layout's
     * icon listener reads pointMarker only when clicked, by which time it has been assigned.
     */
    public AddRoutePointDialog(@NonNull final Activity activity2) {
        super(activity2, android.R.style.Theme_Translucent_NoTitleBar);
        activity = activity2;

        popupLayout = new AddRoutePointLayout(activity);
        setContentView(popupLayout);

        pointMarker = new PointMarker(activity, popupLayout.chart);

        setListener();
    }

    private void setListener() {
        // The dialog starts closing before the listener hears of the cancel.
        popupLayout.cancelText.setOnClickListener(view -> {
            dismiss();
            if (onActionClickListener != null) {
                onActionClickListener.onCancelClick();
            }

        });

        // The type index picks a localized default name in icon order; an index outside 0 to 6
        // leaves the name empty.
        popupLayout.saveText.setOnClickListener(view -> {
            int type = popupLayout.getType();
            String poiName = "";
            if (type == 0) {
                poiName = i18N.get("Peak");
            } else if (type == 1) {
                poiName = i18N.get("General");
            } else if (type == 2) {
                poiName = i18N.get("Food");
            } else if (type == 3) {
                poiName = i18N.get("Emergency");
            } else if (type == 4) {
                poiName = i18N.get("Checkingpoint");
            } else if (type == 5) {
                poiName = i18N.get("Meetingpoint");
            } else if (type == 6) {
                poiName = i18N.get("Waterpoint");
            }

            // The copy is needed because the lambda below may capture only an effectively final
            // variable.
            String finalPoiName = poiName;
            new InputDialog(activity).setTitle(i18N.get("POIName")).setHint(finalPoiName).setOnInputConfirmListener(name -> {
                // A blank entry falls back to the type name, so confirming nothing with type 2
                // saves the localized Food name.
                if (TextUtils.isEmpty(name)) {
                    name = finalPoiName;
                }
                if (onActionClickListener != null) {
                    // Entry x is the profile index, passed once truncated to int and once as a
                    // float, and entry y is the Altitude.meter value plotted by drawChart.
                    onActionClickListener.onSaveClick(new RoutePoint((int) selectedEntry.getX(), type, name, selectedEntry.getX(), Utils.getUnitByKM(), selectedEntry.getY()));
                }
                dismiss();
            }).show();
        });


        popupLayout.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                selectedEntry = e;
                // The pattern keeps one decimal without grouping, so an altitude of 1234.56 is
                // shown as 1234.6.
                DecimalFormat dis = new DecimalFormat("###0.0");
                String selectedTime = dis.format(e.getX());
                String selectedAltitude = dis.format(e.getY());

                // The distance readout comes from the Altitude at the entry's index rather than
                // from the entry, converted with distanceMeteor2Km and shown to two decimals.
                popupLayout.startView.setValue(String.format("%.2f", DistanceUtil.distanceMeteor2Km(totalAltitudeList.get((int) e.getX()).distance)));
                popupLayout.altitudeView.setValue(selectedAltitude);

                if (onActionClickListener != null) {
                    // The type passed along is the icon selected at the moment the point is
                    // chosen.
                    onActionClickListener.onValueSelected(e, h, popupLayout.type);
                    Log.d("chart", "onValueSelected");

                }
            }

            @Override
            public void onNothingSelected() {
                if (onActionClickListener != null) {
                    Log.d("chart", "onNothingSelected");
                    onActionClickListener.onNothingSelected();
                }
            }
        });
    }

    /**
     * Posting queues the highlight behind work already posted to the layout, such as the drawChart
     * call from showPopup, so the chart has a size and data when it runs.
     */
    public void setHighlightXPosition(int x) {
        popupLayout.post(() -> {
            popupLayout.setHighlightXPosition(x);

        });
    }

    public AddRoutePointDialog setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
        return this;
    }


    /**
     * The totals and list must be stored before drawChart runs, since it reads totalDistance and
     * the chart listener reads totalAltitudeList.
     */
    public void showPopup(Altitude altitude, float totalDistance, float totalGain, ArrayList<Altitude> altitudeList) {
        this.totalDistance = totalDistance;
        this.totalGain = totalGain;
        this.totalAltitudeList = altitudeList;
        show();

        popupLayout.bottomLayout.startAnimation(EasyAnimation.getInstance().getBottomIn(200));

        // Drawing is posted because drawChart measures the chart's visible rectangle, which has no
        // size until the freshly shown dialog is laid out.
        popupLayout.post(() -> {
            popupLayout.drawChart(altitude, altitudeList);
        });

    }


    /**
     * Builds the sheet in code: a 305 dp panel anchored at the bottom holding a drag strip, the
     * readouts with the two buttons, the row of type icons and the chart, plus an empty area
     * filling the space above the panel.
     */
    @SuppressLint("ViewConstructor")
    class AddRoutePointLayout extends FreeLayout {

        /**
         * Index of the selected icon; it starts at 0 to match the peak icon, which is drawn in its
         * selected image at construction.
         */
        private int type = 0;
        private ArrayList<Altitude> altitudeList;
        private Altitude currentAltitude;

        private FreeLayout bottomLayout;
        private FreeLayout touchLayout;
        private LinearLayout valueLayout;
        private ValueView startView;
        private ValueView altitudeView;
        private TextView saveText;
        private TextView cancelText;
        private ImageView peakIcon;
        private ImageView generalIcon;
        private ImageView foodIcon;
        private ImageView emergencyIcon;
        private ImageView checkPointIcon;
        private ImageView meetingPointIcon;
        private ImageView drinkIcon;
        private LinearLayout typeLayout;
        private CombinedChart chart;
        private FreeLayout cancelLayout;

        public int getType() {
            return type;
        }

        public AddRoutePointLayout(Context context) {
            super(context);
            setFreeLayoutFF();

            // -1 and -2 mean match parent and wrap content.
            bottomLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -2, ALIGN_PARENT_BOTTOM);
            bottomLayout.setBackgroundResource(R.drawable.top_round_corner_dark);
            setHeightInDp(bottomLayout, 305);

            touchLayout = (FreeLayout) bottomLayout.addFreeView(new FreeLayout(context), -1, -2);
            setHeightInDp(touchLayout, 35);

            View indicatorView = touchLayout.addFreeView(new View(context), -2, -2, CENTER_HORIZONTAL);
            indicatorView.setBackgroundColor(0xFF44454A);
            setWidthInDp(indicatorView, 30);
            setHeightInDp(indicatorView, 2);
            setMarginInDp(indicatorView, 0, 8, 0, 0);

            valueLayout = (LinearLayout) bottomLayout.addFreeView(new LinearLayout(context), -1, -2, touchLayout, BELOW);
            valueLayout.setOrientation(LinearLayout.HORIZONTAL);
            valueLayout.setGravity(Gravity.CENTER_VERTICAL);
            setPaddingInDp(valueLayout, 20, 0, 0, 0);
            startView = (ValueView) addFreeLinearView(valueLayout, new ValueView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Readouts start as "--" until a point is highlighted.
            startView.setValue(i18N.get("StartingPointDist"), "--", Utils.getUnitByKM());

            altitudeView = (ValueView) addFreeLinearView(valueLayout, new ValueView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            altitudeView.setValue(i18N.get("Altitude"), "--", Utils.getUnitByM());

            FreeLayout buttonLayout = (FreeLayout) addFreeLinearView(valueLayout, new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            saveText = (TextView) buttonLayout.addFreeView(new TextView(context), -2, -2, ALIGN_PARENT_END);
            saveText.setTextColor(0xffffffff);
            saveText.setTextSize(12);
            saveText.setBackgroundResource(R.drawable.round_corner_green_100dp);
            saveText.setText(i18N.get("B_Add"));
            setPaddingInDp(saveText, 13, 4, 14, 4);
            setMarginInDp(saveText, 0, 0, 17, 0);

            cancelText = (TextView) buttonLayout.addFreeView(new TextView(context), -2, -2, saveText, START_OF);
            cancelText.setTextColor(getResources().getColor(R.color.main_green));
            cancelText.setTextSize(12);
            cancelText.setBackgroundResource(R.drawable.round_corner_green_border_100dp);
            cancelText.setText(i18N.get("B_Cancel"));
            setPaddingInDp(cancelText, 13, 4, 14, 4);
            setMarginInDp(cancelText, 0, 0, 15, 0);

            typeLayout = (LinearLayout) bottomLayout.addFreeView(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, valueLayout, 3);
            typeLayout.setOrientation(LinearLayout.HORIZONTAL);
            typeLayout.setGravity(Gravity.CENTER_VERTICAL);
            setHeightInDp(typeLayout, 70);
            setPaddingInDp(typeLayout, 10, 0, 10, 0);

            peakIcon = (ImageView) addFreeLinearView(typeLayout, new ImageView(context), 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            peakIcon.setImageResource(R.drawable.button_point_peak_gy_2);
            setHeightInDp(peakIcon, 40);

            generalIcon = (ImageView) addFreeLinearView(typeLayout, new ImageView(context), 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            generalIcon.setImageResource(R.drawable.button_point_general_gy);
            setHeightInDp(generalIcon, 40);

            foodIcon = (ImageView) addFreeLinearView(typeLayout, new ImageView(context), 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            foodIcon.setImageResource(R.drawable.button_point_food_gy);
            setHeightInDp(foodIcon, 40);

            emergencyIcon = (ImageView) addFreeLinearView(typeLayout, new ImageView(context), 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            emergencyIcon.setImageResource(R.drawable.button_point_emergencty_gn);
            setHeightInDp(emergencyIcon, 40);

            checkPointIcon = (ImageView) addFreeLinearView(typeLayout, new ImageView(context), 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            checkPointIcon.setImageResource(R.drawable.button_point_check_point_gy);
            setHeightInDp(checkPointIcon, 40);

            meetingPointIcon = (ImageView) addFreeLinearView(typeLayout, new ImageView(context), 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            meetingPointIcon.setImageResource(R.drawable.button_point_meeting_point_gy);
            setHeightInDp(meetingPointIcon, 40);

            drinkIcon = (ImageView) addFreeLinearView(typeLayout, new ImageView(context), 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            drinkIcon.setImageResource(R.drawable.button_point_drink_gy);
            setHeightInDp(drinkIcon, 40);

            // The chart area takes whatever height of the fixed 305 dp panel remains below the
            // icon row.
            FreeLayout chartLayout = (FreeLayout) bottomLayout.addFreeView(new FreeLayout(context), -1, -1, typeLayout, BELOW);

            View spaceView = chartLayout.addFreeView(new View(context), -1, -2, ALIGN_PARENT_BOTTOM);
            setHeightInDp(spaceView, 15);

            // The chart sits above a 15 dp spacer, leaving a gap at the bottom of the panel.
            chart = (CombinedChart) chartLayout.addFreeView(new CombinedChart(context), -1, -1, spaceView, ABOVE);


            cancelLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -1, bottomLayout, ABOVE);

            setListener();

            // Scaling is disabled because the pixel-to-index maths in drawChart and
            // setHighlightXPosition assumes the whole profile spans the plot width, which zooming
            // would break.
            chart.setScaleEnabled(false);
        }

        private void drawChart(Altitude currentAltitude, ArrayList<Altitude> mAltitudeList) {
            this.currentAltitude = currentAltitude;
            this.altitudeList = mAltitudeList;
            // Below 1000 the raw distance is labelled in m, so 350 becomes "350.00 m".
            boolean isKMUnit = totalDistance >= 1000;

            List<String> xAxisValueList = new ArrayList<>();
            List<Entry> entryList = new ArrayList<>();

            for (int i = 0; i < mAltitudeList.size(); i++) {
                Altitude altitude = mAltitudeList.get(i);
                // Entry x is the list index, not the distance, so the chart is evenly spaced per
                // sample and the axis labels supply the real distances.
                entryList.add(new Entry(i, altitude.meter));

                if (isKMUnit) {
                    xAxisValueList.add(String.format("%.2f", DistanceUtil.distanceMeteor2Km(altitude.distance)) + " km");
                } else {
                    xAxisValueList.add(String.format("%.2f", altitude.distance) + " m");
                }
            }

            LineDataSet lineDataSet = new LineDataSet(entryList, "");
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setFillColor(getResources().getColor(R.color.main_green));
            lineDataSet.setColor(getResources().getColor(R.color.main_green));
            // A highlight colour of 0 is fully transparent, so the selection shows only through
            // the marker.
            lineDataSet.setHighLightColor(0);

            LineData lineData = new LineData();
            lineData.addDataSet(lineDataSet);
            lineData.setDrawValues(false);

            CombinedData combinedData = new CombinedData();
            combinedData.setData(lineData);

            ChartUtils.setDefaultChartStyle(chart);
            float maxAltitude = ChartUtils.getMaxAltitude(mAltitudeList);
            // The axis top is 1.5 times the value from getMaxAltitude, so 800 gives 1200, leaving
            // headroom above the line.
            chart.getAxisLeft().setAxisMaximum(maxAltitude * 1.5f);


            chart.setMarker(pointMarker);

            chart.setData(combinedData);
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisValueList));
            chart.invalidate();

            Rect rect = new Rect();
            // The visible rectangle supplies the chart's pixel width, which the highlight position
            // below is scaled against.
            chart.getGlobalVisibleRect(rect);

            int position = mAltitudeList.indexOf(currentAltitude);

            // The x position is the point's index placed between the axis labels, the first point
            // at the left edge of the plotting area and the last at its right edge, with y fixed
            // at 0. indexOf uses equals, so an altitude not in the list gives -1, left of the
            // first point.
            float left = chart.getAxisLeft().getRequiredWidthSpace(new Paint());
            float width = rect.width() - left - chart.getAxisRight().getRequiredWidthSpace(new Paint());
            // With 11 points, a 1000 px plot width and a 40 px left axis, position 5 gives 40 +
            // 1000 * 5 / 10 = 540. Math.max keeps the divisor at least 1, so a single point does
            // not divide by zero.
            Highlight highlight = chart.getHighlighter().getHighlight(left + width * position / Math.max(1, mAltitudeList.size() - 1), 0);
            // Passing true calls the chart listener, which sets selectedEntry and fills the
            // readouts as though the user had tapped the point.
            chart.highlightValue(highlight, true);
        }

        private void setListener() {
            // Every icon is first reset to its unselected image, so exactly one icon shows as
            // selected after any tap; an unknown view leaves type and the marker unchanged.
            OnClickListener onClickListener = v -> {
                peakIcon.setImageResource(R.drawable.button_point_peak_gy);
                generalIcon.setImageResource(R.drawable.button_point_general_gy);
                foodIcon.setImageResource(R.drawable.button_point_food_gy);
                emergencyIcon.setImageResource(R.drawable.button_point_emergencty_gn);
                checkPointIcon.setImageResource(R.drawable.button_point_check_point_gy);
                meetingPointIcon.setImageResource(R.drawable.button_point_meeting_point_gy);
                drinkIcon.setImageResource(R.drawable.button_point_drink_gy);

                if (v.equals(peakIcon)) {
                    type = 0;
                    peakIcon.setImageResource(R.drawable.button_point_peak_gy_2);
                    pointMarker.setImageResource(R.drawable.marker_poi_peak);
                } else if (v.equals(generalIcon)) {
                    type = 1;
                    generalIcon.setImageResource(R.drawable.button_point_general_gy_2);
                    pointMarker.setImageResource(R.drawable.marker_poi_general);
                } else if (v.equals(foodIcon)) {
                    type = 2;
                    foodIcon.setImageResource(R.drawable.button_point_food_gy_2);
                    pointMarker.setImageResource(R.drawable.marker_poi_food);
                } else if (v.equals(emergencyIcon)) {
                    type = 3;
                    emergencyIcon.setImageResource(R.drawable.button_point_emergencty_gy);
                    pointMarker.setImageResource(R.drawable.marker_poi_emergency);
                } else if (v.equals(checkPointIcon)) {
                    type = 4;
                    checkPointIcon.setImageResource(R.drawable.button_point_check_point_gy_2);
                    pointMarker.setImageResource(R.drawable.marker_poi_check_point);
                } else if (v.equals(meetingPointIcon)) {
                    type = 5;
                    meetingPointIcon.setImageResource(R.drawable.button_point_meeting_point_gy_2);
                    pointMarker.setImageResource(R.drawable.marker_poi_meeting_point);
                } else if (v.equals(drinkIcon)) {
                    type = 6;
                    drinkIcon.setImageResource(R.drawable.button_point_drink_gy_2);
                    pointMarker.setImageResource(R.drawable.marker_poi_water);
                }

                // The marker is drawn by the chart, so the chart must redraw for the new icon to
                // appear.
                chart.postInvalidate();

                if (onActionClickListener != null) {
                    onActionClickListener.onPoiIconSelected(type);
                }
            };

            peakIcon.setOnClickListener(onClickListener);
            generalIcon.setOnClickListener(onClickListener);
            foodIcon.setOnClickListener(onClickListener);
            emergencyIcon.setOnClickListener(onClickListener);
            checkPointIcon.setOnClickListener(onClickListener);
            meetingPointIcon.setOnClickListener(onClickListener);
            drinkIcon.setOnClickListener(onClickListener);
        }

        /**
         * Maps index x to a pixel with (x + 1) / size, unlike drawChart's position / (size - 1):
         * with 10 points, a 900 px plot width and a 40 px left axis, x = 4 gives 40 + 900 * 5 / 10
         * = 490. altitudeList is assigned only in drawChart, so this must run after it.
         */
        public void setHighlightXPosition(int x) {

            Rect rect = new Rect();
            chart.getGlobalVisibleRect(rect);

            float requiredWidthSpaceLeft = chart.getAxisLeft().getRequiredWidthSpace(new Paint());
            float requiredWidthSpaceRight = chart.getAxisRight().getRequiredWidthSpace(new Paint());
            float showTotalWidth = rect.width() - requiredWidthSpaceLeft - requiredWidthSpaceRight;

            Highlight highlight = chart.getHighlighter().getHighlight((requiredWidthSpaceLeft + (showTotalWidth * (x + 1) / altitudeList.size())), 0);
            // As in drawChart, true makes the chart listener update selectedEntry and the
            // readouts.
            chart.highlightValue(highlight, true);
        }
    }


    /**
     * Draws the selected type's icon as the chart's highlight marker, inflated from the
     * view_marker layout.
     */
    private class PointMarker extends MarkerView {

        private ImageView markerImage;
        private CombinedChart chart;

        public PointMarker(Context context, CombinedChart chart) {
            super(context, R.layout.view_marker);
            markerImage = findViewById(R.id.marker_image);
            this.chart = chart;

        }

        /**
         * Centres the marker on the highlighted x and pins it vertically whatever the point's
         * altitude. The drawn top is ypos + offset.y, which equals the chart height minus the
         * image height minus twice the x-axis label height; for example 300 - 40 - 2 * 12 = 236.
         */
        @Override
        public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {

            MPPointF offset = super.getOffsetForDrawingAtPoint(xpos, ypos);
            float width = getWidth();
            offset.x -= width / 2f;
            offset.y = -ypos + chart.getHeight() - findViewById(R.id.marker_image).getHeight() - chart.getXAxis().mLabelHeight * 2;

            return offset;
        }


        /**
         * requestLayout makes the marker remeasure for the new image, and postInvalidate redraws
         * it.
         */
        public void setImageResource(int resource) {
            markerImage.setImageResource(resource);
            postInvalidate();
            requestLayout();
        }


    }
}
