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

/**
 * Builds setting commands for the device, such as notifications, app support flags, auto lap,
 * auto pause, backlight, and bike settings, from values read out of a JSON array and queues them.
 */
public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";
    CommandQueueUtil commandQueueUtil;
    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID;
    private int gattWriteType;
    /**
     * These four fields are rewritten by both setAndroidNotification and setBikeName, so each call
     * replaces the cells and counts left by the previous one.
     */
    int needBtyeCell;
    int sendLongSeqNo;
    int sendWifiSeqNum;
    Map<Integer, byte[]> sendWifiMap;

    //CMD 0x43
    public void setAndroidNotification(int seqNum, JSONArray item) {
        // Sends object 67. Name, title and content come from indexes 1 to 3, and a missing or
        // unreadable entry becomes an empty area holding only its tag.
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
        // Cutting each text to 254 bytes keeps tag plus text at or below 255, so every area length
        // fits the unsigned length byte in the header. The cut counts bytes, not characters.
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
        // Each area starts with its tag byte 0x00, 0x01 or 0x02, and the lengths sent in the
        // header include that tag.
        byte[] area1 = ParserUtil.joinByteArray(new byte[]{0x00}, area_1);
        byte[] area2 = ParserUtil.joinByteArray(new byte[]{0x01}, area_2);
        byte[] area3 = ParserUtil.joinByteArray(new byte[]{0x02}, area_3);
        byte[] areaJoin = ParserUtil.joinByteArray(area2, area3);
        areaJoin = ParserUtil.joinByteArray(area1, areaJoin);
        needBtyeCell = 16;
        // The cell count rounds up. A 10-byte name, a 20-byte title and a 30-byte content give
        // areas of 11, 21 and 31 bytes, 63 in all, which makes 4 cells and a header count byte of
        // 5.
        sendWifiSeqNum = (int) Math.ceil((double) areaJoin.length / needBtyeCell);
        sendWifiMap = new HashMap<>();
        // split into cells of needBtyeCell bytes, keyed from 1; the last cell is zero padded
        for (int j = 1, start = 0; start < areaJoin.length; j++) {
            sendWifiMap.put(j, Arrays.copyOfRange(areaJoin, start, start + needBtyeCell));
            start += needBtyeCell;
        }
        // The header carries only the counts and area lengths. The cells stay in sendWifiMap, and
        // sendLongSeqNo is reset to 0 alongside the new map.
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
        // support goes out as four little-endian bytes after 71 and 0x01. For example, 5 becomes
        // 05 00 00 00, and a missing or non-numeric entry sends 0.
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

    /**
     * Sends object 28: the type byte, then metric distance, imperial distance, latitude and
     * longitude, each four little-endian bytes, then 0x00. seqNum 0x01 selects float distances and
     * any other value selects integers. param and posObj are used without a null check, so item
     * must hold an object at index 1 that contains a "pos" object; only JSON errors are caught.
     */
    public void setAutoLap(int seqNum, JSONArray item) {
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
        // Coordinates go out as 32-bit floats, which keep about seven significant digits. Near 100
        // degrees one step is about 7.6e-6 degrees, which is under a metre.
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
            // With unit 0 the float dist is metres, so 100 gives 100.0 m and 328.08 ft. Otherwise
            // it is feet, so 100 gives 30.48 m and 100.0 ft.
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
            // With unit 0 the integer dist is kilometres, so 2 gives 2000 m and 6561 ft (6561.6
            // truncated). Otherwise it is miles, so 2 gives 3218 m (3218.688 truncated) and 10560
            // ft. A dist above 2147483 km overflows the int product.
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
        // Sends object 27. With seqNum 0x01 the body carries bike number and value, otherwise only
        // the value. Both are cast to byte, keeping only the low 8 bits, so 300 is sent as 44.
        byte[] btSetAutoObj = null;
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
        // Object 20 with one status byte. The int is cut to its low 8 bits.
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
        // Object 31 with function byte 3 and the bike index as a single byte.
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
     * Object 0x30 with function 0x01 for gain. setBikeAltLoss uses 0x02 and setBikeRideTime uses
     * 0x00 on the same object. The metric and imperial values are taken as given, with no
     * conversion between them. seqNum 0x01 sends them as floats, any other value as ints.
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
     * Same layout as setBikeAltGain, with function 0x02.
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
        // The name is cut to 32 bytes, and at full length its last byte is zeroed, so at most 31
        // name bytes reach the device.
        int areaLength = 32;
        areaLength = gattSetBikeNameBytes.length < areaLength ? gattSetBikeNameBytes.length : areaLength;
        gattSetBikeNameBytes = Arrays.copyOfRange(gattSetBikeNameBytes, 0, areaLength);

        // a full-length name keeps its last byte as terminator
        if (gattSetBikeNameBytes.length == 32) {
            gattSetBikeNameBytes[31] = 0x00;
        }

        // A 20-byte name gives 2 cells of 14 bytes, a count byte of 3 and a length byte of 20. An
        // empty name gives no cells, a count byte of 1 and a length of 0.
        sendWifiSeqNum = (int) Math.ceil((double) gattSetBikeNameBytes.length / needBtyeCell);
        sendWifiMap = new HashMap<>();
        // split into cells of needBtyeCell bytes, keyed from 1; the last cell is zero padded
        for(int j = 1, start = 0; start < gattSetBikeNameBytes.length; j++){
            sendWifiMap.put(j, Arrays.copyOfRange(gattSetBikeNameBytes, start, start + needBtyeCell));
            start += needBtyeCell;
        }
        sendLongSeqNo = 0;
        // This is the same object 31 as setBikeActive, which puts 3 where this body puts 0x00.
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
    }    //CMD 0x2D
    /**
     * Sends object 0x2D. With unit 0 the trip is read as kilometres, otherwise as miles. The body
     * always carries a kilometre figure and then a mile figure, each a 32-bit little-endian float.
     * So 100 km goes out as 100.0 and 62.14, and 10 miles as 16.093 and 10.0.
     */
    public void setBikeOdo(int seqNum, JSONArray item) {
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
        // The first four bytes are the kilometre figure (item4f) and the next four the mile figure
        // (item3f).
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
     * Object 48 with function 0x00, then the bike number, then rideTime as four little-endian
     * bytes. A missing entry sends 0.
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

}
