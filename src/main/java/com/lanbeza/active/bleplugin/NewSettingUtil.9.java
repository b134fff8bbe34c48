package com.lanbeza.active.bleplugin;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";

    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;
    private UUID characteristicUUID;
    private int gattWriteType;

    int wifiSeqNum;

    Map<String, Boolean> newAppSupportMap;

    CommandQueueUtil commandQueueUtil;

    public void checkDeviceCapability(int nowRunCmdId, String capBeforeCmdAction, boolean capBeforeIsFromDevice) {
        checkDeviceCapability(nowRunCmdId, capBeforeCmdAction, (JSONArray) null, capBeforeIsFromDevice, (byte[]) null);
    }

    public void getAbort(int initGattStatus) {
        commandQueueUtil.queueWrite(54, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getAutoLap(int initGattStatus, JSONArray jsonParams) {
        byte[] command;
        if (initGattStatus != 1) {
            command = new byte[3];
            command[0] = 28;
            command[1] = 2;
            command[2] = 0;
        } else {
            byte bikeNo = 0;
            if (jsonParams.length() > 0) {
                try {
                    bikeNo = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getAutoPause: bikeNo json error -> ", e);
                }
            }
            command = new byte[0];
        }
        commandQueueUtil.queueWrite(28, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    public void getAutoPause(int initGattStatus, JSONArray jsonParams) {
        byte[] command;
        if (initGattStatus != 1) {
            command = new byte[3];
            command[0] = 27;
            command[1] = 2;
            command[2] = 0;
        } else {
            byte bikeNo = 0;
            if (jsonParams.length() > 0) {
                try {
                    bikeNo = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getAutoPause: bikeNo json error -> ", e);
                }
            }
            command = new byte[]{27, 2, bikeNo, 0};
        }
        commandQueueUtil.queueWrite(27, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    public void getBacklight(int initGattStatus) {
        commandQueueUtil.queueWrite(20, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBattery(int initGattStatus) {
        commandQueueUtil.queueWrite(24, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBikeActive(int initGattStatus, JSONArray jsonParams) {
        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBikeAltGain(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeAltGain: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(48, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBikeAltLoss(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeAltLoss: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(48, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBikeName(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeName: bikeNum json error -> ", e);
            }
        }

        byte[] command;
        command = new byte[]{31, 2, (byte) wifiSeqNum, 5, bikeNo, 0};
        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    public void getBikeOdo(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeOdo: value json error -> ", e);
            }
        }
        commandQueueUtil.queueWrite(45, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{45, 2, bikeNo, 0}), gattWriteType);
    }

    public void getBikeRideTime(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeRideTime: value json error -> ", e);
            }
        }
        commandQueueUtil.queueWrite(48, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBikeSpdSource(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeSpdSource: value json error -> ", e);
            }
        }
        byte[] command;
        if (initGattStatus != 1) {
            command = new byte[5];
            command[0] = 31;
            command[1] = 2;
            command[2] = 0;
            command[3] = bikeNo;
            command[4] = 0;
        } else {
            command = new byte[6];
            command[0] = 31;
            command[1] = 2;
            command[2] = 0;
            command[3] = 0;
            command[4] = bikeNo;
            command[5] = 0;
        }

        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    public void getBikeTrip(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeTrip: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(42, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{42, 2, bikeNo, 0}), gattWriteType);
    }

    public void getBikeWeight(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeWeight: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getBikeWheel(int initGattStatus, JSONArray jsonParams) {
        byte bikeNo = 0;
        if (jsonParams.length() > 1) {
            try {
                bikeNo = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getBikeWheel: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(31, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getCapability(int cmd) {
        commandQueueUtil.queueWrite(cmd, 4,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{(byte) cmd, 4, 0}), gattWriteType);
    }

    public void getDevInform(int initGattStatus) {
        commandQueueUtil.queueWrite(63, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getDeviceCapability(String capName) {
        if (capName.equals("ALL")) {
            JSONObject json = new JSONObject(DeviceInfo.cmd);
            Log.d(TAG, "getDeviceCapability: " + json.toString());
            broadcastUpdate("com.example.bluetooth.le.ACTION_DEV_CAPABILITY_RETURN", json.toString());
        } else {
            int capVal = -1;
            if (DeviceInfo.cmd.containsKey(capName)) {
                capVal = DeviceInfo.cmd.get(capName);
            }

            JSONObject json = new JSONObject();
            try {
                json.put(capName, capVal);
                Log.d(TAG, "getDeviceCapability: " + json.toString());
                broadcastUpdate("com.example.bluetooth.le.ACTION_DEV_CAPABILITY_RETURN", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void getFtp(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getFtp: value json error -> ", e);
            }
        }
        commandQueueUtil.queueWrite(33, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{33, 2, value, 0}), gattWriteType);
    }

    public void getFunVersion(int initGattStatus, JSONArray jsonParams) {
        int funNum = 0;
        if (jsonParams.length() > 1) {
            try {
                funNum = jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getFunVersion: funNum json error -> ", e);
            }
        }
        // pairs of (function, version) follow the count in the params
        byte[] subCmd = new byte[0];
        if (funNum > 0) {
            byte function, funVersion;
            for (int index = 0; index < (funNum * 2); index += 2) {
                try {
                    function = (byte) jsonParams.getInt(2 + index);
                } catch (JSONException e) {
                    function = 0;
                    Log.e(TAG, "getFunVersion: function json error -> ", e);
                }
                try {
                    funVersion = (byte) jsonParams.getInt(3 + index);
                } catch (JSONException e) {
                    funVersion = 0;
                    Log.e(TAG, "getFunVersion: funVersion json error -> ", e);
                }
                subCmd = ParserUtil.joinByteArray(subCmd, new byte[]{function, funVersion});
            }
        }
        byte[] fullCmd = ParserUtil.joinByteArray(new byte[]{77, 2, (byte) funNum}, subCmd);
        fullCmd = ParserUtil.joinByteArray(fullCmd, new byte[]{0});
        commandQueueUtil.queueWrite(77, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(fullCmd), gattWriteType);
    }

    public void getGps(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getGps: value json error -> ", e);
            }
        }
        byte[] command;
        if (initGattStatus != 1 && initGattStatus != 2) {
            command = new byte[3];
            command[0] = 40;
            command[1] = 2;
            command[2] = 0;
        } else {
            command = new byte[]{40, 2, value, 0};
        }
        commandQueueUtil.queueWrite(40, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    public void getGridPage(int initGattStatus, JSONArray jsonParams) {
        byte[] command;
        if (initGattStatus != 1) {
            command = new byte[3];
            command[0] = 21;
            command[1] = 2;
            command[2] = 0;
        } else {
            byte bikeNo = 0;
            if (jsonParams.length() > 1) {
                try {
                    bikeNo = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getGridPage: bike json error -> ", e);
                }
            }
            command = new byte[]{21, 2, (byte) wifiSeqNum, bikeNo, 0};
        }
        commandQueueUtil.queueWrite(21, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    public void getGridSetting(int initGattStatus, JSONArray jsonParams) {
        byte[] command;
        if (initGattStatus != 1) {
            byte pageType = 0, pageNum = 0, gridNum = 0;
            if (jsonParams.length() > 1) {
                try {
                    pageType = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: pageType json error -> ", e);
                }
            }
            if (jsonParams.length() > 2) {
                try {
                    pageNum = (byte) jsonParams.getInt(2);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: pageNum json error -> ", e);
                }
            }
            if (jsonParams.length() > 3) {
                try {
                    gridNum = (byte) jsonParams.getInt(3);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: gridNum json error -> ", e);
                }
            }
            command = new byte[6];
            command[0] = 22;
            command[1] = 2;
            command[2] = pageType;
            command[3] = pageNum;
            command[4] = gridNum;
            command[5] = 0;
        } else {
            byte bike = 0, pageType = 0, pageNum = 0, gridNum = 0, mode = 0;
            if (jsonParams.length() > 1) {
                try {
                    bike = (byte) jsonParams.getInt(1);
                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: bike json error -> ", e);
                }
            }
            if (jsonParams.length() > 2) {
                try {
                    pageType = (byte) jsonParams.getInt(2);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: pageType json error -> ", e);
                }
            }
            if (jsonParams.length() > 3) {
                try {
                    pageNum = (byte) jsonParams.getInt(3);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: pageNum json error -> ", e);
                }
            }
            if (jsonParams.length() > 4) {
                try {
                    gridNum = (byte) jsonParams.getInt(4);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: gridNum json error -> ", e);
                }
            }
            if (jsonParams.length() > 5) {
                try {
                    mode = (byte) jsonParams.getInt(5);

                } catch (JSONException e) {
                    Log.e(TAG, "getGridSetting: mode json error -> ", e);
                }
            }
            command = new byte[]{22, 2, (byte) wifiSeqNum, bike, pageType, pageNum, gridNum, mode, 0};
        }
        commandQueueUtil.queueWrite(22, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(command), gattWriteType);
    }

    public void getGroupRideBase(int initGattStatus, JSONArray jsonParams) {
        int utcTime = 0, hour = 0;
        if (jsonParams.length() > 1) {
            try {
                utcTime = jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getGroupRideBase: utcTime json error -> ", e);
            }
        }
        if (jsonParams.length() > 2) {
            try {
                hour = jsonParams.getInt(2);
            } catch (JSONException e) {
                Log.e(TAG, "getGroupRideBase: hour json error -> ", e);
            }
        }

        // UTC time sent as 4 little-endian bytes
        byte[] utcTimeB = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(utcTime).array();
        byte utcB1 = utcTimeB[0];
        byte utcB2 = utcTimeB[1];
        byte utcB3 = utcTimeB[2];
        byte utcB4 = utcTimeB[3];

        commandQueueUtil.queueWrite(74, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{74, 2, utcB1, utcB2, utcB3, utcB4, (byte) hour, 0}),
                gattWriteType);
    }

    public void getKeyTone(int initGattStatus) {
        commandQueueUtil.queueWrite(25, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getLogState(int initGattStatus) {
        commandQueueUtil.queueWrite(41, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

    public void getLthr(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getLthr: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(35, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{35, 2, value, 0}), gattWriteType);
    }

    public void getMap(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getMap: value json error -> ", e);
            }
        }

        commandQueueUtil.queueWrite(32, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{32, 2, value, 0}), gattWriteType);
    }

    public void getMhr(int initGattStatus, JSONArray jsonParams) {
        byte value = 0;
        if (jsonParams.length() > 1) {
            try {
                value = (byte) jsonParams.getInt(1);
            } catch (JSONException e) {
                Log.e(TAG, "getMhr: value json error -> ", e);
            }
        }
        commandQueueUtil.queueWrite(34, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{34, 2, value, 0}), gattWriteType);
    }

    public void getNewAppSupport(String appName) {
        if (appName != null && appName.toLowerCase().trim().equals("all")) {
            JSONObject json = new JSONObject(newAppSupportMap);
            Log.d(TAG, "getNewAppSupport: " + json.toString());
            broadcastUpdate("com.example.bluetooth.le.ACTION_NEW_APP_SUPPORT_RETURN", json.toString());
        } else {
            Boolean appValue = false;
            if (newAppSupportMap.containsKey(appName)) {
                appValue = newAppSupportMap.get(appName);
            }

            JSONObject json = new JSONObject();
            try {
                json.put(appName, appValue);
                Log.d(TAG, "getNewAppSupport: " + json.toString());
                broadcastUpdate("com.example.bluetooth.le.ACTION_NEW_APP_SUPPORT_RETURN", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject getNewAppSupportForService(String appName) {
        if (appName != null && appName.toLowerCase().trim().equals("all")) {
            JSONObject json = new JSONObject(newAppSupportMap);
            Log.d(TAG, "getNewAppSupportForService: " + json.toString());
            return json;
        } else {
            Boolean appValue = false;
            if (newAppSupportMap.containsKey(appName)) {
                appValue = newAppSupportMap.get(appName);
            }
            JSONObject json = new JSONObject();
            try {
                json.put(appName, appValue);
                Log.d(TAG, "getNewAppSupportForService: " + json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    public void getSensorList(int initGattStatus, JSONArray jsonParams) {

        commandQueueUtil.queueWrite(43, 2,
                serviceUUID, characteristicUUID,
                ParserUtil.encodeCmd(new byte[]{}), gattWriteType);
    }

}
