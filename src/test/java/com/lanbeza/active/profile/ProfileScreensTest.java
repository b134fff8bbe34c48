package com.lanbeza.active.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.base.App;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.ui.account.LoginActivity;
import com.lanbeza.active.ui.account.WelcomeActivity;
import com.lanbeza.active.ui.notification.NotificationActivity;
import com.lanbeza.active.ui.notification.NotificationInfoActivity;
import com.lanbeza.active.ui.photo.PhotoData;
import com.lanbeza.active.ui.profile.Profile3rdPartyActivity;
import com.lanbeza.active.ui.profile.Profile3rdPartyLoginActivity;
import com.lanbeza.active.ui.profile.ProfileAboutMeActivity;
import com.lanbeza.active.ui.profile.ProfileActivity;
import com.lanbeza.active.ui.profile.ProfileChangePasswordActivity;
import com.lanbeza.active.ui.profile.ProfileDeleteAccountActivity;
import com.lanbeza.active.ui.profile.ProfileZonesActivity;
import com.lanbeza.active.ui.profile.ResultSyncInfoActivity;
import com.lanbeza.active.ui.profile.StravaLoginActivity;
import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.ui.profile.view.ZoneView;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.Sync;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import server.Replacement;

/** One test a job of the profile and notification screens, opened as the program opens them. */
public class ProfileScreensTest extends ScreenTestBase {

    @Test
    public void profileHomeShowsTheRiderSwitchesUnitsAndLogsOut() throws Exception {
        rider();
        ProfileActivity home = profileHome();
        RecyclerView list = home.getBinding().profileList;
        until("header with the name", () -> withText(list, "Sampleton") != null);
        assertNotNull(withText(list, "About me"));
        assertNotNull(withText(list, "3rd link"));

        click(list, "Unit");
        tap("Imperial");
        assertEquals(1, ProfileUtil.getInstance().get("app_unit_id"));
        assertNotNull(withText(list, "Imperial"));

        menu(home, 0).performClick();
        tap("Logout");
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        until("account preferences cleared", () -> userId().isEmpty());
    }

    @Test
    public void aboutMeEditsAreSavedToTheServer() throws Exception {
        rider();
        ProfileActivity home = profileHome();
        click(home.getBinding().profileList, "About me");
        ProfileAboutMeActivity me = started(ProfileAboutMeActivity.class);
        RecyclerView list = me.getBinding().profileList;
        until("rows of a rider without a settings-syncing device", () -> list.getAdapter().getItemCount() == 3
                && withText(list, "Sampleton") != null);

        click(list, "Sampleton");
        all(dialogs().get(0), EditText.class).get(0).setText("Lena");
        tap("Save");

        list.findViewById(R.id.headshot_image).performClick();
        tap("Camera roll");
        File photo = new File(App.getInstance().getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(me).getNextStartedActivity();
        shadowOf(me).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data_path_arraylist",
                new ArrayList<>(Arrays.asList(new PhotoData("", photo.getPath(), 0)))));

        // The rows a paired device that syncs its settings shows as well.
        ((ProfileAboutMeAdapter) list.getAdapter()).swapItems(new ArrayList<>(Arrays.asList(4097, 4098, 4099, 4100, 4101, 4102, 4103, 4105)));
        idleFor(50);
        click(list, "Gender");
        tap("Male");
        click(list, "Birthday");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1985, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(list, "Height");
        pick("181");
        tap("Save");
        click(list, "Weight");
        pick("72");
        tap("Save");

