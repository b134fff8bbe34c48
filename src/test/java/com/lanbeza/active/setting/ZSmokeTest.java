package com.lanbeza.active.setting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanbeza.active.ui.setting.*;
import com.lanbeza.active.vm.base.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import server.Replacement;

@RunWith(RobolectricTestRunner.class)
public class ZSmokeTest {
    @BeforeClass
    public static void start() { Replacement.start(); }

    @AfterClass
    public static void stop() { Replacement.stop(); }

    @Test
    public void all() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        BikeSetting b = new BikeSetting(0, "Bike", "Road", 0);
        List<Intent> intents = List.of(
            SettingActivity.createIntent(c), SettingManageDeviceActivity.createIntent(c), SettingPairNewDeviceActivity.createIntent(c),
            SettingSensorActivity.createIntent(c), SettingSensorAddActivity.createIntent(c),
            SettingSensorAddTypeActivity.createIntent(c, new SensorType(0, SensorType.Speed)),
            SettingSensorEditActivity.createIntent(c, new Sensor(true, "s", "Speed", "123"), 2),
            SettingDataPageActivity.createIntent(c, new SettingIniGridData()), GridSettingActivity.createIntent(c),
            SettingBikeSettingActivity.createIntent(c), SettingBikeProfileActivity.createIntent(c, b),
            SettingBikeOverviewActivity.createIntent(c, b, 1), SettingBikeAlertActivity.createIntent(c, b),
            SettingBikeAutoFeatureActivity.createIntent(c, b), SettingBikePeripheralsActivity.createIntent(c, b),
            SettingBikeQuickStatusActivity.createIntent(c, b), SettingBikeRideConfigurationActivity.createIntent(c, b),
            SettingBikeSpeedPriorityActivity.createIntent(c, b), SettingBikeDataPageActivity.createIntent(c, 2),
            SettingGeneralSettingActivity.createIntent(c), SettingTimeUnitActivity.createIntent(c),
            SettingLanguageActivity.createIntent(c, "app_language"), SettingNotificationActivity.createIntent(c),
            SettingAltitudeCalibrationActivity.createIntent(c), SettingAutoCalibrationActivity.createIntent(c),
            SettingVoiceSettingActivity.createIntent(c), SettingWifiActivity.createIntent(c, "Rider 750"),
            SettingUploadActivity.createIntent(c, new Device()),
            SettingFirmwareUpdateActivity.createIntent(c, new Device(), 0),
            SettingAboutActivity.createIntent(c), SettingFaqActivity.createIntent(c),
            SettingMarkPositionActivity.createIntent(c, new SearchResult(0, 0, "t", "a", "1")),
            SettingMarkNavigationActivity.createIntent(c), SettingMarkSearchActivity.createIntent(c, 25.0, 121.5));
        StringBuilder out = new StringBuilder();
        for (Intent i : intents) {
            try {
                Robolectric.buildActivity((Class) Class.forName(i.getComponent().getClassName()), i).setup();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                out.append("OK ").append(i.getComponent().getShortClassName()).append('\n');
            } catch (Throwable t) {
                StringWriter w = new StringWriter();
                t.printStackTrace(new PrintWriter(w));
                String[] lines = w.toString().split("\n");
                out.append("FAIL ").append(i.getComponent().getShortClassName()).append('\n');
                for (int k = 0; k < Math.min(lines.length, 12); k++) out.append("   ").append(lines[k]).append('\n');
            }
        }
        java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/h19smoke.txt"), out.toString());
    }
}
