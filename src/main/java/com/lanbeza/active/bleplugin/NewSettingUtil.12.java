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

/**
 * Each frame is the command type, 0x01, the content, and a trailing 0x00 in the slot marked CRC,
 * then goes through ParserUtil.encodeCmd. The first queueWrite argument is the command type in
 * decimal, e.g. 0x1F = 31, 0x2A = 42, 0x41 = 65.
 */
public class NewSettingUtil {
    CommandQueueUtil commandQueueUtil;
    private static final String TAG = "NewSettingUtil";

    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID;
    private int gattWriteType;

    /**
     * These fields carry state between calls: setDevVoiceLang fills the section map and counters,
     * and setGridSetting action 1 keeps the raw grid bytes.
     */
    byte[] gridSettingRawData;
    int sendWifiSeqNum;
    int needBtyeCell;
    Map<Integer, byte[]> sendWifiMap;
    int sendLongSeqNo;

    /**
     * Arguments start at index 1. A missing or non-integer argument stays 0 and is only logged, so
     * a command is still queued. Each int is cut to its low byte.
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
        // Other actions use an 8-byte frame with content type 0. Action 1 uses 9 bytes, with two
        // zero bytes before the bike number.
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
     * Frame is 0x2A, 0x01, bike, four 4-byte floats, 0x00, which makes 20 bytes before encoding.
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


        // Unit 0 treats the inputs as km (100 km gives 62.14 mi). Any other unit treats them as
        // miles (10 mi gives 16.093 km).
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
            // Little-endian float, e.g. 1.0f becomes 00 00 80 3F.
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
     * Shares command type 0x1F with the speed source; content type 0x01 marks weight. The frame is
     * 4 + 8 + 1 = 13 bytes.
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
        // Unit 0 means kg (70 kg gives 154.32 lb); any other unit means lb (150 lb gives 68.04
        // kg).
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
     * Content type 0x02 marks wheel size under command 0x1F; there is no unit conversion.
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

    public void setBtNotifyDev(int action, JSONArray pluginArgs){
        int value = 0;
        if (pluginArgs.length() > 1) {
            try {
                value = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setNotifyDev: value json error -> " , e);
            }
        }
        // Little-endian int, e.g. 261 becomes 05 01 00 00.
        byte[] notification = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
        byte[] cmdData = new byte[]{0x33, 0x01, notification[0], notification[1] , notification[2] , notification[3] ,0x00};
        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(51, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    public void setCurrentTime(int action, JSONArray pluginArgs){

        int unixTime = 0;
        if (pluginArgs.length() > 1) {
            try {
                // The time must fit in a signed 32-bit int, because only four bytes are sent.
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

    public void setDevNotify(int action, JSONArray pluginArgs){
        int second = 0;
        if (pluginArgs.length() > 1) {
            try {
                second = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setDevNotify: seconds json error -> " , e);
            }
        }
        // Only the low 16 bits are kept, e.g. 300 seconds becomes 2C 01.
        byte[] timeArr = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) second).array();

        byte[] opcode = new byte[]{(byte)0x27,(byte)0x01,(byte)0x01 ,(byte)timeArr[0], (byte)timeArr[1] ,(byte)0x0};
        byte[] encodeCmd = ParserUtil.encodeCmd(opcode);
        commandQueueUtil.queueWrite(39, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    public void setDevUpdate(int action, JSONArray pluginArgs){
        int value = 0;
        if (pluginArgs.length() > 1) {
            try {
                value = pluginArgs.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG,"setDevUpdate: value json error -> " , e);
            }
        }

        // Only the low byte of value is sent, so 256 goes out as 0x00.
        byte[] opcode = new byte[]{(byte)value};
        byte[] cmdData = ParserUtil.joinByteArray(new byte[]{(byte)0x24,(byte)0x01},opcode);
        cmdData = ParserUtil.joinByteArray(cmdData,new byte[]{(byte)0x00});

        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(36, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Queues only the header frame (sequence 0) for the language string; the 16-byte sections are
     * left in sendWifiMap, keyed from 1, for later frames. An empty string gives an empty map,
     * total 1 and length 0.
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
        // Rounds up so a partial last section still counts, e.g. 20 bytes / 16 = 1.25 gives 2
        // sections.
        sendWifiSeqNum = (int)Math.ceil((double)langByte.length/needBtyeCell);
        sendWifiMap = new HashMap<Integer, byte[]>();
        // Split the language bytes into 16-byte sections, numbered from 1
        int section = 1;
        for(int x=0;x<langByte.length;){
            // Arrays.copyOfRange pads past the end with zeros, so the last section is always a
            // full 16 bytes. A 20-byte string gives section 2 with 4 data bytes and 12 zero bytes.
            sendWifiMap.put(section,Arrays.copyOfRange(langByte, x, x+needBtyeCell));
            x = x+needBtyeCell;
            section++;
        }
        sendLongSeqNo = 0;
        // The total counts this header frame plus every section, so 2 sections send total 3.
        byte total  = (byte) (sendWifiSeqNum + 1);
        // Only the low 8 bits of the byte length are sent, so strings over 255 bytes wrap.
        byte bytelength = (byte) langByte.length;
        byte[] opcode = new byte[]{(byte)0x41, (byte)0x01,(byte)sendLongSeqNo ,total,bytelength,(byte)0x00};
        byte[] encodeCmd = ParserUtil.encodeCmd(opcode);
        commandQueueUtil.queueWrite(65, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

    /**
     * Expects args[1] = pair count N, then N (function, version) pairs from index 2. The frame is
     * 4 + 2N bytes, e.g. N=2 gives 4D 01 02 f1 v1 f2 v2 00. A missing pair entry is sent as 0.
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
        // x steps by 2, so pair k reads indices 2k+2 and 2k+3.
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

    public void setGps(int action, JSONArray pluginArgs){
        // Actions 1 and 2 send a 5-byte frame carrying bike and status. Any other action sends a
        // 4-byte frame with a single value under the same 0x28.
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
                // In action 1, entry 4 goes first, right after 0x01, then entries 0 to 3, then
                // entry 5, giving a 9-byte frame.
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
     * For actions other than 1, the bytes of args[1] are sent exactly as given, with no command
     * type or trailing 0x00 added here. An absent args[1] sends an empty command.
     */
    public void setGridSetting(int action, JSONArray pluginArgs){
        byte[] cmdData;
        if(action != 1){
            cmdData = new byte[0];
            if (pluginArgs.length() > 1) {
                try {
                    JSONArray paramdata = pluginArgs.getJSONArray(1);
                    // If an entry fails to parse, the array keeps its length and entries from the
                    // failing one onward stay 0.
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
                    // gridSettingRawData keeps its previous value when args[1] is absent; this
                    // method stores it but does not send it.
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

            // Needs args[2] to be an array of at least six entries; entries 0 and 4 are not sent.
            // This frame is 12 bytes, with a fixed 2 between the grid bytes and albumns.
            cmdData = new byte[]{(byte) 0x16, 1, (byte) 0, (byte) bikeNo, gridByteSeq[1], gridByteSeq[2], gridByteSeq[3], gridByteSeq[5], 2, (byte) albumns, (byte) dashNum, 0x00};
        }
        byte[] encodeCmd = ParserUtil.encodeCmd(cmdData);
        commandQueueUtil.queueWrite(22, 1, serviceUUID, characteristicUUID, encodeCmd, gattWriteType);
    }

}
