/*
 * Base view for one collapsible analysis card on a result screen, with a header, a distance/time
 * switch and up to two combined charts that subclasses supply. Callers pass one or two lists of
 * analysis points through setList. Per-point distance and time labels are then built on a
 * background thread and set as the x-axis formatter for the current mode. Tapping the header
 * expands or collapses the body with a scale animation. Tapping the switch flips the shared type
 * field, reformats the axes and tells the subclass through onSwitchListener.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.databinding.ItemResultAnalysisBinding;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.analysis.Analysis;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * T1 and T2 are the element types of the two lists; labels come from T1 when only one list is
 * given, and from T2 otherwise.
 */
public abstract class ResultAnalysisBaseItem<T1 extends Analysis, T2 extends Analysis> extends FreeLayout {
    public static final String TYPE_DISTANCE = "distance";
    public static final String TYPE_TIME = "time";

    public ItemResultAnalysisBinding binding;
    protected int viewType;
    private ArrayList<T1> list;
    private ArrayList<T2> list2;

    private Animation enterAnimation;

    /**
     * Holds the current axis mode and is compared case-insensitively. The constructor replaces the
     * default and calls equalsIgnoreCase on it, so the passed type must be non-null.
     */
    private String type = TYPE_DISTANCE;
    private String avgSpeed;
    private String maxSpeed;
    private String avgCadence;
    /**
     * One label per point, in list order, so label i belongs to the entry at x = i. Both arrays
     * stay null until the first background label task has filled them.
     */
    protected String[] distanceLabels;
    protected String[] timeLabels;
    List<Entry> disAltList = new ArrayList<>();
    List<Entry> disSpeedList = new ArrayList<>();

    /**
     * Passed to setDrawOrder in setDefaultChartStyle; layers are drawn in array order, so lines
     * are drawn first and bars are painted over them.
     */
    protected CombinedChart.DrawOrder[] drawOrders = new CombinedChart.DrawOrder[]{
            CombinedChart.DrawOrder.LINE,
            CombinedChart.DrawOrder.BAR,
            CombinedChart.DrawOrder.BUBBLE,
            CombinedChart.DrawOrder.CANDLE,
            CombinedChart.DrawOrder.SCATTER
    };

    public ResultAnalysisBaseItem(Context context, int viewType, String type) {
        super(context);
        this.viewType = viewType;
        this.type = type;
        // The binding is inflated without a parent and then added with -1 and -2, the Android
        // values of MATCH_PARENT width and WRAP_CONTENT height.
        binding = ItemResultAnalysisBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);

        binding.subTitle1.setText(i18N.get("Average"));
        binding.subTitle2.setText(i18N.get("Maximum"));

