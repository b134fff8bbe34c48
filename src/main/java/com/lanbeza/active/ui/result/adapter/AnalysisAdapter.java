/*
 * Shows one chart card per entry of a list of integer type codes from a ride result, and fills
 * every card from one shared analysis object. The base adapter asks getViewType for a row's type,
 * which is the list entry itself. It builds a card for that type through initView and binds it in
 * setView. Until setAnalysisData supplies the analysis object, setView leaves the cards empty, and
 * supplying it redraws every row. Binding the last row also schedules the host activity's progress
 * dialog to close.
 */
package com.lanbeza.active.ui.result.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisAltitudeItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisBalanceItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisCadenceItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisGearItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisHeartRateItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisPCOItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisPositionItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisPowerItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisPowerPhaseItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisSpeedItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisTemperatureItem;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisTimeInZoneItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.result.ResultInfoViewModel;

import java.util.ArrayList;

public class AnalysisAdapter extends FreeRecyclerViewAdapter<Integer> {
    /**
     * Data shared by all cards, null until setAnalysisData is called. The power phase and gear
     * cards already read it when they are created, not only when bound.
     */
    private ResultInfoViewModel.ResultAnalysisObj resultAnalysisObj;
    /**
     * Codes stored as the list's entries and returned as view types. They only need to differ from
     * each other, so an added code must not reuse an existing value.
     */
    public static final int TYPE_SPEED = 0x1001;
    public static final int TYPE_HEART_RATE = 0x1002;
    public static final int TYPE_CADENCE = 0x1003;
    public static final int TYPE_ALTITUDE = 0x1004;
    public static final int TYPE_TEMPERATURE = 0x1005;
    public static final int TYPE_POWER = 0x1006;
    public static final int TYPE_L_R_BALANCE = 0x1007;
    public static final int TYPE_POWER_PHASE = 0x1008;
    public static final int TYPE_PCO = 0x1009;
    public static final int TYPE_POSITION = 0x1010;
    public static final int TYPE_GEARS = 0x1011;
    public static final int TYPE_TIME_IN_ZONE = 0x1012;

    public AnalysisAdapter(Activity activity, ArrayList<Integer> list) {
        super(activity, list);
    }

    /**
     * Each code maps to its card class. The power phase and gear cards take data in their
     * constructors. If the analysis object is still null, these two types fall through every later
     * check and get a bare View, which no branch in setView matches, so that row stays blank.
     * Unknown codes also get a bare View.
     */
    @Override
    public View initView(int type) {
        if (type == TYPE_SPEED)
            return new ResultAnalysisSpeedItem(activity);
        if (type == TYPE_HEART_RATE)
            return new ResultAnalysisHeartRateItem(activity);
        if (type == TYPE_CADENCE)
            return new ResultAnalysisCadenceItem(activity);
        if (type == TYPE_ALTITUDE)
            return new ResultAnalysisAltitudeItem(activity);
        if (type == TYPE_TEMPERATURE)
            return new ResultAnalysisTemperatureItem(activity);
        if (type == TYPE_POWER)
            return new ResultAnalysisPowerItem(activity);
        if (type == TYPE_L_R_BALANCE)
            return new ResultAnalysisBalanceItem(activity);
        if (type == TYPE_POWER_PHASE) {
            if (resultAnalysisObj != null) {
                return new ResultAnalysisPowerPhaseItem(activity, resultAnalysisObj.avgPowerPhase);
            }
        }
        if (type == TYPE_PCO)
            return new ResultAnalysisPCOItem(activity);
        if (type == TYPE_POSITION)
            return new ResultAnalysisPositionItem(activity);
        if (type == TYPE_GEARS) {
            if (resultAnalysisObj != null) {
                return new ResultAnalysisGearItem(activity, resultAnalysisObj.gearDataObj);
            }
        }
        if (type == TYPE_TIME_IN_ZONE)
            return new ResultAnalysisTimeInZoneItem(activity);
        return new View(activity);
    }

    /**
     * The list holds type codes, so the entry at a position is its view type. For example, a list
     * of 0x1001 then 0x1006 gives a speed card and then a power card.
     */
    @Override
    public int getViewType(int position) {
        return getItem(position);
    }

