/*
 * Queues a command, built from getBaseCmdJsonArray and passed to addReq, that carries a sensor
 * type index and a text id. The two addNewSensorReq overloads differ only in where the type and id
 * come from.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.vm.base.Sensor;
import com.lanbeza.active.vm.base.SensorType;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

public class SettingSensorAddTypeViewModel extends SyncBLEViewModel
{
    public ArrayList<Sensor> sensors;
    public boolean isAskToFinish;

    /**
     * Starts empty and keeps the id of the latest request, even one that returned false.
     */
    public String idTextToSet;
    /**
     * Must be set before the String overload of addNewSensorReq, because that overload reads
     * sensorType.type.
     */
    public SensorType sensorType;

    @Inject
    public SettingSensorAddTypeViewModel() {
        sensors = new ArrayList<Sensor>();
        isAskToFinish = false;
        idTextToSet = "";
    }

    public void loadMockData(SensorType sensorType) {
    }

    public boolean addNewSensorReq(Sensor sensor) {
        if (null == sensor) return false;

        // State changes before the array is built, so a null array still leaves isAskToFinish true
        // and the id recorded.
        isAskToFinish = true;
        idTextToSet = sensor.id;

        JSONArray jsonArray = getBaseCmdJsonArray(44, 1, null);
        if (null != jsonArray) {
            int placeCmdReq = 0;
            // Appended after the base array in this order: 0, type index, 3, 0, id text.
            jsonArray.put(placeCmdReq);
            jsonArray.put(Sensor.toSensorTypeIdx(sensor.type)); // Sensor_TYPE_IDX
            int isSetNewId = 3;
            jsonArray.put(isSetNewId); // Cmd
            int chType = 0;
            jsonArray.put(chType);
            jsonArray.put(idTextToSet); // TEXT_ID

            return addReq(jsonArray);
        }
        return false;
    }

    public boolean addNewSensorReq(String idTextToSet) {
        // A null or empty id returns false before any field changes.
        if (null == idTextToSet || idTextToSet.isEmpty()) return false;

        isAskToFinish = true;
        this.idTextToSet = idTextToSet;

        JSONArray jsonArray = getBaseCmdJsonArray(44, 1, null);
        if (null != jsonArray) {
            int placeCmdReq = 0;
            jsonArray.put(placeCmdReq);
            jsonArray.put(Sensor.toSensorTypeIdx(sensorType.type)); // Sensor_TYPE_IDX
            int isSetNewId = 3;
            jsonArray.put(isSetNewId); // Cmd
            int chType = 0;
            jsonArray.put(chType);
            jsonArray.put(this.idTextToSet); // TEXT_ID

            return addReq(jsonArray);
        }
        return false;
    }
}
