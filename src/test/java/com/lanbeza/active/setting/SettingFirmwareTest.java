package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanbeza.active.fwupdate.FwPackageInfo;
import com.lanbeza.active.ui.setting.SettingFirmwareUpdateActivity;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import server.Replacement;

/** Job 8: a firmware newer than the device's, fetched from the server, sent to the device from the settings prompt. */
public class SettingFirmwareTest extends SettingTestBase {

    static Intent nextService(String action) {
        Intent i;
        do {
            idle();
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (i != null && !action.equals(i.getAction()));
        return i;
    }

    @Test
    public void newerFirmwareIsDownloadedFromTheServerAndSentToTheDevice() {
        rider();
        String uuid = "2202FW" + System.nanoTime();
        Replacement.get().putFile("device/AllProjectsImage.rel", "Rider750=R012.3.45.6.7.8\n".getBytes(StandardCharsets.UTF_8));
        Replacement.get().putFile("device/rider750/release.ini", "[OS]\nName=IMG.bin\nSize=4\n".getBytes(StandardCharsets.UTF_8));
        Replacement.get().putFile("device/rider750/img.bin", new byte[]{1, 2, 3, 4});

        // The device on R011 connects while the settings screen is open: BleService reads its info.
        connect(uuid, "Rider750", true, true);
        toService();
        openSettings();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_READ_DEVICE_INFO")
                .putExtra("com.example.bluetooth.le.EXTRA_DATA", ("UD" + uuid + "\0IVR011.3.45.6.7.8\0MNRider750\0CPA78\0").getBytes(StandardCharsets.UTF_8))
                .putExtra("com.example.bluetooth.le.EXTRA_DATA_MAC_ADDRESS", MAC));
        until("firmware downloaded and offered", () -> ShadowDialog.getLatestDialog() != null && withText(dialogView(), i18N.get("B_Yes")) != null);
        click(dialogView(), i18N.get("B_Yes"));
        SettingFirmwareUpdateActivity update = started(SettingFirmwareUpdateActivity.class);

        update.binding.bluetoothButton.performClick();
        FwPackageInfo sent = (FwPackageInfo) nextService("com.lanbeza.active.ACTION_POST_FW_UPDATE_DATA")
                .getSerializableExtra("com.lanbeza.active.POST_DATA_FW_PACKAGE_INFO");
        assertEquals("img.bin", sent.getFileName());
        assertEquals(4, sent.getSize());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_POST_DATA").putExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 3));
        idle();
        expect("[\"set.updatepackage_info\",[{\"iniName\":\"M\",\"size\":4}],1,1]");
        reply("{\"cmd\":53,\"ack\":10}");
        expect("[\"set.device.update\",0]");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_FIRMWARE_UPDATE_PROGRESS").putExtra("com.lanbeza.active.SERVICE_FIRMWARE_UPDATE_PROGRESS_VALUE", 100));
        idle();
        assertEquals(i18N.get("DownloadCompelete"), update.binding.progressTitle.getText().toString());
    }
}
