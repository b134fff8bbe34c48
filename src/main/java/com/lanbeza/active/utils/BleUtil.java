/*
 * Process-wide BLE manager that owns one BluetoothCentralManager, scans for peripherals
 * advertising a filter service UUID, bonds with or auto-connects to a chosen MAC address, and
 * reports each lifecycle event to the app as an Intent broadcast. Once a peripheral's services are
 * discovered, it builds the protocol helpers (bbcpUtil over the command, data and notify channels,
 * newSettingUtil over the setting channel), enables notifications and requests an MTU; the MTU
 * change then triggers the first device-info read. Public command methods either forward to
 * bbcpUtil or wrap a command name and its arguments in a JSONArray for passSettingCommand, and
 * each does nothing until discovery has created its helper. resetBleUtil closes the central and
 * clears all state, including the singleton, so the next getInstance builds a fresh manager.
 */
package com.lanbeza.active.utils;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.BbcpUtil;
import com.lanbeza.active.bleplugin.CommandBbcpQueueUtil;
import com.lanbeza.active.bleplugin.CommandQueueUtil;
import com.lanbeza.active.bleplugin.NewSettingUtil;
import com.lanbeza.active.bleplugin.SampleGattAttributes;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.ui.DeviceVo;
import com.mapbox.mapboxsdk.Mapbox;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothPeripheralCallback;
import com.welie.blessed.BondState;
import com.welie.blessed.GattStatus;
import com.welie.blessed.HciStatus;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import static com.lanbeza.active.bleplugin.SampleGattAttributes.CHAR_COMMAND_CHANNEL;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.CHAR_DATA_CHANNEL;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.CHAR_NOTIFY_CHANNEL;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.CHAR_SETTING_CHANNEL;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.COMMAND_CHANNEL_UUID;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.DATA_CHANNEL_UUID;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.NOTIFY_CHANNEL_UUID;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.NOTIFY_SERVICE_UUID;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.SETTING_CHANNEL_UUID;
import static com.lanbeza.active.bleplugin.SampleGattAttributes.SETTING_SERVICE_UUID;

/**
 * One shared instance is reached through getInstance; the constructor is public, and each instance
 * it builds owns its own central manager.
 */
public class BleUtil {
    /**
     * Every action is sent through App.getInstance().sendBroadcast; payloads travel under the
     * EXTRA_DATA keys, except bonding failure, which carries plain macAddress and deviceName
     * extras.
     */
    public static final String ACTION_BLUETOOTH_STATE_CHANGE = "com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE";
    public static final String ACTION_BLUETOOTH_STATE_CHANGE_EXTRA_DATA = "com.lanbeza.active.ACTION_BLUETOOTH_STATE_CHANGE_EXTRA_DATA";
    public static final String ACTION_SCAN_RECORD = "com.lanbeza.active.ACTION_SCAN_RECORD";
    public static final String ACTION_SCAN_RECORD_EXTRA_DATA = "com.lanbeza.active.ACTION_SCAN_RECORD_EXTRA_DATA";
    public static final String ACTION_CONNECTED_PERIPHERAL = "com.lanbeza.active.ACTION_CONNECTED_PERIPHERAL";
    public static final String ACTION_DISCONNECTED_PERIPHERAL = "com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL";
    public static final String ACTION_DISCONNECTED_PERIPHERAL_EXTRA_DATA = "com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL_EXTRA_DATA";
    public static final String ACTION_CONNECTION_FAILED = "com.lanbeza.active.ACTION_CONNECTION_FAILED";
    public static final String ACTION_SERVICES_DISCOVERED = "com.lanbeza.active.ACTION_SERVICES_DISCOVERED";
    public static final String ACTION_NOTIFICATION_STATE_SETTING_CHANNEL = "com.lanbeza.active.ACTION_NOTIFICATION_STATE_SETTING_CHANNEL";
    public static final String ACTION_BONDING_STARTED = "com.lanbeza.active.ACTION_BONDING_STARTED";
    public static final String ACTION_BONDING_FAILED = "com.lanbeza.active.ACTION_BONDING_FAILED";
    public static final String ACTION_BONDING_LOST = "com.lanbeza.active.ACTION_BONDING_LOST";
    public static final String ACTION_BONDING_SUCCEEDED = "com.lanbeza.active.ACTION_BONDING_SUCCEEDED";

