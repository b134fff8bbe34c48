package com.lanbeza.active.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanbeza.active.base.App;
import com.lanbeza.active.utils.BleUtil;

/**
 * BleService's receiver for what BleUtil and the protocol helpers in bleplugin/ report. Events are
 * handed to the service; a setting-command return (JSON text only) is processed on the service's
 * handler through SettingCommandReturnTask.
 */
class BleEventReceiver extends BroadcastReceiver {
    final BleService service;

    BleEventReceiver(BleService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        BleService s = service;
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED: {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    s.bluetoothOnToCheckConnect();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    s.bluetoothOffToDisConnect();
                }
                break;
            }
            case BleUtil.ACTION_CONNECTED_PERIPHERAL:
                s.onPeripheralConnected(intent.getStringExtra(BleUtil.ACTION_DISCONNECTED_PERIPHERAL_EXTRA_DATA));
                break;
            case BleUtil.ACTION_DISCONNECTED_PERIPHERAL:
                s.onPeripheralDisconnected(intent.getStringExtra(BleUtil.ACTION_DISCONNECTED_PERIPHERAL_EXTRA_DATA));
                break;
            case BleUtil.ACTION_CONNECTION_FAILED:
                s.onConnectFailed(false);
                break;
            case BleUtil.ACTION_NOTIFICATION_STATE_SETTING_CHANNEL:
                // The setting channel is open: announce the app, the device answers on cmd 47.
                BleUtil.getInstance().setNewApp();
                break;
            case "com.example.bluetooth.le.ACTION_READ_DEVICE_INFO":
                s.onDeviceInfo(intent.getByteArrayExtra(BleService.EXTRA_DATA),
                        intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA_MAC_ADDRESS"));
                break;
            case "com.example.bluetooth.le.ACTION_GET_FILE_LIST": {
                byte[] list = intent.getByteArrayExtra(BleService.EXTRA_DATA);
                s.processGetFileListReturn(list != null ? com.lanbeza.active.bleplugin.DataUtil.getFileListResult(list)
                        : intent.getStringExtra(BleService.EXTRA_DATA));
                break;
            }
            case "com.example.bluetooth.le.ACTION_GET_FILE":
                s.onFileData(intent.getByteArrayExtra(BleService.EXTRA_DATA));
                break;
            case "com.example.bluetooth.le.ACTION_GET_FILE_RANGE":
                // The whole file is left in App.fitUploadByteArray.
                s.onFileData(App.fitUploadByteArray);
                break;
            case "com.example.bluetooth.le.ACTION_GET_FILE_RANGE_PART_TWO":
                BleUtil.getInstance().getFileRange(
                        intent.getIntExtra("com.example.bluetooth.le.GET_FILE_RANGE_PARA_FILE_ID", 0),
                        intent.getByteExtra("com.example.bluetooth.le.GET_FILE_RANGE_PARA_FILE_TYPE", (byte) 1),
                        intent.getIntExtra("com.example.bluetooth.le.GET_FILE_RANGE_PARA_OFFSET", 0),
                        intent.getIntExtra("com.example.bluetooth.le.GET_FILE_RANGE_PARA_CHUNK_SIZE", 0));
                break;
            case "com.example.bluetooth.le.ACTION_EMPTY_DATA":
            case "com.example.bluetooth.le.ACTION_STATUS_CODE_ERROR":
            case "com.example.bluetooth.le.ACTION_TIMEOUT_ERROR":
            case "com.example.bluetooth.le.ACTION_CRC_ERROR":
            case "com.example.bluetooth.le.ACTION_ACTION_CODE_ERROR":
                s.onCommandError(intent.getIntExtra("com.example.bluetooth.le.EXTRA_DATA_CMD_ID", -1));
                break;
            case "com.example.bluetooth.le.ACTION_POST_DATA":
                // The content type rides in the command-id extra when the device ends the post.
                s.onPostDataDone(intent.getIntExtra("com.example.bluetooth.le.EXTRA_DATA_CMD_ID", s.postType));
                break;
            case "com.example.bluetooth.le.ACTION_REQUEST_DATA":
                s.send(new Intent("com.lanbeza.active.SERVICE_REQUEST_DATA")
                        .putExtra("com.lanbeza.active.SERVICE_BYTE_ARRAY_EXTRA_DATA", intent.getByteArrayExtra(BleService.EXTRA_DATA)));
                break;
            case "com.example.bluetooth.le.ACTION_SETTING_COMMAND_RETURN":
                s.handler.post(new SettingCommandReturnTask(s, intent.getStringExtra(BleService.EXTRA_DATA)));
                break;
        }
    }
}
