/*
 * Shared protocol constants and switches for the BLE plugin: log flags, packet type, action and
 * status codes, command ids, file-type codes, payload and chunk sizes, GATT service and
 * characteristic UUIDs, action and extra key strings, and a status-code message table. The fields
 * hold no behaviour. The UUID fields are built from the String fields during class initialization.
 * The non-final booleans, strings and map are process-wide state that any code may change at run
 * time.
 */
package com.lanbeza.active.bleplugin;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SampleGattAttributes {
    /**
     * These are compile-time constants, so Java inlines them into other classes that read them,
     * and changing one needs those classes rebuilt.
     */
    public static final boolean openNormalLog = true;
    public static final boolean openDataLogDetail = true;
    public static final boolean openDataFormatDetail = false;
    public static final String saveGetLogFileName = "saveGetLogFile.fit";
    public static final String saveGetFileRangeName = "saveGetFileRange.fit";
    public static final int DEFAULT_CHUNK_SIZE_RX = 39600;
    public static final int CMD_17_CHUNK_SIZE = 39600;
    /**
     * Unlike the constants above, these flags are non-final and shared across the process, so a
     * value set by one caller is seen by every later reader.
     */
    public static boolean isPostDataPhase2 = false;
    /**
     * Get file range part 2 status
     */
    public static boolean isGetFileRangePhase2 = true;
    /**
     * new broadcast format
     */
    public static boolean isNewBroadcastFormat = true;
    /**
     * Control ACTION_NEW_SETTING_BT_TX_RX show up or not
     */
    public static boolean openNewSettingChannelLog = true;
    public static boolean settingLogFromDevice = true;
    public static boolean commandQueueUtilLog = false;

    /**
     * Type codes span 0 to 3 and action codes 0 to 6 as separate numberings, so the same number
     * means different things depending on which field it is read from.
     */
    public static final int TYPE_CODE_COMMAND = 0x0;
    public static final int TYPE_CODE_RESPONSE = 0x1;
    public static final int TYPE_CODE_ACTION = 0x2;
    public static final int TYPE_CODE_RESERVE = 0x3;

    public static final int ACTION_CODE_UNKNOWN_ERROR = 0;
    public static final int ACTION_CODE_CRC_ERROR = 1;
    public static final int ACTION_CODE_PACKAGE_LOSE = 2;
    public static final int ACTION_CODE_SUCCESSFUL = 3;
    public static final int ACTION_CODE_ABORT = 4;
    public static final int ACTION_CODE_SET_NUM_OF_PACKAGE = 5;
    public static final int ACTION_CODE_CONTINUE = 6;

    /**
     * Ids are not in numeric order, with CMD_UPDATE_IMAGE (0x9) declared after 0x11, so check the
     * whole list before adding an id to avoid reusing a value.
     */
    public static final int CMD_READ_DEVICE_INFO = 0x6;
    public static final int CMD_GET_DEVICE_STATUS = 0x7;
    public static final int CMD_SEND_USER_ADDRESS = 0x8;
    public static final int CMD_GET_FILE_LIST = 0xb;
    public static final int CMD_GET_LOG_FILE = 0xc;
    public static final int CMD_READ_GRID = 0xf;
    public static final int CMD_SEND_FILE_TO_DEVICE = 0x10;
    public static final int CMD_GET_FILE_RANGE = 0x11;
    public static final int NUM_OF_PACKAGE_GRID_SETTING = 10;
    public static final int CMD_UPDATE_IMAGE = 0x9;
    /**
     * Read System.ini, data channel, after send
     */
    public static final int REQUEST_FILE_TYPE_READ_SYSTEM_INI = 0x0;
    /**
     * Request and send file types are independent numberings that overlap, so 0x1 is my favorite
     * as a request type but altitude as a send type; a value has meaning only alongside the set it
     * comes from.
     */
    public static final int REQUEST_FILE_TYPE_MY_FAVORITE = 0x1;
    /**
     * Group track message, group active member
     */
    public static final int REQUEST_FILE_TYPE_GROUP_TRACK_MSG = 0x2;
    /**
     * Send File To Device
     */
    public static final int SEND_FILE_TYPE_SYSTEM_INI = 0x0;
    /**
     * Send file types run consecutively from 0x0 to 0x15 with no gaps.
     */
    public static final int SEND_FILE_TYPE_ALTITUDE = 0x1;
    public static final int SEND_FILE_TYPE_SERVER_EE = 0x2;
    public static final int SEND_FILE_TYPE_FW_OS = 0x3;
    public static final int SEND_FILE_TYPE_FW_BOOT_LOADER = 0x4;
    public static final int SEND_FILE_TYPE_FW_DEVICE_LANG = 0x5;
    public static final int SEND_FILE_TYPE_FW_BLUETOOTH = 0x6;
    public static final int SEND_FILE_TYPE_FW_NOTIFICATION_LANG = 0x7;
    public static final int SEND_FILE_TYPE_FW_TIME_ZONE = 0x8;
    public static final int SEND_FILE_TYPE_WORKOUT = 0x9;
    public static final int SEND_FILE_TYPE_PLAN_TRIP_WIFI = 0xa;
    public static final int SEND_FILE_TYPE_PLAN_TRIP = 0xb;
    public static final int SEND_FILE_TYPE_POI_LIST = 0xc;
    public static final int SEND_FILE_TYPE_OLD_DEV_IMG_DOWNLOAD = 0xd;
    public static final int SEND_FILE_TYPE_MY_FAVORITE = 0xe;
    public static final int SEND_FILE_TYPE_WORKOUT_JSON = 0xf;
    public static final int SEND_FILE_TYPE_SURPRISE_ME = 0x10;
    /**
     * Group track message, active member list
     */
    public static final int SEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MEMBER_LIST = 0x11;
    /**
     * Group track message, active member update
     */
    public static final int SEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MEMBER_UPDATE = 0x12;
    /**
     * Group track message, active message, from data
     */
    public static final int SEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MESSAGE_DATA = 0x13;
    /**
     * Group track message, active message, from can setting
     */
    public static final int SEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MESSAGE_CAN = 0x14;
    public static final int SEND_FILE_TYPE_GROUP_RIDE_ACTIVE_INACTIVE_MEMBER_LIST = 0x15;

    /**
     * PAYLOAD_SIZE and NEW_DEVICE_PAYLOAD_SIZE are separate constants that both hold 148, while
     * the old-device payload is 18.
     */
    public static final int PAYLOAD_SIZE = 148;
    public static final int DOWNLOAD_SIZE = 6922;
    public static final int OLD_DEVICE_DOWNLOAD_SIZE = 982;
    public static final int OLD_DEVICE_PAYLOAD_SIZE = 18;
    public static final int NUM_OF_PACKAGE_GET_LOG_FILE = 5;
    public static final int NEW_DEVICE_PAYLOAD_SIZE = 148;

    /**
     * These strings are non-final and read only once, when the UUID fields below are initialized,
     * so assigning them later leaves those UUIDs unchanged. They must stay declared above the UUID
     * fields, because static fields initialize in textual order and a later declaration would
     * still be null when UUID.fromString runs.
     */
    public static String CHAR_COMMAND_CHANNEL = "454D2288-A122-058D-9B42-9D0F3772AF82";
    public static String CHAR_DATA_CHANNEL = "454D1188-A122-058D-9B42-9D0F3772AF82";
    public static String CHAR_NOTIFY_CHANNEL = "454D3388-A122-058D-9B42-9D0F3772AF82";
    public static String CHAR_SETTING_CHANNEL = "50B81188-C2DE-A994-094D-340090726877";

    public static String SERVICE_NOTIFY = "454D7766-A122-058D-9B42-9D0F3772AF82";
    /**
     * Lower case is fine here, since UUID.fromString accepts either case and UUID equality
     * compares the numeric value.
     */
    public static String SERVICE_SETTING = "50b85566-c2de-a994-094d-340090726877";
    public static String SERVICE_COMMAND_AND_DATA = "454D7788-A122-058D-9B42-9D0F3772AF82";

    public static final UUID COMMAND_AND_DATA_SERVICE_UUID = UUID.fromString(SERVICE_COMMAND_AND_DATA);
    public static final UUID NOTIFY_SERVICE_UUID = UUID.fromString(SERVICE_NOTIFY);
    public static final UUID SETTING_SERVICE_UUID = UUID.fromString(SERVICE_SETTING);

    public static final UUID COMMAND_CHANNEL_UUID = UUID.fromString(CHAR_COMMAND_CHANNEL);
    public static final UUID DATA_CHANNEL_UUID = UUID.fromString(CHAR_DATA_CHANNEL);
    public static final UUID NOTIFY_CHANNEL_UUID = UUID.fromString(CHAR_NOTIFY_CHANNEL);
    public static final UUID SETTING_CHANNEL_UUID = UUID.fromString(CHAR_SETTING_CHANNEL);

    /**
     * For the devices which can be used to download old devices' fw, below are their start device name.
     */
    public static final Set<String> DEVICE_WITH_OLD_BT_CHANNEL = new HashSet<String>() {
        {
            add("Rider_530");
            add("Rider15");
            add("Rider_330");
            add("Rider_310");
            add("Rider405");
        }
    };

    /**
     * This is the standard 16-bit 0x2902 client characteristic configuration descriptor, written
     * in the Bluetooth base UUID form.
     */
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    public static final UUID CLIENT_CHARACTERISTIC_CONFIGURATION_UUID = UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG);

    /**
     * Action names are distinct strings that share one prefix, so code comparing them must use the
     * full string.
     */
    public static final String ACTION_CRC_ERROR = "com.example.bluetooth.le.ACTION_CRC_ERROR";
    public static final String ACTION_ACTION_CODE_ERROR = "com.example.bluetooth.le.ACTION_ACTION_CODE_ERROR";
    public static final String ACTION_STATUS_CODE_ERROR = "com.example.bluetooth.le.ACTION_STATUS_CODE_ERROR";
    public static final String ACTION_TIMEOUT_ERROR = "com.example.bluetooth.le.ACTION_TIMEOUT_ERROR";
    public static final String ACTION_EMPTY_DATA = "com.example.bluetooth.le.ACTION_EMPTY_DATA";
    public static final String ACTION_RUN_RESULT = "com.example.bluetooth.le.ACTION_RUN_RESULT";
    public static final String ACTION_ANDROID_NOTIFY = "com.example.bluetooth.le.ACTION_ANDROID_NOTIFY";
    public static final String ACTION_SEND_USER_ADDRESS = "com.example.bluetooth.le.ACTION_SEND_USER_ADDRESS";
    public static final String ACTION_READ_DEVICE_INFO = "com.example.bluetooth.le.ACTION_READ_DEVICE_INFO";
    public static final String ACTION_REQUEST_DATA = "com.example.bluetooth.le.ACTION_REQUEST_DATA";
    public static final String ACTION_POST_DATA = "com.example.bluetooth.le.ACTION_POST_DATA";
    public static final String ACTION_GET_FILE_LIST = "com.example.bluetooth.le.ACTION_GET_FILE_LIST";
    public static final String ACTION_GET_FILE = "com.example.bluetooth.le.ACTION_GET_FILE";
    public static final String ACTION_GET_FILE_RANGE = "com.example.bluetooth.le.ACTION_GET_FILE_RANGE";
    public static final String ACTION_NOTIFY_SETTING = "com.example.bluetooth.le.ACTION_NOTIFY_SETTING";
    public static final String ACTION_NEW_SETTING_BT_TX_RX = "com.example.bluetooth.le.ACTION_NEW_SETTING_BT_TX_RX";
    public static final String ACTION_GET_FILE_RANGE_PART_TWO = "com.example.bluetooth.le.ACTION_GET_FILE_RANGE_PART_TWO";
    public static final String ACTION_GET_FILE_RANGE_DATA_SIZE = "com.example.bluetooth.le.ACTION_GET_FILE_RANGE_DATA_SIZE";
    public static final String ACTION_GET_FILE_RANGE_START_TIME = "com.example.bluetooth.le.ACTION_GET_FILE_RANGE_START_TIME";

    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    public static final String EXTRA_DATA_CMD_ID = "com.example.bluetooth.le.EXTRA_DATA_CMD_ID";
    /**
     * Mac address of the connected device
     */
    public static final String EXTRA_DATA_MAC_ADDRESS = "com.example.bluetooth.le.EXTRA_DATA_MAC_ADDRESS";
    /**
     * These keys differ from the action names ACTION_GET_FILE_RANGE_DATA_SIZE and
     * ACTION_GET_FILE_RANGE_START_TIME only by the _EXTRA suffix, so the two must not be swapped.
     */
    public static final String ACTION_GET_FILE_RANGE_DATA_SIZE_EXTRA = "com.example.bluetooth.le.ACTION_GET_FILE_RANGE_DATA_SIZE_EXTRA";
    public static final String ACTION_GET_FILE_RANGE_START_TIME_EXTRA = "com.example.bluetooth.le.ACTION_GET_FILE_RANGE_START_TIME_EXTRA";
    /**
     * Used for get file range command
     */
    public static final String GET_FILE_RANGE_PARA_OFFSET = "com.example.bluetooth.le.GET_FILE_RANGE_PARA_OFFSET";

    /**
     * Used for get file range command
     */
    public static final String GET_FILE_RANGE_PARA_FILE_TYPE = "com.example.bluetooth.le.GET_FILE_RANGE_PARA_FILE_TYPE";
    /**
     * Used for get file range command
     */
    public static final String GET_FILE_RANGE_PARA_CHUNK_SIZE = "com.example.bluetooth.le.GET_FILE_RANGE_PARA_CHUNK_SIZE";
    /**
     * Used for get file range command
     */
    public static final String GET_FILE_RANGE_PARA_FILE_ID = "com.example.bluetooth.le.GET_FILE_RANGE_PARA_FILE_ID";

    /**
     * An anonymous Hashtable subclass fills this map with codes 0 to 6. get returns null for any
     * other code and, being a Hashtable, throws NullPointerException on a null key. The field is
     * non-final, so it can be replaced as well as edited.
     */
    public static Map<Integer, String> statusCodeMsg = new Hashtable<Integer, String>() {
        {
            put(0, "Unknown error");
            put(1, "Busy");
            put(2, "OK");
            put(3, "Factory status");
            put(4, "Address error");
            put(5, "Need sync time");
            put(6, "No need sync");
        }
    };
}
