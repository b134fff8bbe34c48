/*
 * Serializes BLE work for one peripheral through a priority queue: callers enqueue writes,
 * notification changes or setting actions, and only one command runs at a time, guarded by
 * bleProcessing. queueCommand adds a command, dropping setting-channel duplicates, and starts
 * processCommands when idle. processCommands peeks at the head and may leave it queued when a gate
 * blocks it; otherwise it removes the head and either writes through the peripheral, changes
 * notifications through mBluetoothGatt, or hands the command to newSettingUtil. Commands that
 * finish synchronously or fail call commandCompleted at once, which clears the flag and pulls the
 * next command; an accepted write or descriptor write leaves the flag set, so commandCompleted
 * must be called when that operation ends. setNewSettingUtil must be called before any setting
 * action or device command is processed.
 */
package com.lanbeza.active.bleplugin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.WriteType;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

// 這個 class 主要的用途：將 command queue 處理好
public class CommandQueueUtil {


    private static long CMD_CHECK_DEVICE_BUSY_TIMEOUT = 1000;

    private static final String TAG = "CommandQueueUtil";

    /**
     * Set when a command is taken for execution and cleared by commandCompleted or queueCleanup;
     * while it is true, processCommands returns at once, so at most one command is in flight.
     * Every gate in processCommands that defers the head resets it to false.
     */
    private boolean bleProcessing = false;

    /**
     * Ordered by BleCommandSetting's own comparison, which is not defined here; entries get their
     * priority from decideCmdPriority, or a fixed 80 from queueWriteForBbcp. The head is peeked
     * first and removed only once it is certain to run.
     */
    private PriorityBlockingQueue<BleCommandSetting> commandQueue;

    BluetoothPeripheral mPeripheral;
    Context mContext;
    /**
     * Used only for notification registration and removal; when it is null, those commands
     * complete at once without touching the device.
     */
    BluetoothGatt mBluetoothGatt;

    /**
     * Receives setting actions and device-originated commands through checkDeviceCapability;
     * supplied through setNewSettingUtil rather than the constructor.
     */
    NewSettingUtil newSettingUtil;

    /**
     * Never changed in this class; while true, processCommands applies the type-4 action gate
     * keyed on nowRunCmdAction, and when false that gate is skipped entirely.
     */
    public boolean isRunOneCmdFinish = true;
    public boolean isRunningSettingLongCmd = false;
    /**
     * Holds "<cmdId>-4" for the type-4 action last started here, for example "60-4" for cmdId 60,
     * or stays empty. This class sets it but does not reset it, so while it holds a value, other
     * type-4 actions and device commands on the setting channel stay deferred until outside code
     * changes it.
     */
    public String nowRunCmdAction = "";
    /**
     * Only reset to 0 by commandCompleted; nothing here assigns any other value.
     */
    public int nowRunCmdId = 0;

    /**
     * Keyed by action; filled only while the queue holds commands, cleared when processCommands
     * finds the queue empty, and not read anywhere in this class.
     */
    public Map<String, Object> abortMap = new HashMap<>();

    /**
     * Starts with an empty queue; mBluetoothGatt and newSettingUtil stay null until they are set
     * from outside.
     */
    public CommandQueueUtil(Context context, BluetoothPeripheral blePeripheral) {
        mContext = context;
        mPeripheral = blePeripheral;


        commandQueue = new PriorityBlockingQueue<BleCommandSetting>();

    }

    /**
     * Adds a small offset chosen by cmdType to a per-command base: type 2 adds 3, type 1 adds 2,
     * type 5 adds 1, and any other type adds 0. For base 150, cmdType 2 yields 153 and cmdType 4
     * yields 150.
     */
    private int calCmdPriorityByType(int basePriority, int cmdType) {
        int cmdPriority;
        switch (cmdType) {
            case 1:
                cmdPriority = basePriority + 2;
                break;
            case 2:
                cmdPriority = basePriority + 3;
                break;
            case 5:
                cmdPriority = basePriority + 1;
                break;
            default:
                cmdPriority = basePriority + 0;
                break;
        }
        return cmdPriority;
    }

