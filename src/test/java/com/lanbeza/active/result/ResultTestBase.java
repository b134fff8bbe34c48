package com.lanbeza.active.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.BufferEncoder;
import com.garmin.fit.DateTime;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.LapMesg;
import com.garmin.fit.Manufacturer;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.lanbeza.active.AppTest;
import com.lanbeza.active.api.ServerAddress;
import com.lanbeza.active.base.App;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.ui.account.SplashActivity;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.result.ResultInfoActivity;
import com.lanbeza.active.ui.result.adapter.ResultAdapter;
import com.lanbeza.active.ui.result.adapter.item.ResultDataItem;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.DayActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.Replacement;

/** A rider logged in against the server replacement, rides uploaded as the device sync does, screens launched as the program does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ResultTestBase extends AppTest {
    static final long FIT_EPOCH = 631065600L;
    static final long NOW = System.currentTimeMillis() / 1000;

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
        screens.clear();
        ProfileUtil.getInstance().set(ProfileUtil.ACTIVITY_LIST_TIMESTAMP, 0);
        ProfileUtil.getInstance().set(ProfileUtil.APP_UNIT_ID, AppUnitUtil.UNIT_ID_METRIC);
        App.initAppUnit();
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
        until(what, Duration.ofMillis(100), ok);
    }

    /** The first value the LiveData delivers after action. */
    static <T> T next(LiveData<T> live, Runnable action) {
        return value(live, v -> true, action, Duration.ofMillis(100));
    }

    /** Signs a new rider up and logs in through LoginRepository, as the log-in screen does. */
    static void newRider() {
        signUpAndLogIn(Duration.ofMillis(100));
        ProfileUtil.getInstance().set("Native App", "true");
    }

    /**
     * A ride of the given minutes written with the FIT SDK's encoder: one record a second at 6 m/s
     * heading north, 100 bpm, 80 rpm, 150 W, 20 °C, climbing 1 m a minute; a lap every 5 minutes.
     * (The BufferEncoder with values in the SDK's units: the stand-in FileEncoder loses a speed
     * handed over as stored, 6000, because the SDK's setter scales it past 16 bits first.)
     */
    static byte[] ride(long startUnix, int minutes) {
        return ride(startUnix, minutes * 60, 6f);
    }

    /** As above, for the given seconds at the given speed (m/s). */
    static byte[] ride(long startUnix, int seconds, float speed) {
        return ride(startUnix, seconds, speed, true);
    }

    /** As above; a ride on a trainer (outdoors false) has no total ascent in its summary. */
    static byte[] ride(long startUnix, int seconds, float speed, boolean outdoors) {
        return ride(startUnix, seconds, speed, outdoors, 10, true);
    }

    /** As above, starting at the given altitude (m); without a temperature sensor, no record has a temperature. */
    static byte[] ride(long startUnix, int seconds, float speed, boolean outdoors, float altitude, boolean temperature) {
        int minutes = seconds / 60;
        BufferEncoder enc = new BufferEncoder(Fit.ProtocolVersion.V2_0);
        long start = startUnix - FIT_EPOCH;
        FileIdMesg id = new FileIdMesg();
        id.setType(com.garmin.fit.File.ACTIVITY);
        id.setManufacturer(Manufacturer.DEVELOPMENT);
        id.setTimeCreated(new DateTime(start));
        enc.write(id);
        for (int i = 0; i <= seconds; i++) {
            RecordMesg r = new RecordMesg();
            r.setTimestamp(new DateTime(start + i));
            r.setPositionLat((int) ((25.0 + i * speed / 111320.0) * (1L << 31) / 180));
            r.setPositionLong((int) (121.5 * (1L << 31) / 180));
            r.setDistance(speed * i);
            r.setSpeed(speed);
            r.setAltitude(altitude + i / 60f);
            r.setHeartRate((short) 100);
            r.setCadence((short) 80);
            r.setPower(150);
            if (temperature) r.setTemperature((byte) 20);
            enc.write(r);
        }
        for (int lap = 0; lap * 300 < seconds; lap++) {
            LapMesg l = new LapMesg();
            l.setStartTime(new DateTime(start + lap * 300));
            l.setTimestamp(new DateTime(start + lap * 300 + 300));
            l.setTotalElapsedTime(300f);
            l.setTotalTimerTime(300f);
            l.setTotalDistance(speed * 300);
            l.setMaxSpeed(speed);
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
        s.setTotalDistance(speed * seconds);
        s.setAvgSpeed(speed);
        s.setMaxSpeed(speed);
        if (outdoors) s.setTotalAscent(minutes);
        s.setTotalCalories(seconds / 6);
        s.setAvgHeartRate((short) 100);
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

    /** Sends a FIT file to the cloud as the device sync does (BleService.uploadFit: a multipart POST with the part "track"). */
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

    /** Starts the app at its launcher; a logged-in rider lands on the results screen. */
    static ResultActivity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return started(ResultActivity.class);
    }

    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Builds and shows the screen of class cls that the app started last. */
    static <A extends Activity> A started(Class<A> cls) {
        ActivityController<A> c = Robolectric.buildActivity(cls, startedAction(null, cls)).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    /** The rider leaves a screen with the back key: it finishes and is destroyed. */
    static void back(Activity screen) {
        screen.onBackPressed();
        screens.remove(screen).pause().stop().destroy();
    }

    /** The next intent the app started with this action, or for this screen (others meanwhile are passed over). */
    static Intent startedAction(String action, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !(action != null ? action.equals(intent.getAction())
                : intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())));
        assertTrue("nothing started: " + (action != null ? action : screen), intent != null);
        return intent;
    }

    /** Clicks the view showing text under root (a row of a menu, a dialog button). */
    static void tap(View root, String text) {
        all(root, TextView.class).stream().filter(v -> text.equals(v.getText().toString())).findFirst()
                .orElseThrow(() -> new AssertionError("no view shows " + text)).performClick();
        idle();
    }

    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The app fetches the list at most once in 5 s; this is the rider coming back later than that. */
    static void later() {
        ProfileUtil.getInstance().set(ProfileUtil.ACTIVITY_LIST_TIMESTAMP, (int) ProfileUtil.getInstance().get(ProfileUtil.ACTIVITY_LIST_TIMESTAMP) - 6);
    }

    /** A new rider whose rides the cloud holds, on the results screen the app opens after log-in. */
    static ResultActivity resultsWith(byte[]... rides) throws Exception {
        newRider();
        for (byte[] ride : rides) upload(ride);
        ResultActivity screen = launch();
        until("list shown", () -> screen.binding.resultList.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The list as shown: month titles, and each ride as its minutes. */
    static List<String> shown(ResultActivity screen) {
        return ((ResultAdapter) screen.binding.resultList.getAdapter()).getItems().stream()
                .map(o -> o instanceof DayActivity ? ((DayActivity) o).duration / 60 + " min" : o.toString()).collect(Collectors.toList());
    }

    static List<String> names(ResultActivity screen) {
        return ((ResultAdapter) screen.binding.resultList.getAdapter()).getItems().stream()
                .filter(o -> o instanceof DayActivity).map(o -> ((DayActivity) o).name).collect(Collectors.toList());
    }

    static String month(long unix) {
        return new SimpleDateFormat("MMM yyyy").format(new Date(unix * 1000));
    }

    /** Taps the newest ride of the list and waits until its detail shows what it decoded from the FIT file. */
    static ResultInfoActivity openNewest(ResultActivity screen) throws ReflectiveOperationException {
        for (View row : rows(screen.binding.resultList)) {
            ResultDataItem item = find(row, ResultDataItem.class);
            if (item != null) {
                item.binding.getRoot().performClick();
                break;
            }
        }
        ResultInfoActivity info = started(ResultInfoActivity.class);
        RecyclerView laps = find(field(info, "lapPager"), RecyclerView.class);
        until("pagers filled from the decoded file", () -> laps.getAdapter().getItemCount() > 0);
        return info;
    }

    /** Picks an entry of the detail screen's more menu. */
    static void more(ResultInfoActivity info, String entry) {
        menu(info, 0).performClick();
        idle();
        tap(latestDialog(), App.get(entry));
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A private field of a screen (a pager not attached yet, what the map draws). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
