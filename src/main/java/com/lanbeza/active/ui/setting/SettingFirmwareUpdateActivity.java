/*
 * Drives a firmware update screen that either sends update packages through the app's Bluetooth
 * service or copies them onto a USB mass storage volume. The Bluetooth path starts in
 * runFwUpdateByBt and is then paced by broadcasts: each finished post of certain content types
 * calls sendFwUpdateToDevice for the next package, and progress broadcasts feed rUpload until the
 * finish screen is shown. The USB path runs copyFwUpdateFilesToDevice, which checks or requests
 * permission for the device matching the vendor and product constants. Once permission is held it
 * starts copy on a worker thread, which writes every firmware file and then update.ini to the
 * volume labelled BRYTON. Progress counters live in the view model, while the pending action,
 * paths and permission retry counter are activity fields shared by the receivers and the copy
 * thread.
 */
package com.lanbeza.active.ui.setting;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingFirmwareUpdateBinding;
import com.lanbeza.active.fwupdate.FirmwareUtil;
import com.lanbeza.active.fwupdate.FwPackageInfo;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.base.Device;
import com.lanbeza.active.vm.setting.SettingFirmwareUpdateViewModel;
import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileOutputStream;
import com.github.mjdev.libaums.partition.Partition;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The binding and viewModel fields used throughout are of the two types given here, built by
 * createViewBinding and createViewModel.
 */
public class SettingFirmwareUpdateActivity extends Hilt_SettingFirmwareUpdateActivity<ActivitySettingFirmwareUpdateBinding, SettingFirmwareUpdateViewModel> {

    /**
     * Source folder under the app's files directory and target path on the volume, both set by
     * copyFwUpdateFilesToDevice before permission is checked.
     */
    private String copyFrom        = "";
    private String copyTo          = "";
    public static final String ACTION_COPY                  = "copy";
    public static final String ACTION_COPY_PROGRESS         = "copyProgress";
    public static final String ACTION_GET_MAP_LIST          = "getMapList";
    public static final String ACTION_REMOVE_MAP            = "removeMap";
    /**
     * Pending operation; a permission grant starts copying only when this equals ACTION_COPY, so a
     * grant arriving while it is empty does nothing.
     */
    private               String nowAction                  = "";
    /**
     * Two spellings of the map folder; checkMapRootName picks the upper-case one when it exists on
     * the volume, otherwise the mixed-case one.
     */
    private               String mapFolder750               = "MAP";
    private               String mapFolderS500              = "Map";
    private               String removeMapName              = "";
    /**
     * Copy progress state written by the copy worker thread and cleared by resetCopyProgress
     * before each copy.
     */
    private               int    totalFileNumForCopy        = 0;
    private               int    nowCopyProgressCount       = 0;
    private               String nowCopyFileName            = "";

    // 因為權限是否有取得，可能會晚一點才會給，所以這裡用個計算錯誤次數
    private int checkUsbPermCount = 0;

    /**
     * Assigned only in initUsb, which onCreate calls just when isSptFwUpdateByUsb is 1; the USB
     * methods below expect initUsb to have run first.
     */
    UsbManager usbManager;
    /**
     * Codes passed to returnErrorCode; getErrorMsgByCode maps each code N here to the text key
     * UsbUpdateError_N, and any other value, ERR_SUCCESS included, to a fixed English message.
     */
    private static final int ERR_SUCCESS = 0;
    private static final int ERR_NO_PERMISSION = 1; // 沒有權限存取裝置
    private static final int ERR_FILES_NOT_FOUND = 2; // 要傳送的檔案不存在
    private static final int ERR_BRYTON_FOLDER_NOT_FOUND = 3; // 找不到 BRYTON 資料夾
    private static final int ERR_USER_ABORT = 4; // 使用者取消動作
    private static final int ERR_COPY_FAIL = 5; // 檔案無法寫入
    private static final int ERR_ONLY_SUPPORT_IOS14 = 6;
    private static final int ERR_USB_NOT_CONNECTED = 7; // 沒有 USB device
    private static final int ERR_REMOVE_FAIL = 8; // 快取地圖移除失敗
    private static final int ERR_OUT_OF_SPACE = 9; // 裝置空間不足
    private static final int ERR_BRYTON_DEV_NOT_FOUND = 10; // 找不到 Bryton 裝置的連接埠
    /**
     * A USB device counts as the target only when both IDs match; checkUsbPermission and copy both
     * filter on this pair.
     */
    private static final int BRYTON_DEV_VENDOR_ID = 1155;
    private static final int BRYTON_DEV_PRODUCT_ID = 22304;
    /**
     * copy also requires the first partition's volume label, after trimming, to equal this
     * exactly.
     */
    private static final String DEVICE_VOLUME_LABEL = "BRYTON";

