package com.lanbeza.active.bleplugin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welie.blessed.BluetoothPeripheral;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

public class NewSettingUtil {
    private final static String TAG = NewSettingUtil.class.getSimpleName();
    private Context mContext;
    BluetoothPeripheral mPeripheral;
    CommandQueueUtil commandQueueUtil;
    private BluetoothGatt mBluetoothGatt;
    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID = SampleGattAttributes.SETTING_CHANNEL_UUID;
    /**
     * The default write type asks the peripheral to acknowledge each write.
     */
    private int gattWriteType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;

    Map <String, Boolean> newAppSupportMap= null;
    String nowCmdUserAction = "";
    String nowCmdBikeAction = "";//getBike
    String nowCmdBikeRideInfoAction = "";//getBikeRideInfo
    String nowCmdWifiAction = "";
    int nowRunningCmdId = 0;//now running cmdid

    String capBeforeCmdAction = "";
    JSONArray capBeforeParamArray = null;
    boolean capBeforeIsFromDevice = false;
    byte[] capBeforeData = null;
    int capBeforeType = 0;

    int totalNameLength = 0;
    int wifiTotalSeqno = 0;
    int wifiTotalAP = 0;
    int wifiSelectid = 0;

    int PKG_DATA_LENGTH = 18;
    int wifiTotalFragNum = 0;
    int wifiLastFragSize = 0;
    int wifiNeedByteCell = 15;
    boolean isSendingWifiData = false;
    int sendWifiSeqNum = 0;
    int sendWifiLastSize = 0;
    int sendWifiIndex = 0;
    int sendWifiOffset = 0;
    byte[] sendWifiData;
    Map<Integer, byte[]> sendWifiMap;
    List onChangeDataWifiList;
    boolean isWaitForHotsopt = false;
    int needBtyeCell = 0;
    int wifiSeqNum = 0;
    boolean isSensorNoCycle = true;
    int sensorStatusSubType = -1;
    JSONArray sensorStatusParamArray;
    int sendLongSeqNo = 0;
    int sendLongTotalSeq = 0;
    JSONArray gridPageRawArray;
    JSONArray gridSettingInfoRawArray;
    JSONArray gridSettingParamArray;
    byte[] gridSettingRawData;

    /**
     * The queue gets a reference to this instance before queueCleanup runs. newAppSupportMap is
     * still null until the last line.
     */
    public NewSettingUtil(Context context, BluetoothPeripheral device, CommandQueueUtil commandQueueUtil) {
        this.mContext = context;
        this.mPeripheral = device;
        this.commandQueueUtil = commandQueueUtil;
        this.commandQueueUtil.setNewSettingUtil(this);
        this.commandQueueUtil.queueCleanup();
        newAppSupportMap = new HashMap <>();
    }


