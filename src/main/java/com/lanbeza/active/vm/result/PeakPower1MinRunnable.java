package com.lanbeza.active.vm.result;

import org.json.JSONArray;

/**
 * Same as the other captures, except that run forwards the stored array to computePeakPower1Min.
 */
public final class PeakPower1MinRunnable implements Runnable {
    public final ResultInfoViewModel viewModel;
    public final JSONArray samples;

    public PeakPower1MinRunnable(ResultInfoViewModel viewModel, JSONArray samples) {
        this.viewModel = viewModel;
        // Keeps the array reference rather than a copy, so changes made before run are visible.
        this.samples = samples;
    }

    @Override
    public final void run() {
        this.viewModel.computePeakPower1Min(this.samples);
    }
}
