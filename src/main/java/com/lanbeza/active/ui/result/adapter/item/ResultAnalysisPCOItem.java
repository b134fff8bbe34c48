/*
 * Shows left and right pedal PCO readings as two pedal figures, a colour legend, two line charts
 * and two average values. The constructor builds the layout once in setView, placing each view
 * below or beside an earlier one. setList sums both sides and builds the chart data inside
 * runOnBgThread. It then posts the text, chart and figure updates through updateUiItem.
 * onSwitchListener does nothing, so this item ignores the distance and time switch.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.ui.result.view.PCOView;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.vm.base.PCO;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ResultAnalysisPCOItem extends ResultAnalysisBaseItem<PCO, Altitude> {
    /**
     * One chart per pedal: getChart returns the left chart and getChart2 the right one.
     */
    private CombinedChart leftChart;
    private CombinedChart rightChart;
    /**
     * Pedal figures whose ratio is set from each side's average in setList.
     */
    private PCOView leftPCOView;
    private PCOView rightPCOView;

    public ResultAnalysisPCOItem(Context context) {
        // The "distance" type goes to the base class, although the view switch has no effect on
        // this item.
        super(context, AnalysisAdapter.TYPE_PCO, "distance");
        setView();
    }

    private void setView() {
        Context context = getContext();
        binding.bottomLayout.removeAllViews();
        FreeLayout freeLayout = new FreeLayout(context);
        // Every child below goes into this FreeLayout and is positioned against an earlier child,
        // so the creation order here must be kept.
        binding.bottomLayout.addView(freeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //PCOView
        leftPCOView = (PCOView)freeLayout.addFreeView(new PCOView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left figure uses the left pedal image and green, matching the left chart line and
        // the green legend dot.
        leftPCOView.setPCOImageResourceId(R.drawable.img_pco_l);
        leftPCOView.setLineColor(getResources().getColor(R.color.main_green));
        // Sits on the end side of the left figure, which puts the two figures side by side.
        rightPCOView = (PCOView)freeLayout.addFreeView(new PCOView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, leftPCOView, new int[]{RelativeLayout.END_OF});
        rightPCOView.setPCOImageResourceId(R.drawable.img_pco_r);
        rightPCOView.setLineColor(getResources().getColor(R.color.main_yellow));


        //legend
        LinearLayout legend = (LinearLayout)freeLayout.addFreeView(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, leftPCOView, new int[]{RelativeLayout.BELOW});
        // The legend is centred horizontally below the left figure; its dots and labels come from
        // addLegend.
        legend.setGravity(Gravity.CENTER);
        legend.setOrientation(LinearLayout.HORIZONTAL);
        setMarginInDp(legend, 0, 8, 0, 0);
        addLegend(legend);

        //左脚拉塞
        TextView legendTitle = (TextView)freeLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, legend, new int[]{RelativeLayout.BELOW});
        legendTitle.setTextColor(Color.WHITE);
        legendTitle.setTextSize(12);
        legendTitle.setText(App.get("踩踏施力偏移-左(mm)"));
        setPaddingInDp(legendTitle, 22, 0, 22, 0);
        setMarginInDp(legendTitle, 0, 19, 0, 0);


        // The left chart goes below its title and is fixed at 165 dp tall right after being added.
        leftChart = (CombinedChart)freeLayout.addFreeView(new CombinedChart(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, legendTitle, new int[]{RelativeLayout.BELOW});
        setHeightInDp(leftChart, 165);




        //右脚拉塞
        TextView legendTitle2 =(TextView)freeLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, leftChart, new int[]{RelativeLayout.BELOW});
        legendTitle2.setTextColor(Color.WHITE);
        legendTitle2.setTextSize(12);
        legendTitle2.setText(App.get("踩踏施力偏移-右(mm)"));
        setPaddingInDp(legendTitle2, 22, 0, 22, 0);
        setMarginInDp(legendTitle2, 0, 19, 0, 0);

        rightChart = (CombinedChart)freeLayout.addFreeView(new CombinedChart(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, legendTitle2, new int[]{RelativeLayout.BELOW});
        setHeightInDp(rightChart, 165);
    }

    /**
     * Builds three dot-and-label pairs in one row: green for the left average, white for centre
     * and yellow for the right average.
     */
    private void addLegend(LinearLayout legendLayout) {
        Context context = getContext();
        // Each label sits 3 dp after its dot, each dot after the first sits 17 dp after the
        // previous label, and every dot is 10 dp square.
        int horizontalSpacing = MonitorUtils.dp2px(context,3);
        int size = MonitorUtils.dp2px(context,10);
        int legendImageLeftSpacing = MonitorUtils.dp2px(context,17);

        // A plain View, coloured and then passed to ShapeUtils.getOval, serves as each legend dot.
        View leftCircle = new View(context);
        leftCircle.setBackgroundColor(getColor(R.color.main_green));
        legendLayout.addView(leftCircle, new LinearLayout.LayoutParams(size, size));
        ShapeUtils.getOval(leftCircle);

        TextView leftLegend = new TextView(context);
        leftLegend.setTextSize(8);
        leftLegend.setTextColor(Color.WHITE);
        leftLegend.setText(App.get("Left Avg"));
        legendLayout.addView(leftLegend, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup.MarginLayoutParams)leftLegend.getLayoutParams()).setMarginStart(horizontalSpacing);



        View centerCircle = new View(context);
        centerCircle.setBackgroundColor(getColor(R.color.white));
        legendLayout.addView(centerCircle, new LinearLayout.LayoutParams(size, size));
        ShapeUtils.getOval(centerCircle);

        ((ViewGroup.MarginLayoutParams)centerCircle.getLayoutParams()).setMarginStart(legendImageLeftSpacing);


    TextView centerLegend = new TextView(context);
        centerLegend.setTextSize(8);
        centerLegend.setTextColor(Color.WHITE);
        centerLegend.setText(App.get("Center"));
        legendLayout.addView(centerLegend, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup.MarginLayoutParams)centerLegend.getLayoutParams()).setMarginStart(horizontalSpacing);





        View rightCircle = new View(context);
        rightCircle.setBackgroundColor(getColor(R.color.main_yellow));
        legendLayout.addView(rightCircle, new LinearLayout.LayoutParams(size, size));
        ShapeUtils.getOval(rightCircle);

        ((ViewGroup.MarginLayoutParams)rightCircle.getLayoutParams()).setMarginStart(legendImageLeftSpacing);

        TextView rightLegend = new TextView(context);
        rightLegend.setTextSize(8);
        rightLegend.setTextColor(Color.WHITE);
        rightLegend.setText(App.get("Right Avg"));
        legendLayout.addView(rightLegend, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup.MarginLayoutParams)rightLegend.getLayoutParams()).setMarginStart(horizontalSpacing);
    }


    @Override
    public void setList(ArrayList<PCO> pcoList) {
        super.setList(pcoList);
        binding.indexText.setText(App.get("PCO"));

        // Entries, averages and chart data are built inside this runnable. The charts, both PCO
        // figures and the text fields go through updateUiItem.
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                // Each entry's x is the sample index. Left values go into yVals1 and right values
                // into yVals2.
                List<Entry> yVals1 = new ArrayList<>();
                List<Entry> yVals2 = new ArrayList<>();

                float leftCount = 0;
                float rightCount = 0;
                for (int i = 0; i < pcoList.size(); i++) {
                    PCO pco = pcoList.get(i);
                    // Running float sums; the averages are these divided by the sample count.
                    leftCount += pco.left;
                    rightCount += pco.right;
                    yVals1.add(new Entry(i, pco.left));
                    yVals2.add(new Entry(i, pco.right));
                }
                // An empty list gives averages of 0 instead of dividing by zero.
                float leftAvg = pcoList.size() == 0 ? 0 :(leftCount / pcoList.size());
                float rightAvg = pcoList.size() == 0 ? 0 :(rightCount / pcoList.size());

                // The labels are empty; the line colours match the custom legend built in
                // addLegend.
                LineDataSet leftLineDataSet = new LineDataSet(yVals1, "");
                leftLineDataSet.setDrawCircles(false);
                leftLineDataSet.setColor(getColor(R.color.main_green));
                leftLineDataSet.setLineWidth(2);
                leftLineDataSet.setDrawValues(false);
                LineDataSet rightLineDataSet = new LineDataSet(yVals2, "");
                rightLineDataSet.setDrawCircles(false);
                rightLineDataSet.setColor(getColor(R.color.main_yellow));
                rightLineDataSet.setLineWidth(2);
                rightLineDataSet.setDrawValues(false);


                // Each side gets its own LineData and CombinedData, so each chart holds a single
                // series.
                LineData leftLineData = new LineData(); leftLineData.addDataSet(leftLineDataSet);
                LineData rightLineData = new LineData(); rightLineData.addDataSet(rightLineDataSet);



                CombinedData leftData = new CombinedData(); leftData.setData(leftLineData);
                CombinedData rightData = new CombinedData(); rightData.setData(rightLineData);

                // Posts the average texts first; the charts and figures follow in a second posted
                // runnable.
                updateItem(leftAvg, rightAvg);

                updateUiItem(new Runnable() {
                    @Override
                    public void run() {
                        setDefaultChartStyle(leftChart);
                        leftChart.setData(leftData);

                        setDefaultChartStyle(rightChart);
                        rightChart.setData(rightData);

                        // Maps an average in mm from -30..30 onto 0..1, so -30 gives 0, 0 gives
                        // 0.5 and 6 gives 0.6.
                        leftPCOView.setRatio((leftAvg + 30) / 60 , true);
                        rightPCOView.setRatio((rightAvg + 30) / 60,  false);
                    }
                });
            }
        });

    }

    @Override
    protected CombinedChart getChart() {
        return leftChart;
    }

    @Override
    protected CombinedChart getChart2() {
        return rightChart;
    }

    @Override
    protected void onSwitchListener(String type) {

    }

    private void updateItem(float leftAvg, float rightAvg) {
        updateUiItem(new Runnable() {
            @Override
            public void run() {
                // Always shows two decimals, so 3.456 becomes "3.46 mm" and 0 becomes "0.00 mm".
                DecimalFormat df = new DecimalFormat("##0.00");
                // The sub titles are set here together with their values.
                binding.subTitle1.setText(App.get("Left Pedal"));
                binding.subText1.setText(df.format(leftAvg) + " mm");

                binding.subTitle2.setText(App.get("Right Pedal"));
                binding.subText2.setText(df.format(rightAvg) + " mm");
            }
        });
    }
}
