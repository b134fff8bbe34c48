package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemSettingBikeSettingBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.BikeSetting;
import com.james.views.FreeLayout;

/**
 * One bike of the bike list: its icon, name, cycling type and its number as the profile label.
 */
public class SettingBikeSettingItem extends FreeLayout {

    public ItemSettingBikeSettingBinding binding;

    public SettingBikeSettingItem(Context context) {
        super(context);
        init(context);
    }

    public SettingBikeSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingBikeSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingBikeSettingBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    public SettingBikeSettingItem setBikeSetting(int position, BikeSetting bikeSetting) {
        binding.typeIcon.setImageResource(bikeSetting.icon);
        binding.nameText.setText(bikeSetting.name);
        binding.cyclingTypeText.setText(App.get(bikeSetting.cyclingType));
        binding.profileText.setText(i18N.get("Bike") + " " + (position + 1));
        return this;
    }
}
