/*
 * Shows one sensor row with its name, its radio type and id, and an icon whose image and blinking
 * depend on the sensor's status. init builds a single repeating fade animation that setSensor
 * starts or clears. This lets one row be reused for a sensor whose status changes.
 */
package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.lanbeza.active.databinding.ItemSettingSensorBinding;
import com.lanbeza.active.vm.base.Sensor;
import com.lanbeza.active.vm.base.SensorType;
import com.james.views.FreeLayout;

public class SettingSensorItem extends FreeLayout {

    public ItemSettingSensorBinding binding;
    private Animation animation;

    public SettingSensorItem(Context context) {
        super(context);
        init(context);
    }

    public SettingSensorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingSensorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingSensorBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
        // Blinking effect for the icon while a sensor is connecting
        animation = new AlphaAnimation(0, 1);
        // Fades from transparent to opaque over 500 ms, then back, repeating forever, which gives
        // a one-second blink cycle.
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
    }

    public SettingSensorItem setSensor(Sensor sensor) {
        binding.nameText.setText(sensor.name);
        // hwType 0 gives the prefix "ANT+ " and any other value gives "Bluetooth+ ". For example,
        // hwType 1 with id 42 shows "Bluetooth+ 42".
        binding.typeIdText.setText((sensor.hwType == 0 ? "ANT+ " : "Bluetooth+ ") + sensor.id);
        // The status is compared ignoring case and must not be null.
        if (sensor.status.equalsIgnoreCase("connecting")) {
            binding.sensorIcon.startAnimation(animation);
            binding.sensorIcon.setImageResource(SensorType.getSensorIconByType(sensor.type));
        } else {
            // An unconnected sensor gets the off icon and any other status gets the normal icon.
            // Both branches clear the blink, so a reused row stops flashing.
            if (sensor.status.equalsIgnoreCase("unconnected")) {
                binding.sensorIcon.clearAnimation();
                binding.sensorIcon.setImageResource(SensorType.getSensorOffIconByType(sensor.type));
            } else {
                binding.sensorIcon.clearAnimation();
                binding.sensorIcon.setImageResource(SensorType.getSensorIconByType(sensor.type));
            }
        }
        return this;
    }

}