    /**
     * Action of the permission result broadcast; the PendingIntent built in requestPermission
     * carries it and mUsbReceiver listens for it.
     */
    private static final String ACTION_USB_PERMISSION = "com.lanbeza.active.USB_PERMISSION";
    /**
     * onCreate reads back the encoded device under data and the flag with default 0, so only the
     * value 1 selects the USB path.
     */
    public static Intent createIntent(Context context, Device device, int isSptFwUpdateByUsb) {
        return new Intent(context, SettingFirmwareUpdateActivity.class)
                .putExtra("data", device.encode())
                .putExtra("isSptFwUpdateByUsb", isSptFwUpdateByUsb);
    }

    @Override
    protected ActivitySettingFirmwareUpdateBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingFirmwareUpdateBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingFirmwareUpdateViewModel createViewModel() {
        // ViewModelProvider hands back the same view model for this activity across configuration
        // changes, so the progress fields survive recreation.
        return new ViewModelProvider(this).get(SettingFirmwareUpdateViewModel.class);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Strings are stored in App under their English text as keys, so later App.get calls fetch
        // the localized value with that same English text; entries mapped to themselves show the
        // English text.
        App.put("Firmware Update", i18N.get("firmwareUpdate"));
        App.put("Download Done!", i18N.get("DownloadCompelete"));
        App.put("New firmware has been downloaded to the device successfully. The device will reboot and install the new firmware.", i18N.get("M_BtDoneContent_1"));
        App.put("Done", i18N.get("B_Done"));
        App.put("Please stay on current page until the download  process is complete.", i18N.get("M_BtFwUpdateContent"));
        App.put("Cancel", i18N.get("B_Cancel"));
        App.put("OK", i18N.get("B_OK"));

        App.put("Authorization Failed", "Authorization Failed");
        App.put("Please retry, select the “BRYTON” root folder to get the authorization.", i18N.get("M_CableconntionFailed"));
        App.put("Cable Connection", i18N.get("B_CableConnetion"));
        App.put("Share now", "Share now");
        App.put("Later", "Later");
        App.put("BLEServiceApp", "BLEServiceApp");
        App.put("要允許「BlLEServiceApp」存取「Mass Storage in HS Mode」嗎？", "要允許「BlLEServiceApp」存取「Mass Storage in HS Mode」嗎？");
        App.put("New Firmware Available", "New Firmware Available");

        setTitle(App.get("Firmware Update"));
        binding.updateTitleText.setText(App.get("New Firmware Available"));
        binding.viaText.setText(i18N.get("FWupdatenow"));
        binding.bluetoothButton.setText(i18N.get("B_Bluetooth_FW"));
        binding.cableConnectionButton.setText(i18N.get("B_CableConnetion"));
        binding.versionText.setText((App.serverLatestVersion != null) ? App.serverLatestVersion : "");
        // Zeroes the view model's progress fields as well as the views, so the first rUpload
        // starts from a clean state.
        initProgressView();
    }

    public void onBluetoothButtonClick(View view) {
        runFwUpdateByBt();
    }

    public void onCableConnectionButtonClick(View view) {
        // An empty device list means nothing is plugged in; it shows the same text as
        // ERR_USB_NOT_CONNECTED without going through returnErrorCode.
        if(usbManager.getDeviceList().values().size() == 0){
            ConfirmDialog.showSelf(activity, "", i18N.get("UsbUpdateError_7"));
            return;
        }
        copyFwUpdateFilesToDevice();
    }

    public void onActionButtonClick(View view) {
        // finishFirmwareToUpdate zeroes both counters, so after completion index equals count and
        // the button only closes; while packages remain, the update is cancelled in the view model
        // first.
        if (viewModel.uploadIndex >= viewModel.uploadCount) {
            // complete done.
            finish();
        }else{
            // cancel update fw.
            viewModel.cancelFwUpdateAction();
            finish();
        }
    }

