package com.lanbeza.active.bleplugin;

import android.util.Log;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSettingUtil {
    private final static String TAG = "NewSettingUtil";

    /**
     * Each field holds the last name requested for a command id that several names share. Every
     * later call for the same group overwrites it.
     */
    String nowCmdWifiAction;
    String nowCmdUserAction;
    String nowCmdBikeAction;
    String nowCmdBikeRideInfoAction;

    private void getSensorStatus(byte[] inputData, int dataLen) {
        // Only capability version 1 is decoded. Any other version logs and leaves DeviceInfo.cmd
        // unchanged.
        if (dataLen == 1) {
            ParserUtil.getUnsignedByte(inputData[0]);

            // UIValue is one unsigned byte, 0 to 255, read from the fifth byte. Each flag becomes
            // 1 when its bit is set, so 0x05 gives sensor.scan = 1, sensor.connect = 1 and every
            // other key 0.
            int UIValue = ParserUtil.getUnsignedByte(inputData[4]);
            // Every key is written on each decode, as 0 or 1, so values from an earlier decode
            // never survive.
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

    private void getWifi(byte[] inputData, int dataLen) {
        // Only capability version 1 is decoded. Any other version logs and leaves the wifi.*
        // entries untouched.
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
     * Only the user page and lap types include pageId in the name, e.g. (1, 3) gives "Lap 3". The
     * other types ignore pageId.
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
            // An unknown type returns a readable label instead of throwing, so callers always get
            // a non-null string.
            default:
                result = "Unknown grid page type: "+ pageType;
        }
        return result;
    }

    private void getUser(byte[] inputData, int dataLen) {
        if ((dataLen == 0) || (dataLen == 1)) {

            // A null buffer is accepted here for version 0 or 1 and records nothing.
            if (inputData != null){
                ParserUtil.getUnsignedByte(inputData[0]);

                int UIValue = ParserUtil.getUnsignedByte(inputData[4]);
                // Only set bits write a key here. A cleared bit leaves any earlier entry for that
                // key in place, and the value stored is the version number rather than a 0/1 flag.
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

    private void getDevUpdate(byte[] inputData, int dataLen) {
        // Only capability version 1 is decoded. Any other version logs and leaves the devUpdate.*
        // entries untouched.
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
     * The argument is a byte masked by one bit, so it is either 0 or that bit's value. Testing for
     * a value above 0 is enough to turn it into 1 or 0.
     */
    private int isCapDataEnable(int data) {
        if (data > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * data must hold at least two bytes: the command id and then the type.
     */
    private void processTypeGet(byte[] data) {
        int cmd_id = ParserUtil.getUnsignedByte(data[0]);
        int type = ParserUtil.getUnsignedByte(data[1]);

        JSONObject dataJson = new JSONObject();

        // Only command 58 fills the JSON. Every other id broadcasts an empty object "{}".
        switch (cmd_id) {
            case 58: {
                try {
                    dataJson.put("cmd", cmd_id);
                    dataJson.put("type", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Case 58 falls through to here, which only breaks, so the fall-through has no effect.
            default:
                break;
        }

        broadcastUpdate(
                "com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN",
                dataJson.toString());
    }

    // Maps a capability name to its command id and remembers the pending action of grouped commands.
    private int getCmdIdByCmdCap(String cmdCap) {
        // A return of 0 means the name is not known. No listed name maps to 0, so callers can test
        // for it. A null cmdCap makes the String switch throw NullPointerException.
        int result = 0;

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
            // Ride-info names share id 48 and keep their own field, apart from the id 31 bike
            // settings. One bike action and one ride-info action can therefore be pending at once.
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
            // This shares id 44 with the sensor.* names but sets no pending-action field.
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
}
