/*
 * Builds the rows of a settings screen from a list of integer row codes, where each code is also
 * the row's view type. initView picks one of three row views for a code, and setView fills it from
 * the adapter's fields and forwards taps and toggles to one OnActionClickListener. The set...
 * methods update a field and call notifyItem with each affected row code. chooseDevice marks one
 * device in the shared list as chosen and keeps the saved bike-name preferences tied to that
 * device's uuid. Every bind ends by handing the view to an optional OnViewSetListener.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.adapter.item.SettingHeaderItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingMenuItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingMyDeviceItem;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Device;

import java.util.ArrayList;

/**
 * Items are Integer codes that must match the TYPE_ constants below; a code matching none of them
 * still gets a SettingMenuItem but no content or click handling.
 */
public class SettingAdapter extends FreeRecyclerViewAdapter<Integer> {

    /**
     * Each code is compared with == in initView and setView, so the values must stay distinct; a
     * new row needs a new value here and a branch in setView.
     */
    public static final int TYPE_ACTIVITY_AUTO_SYNC = 4099;
    public static final int TYPE_ALTITUDE_AUTO_CALIBRATION = 4100;
    public static final int TYPE_AUTO_PAUSE = 4101;
    public static final int TYPE_HEADER = 4097;
    public static final int TYPE_MY_DEVICE = 4098;
    public static final int TYPE_FIRMWARE_UPDATE = 4102;
    public static final int TYPE_BLUETOOTH_SYNC = 4103;
    public static final int TYPE_GPS_SYSTEM = 4104;
    public static final int TYPE_BIKE_SETTINGS = 4105;
    public static final int TYPE_NOTIFICATIONS = 4112;
    public static final int TYPE_DATA_PAGE_SETTINGS = 4113;
    public static final int TYPE_SENSORS = 4114;
    public static final int TYPE_GENERAL_SETTINGS = 4115;
    public static final int TYPE_ALT_CALIBRATION = 4116;
    public static final int TYPE_WIFI = 4117;
    public static final int TYPE_VOICE_NAVIGATION_SETTINGS = 4118;
    public static final int TYPE_MAPS = 4119;
    public static final int TYPE_ERROR_CODE_INDEX = 4120;
    public static final int TYPE_APP_LANGUAGE = 4121;
    public static final int TYPE_ABOUT_BRYTON_ACTIVE = 4128;

    /**
     * Called at the end of every setView, after the adapter's own wiring, so the view it receives
     * already has its content and click listeners set.
     */
    public interface OnViewSetListener {
        void onViewSet(int viewType, View view );
    }

    /**
     * Receives user actions from the rows; the adapter only forwards them, except that a device
     * pick first runs chooseDevice.
     */
    public interface OnActionClickListener {

        void onDeviceManageClick();

        void onDeviceClick(Device device);

        void onAutoSyncChanged( boolean isOn );

        void onAltitudeCalibrationChanged( boolean isOn );

        void onAutoPauseChanged( boolean isOn );

        void onFirmwareUpdateClick(Device device );

        void onBluetoothClick();

        void onGPSClick();

        void onBikeSettingClick();

        void onNotificationClick();

        void onDataPageSettingClick();

        void onSensorClick();

        void onGeneralSettingClick();

        void onAltitudeCalibrationClick();
        void onWifiClick();
        void onVoiceSettingClick();
        void onFaqClick();
        void onLanguageClick();
        void onAboutClick();
        void onUploadClick(Device device);
    }
    /**
     * Every click lambda reads this field when the click happens, not when the row is bound, so a
     * listener set after binding still gets clicks; while it is null, clicks are dropped.
     */
    private OnActionClickListener onActionClickListener;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    private OnViewSetListener onViewSetListener;

    public void setOnViewSetListener(OnViewSetListener onViewSetListener) {
        this.onViewSetListener = onViewSetListener;
    }

    private SettingActivity activity;
    /* Device */
    private ArrayList<Device> devices = new ArrayList<>();
    private boolean isLoading = false;
    /* GPS system */
    private String gpsSystem = "GPS+Gal+QZ";
    /* Battery icon */
    private int batteryIconId = 0;
    /* Firmware version: visibility of the "new" icon */
    private int firmwareVersionNewShow = View.INVISIBLE;
    /* Activity Sync */
    private Boolean activityAutoSync = true;
    /* Altitude Calibration */
    private Boolean altitudeAutoCalibration = true;
    /**
     * These Boolean fields are unboxed by setChecked and the header setters, so their setters must
     * not be passed null.
     */
    private Boolean isBluetoothOpen = false;

