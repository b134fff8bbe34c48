/*
 * Serializes BLE operations for one peripheral through a priority queue, so only one GATT write,
 * notification change or settings dispatch is outstanding at a time. The queueWrite variants build
 * a BleCommandSetting and hand it to queueCommand, which drops duplicate setting-channel commands
 * and starts processCommands when the bleProcessing flag is clear. processCommands peeks the head
 * and then does one of three things: defers it, runs it and waits, or runs it and finishes at
 * once. commandCompleted clears the flag and pulls the next command, so every accepted
 * asynchronous write must be followed by a call to commandCompleted from outside. Setting-channel
 * commands consult nowRunCmdAction, isRunningSettingLongCmd and isRunOneCmdFinish before running,
 * and setNewSettingUtil must be called before any command is handed to checkDeviceCapability.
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
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommandBbcpQueueUtil {
    private static final String TAG = CommandBbcpQueueUtil.class.getSimpleName();

    /**
     * True from the moment processCommands starts an operation until commandCompleted, a deferral
     * or queueCleanup clears it; while set, queueCommand only enqueues and processCommands returns
     * at once.
     */
    private boolean bleProcessing = false;
    /**
     * Ordered by BleCommandSetting's natural ordering, since no comparator is given; the head is
     * only peeked first and is removed once the command is actually run or dropped.
     */
    private PriorityBlockingQueue<BleCommandSetting> commandQueue;
    Context mContext;
    NewSettingUtil newSettingUtil;

    /**
     * Reset to 0 by commandCompleted; this class does not otherwise assign it.
     */
    public int nowRunCmdId = 0;
    private static long CMD_CHECK_DEVICE_BUSY_TIMEOUT = 500L;

    /**
     * This class never assigns it; while it is null, register and remove notify commands complete
     * at once without reaching the device.
     */
    BluetoothGatt mBluetoothGatt;
    BluetoothPeripheral mPeripheral;

    /**
     * Keyed by cmdAction; filled by putInAbortMap only while commands are queued, and cleared when
     * processCommands finds the queue empty.
     */
    public Map<String, Object> abortMap;

    /**
     * Only read in this class; while true, processCommands checks nowRunCmdAction before running a
     * device command, a cmdType 4 data command or an action command.
     */
    public boolean isRunOneCmdFinish = true;    //判斷一個 cmd 是否完全執行完成

    //  isRunningSettingLongCmd 代表 長命令
    public boolean isRunningSettingLongCmd = false;

    //判斷目前正在執行的指令是哪一個
    public String nowRunCmdAction = "";     // 命令-類型

    /**
     * The queue starts empty; newSettingUtil and mBluetoothGatt stay null until they are set
     * separately.
     */
    public CommandBbcpQueueUtil(Context context, BluetoothPeripheral peripheral) {
        abortMap = new HashMap<>();
        mContext = context;
        mPeripheral = peripheral;
        commandQueue = new PriorityBlockingQueue<BleCommandSetting>();
    }

    /**
     * Returns 0 for every cmdType 0 command; otherwise it picks a base per cmdID (300 for any
     * unlisted id) and lets calCmdPriorityByType add a small offset. For example, cmdID 37 with
     * cmdType 2 gives 200 + 3 = 203, and cmdID 99 with cmdType 5 gives 300 + 1 = 301. How these
     * numbers order the queue is left to BleCommandSetting's comparison.
     */
    private int decideCmdPriority(int cmdID, int cmdType) {
        int priority;

        if (cmdType == 0)
            priority = 0;

        else {

            switch (cmdID) {
                case 47:
                    priority = 100;
                    break;
                case 52:    // BT_HANDSHAKE_PAYLOAD
                    priority = 110;
                    break;
                case 71:
                    priority = 120;
                    break;
                case 57:
                    priority = 190;
                    break;
                case 20:
                    priority = 150;
                    break;
                case 37:    // CMD_SERVEREE
                    priority = 200;
                    break;
                case 23:    // CMD_WIFI
                    priority = 154;
                    break;
                case 65:
                    priority = 160;
                    break;
                case 29:
                case 30:
                    priority = 180;
                    break;
                case 39:    // DEV_NOTIFY
                    priority = 170;
                    break;
                case 63:    // CMD_DEV_INFORM
                    priority = 260;
                    break;
                case 24:    // battery
                    priority = 280;
                    break;
                case 41:    // CMD_LOG_STATE
                    priority = 250;
                    break;
                default:
                    priority = 300;
                    break;
            }

            priority = calCmdPriorityByType(priority, cmdType);

        }
        return priority;
    }

    // 依 cmdType 調整優先權
    private int calCmdPriorityByType(int priority, int cmdType) {
        // Adds 2 for type 1, 3 for type 2, 0 for type 4 and 1 for type 5; any other type keeps the
        // base. The largest offset, 3, is below the smallest gap between bases (150 to 154), so
        // 150 + 3 = 153 never reaches another id's base.
        switch (cmdType) {
            case 1:
                priority = priority + 2;
                break;
            case 2:
                priority = priority + 3;
                break;
            case 4:
                priority = priority + 0;
                break;
            case 5:
                priority = priority + 1;
                break;
            default:
                break;
        }
        return priority;
    }

    // 先找有 NOTIFY 的 characteristic，再找有 INDICATE 的，最後直接以 uuid 取得
    private BluetoothGattCharacteristic findNotifyCharacteristic(BluetoothGattService service, UUID characteristicUUID) {
        // Returns null only for a null service or when no characteristic has the UUID. The final
        // getCharacteristic fallback can return a match with neither NOTIFY nor INDICATE, which
        // registerNotifyCallback then has to handle.
        BluetoothGattCharacteristic characteristic = null;
        if (service == null) {
            Log.d(TAG, "BluetoothGattService is null");
            return null;
        }

        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        for (BluetoothGattCharacteristic c : characteristics) {
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    && characteristicUUID.equals(c.getUuid())) {
                characteristic = c;
                break;
            }
        }
        if (characteristic != null) {
            return characteristic;
        }

        // Reached only when no NOTIFY match exists, so a characteristic with both properties is
        // always taken by the first loop.
        for (BluetoothGattCharacteristic c : characteristics) {
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                    && characteristicUUID.equals(c.getUuid())) {
                characteristic = c;
                break;
            }
        }
        if (characteristic == null) {
            characteristic = service.getCharacteristic(characteristicUUID);
        }
        return characteristic;
    }

    /**
     * writeType 1 looks for a write-without-response characteristic and any other value for a
     * plain write one, falling back to a lookup by UUID alone; unlike findNotifyCharacteristic,
     * there is no null check on the service.
     */
    private BluetoothGattCharacteristic findWritableCharacteristic(BluetoothGattService service, UUID characteristicUUID, int writeType) {
        int writeProperty;
        if (writeType == 1) {
            writeProperty = BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        } else {
            writeProperty = BluetoothGattCharacteristic.PROPERTY_WRITE;
        }

        BluetoothGattCharacteristic characteristic = null;
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            if ((c.getProperties() & writeProperty) != 0 && characteristicUUID.equals(c.getUuid())) {
                characteristic = c;
                break;
            }
        }
        if (characteristic == null) {
            characteristic = service.getCharacteristic(characteristicUUID);
        }
        return characteristic;
    }

    /**
     * On success the descriptor write is left pending with bleProcessing still true, so the queue
     * waits until commandCompleted is called again from outside. Each failure path (no gatt, no
     * characteristic, rejected enable, no descriptor, rejected write) completes at once so the
     * queue keeps moving.
     */
    private void registerNotifyCallback(UUID serviceUUID, UUID characteristicUUID) {
        if(mBluetoothGatt == null){
            commandCompleted();
            return;
        }

        boolean success = false;
        BluetoothGattService gattService = mBluetoothGatt.getService(serviceUUID);
        BluetoothGattCharacteristic characteristic = findNotifyCharacteristic(gattService, characteristicUUID);

        if (characteristic != null) {
            if (mBluetoothGatt.setCharacteristicNotification(characteristic, true)) {
                // Writing the client characteristic configuration descriptor is what asks the
                // peripheral to start sending; setCharacteristicNotification alone only enables
                // local delivery.
                BluetoothGattDescriptor clientCharacteristicConfiguration = characteristic.getDescriptor(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIGURATION_UUID);
                if (clientCharacteristicConfiguration != null) {
                    // NOTIFY wins when both properties are set; if neither is set, the descriptor
                    // is still written with whatever value it already holds.
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        clientCharacteristicConfiguration.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                        clientCharacteristicConfiguration.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    } else {
                        Log.w(TAG, "Characteristic " + characteristicUUID + " does not have NOTIFY or INDICATE property set");
                    }

                    success = mBluetoothGatt.writeDescriptor(clientCharacteristicConfiguration);
                }
            }
        }
        if (!success) {
            commandCompleted();
        }
    }

    /**
     * Only disables local delivery and never writes the descriptor, so nothing asynchronous is
     * pending and the command always completes synchronously, even when the characteristic is
     * missing.
     */
    private void removeNotifyCallback(UUID serviceUUID, UUID characteristicUUID) {
        if(mBluetoothGatt == null){
            commandCompleted();
            return;
        }

        BluetoothGattService gattService = mBluetoothGatt.getService(serviceUUID);
        BluetoothGattCharacteristic characteristic = findNotifyCharacteristic(gattService, characteristicUUID);

        if (characteristic != null) {
            if (mBluetoothGatt.setCharacteristicNotification(characteristic, false)) {
                // Don't write the descriptor anymore
                characteristic.getDescriptor(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIGURATION_UUID);
            }
        }
        commandCompleted();
    }

    // writeType 2 需要回應，其他不需要回應
    private void writeCharacteristic(UUID serviceUUID, UUID characteristicUUID, byte[] data, int writeType) {
        // Goes through the BluetoothPeripheral rather than mBluetoothGatt. processCommands passes
        // the command's type as writeType, so type 2 commands are sent with response and type 1
        // without. A rejected write completes at once; an accepted one leaves bleProcessing true
        // until commandCompleted is called from outside.
        boolean success;
        if (writeType == 2) {
            success = mPeripheral.writeCharacteristic(serviceUUID, characteristicUUID, data, WriteType.WITH_RESPONSE);
        } else {
            success = mPeripheral.writeCharacteristic(serviceUUID, characteristicUUID, data, WriteType.WITHOUT_RESPONSE);
        }
        if (!success) {
            commandCompleted();
        }
    }

    /**
     * Only setting-channel commands are checked, and only against those still waiting; the command
     * now running has already been removed and is not compared. Data bytes are ignored, so two
     * setting writes with equal priority, cmdId and cmdType but different payloads count as
     * repeats.
     */
    private boolean isCommandRepeat(BleCommandSetting nowAddCmd) {
        if (nowAddCmd.getCharacteristicUUID().equals(SampleGattAttributes.SETTING_CHANNEL_UUID)) {
            //檢查一只傳送的 cmd 是否重複
            for (BleCommandSetting cmd : commandQueue) {

                //只要 cmdID & priority & cmd type 重複就不加了
                if (cmd.getPriority() == nowAddCmd.getPriority()
                        && cmd.getCmdId() == nowAddCmd.getCmdId()
                        && cmd.getCmdType() == nowAddCmd.getCmdType()){

                    return true;
                }

            }


        }
        return false;
    }

    /**
     * Priority comes from decideCmdPriority; the command is marked as not from the device and
     * carries no action or parameters.
     */
    public void queueWrite(int cmdID, int cmdType, UUID serviceUUID, UUID characteristicUUID, byte[] command, int writeType) {
        BleCommandSetting commandSetting = new BleCommandSetting(decideCmdPriority(cmdID, cmdType)
                , cmdID, cmdType, false, null, null, serviceUUID, characteristicUUID, command, writeType);

        queueCommand(commandSetting);

    }

    /**
     * Same as the shorter overload, but keeps the action and JSON parameters that processCommands
     * later hands to checkDeviceCapability.
     */
    public void queueWrite(int cmdID, int cmdType, String action, JSONArray paramArray, UUID serviceUUID, UUID characteristicUUID, byte[] command, int writeType) {

        BleCommandSetting commandSetting = new BleCommandSetting(decideCmdPriority(cmdID, cmdType)
                , cmdID, cmdType, false, action, paramArray, serviceUUID, characteristicUUID, command, writeType);

        queueCommand(commandSetting);

    }


    /**
     * Always uses the fixed priority 80 and cmdType -1, so decideCmdPriority is bypassed.
     */
    public void queueWriteForBbcp(UUID serviceUUID, UUID characteristicUUID, byte[] command, int writeType) {
        int cmdID = -1;
        // On the command channel the first payload byte, read unsigned, becomes the cmdId, e.g. a
        // first byte of 0xFF gives 255; other channels and a null or empty payload keep -1.
        if (characteristicUUID.equals(SampleGattAttributes.COMMAND_CHANNEL_UUID)) {
            if (command != null && command.length > 0)
                cmdID = ParserUtil.getUnsignedByte(command[0]);
        }
        // Uses the constructor without action and parameter array, and marks the command as not
        // from the device.
        queueCommand(new BleCommandSetting(80, cmdID, -1, false, serviceUUID, characteristicUUID, command, writeType));
    }

    /**
     * The fromDevice flag makes processCommands, once it reaches a setting-channel command,
     * dispatch it by cmdId to checkDeviceCapability instead of writing its data; no parameter
     * array is passed.
     */
    public void queueWriteFromDevice(int cmdID, int cmdType, String action, UUID serviceUUID, UUID characteristicUUID, byte[] command, int writeType) {
        if (SampleGattAttributes.commandQueueUtilLog) {
            Log.d(TAG, "queueWriteFromDevice:  cmdId = " + cmdID + ", cmdAction = " + action);
        }

        queueCommand(new BleCommandSetting(decideCmdPriority(cmdID, cmdType), cmdID, cmdType, true, action, null, serviceUUID, characteristicUUID, command, writeType));
    }


    /**
     * Public entry for any prepared command, including notify registrations. A repeat is logged
     * and not added, but processing is still started if the queue is idle.
     */
    public void queueCommand(BleCommandSetting command) {

        //now command 與已經加入 queue 的命令比較，看名稱跟順序有無重複
        boolean isRepeat = isCommandRepeat(command);

        // The summary built here is only used for log lines.
        String cmdStyleName = "";
        if (command.getType() == BleCommandSetting.REGISTER_NOTIFY) {
            cmdStyleName = "REGISTER_NOTIFY: " + command.getCharacteristicUUID();
        } else if (command.getType() == BleCommandSetting.REMOVE_NOTIFY) {
            cmdStyleName = "REMOVE_NOTIFY: " + command.getCharacteristicUUID();
        } else {
            if (command.getData() != null) {
                if (command.isFromDevice()) {
                    cmdStyleName += "從device 來的 -> ";
                }
                for (int i = 0; i < command.getData().length; i++) {
                    cmdStyleName += ((ParserUtil.getUnsignedByte(command.getData()[i])) + ", ");
                }
            } else {
                cmdStyleName += ("");
                cmdStyleName += ("沒有 data 的 command: " + command.getCmdId() + ", ");
                cmdStyleName += ("CmdAction: " + command.getCmdAction());
            }
        }

        if (!isRepeat) {
            if (SampleGattAttributes.commandQueueUtilLog) {

                // Battery (24) and DEV_NOTIFY (39) commands are logged only when
                // settingLogFromDevice is also on.
                if (command.getCmdId() != 24 && command.getCmdId() != 39) {
                    Log.d(TAG, "queue) add command -> " + cmdStyleName);
                } else if (SampleGattAttributes.settingLogFromDevice) {  // 24 DEVICE 'S BATTERY , 39 DEV_NOTIFY
                    Log.d(TAG, "queue) add command -> " + cmdStyleName);
                }

            }


            //將 now command 加入 queue
            commandQueue.add(command);

            if (SampleGattAttributes.commandQueueUtilLog) {

                String cmdInfo = "";
                // A PriorityBlockingQueue iterator does not follow priority order, so this dump
                // lists commands in no particular order; a command with neither action nor data
                // repeats the previous line's text.
                for (BleCommandSetting c : commandQueue) {

                    if (c.getCmdAction() != null) {
                        cmdInfo = ("cmdId [" + c.getCmdId() + "] cmdAction [" + c.getCmdAction() + "] priority [" + c.getPriority() + "] ,");
                    } else if (c.getData() != null) {
                        String hex = "";
                        for (int k = 0; k < c.getData().length; k++) {
                            hex += (ParserUtil.getUnsignedByte(c.getData()[k]) + ", ");
                        }

                        cmdInfo = (" data [" + hex + "] priority [" + c.getPriority() + "] ,");
                    }

                    Log.d(TAG, "queueCommand: 目前queue 有 -> " + cmdInfo);
                }
            }

        } else {
            Log.d(TAG, "queue) queue 中已有重複 not add command -> " + cmdStyleName);
        }

        // If a command is already outstanding, the new one waits until commandCompleted pulls it.
        if (!bleProcessing) {
            processCommands();
        }
    }


    /**
     * Drains the queue and clears the busy flag; nowRunCmdAction, isRunningSettingLongCmd and
     * abortMap are left as they are. If commandCompleted is called afterwards, it finds the queue
     * empty and clears abortMap.
     */
    public void queueCleanup() {
        bleProcessing = false;
        BleCommandSetting command;
        while ((command = commandQueue.poll()) != null) ;
    }

    /**
     * Must be called once per finished operation: by this class on synchronous paths, and from
     * outside when an accepted write or descriptor write ends. It blocks the calling thread for 5
     * ms before pulling the next command. Because processCommands calls back into it for commands
     * that finish at once, a run of such commands nests one pair of call frames per command.
     */
    public void commandCompleted() {
        nowRunCmdId = 0;

        bleProcessing = false;

        // An interrupt only cuts the pause short; the next command is still processed.
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {

            e.printStackTrace();

        }
        processCommands();
    }


    /**
     * Peeks rather than polls, so a command that may not run yet stays at the head. Every deferral
     * clears bleProcessing and returns, leaving the queue idle until the next queueCommand or
     * commandCompleted. Because only the head is examined, a deferred head also holds back
     * everything behind it.
     */
    public void processCommands() {
        if (bleProcessing) {    //true 給他 ＲＥＴＵＲＮ
            return;
        }

        BleCommandSetting currentCommand = commandQueue.peek();


        if (SampleGattAttributes.commandQueueUtilLog && currentCommand != null) {
            String cmd = "";
            if (currentCommand.getData() != null) {
                for (int j = 0; j < currentCommand.getData().length; j++) {
                    cmd += ParserUtil.getUnsignedByte(currentCommand.getData()[j]) + ", ";
                }
            }
            // Logging errors are swallowed so they cannot stop dispatch.
            try {
                Log.d(TAG, "processCommands: 現在從queue 取出 cmdId = " + currentCommand.getCmdId()
                        + (currentCommand.getCmdAction() != null ? (", CmdAction = " + currentCommand.getCmdAction()) : "")
                        + (currentCommand.getParamArray() != null ? (", ParamArray = " + currentCommand.getParamArray().toString()) : "")
                        + (currentCommand.getData() != null ? (", raw = " + cmd) : ""));

            } catch (Exception e) {
                // 只是 log，忽略錯誤
            }
        }


        if (currentCommand != null) {
            // Type 2 covers both plain writes and setting-channel commands; types are checked in
            // the order 2, 1, REGISTER_NOTIFY, REMOVE_NOTIFY.
            if (currentCommand.getType() == 2) {

                // Set before branching; each deferral below resets it, and the synchronous paths
                // reset it through commandCompleted.
                bleProcessing = true;

                {
                    //非 setting channel 的 write 直接寫出
                    if (!currentCommand.getCharacteristicUUID().equals(SampleGattAttributes.SETTING_CHANNEL_UUID)) {

                        // Writes outside the setting channel skip all gating below, including the
                        // long-command rule.
                        commandQueue.remove();

                        writeCharacteristic(currentCommand.getServiceUUID(), currentCommand.getCharacteristicUUID(), currentCommand.getData(), currentCommand.getType());

                        return;
                    }

                }
                //長命令執行中只處理 cmdType 0 的命令
                if (isRunningSettingLongCmd) {

                    // During a long command only a cmdType 0 head is written; any other head stops
                    // the queue with the command left in place, so commands behind it wait too
                    // unless they sort ahead of it.
                    if (currentCommand.getCmdType() == 0) {
                        commandQueue.remove();
                        writeCharacteristic(currentCommand.getServiceUUID(), currentCommand.getCharacteristicUUID(), currentCommand.getData(), currentCommand.getType());
                    } else {
                        bleProcessing = false;
                    }
                    return;

                }


                // Device commands are never written; after the busy check they are dispatched by
                // cmdId to checkDeviceCapability and completed at once.
                if (currentCommand.isFromDevice()) {
                    Log.d(TAG, "queue) 處理 command 是 device 來的");


                    //需要先查明當前正在執行的命令是不是 device 來的
                    if (isRunOneCmdFinish) {
                        // A device command waits while nowRunCmdAction names a type-4 action, e.g.
                        // "23-4" splits to "4" and defers it. An empty value, or one without a
                        // dash, splits to a single element, so index 1 throws and the catch treats
                        // it as no device command running.
                        boolean nowRunCmdIsFromDevice = false;
                        Log.d(TAG, "command 是 device 來的 現在的 nowRunCmdAction -> " + nowRunCmdAction);

                        try {
                            String type = nowRunCmdAction.split("-")[1];

                            //現在正執行的 cmdType 是由 從 device 來的
                            nowRunCmdIsFromDevice = type.equals("4");

                        } catch (Exception e) {
                            nowRunCmdIsFromDevice = false;
                        }

                        if (!nowRunCmdAction.equals("") && nowRunCmdIsFromDevice) {
                            Log.d(TAG, "queue) 檢查  有正在執行的 command -> " + nowRunCmdAction
                                    + ", 欲執行 command 是 device 來的-> "
                                    + currentCommand.getCmdAction());


                            bleProcessing = false;

                            return;
                        }

                    }
                    // From here the command is consumed: it is removed, dispatched and completed
                    // whatever its cmdId.
                    commandQueue.remove();

                    // Battery, DEV_NOTIFY and handshake payload ids (24, 39, 52) are dispatched
                    // with a fixed action string; every other listed id passes the command's own
                    // action.
                    if (currentCommand.getCmdId() == 24) {
                        if (SampleGattAttributes.settingLogFromDevice)
                            Log.d(TAG, "queue) 顯示 -> showDeviceBattery");
                        Log.d(TAG, "queue) 顯示 -> CMD-24 checkDeviceCapability");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), "set.battery", currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 39) {
                        if (SampleGattAttributes.settingLogFromDevice)
                            Log.d(TAG, "queue) 顯示 -> show DEV_NOTIFY");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), "set.dev.notify", currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 52) {
                        Log.d(TAG, "queue) 顯示 -> show BT_HANDSHAKE_PAYLOAD");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), "set.handshake_payload", currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 23) {
                        Log.d(TAG, "queue) 顯示 -> show CMD_WIFI");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 32) {
                        Log.d(TAG, "queue) 顯示 -> show CMD_MAP");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 63) {
                        Log.d(TAG, "queue) 顯示 -> show CMD_DEV_INFORM");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 31) {
                        Log.d(TAG, "queue) 顯示 -> show CMD_BIKE");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 37) {
                        Log.d(TAG, "queue) 顯示 -> show CMD_SERVEREE");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 59) {
                        Log.d(TAG, "queue) 顯示 -> show CMD_SPEECH_TO_TEXT");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 60) {
                        Log.d(TAG, "queue) 處理 command 是 device 來的 ->  CMD_PLAN_TRIP action = " + currentCommand.getCmdAction());
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 68) {
                        Log.d(TAG, "queue) 顯示 -> CMD_SURPRISE_ME_DISTANCE");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());


                    } else if (currentCommand.getCmdId() == 69) {
                        Log.d(TAG, "queue) 顯示 -> CMD_SURPRISE_ME_SELECT_ID");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 73) {
                        Log.d(TAG, "queue) 顯示 -> CMD_LIVE_TRACKING_INFO");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 75) {
                        Log.d(TAG, "queue) 顯示 -> CMD_GROUP_RIDE_INFO");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 76) {
                        Log.d(TAG, "queue) 顯示 -> CMD_GROUP_RIDE_MSG_ID");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else if (currentCommand.getCmdId() == 41) {
                        Log.d(TAG, "queue) 顯示 -> CMD_LOG_STATE");
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } else {
                        // Unlisted ids are only logged and then dropped, since completion follows
                        // regardless.
                        Log.e(TAG, "processCommands: 有其他是機器主動打來的CMD = " + currentCommand.getCmdId() + ", action = " + currentCommand.getCmdAction());
                    }

                    commandCompleted();
                    return;
                } else {

                    //有 data 的命令
                    if (currentCommand.getData() != null) {
                        // For cmdType 4 data commands, nowRunCmdAction acts as a lock held by one
                        // cmdId: the same id may keep writing, while a different id waits. For
                        // example, with "23-4" held, another cmdId 23 write runs and cmdId 24
                        // defers. This class does not reset the value to empty.
                        if (isRunOneCmdFinish && currentCommand.getCmdType() == 4) {
                            Log.d(TAG, "action 現在的 nowRunCmdAction -> " + nowRunCmdAction);
                            if (!nowRunCmdAction.equals("")) {
                                if (!nowRunCmdAction.equals(currentCommand.getCmdId() + "-" + 4)) {
                                    Log.d(TAG, "queue) 檢查  有正在執行的 command -> " + nowRunCmdAction
                                            + ", 欲執行 -> "
                                            + currentCommand.getCmdAction());

                                    bleProcessing = false;

                                    return;

                                }

                            }

                            nowRunCmdAction = currentCommand.getCmdId() + "-" + 4;
                            Log.d(TAG, "queue) 現在執行 (有data) command -> " + nowRunCmdAction
                                    + ", isFromDevice = "
                                    + currentCommand.isFromDevice());

                        }

                        // Other data commands, including any cmdType when isRunOneCmdFinish is
                        // false, are written directly and wait for commandCompleted.
                        commandQueue.remove();
                        writeCharacteristic(currentCommand.getServiceUUID(), currentCommand.getCharacteristicUUID(), currentCommand.getData(), currentCommand.getType());
                        return;

                    }

                    //沒 data 且 cmdType 為 0 或 4
                    if (currentCommand.getCmdType() == 0 || currentCommand.getCmdType() == 4) {
                        // A cmdType 0 or 4 command without data has nothing to write or dispatch,
                        // so it is just removed and completed.
                        if (SampleGattAttributes.commandQueueUtilLog) {
                            Log.d(TAG, "queue) 其餘狀況執行 command -> " + currentCommand.getCmdAction() + ", isFromDevice = " + currentCommand.isFromDevice());
                        }
                        commandQueue.remove();
                        commandCompleted();

                        return;
                    }

                    //避免現在正在執行的 device 命令被 action 拿走
                    if (isRunOneCmdFinish) {
                        // An action command waits while a type-4 action holds nowRunCmdAction,
                        // using the same split test as for device commands.
                        Log.d(TAG, "action 現在的 nowRunCmdAction -> " + nowRunCmdAction);
                        boolean nowRunCmdIsFromDevice = false;
                        try {
                            String type = nowRunCmdAction.split("-")[1];

                            //現在正執行的 cmdType 是由 從 device 來的
                            nowRunCmdIsFromDevice = type.equals("4");

                        } catch (Exception e) {
                            nowRunCmdIsFromDevice = false;
                        }

                        if (!nowRunCmdAction.equals("") && nowRunCmdIsFromDevice) {
                            Log.d(TAG, "queue) 檢查  有正在執行的 command -> " + nowRunCmdAction
                                    + ", 欲執行 -> "
                                    + currentCommand.getCmdAction());

                            bleProcessing = false;

                            return;

                        }
                    }

                    // A NoSuchElementException from remove() on an empty queue is caught; other
                    // exceptions from checkDeviceCapability propagate with bleProcessing still
                    // set.
                    try {
                        commandQueue.remove();
                        newSettingUtil.checkDeviceCapability(currentCommand.getCmdId(), currentCommand.getCmdAction(), currentCommand.getParamArray(), currentCommand.isFromDevice(), currentCommand.getData());

                    } catch (NoSuchElementException e) {
                        e.printStackTrace();
                    }

                }

                // Reached only by the action-command path; every other type-2 branch has already
                // returned.
                commandCompleted();

            } else if (currentCommand.getType() == 1) {
                // Type 1 is passed as writeType, so it is written without response and
                // bleProcessing stays set until commandCompleted.
                bleProcessing = true;
                commandQueue.remove();
                writeCharacteristic(currentCommand.getServiceUUID(), currentCommand.getCharacteristicUUID(), currentCommand.getData(), currentCommand.getType());
            } else if (currentCommand.getType() == BleCommandSetting.REGISTER_NOTIFY) {
                Log.d(TAG, "Register Notify " + currentCommand.getCharacteristicUUID());

                // Stays busy until the descriptor write ends and commandCompleted is called,
                // unless registerNotifyCallback fails and completes at once.
                bleProcessing = true;
                commandQueue.remove();
                registerNotifyCallback(currentCommand.getServiceUUID(), currentCommand.getCharacteristicUUID());
            } else if (currentCommand.getType() == BleCommandSetting.REMOVE_NOTIFY) {
                Log.d(TAG, "Remove Notify " + currentCommand.getCharacteristicUUID());

                // Always completes inside removeNotifyCallback.
                bleProcessing = true;
                commandQueue.remove();
                removeNotifyCallback(currentCommand.getServiceUUID(), currentCommand.getCharacteristicUUID());
            } else {
                // The unknown command stays at the head with bleProcessing clear, so each later
                // processCommands call throws again until queueCleanup drains the queue.
                throw new RuntimeException("Unexpected BLE Command type " + currentCommand.getType());
            }
        } else {
            //queue 已空，清空 abort map
            abortMap.clear();
        }

    }

    // 以反射讀取 BluetoothGatt 的 mDeviceBusy
    private boolean isDeviceBusy() {
        // Reports false when the field is missing or inaccessible; a null mBluetoothGatt makes
        // readField throw NullPointerException, which is not caught here.
        try {
            return (Boolean) readField(mBluetoothGatt, "mDeviceBusy");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * getDeclaredField searches only the object's exact runtime class, not its superclasses, so a
     * field declared in a parent class raises NoSuchFieldException.
     */
    private Object readField(final Object object, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Class<?> clazz = object.getClass();
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }


    /**
     * Abort entries are kept only while commands are queued, since processCommands clears the map
     * once the queue runs empty; a second entry for the same cmdAction replaces the first.
     */
    public void putInAbortMap(String cmdAction, JSONObject abort){

        if(commandQueue == null || commandQueue.isEmpty()){
            Log.d(TAG, "putInAbortMap: commandQueue 空的，不需要加入這個 abort -> " + cmdAction);
        } else {
            abortMap.put(cmdAction, abort);

            Log.d(TAG, "putInAbortMap: 加入這個 abort -> " + cmdAction);

        }

    }

    /**
     * Must be set before any device command or action command reaches processCommands; until then
     * those paths would call checkDeviceCapability on null.
     */
    public void setNewSettingUtil(NewSettingUtil newSettingUtil) {
        this.newSettingUtil = newSettingUtil;
    }

}
