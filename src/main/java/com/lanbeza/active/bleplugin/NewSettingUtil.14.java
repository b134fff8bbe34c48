package com.lanbeza.active.bleplugin;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSettingUtil {

    CommandQueueUtil commandQueueUtil;
    private static final String TAG = "NewSettingUtil";
    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID;
    private int gattWriteType;

    int PKG_DATA_LENGTH;
    int wifiNeedByteCell;
    int needBtyeCell;

    Map<Integer, byte[]> sendWifiMap;
    int sendWifiSeqNum;
    int sendLongSeqNo;

    byte[] sendWifiData;
    int sendWifiLastSize;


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
            int packageNum = (int) Math.ceil((double) wifiPKG.length / PKG_DATA_LENGTH);
            sendWifiSeqNum = packageNum;
            int lastSize = sendWifiData.length % PKG_DATA_LENGTH;
            sendWifiLastSize = lastSize;
            byte[] bytes2_7_1 = {0x17, 0x03, 0x01, ((byte) packageNum), ((byte) lastSize), 0x00};
            sendLongSeqNo = 0;
            commandQueueUtil.queueWrite(0x17, 0x3, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(bytes2_7_1), gattWriteType);
        } else {
            // 0x17,0x01
            byte[] byteip = ParserUtil.joinByteArray(nsidByte, pswByte);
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

}
