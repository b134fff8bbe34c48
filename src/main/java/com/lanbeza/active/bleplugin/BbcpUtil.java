package com.lanbeza.active.bleplugin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanbeza.active.base.App;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.WriteType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the protocol state for one peripheral; the transfer counters are plain instance fields, so
 * two transfers run through the same instance at once would overwrite each other's progress.
 */
public class BbcpUtil {
    private static final String TAG = "BbcpUtil";
    /**
     * Context used to send every broadcast; all broadcastUpdate overloads need it to be non-null.
     */
    Context mContext;

    /**
     * Set only by the constructor that takes a BluetoothGatt; isDeviceBusy, disconnect and
     * refreshGatt work on it, and disconnect does nothing while it is null.
     */
    BluetoothGatt mBluetoothGatt;

    /**
     * Target of writeCharacteristic; only the three-argument constructor sets it.
     */
    BluetoothPeripheral mPeripheral;
    /**
     * External queue that carries out the writes; queueWrite and the two continue requests skip
     * their write when it is null, which is the case with the one- and two-argument constructors.
     */
    private CommandBbcpQueueUtil commandQueueUtil;
    /**
     * Local queue drained one entry at a time by processCommands; entries enter only through
     * queueCommand.
     */
    private ConcurrentLinkedQueue<BLECommandBbcp> commandQueue = new ConcurrentLinkedQueue<>();
    /**
     * True while a write taken from the local queue is in flight; processCommands returns at once
     * while it is set.
     */
    private boolean bleProcessing = false;

    /**
     * Android write type for data-channel packets: 1 is WRITE_TYPE_NO_RESPONSE and 2 is
     * WRITE_TYPE_DEFAULT, matching the log text in setDataChannelWriteType.
     */
    int dataChannelWriteType = 1;
    /**
     * Total bytes of one outgoing ini/altitude packet, including its two-byte sequence number, so
     * the default 20 leaves 18 content bytes per packet.
     */
    int payload = 20;               /* maximum payload size */
    /**
     * Window size in packets: the sender stops at every index that is a multiple of it, and the
     * receiver asks for more after sequence numbers 9, 19, 29 and so on when it is 10.
     */
    int flowCtrl = 10;              /* file transfer window size  */
    /**
     * Stored by setConfig and copied there into CMD_17_CHUNK_SIZE.
     */
    int chunkSizeRx = 990;          /* DataChannel file read chunk size */
    /**
     * Stored by setConfig, which derives DOWNLOAD_SIZE from it by subtracting 8.
     */
    int chunkSizeTx = 6930;         /* DataChannel file write chunk size */

    int OLD_DEVICE_PAYLOAD_SIZE = 18;
    /**
     * Bytes of content per incoming GetFileRange packet, used to size the receive buffer for
     * command 17.
     */
    int NEW_DEVICE_PAYLOAD_SIZE = 148;
    /**
     * Bytes requested per GetFileRange chunk; decideGetFileRange splits the whole file into pieces
     * of this size.
     */
    int CMD_17_CHUNK_SIZE = 39600;
    /**
     * Size of each part that preparePlanTripOrWorkout cuts from the content; the default 6922
     * equals the default chunkSizeTx of 6930 minus 8, the same rule setConfig applies.
     */
    int DOWNLOAD_SIZE = 6922;
    /**
     * Content bytes per plan trip or workout packet, not counting its two-byte sequence number.
     */
    int PAYLOAD_SIZE = 148;
    /**
     * Content bytes per incoming packet for commands 6, 11, 12 and 15; setConfig leaves it
     * unchanged.
     */
    int dataPayload = 18;           /* payload for get data. */

    /* Handler settings */
    private static long CMD_CHECK_DEVICE_BUSY_TIMEOUT = 5000;
    /**
     * Read by the delayed task of setCommandTimeout and written only by setCommandTimeout and
     * waitForCmdResponse.
     */
    boolean isCmdResponse = false;                  // This flag is set to true when command response is received
    /**
     * Replaced on every setCommandTimeout call; tasks already posted through an earlier handler
     * still run.
     */
    Handler mMainHandler1;
    Handler mMainHandler2;

    /* Data Channel */
    int onChangeDataTotalSize = 0;
    /**
     * Size of the last data packet, taken from byte 4 of the start packet.
     */
    int onChangeDataLastFragSize = 0;
    /**
     * Number of data packets announced by the start packet; any sequence number above it marks the
     * checksum packet.
     */
    int onChangeDataFragNum = 0;
    /**
     * Running sum of the unsigned content bytes received, compared with the four-byte value in the
     * checksum packet.
     */
    int onChangeDataCrcCount = 0;
    /**
     * Command id from byte 5 of the start packet; it picks how the buffer is sized and which
     * broadcast publishes the result.
     */
    int nowOnChangeDataCommandId = 0;
    /**
     * Sized from the start packet, then replaced by the reassembled bytes once the checksum
     * matches.
     */
    byte[] onChangeDataByteArray;
    /**
     * Content bytes received in the current transfer; reset by each start packet and used by
     * getRxProgress outside ftp mode.
     */
    int receiveDataSizeCount = 0;
    /**
     * Raw list that is rebuilt from onChangeDataMap in sequence order when the checksum packet
     * arrives.
     */
    List onChangeDataByteList;
    /**
     * TreeMap keyed by sequence number, so iteration yields packets in ascending order even if
     * they arrived out of order; null until the first start packet.
     */
    Map<Integer, byte[]> onChangeDataMap;

    /* CMD_17_GET_FILE_RANGE */
    int cmd17FileId = 0;
    String cmd17FileName = "";        /* for check GetFileRange next time */
    byte cmd17FileType = 0;         /* for Get File and GetFileRangePhase2  */
    boolean cmd17FirstGetFileSize = true;   /* the first request returns the total file size */
    /**
     * Index of the next chunk decideGetFileRange will request; it is already one ahead after each
     * request, which is why a checksum mismatch steps it back.
     */
    int getFileRangeIndex = 0;
    /**
     * Byte offset of the next chunk; it advances by getFileRangeChunkSize only after a chunk
     * passes its checksum.
     */
    int getFileRangeOffset = 0;
    /**
     * Size of the chunk most recently requested.
     */
    int getFileRangeChunkSize = 0;
    /**
     * Whole file size from the first GetFileRange reply; getRxProgress divides by it in ftp mode.
     */
    int fileRangeDataSize = 0;
    /**
     * Bytes received across all chunks of the file; a checksum retry resets it to the confirmed
     * offset.
     */
    int fileRangeReceiveDataSizeCount = 0;
    /**
     * Number of chunks the file is split into.
     */
    int fileRangeCount = 0;
    /**
     * Size of the final chunk, which equals CMD_17_CHUNK_SIZE when the file size divides evenly.
     */
    int fileRangeLastChunkSize = 0;
    /**
     * Bytes of all confirmed chunks joined in order; published when every chunk has arrived.
     */
    byte[] phase2GetFileRangeTotalArray;


    /* CMD_16_POST_DATA */
    int cmd16ContentType = 0;
    /**
     * Content being sent to the device; prepareIniOrAltitude and preparePlanTripOrWorkout read it
     * without a null check, so postData must run first.
     */
    byte[] cmd16ContentArray = null;

    /* CMD_SEQ_NO: Command sequence number. */
    int cmdSeqNo = 0;

    /**
     * Index of the next ini/altitude packet; 0 means the transfer has not started, and index 0 is
     * taken by the start packet.
     */
    int decideSystemIniIndex = 0;
    /**
     * Position in cmd16ContentArray of the next full packet's content.
     */
    int decideSystemIniOffset = 0;
    /**
     * Number of ini/altitude data packets, excluding the start and checksum packets.
     */
    int systemIniFragSize = 0;
    int systemIniLastDataSize = 0;
    /**
     * Running sum of unsigned content bytes sent, written into the checksum packet.
     */
    int sendFileCrcCount = 0;
    int sendFileOriginDataSize = 0;
    /**
     * Index of the plan trip or workout part being sent; 0 makes preparePlanTripOrWorkout split
     * the content again.
     */
    int sendPlanTripIndex = 0;
    /**
     * Set when the device asks to continue; it lets IniOrAltitudeDataPackage pass exactly one
     * window boundary.
     */
    boolean openSysIniFlag = false;
    /**
     * Parts of the plan trip or workout content, each at most DOWNLOAD_SIZE bytes.
     */
    byte[][] fileArr;

