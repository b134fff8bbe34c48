/*
 * A list page for the analysis results, shown as a RelativeLayout that holds an inflated analysis
 * layout. init builds the adapter and list once, onSelect then fills the adapter once with item
 * types chosen from flags on the stored analysis object, and setData passes a new object to the
 * adapter. init must run before onSelect or setData, because analysisAdapter stays null until
 * setView runs.
 */
package com.lanbeza.active.ui.result.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.databinding.PagerAnalysisBinding;
import com.lanbeza.active.ui.result.adapter.AnalysisAdapter;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.result.ResultInfoViewModel;

import java.util.ArrayList;

public class AnalysisPager extends RelativeLayout {
    private AnalysisAdapter         analysisAdapter;
    private PagerAnalysisBinding    binding;
    private ResultInfoViewModel.ResultAnalysisObj resultAnalysisObj;
    /**
     * Guards init so the adapter, animator and layout manager are set up only on the first call.
     */
    private boolean isInit = false;
    private int isLoad = 0; // 0: not loaded, 1: loading, 2: loaded

    public AnalysisPager(Context context, ResultInfoViewModel.ResultAnalysisObj resultAnalysisObj) {
        super(context);

        this.resultAnalysisObj = resultAnalysisObj;

        binding = PagerAnalysisBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    private void setView() {
        // The adapter starts empty; item types are only added later by onSelect.
        analysisAdapter = new AnalysisAdapter((BaseActivity) getContext(), new ArrayList<>());

        binding.analysisList.setItemAnimator(new DefaultItemAnimator());
        binding.analysisList.setLayoutManager(new AdvancedLinearLayoutManager(getContext()));
        binding.analysisList.setAdapter(analysisAdapter);
    }

    public void init() {
        if (isInit)
            return;

        isInit = true;

        setView();
    }

    /**
     * Lets callers see whether onSelect has already filled the list; after a completed first call
     * the value is 2.
     */
    public int isLoad() {
        return isLoad;
    }

    // Adds the analysis item types to the adapter, depending on which data is available
    public void onSelect() {
        // Only the first call adds items, so selecting the page again does not add duplicate rows.
        if (isLoad != 0)
            return;

        isLoad = 1;

        // TYPE_SPEED, TYPE_ALTITUDE and TYPE_TEMPERATURE are always added. The others depend on
        // the flags of the analysis object.
        analysisAdapter.addItem(AnalysisAdapter.TYPE_SPEED);

        // With a null object only speed, altitude and temperature are added. For example, if only
        // hasCadenceDataToShow is set, the order is speed, cadence, altitude, temperature.
        if (resultAnalysisObj != null && resultAnalysisObj.hasHeartRateDataToShow)
            analysisAdapter.addItem(AnalysisAdapter.TYPE_HEART_RATE);

        if (resultAnalysisObj != null && resultAnalysisObj.hasCadenceDataToShow)
            analysisAdapter.addItem(AnalysisAdapter.TYPE_CADENCE);

        analysisAdapter.addItem(AnalysisAdapter.TYPE_ALTITUDE);
        analysisAdapter.addItem(AnalysisAdapter.TYPE_TEMPERATURE);

        if (resultAnalysisObj != null) {
            if (resultAnalysisObj.hasPowerDataToShow)
                analysisAdapter.addItem(AnalysisAdapter.TYPE_POWER);

            if (resultAnalysisObj.hasBalanceDataToShow)
                analysisAdapter.addItem(AnalysisAdapter.TYPE_L_R_BALANCE);

            if (resultAnalysisObj.hasPowerPhaseDataToShow)
                analysisAdapter.addItem(AnalysisAdapter.TYPE_POWER_PHASE);

            if (resultAnalysisObj.hasPCODataToShow)
                analysisAdapter.addItem(AnalysisAdapter.TYPE_PCO);

            if (resultAnalysisObj.hasPositionDataToShow)
                analysisAdapter.addItem(AnalysisAdapter.TYPE_POSITION);

            if (resultAnalysisObj.hasGearDataToShow)
                analysisAdapter.addItem(AnalysisAdapter.TYPE_GEARS);

            // One time-in-zone row is added if either zone flag is set, even when both are set.
            if (resultAnalysisObj.hasHeartRateZoneDataToShow || resultAnalysisObj.hasPowerZoneDataToShow)
                analysisAdapter.addItem(AnalysisAdapter.TYPE_TIME_IN_ZONE);
        }

        isLoad = 2;
    }

    /**
     * Only stores the object, which affects which types a later first onSelect adds; the adapter
     * is not updated here.
     */
    public void setAnalysisData(ResultInfoViewModel.ResultAnalysisObj resultAnalysisObj) {
        this.resultAnalysisObj = resultAnalysisObj;
    }

    /**
     * Requires init first. A null argument replaces the stored object but leaves the adapter's
     * data as it was.
     */
    public void setData(ResultInfoViewModel.ResultAnalysisObj resultAnalysisObj) {
        this.resultAnalysisObj = resultAnalysisObj;
        if (resultAnalysisObj != null)
            analysisAdapter.setAnalysisData(resultAnalysisObj);
    }
}