    private static final String TAG = "BleUtil";
    /**
     * startScan builds its only scan filter from this service UUID, so peripherals that don't
     * advertise it are never reported.
     */
    public static final String FILTER_SERVICE_UUID = "00002014-0000-1000-8000-00805f9b34fb";

    /**
     * Guarded by the class lock in getInstance and set back to null by resetBleUtil.
     */
    private static BleUtil sInstance;
    /**
     * Written only by createBondOrConnect, so it reflects the outcome of the most recent
     * permission check there.
     */
    public boolean hasBlePermission = false;

    public BluetoothCentralManager central;
    /**
     * Cache of peripherals keyed by MAC address, filled on demand in createBondOrConnect and read
     * by unBondDevice and disConnect; resetBleUtil sets it to null.
     */
    private Map<String, BluetoothPeripheral> peripheralsMap;
    /**
     * Scan results whose MAC matches an entry here are neither broadcast nor unbonded;
     * setDevicesInDb replaces the whole list.
     */
    private List<DeviceManagerEntity> devicesInDb = new ArrayList<>();

    /**
     * These four helpers are null until onServicesDiscovered creates them. They are recreated for
     * the newly discovered peripheral on every discovery and cleared by resetBleUtil.
     */
    CommandBbcpQueueUtil commandBbcpQueueUtil;
    BbcpUtil bbcpUtil;
    NewSettingUtil newSettingUtil;
    CommandQueueUtil commandQueueUtil;
    /**
     * MTU requested right after service discovery; onMtuChanged then starts the device-info read.
     */
    int needMtuVal = 153;
    /**
     * Scan duration in milliseconds before the delayed stop in startScan fires.
     */
    int defaultScanTimeout = 10000;
    /**
     * Bound to the main looper, so the delayed scan stop always runs on the main thread.
     */
    private final Handler scanStopHandler = new Handler(Looper.getMainLooper());

