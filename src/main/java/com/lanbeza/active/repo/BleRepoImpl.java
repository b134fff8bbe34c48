/*
 * Bridges the app's UI layer and BleService: outgoing requests become intents that start the
 * service with an action string and extras, and incoming results arrive as broadcasts that
 * receivers turn into LiveData updates. Scan records are deduplicated by address into an ordered
 * map that is posted whole. GATT broadcasts drive the connection-failed, disconnected and
 * device-info LiveData, and device-info payloads are parsed into a Device plus process-wide
 * capability flags in DeviceInfo. Receivers do nothing until the matching register method is
 * called, and each must be unregistered exactly once afterwards. Capability checks for
 * notifications and group rides read a JSON object from BleUtil at call time.
 */
package com.lanbeza.active.repo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.DataUtil;
import com.lanbeza.active.bleplugin.DeviceInfo;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.fwupdate.FwPackageInfo;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.DeviceVo;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.vm.base.Device;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no reference to the service; every command goes out through startBleService, and results
 * come back through mScanReceiver and mGattUpdateReceiver. State lives only in the peripherals
 * map, the LiveData fields and the static DeviceInfo flags.
 */
public class BleRepoImpl implements BleRepository {

    static final String TAG = "BleRepoImpl";

    /**
     * Scanned devices keyed by address. LinkedHashMap keeps first-seen order, so observers list
     * devices in the order they were discovered. This class only adds entries and never removes
     * them.
     */
    private Map<String, DeviceVo> peripherals = new LinkedHashMap<>();
    /**
     * Posted with the peripherals map itself rather than a copy, so the value observers hold also
     * grows as later scans add devices.
     */
    private final MutableLiveData<Map<String, DeviceVo>> peripheralsMapLiveData = new MutableLiveData<>();
    /**
     * Receives one Device per parsed device-info broadcast; filled in processDeviceInfo.
     */
    private final MutableLiveData<Device> readDeviceInfoResultLiveData = new MutableLiveData<>();
    /**
     * Only true is ever posted to this and connectionFailedLiveData, so each post marks an event.
     * postValue queues delivery to the main thread, so posts in quick succession can collapse into
     * one, and LiveData replays the last value to observers that attach later.
     */
    private final MutableLiveData<Boolean> peripheralDisconnectedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> connectionFailedLiveData = new MutableLiveData<>();

    /**
     * Receives the scan records broadcast by BleService and collects the scanned devices.
     */
    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.lanbeza.active.ACTION_SCAN_RECORD".equals(action)) {
                // The extra is cast straight to DeviceVo, so the sender must put a DeviceVo under
                // this exact key.
                DeviceVo deviceVo = (DeviceVo) intent.getSerializableExtra("com.lanbeza.active.ACTION_SCAN_RECORD_EXTRA_DATA");
                Log.d(TAG, "ACTION_SCAN_RECORD: " + deviceVo.getAddress() + ", " + deviceVo.getName());

