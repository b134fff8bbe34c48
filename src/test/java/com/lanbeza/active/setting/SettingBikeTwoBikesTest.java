package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;

import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.SettingBikePeripheralsActivity;
import com.lanbeza.active.ui.setting.SettingBikeSettingActivity;
import com.lanbeza.active.ui.setting.SettingSensorEditActivity;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.ui.setting.adapter.item.SettingBikeOldSettingItem;

import org.junit.Test;

/** Job 6 on a two-bike device: the bike settings chain their reads; bike 2's peripherals. */
public class SettingBikeTwoBikesTest extends SettingTestBase {

    @Test
    public void twoBikeSettingsReadActiveBikeWheelWeightAndOdometerThenListBikeTwosPeripherals() {
        rider();
        connect("1902AB000002", "Rider 420", true, false);
        SettingActivity settings = openSettings();
        tapRow(settings, SettingAdapter.TYPE_BIKE_SETTINGS);

        SettingBikeSettingActivity bikes = started(SettingBikeSettingActivity.class);
        expect("[\"get.bike.active\"]");
        reply("{\"cmd\":31,\"item\":3,\"bikeNum\":1}");
        expect("[\"get.bike.wheel\",1]");
        reply("{\"cmd\":31,\"item\":2,\"bikeNum\":1,\"wheelMetric\":2100}");
        expect("[\"get.bike.weight\",1]");
        reply("{\"cmd\":31,\"item\":1,\"bikeNum\":1,\"weightMetric\":9,\"weightImperial\":20}");
        expect("[\"get.bike.odo\",1]");
        reply("{\"cmd\":45,\"odoMetric\":1200,\"odoImperial\":745}");
        SettingBikeOldSettingItem bike2 = (SettingBikeOldSettingItem) bikes.binding.bikeSettingOldAddView.getChildAt(1);
        assertEquals("2100 mm", bike2.binding.wheelDiameterItem.valueText.getText().toString());
        assertEquals("9 kg", bike2.binding.weightItem.valueText.getText().toString());
        assertEquals("1200km", bikes.binding.countItem.valueText.getText().toString());

        bike2.binding.peripheralsItem.performClick();
        SettingBikePeripheralsActivity peripherals = started(SettingBikePeripheralsActivity.class);
        for (int type = 0; type < 5; type++) {
            expect("[\"get.sensor.status\",1," + type + "]");
            reply("{\"cmd\":44,\"status\":1,\"hw\":0,\"id\":\"" + (700 + type) + "\"}");
        }
        peripherals.binding.heartRateItem.performClick();
        SettingSensorEditActivity edit = started(SettingSensorEditActivity.class);
        assertEquals("700", edit.viewModel.sensor.id);
        assertEquals("Heart Rate", edit.viewModel.sensor.type);
    }
}
