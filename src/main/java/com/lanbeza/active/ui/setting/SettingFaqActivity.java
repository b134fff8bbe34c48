/*
 * Shows the FAQ entries in a vertical list. On create it copies the view model's faqs into a new
 * list, which the adapter receives together with this activity. The title comes from the localized
 * "Setting_FAQ_Title" text. Only the dark background is set, and no fonts or listeners are
 * configured.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ActivitySettingFaqBinding;
import com.lanbeza.active.ui.setting.adapter.SettingFaqAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.setting.SettingFaqViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

@AndroidEntryPoint
public class SettingFaqActivity extends Hilt_SettingFaqActivity<ActivitySettingFaqBinding, SettingFaqViewModel> {
    /**
     * Assigned only in onCreate.
     */
    private SettingFaqAdapter settingFaqAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingFaqActivity.class);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initText() {
        setTitle(i18N.get("Setting_FAQ_Title"));
    }

    @Override
    protected ActivitySettingFaqBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingFaqBinding.inflate(inflater);
    }

    @Override
    protected SettingFaqViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingFaqViewModel.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Holds a separate list, so adding or removing entries in viewModel.faqs later does not
        // change what the adapter shows.
        ArrayList dataSrc = new ArrayList<>();
        dataSrc.addAll(viewModel.faqs);


        // The list needs a layout manager before it can lay out any rows.
        binding.faqList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        settingFaqAdapter = new SettingFaqAdapter(this, dataSrc);
        binding.faqList.setAdapter(settingFaqAdapter);


    }

    @Override
    protected void setListeners() {
    }
}
