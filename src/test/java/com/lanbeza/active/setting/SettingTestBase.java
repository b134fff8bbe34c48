package com.lanbeza.active.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.AppTest;
import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.DeviceInfo;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Replacement;

/**
 * The setting screens as the program opens them: a rider logged in against the server
 * replacement, the results screen, its settings tab. No device is here: a paired device is the
 * row pairing leaves in the database, and "connected" is what the BLE central reports plus the
 * flags the handshake leaves (DeviceInfo, BleService.mbDevExist). Commands go to BleService as
 * the intents the app starts; the device's answers are the broadcasts BleService sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingTestBase extends AppTest {
    static final String MAC = "C0:FF:EE:00:00:01";
    static final String UUID_750 = "2202AB000001";
    private static BluetoothCentralManager standIn;
    private static ServiceController<BleService> service;

    @BeforeClass
    public static void startReplacement() {
        Replacement.start();
    }

    @AfterClass
    public static void stopReplacement() {
        Replacement.stop();
    }

    private static final List<String> sent = new ArrayList<>();
    private static final java.util.Deque<ActivityController<? extends Activity>> screens = new java.util.ArrayDeque<>();

    @Before
    public void noDevice() {
        sent.clear();
        offMain(() -> DeviceRepository.getInstance().deleteAllData());
        for (String key : new String[]{"setting_bike_name_1", "setting_bike_name_2", "setting_bike_name_3"}) ProfileUtil.getInstance().removeKey(key);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ProfileUtil.getInstance().set(ProfileUtil.APP_UNIT_ID, AppUnitUtil.UNIT_ID_METRIC);
        App.initAppUnit();
    }

    @After
    public void disconnect() {
        DeviceInfo.setting = DeviceInfo.cap = DeviceInfo.wifi = DeviceInfo.fwUpt = DeviceInfo.alt = false;
        BleService.mbDevExist = false;
        if (service != null) service.destroy();
        service = null;
        if (standIn != null) BleUtil.getInstance().central = standIn;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void until(String what, BooleanSupplier ok) {
        until(what, Duration.ofMillis(100), ok);
    }

    static <T> T value(LiveData<T> live, java.util.function.Predicate<T> wanted) {
        return value(live, v -> v != null && wanted.test(v), null, Duration.ofMillis(100));
    }

    /** Signs a new rider up and logs in through LoginRepository, as the log-in screen does. */
    static void rider() {
        signUpAndLogIn(Duration.ofMillis(100));
    }

    /**
     * A device paired as pairing leaves it (chosen, connected) with what its handshake reports:
     * the central lists it as connected, DeviceInfo carries its flags.
     */
    static void connect(String uuid, boolean cap) {
        connect(uuid, "Rider 750", true, cap);
    }

    static void connect(String uuid, String name, boolean setting, boolean cap) {
        DeviceRepository.getInstance().insert(new DeviceManagerEntity(MAC, name, uuid, "1.10", "3", true, true, true, true));
        until("device stored", () -> offMain(() -> DeviceRepository.getInstance().loadDeviceIsChoice()) != null);
        if (standIn == null) standIn = BleUtil.getInstance().central;
        BleUtil.getInstance().central = new BluetoothCentralManager(App.getInstance(), new BluetoothCentralManagerCallback() { }, new Handler(Looper.getMainLooper())) {
            @Override
            public List<BluetoothPeripheral> getConnectedPeripherals() {
                return List.of(getPeripheral(MAC));
            }
        };
        DeviceInfo.wifi = DeviceInfo.fwUpt = DeviceInfo.alt = true;
        DeviceInfo.setting = setting;
        DeviceInfo.cap = cap;
        BleService.mbDevExist = true;
    }

    /** The settings tab of the results screen, as the rider opens it. */
    static SettingActivity openSettings() {
        screens.clear();
        screens.push(Robolectric.buildActivity(ResultActivity.class).setup());
        idle();
        screens.peek().get().findViewById(R.id.setting_tab).performClick();
        return started(SettingActivity.class);
    }

    /** The settings row of the given type, once the device's features have listed it. */
    static View menuRow(SettingActivity settings, int type) {
        until("row " + type, () -> ((com.lanbeza.active.ui.setting.adapter.SettingAdapter) settings.binding.settingList.getAdapter()).getItems().contains(type));
        return row(settings.binding.settingList, type);
    }

    static void tapRow(SettingActivity settings, int type) {
        menuRow(settings, type).performClick();
        idle();
    }

    static View row(RecyclerView list, int type) {
        for (View row : rows(list)) if (list.getChildViewHolder(row).getItemViewType() == type) return row;
        throw new AssertionError("no row of type " + type);
    }

    /**
     * Builds the activity of class cls that the screens started last, as the system would: the
     * screen below it is paused and stopped.
     */
    static <A extends Activity> A started(Class<A> cls) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(cls.getName())));
        assertNotNull("no " + cls.getSimpleName() + " started", next);
        if (!screens.isEmpty()) screens.peek().pause().stop();
        ActivityController<A> c = Robolectric.buildActivity(cls, next).setup();
        screens.push(c);
        idle();
        return c.get();
    }

    /** The top screen has finished: it goes, and the one below it gets its result and comes back. */
    static void back() {
        ActivityController<? extends Activity> child = screens.pop();
        assertTrue("still open", child.get().isFinishing());
        child.pause().stop();
        ActivityController<? extends Activity> parent = screens.peek();
        parent.restart();
        shadowOf(parent.get()).receiveResult(child.get().getIntent(), shadowOf(child.get()).getResultCode(), shadowOf(child.get()).getResultIntent());
        parent.resume();
        idle();
    }

    /** The class name of the next activity started, or null. */
    static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The setting commands sent to BleService since the last call, as JSON text. */
    static List<String> commands() {
        List<String> sent = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if ("com.example.bluetooth.le.ACTION_SETTING_COMMAND".equals(i.getAction())) {
                sent.add(i.getStringExtra("com.lanbeza.active.SERVICE_SETTING_COMMAND_PARAM_ARRAY"));
            }
        }
        return sent;
    }

    /** Every action started on BleService since the last call, each handed to the running service. */
    static List<String> toService() {
        if (service == null) service = Robolectric.buildService(BleService.class).create();
        List<String> sent = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            sent.add(i.getAction());
            service.withIntent(i).startCommand(0, 1);
        }
        return sent;
    }

    /** Waits for the next setting command sent to the device and returns it. */
    static String nextCommand() {
        until("a command to the device", () -> {
            sent.addAll(commands());
            return !sent.isEmpty();
        });
        return sent.remove(0);
    }

    /** Waits until command has been sent to the device; what other screens sent meanwhile is passed over. */
    static void expect(String command) {
        until("command " + command + " sent; seen " + sent, () -> {
            sent.addAll(commands());
            return sent.contains(command);
        });
        sent.subList(0, sent.indexOf(command) + 1).clear();
    }

    /**
     * Plays the device until command is sent: each command that answers names (command, reply,
     * command, reply...) is answered with its reply, any other is passed over.
     */
    static void answerUntil(String command, String... answers) {
        java.util.Map<String, String> replies = new java.util.HashMap<>();
        for (int i = 0; i < answers.length; i += 2) replies.put(answers[i], answers[i + 1]);
        for (String sentNow = nextCommand(); !sentNow.equals(command); sentNow = nextCommand()) {
            if (replies.containsKey(sentNow)) reply(replies.get(sentNow));
        }
    }

    /** Types text into the open input dialog and saves it. */
    static void input(String text) {
        View d = dialogView();
        android.widget.EditText edit = find(d, android.widget.EditText.class);
        edit.setText(text);
        click(d, com.lanbeza.active.utils.i18N.get("B_Save"));
    }

    /** The device's answer to a setting command, as BleService broadcasts it. */
    static void reply(String json) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN")
                .putExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA", json));
        idle();
    }

    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }
}
