package com.lanbeza.active.vm.setting;

import android.util.Log;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.vm.base.Sensor;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Builds command arrays for one paired sensor and queues them with addReq. sensor must be set
 * before any add*Req call, because every builder reads sensor.type, sensor.hwType and sensor.id.
 */
public class SettingSensorEditViewModel extends SyncBLEViewModel {
    @Inject
    public SettingSensorEditViewModel() {
    }

    public Sensor sensor;
    public static final int FINISH_BY_NONE = 0;
    public static final int FINISH_BY_CONNECT = 1;
    public static final int FINISH_BY_REMOVE = 2;

    /**
     * Only addConnectReq and addRemoveReq change this. The name, wheel size, state and read
     * requests leave it as it was.
     */
    public int askToFinishBy = FINISH_BY_NONE;
    /**
     * isOldDevice returns true only when this is exactly 1.
     */
    public int isSptBikeSetting = 0;

    /**
     * Array layout after the base fields: session id, sensor type index, session type 2, hardware
     * type, sensor id. askToFinishBy is set even when the base array is null and nothing is
     * queued.
     */
    public boolean addConnectReq() {
        askToFinishBy = FINISH_BY_CONNECT;
        JSONArray id = getBaseCmdJsonArray(
                44,
                1,
                null
        );
        if (id != null) {
            id.put(0); // session id
            id.put(Sensor.toSensorTypeIdx(sensor.type)); // paired device type
            id.put(2); // session type
            id.put(sensor.hwType); // paired device hardware type
            id.put(sensor.id); // paired device id
            return addReq(id);
        }
        return false;
    }

    /**
     * Uses the same layout as the connect request, but with session type 1.
     */
    public boolean addRemoveReq() {
        askToFinishBy = FINISH_BY_REMOVE;
        JSONArray id = getBaseCmdJsonArray(
                44,
                1,
                null
        );
        if (id != null) {
            id.put(0); // session id
            id.put(Sensor.toSensorTypeIdx(sensor.type)); // paired device type
            id.put(1); // session type
            id.put(sensor.hwType); // paired device hardware type
            id.put(sensor.id); // paired device id
            return addReq(id);
        }
        return false;
    }

    /**
     * Passes 0 where the set requests pass 1, and has no leading session id, so it holds one
     * element fewer than the matching set request.
     */
    public boolean addGetValidReq() {
        JSONArray id = getBaseCmdJsonArray(
                44,
                0,
                null
        );
        if (id != null) {
            id.put(Sensor.toSensorTypeIdx(sensor.type)); // paired device type
            id.put(10); // data type
            id.put(sensor.hwType); // paired device hardware type
            id.put(sensor.id); // paired device id
            return addReq(id);
        }
        return false;
    }

    public boolean addGetWheelSizeReq() {
        JSONArray id = getBaseCmdJsonArray(
                44,
                0,
                null
        );
        if (id != null) {
            id.put(Sensor.toSensorTypeIdx(sensor.type)); // paired device type
            id.put(8); // data type
            id.put(sensor.hwType); // paired device hardware type
            id.put(sensor.id); // paired device id
            return addReq(id);
        }
        return false;
    }

    /**
     * The wheel size is appended after the sensor id.
     */
    public boolean addSetWheelSizeReq(Integer wheelSIze) {
        JSONArray id = getBaseCmdJsonArray(
                44,
                1,
                null
        );
        if (id != null) {
            id.put(0); // session id
            id.put(Sensor.toSensorTypeIdx(sensor.type)); // paired device type
            id.put(4); // data type
            id.put(sensor.hwType); // paired device hardware type
            id.put(sensor.id); // paired device id
            id.put(wheelSIze);
            return addReq(id);
        }
        return false;
    }

    /**
     * This is the only builder that passes 5, not null, as the third argument to
     * getBaseCmdJsonArray.
     */
    public boolean addSetNameReq(String name) {
        JSONArray id = getBaseCmdJsonArray(
                44,
                1,
                5
        );
        if (id != null) {
            id.put(0); // session id
            id.put(Sensor.toSensorTypeIdx(sensor.type)); // paired device type
            id.put(5); // data type
            id.put(sensor.hwType); // paired device hardware type
            id.put(sensor.id); // paired device id
            id.put(name);
            return addReq(id);
        }
        return false;
    }

    /**
     * The state is sent as 1 or 0. A null Boolean throws when it is unboxed.
     */
    public boolean addSetStateReq(Boolean state) {
        JSONArray id = getBaseCmdJsonArray(
                44,
                1,
                null
        );
        if (id != null) {
            id.put(0); // session id
            id.put(Sensor.toSensorTypeIdx(sensor.type)); // paired device type
            id.put(9); // data type
            id.put(sensor.hwType); // paired device hardware type
            id.put(sensor.id); // paired device id
            id.put(state ? 1 : 0);
            return addReq(id);
        }
        return false;
    }

    /**
     * The validity read is always queued first. The type codes match the data types the builders
     * write (4, 8, 5, 9), plus 2 for connect and 1 for remove. If the validity request is not
     * queued, nothing else is queued and sync does not start.
     */
    public void checkValidAndRunCmd(int type, Object args) {
        if (addGetValidReq()) {
            switch (type) {
                case 4: // set wheel size
                    if (args != null && args instanceof Integer) {
                        addSetWheelSizeReq((Integer) args);
                    }
                    break;
                case 8: // get wheel size
                    addGetWheelSizeReq();
                    break;
                case 5: // set name
                    if (args != null && args instanceof String){
                        addSetNameReq((String) args);
                    }
                    break;
                case 9: // set enabled state
                    if (args != null && args instanceof Boolean){
                        addSetStateReq((Boolean) args);
                    }
                    break;
                case 2: // connect
                    addConnectReq();
                    break;
                case 1: // remove
                    addRemoveReq();
                    break;
            }
            // Sync starts once, after this call's requests are queued. An unknown type, or an
            // argument of the wrong class, still starts sync with only the validity read queued.
            startSyncSettings();
        }
    }

    /**
     * Returns true only for the value 1; any other value returns false.
     */
    public boolean isOldDevice() {
        Log.d("是否支援Bike Setting", "isOldDevice isSptBikeSetting: " + isSptBikeSetting );
        return (isSptBikeSetting == 1);
    }
}