                // Filtering and deduplication happen in processScanResult, so every record is
                // logged here even if it is then dropped.
                processScanResult(deviceVo);
            }
        }
    };

    /**
     * Logs bond-state transitions that the system reports for any device; it changes no state and
     * posts no LiveData.
     */
    private final BroadcastReceiver mBondStateReceiver = new BroadcastReceiver() {

        // Turns a bond-state constant into its name for the log; values outside the three
        // constants print as their number.
        private String printBondState(int bondState) {
            String ret;
            switch (bondState) {
                case BluetoothDevice.BOND_NONE:
                    ret = "BOND_NONE";
                    break;
                case BluetoothDevice.BOND_BONDING:
                    ret = "BOND_BONDING";
                    break;
                case BluetoothDevice.BOND_BONDED:
                    ret = "BOND_BONDED";
                    break;
                default:
                    ret = String.valueOf(bondState);
                    break;
            }
            return ret;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // -1 is the fallback when an extra is absent; it matches none of the BOND_ constants,
            // so printBondState prints it as "-1".
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);
            Log.w("Bond state receiver", "Bond state change: state " + printBondState(bondState) +
                    ", previous state " + printBondState(previousBondState));

            if (bondState == BluetoothDevice.BOND_BONDED) {
                Log.d(TAG, "\u7d81\u5b9a\u8655\u7406: \u7d81\u5b9a\u6210\u529f");
            } else if (bondState == BluetoothDevice.BOND_NONE) {
                // A drop to BOND_NONE is logged only when it comes straight from BOND_BONDING,
                // that is, when a bonding attempt ended without a bond. A move from BONDED to NONE
                // is not logged.
                if (previousBondState == BluetoothDevice.BOND_BONDING) {
                    Log.d(TAG, "\u7d81\u5b9a\u8655\u7406: \u7d81\u5b9a\u5931\u6557\uff0c\u518d\u7d81\u4e00\u6b21");
                }
            } else if (bondState == BluetoothDevice.BOND_BONDING) {
                Log.d(TAG, "\u7d81\u5b9a\u8655\u7406: \u7d81\u5b9a\u4e2d\uff0c\u8acb\u71d2\u7b49");
            }
        }
    };

    /**
     * Registered for BluetoothAdapter.ACTION_STATE_CHANGED by registerBluetoothStateReceiver, but
     * its body is empty, so adapter on/off changes have no effect here.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Dispatches on the broadcast action. Only the connection-failed, disconnected and
     * read-device-info cases change state; the others only log.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            Log.d(TAG, "mGattUpdateReceiver onReceive action: " + action);

            // Actions that the filter accepts but that have no case here, such as the
            // file-transfer ones, are logged on entry and otherwise ignored.
            switch (action) {
                case "com.lanbeza.active.ACTION_BONDING_STARTED":
                    Log.d(TAG, "\u958b\u59cb\u7d81\u5b9a\u88dd\u7f6e: ");
                    break;
                case "com.lanbeza.active.ACTION_BONDING_LOST":
                    Log.d(TAG, "\u88dd\u7f6e\u79fb\u9664\u7d81\u5b9a\u6210\u529f: ");
                    break;
                case "com.lanbeza.active.ACTION_BONDING_SUCCEEDED":
                    Log.d(TAG, "\u88dd\u7f6e\u7d81\u5b9a\u6210\u529f: ");
                    break;
                case "com.lanbeza.active.ACTION_SERVICES_DISCOVERED":
                    Log.d(TAG, "\u88dd\u7f6e\u9023\u7dda\u6210\u529f: ");
                    break;
                case "com.lanbeza.active.ACTION_BONDING_FAILED":
                    Log.d(TAG, "\u88dd\u7f6e\u7d81\u5b9a\u5931\u6557: ");
                    break;
                case "com.lanbeza.active.ACTION_CONNECTED_PERIPHERAL":
                    Log.d(TAG, "\u88dd\u7f6e\u9023\u7dda CONNECTED_PERIPHERAL: ");
                    break;
                case "com.lanbeza.active.ACTION_CONNECTION_FAILED":
                    Log.d(TAG, "\u88dd\u7f6e\u9023\u7dda\u5931\u6557: ");
                    connectionFailedLiveData.postValue(true);
                    break;
                case "com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL":
                    Log.d(TAG, "\u88dd\u7f6e\u65b7\u7dda: ");
                    peripheralDisconnectedLiveData.postValue(true);
                    break;
                // This action and its extras use the com.example.bluetooth.le prefix, unlike most
                // broadcasts here, so both must match the sender character for character.
                case "com.example.bluetooth.le.ACTION_READ_DEVICE_INFO":
                    final byte[] data = intent.getByteArrayExtra("com.example.bluetooth.le.EXTRA_DATA");
                    String macAddress = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA_MAC_ADDRESS");

                    // DataUtil turns the raw bytes into a JSON object whose "result" array
                    // processDeviceInfo reads. The MAC comes from a separate extra and is attached
                    // to the Device after parsing.
                    JSONObject deviceInfoJsonObject = DataUtil.readDeviceInfoFormat(data);
                    Log.d(TAG, "\u8b80\u53d6\u88dd\u7f6e\u8cc7\u8a0a: " + deviceInfoJsonObject.toString());
                    processDeviceInfo(macAddress, deviceInfoJsonObject);
                    break;
            }
        }
    };

    /**
     * Lists every action mGattUpdateReceiver can be delivered. A new case in the receiver's switch
     * never runs unless its action is also added here.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE");
        intentFilter.addAction("com.lanbeza.active.ACTION_CONNECTED_PERIPHERAL");
        intentFilter.addAction("com.lanbeza.active.ACTION_CONNECTION_FAILED");
        intentFilter.addAction("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL");
        intentFilter.addAction("com.lanbeza.active.ACTION_NOTIFICATION_STATE_SETTING_CHANNEL");
        intentFilter.addAction("com.lanbeza.active.ACTION_BONDING_STARTED");
        intentFilter.addAction("com.lanbeza.active.ACTION_BONDING_SUCCEEDED");
        intentFilter.addAction("com.lanbeza.active.ACTION_BONDING_FAILED");
        intentFilter.addAction("com.lanbeza.active.ACTION_BONDING_LOST");
        intentFilter.addAction("com.lanbeza.active.ACTION_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_READ_DEVICE_INFO");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GET_FILE_LIST");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GET_FILE");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GET_FILE_RANGE");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GET_FILE_RANGE_PART_TWO");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_POST_DATA");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_CRC_ERROR");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GET_FILE_RANGE_START_TIME");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GET_FILE_RANGE_DATA_SIZE");
        return intentFilter;
    }

    private static IntentFilter makeScanReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.ACTION_SCAN_RECORD");
        return intentFilter;
    }

    /**
     * Adds a device only if no stored entry has the same address and its name is non-empty.
     * Example: records A(name null), A("Bike"), A("Bike") → the first is dropped, the second is
     * added and posted, and the third is ignored as a duplicate. A device first seen without a
     * name is therefore added later, once a named record arrives.
     */
    private void processScanResult(DeviceVo deviceVo) {
        boolean isDeviceVoExists = false;
        // Entries are keyed by the same address, so this check gives the same answer as a key
        // lookup.
        for (Map.Entry<String, DeviceVo> entry : peripherals.entrySet()) {
            if (entry.getValue().getAddress().equals(deviceVo.getAddress())) {
                isDeviceVoExists = true;
                break;
            }
        }
        if (!isDeviceVoExists && deviceVo.getName() != null && !deviceVo.getName().isEmpty()) {
            peripherals.put(deviceVo.getAddress(), deviceVo);
            // Posted only when something was added, so repeated sightings of known devices do not
            // wake observers.
            peripheralsMapLiveData.postValue(peripherals);
        }
    }

    /**
     * Starts BleService, as a foreground service on Android O and later.
     *
     * @param intent
     */
    private void startBleService(Intent intent) {
        // From Android O an app in the background may not call startService, so
        // startForegroundService is used. That obliges BleService to call startForeground soon
        // after each start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.getInstance().startForegroundService(intent);
        } else {
            App.getInstance().startService(intent);
        }
    }

    /**
     * From API 33 the RECEIVER_NOT_EXPORTED flag is passed, so broadcasts from other apps do not
     * reach the scan and GATT receivers. Older releases use the plain overload.
     */
    private static void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            App.getInstance().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            App.getInstance().registerReceiver(receiver, filter);
        }
    }

    /**
     * Field initializers create all receivers and LiveData objects, so the injected instance needs
     * no setup beyond calling the register methods.
     */
    @Inject
    public BleRepoImpl() {
    }

    /**
     * The getters return the mutable objects themselves, so callers can also post values into
     * them.
     */
    @Override
    public MutableLiveData<Map<String, DeviceVo>> getPeripheralsMapLiveData() {
        return peripheralsMapLiveData;
    }

    @Override
    public MutableLiveData<Device> getReadDeviceInfoResultLiveData() {
        return readDeviceInfoResultLiveData;
    }

    @Override
    public MutableLiveData<Boolean> getPeripheralDisconnectedLiveData() {
        return peripheralDisconnectedLiveData;
    }

    @Override
    public MutableLiveData<Boolean> getConnectionFailedLiveData() {
        return connectionFailedLiveData;
    }

    @Override
    public void registerScanReceiver() {
        registerAppReceiver(mScanReceiver, makeScanReceiverIntentFilter());
    }

    @Override
    public void unregisterScanReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each call must pair one-to-one with registerScanReceiver; the same holds
        // for the other unregister methods.
        App.getInstance().unregisterReceiver(mScanReceiver);
    }

    @Override
    public void registerBluetoothStateReceiver() {
        // System Bluetooth broadcasts are registered with the plain overload, without the export
        // flag that registerAppReceiver adds.
        App.getInstance().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void unregisterBluetoothStateReceiver() {
        App.getInstance().unregisterReceiver(stateReceiver);
    }

    @Override
    public void registerBondStateReceiver() {
        App.getInstance().registerReceiver(mBondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    @Override
    public void unregisterBondStateReceiver() {
        App.getInstance().unregisterReceiver(mBondStateReceiver);
    }

    @Override
    public void registerGattReceiver() {
        Log.d(TAG, "registerGattReceiver: ");
        registerAppReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }

    @Override
    public void unregisterGattReceiver() {
        Log.d(TAG, "unregisterGattReceiver: ");
        App.getInstance().unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    public void startScan() {
        // No results return from here; they arrive later at mScanReceiver, which must already be
        // registered to collect them.
        Log.d(TAG, "startScan: ");
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.activestartscan");
        startBleService(intent);
    }

    @Override
    public void stopScan() {
        Log.d(TAG, "stopScan: ");
        Intent intent = new Intent(App.getInstance(), BleService.class);
        // Stopping also goes through startBleService, so on Android O and later it is a foreground
        // start of the service as well.
        intent.setAction("com.lanbeza.activestopscan");
        startBleService(intent);
    }

    @Override
    public void checkHasDeviceConnect(DeviceManagerEntity entity) {
        // Defaults scanConnectMode to false.
        checkHasDeviceConnect(entity, false);
    }

    @Override
    public void checkHasDeviceConnect(DeviceManagerEntity entity, boolean scanConnectMode) {
        // Bundles the stored device's MAC, name, UUID and version so BleService can bond with it
        // or connect to it. The scan-connect flag is passed through unchanged.
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.example.bluetooth.le.ACTION_CREATE_BOND_OR_CONNECT");
        intent.putExtra("deviceMac", entity.getMacAddress());
        intent.putExtra("deviceName", entity.getDevName());
        intent.putExtra("deviceUuid", entity.getDevUuid());
        intent.putExtra("deviceVer", entity.getDevVersion());
        intent.putExtra("com.lanbeza.active.SERVICE_SCAN_CONNECT_MODE", scanConnectMode);
        startBleService(intent);
    }

    @Override
    public void runConnectTask() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        // Carries no extras; only the action tells BleService what to do.
        intent.setAction("com.lanbeza.activerunConnectTask");
        startBleService(intent);
    }

    @Override
    public void disConnectDevice(String macAddress) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.example.bluetooth.le.ACTION_DISCONNECT_DEVICE");
        // The target MAC travels in the disConnectDev extra.
        intent.putExtra("disConnectDev", macAddress);
        startBleService(intent);
    }

    @Override
    public void unBondDevice(String macAddress) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.example.bluetooth.le.ACTION_UNBOND_DEVICE");
        // Unbonding reuses the disConnectDev extra key for the MAC.
        intent.putExtra("disConnectDev", macAddress);
        startBleService(intent);
    }

    /**
     * Clears every capability flag in the static DeviceInfo and gives it a new empty cmd map. The
     * flags are shared process-wide, so this affects every reader of DeviceInfo.
     */
    public void resetDeviceInfo() {
        DeviceInfo.ftp = false;
        DeviceInfo.workout = false;
        DeviceInfo.plantrip = false;
        DeviceInfo.setting = false;
        DeviceInfo.fwUpt = false;
        DeviceInfo.alt = false;
        DeviceInfo.wifi = false;
        DeviceInfo.fastBt = false;
        DeviceInfo.grid = false;
        DeviceInfo.cap = false;
        DeviceInfo.chgRxTx = false;
        DeviceInfo.cmd = new HashMap<>();
    }

    /**
     * Parses the "result" array of [key, value] pairs: MN, IV and UD fill the Device's name,
     * firmware and uuid, and CP sets the global DeviceInfo flags. Unknown keys are skipped, a
     * repeated key overwrites the earlier one, and a key that never appears leaves its field at
     * the Device default. A null value posts nothing, and a JSONException is logged and also posts
     * nothing.
     */
    @Override
    public void processDeviceInfo(String devMac, JSONObject value) {
        if (value != null) {
            try {
                Device device = new Device();
                JSONArray array = value.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONArray elementArray = array.getJSONArray(i);
                    String key = elementArray.getString(0);
                    if (key.equals("CP")) {
                        String v = elementArray.getString(1);
                        // Only the first comma-separated field is read, as hexadecimal. Example:
                        // "809,…" gives 0x809 = 2057, with bits 11, 3 and 0 set, so ftp and
                        // setting become true and every other flag false.
                        int bit = Integer.parseInt(v.split(",")[0], 16);
                        boolean fw_capability = false;
                        // Bit 11 gates every feature bit. If it is clear, all the flags below come
                        // out false whatever bits 0 to 9 hold; for example "9" (bits 3 and 0)
                        // still yields all false.
                        if ((bit & (0x1 << 11)) > 0) {
                            fw_capability = true;
                        }

                        DeviceInfo.ftp = fw_capability && ((bit & (0x1)) > 0);
                        DeviceInfo.workout = fw_capability && ((bit & (0x1 << 1)) > 0);
                        DeviceInfo.plantrip = fw_capability && ((bit & (0x1 << 2)) > 0);
                        DeviceInfo.setting = fw_capability && ((bit & (0x1 << 3)) > 0);
                        DeviceInfo.fwUpt = fw_capability && ((bit & (0x1 << 4)) > 0);
                        DeviceInfo.alt = fw_capability && ((bit & (0x1 << 5)) > 0);
                        DeviceInfo.wifi = fw_capability && ((bit & (0x1 << 6)) > 0);
                        DeviceInfo.fastBt = fw_capability && ((bit & (0x1 << 7)) > 0);
                        DeviceInfo.grid = fw_capability && ((bit & (0x1 << 8)) > 0);
                        DeviceInfo.cap = fw_capability && ((bit & (0x1 << 9)) > 0);

                        // Whenever a CP entry is parsed, chgRxTx is cleared and cmd is replaced
                        // with an empty map, whatever the bits say.
                        DeviceInfo.chgRxTx = false;
                        DeviceInfo.cmd = new HashMap<>();
                    } else if (key.equals("MN")) {
                        device.deviceName = elementArray.getString(1);
                    } else if (key.equals("IV")) {
                        device.firmware = elementArray.getString(1);
                    } else if (key.equals("UD")) {
                        device.uuid = elementArray.getString(1);
                    }
                }
                // The MAC comes from the broadcast extra, not the JSON. It is set after the loop,
                // so every posted Device carries it.
                device.macAddress = devMac;
                readDeviceInfoResultLiveData.postValue(device);
            } catch (JSONException jsonException) {
                Log.d(TAG, jsonException.toString());
            }
        }
    }

    @Override
    public void readDeviceInfo() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        // The parsed result reaches readDeviceInfoResultLiveData only through the read-device-info
        // case in mGattUpdateReceiver, so that receiver must be registered to see it.
        intent.setAction("com.lanbeza.active.ACTION_READ_DEVICE_INFO");
        startBleService(intent);
    }

    @Override
    public void getFileList() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_FILE_LIST");
        startBleService(intent);
    }

    @Override
    public void getFile(int id, byte type) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_GET_FILE");
        // getFitFileFromDeviceBySptFtp uses the same idOfGetFile and typeOfGetFile keys; only the
        // action differs.
        intent.putExtra("idOfGetFile", id);
        intent.putExtra("typeOfGetFile", type);
        startBleService(intent);
    }

    @Override
    public void getFileRange(int id, byte type, int offset, int chunkSize) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_GET_FILE_RANGE");
        intent.putExtra("idOfGetFileRange", id);
        intent.putExtra("typeOfGetFileRange", type);
        // offset and chunkSize are passed on without any range check here.
        intent.putExtra("offset", offset);
        intent.putExtra("chunkSize", chunkSize);
        startBleService(intent);
    }

    @Override
    public void passSettingCommand(JSONArray array) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.example.bluetooth.le.ACTION_SETTING_COMMAND");
        // The extra is a String, so the array travels as its JSON text; for example, a two-element
        // array of "set.x" and 1 is sent as ["set.x",1].
        intent.putExtra("com.lanbeza.active.SERVICE_SETTING_COMMAND_PARAM_ARRAY", array.toString());
        startBleService(intent);
    }

    @Override
    public void postFwUpdateData(int contentType, FwPackageInfo fwPackageInfo) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_POST_FW_UPDATE_DATA");
        intent.putExtra("com.lanbeza.active.POST_DATA_CONTENT_TYPE", contentType);
        intent.putExtra("com.lanbeza.active.POST_DATA_FW_PACKAGE_INFO", fwPackageInfo);
        startBleService(intent);
    }

    @Override
    public void postData(int contentType, byte[] contentByteArray) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_POST_DATA");
        intent.putExtra("com.lanbeza.active.POST_DATA_CONTENT_TYPE", contentType);
        intent.putExtra("com.lanbeza.active.POST_DATA_CONTENT_BYTE_ARRAY", contentByteArray);
        startBleService(intent);
    }

    @Override
    public void notifyApplication(String name, String title, String content) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_NOTIFY_APPLICATION");
        intent.putExtra("com.lanbeza.active.NOTIFY_APPLICATION_NAME", name);
        intent.putExtra("com.lanbeza.active.NOTIFY_APPLICATION_TITLE", title);
        intent.putExtra("com.lanbeza.active.NOTIFY_APPLICATION_CONTENT", content);
        startBleService(intent);
    }

    @Override
    public void notifyAppCombine(String name, String title, String content) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        boolean devSptNotification = false;
        // The capability object is fetched on every call, so a change in BleUtil takes effect on
        // the next notification. A null object or a missing or non-boolean key leaves
        // devSptNotification false and selects the dedicated notify action.
        JSONObject rxObj = BleUtil.getInstance().getNewAppSupportForService("all");
        if (rxObj != null) {
            try {
                devSptNotification = rxObj.getBoolean("android_notification");
                Log.d(TAG, "notifyAppCombine: devSptNotification = " + devSptNotification);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(devSptNotification){
            // The device takes notifications as a setting command
            JSONArray array = new JSONArray();
            // Example: name "Mail", title "Hi" and content "Body" become
            // ["set.notification","Mail","Hi","Body"], the same form passSettingCommand sends.
            array.put("set.notification");
            array.put(name);
            array.put(title);
            array.put(content);
            intent.setAction("com.example.bluetooth.le.ACTION_SETTING_COMMAND");
            intent.putExtra("com.lanbeza.active.SERVICE_SETTING_COMMAND_PARAM_ARRAY", array.toString());
        }else{
            // Fallback with the same action and extras as notifyApplication.
            intent.setAction("com.lanbeza.active.ACTION_NOTIFY_APPLICATION");
            intent.putExtra("com.lanbeza.active.NOTIFY_APPLICATION_NAME", name);
            intent.putExtra("com.lanbeza.active.NOTIFY_APPLICATION_TITLE", title);
            intent.putExtra("com.lanbeza.active.NOTIFY_APPLICATION_CONTENT", content);
        }

        startBleService(intent);
    }

    @Override
    public void notifyIncomingCall(String name, String number) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_NOTIFY_INCOMING_CALL");
        intent.putExtra("com.lanbeza.active.NOTIFY_CALL_NAME", name);
        intent.putExtra("com.lanbeza.active.NOTIFY_CALL_NUMBER", number);
        startBleService(intent);
    }

    @Override
    public void notifyIncomingCallCancel() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_NOTIFY_INCOMING_CALL_CANCEL");
        startBleService(intent);
    }

    @Override
    public void notifyIncomingText() {
        // notifyIncomingText and notifyIncomingEmail carry no content, only the action.
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_NOTIFY_INCOMING_TEXT");
        startBleService(intent);
    }

    @Override
    public void notifyIncomingEmail() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_NOTIFY_INCOMING_EMAIL");
        startBleService(intent);
    }

    @Override
    public void getRxProgress() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_GET_RX_PROGRESS");
        startBleService(intent);
    }

    @Override
    public void cancelSendFileToDevice() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_CANCEL_SEND_FILE_TO_DEVICE");
        startBleService(intent);
    }

    @Override
    public void cancelRxProgress() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_CANCEL_RX_PROGRESS");
        startBleService(intent);
    }

    @Override
    public void openAutoAltitude() {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_START_AUTO_ALTITUDE");
        startBleService(intent);
    }

    @Override
    public void requestData(int type) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        intent.setAction("com.lanbeza.active.ACTION_REQUEST_DATA");
        // The request type is passed as an int extra without checking it here.
        intent.putExtra("com.lanbeza.active.REQUEST_DATA_REQUEST_TYPE", type);
        startBleService(intent);
    }

    /**
     * Uses the same capability lookup as notifyAppCombine, keyed by group_ride. Any failure to
     * read the value returns false.
     */
    @Override
    public boolean isDeviceSptGroupRide() {
        boolean devSptGroupRide = false;
        JSONObject rxObj = BleUtil.getInstance().getNewAppSupportForService("all");
        if (rxObj != null) {
            try {
                devSptGroupRide = rxObj.getBoolean("group_ride");
                Log.d("TAG", "isDeviceSptGroupRide: devSptGroupRide = " + devSptGroupRide);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return devSptGroupRide;
    }

    @Override
    public void getFitFileFromDeviceBySptFtp(int fileId, byte fileType) {
        Intent intent = new Intent(App.getInstance(), BleService.class);
        // Uses the getFile extra keys with a different action.
        intent.setAction("com.lanbeza.active.ACTION_GET_FIT_FILE_FROM_DEVICE_BY_SPT_FTP");
        intent.putExtra("idOfGetFile", fileId);
        intent.putExtra("typeOfGetFile", fileType);
        startBleService(intent);
    }
}
