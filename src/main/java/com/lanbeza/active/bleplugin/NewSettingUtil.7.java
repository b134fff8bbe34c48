package com.lanbeza.active.bleplugin;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns settings-command replies from the device into JSON strings and broadcasts them as
 * ACTION_SETTING_COMMAND_RETURN. It also records which command versions the device supports.
 */
public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";
    /**
     * wifiTotalAP and wifiSelectid go into the newer hotspot-list reply as totalAp and selectId.
     * That format does not carry them in the list bytes.
     */
    int wifiSelectid, wifiTotalAP;

    String nowCmdWifiAction;

    /**
     * Holds the accumulated Wi-Fi reply bytes as a raw list. Each element is cast to byte before
     * parsing, so it must hold Byte values.
     */
    List onChangeDataWifiList;



    /**
     * Parses the newer hotspot-list format: entries packed back to back, each with a 4-byte header
     * (id, secured, rssi, length) and then length bytes of UTF-8 SSID. An entry with a 5-byte SSID
     * spans 9 bytes, so the next entry starts at i + 9.
     */
    private void returnWifiHotspotList(int item) {
        int size = onChangeDataWifiList.size();
        byte[] result = new byte[size];
        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            result[i] = (byte) onChangeDataWifiList.get(i);
        }
        JSONArray jsonArray = new JSONArray();

        // The index moves by the entry size, so a wrong length byte misplaces every entry after
        // it.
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
            String ssid = new String(Arrays.copyOfRange(result, i + 4, i + 4 + length), StandardCharsets.UTF_8);


            JSONObject apListItem = new JSONObject();
            try {
                apListItem.put("id", id);
                apListItem.put("secured", secured);
                apListItem.put("rssi", rssi);
                apListItem.put("ssid", ssid);
                // A zero-length SSID ends the list. That entry is built but not added, and any
                // later bytes are ignored.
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
            // selectId is only reported when item is 3.
            if (item == 3) jsonObject.put("selectId", wifiSelectid);
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnWifiHotspotList: " + jsonObject.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonObject.toString());
        // Once the reply is broadcast, the pending Wi-Fi action is reset and command 23 is removed
        // from the command queue. This happens even when the list is empty.
        nowCmdWifiAction = "";
        clearCmdQueueAction(23);
    }

    /**
     * Parses the older hotspot-list format. The buffer starts with item, totalAp and selectId
     * bytes. Then come entries with a 3-byte header (id, secured, length) and no rssi, so a 5-byte
     * SSID entry spans 8 bytes. totalAp and selectId come from the buffer here, not from the
     * fields.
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
        // Entries begin at offset 3, after the three header bytes.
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
                // Same terminator as the newer format: a zero-length SSID stops parsing and is not
                // added.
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

    private void returnWifiValid(byte[] rx) {
        int cmd = ParserUtil.getUnsignedByte(rx[0]);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", cmd);
            // A 6-byte reply carries an extra byte at index 2, which moves item and status one
            // place right.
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
     * Zone reply. Item 0 carries one base value; any other item carries eight zone values. All
     * values are signed 16-bit little-endian, so bytes 0xC8 0x00 give 200 and 0xFF 0xFF give -1.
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
                // The eight values occupy rx[3] through rx[18], so this branch needs a reply of at
                // least 19 bytes.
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
     * Stores the version the device reports for a command ID under a feature key in
     * DeviceInfo.cmd. A later report for the same ID overwrites the earlier one. requiredCap is
     * only logged.
     */
    private void setDeviceInfoSupCmdVersion(byte[] rx, int cmdId, int version, String requiredCap) {
        Log.d(TAG, "setDeviceInfoSupCmdVersion: cmdId = " + cmdId + ", capBeforeCmd = " + requiredCap + ", version = " + version);
        // The map is created on the first report if it is still null.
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
                // IDs 23, 30, 31 and 48 store nothing here and only hand off to their handlers.
                // IDs 36, 44 and 47 store the version first and then hand off.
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
            // IDs with no case, such as 46, 55, 56, 61, 62 and 66, are ignored.
            default:
                break;
        }

    }

    // Maps the state the device reports for a command to an error code; 0 means success.
    private short stateToErrorCode(int cmd, int state, String requiredCap) {
        // Any command or state without a mapping returns 0, so unmapped states read as success.
        short errorCode = 0;
        switch (cmd) {
            case 60:
                // Across commands, state 3 maps to 4 and state 9 maps to 2. State 7 maps to 1,
                // except for command 59, where it maps to 3.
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
                        // A switch on a null String throws NullPointerException, so null and empty
                        // caps are sent to the default 4 here. Only "notSptGooLibrary" gives 6.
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
            // Commands 68 and 69 share one mapping.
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


}
