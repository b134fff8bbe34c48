package com.lanbeza.active.bleplugin;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns setting-command replies from the device into JSON and broadcasts them as
 * ACTION_SETTING_COMMAND_RETURN. In every reply, byte 0 is the command code, and no parser here
 * reads byte 1. The fields carry state for the bike name, which arrives over several packets.
 */
public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";
    String nowCmdBikeAction;
    String nowCmdBikeRideInfoAction;
    /**
     * Collects the name bytes of data packets until the last one arrives. It is replaced at each
     * packet 0.
     */
    List onChangeDataWifiList;
    int totalNameLength;
    int wifiSeqNum;
    /**
     * Packet count taken from packet 0. It includes packet 0 itself.
     */
    int wifiTotalSeqno;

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

        // Version 1 sends ride time as a 4-byte int and altitude as floats. Other versions send a
        // 3-byte ride time and int altitudes.
        if (version == 1) {
            switch (item) {
                case 0:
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
        // Cleared only after the broadcast, so the pending ride-info action covers the whole
        // reply.
        nowCmdBikeRideInfoAction = "";
    }

    private void returnCmdBike(byte[] value, int version) {
        Log.d(TAG, "returnCmdBike version: "+version);
        int cmd = ParserUtil.getUnsignedByte(value[0]);

        JSONObject json = new JSONObject();
        // In version 1, byte 2 is the packet sequence number, which shifts item and bike number to
        // bytes 3 and 4.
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
                    // In version 1, only item 0 broadcasts. An unsupported item logs and still
                    // clears the command queue below.
                    nowCmdBikeAction = "";
                    break;
                case 5:
                    // the bike name arrives in several packets; packet 0 carries the packet count and name length
                    int total_seqno = ParserUtil.getUnsignedByte(value[2]);
                    JSONArray capBeforeParamArray = new JSONArray();
                    capBeforeParamArray.put("get.bike.name");
                    capBeforeParamArray.put(bikeNum);
                    if (total_seqno == 0) {
                        wifiSeqNum = 0;
                        wifiTotalSeqno = ParserUtil.getUnsignedByte(value[5]);
                        totalNameLength = ParserUtil.getUnsignedByte(value[6]);
                        onChangeDataWifiList = new ArrayList();
                        wifiSeqNum++;
                        checkDeviceCapability(cmd, "get.bike.name", capBeforeParamArray, false, null);
                        // These early returns skip the broadcast and clearCmdQueueAction. Only a
                        // finished name reaches returnUserOrBikeName.
                        return;
                    } else {
                        // Data starts at byte 5. The last byte of each packet is left out of the
                        // copy.
                        for (int i = 5; i < value.length - 1; i++){
                            onChangeDataWifiList.add(value[i]);
                        }
                        // The last packet is number wifiTotalSeqno - 1. For example, a count of 3
                        // means packet 0 plus data packets 1 and 2, and packet 2 completes the
                        // name.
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
                // Item 3 carries no payload and only echoes the command, item and bike.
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
            // Versions other than 1 always broadcast, even for an unsupported item. In that case
            // the JSON is empty.
            Log.d(TAG, "returnCmdBike: " + json.toString());
            broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", json.toString());
            nowCmdBikeAction = "";
        }
        // Reached by every path except the multi-packet name in progress or finished.
        clearCmdQueueAction(cmd);
    }

    private void returnAutoPause(byte[] value, int version) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            // Version 1 puts the bike number at byte 2, which moves the speed to byte 3.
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

    private void returnAutoLap(byte[] value, int version) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        // Latitude and longitude sit at the same offsets in every version. They are read before
        // the branch, so every reply must hold at least 19 bytes.
        float lat0 = ByteBuffer.wrap(new byte[]{value[11], value[12], value[13], value[14]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        float lon0 = ByteBuffer.wrap(new byte[]{value[15], value[16], value[17], value[18]}).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            if (version == 1) {
                // high nibble holds the value, low nibble the bike number
                int value1 = value[2] >> 4 & 0x0f;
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
                // Versions other than 1 send lap distances as ints rather than floats. They have
                // no bike number.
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

    private void returnGps(byte[] value, int version) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("version", version);
            // Versions 1 and 2 put the bike number before the item. Other versions have the item
            // at byte 2.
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

    private void returnCurrentTime(byte[] value) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int status = ParserUtil.getUnsignedByte(value[2]);
        // This uses ByteBuffer's default big-endian order, unlike the little-endian fields
        // elsewhere. For example, 00 00 01 00 gives 256. If the packet is shorter than 7 bytes,
        // copyOfRange fills the missing bytes with zeros.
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

    private void returnFuncVersion(byte[] value, boolean isDevGet) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int number = ParserUtil.getUnsignedByte(value[2]);

        JSONObject json = new JSONObject();
        JSONArray jArray = new JSONArray();
        boolean parsed = true;
        // Each entry is a function and version pair starting at byte 3. For example, number = 2
        // reads bytes 3 to 6, and the packet needs 3 + 2 * number bytes. A number of 0 yields an
        // empty array.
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
        // If building an entry fails, the reply is still broadcast, but as an empty object.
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

    private void returnBikeOdo(byte[] value) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int item = ParserUtil.getUnsignedByte(value[2]);
        // Both odometer values are little-endian floats at bytes 3 to 10, so the reply needs at
        // least 11 bytes.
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

    private void returnBikeTrip(byte[] value) {
        int cmd = ParserUtil.getUnsignedByte(value[0]);
        int bikeNum = ParserUtil.getUnsignedByte(value[2]);
        // Two trips of metric and imperial floats fill bytes 3 to 18, so the reply needs at least
        // 19 bytes.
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
}
