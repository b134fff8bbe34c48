package com.lanbeza.active.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lanbeza.active.base.App;
import com.lanbeza.active.service.NotificationService;
import com.lanbeza.active.service.PhoneCallReceiver;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.SettingAltitudeCalibrationActivity;
import com.lanbeza.active.ui.setting.SettingAutoCalibrationActivity;
import com.lanbeza.active.ui.setting.SettingGeneralSettingActivity;
import com.lanbeza.active.ui.setting.SettingLanguageActivity;
import com.lanbeza.active.ui.setting.SettingNotificationActivity;
import com.lanbeza.active.ui.setting.SettingTimeUnitActivity;
import com.lanbeza.active.ui.setting.SettingUploadActivity;
import com.lanbeza.active.ui.setting.SettingVoiceSettingActivity;
import com.lanbeza.active.ui.setting.SettingWifiActivity;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.ui.setting.adapter.item.SettingHeaderItem;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.NotifyPostUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.nio.ByteBuffer;
import java.util.List;

/** Job 7: general settings and the other device and app settings of the menu. */
public class SettingGeneralTest extends SettingTestBase {

    static SettingActivity settingsOfA750() {
        rider();
        connect(UUID_750, true);
        return openSettings();
    }

    @Test
    public void generalSettingsReadTheDeviceAndSendAChangedSwitch() {
        tapRow(settingsOfA750(), SettingAdapter.TYPE_GENERAL_SETTINGS);
        SettingGeneralSettingActivity general = started(SettingGeneralSettingActivity.class);
        expect("[\"get.user.langId\"]");
        reply("{\"cmd\":30,\"item\":6,\"language\":\"en\"}");
        expect("[\"get.keytone\"]");
        reply("{\"cmd\":25,\"value\":1}");
        assertTrue(general.binding.keyToneItem.toggleButton.isChecked());
        expect("[\"get.sound\"]");
        reply("{\"cmd\":26,\"value\":0}");
        general.binding.soundItem.toggleButton.performClick();
        String[][] rest = {{"[\"get.backlight\"]", "{\"cmd\":20,\"version\":1,\"value\":0}"},
                {"[\"get.bike.odo\",0]", "{\"cmd\":45,\"odoMetric\":10,\"odoImperial\":6}"},
                {"[\"get.auto.lap\",0]", "{\"cmd\":28,\"value\":0}"}};
        for (String[] r : rest) {
            expect(r[0]);
            reply(r[1]);
        }
        expect("[\"set.sound\",1]");
    }

    @Test
    public void timeAndUnitsChangeTheAppsDateFormat() {
        tapRow(settingsOfA750(), SettingAdapter.TYPE_GENERAL_SETTINGS);
        started(SettingGeneralSettingActivity.class).binding.timeUnitItem.performClick();
        SettingTimeUnitActivity time = started(SettingTimeUnitActivity.class);
        time.binding.dateFormatItem.performClick();
        click(dialogView(), "dd/mm/yyyy");
        assertEquals("dd/mm/yyyy", App.profile.timeUnit.dateFormat);
        assertEquals("dd/mm/yyyy", time.binding.dateFormatItem.valueText.getText().toString());
    }

    @Test
    public void imperialThenMetricLeavesTheAppInKilometres() {
        SettingActivity settings = settingsOfA750();
        tapRow(settings, SettingAdapter.TYPE_GENERAL_SETTINGS);
        started(SettingGeneralSettingActivity.class).binding.timeUnitItem.performClick();
        SettingTimeUnitActivity time = started(SettingTimeUnitActivity.class);
        time.binding.unitItem.performClick();
        click(dialogView(), App.get("Imperial (mi,lb)"));
        assertEquals(AppUnitUtil.UNIT_ID_IMPERIAL, ProfileUtil.getInstance().get(ProfileUtil.APP_UNIT_ID));
        time.binding.unitItem.performClick();
        click(dialogView(), App.get("Metric (km,kg)"));
        assertEquals(AppUnitUtil.UNIT_ID_METRIC, ProfileUtil.getInstance().get(ProfileUtil.APP_UNIT_ID));
        tapRow(settings, SettingAdapter.TYPE_GENERAL_SETTINGS);
        assertEquals(" " + i18N.get("km"), started(SettingGeneralSettingActivity.class).binding.odoItem.unitText.getText().toString());
    }

