/*
 * Collects shared string keys and a few int settings. There are two key families: one uses the
 * fixed literal prefix com.example.bluetooth.le., the other is built from the private prefix.
 * Within the prefix family, some keys are joined with no separator and others with a dot, so no
 * single rule rebuilds a key from its name. A sender and its receiver match only if both use the
 * same constant.
 */
package com.lanbeza.active.utils;

public class Constants {

    public static final int WORKOUT_SPT_420_750_VERSION = 5;

    /**
     * Holds the same number as WORKOUT_SPT_420_750_VERSION but is independent of it; changing one
     * leaves the other as it is.
     */
    public static final int SYNC_FIT_FLOW_COUNT_STANDARD = 5;

    /**
     * Every key built from this is a compile-time constant, so changing it changes all of those
     * keys together. Anything that compares against the old strings would then stop matching.
     */
    private static final String prefix = "com.lanbeza.active";

    /**
     * These literal-prefix keys ignore prefix, so changing prefix never affects them.
     */
    public static final String BLUETOOTH_STATE_ON = "com.example.bluetooth.le.BLUETOOTH_STATE_ON";

    public static final String BLUETOOTH_STATE_OFF = "com.example.bluetooth.le.BLUETOOTH_STATE_OFF";

    public static final String BLUETOOTH_BOND_BONDED = "com.example.bluetooth.le.BLUETOOTH_BOND_BONDED";

    public static final String BLUETOOTH_BOND_BONDING = "com.example.bluetooth.le.BLUETOOTH_BOND_BONDING";

    public static final String USER_NOT_LOGIN = "com.example.bluetooth.le.USER_NOT_LOGIN";

    public static final String USER_IS_LOGIN = "com.example.bluetooth.le.USER_IS_LOGIN";

    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

    /**
     * This is a boxed Long, so == against another Long compares references rather than values; use
     * equals or unbox before comparing.
     */
    public static final Long DATE_20180326 = 1522027484678L;

    /**
     * No separator is added, so this evaluates to "com.lanbeza.activechangesettingstate".
     */
    public static final String CHANGE_SETTING_STATE = Constants.prefix+"changesettingstate";

    /**
     * Joined without a dot, like CHANGE_SETTING_STATE, so the value is
     * com.lanbeza.activeconnectdevice.
     */
    public static final String CONNECT_DEVICE = Constants.prefix+"connectdevice";

    public static final String DISCONNECT_DEVICE = Constants.prefix+"disconnectdevice";

    /**
     * Case is kept as written, giving com.lanbeza.activeinitLocationManager, and string matching
     * is case-sensitive.
     */
    public static final String INIT_LOCATION_MANAGER = Constants.prefix+"initLocationManager";

    public static final String STOP_SCAN = Constants.prefix+"stopscan";

    public static final String START_SCAN = Constants.prefix+"startscan";

    public static final String STOP_FOREGROUND = Constants.prefix+"stopforeground";

    public static final String START_FOREGROUND = Constants.prefix+"startforeground";

    public static final String STOP_NOTIFICATION = Constants.prefix+"stopnotification";

    public static final String START_NOTIFICATION = Constants.prefix+"startnotification";

    public static final String CLOSE_APP = Constants.prefix+"closeApp";

    public static final String STOP_SERVICE = Constants.prefix+"stopService";

    public static final String RE_BOOT_AND_START_SERVICE = Constants.prefix+"reBootAndStartService";

    /**
     * This is the last key in the undotted group; the keys from ACTION_FILE_LIST onward that use
     * prefix all add a dot.
     */
    public static final String RUN_CONNECT_TASK = Constants.prefix+"runConnectTask";

    /**
     * The GATT connection and service event keys go back to the literal com.example.bluetooth.le.
     * prefix.
     */
    public final static String ACTION_GATT_CONNECTED =
            "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED =
            "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED =
            "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";

    public final static String ACTION_PERIPHERAL_DISCONNECTED =
            "com.example.bluetooth.le.ACTION_PERIPHERAL_DISCONNECTED";

    public final static String ACTION_ON_MTU_CHANGE =
            "com.example.bluetooth.le.ACTION_ON_MTU_CHANGE";

    public final static String ACTION_DISPLAY_SPEED =
            "com.example.bluetooth.le.ACTION_DISPLAY_SPEED";
    public final static String ACTION_NOTIFY_SETTING =
            "com.example.bluetooth.le.ACTION_NOTIFY_SETTING";
    public final static String ACTION_SETTING_COMMAND =
            "com.example.bluetooth.le.ACTION_SETTING_COMMAND";

