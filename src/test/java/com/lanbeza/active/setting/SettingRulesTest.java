package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanbeza.active.base.App;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.DeviceVo;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.SettingFirmwareUpdateActivity;
import com.lanbeza.active.ui.setting.SettingPairNewDeviceActivity;
import com.lanbeza.active.ui.setting.SettingSensorActivity;
import com.lanbeza.active.ui.setting.SettingSensorEditActivity;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.ui.setting.adapter.SettingDeviceAdapter;
import com.lanbeza.active.ui.setting.adapter.item.SettingMenuItem;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Rules the setting jobs rest on: which rows a device gets, whose bike names are kept, when the device's word stops an edit, who owns a paired device, when firmware may go. */
public class SettingRulesTest extends SettingTestBase {

    static List<Integer> rowsOf(SettingActivity settings) {
        SettingAdapter adapter = (SettingAdapter) settings.binding.settingList.getAdapter();
        until("feature check done", () -> !adapter.getItems().isEmpty()
                && (!adapter.getItems().contains(SettingAdapter.TYPE_DATA_PAGE_SETTINGS) || adapter.getItems().contains(SettingAdapter.TYPE_BIKE_SETTINGS)));
        return adapter.getItems();
    }

    @Test
    public void menuRowsFollowTheDeviceAndATwoBikeDevicesSwitchesGoToIt() {
        rider();
        assertEquals(List.of(4097, 4098, 4121, 4128), rowsOf(openSettings()));

        connect("1902AB000003", "Rider 420", true, false);
        SettingActivity settings = openSettings();
        until("two-bike rows", () -> rowsOf(settings).contains(SettingAdapter.TYPE_AUTO_PAUSE));
        assertEquals(List.of(4097, 4098, 4099, 4101, 4104, 4105, 4112, 4113, 4115, 4116, 4117, 4118, 4120, 4121, 4128), rowsOf(settings));
        String[] device = {"[\"get.auto.pause\",0]", "{\"cmd\":27,\"value\":0}", "[\"get.gps\",0]", "{\"cmd\":40,\"version\":1,\"item\":0}"};
        answerUntil("[\"get.gps\",0]", device);
        reply(device[3]);
        ((SettingMenuItem) row(settings.binding.settingList, SettingAdapter.TYPE_AUTO_PAUSE)).binding.toggleButton.performClick();
        answerUntil("[\"set.auto.pause\",1]", device);
        reply("{\"cmd\":27,\"ack\":10}");
        row(settings.binding.settingList, SettingAdapter.TYPE_GPS_SYSTEM).performClick();
        String gps = settings.viewModel.getGPSOptions(false)[1];
        click(dialogView(), gps);
        expect("[\"set.gps\"," + settings.viewModel.GPSStrToInt(gps) + "]");
    }

    @Test
    public void choosingAnotherPairedDeviceForgetsTheBikeNamesOfTheOneBefore() {
        rider();
        DeviceRepository.getInstance().insert(new DeviceManagerEntity("C0:FF:EE:00:00:02", "Rider 420", "1902AB000004", "1.10", "3", true, false, false, false));
        until("other device stored", () -> offMain(() -> DeviceRepository.getInstance().loadDeviceIsChoice()) != null);
        connect(UUID_750, true);
        ProfileUtil.getInstance().set("setting_bike_uuid", UUID_750);
        ProfileUtil.getInstance().set("setting_bike_name_1", "Tarmac");
        SettingActivity settings = openSettings();
        until("both devices listed", () -> withText(settings.binding.settingList, "1902AB000004") != null);
        click(settings.binding.settingList, "1902AB000004");
        assertEquals("", ProfileUtil.getInstance().getPrefString("setting_bike_name_1"));
        assertEquals("1902AB000004", ProfileUtil.getInstance().getPrefString("setting_bike_uuid"));
        until("other device chosen", () -> "1902AB000004".equals(offMain(() -> DeviceRepository.getInstance().loadDeviceIsChoice()).getDevUuid()));
    }