    public void onAuthorizeTextClick(View view) {
        showBLEServiceApp();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The device must be set before runFwUpdateByBt, because sendFwUpdateToDevice reads its
        // uuid.
        viewModel.device = getDeviceFromBundle();

        viewModel.isSptFwUpdateByUsb = getIntent().getIntExtra("isSptFwUpdateByUsb", 0);
        // Registered before the Bluetooth update starts so the post-data and progress broadcasts
        // that pace it are not missed; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
        // this app.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (viewModel.isSptFwUpdateByUsb == 1) {
            initUsb();
        } else {
            runFwUpdateByBt();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mGattUpdateReceiver);
        // The USB receiver is registered only by initUsb; unregistering a receiver that was never
        // registered throws IllegalArgumentException, which the catch logs so onDestroy does not
        // crash.
        if(mUsbReceiver != null){
            try {
                unregisterReceiver(mUsbReceiver);
            } catch (Exception e) {
                Log.e("ActivityBase", "Error unregistering state receiver: " + e.getMessage(), e);
            }
        }
    }

    @Override
    protected void setListeners() {
        binding.bluetoothButton.setOnClickListener(view -> onBluetoothButtonClick(view));
        binding.cableConnectionButton.setOnClickListener(view -> onCableConnectionButtonClick(view));
        binding.actionButton.setOnClickListener(view -> onActionButtonClick(view));

        binding.authorizeText.setOnClickListener(view -> onAuthorizeTextClick(view));
    }

    /**
     * Rebuilds the device from the string createIntent stored under data.
     */
    private Device getDeviceFromBundle() {
        return new Device(getIntent().getStringExtra("data"));
    }

    /**
     * Redraws after each progress broadcast. The finish screen appears only when the index has
     * reached the count and the current package reports 100; with count 0 and index 0 a progress
     * of 100 is enough.
     */
    private void rUpload() {
        if (viewModel.uploadIndex >= viewModel.uploadCount && viewModel.progress == 100) {
            finishFirmwareToUpdate();
        } else {
            binding.progressPercentText.setText(viewModel.progress + "%");
            binding.progressView.setInnerProgress(viewModel.progress);

            // Outer ring is the share of packages done, e.g. index 1 of count 4 gives 1*100/4 =
            // 25; a count of 0 gives 0 instead of dividing by zero.
            int tmpOuterProgress = (viewModel.uploadCount == 0) ? 0 : (viewModel.uploadIndex*100/viewModel.uploadCount);
            Log.d("ActivityBase", "rUpload OuterProgress: " + tmpOuterProgress);
            binding.progressView.setOuterProgress(tmpOuterProgress);
            binding.progressTitle.setText(App.get("Firmware Update") + " (" + viewModel.uploadIndex + "/" + viewModel.uploadCount + ")");
            binding.progressText.setText(App.get("Please stay on current page until the download  process is complete."));
            binding.actionButton.setBackgroundColor(Color.TRANSPARENT);
            binding.actionButton.setTextColor(getResources().getColor(R.color.main_green));
            binding.actionButton.setText(App.get("Cancel"));
        }
    }

    /*
     * 初始化 USB
     */
    private void initUsb() {
        // Guarded so repeated calls neither replace the manager nor register the receiver twice.
        if (usbManager == null) {
            usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

            IntentFilter filter = new IntentFilter();
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            filter.addAction(ACTION_USB_PERMISSION);
            registerReceiver(mUsbReceiver, filter);
        }
    }

    /*
     * 取得裝置是否有權限
     */
    public boolean hasPermission(UsbDevice device) {
        boolean hasPermission = usbManager.hasPermission(device);
        return hasPermission;
    }

    /*
     * 要求裝置權限
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public void requestPermission(UsbDevice device) {
        PendingIntent permissionIntent;
        // From Android 12 a PendingIntent must state its mutability, so the immutable flag is
        // given there; older versions take 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
        } else {
            permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        }

        // The answer comes back later as an ACTION_USB_PERMISSION broadcast to mUsbReceiver, not
        // as a return value.
        usbManager.requestPermission(device, permissionIntent);
    }

    /*
     * 檢查 USB PERMISSION
     */
    private void checkUsbPermission() {
        // Set by any attached device matching both IDs; stays false when none matches.
        boolean hasDevice = false;
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            if (usbDevice.getVendorId() == BRYTON_DEV_VENDOR_ID && usbDevice.getProductId() == BRYTON_DEV_PRODUCT_ID) {
                hasDevice = true;
                if (hasPermission(usbDevice)) {
                    Log.d("ActivityBase", "checkUsbPermission: 已獲取權限");
                    if (nowAction.equals(ACTION_COPY)) {
                        // The view switch happens on the calling thread, while copy runs on a new
                        // thread because it does blocking USB and file I/O.
                        changeToProgressView();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                copy();
                            }
                        }).start();
                    }
                } else {
                    // Without permission the copy waits: mUsbReceiver starts it on a grant or
                    // repeats this check on a denial.
                    requestPermission(usbDevice);
                }
            }
        }

        // Only a pending copy reports a missing device; with no pending action the check is
        // silent.
        if (!hasDevice && nowAction.equals(ACTION_COPY)) {
            returnErrorCode(ERR_BRYTON_DEV_NOT_FOUND);
        }
    }

    /*
     * 將 App 的 copyFrom 資料夾內的檔案複製到裝置
     */
    private void copy() {
        // 使用迴圈搜尋 BRYTON 裝置
        loop:
        for (UsbMassStorageDevice device : UsbMassStorageDevice.getMassStorageDevices(this)) {
            // Mass storage devices not matching both IDs are passed over.
            if (device.getUsbDevice().getVendorId() != BRYTON_DEV_VENDOR_ID || device.getUsbDevice().getProductId() != BRYTON_DEV_PRODUCT_ID) {
                continue loop;
            }

            try {
                // init must run before partitions are read; the finally block closes the device on
                // every way out of this iteration, including the return and the continues.
                device.init();

                // Only the first partition is used; its file system supplies the label check, the
                // root and the target.
                Partition partition = device.getPartitions().get(0);
                FileSystem currentFs = partition.getFileSystem();

                // We can now read some properties of the filesystem
                Log.d("ActivityBase", "Capacity: " + currentFs.getCapacity());
                Log.d("ActivityBase", "Occupied Space: " + currentFs.getOccupiedSpace());
                Log.d("ActivityBase", "Free Space: " + currentFs.getFreeSpace());
                Log.d("ActivityBase", "Chunk size: " + currentFs.getChunkSize());

                // 確認是 BRYTON 的裝置, 若不是則停止後續動作
                if (!DEVICE_VOLUME_LABEL.equals(currentFs.getVolumeLabel().trim())) {
                    // A volume with another label stops the whole copy rather than trying further
                    // devices.
                    Log.d("ActivityBase", "不是bryton 的裝置 -> VolumeLabel: " + currentFs.getVolumeLabel());
                    returnErrorCode(ERR_BRYTON_FOLDER_NOT_FOUND);
                    return;
                }

                UsbFile root = currentFs.getRootDirectory();
                UsbFile target = root.search(copyTo);
                if (target == null) {
                    // 檢查中間是不是 MAP (不分大小寫)
                    String[] aryPath = copyTo.split("/");
                    // A missing path is created only for the form /MAP/a/b, matched without regard
                    // to case: "/map/x/y" splits to "", "map", "x", "y", so y is created inside
                    // /MAP/x or /Map/x, whichever map folder the volume has.
                    if (aryPath.length > 1 && aryPath[1].toUpperCase().equals("MAP")) {
                        // 找出/BRYTON/是哪一種型號
                        String mapRootName = checkMapRootName(root);
                        // Indexes 2 and 3 are read, so the path needs at least four segments here.
                        target = root.search("/" + mapRootName + "/" + aryPath[2]).createDirectory(aryPath[3]);
                    }
                }

                // Lists the existing target contents for the log only.
                UsbFile[] files = target.listFiles();
                for (UsbFile file : files) {
                    Log.d("ActivityBase", file.getName());
                }

                final File imgPath = this.getFilesDir();
                // Spaces in the source path become '+' before lookup, e.g. "a b" becomes "a+b".
                String copyFromPath = copyFrom.replace(" ", "+");

                // The relative path is appended to the files directory with no separator added, so
                // copyFrom has to begin with one.
                File imgDir = new File(imgPath + copyFromPath);
                // A missing or empty source folder reports ERR_FILES_NOT_FOUND and moves to the
                // next device; the finally block still closes this one.
                if (!imgDir.exists()) {
                    returnErrorCode(ERR_FILES_NOT_FOUND);
                    continue;
                }

                if (imgDir.listFiles() == null || imgDir.listFiles().length <= 0) {
                    returnErrorCode(ERR_FILES_NOT_FOUND);
                    continue;
                }

                Log.d("ActivityBase", "imgDir listFiles length -> " + imgDir.listFiles().length);
                try {
                    if (imgDir.listFiles().length > 0) {
                        // listFiles is called again on each use and returns entries in no
                        // guaranteed order, so files are written in whatever order the file system
                        // gives.
                        totalFileNumForCopy = imgDir.listFiles().length;
                        for (int i = 0; i < imgDir.listFiles().length; i++) {
                            // Read or write failures of one file are logged and rethrown, so the
                            // copy stops and ERR_COPY_FAIL is reported without writing update.ini.
                            try {
                                // 8.0以前的版本 沒有 readAllBytes 的方法
                                byte[] bytes;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    bytes = Files.readAllBytes(imgDir.listFiles()[i].toPath()); // file全部讀入
                                } else {
                                    // Each file is read whole into memory; the int cast bounds its
                                    // size to Integer.MAX_VALUE bytes.
                                    bytes = new byte[(int) imgDir.listFiles()[i].length()];
                                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(imgDir.listFiles()[i]));
                                    buf.read(bytes, 0, bytes.length);
                                    buf.close();
                                }

                                // Set after reading and before writing, counting from 1, e.g. the
                                // third file sets 3.
                                nowCopyProgressCount = i + 1;
                                nowCopyFileName = imgDir.listFiles()[i].getName();

                                // A file of the same name is created in target for each source
                                // file; the stream is closed in finally so a failed write does not
                                // leave it open.
                                final UsbFile newFile = target.createFile(imgDir.listFiles()[i].getName());
                                final OutputStream out = new UsbFileOutputStream(newFile);
                                try {
                                    out.write(bytes);
                                } finally {
                                    out.close();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                throw e;
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw e;
                            }
                        }

                        // 最後將 update.ini 寫入裝置
                        writeUpdateIniFile(target);
                    }
                } catch (Exception e) {
                    // Catches Exception, so runtime failures in the loop, not only the rethrown
                    // I/O errors, are also reported as ERR_COPY_FAIL.
                    e.printStackTrace();
                    returnErrorCode(ERR_COPY_FAIL);
                }
            } catch (IOException e) {
                // IOException from init, partition access, search or directory creation is
                // reported the same way.
                e.printStackTrace();
                returnErrorCode(ERR_COPY_FAIL);
            } finally {
                device.close();
            }
        }

    }

    /*
     * 將 update.ini 檔 複製到裝置的目標資料夾
     */
    private void writeUpdateIniFile(UsbFile target) {
        try {
            // update.ini comes from the Firmware folder directly under the files directory, not
            // from copyFrom.
            String iniFilePath = getFilesDir() + File.separator + "Firmware" + File.separator + "update.ini";

            final File iniFile = new File(iniFilePath);
            // When absent an empty file is created, so an empty update.ini is written to the
            // device instead of failing.
            if (!iniFile.exists()) {
                iniFile.createNewFile();
            }

            // 8.0以前的版本 沒有 readAllBytes 的方法
            byte[] bytes;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bytes = Files.readAllBytes(iniFile.toPath()); // file全部讀入
            } else {
                bytes = new byte[(int) iniFile.length()];
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(iniFile));
                buf.read(bytes, 0, bytes.length);
                buf.close();
            }

            // Written into the same target folder as the firmware files, after all of them.
            final UsbFile newFile = target.createFile(iniFile.getName()); // 目標: update.ini
            final OutputStream out = new UsbFileOutputStream(newFile);
            out.write(bytes);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Read and write errors share ERR_COPY_FAIL, so the dialog cannot tell them apart.
            returnErrorCode(ERR_COPY_FAIL);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            returnErrorCode(ERR_COPY_FAIL);
            return;
        }

        // The completion screen is shown only when update.ini was written; runOnUiThread is
        // needed because this runs on the copy thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishFirmwareToUpdate();
            }
        });
    }

    /*
     * 將 copy 換成 Progressbar
     */
    private void changeToProgressView() {
        binding.updateLayout.setVisibility(View.GONE);
        binding.updateProgressLayout.setVisibility(View.VISIBLE);
    }

    /*
     * 檢查 MAP 的名稱
     * @param const root: Usb 的跟目錄
     */
    private String checkMapRootName(final UsbFile root) {
        // Defaults to the upper-case name; if the search throws, that default is kept.
        String mapName = mapFolder750;
        try {
            UsbFile map = root.search(mapName);
            if (map == null) {
                mapName = mapFolderS500;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mapName;
    }

    /*
     *
     * Broadcast Receivers
     *
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            Log.d("ActivityBase", "mGattUpdateReceiver onReceive action: " + action);
            switch (action) {
                case "com.lanbeza.active.SERVICE_POST_DATA":
                    // Only a finished post of content types 3 to 8 advances to the next package;
                    // other types, and the default 0 when the extra is missing, do not.
                    int postDataContentType = intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0x00);
                    Log.d("FwUpdate", "onReceive post data ok, postDataContentType -> " + postDataContentType);

                    // 下列檔案類型上傳完成後，接著傳送下一個
                    if (postDataContentType == 3 ||
                            postDataContentType == 4 ||
                            postDataContentType == 5 ||
                            postDataContentType == 6 ||
                            postDataContentType == 7 ||
                            postDataContentType == 8) {
                        // This chains the Bluetooth upload: each completion sends the next list
                        // entry whose file exists.
                        sendFwUpdateToDevice();
                    }

                    break;
                case "com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN":
                    String strSettingCommandReturnData = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    try {
                        // A malformed payload throws JSONException and is only logged.
                        JSONObject jsonObjectCmdReturnData = new JSONObject(strSettingCommandReturnData);
                        if (jsonObjectCmdReturnData.has("cmd")) {
                            int intCmd = jsonObjectCmdReturnData.getInt("cmd");
                            // Only the two listed command values are handled, each only when the
                            // reply carries an ack key; other commands are ignored.
                            switch (intCmd) {
                                case 0x35:
                                    if (jsonObjectCmdReturnData.has("ack")) {
                                        viewModel.setDeviceUpdate();
                                    }
                                    break;

                                case 0x24:
                                    if (jsonObjectCmdReturnData.has("ack")) {
                                        Log.d("ActivityBase", "onReceive: CMD_IMG_UPDATE OK");
                                    }
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.lanbeza.active.SERVICE_FIRMWARE_UPDATE_PROGRESS":
                    int progressValue;
                    progressValue = intent.getIntExtra("com.lanbeza.active.SERVICE_FIRMWARE_UPDATE_PROGRESS_VALUE", 0);

                    // The current package's percent is stored before rUpload so the redraw uses
                    // it; a missing extra counts as 0.
                    viewModel.progress = progressValue;
                    rUpload();
                    Log.d("ActivityBase", "上傳進度  -> (" + viewModel.uploadIndex + " / "+ viewModel.uploadCount + "), progress: " + viewModel.progress);
                    break;
            }
        }
    };

    /*
     *
     * 處理 USB 裝置插入、拔出及權限結果
     *
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            switch (action) {
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    Log.d("ActivityBase", "onReceive: USB裝置插入");

                    UsbDevice insertUsbDev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    String attachedDevInfo = "Vendor ID: " + insertUsbDev.getVendorId() + "\n"
                            + "Product Id: " + insertUsbDev.getProductId() + "\n"
                            + "ManufacturerName: " + insertUsbDev.getManufacturerName() + "\n"
                            + "ProduceName: " + insertUsbDev.getProductName();

                    Log.d("ActivityBase", "onReceive: device info = " + attachedDevInfo);

                    // Plugging or unplugging gives the permission retry a fresh start.
                    resetCheckUsbPermCount();

                    break;

                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    Log.d("ActivityBase", "onReceive: USB裝置拔出");
                    resetCheckUsbPermCount();

                    break;

                case ACTION_USB_PERMISSION:
                    // The lock is on this receiver instance, not on the activity.
                    synchronized (this) {
                        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            Log.d("ActivityBase", "onReceive: PERMISSION -> 已獲取權限");
                            // 取得權限後的處理動作
                            if (nowAction.equals(ACTION_COPY)) {
                                // Same start as the granted branch of checkUsbPermission: progress
                                // view on the main thread, copy on a worker.
                                changeToProgressView();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        copy();
                                    }
                                }).start();
                            }
                        } else {
                            Log.d("ActivityBase", "permission denied for device " + usbDevice);

                            // With the counter starting at 0, the first denial makes it 1 and
                            // checks again, which requests permission again; a second denial makes
                            // it 2 and reports ERR_NO_PERMISSION.
                            checkUsbPermCount++;
                            if (nowAction.equals(ACTION_COPY)) {
                                if (checkUsbPermCount < 2) {
                                    checkUsbPermission();
                                }else{
                                    returnErrorCode(ERR_NO_PERMISSION);
                                }
                            }
                        }
                    }

                    break;
            }
        }
    };

    /*
     * 重新設定用來計算權限次數的變數
     */
    private void resetCheckUsbPermCount() {
        checkUsbPermCount = 0;
    }


    /*
     * 裝置 FW Update 初始 Progressbar
     */
    private void initProgressView(){
        binding.progressPercentText.setText("0%");
        binding.progressView.setInnerProgress(0);
        binding.progressView.setOuterProgress(0);

        viewModel.progress = 0; // InnerProgress
        viewModel.uploadCount = 0;  // OuterProgress
        viewModel.uploadIndex = 0;  // OuterProgress
    }

    /*
     * 韌體更新廣播的 IntentFilter
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        // Must list every action mGattUpdateReceiver handles; an action left out here never
        // reaches its switch.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        intentFilter.addAction("com.lanbeza.active.SERVICE_FIRMWARE_UPDATE_PROGRESS");

        return intentFilter;
    }

    /*
     * 無升級韌體 完成結束
     */
    private void noFirmwareToUpdate() {
        binding.progressPercentText.setText("0%");
        binding.progressView.setInnerProgress(0);
        binding.progressView.setOuterProgress(0);

        binding.progressTitle.setText(i18N.get("DownloadCompelete"));
        binding.progressText.setText("No Firmware to Update.");

        binding.actionButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
        binding.actionButton.setTextColor(Color.WHITE);
        binding.actionButton.setText(i18N.get("B_Done"));

        viewModel.progress = 0; // InnerProgress
        viewModel.uploadCount = 0;  // OuterProgress
        viewModel.uploadIndex = 0;  // OuterProgress
    }

    /*
     * 有升級韌體 完成結束
     */
    @SuppressLint("SetTextI18n")
    private void finishFirmwareToUpdate(){
        binding.progressPercentText.setText("100%");
        binding.progressView.setInnerProgress(100);
        binding.progressView.setOuterProgress(100);

        binding.progressTitle.setText(i18N.get("DownloadCompelete"));
        binding.progressText.setText(App.get("New firmware has been downloaded to the device successfully. The device will reboot and install the new firmware."));

        binding.actionButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
        binding.actionButton.setTextColor(Color.WHITE);
        binding.actionButton.setText(i18N.get("B_Done"));

        // Zeroing the counters here makes onActionButtonClick close without cancelling.
        viewModel.progress = 0; // InnerProgress
        viewModel.uploadCount = 0;  // OuterProgress
        viewModel.uploadIndex = 0;  // OuterProgress
    }

    /*
     * 重設複製 TotalFile 與 ProgressCount
     */
    private void resetCopyProgress() {
        totalFileNumForCopy = 0;
        nowCopyProgressCount = 0;
        nowCopyFileName = "";
    }

    private String getErrorMsgByCode(int intErrorCode) {
        String errorMsg;
        switch (intErrorCode) {
            case ERR_BRYTON_DEV_NOT_FOUND:
                errorMsg = i18N.get("UsbUpdateError_10");
                break;
            case ERR_COPY_FAIL:
                errorMsg = i18N.get("UsbUpdateError_5");
                break;
            case ERR_BRYTON_FOLDER_NOT_FOUND:
                errorMsg = i18N.get("UsbUpdateError_3");
                break;
            case ERR_ONLY_SUPPORT_IOS14:
                errorMsg = i18N.get("UsbUpdateError_6");
                break;
            case ERR_FILES_NOT_FOUND:
                errorMsg = i18N.get("UsbUpdateError_2");
                break;
            case ERR_NO_PERMISSION:
                errorMsg = i18N.get("UsbUpdateError_1");
                break;
            case ERR_USB_NOT_CONNECTED:
                errorMsg = i18N.get("UsbUpdateError_7");
                break;
            case ERR_REMOVE_FAIL:
                errorMsg = i18N.get("UsbUpdateError_8");
                break;
            case ERR_OUT_OF_SPACE:
                errorMsg = i18N.get("UsbUpdateError_9");
                break;
            case ERR_USER_ABORT:
                errorMsg = i18N.get("UsbUpdateError_4");
                break;
            // ERR_SUCCESS has no case of its own and lands here.
            default:
                errorMsg = "Unknown error";
                break;
        }

        return errorMsg;
    }

    /*
     * Create an error return message
     */
    private void returnErrorCode(int intErrorCode) {
        // The JSON object is only logged; the user sees errorMsg in a dialog with an empty title.
        String errorMsg = getErrorMsgByCode(intErrorCode);

        JSONObject jsonReturnMsg = new JSONObject();
        try {
            jsonReturnMsg.put("code", intErrorCode);
            jsonReturnMsg.put("msg", errorMsg);
        } catch (JSONException e) {
        }
        Log.d("ActivityBase", "returnErrorCode: " + jsonReturnMsg.toString());

        ConfirmDialog.showSelf(activity, "", errorMsg);
    }

    /*
     * 將要上傳到裝置的韌體檔案複製到 user 裝置的對應資料夾
     */
    private void copyFwUpdateFilesToDevice() {
        // Clears the permission retry count so this attempt gets its own single retry.
        resetCheckUsbPermCount();

        nowAction = ACTION_COPY;
        // The source folder is chosen by the device uuid; the target is the volume root.
        copyFrom = FirmwareUtil.getFirmwareFolderByUuidNoRoot(viewModel.device.uuid);
        copyTo = "/";

        Log.d("ActivityBase", "copyFrom -> " + copyFrom);
        Log.d("ActivityBase", "copyTo -> " + copyTo);

        resetCopyProgress();
        // Copying starts from checkUsbPermission directly when permission is already held,
        // otherwise after the grant broadcast.
        checkUsbPermission();
    }

    /*
     *
     * 顯示徵求 BLEServiceApp 存取權限的提示
     *
     */
    private void showBLEServiceApp() {
        // The click listener does nothing.
        ConfirmDialog.showSelf(activity, App.get("Share now"), App.get("Later"), App.get("BLEServiceApp"), App.get("要允許「BlLEServiceApp」存取「Mass Storage in HS Mode」嗎？"), (dialog, which) -> {});
    }

    /*
     *
     * USB 使用狀況 授權失败 提示
     *
     */
    private void showAuthorizationFailed(Runnable runnable) {
        ConfirmDialog.showSelf(activity, App.get("OK"), "", App.get("Authorization Failed"), App.get("Please retry, select the “BRYTON” root folder to get the authorization."), (dialog, which) -> {
            if (runnable != null) {
                runnable.run();
            }
        });
    }

    /*
     * 將數據上傳至裝置
     */
    private void sendFwUpdateToDevice() {
        // 依序上傳 fwPackageInfoList 內的項目
        if (viewModel.fwPackageInfoList != null && viewModel.fwPackageInfoList.size() > 0 && viewModel.nowSendToDeviceIndex < viewModel.fwPackageInfoList.size()) {
            // nowSendToDeviceIndex is the cursor into the list, kept in the view model and
            // advanced once per call.
            FwPackageInfo fwPackageInfo = viewModel.fwPackageInfoList.get(viewModel.nowSendToDeviceIndex);
            boolean sent = false;
            if (fwPackageInfo != null) {
                Log.d("ActivityBase", "sendFwUpdateToDevice: 傳送項目 index = " + viewModel.nowSendToDeviceIndex + " => " + fwPackageInfo.getFileName() + ", ContentType = " + fwPackageInfo.getContentType() + ", IniName = " + fwPackageInfo.getIniName() + ", size = " + fwPackageInfo.getSize());

                // FileName 指向檔案位置
                App.nowFwUpdateFile = FirmwareUtil.getUpdateFileByFileName(App.getInstance(), viewModel.device.uuid, fwPackageInfo.getFileName());
                // The resolved file is kept in App.nowFwUpdateFile before sending; an entry is
                // sent only if that file exists.
                if (App.nowFwUpdateFile != null && App.nowFwUpdateFile.exists()) {
                    viewModel.sendFileToDevice(fwPackageInfo.contentType, fwPackageInfo);
                    sent = true;
                }
            }

            // The index moves on even when the entry is null or its file is absent, so that entry
            // is passed over and the next one is tried at once.
            viewModel.nowSendToDeviceIndex++;
            // For a list of three whose entry 1 has no file: the first call sends entry 0 and
            // leaves 1; the next post broadcast skips entry 1, recurses and sends entry 2, leaving
            // 3; the following broadcast finds 3 at the end and calls setUpdatePackageInfo.
            if (!sent) {
                sendFwUpdateToDevice();
            }
        } else {
            // Reached when the list is null, empty or fully walked; the view model takes over from
            // here.
            viewModel.setUpdatePackageInfo();

        }
    }

    /*
    * 以藍牙進行韌體更新
    */
    private void runFwUpdateByBt() {
        // Switches straight to the progress view, as changeToProgressView does for the USB path.
        binding.updateLayout.setVisibility(View.GONE);
        binding.updateProgressLayout.setVisibility(View.VISIBLE);

        // 狀態回歸初始狀態
        viewModel.resetUpdateProgress();

        // Order matters: progress is reset, the package list prepared, then the first entry sent;
        // later entries follow from post-data broadcasts.
        viewModel.prepareFwUpdateFileInfo();
        sendFwUpdateToDevice();
    }
}
