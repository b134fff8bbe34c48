package com.lanbeza.active.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.BufferEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.LapMesg;
import com.garmin.fit.Manufacturer;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.lanbeza.active.R;
import com.lanbeza.active.api.ServerAddress;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.ui.account.SplashActivity;
import com.lanbeza.active.utils.ProfileUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.Replacement;

/** A rider logged in against the server replacement, rides uploaded as the device sync does, screens launched as the program does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ResultTestBase {
    static final long FIT_EPOCH = 631065600L;

    @BeforeClass
    public static void startServer() {
        Replacement.start();
    }

    /** As on a fresh install: the app's database and statics outlive a test in this sandbox. */
    @Before
    public void freshInstall() throws InterruptedException {
        Thread clear = new Thread(() -> new ActivityRepository().deleteActivityAllData());
        clear.start();
        clear.join();
        ProfileUtil.getInstance().set(ProfileUtil.ACTIVITY_LIST_TIMESTAMP, 0);
    }

    @AfterClass
    public static void stopServer() {
        Replacement.stop();
    }

    /** Runs what the main looper holds, letting 100 ms of its clock pass (the list waits a second to merge updates). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void until(String what, BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 20000;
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

    static <T> T next(LiveData<T> live, Predicate<T> wanted, Runnable action) {
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        live.observeForever(observer);
        seen.clear();
        action.run();
        until("value from " + live, () -> seen.stream().anyMatch(wanted));
        live.removeObserver(observer);
        return seen.stream().filter(wanted).findFirst().get();
    }

    /** Signs a new rider up and logs in through LoginRepository, as the log-in screen does. */
    static void newRider() {
        String email = "rider-" + UUID.randomUUID() + "@example.com";
        LoginRepository repo = new LoginRepository();
        assertEquals(true, next(repo.isSignSuccessLiveData(), v -> true, () -> repo.sign(email, "pedal-Power1")));
        assertEquals(true, next(repo.isLoginSuccessLiveData(), v -> true, () -> repo.login(email, "pedal-Power1")));
        ProfileUtil.getInstance().set("Native App", "true");
    }

    static String userId() {
        return ProfileUtil.getInstance().getPrefString(ProfileUtil.USER_ID);
    }

    /**
     * A ride of the given minutes written with the FIT SDK's encoder: one record a second at 6 m/s
     * heading north, 100 bpm, 80 rpm, 150 W, 20 °C, climbing 1 m a minute; a lap every 5 minutes.
     * (The BufferEncoder with values in the SDK's units: the stand-in FileEncoder loses a speed
     * handed over as stored, 6000, because the SDK's setter scales it past 16 bits first.)
     */
    static byte[] ride(long startUnix, int minutes) {
        BufferEncoder enc = new BufferEncoder(Fit.ProtocolVersion.V2_0);
        long start = startUnix - FIT_EPOCH;
        int seconds = minutes * 60;
        FileIdMesg id = new FileIdMesg();
        id.setType(com.garmin.fit.File.ACTIVITY);
        id.setManufacturer(Manufacturer.DEVELOPMENT);
        id.setTimeCreated(new DateTime(start));
        enc.write(id);
        for (int i = 0; i <= seconds; i++) {
            RecordMesg r = new RecordMesg();
            r.setTimestamp(new DateTime(start + i));
            r.setPositionLat((int) ((25.0 + i * 6 / 111320.0) * (1L << 31) / 180));
            r.setPositionLong((int) (121.5 * (1L << 31) / 180));
            r.setDistance(6f * i);
            r.setSpeed(6f);
            r.setAltitude(10 + i / 60f);
            r.setHeartRate((short) 100);
            r.setCadence((short) 80);
            r.setPower(150);
            r.setTemperature((byte) 20);
            enc.write(r);
        }
        for (int lap = 0; lap * 300 < seconds; lap++) {
            LapMesg l = new LapMesg();
            l.setStartTime(new DateTime(start + lap * 300));
            l.setTimestamp(new DateTime(start + lap * 300 + 300));
            l.setTotalElapsedTime(300f);
            l.setTotalTimerTime(300f);
            l.setTotalDistance(1800f);
            l.setMaxSpeed(6f);
            l.setTotalCalories(50);
            enc.write(l);
        }
        SessionMesg s = new SessionMesg();
        s.setTimestamp(new DateTime(start + seconds));
        s.setStartTime(new DateTime(start));
        s.setSport(Sport.CYCLING);
        s.setTotalElapsedTime((float) seconds);
        s.setTotalTimerTime((float) seconds);
        s.setTotalMovingTime((float) seconds);
        s.setTotalDistance(6f * seconds);
        s.setAvgSpeed(6f);
        s.setMaxSpeed(6f);
        s.setTotalAscent(minutes);
        s.setTotalDescent(0);
        s.setTotalCalories(seconds / 6);
        s.setAvgHeartRate((short) 100);
        s.setMaxHeartRate((short) 100);
        s.setAvgCadence((short) 80);
        s.setMaxCadence((short) 80);
        s.setAvgPower(150);
        s.setMaxPower(150);
        s.setNumLaps(seconds / 300);
        enc.write(s);
        ActivityMesg a = new ActivityMesg();
        a.setTimestamp(new DateTime(start + seconds));
        a.setLocalTimestamp(start + seconds);
        a.setTotalTimerTime((float) seconds);
        a.setNumSessions(1);
        enc.write(a);
        return enc.close();
    }

    /**
     * Sends a FIT file to the cloud as the device sync does (BleService.uploadFit: a multipart POST
     * with the part "track"). Not through Volley: its classes name Apache's HttpClient, which API 35 lacks.
     */
    static void upload(byte[] fit) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerAddress.of("https://upload.example/user/upload/" + userId())).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data;boundary=b0");
        try (OutputStream out = c.getOutputStream()) {
            out.write("--b0\r\nContent-Disposition: form-data; name=\"track\"; filename=\"1.fit\"\r\n\r\n".getBytes());
            out.write(fit);
            out.write("\r\n--b0--\r\n".getBytes());
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Starts the app at its launcher and returns the screen the splash opens. */
    static Activity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return started(null);
    }

    /** Builds and shows the activity the last screen started (of class cls when given). */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A started(Class<A> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (cls != null) {
            while (intent != null && !intent.getComponent().getClassName().equals(cls.getName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertTrue("no screen started", intent != null);
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (A) Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of class cls in the tree under root (pages of a pager, rows of a list). */
    static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a list out on a tall screen and returns its row views. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Clicks the view showing text under root (a row of a menu, a dialog button). */
    static void tap(View root, String text) {
        View found = withText(root, text);
        assertTrue("no view shows " + text, found != null);
        found.performClick();
        idle();
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The i-th icon a screen added to its action bar (BaseActivity.addMenu). */
    static View menu(Activity screen, int i) {
        return ((ViewGroup) screen.findViewById(R.id.menu_layout)).getChildAt(i);
    }

    /** The app fetches the list at most once in 5 s; this is the rider coming back later than that. */
    static void later() {
        ProfileUtil.getInstance().set(ProfileUtil.ACTIVITY_LIST_TIMESTAMP, (int) ProfileUtil.getInstance().get(ProfileUtil.ACTIVITY_LIST_TIMESTAMP) - 6);
    }

    /** The next intent the app started with this action (other screens it started meanwhile are passed over). */
    static Intent startedAction(String action) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !action.equals(intent.getAction()));
        assertTrue("nothing started with " + action, intent != null);
        return intent;
    }
}
