package com.lanbeza.active.vm.result;

import org.json.JSONArray;

/**
 * Same as the other captures, except that run forwards the stored array to the method numbered 1.
 */
public final class ResultInfoViewModel$$ExternalSyntheticLambda1 implements Runnable {
    public final ResultInfoViewModel f$0;
    public final JSONArray f$1;

    public ResultInfoViewModel$$ExternalSyntheticLambda1(ResultInfoViewModel resultInfoViewModel, JSONArray jsonArray) {
        this.f$0 = resultInfoViewModel;
        // Keeps the array reference rather than a copy, so changes made before run are visible.
        this.f$1 = jsonArray;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0._lambda$prepareResultDetail$1$com_lanbeza_active_vm_result_ResultInfoViewModel(this.f$1);
    }
}
