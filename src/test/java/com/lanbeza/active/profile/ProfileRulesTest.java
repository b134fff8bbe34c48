package com.lanbeza.active.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.notification.NotificationActivity;
import com.lanbeza.active.ui.profile.Profile3rdPartyActivity;
import com.lanbeza.active.ui.profile.ProfileAboutMeActivity;
import com.lanbeza.active.ui.profile.ProfileActivity;
import com.lanbeza.active.ui.profile.ProfileChangePasswordActivity;
import com.lanbeza.active.ui.profile.ProfileDeleteAccountActivity;
import com.lanbeza.active.ui.profile.ProfileZonesActivity;
import com.lanbeza.active.ui.profile.ResultSyncInfoActivity;
import com.lanbeza.active.ui.profile.StravaLoginActivity;
import com.lanbeza.active.ui.profile.view.ProfileZoneProgressBar;
import com.lanbeza.active.ui.profile.view.ZoneView;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.utils.NotificationConstantsUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Replacement;

/** The rules the profile and notification jobs rest on: zone arithmetic, field checks, expiry, error paths. */
public class ProfileRulesTest extends ScreenTestBase {

    @Test
    public void aNewMaximumKeepsEachZoneShareAndAnEditedZoneStaysBetweenItsNeighbours() throws Exception {
        rider();
        ProfileZonesActivity zones = build(ProfileZonesActivity.class, ProfileZonesActivity.createIntent(profileHome()));
        idleFor(200);
        ZoneView view = (ZoneView) zones.getBinding().zoneLayout.getChildAt(0);
        // Before the device answers: 120..180 bpm of 190, i.e. 63, 68, 74, 79, 84, 89, 95 %.
        view.heartRateTitleView.valueText.performClick();
        pick("200");
        tap("Confirm");
        assertEquals(Arrays.asList(126, 136, 148, 158, 168, 178, 190), view.getCurrentHRValueList(true));

        // Zone 2 typed as 99 % (198 bpm) is held below zone 3.
        EditText zone2 = all(all(view, ProfileZoneProgressBar.class).get(1), EditText.class).get(0);
        zone2.setText("99");
        zone2.getOnFocusChangeListener().onFocusChange(zone2, false);
        assertEquals(148f, zones.viewModel.getHeartRateList().get(1), 0.01f);
        assertEquals(Arrays.asList(63, 74, 74, 79, 84, 89, 95), view.getCurrentHRValueList(false));
    }

    @Test
    public void aboutMeIgnoresAnEmptyName() throws Exception {
        rider();
        ProfileActivity home = profileHome();
        click(home.getBinding().profileList, "About me");
        ProfileAboutMeActivity me = started(ProfileAboutMeActivity.class);
        RecyclerView list = me.getBinding().profileList;
        until("rows", () -> list.getAdapter().getItemCount() == 3 && withText(list, "Sampleton") != null);

        click(list, "Sampleton");
        tap("Save");
        idleFor(500);
        assertTrue(withText(list, "Sampleton") != null);
        assertNull("nothing was sent", serverProfile());
    }

    @Test
    public void passwordScreensCheckTheirFieldsAndAWrongPasswordDeletesNothing() throws Exception {
        String email = rider();
        ProfileActivity home = profileHome();
        menu(home, 0).performClick();
        tap("Change password");
        ProfileChangePasswordActivity change = started(ProfileChangePasswordActivity.class);
        menu(change, 0).performClick();
        tap("Empty password");
        change.getBinding().currentPasswordItem.editText.setText(PASSWORD);
        menu(change, 0).performClick();
        until("second step", () -> change.getBinding().newPasswordItem.getVisibility() == View.VISIBLE);
        change.getBinding().newPasswordItem.editText.setText("Climb-2024");
        change.getBinding().confirmPasswordItem.editText.setText("Climb-2025");
        menu(change, 1).performClick();
        tap("Password not match");

        menu(home, 0).performClick();
        tap("Delete account");
        ProfileDeleteAccountActivity delete = started(ProfileDeleteAccountActivity.class);
        delete.getBinding().passwordEdit.setText("not-my-password");
        delete.getBinding().deleteAccountButton.performClick();
        assertFalse("not agreed yet", delete.getBinding().deleteAccountButton.isEnabled());
        delete.getBinding().agreeToggleButton.performClick();
        delete.getBinding().deleteAccountButton.performClick();
        until("refused", () -> shown("Password incorrectly"));
        assertFalse(delete.isFinishing());

        LoginRepository repo = new LoginRepository();
        repo.login(email, PASSWORD);
        assertTrue("the account and its password are unchanged", value(repo.isLoginSuccessLiveData(), v -> true));
    }

