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

public class NewSettingUtil{
    private final static String TAG = NewSettingUtil.class.getSimpleName();
    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID;
    private int gattWriteType;
    CommandQueueUtil commandQueueUtil;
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

    public void setNewApp(int state) {
        byte[] payload = ParserUtil.encodeCmd(new byte[]{});
        commandQueueUtil.queueWrite(0x2f,0x01,serviceUUID,characteristicUUID,payload,gattWriteType);
    }
    int needBtyeCell,sendWifiSeqNum,sendLongSeqNo;
    Map<Integer,byte[]> sendWifiMap;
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

}
