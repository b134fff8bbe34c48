/*
 * Models one paired or discovered bike sensor and converts between integer codes and the display
 * strings for its kind and connection state. The type field stores the kind as text, which
 * toSensorTypeIdx and toSensorTypeString translate to and from the TYPE_* codes; status holds one
 * of the STATUS_* strings, paired with the CONN_STATUS_* codes through toConnectStatus and
 * toConnectStatusString. getIcon resolves the type text through the shared App.typeIconMap. The
 * CMD_* codes are only declared here.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;

import java.util.ArrayList;

public class Sensor extends Base{

    public static final int CMD_SCAN = 0;
    public static final int CMD_REMOVE = 1;
    public static final int CMD_CONNECT = 2;
    public static final int CMD_SET_ANT = 3;
    public static final int CMD_SET_WHEEL_SIZE = 4;
    public static final int CMD_SET_NAME = 5;
    public static final int CMD_GET_DEVICE_PAIRED_LIST = 6;
    public static final int CMD_GET_DEVICE_SCAN_LIST = 7;
    public static final int CMD_GET_WHEEL_SIZE = 8;
    public static final int CMD_SET_SENSOR_STATE = 9;
    public static final int CMD_GET_SENSOR_VALID = 10;

    public static final String STATUS_CONNECTED = "connected";
    public static final String STATUS_CONNECTING = "connecting";
    public static final String STATUS_UNCONNECTED = "unconnected";

    /**
     * Value 3 is unused, and toConnectStatusString maps both OFF and STOP to "unconnected", so
     * converting STOP to text and back yields OFF.
     */
    public static final int CONN_STATUS_OFF = 0;
    public static final int CONN_STATUS_CONNECTED = 1;
    public static final int CONN_STATUS_CONNECTING = 2;
    public static final int CONN_STATUS_STOP = 4;

    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    /**
     * Values for hwType; the constructors that take no hwType set HW_TYPE_ANT.
     */
    public static final int HW_TYPE_ANT = 0;
    public static final int HW_TYPE_BLUETOOTH = 1;


    public boolean isEnable;
    public String name; //sensor name
    /**
     * Sensor kind as display text such as "Speed" or "Heart Rate", matching the strings
     * toSensorTypeString returns and the keys getIcon looks up.
     */
    public String type;
    public String id;
    public String status;
    public int hwType;
    public int signal;
    public int battery;
    public String btName;

    /**
     * TYPE_All has no case in toSensorTypeString, which therefore returns an empty string for it.
     */
    public static final int TYPE_All = 0xFF;
    public static final int TYPE_SPEED = 0;
    public static final int TYPE_CADEMCE = 1;
    public static final int TYPE_COMBO = 2;
    public static final int TYPE_POWER = 3;
    public static final int TYPE_HEART_RATE = 4;
    public static final int TYPE_DI2 = 5;
    public static final int TYPE_ESS = 6;
    public static final int TYPE_RADAR = 7;
    public static final int TYPE_EBIKE = 8;
    public static final int TYPE_TRAINER = 9;
    public static final int TYPE_BIKELEV = 10;

    public Sensor(){}

    public Sensor(String slot){
        super(slot);
    }

    /**
     * The two shorter constructors default status to connected, hardware to ANT, signal and
     * battery to 0 and btName to an empty string.
     */
    public Sensor(boolean isEnable, String name, String type, String id){
        this.isEnable = isEnable;
        this.name = name;
        this.type = type;
        this.id = id;
        this.status = STATUS_CONNECTED;
        this.hwType = HW_TYPE_ANT;
        this.signal = 0;
        this.battery = 0;
        this.btName = "";
    }

    public Sensor(boolean isEnable, String name, String type, String id, String status){
        this.isEnable = isEnable;
        this.name = name;
        this.type = type;
        this.id = id;
        this.status = status;
        this.hwType = HW_TYPE_ANT;
        this.signal = 0;
        this.battery = 0;
        this.btName = "";
    }

    public Sensor(boolean isEnable, String name, String type, String id, String status, int hwType, int signal, int battery, String btName){
        this.isEnable = isEnable;
        this.name = name;
        this.type = type;
        this.id = id;
        this.status = status;
        this.hwType = hwType;
        this.signal = signal;
        this.battery = battery;
        this.btName = btName;
    }

    /**
     * Returns a new, empty list on each call.
     */
    static public ArrayList<Sensor> loadMockData(){

        ArrayList<Sensor> ar = new ArrayList<>();

        return ar;
    }

    public int getIcon(){
        // Falls back to the speed icon when the shared map is not set yet or has no entry for this
        // type.
        if (App.typeIconMap != null && App.typeIconMap.get(this.type) != null)
            return App.typeIconMap.get(this.type);
        else
            return R.drawable.icon_sensor_speed;
    }

    /**
     * Inverse of toSensorTypeIdx for codes 0 to 10; any other code, including TYPE_All or -1,
     * gives an empty string.
     */
    public static String toSensorTypeString(int sensorTypeIdx){
        switch (sensorTypeIdx){
            case TYPE_SPEED:
                return "Speed";
            case TYPE_CADEMCE:
                return "Cadence";
            case TYPE_COMBO:
                return "Speed/Cadence";
            case TYPE_POWER:
                return "Power";
            case TYPE_HEART_RATE:
                return "Heart Rate";
            case TYPE_DI2:
                return "Di2";
            case TYPE_ESS:
                return "E-Shifting";
            case TYPE_RADAR:
                return "Radar";
            case TYPE_EBIKE:
                return "Shimano Steps";
            case TYPE_TRAINER:
                return "Trainer";
            case TYPE_BIKELEV:
                return "ANT+LEV";
            default:
                return "";
        }
    }

    /**
     * Exact, case-sensitive match of the display text; null or unknown text gives -1, e.g. "speed"
     * yields -1 while "Speed" yields 0.
     */
    public static int toSensorTypeIdx(String sensorType){
        if (sensorType == null)
            return -1;

        switch (sensorType){
            case "Speed":
                return TYPE_SPEED;
            case "Cadence":
                return TYPE_CADEMCE;
            case "Speed/Cadence":
                return TYPE_COMBO;
            case "Power":
                return TYPE_POWER;
            case "Heart Rate":
                return TYPE_HEART_RATE;
            case "Di2":
                return TYPE_DI2;
            case "E-Shifting":
                return TYPE_ESS;
            case "Radar":
                return TYPE_RADAR;
            case "Shimano Steps":
                return TYPE_EBIKE;
            case "Trainer":
                return TYPE_TRAINER;
            case "ANT+LEV":
                return TYPE_BIKELEV;
            default:
                return -1;
        }
    }

    public static String toConnectStatusString(int connectionStatus){
        switch (connectionStatus){
            case CONN_STATUS_OFF:
                return "unconnected";
            case CONN_STATUS_CONNECTED:
                return "connected";
            case CONN_STATUS_CONNECTING:
                return "connecting";
            case CONN_STATUS_STOP:
                return "unconnected";
            default:
                return "";

        }
    }

    /**
     * Only the three STATUS_* strings are recognised; anything else, or null, gives -1, and no
     * string maps back to CONN_STATUS_STOP.
     */
    public static int toConnectStatus(String connectStatus){
        if (connectStatus == null)
            return -1;

        switch (connectStatus){
            case "connected":
                return CONN_STATUS_CONNECTED;
            case "unconnected":
                return CONN_STATUS_OFF;
            case "connecting":
                return CONN_STATUS_CONNECTING;
            default:
                return -1;
        }
    }

}
