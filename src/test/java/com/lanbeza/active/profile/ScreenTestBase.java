package com.lanbeza.active.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.AppTest;
import com.lanbeza.active.R;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.api.account.vo.Services;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.ui.profile.ProfileActivity;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.Replacement;

/** Screens against the server replacement, on a screen tall enough for every row of a list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public abstract class ScreenTestBase extends AppTest {
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void startReplacement() {
        Replacement.start();
    }

    @AfterClass
    public static void stopReplacement() {
        Replacement.stop();
    }

    /** Ends the test's screens, so their receivers and observers do not see the next test. */
    @After
    public void destroyScreens() {
        for (int i = built.size() - 1; i >= 0; i--) {
            try {
                built.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        built.clear();
    }

    static <A extends Activity> ActivityController<A> controller(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c;
    }

    static <A extends Activity> A build(Class<A> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    /** Runs the main looper until ok holds (20 s at most). */
    static void until(String what, BooleanSupplier ok) {
        until(what, Duration.ZERO, ok);
    }

    static <T> T value(LiveData<T> live, Predicate<T> wanted) {
        return value(live, v -> v != null && wanted.test(v), null, Duration.ZERO);
    }

    /**
     * A confirmed rider, signed up and logged in through LoginRepository, left as the login
     * screen leaves a new account: user info stored, and the default profile when the server has
     * none. Returns the e-mail.
     */
    static String rider() throws Exception {
        String email = "rider-" + UUID.randomUUID() + "@example.com";
        LoginRepository repo = new LoginRepository();
        repo.sign(email, PASSWORD);
        value(repo.isSignSuccessLiveData(), v -> v);
        HttpURLConnection link = (HttpURLConnection) new URL(Replacement.mailLinks(email).get(0)).openConnection();
        link.setInstanceFollowRedirects(false);
        assertEquals(200, link.getResponseCode());
        repo.login(email, PASSWORD);
        value(repo.isLoginSuccessLiveData(), v -> v);
        repo.getUserInfoWithVerified();
        value(repo.isUserInfoVerifiedLiveData(), v -> true);
        repo.getUserProfile();
        JSONObject result = value(repo.getUserProfileForLoginResultLiveData(), v -> true);
        if (result.getInt("code") == 404) repo.createDefaultUserProfileToDb("Sampleton", false);
        value(repo.loadUserProfileFromDb(), v -> true);
        return email;
    }

    /** The profile the server holds for the rider, null if none. */
    static AccountUserProfile serverProfile() {
        try {
            return ApiService.getInstance().getAccountApi().getUserProfile(userId(), token()).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The third-party services the server holds for the rider. */
    static Services serverServices() {
        try {
            return ApiService.getInstance().getAccountApi().getUserInfo(userId(), token()).execute().body().getServices();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The profile home, as the results screen's profile tab opens it. */
    static ProfileActivity profileHome() {
        ResultActivity result = build(ResultActivity.class, ResultActivity.createIntent(RuntimeEnvironment.getApplication()));
        result.findViewById(R.id.profile_tab).performClick();
        return started(ProfileActivity.class);
    }

    /** Builds the activity the last one started, as the system would. */
    static <A extends Activity> A started(Class<A> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return build(cls, next);
    }

    /** The views of the open dialogs, latest first. */
    static List<View> dialogs() {
        List<View> open = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) open.add(0, d.getWindow().getDecorView());
        return open;
    }

    static boolean shown(String text) {
        return dialogs().stream().anyMatch(d -> withText(d, text) != null);
    }

    /** Clicks text in the latest open dialog that shows it. */
    static void tap(String text) {
        for (View d : dialogs()) {
            if (withText(d, text) != null) {
                click(d, text);
                return;
            }
        }
        throw new AssertionError("no open dialog shows " + text);
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Turns the wheel of the open number dialog to value, as a scroll that stops there does. */
    static void pick(String value) throws Exception {
        idleFor(600);
        for (View d : dialogs()) {
            for (RecyclerView list : all(d, RecyclerView.class)) {
                FreeRecyclerViewAdapter<?> adapter = (FreeRecyclerViewAdapter<?>) list.getAdapter();
                int at = adapter.getItems().indexOf(value);
                if (at < 0) continue;
                Method select = adapter.getClass().getMethod("setSelectedPosition", int.class);
                select.setAccessible(true);
                select.invoke(adapter, at);
                return;
            }
        }
        throw new AssertionError("no wheel holds " + value);
    }
}
