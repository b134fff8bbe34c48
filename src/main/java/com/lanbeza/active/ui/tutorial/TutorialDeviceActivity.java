/*
 * Reuses the tutorial screen for a different set of pages. createViewModel replaces the view
 * model's list with Tutorial.getDeviceTutorials() before returning it, and initText sets only the
 * title, leaving the button texts unset here.
 */
package com.lanbeza.active.ui.tutorial;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.base.App;
import com.lanbeza.active.vm.base.Tutorial;
import com.lanbeza.active.vm.tutorial.TutorialViewModel;

public class TutorialDeviceActivity extends Hilt_TutorialDeviceActivity {
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TutorialDeviceActivity.class);
        return intent;
    }

    @Override
    protected TutorialViewModel createViewModel() {
        TutorialViewModel vm = new ViewModelProvider(this).get(TutorialViewModel.class);
        vm.tutorials = Tutorial.getDeviceTutorials();
        return vm;
    }

    @Override
    protected void initText() {
        App.put("Bryton Active", "Bryton Active");
        setTitle(App.get("Bryton Active"));
    }
}