    @Test
    public void aSensorTheDeviceCallsInvalidDropsTheEditQueuedBehindTheCheck() throws Exception {
        SettingSensorActivity sensors = SettingSensorsTest.openSensors();
        rows(sensors.binding.sensorList);
        click(sensors.binding.sensorList, "Front wheel");
        SettingSensorEditActivity edit = started(SettingSensorEditActivity.class);
        expect("[\"get.sensor.status\",0,10,0,\"1234\"]");
        reply("{\"cmd\":44,\"subType\":10,\"state\":0}");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(commands().contains("[\"get.sensor.status\",0,8,0,\"1234\"]"));
        assertFalse(edit.viewModel.hasRunningReqs());
    }

    @Test
    public void pairingADeviceAnotherRiderOwnsAsksToSwitchThenTakesItOverAndSavesIt() {
        String uuid = "2202PR" + System.nanoTime();
        rider();
        LoginRepository cloud = new LoginRepository();
        cloud.overwriteUuid(uuid);
        value(cloud.getOverwriteUuidSuccessLiveData(), v -> v);
        String owner = ProfileUtil.getInstance().getPrefString(ProfileUtil.USER_ID);
        rider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SettingActivity settings = openSettings();
        ((com.lanbeza.active.ui.setting.adapter.item.SettingHeaderItem) menuRow(settings, 4097)).binding.mobileImage.performClick();
        row(started(com.lanbeza.active.ui.setting.SettingManageDeviceActivity.class).binding.deviceList, SettingDeviceAdapter.TYPE_ADD).performClick();
        SettingPairNewDeviceActivity pair = started(SettingPairNewDeviceActivity.class);

        // What BleService broadcasts for a device the scan finds, then for its device information.
        DeviceVo found = new DeviceVo();
        found.setName("Rider750");
        found.setAddress(MAC);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.ACTION_SCAN_RECORD").putExtra("com.lanbeza.active.ACTION_SCAN_RECORD_EXTRA_DATA", found));
        idle();
        click(pair.binding.deviceList, "Rider750");
        Device info = new Device();
        info.uuid = uuid;
        info.firmware = "1.10";
        info.capability = "3";
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_READ_DEVICE_INFO").putExtra("com.lanbeza.active.SERVICE_READ_DEVICE_INFO_EXTRA_DATA", info));
        until("switch offered", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), String.format(i18N.get("M_SwitchDev"), owner)) != null;
        });
        click(dialogView(), i18N.get("B_Switch"));

        until("device saved", () -> {
            DeviceManagerEntity saved = offMain(() -> DeviceRepository.getInstance().loadDeviceIsChoice());
            return saved != null && uuid.equals(saved.getDevUuid()) && MAC.equals(saved.getMacAddress());
        });
        assertEquals(Activity.RESULT_OK, shadowOf(pair).getResultCode());
        cloud.checkUuid(uuid);
        assertEquals(ProfileUtil.getInstance().getPrefString(ProfileUtil.USER_ID), value(cloud.getCheckUuidHasOwnerLiveData(), v -> true).optString("owner"));
    }

    @Test
    public void firmwareWaitsWhileTheDeviceSyncsActivities() {
        rider();
        connect(UUID_750, true);
        App.getInstance().devHasNewFwUpdate = true;
        App.getInstance().nowSyncingFitUploadState = true;
        SettingActivity settings = openSettings();
        tapRow(settings, SettingAdapter.TYPE_FIRMWARE_UPDATE);
        assertTrue(withText(dialogView(), i18N.get("M_ReadDevice")) != null);
        assertTrue(App.getInstance().isNeedCheckFwUpdate);
        for (String next = nextStarted(); next != null; next = nextStarted()) assertFalse(next.equals("SettingFirmwareUpdateActivity"));
    }
}
