package com.lanbeza.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.ui.account.SplashActivity;
import com.lanbeza.active.ui.account.WelcomeActivity;
import com.lanbeza.active.ui.result.ResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Replacement;

/**
 * The program's start: Robolectric creates App, SplashActivity is launched, and each screen the app
 * itself opens is followed and printed with its visible text (README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        Replacement.start();
    }

    @Test
    public void newUserReachesWelcome() {
        List<Activity> screens = tour();
        assertEquals(WelcomeActivity.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void loggedInUserReachesResults() throws Exception {
        LoginRepository login = LoginRepository.getInstance();
        login.sign("rider@example.com", "secret12");
        waitFor(() -> !Replacement.mailLinks("rider@example.com").isEmpty());
        try (InputStream confirm = new URL(Replacement.mailLinks("rider@example.com").get(0)).openStream()) {
            confirm.readAllBytes();
        }
        login.login("rider@example.com", "secret12");
        waitFor(() -> Boolean.TRUE.equals(login.isLoginSuccessLiveData().getValue()));

        List<Activity> screens = tour();
        assertTrue(screens.stream().anyMatch(a -> a instanceof ResultActivity));
    }

    /** Launches the splash screen and follows every screen the app opens by itself. */
    static List<Activity> tour() {
        List<Activity> screens = new ArrayList<>();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null && screens.size() < 10) {
            screens.add(screen);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            screen = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        return screens;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
