package com.lanbeza.active.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import com.lanbeza.active.service.BleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** With no device here, BleService reports "not connected" on each path instead of failing. */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    private static final String STATE = "com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT";

    private List<Integer> states(ServiceController<BleService> service, String action, String mac) throws InterruptedException {
        service.withIntent(new Intent(action).putExtra("deviceMac", mac)).startCommand(0, 1);
        List<Integer> states = List.of();
        for (int i = 0; i < 200 && states.isEmpty(); i++) {
            Thread.sleep(25);
            // a connect that no device answers ends with the service's connect timeout
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            states = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .filter(intent -> STATE.equals(intent.getAction()))
                    .map(intent -> intent.getIntExtra("com.lanbeza.active.SERVICE_INT_EXTRA_DATA", -1))
                    .collect(Collectors.toList());
        }
        return states;
    }

    @Test
    public void reconnectWithNoPairedDeviceReportsDisconnected() throws Exception {
        ServiceController<BleService> service = Robolectric.buildService(BleService.class).create();
        assertEquals(List.of(BluetoothProfile.STATE_DISCONNECTED), states(service, "com.lanbeza.activerunConnectTask", null));
        assertFalse(BleService.mbDevExist);
        service.destroy();
    }

    @Test
    public void connectThatFailsAndCommandsWithoutDeviceReportDisconnected() throws Exception {
        ServiceController<BleService> service = Robolectric.buildService(BleService.class).create();
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, (int) states(service,
                "com.example.bluetooth.le.ACTION_CREATE_BOND_OR_CONNECT", "AA:BB:CC:DD:EE:FF").get(0));
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        assertEquals(List.of(BluetoothProfile.STATE_DISCONNECTED),
                states(service, "com.lanbeza.active.ACTION_FILE_LIST", null));
        assertFalse(BleService.mbDevExist);
        service.destroy();
    }
}
