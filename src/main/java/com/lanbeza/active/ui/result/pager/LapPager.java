/*
 * A page that lists laps by inflating the lap layout and binding its list to a LapAdapter built
 * over the laps passed to the constructor. The constructor already runs setView. On its first
 * call, init runs setView again, which gives the list a fresh adapter and layout manager over the
 * same resultLaps. setData swaps the adapter's contents for a new lap list.
 */
package com.lanbeza.active.ui.result.pager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.databinding.PagerLapBinding;
import com.lanbeza.active.ui.result.adapter.LapAdapter;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.result.ResultInfoViewModel;

import java.util.ArrayList;

public class LapPager extends RelativeLayout {
    private PagerLapBinding              binding;
    private ArrayList<ResultInfoViewModel.ResultLap> resultLaps;
    private LapAdapter mLapAdapter;
    private boolean isInit = false;

    public LapPager(Context context, ArrayList<ResultInfoViewModel.ResultLap> resultLaps) {
        super(context);

        this.resultLaps = resultLaps;

        binding = PagerLapBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        setView();
    }

    private void setView() {
        binding.lapList.setItemAnimator(new DefaultItemAnimator());
        binding.lapList.setLayoutManager( new AdvancedLinearLayoutManager(getContext()));
        // The adapter receives the current resultLaps reference, so the list is shown without
        // waiting for init.
        mLapAdapter = new LapAdapter((Activity) getContext(), resultLaps);
        binding.lapList.setAdapter(mLapAdapter);
    }

    public void init() {
        if (isInit)
            return;

        isInit = true;

        setView();
    }

    public void setData(ArrayList<ResultInfoViewModel.ResultLap> resultLaps) {
        this.resultLaps = resultLaps;
        if (mLapAdapter == null)
            mLapAdapter = new LapAdapter((Activity) getContext(), resultLaps);

        // Clearing before adding leaves the adapter holding exactly the new laps rather than the
        // old and new together.
        mLapAdapter.clearItems();
        mLapAdapter.addItems(resultLaps);
    }
}
