package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.lanbeza.active.base.App;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseLiveTrackActivity;
import com.lanbeza.active.ui.course.CourseLiveTrackAutoSendActivity;
import com.lanbeza.active.ui.course.CourseLiveTrackEmailActivity;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import server.Replacement;

public class LiveTrackTest extends CourseTestBase {

    /** A paired device that supports live track, as the pairing leaves it in the database. */
    static void pairedLiveTrackDevice() throws InterruptedException {
        Thread insert = new Thread(() -> AppDatabase.getInstance(App.getInstance()).deviceManagerDao().insert(
                new DeviceManagerEntity("00:11:22:33:44:55", "Rider", "2103abcd", "1.0", "", true, false, true, false)));
        insert.start();
        insert.join();
    }

    /** The last setting command the app handed the BLE service. */
    static String lastSettingCommand() {
        String last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if ("com.example.bluetooth.le.ACTION_SETTING_COMMAND".equals(i.getAction())) {
                last = i.getStringExtra("com.lanbeza.active.SERVICE_SETTING_COMMAND_PARAM_ARRAY");
            }
        }
        return last;
    }

    @Test
    public void liveTrackStartAutoSendAndEmailList() throws Exception {
        pairedLiveTrackDevice();
        CourseActivity home = home();
        home.binding.liveTrackItemView.performClick();
        CourseLiveTrackActivity live = follow(CourseLiveTrackActivity.class);

        // No device is connected (the BLE central finds none).
        live.binding.startLiveTrackButton.performClick();
        assertTrue(dialogShows(i18N.get("StartLiveTrackfromrec")));
        live.binding.syncToggleButton.performClick();
        assertEquals(true, ProfileUtil.getInstance().get("live_track_auto_start"));
        assertEquals("[\"set.liveTracking.switch\",1,10]", lastSettingCommand());

        live.binding.autoSendLayout.performClick();
        CourseLiveTrackAutoSendActivity autoSend = follow(CourseLiveTrackAutoSendActivity.class);
        autoSend.binding.emailToggleButton.performClick();
        for (String email : new String[]{"ann@example.com", "bob@example.com"}) {
            autoSend.binding.addRecipientsButton.performClick();
            autoSend.binding.emailInputEdit.setText(email);
            autoSend.binding.emailInputEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertEquals(true, ProfileUtil.getInstance().get("live_track_auto_send_mail"));
        assertEquals("[\"ann@example.com\",\"bob@example.com\"]", ProfileUtil.getInstance().get("live_track_email_list"));

        autoSend.binding.editIcon.performClick();
        CourseLiveTrackEmailActivity emails = follow(CourseLiveTrackEmailActivity.class);
        tap(row(emails.binding.emailList, 1));
        menu(emails, 1).performClick();
        emails.finish();
        assertEquals("[\"bob@example.com\"]", ProfileUtil.getInstance().get("live_track_email_list"));
    }

    @Test
    public void theDevicesLiveTrackingMakesTheGroupAndMailsItsLink() throws Exception {
        // As on a phone that has made no live-track group yet (the profile store outlives a test here).
        ProfileUtil.getInstance().set(ProfileUtil.LIVE_TRACK_GROUP_ID, "");
        pairedLiveTrackDevice();
        home().binding.liveTrackItemView.performClick();
        CourseLiveTrackActivity live = follow(CourseLiveTrackActivity.class);
        live.binding.autoSendLayout.performClick();
        CourseLiveTrackAutoSendActivity autoSend = follow(CourseLiveTrackAutoSendActivity.class);
        autoSend.binding.emailToggleButton.setChecked(true);
        autoSend.binding.autoMessageEdit.setText("Riding to Beitou");
        autoSend.binding.addRecipientsButton.performClick();
        autoSend.binding.emailInputEdit.setText("cy@example.com");
        autoSend.binding.emailInputEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        autoSend.finish();
        onTop(live);

        // The device reports its position while live tracking (cmd 73), as the BLE layer hands it on.
        ServiceController<BleService> service = Robolectric.buildService(BleService.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN")
                .putExtra("com.example.bluetooth.le.EXTRA_DATA", "{\"cmd\":73,\"lat\":25.03,\"lon\":121.56,\"spd\":20.5,\"state\":1}"));
        waitFor("mail sent", () -> !Replacement.mailFields("cy@example.com", "content").isEmpty());
        String content = Replacement.mailFields("cy@example.com", "content").get(0);
        assertTrue(content.contains("Riding to Beitou"));
        assertTrue(content.contains("live-track/#/?id=" + ProfileUtil.getInstance().get(ProfileUtil.LIVE_TRACK_GROUP_ID)));
        service.destroy();
    }

    /** The stored addresses are listed once each, also after the screen turns. */
    @Test
    public void theEmailListKeepsEachAddressOnceWhenTheScreenTurns() {
        ProfileUtil.getInstance().set("live_track_email_list", "[\"ann@example.com\",\"bob@example.com\"]");
        ActivityController<CourseLiveTrackEmailActivity> emails = Robolectric.buildActivity(CourseLiveTrackEmailActivity.class,
                CourseLiveTrackEmailActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        emails.recreate();
        assertEquals(List.of("ann@example.com", "bob@example.com"), emails.get().viewModel.emailList);
    }
}
