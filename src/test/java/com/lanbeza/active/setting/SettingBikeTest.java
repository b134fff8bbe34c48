package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.SettingBikeAlertActivity;
import com.lanbeza.active.ui.setting.SettingBikeAutoFeatureActivity;
import com.lanbeza.active.ui.setting.SettingBikeDataPageActivity;
import com.lanbeza.active.ui.setting.SettingBikeOverviewActivity;
import com.lanbeza.active.ui.setting.SettingBikeProfileActivity;
import com.lanbeza.active.ui.setting.SettingBikeQuickStatusActivity;
import com.lanbeza.active.ui.setting.SettingBikeRideConfigurationActivity;
import com.lanbeza.active.ui.setting.SettingBikeSettingActivity;
import com.lanbeza.active.ui.setting.SettingBikeSpeedPriorityActivity;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.ui.setting.adapter.item.SettingBikeSettingItem;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

/**
 * Job 6: the bike settings of a three-bike device. Every case takes the same path, settings tab,
 * bike settings (the device names bike 1), bike 2's profile, then opens its own screen there.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SettingBikeTest extends SettingTestBase {

    interface Step {
        void run(SettingBikeProfileActivity profile);
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"profile renames the bike", (Step) p -> {
                    p.binding.nameItem.performClick();
                    input("Gravel king");
                    expect("[\"set.bike.name\",1,\"Gravel king\"]");
                    assertEquals("Gravel king", ProfileUtil.getInstance().getPrefString("setting_bike_name_2"));
                }},
                {"overview", (Step) p -> {
                    p.binding.overviewItem.performClick();
                    SettingBikeOverviewActivity o = started(SettingBikeOverviewActivity.class);
                    expect("[\"get.bike.trip\",1]");
                    reply("{\"cmd\":42,\"bikeNum\":1,\"trip1Metric\":12.5,\"trip2Metric\":3}");
                    assertEquals("12.5", o.binding.trip1Item.editText.getText().toString());
                    assertEquals("Bike ODO 1", o.binding.trip1Item.titleText.getText().toString());
                    assertShown(o, o.binding.trip1Item, o.binding.trip2Item, o.binding.rideTimeItem, o.binding.altGainItem, o.binding.altLossItem);
                }},
                {"speed priority", (Step) p -> {
                    p.binding.speedPriorityItem.performClick();
                    SettingBikeSpeedPriorityActivity s = started(SettingBikeSpeedPriorityActivity.class);
                    expect("[\"get.bike.spdSource\",1]");
                    reply("{\"cmd\":31,\"item\":0,\"bikeNum\":1,\"spdPriority1\":1,\"spdPriority2\":2,\"spdPriority3\":0}");
                    assertEquals(i18N.get("BikeSpeed"), s.binding.priority1Item.valueText.getText().toString());
                    s.binding.priority3Item.performClick();
                    click(dialogView(), i18N.get("BikeSpeedCAD"));
                    expect("[\"set.bike.spdSource\",1,1,2,2]");
                }},
                {"data page", (Step) p -> {
                    rideConfiguration(p).binding.dataPageItem.performClick();
                    SettingBikeDataPageActivity d = started(SettingBikeDataPageActivity.class);
                    expect("[\"get.grid.page\",1]");
                    reply("{\"cmd\":21,\"list\":[{\"type\":1,\"grid\":4,\"value\":1,\"mode\":0},{\"type\":2,\"grid\":2,\"value\":0,\"mode\":0}]}");
                    assertEquals(2, rows(d.binding.dataPageSettingList).size());
                }},
                {"alert", (Step) p -> {
                    rideConfiguration(p).binding.alertItem.performClick();
                    SettingBikeAlertActivity a = started(SettingBikeAlertActivity.class);
                    a.binding.heartRateItem.toggleButton.performClick();
                    assertEquals(View.VISIBLE, a.binding.upperLimitItem.getVisibility());
                    assertEquals("200 bpm", a.binding.upperLimitItem.valueText.getText().toString());
                }},
                {"auto feature", (Step) p -> {
                    rideConfiguration(p).binding.autoFeatureItem.performClick();
                    SettingBikeAutoFeatureActivity a = started(SettingBikeAutoFeatureActivity.class);
                    expect("[\"get.auto.pause\",1]");
                    reply("{\"cmd\":27,\"value\":0}");
                    assertEquals(false, a.binding.smartPauseItem.toggleButton.isChecked());
                    expect("[\"get.auto.lap\",1]");
                    reply("{\"cmd\":28,\"bikeNum\":1,\"value\":1,\"distMetric\":5,\"distImperial\":3.1}");
                    assertEquals(View.VISIBLE, a.binding.lapByItem.getVisibility());
                    assertTrue(a.binding.lapByInfoItem.valueText.getText().toString().startsWith("5 "));
                }},
                {"quick status", (Step) p -> {
                    rideConfiguration(p).binding.quickStatusItem.performClick();
                    SettingBikeQuickStatusActivity q = started(SettingBikeQuickStatusActivity.class);
                    q.binding.typeItem.performClick();
                    click(dialogView(), "Manual");
                    assertEquals(View.VISIBLE, q.binding.manualDataLayout.getVisibility());
                }},
        });
    }

    static SettingBikeRideConfigurationActivity rideConfiguration(SettingBikeProfileActivity p) {
        p.binding.rideConfigurationItem.performClick();
        return started(SettingBikeRideConfigurationActivity.class);
    }

    private final Step step;

    public SettingBikeTest(String name, Step step) {
        this.step = step;
    }

    @Test
    public void fromBikeTwosProfile() {
        rider();
        connect(UUID_750, true);
        SettingActivity settings = openSettings();
        tapRow(settings, SettingAdapter.TYPE_BIKE_SETTINGS);

        SettingBikeSettingActivity bikes = started(SettingBikeSettingActivity.class);
        expect("[\"get.bike.name\",0]");
        reply("{\"cmd\":31,\"item\":5,\"bikeNum\":0,\"name\":\"Tarmac\"}");
        SettingBikeSettingItem first = (SettingBikeSettingItem) rows(bikes.binding.bikeSettingList).get(0);
        assertEquals("Tarmac", first.binding.nameText.getText().toString());
        assertEquals("Tarmac", ProfileUtil.getInstance().getPrefString("setting_bike_name_1"));
        rows(bikes.binding.bikeSettingList).get(1).performClick();

        SettingBikeProfileActivity profile = started(SettingBikeProfileActivity.class);
        expect("[\"get.gps\",1]");
        step.run(profile);
    }
}