    public SettingAdapter(SettingActivity activity, ArrayList<Integer> list) {
        super(activity, list);
        this.activity = activity;
    }

    /**
     * The item itself is the view type, so the position only selects which code to read.
     */
    @Override
    public int getViewType( int position ) {
        return getItem(position);
    }

    @Override
    public View initView( int viewType ) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = new SettingHeaderItem(activity);
        } else if (viewType == TYPE_MY_DEVICE) {
            view = new SettingMyDeviceItem(activity);
        } else {
            view = new SettingMenuItem(activity);
        }
        return view;
    }

    @Override
    public void setView( int position, int viewType, View view ) {
        if (viewType == TYPE_HEADER) {
            SettingHeaderItem item = (SettingHeaderItem)view;
            // set loading
            item.setLoading(isLoading);
            // set device
            if (devices.size() == 0) {
                item.showCaption();
            } else {
                Device chosenDevice = getChosenDevice();
                item.setDevice(chosenDevice);
            }

            //SET BT icon
            item.setBluetoothOpen(isBluetoothOpen);

            //SET Battery icon
            item.setBatteryIcon(batteryIconId);
            // The device list is checked at click time: with no devices the tap opens device
            // management, otherwise it requests an upload.
            item.binding.mobileImage.setOnClickListener(view1 -> {
                if (devices.size() == 0) {
                    if (onActionClickListener != null)
                        onActionClickListener.onDeviceManageClick();
                } else {
                    Device chosenDevice = getChosenDevice();
                    // An upload is requested only for a chosen device that is connected; in every
                    // other case the tap does nothing.
                    if (chosenDevice != null && chosenDevice.isConnected) {
                        if (onActionClickListener != null)
                            onActionClickListener.onUploadClick(chosenDevice);
                    }
                }
            });
            // The field holds a View visibility constant and is applied unchanged; it starts as
            // INVISIBLE.
            item.binding.newIcon.setVisibility(firmwareVersionNewShow);
        } else if (viewType == TYPE_MY_DEVICE) {
            SettingMyDeviceItem item = (SettingMyDeviceItem)view;
            // The subtitle is the chosen device's name, or an empty string when none is chosen;
            // getChosenDevice scans the list for each of its two calls.
            item.setDevices(devices).
                    setContent(R.drawable.icon_my_device, i18N.get("MyDevices"), getChosenDevice() != null ? getChosenDevice().deviceName : "").
                    showArrowDownIcon();
            item.setOnDeviceClickListener(new SettingMyDeviceItem.OnDeviceClickListener() {
                @Override
                public void onDeviceClick( Device device ) {
                    // chooseDevice runs first, so the listener already sees the updated isChosen
                    // flags and the saved bike uuid.
                    chooseDevice(device);
                    if (onActionClickListener != null)
                        onActionClickListener.onDeviceClick(device);
                }

                @Override
                public void onManageClick() {
                    if (onActionClickListener != null)
                        onActionClickListener.onDeviceManageClick();
                }
            });
        } else if (viewType == TYPE_ACTIVITY_AUTO_SYNC) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_auto_sync, i18N.get("AutoSyncTrack"), "").
                    showToggleButton();
            // The switch shows the stored field, but a user toggle only reaches the listener; the
            // field changes only through setActivityAutoSync.
            item.binding.toggleButton.setChecked(activityAutoSync);
            item.binding.toggleButton.setOnCheckedChangeListener(( buttonView, isChecked ) -> {
                if (onActionClickListener != null)
                    onActionClickListener.onAutoSyncChanged(isChecked);
            });
        } else if (viewType == TYPE_ALTITUDE_AUTO_CALIBRATION) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_altitude_calibration, i18N.get("F_AutoAltitude"), "").
                    showToggleButton();
            // Same pattern as auto sync: the field changes only through
            // setAltitudeAutoCalibration.
            item.binding.toggleButton.setChecked(altitudeAutoCalibration);
            item.binding.toggleButton.setOnCheckedChangeListener(( buttonView, isChecked ) -> {
                if (onActionClickListener != null)
                    onActionClickListener.onAltitudeCalibrationChanged(isChecked);
            });
        } else if (viewType == TYPE_AUTO_PAUSE) {
            // Unlike the other two toggles, this row never calls setChecked, so the switch keeps
            // whatever state the view already has.
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_auto_pause, i18N.get("AutoPause"), "").
                    showToggleButton();
            item.binding.toggleButton.setOnCheckedChangeListener(( buttonView, isChecked ) -> {
                if (onActionClickListener != null)
                    onActionClickListener.onAutoPauseChanged(isChecked);
            });
        } else if (viewType == TYPE_FIRMWARE_UPDATE) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_firmware_update, i18N.get("firmwareUpdate"), "");
            // The callback gets a newly constructed Device, not the result of getChosenDevice.
            item.setOnClickListener(view12 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onFirmwareUpdateClick(new Device());
            });
        } else if (viewType == TYPE_BLUETOOTH_SYNC) {
            SettingMenuItem item = (SettingMenuItem)view;
            // Bluetooth sync hides the content area, so the empty subtitle passed here is not
            // displayed.
            item.setContent(R.drawable.icon_bt_sync, i18N.get("F_BTSync"), "").hideContentLayout();
            item.setOnClickListener(view13 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onBluetoothClick();
            });
        } else if (viewType == TYPE_GPS_SYSTEM) {
            SettingMenuItem item = (SettingMenuItem)view;
            // The subtitle is gpsSystem, which reads "GPS+Gal+QZ" until setGpsSystem replaces it.
            item.setContent(R.drawable.icon_gps_system, i18N.get("GPS"), gpsSystem);
            item.setOnClickListener(view14 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onGPSClick();
            });
        } else if (viewType == TYPE_BIKE_SETTINGS) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_bike_settings, i18N.get("F_Bikesetting"), "");
            item.setOnClickListener(view15 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onBikeSettingClick();
            });
        } else if (viewType == TYPE_NOTIFICATIONS) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_notifications_all_read, i18N.get("F_Notification"), "");
            item.setOnClickListener(view16 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onNotificationClick();
            });
        } else if (viewType == TYPE_DATA_PAGE_SETTINGS) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_data_page_settings, i18N.get("F_GridSetting"), "");
            item.setOnClickListener(view17 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onDataPageSettingClick();
            });
        } else if (viewType == TYPE_SENSORS) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_sensors, i18N.get("F_sensors"), "");
            item.setOnClickListener(view18 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onSensorClick();
            });
        } else if (viewType == TYPE_GENERAL_SETTINGS) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_general_settings, i18N.get("F_General"), "");
            item.setOnClickListener(view19 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onGeneralSettingClick();
            });
        } else if (viewType == TYPE_ALT_CALIBRATION) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_altitude_calibration, i18N.get("F_Altitude_sub"), "");
            item.setOnClickListener(view20 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onAltitudeCalibrationClick();
            });
        } else if (viewType == TYPE_WIFI) {
            SettingMenuItem item = (SettingMenuItem)view;
            // Unlike the other rows, this label comes from App.get rather than i18N.get.
            item.setContent(R.drawable.icon_wifi, App.get("Wifi"), "");
            item.setOnClickListener(view21 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onWifiClick();
            });
        } else if (viewType == TYPE_VOICE_NAVIGATION_SETTINGS) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_voice_navig, i18N.get("VoiceNavSettings"), "");
            item.setOnClickListener(view22 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onVoiceSettingClick();
            });
        } else if (viewType == TYPE_MAPS) {
            SettingMenuItem item = (SettingMenuItem)view;
            // The maps row gets no click listener, so tapping it triggers no callback.
            item.setContent(R.drawable.icon_maps, i18N.get("B_Maps"), "");
        } else if (viewType == TYPE_ERROR_CODE_INDEX) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_faq, i18N.get("Setting_FAQ"), "");
            item.setOnClickListener(view23 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onFaqClick();
            });
        } else if (viewType == TYPE_APP_LANGUAGE) {
            SettingMenuItem item = (SettingMenuItem)view;
            // The extra top padding sets the language row apart from the rows above it.
            item.setContent(R.drawable.icon_app_language, i18N.get("Language"), "").setPaddingTop(30);
            item.setOnClickListener(view24 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onLanguageClick();
            });
        } else if (viewType == TYPE_ABOUT_BRYTON_ACTIVE) {
            SettingMenuItem item = (SettingMenuItem)view;
            item.setContent(R.drawable.icon_about, i18N.get("F_About"), "");
            item.setOnClickListener(view25 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onAboutClick();
            });
        }

        // Runs for every view type, including codes no branch above handled.
        if (onViewSetListener != null)
            onViewSetListener.onViewSet(viewType, view);
    }

    /* set data */
    public void setDevices( ArrayList<Device> devices ) {
        // Stores the list by reference; the header and the device-picker row are the only rows
        // that read it, so only they are refreshed.
        this.devices = devices;
        notifyItem(TYPE_HEADER);
        notifyItem(TYPE_MY_DEVICE);
    }

    /**
     * Only the GPS row shows this value, so only that row is refreshed.
     */
    public void setGpsSystem( String gpsSystem ) {
        this.gpsSystem = gpsSystem;
        notifyItem(TYPE_GPS_SYSTEM);
    }

    public void setBatteryIcon( int batteryIconId ) {
        this.batteryIconId = batteryIconId;
        notifyItem(TYPE_HEADER);
    }

    /**
     * Besides refreshing the header, the value is saved under "FirmwareVersionNew", so it persists
     * beyond this adapter.
     */
    public void setHeaderFirmwareVersionNew( int firmwareVersionNewShow ) {
        this.firmwareVersionNewShow = firmwareVersionNewShow;
        ProfileUtil.getInstance().set("FirmwareVersionNew",firmwareVersionNewShow);
        notifyItem(TYPE_HEADER);
    }

    /**
     * The switch is refreshed from the new value; a null argument would fail when the row is next
     * bound.
     */
    public void setActivityAutoSync( Boolean isActivityAutoSync ) {
        this.activityAutoSync = isActivityAutoSync;
        notifyItem(TYPE_ACTIVITY_AUTO_SYNC);
    }

    public void setAltitudeAutoCalibration( Boolean isAltitudeAutoCalibration ) {
        this.altitudeAutoCalibration = isAltitudeAutoCalibration;
        notifyItem(TYPE_ALTITUDE_AUTO_CALIBRATION);
    }

    /**
     * Drives only the header's Bluetooth icon.
     */
    public void setIsBluetoothOpen(Boolean isBluetoothOpen) {
        this.isBluetoothOpen = isBluetoothOpen;
        notifyItem(TYPE_HEADER);
    }

    /**
     * Refreshes both device rows, though of the two only the header branch of setView reads
     * isLoading.
     */
    public void showDeviceLoading( boolean isLoading ) {
        this.isLoading = isLoading;
        notifyItem(TYPE_HEADER);
        notifyItem(TYPE_MY_DEVICE);
    }

    /* action */
    public void chooseDevice( Device chosenDevice ) {
        // Every device's flag is overwritten, so at most the devices equal to chosenDevice stay
        // chosen; if it is not in the list, none are. chosenDevice must be non-null when the list
        // is non-empty, since equals is called on it.
        for (Device device : devices) {
            device.isChosen = chosenDevice.equals(device);
        }
        notifyItem(TYPE_HEADER);
        notifyItem(TYPE_MY_DEVICE);
        // The three bike-name keys belong to the device chosen before. They are cleared when a
        // different device is chosen, and kept when the same one is chosen again.
        if(!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString("setting_bike_uuid"))) {
            if(!ProfileUtil.getInstance().getPrefString("setting_bike_uuid").equals(chosenDevice.uuid)) {
                ProfileUtil.getInstance().removeKey("setting_bike_name_1");
                ProfileUtil.getInstance().removeKey("setting_bike_name_2");
                ProfileUtil.getInstance().removeKey("setting_bike_name_3");
            }
        }

        // The uuid is saved on every call, even an unchanged one. Example: saved uuid "A",
        // choosing a device with uuid "B" removes the three name keys and saves "B"; choosing "B"
        // again keeps them. With no saved uuid, nothing is removed.
        ProfileUtil.getInstance().set("setting_bike_uuid",chosenDevice.uuid);
    }

    /**
     * Scans the whole list, so when several devices are flagged the last one wins; returns null
     * for an empty list or when none is flagged.
     */
    public Device getChosenDevice() {
        Device chosenDevice = null;
        for (Device device : devices) {
            if (device.isChosen)
                chosenDevice = device;
        }
        return chosenDevice;
    }
}
