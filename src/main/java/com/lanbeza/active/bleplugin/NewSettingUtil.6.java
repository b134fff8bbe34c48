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
 * Turns setting-command reply packets into JSON strings broadcast on
 * ACTION_SETTING_COMMAND_RETURN. Byte 0 of every packet is the command id.
 */
public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";

    private void returnSensorList(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int sensorNum = ParserUtil.getUnsignedByte(data[2]);
        JSONArray list = new JSONArray();
        // Bytes from 3 up to the one before last are put as signed ints, so 0x80 to 0xFF show as
        // -128 to -1.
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

    boolean isSensorNoCycle;
    int sensorStatusSubType;
    JSONArray sensorStatusParamArray;
    private void returnSensorStatus(byte[] data, int subType) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        switch (subType) {
            case 1:
                if (!isSensorNoCycle) {
                    // status list arrives in several packets
                    int seqno = ParserUtil.getUnsignedByte(data[2]);
                    // Packet 0 is a header with no list bytes. It must arrive before any other
                    // packet, because onChangeDataWifiList is only created here.
                    if(seqno == 0) {
                        wifiSeqNum = 0;
                        // get total data
                        sensorStatusSubType = ParserUtil.getUnsignedByte(data[4]);
                        // The packet total counts the header too: with a total of 3, the list
                        // bytes come in packets 1 and 2.
                        wifiTotalSeqno = ParserUtil.getUnsignedByte(data[5]);
                        // For sensor status this is the number of entries expected;
                        // returnSensorStatusV1 stops parsing when it has that many.
                        totalNameLength = ParserUtil.getUnsignedByte(data[6]);
                        onChangeDataWifiList = new ArrayList();
                        // A total of 0 means there are no sensors. An empty list is broadcast at
                        // once, and clearCmdQueueAction is not called on this path.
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
                        // wifiSeqNum is advanced before the same "get.sensor.status" request is
                        // issued again.
                        wifiSeqNum++;
                        checkDeviceCapability(cmdId, "get.sensor.status", sensorStatusParamArray, false, null);
                    } else {
                        // Only bytes from 3 up to, but not including, the last byte are kept; the
                        // final byte of a packet is never part of the list.
                        for (int i = 3; i < data.length - 1; i++) {
                            onChangeDataWifiList.add(data[i]);
                        }
                        // The list is parsed only when the packet numbered wifiTotalSeqno - 1
                        // arrives. Packets are appended in arrival order, not sorted by seqno.
                        if (seqno == wifiTotalSeqno - 1) {
                            wifiSeqNum = 0;
                            returnSensorStatusV1(data);
                        } else {
                            wifiSeqNum++;
                            checkDeviceCapability(cmdId, "get.sensor.status", sensorStatusParamArray, false, null);
                        }
                    }
                    // Both branches of case 1 return, so it never falls through into default.
                    return;
                } else {
                    int type = ParserUtil.getUnsignedByte(data[4]);
                    JSONObject jsonReturn = new JSONObject();
                    // A type other than 8, 10 or 11 still broadcasts, but the object is empty
                    // ("{}") and has no cmd.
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
                int sensorType = ParserUtil.getUnsignedByte(data[3]);
                int hw = ParserUtil.getUnsignedByte(data[4]);
                int connectStatus = ParserUtil.getUnsignedByte(data[5]);
                String sensorID = "";
                if (hw == 0) {
                    // The ANT id is a 16-bit little-endian value in bytes 6 and 7: 39 30 gives
                    // 0x3039 = 12345.
                    byte[] sensorIDForConvertByte = Arrays.copyOfRange(data, 6, 8);
                    sensorID = String.valueOf(ParserUtil.getUnsignedByte(sensorIDForConvertByte[1]) * 256 + ParserUtil.getUnsignedByte(sensorIDForConvertByte[0]));
                } else if (hw == 1) {
                    // For BLE, every byte from 6 up to the one before last goes through
                    // fromCharCode. A colon follows every second byte except at the end, so 12
                    // bytes give six pairs and five colons. Any other hw leaves id empty.
                    byte[] macAddressByte = Arrays.copyOfRange(data, 6, data.length - 1);
                    String macAddress = "";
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

    /**
     * These four fields hold the state of a multi-packet transfer. The sensor status list and the
     * user name share them, so only one such transfer can run at a time, and a new header resets
     * whatever was half collected.
     */
    int wifiSeqNum;
    int wifiTotalSeqno;
    int totalNameLength;
    List onChangeDataWifiList;
    /**
     * Parses the reassembled bytes as back-to-back sensor records laid out as in the protocol
     * comment below. It stops when fewer than 13 bytes remain or totalNameLength entries have been
     * read.
     */
    private void returnSensorStatusV1(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        byte[] list = new byte[onChangeDataWifiList.size()];
        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            // Elements must be Byte objects; the cast unboxes them.
            list[i] = (byte) onChangeDataWifiList.get(i);
        }

        JSONArray jsonArray = new JSONArray();
        // protocol: sensorType[1Byte], hwType[1Byte], btAddr/antAddr[6Byte], connectStatus[1Byte], signal[1Byte], battery[1Byte], setting[1Byte],
        //           sensorName length[1Byte], sensorName, btName length[1Byte], btName
        // sensor hw type, 0:ANT+, 1:BLE

        int i = 0;
        while(i < list.length){
            // The fixed part of a record is 13 bytes, ending with the name length at i+12. A
            // shorter tail is dropped.
            if (i + 13 > list.length) {
                break;
            }
            int sensorType = ParserUtil.getUnsignedByte(list[i]);
            int hwType = ParserUtil.getUnsignedByte(list[i+1]);
            String btAddr = "";
            if(hwType == 0){
                // ANT:0, convert to string of an unsigned int (32bit).
                byte[] btU32 = Arrays.copyOfRange(list, i+2, i+8);
                // Only the first four of the six address bytes form the ANT id.
                btU32 = Arrays.copyOfRange(btU32, 0, 4);
                btAddr = String.valueOf(ParserUtil.toUInt(btU32));
            }else if(hwType == 1){
                // BLE:1
                byte[] addressByte = Arrays.copyOfRange(list, i+2, i+8);
                btAddr = "";
                for (int j = 0; j < addressByte.length; j++) {
                    btAddr = btAddr + fromCharCode(ParserUtil.getUnsignedByte(addressByte[j]));
                    if (j % 2 == 1 && j < addressByte.length - 1) {
                        // In this list BLE address pairs are joined with "_", not the ":" used by
                        // returnSensorStatus.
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
                // A name length that runs past the buffer is cut at its end. index still moves by
                // the full length, so i can pass list.length and end the loop.
                byte[] deviceNameArray = Arrays.copyOfRange(list, i+13, Math.min(i+13 + sensorNameLength, list.length));
                deviceName = new String(deviceNameArray, StandardCharsets.UTF_8);
                index = i+13+sensorNameLength;
            }

            // If no byte is left for the bt name length, it counts as 0.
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
            // Next record: a name length of 3 and a bt name length of 2 give 13 + 3 + 1 + 2 = 19
            // bytes, so i moves on by 19.
            i = index;
            // If totalNameLength is 0 this never matches, and parsing runs until the bytes run
            // out.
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

    private void returnServerEE(byte[] data, int subType) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int compress = ParserUtil.getUnsignedByte(data[2]);
        int download = ParserUtil.getUnsignedByte(data[3]);
        JSONObject jsonReturn = new JSONObject();
        try {
            jsonReturn.put("cmd", cmdId);
            jsonReturn.put("download", download);
            jsonReturn.put("compress", compress);
            // serverEeType is read from byte 4 only for subType 2; any other subType reports 0.
            if (subType != 2) {
                jsonReturn.put("serverEeType", 0);
            } else {
                jsonReturn.put("serverEeType", ParserUtil.getUnsignedByte(data[4]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnServerEE: " + jsonReturn.toString());
        // This reply, like returnSurpriseMe, broadcasts without calling clearCmdQueueAction.
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
    }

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

    String nowCmdUserAction;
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
                        // Two little-endian floats: metric in bytes 4 to 7, imperial in bytes 8 to
                        // 11.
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
                        // The year is a little-endian short: CF 07 gives 0x07CF = 1999.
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
                        // The text runs from byte 4 up to the one before last and is decoded as
                        // UTF-8.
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
                        // This returns without broadcasting; returnUserOrBikeName sends the reply
                        // and clears the queue once the last packet is in.
                        return;
                    // An unknown item broadcasts an object holding only cmd.
                    default:
                        break;
                }
                Log.d(TAG, "returnUser: " + jsonReturn.toString());
                broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
                // nowCmdUserAction is reset before the command leaves the queue.
                nowCmdUserAction = "";
                clearCmdQueueAction(cmd);
                break;
            // Any subType other than 1 is treated as a set reply.
            default:
                // set
                int setUserItem = data[2];
                float metriValue, imperial;
                switch (setUserItem) {
                    case 0:
                    case 1:
                        // Same two floats as a get reply, shifted one byte earlier: bytes 3 to 6
                        // and 7 to 10.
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
                        // Year in bytes 3 and 4 (little-endian), month in byte 5, day in byte 6.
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

    String nowCmdBikeAction;
    private void returnUserOrBikeName(byte[] data){
        byte[] list = new byte[onChangeDataWifiList.size()];
        for (int i = 0; i < onChangeDataWifiList.size(); i++) {
            list[i] = (byte) onChangeDataWifiList.get(i);
        }
        // Here totalNameLength is a byte count. If fewer bytes arrived, copyOfRange pads with zero
        // bytes, which decode as U+0000 characters; any extra bytes are dropped.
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
                // bikeNum is read from byte 4 of the packet passed in, which is the final one.
                jsonReturn.put("bikeNum", ParserUtil.getUnsignedByte(data[4]));
            }
            jsonReturn.put("name", userOrBikeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "returnUserOrBikeName: " + jsonReturn.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", jsonReturn.toString());
        // Only commands 30 and 31 reset an action field; any other id just gets cmd and name
        // broadcast.
        if(cmdId == 30){
            nowCmdUserAction = "";
        }else if(cmdId == 31){
            nowCmdBikeAction = "";
        }
        clearCmdQueueAction(cmdId);
    }
}
