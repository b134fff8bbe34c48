package com.lanbeza.active.vm.result;

import org.json.JSONArray;

/**
 * Captures a view model and a JSONArray, and hands the array to computePeakPower20Mins when run.
 */
public final class PeakPower20MinsRunnable implements Runnable {
    public final ResultInfoViewModel viewModel;
    public final JSONArray samples;

    public PeakPower20MinsRunnable(ResultInfoViewModel viewModel, JSONArray samples) {
        this.viewModel = viewModel;
        // The stored array is shared with the caller, not copied.
        this.samples = samples;
    }

    @Override
    public final void run() {
        this.viewModel.computePeakPower20Mins(this.samples);
    }
}
