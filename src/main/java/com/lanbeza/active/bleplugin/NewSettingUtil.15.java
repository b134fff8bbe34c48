package com.lanbeza.active.bleplugin;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds setting-service packets from JSON argument arrays and turns device replies into JSON
 * broadcasts. Every write goes through commandQueueUtil on serviceUUID, and every built packet
 * ends with a 0x00 tail byte.
 */
public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";

    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID;
    private int gattWriteType;
    CommandQueueUtil commandQueueUtil;

    // 23, 1
    public void setWifiDelete(int mode, JSONArray valueArray) {
        byte[] cmdVal;
        int apId = 0;
        if (valueArray.length() > 1) {
            try {
                apId = valueArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setWifiConnect: apId json error -> ", e);
            }
        }
        // Mode 1 inserts an extra 0x00 before the 0x02 item byte, which shifts the AP id from
        // index 3 to index 4. The write is queued with mode 1 in both branches.
        if (mode == 1) {
            cmdVal = new byte[6];
            cmdVal[0] = (byte) 0x17;
            cmdVal[1] = (byte) 0x01;
            cmdVal[2] = (byte) 0x00;
            cmdVal[3] = (byte) 0x02;
            cmdVal[4] = (byte) apId;
            cmdVal[5] = (byte) 0x00;
        }
        else {
            cmdVal = new byte[5];
            cmdVal[0] = (byte) 0x17;
            cmdVal[1] = (byte) 0x01;
            cmdVal[2] = (byte) 0x02;
            cmdVal[3] = (byte) apId;
            cmdVal[4] = (byte) 0x00;
        }

        commandQueueUtil.queueWrite(23, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(cmdVal), gattWriteType);
    }

    // 70, 1
    public void setWorkoutEnding(int mode, JSONArray valueArray) {
        int workoutTransferState = 0;
        if (valueArray.length() > 1) {
            try {
                workoutTransferState = valueArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setWorkoutEnding: workoutTransferState json error -> ", e);
            }
        }
        int workoutType = 0;
        if (valueArray.length() > 2) {
            try {
                workoutType = valueArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "setWorkoutEnding: workoutType json error -> ", e);
            }
        }
        byte[] cmdVal = new byte[5];
        cmdVal[0] = (byte) 0x46;
        cmdVal[1] = (byte) 0x01;
        cmdVal[2] = (byte) workoutTransferState;
        cmdVal[3] = (byte) workoutType;
        cmdVal[4] = (byte) 0x00;

        commandQueueUtil.queueWrite(70, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(cmdVal), gattWriteType);
    }

    /**
     * The command id comes from valueArray[1] rather than being fixed. Index 2 chooses the packet
     * shape: 0 sends one base value, anything else sends a list of zone values.
     */
    public void setZone(int mode, JSONArray valueArray) {
        int cmdId = 0;
        if (valueArray.length() > 1) {
            try {
                cmdId = valueArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "setZone: cmdId json error -> ", e);
            }
        }
        int baseOrData = 0;
        if (valueArray.length() > 2) {
            try {
                baseOrData = valueArray.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "setZone: baseOrData json error -> ", e);
            }
        }
        byte[] cmdVal;
        if (baseOrData == 0) {
            // out[0]=cmd Id
            // out[3]=base
            int baseValue = 0;
            if (valueArray.length() > 3) {
                try {
                    baseValue = valueArray.getInt(3);
                } catch (JSONException e) {
                    Log.e(TAG, "setZone: baseValue json error -> ", e);
                }
            }

            // The base is written as a little-endian short, so 300 becomes 0x2C 0x01. Values
            // outside the 16-bit range keep only their low 16 bits.
            byte[] baseData = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort((short) baseValue).array();
            cmdVal = new byte[6];
            cmdVal[0] = (byte) cmdId;
            cmdVal[1] = (byte) 0x01;
            cmdVal[2] = (byte) baseOrData;
            cmdVal[3] = baseData[0];
            cmdVal[4] = baseData[1];
            cmdVal[5] = (byte) 0x00;
        }
        else {
            // out[0]=cmd Id
            // out[3..]=zone values, 2 bytes little endian each

            byte[] data = new byte[0];
            JSONArray zoneArray = new JSONArray();
            if (valueArray.length() > 3) {
                try {
                    zoneArray = valueArray.getJSONArray(3);
                } catch (JSONException e) {
                    Log.e(TAG, "setZone: zoneArray json error -> ", e);
                }
            }
            // Each zone adds 2 little-endian bytes, so 5 zones give 3 header + 10 data + 1 tail =
            // 14 bytes. If a zone entry fails to parse, the zones read before it are still sent. A
            // missing list sends a header and tail with no data.
            try {
                for (int i = 0; i < zoneArray.length(); i++) {
                    data = ParserUtil.joinByteArray(data,
                            ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                                    .putShort((short) zoneArray.getInt(i)).array());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            byte[] cmdHeader = new byte[3]; // 包頭資料
            cmdHeader[0] = (byte) cmdId;
            cmdHeader[1] = (byte) 0x01;
            cmdHeader[2] = (byte) baseOrData;

            byte[] cmdTail = new byte[1]; // 包尾資料
            cmdTail[0] = (byte) 0x00;

            cmdVal = ParserUtil.joinByteArray(cmdHeader, ParserUtil.joinByteArray(data, cmdTail));
        }
        commandQueueUtil.queueWrite(cmdId, 1, serviceUUID, characteristicUUID, ParserUtil.encodeCmd(cmdVal), gattWriteType);
    }

    // value format --> [command, cmd, value]
    public void settingCommand(JSONArray valueArray) {
        String command = "";
        if (valueArray.length() > 0) {
            try {
                command = valueArray.getString(0);
            } catch (JSONException e) {
                Log.e(TAG, "settingCommand: cmdAction json error ", e);
            }
        }

        // An abort is only recorded in the queue's abort map, keyed by its "cap" string, and the
        // method returns without writing. A bad abort object is logged and dropped.
        if (command.equals("abort")) {
            int cmdId;
            String cmdCap;
            if (valueArray.length() > 1) {
                try {
                    JSONObject cmdFormat = valueArray.getJSONObject(1);
                    cmdId = cmdFormat.getInt("cmd");
                    cmdCap = cmdFormat.getString("cap");
                    commandQueueUtil.putInAbortMap(cmdCap, cmdFormat);
                }
                catch (JSONException e) {
                    Log.e(TAG, "settingCommand: abort json error ", e);
                }
            }
            return;
        }

        // The command string must be at least 4 characters long, with the action in characters 0-2
        // and the capability name starting at character 4, as in "set_xxx". A shorter string,
        // including the empty default, throws here.
        int cmdId = getCmdIdByCmdCap(command.substring(4));

        // get -> 2, set -> 1, otherwise 0
        String action = command.substring(0, 3);
        int mode = 0;
        if (action.equals("get")) mode = 2;
        else if (action.equals("set")) mode = 1;

        Log.d(TAG, "settingCommand: "+valueArray.toString());
        // The raw command and arguments are handed to the queue with a null payload, so building
        // the packet happens there.
        commandQueueUtil.queueWrite(cmdId, mode, (String)command, valueArray, serviceUUID, characteristicUUID, null, gattWriteType);
    }


    /**
     * Reply layout is [cmd, ?, item, state]. Byte 1 is skipped, and the reply must be at least 4
     * bytes long.
     */
    public void showDevInform(byte[] value) {
        int cmdId = ParserUtil.getUnsignedByte(value[0]);
        int cmdItem = ParserUtil.getUnsignedByte(value[2]);
        int cmdState = ParserUtil.getUnsignedByte(value[3]);

        JSONObject returnBack = new JSONObject();
        try {
            returnBack.put("cmd", cmdId);
            returnBack.put("item", cmdItem);
            returnBack.put("state", cmdState);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "showDevInform: "+returnBack.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", returnBack.toString());
    }

    public void showDevNotify(byte[] value) {
        int cmdId = ParserUtil.getUnsignedByte(value[0]);
        int cmdNotify = ParserUtil.getUnsignedByte(value[2]);
        // Bytes 3-4 are read as one unsigned 16-bit count, reported as "seconds". The reply needs
        // at least 5 bytes.
        int cmdIndex = ParserUtil.toUShort(new byte[]{value[3], value[4]});

        if (SampleGattAttributes.settingLogFromDevice) {
            Log.d(TAG, String.format("showDevNotify: type[%d], seconds[%d]", cmdNotify, cmdIndex));
        }

        JSONObject returnBack = new JSONObject();
        try {
            returnBack.put("cmd", cmdId);
            returnBack.put("item", cmdNotify);
            returnBack.put("seconds", cmdIndex);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", returnBack.toString());
    }

    public void showDeviceBattery(byte[] value) {
        int cmdId = ParserUtil.getUnsignedByte(value[0]);
        String str = "";
        for (int i=0; i<value.length; i++) {
            str += ParserUtil.getUnsignedByte(value[i])+", ";
        }

        JSONObject returnBack = new JSONObject();
        try {
            returnBack.put("cmd", cmdId);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Devices that report a battery capability of 1 or more put an item byte at index 2. Item
        // 0 carries total and lit grid counts at bytes 3-4, and any other item carries a percent
        // at byte 3.
        if (DeviceInfo.cmd.containsKey("battery") && DeviceInfo.cmd.get("battery") >= 1) {
            int cmdBatteryItem = ParserUtil.getUnsignedByte(value[2]);

            try {
                returnBack.put("item", cmdBatteryItem);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            if (cmdBatteryItem == 0) {
                int totalGridNum = ParserUtil.getUnsignedByte(value[3]);
                int gridNum = ParserUtil.getUnsignedByte(value[4]);
                try {
                    returnBack.put("total", totalGridNum);
                    returnBack.put("grid", gridNum);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                String.format("DeviceInfo.cmd has battery 能力 cmdId[%d], display grid, totalGrid[%d], " +
                                "gridNum[%d (%s)] -> length[%d], origin data[%s]",
                        cmdId, totalGridNum, gridNum, ConstSettingChannel.newSettingBatteryGrid.get(gridNum), value.length, str);
            }
            else {
                int batteryPercent = ParserUtil.getUnsignedByte(value[3]);
                try {
                    returnBack.put("value", batteryPercent);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                String.format("DeviceInfo.cmd has battery 能力 cmdId[%d], display percent, battery percent[%d]" +
                                " -> length[%d], origin data[%s]",
                        cmdId, batteryPercent, value.length, str);
            }
        }
        else {
            // Devices without the capability send total and grid at bytes 2-3. Item is forced to 0
            // so listeners get the same JSON shape as the grid case above.
            int totalGridNum = ParserUtil.getUnsignedByte(value[2]);
            int gridNum = ParserUtil.getUnsignedByte(value[3]);
            try {
                returnBack.put("item", 0);
                returnBack.put("total", totalGridNum);
                returnBack.put("grid", gridNum);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            String.format("DeviceInfo.cmd no battery 能力 cmdId[%d], display old grid, totalGrid[%d], " +
                            "gridNum[%d (%s)] -> length[%d], origin data[%s]",
                    cmdId, totalGridNum, gridNum, ConstSettingChannel.newSettingBatteryGrid.get(gridNum), value.length, str);
        }

        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", returnBack.toString());
    }

    public void showHandshake(byte[] value) {
        int cmdId = ParserUtil.getUnsignedByte(value[0]);
        char writeWoRespIdChar = 'W';
        int writeWoRespId = 1;
        char headshakeIdChar = (char) ParserUtil.getUnsignedByte(value[2]);
        // The sizes are unsigned 32-bit values held in long, so values above 2^31 do not turn
        // negative. Bytes 0-11 must always be present.
        long headshakeSizeLong = ParserUtil.toUInt(new byte[]{value[3],value[4],value[5],value[6]});
        char payloadIdChar = (char) ParserUtil.getUnsignedByte(value[7]);
        long payloadSizeLong = ParserUtil.toUInt(new byte[]{value[8],value[9],value[10],value[11]});

        // Only a reply of exactly 15 bytes carries the write-without-response id and flag. Any
        // other length keeps the defaults 'W' and 1.
        if (value.length == 15) {
            writeWoRespIdChar = (char) ParserUtil.getUnsignedByte(value[12]);
            writeWoRespId = ParserUtil.getUnsignedByte(value[13]);
        }

        JSONObject returnBack = new JSONObject();
        try {
            returnBack.put("cmd", cmdId);
            returnBack.put("handShakeId", headshakeIdChar);
            returnBack.put("handShakeSize", headshakeSizeLong);
            returnBack.put("payloadId", payloadIdChar);
            returnBack.put("payloadSize", payloadSizeLong);
            returnBack.put("writeWoRespId", writeWoRespIdChar);
            returnBack.put("writeWoResp", writeWoRespId);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "showHandshake: "+returnBack.toString());
        broadcastUpdate("com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN", returnBack.toString());
    }


}
