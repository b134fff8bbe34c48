package com.lanbeza.active.bleplugin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";

    // 用來存現在上一個通道處理到哪個 cmdId 了
    int nowRunningCmdId;

    // 記錄 Wifi list 總共有幾個 fragment, 才知道應該收幾次資料
    int wifiTotalFragNum;

    boolean isSendingWifiData;

    // 把 wifiList 全部拿完前, 用來裝過程中拿到的資料
    List onChangeDataWifiList;
    JSONArray sensorStatusParamArray;
    boolean isSensorNoCycle;

    CommandQueueUtil commandQueueUtil;

    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID;

    int wifiSeqNum;

    // 用來儲存 command 收到前是要做甚麼
    JSONArray capBeforeParamArray;
    String capBeforeCmdAction;
    boolean capBeforeIsFromDevice;
    byte[] capBeforeData;

    private int gattWriteType;

    public void getSensorStatus(int mode, JSONArray paramArray) {
        sensorStatusParamArray = paramArray;
        byte[] payloadData;

        if (mode == 1) {
            int sensorType = 0;
            if (paramArray.length() > 1) {
                try {
                    sensorType = paramArray.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: sensorType json error -> ", e);
                }
            }
            int command = 0;
            if (paramArray.length() > 2) {
                try {
                    command = paramArray.getInt(2);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: command json error -> ", e);
                }
            }
            int bluetoothType = -1; // -1 表示沒有帶 btType
            if (paramArray.length() > 3) {
                try {
                    bluetoothType = paramArray.getInt(3);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: btType json error -> ", e);
                }
            }
            String senSorId = null;
            if (paramArray.length() > 4) {
                try {
                    senSorId = paramArray.getString(4);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: id json error -> ", e);
                }

            }

            if (bluetoothType != -1 && senSorId != null) {
                isSensorNoCycle = true;
                byte[] sensorIdData = new byte[0];
                if (bluetoothType == 0) {
                    sensorIdData = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(Integer.parseInt(senSorId)).array();
                    // 4 byte 的 id 補成 command 需要的 6 byte
                    sensorIdData = ParserUtil.joinByteArray(sensorIdData, new byte[2]);
                } else if (bluetoothType == 1) {
                    String[] splitSensorIdData = senSorId.split("_");
                    sensorIdData = new byte[splitSensorIdData.length];
                    for (int i = 0; i < splitSensorIdData.length; i++) {
                        String data8 = splitSensorIdData[i];
                        sensorIdData[i] = (byte) (byte) Integer.parseInt(data8 + "");
                    }
                }
                payloadData = new byte[]{0x2C, 0x02, (byte) (byte) wifiSeqNum, (byte) (byte) sensorType, (byte) (byte) command, (byte) (byte) bluetoothType, sensorIdData[0], sensorIdData[1], sensorIdData[2], sensorIdData[3], sensorIdData[4], sensorIdData[5], 0x00};
            } else {
                isSensorNoCycle = false;
                payloadData = new byte[]{0x2C, 0x02, (byte) (byte) wifiSeqNum, (byte) (byte) sensorType, (byte) (byte) command, 0x00};
            }
        } else {
            int bikeNum = 0;
            if (paramArray.length() > 1) {
                try {
                    bikeNum = paramArray.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: bikeNum json error -> ", e);
                }
            }
            int bikeSensorType = 0;
            if (paramArray.length() > 2) {
                try {
                    bikeSensorType = paramArray.getInt(2);
                } catch (JSONException e) {
                    Log.e(TAG, "getSensorStatus: bikeSensorType json error -> ", e);
                }
            }
            payloadData = new byte[]{0x2C, 0x02, (byte) (byte) bikeNum, (byte) (byte) bikeSensorType, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(44, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getServerEE(int execType) {
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(37, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getSound(int execType) {
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(26, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUnit(int execType) {
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(29, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUserBDay(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x02, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x02, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUserGender(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x03, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x03, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUserHeight(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x00, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x00, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUserLang(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getUserLang: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x04, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x04, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUserLangId(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getUserLangId: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x06, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x06, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUserName(int execType, JSONArray paramArray) {
        byte seqNum = (byte) wifiSeqNum;
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getUserWeight(int execType, JSONArray paramArray) {
        if (paramArray.length() > 1) {
            try {
                paramArray.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x1E, 0x02, (byte) (byte) 0x00, 0x01, 0x00};
        } else {
            payloadData = new byte[]{0x1E, 0x02, 0x01, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(30, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getWifiHotspot(int execType) {
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x17, 0x02, (byte) (byte) 0x00, 0x04, 0x00};
        } else {
            payloadData = new byte[]{0x17, 0x02, 0x04, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(23, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getWifiHotspotList(int execType) {
        byte seqNum = (byte) wifiSeqNum;
        byte[] payloadData = new byte[]{};
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(23, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getWifiList(int execType) {
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{0x17, 0x02, (byte) (byte) wifiSeqNum, 0x03, 0x00};
        } else {
            payloadData = new byte[]{0x17, 0x02, 0x03, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(23, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void getWifiValid(int execType) {
        byte[] payloadData;
        if (execType == 1) {
            payloadData = new byte[]{};
        } else {
            payloadData = new byte[]{0x17, 0x02, 0x05, 0x00};
        }
        byte[] sendData = ParserUtil.encodeCmd(payloadData);

        commandQueueUtil.queueWrite(23, 2, serviceUUID, characteristicUUID, sendData, gattWriteType);
    }

    public void onCharacteristicChangedSettingChannel(BluetoothGattCharacteristic characteristic) {
        final byte[] data = characteristic.getValue();
        if (data == null || data.length <= 0) {
            return;
        }
        String packet = "";
        for (int i = 0; i < data.length; i++) {
            packet = packet + ParserUtil.getUnsignedByte(data[i]) + (i == data.length - 1 ? "" : ", ");
        }
        int sequence = ParserUtil.getUnsignedByte(data[0]);
        if (commandQueueUtil.isRunningSettingLongCmd && sequence < 20) {
            if(SampleGattAttributes.openNewSettingChannelLog){
                Log.d(TAG, String.format("onCharacteristicChanged [Setting] [舊版 Wifi 收 data] device -> app [%s]", packet));
            }
            int checksum = ParserUtil.calChecksum(data);
            int checksum2 = ParserUtil.getUnsignedByte(data[data.length - 1]);
            if (checksum != checksum2) { // checksum 不符合
                sendAck(nowRunningCmdId, 0);
                Log.e(TAG, String.format("onCharacteristicChangedSettingChannel: checksum not equal [%s]", packet));
                commandQueueUtil.isRunningSettingLongCmd = false;
                return;
            }
            // check sum 通過才 ack
            sendAck(nowRunningCmdId, 10);
            int index = ParserUtil.getUnsignedByte(data[0]);
            int dataLen = data.length;

            // 把拿到的資料存起來, 等到最後一組資料來時, 就可以 call returnWifiHotspotListVer0
            for (int i = 1; i < dataLen - 1; i++) {
                onChangeDataWifiList.add(data[i]);
            }
            if (index == wifiTotalFragNum - 1) { // 從 0 開始數, 所以要有減一
                commandQueueUtil.isRunningSettingLongCmd = false;
                returnWifiHotspotListVer0(data);
            }
            return;
        }
        // 存現在上一個通道處理到哪個 cmdId 了
        int cmdId = ParserUtil.getUnsignedByte(data[0]);
        nowRunningCmdId = cmdId;

        if(checkAbortMap(data)){
            return;
        }

        if (data.length == 2) {
            receiveAckFromDevice(data);
            return;
        } else if (data.length <= 2) {
            Log.e(TAG, "onCharacteristicChangedSettingChannel: Command Data 長度有問題");
            return;
        }

        if(SampleGattAttributes.openNewSettingChannelLog){
            if (cmdId == 24 || cmdId == 39) {
                if (SampleGattAttributes.settingLogFromDevice) {
                    Log.d(TAG, String.format("onCharacteristicChanged [Setting] device -> app [%s]", packet));
                }
            } else {
                Log.d(TAG, String.format("onCharacteristicChanged [Setting] device -> app [%s]", packet));
            }
        }

        if (cmdId == 54) {
            returnAbort(data);
            return;
        }

        // ======================= 以下開始拆 data =======================
        int checksum = ParserUtil.calChecksum(data);
        int checksum2 = ParserUtil.getUnsignedByte(data[data.length - 1]);
        if (checksum != checksum2) {
            // checksum 不符合
            sendAck(cmdId, 0);
            Log.e(TAG, String.format("onCharacteristicChangedSettingChannel: checksum not equal [%s]", packet));
            return;
        }

        sendAck(cmdId, 10);

        int commandExecType = ParserUtil.getUnsignedByte(data[1]);

        if (commandExecType == 1) {
            decideCmdDirectShowOrAddQueue(cmdId, commandExecType, getCapabilityByCmdIdAndItem(data, false), data);
        } else if (commandExecType == 2) {
            switch (cmdId) {
                case 22:
                    processTypeGetGridSetting(data);
                    break;

                case 30:
                    processTypeGetUserName(data);
                    break;

                case 31:
                    processTypeGetBikeName(data);
                    break;

                case 44:
                    processTypeGetSensorName(data);
                    break;

                case 49:
                    processTypeGetPlanTripName(data);
                    break;

                case 23:
                    processTypeGetWiFi(data);
                    break;

                case 60:
                    commandQueueUtil.queueWriteFromDevice(cmdId, commandExecType, "set.plan_trip", serviceUUID, characteristicUUID, data, gattWriteType);
                    break;

                case 57:
                    processTypeGetPhoneName(data);
                    break;

                case 58:
                    processTypeGet(data);
                    break;

                case 67:
                    processTypeGetAndroidNotification(data);
                    break;

                case 59:
                    commandQueueUtil.queueWriteFromDevice(cmdId, commandExecType, "set.speechToText", serviceUUID, characteristicUUID, data, gattWriteType);
                    break;

                case 64:
                    processTypeGetVoiceResult(data);
                    break;

                case 65:
                    processTypeGetVoiceLang(data);
                    break;

                default:
                    break;
            }
        } else if (commandExecType == 3) {
            switch (cmdId) {
                case 23:
                    processTypeLongCmdWiFi(data);
                    break;

                default:
                    break;
            }
        } else if (commandExecType == 5) { // 回傳 capability
            if (data.length < 4) {
                Log.e(TAG, "onCharacteristicChangedSettingChannel: Command Data 長度有問題");
                return;
            }
            setDeviceInfoSupCmdVersion(data, cmdId, ParserUtil.toUShort(new byte[]{data[2], data[3]}), capBeforeCmdAction);
            Log.d(TAG, "type return capability: " + String.format("cmdId: %d, capBeforeCmdAction: %s, capBeforeParamArray: %s, capBeforeIsFromDevice: %s, capBeforeData: %s",
                    cmdId, capBeforeCmdAction, capBeforeParamArray, capBeforeIsFromDevice, capBeforeData));
            // 清空 cmd queue
            this.clearCmdQueueAction(cmdId);
            if (commandQueueUtil != null && !commandQueueUtil.isRunOneCmdFinish) {
                checkDeviceCapability(cmdId, capBeforeCmdAction, capBeforeParamArray, capBeforeIsFromDevice, capBeforeData);
            }
        }
    }

    public void onCharacteristicWriteSettingChannel(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            int sequence = ParserUtil.getUnsignedByte(data[0]);
            if(SampleGattAttributes.openNewSettingChannelLog){
                String packet = "";
                for (int i = 0; i < data.length; i++) {
                    packet = packet + ParserUtil.getUnsignedByte(data[i]) + (i == data.length - 1 ? "" : ", ");
                }
                if (sequence == 24 || sequence == 39) {
                    if (SampleGattAttributes.settingLogFromDevice) {
                        Log.d(TAG, String.format("onCharacteristicWrite [Setting] app -> device [%s]", packet));
                    }
                } else {
                    Log.d(TAG, String.format("onCharacteristicWrite [Setting] app -> device [%s]", packet));
                }
            }


            if (data.length == 2) {
                // skip ack
            } else if (data.length > 2) {
                int commandExecType = ParserUtil.getUnsignedByte(data[1]);
                if (commandExecType == 3) {
                    int subValue = ParserUtil.getUnsignedByte(data[2]);
                    if (subValue == 1) {
                        isSendingWifiData = true;
                    }
                }
            }
        }
        commandQueueUtil.commandCompleted();
    }

    public void sendAck(int sequence, int ack) {
        byte[] payloadData = new byte[]{(byte) (byte) sequence, (byte) (byte) ack};
        commandQueueUtil.queueWrite(sequence, 0, serviceUUID, characteristicUUID, payloadData, gattWriteType);
    }

}