        until("profile saved", () -> {
            AccountUserProfile p = serverProfile();
            return p != null && p.getWeight() == 72f;
        });
        AccountUserProfile saved = serverProfile();
        assertEquals("Lena", saved.getNickName());
        assertTrue(saved.getAvatar().getImage().startsWith("data:image/jpeg;base64,"));
        assertEquals(1, saved.getGender());
        assertEquals("1985/05/20", saved.getBirthday());
        assertEquals(181f, saved.getHeight(), 0.01f);
        assertEquals(71.26f, saved.getHeight_I(), 0.01f);
        assertEquals(158.73f, saved.getWeight_I(), 0.01f);
    }

    @Test
    public void changePasswordRefusesAWrongCurrentOne() throws Exception {
        String email = rider();
        ProfileActivity home = profileHome();
        menu(home, 0).performClick();
        tap("Change password");
        ProfileChangePasswordActivity change = started(ProfileChangePasswordActivity.class);

        change.getBinding().currentPasswordItem.editText.setText("not-my-password");
        menu(change, 0).performClick();
        until("refused", () -> shown("Invalid password"));
        assertEquals(View.GONE, change.getBinding().newPasswordItem.getVisibility());

        change.getBinding().currentPasswordItem.editText.setText(PASSWORD);
        menu(change, 0).performClick();
        until("second step", () -> change.getBinding().newPasswordItem.getVisibility() == View.VISIBLE);
        change.getBinding().newPasswordItem.editText.setText("Climb-2024");
        change.getBinding().confirmPasswordItem.editText.setText("Climb-2024");
        menu(change, 1).performClick();
        until("changed", () -> shown("Change password success"));
        tap("Confirm");
        assertTrue(change.isFinishing());

        LoginRepository repo = new LoginRepository();
        repo.login(email, "Climb-2024");
        assertTrue(value(repo.isLoginSuccessLiveData(), v -> true));
    }

    @Test
    public void deleteAccount() throws Exception {
        String email = rider();
        ProfileActivity home = profileHome();
        menu(home, 0).performClick();
        tap("Delete account");
        ProfileDeleteAccountActivity delete = started(ProfileDeleteAccountActivity.class);

        delete.getBinding().passwordEdit.setText(PASSWORD);
        delete.getBinding().agreeToggleButton.performClick();
        delete.getBinding().deleteAccountButton.performClick();
        until("deleted", delete::isFinishing);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
        until("account preferences cleared", () -> userId().isEmpty());

        LoginRepository repo = new LoginRepository();
        repo.login(email, PASSWORD);
        assertFalse(value(repo.isLoginSuccessLiveData(), v -> true));
        assertEquals(404, repo.getLiveAccountErrorResponse().getValue().getCode());
    }

    @Test
    public void zonesShowTheDeviceZonesAndSendTheEditedMaximum() throws Exception {
        rider();
        ProfileActivity home = profileHome();
        // The zones row is listed when the paired device syncs settings; it opens this.
        ProfileZonesActivity zones = build(ProfileZonesActivity.class, ProfileZonesActivity.createIntent(home));
        idleFor(200);
        // Plays the device: each get the screen sends is answered.
        JSONObject[] replies = {
                new JSONObject("{cmd:34,item:0,baseValue:180}"), new JSONObject("{cmd:34,item:1,list:[50,60,70,80,85,90,95]}"),
                new JSONObject("{cmd:33,item:0,baseValue:250}"), new JSONObject("{cmd:33,item:1,list:[0,55,75,90,105,120,150]}"),
                new JSONObject("{cmd:35,item:0,baseValue:165}"), new JSONObject("{cmd:35,item:1,list:[0,81,89,94,100,103,106]}")};
        for (JSONObject reply : replies) {
            until("get " + reply, () -> settingCommand() != null);
            deviceReplies(reply);
        }
        ZoneView view = (ZoneView) zones.getBinding().zoneLayout.getChildAt(0);
        assertEquals("180 bpm", view.heartRateTitleView.valueText.getText().toString());
        assertEquals(Arrays.asList(90, 108, 126, 144, 153, 162, 171), view.getCurrentHRValueList(true));

        view.heartRateTitleView.valueText.performClick();
        pick("170");
        tap("Confirm");
        assertEquals("170 bpm", view.heartRateTitleView.valueText.getText().toString());
        assertEquals(Arrays.asList(85, 102, 119, 136, 144, 153, 161), view.getCurrentHRValueList(true));
        until("sent to the device", () -> settingCommand() != null);
        JSONArray sent = new JSONArray(settingCommand().getStringExtra("com.lanbeza.active.SERVICE_SETTING_COMMAND_PARAM_ARRAY"));
        assertTrue(sent.getString(0).startsWith("set"));
        assertEquals(170, sent.getInt(sent.length() - 1));
    }

    Intent pending;

    /** The last setting command handed to the device service and not yet answered, or null. */
    Intent settingCommand() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if ("com.example.bluetooth.le.ACTION_SETTING_COMMAND".equals(next.getAction())) pending = next;
        }
        return pending;
    }

    void deviceReplies(JSONObject reply) {
        pending = null;
        App.getInstance().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN")
                .setPackage(App.getInstance().getPackageName())
                .putExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA", reply.toString()));
        idleFor(50);
    }

    /** Turns the service on in its screen and goes through its sign-in page. */
    static void signIn(RecyclerView list, String name) throws Exception {
        click(list, name);
        ResultSyncInfoActivity screen = started(ResultSyncInfoActivity.class);
        screen.getBinding().syncToggleButton.performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        StravaLoginActivity page = build(StravaLoginActivity.class, signIn);
        // The sign-in page of the stand-in answers at once with a redirect to the callback.
        HttpURLConnection c = (HttpURLConnection) new URL(signIn.getStringExtra("StravaLoginActivity.EXTRA_LOGIN_URL")).openConnection();
        c.setInstanceFollowRedirects(false);
        WebView web = (WebView) shadowOf(page).getContentView();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, c.getHeaderField("Location")));
        shadowOf(screen).receiveResult(signIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void thirdPartyConnectsThroughSignInAndUnbinds() throws Exception {
        rider();
        ProfileActivity home = profileHome();
        click(home.getBinding().profileList, "3rd link");
        Profile3rdPartyActivity services = started(Profile3rdPartyActivity.class);
        RecyclerView list = services.getBinding().profileSyncList;
        until("services listed", () -> withText(list, "Strava") != null);

        signIn(list, "Strava");
        until("linked on the server", () -> serverServices().getStrava() != null);
        until("list shows it linked", () -> ((Sync) services.viewModel.getSyncList().get(0)).isChecked);

        click(list, "Strava");
        ResultSyncInfoActivity linked = started(ResultSyncInfoActivity.class);
        assertTrue(linked.getBinding().syncToggleButton.isChecked());
        linked.getBinding().syncToggleButton.performClick();
        until("unbound on the server", () -> serverServices().getStrava() == null);

        signIn(list, "Today’s Plan");
        until("Today's Plan linked on the server", () -> serverServices().getTodaysplan() != null);

        click(list, "Ride with GPS");
        ResultSyncInfoActivity rwgps = started(ResultSyncInfoActivity.class);
        rwgps.getBinding().syncToggleButton.performClick();
        Profile3rdPartyLoginActivity login = started(Profile3rdPartyLoginActivity.class);
        login.getBinding().accountEdit.setText("rider@example.com");
        login.getBinding().passwordEdit.setText("rwgps-secret");
        login.getBinding().loginButton.performClick();
        until("signed in", login::isFinishing);
        shadowOf(rwgps).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(rwgps.getBinding().syncToggleButton.isChecked());
        assertFalse(ProfileUtil.getInstance().getPrefString(ProfileUtil.RIDE_WITH_GPS_USER_ID).isEmpty());
    }

    @Test
    public void resultSyncInfoTellsLinkedFromUnlinked() throws Exception {
        rider();
        // Komoot linked on the account elsewhere; the app's user info is refreshed.
        String body = "{\"services\":{\"komoot\":{\"accessToken\":\"t\",\"ID\":\"local-rider\"}}}";
        ApiService.getInstance().getAccountApi().setUserInfo(userId(), token(),
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body), "services").execute();
        LoginRepository repo = new LoginRepository();
        repo.getUserInfo();
        value(repo.isUserInfoSuccessLiveData(), v -> v);
        ProfileActivity home = profileHome();
        click(home.getBinding().profileList, "3rd link");
        Profile3rdPartyActivity services = started(Profile3rdPartyActivity.class);
        RecyclerView list = services.getBinding().profileSyncList;
        until("services listed", () -> withText(list, "Komoot") != null);

        click(list, "Komoot");
        ResultSyncInfoActivity komoot = started(ResultSyncInfoActivity.class);
        assertTrue(komoot.getBinding().syncToggleButton.isChecked());
        assertEquals("Selfloops intro P4: Komoot", komoot.getBinding().contentText.getText().toString());
        assertEquals("Komoot Auto sync", komoot.getBinding().syncSwitchTitle.getText().toString());

        click(list, "Relive");
        ResultSyncInfoActivity relive = started(ResultSyncInfoActivity.class);
        assertFalse(relive.getBinding().syncToggleButton.isChecked());
        assertEquals("Selfloops intro P1: Relive\nSelfloops intro P2: Relive Relive\nSelfloops note: Relive Relive",
                relive.getBinding().contentText.getText().toString());
    }

    @Test
    public void notificationListHoldsTheServerAnnouncementAndOpensDetails() throws Exception {
        rider();
        String key = "20240501-maintenance";
        JSONObject entry = new JSONObject().put("os", new JSONArray().put("android")).put("format", new JSONArray().put("notification"))
                .put("title", "Service window").put("en", "The cloud rests on Sunday.").put("expires", "2099/12/31");
        Replacement.get().putFile("download/Docs/announcement-nativeapp.json", new JSONObject().put(key, entry).toString().getBytes(StandardCharsets.UTF_8));
        ResultActivity result = build(ResultActivity.class, ResultActivity.createIntent(RuntimeEnvironment.getApplication()));
        // The request the splash screen sends at start.
        new LoginRepository().getAnnouncement();
        NotificationRepository notifications = new NotificationRepository();
        value(notifications.loadNotificationListFromDb(), l -> l.stream().anyMatch(n -> key.equals(n.getTitle())));
        NotificationEntity firmware = new NotificationEntity(NotificationConstantsUtil.CATEGORY_FIRMWARE, "New firmware available",
                "Version 1.2 adds climbing pages.", System.currentTimeMillis(), NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIRMWARE);
        notifications.insert(firmware);

        menu(result, 1).performClick();
        NotificationActivity screen = started(NotificationActivity.class);
        RecyclerView list = screen.getBinding().notificationList;
        until("both listed", () -> withText(list, "New firmware available") != null && withText(list, "The cloud rests on Sunday.") != null);
        assertFalse(screen.getBinding().noNotificationTitle.isShown() || screen.getBinding().noNotificationContent.isShown());

        click(list, "Important announcement");
        assertTrue(shown("The cloud rests on Sunday."));
        click(list, "New firmware available");
        NotificationInfoActivity info = started(NotificationInfoActivity.class);
        assertEquals("Version 1.2 adds climbing pages.", info.getBinding().contentText.getText().toString());
    }

    @Test
    public void withoutNotificationsTheListSaysSo() throws Exception {
        rider();
        // As on a fresh install: the server has no announcement, and the store, which outlives a test here, is empty.
        Replacement.get().putFile("download/Docs/announcement-nativeapp.json", "{}".getBytes(StandardCharsets.UTF_8));
        Thread clear = new Thread(new NotificationRepository()::deleteAllData);
        clear.start();
        clear.join();
        ResultActivity result = build(ResultActivity.class, ResultActivity.createIntent(RuntimeEnvironment.getApplication()));
        menu(result, 1).performClick();
        NotificationActivity screen = started(NotificationActivity.class);
        until("the empty state", () -> screen.getBinding().noNotificationTitle.isShown());
        assertShown(screen, screen.getBinding().noNotificationTitle, screen.getBinding().noNotificationContent);
    }

    @Test
    public void anAnnouncementWhoseKeyHasNoDateIsPassedOver() throws Exception {
        rider();
        JSONObject entry = new JSONObject().put("os", new JSONArray().put("android")).put("format", new JSONArray().put("notification"))
                .put("title", "Service window").put("en", "The cloud rests on Sunday.");
        Replacement.get().putFile("download/Docs/announcement-nativeapp.json", new JSONObject().put("maintenance", entry).toString().getBytes(StandardCharsets.UTF_8));
        ResultActivity result = build(ResultActivity.class, ResultActivity.createIntent(RuntimeEnvironment.getApplication()));
        new LoginRepository().getAnnouncement();
        until("the announcement sent", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.lanbeza.active.getAnnouncement".equals(i.getAction())));
        // The result screen handles it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result.isFinishing());
        assertFalse(value(new NotificationRepository().loadNotificationListFromDb(), l -> true).stream()
                .anyMatch(n -> "maintenance".equals(n.getTitle())));
    }
}
