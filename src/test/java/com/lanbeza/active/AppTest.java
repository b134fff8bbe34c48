package com.lanbeza.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.utils.ProfileUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the parts' test bases share: waiting while the main looper runs, a new rider, and finding
 * views. A wait's step is how far the app's clock moves on each round (zero: only what is due runs).
 */
public abstract class AppTest {
    public static final String PASSWORD = "pedal-Power1";
    public static final long TIMEOUT_MS = 20000;

    /** Runs the main looper until ok holds (20 s at most). */
    public static void until(String what, Duration step, BooleanSupplier ok) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!ok.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            if (step.isZero()) shadowOf(Looper.getMainLooper()).idle();
            else shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs action (unless null) and returns the first value the LiveData then delivers that wanted
     * accepts. Without an action, a value already held counts.
     */
    public static <T> T value(LiveData<T> live, Predicate<T> wanted, Runnable action, Duration step) {
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        live.observeForever(observer);
        try {
            if (action != null) {
                seen.clear();
                action.run();
            }
            List<T> found = new ArrayList<>();
            until("no awaited value; delivered: " + seen, step, () -> {
                for (T v : seen) if (wanted.test(v)) return found.add(v);
                return false;
            });
            return found.get(0);
        } finally {
            live.removeObserver(observer);
        }
    }

    /** Runs a call off the main thread, as Room requires, and returns its result. */
    public static <T> T offMain(Callable<T> call) {
        Object[] out = new Object[1];
        Thread t = new Thread(() -> {
            try {
                out[0] = call.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return (T) out[0];
    }

    public static void offMain(Runnable run) {
        offMain(() -> {
            run.run();
            return null;
        });
    }

    /** Signs a new rider up and logs in through LoginRepository, as the log-in screen does; returns the e-mail. */
    public static String signUpAndLogIn(Duration step) {
        String email = "rider-" + UUID.randomUUID() + "@example.com";
        LoginRepository repo = new LoginRepository();
        assertEquals(true, value(repo.isSignSuccessLiveData(), v -> true, () -> repo.sign(email, PASSWORD), step));
        assertEquals(true, value(repo.isLoginSuccessLiveData(), v -> true, () -> repo.login(email, PASSWORD), step));
        return email;
    }

    public static String userId() {
        return ProfileUtil.getInstance().getPrefString(ProfileUtil.USER_ID);
    }

    public static String token() {
        return ProfileUtil.getInstance().getPrefString(ProfileUtil.LOGIN_TOKEN);
    }

    /** The views of class cls in the tree under root, in tree order. */
    public static <V extends View> List<V> all(View root, Class<V> cls) {
        List<V> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), cls));
        }
        return out;
    }

    /** The first view of class cls under root, or null. */
    public static <V extends View> V find(View root, Class<V> cls) {
        return all(root, cls).stream().findFirst().orElse(null);
    }

    /** The first view under root showing text (exactly), or null. */
    public static TextView withText(View root, String text) {
        return all(root, TextView.class).stream().filter(t -> text.contentEquals(t.getText())).findFirst().orElse(null);
    }

    /** Clicks the view showing text, or the nearest parent that takes the click. */
    public static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            List<String> shown = new ArrayList<>();
            for (TextView t : all(root, TextView.class)) shown.add(t.getText().toString());
            throw new AssertionError("no view showing " + text + " among " + shown);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a tall screen and returns its row views. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Lays the screen out on a 1080x1920 phone and asserts that each view shows, with a size, inside the window. */
    public static void assertShown(Activity screen, View... views) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Drawing lets pagers finish scrolling to their page at the new width.
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        for (View v : views) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String what = ((v.getId() >>> 24) == 0x7f ? screen.getResources().getResourceEntryName(v.getId()) : v.toString())
                    + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight();
            assertTrue(what, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                    && at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= 1080 && at[1] + v.getHeight() <= 1920);
        }
    }

    /** The i-th icon a screen added to its action bar (BaseActivity.addMenu). */
    public static View menu(Activity screen, int i) {
        return ((ViewGroup) screen.findViewById(R.id.menu_layout)).getChildAt(i);
    }
}