    /**
     * cmdType 0 always gets priority 0 whatever the cmdId; otherwise the cmdId picks a base (300
     * for ids not listed) and calCmdPriorityByType adds the type offset. For example, cmdId 24
     * with cmdType 2 gives 280 + 3 = 283, and cmdId 99 with cmdType 5 gives 300 + 1 = 301. Because
     * isCommandRepeat compares priority, changing a base here also changes which commands count as
     * duplicates.
     */
    private int decideCmdPriority(int cmdId, int cmdType) {
        int cmdPriority;

        if (cmdType == 0) {

            cmdPriority = 0;


        } else {
            switch (cmdId) {
                case 20:
                    cmdPriority = calCmdPriorityByType(150, cmdType);
                    break;

                case 37:
                    cmdPriority = calCmdPriorityByType(200, cmdType);
                    break;

                case 57:
                    cmdPriority = calCmdPriorityByType(190, cmdType);
                    break;

                case 52:
                    // 排 handshake payload
                    cmdPriority = calCmdPriorityByType(110, cmdType);
                    break;

                case 65:
                    cmdPriority = calCmdPriorityByType(160, cmdType);
                    break;

                case 71:
                    cmdPriority = calCmdPriorityByType(120, cmdType);
                    break;

                case 29:
                    cmdPriority = calCmdPriorityByType(180, cmdType);
                    break;

                case 24:
                    // 排 電量
                    cmdPriority = calCmdPriorityByType(280, cmdType);
                    break;

                case 23:
                    // 排 WIFI

                    cmdPriority = calCmdPriorityByType(154, cmdType);
                    break;

                case 30:
                    cmdPriority = calCmdPriorityByType(270, cmdType);
                    break;

                case 39:
                    // 排 設定 設定通知訊息
                    cmdPriority = calCmdPriorityByType(170, cmdType);

                    break;


                case 63:
                    // 排 裝置資訊
                    cmdPriority = calCmdPriorityByType(260, cmdType);

                    break;

                case 41:
                    cmdPriority = calCmdPriorityByType(250, cmdType);
                    break;

                case 47:
                    cmdPriority = calCmdPriorityByType(100, cmdType);
                    break;

                default:
                    cmdPriority = calCmdPriorityByType(300, cmdType);
                    break;
            }
        }


        return cmdPriority;
    }

    /**
     * Records the abort only when something is still queued; with an empty queue there is nothing
     * to abort, so the request is only logged. A later call with the same action replaces the
     * stored object.
     */
    public void putInAbortMap(String action, JSONObject commandObject) {

        if (commandQueue != null && !commandQueue.isEmpty()) {
            abortMap.put(action, commandObject);

            Log.d(TAG, "putInAbortMap: 加入這個 abort -> " + action);
        } else {
            Log.d(TAG, "putInAbortMap: commandQueue 空的，不需要加入這個 abort -> " + action);
        }

    }

