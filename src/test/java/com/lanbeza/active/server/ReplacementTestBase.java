package com.lanbeza.active.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.BufferEncoder;
import com.garmin.fit.DateTime;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.Manufacturer;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.lanbeza.active.AppTest;
import com.lanbeza.active.repo.course.WorkoutRepositoryHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import server.Replacement;

/**
 * Starts the server replacement before the app reads any address, refuses (and records) every
 * request of the run that is not addressed to it, and offers the waits the repositories need:
 * their results come through callbacks on OkHttp's threads and LiveData posted to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ReplacementTestBase extends AppTest {
    /** Requests whose host was not the replacement's; each was sent to a closed local port. */
    static final List<String> LEFT = new CopyOnWriteArrayList<>();
    private static ProxySelector before;

    @BeforeClass
    public static void startReplacement() {
        Replacement.start();
        before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost())) return List.of(Proxy.NO_PROXY);
                LEFT.add(uri.toString());
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @AfterClass
    public static void restoreProxySelector() {
        ProxySelector.setDefault(before);
    }

    @After
    public void noRequestLeftTheMachine() {
        List<String> left = new ArrayList<>(LEFT);
        LEFT.clear();
        assertEquals("requests not addressed to the replacement", List.of(), left);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs action (unless null) and returns the first value the LiveData then delivers that
     * satisfies wanted. Without an action, a value already held counts.
     */
    static <T> T until(LiveData<T> live, Predicate<T> wanted, Runnable action) {
        return value(live, wanted, action, Duration.ZERO);
    }

    /** The next value after action. */
    static <T> T next(LiveData<T> live, Runnable action) {
        return until(live, v -> true, action);
    }

    /** The first value of a LiveData a call returned. */
    static <T> T await(LiveData<T> live) {
        return until(live, v -> true, null);
    }

    static void await(CountDownLatch latch) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (!latch.await(20, TimeUnit.MILLISECONDS)) {
                assertTrue("no callback in time", System.currentTimeMillis() < end);
                idle();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a new rider up and logs in as the app does; the profile then holds id and token. */
    static String newRider() {
        return signUpAndLogIn(Duration.ZERO);
    }

    /** GET without following redirects (a browser opening a mailed link or a sign-in page). */
    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.getResponseCode();
        return c;
    }

    /** A ten-second ride near Taipei 101 written with the FIT SDK's encoder. */
    static byte[] rideFit(long startMillis) {
        BufferEncoder encoder = new BufferEncoder(Fit.ProtocolVersion.V2_0);
        DateTime start = new DateTime(new java.util.Date(startMillis));
        FileIdMesg id = new FileIdMesg();
        id.setType(com.garmin.fit.File.ACTIVITY);
        id.setManufacturer(Manufacturer.DEVELOPMENT);
        id.setTimeCreated(start);
        encoder.write(id);
        for (int i = 0; i < 10; i++) {
            RecordMesg r = new RecordMesg();
            r.setTimestamp(new DateTime(start.getTimestamp() + i));
            r.setPositionLat((int) ((25.0339 + i * 0.0001) / 180 * Math.pow(2, 31)));
            r.setPositionLong((int) (121.5645 / 180 * Math.pow(2, 31)));
            r.setDistance(i * 11f);
            r.setAltitude(10f + i);
            encoder.write(r);
        }
        DateTime end = new DateTime(start.getTimestamp() + 9);
        SessionMesg session = new SessionMesg();
        session.setTimestamp(end);
        session.setStartTime(start);
        session.setSport(Sport.CYCLING);
        session.setTotalElapsedTime(9f);
        session.setTotalTimerTime(9f);
        session.setTotalDistance(99f);
        encoder.write(session);
        ActivityMesg activity = new ActivityMesg();
        activity.setTimestamp(end);
        activity.setLocalTimestamp(end.getTimestamp() + 8 * 3600);
        activity.setNumSessions(1);
        encoder.write(activity);
        return encoder.close();
    }

    /** A workout callback a test can wait on; ok tells whether onComplete came. */
    static final class Done extends WorkoutRepositoryHandler {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile boolean ok;

        @Override
        public void onComplete() {
            ok = true;
            latch.countDown();
        }

        @Override
        public void onFail() {
            latch.countDown();
        }

        boolean await() {
            ReplacementTestBase.await(latch);
            return ok;
        }
    }
}
