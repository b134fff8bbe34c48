/*
 * Runs a settings protocol over one BLE GATT characteristic. App requests enter through
 * settingCommand and are queued on CommandQueueUtil as "get.x" or "set.x" actions;
 * checkDeviceCapability then looks up the device's version for x in DeviceInfo.cmd and calls the
 * builder that encodes the bytes. When that version is unknown, a capability query (type 4) is
 * sent first and the action is parked in the capBefore fields until the type-5 answer arrives.
 * Device notifications enter through onCharacteristicChangedSettingChannel, are checksummed and
 * acknowledged, and are decoded into JSON broadcasts. Long values go out as numbered cells in
 * sendWifiMap that the device pulls one at a time, and long replies are gathered packet by packet
 * in onChangeDataWifiList, with wifiSeqNum naming the next packet to ask for.
 */
package com.lanbeza.active.bleplugin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welie.blessed.BluetoothPeripheral;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance works for the peripheral and the queue given to its constructor, and keeps all
 * protocol progress in the plain fields below. Those fields are shared by the app-side builders
 * and the GATT callbacks.
 */
public class NewSettingUtil {
    private final static String TAG = NewSettingUtil.class.getSimpleName();
    /**
     * Used only to send the result broadcasts; no other calls go through it.
     */
    private Context mContext;
    BluetoothPeripheral mPeripheral;
    /**
     * Serialises every write this class makes; the constructor hands it a reference back to this
     * object, and its abortMap, nowRunCmdAction and flags are read and written directly from here.
     */
    CommandQueueUtil commandQueueUtil;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Service, characteristic and write type go with every queued write, so all traffic of this
     * class uses one characteristic.
     */
    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID = SampleGattAttributes.SETTING_CHANNEL_UUID;
    private int gattWriteType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;

    /**
     * Feature flags decoded from the new.app capability reply by checkNewAppSupport;
     * getNewAppSupport and getNewAppSupportForService read it.
     */
    Map <String, Boolean> newAppSupportMap= null;
    /**
     * Exact user item of the pending command 30 action, such as "user.name", recorded by
     * getCmdIdByCmdCap. One command id covers every user item, so getCapabilityByCmdIdAndItem
     * returns this name for replies to 30. It is emptied once a user reply has been broadcast.
     */
    String nowCmdUserAction = "";
    /**
     * Pending bike item for command 31, set and read the same way as nowCmdUserAction and emptied
     * by returnCmdBike or returnUserOrBikeName.
     */
    String nowCmdBikeAction = "";//getBike
    /**
     * Pending ride-info item for command 48; read only when checking for aborts and emptied by
     * returnBikeInfo.
     */
    String nowCmdBikeRideInfoAction = "";//getBikeRideInfo
    /**
     * Pending wifi item for command 23; used as the abort key and emptied when a wifi list or
     * validity reply is broadcast.
     */
    String nowCmdWifiAction = "";
    /**
     * Command id of the last notification that was not a long-reply fragment. Fragments carry an
     * index instead of an id, so their acks reuse this value.
     */
    int nowRunningCmdId = 0;//now running cmdid

    /**
     * The capBefore fields hold the action that was waiting when a capability query went out, so
     * the type-5 answer in onCharacteristicChangedSettingChannel can run it again with the same
     * params and data.
     */
    String capBeforeCmdAction = "";
    JSONArray capBeforeParamArray = null;
    boolean capBeforeIsFromDevice = false;
    byte[] capBeforeData = null;
    /**
     * 4 while a capability query is outstanding, then 2 for a get or 1 for a set once the action
     * runs.
     */
    int capBeforeType = 0;

    /**
     * Count announced in packet 0 of a multi-packet reply: the byte length of a user or bike name,
     * or the number of entries in a grid page or sensor list. The decoders stop at this count.
     */
    int totalNameLength = 0;
    /**
     * Number of packets announced in packet 0 of a multi-packet reply. Wifi lists, names, grid
     * pages, grid settings and sensor lists all share it.
     */
    int wifiTotalSeqno = 0;
    /**
     * AP count and selected id from packet 0 of a wifi list, kept until returnWifiHotspotList
     * reports them.
     */
    int wifiTotalAP = 0;
    int wifiSelectid = 0;

    /**
     * Bytes of body per data package in the version-0 wifi add transfer.
     */
    int PKG_DATA_LENGTH = 18;
    /**
     * Fragment count and last fragment size announced by a version-0 long wifi reply (type 3).
     */
    int wifiTotalFragNum = 0;
    int wifiLastFragSize = 0;
    /**
     * Cell size for the version-1 wifi add body, which the device pulls in cells.
     */
    int wifiNeedByteCell = 15;
    /**
     * Set by onCharacteristicWriteSettingChannel once the version-0 wifi add header has been
     * written. While it is set, every ack of command 23 pushes the next data package.
     */
    boolean isSendingWifiData = false;
    /**
     * Number of cells (or version-0 packages) in the current long send. receiveAckFromDevice
     * compares sendLongSeqNo with it to tell intermediate acks from the final one.
     */
    int sendWifiSeqNum = 0;
    /**
     * Version-0 wifi add progress: size of the last package, index of the next package and byte
     * offset into sendWifiData.
     */
    int sendWifiLastSize = 0;
    int sendWifiIndex = 0;
    int sendWifiOffset = 0;
    /**
     * Whole version-0 wifi add body, sent in PKG_DATA_LENGTH slices by processWifiAddDataVer0.
     */
    byte[] sendWifiData;
    /**
     * Cells of the current long send keyed from 1, the numbers the device asks for in its type-2
     * requests. Each cell is exactly needBtyeCell bytes long, with the last cell zero padded.
     */
    Map<Integer, byte[]> sendWifiMap;
    /**
     * Raw bytes of a multi-packet reply stored as boxed Byte values. It is replaced at packet 0
     * and turned back into an array when the last packet arrives.
     */
    List onChangeDataWifiList;
    boolean isWaitForHotsopt = false;
    /**
     * Cell size of the current long send: 16, 14 or 15 depending on the command that set it.
     */
    int needBtyeCell = 0;
    /**
     * Index of the next packet to ask for in a multi-packet reply. The get builders write it into
     * byte 2 of their request, and it is reset to 0 when a reply completes or is aborted.
     */
    int wifiSeqNum = 0;
    /**
     * True when the last sensor.status version-1 request named one sensor and so gets one reply.
     * False when it asked for a list that arrives over several packets.
     */
    boolean isSensorNoCycle = true;
    /**
     * Sub type announced in packet 0 of a sensor status list, echoed in the final result.
     */
    int sensorStatusSubType = -1;
    /**
     * Params of the last get.sensor.status request, reused to ask for each further packet of a
     * list.
     */
    JSONArray sensorStatusParamArray;
    /**
     * Cell number most recently handed to the device, or 0 when a header has just been sent.
     */
    int sendLongSeqNo = 0;
    int sendLongTotalSeq = 0;
    /**
     * Every raw packet of a version-1 grid page reply, reported as "row" next to the decoded list.
     */
    JSONArray gridPageRawArray;
    /**
     * Last raw packet of a version-1 grid setting reply, reported as "row".
     */
    JSONArray gridSettingInfoRawArray;
    /**
     * Param array rebuilt from packet 0 of a version-1 grid setting reply. It is passed to
     * getGridSetting for each further packet and decoded again by returnGridSettingV1.
     */
    JSONArray gridSettingParamArray;
    /**
     * Grid setting bytes saved by setGridSetting version 1. processTypeGetGridSetting returns
     * bytes 3 to 18 of it when the device asks for them.
     */
    byte[] gridSettingRawData;

    /**
     * Registers with the queue and empties it before this object starts using it. newAppSupportMap
     * starts empty, so every feature name reads as false until a new.app capability reply has been
     * decoded.
     */
    public NewSettingUtil(Context context, BluetoothPeripheral device, CommandQueueUtil commandQueueUtil) {
        this.mContext = context;
        this.mPeripheral = device;
        this.commandQueueUtil = commandQueueUtil;
        // Gives the queue its reference back to this object before the cleanup below runs.
        this.commandQueueUtil.setNewSettingUtil(this);
        this.commandQueueUtil.queueCleanup();
        newAppSupportMap = new HashMap <>();
    }