    /**
     * Constructor for writes through a BluetoothPeripheral and the shared queue; it clears any
     * writes still pending in that queue before this instance uses it, and leaves mBluetoothGatt
     * null.
     */
    public BbcpUtil(Context context, BluetoothPeripheral peripheral, CommandBbcpQueueUtil commandQueueUtil) {
        this.mContext = context;
        this.mPeripheral = peripheral;
        this.cmdSeqNo = 0;
        this.commandQueueUtil = commandQueueUtil;
        commandQueueUtil.queueCleanup();
    }

    /**
     * Clears the busy flag and at once starts the next locally queued write; writeCharacteristic
     * calls it when a write was not accepted.
     */
    private void commandCompleted() {
        Log.d(TAG, "Processing Complete");
        bleProcessing = false;
        processCommands();
    }

    /**
     * Returns the characteristic with the given UUID whose properties allow the requested write
     * type (PROPERTY_WRITE_NO_RESPONSE for WRITE_TYPE_NO_RESPONSE, PROPERTY_WRITE otherwise); if
     * none matches, it falls back to the service's plain UUID lookup, which may return a
     * characteristic without that property or null.
     */
    private BluetoothGattCharacteristic findWritableCharacteristic(BluetoothGattService mGatt, UUID characteristicUUID, int writeType) {
        BluetoothGattCharacteristic characteristic = null;
        // check mCharacteristic is writable
        final int charaProp = writeType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE ? BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE : BluetoothGattCharacteristic.PROPERTY_WRITE;
        for (BluetoothGattCharacteristic c : mGatt.getCharacteristics()) {
            if ((c.getProperties() & charaProp) != 0) {
                if (characteristicUUID.equals(c.getUuid())) {
                    characteristic = c;
                    break;
                }
            }
        }
        if (characteristic == null) {
            // check mCharacteristic is writable, as a non-compliant backup
            characteristic = mGatt.getCharacteristic(characteristicUUID);
        }
        return characteristic;
    }

    /**
     * Reads the hidden mDeviceBusy flag of the gatt via reflection.
     */
    private boolean isDeviceBusy() {
        boolean isBusy = false;
        try {
            // The field is looked up on the gatt object's runtime class; if it is missing or
            // cannot be read, the exception is caught and the method reports not busy.
            Object object = readField(mBluetoothGatt, "mDeviceBusy");
            isBusy = (boolean) object;
            Log.e("devtrace123", "isDeviceBusy:" + isBusy + ", mBluetoothGatt = " + mBluetoothGatt);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return isBusy;
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses, and
     * setAccessible is needed because the field is private.
     */
    private Object readField(Object obj, String field) throws IllegalAccessException, NoSuchFieldException {
        final Field declaredField = obj.getClass().getDeclaredField(field);
        declaredField.setAccessible(true);
        return declaredField.get(obj);
    }

    /**
     * Sends at most one command per call; the next one starts only when commandCompleted runs
     * again, which keeps writes strictly one after another.
     */
    private void processCommands() {
        Log.d(TAG, "Processing Commands");
        if (bleProcessing) {
            return;
        }
        BLECommandBbcp bo = commandQueue.poll();
        if (bo != null) {
            // Type 2 is WRITE_TYPE_DEFAULT and type 1 is WRITE_TYPE_NO_RESPONSE; both pass the
            // type on to writeCharacteristic, which picks the write mode from it.
            if (bo.getType() == 2) {
                Log.d(TAG, "Write " + bo.getCharacteristicUUID());

                // The flag is set before the write so that a failed write, which calls
                // commandCompleted, can clear it and move on to the next entry.
                bleProcessing = true;
                writeCharacteristic(bo.getServiceUUID(), bo.getCharacteristicUUID(), bo.getData(), bo.getType());

            } else if (bo.getType() == 1) {
                Log.d(TAG, "Write No Response " + bo.getCharacteristicUUID());

                bleProcessing = true;
                writeCharacteristic(bo.getServiceUUID(), bo.getCharacteristicUUID(), bo.getData(), bo.getType());

            } else {
                // The command has already been removed from the queue and bleProcessing is still
                // false, so the exception reaches whoever called queueCommand or commandCompleted.
                throw new RuntimeException("Unexpected BLE Command type " + bo.getType());
            }
        } else {

            // With an empty queue bleProcessing stays false, so the next queueCommand starts
            // processing at once.
            Log.d(TAG, "Command Queue is empty.");
        }
    }

    /**
     * Each broadcastUpdate overload wraps its values as extras in an Intent for the given action
     * and sends it through mContext; receivers tell results apart by the action name.
     */
    private void broadcastUpdate(final String action, final long start_time) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.ACTION_GET_FILE_RANGE_START_TIME_EXTRA", start_time);
        mContext.sendBroadcast(intent);
    }

    /**
     * Carries the parameters of the next GetFileRange chunk: file id, file type, byte offset and
     * chunk size.
     */
    private void broadcastUpdate(final String action,
                                 final int fileId, final byte fileType,
                                 final int offset, final int chunkSize) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.GET_FILE_RANGE_PARA_FILE_ID", fileId);
        intent.putExtra("com.example.bluetooth.le.GET_FILE_RANGE_PARA_FILE_TYPE", fileType);
        intent.putExtra("com.example.bluetooth.le.GET_FILE_RANGE_PARA_OFFSET", offset);
        intent.putExtra("com.example.bluetooth.le.GET_FILE_RANGE_PARA_CHUNK_SIZE", chunkSize);
        mContext.sendBroadcast(intent);
    }

