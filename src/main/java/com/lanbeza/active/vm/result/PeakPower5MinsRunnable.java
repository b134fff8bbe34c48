package com.lanbeza.active.vm.result;

import org.json.JSONArray;

/**
 * Captures a view model and a JSONArray, and hands the array to computePeakPower5Mins when run.
 */
public final class PeakPower5MinsRunnable implements Runnable {
    public final ResultInfoViewModel viewModel;
    public final JSONArray samples;

    public PeakPower5MinsRunnable(ResultInfoViewModel viewModel, JSONArray samples) {
        this.viewModel = viewModel;
        // The stored array is shared with the caller, not copied.
        this.samples = samples;
    }

    @Override
    public final void run() {
        this.viewModel.computePeakPower5Mins(this.samples);
    }
}
