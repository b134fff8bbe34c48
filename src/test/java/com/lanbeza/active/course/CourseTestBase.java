package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.AppTest;
import com.lanbeza.active.R;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.result.ResultActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Replacement;

/** A logged-in rider on the course screen, opened from the results screen's tab bar as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class CourseTestBase extends AppTest {
    /** The app's clock moves on with each wait, so its delayed work runs too. */
    static final Duration STEP = Duration.ofMillis(20);

    /** Started once for the run: the app's API client keeps the address it first read. */
    @BeforeClass
    public static void startServer() {
        Replacement.start();
    }

    @Before
    public void logIn() {
        // As on a fresh install: the profile store outlives a test here.
        ProfileUtil.getInstance().set(ProfileUtil.ACTIVITY_LIST_TIMESTAMP, 0);
        ProfileUtil.getInstance().set("groupRideId", "");
        ProfileUtil.getInstance().set("defaultWorkouts_deleted", "");
        signUpAndLogIn(STEP);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The course screen as the results screen's course tab opens it. */
    static CourseActivity home() {
        ResultActivity result = onTop(Robolectric.buildActivity(ResultActivity.class, ResultActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        result.findViewById(R.id.course_tab).performClick();
        return follow(CourseActivity.class);
    }

    /** Builds the next screen of the app the program started, which must be a cls (system requests such as enabling Bluetooth are passed over). */
    static <T extends Activity> T follow(Class<T> cls) {
        idle();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("nothing started", next);
        } while (next.getComponent() == null);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        started = next;
        return onTop(Robolectric.buildActivity(cls, next).setup().get());
    }

    /** Makes activity the top of the app's task, as the system reports it (the app asks ActivityManager). */
    static <T extends Activity> T onTop(T activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        return activity;
    }

    static Intent started;

    /** Hands what child finished with back to parent, which started it for a result. */
    static void returnResult(Activity parent, Intent startedIntent, Activity child) {
        assertTrue(child.isFinishing());
        onTop(parent);
        shadowOf(parent).receiveResult(startedIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Location permission and a GPS fix at Taipei 101, as the phone would have them. */
    static void locatedAtTaipei() {
        locatedAt(25.0339, 121.5645);
    }

    static void locatedAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    /** The bytes of the last file of type the app handed the BLE service to post to the device. */
    static byte[] postedToDevice(int type) {
        byte[][] found = new byte[1][];
        waitFor("nothing posted to the device", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if ("com.lanbeza.active.ACTION_POST_DATA".equals(i.getAction()) && i.getIntExtra("com.lanbeza.active.POST_DATA_CONTENT_TYPE", 0) == type) {
                    found[0] = i.getByteArrayExtra("com.lanbeza.active.POST_DATA_CONTENT_BYTE_ARRAY");
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row view of a list at position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the first view under view that listens for clicks (rows often wrap their layout). */
    static void tap(View view) {
        View target = listening(view);
        assertNotNull("nothing clickable", target);
        target.performClick();
        idle();
    }

    private static View listening(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listening(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types text into the open InputDialog and saves. */
    static void enterInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText(text);
        dialog.findViewById(R.id.save_button).performClick();
        idle();
    }

    /** Clicks the view showing text in the latest dialog (a ConfirmDialog's buttons have no id). */
    static void clickInDialog(String text) {
        View button = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        button.performClick();
        idle();
    }

    /** Whether the latest dialog shows text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null;
    }

    static void waitFor(String what, BooleanSupplier ok) {
        until(what, STEP, ok);
    }
}
