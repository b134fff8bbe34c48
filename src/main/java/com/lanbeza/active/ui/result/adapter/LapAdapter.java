/*
 * Lists the laps of a ride result as expandable cards, with a single view type for all rows.
 * setView fills every label and value from the lap at that index and converts distance and speed
 * to the user's units. It then restores the lap's expanded state from a set of indices that the
 * adapter keeps for its lifetime. Tapping a card flips that state and updates the set, so the
 * state survives when the card is bound again.
 */
package com.lanbeza.active.ui.result.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.result.adapter.item.ResultLapItem;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.result.ResultInfoViewModel;

import java.util.ArrayList;
import java.util.HashSet;

public class LapAdapter extends FreeRecyclerViewAdapter<ResultInfoViewModel.ResultLap> {

    /**
     * Indices of laps the user has expanded. They are keyed by position, so if the list changes, a
     * state stays with its position rather than with its lap.
     */
    private final HashSet<Integer> expandedLaps = new HashSet<>();

    public LapAdapter(Activity activity, ArrayList<ResultInfoViewModel.ResultLap> list) {
        super(activity, list);
    }

    @Override
    public View initView(int type) {
        return new ResultLapItem(activity);
    }

    @Override
    public int getViewType(int position) {
        // Every row uses the same ResultLapItem, so one type code is enough.
        return 0;
    }

    @Override
    public void setView(int index, int type, final View view) {
        ResultInfoViewModel.ResultLap item = getItem(index);
        ResultLapItem lapItem = (ResultLapItem) view;

        // Laps are numbered from 1 on screen, although indices start at 0.
        lapItem.binding.indexText.setText(String.valueOf((index + 1)));
        lapItem.binding.distanceTitle.setText(App.get("Distance"));
        lapItem.binding.tripTimeTitle.setText(App.get("Trip Time"));
        lapItem.binding.npTitle.setText(App.get("NP"));
        lapItem.binding.avgTitle.setText(i18N.get("Average"));
        lapItem.binding.maxTitle.setText(i18N.get("Maximum"));
        lapItem.binding.speedTitle.setText(i18N.get("Speed"));
        lapItem.binding.candenceTitle.setText(i18N.get("Cadence"));
        lapItem.binding.hearRateTitle.setText(i18N.get("HeartRate"));
        lapItem.binding.powerTitle.setText(i18N.get("F_Power"));
        lapItem.binding.caloriesTitle.setText(i18N.get("Calorie"));
        lapItem.binding.kjTitle.setText(i18N.get("TotalWork"));
        // The distance is parsed without a guard, so it must hold a numeric string or binding
        // throws.
        lapItem.binding.distanceText.setText(Utils.convertKM(Float.parseFloat(item.distance)) + Utils.getUnitByKM());
        lapItem.binding.tripTimeText.setText(TimeUtils.hmsToMSTime(item.tripTime));
        lapItem.binding.npText.setText(item.np + " W");
        // The average speed falls back to "0". An infinite value such as "Infinity" skips the
        // conversion, and a null or unparsable string throws into the catch. For example,
        // "Infinity" shows 0, while "25.5" is converted to the user's unit.
        String speedAvg = "0";
        try {
            if (!Float.valueOf(item.speedAvg).isInfinite()) {
                speedAvg = String.valueOf(Utils.convertKmH(Float.parseFloat(item.speedAvg)));
            }
        } catch (Exception e) {
            // unparsable value: keep "0"
        }
        lapItem.binding.speedAvgText.setText(speedAvg);
        // Unlike the average, the maximum speed is parsed without a guard and must be numeric.
        lapItem.binding.speedMaxText.setText(String.valueOf(Utils.convertKmH(Float.parseFloat(item.speedMax))));
        lapItem.binding.candenceAvgText.setText(item.cadenceAvg);
        lapItem.binding.candenceMaxText.setText(item.cadenceMax);
        lapItem.binding.hearRateAvgText.setText(item.heartRateAvg);
        lapItem.binding.hearRateMaxText.setText(item.heartRateMax);
        lapItem.binding.powerAvgText.setText(item.powerAvg);
        lapItem.binding.powerMaxText.setText(item.powerMax);
        lapItem.binding.caloriesText.setText(item.calories + " " + Utils.getUnitByKcal());
        lapItem.binding.kjText.setText(item.kj);
        // The total work value is set above, but its row is hidden on every bind.
        lapItem.binding.kjLayout.setVisibility(View.GONE);
        lapItem.binding.speedUnitText.setText(Utils.getUnitByKmH());
        lapItem.binding.candenceUnitText.setText(Utils.getUnitByRpm());
        lapItem.binding.hearRateUnitText.setText(Utils.getUnitByBpm());
        lapItem.binding.powerUnitText.setText(Utils.getUnitByPower());

        // The expanded or collapsed state is kept per lap index and applied here, so a reused view
        // shows the state of the lap it now holds. isShown is false while any
        // ancestor is hidden, and in that case a tap expands.
        boolean expanded = expandedLaps.contains(index);
        lapItem.binding.arrowIcon.setImageResource(expanded ? R.drawable.icon_laplist_downwardarrow_gn : R.drawable.icon_laplist_rightwardarrow_gn);
        lapItem.binding.bottomLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        lapItem.binding.bottomLayout2.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The listener captures this bind's index, and a later bind installs a new listener for
        // the lap that the card then holds.
        lapItem.binding.getRoot().setOnClickListener(v -> {
            if (lapItem.binding.bottomLayout.isShown()) {
                expandedLaps.remove(index);
                lapItem.binding.arrowIcon.setImageResource(R.drawable.icon_laplist_rightwardarrow_gn);
                lapItem.binding.bottomLayout.setVisibility(View.GONE);
                lapItem.binding.bottomLayout2.setVisibility(View.GONE);
            } else {
                expandedLaps.add(index);
                lapItem.binding.arrowIcon.setImageResource(R.drawable.icon_laplist_downwardarrow_gn);
                lapItem.binding.bottomLayout.setVisibility(View.VISIBLE);
                lapItem.binding.bottomLayout2.setVisibility(View.VISIBLE);
            }
        });
    }
}
