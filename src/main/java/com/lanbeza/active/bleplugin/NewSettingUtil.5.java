package com.lanbeza.active.bleplugin;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes device setting replies into JSON and broadcasts them as ACTION_SETTING_COMMAND_RETURN.
 * Byte 0 of every reply is the command code.
 */
public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";

/*variable*/
    JSONArray gridPageRawArray;
    int totalNameLength;


    JSONArray gridSettingInfoRawArray;
    JSONArray gridSettingParamArray;
    int wifiTotalSeqno;
    int wifiSeqNum;

    /**
     * The grid-page and grid-setting transfers share this list, wifiTotalSeqno and wifiSeqNum.
     * Packet 0 of either transfer resets them, so only one multi-packet transfer can be assembled
     * at a time.
     */
    List onChangeDataWifiList;


    /*gridSetting*/
    private void returnGridPage(byte[] notifyData, int cmd_from_device) {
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

            // The loop starts after the two header bytes and stops before the last byte, which is
            // never decoded.
            for (int dataLengthIndex = 2; dataLengthIndex < notifyData.length - 1; dataLengthIndex++) {
                // Each byte packs three fields: bits 7-6 are the type, bits 5-2 the grid and bits
                // 1-0 the value. For example, 0x9E (1001 1110) gives type 2, grid 7, value 2. The
                // masks also strip the sign extension that the shift brings in.
                int item = (notifyData[dataLengthIndex] >> 6) & 0x3;
                byte dataTemp = (byte) ((notifyData[dataLengthIndex] >> 2) & 0xf);
                byte dataTemp2 = (byte) (notifyData[dataLengthIndex] & 0x3);

                // itemTypeIndex counts positions within a run of same-type bytes, starting at 1.
                // The string returned by gridPageTypeToString is not used.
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
                jObj.put("row", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "returnGridPage: " + jObj.toString());

            broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jObj.toString());
            // Only the V0 path clears the queue here; V1 clears it in returnGridPageV1 after the
            // last packet.
            clearCmdQueueAction( cmdCode);
        } else {
            /*V1*/
            JSONArray ja = new JSONArray();
            int arrayIndex = 2;
            for (int i = 0; i < notifyData.length; i++) {
                ja.put(notifyData[i]);
            }

            int seqno = ParserUtil.getUnsignedByte(notifyData[arrayIndex + 0]);
            // This is byte 3, the byte after the sequence number, and it is sent back as the
            // second request parameter.
            int cmd = ParserUtil.getUnsignedByte(notifyData[arrayIndex + 1]);
            JSONArray jaParam = new JSONArray();
            jaParam.put("get.grid.page");
            jaParam.put(cmd);

            // Packet 0 carries the packet count (byte 4) and the number of entries to decode (byte
            // 5), but contributes no payload. It must arrive before any other packet, because
            // later packets append to the list and raw array it creates.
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
                // Continuation packets contribute bytes 3 to length-2. Byte 2 is the sequence
                // number and the last byte is dropped.
                for (int i = arrayIndex + 1; i < notifyData.length - 1; i++) {
                    onChangeDataWifiList.add(notifyData[i]);
                }
                // Sequence numbers run from 0 to count-1, so only the last packet triggers the
                // decode. Any other packet asks the device for the next one, using the same
                // request parameters.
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

    private void returnGridPageV1(byte[] notifyData) {
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        int totalSize = onChangeDataWifiList.size();
        byte[] byteTempArray = new byte[totalSize];

        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            byteTempArray[i] = (Byte) onChangeDataWifiList.get(i);
        }
        JSONArray ja = new JSONArray();

        // The payload is read as 4-byte records: type, grid, mode, value. Decoding stops once
        // totalNameLength records are built, so with 26 bytes and totalNameLength 5 only the first
        // 20 bytes are used.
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
            // Bytes 2 to 6 are fixed fields. Everything after them up to, but not including, the
            // last byte goes into the list.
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

            if (seqno != 0) {
                // This array is recreated on every continuation packet, so "row" reports only the
                // last packet's bytes.
                gridSettingInfoRawArray = new JSONArray();
                for (int i = 0; i < notifyData.length; i++) {
                    gridSettingInfoRawArray.put(notifyData[i]);
                }

                // As in the grid-page transfer, byte 2 is the sequence number and the last byte is
                // not collected.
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

                // The order of these put calls fixes the positions that returnGridSettingV1 reads
                // with getInt. maxStar is not stored, so bulb is followed directly by gridCount
                // and then hrSensor.
                gridSettingParamArray.put(type);
                gridSettingParamArray.put(page);
                gridSettingParamArray.put(activeGrid);
                gridSettingParamArray.put(metricImperial);
                gridSettingParamArray.put(bulb);

                gridSettingParamArray.put(gridCount);
                gridSettingParamArray.put(hrSensor);

                wifiSeqNum = 0;
                // Byte 8 is read both as maxStar and as the total packet count.
                wifiTotalSeqno = ParserUtil.getUnsignedByte(notifyData[arrayIndex + 6]);
                onChangeDataWifiList = new ArrayList();

                wifiSeqNum++;
                checkDeviceCapability(cmdCode, "get.grid.setting", gridSettingParamArray, false, null);
            }
        }
    }

    private void returnGridSettingV1(byte[] notifyData) {
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        int totalSize = onChangeDataWifiList.size();
        byte[] byteTempArray = new byte[totalSize];

        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            byteTempArray[i] = (Byte) onChangeDataWifiList.get(i);
        }

        int gridCount = 0;
        // Each field is read only when the parameter array is long enough. A missing or short
        // array yields 0 for that field instead of throwing.
        if (gridSettingParamArray != null && gridSettingParamArray.length() > 4) {
            try {
                gridCount = gridSettingParamArray.getInt(4);
            } catch (JSONException e) {
                Log.e(TAG, "returnGridSettingV1: gridNum json error -> ", e);
            }
        }

        JSONArray gridSettingList = new JSONArray();
        // Only the first gridCount payload bytes become list entries, each as an unsigned value. A
        // gridCount of 0 gives an empty list.
        for (int i = 0; i < totalSize; i++) {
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
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);
        // Bytes 2 to 16 (15 bytes) are the group ID. Any zero padding is kept as NUL characters in
        // the decoded string.
        byte[] valueArray = Arrays.copyOfRange(notifyData, 2, (15 + 2));

        String groupID = new String(valueArray, StandardCharsets.UTF_8);

        int index = 18;
        // index - 1 is byte 17, which holds the count right after the ID.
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

    private void returnGroupRideInfo(byte[] notifyData, int cmd_from_device) {
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        byte[] longArray = {notifyData[2], notifyData[3], notifyData[4], notifyData[5]};
        // The layout is three little-endian floats at bytes 2, 6 and 10, then a little-endian
        // short at byte 14 and a state byte at byte 16.
        float lat = ByteBuffer.wrap(longArray).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        byte[] longArray2 = {notifyData[6], notifyData[7], notifyData[8], notifyData[9]};
        float lon = ByteBuffer.wrap(longArray2).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        byte[] longArray3 = {notifyData[10], notifyData[11], notifyData[12], notifyData[13]};
        float dist = ByteBuffer.wrap(longArray3).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        byte[] longArray4 = {notifyData[14], notifyData[15]};
        short val = ByteBuffer.wrap(longArray4).order(ByteOrder.LITTLE_ENDIAN).getShort();

        int row = ParserUtil.getUnsignedByte(notifyData[16]);

        int speed = val;
        // The short is signed, so 0xFFFF reads as -1 and is mapped to 65535, which is reported as
        // 6553.5. Any other raw value above 32767 stays negative. Speed is in tenths, so raw 253
        // becomes 25.3.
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
        if (spd == -1) speed = 65535;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmd", cmd);
            jObj.put("lat", lat);
            jObj.put("lon", lon);
            jObj.put("spd", (float) (speed / 10.0));
            // Raw values are scaled before they are sent: ride and trip time by 60 (90 becomes
            // 5400) and distance by 100 (12 becomes 1200). All three are read as signed shorts.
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
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);
        int item = ParserUtil.getUnsignedByte(notifyData[2]);
        byte[] longArray4 = {notifyData[3], notifyData[4]};
        // This is a signed little-endian short, so raw values above 32767 come out negative.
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
        int cmd = ParserUtil.getUnsignedByte(notifyData[0]);

        JSONObject jObj = new JSONObject();
        JSONObject jObj1 = new JSONObject();
        JSONObject jObj2 = new JSONObject();
        // Replies 1 and 2 carry no heading. Byte 2 is skipped, "type" is an empty string, and the
        // coordinates still start at byte 3.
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
                // The heading byte is doubled, so 0..255 maps to 0..510; raw 45 gives 90.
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

}
