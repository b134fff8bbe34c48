package com.lanbeza.active.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import com.lanbeza.active.bleplugin.CommandQueueUtil;
import com.lanbeza.active.bleplugin.DataUtil;
import com.lanbeza.active.bleplugin.DeviceInfo;
import com.lanbeza.active.bleplugin.NewSettingUtil;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.bleplugin.SampleGattAttributes;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothPeripheral;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parsing of what the device sends over BLE, on byte arrays made here. */
@RunWith(RobolectricTestRunner.class)
public class BlePluginTest {
    private Application app;
    private NewSettingUtil setting;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As a new connection leaves them.
        DeviceInfo.cap = false;
        DeviceInfo.cmd = new HashMap<>();
        BluetoothPeripheral peripheral = new BluetoothCentralManager(app, null, null).getPeripheral("00:11:22:33:44:55");
        setting = new NewSettingUtil(app, peripheral, new CommandQueueUtil(app, peripheral));
    }

    @Test
    public void parserUtilReadsBitsNumbersChecksumsAndFileIds() {
        assertEquals(10, ParserUtil.stringToInt("1010"));
        assertEquals(Integer.valueOf(5), ParserUtil.getBitByByte((byte) 0xB4, 0, 2));
        assertEquals(2147483649L, ParserUtil.toUInt(new byte[]{0x01, 0, 0, (byte) 0x80}));
        assertEquals(0x1234, ParserUtil.toUShort(new byte[]{0x34, 0x12}));

        byte[] cmd = ParserUtil.encodeCmd(new byte[]{0x10, (byte) 0xF5, 0});
        assertEquals(5, cmd[2]);
        assertTrue(ParserUtil.isValidData(cmd));
        cmd[0]++;
        assertFalse(ParserUtil.isValidData(cmd));

        // File ids are UTC seconds; 1631065600 is 2021-09-08 01:46:40 UTC.
        assertEquals("210908014640", ParserUtil.fileIdToFormatString(1631065600L));
        assertEquals("210908014640", ParserUtil.fitNameToFormatName(new byte[]{9, 9, 0x61, 0x38, 0x16, 0x00}));
        assertArrayEquals(new byte[]{0x61, 0x38, 0x16, 0x00}, ParserUtil.fitFileNameToByteArray(1631065600));
    }

    @Test
    public void dataUtilReadsFileListDeviceInfoAndBuildsFileRequests() throws Exception {
        byte[] list = new byte[36 * 2 + 5];
        byte[] second = {0x10, 0x61, 0x38, 0x16, 0x00, 0, 0, 0x0E, 0x10, 0, 0, 0x12, (byte) 0xB8, 1, 0, 0, 0, 7, 2};
        System.arraycopy(second, 0, list, 36, second.length);
        JSONObject files = new JSONObject(DataUtil.getFileListResult(list));
        assertEquals(2, files.getInt("extra"));
        JSONObject file = files.getJSONArray("result").getJSONObject(1);
        assertEquals(1631065600, file.getInt("fileId"));
        assertEquals("210908014640", file.getString("fileIdToTimeStamp"));
        assertEquals(3600, file.getInt("activityTime"));
        assertEquals(4792, file.getInt("activityDist"));
        assertEquals(1, file.getInt("isWorkout"));
        assertEquals(7, file.getInt("workoutId"));
        assertEquals(2, file.getInt("sportType"));
        assertEquals(16, file.getInt("payloadSize"));

        JSONArray info = DataUtil.readDeviceInfoFormat("UD1.2.3\0MNModel 1\0ZZx\0".getBytes("UTF-8")).getJSONArray("result");
        assertEquals("[[\"UD\",\"1.2.3\"],[\"MN\",\"Model 1\"],[]]", info.toString());

        // Type 12 asks for one file: command id in bits 2-4 of byte 1, the id big-endian, the send type.
        assertArrayEquals(new byte[]{12, 0x0C, 0x61, 0x38, 0x16, 0x00, 1},
                DataUtil.getInstance().requestDataCmd(12, 3, 1, 1631065600, ""));
    }

    @Test
    public void capabilityReplyDecodesSensorBitsOnlyWithAGoodChecksumAndVersion1() {
        receive(44, 5, 1, 0, 0x05, 0); // wrong checksum: dropped
        assertNull(DeviceInfo.cmd.get("sensor.scan"));
        receive(44, 5, 2, 0, 0x05, 56); // version 2 is not decoded
        assertNull(DeviceInfo.cmd.get("sensor.scan"));
        assertEquals(Integer.valueOf(2), DeviceInfo.cmd.get("sensor.status"));

        receive(44, 5, 1, 0, 0x05, 55);
        assertEquals(Integer.valueOf(1), DeviceInfo.cmd.get("sensor.status"));
        assertEquals(Integer.valueOf(1), DeviceInfo.cmd.get("sensor.scan"));
        assertEquals(Integer.valueOf(1), DeviceInfo.cmd.get("sensor.connect"));
        for (String key : new String[]{"remove", "setAntAddr", "setWheel", "name", "pairList", "scanList",
                "getWheel", "setState", "getValid"}) {
            assertEquals(key, Integer.valueOf(0), DeviceInfo.cmd.get("sensor." + key));
        }
    }

    @Test
    public void batteryReplyReadsGridsOrPercentByTheBatteryCapability() throws Exception {
        receive(24, 1, 5, 3, 33); // no battery capability: total 5, grid 3 at bytes 2-3
        assertEquals("{\"cmd\":24,\"item\":0,\"total\":5,\"grid\":3}", lastReturn());

        receive(24, 5, 1, 0, 30); // the device reports battery capability version 1
        receive(24, 1, 0, 5, 4, 34); // item 0: total and grid at bytes 3-4
        assertEquals("{\"cmd\":24,\"item\":0,\"total\":5,\"grid\":4}", lastReturn());
        receive(24, 1, 1, 80, 106); // item 1: percent at byte 3
        assertEquals("{\"cmd\":24,\"item\":1,\"value\":80}", lastReturn());
    }

    /** A notification on the setting channel, as the device sends it. */
    private void receive(int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                SampleGattAttributes.SETTING_CHANNEL_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        characteristic.setValue(value);
        setting.onCharacteristicChangedSettingChannel(characteristic);
    }

    private String lastReturn() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", last.getAction());
        return last.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
    }

    @Test
    public void autoLapRequestOfCapabilityVersion1NamesTheBike() throws Exception {
        List<byte[]> queued = new ArrayList<>();
        BluetoothPeripheral peripheral = new BluetoothCentralManager(app, null, null).getPeripheral("00:11:22:33:44:55");
        NewSettingUtil util = new NewSettingUtil(app, peripheral, new CommandQueueUtil(app, peripheral) {
            @Override
            public void queueWrite(int cmdId, int cmdType, UUID service, UUID characteristic, byte[] value, int writeType) {
                queued.add(value);
            }
        });
        DeviceInfo.cap = true;
        DeviceInfo.cmd.put("auto.lap", 1);
        util.checkDeviceCapability(28, "get.auto.lap", new JSONArray("[\"get.auto.lap\",2]"), false, null);
        assertEquals(1, queued.size());
        // command 28, get, bike 2
        assertArrayEquals(new byte[]{28, 2, 2}, Arrays.copyOf(queued.get(0), 3));
    }
}