    private void broadcastUpdate(final String action, final String str) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", str);
        mContext.sendBroadcast(intent);
    }

    private void broadcastUpdate(final String action, final byte[] byteArray) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", byteArray);
        mContext.sendBroadcast(intent);
    }

    /**
     * Also attaches the peripheral's address so receivers can tell which device sent the device
     * info.
     */
    private void broadcastUpdate(final String action, final byte[] byteArray, final String macStr) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", byteArray);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA_MAC_ADDRESS", macStr);
        mContext.sendBroadcast(intent);
    }


    /**
     * Pairs a command id with a text or JSON message, used for status, action and timeout errors.
     */
    private void broadcastUpdate(final String action, final int cmdId, final String payload) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA_CMD_ID", cmdId);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", payload);
        mContext.sendBroadcast(intent);
    }

    private void broadcastUpdate(final String action, final int cmdId) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA_CMD_ID", cmdId);
        mContext.sendBroadcast(intent);
    }

    /**
     * Reports the total GetFileRange file size taken from the first reply.
     */
    private void broadcastUpdateDataSize(final String action, final int dataSize) {
        final Intent intent = new Intent(action);
        intent.putExtra("com.example.bluetooth.le.ACTION_GET_FILE_RANGE_DATA_SIZE_EXTRA", dataSize);
        mContext.sendBroadcast(intent);
    }

    /**
     * Splits the content into DOWNLOAD_SIZE parts on the first call, then sends the current part.
     */
    private void preparePlanTripOrWorkout(int seqNo) {
        // Only a part index of 0 splits the content; later calls reuse fileArr and send the part
        // at sendPlanTripIndex.
        if (sendPlanTripIndex == 0) {
            int length = cmd16ContentArray.length;
            sendFileOriginDataSize = length;
            int chunkSize = DOWNLOAD_SIZE;
            // Example: 15000 bytes with DOWNLOAD_SIZE 6922 gives 15000 / 6922 + 1 = 3 parts, the
            // last of 15000 % 6922 = 1156 bytes, read from offset 13844.
            int lastChunkSize = length % chunkSize > 0 ? length % chunkSize : chunkSize;
            int chunkCount = length / chunkSize + 1;
            fileArr = new byte[chunkCount][];
            int offset = 0;
            for (int index = 0; index < chunkCount - 1; index++) {
                // ParserUtil.bufToDataPkg cuts each full part from the content at the running
                // offset.
                fileArr[index] = ParserUtil.bufToDataPkg(cmd16ContentArray, offset, chunkSize);
                offset += chunkSize;
            }
            fileArr[chunkCount - 1] = ParserUtil.bufToDataPkg(cmd16ContentArray, offset, lastChunkSize);
        }
        checkPlanTripOrWorkoutToSend(seqNo);
    }

    private void checkPlanTripOrWorkoutToSend(int seqNo) {
        // Sends nothing when fileArr is null or the index is past the last part.
        if (fileArr != null && fileArr.length > sendPlanTripIndex) {
            Log.d(TAG, "Plan Trip 傳檔 fileArr[sendPlanTripIndex] sendPlanTripIndex -> " + sendPlanTripIndex);
            processingPlanTripOrWorkout(fileArr[sendPlanTripIndex], seqNo);
        }
    }

    /**
     * Queues one part as a start packet, numbered data packets and a checksum packet; every packet
     * goes through queueWrite, so all of them wait in the shared queue in this order.
     */
    private void processingPlanTripOrWorkout(byte[] postData, int seqNo) {
        int chunkSize = PAYLOAD_SIZE;
        // Example: a 300-byte part with PAYLOAD_SIZE 148 gives 3 packets, the last holding 300 %
        // 148 = 4 bytes; a 296-byte part gives 2 packets of 148.
        int wholeBlockNum = postData.length % chunkSize == 0 ? postData.length / chunkSize : (postData.length / chunkSize + 1);
        int wholelastBlockSize = postData.length % chunkSize == 0 ? chunkSize : postData.length % chunkSize;
        // ByteBuffer is big-endian by default, so the high byte of the count comes first.
        byte[] bbcpByteArr = ByteBuffer.allocate(2).putShort((short) wholeBlockNum).array();
        // Start packet layout: bytes 0-1 are sequence 0, which marks a start; 2-3 are the packet
        // count; 4 is the last packet size, cut to one byte; 5 is the content type 16; 6 carries
        // the command sequence number.
        byte[] headerByteArray = new byte[7];
        headerByteArray[0] = 0;
        headerByteArray[1] = 0;
        headerByteArray[2] = bbcpByteArr[0];
        headerByteArray[3] = bbcpByteArr[1];
        headerByteArray[4] = (byte) wholelastBlockSize;
        headerByteArray[5] = (byte) 16;/*cType(0~15)*/
        // The three binary digits of seqNo sit between 000 and 00; for example seqNo 5 gives 101
        // and the byte 00010100, which is 20.
        String ten = ParserUtil.intToBinaryString(seqNo, 3);
        String s = "000" + ten + "00";
        headerByteArray[6] = Byte.parseByte(s, 2);
        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.DATA_CHANNEL_UUID, headerByteArray, this.dataChannelWriteType);

        /* send data */
        int checkSumInt = 0;
        int lastIndex = 0;
        // Packets are numbered from 1, and lastIndex moves forward by one full chunk per packet so
        // each packet reads the next slice of the part.
        for (int index = 1; index <= wholeBlockNum; ) {
            // The final packet carries only wholelastBlockSize content bytes after its sequence
            // number.
            if (index == wholeBlockNum) {
                byte[] endSend = new byte[wholelastBlockSize + 2];

                bbcpByteArr = ByteBuffer.allocate(2).putShort((short) index).array();
                endSend[0] = bbcpByteArr[0];
                endSend[1] = bbcpByteArr[1];
                for (int i = 2; i < endSend.length; i++) {
                    endSend[i] = postData[lastIndex + i - 2];
                    // The checksum adds each content byte as an unsigned value; the two sequence
                    // bytes are not counted.
                    checkSumInt += ParserUtil.getUnsignedByte(endSend[i]);
                }
                lastIndex += chunkSize;

                queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.DATA_CHANNEL_UUID, endSend, this.dataChannelWriteType);
            } else {
                // Every packet but the last carries a full chunkSize of content after its sequence
                // number.
                byte[] sendData = new byte[chunkSize + 2];
                bbcpByteArr = ByteBuffer.allocate(2).putShort((short) index).array();
                sendData[0] = bbcpByteArr[0];
                sendData[1] = bbcpByteArr[1];
                for (int i = 2; i < sendData.length; i++) {
                    sendData[i] = postData[lastIndex + i - 2];
                    checkSumInt += ParserUtil.getUnsignedByte(sendData[i]);
                }
                lastIndex += chunkSize;

                queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.DATA_CHANNEL_UUID, sendData, this.dataChannelWriteType);
            }
            index++;
        }

        /* send crc */
        byte[] crc = new byte[4 + 3];
        bbcpByteArr = ByteBuffer.allocate(2).putShort((short) (wholeBlockNum + 1)).array();
        crc[0] = bbcpByteArr[0];
        crc[1] = bbcpByteArr[1];
        crc[2] = 0;
        bbcpByteArr = ByteBuffer.allocate(4).putInt(checkSumInt).array();

        for (int i = 0; i < bbcpByteArr.length; i++) {
            crc[i + 3] = bbcpByteArr[i];
        }

        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.DATA_CHANNEL_UUID, crc, this.dataChannelWriteType);
    }

    /**
     * Drops all pending commands.
     */
    private void queueCleanup() {
        // Clearing the flag lets the next queueCommand start processing at once.
        bleProcessing = false;

        while (commandQueue.poll() != null) {
        }

    }

    private void queueCommand(BLECommandBbcp command) {
        // The command waits in the queue while another write is in flight and is sent later by
        // commandCompleted.
        commandQueue.add(command);

        if (!bleProcessing) {
            processCommands();
        }
    }

    /**
     * Maps the Android write type to the peripheral's write mode: WRITE_TYPE_DEFAULT (2) becomes a
     * write with response and every other value a write without response.
     */
    private void writeCharacteristic(UUID serviceUuid,
                                     UUID characteristicUuid,
                                     byte[] byteArr,
                                     int writeType) {
        boolean success;
        if (writeType == android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) {
            success = mPeripheral.writeCharacteristic(serviceUuid, characteristicUuid, byteArr, WriteType.WITH_RESPONSE);
        } else {
            success = mPeripheral.writeCharacteristic(serviceUuid, characteristicUuid, byteArr, WriteType.WITHOUT_RESPONSE);
        }

        Log.d(TAG, "writeCharacteristic 要呼叫 -> commandCompleted(), success = " + success);
        // A false result means the write was not accepted, so the busy flag is cleared and the
        // next queued command is started instead of waiting for a callback.
        if (!success) {
            commandCompleted();
        }
    }

    /**
     * Write command or data to the device.
     *
     * @param gatt           BluetoothGatt
     * @param characteristic BluetoothGattCharacteristic
     * @param data           byte array of data to be written.
     * @param writeType      The write type to for this characteristic. Can be one of:
     *                       {@link BluetoothGattCharacteristic#WRITE_TYPE_DEFAULT},
     *                       {@link BluetoothGattCharacteristic#WRITE_TYPE_NO_RESPONSE} or
     *                       {@link BluetoothGattCharacteristic#WRITE_TYPE_SIGNED}.
     */
    private void writeCommand(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data, int writeType) {
        if (characteristic != null) {
            // The legacy gatt write sends the value and write type stored on the characteristic,
            // so both are set before writeCharacteristic is called.
            characteristic.setValue(data);
            characteristic.setWriteType(writeType);
            gatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Computes fragment count and last fragment size on the first call, then sends the fragments.
     */
    public void prepareIniOrAltitude(int seqNo) {
        // Index 0 means a new transfer: the sizes, the checksum and the start packet are set up
        // only then, while later calls after a device continue go straight to sending data
        // packets.
        if (decideSystemIniIndex == 0) {
            sendFileOriginDataSize = cmd16ContentArray.length;
            sendFileCrcCount = 0;   // Reset crc.
            // Example with payload 20: 18 content bytes per packet, so 100 bytes give 6 packets
            // with a last one of 10 bytes, and 90 bytes give 5 packets with a last one of 18.
            int dataNum = payload - 2;
            systemIniFragSize = cmd16ContentArray.length % dataNum == 0 ? cmd16ContentArray.length / dataNum : (cmd16ContentArray.length / dataNum) + 1;
            systemIniLastDataSize = cmd16ContentArray.length % dataNum == 0 ? dataNum : cmd16ContentArray.length % dataNum;
            // The start packet moves decideSystemIniIndex from 0 to 1, so data packets are
            // numbered from 1.
            iniOrAltitudeStartFragment(seqNo);
        }
        IniOrAltitudeDataPackage(systemIniFragSize, systemIniLastDataSize);
    }

    /**
     * Queues file fragments; pauses at every flow control window until the device asks to continue.
     */
    public void IniOrAltitudeDataPackage(int fragNum, int lastDataSize) {
        int payloadNum = payload;
        // Sends packets from the current index up to and including the last one; idx and
        // decideSystemIniIndex move forward together on every full packet.
        for (int idx = decideSystemIniIndex; idx <= fragNum; ) {
            // Example with flowCtrl 10: packets 1 to 9 go out, index 10 stops the loop until the
            // device sends continue, then packets 10 to 19 go out and index 20 stops it. The flag
            // is cleared on the first packet so a single continue passes only one boundary.
            if ((openSysIniFlag || ((decideSystemIniIndex % flowCtrl) != 0))) {
                openSysIniFlag = false;
                // The last packet carries lastDataSize content bytes, is followed by the checksum
                // packet and ends the loop.
                if (idx == fragNum) {
                    byte[] endSend = new byte[lastDataSize + 2];

                    byte[] byteArr = ByteBuffer.allocate(2).putShort((short) idx).array();
                    endSend[0] = byteArr[0];
                    endSend[1] = byteArr[1];
                    for (int i = 2; i < endSend.length; i++) {
                        endSend[i] = cmd16ContentArray[decideSystemIniOffset + i - 2];
                        sendFileCrcCount += ParserUtil.getUnsignedByte(endSend[i]);
                    }
                    decideSystemIniIndex++;

                    // Slow down sending data.
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.DATA_CHANNEL_UUID, endSend, this.dataChannelWriteType);

                    IniOrAltitudeEndFragment();
                    break;
                } else {
                    // A full packet is payload bytes long: two sequence bytes and payload - 2
                    // content bytes.
                    byte[] sendData = new byte[payloadNum];

                    byte[] byteArr = ByteBuffer.allocate(2).putShort((short) idx).array();
                    sendData[0] = byteArr[0];
                    sendData[1] = byteArr[1];
                    for (int i = 2; i < sendData.length; i++) {
                        sendData[i] = cmd16ContentArray[decideSystemIniOffset + i - 2];
                        sendFileCrcCount += ParserUtil.getUnsignedByte(sendData[i]);
                    }
                    decideSystemIniIndex++;
                    // The offset moves by the content size only, since the sequence bytes are not
                    // part of the content.
                    decideSystemIniOffset += payloadNum - 2;
                    // Slow down sending data.
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.DATA_CHANNEL_UUID, sendData, this.dataChannelWriteType);


                    idx++;
                }
            } else {
                // decideSystemIniIndex stays at the boundary, so the next call after a continue
                // resumes with that same packet.
                break;
            }
        }
    }

    /**
     * End Fragment queue.
     */
    public void IniOrAltitudeEndFragment() {
        byte[] endSend = new byte[7];
        byte[] byteArr = ByteBuffer.allocate(2).putShort((short) (systemIniFragSize + 1)).array();
        endSend[0] = byteArr[0];
        endSend[1] = byteArr[1];
        endSend[2] = 0;

        byteArr = ByteBuffer.allocate(4).putInt(sendFileCrcCount).array();

        for (int i = 0; i < byteArr.length; i++) {
            endSend[i + 3] = byteArr[i];
        }

        // Slow down sending data.
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.DATA_CHANNEL_UUID, endSend, this.dataChannelWriteType);
    }

    /**
     * Handles a completed write on the command channel.
     */
    public void onCharacteristicWriteCommandChannel(BluetoothGattCharacteristic characteristic) {
        // Reads back the value just written; byte 0 is the command id and ParserUtil.getBitByByte
        // splits byte 1 into type, sequence number and reserved bits.
        byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            int cmdId = ParserUtil.getUnsignedByte(data[0]);
            int type = ParserUtil.getBitByByte(data[1], 0, 2);
            int seqNo = ParserUtil.getBitByByte(data[1], 3, 5);
            int rsv = ParserUtil.getBitByByte(data[1], 6, 7);
            String orgData = "";
            for (byte b : data) {
                orgData += ParserUtil.getUnsignedByte(b) + ", ";
            }

            String str = "cmdId = " + cmdId + ", [type = " + type + ", seqNo = " + seqNo + ", rsv = " + rsv + "], (原始) -> " + orgData;
            Log.d(TAG, "onCharacteristicWriteCommandChannel data.length = " + data.length + ", " + str);

            if (type == 0) {
                if (cmdId == 17) { /* GetFileRange */
                    String newFileName = ParserUtil.fitNameToFormatName(data);
                    // cmd17FileName is updated only in phase 2, so outside phase 2 any name that
                    // differs from the stored one, which starts empty, sends a start time
                    // broadcast.
                    if (!newFileName.equals(cmd17FileName)) {
                        broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE_RANGE_START_TIME", new Date().getTime());
                    }
                    if (SampleGattAttributes.isGetFileRangePhase2) {
                        cmd17FileName = ParserUtil.fitNameToFormatName(data);
                        // Byte 6 of the written request holds the file type, kept for later phase
                        // 2 chunk requests.
                        cmd17FileType = data[6];
                    }
                }
            } else if (type == 2 && cmdId == 16) { /* SendFileToDevice */
                decideSystemIniIndex = 0;
                prepareIniOrAltitude(seqNo);
            }
        }

        // The shared queue is released after every command-channel write, even when the value is
        // empty, so the next queued write can go out.
        commandQueueUtil.commandCompleted();
    }

    /**
     * onCharacteristicWriteDataChannel
     */
    public void onCharacteristicWriteDataChannel(BluetoothGattCharacteristic characteristic) {
        // Data-channel writes need no handling beyond releasing the shared queue for the next
        // packet.
        commandQueueUtil.commandCompleted();
    }

    /**
     * onCharacteristicWriteNotifyChannel
     */
    public void onCharacteristicWriteNotifyChannel(BluetoothGattCharacteristic characteristic) {
        broadcastUpdate("com.example.bluetooth.le.ACTION_ANDROID_NOTIFY", "OK");
        commandQueueUtil.commandCompleted();
    }

    /**
     * Handles a notification on the command channel.
     */
    public void onCharacteristicChangedCommandChannel(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        // At least three bytes are needed because byte 2 holds the status or action code.
        if (data != null && data.length > 2) {
            int cmdId = ParserUtil.getUnsignedByte(data[0]);
            int type = ParserUtil.getBitByByte(data[1], 0, 2);
            int seqNo = ParserUtil.getBitByByte(data[1], 3, 5);
            int rsv = ParserUtil.getBitByByte(data[1], 6, 7);
            byte[] byteArray = null;

            // Type 1 is a response with a status byte; on success (2) the commands that return
            // data are answered with an action packet of length 3, or of length 5 for commands 12,
            // 16 and 17, which also carries the flowCtrl window.
            if (type == 1) {
                int statusCode = ParserUtil.getUnsignedByte(data[2]);

                if (statusCode == 2 /* 成功 */) {
                    switch (cmdId) {
                        case 6: /* ReadDeviceInfo */
                            byteArray = generateActionData(cmdId, seqNo, 3);
                            break;
                        case 8: /* SendUserAddress */
                            broadcastUpdate("com.example.bluetooth.le.ACTION_SEND_USER_ADDRESS", "OK");
                            break;
                        case 11: /* GetFileList */
                            byteArray = generateActionData(cmdId, seqNo, 3);
                            break;
                        case 12: /* GetLogFile */
                            byteArray = generateActionData(cmdId, seqNo, 5);
                            break;
                        case 15: /* RequestData */
                            byteArray = generateActionData(cmdId, seqNo, 3);
                            break;
                        case 16: /* SendFileToDevice */
                        case 17: /* GetFileRange */
                            byteArray = generateActionData(cmdId, seqNo, 5);
                            break;
                        default:
                            String orgData = "";
                            for (byte b : data) {
                                orgData += ParserUtil.getUnsignedByte(b) + ", ";
                            }

                            String str = "cmdId = " + cmdId + ", [type = " + type + ", seqNo = " + seqNo + ", rsv = " + rsv + "], statusCode = " + statusCode + ", (原始) -> " + orgData;
                            broadcastUpdate("com.example.bluetooth.le.ACTION_RUN_RESULT", str);
                            break;
                    }

                    // The action packet is written to the command channel with write type 2, that
                    // is, with response.
                    if (byteArray != null && byteArray.length > 0) {
                        Log.d(TAG, "onCharacteristicChangedCommandChannel 準備 write actionData = " + byteArray.length);
                        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, byteArray, 2);
                    }
                } else if (statusCode == 6) {
                    if (cmdId == 11) {
                        broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE_LIST", new byte[0]);
                    }
                } else {
                    // GetFileRange errors are sent as JSON with message, method and code; other
                    // commands get a plain text message.
                    if (cmdId == 17) { /* GetFileRange */
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("msg", SampleGattAttributes.statusCodeMsg.get(statusCode));
                            jsonObject.put("method", "getFileRange");
                            jsonObject.put("code", statusCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        broadcastUpdate("com.example.bluetooth.le.ACTION_STATUS_CODE_ERROR", cmdId, jsonObject.toString());
                        return;
                    }

                    String msg = "status code = " + statusCode + " -> " + SampleGattAttributes.statusCodeMsg.get(statusCode);
                    broadcastUpdate("com.example.bluetooth.le.ACTION_STATUS_CODE_ERROR", cmdId, msg);
                }
            } else if (type == 2) {
                int actionCode = ParserUtil.byte2Int(data[2]);
                if (cmdId == 16) {
                    if (actionCode == 6) {
                        Log.d(TAG, "CMD_SEND_FILE_TO_DEVICE " + "ACTION_CODE_CONTINUE ------////-----");
                        // The flag lets IniOrAltitudeDataPackage pass the window boundary it
                        // stopped at; because decideSystemIniIndex is above 0,
                        // prepareIniOrAltitude skips setup and resumes sending.
                        openSysIniFlag = true;
                        prepareIniOrAltitude(seqNo);
                    } else if (actionCode == 3) {
                        /* | 03 | End of Operation | */
                        broadcastUpdate("com.example.bluetooth.le.ACTION_POST_DATA", cmd16ContentType, "OK");
                    } else if (actionCode == 1) {
                        /* 01 | CRC fails |*/
                        broadcastUpdate("com.example.bluetooth.le.ACTION_CRC_ERROR", cmdId);
                    } else {
                        String msg = "action code = " + actionCode + " error";
                        broadcastUpdate("com.example.bluetooth.le.ACTION_ACTION_CODE_ERROR", cmdId, msg);
                    }
                }
            }
        }
    }

    /**
     * Handles a notification on the data channel: start fragment, data fragments and the crc fragment.
     */
    public void onCharacteristicChangedDataChannel(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data != null && data.length > 1) {
            // The first two bytes form a signed big-endian sequence number; for example 00 0A is
            // 10.
            int seqNo = new BigInteger(new byte[]{data[0], data[1]}).intValue();

            String orgData = "";
            for (byte b : data) {
                orgData += ParserUtil.getUnsignedByte(b) + ", ";
            }

            // Start packet layout: bytes 2-3 are the data packet count, byte 4 the last packet
            // size, byte 5 the command id, and later bytes are extra header fields that depend on
            // the command.
            if (seqNo == 0) {
                // Start file
                Log.d(TAG, "onCharacteristicChanged (data channel) flowCtrl = " + flowCtrl);
                // A start packet shorter than six bytes is dropped, leaving the earlier transfer
                // state unchanged.
                if (data.length < 6) {
                    return;
                }

                // A new sum, list and map discard whatever was collected for the previous
                // transfer.
                onChangeDataCrcCount = 0;

                byte[] arr = {data[2], data[3]};
                // getShort is signed, so a count above 32767 comes out negative and is handled
                // like no data.
                onChangeDataFragNum = ByteBuffer.wrap(arr).getShort();
                onChangeDataLastFragSize = ParserUtil.getUnsignedByte(data[4]);

                Log.d(TAG, "onCharacteristicChanged (data channel) 呼叫 onChangeDataFragNum = " + onChangeDataFragNum + ", onChangeDataLastFragSize = " + onChangeDataLastFragSize);
                nowOnChangeDataCommandId = ParserUtil.getUnsignedByte(data[5]);
                onChangeDataByteList = new ArrayList<>();
                onChangeDataMap = new TreeMap<>();


                receiveDataSizeCount = 0;

                // With no data packets to follow, RequestData gets an empty byte array and every
                // other command an EMPTY_DATA broadcast with its id.
                if (onChangeDataFragNum <= 0) {
                    //無資料
                    if (nowOnChangeDataCommandId == 15) {
                        broadcastUpdate("com.example.bluetooth.le.ACTION_REQUEST_DATA", new byte[0]);
                    } else {
                        broadcastUpdate("com.example.bluetooth.le.ACTION_EMPTY_DATA", nowOnChangeDataCommandId);
                    }
                } else if (nowOnChangeDataCommandId == 6) {
                    if (data.length < 7) {
                        return;
                    }
                    // header bytes are read but not used
                    ParserUtil.byte2Int(data[6]);
                    // Example with dataPayload 18: 5 packets with a last one of 7 bytes give 4 *
                    // 18 + 7 = 79 bytes.
                    onChangeDataTotalSize = (onChangeDataFragNum - 1) * dataPayload + onChangeDataLastFragSize;
                    onChangeDataByteArray = new byte[onChangeDataTotalSize];

                } else if (nowOnChangeDataCommandId == 11) {
                    if (data.length < 9) {
                        return;
                    }
                    ParserUtil.byte2Int(data[6]);
                    // Bytes 7-8 form an unsigned big-endian entry count; each entry is sized at 2
                    // * dataPayload bytes, so 3 entries give 108 bytes with dataPayload 18.
                    int count = ((data[7] & 0xFF) << 8) | (data[8] & 0xFF);

                    onChangeDataByteArray = new byte[dataPayload * 2 * count];
                    onChangeDataTotalSize = count * (dataPayload * 2);

                } else if (nowOnChangeDataCommandId == 15) {
                    if (data.length < 9) {
                        return;
                    }
                    ParserUtil.byte2Int(data[6]);
                    new BigInteger(new byte[]{data[7], data[8]}).intValue();

                    onChangeDataTotalSize = (onChangeDataFragNum - 1) * dataPayload + onChangeDataLastFragSize;
                    onChangeDataByteArray = new byte[onChangeDataTotalSize];

                } else if (nowOnChangeDataCommandId == 12) {
                    if (data.length < 8) {
                        return;
                    }

                    ParserUtil.byte2Int(data[6]);
                    ParserUtil.byte2Int(data[7]);
                    onChangeDataTotalSize = (onChangeDataFragNum - 1) * dataPayload
                            + onChangeDataLastFragSize;
                    onChangeDataByteArray = new byte[onChangeDataTotalSize];

                    Log.d(TAG, "注意看 Start fragment(CMD_GET_LOG_FILE): receiveDataSizeCount -> " + receiveDataSizeCount
                            + ", onChangeDataTotalSize -> " + onChangeDataTotalSize);

                } else if (nowOnChangeDataCommandId == 17) {
                    if (data.length < 8) {
                        return;
                    }
                    ParserUtil.byte2Int(data[6]);
                    ParserUtil.byte2Int(data[7]);

                    // GetFileRange uses NEW_DEVICE_PAYLOAD_SIZE per packet; for example 3 packets
                    // of 148 with a last one of 20 bytes give 316.
                    onChangeDataTotalSize = (onChangeDataFragNum - 1) * NEW_DEVICE_PAYLOAD_SIZE + onChangeDataLastFragSize;
                    onChangeDataByteArray = new byte[onChangeDataTotalSize];

                    if (SampleGattAttributes.isGetFileRangePhase2) {
                        if (cmd17FirstGetFileSize) {
                            // GetFileRangePhase2 動作
                            onChangeDataTotalSize = (onChangeDataFragNum - 1) * NEW_DEVICE_PAYLOAD_SIZE + onChangeDataLastFragSize;
                            onChangeDataByteArray = new byte[onChangeDataTotalSize];

                            Log.d(TAG, "注意看 Start fragment(CMD_GET_FILE_RANGE): receiveDataSizeCount -> " + receiveDataSizeCount
                                    + ", onChangeDataTotalSize -> " + onChangeDataTotalSize);
                        }
                    }

                }
            } else if (seqNo > onChangeDataFragNum) {
                // sum check
                if (data.length == 7 && onChangeDataMap != null) {
                    ParserUtil.byte2Int(data[2]);
                    byte[] crc = new byte[4];
                    for (int i = 3; i < data.length; i++) {
                        crc[i - 3] = data[i];
                    }

                    // The four bytes are read as a signed big-endian int, the same bit pattern the
                    // int running sum holds, so a match confirms every content byte.
                    if (new BigInteger(crc).intValue() == onChangeDataCrcCount) {
                        onChangeDataByteList = new ArrayList<>();
                        // TreeMap iterates keys in ascending order, so the content is joined in
                        // sequence order whatever order the packets came in.
                        for (Integer key : onChangeDataMap.keySet()) {
                            for (int i = 0; i < onChangeDataMap.get(key).length; i++) {
                                onChangeDataByteList.add(onChangeDataMap.get(key)[i]);
                            }
                        }
                        Log.d(TAG, "onChangeDataMap -> onChangeDataByteList size:" + onChangeDataByteList.size());

                        if (onChangeDataByteList != null && onChangeDataByteList.size() > 0) {
                            byte[] bs = new byte[onChangeDataByteList.size()];
                            for (int i = 0; i < onChangeDataByteList.size(); i++) {
                                bs[i] = (byte) onChangeDataByteList.get(i);
                            }

                            onChangeDataByteArray = bs;
                            // Zeroing the total makes getRxProgress return 0 outside ftp mode
                            // until the next start packet arrives.
                            onChangeDataTotalSize = 0;
                            onChangeDataByteList.clear();

                            switch (nowOnChangeDataCommandId) {
                                case 11: /* GetFileList */
                                    if (SampleGattAttributes.isNewBroadcastFormat) {
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE_LIST", onChangeDataByteArray);
                                    } else {
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE_LIST", DataUtil.getFileListResult(onChangeDataByteArray));
                                    }
                                    break;
                                case 17: /* GetFileRange */
                                    if (SampleGattAttributes.isGetFileRangePhase2) {
                                        if (cmd17FirstGetFileSize) {
                                            // In phase 2 the first reply is a four-byte big-endian
                                            // file size; fewer than four bytes or a negative size
                                            // ends the transfer with EMPTY_DATA.
                                            if (onChangeDataByteArray.length < 4) {
                                                broadcastUpdate("com.example.bluetooth.le.ACTION_EMPTY_DATA", nowOnChangeDataCommandId);
                                                break;
                                            }
                                            byte[] getByte = new byte[]{onChangeDataByteArray[0], onChangeDataByteArray[1], onChangeDataByteArray[2], onChangeDataByteArray[3]};
                                            int dataSize = ByteBuffer.wrap(getByte).getInt();
                                            if (dataSize < 0) {
                                                broadcastUpdate("com.example.bluetooth.le.ACTION_EMPTY_DATA", nowOnChangeDataCommandId);
                                                break;
                                            }
                                            broadcastUpdateDataSize("com.example.bluetooth.le.ACTION_GET_FILE_RANGE_DATA_SIZE", dataSize);
                                            String msg = getByte[0] + ", " + getByte[1] + ", " + getByte[2] + ", " + getByte[3];
                                            Log.d(TAG, "onCharacteristicChanged (data channel) CommandId == 17 Total dataSize = " + dataSize + "[" + msg + "]");

                                            fileRangeDataSize = dataSize;

                                            // Example: a file of 100000 bytes with chunks of 39600
                                            // gives 3 chunks, the last holding 100000 - 2 * 39600
                                            // = 20800 bytes.
                                            fileRangeCount = dataSize % CMD_17_CHUNK_SIZE == 0 ?
                                                    dataSize / CMD_17_CHUNK_SIZE : dataSize / CMD_17_CHUNK_SIZE + 1;
                                            fileRangeLastChunkSize = (dataSize % CMD_17_CHUNK_SIZE == 0) ?
                                                    CMD_17_CHUNK_SIZE : dataSize % CMD_17_CHUNK_SIZE;
                                            Log.d(TAG, "注意看 End fragment[GetFileSize](CMD_GET_FILE_RANGE): getFileRangeIndex -> " + getFileRangeIndex + ", fileRangeCount -> " + fileRangeCount);
                                            fileRangeReceiveDataSizeCount = 0;
                                            phase2GetFileRangeTotalArray = new byte[0];
                                            onChangeDataByteArray = new byte[dataSize];
                                            // Clearing the first-size flag makes the next checksum
                                            // packets count as file chunks, and decideGetFileRange
                                            // then requests chunk 0.
                                            cmd17FirstGetFileSize = false;
                                            decideGetFileRange();
                                        } else {
                                            Log.d(TAG, "注意看 End fragment(CMD_GET_FILE_RANGE): getFileRangeIndex -> " + getFileRangeIndex + ", fileRangeCount -> " + fileRangeCount);
                                            // A confirmed chunk moves the offset by the size that
                                            // was requested, appends its bytes and asks for the
                                            // next chunk.
                                            getFileRangeOffset += getFileRangeChunkSize;
                                            phase2GetFileRangeTotalArray = ParserUtil.joinByteArray(phase2GetFileRangeTotalArray, onChangeDataByteArray);
                                            Log.d(TAG, "GetFileRangePhase2: total = " + phase2GetFileRangeTotalArray.length + ", changData = " + onChangeDataByteArray.length);
                                            decideGetFileRange();
                                        }

                                    } else {
                                        if (SampleGattAttributes.isNewBroadcastFormat) {
                                            // The bytes are kept in a static field of App and the
                                            // broadcast carries an empty array only as a signal
                                            // that they are ready.
                                            App.fitUploadByteArray = onChangeDataByteArray;
                                            broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE_RANGE", new byte[0]);
                                        } else {
                                            broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE_RANGE", DataUtil.requestDataResult(onChangeDataByteArray).toString());
                                        }
                                    }

                                    break;
                                case 15: /* RequestData */
                                    if (SampleGattAttributes.isNewBroadcastFormat) {
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_REQUEST_DATA", onChangeDataByteArray);
                                    } else {
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_REQUEST_DATA", DataUtil.requestDataResult(onChangeDataByteArray).toString());
                                    }
                                    break;
                                case 12: /* GetLogFile */
                                    if (SampleGattAttributes.isNewBroadcastFormat) {
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE", onChangeDataByteArray);
                                    } else {
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE", DataUtil.requestDataResult(onChangeDataByteArray).toString());
                                    }

                                    break;
                                case 6: /* ReadDeviceInfo */
                                    if (SampleGattAttributes.isNewBroadcastFormat) {
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_READ_DEVICE_INFO", onChangeDataByteArray, peripheral.getAddress());
                                    } else {
                                        broadcastUpdate("com.example.bluetooth.le.ACTION_READ_DEVICE_INFO", DataUtil.readDeviceInfoFormat(onChangeDataByteArray).toString());
                                    }
                                    break;
                            }
                            return;
                        }
                    } else {
                        // On a checksum mismatch during chunk transfer, the index goes back one
                        // step because decideGetFileRange had already moved it forward, and the
                        // byte count returns to the unchanged offset. For example, after chunk 1
                        // was requested the index is 2, so it becomes 1 and chunk 1 is requested
                        // again.
                        if (nowOnChangeDataCommandId == 17 && !cmd17FirstGetFileSize) {
                            if (getFileRangeIndex > 0) {
                                getFileRangeIndex--;
                            }

                            fileRangeReceiveDataSizeCount = getFileRangeOffset;
                            Log.d("devtrace1111", "*********************" + "CRC ERROR retry idx" + "->" + getFileRangeIndex);
                            decideGetFileRange();
                        } else {
                            broadcastUpdate("com.example.bluetooth.le.ACTION_CRC_ERROR", nowOnChangeDataCommandId);
                        }

                        return;
                    }
                } else {
                    broadcastUpdate("com.example.bluetooth.le.ACTION_EMPTY_DATA", nowOnChangeDataCommandId);
                    return;
                }
            } else {
                // Data packets arriving before any start packet are dropped.
                if (onChangeDataMap == null) {
                    return;
                }
                // Calculate crc
                for (int i = 2; i < data.length; i++) {
                    onChangeDataCrcCount += ParserUtil.getUnsignedByte(data[i]);
                    if (nowOnChangeDataCommandId == 6 ||
                            nowOnChangeDataCommandId == 15 ||
                            nowOnChangeDataCommandId == 11 ||
                            nowOnChangeDataCommandId == 12 ||
                            nowOnChangeDataCommandId == 17) {
                        try {
                            onChangeDataByteList.add(data[i]);
                        } catch (Exception e) {
                            // ignored, the crc is still summed
                        }
                    }
                }

                byte[] dataContant = Arrays.copyOfRange(data, 2, data.length);
                Log.d(TAG, "onChangeDataMap 呼叫 -> slice size = " + dataContant.length + ", seqNo = " + seqNo);
                // A repeated sequence number replaces the stored bytes, but its bytes have already
                // been added to the sum a second time.
                onChangeDataMap.put(seqNo, dataContant);
                receiveDataSizeCount += dataContant.length;
                fileRangeReceiveDataSizeCount += dataContant.length;
                // 每等待一個 window size, 就送出一次命令
                if (nowOnChangeDataCommandId == 12 && seqNo % flowCtrl == (flowCtrl - 1)) {
                    checkGetLogFileContinue();
                } else if (nowOnChangeDataCommandId == 17 && seqNo % flowCtrl == (flowCtrl - 1)) {
                    checkGetFileRangeContinue();
                }
            }
        }
    }

    /**
     * Clears the response flag and, 5 seconds later on the main thread, broadcasts a timeout for
     * cmdStatus unless waitForCmdResponse has set the flag since. Each call posts its own task, so
     * earlier tasks still fire and all of them read the same flag.
     */
    public void setCommandTimeout(final int cmdStatus) {
        Log.d(TAG, "Command " + cmdStatus + " enter setCommandTimeout");
        synchronized (this) {
            isCmdResponse = false;
            Log.d(TAG, "Command " + cmdStatus + " enter setCommandTimeout");
            mMainHandler1 = new Handler(Looper.getMainLooper());
            mMainHandler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isCmdResponse) {
                        Log.d(TAG, "Command " + cmdStatus + " 還沒 Response");
                        broadcastUpdate("com.example.bluetooth.le.ACTION_TIMEOUT_ERROR", cmdStatus, "timeout");
                    } else {
                        Log.d(TAG, "Command " + cmdStatus + " 已經 Response");
                    }
                }
            }, 5000L);
        }
    }

    public void waitForCmdResponse() {
        Log.d(TAG, "enter waitForCmdResponse()");
        synchronized (this) {
            Log.d(TAG, "enter waitForCmdResponse() -> synchronized");
            isCmdResponse = true;
        }
    }

    /**
     * Posts a task on the main thread that marks the response as received after 6 seconds.
     */
    public void checkResponse() {
        Log.d(TAG, "enter checkResponse()");
        synchronized (this) {
            Log.d(TAG, "enter checkResponse() -> synchronized");
            mMainHandler2 = new Handler(Looper.getMainLooper());
            mMainHandler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitForCmdResponse();
                }
            }, 6000);
        }
    }

    /**
     * GetFileRange - Part One
     */
    public void getFileRange(int id, byte type, int writeOffset, int writeChunkSize) {
        // An offset of 0 with chunk size 4 is the file size request that starts a phase 2
        // download, so it resets the first-size flag, the chunk index and the offset; any other
        // call is a chunk request.
        if (writeOffset == 0 && writeChunkSize == 4) {
            cmd17FirstGetFileSize = true;
            getFileRangeIndex = 0;
            getFileRangeOffset = 0;
        }
        cmd17FileId = id;
        progressCmdSeq();
        Log.d(TAG, "enter getFileRange() -> fileId = " + id + ", fileType = " + type + ", offset = " + writeOffset + ", chunkSize = " + writeChunkSize);
        byte[] data = DataUtil.getInstance().requestDataCmd(17, cmdSeqNo, type, id, writeOffset, writeChunkSize, "");
        // The request goes to the command channel with response; the device answers through
        // onCharacteristicChangedCommandChannel and the data through the data channel.
        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, data, 2);
    }

    /**
     * GetFileRange - Part Two
     */
    public void getFileRangePartTwo(int offset, int chunkSize) {
        // Writes nothing itself; it only broadcasts the file id, type, offset and chunk size of
        // the next chunk.
        broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE_RANGE_PART_TWO", cmd17FileId, cmd17FileType, offset, chunkSize);
    }

    /**
     * Asks the device to continue the GetFileRange transfer.
     */
    public void checkGetFileRangeContinue() {
        // Builds a three-byte action packet with code 6 and the current sequence number, which is
        // not advanced, so the continue request shares the sequence number of the transfer it
        // belongs to.
        byte[] withBytes = generateActionData(17, cmdSeqNo, 6);
        if (withBytes != null && withBytes.length > 0) {
            if (commandQueueUtil != null) {
                commandQueueUtil.queueWriteForBbcp(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, withBytes, 2);
            }
        }
    }

    /**
     * Asks the device to continue the GetLogFile transfer.
     */
    public void checkGetLogFileContinue() {
        byte[] withBytes = generateActionData(12, cmdSeqNo, 6);
        if (withBytes != null && withBytes.length > 0) {
            if (commandQueueUtil != null) {
                commandQueueUtil.queueWriteForBbcp(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, withBytes, 2);
            }
        }
    }

    /**
     * Requests the next plan trip / workout part, or reports that all parts were sent.
     */
    public void decidePlanTripOrWorkout(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic commandServiceCharacteristic, int seqNo) {
        // Example with 3 parts: the index moves 0 to 1 and then 1 to 2, each time followed by a
        // new cmd 16 request; at index 2 the upload is reported done and the index goes back to 0.
        if (fileArr != null && sendPlanTripIndex < fileArr.length - 1) {
            sendPlanTripIndex++;
            // This request is written straight to the given gatt characteristic and does not pass
            // through the shared queue.
            writeCommand(mBluetoothGatt, commandServiceCharacteristic, DataUtil.getInstance().requestDataCmd(16, seqNo, cmd16ContentType), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        } else {
            broadcastUpdate("com.example.bluetooth.le.ACTION_POST_DATA", "OK");
            if (cmd16ContentType == 11) {
                // Content type 11 also writes a fixed byte sequence to the setting channel after
                // the upload.
                queueWrite(SampleGattAttributes.SETTING_SERVICE_UUID, SampleGattAttributes.SETTING_CHANNEL_UUID, new byte[]{49, 1, 49, 49, 48, 53, 95, -25, -103, -69, -27, -79, -79, -24, -73, -81, -25, -73, -102, 96}, 2);
            }
            sendPlanTripIndex = 0;
        }
    }

    /**
     * Requests the next file range chunk, or publishes the whole file when all chunks are received.
     */
    public void decideGetFileRange() {
        if (getFileRangeIndex < fileRangeCount) {
            // Example with 3 chunks of a 100000-byte file: chunks 0 and 1 ask for 39600 bytes and
            // chunk 2 for 20800; once the index reaches 3 the joined file is published.
            int chunkSize = (getFileRangeIndex == (fileRangeCount - 1)) ? fileRangeLastChunkSize : CMD_17_CHUNK_SIZE;
            getFileRangeChunkSize = chunkSize;
            Log.d(TAG, "decideGetFileRange: 第" + getFileRangeIndex + "段，共" + fileRangeCount +"段getFileRangeOffset = " + getFileRangeOffset + ", getFileRangeChunkSize = " + getFileRangeChunkSize +", cmd17FileId: " + cmd17FileId);
            getFileRangePartTwo(getFileRangeOffset, getFileRangeChunkSize);
            // The index is moved forward after the request is broadcast, which the checksum retry
            // path relies on when it steps back one.
            getFileRangeIndex++;
        } else {
            Log.d(TAG, "decideGetFileRange 全部收完: onChangeDataByteArray size = " + phase2GetFileRangeTotalArray.length +", cmd17FileId: " + cmd17FileId);
            App.fitUploadByteArray = phase2GetFileRangeTotalArray;
            broadcastUpdate("com.example.bluetooth.le.ACTION_GET_FILE_RANGE", new byte[0]);
        }
    }

    public float getRxProgress() {
        float percent = 0;
        int receiveDataSizeCount = this.receiveDataSizeCount;

        // DeviceInfo.ftp picks the counters: whole-file counters across all chunks in ftp mode,
        // otherwise the current transfer only. For example, 19800 of 100000 bytes gives 19.8.
        if (DeviceInfo.ftp) {
            if (fileRangeDataSize != 0) {
                if (fileRangeReceiveDataSizeCount != 0) {
                    percent = (fileRangeReceiveDataSizeCount) * 100f / fileRangeDataSize;
                    Log.d(TAG, "注意看! getRxProgress(getFileRange): " + fileRangeReceiveDataSizeCount + "/" + fileRangeDataSize + ", percent: " + percent);
                }
            }
        } else {
            if (onChangeDataTotalSize != 0) {
                percent = (receiveDataSizeCount) * 100f / onChangeDataTotalSize;
                Log.d(TAG, "注意看! getRxProgress(getFile): " + receiveDataSizeCount + "/" + onChangeDataTotalSize + ", percent: " + percent);
            }
        }

        // The result is capped at 100 so a count above the expected total never shows as more than
        // complete.
        if (percent > 100) {
            percent = 100;
        }

        return percent;
    }

    /**
     * Starts sending content of the given type to the device.
     */
    public void postData(int contentType, byte[] contentArray) {
        // Only the cmd 16 request is sent here; the content goes out later, after the device
        // accepts and the resulting action packet has been written.
        cmd16ContentType = contentType;
        cmd16ContentArray = contentArray;

        progressCmdSeq();
        byte[] data = DataUtil.getInstance().requestDataCmd(16, cmdSeqNo, contentType);
        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, data, 2);
    }

    public void getFile(int id, byte type) {
        progressCmdSeq();
        Log.d(TAG, "enter getFile() -> fileId = " + id + ", fileType = " + type);
        byte[] data = DataUtil.getInstance().requestDataCmd(12, cmdSeqNo, type, id, "");
        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, data, 2);
    }

    public void getFileList() {
        progressCmdSeq();
        byte[] data = DataUtil.getInstance().requestDataCmd(11, cmdSeqNo);
        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, data, 2);
    }

    /**
     * Queues the start packet with the same layout as the plan trip header, resets the content
     * offset and moves the packet index from 0 to 1.
     */
    public void iniOrAltitudeStartFragment(int seqNo) {
        // Start file
        byte[] bbcpByteArr = ByteBuffer.allocate(2).putShort((short) systemIniFragSize).array();
        byte[] headerByteArray = new byte[7];
        headerByteArray[0] = 0;
        headerByteArray[1] = 0;
        headerByteArray[2] = bbcpByteArr[0];
        headerByteArray[3] = bbcpByteArr[1];
        headerByteArray[4] = (byte) systemIniLastDataSize;
        headerByteArray[5] = (byte) 16;/*cType(0~15)*/
        String ten = ParserUtil.intToBinaryString(seqNo, 3);
        String s = "000" + ten + "00";
        headerByteArray[6] = Byte.parseByte(s, 2);

        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.DATA_CHANNEL_UUID, headerByteArray, this.dataChannelWriteType);
        decideSystemIniOffset = 0;
        decideSystemIniIndex++;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // The gatt cache is refreshed before disconnect and close, and the field is cleared so
            // a second call does nothing.
            refreshGatt();
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * Clears the gatt cache via the hidden refresh() method.
     */
    private void refreshGatt() {
        try {
            Log.e("devtrace123", "refreshGatt()");
            BluetoothGatt localGatt = mBluetoothGatt;
            // refresh is looked up as a public method on the runtime class; any failure to find or
            // invoke it is logged and ignored.
            Method localMethod = localGatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                localMethod.invoke(mBluetoothGatt);
            }
        } catch (Exception ex) {
            Log.e("devtrace123", "refreshGatt error:" + ex);
        }
    }

    /**** Constructor ***********************************************************/
    public BbcpUtil(Context context) {
        this.mContext = context;
        this.cmdSeqNo = 0;
        queueCleanup();
    }

    /**
     * Constructor
     */
    public BbcpUtil(Context context, BluetoothGatt gatt) {
        this.mContext = context;
        this.mBluetoothGatt = gatt;
        this.cmdSeqNo = 0;
        queueCleanup();
    }

    /**
     * Builds an action packet for the given command; length 5 also carries the flow control size.
     */
    public byte[] generateActionData(int cmdId, int seqNo, int bbcpDataLength) {
        byte[] byteArray;
        if (bbcpDataLength == 5) {
            byteArray = new byte[5];
        } else {
            byteArray = new byte[3];
        }
        byteArray[0] = (byte) cmdId;
        String ten = ParserUtil.intToBinaryString(seqNo, 3);
        String s = "010" + ten + "00";
        byteArray[1] = Byte.parseByte(s, 2);
        byteArray[2] = (byte) bbcpDataLength;
        if (bbcpDataLength == 5) {
            byte[] bbcpByteArr = ByteBuffer.allocate(2).putShort((short) flowCtrl).array();
            byteArray[3] = bbcpByteArr[0];
            byteArray[4] = bbcpByteArr[1];
        }
        return byteArray;
    }

    public void readDeviceInfo() {
        progressCmdSeq();
        // Command 6 reads device info; the reply on the data channel is published as
        // READ_DEVICE_INFO.
        byte[] data = DataUtil.getInstance().requestDataCmd(6, cmdSeqNo);
        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, data, 2);
    }

    public void requestData() {
        // Uses data type 0.
        requestData(0);
    }

    public void requestData(int dataType) {
        progressCmdSeq();
        // Command 15 requests data of the given type; an empty reply is broadcast as an empty byte
        // array.
        byte[] data = DataUtil.getInstance().requestDataCmd(15, cmdSeqNo, dataType);
        queueWrite(SampleGattAttributes.COMMAND_AND_DATA_SERVICE_UUID, SampleGattAttributes.COMMAND_CHANNEL_UUID, data, 2);
    }

    /**
     * Keeps the sequence in 0 to 7: 7 becomes 8 and then 0, so the first command after
     * construction uses 1.
     */
    private void progressCmdSeq() {
        cmdSeqNo += 1;
        cmdSeqNo = cmdSeqNo % 8 == 0 ? 0 : cmdSeqNo;
    }

    /**
     * Sends three notify packets, parts 0, 1 and 2 holding type, id and name, each with its own
     * sequence number, so the sequence moves three steps.
     */
    public void notifyApplication(String type, String id, String name) {
        progressCmdSeq();
        byte[] data = DataUtil.getInstance().smartNotifyApp(cmdSeqNo, 0, type);
        queueWrite(SampleGattAttributes.NOTIFY_SERVICE_UUID, SampleGattAttributes.NOTIFY_CHANNEL_UUID, data, 2);
        progressCmdSeq();
        data = DataUtil.getInstance().smartNotifyApp(cmdSeqNo, 1, id);
        queueWrite(SampleGattAttributes.NOTIFY_SERVICE_UUID, SampleGattAttributes.NOTIFY_CHANNEL_UUID, data, 2);
        progressCmdSeq();
        data = DataUtil.getInstance().smartNotifyApp(cmdSeqNo, 2, name);
        queueWrite(SampleGattAttributes.NOTIFY_SERVICE_UUID, SampleGattAttributes.NOTIFY_CHANNEL_UUID, data, 2);
    }

    public void notifyIncomingEmail() {
        progressCmdSeq();
        byte[] data = DataUtil.getInstance().smartNotifyMail(cmdSeqNo);
        queueWrite(SampleGattAttributes.NOTIFY_SERVICE_UUID, SampleGattAttributes.NOTIFY_CHANNEL_UUID, data, 2);
    }

    public void notifyIncomingText() {
        progressCmdSeq();
        byte[] data = DataUtil.getInstance().smartNotifyText(cmdSeqNo);
        queueWrite(SampleGattAttributes.NOTIFY_SERVICE_UUID, SampleGattAttributes.NOTIFY_CHANNEL_UUID, data, 2);
    }

    /**
     * Sends number and name as parts 0 and 1, each with its own sequence number.
     */
    public void notifyIncomingCall(String number, String name) {
        progressCmdSeq();
        byte[] data = DataUtil.getInstance().smartNotifyPhone(cmdSeqNo, 0, number);
        queueWrite(SampleGattAttributes.NOTIFY_SERVICE_UUID, SampleGattAttributes.NOTIFY_CHANNEL_UUID, data, 2);
        progressCmdSeq();
        data = DataUtil.getInstance().smartNotifyPhone(cmdSeqNo, 1, name);
        queueWrite(SampleGattAttributes.NOTIFY_SERVICE_UUID, SampleGattAttributes.NOTIFY_CHANNEL_UUID, data, 2);
    }

    public void notifyIncomingCallCancel() {
        progressCmdSeq();
        // Part 2 with an empty string cancels the incoming call notice.
        byte[] data = DataUtil.getInstance().smartNotifyPhone(cmdSeqNo, 2, "");
        queueWrite(SampleGattAttributes.NOTIFY_SERVICE_UUID, SampleGattAttributes.NOTIFY_CHANNEL_UUID, data, 2);
    }

    /**
     * this.payload keeps the full packet size while the derived sizes get payload - 2, because the
     * local parameter is reduced only after it is stored; for example 150 gives 148 content bytes,
     * and chunkSizeTx 6930 gives DOWNLOAD_SIZE 6922. dataPayload is left as it is.
     */
    public void setConfig(int payload, int flowCtrl, int chunkSizeRx, int chunkSizeTx) {
        this.payload = payload;
        this.flowCtrl = flowCtrl;
        this.chunkSizeRx = chunkSizeRx;
        this.chunkSizeTx = chunkSizeTx;
        Log.d(TAG, "setConfig() -> payload = " + payload + ", flowCtrl = " + flowCtrl + ", chunkSizeRx = " + chunkSizeRx + ", chunkSizeTx = " + chunkSizeTx);
        // two bytes of each packet hold the sequence number
        payload -= 2;
        OLD_DEVICE_PAYLOAD_SIZE = payload;
        NEW_DEVICE_PAYLOAD_SIZE = payload;
        CMD_17_CHUNK_SIZE = chunkSizeRx;
        DOWNLOAD_SIZE = chunkSizeTx - 8;
        PAYLOAD_SIZE = payload;
    }

    public void setDataChannelWriteType(int dataChannelWriteType) {
        // Applies to every data-channel packet queued after this call; packets already queued keep
        // their type.
        this.dataChannelWriteType = dataChannelWriteType;
        Log.d(TAG, "setDataChannelWriteType() -> writeType = " + (this.dataChannelWriteType == 2 ? "WRITE_TYPE_DEFAULT" : "WRITE_TYPE_NO_RESPONSE"));
    }

    /**
     * Queues a write to the given characteristic.
     */
    public void queueWrite(UUID SERVICE_UUID_FIELD, UUID CHARACTERISTIC_UUID_FIELD, byte[] byteArr, int writeTypeField) {
        // The write is dropped without notice when no shared queue was given, which is the case
        // with the one- and two-argument constructors.
        if (commandQueueUtil != null) {
            commandQueueUtil.queueWriteForBbcp(SERVICE_UUID_FIELD, CHARACTERISTIC_UUID_FIELD, byteArr, writeTypeField);
        }
    }

}
