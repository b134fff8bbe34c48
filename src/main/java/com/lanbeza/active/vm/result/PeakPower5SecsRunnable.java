package com.lanbeza.active.vm.result;

import org.json.JSONArray;

/**
 * A Runnable that holds a view model and a JSONArray, and passes the array to the view model when
 * run.
 */
public final class PeakPower5SecsRunnable implements Runnable {
    public final ResultInfoViewModel viewModel;
    public final JSONArray samples;

    public PeakPower5SecsRunnable(ResultInfoViewModel viewModel, JSONArray samples) {
        this.viewModel = viewModel;
        // Keeps the array reference rather than a copy, so run sees any later changes to it.
        this.samples = samples;
    }

    @Override
    public final void run() {
        this.viewModel.computePeakPower5Secs(this.samples);
    }
}
