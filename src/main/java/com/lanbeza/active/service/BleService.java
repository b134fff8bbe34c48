package com.lanbeza.active.service;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.Volley;
import com.lanbeza.active.R;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ServerAddress;
import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.DataUtil;
import com.lanbeza.active.bleplugin.DeviceInfo;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.fit.BrytonActivity;
import com.lanbeza.active.fwupdate.FirmwareUtil;
import com.lanbeza.active.fwupdate.FwPackageInfo;
import com.lanbeza.active.fwupdate.UpdateFW;
import com.lanbeza.active.repo.BleRepoImpl;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.repo.course.LiveTrackRepository;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.FileUtil;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.DevLatLng;
import com.lanbeza.active.vm.base.Device;
import com.lanbeza.active.vm.base.GroupRideInfoResponseData;
import com.lanbeza.active.vm.base.GroupRideMemberResponseData;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.base.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Foreground service that owns the link to the paired bike computer. Screens and repositories
 * start it with an action (BleRepoImpl, StartReceiver, the settings screens); it drives BleUtil,
 * turns what BleUtil and the bleplugin helpers broadcast into the app's SERVICE_* broadcasts, syncs
 * activities (file list, download, decode, upload) and keeps the group-ride state the course
 * screens read through the statics below. With no paired or reachable device it reports
 * SERVICE_DEVICE_CONNECT_OR_DISCONNECT with STATE_DISCONNECTED.
 */
@AndroidEntryPoint
public class BleService extends Hilt_BleService {
    private static final String TAG = "BleService";
    static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    private static final String S = "com.lanbeza.active.";
    private static final String STRING_EXTRA = S + "SERVICE_STRING_EXTRA_DATA";
    private static final String BOOLEAN_EXTRA = S + "SERVICE_BOOLEAN_EXTRA_DATA";
    private static final String ACTION_SETTING_COMMAND = "com.example.bluetooth.le.ACTION_SETTING_COMMAND";
    private static final String PARAM_ARRAY = S + "SERVICE_SETTING_COMMAND_PARAM_ARRAY";
    private static final String CHANNEL_ID = "ble_service";
    private static final int NOTIFICATION_ID = 1001;
    private static final long CONNECT_TIMEOUT = 15000, HANDSHAKE_TIMEOUT = 20000, FILE_LIST_TIMEOUT = 5000;
    private static final long RECONNECT_DELAY = 5000, PROGRESS_INTERVAL = 1000;
    /** File type of an activity FIT file in the device's file commands. */
    private static final byte ACTIVITY_FILE_TYPE = 1;
    private static final String GROUP_TRACK_FIT = "GroupTrack.fit";

    public static boolean mbDevExist = false;
    public static boolean devSptGroupRide = false;
    public static boolean devStartGroupRide = false;
    public static boolean isStartFromDevCmd75 = false;
    public static boolean isClickGrMenuOrConfirmDialogFromCoursePage = false;
    /** The group-ride setting command last passed to the device and its action (0 leaves). */
    public static String msCurpassSettingCmd = "";
    public static byte mnCurpassSettingCmdGroupAction = 0;
    public static GroupRideInfoResponseData moGroupRideInfoResponseData = new GroupRideInfoResponseData();
    public static final ArrayMap<String, GroupTrackMemberInfo> aryGroupTrackMember = new ArrayMap<>();
    public static final ArrayList<Message> aryMessagesToSend = new ArrayList<>();
    public static final ArrayList<DevLatLng> aryDevLatLngsToSend = new ArrayList<>();

    @Inject DeviceRepository deviceRepository;
    @Inject NotificationRepository notificationRepository;
    @Inject ActivityRepository activityRepository;
    @Inject FileIdHistoryRepository fileIdHistoryRepository;
    @Inject PlanTripRepository planTripRepository;
    @Inject Connect3rdPartyRepository connect3rdPartyRepository;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final BleEventReceiver bleReceiver = new BleEventReceiver(this);
    private final BleRepoImpl bleRepo = new BleRepoImpl();
    private RequestQueue requestQueue;

    private String deviceMac = "";
    private String deviceName = "";
    private boolean scanConnectMode = false;
    private boolean userDisconnected = false;
    private boolean handshakeDone = false;
    private long connectedTime = 0;
    private int sptClimbPro = -1;

    private final List<Integer> syncFileIds = new ArrayList<>();
    private int syncIndex = 0;
    private boolean syncAllOk = true;
    private byte syncFileType = ACTIVITY_FILE_TYPE;
    private volatile int syncGeneration = 0;

    int postType = -1;
    private JSONObject voiceTripRequest;

    private LocationManager locationManager;
    private boolean autoAltitudePending = false;
    private final LocationListener locationListener = this::onLocation;