    /**
     * Receivers must read the value under this exact extra key.
     */
    private void broadcastUpdate(final String action, String value) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", value);
        mContext.sendBroadcast(intent);
    }

    // Returns true when the response belongs to a command that was aborted, and drops it from the abort map.
    private boolean checkAbortMap(byte[] data) {
        // With no pending aborts, data is not read at all. Otherwise data must hold at least one
        // byte.
        if (commandQueueUtil.abortMap != null && commandQueueUtil.abortMap.size() > 0) {
            ParserUtil.getUnsignedByte(data[0]);
            // With checkAbort true, ids 30, 31, 48 and 23 resolve to the stored nowCmd*Action
            // strings rather than to payload fields. This lets the key match what was placed in
            // abortMap.
            String capability = getCapabilityByCmdIdAndItem(data, true);
            if (commandQueueUtil.abortMap.containsKey(capability)) {
                Log.d(TAG, "checkAbortMap: containsKey -> " + capability);
                commandQueueUtil.abortMap.remove(capability);
                // A dropped response also restarts the wifi sequence count from 0.
                if (wifiSeqNum != 0) {
                    wifiSeqNum = 0;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * An empty argument list gives an empty string. An invalid code point throws
     * IllegalArgumentException.
     */
    public static String fromCharCode(int... codePoints) {
        return new String(codePoints, 0, codePoints.length);
    }

    private void decideCmdDirectShowOrAddQueue(int cmdId, int capType, String cmdAction, byte[] data) {
        // This reduces to: capability info is on and cmdAction has no entry in DeviceInfo.cmd.
        // Such a response is queued as a "set." command instead of being handled here.
        if (DeviceInfo.cap && !(DeviceInfo.cap && DeviceInfo.cmd.containsKey(cmdAction))) {
            commandQueueUtil.queueWriteFromDevice(cmdId, capType, "set." + cmdAction, this.serviceUUID, this.characteristicUUID, data, this.gattWriteType);
        } else {
            // Stays 0 when capability info is off. Handlers that check the version accept 0 as a
            // valid version.
            int capVerData = 0;
            if (DeviceInfo.cap) {
                // This unboxing cannot hit a missing key: with cap on, this branch is reached only
                // when cmd contains cmdAction.
                capVerData = DeviceInfo.cmd.get(cmdAction);
            }
            // A cmdId with no case here is dropped without a handler and without clearing
            // nowRunCmdAction.
            switch (cmdId) {
                case 50://current time
                    this.returnCurrentTime(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 63://dev inform
                    this.showDevInform(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 39://dev notify
                    this.showDevNotify(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 52://handshake
                    this.showHandshake(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 24://battery
                    this.showDeviceBattery(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 37://server ee
                    this.returnServerEE(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                // Grid page, grid setting, wifi, user, bike and sensor status leave
                // commandQueueUtil.nowRunCmdAction set, unlike the other cases here.
                case 21://grid page
                    this.returnGridPage(data, capVerData);
                    break;
                case 22://grid setting
                    this.returnGridSetting(data, capVerData);
                    break;
                case 23://wifi
                    this.processTypeSetWiFi(data);
                    break;
                case 29://unit
                case 20://backlight
                case 26://sound
                case 25://key tone
                    this.returnBlacklight(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 27://auto pause
                    this.returnAutoPause(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 28://auto lap
                    this.returnAutoLap(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 30://user
                    this.returnUser(data, capVerData);
                    break;
                case 31://bike
                    this.returnCmdBike(data, capVerData);
                    break;
                case 68://surprise me distance
                case 69://surprise me select id
                    this.returnSurpriseMe(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 32://zone map
                case 33://zone ftp
                case 34://zone mhr
                case 35://zone lthr
                    this.returnZone(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 41://log state
                    this.returnLogState(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 48://bike ride info
                    this.returnBikeInfo(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 42://bike trip
                    this.returnBikeTrip(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 45://bike odo
                    this.returnBikeOdo(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 43://sensor list
                    this.returnSensorList(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 44://sensor status
                    this.returnSensorStatus(data, capVerData);
                    break;
                case 40://gps
                    this.returnGps(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 74://group ride base
                    this.returnGroupRideBase(data);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 75://group ride info
                    this.returnGroupRideInfo(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 76://group ride message id
                    this.returnGroupRideMsgId(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 73://live tracking info
                    this.returnLiveTrackingInfo(data, capVerData);
                    this.clearCmdQueueAction(cmdId);
                    break;
                case 77://func version
                    this.returnFuncVersion(data, false);
                    this.clearCmdQueueAction(cmdId);
                    break;
            }
        }
    }

    /**
     * Only the queue's current action string is reset. The cmdId is used just for logging.
     */
    private void clearCmdQueueAction(int cmdId) {
        Log.d(TAG, "clearCmdQueueAction: cmdId = " + cmdId);
        commandQueueUtil.nowRunCmdAction = "";
    }

    private void getBike(byte[] data, int capVerData) {
        // Only capability versions 0 and 1 are understood. Any other version is logged and
        // DeviceInfo.cmd is left unchanged.
        if (capVerData != 0 && capVerData != 1) {
            Log.e(TAG, "getBike: [UNSUPPORT] Capablity version for getBike -> command id = 31");
        } else if (data != null) {
            ParserUtil.getUnsignedByte(data[0]);
            ParserUtil.getUnsignedByte(data[4]);
            // All six bike entries get the same version number. No per-field flags are read.
            DeviceInfo.cmd.put("bike.spdSource", capVerData);
            DeviceInfo.cmd.put("bike.weight", capVerData);
            DeviceInfo.cmd.put("bike.wheel", capVerData);
            DeviceInfo.cmd.put("bike.active", capVerData);
            DeviceInfo.cmd.put("bike.crank.length", capVerData);
            DeviceInfo.cmd.put("bike.name", capVerData);
        }
    }

    private void getBikeRideInfo(byte[] data, int capVerData) {
        if (capVerData != 0 && capVerData != 1) {
            Log.e(TAG, "getBikeRideInfo: [UNSUPPORT] Capablity version for getBikeRideInfo -> command id = 48");
        } else if (data != null) {
            ParserUtil.getUnsignedByte(data[0]);
            // Bit 0 maps to ride time, bit 1 to altitude gain and bit 2 to altitude loss. For
            // example, flags 0x05 give ride time and altitude loss on, and altitude gain off.
            int enableFlags = ParserUtil.getUnsignedByte(data[4]);
            DeviceInfo.cmd.put("bike.ridetime", isCapDataEnable(enableFlags & 1));
            DeviceInfo.cmd.put("bike.altgain", isCapDataEnable(enableFlags & 2));
            DeviceInfo.cmd.put("bike.altloss", isCapDataEnable(enableFlags & 4));
        }
    }

    private void checkNewAppSupport(byte[] data, int capVerData) {
        switch (capVerData){
            case 2:
            case 3:
                // Versions 2 and 3 need at least 9 bytes. The flag word is data[5..8],
                // little-endian. For example, bytes 21 00 00 00 give 0x21 = 33, which sets bits 0
                // and 5: surprise_me and native_app.
                byte[] hexDataArray = {data[5], data[6], data[7], data[8]};
                ByteBuffer mBuffer = ByteBuffer.wrap(hexDataArray);
                int fourbyteValue = mBuffer.order(ByteOrder.LITTLE_ENDIAN).getInt();

                boolean isSuprise_me = (fourbyteValue & 1) > 0;
                boolean isLog_compress = ((fourbyteValue >> 1) & 1) > 0;
                boolean isGroup_ride = ((fourbyteValue >> 2) & 1) > 0;
                boolean isLive_tracking = ((fourbyteValue >> 3) & 1) > 0;
                boolean isNotification = ((fourbyteValue >> 4) & 1) > 0;
                boolean isNative_app = ((fourbyteValue >> 5) & 1) > 0;
                boolean isElock_state = ((fourbyteValue >> 6) & 1) > 0;
                boolean isMap_on_demand = ((fourbyteValue >> 7) & 1) > 0;

                if(this.newAppSupportMap!=null){
                    this.newAppSupportMap.put("surprise_me",isSuprise_me);
                    this.newAppSupportMap.put("log_compress",isLog_compress);
                    this.newAppSupportMap.put("group_ride",isGroup_ride);
                    this.newAppSupportMap.put("live_tracking",isLive_tracking);
                    this.newAppSupportMap.put("android_notification",isNotification);
                    this.newAppSupportMap.put("native_app",isNative_app);
                    this.newAppSupportMap.put("elock_state",isElock_state);
                    this.newAppSupportMap.put("map_on_demand",isMap_on_demand);
                }

                break;
            // Only five flags are reset to false here. native_app, elock_state and map_on_demand
            // keep whatever value a previous call stored.
            default:
                if(this.newAppSupportMap!=null){
                    this.newAppSupportMap.put("surprise_me",false);
                    this.newAppSupportMap.put("log_compress",false);
                    this.newAppSupportMap.put("group_ride",false);
                    this.newAppSupportMap.put("live_tracking",false);
                    this.newAppSupportMap.put("android_notification",false);
                }
                break;
        }
    }

    /**
     * Maps the command id in data[0] to the capability key used by DeviceInfo.cmd and abortMap.
     * Unknown ids and unknown sub-types return an empty string.
     */
    private String getCapabilityByCmdIdAndItem(byte[] data, boolean checkAbort) {
        String capability = "";
        int cmdId = 0;
        cmdId = ParserUtil.getUnsignedByte(data[0]);
        switch (cmdId) {
            case 50:
                capability = "currenttime";
                break;
            case 63:
                capability = "dev.inform";
                break;
            case 39:
                capability = "dev.notify";
                break;
            case 52:
                capability = "handshake_payload";
                break;
            case 24:
                capability = "battery";
                break;
            case 37:
                capability = "serveree";
                break;
            case 21:
                capability = "grid.page";
                break;
            case 22:
                capability = "grid.setting";
                break;
            case 29:
                capability = "unit";
                break;
            case 20:
                capability = "backlight";
                break;
            case 26:
                capability = "sound";
                break;
            case 25:
                capability = "keytone";
                break;
            case 27:
                capability = "auto.pause";
                break;
            case 28:
                capability = "auto.lap";
                break;
            case 30:
                // The key depends on which user or bike action was last recorded. If none was set,
                // the empty string is returned.
                capability = this.nowCmdUserAction;
                Log.d(TAG, "getCapabilityByCmdIdAndItem capability : " + capability);
                break;
            case 31:
                capability = this.nowCmdBikeAction;
                Log.d(TAG, "getCapabilityByCmdIdAndItem capability : " + capability);
                break;
            case 48:
                if (checkAbort) {
                    capability = this.nowCmdBikeRideInfoAction;
                } else {
                    // In this path data must have at least 3 bytes. data[2] selects which
                    // ride-info field is enabled.
                    int dataBityEnumWhatEnable = ParserUtil.getUnsignedByte(data[2]);
                    switch (dataBityEnumWhatEnable) {
                        case 0:
                            capability = "bike.ridetime";
                            break;
                        case 1:
                            capability = "bike.altgain";
                            break;
                        case 2:
                            capability = "bike.altloss";
                            break;
                    }
                }
                break;
            case 42:
                capability = "bike.trip";
                break;
            case 45:
                capability = "bike.odo";
                break;
            case 32:
                capability = "zone.map";
                break;
            case 33:
                capability = "zone.ftp";
                break;
            case 34:
                capability = "zone.mhr";
                break;
            case 35:
                capability = "zone.lthr";
                break;
            case 41:
                capability = "log.state";
                break;
            case 36:
                capability = "device.update";
                break;
            case 54:
                capability = "abort";
                break;
            case 43:
                capability = "sensor.list";
                break;
            case 44:
                capability = "sensor.status";
                break;
            case 40:
                capability = "gps";
                break;
            case 68:
                capability = "surpriseMe.distance";
                break;
            case 69:
                capability = "surpriseMe.selectId";
                break;
            case 74:
                capability = "groupRide.base";
                break;
            case 75:
                capability = "groupRide.info";
                break;
            case 73:
                capability = "liveTracking.info";
                break;
            case 76:
                capability = "groupRide.msgId";
                break;
            case 77:
                capability = "func_ver";
                break;
            case 23:
                if (checkAbort) {
                    capability = this.nowCmdWifiAction;
                } else {
                    int wifiType = 0;
                    // A 5-byte wifi packet carries its type in data[2]. Any other length carries
                    // it in data[3].
                    if (data.length == 5) {
                        wifiType = ParserUtil.getUnsignedByte(data[2]);
                    } else {
                        wifiType = ParserUtil.getUnsignedByte(data[3]);
                    }
                    switch (wifiType) {
                        case 0:
                            capability = "wifi.connect";
                            break;
                        case 1:
                            capability = "wifi.add";
                            break;
                        case 2:
                            capability = "wifi.delete";
                            break;
                        case 3:
                            capability = "wifi.list";
                            break;
                        case 4:
                            capability = "wifi.hotspot";
                            break;
                        case 5:
                            capability = "wifi.valid";
                            break;
                        case 6:
                            capability = "wifi.hotspot.list";
                            break;
                    }
                }
                break;
        }

        return capability;
    }

}