    /**
     * Every JSON result leaves the class through this method as a broadcast. The action names the
     * kind of result and the single extra holds the JSON text; nothing is returned to the caller.
     */
    private void broadcastUpdate(final String action, String value) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", value);
        mContext.sendBroadcast(intent);
    }

    // Returns true when the response belongs to a command that was aborted, and drops it from the abort map.
    private boolean checkAbortMap(byte[] data) {
        // Packets are only checked while at least one abort is pending; with an empty or missing
        // map every packet goes on to normal handling.
        if (commandQueueUtil.abortMap != null && commandQueueUtil.abortMap.size() > 0) {
            ParserUtil.getUnsignedByte(data[0]);
            // With checkAbort true, commands 23 and 48 report the pending action name instead of
            // one decoded from the packet, so the key matches the "cap" name that settingCommand
            // stored when the app asked to abort.
            String capability = getCapabilityByCmdIdAndItem(data, true);
            if (commandQueueUtil.abortMap.containsKey(capability)) {
                Log.d(TAG, "checkAbortMap: containsKey -> " + capability);
                // Removing the entry means only the first matching reply after an abort is
                // dropped; later replies for the same capability are handled normally.
                commandQueueUtil.abortMap.remove(capability);
                // Without this reset, an aborted multi-packet read would leave a packet index
                // behind, and the first request of the next multi-packet read would carry it in
                // byte 2.
                if (wifiSeqNum != 0) {
                    wifiSeqNum = 0;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a string with one character per code point. The sensor address decoders pass one byte
     * value at a time, so each address byte becomes exactly one character.
     */
    public static String fromCharCode(int... codePoints) {
        return new String(codePoints, 0, codePoints.length);
    }

    /**
     * Handles a type-1 packet from the device. When capabilities are in use but this action has no
     * stored version, the packet is queued as "set."+action, so checkDeviceCapability fetches the
     * version before decoding. Otherwise the packet is decoded now with the stored version, or
     * with 0 when capabilities are off.
     */
    private void decideCmdDirectShowOrAddQueue(int cmdId, int capType, String cmdAction, byte[] data) {
        // The condition reduces to: capabilities are on and the action is not yet a key of
        // DeviceInfo.cmd.
        if (DeviceInfo.cap && !(DeviceInfo.cap && DeviceInfo.cmd.containsKey(cmdAction))) {
            commandQueueUtil.queueWriteFromDevice(cmdId, capType, "set." + cmdAction, this.serviceUUID, this.characteristicUUID, data, this.gattWriteType);
        } else {
            int capVerData = 0;
            if (DeviceInfo.cap) {
                // The key is present here, because the branch above handled the missing-key case.
                capVerData = DeviceInfo.cmd.get(cmdAction);
            }
            // Handlers followed by clearCmdQueueAction finish in one packet. The multi-packet ones
            // (21, 22, 23, 30, 31, 44) clear nowRunCmdAction themselves when their last packet, or
            // a single-packet form, has been decoded, so the action stays set between packets.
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
     * Marks the queue as having no running action by emptying nowRunCmdAction; cmdId is only
     * logged. receiveAckFromDevice tests this field to decide whether an ack still has an action
     * to close.
     */
    private void clearCmdQueueAction(int cmdId) {
        Log.d(TAG, "clearCmdQueueAction: cmdId = " + cmdId);
        commandQueueUtil.nowRunCmdAction = "";
    }

    /**
     * Versions 0 and 1 of command 31 apply to all six bike items at once, so each item key gets
     * that same version. Any other version is logged and leaves the map unchanged, and with data
     * null nothing is stored.
     */
    private void getBike(byte[] data, int capVerData) {
        if (capVerData != 0 && capVerData != 1) {
            Log.e(TAG, "getBike: [UNSUPPORT] Capablity version for getBike -> command id = 31");
        } else if (data != null) {
            ParserUtil.getUnsignedByte(data[0]);
            ParserUtil.getUnsignedByte(data[4]);
            DeviceInfo.cmd.put("bike.spdSource", capVerData);
            DeviceInfo.cmd.put("bike.weight", capVerData);
            DeviceInfo.cmd.put("bike.wheel", capVerData);
            DeviceInfo.cmd.put("bike.active", capVerData);
            DeviceInfo.cmd.put("bike.crank.length", capVerData);
            DeviceInfo.cmd.put("bike.name", capVerData);
        }
    }

    /**
     * Unlike getBike, each stored value is a 0/1 flag taken from byte 4, not the version. Example:
     * byte 4 = 0x05 gives bike.ridetime 1, bike.altgain 0 and bike.altloss 1.
     */
    private void getBikeRideInfo(byte[] data, int capVerData) {
        if (capVerData != 0 && capVerData != 1) {
            Log.e(TAG, "getBikeRideInfo: [UNSUPPORT] Capablity version for getBikeRideInfo -> command id = 48");
        } else if (data != null) {
            ParserUtil.getUnsignedByte(data[0]);
            int enableFlags = ParserUtil.getUnsignedByte(data[4]);
            DeviceInfo.cmd.put("bike.ridetime", isCapDataEnable(enableFlags & 1));
            DeviceInfo.cmd.put("bike.altgain", isCapDataEnable(enableFlags & 2));
            DeviceInfo.cmd.put("bike.altloss", isCapDataEnable(enableFlags & 4));
        }
    }

    /**
     * Versions 2 and 3 carry a 32-bit little-endian feature mask in bytes 5 to 8, and each of its
     * low eight bits becomes one entry of newAppSupportMap. Any other version sets five names to
     * false and leaves native_app, elock_state and map_on_demand as they were.
     */
    private void checkNewAppSupport(byte[] data, int capVerData) {
        switch (capVerData){
            case 2:
            case 3:
                byte[] hexDataArray = {data[5], data[6], data[7], data[8]};
                ByteBuffer mBuffer = ByteBuffer.wrap(hexDataArray);
                // Example: bytes 5..8 = 05 00 00 00 give 5, so surprise_me and group_ride are true
                // and the other six names are false.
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
     * Turns the command id in byte 0 into the capability name used as a DeviceInfo.cmd key and as
     * an abort-map key. Ids shared by several items need more: 30 and 31 use the pending action,
     * and 48 and 23 use the pending action when checkAbort is true or the item byte of the packet
     * otherwise. Unknown ids give an empty name.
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
                    // Byte 2 of a ride-info packet names the item: 0 ridetime, 1 altgain, 2
                    // altloss. Any other value leaves the name empty.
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
                    // In a 5-byte wifi packet the item is read from byte 2. Longer packets carry a
                    // sequence byte there, so their item is read from byte 3.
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

    /**
     * Only version 1 of command 44 is decoded. Byte 4 holds one enable bit per sensor sub-command,
     * and each is stored as 1 or 0; for other versions the item keys stay absent, while
     * setDeviceInfoSupCmdVersion has already stored the overall sensor.status version.
     */
    private void getSensorStatus(byte[] inputData, int dataLen) {
        if (dataLen == 1) {
            ParserUtil.getUnsignedByte(inputData[0]);

            int UIValue = ParserUtil.getUnsignedByte(inputData[4]);
            DeviceInfo.cmd.put("sensor.scan", isCapDataEnable(UIValue & 0x1));
            DeviceInfo.cmd.put("sensor.remove", isCapDataEnable(UIValue & 0x2));
            DeviceInfo.cmd.put("sensor.connect", isCapDataEnable(UIValue & 0x4));
            DeviceInfo.cmd.put("sensor.setAntAddr", isCapDataEnable(UIValue & 0x8));
            DeviceInfo.cmd.put("sensor.setWheel", isCapDataEnable(UIValue & 0x10));
            DeviceInfo.cmd.put("sensor.name", isCapDataEnable(UIValue & 0x20));
            DeviceInfo.cmd.put("sensor.pairList", isCapDataEnable(UIValue & 0x40));
            DeviceInfo.cmd.put("sensor.scanList", isCapDataEnable(UIValue & 0x80));
            DeviceInfo.cmd.put("sensor.getWheel", isCapDataEnable(UIValue & 0x100));
            DeviceInfo.cmd.put("sensor.setState", isCapDataEnable(UIValue & 0x200));
            DeviceInfo.cmd.put("sensor.getValid", isCapDataEnable(UIValue & 0x400));
        } else {
            Log.e(TAG, "getSensorStatus: [UNSUPPORT] Capablity version for getSensorStatus -> command id = 44");
        }
    }

    /**
     * Only version 1 is decoded. Bits 0 to 6 of byte 4 become 0/1 flags for the seven wifi items;
     * for example, byte 4 = 0x09 enables only wifi.connect and wifi.list. Command 23 stores no
     * overall version, so these item keys are its only record in DeviceInfo.cmd.
     */
    private void getWifi(byte[] inputData, int dataLen) {
        if (dataLen == 1) {
            ParserUtil.getUnsignedByte(inputData[0]);

            int UIValue = ParserUtil.getUnsignedByte(inputData[4]);
            DeviceInfo.cmd.put("wifi.connect", isCapDataEnable(UIValue & 0x1));
            DeviceInfo.cmd.put("wifi.add", isCapDataEnable(UIValue & 0x2));
            DeviceInfo.cmd.put("wifi.delete", isCapDataEnable(UIValue & 0x4));
            DeviceInfo.cmd.put("wifi.list", isCapDataEnable(UIValue & 0x8));
            DeviceInfo.cmd.put("wifi.hotspot", isCapDataEnable(UIValue & 0x10));
            DeviceInfo.cmd.put("wifi.valid", isCapDataEnable(UIValue & 0x20));
            DeviceInfo.cmd.put("wifi.hotspot.list", isCapDataEnable(UIValue & 0x40));
        } else {
            Log.e(TAG, "getWifi: [UNSUPPORT] Capablity version for getWifi -> command id = 23");
        }
    }

    /**
     * Gives a label for a grid page type. Types 0 and 1 are numbered with pageId, types 2 to 4
     * have fixed names, and any other type yields an "Unknown" text naming it. Example: (1, 3)
     * gives "Lap 3".
     */
    private String gridPageTypeToString(int pageType, int pageId) {
        String result;

        switch (pageType) {
            case 0:
                // User page
                result = "Page "+ pageId;
                break;
            case 1:
                // Lap
                result = "Lap "+ pageId;
                break;
            case 2:
                // Follow track/course
                result = "FollowTrack";
                break;
            case 3:
                // Altitude
                result = "Altitude";
                break;
            case 4:
                // Map
                result = "Grid_Setting_Map";
                break;
            default:
                result = "Unknown grid page type: "+ pageType;
        }
        return result;
    }

    /**
     * Versions 0 and 1 are decoded. A key is written only when its bit in byte 4 is set, and it
     * receives the version rather than a flag; items whose bit is clear stay absent, so
     * checkDeviceCapability will query the capability again for them. Example: byte 4 = 0x21 with
     * version 1 stores user.height 1 and user.name 1.
     */
    private void getUser(byte[] inputData, int dataLen) {
        if ((dataLen == 0) || (dataLen == 1)) {

            if (inputData != null){
                ParserUtil.getUnsignedByte(inputData[0]);

                int UIValue = ParserUtil.getUnsignedByte(inputData[4]);
                if (isCapDataEnable(UIValue & 0x1) == 1) {
                    DeviceInfo.cmd.put("user.height", dataLen);
                }
                if (isCapDataEnable(UIValue & 0x2) == 1) {
                    DeviceInfo.cmd.put("user.weight", dataLen);
                }
                if (isCapDataEnable(UIValue & 0x4) == 1) {
                    DeviceInfo.cmd.put("user.bday", dataLen);
                }
                if (isCapDataEnable(UIValue & 0x8) == 1) {
                    DeviceInfo.cmd.put("user.gender", dataLen);
                }
                if (isCapDataEnable(UIValue & 0x10) == 1) {
                    DeviceInfo.cmd.put("user.lang", dataLen);
                }
                if (isCapDataEnable(UIValue & 0x20) == 1) {
                    DeviceInfo.cmd.put("user.name", dataLen);
                }
                if (isCapDataEnable(UIValue & 0x40) == 1) {
                    DeviceInfo.cmd.put("user.langId", dataLen);
                }
            }
        } else {
            Log.e(TAG, "getUser: [UNSUPPORT] Capablity version for getUser -> command id = 30");
        }
    }

    /**
     * Only version 1 is decoded into four per-channel flags from byte 4. The caller has already
     * stored the overall device.update version.
     */
    private void getDevUpdate(byte[] inputData, int dataLen) {
        if (dataLen == 1) {
            ParserUtil.getUnsignedByte(inputData[0]);

            int UIValue = ParserUtil.getUnsignedByte(inputData[4]);
            DeviceInfo.cmd.put("devUpdate.img_ble", isCapDataEnable(UIValue & 0x1));
            DeviceInfo.cmd.put("devUpdate.plantrip_ble", isCapDataEnable(UIValue & 0x2));
            DeviceInfo.cmd.put("devUpdate.img_wifi", isCapDataEnable(UIValue & 0x4));
            DeviceInfo.cmd.put("devUpdate.plantrip_wifi", isCapDataEnable(UIValue & 0x8));
        } else {
            Log.e(TAG, "getDevUpdate: [UNSUPPORT] Capablity version for getDevUpdate -> command id = 36");
        }
    }

    /**
     * Turns a masked bit into a 0/1 flag. Any positive value, such as 0x40 left by a mask, becomes
     * 1, and zero stays 0.
     */
    private int isCapDataEnable(int data) {
        if (data > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Answers a type-2 packet for command 58 by broadcasting its id and type byte. For any other
     * id the broadcast carries an empty JSON object.
     */
    private void processTypeGet(byte[] data) {
        int cmd_id = ParserUtil.getUnsignedByte(data[0]);
        int type = ParserUtil.getUnsignedByte(data[1]);

        JSONObject dataJson = new JSONObject();

        switch (cmd_id) {
            // Case 58 has no break and falls into default, which only breaks.
            case 58: {
                try {
                    dataJson.put("cmd", cmd_id);
                    dataJson.put("type", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            default:
                break;
        }

        broadcastUpdate(
                "com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN",
                dataJson.toString());
    }

    // Maps a capability name to its command id and remembers the pending action of grouped commands.
    private int getCmdIdByCmdCap(String cmdCap) {
        int result = 0;

        // Capabilities not listed here map to 0, and that 0 is then used as the queued command id.
        switch (cmdCap) {
            case "grid.setting":
                result = 22;
                break;
            case "unit":
                result = 29;
                break;
            case "sound":
                result = 26;
                break;
            case "sensor.scan":
            case "sensor.remove":
            case "sensor.connect":
            case "sensor.setAntAddr":
            case "sensor.setWheel":
            case "sensor.name":
            case "sensor.pairList":
            case "sensor.scanList":
            case "sensor.getWheel":
            case "sensor.setState":
            case "sensor.getValid":
                result = 44;
                break;
            case "sensor.list":
                result = 43;
                break;
            case "auto.pause":
                result = 27;
                break;
            case "workout.send_end":
                result = 70;
                break;
            case "serveree":
                result = 37;
                break;
            case "gps":
                result = 40;
                break;
            case "zone.ftp":
                result = 33;
                break;
            case "user.height":
                // User, bike, ride-info and wifi items share one command id each, so the exact
                // item is stored in the matching nowCmd field; getCapabilityByCmdIdAndItem and
                // receiveAckFromDevice rely on it.
                nowCmdUserAction = cmdCap;
                result = 30;
                break;
            case "backlight":
                result = 20;
                break;
            case "user.langId":
                nowCmdUserAction = cmdCap;
                result = 30;
                break;
            case "wifi.connect":
            case "wifi.hotspot.list":
            case "wifi.add":
            case "wifi.list":
            case "wifi.hotspot":
            case "wifi.valid":
            case "wifi.delete":
                nowCmdWifiAction = cmdCap;
                result = 23;
                break;
            case "bike.weight":
                nowCmdBikeAction = cmdCap;
                result = 31;
                break;
            case "bike.altloss":
                nowCmdBikeRideInfoAction = cmdCap;
                result = 48;
                break;
            case "bike.crank.length":
            case "bike.name":
            case "bike.active":
            case "bike.spdSource":
                nowCmdBikeAction = cmdCap;
                result = 31;
                break;
            case "sensor.status":
                result = 44;
                break;
            case "keytone":
                result = 25;
                break;
            case "user.gender":
                nowCmdUserAction = cmdCap;
                result = 30;
                break;
            case "bike.ridetime":
                nowCmdBikeRideInfoAction = cmdCap;
                result = 48;
                break;
            case "grid.page":
                result = 21;
                break;
            case "grid.one.page":
                result = 38;
                break;
            case "device.update":
                result = 36;
                break;
            case "app.fun.support":
                result = 71;
                break;
            case "surpriseMe.selectId":
                result = 69;
                break;
            case "surpriseMe.distance":
                result = 68;
                break;
            case "liveTracking.switch":
                result = 72;
                break;
            case "groupRide.base":
                result = 74;
                break;
            case "zone.map":
                result = 32;
                break;
            case "auto.lap":
                result = 28;
                break;
            case "phone.name":
                result = 57;
                break;
            case "log.state":
                result = 41;
                break;
            case "speechToText":
                result = 59;
                break;
            case "zone.lthr":
                result = 35;
                break;
            case "zone.mhr":
                result = 34;
                break;
            case "user.weight":
                nowCmdUserAction = cmdCap;
                result = 30;
                break;
            case "user.bday":
                nowCmdUserAction = cmdCap;
                result = 30;
                break;
            case "user.lang":
                nowCmdUserAction = cmdCap;
                result = 30;
                break;
            case "user.name":
                nowCmdUserAction = cmdCap;
                result = 30;
                break;
            case "abort":
                result = 54;
                break;
            case "bike.altgain":
                nowCmdBikeRideInfoAction = cmdCap;
                result = 48;
                break;
            case "dev.notify":
                result = 39;
                break;
            case "updatepackage_info":
                result = 53;
                break;
            case "bike.odo":
                result = 45;
                break;
            case "bike.wheel":
                nowCmdBikeAction = cmdCap;
                result = 31;
                break;
            case "bike.trip":
                result = 42;
                break;
            case "handshake_payload":
                result = 52;
                break;
            case "new.app":
                result = 47;
                break;
            case "func_ver":
                result = 77;
                break;
            case "plantrip.name":
                result = 49;
                break;
            case "currenttime":
                result = 50;
                break;
            case "dev.voiceLang":
                result = 65;
                break;
            case "dev.inform":
                result = 63;
                break;
            case "voice_result":
                result = 64;
                break;
            case "plan_trip":
                result = 60;
                break;
            case "btnotifydev":
                result = 51;
                break;
            case "battery":
                result = 24;
                break;
            case "notification":
                result = 67;
                break;
            case "latLon":
                result = 58;
                break;
        }
        return result;
    }

    /**
     *  GET 傳資料
     */
    // 音訊語言
    private void processTypeGetVoiceLang(byte[] data) {
        // The device pulls one cell of the language text set by setDevVoiceLang. Byte 2 of its
        // request names the cell, and the answer is [65, 1, cell, the 16 cell bytes, 0] passed
        // through ParserUtil.encodeCmd.
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        // Recording the cell number lets receiveAckFromDevice tell an intermediate ack (number
        // still below sendWifiSeqNum) from the ack of the last cell.
        sendLongSeqNo = appSeqNo;
        byte seqByte = (byte) appSeqNo;
        // Cells are keyed from 1, matching the numbers the device asks for; a missing key or an
        // empty map gives null.
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{65, (byte) 0x01, seqByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(65, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    // 語音結果
    private void processTypeGetVoiceResult(byte[] data) {
        // Same pull exchange as the language cells, for the text queued by setVoiceResult: the
        // answer is [64, 1, cell, 16 cell bytes, 0].
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        byte seqByte = (byte) appSeqNo;
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{64, (byte) 0x01, seqByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(64, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    /**
     * Returns cell n of the notification body built by setAndroidNotification as [67, 1, n, 16
     * cell bytes, 0]. Example: a 38-byte body is asked for as cells 1, 2 and 3, and cell 3 holds
     * bytes 32 to 37 followed by ten zeros.
     */
    private void processTypeGetAndroidNotification(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        byte seqByte = (byte) appSeqNo;
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{67, (byte) 0x01, seqByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(67, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    /**
     * Answers a type-2 request for command 22 with bytes 3 to 18 of gridSettingRawData, which
     * setGridSetting version 1 must have stored first. Arrays.copyOfRange fills any bytes past the
     * end of that array with zeros, and the sequence byte is echoed from byte 2 of the request.
     */
    private void processTypeGetGridSetting(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        byte seqByte = (byte) ParserUtil.getUnsignedByte(data[2]);
        byte[] gridData = ParserUtil.joinByteArray(Arrays.copyOfRange(gridSettingRawData, 3, 19), new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{22, (byte) 0x01, seqByte}, gridData);
        commandQueueUtil.queueWrite(22, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    // 詳細名稱
    private void processTypeGetSensorName(byte[] data) {
        // Returns a cell of the sensor name set by setSensorName. Bytes 3 and 4 of the request,
        // sensor type and sub-command, are echoed ahead of the 14-byte cell.
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        int sensor = ParserUtil.getUnsignedByte(data[3]);
        int cmd = ParserUtil.getUnsignedByte(data[4]);
        byte seqByte = (byte) appSeqNo;
        byte sensorByte = (byte) sensor;
        byte cmdByte = (byte) cmd;
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{44, (byte) 0x01, seqByte, sensorByte, cmdByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(44, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    // 詳細名稱
    private void processTypeGetPlanTripName(byte[] data) {
        // Returns a cell of the trip name and position from setPlantripName version 1 as [49, 1,
        // cell, 16 bytes, 0].
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        byte seqByte = (byte) appSeqNo;
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{49, (byte) 0x01, seqByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(49, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    // 手機名稱
    private void processTypeGetPhoneName(byte[] data) {
        // Returns a cell of the phone name from setPhoneName as [57, 1, cell, 16 bytes, 0].
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        byte seqByte = (byte) appSeqNo;
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{57, (byte) 0x01, seqByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(57, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    /**
     * Only table 5, the name item that setBikeName announces, is answered; other tables get no
     * reply. The answer echoes byte 4 of the request after the table byte, ahead of the 14-byte
     * cell.
     */
    private void processTypeGetBikeName(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        int table = ParserUtil.getUnsignedByte(data[3]);
        int row = ParserUtil.getUnsignedByte(data[4]);

        if (table == 5) {
            byte seqByte = (byte) appSeqNo;
            byte rowByte = (byte) row;
            byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
            byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
            byte[] sendData = ParserUtil.joinByteArray(new byte[]{31, (byte) 0x01, seqByte, 5, rowByte}, sortSendWifiData);
            commandQueueUtil.queueWrite(31, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
        }
    }

    // 用戶名稱
    private void processTypeGetUserName(byte[] data) {
        // Answers a pull for item 5, the name set by setUserName, with [30, 1, cell, 5, 15 cell
        // bytes, 0]. Any other item gets no reply.
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        int table = ParserUtil.getUnsignedByte(data[3]);

        if (table == 5) {
            byte seqByte = (byte) appSeqNo;
            byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
            byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
            byte[] sendData = ParserUtil.joinByteArray(new byte[]{30, (byte) 0x01, seqByte, 5}, sortSendWifiData);
            commandQueueUtil.queueWrite(30, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
        }
    }

    /**
     * Handles a type-2 wifi packet. A 4-byte packet is ignored, item 1 pulls a cell of the
     * version-1 wifi add body (15-byte cells from setWifiAdd), and item 5 gets nothing. Every
     * other item is broadcast as cmd, seqNo and item.
     */
    private void processTypeGetWiFi(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        if (data.length == 4) {
            return;
        }
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        int item = ParserUtil.getUnsignedByte(data[3]);

        if (item == 1) {
            sendLongSeqNo = appSeqNo;
            byte seqByte = (byte) appSeqNo;
            byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
            byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
            byte[] sendData = ParserUtil.joinByteArray(new byte[]{23, (byte) 0x01, seqByte, 1}, sortSendWifiData);
            commandQueueUtil.queueWrite(23, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
        } else if (item != 5) {
            JSONObject jsonInfo = new JSONObject();
            try {
                jsonInfo.put("cmd", cmdId);
                jsonInfo.put("seqNo", appSeqNo);
                jsonInfo.put("item", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "processTypeGetWiFi: " + jsonInfo.toString());

            broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonInfo.toString());
        }
    }

    // 利用手機語音轉換(僅收 GET 回覆)
    private void processTypeGetSpeechToText(byte[] data, int mode) {
        byte[] lang;
        byte[] utc;
        byte ver;
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        byte type = data[2];

        JSONObject jsonInfo = new JSONObject();

        // mode is the command version from checkDeviceCapability. Version 1 carries a 5-byte
        // language text at 3..7, a time at 8..11 and a version byte at 12; other versions carry
        // the time at 3..6, the version at 7 and little-endian float latitude and longitude at
        // 8..15.
        if (mode == 1) {
            lang = Arrays.copyOfRange(data, 3, 8);
            utc = Arrays.copyOfRange(data, 8, 12);
            ver = data[12];

            String ascii = new String(lang, StandardCharsets.UTF_8);
            // ByteBuffer reads big-endian by default, so the time is taken most significant byte
            // first, unlike the little-endian coordinates. Example: bytes 00 00 01 00 give 256.
            int utcValue = ByteBuffer.wrap(utc).getInt();

            try {
                jsonInfo.put("cmd", cmdId);
                jsonInfo.put("type", type);
                jsonInfo.put("lang", ascii);
                jsonInfo.put("utc", utcValue);
                jsonInfo.put("ver", ver);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            byte[] latitude;
            byte[] longitude;

            utc = Arrays.copyOfRange(data, 3, 7);
            ver = data[7];
            latitude = Arrays.copyOfRange(data, 8, 12);
            longitude = Arrays.copyOfRange(data, 12, 16);
            int utcValue = ByteBuffer.wrap(utc).getInt();
            float latFloat = ByteBuffer.wrap(latitude).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            float lonFloat = ByteBuffer.wrap(longitude).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            try {
                jsonInfo.put("cmd", cmdId);
                jsonInfo.put("type", type);
                jsonInfo.put("utc", utcValue);
                jsonInfo.put("ver", ver);
                jsonInfo.put("lat", latFloat);
                jsonInfo.put("lng", lonFloat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "processTypeGetSpeechToText: " + jsonInfo.toString());

        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonInfo.toString());
    }

    /**
     * Reads wifi replies of type 1. Items 3 (saved networks) and 6 (hotspot list) arrive over
     * several packets: packet 0 carries the packet count, AP count and selected id, and later
     * packets carry list bytes. After each packet the next one is asked for through
     * checkDeviceCapability; item 5 is a single validity reply.
     */
    private void processTypeSetWiFi(byte[] data) {
        int type;
        int seqno = 0; // last sequence number
        int cmdID = ParserUtil.getUnsignedByte(data[0]);
        if (data.length == 5) { // [CMD][ACK][1][WiFi item][errCode]
            type = ParserUtil.getUnsignedByte(data[2]);
        } else { // [CMD][ACK][appSeqNo][WiFi item][seqno][total AP][selectid][SSID.............].....[SSID.............]
            seqno = ParserUtil.getUnsignedByte(data[2]);
            type = ParserUtil.getUnsignedByte(data[3]);
        }

        switch (type) {
            case 3:
            case 6: {
                int index = 4;
                String sendCmdAction = (type == 3) ? "get.wifi.list" : "get.wifi.hotspot.list";
                if (seqno == 0) {
                    wifiTotalSeqno = ParserUtil.getUnsignedByte(data[index]);  //  列表總回傳次數
                    wifiTotalAP = ParserUtil.getUnsignedByte(data[index + 1]);
                    wifiSelectid = ParserUtil.getUnsignedByte(data[index + 2]);  //  sid
                    onChangeDataWifiList = new ArrayList<>();
                    // The packet index advances for every header except a hotspot list announced
                    // with a count of 1.
                    if (type != 6 || wifiTotalSeqno != 1) {
                        wifiSeqNum++;
                    }
                    checkDeviceCapability(cmdID, sendCmdAction, false);
                } else {
                    // Copies from byte 4 up to, but not including, the last byte, which holds the
                    // checksum.
                    for (int i = index; i < data.length - 1; i++) {
                        onChangeDataWifiList.add(data[i]);
                    }
                    // A list ends on the packet whose seqno equals the announced count, while the
                    // user, bike, grid and sensor readers end one packet earlier, at count minus
                    // 1. Example: count 3 means packets 1, 2 and 3 carry list bytes.
                    if (seqno == wifiTotalSeqno) {
                        wifiSeqNum = 0;
                        returnWifiHotspotList(type);
                    } else {
                        wifiSeqNum++;
                        checkDeviceCapability(cmdID, sendCmdAction, false);
                    }
                }
                break;
            }
            case 5: //  returnWifiHotspotValid
                returnWifiValid(data);
                clearCmdQueueAction(cmdID);
                break;
            default:
                break;
        }

    }

    /**
     * Opens a version-0 long reply: bytes 3 and 4 give the fragment count and the size of the last
     * fragment. Setting isRunningSettingLongCmd makes onCharacteristicChangedSettingChannel treat
     * following packets whose first byte is below 20 as fragments, which are gathered in the
     * emptied list.
     */
    private void processTypeLongCmdWiFi(byte[] data) { // 中長指令 ver0
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int totalSeqNo = ParserUtil.getUnsignedByte(data[2]);
        int totalFragNum = ParserUtil.getUnsignedByte(data[3]);
        int lastFragSize = ParserUtil.getUnsignedByte(data[4]);
        wifiTotalFragNum = totalFragNum;
        wifiLastFragSize = lastFragSize;
        commandQueueUtil.isRunningSettingLongCmd = true;
        onChangeDataWifiList = new ArrayList<>();
    }

    // 長指令傳資料(add)
    private void processWifiAddDataVer0(byte[] data) {
        // Sends the next version-0 wifi add package, one per ack of command 23, as [index, bytes,
        // 0]. Full packages carry PKG_DATA_LENGTH bytes and the last carries sendWifiLastSize.
        // Example: a 23-byte body sends index 0 with bytes 0..17, then index 1 with bytes 18..22,
        // after which the index, offset and sending flag are reset.
        byte[] sendSubWifiData;
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        // Checked first so that the final package takes its shorter size and ends the transfer.
        if (sendWifiIndex == sendWifiSeqNum - 1) {
            sendSubWifiData = Arrays.copyOfRange(sendWifiData, sendWifiOffset, sendWifiOffset + sendWifiLastSize);
            byte indexByte = (byte) sendWifiIndex;
            byte[] sortSendWifiData = ParserUtil.joinByteArray(sendSubWifiData, new byte[]{(byte) 0x00});
            byte[] sendData = ParserUtil.joinByteArray(new byte[]{indexByte}, sortSendWifiData);
            // Queued as type 3, the long-command type, with no action name and no params.
            commandQueueUtil.queueWrite(cmdId, 3, null, null, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
            sendWifiIndex = 0;
            sendWifiOffset = 0;
            isSendingWifiData = false;
        } else if (sendWifiIndex < sendWifiSeqNum) {
            sendSubWifiData = Arrays.copyOfRange(sendWifiData, sendWifiOffset, sendWifiOffset + PKG_DATA_LENGTH);
            byte indexByte = (byte) sendWifiIndex;
            byte[] sortSendWifiData = ParserUtil.joinByteArray(sendSubWifiData, new byte[]{(byte) 0x00});
            byte[] sendData = ParserUtil.joinByteArray(new byte[]{indexByte}, sortSendWifiData);
            commandQueueUtil.queueWrite(cmdId, 3, null, null, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
            sendWifiIndex++;
            sendWifiOffset += PKG_DATA_LENGTH;
        }
    }

    /**
     * Reports an abort reply. Every byte from byte 1 up to the last byte becomes a one-character
     * string from its UTF-8 decoding, and packets shorter than 3 bytes broadcast an empty object.
     */
    private void returnAbort(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        JSONObject jsonInfo = new JSONObject();
        if (data.length >= 3) {
            JSONArray jsonSubArray = new JSONArray();
            for (int i = 1; i < data.length - 1; i++) {
                jsonSubArray.put(new String(new byte[]{data[i]}, StandardCharsets.UTF_8));
            }
            try {
                jsonInfo.put("cmd", cmdId);
                jsonInfo.put("list", jsonSubArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "returnAbort: " + jsonInfo.toString());

        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonInfo.toString());
    }

    /**
     * Handles 2-byte [cmd, ack] packets. The result carries both bytes, and for command 47
     * (new.app) it also says whether the stored new.app version is 2 or more.
     */
    private void receiveAckFromDevice(byte[] data) {
        boolean checkDevSptFeature = false;
        if (SampleGattAttributes.openNewSettingChannelLog) {
            String dataStr = "";
            for (int i = 0; i < data.length; i++)
                dataStr += ParserUtil.getUnsignedByte(data[i]) + (i == data.length - 1 ? "" : ", ");

            Log.d(TAG, String.format("onCharacteristicChanged [Setting] device -> app (device 回 ack) [%s]", dataStr));
        }
        int CID = ParserUtil.getUnsignedByte(data[0]);
        JSONObject jsonInfo = new JSONObject();

        try {
            jsonInfo.put("cmd", CID);
            jsonInfo.put("ack", ParserUtil.getUnsignedByte(data[1]));
            if (CID == 47) {
                checkDevSptFeature = DeviceInfo.cmd.get("new.app") >= 2;
                jsonInfo.put("devSptFeature", checkDevSptFeature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Commands that send long data get an ack after the header and after each cell. While the
        // last cell asked for is below the cell count, the ack is only logged and the queue action
        // and counters stay as they are. Example: with 3 cells, acks at 0, 1 and 2 are held back
        // and the ack at 3 is reported.
        if ((CID == 23 || CID == 30 || CID == 31 || CID == 44 || CID == 49 // 這些指令不回 ACK
                || CID == 57 || CID == 64 || CID == 65 || CID == 67)
                && sendLongSeqNo < sendWifiSeqNum) {
            Log.i(TAG, "CPHONE_NAME, VOICE_RESULT,  DEV_VOICE_LANG 不回 ACK -> cmdId: " + CID);
        } else {
            Log.i(TAG, "receiveAckFromDevice cmdId = " + CID + ", nowRunCmdAction-> " + commandQueueUtil.nowRunCmdAction);
            if (!commandQueueUtil.nowRunCmdAction.equals("")) {
                // Called for its side effect: it records the pending user, bike, ride-info or wifi
                // item from the action name without its four-character prefix.
                getCmdIdByCmdCap(commandQueueUtil.nowRunCmdAction.substring(4));
                clearCmdQueueAction(CID);
                Log.d(TAG, "receiveAckFromDevice: 清空 nowRunCmdAction");
            }

            // Counters are reset so the next long send starts from zero.
            sendLongSeqNo = 0;
            sendWifiSeqNum = 0;

            Log.i(TAG, "receiveAckFromDevice: " + jsonInfo.toString());

            broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonInfo.toString());
        }

        // wifi 等待 ack 後開始傳資料
        if (CID == 23 && isSendingWifiData) { // 長指令傳資料
            Log.d(TAG, "receiveAckFromDevice: wifi isSendingWifiData = " + isSendingWifiData);
            processWifiAddDataVer0(data);
        }
    }

    /**
     * Decodes ride-info command 48: item 0 is ride time, and items 1 and 2 are altitude gain or
     * loss in metric and imperial. Version 1 uses a 4-byte ride time and float altitudes; other
     * versions use a 3-byte ride time and 32-bit integer altitudes.
     */
    private void returnBikeInfo(byte[] value, int version) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int item = ParserUtil.getUnsignedByte(value[2]);
        int bikeNum = ParserUtil.getUnsignedByte(value[3]);

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("item", item);
            json.put("bikeNum", bikeNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (version == 1) {
            switch (item) {
                case 0:
                    // Example: bytes 4..7 = 10 0E 00 00 read little-endian give 3600.
                    int rideTime = ByteBuffer.wrap(new byte[]{value[4], value[5], value[6], value[7]}).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    try {
                        json.put("rideTime", rideTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                case 2:
                    float altMetric = ByteBuffer.wrap(new byte[]{value[4], value[5], value[6], value[7]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                    float altImperial = ByteBuffer.wrap(new byte[]{value[8], value[9], value[10], value[11]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                    try {
                        json.put("altMetric", altMetric);
                        json.put("altImperial", altImperial);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (item) {
                case 0:
                    // ride time is sent as 3 little-endian bytes
                    int rideTime = ByteBuffer.wrap(new byte[]{value[4], value[5], value[6], (byte) 0}).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    try {
                        json.put("rideTime", rideTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                case 2:
                    int altMetric = ByteBuffer.wrap(new byte[]{value[4], value[5], value[6], value[7]}).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    int altImperial = ByteBuffer.wrap(new byte[]{value[8], value[9], value[10], value[11]}).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    try {
                        json.put("altMetric", altMetric);
                        json.put("altImperial", altImperial);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
            }
        }

        Log.d(TAG, "returnBikeInfo: " + json.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
        // Emptying the pending ride-info item keeps a later abort from matching it; the caller
        // clears the queue action.
        nowCmdBikeRideInfoAction = "";
    }

    /**
     * Decodes command 31. Version 1 has a sequence byte at 2, so item and bike sit at 3 and 4;
     * item 0 is the speed source priority and item 5 the bike name read over several packets.
     * Other versions put the item at 2 and decode priority, weight, wheel size or an empty
     * active-bike reply.
     */
    private void returnCmdBike(byte[] value, int version) {
        Log.d(TAG, "returnCmdBike version: "+version);
        int cmd = ParserUtil.getUnsignedByte(value[0]);

        JSONObject json = new JSONObject();
        if (version == 1) {
            int item = ParserUtil.getUnsignedByte(value[3]);
            int bikeNum = ParserUtil.getUnsignedByte(value[4]);
            switch (item) {
                case 0:
                    int spdPriority1 = ParserUtil.getUnsignedByte(value[5]);
                    int spdPriority2 = ParserUtil.getUnsignedByte(value[6]);
                    int spdPriority3 = ParserUtil.getUnsignedByte(value[7]);
                    try {
                        json.put("cmd", cmd);
                        json.put("item", item);
                        json.put("bikeNum", bikeNum);
                        json.put("spdPriority1", spdPriority1);
                        json.put("spdPriority2", spdPriority2);
                        json.put("spdPriority3", spdPriority3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "returnCmdBike: " + json.toString());
                    broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
                    nowCmdBikeAction = "";
                    break;
                case 5:
                    // the bike name arrives in several packets; packet 0 carries the packet count and name length
                    int total_seqno = ParserUtil.getUnsignedByte(value[2]);
                    JSONArray capBeforeParamArray = new JSONArray();
                    capBeforeParamArray.put("get.bike.name");
                    capBeforeParamArray.put(bikeNum);
                    // Packet 0 announces the packet count (byte 5) and the name length (byte 6).
                    // The list is reset and packet 1 is asked for through checkDeviceCapability,
                    // which calls getBikeName with the advanced wifiSeqNum.
                    if (total_seqno == 0) {
                        wifiSeqNum = 0;
                        wifiTotalSeqno = ParserUtil.getUnsignedByte(value[5]);
                        totalNameLength = ParserUtil.getUnsignedByte(value[6]);
                        onChangeDataWifiList = new ArrayList();
                        wifiSeqNum++;
                        checkDeviceCapability(cmd, "get.bike.name", capBeforeParamArray, false, null);
                        // Returning here skips the clearCmdQueueAction at the end, so the action
                        // stays pending until the name is complete.
                        return;
                    } else {
                        // Name bytes start at 5, after the bike number, and stop before the
                        // checksum byte.
                        for (int i = 5; i < value.length - 1; i++){
                            onChangeDataWifiList.add(value[i]);
                        }
                        // Packets are numbered from 0, so the last is count minus 1. Example:
                        // count 3 means packet 0 is the header and packets 1 and 2 carry the name.
                        if (total_seqno == wifiTotalSeqno - 1) {
                            wifiSeqNum = 0;
                            returnUserOrBikeName(value);
                            return;
                        } else {
                            wifiSeqNum++;
                            checkDeviceCapability(cmd, "get.bike.name", capBeforeParamArray, false, null);
                            return;
                        }
                    }
                // An unknown item is only logged; the break falls through to clearCmdQueueAction
                // without a broadcast.
                default:
                    Log.e(TAG, "returnCmdBike: version = " + version + " 不支援 item = " + item);
            }
        } else {
            int item = ParserUtil.getUnsignedByte(value[2]);
            int bikeNum = ParserUtil.getUnsignedByte(value[3]);
            switch (item) {
                case 0:
                    int spdPriority1 = ParserUtil.getUnsignedByte(value[4]);
                    int spdPriority2 = ParserUtil.getUnsignedByte(value[5]);
                    int spdPriority3 = ParserUtil.getUnsignedByte(value[6]);
                    try {
                        json.put("cmd", cmd);
                        json.put("item", item);
                        json.put("bikeNum", bikeNum);
                        json.put("spdPriority1", spdPriority1);
                        json.put("spdPriority2", spdPriority2);
                        json.put("spdPriority3", spdPriority3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Weight is read as two little-endian floats, metric then imperial, the order
                    // setBikeWeight writes them.
                    float weight_metric = ByteBuffer.wrap(new byte[]{value[4], value[5], value[6], value[7]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                    float weight_imperial = ByteBuffer.wrap(new byte[]{value[8], value[9], value[10], value[11]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                    try {
                        json.put("cmd", cmd);
                        json.put("item", item);
                        json.put("bikeNum", bikeNum);
                        json.put("weightMetric", weight_metric);
                        json.put("weightImperial", weight_imperial);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    float wheel_metric = ByteBuffer.wrap(new byte[]{value[4], value[5], value[6], value[7]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                    float wheel_imperial = ByteBuffer.wrap(new byte[]{value[8], value[9], value[10], value[11]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                    try {
                        json.put("cmd", cmd);
                        json.put("item", item);
                        json.put("bikeNum", bikeNum);
                        json.put("wheelMetric", wheel_metric);
                        json.put("wheelImperial", wheel_imperial);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        json.put("cmd", cmd);
                        json.put("item", item);
                        json.put("bikeNum", bikeNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    Log.e(TAG, "returnCmdBike: version = " + version + " 不支援 item = " + item);
            }
            Log.d(TAG, "returnCmdBike: " + json.toString());
            broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
            nowCmdBikeAction = "";
        }
        clearCmdQueueAction(cmd);
    }

    /**
     * Version 1 adds the bike number at byte 2 and moves the speed to byte 3; other versions carry
     * only the speed at byte 2.
     */
    private void returnAutoPause(byte[] value, int version) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            if (version == 1) {
                int bikeNum = ParserUtil.getUnsignedByte(value[2]);
                int speed = ParserUtil.getUnsignedByte(value[3]);
                json.put("bikeNum", bikeNum);
                json.put("value", speed);
            } else {
                int speed = ParserUtil.getUnsignedByte(value[2]);
                json.put("value", speed);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnAutoPause: " + json.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
    }

    /**
     * Both versions read a little-endian float position at bytes 11 to 18. Version 1 packs value
     * and bike number into byte 2 and uses float distances; others use byte 2 as the value and
     * 32-bit integer distances, the layout setAutoLap sends for that version.
     */
    private void returnAutoLap(byte[] value, int version) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        float lat0 = ByteBuffer.wrap(new byte[]{value[11], value[12], value[13], value[14]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        float lon0 = ByteBuffer.wrap(new byte[]{value[15], value[16], value[17], value[18]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            if (version == 1) {
                // high nibble holds the value, low nibble the bike number
                int value1 = value[2] >> 4 & 0x0f;
                // Example: byte 2 = 0x21 gives value 2 and bike 1. The & 0x0f also drops the sign
                // bits that >> copies from a negative byte, so 0xA3 gives value 10 and bike 3.
                int bikeNum1 = value[2] & 0x0f;
                float distMetric3 = ByteBuffer.wrap(new byte[]{value[3], value[4], value[5], value[6]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                float distImperial4 = ByteBuffer.wrap(new byte[]{value[7], value[8], value[9], value[10]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                json.put("value", value1);
                json.put("bikeNum", bikeNum1);
                json.put("distMetric", distMetric3);
                json.put("distImperial", distImperial4);
                json.put("lat", lat0);
                json.put("lon", lon0);
            } else {
                int distMetric3 = ByteBuffer.wrap(new byte[]{value[3], value[4], value[5], value[6]}).order(ByteOrder.LITTLE_ENDIAN).getInt();
                int distImperial4 = ByteBuffer.wrap(new byte[]{value[7], value[8], value[9], value[10]}).order(ByteOrder.LITTLE_ENDIAN).getInt();
                json.put("value", value[2]);
                json.put("distMetric", distMetric3);
                json.put("distImperial", distImperial4);
                json.put("lat", lat0);
                json.put("lon", lon0);
            }
        } catch (JSONException jex0) {
            jex0.printStackTrace();
        }
        Log.d(TAG, "returnAutoLap: " + json.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
    }

    /**
     * Versions 1 and 2 carry a bike number at byte 2 and the setting at byte 3; other versions
     * carry only the setting at byte 2. The version is echoed in the result.
     */
    private void returnGps(byte[] value, int version) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("version", version);
            if (version == 1 || version == 2) {
                int bikeNum = ParserUtil.getUnsignedByte(value[2]);
                int item = ParserUtil.getUnsignedByte(value[3]);
                json.put("bikeNum", bikeNum);
                json.put("item", item);
            } else {
                int item = ParserUtil.getUnsignedByte(value[2]);
                json.put("item", item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnGps: " + json.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
    }

    /**
     * Shared by backlight, key tone, sound and unit (20, 25, 26, 29), which all reply with one
     * value at byte 2; the command id in the result tells them apart.
     */
    private void returnBlacklight(byte[] value, int version) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int mode = ParserUtil.getUnsignedByte(value[2]);

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("version", version);
            json.put("value", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
    }

    /**
     * Reads a status byte at 2 and a 4-byte time at 3..6 in ByteBuffer's default big-endian order.
     * Example: 00 00 0E 10 gives 3600.
     */
    private void returnCurrentTime(byte[] value) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int status = ParserUtil.getUnsignedByte(value[2]);
        int timestamp = ByteBuffer.wrap(Arrays.copyOfRange(value, 3, 7)).getInt();

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("state", status);
            json.put("currentTime", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnCurrentTime: " + json.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
    }

    /**
     * Byte 2 counts the (function, version) pairs that follow from byte 3. Example: [77, x, 2, 5,
     * 1, 7, 2, chk] yields function 5 version 1 and function 7 version 2. isDevGet is true when
     * routed through checkDeviceCapability's device branch and false when decoded straight from a
     * type-1 reply.
     */
    private void returnFuncVersion(byte[] value, boolean isDevGet) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int number = ParserUtil.getUnsignedByte(value[2]);

        JSONObject json = new JSONObject();
        JSONArray jArray = new JSONArray();
        boolean parsed = true;
        for (int i = 0; i < number * 2; i += 2) {
            try {
                JSONObject functionArrayObj = new JSONObject();
                int function = ParserUtil.getUnsignedByte(value[3 + i]);
                int version = ParserUtil.getUnsignedByte(value[4 + i]);
                functionArrayObj.put("function", function);
                functionArrayObj.put("version", version);
                jArray.put(functionArrayObj);
            } catch (JSONException e) {
                e.printStackTrace();
                parsed = false;
                break;
            }
        }
        // A JSON error inside the loop leaves the result without cmd, count or list.
        if (parsed) {
            try {
                json.put("cmd", cmd);
                json.put("isDevGet", isDevGet);
                json.put("number", number);
                json.put("funcVerArray", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "returnFuncVersion: " + json.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
    }

    /**
     * Byte 2 is followed by two little-endian floats: the metric odometer first, then the imperial
     * one, the order setBikeOdo writes.
     */
    private void returnBikeOdo(byte[] value) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int item = ParserUtil.getUnsignedByte(value[2]);
        float odo_metric = ByteBuffer.wrap(new byte[]{value[3], value[4], value[5], value[6]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        float odo_imperial = ByteBuffer.wrap(new byte[]{value[7], value[8], value[9], value[10]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("item", item);
            json.put("odoMetric", odo_metric);
            json.put("odoImperial", odo_imperial);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
    }

    /**
     * Bike number at byte 2, then four little-endian floats: trip 1 metric and imperial, then trip
     * 2 metric and imperial, the order setBikeTrip writes.
     */
    private void returnBikeTrip(byte[] value) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int bikeNum = ParserUtil.getUnsignedByte(value[2]);
        float trip1Metric = ByteBuffer.wrap(new byte[]{value[3], value[4], value[5], value[6]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        float trip1Imperial = ByteBuffer.wrap(new byte[]{value[7], value[8], value[9], value[10]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        float trip2Metric = ByteBuffer.wrap(new byte[]{value[11], value[12], value[13], value[14]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        float trip2Imperial = ByteBuffer.wrap(new byte[]{value[15], value[16], value[17], value[18]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("bikeNum", bikeNum);
            json.put("trip1Metric", trip1Metric);
            json.put("trip1Imperial", trip1Imperial);
            json.put("trip2Metric", trip2Metric);
            json.put("trip2Imperial", trip2Imperial);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
    }

    /*gridSetting*/
    private void returnGridPage(byte[] notifyData, int cmd_from_device) {
        // cmd_from_device is the command version. Version 1 replies over several packets; other
        // versions describe every grid in one packet, one byte per grid.
        int cmdCode = ParserUtil.getUnsignedByte(notifyData[0]);
        /*all*/
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmdCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (cmd_from_device != 1) {
            /*V0*/
            JSONArray jArr = new JSONArray();
            int previousItemType = -1;
            int itemTypeIndex = 0;

            // Each byte between the header and the checksum packs three fields: bits 7-6 page
            // type, bits 5-2 grid and bits 1-0 value. Example: 0x9E gives type 2, grid 7 and value
            // 2.
            for (int dataLengthIndex = 2; dataLengthIndex < notifyData.length - 1; dataLengthIndex++) {
                int item = (notifyData[dataLengthIndex] >> 6) & 0x3;
                byte dataTemp = (byte) ((notifyData[dataLengthIndex] >> 2) & 0xf);
                byte dataTemp2 = (byte) (notifyData[dataLengthIndex] & 0x3);

                if (previousItemType == item) {
                    itemTypeIndex++;
                } else {
                    itemTypeIndex = 0;
                    itemTypeIndex++;
                }
                gridPageTypeToString(item, itemTypeIndex);

                if ((byte) (notifyData[dataLengthIndex] & 0x3) == 2) {
                }

                JSONObject jObj1 = new JSONObject();
                try {
                    jObj1.put("type", item);
                    jObj1.put("grid", dataTemp);
                    jObj1.put("value", dataTemp2);
                    jArr.put(jObj1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                previousItemType = item;
            }
            try {
                jObj.put("list", jArr);

                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < notifyData.length; i++) {
                    jsonArray.put(notifyData[i]);
                }
                // The raw packet is returned as "row" next to the decoded list.
                jObj.put("row", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "returnGridPage: " + jObj.toString());

            broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
            clearCmdQueueAction( cmdCode);
        } else {
            /*V1*/
            JSONArray ja = new JSONArray();
            int arrayIndex = 2;
            for (int i = 0; i < notifyData.length; i++) {
                ja.put(notifyData[i]);
            }

            // In version 1, byte 2 is the packet number and byte 3 the bike. Packet 0 also gives
            // the packet count (byte 4) and the number of entries (byte 5).
            int seqno = ParserUtil.getUnsignedByte(notifyData[arrayIndex + 0]);
            int cmd = ParserUtil.getUnsignedByte(notifyData[arrayIndex + 1]);
            JSONArray jaParam = new JSONArray();
            jaParam.put("get.grid.page");
            jaParam.put(cmd);

            if (seqno == 0) {
                gridPageRawArray = new JSONArray();
                gridPageRawArray.put(ja);

                wifiSeqNum = 0;
                wifiTotalSeqno = ParserUtil.getUnsignedByte(notifyData[arrayIndex + 2]);
                totalNameLength = ParserUtil.getUnsignedByte(notifyData[arrayIndex + 3]);
                onChangeDataWifiList = new ArrayList();

                wifiSeqNum++;
                checkDeviceCapability(cmdCode, "get.grid.page", jaParam, false, null);
            } else {
                gridPageRawArray.put(ja);
                // Entry bytes of later packets are taken from byte 3 up to the checksum byte.
                for (int i = arrayIndex + 1; i < notifyData.length - 1; i++) {
                    onChangeDataWifiList.add(notifyData[i]);
                }
                // The last packet is count minus 1, and its arrival triggers decoding of the
                // gathered bytes.
                if (seqno == wifiTotalSeqno - 1) {
                    wifiSeqNum = 0;
                    returnGridPageV1(notifyData);
                } else {
                    wifiSeqNum++;
                    checkDeviceCapability(cmdCode, "get.grid.page", jaParam, false, null);
                }
            }
        }
    }

    /**
     * Decodes the gathered bytes as 4-byte entries (type, grid, mode, value) and stops after
     * totalNameLength entries, the count from packet 0. Example: 16 gathered bytes with a count of
     * 3 give three entries, and the last four bytes are ignored.
     */
    private void returnGridPageV1(byte[] notifyData) {
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        int totalSize = onChangeDataWifiList.size();
        byte[] byteTempArray = new byte[totalSize];

        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            byteTempArray[i] = (Byte) onChangeDataWifiList.get(i);
        }
        JSONArray ja = new JSONArray();

        for (int i = 0; i < totalSize; i += 4) {
            int type = ParserUtil.getUnsignedByte(byteTempArray[i]);
            int grid = ParserUtil.getUnsignedByte(byteTempArray[i + 1]);
            int mode = ParserUtil.getUnsignedByte(byteTempArray[i + 2]);
            int value = ParserUtil.getUnsignedByte(byteTempArray[i + 3]);

            JSONObject jo = new JSONObject();
            try {
                jo.put("type", type);
                jo.put("grid", grid);
                jo.put("mode", mode);
                jo.put("value", value);

                ja.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (ja.length() >= totalNameLength) {
                break;
            }
        }

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmd);
            jObj.put("list", ja);
            jObj.put("row", gridPageRawArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "returnGridPageV1: " + jObj.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
        clearCmdQueueAction( cmd);
    }

    /**
     * Version 0 answers in one packet: type, page, grid, min and max at bytes 2..6, then the list
     * of allowed items up to the checksum. Version 1 sends packet 0 with the page settings and
     * later packets with the list bytes.
     */
    private void returnGridSetting(byte[] notifyData, int cmd_from_device) {
        int cmdCode = ParserUtil.getUnsignedByte(notifyData[0]);

        /*all*/
        JSONObject jObj = new JSONObject();


        if (cmd_from_device != 1) {
            //V0
            byte type = notifyData[2];
            byte page = notifyData[3];
            byte grid = notifyData[4];
            byte min = notifyData[5];
            byte max = notifyData[6];
            JSONArray jImplement = new JSONArray();
            for (int i = 7; i < notifyData.length - 1; i++) {
                jImplement.put(notifyData[i]);
            }

            try {
                jObj.put("cmd", cmdCode);
                jObj.put("type", type);
                jObj.put("pageNum", page);
                jObj.put("grid", grid);
                jObj.put("min", min);
                jObj.put("max", max);
                jObj.put("list", jImplement);

                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < notifyData.length; i++) {
                    jsonArray.put(notifyData[i]);
                }
                jObj.put("row", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d(TAG, "returnGridSetting: " + jObj.toString());
            broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
            clearCmdQueueAction( cmdCode);
        } else {
            //V1, 需多包製作array
            int arrayIndex = 2;
            int seqIndex = 0;
            int seqno = ParserUtil.getUnsignedByte(notifyData[arrayIndex + seqIndex]);

            // For later packets only the newest raw packet is kept as "row", and list bytes from
            // byte 3 on are added to the gathered list.
            if (seqno != 0) {
                gridSettingInfoRawArray = new JSONArray();
                for (int i = 0; i < notifyData.length; i++) {
                    gridSettingInfoRawArray.put(notifyData[i]);
                }

                for (int i = arrayIndex + seqIndex + 1; i < notifyData.length - 1; i++) {
                    onChangeDataWifiList.add(notifyData[i]);
                }


                if (seqno == wifiTotalSeqno - 1) {
                    wifiSeqNum = 0;
                    returnGridSettingV1(notifyData);
                } else {
                    wifiSeqNum++;
                    checkDeviceCapability(cmdCode, "get.grid.setting", gridSettingParamArray, false, null);
                }
            } else {
                //param initial
                gridSettingParamArray = new JSONArray();
                gridSettingParamArray.put("get.grid.setting");
                byte type = notifyData[3];
                byte page = notifyData[4];
                byte activeGrid = notifyData[5];
                byte metricImperial = notifyData[6];
                byte bulb = notifyData[7];
                byte maxStar = notifyData[8];
                byte gridCount = notifyData[9];
                byte hrSensor = notifyData[10];

                gridSettingParamArray.put(type);
                gridSettingParamArray.put(page);
                gridSettingParamArray.put(activeGrid);
                gridSettingParamArray.put(metricImperial);
                gridSettingParamArray.put(bulb);

                gridSettingParamArray.put(gridCount);
                gridSettingParamArray.put(hrSensor);

                wifiSeqNum = 0;
                // The packet count comes from byte 8.
                wifiTotalSeqno = ParserUtil.getUnsignedByte(notifyData[arrayIndex + 6]);
                onChangeDataWifiList = new ArrayList();

                wifiSeqNum++;
                checkDeviceCapability(cmdCode, "get.grid.setting", gridSettingParamArray, false, null);
            }
        }
    }

    /**
     * Builds the final setting from the gathered list bytes and the param array saved from packet
     * 0. Index 4 gives the number of list bytes to keep, and indexes 2, 3, 5, 6 and 7 give type,
     * page, mode, min and max; each is read only when the array is long enough, so missing values
     * stay 0.
     */
    private void returnGridSettingV1(byte[] notifyData) {
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        int totalSize = onChangeDataWifiList.size();
        byte[] byteTempArray = new byte[totalSize];

        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            byteTempArray[i] = (Byte) onChangeDataWifiList.get(i);
        }

        int gridCount = 0;
        if (gridSettingParamArray != null && gridSettingParamArray.length() > 4) {
            try {
                gridCount = gridSettingParamArray.getInt(4);
            } catch (JSONException e) {
                Log.e(TAG, "returnGridSettingV1: gridNum json error -> ", e);
            }
        }

        JSONArray gridSettingList = new JSONArray();
        for (int i = 0; i < totalSize; i++) {
            // Gathered bytes past gridCount are padding and are dropped. Example: gridCount 5
            // keeps the first five of 16 gathered bytes.
            if (i < gridCount) {
                gridSettingList.put(ParserUtil.getUnsignedByte(byteTempArray[i]));
            }
        }

        int type = 0;
        int pageNum = 0;
        int mode = 0;
        int min = 0;
        int max = 0;

        if (gridSettingParamArray != null && gridSettingParamArray.length() > 2) {
            try {
                type = gridSettingParamArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "returnGridSettingV1: type json error -> ", e);
            }
        }
        if (gridSettingParamArray != null && gridSettingParamArray.length() > 3) {
            try {
                pageNum = gridSettingParamArray.getInt(3);
            } catch (JSONException e) {
                Log.e(TAG, "returnGridSettingV1: page json error -> ", e);
            }
        }
        if (gridSettingParamArray != null && gridSettingParamArray.length() > 5) {
            try {
                mode = gridSettingParamArray.getInt(5);
            } catch (JSONException e) {
                Log.e(TAG, "returnGridSettingV1: mode json error -> ", e);
            }
        }
        if (gridSettingParamArray != null && gridSettingParamArray.length() > 6) {
            try {
                min = gridSettingParamArray.getInt(6);
            } catch (JSONException e) {
                Log.e(TAG, "returnGridSettingV1: minGrid json error -> ", e);
            }
        }
        if (gridSettingParamArray != null && gridSettingParamArray.length() > 7) {
            try {
                max = gridSettingParamArray.getInt(7);
            } catch (JSONException e) {
                Log.e(TAG, "returnGridSettingV1: maxGrid json error -> ", e);
            }
        }


        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmd);
            jObj.put("type", type);
            jObj.put("pageNum", pageNum);
            jObj.put("grid", gridCount);
            jObj.put("mode", mode);
            jObj.put("min", min);
            jObj.put("max", max);
            jObj.put("list", gridSettingList);
            jObj.put("row", gridSettingInfoRawArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "returnGridSettingV1: " + jObj.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
        clearCmdQueueAction( cmd);
    }

    /*gridSetting*/

    /*groupRide*/
    private void returnGroupRideBase(byte[] notifyData) {
        // The group id is the 15 bytes at 2..16 decoded as UTF-8, so zero padding stays in the
        // string as NUL characters. Byte 17 gives the member count.
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);
        byte[] valueArray = Arrays.copyOfRange(notifyData, 2, (15 + 2));

        String groupID = new String(valueArray, StandardCharsets.UTF_8);

        int index = 18;
        int groupCount = ParserUtil.getUnsignedByte(notifyData[index - 1]);

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmd);

            jObj.put("groupId", groupID);
            jObj.put("count", groupCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "returnGroupRideBase: " + jObj.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
    }

    /**
     * Position and distance are little-endian floats at bytes 2..13, speed is a little-endian
     * short in tenths at 14..15, and byte 16 is the state.
     */
    private void returnGroupRideInfo(byte[] notifyData, int cmd_from_device) {
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        byte[] longArray = {notifyData[2], notifyData[3], notifyData[4], notifyData[5]};
        float lat = ByteBuffer.wrap(longArray).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        byte[] longArray2 = {notifyData[6], notifyData[7], notifyData[8], notifyData[9]};
        float lon = ByteBuffer.wrap(longArray2).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        byte[] longArray3 = {notifyData[10], notifyData[11], notifyData[12], notifyData[13]};
        float dist = ByteBuffer.wrap(longArray3).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        byte[] longArray4 = {notifyData[14], notifyData[15]};
        short val = ByteBuffer.wrap(longArray4).order(ByteOrder.LITTLE_ENDIAN).getShort();

        int row = ParserUtil.getUnsignedByte(notifyData[16]);

        int speed = val;
        // A raw speed of FF FF reads as -1 from the signed short and is turned back into 65535,
        // giving 6553.5 after the division. Other values become tenths; for example, 253 gives
        // 25.3.
        if (val == -1) speed = 65535;
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmd);
            jObj.put("lat", lat);
            jObj.put("lon", lon);
            jObj.put("dist", dist);
            jObj.put("spd", (float) (speed / 10.0));
            jObj.put("state", row);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnGroupRideInfo: " + jObj.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
    }

    private void returnGroupRideMsgId(byte[] notifyData, int cmd_from_device) {
        // Reports the message id from byte 2.
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        int value = ParserUtil.getUnsignedByte(notifyData[2]);

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmd);
            jObj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "returnGroupRideMsgId: " + jObj.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
    }

    /*groupRide*/

    /*trace*/
    private void returnLiveTrackingInfo(byte[] notifyData, int cmd_from_device) {
        // Decodes a live-tracking packet: float latitude and longitude, four little-endian shorts
        // (speed in tenths, ride time, trip time, distance) and a state byte at 18. Times are
        // multiplied by 60 and distance by 100 before reporting; for example, ride time 5 becomes
        // 300 and distance 12 becomes 1200.
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        //get lat
        byte[] longArray = {notifyData[2], notifyData[3], notifyData[4], notifyData[5]};
        float lat = ByteBuffer.wrap(longArray).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        //get lon
        byte[] longArray2 = {notifyData[6], notifyData[7], notifyData[8], notifyData[9]};
        float lon = ByteBuffer.wrap(longArray2).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        //get spd
        byte[] longArray3 = {notifyData[10], notifyData[11]};
        short spd = ByteBuffer.wrap(longArray3).order(ByteOrder.LITTLE_ENDIAN).getShort();
        //get time
        byte[] longArray4 = {notifyData[12], notifyData[13]};
        short time = ByteBuffer.wrap(longArray4).order(ByteOrder.LITTLE_ENDIAN).getShort();
        //get trip time
        byte[] longArray5 = {notifyData[14], notifyData[15]};
        short pauseTime = ByteBuffer.wrap(longArray5).order(ByteOrder.LITTLE_ENDIAN).getShort();
        //get distance
        byte[] longArray6 = {notifyData[16], notifyData[17]};
        short distance = ByteBuffer.wrap(longArray6).order(ByteOrder.LITTLE_ENDIAN).getShort();
        //get status
        int status = ParserUtil.getUnsignedByte(notifyData[18]);

        int speed = spd;
        // Same FF FF to 65535 rule as group ride speed.
        if (spd == -1) speed = 65535;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmd);
            jObj.put("lat", lat);
            jObj.put("lon", lon);
            jObj.put("spd", (float) (speed / 10.0));
            jObj.put("rideTime", time * 60);
            jObj.put("tripTime", pauseTime * 60);
            jObj.put("distance", distance * 100);
            jObj.put("state", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "returnLiveTrackingInfo: " + jObj.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
    }

    /*trace*/

    /*log*/
    private void returnLogState(byte[] notifyData) {
        // Item at byte 2 and an hour count as a little-endian short at 3..4.
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);
        int item = ParserUtil.getUnsignedByte(notifyData[2]);
        byte[] longArray4 = {notifyData[3], notifyData[4]};
        short hours = ByteBuffer.wrap(longArray4).order(ByteOrder.LITTLE_ENDIAN).getShort();


        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmd);

            jObj.put("item", item);
            jObj.put("hours", hours);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "returnLogState: " + jObj.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
    }

    /*log*/

    /*plan*/
    private void returnPlanTripPos(byte[] notifyData, int cmd_from_device) {
        // Both branches read start and end positions as little-endian floats at bytes 3..18.
        // Versions 1 and 2 report an empty type, while other versions read byte 2 as a heading and
        // report it doubled, so 45 becomes 90.
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        JSONObject jObj = new JSONObject();
        JSONObject jObj1 = new JSONObject();
        JSONObject jObj2 = new JSONObject();
        if (cmd_from_device == 1 || cmd_from_device == 2) {
            //get lat1
            byte[] longArray = {notifyData[3], notifyData[4], notifyData[5], notifyData[6]};
            float lat1 = ByteBuffer.wrap(longArray).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            //get lng1
            byte[] longArray2 = {notifyData[7], notifyData[8], notifyData[9], notifyData[10]};
            float lng1 = ByteBuffer.wrap(longArray2).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            //get lat2
            byte[] longArray3 = {notifyData[11], notifyData[12], notifyData[13], notifyData[14]};
            float lat2 = ByteBuffer.wrap(longArray3).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            //get lng2
            byte[] longArray4 = {notifyData[15], notifyData[16], notifyData[17], notifyData[18]};
            float lng2 = ByteBuffer.wrap(longArray4).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            try {
                jObj1.put("lat", lat1);
                jObj1.put("lng", lng1);
                jObj2.put("lat", lat2);
                jObj2.put("lng", lng2);

                jObj.put("cmd", cmd);
                jObj.put("type", "");
                jObj.put("startPos", jObj1);
                jObj.put("endPos", jObj2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            int heading = ParserUtil.getUnsignedByte(notifyData[2]);

            //get lat1
            byte[] longArray = {notifyData[3], notifyData[4], notifyData[5], notifyData[6]};
            float lat1 = ByteBuffer.wrap(longArray).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            //get lng1
            byte[] longArray2 = {notifyData[7], notifyData[8], notifyData[9], notifyData[10]};
            float lng1 = ByteBuffer.wrap(longArray2).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            //get lat2
            byte[] longArray3 = {notifyData[11], notifyData[12], notifyData[13], notifyData[14]};
            float lat2 = ByteBuffer.wrap(longArray3).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            //get lng2
            byte[] longArray4 = {notifyData[15], notifyData[16], notifyData[17], notifyData[18]};
            float lng2 = ByteBuffer.wrap(longArray4).order(ByteOrder.LITTLE_ENDIAN).getFloat();

            try {
                jObj1.put("lat", lat1);
                jObj1.put("lng", lng1);
                jObj2.put("lat", lat2);
                jObj2.put("lng", lng2);

                jObj.put("cmd", cmd);
                jObj.put("heading", heading * 2);
                jObj.put("startPos", jObj1);
                jObj.put("endPos", jObj2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "returnPlanTripPos: " + jObj.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
    }

    /**
     * Byte 2 is the sensor count, and the bytes from 3 up to the checksum are returned unchanged
     * in "list".
     */
    private void returnSensorList(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int sensorNum = ParserUtil.getUnsignedByte(data[2]);
        JSONArray list = new JSONArray();
        for(int i = 3; i < data.length - 1; i++){
            list.put(data[i]);
        }
        JSONObject jsonReturn = new JSONObject();
        try {
             jsonReturn.put("cmd", cmdId);
             jsonReturn.put("sensorNum", sensorNum);
             jsonReturn.put("list", list);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        Log.d(TAG, "returnSensorList: " + jsonReturn.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
    }

    /**
     * subType is the sensor.status version. Version 1 either reads a list over several packets
     * (isSensorNoCycle false) or decodes one reply for a named sensor. Other versions decode one
     * sensor's connection state.
     */
    private void returnSensorStatus(byte[] data, int subType) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        switch (subType) {
            case 1:
                if (!isSensorNoCycle) {
                    // status list arrives in several packets
                    int seqno = ParserUtil.getUnsignedByte(data[2]);
                    // Packet 0 gives the sub type (byte 4), packet count (5) and entry count (6).
                    // A packet count of 0 is reported at once as an empty list, without further
                    // requests.
                    if(seqno == 0) {
                        wifiSeqNum = 0;
                        // get total data
                        sensorStatusSubType = ParserUtil.getUnsignedByte(data[4]);
                        wifiTotalSeqno = ParserUtil.getUnsignedByte(data[5]);
                        totalNameLength = ParserUtil.getUnsignedByte(data[6]);
                        onChangeDataWifiList = new ArrayList();
                        if (wifiTotalSeqno == 0) {
                            JSONObject jsonReturn = new JSONObject();
                            try {
                                jsonReturn.put("cmd", cmdId);
                                jsonReturn.put("subType", sensorStatusSubType);
                                jsonReturn.put("list", new JSONArray());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "returnSensorStatusV1: " + jsonReturn.toString());
                            broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
                            return;
                        }
                        wifiSeqNum++;
                        checkDeviceCapability(cmdId, "get.sensor.status", sensorStatusParamArray, false, null);
                    } else {
                        // List bytes start at 3 and end before the checksum.
                        for (int i = 3; i < data.length - 1; i++) {
                            onChangeDataWifiList.add(data[i]);
                        }
                        if (seqno == wifiTotalSeqno - 1) {
                            wifiSeqNum = 0;
                            returnSensorStatusV1(data);
                        } else {
                            wifiSeqNum++;
                            checkDeviceCapability(cmdId, "get.sensor.status", sensorStatusParamArray, false, null);
                        }
                    }
                    return;
                } else {
                    // For a named sensor, byte 4 selects the reply: 8 is a wheel size as a 32-bit
                    // little-endian value at 12..15, 10 a state byte and 11 a switch byte at 12.
                    // Other types broadcast an empty object.
                    int type = ParserUtil.getUnsignedByte(data[4]);
                    JSONObject jsonReturn = new JSONObject();
                    switch (type) {
                        case 8:
                            // get wheel size
                            byte[] wheelSizeByte = Arrays.copyOfRange(data, 12, 16);
                            int wheelSize = ByteBuffer.wrap(wheelSizeByte).order(ByteOrder.LITTLE_ENDIAN).getInt();
                            try {
                                jsonReturn.put("cmd", cmdId);
                                jsonReturn.put("subType", type);
                                jsonReturn.put("wheelSize", wheelSize);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 10:
                            int state = ParserUtil.getUnsignedByte(data[12]);
                            try {
                                jsonReturn.put("cmd", cmdId);
                                jsonReturn.put("subType", type);
                                jsonReturn.put("state", state);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 11:
                            int calibrate = ParserUtil.getUnsignedByte(data[12]);
                            try {
                                jsonReturn.put("cmd", cmdId);
                                jsonReturn.put("subType", type);
                                jsonReturn.put("switch", calibrate);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    Log.d(TAG, "returnSensorStatus: " + jsonReturn.toString());
                    broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
                    clearCmdQueueAction(cmdId);
                    return;
                }
            default:
                // Single-sensor replies: sensor type at 3, hardware type at 4 and status at 5,
                // then the id from byte 6.
                int sensorType = ParserUtil.getUnsignedByte(data[3]);
                int hw = ParserUtil.getUnsignedByte(data[4]);
                int connectStatus = ParserUtil.getUnsignedByte(data[5]);
                String sensorID = "";
                if (hw == 0) {
                    byte[] sensorIDForConvertByte = Arrays.copyOfRange(data, 6, 8);
                    // A hardware-0 id is two bytes, low byte first: bytes 0x34 0x12 give 0x1234 =
                    // 4660.
                    sensorID = String.valueOf(ParserUtil.getUnsignedByte(sensorIDForConvertByte[1]) * 256 + ParserUtil.getUnsignedByte(sensorIDForConvertByte[0]));
                } else if (hw == 1) {
                    byte[] macAddressByte = Arrays.copyOfRange(data, 6, data.length - 1);
                    String macAddress = "";
                    // A hardware-1 address is sent as text, one character per byte. A colon goes
                    // after every second character except at the end, and the result is
                    // upper-cased; for example, the bytes of "a1b2c3" give "A1:B2:C3".
                    for (int i = 0; i < macAddressByte.length; i++) {
                        macAddress = macAddress + fromCharCode(ParserUtil.getUnsignedByte(macAddressByte[i]));
                        if (i % 2 == 1 && i < macAddressByte.length - 1) {
                            macAddress = macAddress + ":";
                        }
                    }
                    if (!macAddress.equals("")) {
                        sensorID = (macAddress.toUpperCase());
                    }
                }
                JSONObject jsonReturn = new JSONObject();
                try {
                    jsonReturn.put("cmd", cmdId);
                    jsonReturn.put("sensor", sensorType);
                    jsonReturn.put("hw", hw);
                    jsonReturn.put("status", connectStatus);
                    jsonReturn.put("id", sensorID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "returnSensorStatus: " + jsonReturn.toString());
                broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
                clearCmdQueueAction(cmdId);
                return;
        }
    }

    private void returnSensorStatusV1(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        byte[] list = new byte[onChangeDataWifiList.size()];
        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            list[i] = (byte) onChangeDataWifiList.get(i);
        }

        JSONArray jsonArray = new JSONArray();
        // protocol: sensorType[1Byte], hwType[1Byte], btAddr/antAddr[6Byte], connectStatus[1Byte], signal[1Byte], battery[1Byte], setting[1Byte],
        //           sensorName length[1Byte], sensorName, btName length[1Byte], btName
        // sensor hw type, 0:ANT+, 1:BLE

        int i = 0;
        // Each record needs its 13 fixed bytes. Fewer remaining bytes end the loop, and so does
        // reaching totalNameLength records, the count from packet 0.
        while(i < list.length){
            if (i + 13 > list.length) {
                break;
            }
            int sensorType = ParserUtil.getUnsignedByte(list[i]);
            int hwType = ParserUtil.getUnsignedByte(list[i+1]);
            String btAddr = "";
            if(hwType == 0){
                // ANT:0, convert to string of an unsigned int (32bit).
                byte[] btU32 = Arrays.copyOfRange(list, i+2, i+8);
                // Only the first 4 of the 6 address bytes form the ANT id.
                btU32 = Arrays.copyOfRange(btU32, 0, 4);
                btAddr = String.valueOf(ParserUtil.toUInt(btU32));
            }else if(hwType == 1){
                // BLE:1
                byte[] addressByte = Arrays.copyOfRange(list, i+2, i+8);
                btAddr = "";
                // Same text form as the single-sensor reply but with an underscore separator: the
                // bytes of "a1b2c3" give "A1_B2_C3".
                for (int j = 0; j < addressByte.length; j++) {
                    btAddr = btAddr + fromCharCode(ParserUtil.getUnsignedByte(addressByte[j]));
                    if (j % 2 == 1 && j < addressByte.length - 1) {
                        btAddr = btAddr + "_";
                    }
                }
                if (!btAddr.equals("")) {
                    btAddr = (btAddr.toUpperCase());
                }
            }
            int connectStatus = ParserUtil.getUnsignedByte(list[i+8]);
            int signal = ParserUtil.getUnsignedByte(list[i+9]);
            int battery = ParserUtil.getUnsignedByte(list[i+10]);
            int sensorSwitch = ParserUtil.getUnsignedByte(list[i+11]);
            int sensorNameLength = ParserUtil.getUnsignedByte(list[i+12]);
            int index;
            String deviceName = "";
            if(sensorNameLength == 0){
                index = i+13;
            } else {
                // Name lengths are clamped to the bytes left, so a short final packet yields a
                // truncated name instead of an exception.
                byte[] deviceNameArray = Arrays.copyOfRange(list, i+13, Math.min(i+13 + sensorNameLength, list.length));
                deviceName = new String(deviceNameArray, StandardCharsets.UTF_8);
                index = i+13+sensorNameLength;
            }

            int btDeviceNameLength = index < list.length ? ParserUtil.getUnsignedByte(list[index]) : 0;
            index += 1;
            String btDeviceName = "";
            if(btDeviceNameLength == 0){
                index = index+0;
            }else{
                byte[] btDeviceNameArray = Arrays.copyOfRange(list, index, Math.min(index + btDeviceNameLength, list.length));
                btDeviceName = new String(btDeviceNameArray, StandardCharsets.UTF_8);
                index = index + btDeviceNameLength ;
            }
            JSONObject jsonReturn = new JSONObject();
            try {
                jsonReturn.put("sensorType", sensorType);
                jsonReturn.put("hwType", hwType);
                jsonReturn.put("btAddr", btAddr);
                jsonReturn.put("connectStatus", connectStatus);
                jsonReturn.put("signal", signal);
                jsonReturn.put("battery", battery);
                jsonReturn.put("sensorSwitch", sensorSwitch);
                jsonReturn.put("name", deviceName);
                jsonReturn.put("btName", btDeviceName);
                jsonArray.put(jsonReturn);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The next record starts right after the BT name.
            i = index;
            if (jsonArray.length() == totalNameLength) {
                break;
            }
        }

        JSONObject jsonReturn = new JSONObject();
        try {
            jsonReturn.put("cmd", cmdId);
            jsonReturn.put("subType", sensorStatusSubType);
            jsonReturn.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnSensorStatusV1: " + jsonReturn.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
        clearCmdQueueAction(cmdId);
    }

    /**
     * Compress flag at byte 2 and download flag at 3. Only version 2 carries a server type at byte
     * 4; other versions report 0.
     */
    private void returnServerEE(byte[] data, int subType) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int compress = ParserUtil.getUnsignedByte(data[2]);
        int download = ParserUtil.getUnsignedByte(data[3]);
        JSONObject jsonReturn = new JSONObject();
        try {
            jsonReturn.put("cmd", cmdId);
            jsonReturn.put("download", download);
            jsonReturn.put("compress", compress);
            if (subType != 2) {
                jsonReturn.put("serverEeType", 0);
            } else {
                jsonReturn.put("serverEeType", ParserUtil.getUnsignedByte(data[4]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnServerEE: " + jsonReturn.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
    }

    /**
     * Shared by surprise-me distance (68) and select id (69); both reply with one value at byte 2.
     */
    private void returnSurpriseMe(byte[] data, int subType) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int value = ParserUtil.getUnsignedByte(data[2]);
        JSONObject jsonReturn = new JSONObject();
        try {
            jsonReturn.put("cmd", cmdId);
            jsonReturn.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnSurpriseMe: " + jsonReturn.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
    }

    /**
     * subType is the user command version. Version 1 replies have a sequence byte at 2, so the
     * item is at 3 and values start at 4; other versions put the item at 2 and values at 3. Items
     * 0 and 1 are metric and imperial floats, 2 a date, 3 one value, 4 and 6 a language text, and
     * version-1 item 5 the name over several packets.
     */
    private void returnUser(byte[]data, int subType) {
        int cmd = ParserUtil.getUnsignedByte(data[0]);
        JSONObject jsonReturn = new JSONObject();
        try {
            jsonReturn.put("cmd", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (subType) {
            case 1:
                // get
                int getUserItem = data[3];
                float metriValueForGet, imperialForGetUser;
                int seqno;
                switch (getUserItem) {
                    case 0:
                    case 1:
                        metriValueForGet = ByteBuffer.wrap(new byte[]{data[4], data[5], data[6], data[7]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                        imperialForGetUser = ByteBuffer.wrap(new byte[]{data[8], data[9], data[10], data[11]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                        try {
                            jsonReturn.put("item", getUserItem);
                            jsonReturn.put("valueMetric", metriValueForGet);
                            jsonReturn.put("valueImperial", imperialForGetUser);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2://"Date of birth"
                        // Date of birth: year as a little-endian short, then month and day bytes.
                        // Example: C6 07 05 11 gives 1990, 5, 17.
                        short getUserYear = ByteBuffer.wrap(new byte[]{data[4], data[5]}).order(ByteOrder.LITTLE_ENDIAN).getShort();
                        int forGetUserMounth = ParserUtil.getUnsignedByte(data[6]);
                        int forGetUserdayOfMounth = ParserUtil.getUnsignedByte(data[7]);
                        try {
                            jsonReturn.put("item", getUserItem);
                            jsonReturn.put("y", getUserYear);
                            jsonReturn.put("m", forGetUserMounth);
                            jsonReturn.put("d", forGetUserdayOfMounth);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        int valueForGetUser = data[4];
                        try {
                            jsonReturn.put("item", getUserItem);
                            jsonReturn.put("value", valueForGetUser);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4: // language
                    case 6:
                        // The language text runs to the byte before the checksum.
                        byte[] languageByte = Arrays.copyOfRange(data, 4, data.length - 1);
                        String languageString = new String(languageByte, StandardCharsets.UTF_8);
                        try {
                            jsonReturn.put("item", getUserItem);
                            jsonReturn.put("language", languageString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        // user name
                        seqno = ParserUtil.getUnsignedByte(data[2]);
                        // Packet 0 announces the packet count (byte 4) and name length (byte 5);
                        // packet 1 is then asked for, which checkDeviceCapability routes to
                        // getUserName.
                        if(seqno == 0){
                            wifiSeqNum = 0;
                            wifiTotalSeqno = ParserUtil.getUnsignedByte(data[4]);
                            totalNameLength = ParserUtil.getUnsignedByte(data[5]);
                            onChangeDataWifiList = new ArrayList();
                            wifiSeqNum++;
                            checkDeviceCapability(cmd, "get.user.name", false);
                        }else {
                            for(int i = 4; i < data.length - 1; i++){
                                onChangeDataWifiList.add(data[i]);
                            }
                            if (seqno == wifiTotalSeqno-1) {
                                wifiSeqNum = 0;
                                returnUserOrBikeName(data);
                            } else {
                                wifiSeqNum++;
                                checkDeviceCapability(cmd, "get.user.name", false);
                            }
                        }
                        // Returning skips the broadcast and clear below, which
                        // returnUserOrBikeName does once the name is complete.
                        return;
                    default:
                        break;
                }
                Log.d(TAG, "returnUser: " + jsonReturn.toString());
                broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
                nowCmdUserAction = "";
                clearCmdQueueAction(cmd);
                break;
            default:
                // set
                int setUserItem = data[2];
                float metriValue, imperial;
                switch (setUserItem) {
                    case 0:
                    case 1:
                        metriValue = ByteBuffer.wrap(new byte[]{data[3], data[4],data[5], data[6]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                        imperial = ByteBuffer.wrap(new byte[]{data[7], data[8], data[9], data[10]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                        try {
                            jsonReturn.put("item", setUserItem);
                            jsonReturn.put("valueMetric", metriValue);
                            jsonReturn.put("valueImperial", imperial);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2://"Date of birth"
                        short setUserDoB = ByteBuffer.wrap(new byte[]{data[3], data[4]}).order(ByteOrder.LITTLE_ENDIAN).getShort();
                        int setUserMounth = ParserUtil.getUnsignedByte(data[5]);
                        int setUserdayOfMounth = ParserUtil.getUnsignedByte(data[6]);
                        try {
                            jsonReturn.put("item", setUserItem);
                            jsonReturn.put("y", setUserDoB);
                            jsonReturn.put("m", setUserMounth);
                            jsonReturn.put("d", setUserdayOfMounth);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        int setUserSex = data[3];
                        try {
                            jsonReturn.put("item", setUserItem);
                            jsonReturn.put("value", setUserSex);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4: // language
                    case 6:
                        byte[] setUserLanguageByte = Arrays.copyOfRange(data, 3, data.length - 1);
                        String setUserLanguageString = new String(setUserLanguageByte, StandardCharsets.UTF_8);
                        try {
                            jsonReturn.put("item", setUserItem);
                            jsonReturn.put("language", setUserLanguageString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                Log.d(TAG, "returnUser: " + jsonReturn.toString());
                broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
                nowCmdUserAction = "";
                clearCmdQueueAction(cmd);
                break;
        }
    }

    /**
     * Joins the gathered packets and keeps the first totalNameLength bytes as a UTF-8 name, so the
     * zero padding of the last packet falls outside the name. Command 30 reports item 5; command
     * 31 reports item 5 plus the bike number from byte 4 of the last packet.
     */
    private void returnUserOrBikeName(byte[] data){
        byte[] list = new byte[onChangeDataWifiList.size()];
        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            list[i] = (byte) onChangeDataWifiList.get(i);
        }
        // Example: 28 gathered bytes with a name length of 20 keep bytes 0..19.
        byte[] userOrBikeNameByte = Arrays.copyOfRange(list, 0, totalNameLength);
        String userOrBikeName = new String(userOrBikeNameByte, StandardCharsets.UTF_8);

        int cmdId = ParserUtil.getUnsignedByte(data[0]);

        JSONObject jsonReturn = new JSONObject();
        try {
            jsonReturn.put("cmd", cmdId);
            if(cmdId == 30){
                jsonReturn.put("item", 5);
            }else if(cmdId == 31){
                jsonReturn.put("item", 5);
                jsonReturn.put("bikeNum", ParserUtil.getUnsignedByte(data[4]));
            }
            jsonReturn.put("name", userOrBikeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnUserOrBikeName: " + jsonReturn.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
        // Only the pending item of the matching command is emptied; the other command's pending
        // item stays as it is.
        if(cmdId == 30){
            nowCmdUserAction = "";
        }else if(cmdId == 31){
            nowCmdBikeAction = "";
        }
        clearCmdQueueAction(cmdId);
    }

    /**
     * Decodes the gathered list as records of id, secured flag, signal and SSID length, followed
     * by the SSID. A record with length 0 ends the list and is not reported. The AP count and, for
     * item 3, the selected id come from packet 0.
     */
    private void returnWifiHotspotList(int item) {
        int size = onChangeDataWifiList.size();
        byte[] result = new byte[size];
        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            result[i] = (byte) onChangeDataWifiList.get(i);
        }
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < size; ) {
            //struct wap_stt {
            // uint8_t id;
            // uint8_t secured;
            // uint8_t rssi;
            // uint8_t length
            // uint8_t *ssid;
            //}
            int id = ParserUtil.getUnsignedByte(result[i]);
            int secured = ParserUtil.getUnsignedByte(result[i + 1]);
            int rssi = ParserUtil.getUnsignedByte(result[i + 2]);
            int length = ParserUtil.getUnsignedByte(result[i + 3]);
            // Example: bytes 01 01 C8 03 61 62 63 give id 1, secured 1, rssi 200 and ssid "abc",
            // and the next record starts 7 bytes later.
            String ssid = new String(Arrays.copyOfRange(result, i + 4, i + 4 + length), StandardCharsets.UTF_8);


            JSONObject apListItem = new JSONObject();
            try {
                apListItem.put("id", id);
                apListItem.put("secured", secured);
                apListItem.put("rssi", rssi);
                apListItem.put("ssid", ssid);
                if (length == 0) {
                    break;
                }
                jsonArray.put(apListItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            i += 4 + length;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", 23);
            jsonObject.put("item", item);
            jsonObject.put("totalAp", wifiTotalAP);
            if (item == 3) jsonObject.put("selectId", wifiSelectid);
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnWifiHotspotList: " + jsonObject.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonObject.toString());
        nowCmdWifiAction = "";
        clearCmdQueueAction(23);
    }

    /**
     * Version-0 form built from fragments. The first three gathered bytes are item, AP count and
     * selected id, and records have no signal byte (id, secured, length, SSID), so each advances
     * by 3 + length.
     */
    private void returnWifiHotspotListVer0(byte[] rx) {
        int size = onChangeDataWifiList.size();
        byte[] result = new byte[size];
        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            result[i] = (byte) onChangeDataWifiList.get(i);
        }
        JSONArray jsonArray = new JSONArray();

        int item = ParserUtil.getUnsignedByte(result[0]);
        int totalAp = ParserUtil.getUnsignedByte(result[1]);
        int selectId = ParserUtil.getUnsignedByte(result[2]);
        for (int i = 3; i < size; ) {
            //struct wap_stt {
            // uint8_t id;
            // uint8_t secured;
            // uint8_t length
            // uint8_t *ssid;
            //}
            int id = ParserUtil.getUnsignedByte(result[i]);
            int secured = ParserUtil.getUnsignedByte(result[i + 1]);
            int length = ParserUtil.getUnsignedByte(result[i + 2]);
            String ssid = new String(Arrays.copyOfRange(result, i + 3, i + 3 + length), StandardCharsets.UTF_8);


            JSONObject apListItem = new JSONObject();
            try {
                apListItem.put("id", id);
                apListItem.put("secured", secured);
                apListItem.put("ssid", ssid);
                if (length == 0) {
                    break;
                }
                jsonArray.put(apListItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            i += 3 + length;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", 23);
            jsonObject.put("item", item);
            jsonObject.put("totalAp", totalAp);
            if (item == 3) jsonObject.put("selectId", selectId);
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonObject.toString());
        nowCmdWifiAction = "";
    }

    /**
     * A 6-byte reply has an extra byte at 2 ahead of item and status; shorter replies put item at
     * 2 and status at 3.
     */
    private void returnWifiValid(byte[] rx) {
        int cmd = ParserUtil.getUnsignedByte(rx[0]);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", cmd);
            if (rx.length == 6) {
                int result = ParserUtil.getUnsignedByte(rx[2]);
                int item = ParserUtil.getUnsignedByte(rx[3]);
                int status = ParserUtil.getUnsignedByte(rx[4]);
                jsonObject.put("item", item);
                jsonObject.put("status", status);
            } else {
                int item = ParserUtil.getUnsignedByte(rx[2]);
                int status = ParserUtil.getUnsignedByte(rx[3]);
                jsonObject.put("item", item);
                jsonObject.put("status", status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnWifiValid: " + jsonObject.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonObject.toString());
        nowCmdWifiAction = "";
    }

    /**
     * Item 0 reports one base value as a little-endian short at 3..4. Any other item reports eight
     * little-endian shorts at 3..18, the layout setZone sends; for example, FA 00 gives 250.
     */
    private void returnZone(byte[] rx) {
        int cmd = ParserUtil.getUnsignedByte(rx[0]);
        int item = ParserUtil.getUnsignedByte(rx[2]);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", cmd);
            jsonObject.put("item", item);
            if (item == 0) {
                jsonObject.put("baseValue",
                        ByteBuffer.wrap(new byte[]{
                                        rx[3],
                                        rx[4]
                                })
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .getShort());

            } else {
                JSONArray jsonArray = new JSONArray();
                short value1 = ByteBuffer.wrap(new byte[]{rx[3], rx[4],})
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                short value2 = ByteBuffer.wrap(new byte[]{rx[5], rx[6],})
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                short value3 = ByteBuffer.wrap(new byte[]{rx[7], rx[8],})
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                short value4 = ByteBuffer.wrap(new byte[]{rx[9], rx[10],})
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                short value5 = ByteBuffer.wrap(new byte[]{rx[11], rx[12],})
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                short value6 = ByteBuffer.wrap(new byte[]{rx[13], rx[14],})
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                short value7 = ByteBuffer.wrap(new byte[]{rx[15], rx[16],})
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                short value8 = ByteBuffer.wrap(new byte[]{rx[17], rx[18],})
                        .order(ByteOrder.LITTLE_ENDIAN).getShort();
                jsonArray.put(value1);
                jsonArray.put(value2);
                jsonArray.put(value3);
                jsonArray.put(value4);
                jsonArray.put(value5);
                jsonArray.put(value6);
                jsonArray.put(value7);
                jsonArray.put(value8);
                jsonObject.put("list", jsonArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnZone: " + jsonObject.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonObject.toString());
    }

    /**
     * Stores the version the device reports for a command under its capability name in
     * DeviceInfo.cmd, creating the map on first use. Commands 23, 30, 31, 36, 44, 47 and 48 also
     * decode per-item flags from rx. When called from checkDeviceCapability with capabilities off,
     * rx is null and version is 0, and no item decoder reads rx for version 0.
     */
    private void setDeviceInfoSupCmdVersion(byte[] rx, int cmdId, int version, String requiredCap) {
        Log.d(TAG, "setDeviceInfoSupCmdVersion: cmdId = " + cmdId + ", capBeforeCmd = " + requiredCap + ", version = " + version);
        if (DeviceInfo.cmd == null) DeviceInfo.cmd = new HashMap<>();
        switch (cmdId) {
            case 20:
                DeviceInfo.cmd.put("backlight", version);
                break;
            case 21:
                DeviceInfo.cmd.put("grid.page", version);
                break;
            case 22:
                DeviceInfo.cmd.put("grid.setting", version);
                break;
            case 23:
                getWifi(rx, version);
                break;
            case 24:
                DeviceInfo.cmd.put("battery", version);
                break;
            case 25:
                DeviceInfo.cmd.put("keytone", version);
                break;
            case 26:
                DeviceInfo.cmd.put("sound", version);
                break;
            case 27:
                DeviceInfo.cmd.put("auto.pause", version);
                break;
            case 28:
                DeviceInfo.cmd.put("auto.lap", version);
                break;
            case 29:
                DeviceInfo.cmd.put("unit", version);
                break;
            case 30:
                getUser(rx, version);
                break;
            case 31:
                getBike(rx, version);
                break;
            case 32:
                DeviceInfo.cmd.put("zone.map", version);
                break;
            case 33:
                DeviceInfo.cmd.put("zone.ftp", version);
                break;
            case 34:
                DeviceInfo.cmd.put("zone.mhr", version);
                break;
            case 35:
                DeviceInfo.cmd.put("zone.lthr", version);
                break;
            case 36:
                DeviceInfo.cmd.put("device.update", version);
                getDevUpdate(rx, version);
                break;
            case 37:
                DeviceInfo.cmd.put("serveree", version);
                break;
            case 38:
                DeviceInfo.cmd.put("grid.one.page", version);
                break;
            case 39:
                DeviceInfo.cmd.put("dev.notify", version);
                break;
            case 40:
                DeviceInfo.cmd.put("gps", version);
                break;
            case 41:
                DeviceInfo.cmd.put("log.state", version);
                break;
            case 42:
                DeviceInfo.cmd.put("bike.trip", version);
                break;
            case 43:
                DeviceInfo.cmd.put("sensor.list", version);
                break;
            case 44:
                DeviceInfo.cmd.put("sensor.status", version);
                getSensorStatus(rx, version);
                break;
            case 45:
                DeviceInfo.cmd.put("bike.odo", version);
                break;
            case 47:
                DeviceInfo.cmd.put("new.app", version);
                checkNewAppSupport(rx, version);
                break;
            case 48:
                getBikeRideInfo(rx, version);
                break;
            case 49:
                DeviceInfo.cmd.put("plantrip.name",version);
                break;
            case 50:
                DeviceInfo.cmd.put("currenttime",version);
                break;
            case 51:
                DeviceInfo.cmd.put("btnotifydev",version);
                break;
            case 52:
                DeviceInfo.cmd.put("handshake_payload",version);
                break;
            case 53:
                DeviceInfo.cmd.put("updatepackage_info",version);
                break;
            case 54:
                DeviceInfo.cmd.put("abort",version);
                break;
            case 57:
                DeviceInfo.cmd.put("phone.name",version);
                break;
            case 58:
                DeviceInfo.cmd.put("latLon",version);
                break;
            case 59:
                DeviceInfo.cmd.put("speechToText",version);
                break;
            case 60:
                DeviceInfo.cmd.put("plan_trip",version);
                break;
            case 63:
                DeviceInfo.cmd.put("dev.inform",version);
                break;
            case 64:
                DeviceInfo.cmd.put("voice_result",version);
                break;
            case 65:
                DeviceInfo.cmd.put("dev.voiceLang",version);
                break;
            case 67:
                DeviceInfo.cmd.put("notification",version);
                break;
            case 68:
                DeviceInfo.cmd.put("surpriseMe.distance",version);
                break;
            case 69:
                DeviceInfo.cmd.put("surpriseMe.selectId",version);
                break;
            case 70:
                DeviceInfo.cmd.put("workout.send_end",version);
                break;
            case 71:
                DeviceInfo.cmd.put("app.fun.support",version);
                break;
            case 72:
                DeviceInfo.cmd.put("liveTracking.switch",version);
                break;
            case 73:
                DeviceInfo.cmd.put("liveTracking.info",version);
                break;
            case 74:
                DeviceInfo.cmd.put("groupRide.base",version);
                break;
            case 75:
                DeviceInfo.cmd.put("groupRide.info",version);
                break;
            case 76:
                DeviceInfo.cmd.put("groupRide.msgId",version);
                break;
            case 77:
                DeviceInfo.cmd.put("func_ver",version);
                break;
            default:
                break;
        }

    }

    // Maps the state the device reports for a command to an error code; 0 means success.
    private short stateToErrorCode(int cmd, int state, String requiredCap) {
        short errorCode = 0;
        // Example: setPlanTrip with state 9 gets code 2, while a state not listed, such as 5, gets
        // 0, the success value.
        switch (cmd) {
            case 60:
                switch (state) {
                    case 3:
                        errorCode = 4;
                        break;
                    case 9:
                        errorCode = 2;
                        break;
                }
                break;

            case 58: {
                switch (state) {
                    case 7:
                        errorCode = 1;
                        break;
                }
                break;
            }
            case 59: {
                switch (state) {
                    case 3:
                        if (requiredCap != null && !requiredCap.equals("")) {
                            switch (requiredCap) {
                                case "notSptGooLibrary":
                                    errorCode = 6;
                                    break;
                                default:
                                    errorCode = 4;
                                    break;
                            }
                        } else {
                            errorCode = 4;
                        }
                        break;
                    case 7:
                        errorCode = 3;
                        break;
                    case 9:
                        errorCode = 2;
                        break;
                }
                break;
            }
            case 68:
            case 69: {
                switch (state) {
                    case 3:
                        errorCode = 4;
                        break;
                    case 7:
                        errorCode = 1;
                        break;
                    case 9:
                        errorCode = 2;
                        break;
                }
                break;
            }
            default:
                break;
        }
        return errorCode;
    }

    /*
     * Checks the device capability for a setting command and routes it, either to its
     * reply handler when it came from the device or to its action when it was issued
     * by the app. When the capability is not known yet, it is read first and the
     * command is put back into the queue.
     */
    public void checkDeviceCapability(int cmdId, String cmdAction, JSONArray paramArray, boolean isFromDevice, byte[] data) {
        // The method's first half makes sure a version is known, and its second half runs the
        // action with that version.
        Log.d(TAG, "checkDeviceCapability: cmdId=" + cmdId + ", cmdAction=" + cmdAction);
        int keyValue = 0;//cmd key get from cap
        boolean isRun = false;
        if (DeviceInfo.cap) {
            String subCmd = "";
            // cmdAction has the form "get.x" or "set.x", and x, the part after the first four
            // characters, is the DeviceInfo.cmd key. Example: "get.bike.name" looks up
            // "bike.name".
            if (cmdAction.length() > 4)
                subCmd = cmdAction.substring(4);
            else {
                Log.e(TAG, "checkDeviceCapability: cmdAction 沒有資料");
                return;
            }
            if (DeviceInfo.cmd.containsKey(subCmd)) {
                keyValue = DeviceInfo.cmd.get(subCmd);
                isRun = true;
            } else {
                // save action before read capability
                commandQueueUtil.nowRunCmdId = cmdId;
                capBeforeCmdAction = cmdAction;
                capBeforeParamArray = paramArray;
                capBeforeIsFromDevice = isFromDevice;
                capBeforeData = data;

                capBeforeType = 4;
                getCapability(cmdId);
                //if queue is run finish, put the original action back into the queue
                if (null != commandQueueUtil && commandQueueUtil.isRunOneCmdFinish) {
                    int actionType = 0;
                    String getAction = cmdAction.substring(0, 3);
                    if (getAction.equals("get"))
                        actionType = 2;
                    else if (getAction.equals("set"))
                        actionType = 1;

                    if (isFromDevice) {
                        // Device-sent plan trip (60) and latLon (58) are queued again as type 2
                        // whatever their action prefix.
                        if (cmdId == 58 || cmdId == 60)
                            actionType = 2;

                        Log.d(TAG, "checkDeviceCapability 把原本的動作再放回 queue cmdId: " + cmdId + " (cmdAction): " + cmdAction);
                        commandQueueUtil.queueWriteFromDevice(cmdId,
                                actionType,
                                cmdAction,
                                serviceUUID,
                                characteristicUUID,
                                data,
                                gattWriteType);
                    } else {
                        Log.d(TAG, "checkDeviceCapability 把原本的動作再放回 queue cmdId:" + cmdId + " (paramArray): " + paramArray.toString());
                        commandQueueUtil.queueWrite(cmdId,
                                actionType,
                                cmdAction,
                                paramArray,
                                serviceUUID,
                                characteristicUUID,
                                null,
                                gattWriteType);
                    }
                }
            }
        } else {
            // With capability support off, every command runs as version 0, and that version is
            // recorded so later lookups find it.
            setDeviceInfoSupCmdVersion(null, cmdId, 0, cmdAction);
            keyValue = 0;
            isRun = true;
        }

        if (isRun) {
            commandQueueUtil.nowRunCmdId = cmdId;
            int deviceVersion = keyValue;
            // capBeforeType records whether the running action is a get (2) or a set (1).
            String action = cmdAction.substring(0, 3);
            if (action.equals("get"))
                capBeforeType = 2;
            else if (action.equals("set"))
                capBeforeType = 1;

            // data sent by the device, routed by command id
            if (isFromDevice) {
                // Device-sent packets are decoded by command id with the stored version. Some
                // cases clear nowRunCmdAction here; the rest leave it for their handler or as it
                // is.
                switch (cmdId) {
                    case 23:
                        processTypeGetWiFi(data);
                        break;
                    case 24:
                        showDeviceBattery(data);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 50:
                        returnCurrentTime(data);
                        break;
                    case 37:
                        returnServerEE(data, deviceVersion);
                        break;
                    case 52:
                        showHandshake(data);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 63:
                        showDevInform(data);
                        clearCmdQueueAction(cmdId);
                        break;

                    case 59:
                        processTypeGetSpeechToText(data, deviceVersion);
                        break;
                    case 60:
                        Log.d(TAG, "checkDeviceCapability: return CMD_PLAN_TRIP");
                        returnPlanTripPos(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 41:
                        returnLogState(data);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 73:
                        returnLiveTrackingInfo(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 75:
                        returnGroupRideInfo(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 76:
                        returnGroupRideMsgId(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 77:
                        returnFuncVersion(data, true);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 68:
                    case 69:
                        returnSurpriseMe(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 39:
                        showDevNotify(data);
                        clearCmdQueueAction(cmdId);
                        break;

                    case 31:
                        returnCmdBike(data, deviceVersion);
                        break;
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                        returnZone(data);
                        break;
                    case 40:
                        returnGps(data, deviceVersion);
                        break;
                    default:
                        break;
                }
            } else {
                // command issued by the app, routed by action name
                switch (cmdAction) {
                    case "set.app.fun.support":
                        setAppFunSupport(deviceVersion, paramArray);
                        break;
                    case "get.abort":
                        getAbort(deviceVersion);
                        break;
                    case "set.updatepackage_info":
                        setUpdatePackageInfo(deviceVersion, paramArray);
                        break;
                    case "set.speechToText":
                        setSpeechToText(deviceVersion, paramArray);
                        break;
                    case "set.dev.notify":
                        setDevNotify(deviceVersion, paramArray);
                        break;
                    case "set.btnotifydev":
                        setBtNotifyDev(deviceVersion, paramArray);
                        break;
                    case "set.device.update":
                        setDevUpdate(deviceVersion, paramArray);
                        break;
                    case "set.voice_result":
                        setVoiceResult(deviceVersion, paramArray);
                        break;
                    case "set.dev.voiceLang":
                        setDevVoiceLang(deviceVersion, paramArray);
                        break;
                    case "set.currenttime":
                        setCurrentTime(deviceVersion, paramArray);
                        break;
                    case "set.latLon":
                        setLatLon(deviceVersion, paramArray);
                        break;
                    case "set.notification":
                        setAndroidNotification(deviceVersion, paramArray);
                        break;
                    case "set.liveTracking.switch":
                        setLiveTrackingSwitch(deviceVersion, paramArray);
                        break;
                    case "set.phone.name":
                        setPhoneName(deviceVersion, paramArray);
                        break;
                    case "set.plan_trip":
                        setPlanTrip(deviceVersion, paramArray);
                        break;
                    case "set.plantrip.name":
                        setPlantripName(deviceVersion, paramArray);
                        break;
                    case "set.surpriseMe.distance":
                        setSurpriseMeDistance(deviceVersion, paramArray);
                        break;
                    case "set.surpriseMe.selectId":
                        setSurpriseMeSelectId(deviceVersion, paramArray);
                        break;
                    case "set.groupRide.base":
                        setGroupRideBase(deviceVersion, paramArray);
                        break;
                    case "get.groupRide.base":
                        getGroupRideBase(deviceVersion, paramArray);
                        break;
                    case "get.battery":
                        getBattery(deviceVersion);
                        break;
                    case "get.serveree":
                        getServerEE(deviceVersion);
                        break;
                    case "get.wifi.list":
                        getWifiList(deviceVersion);
                        break;
                    case "set.wifi.connect":
                        setWifiConnect(deviceVersion, paramArray);
                        break;
                    case "get.wifi.valid":
                        getWifiValid(deviceVersion);
                        break;
                    case "get.wifi.hotspot":
                        getWifiHotspot(deviceVersion);
                        break;
                    case "set.wifi.delete":
                        setWifiDelete(deviceVersion, paramArray);
                        break;
                    case "get.wifi.hotspot.list":
                        getWifiHotspotList(deviceVersion);
                        break;
                    case "set.wifi.add":
                        setWifiAdd(deviceVersion, paramArray);
                        break;
                    case "get.dev.inform":
                        getDevInform(deviceVersion);
                        break;
                    case "get.log.state":
                        getLogState(deviceVersion);
                        break;
                    case "get.user.name":
                        getUserName(deviceVersion, paramArray);
                        break;
                    case "set.user.name":
                        setUserName(deviceVersion, paramArray);
                        break;
                    case "get.user.gender":
                        getUserGender(deviceVersion, paramArray);
                        break;
                    case "set.user.gender":
                        setUserGender(deviceVersion, paramArray);
                        break;
                    case "get.user.height":
                        getUserHeight(deviceVersion, paramArray);
                        break;
                    case "set.user.height":
                        setUserHeight(deviceVersion, paramArray);
                        break;
                    case "get.user.weight":
                        getUserWeight(deviceVersion, paramArray);
                        break;
                    case "set.user.weight":
                        setUserWeight(deviceVersion, paramArray);
                        break;
                    case "get.user.lang":
                        getUserLang(deviceVersion, paramArray);
                        break;
                    case "get.user.langId":
                        getUserLangId(deviceVersion, paramArray);
                        break;
                    case "set.user.langId":
                        setUserLangId(deviceVersion, paramArray);
                        break;
                    case "get.user.bday":
                        getUserBDay(deviceVersion, paramArray);
                        break;
                    case "set.user.bday":
                        setUserBDay(deviceVersion, paramArray);
                        break;
                    case "set.new.app":
                        setNewApp(deviceVersion);
                        break;
                    case "get.backlight":
                        getBacklight(deviceVersion);
                        break;
                    case "set.backlight":
                        setBacklight(deviceVersion, paramArray);
                        break;
                    case "get.unit":
                        getUnit(deviceVersion);
                        break;
                    case "set.unit":
                        setUnit(deviceVersion, paramArray);
                        break;
                    case "get.keytone":
                        getKeyTone(deviceVersion);
                        break;
                    case "set.keytone":
                        setKeyTone(deviceVersion, paramArray);
                        break;
                    case "get.sound":
                        getSound(deviceVersion);
                        break;
                    case "set.sound":
                        setSound(deviceVersion, paramArray);
                        break;
                    case "get.auto.pause":
                        getAutoPause(deviceVersion, paramArray);
                        break;
                    case "set.auto.pause":
                        setAutoPause(deviceVersion, paramArray);
                        break;
                    case "get.auto.lap":
                        getAutoLap(deviceVersion, paramArray);
                        break;
                    case "set.auto.lap":
                        setAutoLap(deviceVersion, paramArray);
                        break;
                    case "get.gps":
                        getGps(deviceVersion, paramArray);
                        break;
                    case "set.gps":
                        setGps(deviceVersion, paramArray);
                        break;
                    case "get.bike.name":
                        getBikeName(deviceVersion, paramArray);
                        break;
                    case "set.bike.name":
                        setBikeName(deviceVersion, paramArray);
                        break;
                    case "get.bike.odo":
                        getBikeOdo(deviceVersion, paramArray);
                        break;
                    case "set.bike.odo":
                        setBikeOdo(deviceVersion, paramArray);
                        break;
                    case "get.bike.weight":
                        getBikeWeight(deviceVersion, paramArray);
                        break;
                    case "set.bike.weight":
                        setBikeWeight(deviceVersion, paramArray);
                        break;
                    case "set.bike.trip":
                        setBikeTrip(deviceVersion, paramArray);
                        break;
                    case "get.bike.trip":
                        getBikeTrip(deviceVersion, paramArray);
                        break;
                    case "set.bike.wheel":
                        setBikeWheel(deviceVersion, paramArray);
                        break;
                    case "get.bike.wheel":
                        getBikeWheel(deviceVersion, paramArray);
                        break;
                    case "get.bike.altgain":
                        getBikeAltGain(deviceVersion, paramArray);
                        break;
                    case "set.bike.altgain":
                        setBikeAltGain(deviceVersion, paramArray);
                        break;
                    case "get.bike.altloss":
                        getBikeAltLoss(deviceVersion, paramArray);
                        break;
                    case "set.bike.altloss":
                        setBikeAltLoss(deviceVersion, paramArray);
                        break;
                    case "get.zone.mhr":
                        getMhr(deviceVersion, paramArray);
                        break;
                    case "set.zone.mhr":
                        setZone(deviceVersion, paramArray);
                        break;
                    case "get.zone.ftp":
                        getFtp(deviceVersion, paramArray);
                        break;
                    case "set.zone.ftp":
                        setZone(deviceVersion, paramArray);
                        break;
                    case "get.zone.lthr":
                        getLthr(deviceVersion, paramArray);
                        break;
                    case "set.zone.lthr":
                        setZone(deviceVersion, paramArray);
                        break;
                    case "get.zone.map":
                        getMap(deviceVersion, paramArray);
                        break;
                    case "set.zone.map":
                        setZone(deviceVersion, paramArray);
                        break;
                    case "set.grid.one.page":
                        setGridOnePage(deviceVersion, paramArray);
                        break;
                    case "get.grid.page":
                        getGridPage(deviceVersion, paramArray);
                        break;
                    case "get.grid.setting":
                        getGridSetting(deviceVersion, paramArray);
                        break;
                    case "set.grid.setting":
                        setGridSetting(deviceVersion, paramArray);
                        break;
                    case "set.bike.active":
                        setBikeActive(deviceVersion, paramArray);
                        break;
                    case "get.bike.active":
                        getBikeActive(deviceVersion, paramArray);
                        break;
                    case "get.bike.ridetime":
                        getBikeRideTime(deviceVersion, paramArray);
                        break;
                    case "set.bike.ridetime":
                        setBikeRideTime(deviceVersion, paramArray);
                        break;
                    case "get.bike.spdSource":
                        getBikeSpdSource(deviceVersion, paramArray);
                        break;
                    case "set.bike.spdSource":
                        setBikeSpdSource(deviceVersion, paramArray);
                        break;
                    case "set.workout.send_end":
                        setWorkoutEnding(deviceVersion, paramArray);
                        break;
                    case "get.sensor.list":
                        getSensorList(deviceVersion, paramArray);
                        break;
                    case "get.sensor.status":
                        getSensorStatus(deviceVersion, paramArray);
                        break;
                    case "set.sensor.name":
                        setSensorName(deviceVersion, paramArray);
                        break;
                    case "set.sensor.status":
                        setSensorStatus(deviceVersion, paramArray);
                        break;
                }

            }
        }
    }

    /**
     * Passes null params and null data. It is used to ask for the next packet of a wifi list or a
     * user name, whose request builders read no params.
     */
    public void checkDeviceCapability(int nowRunCmdId, String capBeforeCmdAction, boolean capBeforeIsFromDevice) {
        checkDeviceCapability(nowRunCmdId, capBeforeCmdAction, (JSONArray) null, capBeforeIsFromDevice, (byte[]) null);
    }

    /**
     * Command 54 queued as a get with an empty payload.
     */
    public void getAbort(int initGattStatus) {
        commandQueueUtil.queueWrite(54, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Version 1 asks for one bike's setting with [28, 2, bike, 0]; other versions send [28, 2, 0].
     * The bike comes from params index 1, but the check is on length > 0, so a one-element array
     * makes getInt(1) throw, which is logged and leaves bike 0.
     */
    public void getAutoLap(int initGattStatus, JSONArray jsonParams) {
        byte[] command;
        if (initGattStatus != 1) {
            command = new byte[3];
            command[0] = 28;
            command[1] = 2;
            command[2] = 0;
        } else {
            byte bikeNo = 0;
            if (jsonParams.length() > 0) {
                try {
                    bikeNo = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getAutoPause: bikeNo json error -> ", e);
                }
            }
            command = new byte[]{28, 2, bikeNo, 0};
        }
        commandQueueUtil.queueWrite(28, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    /**
     * Same layout as getAutoLap, for command 27.
     */
    public void getAutoPause(int initGattStatus, JSONArray jsonParams) {
        byte[] command;
        if (initGattStatus != 1) {
            command = new byte[3];
            command[0] = 27;
            command[1] = 2;
            command[2] = 0;
        } else {
            byte bikeNo = 0;
            if (jsonParams.length() > 0) {
                try {
                    bikeNo = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getAutoPause: bikeNo json error -> ", e);
                }
            }
            command = new byte[]{27, 2, bikeNo, 0};
        }
        commandQueueUtil.queueWrite(27, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    /**
     * Empty payload; the command 20 reply is decoded by returnBlacklight.
     */
    public void getBacklight(int initGattStatus) {
        commandQueueUtil.queueWrite(20, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Empty payload; the command 24 reply is decoded by showDeviceBattery.
     */
    public void getBattery(int initGattStatus) {
        commandQueueUtil.queueWrite(24, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Command 31 queued as a get with an empty payload.
     */
    public void getBikeActive(int initGattStatus, JSONArray jsonParams) {
        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Ride-info command 48 queued as a get with an empty payload; the reply's item byte selects
     * which value returnBikeInfo decodes.
     */
    public void getBikeAltGain(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeAltGain: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(48, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBikeAltLoss(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeAltLoss: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(48, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Asks for one packet of the bike name: [31, 2, packet, 5, bike, 0]. The first request sends
     * the current wifiSeqNum, and after packet 0 arrives, returnCmdBike advances it so each call
     * asks for the next packet.
     */
    public void getBikeName(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeName: bikeNum json error -> ", e);
            }
        }

        byte[] command;
        command = new byte[]{31, 2, (byte) wifiSeqNum, 5, bikeNo, 0};
        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    /**
     * [45, 2, bike, 0] with the bike number from params index 1, or 0 when absent.
     */
    public void getBikeOdo(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeOdo: value json error -> ", e);
            }
        }
        commandQueueUtil.queueWrite(45, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{45, 2, bikeNo, 0}), gattWriteType);
    }

    public void getBikeRideTime(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeRideTime: value json error -> ", e);
            }
        }
        commandQueueUtil.queueWrite(48, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Version 1 inserts a zero sequence byte before the item, giving [31, 2, 0, 0, bike, 0]; other
     * versions send [31, 2, 0, bike, 0], matching the reply layouts returnCmdBike reads.
     */
    public void getBikeSpdSource(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] command;
        if (initGattStatus != 1) {
            command = new byte[5];
            command[0] = 31;
            command[1] = 2;
            command[2] = 0;
            command[3] = bikeNo;
            command[4] = 0;
        } else {
            command = new byte[6];
            command[0] = 31;
            command[1] = 2;
            command[2] = 0;
            command[3] = 0;
            command[4] = bikeNo;
            command[5] = 0;
        }

        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    /**
     * [42, 2, bike, 0]; returnBikeTrip decodes the four trip floats of the reply.
     */
    public void getBikeTrip(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeTrip: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(42, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{42, 2, bikeNo, 0}), gattWriteType);
    }

    public void getBikeWeight(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeWeight: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBikeWheel(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeWheel: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Asks the device which version it supports for cmd, using type 4 and payload [cmd, 4, 0]. The
     * answer arrives as type 5 and is handled in onCharacteristicChangedSettingChannel.
     */
    public void getCapability(int cmd) {
        commandQueueUtil.queueWrite(cmd, 4,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{(byte) cmd, 4, 0}), gattWriteType);
    }

    public void getDevInform(int initGattStatus) {
        commandQueueUtil.queueWrite(63, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Broadcasts stored versions. "ALL", exact case only, gives the whole map; any other name
     * gives that key alone, with -1 when it is not stored.
     */
    public void getDeviceCapability(String capName) {
        if (capName.equals("ALL")) {
            JSONObject json = new JSONObject(DeviceInfo.cmd);
            Log.d(TAG, "getDeviceCapability: " + json.toString());
            broadcastUpdate("com.example.bluetooth.le.ACTION_DEV_CAPABILITY_RETURN", json.toString());
        } else {
            int capVal = -1;
            if (DeviceInfo.cmd.containsKey(capName)) {
                capVal = DeviceInfo.cmd.get(capName);
            }

            JSONObject json = new JSONObject();
            try {
                json.put(capName, capVal);
                Log.d(TAG, "getDeviceCapability: " + json.toString());
                broadcastUpdate("com.example.bluetooth.le.ACTION_DEV_CAPABILITY_RETURN", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Zone reads send [33, 2, item, 0], with the item from params index 1; returnZone decodes item
     * 0 as a base value and other items as eight zone values.
     */
    public void getFtp(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getFtp: value json error -> ", e);
            }
        }
        commandQueueUtil.queueWrite(33, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{33, 2, value, 0}), gattWriteType);
    }

    /**
     * Params are [action, count, f1, v1, f2, v2, ...], and a value that fails to parse is sent as
     * 0. Example: [x, 2, 5, 1, 7, 2] gives [77, 2, 2, 5, 1, 7, 2, 0].
     */
    public void getFunVersion(int initGattStatus, JSONArray jsonParams) {
        int funNum = 0;
        if (jsonParams.length() > 1) {
            try {
                funNum = jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getFunVersion: funNum json error -> ", e);
            }
        }
        // pairs of (function, version) follow the count in the params
        byte[] subCmd = new byte[0];
        if (funNum > 0) {
            byte function, funVersion;
            for (int index = 0; index < (funNum * 2); index += 2) {
                try {
                    function = (byte) jsonParams.getInt(2 + index);
                } catch (JSONException e) {
                    function = 0;
                    Log.e(TAG, "getFunVersion: function json error -> ", e);
                }
                try {
                    funVersion = (byte) jsonParams.getInt(3 + index);
                } catch (JSONException e) {
                    funVersion = 0;
                    Log.e(TAG, "getFunVersion: funVersion json error -> ", e);
                }
                subCmd = ParserUtil.joinByteArray(subCmd, new byte[]{function, funVersion});
            }
        }
        byte[] fullCmd = ParserUtil.joinByteArray(new byte[]{77, 2, (byte) funNum}, subCmd);
        fullCmd = ParserUtil.joinByteArray(fullCmd, new byte[]{0});
        commandQueueUtil.queueWrite(77, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(fullCmd), gattWriteType);
    }

    /**
     * Versions 1 and 2 include the value from params index 1; other versions send [40, 2, 0].
     */
    public void getGps(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getGps: value json error -> ", e);
            }
        }
        byte[] command;
        if (initGattStatus != 1 && initGattStatus != 2) {
            command = new byte[3];
            command[0] = 40;
            command[1] = 2;
            command[2] = 0;
        } else {
            command = new byte[]{40, 2, value, 0};
        }
        commandQueueUtil.queueWrite(40, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    /**
     * Version 1 asks for one packet: [21, 2, wifiSeqNum, bike, 0]. returnGridPage advances
     * wifiSeqNum after each reply until the page list is complete.
     */
    public void getGridPage(int initGattStatus, JSONArray jsonParams) {
        byte[] command;
        if (initGattStatus != 1) {
            command = new byte[3];
            command[0] = 21;
            command[1] = 2;
            command[2] = 0;
        } else {
            byte bikeNo = 0;
            if (jsonParams.length() > 1) {
                try {
                    bikeNo = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getGridPage: bike json error -> ", e);
                }
            }
            command = new byte[]{21, 2, (byte) wifiSeqNum, bikeNo, 0};
        }
        commandQueueUtil.queueWrite(21, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    /**
     * Version 0 asks by page type, page number and grid from params 1..3. Version 1 asks by bike,
     * page type, page number, grid and mode from params 1..5 with the packet index in byte 2; for
     * follow-up packets the params come from gridSettingParamArray.
     */
    public void getGridSetting(int initGattStatus, JSONArray jsonParams) {
        byte[] command;
        if (initGattStatus != 1) {
            byte pageType = 0, pageNum = 0, gridNum = 0;
            if (jsonParams.length() > 1) {
                try {
                    pageType = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: pageType json error -> ", e);
                }
            }
            if (jsonParams.length() > 2) {
                try {
                    pageNum = (byte) jsonParams.getInt(2);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: pageNum json error -> ", e);
                }
            }
            if (jsonParams.length() > 3) {
                try {
                    gridNum = (byte) jsonParams.getInt(3);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: gridNum json error -> ", e);
                }
            }
            command = new byte[6];
            command[0] = 22;
            command[1] = 2;
            command[2] = pageType;
            command[3] = pageNum;
            command[4] = gridNum;
            command[5] = 0;
        } else {
            byte bike = 0, pageType = 0, pageNum = 0, gridNum = 0, mode = 0;
            if (jsonParams.length() > 1) {
                try {
                    bike = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: bike json error -> ", e);
                }
            }
            if (jsonParams.length() > 2) {
                try {
                    pageType = (byte) jsonParams.getInt(2);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: pageType json error -> ", e);
                }
            }
            if (jsonParams.length() > 3) {
                try {
                    pageNum = (byte) jsonParams.getInt(3);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: pageNum json error -> ", e);
                }
            }
            if (jsonParams.length() > 4) {
                try {
                    gridNum = (byte) jsonParams.getInt(4);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: gridNum json error -> ", e);
                }
            }
            if (jsonParams.length() > 5) {
                try {
                    mode = (byte) jsonParams.getInt(5);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: mode json error -> ", e);
                }
            }
            command = new byte[]{22, 2, (byte) wifiSeqNum, bike, pageType, pageNum, gridNum, mode, 0};
        }
        commandQueueUtil.queueWrite(22, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    /**
     * The UTC time from params 1 goes out as 4 little-endian bytes, followed by an hour byte from
     * params 2. Example: 3600 becomes 10 0E 00 00.
     */
    public void getGroupRideBase(int initGattStatus, JSONArray jsonParams) {
        int utcTime = 0, hour = 0;
        if (jsonParams.length() > 1) {
            try {
                utcTime = jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getGroupRideBase: utcTime json error -> ", e);
            }
        }
        if (jsonParams.length() > 2) {
            try {
                hour = jsonParams.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "getGroupRideBase: hour json error -> ", e);
            }
        }

        // UTC time sent as 4 little-endian bytes
        byte[] utcTimeB = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(utcTime).array();
        byte utcB1 = utcTimeB[0];
        byte utcB2 = utcTimeB[1];
        byte utcB3 = utcTimeB[2];
        byte utcB4 = utcTimeB[3];

        commandQueueUtil.queueWrite(74, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{74, 2, utcB1, utcB2, utcB3, utcB4, (byte) hour, 0}),
                gattWriteType);
    }

    public void getKeyTone(int initGattStatus) {
        commandQueueUtil.queueWrite(25, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getLogState(int initGattStatus) {
        commandQueueUtil.queueWrite(41, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Same zone read as getFtp, for command 35.
     */
    public void getLthr(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getLthr: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(35, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{35, 2, value, 0}), gattWriteType);
    }

    /**
     * Same zone read as getFtp, for command 32.
     */
    public void getMap(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getMap: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(32, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{32, 2, value, 0}), gattWriteType);
    }

    /**
     * Same zone read as getFtp, for command 34.
     */
    public void getMhr(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getMhr: value json error -> ", e);
            }
        }
        commandQueueUtil.queueWrite(34, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{34, 2, value, 0}), gattWriteType);
    }

    /**
     * Feature flags from new.app. "all", in any case and with spaces trimmed, returns the whole
     * map; any other name returns that entry, or false when it is not stored.
     */
    public void getNewAppSupport(String appName) {
        if (appName != null && appName.toLowerCase().trim().equals("all")) {
            JSONObject json = new JSONObject(newAppSupportMap);
            Log.d(TAG, "getNewAppSupport: " + json.toString());
            broadcastUpdate("com.example.bluetooth.le.ACTION_NEW_APP_SUPPORT_RETURN", json.toString());
        } else {
            Boolean appValue = false;
            if (newAppSupportMap.containsKey(appName)) {
                appValue = newAppSupportMap.get(appName);
            }

            JSONObject json = new JSONObject();
            try {
                json.put(appName, appValue);
                Log.d(TAG, "getNewAppSupport: " + json.toString());
                broadcastUpdate("com.example.bluetooth.le.ACTION_NEW_APP_SUPPORT_RETURN", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same lookup as getNewAppSupport, but the JSON is returned instead of broadcast.
     */
    public JSONObject getNewAppSupportForService(String appName) {
        if (appName != null && appName.toLowerCase().trim().equals("all")) {
            JSONObject json = new JSONObject(newAppSupportMap);
            Log.d(TAG, "getNewAppSupportForService: " + json.toString());
            return json;
        } else {
            Boolean appValue = false;
            if (newAppSupportMap.containsKey(appName)) {
                appValue = newAppSupportMap.get(appName);
            }
            JSONObject json = new JSONObject();
            try {
                json.put(appName, appValue);
                Log.d(TAG, "getNewAppSupportForService: " + json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    public void getSensorList(int initGattStatus, JSONArray jsonParams) {

        commandQueueUtil.queueWrite(43, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    /**
     * Saves the params so later packets of a list read can be requested with them. Version 1
     * params are [action, sensor type, sub-command, bt type, id]; with bt type and id both present
     * one sensor is addressed, otherwise a list is read packet by packet with wifiSeqNum in byte
     * 2. Other versions ask by bike number and sensor type.
     */
    public void getSensorStatus(int mode, JSONArray paramArray) {
        sensorStatusParamArray = paramArray;
        byte[] payloadData;

        if (mode == 1) {
            int sensorType = 0;
            if (paramArray.length() > 1) {
                try {
                    sensorType = paramArray.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: sensorType json error -> ", e);
                }
            }
            int command = 0;
            if (paramArray.length() > 2) {
                try {
                    command = paramArray.getInt(2);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: command json error -> ", e);
                }
            }
            int bluetoothType = -1; // -1 表示沒有帶 btType
            if (paramArray.length() > 3) {
                try {
                    bluetoothType = paramArray.getInt(3);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: btType json error -> ", e);
                }
            }
            String senSorId = null;
            if (paramArray.length() > 4) {
                try {
                    senSorId = paramArray.getString(4);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: id json error -> ", e);
                }

            }

            if (bluetoothType != -1 && senSorId != null) {
                isSensorNoCycle = true;
                byte[] sensorIdData = new byte[0];
                if (bluetoothType == 0) {
                    // An ANT id is a decimal number sent as 4 little-endian bytes plus two zero
                    // bytes to fill the 6-byte id field. Example: "4660" gives 34 12 00 00 00 00.
                    sensorIdData = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(Integer.parseInt(senSorId)).array();
                    // 4 byte 的 id 補成 command 需要的 6 byte
                    sensorIdData = ParserUtil.joinByteArray(sensorIdData, new byte[2]);
                } else if (bluetoothType == 1) {
                    // A BLE id is split on underscores, and each part is parsed as a decimal
                    // number into one byte. The payload reads six bytes, so the id needs at least
                    // six parts; for example, "1_2_3_4_5_6" gives 01 to 06.
                    String[] splitSensorIdData = senSorId.split("_");
                    sensorIdData = new byte[splitSensorIdData.length];
                    for (int i = 0; i < splitSensorIdData.length; i++) {
                        String data8 = splitSensorIdData[i];
                        sensorIdData[i] = (byte) (byte) Integer.parseInt(data8 + "");
                    }
                }
                payloadData = new byte[]{0x2C, 0x02, (byte) (byte) wifiSeqNum, (byte) (byte) sensorType, (byte) (byte) command, (byte) (byte) bluetoothType, sensorIdData[0], sensorIdData[1], sensorIdData[2], sensorIdData[3], sensorIdData[4], sensorIdData[5], 0x00};
            } else {
                isSensorNoCycle = false;
                payloadData = new byte[]{0x2C, 0x02, (byte) (byte) wifiSeqNum, (byte) (byte) sensorType, (byte) (byte) command, 0x00};
            }
        } else {
            int bikeNum = 0;
            if (paramArray.length() > 1) {
                try {
                    bikeNum = paramArray.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: bikeNum json error -> ", e);
                }
            }
            int bikeSensorType = 0;
            if (paramArray.length() > 2) {
                try {
                    bikeSensorType = paramArray.getInt(2);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: bikeSensorType json error -> ", e);
                }
            }
            payloadData = new byte[]{0x2C, 0x02, (byte) (byte) bikeNum, (byte) (byte) bikeSensorType, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(44, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Command 37 queued as a get with an empty payload; returnServerEE decodes the reply.
     */
    public void getServerEE(int execType) {
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(37, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getSound(int execType) {
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(26, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUnit(int execType) {
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(29, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Item 2 (birthday) of command 30. Version 1 adds a zero sequence byte before the item, giving
     * [0x1E, 2, 0, 2, 0].
     */
    public void getUserBDay(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x02, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x02, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Item 3 of command 30, with the same version-1 sequence byte as the other user reads.
     */
    public void getUserGender(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x03, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x03, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Item 0 of command 30; the reply is decoded as metric and imperial floats.
     */
    public void getUserHeight(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x00, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x00, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Item 4 of command 30; the reply is decoded as a language text.
     */
    public void getUserLang(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getUserLang: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x04, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x04, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Item 6 of command 30; the reply is decoded like item 4.
     */
    public void getUserLangId(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getUserLangId: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x06, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x06, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Empty payload; the reply is read by returnUser as item 5 over several packets.
     */
    public void getUserName(int execType, JSONArray paramArray) {
        byte seqNum = (byte) wifiSeqNum;
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Item 1 of command 30; the reply is decoded as metric and imperial floats.
     */
    public void getUserWeight(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x01, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x01, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Item 4 of command 23; version 1 adds a zero sequence byte before the item.
     */
    public void getWifiHotspot(int execType) {
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x17, 0x02, (byte) (byte) 0x00, 0x04, 0x00};
        } else {
            payloadData = new byte[]{0x17, 0x02, 0x04, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(23, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getWifiHotspotList(int execType) {
        byte seqNum = (byte) wifiSeqNum;
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(23, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Version 1 sends the packet index in byte 2, so processTypeSetWiFi can ask for each list
     * packet in turn; other versions send [0x17, 2, 3, 0].
     */
    public void getWifiList(int execType) {
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x17, 0x02, (byte) (byte) wifiSeqNum, 0x03, 0x00};
        } else {
            payloadData = new byte[]{0x17, 0x02, 0x03, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(23, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Version 0 asks for item 5 with [0x17, 2, 5, 0]; version 1 sends an empty payload.
     */
    public void getWifiValid(int execType) {
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{};
        } else {
            payloadData = new byte[]{0x17, 0x02, 0x05, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(23, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    /**
     * Entry point for notifications on the setting characteristic. Order matters: version-0 long
     * fragments are claimed first, aborted replies are dropped, 2-byte acks are handled, abort
     * replies are reported, and only then is the checksum checked and an ack sent before routing
     * by the type byte.
     */
    public void onCharacteristicChangedSettingChannel(BluetoothGattCharacteristic characteristic) {
        final byte[] data = characteristic.getValue();
        if (data == null || data.length <= 0) {
            return;
        }
        String packet = "";
        for (int i = 0; i < data.length; i++) {
            packet = packet + ParserUtil.getUnsignedByte(data[i]) + (i == data.length - 1 ? "" : ", ");
        }
        int sequence = ParserUtil.getUnsignedByte(data[0]);
        // While a version-0 long reply is open, a first byte below 20 is a fragment index. The
        // lowest command id handled in this class is 20, so indexes and ids cannot overlap.
        if (commandQueueUtil.isRunningSettingLongCmd && sequence < 20) {
            if(SampleGattAttributes.openNewSettingChannelLog){
                Log.d(TAG, String.format("onCharacteristicChanged [Setting] [舊版 Wifi 收 data] device -> app [%s]", packet));
            }
            // The last byte is the checksum; a mismatch is answered with ack 0 and ends the long
            // reply.
            int checksum = ParserUtil.calChecksum(data);
            int checksum2 = ParserUtil.getUnsignedByte(data[data.length - 1]);
            if (checksum != checksum2) { // checksum 不符合
                // Fragments carry no command id of their own, so the ack reuses the id of the
                // packet that opened the long reply.
                sendAck(nowRunningCmdId, 0);
                Log.e(TAG, String.format("onCharacteristicChangedSettingChannel: checksum not equal [%s]", packet));
                commandQueueUtil.isRunningSettingLongCmd = false;
                return;
            }
            // check sum 通過才 ack
            sendAck(nowRunningCmdId, 10);
            int index = ParserUtil.getUnsignedByte(data[0]);
            int dataLen = data.length;

            // 把拿到的資料存起來, 等到最後一組資料來時, 就可以 call returnWifiHotspotListVer0
            for (int i = 1; i < dataLen - 1; i++) {
                onChangeDataWifiList.add(data[i]);
            }
            if (index == wifiTotalFragNum - 1) { // 從 0 開始數, 所以要有減一
                // Example: with 3 fragments, index 2 closes the reply and the gathered bytes are
                // decoded.
                commandQueueUtil.isRunningSettingLongCmd = false;
                returnWifiHotspotListVer0(data);
            }
            return;
        }
        // 存現在上一個通道處理到哪個 cmdId 了
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        // Remembered for acking the fragments of a long reply that this packet may open.
        nowRunningCmdId = cmdId;

        // Aborted replies are dropped before the checksum step, so the device gets no ack for
        // them.
        if(checkAbortMap(data)){
            return;
        }

        // A 2-byte packet is the device's ack of an earlier write; anything shorter cannot hold
        // both an id and a type.
        if (data.length == 2) {
            receiveAckFromDevice(data);
            return;
        } else if (data.length <= 2) {
            Log.e(TAG, "onCharacteristicChangedSettingChannel: Command Data 長度有問題");
            return;
        }

        if(SampleGattAttributes.openNewSettingChannelLog){
            if (cmdId == 24 || cmdId == 39) {
                if (SampleGattAttributes.settingLogFromDevice) {
                    Log.d(TAG, String.format("onCharacteristicChanged [Setting] device -> app [%s]", packet));
                }
            } else {
                Log.d(TAG, String.format("onCharacteristicChanged [Setting] device -> app [%s]", packet));
            }
        }

        // Abort replies are reported before the checksum step and get no ack.
        if (cmdId == 54) {
            returnAbort(data);
            return;
        }

        // ======================= 以下開始拆 data =======================
        int checksum = ParserUtil.calChecksum(data);
        int checksum2 = ParserUtil.getUnsignedByte(data[data.length - 1]);
        if (checksum != checksum2) {
            // checksum 不符合
            sendAck(cmdId, 0);
            Log.e(TAG, String.format("onCharacteristicChangedSettingChannel: checksum not equal [%s]", packet));
            return;
        }

        // Ack code 10 confirms a packet whose checksum matched; code 0 above rejects one.
        sendAck(cmdId, 10);

        // Byte 1 picks the path: 1 goes to the reply decoders, 2 to the handlers that answer
        // device requests, 3 to the long wifi reply, and 5 to the capability store.
        int commandExecType = ParserUtil.getUnsignedByte(data[1]);

        if (commandExecType == 1) {
            decideCmdDirectShowOrAddQueue(cmdId, commandExecType, getCapabilityByCmdIdAndItem(data, false), data);
        } else if (commandExecType == 2) {
            switch (cmdId) {
                case 22:
                    processTypeGetGridSetting(data);
                    break;

                case 30:
                    processTypeGetUserName(data);
                    break;

                case 31:
                    processTypeGetBikeName(data);
                    break;

                case 44:
                    processTypeGetSensorName(data);
                    break;

                case 49:
                    processTypeGetPlanTripName(data);
                    break;

                case 23:
                    processTypeGetWiFi(data);
                    break;

                case 60:
                    commandQueueUtil.queueWriteFromDevice(cmdId, commandExecType, "set.plan_trip", serviceUUID, characteristicUUID, data, gattWriteType);
                    break;

                case 57:
                    processTypeGetPhoneName(data);
                    break;

                case 58:
                    processTypeGet(data);
                    break;

                case 67:
                    processTypeGetAndroidNotification(data);
                    break;

                case 59:
                    commandQueueUtil.queueWriteFromDevice(cmdId, commandExecType, "set.speechToText", serviceUUID, characteristicUUID, data, gattWriteType);
                    break;

                case 64:
                    processTypeGetVoiceResult(data);
                    break;

                case 65:
                    processTypeGetVoiceLang(data);
                    break;

                default:
                    break;
            }
        } else if (commandExecType == 3) {
            switch (cmdId) {
                case 23:
                    processTypeLongCmdWiFi(data);
                    break;

                default:
                    break;
            }
        } else if (commandExecType == 5) { // 回傳 capability
            if (data.length < 4) {
                Log.e(TAG, "onCharacteristicChangedSettingChannel: Command Data 長度有問題");
                return;
            }
            // The version is the 2-byte value at bytes 2..3 read by ParserUtil.toUShort; commands
            // with item flags also get the rest of the packet.
            setDeviceInfoSupCmdVersion(data, cmdId, ParserUtil.toUShort(new byte[]{data[2], data[3]}), capBeforeCmdAction);
            Log.d(TAG, "type return capability: " + String.format("cmdId: %d, capBeforeCmdAction: %s, capBeforeParamArray: %s, capBeforeIsFromDevice: %s, capBeforeData: %s",
                    cmdId, capBeforeCmdAction, capBeforeParamArray, capBeforeIsFromDevice, capBeforeData));
            // 清空 cmd queue
            this.clearCmdQueueAction(cmdId);
            // If the queue has not finished its current command, the parked action runs now;
            // otherwise checkDeviceCapability already queued it again when it sent the query.
            if (commandQueueUtil != null && !commandQueueUtil.isRunOneCmdFinish) {
                checkDeviceCapability(cmdId, capBeforeCmdAction, capBeforeParamArray, capBeforeIsFromDevice, capBeforeData);
            }
        }
    }

    /**
     * Called after a write on the setting characteristic. It ends by calling commandCompleted on
     * the queue in every case, including an empty value.
     */
    public void onCharacteristicWriteSettingChannel(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            int sequence = ParserUtil.getUnsignedByte(data[0]);
            if(SampleGattAttributes.openNewSettingChannelLog){
                String packet = "";
                for (int i = 0; i < data.length; i++) {
                    packet = packet + ParserUtil.getUnsignedByte(data[i]) + (i == data.length - 1 ? "" : ", ");
                }
                if (sequence == 24 || sequence == 39) {
                    if (SampleGattAttributes.settingLogFromDevice) {
                        Log.d(TAG, String.format("onCharacteristicWrite [Setting] app -> device [%s]", packet));
                    }
                } else {
                    Log.d(TAG, String.format("onCharacteristicWrite [Setting] app -> device [%s]", packet));
                }
            }


            if (data.length == 2) {
                // skip ack
            } else if (data.length > 2) {
                int commandExecType = ParserUtil.getUnsignedByte(data[1]);
                // A written type-3 header with sub-value 1 is the version-0 wifi add announcement
                // from setWifiAdd. Flagging it makes the next ack of command 23 start the data
                // packages.
                if (commandExecType == 3) {
                    int subValue = ParserUtil.getUnsignedByte(data[2]);
                    if (subValue == 1) {
                        isSendingWifiData = true;
                    }
                }
            }
        }
        commandQueueUtil.commandCompleted();
    }

    /**
     * Acks go out as the two raw bytes [id, code] with type 0 and without ParserUtil.encodeCmd.
     * This class itself treats any 2-byte notification as an ack.
     */
    public void sendAck(int sequence, int ack) {
        byte[] payloadData = new byte[]{(byte) (byte) sequence, (byte) (byte) ack};
        commandQueueUtil.queueWrite(sequence, 0, serviceUUID, characteristicUUID, payloadData, gattWriteType);
    }

    //CMD 0x43
    public void setAndroidNotification(int seqNum, JSONArray item) {
        // Sends params 1, 2 and 3 as three tagged areas (tags 0, 1 and 2) joined into one body,
        // which the device pulls in 16-byte cells through processTypeGetAndroidNotification. Only
        // the header goes out here: [67, 1, 0, cells + 1, three area lengths, 0].
        String name = "";
        try {
            if (item.length() > 1) {
                name = item.getString(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setAndroidNotification: name json error -> ", e);
        }
        String title = "";
        try {
            if (item.length() > 2) {
                title = item.getString(2);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setAndroidNotification: title json error -> ", e);
        }
        String content = "";
        try {
            if (item.length() > 3) {
                content = item.getString(3);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setAndroidNotification: content json error -> ", e);
        }
        // each area is cut to at most 254 bytes
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        int areaLength = 254;
        areaLength = nameBytes.length < areaLength ? nameBytes.length : areaLength;
        byte[] area_1 = Arrays.copyOfRange(nameBytes, 0, areaLength);
        byte[] area_2 = title.getBytes(StandardCharsets.UTF_8);
        areaLength = 254;
        areaLength = area_2.length < areaLength ? area_2.length : areaLength;
        area_2 = Arrays.copyOfRange(area_2, 0, areaLength);
        byte[] area_3 = content.getBytes(StandardCharsets.UTF_8);
        areaLength = 254;
        areaLength = area_3.length < areaLength ? area_3.length : areaLength;
        area_3 = Arrays.copyOfRange(area_3, 0, areaLength);
        // Each area is its tag byte plus at most 254 bytes, so its length, at most 255, fits the
        // one length byte in the header.
        byte[] area1 = ParserUtil.joinByteArray(new byte[]{0x00}, area_1);
        byte[] area2 = ParserUtil.joinByteArray(new byte[]{0x01}, area_2);
        byte[] area3 = ParserUtil.joinByteArray(new byte[]{0x02}, area_3);
        byte[] areaJoin = ParserUtil.joinByteArray(area2, area3);
        areaJoin = ParserUtil.joinByteArray(area1, areaJoin);
        needBtyeCell = 16;
        // Example: areas of 6, 11 and 21 bytes make 38 bytes and ceil(38 / 16) = 3 cells, and the
        // header announces 4.
        sendWifiSeqNum = (int) Math.ceil((double) areaJoin.length / needBtyeCell);
        sendWifiMap = new HashMap<>();
        // split into cells of needBtyeCell bytes, keyed from 1; the last cell is zero padded
        for (int j = 1, start = 0; start < areaJoin.length; j++) {
            sendWifiMap.put(j, Arrays.copyOfRange(areaJoin, start, start + needBtyeCell));
            start += needBtyeCell;
        }
        sendLongSeqNo = 0;
        byte[] ext_body = new byte[]
                {
                        67,
                        0x01,
                        0x00,
                        (byte) (sendWifiSeqNum + 1),
                        (byte) area1.length,
                        (byte) area2.length,
                        (byte) area3.length,
                        0x00,
                };
        commandQueueUtil.queueWrite(67, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(ext_body), gattWriteType);
    }

    //CMD 0x47
    public void setAppFunSupport(int seqNum, JSONArray item) {
        // Sends params index 1 as a 32-bit little-endian mask: [71, 1, 4 bytes, 0]. Example: 5
        // gives 05 00 00 00.
        int support = 0;
        try {
            if (item.length() > 1) {
                support = item.getInt(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setAppFunSupport: support json error -> ", e);
        }
        byte[] btSupport = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(support).array();
        byte[] btSetAppFunSupport = new byte[]
                {
                        71,
                        0x01,
                        btSupport[0],
                        btSupport[1],
                        btSupport[2],
                        btSupport[3],
                        0x00,
                };
        commandQueueUtil.queueWrite(71, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetAppFunSupport), gattWriteType);
    }

    public void setAutoLap(int seqNum, JSONArray item) {
        // Params index 1 is an object with type, unit, dist and pos {lat, lng}. The payload is
        // [28, 1, type, metric distance, imperial distance, lat, lng, 0], each value 4
        // little-endian bytes; version 1 uses floats and other versions integers.
        JSONObject param = null;
        if (item.length() > 1){
            try {
                param = item.getJSONObject(1);
            } catch (JSONException e) {
                Log.e(TAG, "setAutoLap: param json error -> ", e);
            }
        }
        int type = 0;//设置类型
        try {
            type = param.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int unit = 0;
        try {
            unit = param.getInt("unit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject posObj = null;
        try {
            posObj = param.getJSONObject("pos");
        } catch (JSONException e) {
            Log.e(TAG, "setAutoLap: pos json error -> ", e);
        }
        float lat = 0;
        try {
            lat = (float)posObj.getDouble("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] btLat = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(lat).array();
        float lng = 0;
        try {
            lng = (float)posObj.getDouble("lng");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] btLng = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(lng).array();
        byte[] btPos = ParserUtil.joinByteArray(btLat, btLng);
        byte[] btSetAutoObj = null;
        byte[] btValue = null;
        if(seqNum == 0x01){
            byte[] btDist = null;
            byte[] btDistImperial = null;
            float valueF = 0;
            try {
                valueF = (float)param.getDouble("dist");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Version 1 takes a distance in metres (unit 0) or feet (otherwise) and sends both
            // units. Example: 100 m gives 100.0 and 328.08.
            if(unit == 0x00){
                btDist = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(valueF).array();
                btDistImperial = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat((float) (valueF * 3.2808)).array();
            }else{//设置为引用英尺放米，存到设备中的是米
                btDist = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat((float) (valueF * 0.3048)).array();
                btDistImperial = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(valueF).array();
            }
            btValue = ParserUtil.joinByteArray(ParserUtil.joinByteArray(btDist, btDistImperial), btPos);
        } else {
            int dist = 0;
            try {
                dist = param.getInt("dist");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int value = dist;
            int imperialValue = 0;
            // Other versions take kilometres (unit 0) or miles and send whole metres and feet.
            // Example: 2 km gives 2000 and (int) 6561.6 = 6561; 1 mile gives 1609 and 5280.
            if(unit == 0x00){
                value = dist * 1000;//存到设备中是米跟英尺
                imperialValue = (int) (dist * 3280.8);
            }else{//设置为引用英里放米，存到设备中的是米
                value = (int) (dist * 1609.344);
                imperialValue = dist * 5280;
            }
            byte[] btDist = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
            value = imperialValue;
            byte[] btDistImperial = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
            btValue = ParserUtil.joinByteArray(ParserUtil.joinByteArray(btDist, btDistImperial), btPos);
        }
        btValue = ParserUtil.joinByteArray(btValue, new byte[]{0x00});
        btSetAutoObj = new byte[]
                {
                        28,
                        0x01,
                        (byte) type,
                };
        btSetAutoObj = ParserUtil.joinByteArray(btSetAutoObj, btValue);

        commandQueueUtil.queueWrite(28, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetAutoObj), gattWriteType);
    }

    //CMD 0x1B
    public void setAutoPause(int seqNum, JSONArray item) {
        byte[] btSetAutoObj = null;
        // Version 1 sends the bike number from params 1 before the value from params 2; other
        // versions send only the value from params 1.
        if(seqNum == 0x01){
            byte item2 = 0x00;
            try {
                if (item.length() > 1) {
                    item2 = (byte) item.getInt(1);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setAutoPause: bikeNo json error -> ", e);
            }
            byte item3 = 0x00;
            try {
                if (item.length() > 2) {
                    item3 = (byte) item.getInt(2);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setAutoPause: value json error -> ", e);
            }
            btSetAutoObj = new byte[]
                    {
                            27,
                            0x01, //标志位：代表后面有内容
                            item2,//bike number
                            item3,//value
                            0x00,
            };
        } else {
            byte item2 = 0x00;
            try {
                if (item.length() > 1) {
                    item2 = (byte) item.getInt(1);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setAutoPause: value json error -> ", e);
            }
            btSetAutoObj = new byte[]
                    {
                            27,//short ob，4个格子
                            0x01,
                            item2,//value
                            0x00,
                    };
        }
        commandQueueUtil.queueWrite(27, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetAutoObj), gattWriteType);
    }

    //CMD 14
    public void setBacklight(int seqNum, JSONArray item) {
        // One state byte from params 1: [20, 1, state, 0].
        int item2 = 0;
        try {
            if (item.length() > 1) {
                item2 = item.getInt(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBacklight: value json error -> ", e);
        }

        byte[] btSetBackhlight = new byte[]
                {
                        20,                     //obj
                        0x01,                   //格子1：标志位
                        (byte) item2,           //格子2：状态
                        0x00,
                };//short
        commandQueueUtil.queueWrite(20, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetBackhlight), gattWriteType);
    }

    //CMD 1F
    public void setBikeActive(int seqNum, JSONArray item) {
        // Item 3 of command 31 selects the active bike: [31, 1, 3, bike, 0].
        int item2 = 0;
        try {
            if (item.length() > 1) {
                item2 = item.getInt(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeActive: value json error -> ", e);
        }
        byte[] btBikeActive = new byte[]
                {
                        31,                         //obj
                        0x01,                       //格子1：数据存在的标志1
                        (byte) 3,                   //格子2：功能位
                        (byte) item2,               //格子3：要激活的bike序号
                        0x00,
                };//short
        commandQueueUtil.queueWrite(31, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btBikeActive), gattWriteType);
    }

    /**
     * Item 1 of ride-info command 48: [48, 1, 1, bike, metric, imperial, 0]. Version 1 sends
     * params 2 and 3 as little-endian floats and other versions as 32-bit integers; no unit
     * conversion is done, so the caller gives both units.
     */
    public void setBikeAltGain(int seqNum, JSONArray item) {
        int bikeNo = 0;
        try {
            if (item.length() > 1) {
                bikeNo = item.getInt(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeAltGain: value json error -> ", e);
        }

        byte[] btSetBackhlight = new byte[] //固定头
                {
                        0x30,
                        0x01,
                        0x01,//功能字节
                        (byte) bikeNo,//bike num
                };
        byte[] midBytes = null;
        if(seqNum == 0x01){
            float gainMeters =0;
            try {
                if (item.length() > 2) {
                    gainMeters = (float)item.getDouble(2);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setBikeAltGain: altF json error -> ", e);
            }
            float gainFeet = 0;
            try {
                if (item.length() > 3) {
                    gainFeet = (float)item.getDouble(3);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setBikeAltGain: altImperialF json error -> ", e);
            }
            byte[] meters = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(gainMeters).array();
            byte[] gainFeets = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(gainFeet).array();
            midBytes = ParserUtil.joinByteArray(meters, gainFeets);
        } else {
            int gainMeters = 0;
            try {
                if (item.length() > 2) {
                    gainMeters = item.getInt(2);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setBikeAltGain: alt json error -> ", e);
            }
            int gainFeet = 0;
            try {
                if (item.length() > 3) {
                    gainFeet = item.getInt(3);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setBikeAltGain: altImperial json error -> ", e);
            }
            byte[] meters = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(gainMeters).array();
            byte[] gainFeets = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(gainFeet).array();
            midBytes = ParserUtil.joinByteArray(meters, gainFeets);
        }
        midBytes = ParserUtil.joinByteArray(midBytes, new byte[]{0x00});
        btSetBackhlight = ParserUtil.joinByteArray(btSetBackhlight, midBytes);
        commandQueueUtil.queueWrite(48, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetBackhlight), gattWriteType);
    }

    /**
     * Same layout as setBikeAltGain, with item 2.
     */
    public void setBikeAltLoss(int seqNum, JSONArray item) {
        int bikeNo = 0;
        try {
            if (item.length() > 1) {
                bikeNo = item.getInt(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeAltLoss: value json error -> ", e);
        }

        byte[] btSetBackhlight = new byte[] //固定头
                {
                        0x30,
                        0x01,
                        0x02,//功能字节
                        (byte) bikeNo,//bike num
                };
        byte[] midBytes = null;
        if(seqNum == 0x01){
            float gainMeters =0;
            try {
                if (item.length() > 2) {
                    gainMeters = (float)item.getDouble(2);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setBikeAltLoss: altF json error -> ", e);
            }
            float gainFeet = 0;
            try {
                if (item.length() > 3) {
                    gainFeet = (float)item.getDouble(3);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setBikeAltLoss: altImperialF json error -> ", e);
            }
            byte[] meters = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(gainMeters).array();
            byte[] gainFeets = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(gainFeet).array();
            midBytes = ParserUtil.joinByteArray(meters, gainFeets);
        } else {
            int gainMeters = 0;
            try {
                if (item.length() > 2) {
                    gainMeters = item.getInt(2);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setBikeAltLoss: alt json error -> ", e);
            }
            int gainFeet = 0;
            try {
                if (item.length() > 3) {
                    gainFeet = item.getInt(3);
                }
            } catch (JSONException e) {
                Log.e(TAG, "setBikeAltLoss: altImperial json error -> ", e);
            }
            byte[] meters = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(gainMeters).array();
            byte[] gainFeets = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(gainFeet).array();
            midBytes = ParserUtil.joinByteArray(meters, gainFeets);
        }
        midBytes = ParserUtil.joinByteArray(midBytes, new byte[]{0x00});
        btSetBackhlight = ParserUtil.joinByteArray(btSetBackhlight, midBytes);
        commandQueueUtil.queueWrite(48, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetBackhlight), gattWriteType);
    }

    /**
     * Starts a long send of a bike name. The name is cut to 32 bytes and split into 14-byte cells
     * that the device pulls through processTypeGetBikeName, and the header [31, 1, 0, 5, bike,
     * cells + 1, length, 0] is queued.
     */
    public void setBikeName(int seqNum, JSONArray item) {
        int bikeNum = 0;
        try {
            if (item.length() > 1) {
                bikeNum = item.getInt(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeName: bikeNum json error -> ", e);
        }
        String gattSetBikeNameBody = "";
        try {
            if (item.length() > 2) {
                gattSetBikeNameBody = item.getString(2);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeName: bikeName json error -> ", e);
        }
        needBtyeCell = 14;
        byte[] gattSetBikeNameBytes = gattSetBikeNameBody.getBytes(StandardCharsets.UTF_8);
        int areaLength = 32;
        areaLength = gattSetBikeNameBytes.length < areaLength ? gattSetBikeNameBytes.length : areaLength;
        gattSetBikeNameBytes = Arrays.copyOfRange(gattSetBikeNameBytes, 0, areaLength);

        // a full-length name keeps its last byte as terminator
        if (gattSetBikeNameBytes.length == 32) {
            gattSetBikeNameBytes[31] = 0x00;
        }

        // Example: a 20-byte name gives ceil(20 / 14) = 2 cells keyed 1 and 2. Cell 2 holds bytes
        // 14..19 and eight zero bytes, and the header announces 3.
        sendWifiSeqNum = (int) Math.ceil((double) gattSetBikeNameBytes.length / needBtyeCell);
        sendWifiMap = new HashMap<>();
        // split into cells of needBtyeCell bytes, keyed from 1; the last cell is zero padded
        for(int j = 1, start = 0; start < gattSetBikeNameBytes.length; j++){
            sendWifiMap.put(j, Arrays.copyOfRange(gattSetBikeNameBytes, start, start + needBtyeCell));
            start += needBtyeCell;
        }
        sendLongSeqNo = 0;
        byte[] btSetBikeName = new byte[]
                {
                        31,
                        0x01,                                           //数据部分标志位
                        0x00,                                           //长数据function 固定的
                        0x05,                                           //short ob 固定的
                        (byte) bikeNum,
                        (byte) (sendWifiSeqNum + 1),
                        (byte) gattSetBikeNameBytes.length,
                        0x00,
                };
        commandQueueUtil.queueWrite(31, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetBikeName), gattWriteType);
    }

    //CMD 0x2D
    public void setBikeOdo(int seqNum, JSONArray item) {
        // Params are bike (1), distance (2) and unit (3: 0 km, otherwise miles). The payload
        // always carries kilometres first and miles second as little-endian floats. Example: 10 km
        // sends 10.0 and 6.214; 10 miles sends 16.093 and 10.0.
        int item2 = 0;
        try {
            if (item.length() > 1) {
                item2 = item.getInt(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeOdo: item json error -> ", e);
        }
        double item3 = 0;
        try {
            if (item.length() > 2) {
                item3 = (double)item.getDouble(2);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeOdo: trip json error -> ", e);
        }
        int item4 = 0;
        try {
            if (item.length() > 3) {
                item4 = item.getInt(3);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeOdo: unit json error -> ", e);
        }
        float item3f = 0.0f;
        float item4f = 0.0f;
        if (item4 == 0) {
            item4f = (float) item3;//存到桶中是千米
            item3 *= 0.6214;//千米转英里
        } else {
            item4f = (float) (1.6093 * item3);//英里转千米
        }
        item3f = (float)item3;
        byte[] btisteMiles = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(item4f).array();
        byte[] btisteKms = ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(item3f).array();
        byte[] midBytes = ParserUtil.joinByteArray(btisteMiles, btisteKms);
        midBytes = ParserUtil.joinByteArray(midBytes, new byte[]{0x00});
        byte[] btSetBikeOdo = new byte[]
                {
                        0x2D,
                        0x01,//格子2
                        (byte) item2,//bike num
                };
        btSetBikeOdo = ParserUtil.joinByteArray(btSetBikeOdo, midBytes);
        commandQueueUtil.queueWrite(45, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetBikeOdo), gattWriteType);
    }

    /**
     * Item 0 of command 48: [48, 1, 0, bike, ride time as 4 little-endian bytes, 0]. Example: 3600
     * gives 10 0E 00 00.
     */
    public void setBikeRideTime(int seqNum, JSONArray item) {
        int bikeNum = 0;
        try {
            if (item.length() > 1) {
                bikeNum = item.getInt(1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeRideTime: value json error -> ", e);
        }
        int rideTime = 0;
        try {
            if (item.length() > 2) {
                rideTime = item.getInt(2);
            }
        } catch (JSONException e) {
            Log.e(TAG, "setBikeRideTime: rideTime json error -> ", e);
        }
        byte[] btTime = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(rideTime).array();
        byte[] btSetBikeTime = new byte[]
                {
                        48,
                        0x01,//格子2：数据存在标志位
                        0x00,//格子3：功能

                        (byte) bikeNum,//bike
                        btTime[0],//rideTime
                        btTime[1],
                        btTime[2],
                        btTime[3],
                        0x00,
                };
        commandQueueUtil.queueWrite(48, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(btSetBikeTime), gattWriteType);
    }

    /**
     * Speed source priorities for a bike, item 0 of command 31. Version 1 puts an extra zero byte
     * before the bike number, the layout returnCmdBike reads for version-1 replies.
     */
    public void setBikeSpdSource(int action, JSONArray pluginArgs){
        int bikeNo = 0;
        int ant1 = 0;
        int ant2 = 0;
        int ant3 = 0;

        if (pluginArgs.length() > 1) {
            try {
                bikeNo = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeSpdSource: bike json error -> " , e);
            }
        }

        if (pluginArgs.length() > 2) {
            try {
                ant1 = pluginArgs.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeSpdSource: priority1 json error -> " , e);
            }
        }

        if (pluginArgs.length() > 3) {
            try {
                ant2 = pluginArgs.getInt(3);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeSpdSource: priority2 json error -> " , e);
            }
        }

        if (pluginArgs.length() > 4) {
            try {
                ant3 = pluginArgs.getInt(4);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeSpdSource: priority3 json error -> " , e);
            }
        }

        byte[] commandData;
        if(action != 1){
            commandData = new byte[8];
            commandData[0] = (byte) 0x1F; //command_type
            commandData[1] = (byte) 0x01; //seq
            commandData[2] = (byte) 0x00; //content_type
            commandData[3] = (byte) bikeNo; //content
            commandData[4] = (byte) ant1;
            commandData[5] = (byte) ant2;
            commandData[6] = (byte) ant3;
            commandData[7] = (byte) 0x00; //crc checksum
        }else{
            commandData = new byte[9];
            commandData[0] = (byte) 0x1F; //command_type
            commandData[1] = (byte) 0x01; //seq
            commandData[2] = (byte) 0;
            commandData[3] = (byte) 0;
            commandData[4] = (byte) bikeNo; //content
            commandData[5] = (byte) ant1;
            commandData[6] = (byte) ant2;
            commandData[7] = (byte) ant3;
            commandData[8] = (byte) 0x00; //crc checksum

        }
        byte[] encodeCmd = ParserUtil.encodeCmd(commandData);
        commandQueueUtil.queueWrite(31, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Params are bike, trip 1, trip 2 and unit (0 km, otherwise miles). Each trip is sent as a
     * metric then an imperial float, converted with 0.6214 or 1.6093; for example, 10 km gives
     * 10.0 and 6.214.
     */
    public void setBikeTrip(int tripAction, JSONArray pluginArgs){
        int bikeNo = 0;
        double dTrip1 = 0;
        double dTrip2 = 0;
        int unit = 0;
        if (pluginArgs.length() > 1) {
            try {
                bikeNo = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeTrip: item json error -> " , e);
            }
        }

        if (pluginArgs.length() > 2) {
            try {
                dTrip1 = pluginArgs.getDouble(2);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeTrip: trip1 json error -> " , e);
            }
        }

        if (pluginArgs.length() > 3) {
            try {
                dTrip2 = pluginArgs.getDouble(3);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeTrip: trip2 json error -> " , e);
            }
        }

        if (pluginArgs.length() > 4) {
            try {
                unit = pluginArgs.getInt(4);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeTrip: unit json error -> " , e);
            }
        }

        float fTrip1_Metric = 0;
        float fTrip1_Imperial = 0;
        float fTrip2_Metric = 0;
        float fTrip2_Imperial = 0;


        if (unit == 0) {
            fTrip1_Metric = (float) dTrip1;
            fTrip1_Imperial = (float) (dTrip1 * 0.6214);
            fTrip2_Metric = (float) dTrip2;
            fTrip2_Imperial = (float) (dTrip2 * 0.6214);
        } else {
            fTrip1_Metric = (float) (dTrip1 * 1.6093);
            fTrip1_Imperial = (float) dTrip1;
            fTrip2_Metric = (float) (dTrip2 * 1.6093);
            fTrip2_Imperial = (float) dTrip2;
        }

        byte[] tripData = new byte[0];

        // Each trip is sent as metric then imperial value
        float[] tripFloatArray = {fTrip1_Metric, fTrip1_Imperial, fTrip2_Metric, fTrip2_Imperial};
        for (float value : tripFloatArray) {
            byte[] tripValueArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
            tripData = ParserUtil.joinByteArray(tripData, tripValueArray);
        }

        byte[] cmdData = {0x2A, 0x01, (byte) bikeNo};
        cmdData = ParserUtil.joinByteArray(cmdData, tripData);
        cmdData = ParserUtil.joinByteArray(cmdData, new byte[]{0x00});   // CRC

        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(42, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);

    }

    /**
     * Item 1 of command 31 with kilograms then pounds. Example: 10 kg gives 10.0 and 22.046; 10 lb
     * gives 4.536 and 10.0.
     */
    public void setBikeWeight(int weightAction,JSONArray pluginArgs){
        int bikeNo = 0;
        double dWeight = 0;
        int unit = 0;
        if (pluginArgs.length() > 1) {
            try {
                bikeNo = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeWeight: bike json error -> " , e);
            }
        }

        if (pluginArgs.length() > 2) {
            try {
                dWeight = pluginArgs.getDouble(2);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeWeight: weight json error -> " , e);
            }
        }

        if (pluginArgs.length() > 3) {
            try {
                unit = pluginArgs.getInt(3);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeWeight: unit json error -> " , e);
            }
        }

        float fWeight_Metric = 0;
        float fWeight_Imperial = 0;
        if (unit == 0) {
            fWeight_Metric = (float) dWeight;
            fWeight_Imperial = (float) (dWeight * 2.2046); // KG to LB
        } else {
            fWeight_Metric = (float) (dWeight * 0.4536);  // LB to KG
            fWeight_Imperial = (float) dWeight;
        }
        byte[] weightValue_Metric = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(fWeight_Metric).array();
        byte[] weightValue_Imperial = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(fWeight_Imperial).array();

        byte[] cmdData = new byte[]{0x1F, 0x01, 0x01, (byte) bikeNo};
        // Merge metric and imperial data
        cmdData = ParserUtil.joinByteArray(cmdData, weightValue_Metric);
        cmdData = ParserUtil.joinByteArray(cmdData, weightValue_Imperial);
        cmdData = ParserUtil.joinByteArray(cmdData, new byte[]{0x00});   // CRC
        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(31, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Item 2 of command 31: [0x1F, 1, 2, bike, size, size, 0], with the size from params 2 as a
     * little-endian float.
     */
    public void setBikeWheel(int wheelAction,JSONArray pluginArgs){
        int bikeNo = 0;
        double wheelSize = 0;
        if (pluginArgs.length() > 1) {
            try {
                bikeNo = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeWeight: bike json error -> " , e);
            }
        }

        if (pluginArgs.length() > 2) {
            try {
                wheelSize = pluginArgs.getDouble(2);
            } catch (JSONException e) {
                Log.e(TAG,"setBikeWeight: weight json error -> " , e);
            }
        }

        byte[] wheelValue = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat((float)wheelSize).array();
        byte[] wheelValue_Metric = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat((float)wheelSize).array();
        byte[] cmdData = new byte[]{0x1F, 0x01, 0x02, (byte) bikeNo};
        // The wheel size is sent in both value slots
        cmdData = ParserUtil.joinByteArray(cmdData, wheelValue);
        cmdData = ParserUtil.joinByteArray(cmdData, wheelValue_Metric);
        cmdData = ParserUtil.joinByteArray(cmdData, new byte[]{0x00});   // CRC
        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(31, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Command 51: [0x33, 1, value as 4 little-endian bytes, 0].
     */
    public void setBtNotifyDev(int action, JSONArray pluginArgs){
        int value = 0;
        if (pluginArgs.length() > 1) {
            try {
                value = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setNotifyDev: value json error -> " , e);
            }
        }
        byte[] notification = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
        byte[] cmdData = new byte[]{0x33, 0x01, notification[0], notification[1] , notification[2] , notification[3] ,0x00};
        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(51, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Sends params 1 as a 4-byte little-endian time after a zero byte: [0x32, 1, 0, time, 0].
     * Example: 3600 gives 10 0E 00 00.
     */
    public void setCurrentTime(int action, JSONArray pluginArgs){

        int unixTime = 0;
        if (pluginArgs.length() > 1) {
            try {
                unixTime = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setUnit: value json error -> " , e);
            }
        }
        byte[] timeArr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(unixTime).array();
        byte[] cmdData = new byte[]{0x32,0x01,0x00, timeArr[0], timeArr[1],timeArr[2], timeArr[3]  ,0x00};

        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(50, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * [0x27, 1, 1, seconds, 0], with seconds from params 1 as a little-endian short; only the low
     * 16 bits are kept, so 300 gives 2C 01.
     */
    public void setDevNotify(int action, JSONArray pluginArgs){
        int second = 0;
        if (pluginArgs.length() > 1) {
            try {
                second = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setDevNotify: seconds json error -> " , e);
            }
        }
        byte[] timeArr = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) second).array();

        byte[] opcode = new byte[]{(byte)0x27,(byte)0x01,(byte)0x01 ,(byte)timeArr[0], (byte)timeArr[1] ,(byte)0x0};
        byte[] encodeCmd = ParserUtil.encodeCmd(opcode);
        commandQueueUtil.queueWrite(39, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Command 36: [0x24, 1, value, 0].
     */
    public void setDevUpdate(int action, JSONArray pluginArgs){
        int value = 0;
        if (pluginArgs.length() > 1) {
            try {
                value = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setDevUpdate: value json error -> " , e);
            }
        }

        byte[] opcode = new byte[]{(byte)value};
        byte[] cmdData = ParserUtil.joinByteArray(new byte[]{(byte)0x24,(byte)0x01},opcode);
        cmdData = ParserUtil.joinByteArray(cmdData,new byte[]{(byte)0x00});

        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(36, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Starts a long send of a language text in 16-byte cells pulled through
     * processTypeGetVoiceLang. Example: a 5-byte text gives one cell (the 5 bytes and 11 zeros)
     * and header [0x41, 1, 0, 2, 5, 0].
     */
    public void setDevVoiceLang(int action, JSONArray pluginArgs){
        String lang = "";
        if (pluginArgs.length() > 1) {
            try {
                lang = pluginArgs.getString(1);
            } catch (JSONException e) {
                Log.e(TAG,"setDevVoiceLang: lang json error -> " , e);
            }
        }

        needBtyeCell = 16;
        byte[] langByte = lang.getBytes(StandardCharsets.UTF_8);
        sendWifiSeqNum = (int)Math.ceil((double)langByte.length/needBtyeCell);
        sendWifiMap = new HashMap<Integer, byte[]>();
        // Split the language bytes into 16-byte sections, numbered from 1
        int section = 1;
        for(int x=0;x<langByte.length;){
            sendWifiMap.put(section,Arrays.copyOfRange(langByte, x, x+needBtyeCell));
            x = x+needBtyeCell;
            section++;
        }
        sendLongSeqNo = 0;
        byte total  = (byte) (sendWifiSeqNum + 1);
        byte bytelength = (byte) langByte.length;
        byte[] opcode = new byte[]{(byte)0x41, (byte)0x01,(byte)sendLongSeqNo ,total,bytelength,(byte)0x00};
        byte[] encodeCmd = ParserUtil.encodeCmd(opcode);
        commandQueueUtil.queueWrite(65, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Same pair list as getFunVersion, sent as a set: [0x4D, 1, count, function/version pairs, 0].
     */
    public void setFunVersion(int action, JSONArray pluginArgs){

        int funNum = 0;
        if (pluginArgs.length() > 1) {
            try {
                funNum = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setFunVersion: funNum json error -> " , e);
            }
        }
        byte[] funNum_byte = {(byte)funNum};
        byte[] funList = new byte[]{};
        for(int x=0;x<funNum*2;){
            int function = 0;
            try {
                function = pluginArgs.getInt(x + 2);
            } catch (JSONException e) {
                Log.e(TAG,"setFunVersion: function json error -> " , e);
            }
            int funVersion = 0;
            try {
                funVersion = pluginArgs.getInt(x + 3);
            } catch (JSONException e) {
                Log.e(TAG,"setFunVersion: funVersion json error -> " , e);
            }
            byte[] temp = {(byte)function,(byte)funVersion};
            funList = ParserUtil.joinByteArray(funList,temp);
            x=x+2;
        }

        byte[] opcode = ParserUtil.joinByteArray(new byte[]{(byte)0x4D,(byte)0x01},funNum_byte);
        opcode = ParserUtil.joinByteArray(opcode,funList);
        opcode = ParserUtil.joinByteArray(opcode,new byte[]{(byte)0x0});

        byte[] encodeCmd = ParserUtil.encodeCmd(opcode);
        commandQueueUtil.queueWrite(77, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Versions 1 and 2 send bike (params 1) and state (params 2); other versions send one value
     * from params 1.
     */
    public void setGps(int action, JSONArray pluginArgs){
        if(action ==1 || action==2) {
            int bikeNo = 0;
            int gpsStatus = 0;
            if (pluginArgs.length() > 1) {
                try {
                    bikeNo = pluginArgs.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG,"setGps: bikeNo json error -> " , e);
                }
            }

            if (pluginArgs.length() > 2) {
                try {
                    gpsStatus = pluginArgs.getInt(2);
                } catch (JSONException e) {
                    Log.e(TAG,"setGps: value json error -> " , e);
                }
            }
            byte[] cmdData = new byte[]{(byte)0x28, 0x01, (byte) bikeNo, (byte) gpsStatus, 0x00};
            byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);

            commandQueueUtil.queueWrite(40, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
        }else{
            int gpsValue = 0;
            if (pluginArgs.length() > 1) {
                try {
                    gpsValue = pluginArgs.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG,"setGps: value json error -> " , e);
                }
            }
            byte[] cmdData = new byte[]{(byte)0x28,0x01,(byte)gpsValue,0x00};
            byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
            commandQueueUtil.queueWrite(40, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
        }
    }

    /**
     * Params index 1 is an array of grid values. Version 1 sends its element 4 first, then
     * elements 0..3 and 5; other versions send elements 0..3. Example: [a, b, c, d, e, f] gives
     * [0x26, 1, e, a, b, c, d, f, 0] for version 1.
     */
    public void setGridOnePage(int action, JSONArray pluginArgs){
        byte[] encodeCmd;

        JSONArray paramdata = new JSONArray();
        if (pluginArgs.length() > 1) {
            try {
                paramdata = pluginArgs.getJSONArray(1);
            } catch (JSONException e) {
                Log.e(TAG,"setGridOnePage: paramData json error -> " , e);
            }
        }
        // On a parse error an empty command is still queued
        byte[] cmdData = new byte[]{};
        try {
            if(action != 1){
                byte pageId = (byte)paramdata.getInt(0);
                byte item0 = (byte)paramdata.getInt(1);
                byte item1 = (byte)paramdata.getInt(2);
                byte item2 = (byte)paramdata.getInt(3);

                cmdData = new byte[]{(byte)0x26,0x01,pageId,item0,item1,item2,0x00};

            }else{
                byte item4 = (byte)paramdata.getInt(4);
                byte item0 = (byte)paramdata.getInt(0);
                byte item1 = (byte)paramdata.getInt(1);
                byte item2 = (byte)paramdata.getInt(2);
                byte item3 = (byte)paramdata.getInt(3);
                byte item5 = (byte)paramdata.getInt(5);

                cmdData = new byte[]{(byte)0x26,0x01,item4,item0,item1,item2,item3,item5,0x00};
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(38, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Other versions send params index 1 unchanged as the whole payload. Version 1 keeps params 1
     * in gridSettingRawData for the device to pull later, and builds [0x16, 1, 0, bike, s[1],
     * s[2], s[3], s[5], 2, params 4, params 5, 0] from the array s in params 2, which must hold at
     * least six elements.
     */
    public void setGridSetting(int action, JSONArray pluginArgs){
        byte[] cmdData;
        if(action != 1){
            cmdData = new byte[0];
            if (pluginArgs.length() > 1) {
                try {
                    JSONArray paramdata = pluginArgs.getJSONArray(1);
                    cmdData = new byte[paramdata.length()];
                    for(int x=0;x<paramdata.length();x++){
                        cmdData[x] = (byte)paramdata.getInt(x);
                    }
                } catch (JSONException e) {
                    Log.e(TAG,"setGridSetting: data json error -> " , e);
                }
            }
        }else{
            if (pluginArgs.length() > 1) {
                try {
                    JSONArray temp = pluginArgs.getJSONArray(1);
                    gridSettingRawData = new byte[temp.length()];
                    for(int x=0;x<temp.length();x++){
                        gridSettingRawData[x] = (byte)temp.getInt(x);
                    }
                } catch (JSONException e) {
                    Log.e(TAG,"setGridSetting: gridSettingRawData json error -> " , e);
                }
            }

            byte[] gridByteSeq = null;
            if (pluginArgs.length() > 2) {
                try {
                    JSONArray temp = pluginArgs.getJSONArray(2);
                    gridByteSeq = new byte[temp.length()];
                    for(int x=0;x<temp.length();x++){
                        gridByteSeq[x] = (byte)temp.getInt(x);
                    }
                } catch (JSONException e) {
                    Log.e(TAG,"setGridSetting: infoArray json error -> " , e);
                }
            }

            int bikeNo = 0;
            if (pluginArgs.length() > 3) {
                try {
                    bikeNo = pluginArgs.getInt(3);
                } catch (JSONException e) {
                    Log.e(TAG,"setGridSetting: bikeNum json error -> " , e);
                }
            }

            int albumns = 0;
            if (pluginArgs.length() > 4) {
                try {
                    albumns = pluginArgs.getInt(4);
                } catch (JSONException e) {
                    Log.e(TAG,"setGridSetting: minGrid json error -> " , e);
                }
            }

            int dashNum = 0;
            if (pluginArgs.length() > 5) {
                try {
                    dashNum = pluginArgs.getInt(5);
                } catch (JSONException e) {
                    Log.e(TAG,"setGridSetting: maxGrid json error -> " , e);
                }
            }

            cmdData = new byte[]{(byte) 0x16, 1, (byte) 0, (byte) bikeNo, gridByteSeq[1], gridByteSeq[2], gridByteSeq[3], gridByteSeq[5], 2, (byte) albumns, (byte) dashNum, 0x00};
        }
        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(22, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * [0x4a, 1, action, id bytes, interval, 0]. An empty id is sent as 15 zero bytes; any other id
     * is sent as its bytes in the platform default charset, at their own length.
     */
    public void setGroupRideBase(int state, JSONArray jsonArray) {
        int groupAction = 0;
        if (jsonArray.length() > 1) {
            try {
                groupAction = jsonArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setGroupTrackingInfo: groupAction json error -> ",e);
            }
        }
        String groupTrackId = "";
        if (jsonArray.length() > 2) {
            try {
                groupTrackId = jsonArray.getString(2);
                Log.e(TAG, "團騎流程 setGroupTrackingInfo: groupTrackId  -> " + groupTrackId);
            } catch (JSONException e) {
                Log.e(TAG, "setGroupTrackingInfo: groupTrackId json error -> ",e);
            }
        }
        int interval = 0;
        if (jsonArray.length() > 3) {
            try {
                interval = jsonArray.getInt(3);
            } catch (JSONException e) {
                Log.e(TAG, "setGroupTrackingInfo: interval json error -> ",e);
            }
        }
        byte[] uidBin = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        if (groupTrackId != null && !groupTrackId.isEmpty()) {
            uidBin = groupTrackId.getBytes();
        }

        byte[] payload = ParserUtil.joinByteArray(ParserUtil.joinByteArray(new byte[]{0x4a,0x01,(byte) groupAction},uidBin),new byte[]{(byte)interval,0});
        commandQueueUtil.queueWrite(0x4a,1,serviceUUID,characteristicUUID,ParserUtil.encodeCmd(payload),gattWriteType);
    }

    /**
     * [0x19, 1, value, 0].
     */
    public void setKeyTone(int state, JSONArray jsonArray) {
        int value = 0;
        if (jsonArray.length() > 1) {
            try {
                value = jsonArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setKeyTone: value json error -> ",e);
            }
        }
        byte[] payload = ParserUtil.encodeCmd(new byte[]{0x19,0x01,(byte) value,0});
        commandQueueUtil.queueWrite(0x19,1,serviceUUID,characteristicUUID,payload,gattWriteType);
    }

    /**
     * Sends the setting (params 1) and a position {latitude, longitude} (params 2) as
     * little-endian floats. Version 2 adds a 2-byte error code from stateToErrorCode; for example,
     * setting 7 adds 01 00.
     */
    public void setLatLon(int state, JSONArray jsonArray) {
        int setting = 0;
        if (jsonArray.length() > 1) {
            try {
                setting = jsonArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setLatLon: value json error -> ",e);
            }
        }
        JSONObject jsonObject = null;
        if (jsonArray.length() > 2) {
            try {
                jsonObject = jsonArray.getJSONObject(2);
            } catch (JSONException e) {
                Log.e(TAG, "setLatLon: pos json error -> ",e);
            }
        }
        float latitude = 0.0f;
        float longitude = 0.0f;
        if (jsonObject != null) {
            try {
                latitude = (float) jsonObject.getDouble("latitude");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                longitude = (float) jsonObject.getDouble("longitude");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        byte[] payload;
        byte[] settingCmdHead = new byte[]{(byte) 0x3a,0x01,(byte) setting};
        byte[] latLng = ParserUtil.joinByteArray(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(latitude).array(),
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(longitude).array());
        if (state != 2) {
            payload = ParserUtil.joinByteArray(settingCmdHead,ParserUtil.joinByteArray(latLng,new byte[]{0}));
        }else {
            short errorCode = stateToErrorCode(0x3a,setting,null);
            byte[] error = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(errorCode).array();
            byte[] payload1 = ParserUtil.joinByteArray(settingCmdHead,ParserUtil.joinByteArray(latLng,error));
            payload = ParserUtil.joinByteArray(payload1,new byte[]{0});
        }
        commandQueueUtil.queueWrite(0x3a,0x01,serviceUUID,characteristicUUID,ParserUtil.encodeCmd(payload),gattWriteType);
    }

    /**
     * [0x48, 1, enable, interval, 0].
     */
    public void setLiveTrackingSwitch(int state, JSONArray jsonArray) {
        int enable = 0;
        if (jsonArray.length() > 1) {
            try {
                enable = jsonArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setLiveTrackingSwitch: enable json error -> ",e);
            }
        }
        int interval = 0;
        if (jsonArray.length() > 2) {
            try {
                interval = jsonArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "setLiveTrackingSwitch: interval json error -> ",e);
            }
        }
        byte[] payload = ParserUtil.encodeCmd(new byte[]{0x48,0x01,(byte) enable,(byte) interval,0});
        commandQueueUtil.queueWrite(0x48,0x01,serviceUUID,characteristicUUID,payload,gattWriteType);
    }

    /**
     * Command 47 with an empty payload; the ack for 47 reports devSptFeature from the stored
     * new.app version.
     */
    public void setNewApp(int state) {
        byte[] payload = ParserUtil.encodeCmd(new byte[]{});
        commandQueueUtil.queueWrite(0x2f,0x01,serviceUUID,characteristicUUID,payload,gattWriteType);
    }

    /**
     * Starts a long send of the phone name: cut to 32 bytes with byte 32 forced to 0, split into
     * 16-byte cells pulled through processTypeGetPhoneName, with header [0x39, 1, 0, cells + 1,
     * length, 0]. Example: 32 bytes give 2 cells and a total of 3.
     */
    public void setPhoneName(int state, JSONArray jsonArray) {
        String phoneName = "";
        if (jsonArray.length() > 1) {
            try {
                phoneName = jsonArray.getString(1);
            } catch (JSONException e) {
                Log.e(TAG, "setPhoneName: phoneName json error -> ",e);
            }
        }
        needBtyeCell = 16;
        byte[] settingCmdHead = new byte[]{(byte) 0x39,0x01};
        byte[] content = phoneName.getBytes(StandardCharsets.UTF_8);
        int contentLen = content.length < 32 ? content.length : 32;
        content = Arrays.copyOfRange(content,0,contentLen);
        if (content.length == 32) {
            content[31] = 0;
        }
        sendWifiSeqNum = (int) Math.ceil((double) content.length / (double) needBtyeCell);
        sendWifiMap = new HashMap<>();
        int seq = 1;
        for (int i = 0;i < content.length;seq++) {
            byte[] valueCell = Arrays.copyOfRange(content,i,i + needBtyeCell);
            sendWifiMap.put(seq,valueCell);
            i += needBtyeCell;
        }
        byte[] payload1 = ParserUtil.joinByteArray(settingCmdHead,new byte[]{0,(byte)(sendWifiSeqNum + 1),(byte) content.length,0});
        sendLongSeqNo = 0;
        commandQueueUtil.queueWrite(0x39,0x01,serviceUUID,characteristicUUID,ParserUtil.encodeCmd(payload1),gattWriteType);
    }

    /**
     * Versions 2 and 3 append a little-endian error code for the state. Example: state 9 gives
     * [0x3c, 1, 9, 02, 00, 0], and state 3 gives code 4.
     */
    public void setPlanTrip(int state, JSONArray jsonArray) {
        int planTrip = 0;
        if (jsonArray.length() > 1) {
            try {
                planTrip = jsonArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setPlanTrip: state json error -> ",e);
            }
        }
        byte[] payload;
        if (state == 2 || state == 3) {
            short errorCode = stateToErrorCode(0x3c,planTrip,null);
            byte[] error = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(errorCode).array();
            payload = new byte[]{(byte) 0x3c,0x01,(byte) planTrip,error[0],error[1],0};
        }else {
            payload = new byte[]{(byte) 0x3c,0x01, (byte) planTrip,0};
        }
        commandQueueUtil.queueWrite(0x3c,0x01,serviceUUID,characteristicUUID,ParserUtil.encodeCmd(payload),gattWriteType);
    }

    /**
     * Version 1 starts a long send of the name (at most 32 bytes), followed by latitude then
     * longitude as little-endian floats when params 2 is given; params 2 lists longitude first.
     * Other versions send the name fitted to exactly 17 bytes, zero padded or cut, plus a closing
     * 0, as the whole payload.
     */
    public void setPlantripName(int state, JSONArray jsonArray) {
        String planTripName = "";
        if (jsonArray.length() > 1) {
            try {
                planTripName = jsonArray.getString(1);
            } catch (JSONException e) {
                Log.e(TAG, "setPlantripName: planTripName json error -> ",e);
            }
        }
        JSONArray lastLngLat = null;
        if (jsonArray.length() > 2) {
            try {
                lastLngLat = jsonArray.getJSONArray(2);
            } catch (JSONException e) {
                Log.e(TAG, "setPlantripName: lastLngLat json error -> ",e);
            }
        }
        byte[] payload;
        byte[] content = planTripName.getBytes(StandardCharsets.UTF_8);
        if (state == 1) {
            needBtyeCell = 16;
            int contentLen = content.length < 32 ? content.length : 32;
            content = Arrays.copyOfRange(content,0,contentLen);
            if (content.length == 32) {
                content[31] = 0x00;// end of string
            }
            byte[] tripInfo = content;
            if (lastLngLat != null) {
                float lng = 0,lat = 0;
                if (lastLngLat.length() > 0) {
                    try {
                        lng = (float) lastLngLat.getDouble(0);
                    } catch (JSONException e) {
                        Log.e(TAG, "setPlantripName: lng json error -> ",e);
                    }
                }
                if (lastLngLat.length() > 1) {
                    try {
                        lat = (float) lastLngLat.getDouble(1);
                    } catch (JSONException e) {
                        Log.e(TAG, "setPlantripName: lat json error -> ",e);
                    }
                }
                byte[] lngB = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(lng).array();
                byte[] latB = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(lat).array();
                // Example: a 10-byte name plus 8 coordinate bytes make 18 bytes, 2 cells and a
                // header total of 3.
                tripInfo = ParserUtil.joinByteArray(tripInfo,ParserUtil.joinByteArray(latB,lngB));
                Log.d(TAG, "setPlantripName: lori trip " + tripInfo);
            }
            sendWifiSeqNum = (int) Math.ceil((double) tripInfo.length / (double) needBtyeCell);
            sendWifiMap = new HashMap<>();
            int seq = 1;
            for (int i = 0;i < tripInfo.length;seq++) {
                byte[] valueCell = Arrays.copyOfRange(tripInfo,i,i + needBtyeCell);
                sendWifiMap.put(seq,valueCell);
                i += needBtyeCell;
            }
            sendLongSeqNo = 0;
            payload = new byte[]{0x31,0x01,0,(byte)(sendWifiSeqNum + 1),(byte) tripInfo.length,0};
        } else {
            if (content.length < 17) {
                byte[] newContent = new byte[17];
                for (int i = 0;i < content.length; i++) {
                    newContent[i] = (byte) content[i];
                }
                content = newContent;
            }
            content = Arrays.copyOfRange(content,0,17);
            content = ParserUtil.joinByteArray(content,new byte[]{0});
            payload = ParserUtil.joinByteArray(new byte[]{},content);
        }

        commandQueueUtil.queueWrite(0x31,0x01,serviceUUID,characteristicUUID,ParserUtil.encodeCmd(payload),gattWriteType);
    }

    /**
     * Params are seq, sensor type, sub-command, bt type, id and name. The id is packed into six
     * bytes as in getSensorStatus, and the name (at most 32 bytes) goes in 14-byte cells returned
     * by processTypeGetSensorName; the header carries cells + 1 and the name length.
     */
    public void setSensorName(int state, JSONArray jsonArray) {
        int seqNum = 0;
        if (jsonArray.length() > 1) {
            try {
                seqNum = jsonArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorName: seqNum json error -> ",e);
            }
        }
        int sensorType = 0;
        if (jsonArray.length() > 2) {
            try {
                sensorType = jsonArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorName: sensorType json error -> ",e);
            }
        }
        int nameCmd = 0;
        if (jsonArray.length() > 3) {
            try {
                nameCmd = jsonArray.getInt(3);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorName: nameCmd json error -> ",e);
            }
        }
        int btType = 0;
        if (jsonArray.length() > 4) {
            try {
                btType = jsonArray.getInt(4);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorName: btType json error -> ",e);
            }
        }
        String sensorId = "";
        if (jsonArray.length() > 5) {
            try {
                sensorId = jsonArray.getString(5);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorName: sensorId json error -> ",e);
            }
        }
        String sensorName = "";
        if (jsonArray.length() > 6) {
            try {
                sensorName = jsonArray.getString(6);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorName: sensorName json error -> ",e);
            }
        }
        byte[] id = new byte[0];
        switch (btType) {
            case 0:
                id = ParserUtil.joinByteArray(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(Integer.parseInt(sensorId)).array(),new byte[]{0,0});
                break;
            case 1:
                String[] idHex = sensorId.split("_");
                byte[] idSet = new byte[idHex.length];
                for (int i = 0;i < idHex.length; i++) {
                    idSet[i] = (byte) (byte) Integer.parseInt(""+idHex[i]);
                }
                id = idSet;
                break;
        }

        byte[] payload;
        needBtyeCell = 14;
        byte[] content = sensorName.getBytes(StandardCharsets.UTF_8);
        int contentLen = content.length < 32 ? content.length : 32;
        content = Arrays.copyOfRange(content,0,contentLen);
        if (content.length == 32) {
            content[31] = 0;
        }
        sendWifiSeqNum = (int) Math.ceil((double) content.length / (double) needBtyeCell);
        sendWifiMap = new HashMap<>();
        int seq = 1;
        for (int i = 0;i < content.length;seq++) {
            byte[] valueCell = Arrays.copyOfRange(content,i,i + needBtyeCell);
            sendWifiMap.put(seq,valueCell);
            i += needBtyeCell;
        }
        sendLongSeqNo = 0;
        payload = new byte[]{0x2c,0x01,(byte) seqNum,(byte) sensorType,(byte) nameCmd,(byte) btType,id[0],id[1],id[2],id[3],id[4],id[5],(byte)(sendWifiSeqNum + 1),(byte) content.length,0};

        commandQueueUtil.queueWrite(0x2c,0x01,serviceUUID,characteristicUUID,ParserUtil.encodeCmd(payload),gattWriteType);
    }

    /**
     * Same id packing as setSensorName, with an empty ANT id sent as six zero bytes. An optional
     * params 6 is sent as a 2-byte little-endian wheel size when the sub-command is 4, otherwise
     * as one byte; for example, wheel size 2096 gives 30 08.
     */
    public void setSensorStatus(int state, JSONArray jsonArray) {
        int seqNum = 0;
        if (jsonArray.length() > 1) {
            try {
                seqNum = jsonArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorStatus: seqNum json error -> ",e);
            }
        }
        int sensorType = 0;
        if (jsonArray.length() > 2) {
            try {
                sensorType = jsonArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorStatus: sensorType json error -> ",e);
            }
        }
        int nameCmd = 0;
        if (jsonArray.length() > 3) {
            try {
                nameCmd = jsonArray.getInt(3);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorStatus: nameCmd json error -> ",e);
            }
        }
        int btType = 0;
        if (jsonArray.length() > 4) {
            try {
                btType = jsonArray.getInt(4);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorStatus: btType json error -> ",e);
            }
        }
        String sensorId = "";
        if (jsonArray.length() > 5) {
            try {
                sensorId = jsonArray.getString(5);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorStatus: sensorId json error -> ",e);
            }
        }
        byte[] id = new byte[0];
        switch (btType) {
            case 0:
                if (sensorId.equals("")) {
                    id = new byte[6];
                }else {
                    id = ParserUtil.joinByteArray(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(Integer.parseInt(sensorId)).array(),new byte[]{0,0});
                }
                break;
            case 1:
                String[] idHex = sensorId.split("_");
                byte[] idSet = new byte[idHex.length];
                for (int i = 0;i < idHex.length; i++) {
                    idSet[i] = (byte) (byte) Integer.parseInt(""+idHex[i]);
                }
                id = idSet;
                break;
        }
        byte[] payload;
        int wheelSizeOrSwitch = 0;
        if (jsonArray.length() > 6) {
            try {
                wheelSizeOrSwitch = jsonArray.getInt(6);
            } catch (JSONException e) {
                Log.e(TAG, "setSensorStatus: wheelSizeOrSwitch json error -> ",e);
            }
            if (nameCmd == 4) {
                byte[] wheelSize = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) wheelSizeOrSwitch).array();
                payload = new byte[]{(byte) 0x2c,0x01,(byte) seqNum,(byte) sensorType,(byte) nameCmd,(byte) btType,id[0],id[1],id[2],id[3],id[4],id[5],wheelSize[0],wheelSize[1],0};
            }else {
                payload = new byte[]{(byte) 0x2c,0x01,(byte) seqNum,(byte) sensorType,(byte) nameCmd,(byte) btType,id[0],id[1],id[2],id[3],id[4],id[5],(byte) wheelSizeOrSwitch,0};
            }
        }else {
            payload = new byte[]{(byte) 0x2c,0x01, (byte) seqNum,(byte) sensorType,(byte) nameCmd,(byte) btType,id[0],id[1],id[2],id[3],id[4],id[5],0};
        }

        commandQueueUtil.queueWrite(0x2c,0x01,serviceUUID,characteristicUUID,ParserUtil.encodeCmd(payload),gattWriteType);
    }

    /**
     * [0x1A, 1, state, 0].
     */
    public void setSound(int mSupPackageVersion, JSONArray paramArray) {
        int state = 0;
        if (paramArray.length() > 1) {
            try {
                state = paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setSound: value json error -> ", e);
            }
        }

        byte[] bytes = new byte[]{0x1A, 0x01, ((byte) state), 0x00};
        commandQueueUtil.queueWrite(0x1A, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    /**
     * Version 2 adds an error code computed from the state and the error text in params 2.
     * Example: state 3 with "notSptGooLibrary" gives 06 00, and state 3 with any other text gives
     * 04 00.
     */
    public void setSpeechToText(int mSupPackageVersion, JSONArray paramArray) {
        int state = 0;
        String errCode = "";
        if (paramArray.length() > 1) {
            try {
                state = paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setSpeechToText: state json error -> ", e);
            }
        }
        if (paramArray.length() > 2) {
            try {
                errCode = paramArray.getString(2);
            } catch (JSONException e) {
                Log.e(TAG, "setSpeechToText: errCode json error -> ", e);
            }
        }
        byte[] bytes;
        if (mSupPackageVersion != 0x2){
            bytes = new byte[]{0x3B, 0x01, ((byte) state), 0x00};
        }else {
            short errCode1_0 = stateToErrorCode(0x3B, state, errCode);
            byte[] as = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(errCode1_0).array();
            bytes = new byte[]{0x3B, 0x01, ((byte) state), as[0], as[1], 0x00};
        }

        commandQueueUtil.queueWrite(0x3B, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    /**
     * Always carries an error code: [0x44, 1, state, code, 0]; for example, state 7 gives code 1.
     */
    public void setSurpriseMeDistance(int mSupPackageVersion, JSONArray paramArray) {
        int state = 0;
        if (paramArray.length() > 1) {
            try {
                state = paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setSurpriseMeDistance: state json error -> ", e);
            }
        }

        short errCode1_0 = stateToErrorCode(0x44, state, null);
        byte[] as = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(errCode1_0).array();
        byte[] bytes = new byte[]{0x44, 0x01, ((byte) state), as[0], as[1], 0x00};
        commandQueueUtil.queueWrite(0x44, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    /**
     * Same layout as setSurpriseMeDistance, for command 0x45.
     */
    public void setSurpriseMeSelectId(int mSupPackageVersion, JSONArray paramArray) {
        int state = 0;
        if (paramArray.length() > 1) {
            try {
                state = paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setSurpriseMeSelectId: state json error -> ", e);
            }
        }

        short errCode1_0 = stateToErrorCode(0x45, state, null);
        byte[] as = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(errCode1_0).array();
        byte[] bytes = new byte[]{0x45, 0x01, ((byte) state), as[0], as[1], 0x00};
        commandQueueUtil.queueWrite(0x45, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    /**
     * [0x1D, 1, state, 0].
     */
    public void setUnit(int mSupPackageVersion, JSONArray paramArray) {
        int state = 0;
        if (paramArray.length() > 1) {
            try {
                state = paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setUnit: value json error -> ", e);
            }
        }

        byte[] bytes = new byte[]{0x1D, 0x01, ((byte) state), 0x00};

        commandQueueUtil.queueWrite(0x1D, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    /**
     * Params 1 lists {iniName, size} objects. Each adds the name bytes and the size as 4
     * little-endian bytes, and an entry that fails to parse is skipped. The header is [0x35, 1,
     * total, number], and the result is zero padded to 20 bytes when shorter; for example, one
     * 5-byte name gives 4 + 5 + 4 = 13 bytes, padded to 20.
     */
    public void setUpdatePackageInfo(int mSupPackageVersion, JSONArray paramArray) {
        JSONArray dayArray = new JSONArray();
        if (paramArray.length() > 1) {
            try {
                dayArray = paramArray.getJSONArray(1);
            } catch (JSONException e) {
                Log.e(TAG, "setUpdatePackageInfo: dayArray json error -> ", e);
            }
        }
        byte[] cmdByte = new byte[]{};
        for (int i = 0; i < dayArray.length(); i++) {
            try {
                JSONObject jsonObject = dayArray.getJSONObject(i);
                String iniName = jsonObject.getString("iniName");
                int size = jsonObject.getInt("size");
                byte[] sizeByte = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(size).array();
                byte[] combineByte = ParserUtil.joinByteArray(iniName.getBytes(), sizeByte);
                cmdByte = ParserUtil.joinByteArray(cmdByte, combineByte);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int totalPackage = 0;
        if (paramArray.length() > 2) {
            try {
                totalPackage = paramArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "setUpdatePackageInfo: totalPackage json error -> ", e);
            }
        }

        int packageNum = 0;
        if (paramArray.length() > 3) {
            try {
                packageNum = paramArray.getInt(3);
            } catch (JSONException e) {
                Log.e(TAG, "setUpdatePackageInfo: packageNum json error -> ", e);
            }
        }

        byte[] nocmdByte = new byte[]{};
        byte[] headerByte = new byte[]{0x35, 0x01, ((byte) totalPackage), ((byte) packageNum)};
        byte[] bytes = ParserUtil.joinByteArray(headerByte, ParserUtil.joinByteArray(cmdByte, nocmdByte));
        // pad short commands to 20 bytes
        if(bytes.length<20){
            byte[] bytesForBle = new byte[20];
            for(int i=0;i<bytes.length;i++){
                bytesForBle[i] = (byte) bytes[i];
            }
            bytes = bytesForBle;
        }
        commandQueueUtil.queueWrite(0x35, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    /**
     * Params 1 is [year, month, day]. Both version branches build the same five bytes: year as a
     * little-endian short, month, day, 0. Example: [1990, 5, 17] gives C6 07 05 11 00.
     */
    public void setUserBDay(int mSupPackageVersion, JSONArray paramArray) {
        JSONArray dayArray = new JSONArray();
        if (paramArray.length() > 1) {
            try {
                dayArray = paramArray.getJSONArray(1);
            } catch (JSONException e) {
                Log.e(TAG, "setUserBDay: dayArray json error -> ", e);
            }
        }
        int dataOne = 0;
        int dataTwo = 0;
        int dataThere = 0;
        try {
            dataOne = dayArray.getInt(0);
            dataTwo = dayArray.getInt(1);
            dataThere = dayArray.getInt(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] daybyte = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(((short) dataOne)).array();
        byte[] typeBytes = {};
        byte[] dataBytes = {((byte) dataTwo), ((byte) dataThere), 0x00};
        byte[] bytes;
        if(mSupPackageVersion!=0x1){
            bytes = ParserUtil.joinByteArray(
                    ParserUtil.joinByteArray(typeBytes,daybyte), dataBytes);
        }else{
            bytes = ParserUtil.joinByteArray(
                    ParserUtil.joinByteArray(typeBytes,daybyte), dataBytes);
        }

        commandQueueUtil.queueWrite(0x1E, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);

    }

    /**
     * Item 3 of command 30; version 1 adds a zero byte before the item.
     */
    public void setUserGender(int mSupPackageVersion, JSONArray paramArray) {
        int value = 0;
        if (paramArray.length() > 1) {
            try {
                value = paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setUserGender: value json error -> ", e);
            }
        }
        byte[] bytes;
        if(mSupPackageVersion!=0x1){
            bytes = new byte[]{0x1E, 0x01, ((byte) 0x03), ((byte) value), 0x00};
        }else{
            bytes = new byte[]{0x1E, 0x01, ((byte) 0x00), ((byte) 0x03), ((byte) value), 0x00};
        }
        commandQueueUtil.queueWrite(0x1E, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);

    }

    /**
     * Sends the floats from params 1 and 2, little-endian, as an 8-byte payload; both version
     * branches build the same bytes.
     */
    public void setUserHeight(int mSupPackageVersion, JSONArray paramArray) {
        float value1 = 0;
        if (paramArray.length() > 1) {
            try {
                value1 = (float) paramArray.getDouble(1);
            } catch (JSONException e) {
                Log.e(TAG, "setUserHeight: height1 json error -> ", e);
            }
        }
        float value2 = 0;
        if (paramArray.length() > 2) {
            try {
                value2 = (float) paramArray.getDouble(2);
            } catch (JSONException e) {
                Log.e(TAG, "setUserHeight: height2 json error -> ", e);
            }
        }
        byte[] value1_0 = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value1).array();
        byte[] value2_0 = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value2).array();
        byte[] bytes;
        if(mSupPackageVersion!=0x1){
            bytes = ParserUtil.joinByteArray(
                    ParserUtil.joinByteArray(new byte[]{}, value1_0),
                    ParserUtil.joinByteArray(value2_0, new byte[]{}));
        }else{
            bytes = ParserUtil.joinByteArray(
                    ParserUtil.joinByteArray(new byte[]{}, value1_0),
                    ParserUtil.joinByteArray(value2_0, new byte[]{}));
        }
        commandQueueUtil.queueWrite(0x1E, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);

    }

    /**
     * [0x1E, 1, 0, 6, language id bytes]; an empty id is logged but still sent.
     */
    public void setUserLangId(int mSupPackageVersion, JSONArray paramArray) {
        String value = "";
        if (paramArray.length() > 1) {
            try {
                value = paramArray.getString(1);
            } catch (JSONException e) {
                Log.e(TAG, "setUserLangId: value json error -> ", e);
            }
        }
        byte[] valueByte = value.getBytes(StandardCharsets.UTF_8);
        if(valueByte.length==0){
            Log.e(TAG, "setUserLangId: langId is empty");
        }
        byte[] bytes = ParserUtil.joinByteArray(
                ParserUtil.joinByteArray(new byte[]{0x1E, 0x01, 0x00, 0x06}, valueByte), new byte[]{});
        commandQueueUtil.queueWrite(0x1E, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    /**
     * Starts a long send of the user name: cut to 32 bytes and split into 15-byte cells returned
     * by processTypeGetUserName, with header [0x1E, 1, 0, 5, cells + 1, length, 0]. Example: a
     * 20-byte name gives cells 1 and 2 and a total of 3.
     */
    public void setUserName(int mSupPackageVersion, JSONArray paramArray) {
        String value = "";
        if (paramArray.length() > 1) {
            try {
                value = paramArray.getString(1);
            } catch (JSONException e) {
                Log.e(TAG, "setUserName: userName json error -> ", e);
            }
        }
        int lenTem = 15;
        needBtyeCell = lenTem;
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int i = 32;
        if (bytes.length < i) {
            i = bytes.length;
        }
        byte[] copyBytes = Arrays.copyOfRange(bytes, 0, i);
        if (copyBytes.length == 32) {
            copyBytes[31] = 0x00;
        }
        int txSeqNum = ((int) Math.ceil((double) (copyBytes.length) / lenTem));
        int count = 1;
        sendWifiSeqNum = txSeqNum;
        sendWifiMap = new HashMap<>();
        int index = 0;
        while (index < copyBytes.length) {
            byte[] data = Arrays.copyOfRange(copyBytes, index, needBtyeCell + index);
            sendWifiMap.put((count++), data);
            index += needBtyeCell;
        }
        txSeqNum += 1;
        byte totalLen = (byte)copyBytes.length;
        int longseqno = 0;
        sendLongSeqNo = longseqno;
        commandQueueUtil.queueWrite(0x1E, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(new byte[]{0x1E, 0x01, 0x00, 0x05, ((byte) txSeqNum), totalLen, 0x00}), gattWriteType);

    }

    /**
     * Same eight float bytes as setUserHeight, from params 1 and 2.
     */
    public void setUserWeight(int mSupPackageVersion, JSONArray paramArray) {
        float value1 = 0;
        if (paramArray.length() > 1) {
            try {
                value1 = (float) paramArray.getDouble(1);
            } catch (JSONException e) {
                Log.e(TAG, "setUserWeight: weight1 json error -> ", e);
            }
        }
        float value2 = 0;
        if (paramArray.length() > 2) {
            try {
                value2 = (float) paramArray.getDouble(2);
            } catch (JSONException e) {
                Log.e(TAG, "setUserWeight: weight2 json error -> ", e);
            }
        }
        byte[] value1_0 = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value1).array();
        byte[] value2_0 = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value2).array();
        byte[] bytes;
        if(mSupPackageVersion!=0x1){
            bytes = ParserUtil.joinByteArray(
                    ParserUtil.joinByteArray(new byte[]{}, value1_0),
                    ParserUtil.joinByteArray(value2_0, new byte[]{}));
        }else{
            bytes = ParserUtil.joinByteArray(
                    ParserUtil.joinByteArray(new byte[]{}, value1_0),
                    ParserUtil.joinByteArray(value2_0, new byte[]{}));
        }
        commandQueueUtil.queueWrite(0x1E, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    /**
     * Long send of text capped at 128 bytes, with byte 128 set to 0, in 16-byte cells pulled
     * through processTypeGetVoiceResult. Example: 128 bytes give 8 cells, a total of 9 and a
     * length byte of 0x80.
     */
    public void setVoiceResult(int mSupPackageVersion, JSONArray paramArray) {
        String voiceResult = "";
        if (paramArray.length() > 1) {
            try {
                voiceResult = paramArray.getString(1);
            } catch (JSONException e) {
                Log.e(TAG, "setVoiceResult: voiceResult json error -> ", e);
            }
        }
        needBtyeCell = 16;
        byte[] bytes = voiceResult.getBytes(StandardCharsets.UTF_8);
        int i = 128;
        if (bytes.length < 128) {
            i = bytes.length;
        }
        byte[] copyBytes = Arrays.copyOfRange(bytes, 0, i);
        if (copyBytes.length == 128) {
            copyBytes[127] = 0x00;
        }
        int txSeqNum = ((int) Math.ceil((double)(copyBytes.length) / needBtyeCell));
        int count = 1;
        sendWifiSeqNum = txSeqNum;
        sendWifiMap = new HashMap<>();
        int index = 0;
        while (index < copyBytes.length) {
            byte[] data = Arrays.copyOfRange(copyBytes, index, needBtyeCell + index);
            sendWifiMap.put((count++), data);
            index += needBtyeCell;
        }
        txSeqNum += 1;
        byte totalLen = (byte)copyBytes.length;
        int longseqno = 0;
        sendLongSeqNo = longseqno;
        commandQueueUtil.queueWrite(0x40, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(new byte[]{0x40, 0x01, 0x00, ((byte) txSeqNum), totalLen, 0x00}), gattWriteType);

    }

    /**
     * Params are AP id, SSID, password and auth mode. Version 0 sends a type-3 header announcing
     * the package count and last size, then pushes the body in PKG_DATA_LENGTH packages, one per
     * ack. Version 1 sends a header with the lengths and lets the device pull 15-byte cells
     * through processTypeGetWiFi item 1.
     */
    public void setWifiAdd(int mSupPackageVersion, JSONArray paramArray) {
        int wifiApId = 0;
        if (paramArray.length() > 1) {
            try {
                wifiApId = paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setWifiAdd: apId json error -> ", e);
            }
        }
        String wifiSsid = "";
        if (paramArray.length() > 2) {
            try {
                wifiSsid = paramArray.getString(2);
            } catch (JSONException e) {
                Log.e(TAG, "setWifiAdd: apId json error -> ", e);
            }
        }
        String wifiPsw = "";
        if (paramArray.length() > 3) {
            try {
                wifiPsw = paramArray.getString(3);
            } catch (JSONException e) {
                Log.e(TAG, "setWifiAdd: apId json error -> ", e);
            }
        }
        int wifiAuthenticationMode = 0;
        if (paramArray.length() > 4) {
            try {
                wifiAuthenticationMode = paramArray.getInt(4);
            } catch (JSONException e) {
                Log.e(TAG, "setWifiAdd: apId json error -> ", e);
            }
        }

        // 根据设备版本不同，命令组包方式不同
        byte[] nsidByte = wifiSsid.getBytes(StandardCharsets.UTF_8);
        byte[] pswByte = wifiPsw.getBytes(StandardCharsets.UTF_8);
        if (mSupPackageVersion != 1) {
            // 0x17,0x03: 1, apId, authMode, ssid_len, ssid, pw_len, pw; sent in PKG_DATA_LENGTH sized packages
            byte[] byte23 = ParserUtil.joinByteArray(nsidByte,
                    ParserUtil.joinByteArray(new byte[]{((byte) pswByte.length)}, pswByte));
            byte[] wifiPKG = ParserUtil.joinByteArray(new byte[]{0x01, ((byte) wifiApId),
                    ((byte) wifiAuthenticationMode), ((byte) nsidByte.length)}, byte23);
            sendWifiData = wifiPKG;
            // Example: an 8-byte SSID and 10-byte password make 4 + 8 + 1 + 10 = 23 bytes, ceil(23
            // / 18) = 2 packages and 23 % 18 = 5 bytes in the last. A body that is an exact
            // multiple of 18 sends 0 as last size in the header but keeps 18 in sendWifiLastSize.
            int packageNum = (int) Math.ceil((double) wifiPKG.length / PKG_DATA_LENGTH);
            sendWifiSeqNum = packageNum;
            int lastSize = sendWifiData.length % PKG_DATA_LENGTH;
            sendWifiLastSize = lastSize == 0 ? PKG_DATA_LENGTH : lastSize;
            byte[] bytes2_7_1 = {0x17, 0x03, 0x01, ((byte) packageNum), ((byte) lastSize), 0x00};
            sendLongSeqNo = 0;
            commandQueueUtil.queueWrite(0x17, 0x3, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes2_7_1), gattWriteType);
        } else {
            // 0x17,0x01
            byte[] byteip = ParserUtil.joinByteArray(nsidByte, pswByte);
            // Example: 8 + 10 = 18 bytes give two cells of 15, the second padded with 12 zeros,
            // and a header total of 3.
            int txSeqNum = ((int) Math.ceil((double) (byteip.length) / wifiNeedByteCell));
            int count = 1;
            sendWifiSeqNum = txSeqNum;
            sendWifiMap = new HashMap<>();
            int index = 0;
            while (index < byteip.length) {
                byte[] data = Arrays.copyOfRange(byteip, index, wifiNeedByteCell + index);
                sendWifiMap.put((count++), data);
                index += wifiNeedByteCell;
            }
            txSeqNum += 1;
            int longseqno = 0;
            sendLongSeqNo = longseqno;
            commandQueueUtil.queueWrite(0x17, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(new byte[]{0x17, 0x01, 0x00, 0x01, ((byte) txSeqNum), ((byte) wifiAuthenticationMode), ((byte) nsidByte.length), ((byte) pswByte.length), 0x00}), gattWriteType);
        }

    }

    /**
     * Item 0 of command 23 with the AP id; version 1 adds a zero sequence byte ahead of the item.
     */
    public void setWifiConnect(int mSupPackageVersion, JSONArray paramArray) {
        int wifiApId = 0;
        if (paramArray.length() > 1) {
            try {
                wifiApId = paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setWifiConnect: apId json error -> ", e);
            }
        }
        byte[] bytes;
        if(mSupPackageVersion!=0x1){
            bytes = new byte[]{0x17, 0x01, 0x00, ((byte) wifiApId), 0x00};
        }else{
            bytes = new byte[]{0x17, 0x01, 0x00, 0x00, ((byte) wifiApId), 0x00};
        }
        commandQueueUtil.queueWrite(0x17, 0x1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes), gattWriteType);
    }

    // 23, 1
    public void setWifiDelete(int mode, JSONArray valueArray) {
        // Item 2 of command 23 with the AP id from params 1; mode 1 adds the zero sequence byte.
        byte[] cmdVal;
        int apId = 0;
        if (valueArray.length() > 1) {
            try {
                apId = valueArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setWifiConnect: apId json error -> ", e);
            }
        }
        if (mode == 1) {
            cmdVal = new byte[6];
            cmdVal[0] = (byte) 0x17;
            cmdVal[1] = (byte) 0x01;
            cmdVal[2] = (byte) 0x00;
            cmdVal[3] = (byte) 0x02;
            cmdVal[4] = (byte) apId;
            cmdVal[5] = (byte) 0x00;
        }
        else {
            cmdVal = new byte[5];
            cmdVal[0] = (byte) 0x17;
            cmdVal[1] = (byte) 0x01;
            cmdVal[2] = (byte) 0x02;
            cmdVal[3] = (byte) apId;
            cmdVal[4] = (byte) 0x00;
        }

        commandQueueUtil.queueWrite(23, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(cmdVal), gattWriteType);
    }

    // 70, 1
    public void setWorkoutEnding(int mode, JSONArray valueArray) {
        // Command 70: [0x46, 1, transfer state, workout type, 0].
        int workoutTransferState = 0;
        if (valueArray.length() > 1) {
            try {
                workoutTransferState = valueArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setWorkoutEnding: workoutTransferState json error -> ", e);
            }
        }
        int workoutType = 0;
        if (valueArray.length() > 2) {
            try {
                workoutType = valueArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "setWorkoutEnding: workoutType json error -> ", e);
            }
        }
        byte[] cmdVal = new byte[5];
        cmdVal[0] = (byte) 0x46;
        cmdVal[1] = (byte) 0x01;
        cmdVal[2] = (byte) workoutTransferState;
        cmdVal[3] = (byte) workoutType;
        cmdVal[4] = (byte) 0x00;

        commandQueueUtil.queueWrite(70, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(cmdVal), gattWriteType);
    }

    /**
     * Params are the zone command id (32 to 35), the item (0 base, otherwise a zone list), then
     * the base value or an array of values, each sent as a little-endian short. Example: base 250
     * gives [id, 1, 0, FA, 00, 0], and list [100, 120] gives [id, 1, item, 64 00 78 00, 0].
     */
    public void setZone(int mode, JSONArray valueArray) {
        int cmdId = 0;
        if (valueArray.length() > 1) {
            try {
                cmdId = valueArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setZone: cmdId json error -> ", e);
            }
        }
        int baseOrData = 0;
        if (valueArray.length() > 2) {
            try {
                baseOrData = valueArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "setZone: baseOrData json error -> ", e);
            }
        }
        byte[] cmdVal;
        if (baseOrData == 0) {
            // out[0]=cmd Id
            // out[3]=base
            int baseValue = 0;
            if (valueArray.length() > 3) {
                try {
                    baseValue = valueArray.getInt(3);
                } catch (JSONException e) {
                    Log.e(TAG, "setZone: baseValue json error -> ", e);
                }
            }

            byte[] baseData = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort((short) baseValue).array();
            cmdVal = new byte[6];
            cmdVal[0] = (byte) cmdId;
            cmdVal[1] = (byte) 0x01;
            cmdVal[2] = (byte) baseOrData;
            cmdVal[3] = baseData[0];
            cmdVal[4] = baseData[1];
            cmdVal[5] = (byte) 0x00;
        }
        else {
            // out[0]=cmd Id
            // out[3..]=zone values, 2 bytes little endian each

            byte[] data = new byte[0];
            JSONArray zoneArray = new JSONArray();
            if (valueArray.length() > 3) {
                try {
                    zoneArray = valueArray.getJSONArray(3);
                } catch (JSONException e) {
                    Log.e(TAG, "setZone: zoneArray json error -> ", e);
                }
            }
            try {
                for (int i = 0; i < zoneArray.length(); i++) {
                    data = ParserUtil.joinByteArray(data,
                            ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                                    .putShort((short) zoneArray.getInt(i)).array());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            byte[] cmdHeader = new byte[3]; // 包頭資料
            cmdHeader[0] = (byte) cmdId;
            cmdHeader[1] = (byte) 0x01;
            cmdHeader[2] = (byte) baseOrData;

            byte[] cmdTail = new byte[1]; // 包尾資料
            cmdTail[0] = (byte) 0x00;

            cmdVal = ParserUtil.joinByteArray(cmdHeader, ParserUtil.joinByteArray(data, cmdTail));
        }
        commandQueueUtil.queueWrite(cmdId, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(cmdVal), gattWriteType);
    }

    // value format --> [command, cmd, value]
    public void settingCommand(JSONArray valueArray) {
        // App entry point. "abort" puts {cmd, cap} into the queue's abort map, and checkAbortMap
        // later drops the first reply that matches cap. Any other command is "get.x" or "set.x": x
        // picks the command id, the prefix picks the mode (2 or 1), and the whole array is queued
        // with the action name.
        String command = "";
        if (valueArray.length() > 0) {
            try {
                command = valueArray.getString(0);
            } catch (JSONException e) {
                Log.e(TAG, "settingCommand: cmdAction json error ", e);
            }
        }

        if (command.equals("abort")) {
            int cmdId;
            String cmdCap;
            if (valueArray.length() > 1) {
                try {
                    JSONObject cmdFormat = valueArray.getJSONObject(1);
                    cmdId = cmdFormat.getInt("cmd");
                    cmdCap = cmdFormat.getString("cap");
                    commandQueueUtil.putInAbortMap(cmdCap, cmdFormat);
                }
                catch (JSONException e) {
                    Log.e(TAG, "settingCommand: abort json error ", e);
                }
            }
            return;
        }

        int cmdId = getCmdIdByCmdCap(command.substring(4));

        // get -> 2, set -> 1, otherwise 0
        String action = command.substring(0, 3);
        int mode = 0;
        if (action.equals("get")) mode = 2;
        else if (action.equals("set")) mode = 1;

        Log.d(TAG, "settingCommand: "+valueArray.toString());
        commandQueueUtil.queueWrite(cmdId, mode, (String)command, valueArray, serviceUUID, characteristicUUID, null, gattWriteType);
    }

    /**
     * Item at byte 2 and state at byte 3.
     */
    public void showDevInform(byte[] value) {
        int cmdId = ParserUtil.getUnsignedByte(value[0]);
        int cmdItem = ParserUtil.getUnsignedByte(value[2]);
        int cmdState = ParserUtil.getUnsignedByte(value[3]);

        JSONObject returnBack = new JSONObject();
        try {
            returnBack.put("cmd", cmdId);
            returnBack.put("item", cmdItem);
            returnBack.put("state", cmdState);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "showDevInform: "+returnBack.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", returnBack.toString());
    }

    /**
     * Notify type at byte 2 and a 16-bit seconds value from bytes 3..4 read by
     * ParserUtil.toUShort, the field setDevNotify writes.
     */
    public void showDevNotify(byte[] value) {
        int cmdId = ParserUtil.getUnsignedByte(value[0]);
        int cmdNotify = ParserUtil.getUnsignedByte(value[2]);
        int cmdIndex = ParserUtil.toUShort(new byte[]{value[3], value[4]});

        if (SampleGattAttributes.settingLogFromDevice) {
            Log.d(TAG, String.format("showDevNotify: type[%d], seconds[%d]", cmdNotify, cmdIndex));
        }

        JSONObject returnBack = new JSONObject();
        try {
            returnBack.put("cmd", cmdId);
            returnBack.put("item", cmdNotify);
            returnBack.put("seconds", cmdIndex);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", returnBack.toString());
    }

    /**
     * With a stored battery version of 1 or more, byte 2 selects the form: 0 gives total grids
     * (byte 3) and filled grids (byte 4), and any other value a percentage at byte 3. Without it
     * the older form is read, total at 2 and filled at 3, and reported as item 0.
     */
    public void showDeviceBattery(byte[] value) {
        int cmdId = ParserUtil.getUnsignedByte(value[0]);
        String str = "";
        for (int i=0; i<value.length; i++) {
            str += ParserUtil.getUnsignedByte(value[i])+", ";
        }

        JSONObject returnBack = new JSONObject();
        try {
            returnBack.put("cmd", cmdId);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        if (DeviceInfo.cmd.containsKey("battery") && DeviceInfo.cmd.get("battery") >= 1) {
            int cmdBatteryItem = ParserUtil.getUnsignedByte(value[2]);

            try {
                returnBack.put("item", cmdBatteryItem);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            if (cmdBatteryItem == 0) {
                int totalGridNum = ParserUtil.getUnsignedByte(value[3]);
                int gridNum = ParserUtil.getUnsignedByte(value[4]);
                try {
                    returnBack.put("total", totalGridNum);
                    returnBack.put("grid", gridNum);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                String.format("DeviceInfo.cmd has battery 能力 cmdId[%d], display grid, totalGrid[%d], " +
                                "gridNum[%d (%s)] -> length[%d], origin data[%s]",
                        cmdId, totalGridNum, gridNum, ConstSettingChannel.newSettingBatteryGrid.get(gridNum), value.length, str);
            }
            else {
                int batteryPercent = ParserUtil.getUnsignedByte(value[3]);
                try {
                    returnBack.put("value", batteryPercent);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                String.format("DeviceInfo.cmd has battery 能力 cmdId[%d], display percent, battery percent[%d]" +
                                " -> length[%d], origin data[%s]",
                        cmdId, batteryPercent, value.length, str);
            }
        }
        else {
            int totalGridNum = ParserUtil.getUnsignedByte(value[2]);
            int gridNum = ParserUtil.getUnsignedByte(value[3]);
            try {
                returnBack.put("item", 0);
                returnBack.put("total", totalGridNum);
                returnBack.put("grid", gridNum);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            String.format("DeviceInfo.cmd no battery 能力 cmdId[%d], display old grid, totalGrid[%d], " +
                            "gridNum[%d (%s)] -> length[%d], origin data[%s]",
                    cmdId, totalGridNum, gridNum, ConstSettingChannel.newSettingBatteryGrid.get(gridNum), value.length, str);
        }

        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", returnBack.toString());
    }

    /**
     * Reads two (id character, 32-bit size) pairs at 2..6 and 7..11. A 15-byte packet also carries
     * a write-without-response id and value at bytes 12 and 13; otherwise 'W' and 1 are reported.
     */
    public void showHandshake(byte[] value) {
        int cmdId = ParserUtil.getUnsignedByte(value[0]);
        char writeWoRespIdChar = 'W';
        int writeWoRespId = 1;
        char headshakeIdChar = (char) ParserUtil.getUnsignedByte(value[2]);
        long headshakeSizeLong = ParserUtil.toUInt(new byte[]{value[3],value[4],value[5],value[6]});
        char payloadIdChar = (char) ParserUtil.getUnsignedByte(value[7]);
        long payloadSizeLong = ParserUtil.toUInt(new byte[]{value[8],value[9],value[10],value[11]});

        if (value.length == 15) {
            writeWoRespIdChar = (char) ParserUtil.getUnsignedByte(value[12]);
            writeWoRespId = ParserUtil.getUnsignedByte(value[13]);
        }

        JSONObject returnBack = new JSONObject();
        try {
            returnBack.put("cmd", cmdId);
            returnBack.put("handShakeId", headshakeIdChar);
            returnBack.put("handShakeSize", headshakeSizeLong);
            returnBack.put("payloadId", payloadIdChar);
            returnBack.put("payloadSize", payloadSizeLong);
            returnBack.put("writeWoRespId", writeWoRespIdChar);
            returnBack.put("writeWoResp", writeWoRespId);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "showHandshake: "+returnBack.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", returnBack.toString());
    }

}
