/*
 * Lists the sensors for one sensor type using four row kinds, chosen by item: the Integer markers
 * TYPE_ADD and TYPE_EDIT, String subtitles and Sensor entries. The add row, the edit row's add
 * icon and keyboard action, and each sensor row all forward to OnActionClickListener. The edit row
 * reports the raw text of its input field as an ID code. setSensorType must be called before an
 * edit row is bound, because that row draws the type's icon.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanbeza.active.ui.setting.adapter.item.SettingSensorAddItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingSensorEditItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingSensorItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingSubtitleItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Sensor;
import com.lanbeza.active.vm.base.SensorType;

import java.util.ArrayList;

public class SettingSensorAdapter extends FreeRecyclerViewAdapter<Object> {

    /**
     * These values serve both as view types and as list markers. Only TYPE_ADD and TYPE_EDIT are
     * ever matched against items with equals, so only those two act as markers.
     */
    public static final int TYPE_ADD = 0x1001;
    public static final int TYPE_EDIT = 0x1002;
    public static final int TYPE_TITLE = 0x1003;
    public static final int TYPE_SENSOR = 0x1004;

    private Activity activity;
    private OnActionClickListener onActionClickListener;
    private SensorType sensorType;

    public SettingSensorAdapter(Activity activity, ArrayList<Object> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View initView(int viewType) {
        if (viewType == TYPE_ADD)
            return new SettingSensorAddItem(activity);
        else if (viewType == TYPE_EDIT)
            return new SettingSensorEditItem(activity);
        else if (viewType == TYPE_TITLE)
            return new SettingSubtitleItem(activity);
        else
            return new SettingSensorItem(activity);
    }

    @Override
    public int getViewType(int position) {
        // The marker checks come first and a String becomes a title. Any other item is treated as
        // a Sensor and cast in setView, so the list may hold only the two markers, Strings and
        // Sensors.
        if (getItem(position).equals(TYPE_ADD))
            return TYPE_ADD;
        else if (getItem(position).equals(TYPE_EDIT))
            return TYPE_EDIT;
        else if (getItem(position) instanceof String)
            return TYPE_TITLE;
        else
            return TYPE_SENSOR;
    }

    @Override
    public void setView(int position, int type, View view) {
        if (type == TYPE_ADD) {
            ((SettingSensorAddItem) view).setOnClickListener(v -> {
                if (onActionClickListener != null)
                    onActionClickListener.onSensorAddClick();
            });
        } else if (type == TYPE_EDIT) {
            SettingSensorEditItem settingSensorEditItem = (SettingSensorEditItem) view;
            // sensorType.icon is dereferenced here, so binding an edit row needs a non-null
            // sensorType.
            settingSensorEditItem.binding.typeIcon.setImageResource(sensorType.icon);
            // The add icon and the keyboard action both send the current text, so either one
            // submits the same input.
            settingSensorEditItem.binding.addIcon.setOnClickListener(v -> {
                if (onActionClickListener != null)
                    onActionClickListener.onSensorInput(settingSensorEditItem.binding.inputEdit.getEditableText().toString());
            });
            settingSensorEditItem.binding.inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // keyEvent is non-null for a hardware Enter and usually null for an IME
                    // action, so either an Enter key or the Done action triggers input.
                    if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        if (onActionClickListener != null)
                            onActionClickListener.onSensorInput(settingSensorEditItem.binding.inputEdit.getEditableText().toString());
                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling for the action still runs after the callback.
                    return false;
                }
            });
        } else if (type == TYPE_TITLE) {
            // Subtitle text comes straight from the String item, with no lookup or change.
            String label = (String) getItem(position);
            SettingSubtitleItem settingSubtitleItem = (SettingSubtitleItem) view;
            settingSubtitleItem.binding.titleText.setText(label);
        } else if (type == TYPE_SENSOR) {
            Sensor sensor = (Sensor) getItem(position);
            SettingSensorItem item = (SettingSensorItem) view;
            // The Sensor is captured in the lambda at bind time, so a tap reports the sensor this
            // row was last bound to.
            item.setSensor(sensor);
            item.setOnClickListener(v -> {
                if (onActionClickListener != null)
                    onActionClickListener.onSensorClick(sensor);
            });
        }
    }

    public void setSensorType(SensorType sensorType) {
        this.sensorType = sensorType;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        void onSensorAddClick();

        void onSensorInput(String idCode);

        void onSensorClick(Sensor sensor);

    }
}