    private final Runnable connectTimeout = () -> {
        if (!BleUtil.getInstance().isDeviceAlreadyConnected(deviceMac)) onConnectFailed(true);
    };
    private final Runnable handshakeTimeout = () -> {
        if (!handshakeDone) send(new Intent(S + "SERVICE_DEVICE_HANDSHAKE_TIMEOUT"));
    };
    private final Runnable fileListTimeout = () ->
            send(new Intent(S + "SERVICE_GET_FILE_LIST_OVER_5_SECS").putExtra(S + "SERVICE_GET_FILE_LIST_OVER_5_SECS_SHOW_HINT", true));
    private final Runnable rxProgressTask = new Runnable() {
        @Override
        public void run() {
            sendUploadProgress(BleUtil.getInstance().getRxProgress(), false);
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    //region lifecycle

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, buildNotification(false));
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        for (String a : new String[]{BleUtil.ACTION_CONNECTED_PERIPHERAL, BleUtil.ACTION_DISCONNECTED_PERIPHERAL,
                BleUtil.ACTION_CONNECTION_FAILED, BleUtil.ACTION_NOTIFICATION_STATE_SETTING_CHANNEL}) {
            filter.addAction(a);
        }
        for (String a : new String[]{"READ_DEVICE_INFO", "GET_FILE_LIST", "GET_FILE", "GET_FILE_RANGE",
                "GET_FILE_RANGE_PART_TWO", "EMPTY_DATA", "STATUS_CODE_ERROR", "TIMEOUT_ERROR", "CRC_ERROR",
                "ACTION_CODE_ERROR", "POST_DATA", "REQUEST_DATA", "SETTING_COMMAND_RETURN"}) {
            filter.addAction("com.example.bluetooth.le.ACTION_" + a);
        }
        ContextCompat.registerReceiver(this, bleReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        requestQueue = Volley.newRequestQueue(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            handleAction(intent);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(bleReceiver);
        requestQueue.stop();
        if (locationManager != null) locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    private android.app.Notification buildNotification(boolean connected) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon_new_round)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(connected ? deviceName : i18N.get("M_NoConnectedDev"))
                .setOngoing(true)
                .build();
    }

    void send(Intent intent) {
        sendBroadcast(intent);
    }

    private void sendString(String action, String value) {
        send(new Intent(action).putExtra(STRING_EXTRA, value));
    }

    //endregion

    private void handleAction(Intent intent) {
        String action = intent.getAction();
        BleUtil ble = BleUtil.getInstance();
        Log.d(TAG, "handleAction: " + action);
        switch (action) {
            case "com.lanbeza.activestartscan":
                ble.startScan();
                break;
            case "com.lanbeza.activestopscan":
                if (ble.central != null) ble.central.stopScan();
                break;
            case "com.example.bluetooth.le.ACTION_CREATE_BOND_OR_CONNECT":
                deviceMac = intent.getStringExtra("deviceMac");
                deviceName = intent.getStringExtra("deviceName");
                scanConnectMode = intent.getBooleanExtra(S + "SERVICE_SCAN_CONNECT_MODE", false);
                userDisconnected = false;
                connectDevice();
                break;
            case "com.lanbeza.activerunConnectTask":
                userDisconnected = false;
                connectTask();
                break;
            case "com.lanbeza.activereBootAndStartService":
                reBootAndCheckHasDeviceConnect();
                break;
            case "com.lanbeza.activestopService":
                stopBleService();
                break;
            case "com.lanbeza.activeinitLocationManager":
                initLocationManager();
                break;
            case "com.example.bluetooth.le.ACTION_DISCONNECT_DEVICE":
            case "com.example.bluetooth.le.ACTION_UNBOND_DEVICE": {
                String mac = intent.getStringExtra("disConnectDev");
                userDisconnected = true;
                if (action.endsWith("UNBOND_DEVICE")) ble.unBondDevice(mac); else ble.disConnect(mac);
                deviceRepository.updateDeviceConnectState(mac, false);
                if (mac != null && mac.equals(deviceMac)) setServiceState(BluetoothProfile.STATE_DISCONNECTED);
                break;
            }
            case S + "ACTION_READ_DEVICE_INFO":
                ble.readDeviceInfo();
                break;
            case S + "ACTION_FILE_LIST":
                getFileList();
                break;
            case S + "ACTION_GET_FILE":
                ble.getFile(intent.getIntExtra("idOfGetFile", 0), intent.getByteExtra("typeOfGetFile", ACTIVITY_FILE_TYPE));
                break;
            case S + "ACTION_GET_FILE_RANGE":
                ble.getFileRange(intent.getIntExtra("idOfGetFileRange", 0), intent.getByteExtra("typeOfGetFileRange", ACTIVITY_FILE_TYPE),
                        intent.getIntExtra("offset", 0), intent.getIntExtra("chunkSize", 0));
                break;
            case S + "ACTION_GET_FIT_FILE_FROM_DEVICE_BY_SPT_FTP":
                if (requireDevice()) {
                    startSync(Collections.singletonList(intent.getIntExtra("idOfGetFile", 0)), intent.getByteExtra("typeOfGetFile", ACTIVITY_FILE_TYPE));
                }
                break;
            case ACTION_SETTING_COMMAND:
                try {
                    passSettingCommand(new JSONArray(intent.getStringExtra(PARAM_ARRAY)));
                } catch (JSONException | NullPointerException e) {
                    Log.e(TAG, "setting command", e);
                }
                break;
            case S + "ACTION_POST_DATA":
                if (requireDevice()) {
                    postDataPrepare(intent.getByteArrayExtra(S + "POST_DATA_CONTENT_BYTE_ARRAY"), intent.getIntExtra(S + "POST_DATA_CONTENT_TYPE", 0));
                }
                break;
            case S + "ACTION_POST_FW_UPDATE_DATA":
                postFwUpdateData(intent.getIntExtra(S + "POST_DATA_CONTENT_TYPE", 0), (FwPackageInfo) intent.getSerializableExtra(S + "POST_DATA_FW_PACKAGE_INFO"));
                break;
            case S + "ACTION_NOTIFY_APPLICATION":
                ble.notifyApplication(intent.getStringExtra(S + "NOTIFY_APPLICATION_NAME"),
                        intent.getStringExtra(S + "NOTIFY_APPLICATION_TITLE"), intent.getStringExtra(S + "NOTIFY_APPLICATION_CONTENT"));
                break;
            case S + "ACTION_NOTIFY_INCOMING_CALL":
                ble.notifyIncomingCall(intent.getStringExtra(S + "NOTIFY_CALL_NAME"), intent.getStringExtra(S + "NOTIFY_CALL_NUMBER"));
                break;
            case S + "ACTION_NOTIFY_INCOMING_CALL_CANCEL":
                ble.notifyIncomingCallCancel();
                break;
            case S + "ACTION_NOTIFY_INCOMING_TEXT":
                ble.notifyIncomingText();
                break;
            case S + "ACTION_NOTIFY_INCOMING_EMAIL":
                ble.notifyIncomingEmail();
                break;
            case S + "ACTION_GET_RX_PROGRESS":
                handler.removeCallbacks(rxProgressTask);
                handler.post(rxProgressTask);
                break;
            case S + "ACTION_CANCEL_RX_PROGRESS":
                handler.removeCallbacks(rxProgressTask);
                break;
            case S + "ACTION_CANCEL_SEND_FILE_TO_DEVICE":
                // The transfer under way cannot be recalled; its end is no longer reported.
                postType = -1;
                break;
            case S + "ACTION_START_AUTO_ALTITUDE":
                startAutoAltitude();
                break;
            case S + "ACTION_REQUEST_DATA":
                if (requireDevice()) ble.requestData(intent.getIntExtra(S + "REQUEST_DATA_REQUEST_TYPE", 0));
                break;
        }
    }

    /** Reports "not connected" and returns false when no device has finished its handshake. */
    private boolean requireDevice() {
        if (!mbDevExist) {
            Log.d(TAG, "no connected device");
            setServiceState(BluetoothProfile.STATE_DISCONNECTED);
        }
        return mbDevExist;
    }

    //region connection

    void connectTask() {
        new Thread(new PairedDeviceConnectTask(this)).start();
    }

    /** Worker thread: reads the paired (chosen) device from the database and connects to it. */
    void connectPairedDevice() {
        List<DeviceManagerEntity> devices = deviceRepository.loadDeviceManagerList();
        BleUtil.getInstance().setDevicesInDb(devices);
        DeviceManagerEntity chosen = deviceRepository.loadDeviceIsChoice();
        if (chosen == null || TextUtils.isEmpty(chosen.getMacAddress())) {
            Log.d(TAG, "connectTask: no paired device");
            setServiceState(BluetoothProfile.STATE_DISCONNECTED);
            return;
        }
        handler.post(() -> {
            deviceMac = chosen.getMacAddress();
            deviceName = chosen.getDevName();
            scanConnectMode = false;
            connectDevice();
        });
    }

    private void connectDevice() {
        BleUtil ble = BleUtil.getInstance();
        handshakeDone = false;
        if (ble.isDeviceAlreadyConnected(deviceMac)) {
            onPeripheralConnected(deviceMac);
            ble.readDeviceInfo();
            return;
        }
        ble.createBondOrConnect(deviceMac, scanConnectMode);
        handler.removeCallbacks(connectTimeout);
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT);
    }