    /**
     * Builds log text first, then adds the command unless isCommandRepeat finds a match, and
     * finally starts processing if nothing is in flight.
     */
    public void queueCommand(BleCommandSetting command) {

        String commandLog = "";
        // Checked before the add, so the new command cannot match itself.
        boolean isAlreadyContained = isCommandRepeat(command);


        if (command.getType() == BleCommandSetting.REGISTER_NOTIFY) {
            commandLog = "REGISTER_NOTIFY: " + command.getCharacteristicUUID();
        } else if (command.getType() == BleCommandSetting.REMOVE_NOTIFY) {
            commandLog = "REMOVE_NOTIFY: " + command.getCharacteristicUUID();
        } else {
            if (command.getData() != null) {

                // data 長怎樣
                if (command.isFromDevice() == true) {
                    commandLog = "從device 來的 -> ";
                }

                for (int i = 0; i < command.getData().length; i++) {

                    commandLog += ParserUtil.getUnsignedByte(command.getData()[i]) + ", ";
                }

            } else {
                // 沒有 data 的話
                commandLog += "沒有 data 的 command: " + command.getCmdId() + ", ";
                commandLog += "CmdAction: " + command.getCmdAction();
            }
        }


        if (!isAlreadyContained) {

            if (SampleGattAttributes.commandQueueUtilLog) {

                // Battery (24) and notify-setting (39) commands are logged only when
                // settingLogFromDevice is also on, because they arrive repeatedly.
                if (command.getCmdId() != 24 && command.getCmdId() != 39) { // 除了 電量 跟 設定通知訊息(CMD 39)，其他都要 log

                    Log.d(TAG, "queue) add command -> " + commandLog);
                } else if (SampleGattAttributes.settingLogFromDevice == true) {

                    Log.d(TAG, "queue) add command -> " + commandLog);
                }


            }


            commandQueue.add(command);


            if (SampleGattAttributes.commandQueueUtilLog) {

                String queueLog = "";

                // The PriorityBlockingQueue iterator does not walk in priority order, and queueLog
                // is rebuilt and logged inside the loop, so one line is printed per queued command
                // in heap order.
                Iterator it = commandQueue.iterator();
                while (it.hasNext()) {
                    BleCommandSetting setting = (BleCommandSetting) it.next();

                    if (setting.getCmdAction() != null) {

                        queueLog = "cmdId [" + setting.getCmdId() + "] " +
                                "cmdAction [" + setting.getCmdAction() + "] " +
                                "priority [" + setting.getPriority() + "] ,";
                    } else {


                        if (setting.getData() != null) {


                            String commandBytes = "";
                            for (int i = 0; i < setting.getData().length; i++) {
                                commandBytes += ParserUtil.getUnsignedByte(setting.getData()[i]) + ", "; // convert byte to unsigned byte
                            }

                            queueLog = " data [" + commandBytes + "] " +
                                    "priority [" + setting.getPriority() + "] ,";
                        }

                    }


                    Log.d(TAG, "queueCommand: 目前queue 有 -> " + queueLog);
                }

            }

        } else {
            Log.d(TAG, "queue) queue 中已有重複 not add command -> " + commandLog);
        }


        // Runs even when the command was dropped as a duplicate, so every call also retries a head
        // that an earlier gate deferred.
        if (!bleProcessing) {
            processCommands();
        }
    }

    /**
     * Creates an app-side command with no action or params; its priority comes from cmdId and
     * cmdType.
     */
    public void queueWrite(int cmdId, int cmdType, UUID data, UUID uuid, byte[] value, int writeType) {
        BleCommandSetting setting = new BleCommandSetting(decideCmdPriority(cmdId, cmdType), cmdId, cmdType, false, null, null, data, uuid, value, writeType);

        queueCommand(setting);
    }

    /**
     * Carries the action and param array so that processCommands can pass them to
     * checkDeviceCapability when the command has no data.
     */
    public void queueWrite(int cmdId, int cmdType, String action, JSONArray paramArray, UUID data, UUID uuid, byte[] value, int writeType) {
        BleCommandSetting setting = new BleCommandSetting(decideCmdPriority(cmdId, cmdType), cmdId, cmdType, false, action, paramArray, data, uuid, value, writeType);

        queueCommand(setting);
    }


    /**
     * Marks the command as fromDevice; on the setting channel with type 2, this routes it to
     * checkDeviceCapability without any BLE write. Params are always null here.
     */
    public void queueWriteFromDevice(int cmdId, int cmdType, String action, UUID service, UUID characteristic, byte[] value, int writeType) {
        if (SampleGattAttributes.commandQueueUtilLog) {
            Log.d(TAG, "queueWriteFromDevice:  cmdId = " + cmdId + ", cmdAction = " + action);
        }


        BleCommandSetting setting = new BleCommandSetting(decideCmdPriority(cmdId, cmdType), cmdId, cmdType, true, action, null, service, characteristic, value, writeType);

        queueCommand(setting);


    }

    /**
     * Uses a fixed priority of 80 and cmdType -1 instead of decideCmdPriority. The cmdId is the
     * first byte read as unsigned only for the command channel with a non-empty value, so a first
     * byte of 0xC8 gives 200; in every other case it stays -1.
     */
    public void queueWriteForBbcp(UUID data, UUID uuid, byte[] value, int writeType) {
        int cmdId = -1;

        if (uuid.equals(SampleGattAttributes.COMMAND_CHANNEL_UUID) && value != null && value.length > 0) {
            // 命令
            cmdId = ParserUtil.getUnsignedByte(value[0]);
        }

        BleCommandSetting setting = new BleCommandSetting(80, cmdId, -1, false, data, uuid, value, writeType);

        queueCommand(setting);
    }


