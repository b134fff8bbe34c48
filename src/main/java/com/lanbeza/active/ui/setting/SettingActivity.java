/*
 * Drives the device settings screen: the list of rows depends on which features the chosen device
 * supports, on the Bluetooth state and on whether a device is connected. onCreate builds the
 * adapter, registers the broadcast receiver, observes the view model's device list and registers
 * the notification permission launcher. checkSettingSptFeatureMode reads the feature values on a
 * background thread, then posts getTypes results to the UI thread to rebuild the rows. The
 * broadcast receiver, the firmware hint logic and the device list observer all feed the same
 * shared fields (the isSpt values, gridSettingMode, isShowFirmwareUpdateItem, isBluetoothOpen)
 * that getTypes reads. Taps on rows arrive through one click listener that checks device busy
 * states before opening sub screens.
 */
package com.lanbeza.active.ui.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingBinding;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.fwupdate.FirmwareUtil;
import com.lanbeza.active.fwupdate.UpdateFW;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.service.NotificationService;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.ui.setting.adapter.item.SettingMenuItem;
import com.lanbeza.active.utils.BatteryIconUtil;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.DeviceBusyStatusUtil;
import com.lanbeza.active.utils.DeviceImageUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.GpsMenuUtil;
import com.lanbeza.active.utils.LogStateUtil;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Device;
import com.lanbeza.active.vm.base.SettingIniGridData;
import com.lanbeza.active.vm.setting.SettingViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Settings screen with Hilt injection; the generic base class supplies the binding, the view
 * model, the activity field and lifecycle hooks such as setListeners, initText and onResumeCall
 * that this class overrides.
 */
@AndroidEntryPoint
public class SettingActivity extends Hilt_SettingActivity<ActivitySettingBinding, SettingViewModel> {
    static final String TAG = "SettingActivity";
    /**
     * Stays null until setListeners runs; the dialog callbacks, the permission launcher and
     * changeShowFwUpdateMenu check it for null before calling into it, so those paths do nothing
     * if they fire earlier.
     */
    private SettingAdapter.OnActionClickListener settingAdapterClickListener;
    SettingAdapter settingAdapter;
    /**
     * Set when the user is sent to the system notification listener settings; onStart reads it
     * once and clears it, so returning from any other screen does not open the notification page.
     */
    boolean mIsToOpenNotifyPermission = false;
    /**
     * Holds the name of the last device in the most recent device list update and is passed to the
     * Wi-Fi screen.
     */
    String mModelName = "";
    /**
     * Feature support values from the device repository, where 0 means not supported. They are
     * written on the checkSettingSptFeatureMode thread, zeroed by resetSettingFeature on
     * disconnect, and read by getTypes to decide which rows exist.
     */
    private Integer isSptSetting = 0, isSptGps = 0, isSptAutoPause = 0, isSptWifi = 0, isSptFwUpdateByUsb = 0, isSptFwUpdate = 0;
    private Integer isSptNavigation = 0, isSptCalAlt = 0, isSptBikeSetting = 0;
    /**
     * gridSettingMode picks the data page screen: 1 opens the generic page, 2 opens the bike page,
     * and any other value hides the row in getTypes.
     */
    Integer isSptAutoSyncFit = 0, gridSettingMode = 1;
    /**
     * isShowFirmwareUpdateItem follows the firmware hint and gates the firmware update row;
     * isBluetoothOpen starts from the BLE central in onCreate and changes only on STATE_ON or
     * STATE_OFF broadcasts.
     */
    private boolean isShowFirmwareUpdateItem = false, isBluetoothOpen = false;
    /**
     * Registered in onCreate; a granted result re-runs onNotificationClick so the user lands on
     * the notification page without tapping again.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Plain intent for this screen; no extras are needed because all state is loaded from the view
     * model and the profile.
     */
    public static Intent createIntent(Context activity) {
        return new Intent(activity, SettingActivity.class);
    }