    /**
     * A dot is added here, so this evaluates to "com.lanbeza.active.ACTION_FILE_LIST".
     */
    public final static String ACTION_FILE_LIST =
            Constants.prefix+".ACTION_FILE_LIST";
    /**
     * Dot-joined like ACTION_FILE_LIST, so the value is com.lanbeza.active.ACTION_GET_FILE.
     */
    public final static String ACTION_GET_FILE =
            Constants.prefix+".ACTION_GET_FILE";
    public final static String ACTION_GET_FILE_RANGE =
            Constants.prefix+".ACTION_GET_FILE_RANGE";
    public final static String ACTION_POST_DATA =
            Constants.prefix+".ACTION_POST_DATA";
    public final static String ACTION_POST_FW_UPDATE_DATA =
            Constants.prefix+".ACTION_POST_FW_UPDATE_DATA";

    /**
     * The unbond and bond keys use the literal prefix, even though the file-transfer keys around
     * them are built from prefix.
     */
    public final static String ACTION_UNBOND_DEVICE =
            "com.example.bluetooth.le.ACTION_UNBOND_DEVICE";

    public final static String ACTION_UNBOND_DEVICE_BY_ADDRESS =
            "com.example.bluetooth.le.ACTION_UNBOND_DEVICE_BY_ADDRESS";

    public final static String ACTION_CREATE_BOND_OR_CONNECT =
            "com.example.bluetooth.le.ACTION_CREATE_BOND_OR_CONNECT";

    /**
     * The receive-progress, cancel, request and notify keys from here on are dot-joined from
     * prefix again.
     */
    public final static String ACTION_GET_RX_PROGRESS =
            Constants.prefix+".ACTION_GET_RX_PROGRESS";

    public final static String ACTION_CANCEL_RX_PROGRESS =
            Constants.prefix+".ACTION_CANCEL_RX_PROGRESS";

    public final static String ACTION_CANCEL_SEND_FILE_TO_DEVICE =
            Constants.prefix+".ACTION_CANCEL_SEND_FILE_TO_DEVICE";

    public final static String ACTION_REQUEST_DATA =
            Constants.prefix+".ACTION_REQUEST_DATA";

    public final static String ACTION_NOTIFY_APPLICATION =
            Constants.prefix+".ACTION_NOTIFY_APPLICATION";

    public final static String ACTION_NOTIFY_POST =
            Constants.prefix+".ACTION_NOTIFY_POST";

    public final static String ACTION_NOTIFY_INCOMING_CALL =
            Constants.prefix+".ACTION_NOTIFY_INCOMING_CALL";
    public final static String ACTION_NOTIFY_INCOMING_CALL_CANCEL =
            Constants.prefix+".ACTION_NOTIFY_INCOMING_CALL_CANCEL";
    public final static String ACTION_NOTIFY_INCOMING_TEXT =
            Constants.prefix+".ACTION_NOTIFY_INCOMING_TEXT";
    public final static String ACTION_NOTIFY_INCOMING_EMAIL =
            Constants.prefix+".ACTION_NOTIFY_INCOMING_EMAIL";

    public final static String ACTION_GET_FIT_FILE_FROM_DEVICE_BY_SPT_FTP =
            Constants.prefix+".ACTION_GET_FIT_FILE_FROM_DEVICE_BY_SPT_FTP";

    public final static String ACTION_START_AUTO_ALTITUDE =
            Constants.prefix+".ACTION_START_AUTO_ALTITUDE";

    public final static String ACTION_READ_DEVICE_INFO =
            Constants.prefix+".ACTION_READ_DEVICE_INFO";

    public final static String ACTION_IS_DEVICE_SUPPORT_GROUP_RIDE =
            Constants.prefix+".ACTION_IS_DEVICE_SUPPORT_GROUP_RIDE";

    /**
     * These popup keys are dot-joined camel case, for example
     * com.lanbeza.active.announcementPopup. The Msg companion adds a suffix to the same base, so
     * the two are distinct keys.
     */
    public final static String ANNOUNCEMENT_POPUP =
            Constants.prefix+".announcementPopup";
    public final static String ANNOUNCEMENT_POPUP_MSG =
            Constants.prefix+".announcementPopupMsg";

    /**
     * The hint key and its Type companion follow the same base-plus-suffix pattern as the popup
     * keys.
     */
    public final static String NEW_APP_VERSION_HINT =
            Constants.prefix+".newAppVersionHint";
    public final static String NEW_APP_VERSION_HINT_TYPE =
            Constants.prefix+".newAppVersionHintType";

    /**
     * The request key and its Result companion differ only by the suffix, so both constants are
     * needed to pair a request with its reply.
     */
    public final static String GET_ANNOUNCEMENT =
            Constants.prefix+".getAnnouncement";
    public final static String GET_ANNOUNCEMENT_RESULT =
            Constants.prefix+".getAnnouncementResult";

}