    @Test
    public void expiredNotificationsGoWhenTheListOpensAndAnAnnouncementWithoutEndStays() throws Exception {
        rider();
        Replacement.get().putFile("download/Docs/announcement-nativeapp.json", new JSONObject().put("20240601-holiday",
                new JSONObject().put("os", new JSONArray().put("android")).put("format", new JSONArray().put("notification"))
                        .put("en", "Support closes for a week.")).toString().getBytes(StandardCharsets.UTF_8));
        ResultActivity result = build(ResultActivity.class, ResultActivity.createIntent(RuntimeEnvironment.getApplication()));
        new LoginRepository().getAnnouncement();
        // The device syncs a ride that cannot be read: BleService leaves a FIT notice. Two days pass.
        ServiceController<BleService> ble = Robolectric.buildService(BleService.class).create();
        int fileId = (int) (System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_GET_FILE_LIST")
                .putExtra("com.example.bluetooth.le.EXTRA_DATA", "{\"result\":[{\"fileId\":" + fileId + "}]}"));
        idleFor(50);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_GET_FILE")
                .putExtra("com.example.bluetooth.le.EXTRA_DATA", new byte[]{1, 2, 3}));
        NotificationRepository notifications = new NotificationRepository();
        NotificationEntity fit = value(notifications.loadNotificationListFromDb(), l -> l.stream().anyMatch(n -> n.getFileId() == fileId))
                .stream().filter(n -> n.getFileId() == fileId).findFirst().get();
        fit.setPushDate(fit.getPushDate() - 2 * NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIT);
        notifications.update(fit);
        value(notifications.loadNotificationListFromDb(), l -> l.stream().anyMatch(n -> n.getPushDate() == fit.getPushDate())
                && titles(l).contains("20240601-holiday"));

        menu(result, 1).performClick();
        started(NotificationActivity.class);
        List<String> kept = titles(value(notifications.loadNotificationListFromDb(), l -> l.stream().noneMatch(n -> n.getFileId() == fileId)));
        ble.destroy();
        assertTrue(kept.contains("20240601-holiday"));
    }

    static List<String> titles(List<NotificationEntity> list) {
        List<String> titles = new ArrayList<>();
        for (NotificationEntity n : list) titles.add(n.getTitle());
        return titles;
    }

    @Test
    public void aDeclinedSignInLeavesTheServiceUnlinkedAndTheListIsNotDoubledOnRotation() throws Exception {
        rider();
        ProfileActivity home = profileHome();
        click(home.getBinding().profileList, "3rd link");
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<Profile3rdPartyActivity> controller = controller(Profile3rdPartyActivity.class, open);
        controller.recreate();
        Profile3rdPartyActivity services = controller.get();
        assertEquals(6, services.viewModel.getSyncList().size());
        RecyclerView list = services.getBinding().profileSyncList;
        until("services listed", () -> withText(list, "Strava") != null);

        click(list, "Strava");
        ResultSyncInfoActivity strava = started(ResultSyncInfoActivity.class);
        strava.getBinding().syncToggleButton.performClick();
        Intent signIn = shadowOf(strava).getNextStartedActivity();
        StravaLoginActivity page = build(StravaLoginActivity.class, signIn);
        WebView web = (WebView) shadowOf(page).getContentView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                signIn.getStringExtra("StravaLoginActivity.EXTRA_REDIRECT_URL") + "?error=access_denied");
        shadowOf(strava).receiveResult(signIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertFalse(strava.getBinding().syncToggleButton.isChecked());
        assertNull(serverServices().getStrava());
    }
}
