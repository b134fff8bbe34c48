/*
 * Shows the add-sensor settings row. Every constructor inflates the layout, adds its root at full
 * width and wrapped height, and fills the label with the localized add-sensors text.
 */
package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSettingSensorAddBinding;
import com.lanbeza.active.utils.i18N;
import com.james.views.FreeLayout;

public class SettingSensorAddItem extends FreeLayout {

    public ItemSettingSensorAddBinding binding;

    public SettingSensorAddItem(Context context) {
        super(context);
        init(context);
    }

    public SettingSensorAddItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingSensorAddItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingSensorAddBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
        // The text is read from i18N only at construction, so a language change needs a new
        // instance to show.
        binding.addNewSensorText.setText(i18N.get("T_AddSensors"));
    }

}
