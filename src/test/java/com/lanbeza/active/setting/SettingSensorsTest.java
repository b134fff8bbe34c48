package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.SettingSensorActivity;
import com.lanbeza.active.ui.setting.SettingSensorAddActivity;
import com.lanbeza.active.ui.setting.SettingSensorAddTypeActivity;
import com.lanbeza.active.ui.setting.SettingSensorEditActivity;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.ui.setting.adapter.SettingSensorAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Sensor;

import org.junit.Test;
import org.robolectric.Shadows;

/** Job 4: the sensors paired with the device; adding one of a type, editing one. */
public class SettingSensorsTest extends SettingTestBase {

    static String sensor(int type, int id, String name) {
        return "{\"sensorType\":" + type + ",\"hwType\":0,\"btAddr\":" + id + ",\"connectStatus\":1,\"signal\":3,"
                + "\"battery\":80,\"sensorSwitch\":1,\"name\":\"" + name + "\",\"btName\":\"\"}";
    }

    static SettingSensorActivity openSensors() throws Exception {
        rider();
        connect(UUID_750, true);
        SettingActivity settings = openSettings();
        tapRow(settings, SettingAdapter.TYPE_SENSORS);
        SettingSensorActivity sensors = started(SettingSensorActivity.class);
        assertEquals("[\"get.sensor.status\",255,6]", nextCommand());
        reply("{\"cmd\":44,\"subType\":6,\"list\":[" + sensor(0, 1234, "Front wheel") + "]}");
        return sensors;
    }

    @Test
    public void sensorListShowsWhatTheDeviceHasPairedAndEditRenamesOne() throws Exception {
        SettingSensorActivity sensors = openSensors();
        rows(sensors.binding.sensorList);
        click(sensors.binding.sensorList, "Front wheel");

        SettingSensorEditActivity edit = started(SettingSensorEditActivity.class);
        assertEquals(Sensor.CONN_STATUS_CONNECTED, Sensor.toConnectStatus(edit.viewModel.sensor.status));
        String valid = "[\"get.sensor.status\",0,10,0,\"1234\"]";
        assertEquals(valid, nextCommand());
        reply("{\"cmd\":44,\"subType\":10,\"state\":1}");
        assertEquals("[\"get.sensor.status\",0,8,0,\"1234\"]", nextCommand());
        reply("{\"cmd\":44,\"subType\":8,\"wheelSize\":\"2096\"}");
        assertEquals("2096", edit.binding.wheelItem.editText.getText().toString());

        edit.binding.nameItem.performClick();
        input("Rear wheel");
        assertEquals(valid, nextCommand());
        reply("{\"cmd\":44,\"subType\":10,\"state\":1}");
        assertEquals("[\"set.sensor.name\",0,0,5,0,\"1234\",\"Rear wheel\"]", nextCommand());
        assertEquals("Rear wheel", edit.binding.nameItem.valueText.getText().toString());
    }

    @Test
    public void addingASensorListsTheDevicesTypesScansOneTypeAndPairsTheChosenSensor() throws Exception {
        SettingSensorActivity sensors = openSensors();
        row(sensors.binding.sensorList, SettingSensorAdapter.TYPE_ADD).performClick();

        SettingSensorAddActivity add = started(SettingSensorAddActivity.class);
        assertEquals("[\"get.sensor.list\"]", nextCommand());
        reply("{\"cmd\":43,\"list\":[1,0,0,0,1]}");
        rows(add.binding.sensorTypeList);
        assertEquals(2, add.binding.sensorTypeList.getAdapter().getItemCount());
        click(add.binding.sensorTypeList, i18N.get("HeartRate"));

        SettingSensorAddTypeActivity type = started(SettingSensorAddTypeActivity.class);
        assertEquals("[\"set.sensor.status\",0,4,0,0,\"\"]", nextCommand());
        reply("{\"cmd\":44,\"ack\":10}");
        assertEquals("[\"get.sensor.status\",4,7]", nextCommand());
        reply("{\"cmd\":44,\"subType\":7,\"list\":[" + sensor(4, 4321, "HRM") + "]}");
        rows(type.binding.sensorList);
        click(type.binding.sensorList, "HRM");
        assertEquals("[\"set.sensor.status\",0,4,3,0,\"4321\"]", nextCommand());
        reply("{\"cmd\":44,\"ack\":10}");

        back();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());
        assertEquals("4321", new Sensor(Shadows.shadowOf(add).getResultIntent().getStringExtra("data")).id);
    }
}