    /**
     * Register for a callback that will be triggered on receiving a Notification or Indication for this particular UUID
     *
     * @param service       service UUID of the characteristic for which to enable notification
     * @param characteristic characteristic UUID for which to enable notification
     */
    private void registerNotifyCallback(final UUID service, final UUID characteristic) {
        // Without a GATT handle the command cannot run, so it completes immediately to keep the
        // queue moving.
        if (mBluetoothGatt == null) {
            commandCompleted();
            return;
        }

        BluetoothGattCharacteristic gattCharacteristic = findNotifyCharacteristic(mBluetoothGatt.getService(service), characteristic);
        boolean success = false;

        if (gattCharacteristic != null) {
            // Enable notifications for this characteristic locally
            if (mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true)) {
                // Enable notification on the peripheral side
                BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIGURATION_UUID);
                if (descriptor != null) {

                    // NOTIFY is preferred when both property bits are set; with neither, the
                    // descriptor is still written with whatever value it already held.
                    if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    } else if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    } else {
                        Log.w(TAG, "Characteristic " + characteristic + " does not have NOTIFY or INDICATE property set");
                    }

                    // On an accepted descriptor write the flag stays set, so the queue waits until
                    // commandCompleted is called for the descriptor write result.
                    if (mBluetoothGatt.writeDescriptor(descriptor)) {
                        success = true;
                    }
                }
            }
        }

        // Any failure along the way (no characteristic, local enable refused, no configuration
        // descriptor, write rejected) completes the command immediately.
        if (!success) {
            commandCompleted();
        }
    }

    /**
     * Disables notifications only locally and writes no descriptor to the peripheral, so every
     * path completes synchronously.
     */
    private void removeNotifyCallback(final UUID service, final UUID characteristic) {
        if (mBluetoothGatt == null) {
            commandCompleted();
            return;
        }
        BluetoothGattCharacteristic gattCharacteristic = findNotifyCharacteristic(mBluetoothGatt.getService(service), characteristic);

        if (gattCharacteristic != null) {
            // Disable notifications for this characteristic locally
            if (mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, false)) {
                gattCharacteristic.getDescriptor(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIGURATION_UUID);
            }
        }

        commandCompleted();
    }

    /**
     * Searches in three passes: a characteristic with this UUID and NOTIFY, then one with
     * INDICATE, then any characteristic with the UUID. This matters when a service holds several
     * characteristics sharing one UUID. Returns null when the service is null or nothing matches.
     */
    private BluetoothGattCharacteristic findNotifyCharacteristic(final BluetoothGattService service, final UUID characteristicUUID) {
        // Check for null
        if (service == null) {
            Log.d(TAG, "BluetoothGattService is null");
            return null;
        }

        BluetoothGattCharacteristic checkedCharacteristic = null;

        // Try to find notify characteristic
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY)) != 0) {
                if (characteristicUUID.equals(characteristic.getUuid())) {
                    checkedCharacteristic = characteristic;
                    break;
                }
            }
        }

        // Check if characteristic has notify property set
        if (checkedCharacteristic != null) {
            return checkedCharacteristic;
        }

        // As a fallback, try to find indicate characteristic
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                if (characteristicUUID.equals(characteristic.getUuid())) {
                    checkedCharacteristic = characteristic;
                    break;
                }
            }
        }

        if (checkedCharacteristic != null) {
            return checkedCharacteristic;
        }

        // As a last resort, try and find ANY characteristic with this UUID, even if it doesn't have the correct properties
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);

        return characteristic;
    }

    /**
     * Follows the same pattern for writes: writeType 1 looks for WRITE_NO_RESPONSE and any other
     * value for WRITE, falling back to any characteristic with the UUID. Unlike
     * findNotifyCharacteristic, it requires a non-null service.
     */
    private BluetoothGattCharacteristic findWritableCharacteristic(final BluetoothGattService service, final UUID characteristicUUID, final int writeType) {
        // Verify write type
        int writeProperty;
        if (writeType == 1) {
            writeProperty = BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        } else {
            writeProperty = BluetoothGattCharacteristic.PROPERTY_WRITE;
        }

        BluetoothGattCharacteristic characteristic = null;

        for (BluetoothGattCharacteristic current : service.getCharacteristics()) {
            if ((current.getProperties() & (writeProperty)) != 0) {
                if (characteristicUUID.equals(current.getUuid())) {
                    characteristic = current;
                    break;
                }
            }
        }

        if (characteristic != null) {
            return characteristic;
        }

        // As a last resort, try and find ANY characteristic with this UUID, even if it doesn't have the correct properties
        characteristic = service.getCharacteristic(characteristicUUID);

        return characteristic;
    }

    private void writeCharacteristic(final UUID service, final UUID characteristic, final byte[] value, final int writeType) {
        // Maps writeType 1 to WITHOUT_RESPONSE and every other value to WITH_RESPONSE. Callers
        // pass the command type, so type 1 commands write without response and type 2 with it.
        // Only a rejected request completes here; an accepted one leaves bleProcessing set until
        // commandCompleted is called on the write result.
        if (mPeripheral.writeCharacteristic(service, characteristic, value, writeType == 1 ? WriteType.WITHOUT_RESPONSE : WriteType.WITH_RESPONSE) == false) {

            commandCompleted();
        }
    }

    /**
     * Peeks instead of polling so that a gated command stays at the head. Every path that runs a
     * command sets bleProcessing and removes the command; every deferring path resets
     * bleProcessing and returns with nothing removed. A deferred head is retried only on the next
     * queueCommand or commandCompleted.
     */
    public void processCommands() {
        if (bleProcessing) return;

        BleCommandSetting bleCommand = (BleCommandSetting) commandQueue.peek();

        if (SampleGattAttributes.commandQueueUtilLog && bleCommand != null) {

            String commandLog = "";
            if (bleCommand.getData() != null) {
                for (int i = 0; i < bleCommand.getData().length; i++) {
                    commandLog += ParserUtil.getUnsignedByte(bleCommand.getData()[i]) + ", "; // convert byte to unsigned byte
                }
            }

            // Errors while building the log line are swallowed so that logging never stops
            // dispatch.
            try {
                Log.d(TAG, "processCommands: 現在從queue 取出 cmdId = " + bleCommand.getCmdId() +
                        (bleCommand.getCmdAction() != null ? (", CmdAction = " + bleCommand.getCmdAction()) : "") +
                        (bleCommand.getParamArray() != null ? (", ParamArray = " + bleCommand.getParamArray().toString()) : "") +
                        (bleCommand.getData() != null ? (", raw = " + commandLog) : ""));

            } catch (Exception e) {

            }


        }


        // When the queue is empty, stored abort requests are discarded because nothing remains to
        // abort.
        if (bleCommand != null) {

            // Type 2 is written with response and is the only type that goes through the
            // setting-channel gates below.
            if (bleCommand.getType() == 2) {

                bleProcessing = true;

                // Requires a non-null characteristic UUID; commands for other channels skip every
                // gate and are written directly.
                if (bleCommand.getCharacteristicUUID().equals(SampleGattAttributes.SETTING_CHANNEL_UUID)) {

                    // 在跑 setting 相關的 command

                    if (isRunningSettingLongCmd) {
                        // 正在跑 setting 裡長時間的 command 這時候只執行 cmdType 0 的 command


                        if (bleCommand.getCmdType() == 0) {

                            // While a long setting command runs, only cmdType 0 commands, which
                            // all have priority 0, may pass.
                            commandQueue.remove();
                            writeCharacteristic(bleCommand.getServiceUUID(), bleCommand.getCharacteristicUUID(), bleCommand.getData(), bleCommand.getType());
                        } else {


                            // Leaves the head in place and triggers nothing, so the queue waits
                            // for the next queueCommand or commandCompleted.
                            bleProcessing = false;

                        }


                        return;
                    }


                    if (bleCommand.isFromDevice() == true) {
                        // 是從外部來的需要被執行 command


                        Log.d(TAG, "queue) 處理 command 是 device 來的");


                        // With the gate active, a device command waits while a type-4 action
                        // recorded in nowRunCmdAction is running.
                        if (isRunOneCmdFinish == true) {
                            // 正在執行 cmdType 4 的 action 時先不處理


                            Log.d(TAG, "command 是 device 來的 現在的 nowRunCmdAction -> " + nowRunCmdAction);

                            boolean isActionType4 = false;
                            try {

                                // Takes the part after the dash, so "60-4" gives "4". An empty or
                                // dash-less value has no index 1, throws, is caught, and counts as
                                // not type 4.
                                isActionType4 = nowRunCmdAction.split("-")[1].equals("4");
                            } catch (Exception e) {
                            }


                            if (!nowRunCmdAction.equals("") && isActionType4) {


                                // 有正在執行的 action
                                Log.d(TAG, "queue) 檢查  有正在執行的 command -> " + nowRunCmdAction + ", 欲執行 command 是 device 來的-> " + bleCommand.getCmdAction());


                                bleProcessing = false;
                                return;


                            }

                        }


                        // From here the device command always runs: it is removed and given to
                        // newSettingUtil, never written to the peripheral.
                        commandQueue.remove();


                        // Ids 24, 39 and 52 get fixed action names; the other listed ids pass the
                        // command's own action. An unlisted id is only logged as an error, yet it
                        // is still removed and completed.
                        if (bleCommand.getCmdId() == 24) {
                            // Cmd 24 電量
                            if (SampleGattAttributes.settingLogFromDevice) {
                                Log.d(TAG, "queue) 顯示 -> showDeviceBattery");
                            }

                            Log.d(TAG, "queue) 顯示 -> CMD-24 checkDeviceCapability");
                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), "set.battery", bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());


                        } else if (bleCommand.getCmdId() == 39) {
                            // Cmd 39 設定 設定通知訊息
                            // 這個 command 持續的通知不印在 log 顯示
                            if (SampleGattAttributes.settingLogFromDevice) {
                                Log.d(TAG, "queue) 顯示 -> show DEV_NOTIFY");
                            }

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), "set.dev.notify", bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());


                        } else if (bleCommand.getCmdId() == 52) {
                            // Cmd 52 handshake payload
                            Log.d(TAG, "queue) 顯示 -> show BT_HANDSHAKE_PAYLOAD");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), "set.handshake_payload", bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());

                        } else if (bleCommand.getCmdId() == 23) {

                            // Cmd 23 WIFI
                            Log.d(TAG, "queue) 顯示 -> show CMD_WIFI");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());

                        } else if (bleCommand.getCmdId() == 32) {

                            // Cmd 32 MAP
                            Log.d(TAG, "queue) 顯示 -> show CMD_MAP");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 63) {

                            // Cmd 63 裝置資訊
                            Log.d(TAG, "queue) 顯示 -> show CMD_DEV_INFORM");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 31) {

                            // Cmd 31 BIKE
                            Log.d(TAG, "queue) 顯示 -> show CMD_BIKE");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 37) {

                            // Cmd 37 SERVEREE
                            Log.d(TAG, "queue) 顯示 -> show CMD_SERVEREE");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 59) {

                            // Cmd 59 語音轉文字
                            Log.d(TAG, "queue) 顯示 -> show CMD_SPEECH_TO_TEXT");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 60) {
                            // Cmd 60 Plan Your Trip

                            Log.d(TAG, "queue) 處理 command 是 device 來的 ->  CMD_PLAN_TRIP action = " + bleCommand.getCmdAction());


                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 68) {
                            // Cmd 68 SURPRISE_ME_DISTANCE
                            Log.d(TAG, "queue) 顯示 -> CMD_SURPRISE_ME_DISTANCE");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 69) {
                            // Cmd 69 SURPRISE_ME_SELECT_ID
                            Log.d(TAG, "queue) 顯示 -> CMD_SURPRISE_ME_SELECT_ID");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 73) {
                            // Cmd 73 LIVE_TRACKING_INFO
                            Log.d(TAG, "queue) 顯示 -> CMD_LIVE_TRACKING_INFO");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 75) {
                            // Cmd 75 GROUP_RIDE_INFO
                            Log.d(TAG, "queue) 顯示 -> CMD_GROUP_RIDE_INFO");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 76) {
                            // Cmd 76 GROUP_RIDE_MSG_ID
                            Log.d(TAG, "queue) 顯示 -> CMD_GROUP_RIDE_MSG_ID");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else if (bleCommand.getCmdId() == 41) {
                            // Cmd 41 LOG_STATE
                            Log.d(TAG, "queue) 顯示 -> CMD_LOG_STATE");

                            newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                        } else {
                            Log.e(TAG, "processCommands: 有其他是機器主動打來的CMD = " + bleCommand.getCmdId() + ", action = " + bleCommand.getCmdAction());

                        }


                        // Completes synchronously, so processCommands re-enters through
                        // commandCompleted, and the call stack grows by one level for each
                        // consecutive synchronous command.
                        commandCompleted();
                    } else {

                        // An app-side command with raw data is written to the peripheral after
                        // passing the type-4 gate.
                        if (bleCommand.getData() != null) {

                            if (isRunOneCmdFinish) {

                                if (bleCommand.getCmdType() == 4) {


                                    Log.d(TAG, "action 現在的 nowRunCmdAction -> " + nowRunCmdAction);
                                    if (!nowRunCmdAction.equals("")) {


                                        // Only another type-4 action blocks this one, because the
                                        // same cmdId produces the same key. With "60-4" recorded,
                                        // cmdId 60 proceeds and cmdId 23 is deferred.
                                        if (!nowRunCmdAction.equals(String.valueOf(bleCommand.getCmdId()) + "-" + 4)) {
                                            // 有正在執行的 action
                                            Log.d(TAG, "queue) 檢查  有正在執行的 command -> " + nowRunCmdAction + ", 欲執行 -> " + bleCommand.getCmdAction());


                                            bleProcessing = false;
                                            return;
                                        }
                                    }


                                    // Recorded before the write so that later type-4 actions and
                                    // device commands see it.
                                    nowRunCmdAction = String.valueOf(bleCommand.getCmdId()) + "-" + 4;


                                    Log.d(TAG, "queue) 現在執行 (有data) command -> " + nowRunCmdAction + ", isFromDevice = " + bleCommand.isFromDevice());

                                }


                            }

                            // 有設定 uuid 資訊也有 raw data 的 command
                            commandQueue.remove();

                            writeCharacteristic(bleCommand.getServiceUUID(), bleCommand.getCharacteristicUUID(), bleCommand.getData(), bleCommand.getType());
                        } else if (bleCommand.getCmdType() != 0 && bleCommand.getCmdType() != 4) {


                            // A setting action without data and with a cmdType other than 0 or 4
                            // waits while a type-4 action is recorded; otherwise it runs through
                            // checkDeviceCapability with no BLE write.
                            if (isRunOneCmdFinish) {

                                Log.d(TAG, "action 現在的 nowRunCmdAction -> " + nowRunCmdAction);


                                boolean isActionType4 = false;
                                try {

                                    isActionType4 = nowRunCmdAction.split("-")[1].equals("4");
                                } catch (Exception e) {
                                }


                                if (!nowRunCmdAction.equals("") && isActionType4) {


                                    // 有正在執行的 action
                                    Log.d(TAG, "queue) 檢查  有正在執行的 command -> " + nowRunCmdAction + ", 欲執行 -> " + bleCommand.getCmdAction());


                                    bleProcessing = false;
                                    return;


                                }

                            }


                            // 跑 action 相關的

                            try {
                                // remove() throws NoSuchElementException on an empty queue; that
                                // case is caught so completion still follows.
                                commandQueue.remove();

                                newSettingUtil.checkDeviceCapability(bleCommand.getCmdId(), bleCommand.getCmdAction(), bleCommand.getParamArray(), bleCommand.isFromDevice(), bleCommand.getData());
                            } catch (NoSuchElementException e) {
                                e.printStackTrace();

                                // 這裡照理來說是不太會有 exception 的
                            }


                            // The action is handled synchronously, so the next command is pulled
                            // at once.
                            commandCompleted();
                        } else {

                            // Reached only with null data and cmdType 0 or 4, since commands with
                            // data took the first branch; these are removed and completed without
                            // a write.
                            String rawDataLog = "";

                            if (SampleGattAttributes.commandQueueUtilLog) {
                                if (bleCommand.getData() != null) {
                                    for (int i = 0; i < bleCommand.getData().length; i++) {

                                        rawDataLog += ParserUtil.getUnsignedByte(bleCommand.getData()[i]) + ", ";
                                    }
                                }

                                Log.d(TAG, "queue) 其餘狀況執行 command -> " + rawDataLog + "isFromDevice = " + bleCommand.isFromDevice());
                            }

                            commandQueue.remove();
                            if (bleCommand.getData() != null) {
                                writeCharacteristic(bleCommand.getServiceUUID(), bleCommand.getCharacteristicUUID(), bleCommand.getData(), bleCommand.getType());
                            } else {
                                commandCompleted();
                            }
                        }

                    }


                } else {


                    // 不是跑 setting 相關的command

                    commandQueue.remove();
                    // Commands for channels other than the setting channel are removed and written
                    // with no gating.
                    writeCharacteristic(bleCommand.getServiceUUID(), bleCommand.getCharacteristicUUID(), bleCommand.getData(), bleCommand.getType());
                }


            } else if (bleCommand.getType() == 1) {
                // Type 1 commands are written without response and bypass all setting-channel
                // gates.
                bleProcessing = true;
                commandQueue.remove();
                writeCharacteristic(bleCommand.getServiceUUID(), bleCommand.getCharacteristicUUID(), bleCommand.getData(), bleCommand.getType());

            } else if (bleCommand.getType() == BleCommandSetting.REGISTER_NOTIFY) {
                Log.d(TAG, "Register Notify " + bleCommand.getCharacteristicUUID());
                bleProcessing = true;
                commandQueue.remove();
                // Completion depends on registerNotifyCallback: it is immediate on failure,
                // otherwise it waits for the descriptor write result.
                registerNotifyCallback(bleCommand.getServiceUUID(), bleCommand.getCharacteristicUUID());

            } else if (bleCommand.getType() == BleCommandSetting.REMOVE_NOTIFY) {
                Log.d(TAG, "Remove Notify " + bleCommand.getCharacteristicUUID());
                bleProcessing = true;
                commandQueue.remove();
                // Always completes synchronously inside removeNotifyCallback.
                removeNotifyCallback(bleCommand.getServiceUUID(), bleCommand.getCharacteristicUUID());

            } else {
                // An unknown type throws with the command still at the head and bleProcessing
                // false.
                throw new RuntimeException("Unexpected BLE Command type " + bleCommand.getType());
            }

        } else {
            // queue 已經空了，清除 abort 記錄
            abortMap.clear();
        }

    }

    /**
     * Reads the private mDeviceBusy flag of the platform BluetoothGatt through reflection and
     * reports not busy when the field is missing or inaccessible. It requires mBluetoothGatt to be
     * non-null.
     */
    private boolean isDeviceBusy() {
        boolean isBusy = false;
        try {
            isBusy = (Boolean) readField(mBluetoothGatt, "mDeviceBusy");
            return isBusy;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, and
     * setAccessible lifts the private access check before the value is read.
     */
    private Object readField(Object instance, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field field = instance.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(instance);
    }

    /**
     * Ends the current command by clearing nowRunCmdId and bleProcessing, pausing 5 ms on the
     * calling thread, then starting the next command directly on that same thread. An interrupt
     * only ends the pause early and is swallowed.
     */
    public void commandCompleted() {
        nowRunCmdId = 0;
        bleProcessing = false;
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        processCommands();
    }

    /**
     * Empties the queue and clears the flag without starting processing. nowRunCmdAction,
     * isRunningSettingLongCmd and abortMap keep their values.
     */
    public void queueCleanup() {
        bleProcessing = false;

        while (commandQueue.poll() != null) {
        }
    }

    /**
     * Must be set before any setting-channel action or device command reaches processCommands,
     * since those paths call newSettingUtil without a null check.
     */
    public void setNewSettingUtil(NewSettingUtil util) {
        newSettingUtil = util;
    }

    // private method


    private boolean isCommandRepeat(BleCommandSetting command) {


        // Only setting-channel commands are deduplicated. A match needs the same priority, cmdId
        // and cmdType, while action, params and data are ignored. For example, two type-2 cmdId 24
        // commands (both priority 283) collapse into one even with different data, while commands
        // for other channels always enqueue.
        if (command.getCharacteristicUUID().equals(SampleGattAttributes.SETTING_CHANNEL_UUID)) {

            Iterator it = commandQueue.iterator();
            while (it.hasNext()) {
                BleCommandSetting setting = (BleCommandSetting) it.next();

                if (setting.getPriority() == command.getPriority() && setting.getCmdId() == command.getCmdId() && setting.getCmdType() == command.getCmdType()) {
                    return true;
                }
            }
        }


        return false;
    }

}
