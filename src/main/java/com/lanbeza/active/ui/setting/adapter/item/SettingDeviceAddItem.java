package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemSettingDeviceAddBinding;
import com.james.views.FreeLayout;

/**
 * The row that opens pairing of a new device.
 */
public class SettingDeviceAddItem extends FreeLayout {

    public ItemSettingDeviceAddBinding binding;

    public SettingDeviceAddItem(Context context) {
        super(context);
        init(context);
    }

    public SettingDeviceAddItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingDeviceAddItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingDeviceAddBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
        binding.phoneIcon.setImageResource(R.drawable.icon_mobile);
        App.put("Pair new device", "Pair new device");
        binding.newDeviceAdd.setText(App.get("Pair new device"));
    }
}