    /**
     * Replacing the data marks rows 0 to getItemCount() - 1 as changed, so each row is bound again
     * through setView with the new object.
     */
    public void setAnalysisData(ResultInfoViewModel.ResultAnalysisObj resultAnalysisObj) {
        this.resultAnalysisObj = resultAnalysisObj;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Chooses the branch by the card's runtime class rather than by type. Most charts also receive
     * the altitude list as a second series.
     */
    @Override
    public void setView(int index, int type, final View view) {
        // Without data nothing is bound, and the progress dialog step below is skipped as well.
        if (resultAnalysisObj == null)
            return;

        // Reaching the last index, for example index 11 of 12 rows, schedules the dialog to close
        // one second later on the UI thread. The root view's context must be a BaseActivity, or
        // the cast throws.
        if (index >= getCount() - 1) {
            BaseActivity activity = (BaseActivity) view.getRootView().getContext();
            activity.runOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    activity.dismissProgressDialog();
                }
            }, 1000L);
        }

        if (view instanceof ResultAnalysisSpeedItem) {
            ResultAnalysisSpeedItem speedItem = (ResultAnalysisSpeedItem) view;
            speedItem.setList(resultAnalysisObj.speedList,
                    resultAnalysisObj.altitudeList,
                    resultAnalysisObj.avgSpeed,
                    resultAnalysisObj.speedMax);
        } else if (view instanceof ResultAnalysisHeartRateItem) {
            ResultAnalysisHeartRateItem heartRateItem = (ResultAnalysisHeartRateItem) view;
            heartRateItem.setList(resultAnalysisObj.heartRateList,
                    resultAnalysisObj.altitudeList);
        } else if (view instanceof ResultAnalysisCadenceItem) {
            ResultAnalysisCadenceItem cadenceItem = (ResultAnalysisCadenceItem) view;
            cadenceItem.setList(resultAnalysisObj.cadenceList,
                    resultAnalysisObj.altitudeList,
                    resultAnalysisObj.avgCadence);
        } else if (view instanceof ResultAnalysisAltitudeItem) {
            ResultAnalysisAltitudeItem altitudeItem = (ResultAnalysisAltitudeItem) view;
            altitudeItem.setList(resultAnalysisObj.altitudeList);
            // Besides its chart, the altitude card shows the elevation gain and loss totals.
            altitudeItem.setText(resultAnalysisObj.elevationGain, resultAnalysisObj.elevationLoss);
        } else if (view instanceof ResultAnalysisTemperatureItem) {
            ResultAnalysisTemperatureItem temperatureItem = (ResultAnalysisTemperatureItem) view;
            temperatureItem.setList(resultAnalysisObj.temperatureList, resultAnalysisObj.altitudeList);
        } else if (view instanceof ResultAnalysisPowerItem) {
            ResultAnalysisPowerItem powerItem = (ResultAnalysisPowerItem) view;
            powerItem.setList(resultAnalysisObj.powerList, resultAnalysisObj.altitudeList);
        } else if (view instanceof ResultAnalysisBalanceItem) {
            ResultAnalysisBalanceItem balanceItem = (ResultAnalysisBalanceItem) view;
            balanceItem.setList(resultAnalysisObj.balanceList);
        } else if (view instanceof ResultAnalysisPowerPhaseItem) {
            ResultAnalysisPowerPhaseItem powerPhaseItem = (ResultAnalysisPowerPhaseItem) view;
            powerPhaseItem.setList(resultAnalysisObj.powerPhaseList);
        } else if (view instanceof ResultAnalysisPCOItem) {
            ResultAnalysisPCOItem pcoItem = (ResultAnalysisPCOItem) view;
            pcoItem.setList(resultAnalysisObj.pcoList);
        } else if (view instanceof ResultAnalysisPositionItem) {
            ResultAnalysisPositionItem positionItem = (ResultAnalysisPositionItem) view;
            positionItem.setList(resultAnalysisObj.positionList);
        } else if (view instanceof ResultAnalysisGearItem) {
            ResultAnalysisGearItem gearItem = (ResultAnalysisGearItem) view;
            gearItem.setList(resultAnalysisObj.gearList, resultAnalysisObj.altitudeList);
        } else if (view instanceof ResultAnalysisTimeInZoneItem) {
            ResultAnalysisTimeInZoneItem timeInZoneItem = (ResultAnalysisTimeInZoneItem) view;
            // The time in zone card receives the heart rate zone list and the power zone list
            // together.
            timeInZoneItem.setList(resultAnalysisObj.heartRateZoneList, resultAnalysisObj.powerZoneList);
        }
    }
}