    public BleUtil() {
        Log.d(TAG, "BleUtil: \u91cd\u65b0 new BleUtil()");
        // Create BluetoothCentral
        if (central == null) {
            // Central callbacks are delivered through a main-looper handler, so the callback
            // bodies below run on the main thread.
            central = new BluetoothCentralManager(App.getInstance(), bluetoothCentralManagerCallback, new Handler(Looper.getMainLooper()));
        }
        if (peripheralsMap == null) {
            peripheralsMap = new HashMap<>();
        }
    }

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * Carries an adapter state int under ACTION_BLUETOOTH_STATE_CHANGE_EXTRA_DATA.
     */
    private void broadcastUpdate(final String action, final int state) {
        final Intent intent = new Intent(action);
        intent.putExtra(ACTION_BLUETOOTH_STATE_CHANGE_EXTRA_DATA, state);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * This putExtra overload compiles only because DeviceVo is Parcelable or Serializable;
     * receivers read it under ACTION_SCAN_RECORD_EXTRA_DATA.
     */
    private void broadcastUpdate(final String action, final DeviceVo data) {
        final Intent intent = new Intent(action);
        intent.putExtra(ACTION_SCAN_RECORD_EXTRA_DATA, data);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * Used for both connect and disconnect events, so both store the address under the disconnect
     * extra key.
     */
    private void broadcastUpdate(final String action, final String macAddress) {
        final Intent intent = new Intent(action);
        intent.putExtra(ACTION_DISCONNECTED_PERIPHERAL_EXTRA_DATA, macAddress);
        App.getInstance().sendBroadcast(intent);
    }

    private void broadcastUpdate(final String action, final String macAddress, final String deviceName) {
        final Intent intent = new Intent(action);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("deviceName", deviceName);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * Creation happens under the class lock, so concurrent first calls build only one instance.
     * After resetBleUtil nulls sInstance, the next call constructs a new instance with a new
     * central.
     */
    public static BleUtil getInstance() {
        synchronized (BleUtil.class) {
            if (sInstance == null) {
                Log.d(TAG, "getInstance: BleUtil null \u91cd\u65b0 new");
                sInstance = new BleUtil();
            }
            return sInstance;
        }
    }

    private BluetoothCentralManagerCallback bluetoothCentralManagerCallback = new BluetoothCentralManagerCallback() {
        public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
            super.onConnectedPeripheral(peripheral);
            // Receivers of the connect event read the address from
            // ACTION_DISCONNECTED_PERIPHERAL_EXTRA_DATA.
            broadcastUpdate(ACTION_CONNECTED_PERIPHERAL, peripheral.getAddress());
        }

        public void onConnectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
            super.onConnectionFailed(peripheral, status);
            broadcastUpdate(ACTION_CONNECTION_FAILED);
        }

        public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, HciStatus status) {
            super.onDisconnectedPeripheral(peripheral, status);
            broadcastUpdate(ACTION_DISCONNECTED_PERIPHERAL, peripheral.getAddress());
        }

        // Splits scan results three ways: a saved device is ignored, a bonded unsaved device is
        // unbonded, and any other unsaved device is broadcast for listing.
        public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
            boolean isDevInDb = false;
            BluetoothDevice device = scanResult.getDevice();
            if (device != null) {
                String scanDevMacAddr = device.getAddress();
                // The loop has no break, but any single matching MAC is enough to set the flag.
                for (DeviceManagerEntity deviceManagerEntity : devicesInDb) {
                    String macAddress = deviceManagerEntity.getMacAddress();
                    if (macAddress.equals(scanDevMacAddr)) {
                        isDevInDb = true;
                    }
                }

                if (!isDevInDb) {
                    // Bonded devices that are not in the database get unbonded instead of listed
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        // The unbond runs on a new thread rather than the main-thread callback;
                        // unBondDevice is synchronized, so overlapping unbonds run one after
                        // another.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                unBondDevice(scanDevMacAddr);
                            }
                        }).start();
                    } else {
                        // Only the address and name are copied; a device that reports no name
                        // yields a DeviceVo with a null name.
                        DeviceVo deviceVo = new DeviceVo();
                        deviceVo.setAddress(device.getAddress());
                        deviceVo.setName(device.getName());
                        broadcastUpdate(ACTION_SCAN_RECORD, deviceVo);
                    }
                }
            }
        }

        public void onBluetoothAdapterStateChanged(int state) {
            super.onBluetoothAdapterStateChanged(state);

            broadcastUpdate(ACTION_BLUETOOTH_STATE_CHANGE, state);
        }
    };

    /**
     * Walks every currently connected peripheral and matches by exact, case-sensitive string
     * equality on the address; with a null central it returns false.
     */
    public boolean isDeviceAlreadyConnected(String macAddr){
        boolean isConnected = false;
        if (null != central){
            for (BluetoothPeripheral peripheral : central.getConnectedPeripherals()){
                String connectedMacAddr = peripheral.getAddress();
                if (connectedMacAddr.equals(macAddr)){
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }

    /**
     * A single callback object is passed to both createBond and autoConnectPeripheral, so every
     * connected peripheral reports here and replaces the shared helpers on discovery.
     */
    BluetoothPeripheralCallback bluetoothPeripheralCallback = new BluetoothPeripheralCallback() {
        public void onServicesDiscovered(BluetoothPeripheral peripheral) {
            super.onServicesDiscovered(peripheral);
            Log.d(TAG, "onServicesDiscovered: CurrentMtu -> " + peripheral.getCurrentMtu());

            broadcastUpdate(ACTION_SERVICES_DISCOVERED);

            // Each queue is built before the util that receives it, because the util is
            // constructed around that queue.
            commandBbcpQueueUtil = new CommandBbcpQueueUtil(App.getInstance(), peripheral);
            bbcpUtil = new BbcpUtil(App.getInstance(), peripheral, commandBbcpQueueUtil);

            commandQueueUtil = new CommandQueueUtil(App.getInstance(), peripheral);
            newSettingUtil = new NewSettingUtil(App.getInstance(), peripheral, commandQueueUtil);

            // Must run after bbcpUtil is created, since it stores the write type into bbcpUtil;
            // called any earlier, the null check would skip it.
            checkDataChannelWriteType(peripheral);
            setNotifyOldChannel(peripheral);
            // The device-info read waits for this negotiation, because onMtuChanged is what calls
            // readDeviceInfo.
            peripheral.requestMtu(needMtuVal);
        }

        public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) {
            super.onNotificationStateUpdate(peripheral, characteristic, status);
            // The UUID is upper-cased before comparing, so the CHAR_ constants only match if they
            // are stored in upper case; the same applies in the write and update handlers.
            String uuid = characteristic.getUuid().toString().toUpperCase();
            Log.d(TAG, "onNotificationStateUpdate: " + uuid + ", status: " + status);
            // Only a successful enable on the setting channel is broadcast; results for the three
            // channels enabled in setNotifyOldChannel are logged only.
            if (uuid.equals(CHAR_SETTING_CHANNEL) && status.equals(GattStatus.SUCCESS)) {
                broadcastUpdate(ACTION_NOTIFICATION_STATE_SETTING_CHANNEL);
            }
        }

        public void onBondLost(BluetoothPeripheral peripheral) {
            super.onBondLost(peripheral);
            Log.d(TAG, "onBondLost: ");
            broadcastUpdate(ACTION_BONDING_LOST);
        }

        public void onBondingFailed(BluetoothPeripheral peripheral) {
            super.onBondingFailed(peripheral);
            Log.d(TAG, "onBondingFailed: ");
            // Unlike the other bonding events, failure includes the peripheral's address and name
            // so receivers know which device failed.
            broadcastUpdate(ACTION_BONDING_FAILED, peripheral.getAddress(), peripheral.getName());
        }

        public void onBondingStarted(BluetoothPeripheral peripheral) {
            super.onBondingStarted(peripheral);
            Log.d(TAG, "00-onBondingStarted: ");
            broadcastUpdate(ACTION_BONDING_STARTED);
        }

        public void onBondingSucceeded(BluetoothPeripheral peripheral) {
            super.onBondingSucceeded(peripheral);
            Log.d(TAG, "onBondingSucceeded: ");
            broadcastUpdate(ACTION_BONDING_SUCCEEDED);
        }

        // readDeviceInfo runs whatever the status is, so a rejected MTU request still proceeds
        // with the default MTU.
        public void onMtuChanged(BluetoothPeripheral peripheral, int mtu, GattStatus status) {
            super.onMtuChanged(peripheral, mtu, status);
            Log.d(TAG, "onMtuChanged: mtu -> " + mtu + ", status -> " + status);
            readDeviceInfo();
        }

        // Write completions with a null or empty value are ignored; the rest are routed by
        // characteristic to bbcpUtil, or to newSettingUtil for the setting channel.
        public void onCharacteristicWrite(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            super.onCharacteristicWrite(peripheral, value, characteristic, status);
            if (value != null && value.length > 0) {
                String uuid = characteristic.getUuid().toString().toUpperCase();
                if (uuid.equals(CHAR_COMMAND_CHANNEL)) {
                    bbcpUtil.onCharacteristicWriteCommandChannel(characteristic);
                } else if (uuid.equals(CHAR_DATA_CHANNEL)) {
                    bbcpUtil.onCharacteristicWriteDataChannel(characteristic);
                } else if (uuid.equals(CHAR_NOTIFY_CHANNEL)) {
                    bbcpUtil.onCharacteristicWriteNotifyChannel(characteristic);
                } else if (uuid.equals(CHAR_SETTING_CHANNEL)) {
                    newSettingUtil.onCharacteristicWriteSettingChannel(characteristic);
                }
            }
        }

        // Incoming notifications are routed the same way, but each helper is null-checked first,
        // so data arriving before discovery finishes is dropped.
        public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
            super.onCharacteristicUpdate(peripheral, value, characteristic, status);
            if (value != null && value.length > 0) {
                String uuid = characteristic.getUuid().toString().toUpperCase();
                if (uuid.equals(CHAR_COMMAND_CHANNEL)) {
                    Log.d(TAG, "onCharacteristicUpdate: Command channel");
                    if (bbcpUtil != null) {
                        bbcpUtil.onCharacteristicChangedCommandChannel(characteristic);
                    }
                } else if (uuid.equals(CHAR_DATA_CHANNEL)) {
                    Log.d(TAG, "onCharacteristicUpdate: Data channel");
                    if (bbcpUtil != null) {
                        bbcpUtil.onCharacteristicChangedDataChannel(peripheral, characteristic);
                    }
                } else if (uuid.equals(CHAR_SETTING_CHANNEL)){
                    if (newSettingUtil != null) {
                        newSettingUtil.onCharacteristicChangedSettingChannel(characteristic);
                    }
                }
            }
        }
    };
    /**
     * Synchronized so that lookup, permission check, scan stop and connect happen as one step per
     * call. It returns early with only a log when central is null or the address can't be resolved
     * to a peripheral.
     */
    public synchronized void createBondOrConnect(String macAddress, boolean forceToBond) {
        Log.d("dana", "createBondOrConnect");

        String[] REQUIRED_PERMISSIONS_SCAN = null;
        Log.d("dana", "central = " + String.valueOf(central));
        if (central == null) {
            Log.e(TAG, "createBondOrConnect got a null central");
            return;
        }
        // Peripherals are resolved through the central only on first use and then reused from the
        // cache; a null lookup is not cached, so a later call retries it.
        if (!peripheralsMap.containsKey(macAddress)) {
            if (central.getPeripheral(macAddress) != null) {
                peripheralsMap.put(macAddress, central.getPeripheral(macAddress));
            }
        }
        BluetoothPeripheral peripheral = peripheralsMap.get(macAddress);
        BondState bondState = BondState.NONE;
        if (peripheral == null) {
            Log.e(TAG, "createBondOrConnect got a null peripheral");
            return;
        }
        Log.d("dana", "LocationUtils.isSorAbove()");
        // When LocationUtils.isSorAbove() is true, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are
        // required; otherwise both location permissions are.
        if (LocationUtils.isSorAbove()) {
            REQUIRED_PERMISSIONS_SCAN = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            REQUIRED_PERMISSIONS_SCAN = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }

        // All listed permissions must already be granted; nothing is requested here, and if any is
        // missing the call just records hasBlePermission as false and does not connect.
        if (EasyPermissions.hasPermissions(Mapbox.getApplicationContext(), REQUIRED_PERMISSIONS_SCAN)) {
            bondState = peripheral.getBondState();
            hasBlePermission = true;

            if (central != null) {
                // Any running scan is stopped before bonding or connecting starts.
                central.stopScan();
            }

            // Bonding is started only when the caller forces it and the device is not yet bonded;
            // in every other case, including an already-bonded device, an auto-connect is queued,
            // which connects once the device is reachable.
            if (forceToBond && !bondState.equals(BondState.BONDED)) {
                central.createBond(peripheral, bluetoothPeripheralCallback);
            } else {
                central.autoConnectPeripheral(peripheral, bluetoothPeripheralCallback);
            }
            Log.d("dana", "createBondOrConnect()\u7d50\u675f");
            Log.d("dana", "Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        } else {
            hasBlePermission = false;
        }
    }

    public synchronized void unBondDevice(String macAddress) {
        if (central != null) {
            // Removal goes through the central by address, so it also works for devices that were
            // never cached in peripheralsMap.
            boolean result = central.removeBond(macAddress);
            Log.d(TAG, "unBondDevice ->" + macAddress + " result:" + result);
        }
        if (peripheralsMap != null) {
            BluetoothPeripheral peripheral = peripheralsMap.get(macAddress);
            if (peripheral != null) {
                BondState bonded = peripheral.getBondState();
                // When the cached peripheral still reports BONDED after removeBond, its connection
                // is cancelled as well.
                if (bonded.equals(BondState.BONDED)) {
                    central.cancelConnection(peripheral);
                }
            }
        }
    }

    /**
     * Only peripherals cached by createBondOrConnect can be disconnected; an unknown address is a
     * no-op.
     */
    public void disConnect(String macAddress) {
        if (peripheralsMap.containsKey(macAddress)) {
            BluetoothPeripheral peripheral = peripheralsMap.get(macAddress);
            central.cancelConnection(peripheral);
        }
    }

    /**
     * Picks the data channel's write type from its advertised properties and hands it to bbcpUtil;
     * if the characteristic is absent, bbcpUtil keeps whatever type it already had.
     */
    public void checkDataChannelWriteType(BluetoothPeripheral peripheral) {
        BluetoothGattCharacteristic dataChar = peripheral.getCharacteristic(COMMAND_AND_DATA_SERVICE_UUID, DATA_CHANNEL_UUID);
        if (dataChar != null) {
            int DataChWriteType = this.isCharacteristicWriteNoResponse(dataChar);
            if (bbcpUtil != null) {
                bbcpUtil.setDataChannelWriteType(DataChWriteType);
            }
        }
    }

    /**
     * Returns a write-type constant rather than a boolean. For example, properties 0x0C (write
     * plus write-without-response) AND 0x04 is non-zero, which gives WRITE_TYPE_NO_RESPONSE;
     * properties 0x08 alone gives WRITE_TYPE_DEFAULT.
     */
    public int isCharacteristicWriteNoResponse(BluetoothGattCharacteristic characteristic) {
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
            return BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
        }
        return BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
    }

    /**
     * Not called on discovery. Its successful completion is what onNotificationStateUpdate turns
     * into ACTION_NOTIFICATION_STATE_SETTING_CHANNEL.
     */
    public void setNotifyNewChannel(BluetoothPeripheral peripheral) {
        peripheral.setNotify(SETTING_SERVICE_UUID, SETTING_CHANNEL_UUID, true);
    }

    /**
     * Enables notifications on the command, data and notify channels that bbcpUtil consumes.
     */
    private void setNotifyOldChannel(BluetoothPeripheral peripheral) {
        peripheral.setNotify(COMMAND_AND_DATA_SERVICE_UUID, COMMAND_CHANNEL_UUID, true);
        peripheral.setNotify(COMMAND_AND_DATA_SERVICE_UUID, DATA_CHANNEL_UUID, true);
        peripheral.setNotify(NOTIFY_SERVICE_UUID, NOTIFY_CHANNEL_UUID, true);
    }

    /**
     * The stop runs on the main looper and replaces any stop still pending from an earlier call.
     * The stop is posted before the scan starts and fires after defaultScanTimeout
     * ms.
     */
    public void startScan() {
        // Stop scanning after the default timeout
        scanStopHandler.removeCallbacksAndMessages(null);
        // The stop is null-checked because resetBleUtil may have cleared the central before the
        // delay runs out.
        scanStopHandler.postDelayed(new Runnable() {
            public void run() {
                if (central != null) {
                    central.stopScan();
                }
                Log.d(TAG, "mHandler stopScan");
            }
        }, defaultScanTimeout);

        // A single service-UUID filter, so only peripherals advertising FILTER_SERVICE_UUID are
        // delivered to onDiscoveredPeripheral.
        List<ScanFilter> filters = new ArrayList<>();
        ScanFilter filter1 = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(FILTER_SERVICE_UUID)).build();
        filters.add(filter1);
        central.scanForPeripheralsUsingFilters(filters);
    }

    /**
     * Returns 0 both before discovery and when bbcpUtil throws, so callers can't tell no progress
     * from an error.
     */
    public float getRxProgress() {
        float progress = 0;
        if (bbcpUtil != null) {
            try {
                progress = bbcpUtil.getRxProgress();
            } catch (Exception e) {
                Log.d(TAG, "getRxProgress error: " + e.getMessage());
            }
        }
        return progress;
    }

    /**
     * This and the forwarders below do nothing until onServicesDiscovered has created bbcpUtil.
     */
    public void getFileList() {
        if (bbcpUtil != null) {
            bbcpUtil.getFileList();
        }
    }

    public void getFile(int nodeId, byte bbcpFunc) {
        if (bbcpUtil != null) {
            bbcpUtil.getFile(nodeId, bbcpFunc);
        }
    }

    public void getFileRange(int nodeId, byte bbcpFunc, int start, int stop) {
        if (bbcpUtil != null) {
            bbcpUtil.getFileRange(nodeId, bbcpFunc, start, stop);
        }
    }

    public void config(int packet1, int packet2, int packet3, int packet4) {
        if (bbcpUtil != null) {
            bbcpUtil.setConfig(packet1, packet2, packet3, packet4);
        }
    }

    public void readDeviceInfo() {
        if (bbcpUtil != null) {
            bbcpUtil.readDeviceInfo();
        }
    }

    public void postData(int type, byte[] data) {
        if (bbcpUtil != null) {
            bbcpUtil.postData(type, data);
        }
    }

    public void postAltitudeValue(int data) {
        // ByteBuffer defaults to big-endian, so an altitude of 1234 becomes bytes 00 00 04 D2 and
        // is posted with type 1.
        byte[] bytes = ByteBuffer.allocate(4).putInt(data).array();
        if (bbcpUtil != null) {
            bbcpUtil.postData(1, bytes);
        }
    }

    public void requestData(int ID) {
        if (bbcpUtil != null) {
            bbcpUtil.requestData(ID);
        }
    }

    public void notifyIncomingCall(String from, String phone) {
        if (bbcpUtil != null) {
            bbcpUtil.notifyIncomingCall(from, phone);
        }
    }

    public void notifyIncomingCallCancel() {
        if (bbcpUtil != null) {
            bbcpUtil.notifyIncomingCallCancel();
        }
    }


    public void notifyApplication(String appName, String title, String desc) {
        if (bbcpUtil != null) {
            bbcpUtil.notifyApplication(appName, title, desc);
        }
    }

    public void notifyIncomingText() {
        if (bbcpUtil != null) {
            bbcpUtil.notifyIncomingText();
        }
    }

    public void notifyIncomingEmail() {
        if (bbcpUtil != null) {
            bbcpUtil.notifyIncomingEmail();
        }
    }

    /**
     * Sends ["set.latLon", unixtime, {latitude, longitude}]. JSONObject.put rejects NaN or
     * infinite doubles; in that case the object is left out, but the command is still sent with
     * two elements.
     */
    public void setLatLon(int unixtime, double lat, double lon) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.latLon");
        jArr.put(unixtime);
        JSONObject obj = new JSONObject();
        try {
            obj.put("latitude", lat);
            obj.put("longitude", lon);
            jArr.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        passSettingCommand(jArr);
    }

    public void setDevNotify(int available) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.dev.notify");
        jArr.put(available);

        passSettingCommand(jArr);
    }

    /**
     * Sends ["set.liveTracking.switch", 1, value], whereas the stop variant below sends
     * ["set.liveTracking.switch", value, 0].
     */
    public void setLiveTrackingSwitch(int livetracking_switch) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.liveTracking.switch");
        jArr.put(1);
        jArr.put(livetracking_switch);

        passSettingCommand(jArr);
    }

    public void setLiveTrackingSwitchStop(int livetracking_switch) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.liveTracking.switch");
        jArr.put(livetracking_switch);
        jArr.put(0);
        passSettingCommand(jArr);
    }

    public void getLogState() {
        JSONArray jArr = new JSONArray();
        jArr.put("get.log.state");
        passSettingCommand(jArr);
    }

    public void getServerEE() {
        JSONArray jArr = new JSONArray();
        jArr.put("get.serveree");
        passSettingCommand(jArr);
    }

    public void setPlantrip(int setplantrip) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.plan_trip");
        jArr.put(setplantrip);

        passSettingCommand(jArr);
    }

    public void setVoiceResult(String setvoiceResult) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.voice_result");
        jArr.put(setvoiceResult);

        passSettingCommand(jArr);
    }

    /**
     * Every setting command funnels through here and is dropped if newSettingUtil has not been
     * created or has been reset.
     */
    public void passSettingCommand(JSONArray jArr) {
        if (newSettingUtil != null) {
            newSettingUtil.settingCommand(jArr);
        }
    }

    /**
     * Takes payloadSize and handShakeSize from the JSON and passes fixed third and fourth values;
     * a missing key throws JSONException, which is printed, and config is then not called. A null
     * object is ignored.
     */
    public void setBbcpRxTx(JSONObject rxtx_jobj) {
        if (rxtx_jobj != null) {
            try {
                config(rxtx_jobj.getInt("payloadSize"),
                        rxtx_jobj.getInt("handShakeSize"),
                        39600,
                        6930);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list affect scan
     * filtering.
     */
    public void setDevicesInDb(List<DeviceManagerEntity> devicesInDb) {
        this.devicesInDb = devicesInDb;
    }

    public void setNewApp() {
        JSONArray jArr = new JSONArray();
        try {
            // The indexed put writes the command name at position 0 of the empty array, giving
            // ["set.new.app"].
            jArr.put(0, "set.new.app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        passSettingCommand(jArr);
    }

    /**
     * Builds a feature map with all six flags true; setAppSupportFun can turn such a map into the
     * bitmask sent to the device.
     */
    public JSONObject getAppSupportFeature() {
        JSONObject jobjFeatureList = new JSONObject();
        try {
            jobjFeatureList.put("surprise_me", true);
            jobjFeatureList.put("log_compress", true);
            jobjFeatureList.put("group_ride", true);
            jobjFeatureList.put("live_tracking", true);
            jobjFeatureList.put("android_notification", true);
            jobjFeatureList.put("native_app", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobjFeatureList;
    }

    /**
     * Closes the central and nulls every field and the singleton, so getInstance builds a new
     * manager afterwards. This old instance is left with null central and map, and the static
     * isGetFileRangePhase2 flag is set back to true.
     */
    public synchronized void resetBleUtil() {
        Log.d(TAG, "resetBleUtil: \u65b7\u7dda\u6e05\u9664 BleUtil \u76f8\u95dc\u8cc7\u6599");
        if (central != null) {
            central.close();
        }
        central = null;
        peripheralsMap = null;
        sInstance = null;

        bbcpUtil = null;
        commandBbcpQueueUtil = null;

        newSettingUtil = null;
        commandQueueUtil = null;

        SampleGattAttributes.isGetFileRangePhase2 = true;
    }

    /**
     * Turns each boolean value into 1 or 0 in the order the keys are iterated, pads the string and
     * reverses it, so the first key becomes the lowest bit. A value that isn't a boolean is
     * skipped with a printed trace.
     */
    public void setAppSupportFun(JSONObject jsonFeatureList) {
        if (jsonFeatureList != null) {
            Iterator<String> keys = jsonFeatureList.keys();
            String appSupFeature = "";
            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    appSupFeature += String.valueOf((jsonFeatureList.getBoolean(key) ? 1 : 0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Appends one zero per started group of four. Six flags give "111111", ceil(6/4) is 2,
            // so the string becomes "11111100".
            int groupCnt = (int) Math.ceil(appSupFeature.length() / ((double) 4));
            for (int i = 0; i < groupCnt; i++) {
                appSupFeature += 0;
            }

            Log.d(TAG, "setAppSupportFun: appSupFeature = " + appSupFeature);

            StringBuilder sb_appSupFeature = new StringBuilder(appSupFeature);
            // Reversing "11111100" gives "00111111", which parses to 63. The padding lands in the
            // high bits and doesn't change the value.
            String reverseStr = sb_appSupFeature.reverse().toString();
            Log.d(TAG, "setAppSupportFun: reverseStr = " + reverseStr);

            // Binary string -> decimal value
            int appSupFeatureNum = Integer.parseInt(reverseStr, 2);
            Log.d(TAG, "setAppSupportFun: appSupFeatureNum = " + appSupFeatureNum);
            setAppFunSupportCmd(appSupFeatureNum);
        }
    }

    /**
     * Sends ["set.app.fun.support", bitmask] through the setting channel.
     */
    private void setAppFunSupportCmd(int appSupFeatureNum) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.app.fun.support");
        jArr.put(appSupFeatureNum);
        passSettingCommand(jArr);
    }

    public void setUnit(int unit) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.unit");
        jArr.put(unit);
        passSettingCommand(jArr);
    }

    public void setSurpriseMeDistance(int distance) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.surpriseMe.distance");
        jArr.put(distance);
        passSettingCommand(jArr);
    }

    public void setSpeechToText(int switcher) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.speechToText");
        jArr.put(switcher);
        passSettingCommand(jArr);
    }

    public void setDevVoiceLang(String lang) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.dev.voiceLang");
        jArr.put(lang);
        passSettingCommand(jArr);
    }

    public void setPlantripName(String planName) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.plantrip.name");
        jArr.put(planName);
        passSettingCommand(jArr);
    }

    public void setPhoneName(String name) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.phone.name");
        jArr.put(name);
        passSettingCommand(jArr);
    }

    public void setBtNotifyDev(int available) {
        JSONArray jArr = new JSONArray();
        jArr.put("set.btnotifydev");
        jArr.put(available);
        passSettingCommand(jArr);
    }

    /**
     * Returns null both before discovery and after reset; otherwise whatever newSettingUtil
     * reports for the given service UUID.
     */
    public JSONObject getNewAppSupportForService(String uuid) {
        if (newSettingUtil != null) {
            return newSettingUtil.getNewAppSupportForService(uuid);
        }else {
            return null;
        }
    }

}
