/*
 * Lets the user pick a nearby Bluetooth device from a scan list and register it to their account.
 * On create, the activity registers the view model's scan receiver and its own broadcast receiver,
 * then requests scan permissions, which starts the scan. It also starts observing the view model.
 * Tapping a device stops the scan, sets addNewDevice and asks the view model to connect. Device
 * info, arriving by broadcast or LiveData, triggers a server check for the device UUID's owner,
 * whose answer opens a confirm or transfer dialog. Confirming overwrites the UUID, disconnects the
 * current device, stores the new one, starts the connect task and finishes with RESULT_OK, while
 * cancelling or failing clears addNewDevice and unbonds.
 */
package com.lanbeza.active.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.DeviceInfo;
import com.lanbeza.active.databinding.ActivitySettingPairNewDeviceBinding;
import com.lanbeza.active.ui.setting.adapter.SettingDeviceAdapter;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.FirebaseCustomUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Device;
import com.lanbeza.active.vm.setting.SettingParingNewDeviceViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@AndroidEntryPoint
public class SettingPairNewDeviceActivity extends Hilt_SettingPairNewDeviceActivity<ActivitySettingPairNewDeviceBinding, SettingParingNewDeviceViewModel> {
    static final String TAG = SettingPairNewDeviceActivity.class.getSimpleName();
    private static final int RC_SCAN_AND_LOCATION = 40;
    private SettingDeviceAdapter settingDeviceAdapter;
    /**
     * Gates runCheckUuidAction, so broadcasts only trigger a server UUID check after the user has
     * tapped a device. It is set on a tap and cleared on cancel or on a failed check.
     */
    private boolean addNewDevice = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingPairNewDeviceActivity.class);
    }

    @Override
    protected ActivitySettingPairNewDeviceBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingPairNewDeviceBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingParingNewDeviceViewModel createViewModel() {

        return new ViewModelProvider(this).get(SettingParingNewDeviceViewModel.class);
    }

    @Override
    protected void initText() {
        App.put("Pair new device", "Pair new device");
        App.put("Searching…", i18N.get("searching"));
        App.put("Please ensure your Bryton device is powered on and nearby.", i18N.get("M_NoConnectedDev"));
        App.put("If you can’t find your device in the list or fail to connect for other unknown reasons, please go to phone system setting to forget the Bryton device in the bluetooth list, and try again.", "If you can’t find your device in the list or fail to connect for other unknown reasons, please go to phone system setting to forget the Bryton device in the bluetooth list, and try again.");

        setTitle(i18N.get("BtPairing"));
        binding.searchingText.setText(i18N.get("searching"));
        binding.ensureHintText.setText(App.get("Please ensure your Bryton device is powered on and nearby."));
        binding.failHintText.setText(i18N.get("iOSDevcannotfind"));
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    /**
     * A null active network counts as offline, and a network that is still connecting counts as
     * connected.
     */
    public boolean isNetworkConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null
                && activeNetInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The adapter gets its own copy of viewModel.devices rather than the view model's list
        // object.
        ArrayList deviceList = new ArrayList<>();
        deviceList.addAll(viewModel.devices);
        binding.deviceList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        settingDeviceAdapter = new SettingDeviceAdapter(this, deviceList);
        binding.deviceList.setAdapter(settingDeviceAdapter);


        // Receivers are registered before the scan can start inside methodRequiresTwoPermission,
        // so the first scan broadcasts are not missed.
        registerAllReceiver();
        methodRequiresTwoPermission();
        observeViewModel();
        // With Bluetooth off only a dialog is shown, though the scan was already requested above.
        // With it on, the current device is disconnected with the false flag, unlike the true flag
        // used after a UUID overwrite.
        if (!BleUtil.getInstance().central.isBluetoothEnabled()) {
            showOpenDialog();
        } else {
            viewModel.disconnectCurrentDevice(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scanning stops before the receivers that deliver its results are unregistered.
        stopScan();
        unRegisterAllReceiver();
    }

    @Override
    protected void setListeners() {
        settingDeviceAdapter.setOnActionClickListener(new SettingDeviceAdapter.OnActionClickListener() {
            @Override
            public void onDeviceItemSelected(Device device) {
                // The rest of the flow queries the server, so without a network only a notice is
                // shown and scanning keeps running.
                if (isNetworkConnect()) {
                    // choiceDevice must be set before connecting, because later handlers write
                    // uuid, firmware and capability into it.
                    viewModel.choiceDevice = device;
                    openLoading();
                    stopScan();
                    addNewDevice = true;
                    viewModel.choiceDeviceToConnect(device);
                } else {
                    ConfirmDialog.showSelfSingle(SettingPairNewDeviceActivity.this, i18N.get("M_NoInternet"));
                }
            }

            @Override
            public void onDeviceAddClick() {

            }

            @Override
            public void onEditChange(boolean isEditing) {

            }
        });
    }

    /**
     * EasyPermissions calls this method again with code 40 once every permission in perms is
     * granted, so the scan starts right after the grant.
     */
    @AfterPermissionGranted(RC_SCAN_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms;
        // Android 12 (S) and later need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; earlier versions
        // need location permissions for Bluetooth scanning instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perms = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permissions, do the thing!
            startScan();
        } else {
            // Ask for both permissions
            EasyPermissions.requestPermissions(this, "請允許掃描藍芽權限", RC_SCAN_AND_LOCATION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions invoke the @AfterPermissionGranted method for
        // this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void changeToParingView() {
        binding.deviceList.setVisibility(View.GONE);
        binding.paringLayout.setVisibility(View.VISIBLE);
    }

    private void changeToResultListView() {
        // Only the first result switches from the searching layout to the list; later calls find
        // the list visible and do nothing.
        if (binding.deviceList.getVisibility() != View.VISIBLE) {
            binding.deviceList.setVisibility(View.VISIBLE);
            binding.paringLayout.setVisibility(View.GONE);
        }
    }

    private void showOpenDialog() {
        ConfirmDialog.showSelf(this, i18N.get("B_BTnotconnect"), i18N.get("M_OpenBluetooth"));
    }


    private void observeViewModel() {

        // Each emitted map is processed into viewModel.devices before updateScanList copies that
        // list into the adapter, so this order keeps the list current.
        viewModel.getPeripheralsMapLiveData().observe(this, deviceVoMap -> {
            viewModel.processScanResultMap(deviceVoMap);
            changeToResultListView();
            updateScanList();
        });

        // Copies the device's identity into the chosen device and checks the server. Unlike the
        // broadcast path, this check is not gated by addNewDevice.
        viewModel.getReadDeviceInfoResultLiveData().observe(this, device -> {
            viewModel.choiceDevice.uuid = device.uuid;
            viewModel.choiceDevice.firmware = device.firmware;
            viewModel.choiceDevice.capability = device.capability;
            viewModel.checkUuidFromServer(device);
        });

        viewModel.getLiveAccountErrorResponse().observe(this, accountErrorVo -> {
            if (accountErrorVo != null && accountErrorVo.getMessage() != null && !accountErrorVo.getMessage().isEmpty()){
                // A 401 with exactly this message opens the token-expired dialog and stops there;
                // any other non-empty message is shown with an OK button.
                if (accountErrorVo.getCode() == 401 && accountErrorVo.getMessage().equals("You must be logged in to do this.")) {
                    showTokenExpireDialog();
                    return;
                }
                ConfirmDialog.showSelfSingle(activity, accountErrorVo.getMessage(), i18N.get("B_OK"));
            }
        });

        viewModel.getCheckUuidHasOwnerLiveData().observe(this, response -> {
            closeLoading();
            try {
                // A check succeeds when successful is true and an owner is given. For example,
                // with userId "u1", {"successful":true,"owner":"u2"} opens the transfer dialog
                // naming u2, and owner "u1" opens the confirm dialog. Any unsuccessful reply, or
                // one with no owner, also opens the confirm dialog, while a missing successful key
                // throws and lands in the catch.
                if (response.getBoolean("successful") && response.has("owner")) {
                    String owner = response.getString("owner");
                    if(owner.equals((String) ProfileUtil.getInstance().get("userId"))) {
                        //自己的帳號
                        openConfirmDialog();
                    }else{
                        openTransferDialog(owner);
                    }
                } else {
                    openConfirmDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // If building the detailed log message throws, a fixed message is logged instead.
                try {
                    FirebaseCustomUtil.getInstance().setCustomLogMessage("CheckUuid 失敗: " + e.getLocalizedMessage());
                } catch (Exception ex) {
                    FirebaseCustomUtil.getInstance().setCustomLogMessage("CheckUuid 失敗");
                }

                // Tapping the retry notice resets addNewDevice and unbonds the chosen device, so
                // the user can pick again.
                ConfirmDialog.showSelfSingle(activity, i18N.get("Tryangin"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addNewDevice = false;
                        viewModel.cancelChoiceAndUnBondDevice();
                    }
                });
            }
        });

        viewModel.getOverwriteUuidSuccessLiveData().observe(this, success -> {
            // A false result does nothing further; loading was already closed when the owner check
            // answered.
            if (success) {
                Log.d(TAG, "onChanged: 先disconnect 現在連線的裝置");
                viewModel.disconnectCurrentDevice(true);
            }
        });

        // Runs on any emission, whatever its value: it stores the chosen device, starts the
        // connect task and returns RESULT_OK to the caller.
        viewModel.getDisconnectCurrentDeviceLiveData().observe(this, success -> {
            Log.d(TAG, "onChanged: 綁定成功將資料寫入DB");
            viewModel.insertNewDeviceToDb(viewModel.choiceDevice);
            viewModel.runConnectTask();
            setResult(Activity.RESULT_OK);
            finish();
        });
    }


    private void openLoading() {
        showProgressDialog("");
    }

    private void closeLoading(){
        dismissProgressDialog();
    }

    private void startScan() {
        viewModel.startScan();
    }

    private void stopScan() {
        viewModel.stopScan();
    }

    private void updateScanList() {
        // Each update hands the adapter a fresh copy of viewModel.devices.
        ArrayList deviceList = new ArrayList<>();
        deviceList.addAll(viewModel.devices);
        settingDeviceAdapter.swapItems(deviceList);
    }

    /**
     * Each action added here has a matching case in mGattUpdateReceiver; an action left out here
     * never reaches that switch.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_READ_DEVICE_INFO");
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        intentFilter.addAction("com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE");
        intentFilter.addAction("com.lanbeza.active.ACTION_BONDING_FAILED");
        return intentFilter;
    }

    private void registerAllReceiver() {
        viewModel.registerScanReceiver();
        registerGattReceiver();
    }

    private void unRegisterAllReceiver() {
        viewModel.unregisterScanReceiver();
        unregisterGattReceiver();
    }

    public void registerGattReceiver() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterGattReceiver() {
        // Pairs with the registration in onCreate and runs once, from onDestroy.
        this.unregisterReceiver(mGattUpdateReceiver);
    }


    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN": {
                    String data = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    try {
                        // The extra holds a JSON reply; malformed JSON is caught below and only
                        // printed, so the flow just waits.
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("cmd")) {
                            int cmd = jsonObject.getInt("cmd");
                            switch (cmd) {
                                // Command 0x2F: if devSptFeature is true, this only logs and
                                // leaves the check for a later reply. If it is false or absent,
                                // the UUID check runs now with the stored device info.
                                case 0x2F: {
                                    if (jsonObject.has("devSptFeature")) {
                                        boolean sptFeature = jsonObject.getBoolean("devSptFeature");
                                        if (sptFeature) {
                                            Log.d(TAG, "表示 new app version is 2 ，要下 CMD 71 告訴機器 app 支援的 feature: ");
                                        } else {
                                            Log.d(TAG, "表示 new app version 是 1 進行UUID檢查: ");
                                            runCheckUuidAction(viewModel.deviceInfo);
                                        }
                                    } else {
                                        Log.d(TAG, "表示 new app version 是 1 進行UUID檢查: ");
                                        runCheckUuidAction(viewModel.deviceInfo);
                                    }
                                    break;
                                }
                                // Command 0x47 runs the UUID check only when ack equals 10; other
                                // ack values and other commands are ignored.
                                case 0x47: {
                                    if (jsonObject.has("ack")) {
                                        int ack = jsonObject.getInt("ack");
                                        if (ack == 10) {
                                            Log.d(TAG, "告訴 app 支援的 feature 給機器成功: ");
                                            runCheckUuidAction(viewModel.deviceInfo);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                }
                case "com.lanbeza.active.SERVICE_READ_DEVICE_INFO": {
                    // The device is kept in viewModel.deviceInfo so that later command replies can
                    // pass it to runCheckUuidAction. Its uuid, firmware and capability are also
                    // copied onto the chosen device.
                    Device device = (Device) intent.getSerializableExtra("com.lanbeza.active.SERVICE_READ_DEVICE_INFO_EXTRA_DATA");
                    viewModel.deviceInfo = device;
                    viewModel.choiceDevice.uuid = device.uuid;
                    viewModel.choiceDevice.firmware = device.firmware;
                    viewModel.choiceDevice.capability = device.capability;
                    Log.d(TAG, "讀取裝置資訊: choiceDevice.uuid = " + viewModel.choiceDevice.uuid + ", choiceDevice.firmware = " + viewModel.choiceDevice.firmware + ", DeviceInfo.setting = " + DeviceInfo.setting);
                    // When the static DeviceInfo.setting flag is true, the check is deferred until
                    // one of the command replies handled above.
                    if (!DeviceInfo.setting) {
                        runCheckUuidAction(viewModel.deviceInfo);
                    }
                    break;
                }
                case "com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE": {
                    int state = intent.getIntExtra("com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE_EXTRA_DATA", 0);
                    Log.d(TAG, "ACTION_BLUETOOTH_STATE_CHANGE: state = " + state);
                    // Only STATE_OFF reopens the prompt; a missing extra defaults to 0, which does
                    // not match it.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        showOpenDialog();
                    }
                    break;
                }
                case "com.lanbeza.active.ACTION_BONDING_FAILED": {
                    Log.d(TAG, "裝置綁定失敗: ");
                    // Loading is closed before the retry notice; addNewDevice keeps its value.
                    openRetryBondingHint();
                    break;
                }
            }
        }
    };

    private void  runCheckUuidAction(Device device){
        // Without an active user selection, stray device-info broadcasts never hit the server.
        if(addNewDevice){
            viewModel.checkUuidFromServer(device);
        }
    }

    private void openConfirmDialog() {
        // Shows the selected UUID with a note. The positive button overwrites the UUID on the
        // server, and the negative button resets the selection and unbonds; other button values do
        // nothing.
        ConfirmDialog.showSelf(activity, i18N.get("B_OK"), i18N.get("B_Cancel"), viewModel.selectDevUuid, i18N.get("M_BtAddUuidNote"), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_POSITIVE) {//确定
                viewModel.overwriteUuidToServer();
            }else if (i == DialogInterface.BUTTON_NEGATIVE){//取消
                addNewDevice = false;
                viewModel.cancelChoiceAndUnBondDevice();
            }
        });
    }


    private void openTransferDialog(String owner) {
        // The owner id is inserted into the localized template through String.format.
        String s = String.format(i18N.get("M_SwitchDev"),owner);
        ConfirmDialog.showSelf(activity, i18N.get("B_Switch"), i18N.get("B_Cancel"), viewModel.selectDevUuid, s, (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_POSITIVE) {//确定
                viewModel.overwriteUuidToServer();
            }else if (i == DialogInterface.BUTTON_NEGATIVE){//取消
                addNewDevice = false;
                viewModel.cancelChoiceAndUnBondDevice();
            }
        });
    }

    private void openRetryBondingHint(){
        // The progress dialog is dismissed first, so the retry notice is not left under it.
        closeLoading();
        ConfirmDialog.showSelfSingle(this, i18N.get("Tryangin"));
    }


}