    /** No connection came up: reported by BleUtil, or by the connect timeout (timedOut). */
    void onConnectFailed(boolean timedOut) {
        handler.removeCallbacks(connectTimeout);
        Log.d(TAG, "connect failed: " + deviceMac + (BleUtil.getInstance().hasBlePermission ? "" : " (no Bluetooth permission)"));
        setServiceState(BluetoothProfile.STATE_DISCONNECTED);
        if (timedOut) send(new Intent(BleUtil.ACTION_CONNECTION_FAILED));
    }

    void onPeripheralConnected(String mac) {
        handler.removeCallbacks(connectTimeout);
        connectedTime = System.currentTimeMillis();
        handler.removeCallbacks(handshakeTimeout);
        handler.postDelayed(handshakeTimeout, HANDSHAKE_TIMEOUT);
        if (!scanConnectMode) deviceRepository.updateDeviceConnectState(mac, true);
    }

    void onPeripheralDisconnected(String mac) {
        handler.removeCallbacks(handshakeTimeout);
        handshakeDone = false;
        setServiceState(BluetoothProfile.STATE_DISCONNECTED);
        if (mac != null && !scanConnectMode) deviceRepository.updateDeviceConnectState(mac, false);
        if (devStartGroupRide) {
            devStartGroupRide = false;
            send(new Intent(S + "SERVICE_GROUP_RIDE_INTERRUPT"));
        }
        if (App.getInstance().nowSyncingFitUploadState) abortSync();
        if (!userDisconnected && !scanConnectMode) handler.postDelayed(() -> {
            if (!userDisconnected) connectTask();
        }, RECONNECT_DELAY);
    }

    void bluetoothOnToCheckConnect() {
        handler.postDelayed(new ReconnectTask(this), RECONNECT_DELAY);
    }

    void reconnectUnlessUserDisconnected() {
        if (!userDisconnected) connectTask();
    }

    void bluetoothOffToDisConnect() {
        handler.post(new BluetoothOffTask(this));
    }

    /** Bluetooth went off: the central is dropped (the next getInstance builds a new one). */
    void disconnectAfterBluetoothOff() {
        handler.removeCallbacks(connectTimeout);
        handler.removeCallbacks(handshakeTimeout);
        if (!TextUtils.isEmpty(deviceMac)) deviceRepository.updateDeviceConnectState(deviceMac, false);
        BleUtil.getInstance().resetBleUtil();
        if (App.getInstance().nowSyncingFitUploadState) abortSync();
        setServiceState(BluetoothProfile.STATE_DISCONNECTED);
    }

