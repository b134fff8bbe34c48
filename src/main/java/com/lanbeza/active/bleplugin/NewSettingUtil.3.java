package com.lanbeza.active.bleplugin;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";
    private UUID characteristicUUID;
    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private int gattWriteType;

    CommandQueueUtil commandQueueUtil;
    /**
     * Payload size of every outgoing fragment except the last.
     */
    int PKG_DATA_LENGTH;
    byte[] gridSettingRawData;

    // Wifi 設定
    boolean isSendingWifiData = false;
    int sendWifiIndex = 0;
    int sendWifiSeqNum = 0;
    int sendWifiOffset = 0; //  目前這包的 Start index
    int sendWifiLastSize = 0;  // 最後一包的資料長度
    byte[] sendWifiData;
    int wifiSeqNum = 0;
    int wifiLastFragSize;
    int wifiTotalFragNum;
    int wifiTotalSeqno;
    int wifiTotalAP;
    int wifiSelectid;
    List<Byte> onChangeDataWifiList;
    /**
     * Keyed by the sequence number the device requests in a GET.
     */
    Map<Integer, byte[]> sendWifiMap;

    /**
     *  GET 傳資料
     */
    // 音訊語言
    private void processTypeGetVoiceLang(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        // Recorded so receiveAckFromDevice can tell whether the device has asked for the last
        // fragment yet.
        sendLongSeqNo = appSeqNo;
        byte seqByte = (byte) appSeqNo;
        // Each GET handler replies with [cmd][0x01][appSeqNo], then the stored fragment for the
        // sequence number the device asked for, then 0x00. This local shadows the field
        // sendWifiData. It is null when the map is null, is empty or has no entry for that number.
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{65, (byte) 0x01, seqByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(65, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    // 語音結果
    private void processTypeGetVoiceResult(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        byte seqByte = (byte) appSeqNo;
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{64, (byte) 0x01, seqByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(64, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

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

    private void processTypeGetGridSetting(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        byte seqByte = (byte) ParserUtil.getUnsignedByte(data[2]);
        // Always sends bytes 3 to 18 (16 bytes) of gridSettingRawData. A shorter array is
        // zero-padded, and one under 3 bytes throws. Unlike the other GET handlers, this leaves
        // sendLongSeqNo untouched.
        byte[] gridData = ParserUtil.joinByteArray(Arrays.copyOfRange(gridSettingRawData, 3, 19), new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{22, (byte) 0x01, seqByte}, gridData);
        commandQueueUtil.queueWrite(22, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    // 詳細名稱
    private void processTypeGetSensorName(byte[] data) {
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
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        byte seqByte = (byte) appSeqNo;
        byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
        byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
        byte[] sendData = ParserUtil.joinByteArray(new byte[]{57, (byte) 0x01, seqByte}, sortSendWifiData);
        commandQueueUtil.queueWrite(57, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
    }

    private void processTypeGetBikeName(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        int table = ParserUtil.getUnsignedByte(data[3]);
        int row = ParserUtil.getUnsignedByte(data[4]);

        // Only table 5 gets a reply; any other table is dropped without a write.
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
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        sendLongSeqNo = appSeqNo;
        int table = ParserUtil.getUnsignedByte(data[3]);

        // Only table 5 gets a reply; any other table is dropped without a write.
        if (table == 5) {
            byte seqByte = (byte) appSeqNo;
            byte[] sendWifiData = (sendWifiMap != null && sendWifiMap.size() > 0) ? sendWifiMap.get(appSeqNo) : null;
            byte[] sortSendWifiData = ParserUtil.joinByteArray(sendWifiData, new byte[]{(byte) 0x00});
            byte[] sendData = ParserUtil.joinByteArray(new byte[]{30, (byte) 0x01, seqByte, 5}, sortSendWifiData);
            commandQueueUtil.queueWrite(30, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
        }
    }

    private void processTypeGetWiFi(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        // A 4-byte frame gets no reply at all.
        if (data.length == 4) {
            return;
        }
        int appSeqNo = ParserUtil.getUnsignedByte(data[2]);
        int item = ParserUtil.getUnsignedByte(data[3]);

        // Item 1 replies with a stored fragment, item 5 is ignored, and any other item is
        // broadcast to the app. Only item 1 updates sendLongSeqNo.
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

        // Mode 1 needs at least 13 bytes; any other mode needs at least 16.
        if (mode == 1) {
            lang = Arrays.copyOfRange(data, 3, 8);
            utc = Arrays.copyOfRange(data, 8, 12);
            ver = data[12];

            // Zero bytes in the 5-byte language field stay in the string as NUL characters.
            String ascii = new String(lang, StandardCharsets.UTF_8);
            // utc is read big-endian, the ByteBuffer default, so 00 00 01 00 gives 256. The
            // coordinates below are read little-endian.
            int utcValue = ByteBuffer.wrap(utc).getInt();

            try {
                jsonInfo.put("cmd", cmdId);
                // type and ver are signed bytes, so values above 127 appear negative in the JSON.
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
                // Sequence number 0 is the header frame: it holds the total frame count, the AP
                // count and the selected id, and it starts a fresh list. A hotspot list that fits
                // in one frame does not advance wifiSeqNum.
                if (seqno == 0) {
                    wifiTotalSeqno = ParserUtil.getUnsignedByte(data[index]);  //  列表總回傳次數
                    wifiTotalAP = ParserUtil.getUnsignedByte(data[index + 1]);
                    wifiSelectid = ParserUtil.getUnsignedByte(data[index + 2]);  //  sid
                    onChangeDataWifiList = new ArrayList<>();
                    if (type != 6 || wifiTotalSeqno != 1) {
                        wifiSeqNum++;
                    }
                    checkDeviceCapability(cmdID, sendCmdAction, false);
                } else {
                    // Data frames append from byte 4 up to, but not including, the last byte. This
                    // relies on the list created by the header frame or by processTypeLongCmdWiFi.
                    for (int i = index; i < data.length - 1; i++) {
                        onChangeDataWifiList.add(data[i]);
                    }
                    // After the frame numbered wifiTotalSeqno the list is complete; otherwise the
                    // next frame is requested.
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

    private void processTypeLongCmdWiFi(byte[] data) { // 中長指令 ver0
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        int totalSeqNo = ParserUtil.getUnsignedByte(data[2]);
        int totalFragNum = ParserUtil.getUnsignedByte(data[3]);
        int lastFragSize = ParserUtil.getUnsignedByte(data[4]);
        wifiTotalFragNum = totalFragNum;
        wifiLastFragSize = lastFragSize;
        // Marks the queue as running a long command and drops any earlier partial list before
        // fragments arrive.
        commandQueueUtil.isRunningSettingLongCmd = true;
        onChangeDataWifiList = new ArrayList<>();
    }

    // 長指令傳資料(add)
    private void processWifiAddDataVer0(byte[] data) {
        // Sends one fragment per call as [index][payload][0x00]. Every fragment but the last takes
        // PKG_DATA_LENGTH bytes, and the last takes sendWifiLastSize bytes. For example, 40 bytes
        // with PKG_DATA_LENGTH 16, sendWifiSeqNum 3 and sendWifiLastSize 8 go out at offsets 0, 16
        // and 32, the last covering bytes 32 to 39. This reads the field sendWifiData, not the
        // locals of the GET handlers.
        byte[] sendSubWifiData;
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        if (sendWifiIndex == sendWifiSeqNum - 1) {
            // copyOfRange pads with zeros when the end runs past the array, but throws when the
            // offset does.
            sendSubWifiData = Arrays.copyOfRange(sendWifiData, sendWifiOffset, sendWifiOffset + sendWifiLastSize);
            // The cast wraps indexes above 127 to negative bytes, while the bit pattern still
            // carries 0 to 255.
            byte indexByte = (byte) sendWifiIndex;
            byte[] sortSendWifiData = ParserUtil.joinByteArray(sendSubWifiData, new byte[]{(byte) 0x00});
            byte[] sendData = ParserUtil.joinByteArray(new byte[]{indexByte}, sortSendWifiData);
            commandQueueUtil.queueWrite(cmdId, 3, null, null, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(sendData), gattWriteType);
            // Resetting here and clearing isSendingWifiData keeps later acks for command 23 from
            // sending anything more.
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

    private void returnAbort(byte[] data) {
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        JSONObject jsonInfo = new JSONObject();
        // Frames shorter than 3 bytes still broadcast, but as an empty JSON object.
        if (data.length >= 3) {
            JSONArray jsonSubArray = new JSONArray();
            // Skips the command byte and the last byte. Each byte is decoded on its own, so any
            // byte of 0x80 or above becomes U+FFFD.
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
     * Last sequence number the device requested in a GET; compared with sendWifiSeqNum when an ack
     * arrives.
     */
    int sendLongSeqNo = 0;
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
                // devSptFeature is true only when the "new.app" entry is 2 or more.
                checkDevSptFeature = DeviceInfo.cmd.get("new.app") >= 2;
                jsonInfo.put("devSptFeature", checkDevSptFeature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These commands are answered fragment by fragment. While the last requested sequence
        // number is still below sendWifiSeqNum, the ack is only logged: the running queue action
        // is kept and nothing is broadcast. Once it reaches sendWifiSeqNum, both counters go back
        // to 0 so the next transfer starts from zero.
        if ((CID == 23 || CID == 30 || CID == 31 || CID == 44 || CID == 49 // 這些指令不回 ACK
                || CID == 57 || CID == 64 || CID == 65 || CID == 67)
                && sendLongSeqNo < sendWifiSeqNum) {
            Log.i(TAG, "CPHONE_NAME, VOICE_RESULT,  DEV_VOICE_LANG 不回 ACK -> cmdId: " + CID);
        } else {
            Log.i(TAG, "receiveAckFromDevice cmdId = " + CID + ", nowRunCmdAction-> " + commandQueueUtil.nowRunCmdAction);
            if (!commandQueueUtil.nowRunCmdAction.equals("")) {
                // substring(4) needs nowRunCmdAction to be at least four characters long; the
                // empty check above only rules out length 0.
                getCmdIdByCmdCap(commandQueueUtil.nowRunCmdAction.substring(4));
                clearCmdQueueAction(CID);
                Log.d(TAG, "receiveAckFromDevice: 清空 nowRunCmdAction");
            }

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

}
