package com.lanbeza.active.vm.result;

import org.json.JSONArray;

/**
 * Captures a view model and a JSONArray, and hands the array to the method numbered 3 when run.
 */
public final class ResultInfoViewModel$$ExternalSyntheticLambda3 implements Runnable {
    public final ResultInfoViewModel f$0;
    public final JSONArray f$1;

    public ResultInfoViewModel$$ExternalSyntheticLambda3(ResultInfoViewModel resultInfoViewModel, JSONArray jsonArray) {
        this.f$0 = resultInfoViewModel;
        // The stored array is shared with the caller, not copied.
        this.f$1 = jsonArray;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0._lambda$prepareResultDetail$3$com_lanbeza_active_vm_result_ResultInfoViewModel(this.f$1);
    }
}
