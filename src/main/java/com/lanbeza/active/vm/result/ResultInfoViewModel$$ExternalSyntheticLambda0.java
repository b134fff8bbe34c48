package com.lanbeza.active.vm.result;

import org.json.JSONArray;

/**
 * A Runnable that holds a view model and a JSONArray, and passes the array to the view model when
 * run.
 */
public final class ResultInfoViewModel$$ExternalSyntheticLambda0 implements Runnable {
    public final ResultInfoViewModel f$0;
    public final JSONArray f$1;

    public ResultInfoViewModel$$ExternalSyntheticLambda0(ResultInfoViewModel resultInfoViewModel, JSONArray jsonArray) {
        this.f$0 = resultInfoViewModel;
        // Keeps the array reference rather than a copy, so run sees any later changes to it.
        this.f$1 = jsonArray;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0._lambda$prepareResultDetail$0$com_lanbeza_active_vm_result_ResultInfoViewModel(this.f$1);
    }
}