    @Test
    public void appLanguageIsStoredAndTheDevicesVoiceFollowsIt() {
        try {
            tapRow(settingsOfA750(), SettingAdapter.TYPE_APP_LANGUAGE);
            SettingLanguageActivity language = started(SettingLanguageActivity.class);
            rows(language.binding.languageList);
            click(language.binding.languageList, "Deutsch");
            assertEquals("de", ProfileUtil.getInstance().getPrefString(ProfileUtil.SETTING_APP_LANG));
            assertTrue(commands().stream().anyMatch(c -> c.startsWith("[\"set.dev.voiceLang\"")));
            assertTrue(language.isFinishing());
        } finally {
            ProfileUtil.getInstance().set(ProfileUtil.SETTING_APP_LANG, "");
            i18N.setLanguage(i18N.getCurrentLanguage());
        }
    }

    @Test
    public void notificationsListTheAppsAndRememberWhichToForward() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/" + NotificationService.class.getName());
        // An installed app with a label and an icon but no Application class of its own, as most apps.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        maps.applicationInfo.nonLocalizedLabel = "Maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        tapRow(settingsOfA750(), SettingAdapter.TYPE_NOTIFICATIONS);
        SettingNotificationActivity notifications = started(SettingNotificationActivity.class);
        until("apps listed", () -> notifications.binding.notificationList.getAdapter() != null
                && notifications.binding.notificationList.getAdapter().getItemCount() > 4);
        rows(notifications.binding.notificationList);
        assertNotNull(withText(notifications.binding.notificationList, "Maps"));
        View message = withText(notifications.binding.notificationList, "Message");
        find((View) message.getParent(), com.lanbeza.active.views.view.ToggleButton.class).performClick();
        assertTrue(NotifyPostUtil.getInst().isListening("_*sms*_"));
    }

    @Test
    public void aCallThatRingsAndEndsIsToldToTheDeviceAndThenCancelled() {
        NotifyPostUtil.getInst().addListening(NotifyPostUtil.PACKAGE_PHONE_CALL);
        // The system hands the phone-state broadcast to the receiver the manifest names.
        new PhoneCallReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "0912345678");
        idle();
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        NotifyPostUtil.getInst().removeListening(NotifyPostUtil.PACKAGE_PHONE_CALL);
        assertEquals(List.of("com.lanbeza.active.ACTION_NOTIFY_INCOMING_CALL", "com.lanbeza.active.ACTION_NOTIFY_INCOMING_CALL_CANCEL"), toService());
    }

    @Test
    public void altitudeCalibrationSendsTheAltitudeAndAutoCalibrationKeepsItsPositions() {
        tapRow(settingsOfA750(), SettingAdapter.TYPE_ALT_CALIBRATION);
        SettingAltitudeCalibrationActivity altitude = started(SettingAltitudeCalibrationActivity.class);
        altitude.binding.meterText.setText("120");
        altitude.binding.upIcon.performClick();
        altitude.binding.calibrateButton.performClick();
        Intent post;
        do post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!"com.lanbeza.active.ACTION_POST_DATA".equals(post.getAction()));
        assertEquals(1, post.getIntExtra("com.lanbeza.active.POST_DATA_CONTENT_TYPE", -1));
        assertArrayEquals(ByteBuffer.allocate(4).putInt(121).array(), post.getByteArrayExtra("com.lanbeza.active.POST_DATA_CONTENT_BYTE_ARRAY"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_POST_DATA").putExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 1));
        idle();
        assertTrue(withText(dialogView(), i18N.get("M_CalibrateSuccess")) != null);

        altitude.binding.autoCalibrationItem.performClick();
        SettingAutoCalibrationActivity auto = started(SettingAutoCalibrationActivity.class);
        auto.binding.position2Item.toggleButton.performClick();
        assertEquals(View.VISIBLE, auto.binding.position2AltitudeItem.getVisibility());
        assertTrue(auto.viewModel.isPosition2Enable);
    }

    @Test
    public void voiceSettingsTakeTheVoiceLanguageAndRouteMode() {
        tapRow(settingsOfA750(), SettingAdapter.TYPE_VOICE_NAVIGATION_SETTINGS);
        SettingVoiceSettingActivity voice = started(SettingVoiceSettingActivity.class);
        voice.binding.voiceLanguageItem.performClick();
        SettingLanguageActivity language = started(SettingLanguageActivity.class);
        rows(language.binding.languageList);
        click(language.binding.languageList, "Deutsch (Deutschland)");
        assertTrue(commands().contains("[\"set.dev.voiceLang\",\"Deutsch (Deutschland)\"]"));
        back();
        assertEquals("Deutsch (Deutschland)", voice.binding.voiceLanguageItem.valueText.getText().toString());
        voice.binding.routePlanningModeItem.performClick();
        click(dialogView(), App.get("MTB"));
        assertEquals(i18N.get("Mountainbiking"), voice.binding.routePlanningModeItem.valueText.getText().toString());
    }

    @Test
    public void wifiListsTheDevicesNetworksAndJoinsAnOpenOne() {
        tapRow(settingsOfA750(), SettingAdapter.TYPE_WIFI);
        SettingWifiActivity wifi = started(SettingWifiActivity.class);
        expect("[\"get.wifi.list\"]");
        reply("{\"cmd\":23,\"item\":3,\"selectId\":1,\"list\":[{\"id\":1,\"ssid\":\"Home\",\"secured\":1}]}");
        expect("[\"get.wifi.hotspot\"]");
        reply("{\"cmd\":23,\"item\":4,\"list\":[]}");
        expect("[\"get.wifi.hotspot.list\"]");
        reply("{\"cmd\":23,\"item\":6,\"list\":[{\"id\":7,\"ssid\":\"Cafe\",\"secured\":0}]}");
        rows(wifi.binding.wifiList);
        assertTrue(withText(wifi.binding.wifiList, "Home") != null);
        click(wifi.binding.wifiList, "Cafe");
        expect("[\"set.wifi.add\",7,\"Cafe\",\"\",0]");
    }

    /** Leaving the Wi-Fi screen before the device's Wi-Fi support is known leaves no polling of it behind. */
    @Test
    public void wifiLeftBeforeItsSupportIsKnownPollsNoMore() throws Exception {
        tapRow(settingsOfA750(), SettingAdapter.TYPE_WIFI);
        Intent open;
        do open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (open.getComponent() == null || !open.getComponent().getClassName().equals(SettingWifiActivity.class.getName()));
        ActivityController<SettingWifiActivity> wifi = Robolectric.buildActivity(SettingWifiActivity.class, open).create().start().resume();
        // The lookup hands its answer to the main thread, which runs it only after the screen is gone.
        Thread.sleep(1000);
        wifi.pause().stop().destroy();
        idle();
        java.lang.reflect.Field polling = SettingWifiActivity.class.getDeclaredField("runnableSyncWifiList");
        polling.setAccessible(true);
        assertFalse(wifi.get().viewModel.getHandler().hasCallbacks((Runnable) polling.get(wifi.get())));
    }

    @Test
    public void uploadFromThePhoneIconShowsTheDevicesActivitiesGoingUp() {
        SettingActivity settings = settingsOfA750();
        until("device connected in the header", () -> settings.binding.settingList.getAdapter().getItemCount() > 4);
        ((SettingHeaderItem) menuRow(settings, SettingAdapter.TYPE_HEADER)).binding.mobileImage.performClick();
        SettingUploadActivity upload = started(SettingUploadActivity.class);
        assertEquals(i18N.get("Checking"), upload.binding.progressTitle.getText().toString());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_FILE_LIST")
                .putExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA", "{\"result\":[{\"id\":1}]}"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS")
                .putExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS_VALUE", 100f)
                .putExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS_TOTAL_COUNT", 1)
                .putExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_COMPLETE", true));
        idle();
        assertEquals(i18N.get("UploadSuccess"), upload.binding.actionButton.getText().toString());
        assertEquals("100%", upload.binding.progressPercentText.getText().toString());
    }

    @Test
    public void aDeviceLanguagePickedBeforeTheScreenIsRecreatedIsListedOnceAndReturned() {
        rider();
        connect(UUID_750, true);
        ActivityController<SettingLanguageActivity> page = Robolectric.buildActivity(SettingLanguageActivity.class,
                SettingLanguageActivity.createIntent(RuntimeEnvironment.getApplication(), "device_language", "rider750", "", "English")).setup();
        idle();
        int listed = rows(page.get().binding.languageList).size();
        click(page.get().binding.languageList, "Deutsch");
        page.recreate();
        idle();
        assertEquals(listed, rows(page.get().binding.languageList).size());
        page.get().onBackPressed();
        assertEquals("Deutsch", shadowOf(page.get()).getResultIntent().getStringExtra("key"));
    }
}
