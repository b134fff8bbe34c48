package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanbeza.active.base.App;
import com.lanbeza.active.fwupdate.FirmwareUtil;
import com.lanbeza.active.fwupdate.FwPackageInfo;
import com.lanbeza.active.fwupdate.UpdateFW;
import com.lanbeza.active.ui.setting.SettingFirmwareUpdateActivity;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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

        // The version check for a device on R011, with the device-info string the settings screen builds.
        List<UpdateFW.UPDATEFW> states = new ArrayList<>();
        UpdateFW check = new UpdateFW(new UpdateFW.OnUpdateStateListener() {
            public void latestVersion(String latestVersion) { }
            public void fwUpdateState(UpdateFW.UPDATEFW state) { states.add(state); }
        });
        check.dirPath = FirmwareUtil.CreateFirmwareFolder(RuntimeEnvironment.getApplication());
        check.setDeviceInfoString("UD" + uuid + ".IVR011.3.45.6.7.8.MNRider750.CP3.");
        until("firmware checked", () -> !states.isEmpty());
        assertEquals(List.of(UpdateFW.UPDATEFW.Download_Files_Finished), states);

        connect(uuid, "Rider750", true, true);
        App.getInstance().devHasNewFwUpdate = true;
        openSettings();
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
