package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.SettingManageDeviceActivity;
import com.lanbeza.active.ui.setting.SettingPairNewDeviceActivity;
import com.lanbeza.active.ui.setting.adapter.SettingDeviceAdapter;
import com.lanbeza.active.ui.setting.adapter.item.SettingHeaderItem;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs 2 and 3: managing the paired devices and pairing a new one. */
public class SettingDevicesTest extends SettingTestBase {

    @Test
    public void manageDevicesListsThePairedDeviceAndRemovesItFromTheAppTheCloudAndBluetooth() throws Exception {
        rider();
        String uuid = "2202" + System.nanoTime();
        LoginRepository cloud = new LoginRepository();
        cloud.overwriteUuid(uuid);
        assertEquals(true, value(cloud.getOverwriteUuidSuccessLiveData(), v -> true));
        connect(uuid, true);
        SettingActivity settings = openSettings();
        until("device in the menu", () -> withText(settings.binding.settingList, "Rider 750") != null);
        click(settings.binding.settingList, i18N.get("F_DeviceManager"));

        SettingManageDeviceActivity manage = started(SettingManageDeviceActivity.class);
        RecyclerView list = manage.binding.deviceList;
        until("paired device listed", () -> manage.binding.deviceList.getAdapter().getItemCount() == 3);
        rows(list);
        assertNotNull(withText(list, uuid));
        View delete = ((ViewGroup) manage.findViewById(R.id.menu_layout)).getChildAt(1);
        delete.performClick();
        row(list, SettingDeviceAdapter.TYPE_DEVICE).performClick();
        delete.performClick();
        commands();
        click(dialogView(), i18N.get("B_Confirm"));

        until("device gone", () -> offMain(() -> DeviceRepository.getInstance().loadDeviceManagerList()).isEmpty());
        until("list emptied", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(toService().contains("com.example.bluetooth.le.ACTION_UNBOND_DEVICE"));
        cloud.checkUuid(uuid);
        assertFalse(value(cloud.getCheckUuidHasOwnerLiveData(), v -> true).has("owner"));
    }

    @Test
    public void pairingScansThroughTheStandInFindsNoDeviceAndSaysSo() {
        rider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SettingActivity settings = openSettings();
        ((SettingHeaderItem) menuRow(settings, 4097)).binding.mobileImage.performClick();
        SettingManageDeviceActivity manage = started(SettingManageDeviceActivity.class);
        row(manage.binding.deviceList, SettingDeviceAdapter.TYPE_ADD).performClick();

        SettingPairNewDeviceActivity pair = started(SettingPairNewDeviceActivity.class);
        until("scan started", () -> toService().contains("com.lanbeza.activestartscan"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, pair.binding.deviceList.getVisibility());
        assertEquals(View.VISIBLE, pair.binding.paringLayout.getVisibility());
        assertEquals(i18N.get("M_NoConnectedDev"), pair.binding.ensureHintText.getText().toString());
        assertEquals(0, pair.viewModel.devices.size());
    }
}
