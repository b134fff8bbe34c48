package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemSettingLanguageBinding;
import com.james.views.FreeLayout;

/**
 * One language row; the chosen language is shown in main_green.
 */
public class SettingLanguageItem extends FreeLayout {

    public ItemSettingLanguageBinding binding;

    public SettingLanguageItem(Context context) {
        super(context);
        init(context);
    }

    public SettingLanguageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingLanguageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingLanguageBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    public SettingLanguageItem setLanguage(String language, boolean isChoice) {
        binding.languageText.setText(language);
        binding.languageText.setTextColor(getResources().getColor(isChoice ? R.color.main_green : R.color.white));
        return this;
    }
}
