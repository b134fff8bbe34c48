package com.lanbeza.active.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanbeza.active.AppTest;
import com.lanbeza.active.repo.account.LoginRepository;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.Replacement;

/** The server replacement for the class, and the waits and look-ups the screen tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountTestBase extends AppTest {
    /** Left running for the next classes: ApiService keeps the address it was first given. */
    @BeforeClass
    public static void startServer() {
        Replacement.start();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(String what, BooleanSupplier ok) {
        until("in time: " + what, Duration.ZERO, ok);
    }

    /** Waits for the app to start a screen, checks it is cls, and builds it with its intent. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent[] started = new Intent[1];
        waitFor("a screen started", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** All the texts of the dialog shown last ("" when none was). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return "";
        return all(dialog.getWindow().getDecorView(), TextView.class).stream().map(t -> t.getText() + "|").collect(Collectors.joining());
    }

    static String newEmail() {
        return "rider-" + UUID.randomUUID() + "@example.com";
    }

    /** Signs a rider up on the server and opens the link of the confirmation mail. */
    static String verifiedRider() {
        String email = newEmail();
        new LoginRepository().sign(email, PASSWORD);
        waitFor("confirmation mail", () -> !Replacement.mailLinks(email).isEmpty());
        openLastLink(email);
        return email;
    }

    /** Opens the newest link mailed to email, as the rider's browser would. */
    static void openLastLink(String email) {
        List<String> links = Replacement.mailLinks(email);
        try (InputStream in = new URL(links.get(links.size() - 1)).openStream()) {
            in.readAllBytes();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
