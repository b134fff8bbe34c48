/*
 * Shows a device list whose items mix three kinds of object: the Integer TYPE_ADD as an add-device
 * row, Strings as section titles and Device entries. In normal mode, taps on the add row and on
 * devices go to the listener. Edit mode is entered through setEditable or a long press; it removes
 * the add row, shows select icons and lets a tap pick one device at a time. selectAll and
 * getCheckedDevices work on the isSelected flags of the Device items, while getCheckedDevice
 * returns the single device picked by tap or long press.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.setting.adapter.item.SettingDeviceAddItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingDeviceItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingSubtitleItem;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Device;

import java.util.ArrayList;

public class SettingDeviceAdapter extends FreeRecyclerViewAdapter<Object> {

    /**
     * These values serve as view types, and TYPE_ADD also serves as the marker object stored in
     * the item list.
     */
    public static final int TYPE_ADD = 0x1001;
    public static final int TYPE_TITLE = 0x1002;
    public static final int TYPE_DEVICE = 0x1003;

    private Activity activity;
    private boolean isEdit = false;
    private OnActionClickListener onActionClickListener;
    /**
     * The device last picked by a tap or long press in edit mode, or null after it is tapped off;
     * selectAll does not update it.
     */
    private Device mSelectDevice;

    public SettingDeviceAdapter(Activity activity, ArrayList<Object> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public View initView(int viewType) {
        if (viewType == TYPE_ADD) {
            return new SettingDeviceAddItem(activity);
        } else if (viewType == TYPE_TITLE) {
            return new SettingSubtitleItem(activity);
        } else {
            return new SettingDeviceItem(activity);
        }
    }

    @Override
    public int getViewType(int position) {
        // The int is boxed to an Integer, whose equals compares values, so only an Integer 0x1001
        // item matches; Strings and Devices fall through to the later tests.
        if (getItem(position).equals(TYPE_ADD)) {
            return TYPE_ADD;
        } else if (getItem(position) instanceof String) {
            return TYPE_TITLE;
        } else {
            return TYPE_DEVICE;
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public Device getCheckedDevice() {
        return mSelectDevice;
    }

    public void setEditable(boolean edit) {
        setEditable(edit, false);
    }

    /**
     * Entering edit mode removes the first item when it is the add marker. Leaving
     * edit mode puts the marker back at the top unless it is already there, also on an empty list.
     */
    public void setEditable(boolean edit, boolean onListener) {
        isEdit = edit;
        if (isEdit) {
            if (getItems() != null && !getItems().isEmpty() && getItems().get(0).equals(TYPE_ADD)) {
                getItems().remove(0);
            }
        } else {
            if (getItems() != null && getItems().size() != 0) {
                if (!getItems().get(0).equals(TYPE_ADD)) {
                    getItems().add(0, TYPE_ADD);
                }
            } else {
                getItems().add(0, TYPE_ADD);
            }
        }
        // The list is changed in place before the refresh, and the listener hears the new mode on
        // every call, even when nothing was added or removed.
        notifyDataSetChanged();
        if (onActionClickListener != null) {
            onActionClickListener.onEditChange(isEdit);
        }
    }

    public void selectAll() {
        for (Object item : getItems()) {
            if (item instanceof Device) {
                ((Device) item).isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<Device> getCheckedDevices() {
        ArrayList<Device> devices = new ArrayList<>();
        for (Object item : getItems()) {
            if (item instanceof Device) {
                Device device = (Device) item;
                if (device.isSelected) {
                    devices.add(device);
                }
            }
        }

        return devices;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        if (viewType == TYPE_ADD) {
            SettingDeviceAddItem item = (SettingDeviceAddItem)view;
            // Hides the add row while editing in case the marker is still in the list.
            if (isEdit) {
                item.setVisibility(View.GONE);
            } else {
                item.setVisibility(View.VISIBLE);
            }

            item.setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onDeviceAddClick();
                }
            });
        } else if (viewType == TYPE_TITLE) {
            String s = (String) getItem(position);
            SettingSubtitleItem item = (SettingSubtitleItem)view;
            // Every title row shows the same MyDevices text; the String item only selects the row
            // type.
            item.binding.titleText.setText(i18N.get("MyDevices"));
        } else if (viewType == TYPE_DEVICE) {
            Device device = (Device)getItem(position);
            SettingDeviceItem item = (SettingDeviceItem) view;
            item.setDevice(device);

            // Selection icons appear only in edit mode.
            item.binding.selectIcon.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            item.setOnClickListener(v -> {
                if (!isEdit) {
                    if (onActionClickListener != null) {
                        onActionClickListener.onDeviceItemSelected(device);
                    }
                } else {
                    // Single selection: the tapped device's flag flips and every other device is
                    // cleared. With A selected, a tap on B leaves only B selected, and a second
                    // tap on B leaves none.
                    for (Object object : getItems()) {
                        if (object instanceof Device && ((Device) object).uuid.equals(device.uuid)) {
                            device.isSelected = !device.isSelected;
                        } else if (object instanceof  Device) {
                            ((Device) object).isSelected = false;
                        }
                    }
                    // mSelectDevice follows the result of the flip, so getCheckedDevice matches
                    // what the list shows after the refresh.
                    if (device.isSelected) {
                        mSelectDevice = device;
                        item.setSelected(true);
                    } else {
                        mSelectDevice = null;
                    }
                    notifyDataSetChanged();
                }
            });
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press selects this device and switches to edit mode, which drops the
                    // add row and calls onEditChange(true). Returning true consumes the press, so
                    // no click follows.
                    device.isSelected = true;
                    mSelectDevice = device;
                    item.setSelected(true);
                    setEditable(true);
                    return true;
                }
            });
        }
    }

    public interface OnActionClickListener {
        void onDeviceAddClick();
        void onDeviceItemSelected(Device device);
        void onEditChange(boolean isEdit);
    }
}
