package com.lanbeza.active.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.LapMesg;
import com.garmin.fit.Manufacturer;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.lanbeza.active.api.ServerAddress;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.ui.account.SplashActivity;
import com.lanbeza.active.utils.ProfileUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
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
     * A ride of the given minutes written with the FIT encoder the app uses (values as stored):
     * one record a second at 6 m/s heading north, 100 bpm, 80 rpm, 150 W, climbing 1 m a minute,
     * one lap per 5 minutes.
     */
    static byte[] ride(long startUnix, int minutes) throws Exception {
        File file = File.createTempFile("ride", ".fit");
        FileEncoder enc = new FileEncoder(file, Fit.ProtocolVersion.V2_0);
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
            r.setDistance(600f * i);
            r.setSpeed(6000f);
            r.setAltitude((500f + 10 + i / 60f) * 5);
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
            l.setTotalElapsedTime(300_000f);
            l.setTotalTimerTime(300_000f);
            l.setTotalDistance(180_000f);
            l.setMaxSpeed(6000f);
            l.setTotalCalories(50);
            enc.write(l);
        }
        SessionMesg s = new SessionMesg();
        s.setTimestamp(new DateTime(start + seconds));
        s.setStartTime(new DateTime(start));
        s.setSport(Sport.CYCLING);
        s.setTotalElapsedTime(seconds * 1000f);
        s.setTotalTimerTime(seconds * 1000f);
        s.setTotalMovingTime(seconds * 1000f);
        s.setTotalDistance(600f * seconds);
        s.setAvgSpeed(6000f);
        s.setMaxSpeed(6000f);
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
        a.setTotalTimerTime(seconds * 1000f);
        a.setNumSessions(1);
        enc.write(a);
        enc.close();
        byte[] bytes = Files.readAllBytes(file.toPath());
        file.delete();
        return bytes;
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
}