    void reBootAndCheckHasDeviceConnect() {
        handler.postDelayed(new BootConnectTask(this), RECONNECT_DELAY);
    }

    /** state is a BluetoothProfile connection state; the screens get it as an int extra. */
    void setServiceState(int state) {
        mbDevExist = state == BluetoothProfile.STATE_CONNECTED;
        handler.post(new ServiceStateTask(this, state));
    }

    void reportServiceState(int state) {
        boolean connected = state == BluetoothProfile.STATE_CONNECTED;
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification(connected));
        send(new Intent(S + "SERVICE_DEVICE_CONNECT_OR_DISCONNECT").putExtra(S + "SERVICE_INT_EXTRA_DATA", state));
        if (devStartGroupRide) {
            send(new Intent(S + "SERVICE_DEVICE_CONNECT_OR_DISCONNECT_FOR_GROUP_RIDE").putExtra(S + "SERVICE_INT_EXTRA_DATA", connected ? 1 : 0));
        }
    }

    private void stopBleService() {
        userDisconnected = true;
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(deviceMac)) BleUtil.getInstance().disConnect(deviceMac);
        BleUtil.getInstance().resetBleUtil();
        mbDevExist = false;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanbeza.activecloseApp"));
        stopForeground(true);
        stopSelf();
    }

    //endregion

    //region handshake

    /** Device info is the first answer after connecting; it ends the handshake wait. */
    void onDeviceInfo(byte[] data, String mac) {
        if (data == null) return;
        handshakeDone = true;
        handler.removeCallbacks(handshakeTimeout);
        send(new Intent(S + "HANDSHAKE_RECEIVE_TIME").putExtra(S + "SERVICE_DOUBLE_EXTRA_DATA", (System.currentTimeMillis() - connectedTime) / 1000.0));
        JSONObject info = DataUtil.readDeviceInfoFormat(data);
        // Sets the DeviceInfo capability flags the rest of the app reads.
        bleRepo.processDeviceInfo(mac, info);
        Device device = new Device(mac, deviceName == null ? "" : deviceName);
        JSONArray result = info.optJSONArray("result");
        for (int i = 0; result != null && i < result.length(); i++) {
            JSONArray kv = result.optJSONArray(i);
            if (kv == null) continue;
            String key = kv.optString(0), value = kv.optString(1);
            if (key.equals("MN")) device.deviceName = value;
            else if (key.equals("IV")) device.firmware = value;
            else if (key.equals("UD")) device.uuid = value;
            else if (key.equals("CP")) device.capability = value;
        }
        device.isConnected = true;
        send(new Intent(S + "SERVICE_READ_DEVICE_INFO").putExtra(S + "SERVICE_READ_DEVICE_INFO_EXTRA_DATA", device));
        if (!scanConnectMode) {
            deviceName = device.deviceName;
            deviceRepository.updateDeviceInfo(device);
            setServiceState(BluetoothProfile.STATE_CONNECTED);
            if (App.getInstance().isNeedCheckFwUpdate) checkFwUpdate(device);
        }
        BleUtil ble = BleUtil.getInstance();
        if (DeviceInfo.setting && ble.central != null && ble.central.getPeripheral(mac) != null) {
            // Continues at ACTION_NOTIFICATION_STATE_SETTING_CHANNEL, then cmd 47 and 71.
            ble.setNotifyNewChannel(ble.central.getPeripheral(mac));
        } else if (!scanConnectMode) {
            afterHandshake();
        }
    }

    /**
     * Compares the device's firmware with the server's and downloads a newer one; the settings
     * screen, told by SERVICE_DEV_HAS_NEW_FW_UPDATE, offers it once per run.
     */
    private void checkFwUpdate(Device device) {
        UpdateFW update = new UpdateFW(new UpdateFW.OnUpdateStateListener() {
            @Override
            public void latestVersion(String latestVersion) {
                App.serverLatestVersion = latestVersion;
            }

            @Override
            public void fwUpdateState(UpdateFW.UPDATEFW state) {
                if (state == UpdateFW.UPDATEFW.Network_Fail) return;
                App.getInstance().devHasNewFwUpdate = state == UpdateFW.UPDATEFW.Download_Files_Finished;
                send(new Intent(S + "SERVICE_DEV_HAS_NEW_FW_UPDATE").putExtra(BOOLEAN_EXTRA, App.getInstance().devHasNewFwUpdate));
            }
        });
        update.dirPath = FirmwareUtil.CreateFirmwareFolder(this);
        update.setDeviceInfoString(String.format("UD%s.IV%s.MN%s.CP%s.", device.uuid, device.firmware, device.deviceName, device.capability));
    }

    /** The device knows the app: read what it supports, then the per-connection tasks. */
    private void afterHandshake() {
        JSONObject spt = BleUtil.getInstance().getNewAppSupportForService("all");
        devSptGroupRide = spt != null && spt.optBoolean("group_ride");
        deviceRepository.updateLtGrFeature(spt != null && spt.optBoolean("live_tracking"), devSptGroupRide);
        send(new Intent(S + "SERVICE_DEVICE_CONNECT_CHECK_SPT_GROUP_RIDE_STATE").putExtra(BOOLEAN_EXTRA, devSptGroupRide));
        if (DeviceInfo.setting) BleUtil.getInstance().setPhoneName(Build.MODEL);
        checkSptClimbPro();
        checkGroupRideState();
        if (Boolean.TRUE.equals(ProfileUtil.getInstance().get("setting_auto_sync_activity"))) getFileList();
    }

    void checkSptClimbPro() {
        new Thread(new ClimbProSupportTask(this)).start();
    }

    void loadSptClimbProSupport() {
        sptClimbPro = deviceRepository.deviceFeatureSupportSync(FeatureUtil.FeatureType.ClimbPro);
        Log.d(TAG, "climb pro support: " + sptClimbPro);
    }

    private void passSettingCommand(JSONArray array) {
        if (array.length() > 0 && "set.groupRide.base".equals(array.optString(0))) {
            msCurpassSettingCmd = "set.groupRide.base";
            mnCurpassSettingCmdGroupAction = (byte) array.optInt(1);
        }
        if (requireDevice()) BleUtil.getInstance().passSettingCommand(array);
    }

    /** Every return goes out as SERVICE_SETTING_COMMAND_RETURN; a few also drive the service. */
    void processSettingCommandReturn(String json) {
        if (json == null) return;
        sendString(S + "SERVICE_SETTING_COMMAND_RETURN", json);
        try {
            JSONObject o = new JSONObject(json);
            boolean ack = o.has("ack");
            switch (o.optInt("cmd", -1)) {
                case 24: // battery
                    sendString(S + "SERVICE_DEVICE_BATTERY", json);
                    break;
                case 47: // set.new.app
                    if (ack && o.optBoolean("devSptFeature")) {
                        BleUtil ble = BleUtil.getInstance();
                        ble.setAppSupportFun(ble.getAppSupportFeature());
                    } else if (ack && !scanConnectMode) {
                        afterHandshake();
                    }
                    break;
                case 71: // set.app.fun.support
                    if (ack && o.getInt("ack") == 10 && !scanConnectMode) afterHandshake();
                    break;
                case 74: // set.groupRide.base
                    if (ack && "set.groupRide.base".equals(msCurpassSettingCmd)) {
                        devStartGroupRide = o.getInt("ack") == 10 && mnCurpassSettingCmdGroupAction != 0;
                        msCurpassSettingCmd = "";
                    }
                    break;
                case 75: // group ride position from the device
                    if (!ack) {
                        isStartFromDevCmd75 = true;
                        aryDevLatLngsToSend.add(new DevLatLng(o.optString("lat"), o.optString("lon"), o.optString("dist"),
                                o.optString("spd"), o.optString("state")));
                    }
                    break;
                case 73: // live tracking info: the first one creates the rider's live-track group
                    if (ProfileUtil.getInstance().getPrefString(ProfileUtil.LIVE_TRACK_GROUP_ID).isEmpty()) {
                        new LiveTrackRepository().createGroup();
                    }
                    break;
                case 60: // the device asks for a route between two positions
                    if (!ack && o.has("startPos") && o.has("endPos")) {
                        voiceTripRequest = o;
                        sendVoiceTrip();
                    }
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "setting return " + json, e);
        }
    }

    /** Plans the requested route and posts it to the device as a plan trip (type 11). */
    void sendVoiceTrip() {
        handler.post(new VoiceTripTask(this));
    }

    void planAndSendVoiceTrip() {
        JSONObject req = voiceTripRequest;
        if (req == null) return;
        voiceTripRequest = null;
        PlaceRepository place = new PlaceRepository();
        observeOnce(place.getTurnByTurnResultLiveData(), route -> {
            if (route == null || !route.has("points")) {
                Log.d(TAG, "voice trip: no route " + route);
                return;
            }
            new Thread(() -> {
                planTripRepository.encodePlanTripToFit(route, "voiceTrip.fit");
                byte[] fit = planTripRepository.loadPlanTripFit2ByteArray("voiceTrip");
                if (fit.length > 0) postDataPrepare(fit, 11);
            }).start();
        });
        JSONObject from = req.optJSONObject("startPos"), to = req.optJSONObject("endPos");
        place.getTurnByTurn(req.optInt("heading"), from.optDouble("lat"), from.optDouble("lng"),
                to.optDouble("lat"), to.optDouble("lng"), "bike");
    }

    //endregion

    //region data to the device

    void postDataPrepare(byte[] data, int type) {
        handler.post(new PostDataTask(this, data, type));
    }

    void postDataToDevice(byte[] data, int type) {
        if (data == null) return;
        postType = type;
        BleUtil.getInstance().postData(type, data);
    }

    /** Firmware packages: the screen leaves the package file in App.nowFwUpdateFile. */
    private void postFwUpdateData(int contentType, FwPackageInfo info) {
        if (!requireDevice() || App.nowFwUpdateFile == null || !App.nowFwUpdateFile.exists()) return;
        Log.d(TAG, "firmware package " + (info != null ? info.getFileName() : "") + " type " + contentType);
        send(new Intent(S + "SERVICE_FIRMWARE_UPDATE_PROGRESS").putExtra(S + "SERVICE_FIRMWARE_UPDATE_PROGRESS_VALUE", 0));
        postDataPrepare(FileUtil.getFileByteArrayByFile(App.nowFwUpdateFile), contentType);
    }

    void onPostDataDone(int type) {
        if (postType == -1) return;
        postType = -1;
        if (type >= 3 && type <= 8) {
            send(new Intent(S + "SERVICE_FIRMWARE_UPDATE_PROGRESS").putExtra(S + "SERVICE_FIRMWARE_UPDATE_PROGRESS_VALUE", 100));
        }
        send(new Intent(S + "SERVICE_POST_DATA").putExtra(S + "SERVICE_POST_FILE_TYPE", type));
    }

    /** A device command failed: 11 file list, 12/17 file download, 16 post. */
    void onCommandError(int cmdId) {
        Log.d(TAG, "command error " + cmdId);
        if (cmdId == 11) processGetFileListReturn(DataUtil.getFileListResult(new byte[0]));
        else if (cmdId == 12 || cmdId == 17) onFileData(null);
        else if (cmdId == 16) postType = -1;
    }

    //endregion

    //region activity sync

    private void getFileList() {
        if (!requireDevice()) return;
        handler.removeCallbacks(fileListTimeout);
        handler.postDelayed(fileListTimeout, FILE_LIST_TIMEOUT);
        BleUtil.getInstance().getFileList();
    }

    void processGetFileListReturn(String json) {
        handler.removeCallbacks(fileListTimeout);
        if (json == null) return;
        sendString(S + "SERVICE_FILE_LIST", json);
        List<Integer> ids = new ArrayList<>();
        File saved = new File(getFilesDir(), ProfileUtil.getInstance().getPrefString("userId") + "/fit/save");
        try {
            JSONArray result = new JSONObject(json).optJSONArray("result");
            for (int i = 0; result != null && i < result.length(); i++) {
                int id = result.getJSONObject(i).getInt("fileId");
                if (!App.actFitDecodeHistory.contains(id) && !new File(saved, id + ".fit").exists()) ids.add(id);
            }
        } catch (JSONException e) {
            Log.e(TAG, "file list " + json, e);
        }
        handler.post(new FileListSyncTask(this, ids));
    }

    void syncActivityFiles(List<Integer> ids) {
        startSync(ids, ACTIVITY_FILE_TYPE);
    }

    private void startSync(List<Integer> ids, byte type) {
        if (App.getInstance().nowSyncingFitUploadState || ids.isEmpty()) return;
        syncFileIds.clear();
        syncFileIds.addAll(ids);
        syncIndex = 0;
        syncAllOk = true;
        syncFileType = type;
        App.getInstance().nowSyncingFitUploadState = true;
        requestSyncFile();
    }

    private void requestSyncFile() {
        int id = syncFileIds.get(syncIndex);
        // Devices with ftp resume by ranges: the first call (offset 0, size 4) asks for the size.
        if (DeviceInfo.ftp) BleUtil.getInstance().getFileRange(id, syncFileType, 0, 4);
        else BleUtil.getInstance().getFile(id, syncFileType);
    }

    /** The file being synced arrived (null: the device could not send it). */
    void onFileData(byte[] data) {
        if (!App.getInstance().nowSyncingFitUploadState || syncIndex >= syncFileIds.size()) return;
        int id = syncFileIds.get(syncIndex);
        App.actFitDecodeHistory.add(id);
        if (data == null || data.length == 0) {
            syncAllOk = false;
            nextSyncFile();
            return;
        }
        new Thread(() -> saveAndDecode(id, data)).start();
    }

    private void saveAndDecode(int id, byte[] data) {
        int gen = syncGeneration;
        String dir = ProfileUtil.getInstance().getPrefString("userId") + "/fit/unsave";
        File file = new File(getFilesDir(), dir + "/" + id + ".fit");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "save " + file, e);
        }
        BrytonActivity.DecodeResult ret = activityRepository.decodeActivityFitForService(dir, String.valueOf(id));
        handler.post(() -> {
            if (ret == BrytonActivity.DecodeResult.SUCCESS) {
                uploadFit(id, file, gen);
            } else {
                addSyncNotification(id, NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_BAD_TRACK, "M_notupdatedtocloud");
                // A result of a sync that has since ended records its own file only.
                if (gen != syncGeneration) return;
                syncAllOk = false;
                nextSyncFile();
            }
        });
    }

    private void uploadFit(int id, File file, int gen) {
        String url = ServerAddress.of("https://upload.example/user/upload/" + ProfileUtil.getInstance().getPrefString("userId"));
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url,
                response -> onUploadResult(id, response.statusCode == 200 ? NetworkUtil.ApiResultState.SUCCESS : NetworkUtil.ApiResultState.FAILURE, gen),
                error -> onUploadResult(id, error instanceof TimeoutError ? NetworkUtil.ApiResultState.TIMEOUT : NetworkUtil.ApiResultState.FAILURE, gen)) {
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                params.put("track", new DataPart(file.getName(), FileUtil.getFileByteArrayByFile(file)));
                return params;
            }
        };
        requestQueue.add(request);
    }

    private void onUploadResult(int id, NetworkUtil.ApiResultState state, int gen) {
        switch (state) {
            case SUCCESS:
                FileUtil.moveUploadToSave(this, id + ".fit");
                addSyncNotification(id, NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_SUCCESS, "FitToServer");
                break;
            case FAILURE:
            case TIMEOUT:
                addSyncNotification(id, NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_NOT_UPLOAD_TO_SERVER, "UploadFailed");
                if (gen == syncGeneration) syncAllOk = false;
                break;
        }
        // A result of a sync that has since ended records its own file only.
        if (gen == syncGeneration) nextSyncFile();
    }

    private void addSyncNotification(int id, int category, String titleKey) {
        long now = new Date().getTime();
        notificationRepository.insertForFitSync(new NotificationEntity(category, i18N.get(titleKey),
                ParserUtil.fileIdToFormatString(id), now, NotificationConstantsUtil.NOTIFICATION_EXPIRE_FIT, id));
    }

    private void nextSyncFile() {
        syncIndex++;
        if (!mbDevExist) {
            abortSync();
        } else if (syncIndex < syncFileIds.size()) {
            sendUploadProgress(0, false);
            requestSyncFile();
        } else {
            finishSync();
        }
    }

    private void abortSync() {
        syncAllOk = false;
        finishSync();
    }

    private void finishSync() {
        syncGeneration++;
        App.getInstance().nowSyncingFitUploadState = false;
        syncIndex = Math.max(0, syncFileIds.size() - 1);
        sendUploadProgress(100, true);
        if (syncAllOk) send(new Intent(S + "SERVICE_UPLOAD_ACTIVITIES_ALL_SUCCESS"));
    }

    private void sendUploadProgress(float value, boolean complete) {
        send(new Intent(S + "SERVICE_ACTIVITY_UPLOAD_PROGRESS")
                .putExtra(S + "SERVICE_ACTIVITY_UPLOAD_PROGRESS_VALUE", value)
                .putExtra(S + "SERVICE_ACTIVITY_UPLOAD_PROGRESS_TOTAL_COUNT", syncFileIds.size())
                .putExtra(S + "SERVICE_ACTIVITY_UPLOAD_PROGRESS_NOW_INDEX", syncIndex)
                .putExtra(S + "SERVICE_ACTIVITY_UPLOAD_COMPLETE", complete));
    }

    //endregion

    //region location

    private void initLocationManager() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            send(new Intent(S + "SERVICE_CMD_LAT_LNG_NEED_PERMISSION").putExtra(BOOLEAN_EXTRA, true));
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) continue;
            locationManager.requestLocationUpdates(provider, 60000, 0, locationListener, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) onLocation(last);
        }
    }

    private void onLocation(Location location) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("lat", location.getLatitude());
            obj.put("lng", location.getLongitude());
            if (location.hasAltitude()) obj.put("alt", location.getAltitude());
        } catch (JSONException e) {
            Log.e(TAG, "location", e);
        }
        App.recentGetLatLngInfoObj = obj;
        send(new Intent(S + "SERVICE_ONLOCATION_CHANGE"));
        if (mbDevExist && DeviceInfo.setting) {
            BleUtil.getInstance().setLatLon((int) (location.getTime() / 1000), location.getLatitude(), location.getLongitude());
        }
        if (autoAltitudePending && location.hasAltitude()) {
            autoAltitudePending = false;
            startAutoAltitude();
        }
    }

    /** Sends the phone's altitude to the device (post type 1) once one is known. */
    private void startAutoAltitude() {
        JSONObject recent = App.recentGetLatLngInfoObj;
        if (recent != null && recent.has("alt")) {
            if (requireDevice()) {
                postType = 1;
                BleUtil.getInstance().postAltitudeValue((int) Math.round(recent.optDouble("alt")));
            }
        } else {
            autoAltitudePending = true;
            initLocationManager();
        }
    }

    //endregion

    //region group ride (called by the course screens)

    public static boolean isDevStartGroupRiding() {
        return mbDevExist && devStartGroupRide;
    }

    /** Asks the device to start the downloaded group ride ("set.groupRide.base", action 1). */
    public static void sendGroupRideCmd(Context context) {
        GroupTrack track = moGroupRideInfoResponseData.getInfo();
        if (!mbDevExist || !devSptGroupRide || devStartGroupRide || track == null || track.groupid == null) return;
        JSONArray ja = new JSONArray();
        ja.put("set.groupRide.base");
        ja.put(1);
        ja.put(track.groupid);
        ja.put(5);
        ContextCompat.startForegroundService(context, new Intent(context, BleService.class)
                .setAction(ACTION_SETTING_COMMAND).putExtra(PARAM_ARRAY, ja.toString()));
    }

    /**
     * Loads the group's info, its members and its route (GroupTrack.fit in filesDir), then reports
     * GROUP_RIDE_DOWNLOAD_INFO_SUCCESS, GROUP_RIDE_IS_END or GROUP_RIDE_DOWNLOAD_INFO_ERROR.
     */
    public static void getGroupRideInfo(String groupId, Context context, File filesDir) {
        loadGroupRideInfo(groupId, context, data -> {
            if (data == null) {
                context.sendBroadcast(new Intent(S + "GROUP_RIDE_DOWNLOAD_INFO_ERROR").putExtra(EXTRA_DATA, i18N.get("Fail")));
                return;
            }
            loadMembers(data.info.groupid, context, ok -> {
                if (!ok) {
                    context.sendBroadcast(new Intent(S + "GROUP_RIDE_DOWNLOAD_INFO_ERROR").putExtra(EXTRA_DATA, i18N.get("Fail")));
                    return;
                }
                new Thread(() -> {
                    boolean fit = download(ServerAddress.of("https://tracks.example/" + data.info.url), new File(filesDir, GROUP_TRACK_FIT));
                    context.sendBroadcast(new Intent(S + (fit ? "GROUP_RIDE_DOWNLOAD_INFO_SUCCESS" : "GROUP_RIDE_DOWNLOAD_INFO_ERROR"))
                            .putExtra(EXTRA_DATA, fit ? "" : i18N.get("Fail")));
                }).start();
            });
        });
    }

    /** Whether the saved group ride still runs; answered with GROUP_RIDE_IS_(NOT_)END. */
    private void checkGroupRideState() {
        String groupId = ProfileUtil.getInstance().getPrefString("groupRideSearchId");
        if (!devSptGroupRide || TextUtils.isEmpty(groupId)) return;
        loadGroupRideInfo(groupId, this, data -> {
            if (data != null) send(new Intent(S + "GROUP_RIDE_IS_NOT_END"));
        });
    }

    /** The info request; an ended ride is reported (GROUP_RIDE_IS_END) and yields null. */
    private static void loadGroupRideInfo(String groupId, Context context, Observer<GroupRideInfoResponseData> then) {
        ProfileUtil p = ProfileUtil.getInstance();
        // The repository passes its arguments on as the X-User-Id, X-Auth-Token and group path.
        observeOnce(GroupRideRepository.getInstance().getGroupRideInfo(p.getPrefString("userId"),
                p.getPrefString("com.lanbeza.active.loginToken"), groupId), data -> {
            if (data == null || data.info == null) {
                then.onChanged(null);
                return;
            }
            long end;
            try {
                end = (Long.parseLong(data.info.startTime) + Long.parseLong(data.info.duration) * 3600) * 1000;
            } catch (NumberFormatException e) {
                end = Long.MAX_VALUE;
            }
            if (end < System.currentTimeMillis()) {
                cleanGroupRideStorageData();
                context.sendBroadcast(new Intent(S + "GROUP_RIDE_IS_END"));
                return;
            }
            moGroupRideInfoResponseData = data;
            // The screens read the members through the info; loadMembers fills this one map.
            data.info.moaryGroupTrackMember = aryGroupTrackMember;
            App.groupTrack = data.info;
            p.putPrefString("groupRideSearchId", groupId);
            p.putPrefString("groupRideId", groupId);
            then.onChanged(data);
        });
    }

    /** Members (join/leave events) and then their current positions. */
    public static void getGroupTrackMember(String groupId, Context context) {
        loadMembers(groupId, context, ok -> {
            if (!ok) {
                context.sendBroadcast(new Intent(S + "GROUP_RIDE_DOWNLOAD_LOCATION_ERROR"));
                return;
            }
            observeOnce(GroupRideRepository.getInstance().getMemberCurrent(groupId), current ->
                    context.sendBroadcast(new Intent(S + (Boolean.TRUE.equals(current) ? "GROUP_RIDE_DOWNLOAD_LOCATION_SUCCESS" : "GROUP_RIDE_DOWNLOAD_LOCATION_ERROR"))));
        });
    }

    private static void loadMembers(String groupId, Context context, Observer<Boolean> then) {
        observeOnce(GroupRideRepository.getInstance().getGroupTrackMember(groupId, 1000, 0), members -> {
            if (members == null) {
                then.onChanged(false);
                return;
            }
            GroupTrack track = moGroupRideInfoResponseData.getInfo();
            if (aryGroupTrackMember.isEmpty() && track != null && track.id != null) {
                // The owner is entry 0.
                GroupTrackMemberInfo owner = newMember(track.id, track.icon, track.nickname);
                owner.id = 0;
                owner.colorid = 0;
                aryGroupTrackMember.put(owner.userid, owner);
            }
            for (GroupRideMemberResponseData m : members) {
                GroupRideMemberResponseData.GroupMemberData payload = m.getPayload();
                if (payload == null || payload.id == null) continue;
                GroupTrackMemberInfo info = aryGroupTrackMember.get(payload.id);
                boolean join = "join".equals(m.getAction());
                if (info == null && join) {
                    info = newMember(payload.id, payload.icon, payload.nickname);
                    info.id = aryGroupTrackMember.size();
                    info.colorid = (aryGroupTrackMember.size() - 1) % 8 + 1;
                    aryGroupTrackMember.put(info.userid, info);
                }
                if (info != null) info.join = join;
            }
            then.onChanged(true);
        });
    }

    private static GroupTrackMemberInfo newMember(String userId, String icon, String nickname) {
        GroupTrackMemberInfo info = new GroupTrackMemberInfo();
        info.userid = userId;
        info.icon = icon;
        info.nickname = nickname;
        info.join = true;
        if (icon != null && icon.length() > 22) {
            byte[] png = Base64.decode(icon.substring(22), Base64.DEFAULT);
            info.bmp = BitmapFactory.decodeByteArray(png, 0, png.length);
        }
        return info;
    }

    /** Chat history; GROUP_RIDE_DOWNLOAD_HISTORY_RESULT carries the repository's result text. */
    public static void getGroupTrackLatLngHistory(Context context, String groupId) {
        observeOnce(GroupRideRepository.getInstance().getGroupTrackLatLngHistory(groupId), result ->
                context.sendBroadcast(new Intent(S + "GROUP_RIDE_DOWNLOAD_HISTORY_RESULT").putExtra(EXTRA_DATA, result == null ? "" : result)));
    }

    public static void initGrSendingParam() {
        aryMessagesToSend.clear();
        aryDevLatLngsToSend.clear();
        isStartFromDevCmd75 = false;
    }

    public static void cleanData() {
        aryGroupTrackMember.clear();
        moGroupRideInfoResponseData = new GroupRideInfoResponseData();
        initGrSendingParam();
    }

    public static void cleanGroupRideStorageData() {
        ProfileUtil.getInstance().removeKey("groupRideSearchId");
        App.groupTrack = null;
        new File(App.getInstance().getFilesDir(), GROUP_TRACK_FIT).delete();
    }

    private static boolean download(String url, File target) {
        try (okhttp3.Response response = ApiService.getInstance().getClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return false;
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "download " + url, e);
            return false;
        }
    }

    /** Delivers the first value of data (must be called on the main thread). */
    private static <T> void observeOnce(LiveData<T> data, Observer<T> then) {
        data.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T value) {
                data.removeObserver(this);
                then.onChanged(value);
            }
        });
    }

    //endregion
}
