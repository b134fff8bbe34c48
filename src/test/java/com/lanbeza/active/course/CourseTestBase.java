package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanbeza.active.R;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.result.ResultActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.Replacement;

/** A logged-in rider on the course screen, opened from the results screen's tab bar as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class CourseTestBase {
    static final long TIMEOUT_MS = 20000;

    @BeforeClass
    public static void startServer() {
        Replacement.start();
    }

    @AfterClass
    public static void stopServer() {
        Replacement.stop();
    }

    @Before
    public void logIn() {
        String email = "rider-" + UUID.randomUUID() + "@example.com";
        LoginRepository repo = new LoginRepository();
        assertEquals(true, until(repo.isSignSuccessLiveData(), v -> true, () -> repo.sign(email, "pedal-Power1")));
        assertEquals(true, until(repo.isLoginSuccessLiveData(), v -> true, () -> repo.login(email, "pedal-Power1")));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The course screen as the results screen's course tab opens it. */
    static CourseActivity home() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, ResultActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        result.findViewById(R.id.course_tab).performClick();
        return follow(CourseActivity.class);
    }

    /** Builds the activity the app started last, which must be a cls. */
    static <T extends Activity> T follow(Class<T> cls) {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static void waitFor(String what, BooleanSupplier ok) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!ok.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs action (unless null) and returns the first value the LiveData then delivers that wanted accepts. */
    static <T> T until(LiveData<T> live, Predicate<T> wanted, Runnable action) {
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        live.observeForever(observer);
        try {
            if (action != null) {
                seen.clear();
                action.run();
            }
            T[] found = (T[]) new Object[1];
            waitFor("no awaited value; delivered: " + seen, () -> {
                for (T v : seen) if (wanted.test(v)) { found[0] = v; return true; }
                return false;
            });
            return found[0];
        } finally {
            live.removeObserver(observer);
        }
    }
}
