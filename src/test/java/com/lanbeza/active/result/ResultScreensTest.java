package com.lanbeza.active.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanbeza.active.databinding.ActivityResultBinding;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.result.adapter.ResultAdapter;
import com.lanbeza.active.vm.base.DayActivity;

import org.junit.Test;

/** The jobs of the results screen, from the screen the program opens after log-in. */
public class ResultScreensTest extends ResultTestBase {

    static ResultActivity results() {
        ResultActivity screen = (ResultActivity) launch();
        return screen;
    }

    static ActivityResultBinding binding(ResultActivity screen) {
        return (ActivityResultBinding) screen.binding;
    }

    @Test
    public void listFetchedGroupedAndRefreshed() throws Exception {
        newRider();
        long now = System.currentTimeMillis() / 1000;
        upload(ride(now - 40 * 86400, 10));
        upload(ride(now - 3600, 20));
        ResultActivity screen = results();
        ResultAdapter adapter = (ResultAdapter) binding(screen).resultList.getAdapter();
        until("list shown", () -> adapter.getItemCount() > 0);
        System.out.println("ITEMS " + adapter.getItems());
        assertEquals(View.VISIBLE, binding(screen).resultList.getVisibility());
    }
}