    /**
     * Builds a device info string from four device fields, each after a two-letter prefix and
     * followed by a period; for uuid "A1", firmware "2.0", name "N", capability "C" it gives
     * "UDA1.IV2.0.MNN.CC.". The listener below reacts to states reported by UpdateFW.
     */
    private void checkFirmwareUpdate(Device device) {
        String strInfo = String.format("UD%s.IV%s.MN%s.CP%s.", device.uuid, device.firmware, device.deviceName, device.capability);
        UpdateFW.OnUpdateStateListener onUpdateState = new UpdateFW.OnUpdateStateListener() {
            @Override
            public void fwUpdateState(UpdateFW.UPDATEFW state) {
                // No new file: the header marker is hidden and the flag cleared, and re-running
                // the feature check rebuilds the rows so the firmware update row disappears.
                if (state == UpdateFW.UPDATEFW.No_Files_Update) {
                    settingAdapter.setHeaderFirmwareVersionNew(View.INVISIBLE);
                    settingAdapter.notifyDataSetChanged();
                    isShowFirmwareUpdateItem = false;
                    //重作一次
                    checkSettingSptFeatureMode();
                } else if (state == UpdateFW.UPDATEFW.Download_Files_Finished && BleService.mbDevExist) {
                    // Download finished and a device is present: show the marker, add the firmware
                    // row through the rebuild, then offer the update.
                    settingAdapter.setHeaderFirmwareVersionNew(View.VISIBLE);
                    settingAdapter.notifyDataSetChanged();
                    isShowFirmwareUpdateItem = true;
                    //重作一次
                    checkSettingSptFeatureMode();
                    // Choosing Yes goes through onFirmwareUpdateClick, which applies the busy
                    // checks and shows its own confirm dialog before opening the update screen.
                    ConfirmDialog.showSelf(activity, i18N.get("B_Yes"), i18N.get("B_Later"), i18N.get("NewFW"), i18N.get("B_DownloadToDev"), (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE && settingAdapterClickListener != null) {
                            settingAdapterClickListener.onFirmwareUpdateClick(new Device());
                        }
                    });
                }
            }

            @Override
            public void latestVersion(String latestVersion) {
                // Kept in a static App field so other screens can read the server's latest version
                // string.
                App.serverLatestVersion = latestVersion;
                Log.d(TAG, "latestVersion: "+latestVersion);
            }
        };
        // The firmware folder path is set on the updater before the device info string is passed
        // to it.
        String dirPath = FirmwareUtil.CreateFirmwareFolder(SettingActivity.this);
        UpdateFW mFWUpdate = new UpdateFW(onUpdateState);
        mFWUpdate.dirPath = dirPath;
        mFWUpdate.setDeviceInfoString(strInfo);
    }

    /**
     * Syncs the firmware marker and row with the App-wide devHasNewFwUpdate flag; called on every
     * resume and on the new-firmware broadcast.
     */
    private void changeShowFwUpdateMenu() {
        if (App.getInstance().devHasNewFwUpdate) {
            settingAdapter.setHeaderFirmwareVersionNew(View.VISIBLE);
            settingAdapter.notifyDataSetChanged();
            isShowFirmwareUpdateItem = true;
            //改成提示有新韌體 且也可更新到裝置上
            DeviceBusyStatusUtil.DeviceStatus deviceStatus = DeviceBusyStatusUtil.getNowDeviceStatus();
            // Non-show dialog when device is busy
            if (!deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SyncActivity) &&
                    !deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.RunningGroupRide) &&
                    !deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SendServerEeToDev)
            ) {
                // The flag is cleared before the prompt so it shows once; later resumes do not
                // prompt again until something sets isNeedCheckFwUpdate back to true.
                if (App.getInstance().isNeedCheckFwUpdate) {
                    App.getInstance().isNeedCheckFwUpdate = false;

                    if (settingAdapterClickListener != null) {
                        settingAdapterClickListener.onFirmwareUpdateClick(new Device());
                    }

                }
            }
        } else {
            //改成提示沒有新韌體
            settingAdapter.setHeaderFirmwareVersionNew(View.INVISIBLE);
            settingAdapter.notifyDataSetChanged();
            isShowFirmwareUpdateItem = false;
        }
        // Both branches change isShowFirmwareUpdateItem, which getTypes reads, so the feature
        // check is re-run to rebuild the rows.
        checkSettingSptFeatureMode();
    }

    /**
     * Receives the service's app-internal broadcasts; each case below updates adapter state or
     * view model fields, and the action list must match makeGattUpdateIntentFilter or the case
     * never runs.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // The extra is a JSON object with a "result" array of files to upload; a non-empty
                // array shows the device loading state and starts progress polling, an empty one
                // hides it, and a missing "result" key leaves the loading state as it was.
                case "com.lanbeza.active.SERVICE_FILE_LIST":
                    String stringListResult = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    try {
                        JSONObject fileListObject = new JSONObject(stringListResult);
                        if (fileListObject.has("result")) {
                            JSONArray resultArray = fileListObject.getJSONArray("result");
                            if (resultArray.length() > 0) {
                                settingAdapter.showDeviceLoading(true);
                                viewModel.getRxProgress();
                            } else {
                                settingAdapter.showDeviceLoading(false);
                            }
                            // Logs whether there is data to upload and how many items need
                            // uploading.
                            Log.d(TAG, "檢查有沒有資料要上傳  -> 有" + resultArray.length() + "筆資料需要上傳");
                        }

                    } catch (JSONException e) {
                        Log.e(TAG, "fileListObject json result error ", e);
                    }
                    break;
                case "com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE":
                    // STATE_ON and STATE_OFF set the flag; other states such as turning on leave
                    // the flag unchanged but still rebuild the rows. Turning off also hides the
                    // firmware marker.
                    int state = intent.getIntExtra("com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE_EXTRA_DATA", 0);
                    Log.d(TAG, "ACTION_BLUETOOTH_STATE_CHANGE: state = " + state);
                    if (state == BluetoothAdapter.STATE_ON) {
                        isBluetoothOpen = true;
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        isBluetoothOpen = false;
                        settingAdapter.setHeaderFirmwareVersionNew(View.INVISIBLE);
                    }
                    // The rebuild is needed because the notifications row depends on
                    // isBluetoothOpen.
                    ArrayList<Integer> types = getTypes();
                    settingAdapter.clearItems();
                    settingAdapter.addItems(types);
                    settingAdapter.setIsBluetoothOpen(isBluetoothOpen);
                    settingAdapter.notifyDataSetChanged();
                    break;
                case "com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS":
                    // The float progress is cut to an int, so 99.7 becomes 99. The reported index
                    // is zero-based and stored plus one, so index 2 of a count of 3 becomes 3,
                    // which reaches the count and ends the loading state.
                    int progress = (int) intent.getFloatExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS_VALUE", 0);
                    int uploadCount = intent.getIntExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS_TOTAL_COUNT", 0);
                    int uploadIndex = intent.getIntExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS_NOW_INDEX", 0);
                    boolean isComplete = intent.getBooleanExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_COMPLETE", false);
                    viewModel.progress = progress;
                    viewModel.uploadCount = uploadCount;
                    viewModel.uploadIndex = uploadIndex + 1;
                    if (viewModel.uploadCount > 0) {
                        // 到第幾個 - 代表完成
                        if (viewModel.uploadIndex >= viewModel.uploadCount) {
                            settingAdapter.showDeviceLoading(false);
                            viewModel.cancelRxProgress();
                            Log.d(TAG, "上傳完畢");
                        }
                    } else {
                        settingAdapter.showDeviceLoading(false);
                        viewModel.cancelRxProgress();
                    }
                    // Logs the upload progress and whether the upload is complete.
                    Log.d(TAG, "上傳進度  -> (isComplete: " + isComplete);
                    Log.d(TAG, "上傳進度  -> (" + viewModel.uploadIndex + " / " + uploadCount + "), progress: " + progress + ", uploadIndex: " + viewModel.uploadIndex + ", uploadCount: " + viewModel.uploadCount);
                    break;
                case "com.lanbeza.active.SERVICE_DEVICE_BATTERY":
                    // Battery JSON is used only when "item" is 0; missing "total" or "grid" become
                    // -1. The icon is recomputed and saved only when grid differs from the last
                    // value held by the view model, so repeated reports with the same grid cause
                    // no redraw.
                    String stringBatteryResult = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    try {
                        JSONObject baseResultObject = new JSONObject(stringBatteryResult);
                        if(baseResultObject.has("item")){
                            int item = baseResultObject.getInt("item");
                            if (item == 0) {
                                int symbol, grid;
                                symbol = baseResultObject.has("total") ? baseResultObject.getInt("total") : -1;
                                grid = baseResultObject.has("grid") ? baseResultObject.getInt("grid") : -1;
                                // 顯示 UI
                                if (grid != viewModel.batteryGridNum) {
                                    viewModel.batteryGridNum = grid;
                                    int imgId = BatteryIconUtil.getBatteryIcon(grid,symbol);
                                    settingAdapter.setBatteryIcon(imgId);
                                    // The saved id is read back in the final UI step of
                                    // checkSettingSptFeatureMode to restore the icon after the
                                    // rows are rebuilt.
                                    ProfileUtil.getInstance().set("batteryIconId", imgId);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        Log.e(TAG, "fileListObject json result error ", e);
                    }
                    break;
                case "com.lanbeza.active.SERVICE_READ_DEVICE_INFO":
                    // New device info may change the supported features, so the rows are
                    // recomputed.
                    checkSettingSptFeatureMode();
                    break;
                case "com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT":
                    int ble_state = intent.getIntExtra("com.lanbeza.active.SERVICE_INT_EXTRA_DATA", 0);
                    // On disconnect the feature values are zeroed; the rows change at the next
                    // rebuild, not here.
                    if (BluetoothProfile.STATE_DISCONNECTED == ble_state) {
                        resetSettingFeature();
                    }
                    break;
                // When the device disconnects, hide the firmware version hint.
                case "com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL": //裝置斷線時隱藏韌體版本提示
                    // 4 is the value of View.INVISIBLE, so this hides the firmware marker when the
                    // peripheral disconnects.
                    settingAdapter.setHeaderFirmwareVersionNew(4);
                    settingAdapter.notifyDataSetChanged();
                    break;
                case "com.lanbeza.active.announcementPopup":
                    String apResult = intent.getStringExtra("com.lanbeza.active.announcementPopupMsg");
                    // Null or empty messages are ignored; a JSON parse failure only prints the
                    // stack trace.
                    if (apResult != null && !apResult.isEmpty()) {
                        try {
                            JSONObject apObject = new JSONObject(apResult);
                            NotificationConstantsUtil.showAnnouncementPopup(activity, apObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "com.lanbeza.active.newAppVersionHint":
                    final boolean apVersionFlag = intent.getBooleanExtra("com.lanbeza.active.newAppVersionHintType", false);
                    NotificationConstantsUtil.showNewAppVersionHint(activity, apVersionFlag);
                    break;
                case "com.lanbeza.active.SERVICE_DEV_HAS_NEW_FW_UPDATE":
                    //顯示 韌體版本圖示
                    final boolean isShowFirmwareUpdate = intent.getBooleanExtra("com.lanbeza.active.SERVICE_BOOLEAN_EXTRA_DATA", false);
                    // The marker and row come from the App-wide flag read inside
                    // changeShowFwUpdateMenu.
                    changeShowFwUpdateMenu();
                    break;
            }
        }
    };

    /**
     * Ten actions, one per case in the receiver's switch; an action handled there but not added
     * here is never delivered.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS");
        intentFilter.addAction("com.lanbeza.active.SERVICE_FILE_LIST");
        intentFilter.addAction("com.lanbeza.active.SERVICE_DEVICE_BATTERY");
        intentFilter.addAction("com.lanbeza.active.SERVICE_READ_DEVICE_INFO");
        intentFilter.addAction("com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE");
        intentFilter.addAction("com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT");
        intentFilter.addAction("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL");
        intentFilter.addAction("com.lanbeza.active.announcementPopup");
        intentFilter.addAction("com.lanbeza.active.newAppVersionHint");
        intentFilter.addAction("com.lanbeza.active.SERVICE_DEV_HAS_NEW_FW_UPDATE");
        return intentFilter;
    }

    @Override
    protected ActivitySettingBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingViewModel createViewModel() {
        // ViewModelProvider keyed on this activity returns the same view model across
        // configuration changes, so upload progress fields survive a rotation.
        return new ViewModelProvider(this).get(SettingViewModel.class);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Fills App's text table with the labels the adapter rows use; some keys map to i18N
        // strings, others keep a fixed English literal.
        App.put("SETTINGS", i18N.get("F_Settings"));
        App.put("GPS+Glonass", "GPS+Glonass");
        App.put("GPS+Beidou", "GPS+Beidou");
        App.put("GPS+Gal+QZ", "GPS+Gal+QZ");
        App.put("Power Saving", "Power Saving");
        App.put("Off", "Off");
        App.put("UUID", "UUID");
        App.put("Firmware Version", "Firmware Version");
        App.put("My Device", i18N.get("MyDevices"));
        App.put("Activity Auto Sync", i18N.get("AutoSyncTrack"));
        App.put("Altitude Auto Calibration", i18N.get("F_AutoAltitude"));
        App.put("Auto Pause", i18N.get("AutoPause"));
        App.put("Firmware Update", i18N.get("firmwareUpdate"));
        App.put("Confirm", i18N.get("B_Confirm"));
        App.put("Cancel", i18N.get("B_Cancel"));
        App.put("New firmware available", "New firmware available");
        App.put("Download to the device now?", "Download to the device now?");

        App.put("Bluetooth Sync", i18N.get("F_BTSync"));
        App.put("GPS System", i18N.get("GPS"));
        App.put("Bike Settings", i18N.get("F_Bikesetting"));
        App.put("Notifications", i18N.get("F_Notification"));
        App.put("Data Page Settings", i18N.get("F_GridSetting"));
        App.put("Sensors", i18N.get("F_sensors"));
        App.put("General Settings", i18N.get("F_General"));
        App.put("Alt. Calibration", i18N.get("F_Altitude_sub"));
        App.put("Wifi", "Wi-Fi");
        App.put("Voice Navigation Settings", i18N.get("VoiceNavSettings"));
        App.put("Maps", i18N.get("B_Maps"));
        App.put("Error Code Index", i18N.get("Setting_FAQ"));
        App.put("App Language", i18N.get("Language"));
        App.put("About Bryton Active", i18N.get("F_About"));
        // The title is set here and again in onResume so a language change made on another screen
        // shows on return.
        setTitle(i18N.get("F_Settings"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The adapter starts empty; rows appear only after a feature check or a Bluetooth
        // broadcast calls getTypes.
        ArrayList<Integer> types = new ArrayList<>();
        binding.settingList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        settingAdapter = new SettingAdapter(this, types);
        binding.settingList.setAdapter(settingAdapter);
        isBluetoothOpen = BleUtil.getInstance().central.isBluetoothEnabled();
        settingAdapter.setIsBluetoothOpen(isBluetoothOpen);
        settingAdapter.setDevices(viewModel.devices);
        // A saved marker visibility, stored as a numeric string, is applied at once; only
        // View.VISIBLE (0) makes the firmware row eligible, and the feature check then rebuilds
        // the rows.
        if (ProfileUtil.getInstance().get("FirmwareVersionNew") != null && !TextUtils.isEmpty((String)ProfileUtil.getInstance().get("FirmwareVersionNew"))) {
            int type = Integer.parseInt((String)ProfileUtil.getInstance().get("FirmwareVersionNew"));
            settingAdapter.setHeaderFirmwareVersionNew(type);
            isShowFirmwareUpdateItem = (type == View.VISIBLE);
            checkSettingSptFeatureMode();
        }
        // The receiver registered here is unregistered in onDestroy, so each create has exactly
        // one matching removal.
        registerGattReceiver();
        observeViewModel();
        // Activity result launchers must be registered before the activity starts, which is why
        // this is done in onCreate and not when the user taps.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted && settingAdapterClickListener != null) {
                settingAdapterClickListener.onNotificationClick();
            }
        });
        checkBlePermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterGattReceiver();
        viewModel.cancelRxProgress();  // 關閉進度條
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on each resume because the firmware flag may change while another screen is
        // in front.
        changeShowFwUpdateMenu();
        setTitle(i18N.get("F_Settings")); //設定標題
        //設定顯示進度條
        if (App.getInstance().nowSyncingFitUploadState) {
            if (viewModel.uploadIndex > viewModel.uploadCount && viewModel.progress == 100) {
                settingAdapter.showDeviceLoading(false);
                viewModel.cancelRxProgress();
            } else {
                settingAdapter.showDeviceLoading(true);
            }
        } else {
            settingAdapter.showDeviceLoading(false);
            viewModel.cancelRxProgress();
        }
    }

    @Override
    protected void onResumeCall() {
        super.onResumeCall();
        // Redraws every row so values changed on sub screens show on return.
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the adapter's chosen device as not connected and passes it to the view model; does
     * nothing when no device is chosen.
     */
    private void changeToNoConnectView() { //把連線狀態變為預設未連線
        Device device = settingAdapter.getChosenDevice();
        if (device != null) {
            device.isConnected = false;
            viewModel.updateDeviceState(device);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Consumes the flag set before opening the system listener settings; both the runtime
        // permission and listener access must hold to continue.
        if (mIsToOpenNotifyPermission) {
            mIsToOpenNotifyPermission = false;
            if (checkAndroid13Notifications() && isAllowedToCheckNotifications()) {
                // Waits one second on a worker thread and then opens the notification page on the
                // UI thread; an interrupted sleep is printed and the page still opens.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(SettingNotificationActivity.createIntent(activity));
                            }
                        });
                    }
                }).start();
            }
        }
    }

    final void checkAutoSyncOpen() {
        // Delegates the auto sync check to the view model; called after the feature check finds
        // auto sync support.
        viewModel.checkAutoSyncOpen();
    }

    public void registerGattReceiver() {
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these custom actions to the
        // receiver.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void setListeners() {
        // One listener object serves the adapter rows and is kept in a field so code outside the
        // adapter, such as the firmware prompt and the permission result, can trigger the same
        // actions.
        settingAdapterClickListener = new SettingAdapter.OnActionClickListener() {
            @Override
            public void onAboutClick() {
                startActivity(SettingAboutActivity.createIntent(activity));
            }

            @Override
            public void onAltitudeCalibrationChanged(boolean isChecked) {
                setAltitudeAutoCalibration(isChecked);
            }

            @Override
            public void onAltitudeCalibrationClick() {
                startActivity(SettingAltitudeCalibrationActivity.createIntent(activity));
            }

            @Override
            public void onAutoPauseChanged(boolean isChecked) {

            }

            @Override
            public void onAutoSyncChanged(boolean isChecked) {
                setActivityAutoSync(isChecked);
            }

            @Override
            public void onBikeSettingClick() {
                startActivity(SettingBikeSettingActivity.createIntent(activity));
            }

            @Override
            public void onBluetoothClick() {
                // The Bluetooth sync row opens the upload screen with a new Device instead of the
                // chosen one.
                startActivity(SettingUploadActivity.createIntent(activity, new Device()));
            }

            @Override
            public void onDataPageSettingClick() {
                // Modes other than 1 and 2 open nothing; getTypes hides the row for them.
                if (gridSettingMode == 2){
                    startActivity(SettingBikeDataPageActivity.createIntent(activity, gridSettingMode));
                } else if(gridSettingMode == 1){
                    startActivity(SettingDataPageActivity.createIntent(activity, new SettingIniGridData()));
                }
            }

            @Override
            public void onDeviceClick(Device device) {
                // The view model chooses this device and disconnects any other.
                viewModel.chooseDeviceAndDisConnectOther(device);
            }

            @Override
            public void onDeviceManageClick() {
                startActivityForResult(SettingManageDeviceActivity.createIntent(activity), (requestCode, resultCode, data) -> {
                    // Only an OK result marks that a new device was added; the view model reads
                    // isAddNewDevice.
                    if (resultCode == RESULT_OK) {
                        viewModel.isAddNewDevice = true;
                    }
                });
            }

            @Override
            public void onFaqClick() {
                startActivity(SettingFaqActivity.createIntent(activity));
            }

            @Override
            public void onFirmwareUpdateClick(Device device) {
                // Busy states are checked in order and each shows its own message; any state not
                // listed here goes on to the confirm dialog.
                DeviceBusyStatusUtil.DeviceStatus deviceStatus = DeviceBusyStatusUtil.getNowDeviceStatus();
                if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SyncActivity)) {
                    ConfirmDialog.showSelfSingle(activity, i18N.get("M_ReadDevice"), i18N.get("B_OK"));
                } else if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.RunningGroupRide)) {
                    ConfirmDialog.showSelfSingle(activity, i18N.get("StopGRFrist"), i18N.get("B_OK"));
                } else if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SendServerEeToDev)) {
                    ConfirmDialog.showSelfSingle(activity, i18N.get("M_DeviceBusy"), i18N.get("B_OK"));
                } else {
                    ConfirmDialog.showSelf(activity,
                            i18N.get("B_Yes"), i18N.get("B_Later"), i18N.get("NewFW"), i18N.get("B_DownloadToDev"), (dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // The connected device takes priority over the passed one,
                                    // which is an empty Device when called from a prompt; the USB
                                    // flag was copied into the view model by the feature check.
                                    startActivity(SettingFirmwareUpdateActivity.createIntent(activity, viewModel.nowConnectedDevice != null ? viewModel.nowConnectedDevice : device, viewModel.isSptFwUpdateByUsb));
                                }
                            });
                }
            }
            @Override
            public void onGPSClick() {
                // The menu comes from version 1 of the GPS menu list; the chosen text is shown on
                // the row, and its ID is only logged here.
                final String[] menuText = GpsMenuUtil.loadGpsMenuByVersion(1).toArray(new String[0]);
                new SelectPopupDialog(activity)
                        .setOnMenuItemClickListener((position) -> {
                    Log.d(TAG, "onGPSClick -> 選擇的項目: " + menuText[position] + ", 對應ID: " + GpsMenuUtil.itemDesc2Id(menuText[position]));
                    settingAdapter.setGpsSystem(menuText[position]);
                }).showPopup(menuText);
            }

            @Override
            public void onGeneralSettingClick() {
                startActivity(SettingGeneralSettingActivity.createIntent(activity));
            }

            @Override
            public void onLanguageClick() {
                // The result callback is empty; the language screen is opened for result but
                // nothing is done on return.
                startActivityForResult(SettingLanguageActivity.createIntent(activity, "app_language"), (requestCode, resultCode, data) -> {});
            }

            @Override
            public void onNotificationClick() {
                //Android 13 新增通知權限詢問
                if(!checkAndroid13Notifications())return;

                // Listener access is separate from the runtime permission; without it the user is
                // asked to grant access in system settings.
                if (isAllowedToCheckNotifications()) {
                    startActivity(SettingNotificationActivity.createIntent(activity));
                } else {
                    ConfirmDialog.showSelf(activity,
                            i18N.get("B_OK"), i18N.get("B_Cancel"), "", i18N.get("M_NotificationAccess"), (dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // The flag makes onStart open the notification page after the
                                    // user returns from system settings.
                                    mIsToOpenNotifyPermission = true;
                                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    dismissProgressDialog();
                                }
                            });
                }
            }

            @Override
            public void onSensorClick() {
                startActivity(SettingSensorActivity.createIntent(activity));
            }

            @Override
            public void onUploadClick(Device device) {
                // Upload works only when auto sync is supported and the device is connected; a
                // disconnected device gets no message.
                if (isSptAutoSyncFit > 0) {
                    if (!device.isConnected) {
                        // Non-show dialog when device is not connected
                    } else {
                        DeviceBusyStatusUtil.DeviceStatus deviceStatus = DeviceBusyStatusUtil.getNowDeviceStatus();
                        // Unlike the firmware path, Recording blocks uploads here and activity
                        // sync does not.
                        if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.Recording)) {
                            ConfirmDialog.showSelfSingle(activity, i18N.get("M_DeviceRecording"), i18N.get("B_OK"));
                        }
                        else if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.RunningGroupRide)) {
                            ConfirmDialog.showSelfSingle(activity, i18N.get("StopGRFrist"), i18N.get("B_OK"));
                        } else if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SendServerEeToDev)) {
                            ConfirmDialog.showSelfSingle(activity, i18N.get("M_DeviceBusy"), i18N.get("B_OK"));
                        } else {
                            startActivity(SettingUploadActivity.createIntent(activity, device));
                        }
                    }
                }
            }

            @Override
            public void onVoiceSettingClick() {
                startActivity(SettingVoiceSettingActivity.createIntent(activity));
            }

            @Override
            public void onWifiClick() {
                // Any log state other than stopped blocks Wi-Fi setup with the recording message.
                if (App.getInstance().nowDevLogState != LogStateUtil.STATE_STOP ) {
                    ConfirmDialog.showSelfSingle(activity, i18N.get("M_DeviceRecording"), i18N.get("B_OK"));
                } else {
                    // The profile value counts as "on the Wi-Fi page" only when it is an Integer
                    // equal to 1; a missing value or other type opens the Wi-Fi screen.
                    Object obj = ProfileUtil.getInstance().get("dev_enter_leave_wifi_page_state");
                    boolean isEnterWifiPage = false;
                    if (obj instanceof Integer && (int)obj == 1) isEnterWifiPage = true;
                    if(isEnterWifiPage){
                        ConfirmDialog.showSelf(activity, "", i18N.get("Wifiusing"));
                    } else {
                        startActivity(SettingWifiActivity.createIntent(activity, mModelName));
                    }
                }
            }
        };

        settingAdapter.setOnActionClickListener(settingAdapterClickListener);
        // Called as the adapter binds a row; the GPS and auto pause rows get their controls filled
        // in through the base class bind helpers.
        settingAdapter.setOnViewSetListener(new SettingAdapter.OnViewSetListener() {
            @Override
            public void onViewSet(int settingType, View view) {
                switch (settingType) {
                    case SettingAdapter.TYPE_GPS_SYSTEM: // GPS item
                        if (view instanceof SettingMenuItem) {
                            SettingMenuItem settingMenuItem = (SettingMenuItem) view;
                            bindGPSItem(settingMenuItem, -1);
                        }
                        break;
                    case SettingAdapter.TYPE_AUTO_PAUSE: // auto pause item
                        if (view instanceof SettingMenuItem) {
                            SettingMenuItem settingMenuItem = (SettingMenuItem) view;
                            bindAutoPauseBtn(settingMenuItem.binding.toggleButton, -1, null);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the ordered row list from the shared feature fields and connection state; header and
     * device rows are always first, language and about always last. With nothing connected, every
     * value at 0 and gridSettingMode 1, the list is header, my device, data page settings, app
     * language, about.
     */
    final ArrayList<Integer> getTypes() {
        ArrayList<Integer> types = new ArrayList<>();
        types.add(SettingAdapter.TYPE_HEADER);
        types.add(SettingAdapter.TYPE_MY_DEVICE);
        // Auto sync, bike setting, firmware update, Wi-Fi and navigation rows need a value above
        // 0. Auto pause and GPS need exactly 1, and the TYPE_SENSORS row needs a bike setting
        // value above 1.
        if (isSptAutoSyncFit > 0)
            types.add(SettingAdapter.TYPE_ACTIVITY_AUTO_SYNC);
        if (isSptAutoPause == 1){
            types.add(SettingAdapter.TYPE_AUTO_PAUSE);
        }
        if(isSptFwUpdate > 0 && isShowFirmwareUpdateItem){
            types.add(SettingAdapter.TYPE_FIRMWARE_UPDATE);
        }
        // Bluetooth sync appears instead of auto sync when auto sync is unsupported but a device
        // is connected and present.
        if (isSptAutoSyncFit == 0 &&
                viewModel.nowConnectedDevice != null &&
                BleService.mbDevExist) {
            types.add(SettingAdapter.TYPE_BLUETOOTH_SYNC);
        }
        // The GPS row is also hidden while the device is logging.
        if (isSptGps == 1 && App.getInstance().nowDevLogState == LogStateUtil.STATE_STOP) {
            types.add(SettingAdapter.TYPE_GPS_SYSTEM);
        }
        if (isSptBikeSetting > 0) {
            types.add(SettingAdapter.TYPE_BIKE_SETTINGS);
        }
        // Notifications need Bluetooth on as well as a connected, present device.
        if (isBluetoothOpen &&
                viewModel.nowConnectedDevice != null  &&
                BleService.mbDevExist) {
            types.add(SettingAdapter.TYPE_NOTIFICATIONS);
        }
        if(gridSettingMode == 2 ||
                gridSettingMode == 1) {
            types.add(SettingAdapter.TYPE_DATA_PAGE_SETTINGS);
        }

        // Sensors need a bike setting value above 1; a value of 1 shows the bike settings row
        // without sensors.
        if (viewModel.nowConnectedDevice != null && isSptBikeSetting > 1){
            types.add(SettingAdapter.TYPE_SENSORS);
        }

        if(isSptSetting > 0 &&
                viewModel.nowConnectedDevice != null &&
                BleService.mbDevExist){
            types.add(SettingAdapter.TYPE_GENERAL_SETTINGS);
        }
        if(viewModel.nowConnectedDevice != null && BleService.mbDevExist){
            types.add(SettingAdapter.TYPE_ALT_CALIBRATION);
        }
        if(isSptWifi > 0){
            types.add(SettingAdapter.TYPE_WIFI);
        }
        if(isSptNavigation > 0){
            types.add(SettingAdapter.TYPE_VOICE_NAVIGATION_SETTINGS);
        }
        if(viewModel.nowConnectedDevice != null && BleService.mbDevExist){
            types.add(SettingAdapter.TYPE_ERROR_CODE_INDEX);
        }
        types.add(SettingAdapter.TYPE_APP_LANGUAGE);
        types.add(SettingAdapter.TYPE_ABOUT_BRYTON_ACTIVE);
        return types;
    }

    /**
     * Returns every feature value to 0 and gridSettingMode to 1, so after a disconnect the data
     * page row stays but the device feature rows disappear at the next rebuild.
     */
    private void resetSettingFeature(){
        gridSettingMode = 1;
        isSptBikeSetting =
        isSptAutoSyncFit =
        isSptCalAlt =
        isSptSetting =
        isSptNavigation =
        isSptFwUpdate =
        isSptFwUpdateByUsb =
        isSptWifi =
        isSptAutoPause =
        isSptGps = 0;
    }

    /**
     * Queries the device repository for each feature on a new thread, then posts list updates to
     * the UI thread. Several calls can overlap, since every trigger starts its own thread.
     */
    private void checkSettingSptFeatureMode() {
        new Thread(() -> {
            isSptAutoSyncFit = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.AutoSyncFit);
            Log.d(TAG, "checkSptBikeSettingMode: isSptAutoSyncFit: " + isSptAutoSyncFit);

            isSptCalAlt = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.CalAlt);
            isSptBikeSetting = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.BikeSetting);
            isSptNavigation = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Navigation);
            isSptFwUpdate = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.FwUpdate);
            isSptFwUpdateByUsb = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.UsbImgDownload);
            isSptSetting = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Setting);
            isSptWifi = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Wifi);
            isSptAutoPause = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.AutoPause);
            gridSettingMode = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Grid);
            isSptGps = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.GPS);
            // Copied so the firmware update screen gets the USB update flag from the view model.
            viewModel.isSptFwUpdateByUsb = isSptFwUpdateByUsb;

            // Navigation, live track and group ride are reduced to 0 or 1; the profile flags are
            // written only when a feature is supported and are not set back to false here.
            int navigation = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Navigation) != 0 ? 1 : 0;
            int liveTrack = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.LiveTrack) != 0 ? 1 : 0;
            int groupRide = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.GroupRide) != 0 ? 1 : 0;

            if (navigation != 0) ProfileUtil.getInstance().set("setting_spt_navigation", "true");
            if (liveTrack != 0) ProfileUtil.getInstance().set("setting_spt_live_track", "true");
            if (groupRide != 0) ProfileUtil.getInstance().set("setting_spt_group_ride", "true");

            // This list is computed on the worker thread and used by the bike setting cases below.
            final ArrayList<Integer> types = getTypes();
            // Switch state and the auto sync check are refreshed on the UI thread only when auto
            // sync is supported.
            if (isSptAutoSyncFit > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkSettingSwitch();
                        checkAutoSyncOpen();
                    }
                });
            }

            // The bike setting value is saved to the profile for other screens.
            ProfileUtil.getInstance().set("setting_bike_type", isSptBikeSetting);
            // Values other than 0, 1 and 2 match no case; the final UI step below still rebuilds
            // the list.
            switch (isSptBikeSetting){
                case 0:
                    Log.d(TAG, "checkSptBikeSettingMode: 0: 不支援");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            settingAdapter.swapItems(types);
                        }
                    });
                    break;
                case 1:
                    // Value 1 is the older model type with two bikes.
                    Log.d(TAG, "checkSptBikeSettingMode: 1: 支援舊機種(2台 Bike) Ex: Rider 420");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 2台 Bike - 0x1B, 0x28
                            viewModel.addReq(viewModel.getBaseCmdJsonArray(27, 0, 0));
                            viewModel.addReq(viewModel.getBaseCmdJsonArray(40, 0, 0));
                            viewModel.startSyncSettings();
                            settingAdapter.swapItems(types);
                        }
                    });
                    break;
                case 2:
                    // Value 2 is the newer model type with three bikes.
                    Log.d(TAG, "checkSptBikeSettingMode: 2: 支援新機種(3台 Bike)  Ex: Rider 750");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            settingAdapter.swapItems(types);
                        }
                    });
                    break;
            }

            // Posted after the swap above, so it runs later on the UI thread and rebuilds the rows
            // again from the current field values, then restores switches and the battery icon.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Integer> types = getTypes();
                    settingAdapter.clearItems();
                    settingAdapter.addItems(types);
                    settingAdapter.notifyDataSetChanged();
                    // 開關與電量
                    checkSettingSwitch();
                    //  顯示電量圖示
                    if (ProfileUtil.getInstance().get("batteryIconId") != null && !ProfileUtil.getInstance().get("batteryIconId").equals("")) {
                        int imgId = Integer.parseInt((String) ProfileUtil.getInstance().get("batteryIconId"));
                        settingAdapter.setBatteryIcon(imgId);
                    }
                }
            });

        }).start();
    }

    /**
     * Reads both switch states from the profile and passes them to the adapter as read, including
     * null when a key has never been set.
     */
    final void checkSettingSwitch() {
        // 開關
        Boolean isCheckActivity = (Boolean) ProfileUtil.getInstance().get("setting_auto_sync_activity");
        settingAdapter.setActivityAutoSync(isCheckActivity);
        Boolean isCheckAltitude = (Boolean) ProfileUtil.getInstance().get("setting_auto_altitude");
        settingAdapter.setAltitudeAutoCalibration(isCheckAltitude);
    }

    public void unregisterGattReceiver() {
        // Paired with registerGattReceiver in onCreate.
        unregisterReceiver(mGattUpdateReceiver);
    }

    private void observeViewModel() {
        // Converts each stored entity to a Device; the connected flag comes from the live BLE
        // state, not the stored entity.
        viewModel.getDeviceListLiveData().observe(this, new Observer<List<DeviceManagerEntity>>() {
            @Override
            public void onChanged(List<DeviceManagerEntity> deviceManagerEntities) {
                final ArrayList<Device> devices = new ArrayList<>();
                boolean hasChoice = false;
                for (DeviceManagerEntity deviceManagerEntity : deviceManagerEntities) {
                    Device device = new Device();
                    device.macAddress = deviceManagerEntity.getMacAddress();
                    device.deviceName = deviceManagerEntity.getDevName();
                    device.firmware = deviceManagerEntity.getDevVersion();
                    device.uuid = deviceManagerEntity.getDevUuid();
                    device.capability = deviceManagerEntity.getCapability();
                    device.isChosen = deviceManagerEntity.isChoices();
                    device.isConnected = BleUtil.getInstance().isDeviceAlreadyConnected(device.macAddress);
                    device.deviceImage = DeviceImageUtil.getDeviceImage(deviceManagerEntity.getDevName());
                    devices.add(device);
                    // Overwritten on each pass, so the Wi-Fi screen gets the name of the last
                    // device in the list.
                    mModelName = device.deviceName;
                    hasChoice = deviceManagerEntity.isChoices() ? true : hasChoice;
                    // The entity must be both chosen and marked connected to become
                    // nowConnectedDevice; it is only assigned here, not reset.
                    if (deviceManagerEntity.isChoices() && deviceManagerEntity.isConnected()) {
                        viewModel.nowConnectedDevice = device;
                    }
                }
                settingAdapter.setDevices(devices);
                // The rows of a connected device's features depend on nowConnectedDevice, which may
                // arrive after the feature check has listed the rows: list them again.
                if (viewModel.nowConnectedDevice != null) checkSettingSptFeatureMode();
                // With devices but none chosen, the first one is chosen after 100 ms through the
                // handler, which disconnects any other.
                if (devices.size() > 0 && !hasChoice) {
                    viewModel.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Device device = devices.get(0);
                            device.isChosen = true;
                            viewModel.chooseDeviceAndDisConnectOther(device);
                        }
                    }, 100);
                }
            }
        });
        viewModel.getReadDeviceInfoResultLiveData().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                // After device info is read, the view model marks that device as chosen and
                // updates its state.
                viewModel.chooseDeviceAndUpdateState(device);
            }
        });
    }

    /**
     * Saves the switch state; turning it on also asks the view model for the device file list.
     */
    final void setActivityAutoSync(Boolean isOpen) {
        ProfileUtil.getInstance().set("setting_auto_sync_activity", isOpen);

        if(isOpen){
            viewModel.getFileList();
        }
    }

    final void setAltitudeAutoCalibration(Boolean isOpen) {
        // Saves the altitude auto calibration switch; checkSettingSwitch reads it back.
        ProfileUtil.getInstance().set("setting_auto_altitude", isOpen);
    }

    /**
     * Lint is silenced because POST_NOTIFICATIONS is used only inside the Android 13 check. On
     * Android 13 and later without permission this launches the request as a side effect and
     * returns false; older versions always return true.
     */
    @SuppressLint("InlinedApi")
    final boolean checkAndroid13Notifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int notificationPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if ((notificationPermissionCheck == PackageManager.PERMISSION_GRANTED)) {
                return true;
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                return false;
            }
        } else {
            return true;
        }
    }

    final boolean isAllowedToCheckNotifications() {
        // The secure setting holds the enabled listener components as one string, or null when
        // none are enabled; access counts as granted when it contains the NotificationService
        // class name.
        String enabled = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        return enabled != null && enabled.contains(NotificationService.class.getName());
    }
}