        // Any type other than distance gets the time caption, which matches how the switch
        // listener treats it.
        if (this.type.equalsIgnoreCase(TYPE_DISTANCE)) {
            binding.switchText.setText(App.get("Distance(km)"));
        } else {
            binding.switchText.setText(App.get("Time(H:M:S)"));
        }
        // The x scale stays at 1 and y grows from 0 to 1. With this constructor the pivot is in
        // pixels, so the y pivot of 0 makes the body unroll downward from its top edge over 100
        // ms.
        enterAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, 0.5f, 0f);
        enterAnimation.setDuration(100);
        // Must come last, because the listeners read type, viewType and enterAnimation.
        setListener();
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Labels are built from list2, so list2 must be non-null and its size sets the label count;
     * list is only stored.
     */
    public void setList(final ArrayList<T1> list, final ArrayList<T2> list2, String avgSpeed, String maxSpeed) {
        this.list = list;
        this.list2 = list2;
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
        createTypeLabelsT2(list2);
    }

    public void setList(final ArrayList<T1> list, final ArrayList<T2> list2, String avgCadence) {
        this.list = list;
        this.list2 = list2;
        this.avgCadence = avgCadence;
        createTypeLabelsT2(list2);
    }

    public void setList(final ArrayList<T1> list, final ArrayList<T2> list2) {
        this.list = list;
        this.list2 = list2;
        createTypeLabelsT2(list2);
    }

    /**
     * The single-list form enlarges both sub texts to size 20 and builds labels from list itself.
     */
    public void setList(final ArrayList<T1> list) {
        this.list = list;
        binding.subText1.setTextSize(20);
        binding.subText2.setTextSize(20);
        createTypeLabels(list);
    }

    public ArrayList<T1> getList() {
        return list;
    }

    public ArrayList<T2> getList2() {
        return list2;
    }


    /**
     * Each call allocates fresh arrays, so a later setList replaces earlier labels rather than
     * appending to them. initXAxisLabel then runs on the background thread and redraws with
     * postInvalidate, which Android allows off the UI thread.
     */
    private void createTypeLabels(final ArrayList<T1> list) {
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                distanceLabels = new String[list.size()];
                timeLabels = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    distanceLabels[i] = String.valueOf(Utils.convertKM(list.get(i).distance));
                    timeLabels[i] = TimeUtils.msToTime(list.get(i).time);
                }
                initXAxisLabel();
            }
        });
    }


    /**
     * Same steps as createTypeLabels, repeated for the T2 element type.
     */
    private void createTypeLabelsT2(final ArrayList<T2> list) {
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                distanceLabels = new String[list.size()];
                timeLabels = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    distanceLabels[i] = String.valueOf(Utils.convertKM(list.get(i).distance));
                    timeLabels[i] = TimeUtils.msToTime(list.get(i).time);
                }
                initXAxisLabel();
            }
        });
    }

    /**
     * IndexAxisValueFormatter uses the x value as an index into the array. With distance mode, an
     * entry at x = 2 shows distanceLabels[2]. A type that is neither constant leaves both axes
     * untouched. Either chart may be null and is then skipped.
     */
    private void initXAxisLabel() {
        if (type.equalsIgnoreCase(TYPE_DISTANCE)) {
            if (getChart() != null) {
                getChart().getXAxis().setValueFormatter(new IndexAxisValueFormatter(distanceLabels));
                getChart().postInvalidate();
            }

            if (getChart2() != null) {
                getChart2().getXAxis().setValueFormatter(new IndexAxisValueFormatter(distanceLabels));
                getChart2().postInvalidate();
            }
        } else if (type.equalsIgnoreCase(TYPE_TIME)) {
            if (getChart() != null) {
                getChart().getXAxis().setValueFormatter(new IndexAxisValueFormatter(timeLabels));
                getChart().postInvalidate();
            }

            if (getChart2() != null) {
                getChart2().getXAxis().setValueFormatter(new IndexAxisValueFormatter(timeLabels));
                getChart2().postInvalidate();
            }
        }
    }

    /**
     * Both helpers cast the context to BaseActivity, so this view must be created with a
     * BaseActivity context or the cast fails.
     */
    public void updateUiItem(Runnable runnable) {
        ((BaseActivity) getContext()).runOnUiThread(runnable);
    }

    public void runOnBgThread(Runnable runnable) {
        ((BaseActivity) getContext()).runOnBgThread(runnable);
    }

    private void setListener() {
        binding.topLayout.setOnClickListener(view -> {
            // isShown is true only when the body and all its ancestors are visible, so a hidden
            // body counts as collapsed and the tap expands it.
            if (binding.bottomLayout.isShown()) {
                binding.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                binding.middleLayout.setVisibility(GONE);
                binding.bottomLayout.setVisibility(GONE);
                binding.switchLayout.setVisibility(GONE);
            } else {
                binding.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                binding.bottomLayout.setVisibility(VISIBLE);
                // The middle row is restored only for the altitude view type, but collapsing hides
                // it for every type.
                if (viewType == AnalysisAdapter.TYPE_ALTITUDE) {
                    binding.middleLayout.setVisibility(VISIBLE);
                }
                // Subclasses can keep the switch hidden on expand by overriding isSwitchEnabled.
                binding.switchLayout.setVisibility(isSwitchEnabled() ? VISIBLE : GONE);

                binding.bottomLayout.startAnimation(enterAnimation);
            }
        });

        // Toggles between exactly two states: anything that is not distance becomes distance, and
        // distance becomes time.
        binding.switchLayout.setOnClickListener(view -> {
            if (type.equalsIgnoreCase(TYPE_DISTANCE)) {
                type = TYPE_TIME;
                binding.switchText.setText(App.get("Time(H:M:S)"));
            } else {
                type = TYPE_DISTANCE;
                binding.switchText.setText(App.get("Distance(km)"));
            }

            if (type.equalsIgnoreCase(TYPE_DISTANCE)) {
                if (getChart() != null) {
                    getChart().getXAxis().setValueFormatter(new IndexAxisValueFormatter(distanceLabels));
                    getChart().postInvalidate();
                }

                if (getChart2() != null) {
                    getChart2().getXAxis().setValueFormatter(new IndexAxisValueFormatter(distanceLabels));
                    getChart2().postInvalidate();
                }
            } else if (type.equalsIgnoreCase(TYPE_TIME)) {
                // In time mode each present chart ends up with a formatter that treats x as whole
                // seconds. For example, x = 90.4 rounds to 90, and 90 * 1000 = 90000 ms is passed
                // to msToTime.
                if (getChart() != null) {
                    getChart().getXAxis().setValueFormatter(new IndexAxisValueFormatter(timeLabels));
                    getChart().getXAxis().setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            return TimeUtils.msToTime( Math.round(value) * 1000);

                        }
                    });
                    getChart().postInvalidate();
                }

                if (getChart2() != null) {

                    getChart2().getXAxis().setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            return TimeUtils.msToTime( Math.round(value) * 1000);
                        }
                    });
                    getChart2().postInvalidate();
                }
            }
            // Called after the axes are updated, with the new mode, so the subclass can rebuild
            // its chart data for it.
            onSwitchListener(type);
        });
    }

    /**
     * Default keeps the switch visible whenever the card is expanded.
     */
    protected boolean isSwitchEnabled() {
        return true;
    }

    protected abstract void onSwitchListener(String type);

    public int getColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * Either getter may return null; every use checks for it, so a card may have one chart or
     * none.
     */
    protected abstract CombinedChart getChart();

    protected abstract CombinedChart getChart2();

    /**
     * Subclasses call this once per chart. Y scaling is off, so pinch zoom only stretches x. Zero
     * top and bottom space fits the left axis tightly to the data, and the right axis is hidden.
     */
    protected void setDefaultChartStyle(CombinedChart combinedChart) {
        combinedChart.setDrawOrder(drawOrders);
        combinedChart.setScaleYEnabled(false);
        combinedChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        combinedChart.getXAxis().setTextColor(Color.LTGRAY);
        combinedChart.getXAxis().setTextSize(8);
        combinedChart.getAxisRight().setEnabled(false);
        combinedChart.getAxisRight().setSpaceTop(0);
        combinedChart.getAxisRight().setSpaceBottom(0);
        combinedChart.getAxisRight().setTextSize(8);
        combinedChart.getAxisLeft().setTextColor(Color.LTGRAY);
        combinedChart.getAxisLeft().setSpaceTop(0);
        combinedChart.getAxisLeft().setSpaceBottom(0);
        combinedChart.getAxisLeft().setTextSize(8);
        combinedChart.getLegend().setEnabled(false);
        combinedChart.getDescription().setText("");

        // Each chart gets its own marker. The selection listener below pushes the Y value into
        // that marker before it is drawn.
        ValueMarker marker = new ValueMarker(getContext(), combinedChart);
        combinedChart.setMarker(marker);
        // The pattern gives at most one decimal place: 12.34 shows as "12.3" and 7.0 shows as "7".
        DecimalFormat df = new DecimalFormat("###0.#");
        // This replaces any selection listener already set on the chart.
        combinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                marker.setText(df.format(e.getY()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * The unit grows in proportion to the total distance once that total passes 5000, and it never
     * drops below 15. For example, 20000 gives a rate of 4 and a unit of 60, while 3000 gives a
     * rate of 0.6 and keeps 15.
     */
    public float getDistanceLevel() {
        float rate = (float) App.totalDistance / (5 * 1000);
        float unit = 15;
        if (rate > 1) {
            unit = 15 * rate;
        }
        return unit;
    }

    /**
     * Holds two text views with the same text; which one is visible depends on where the point
     * lies.
     */
    private class ValueMarker extends MarkerView {
        private TextView valueText, valueText2;
        private CombinedChart chart;

        public ValueMarker(Context context, CombinedChart chart) {
            super(context, R.layout.view_value_marker);
            this.valueText = findViewById(R.id.value_text);
            this.valueText2 = findViewById(R.id.value_text2);
            this.chart = chart;
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
            MPPointF mpPointF = super.getOffsetForDrawingAtPoint(posX, posY);
            // Subtracting half the marker width centres the marker horizontally on the point.
            mpPointF.x = mpPointF.x - getWidth() / 2f;
            // Show the label above the point in the lower half of the chart, below it otherwise
            if (posY > chart.getHeight() / 2f) {
                // Chart y grows downward, so moving up by the full marker height places it above
                // the point. valueText is shown in this case and valueText2 in the other, so each
                // can be laid out for its own side.
                mpPointF.y = mpPointF.y - getHeight();
                valueText.setVisibility(VISIBLE);
                valueText2.setVisibility(INVISIBLE);
            } else {
                valueText.setVisibility(INVISIBLE);
                valueText2.setVisibility(VISIBLE);
            }
            return mpPointF;
        }

        /**
         * Both views get the text, so whichever one is visible is current. requestLayout lets the
         * marker remeasure when the text width changes.
         */
        public void setText(String text) {
            valueText.setText(text);
            valueText2.setText(text);
            postInvalidate();
            requestLayout();
        }
    }
}
