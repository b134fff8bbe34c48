/*
 * Binds the settings and profile widgets of a device-sync screen to LiveData fields of a
 * SyncBLEViewModel. Each user edit becomes a JSON request that is queued with addReq and sent with
 * startSyncSettings. Most bind methods follow one order: observe the LiveData so the widget
 * mirrors it, seed the widget from the current value, then attach a click, toggle or text listener
 * that updates the LiveData and builds a request with getBaseCmdJsonArray. When that builder
 * returns null, nothing is sent. Free-text fields debounce their sends by reposting a Runnable on
 * the view model's Handler three seconds ahead. Shared preferences keep the last GPS system per
 * bike and the downloaded language lists and packs, and onCreate and onDestroy register and
 * release the view model's BLE sync receiver.
 */
package com.lanbeza.active.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;
import com.lanbeza.active.ui.profile.adapter.item.ProfileAboutMeMenuItem;
import com.lanbeza.active.ui.profile.adapter.item.ProfileMenuItem;
import com.lanbeza.active.ui.profile.view.ProfileZoneProgressBar;
import com.lanbeza.active.ui.profile.view.ZoneView;
import com.lanbeza.active.ui.setting.SettingMarkNavigationActivity;
import com.lanbeza.active.ui.setting.adapter.item.SettingMenuItem;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.DatePicker;
import com.lanbeza.active.views.dialog.FeetSelectDialog;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.dialog.IntegerSelectDialog;
import com.lanbeza.active.views.dialog.NumberSelectDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.view.TitleTextView;
import com.lanbeza.active.views.view.ToggleButton;
import com.james.easydatabase.EasySharedPreference;
import com.james.views.FreeTextView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic over the screen's view binding and a SyncBLEViewModel subtype, so every bind method can
 * reach the LiveData fields and request helpers directly through the inherited viewModel.
 * Observers are registered with this activity as lifecycle owner. Calling a bind method twice for
 * the same widget adds a second observer, and for text fields a second TextWatcher.
 */
public abstract class SyncBLEActivity<BINDING extends ViewBinding, VM extends SyncBLEViewModel> extends BaseActivity<BINDING, VM> {

    /**
     * Reports the zone modes currently selected on the screen. bindMaxBPM, bindMaxPower and
     * bindZoneList ask it on every LiveData change and every click and compare the answer with the
     * ZONE_MODE_* codes. Any other return value, ZONE_MODE_UNKNOWN included, makes them do
     * nothing.
     */
    public interface OnGetZoneModeListener {
        int OnGetHeartRateMode();
        int OnGetPowerMode();
    }

    /**
     * Callback fired after a bound value changes. For bike names, value is the new name String.
     * For the zone and max bindings, it is the Integer ZONE_MODE_* code of the mode that changed,
     * so implementations must check the runtime type.
     */
    public interface OnValueChangedListener {
        void onValueChanged(View view, Object value);
    }

    /**
     * Preference file holding the last GPS system per bike, under PREF_GPS_MODE followed by the
     * bike index, for example gps_mode0 for the first bike.
     */
    private static final String SHARE_PREF_NAME = "bike_profile";
    private static final String PREF_GPS_MODE = "gps_mode";

    /**
     * Zone mode codes matched against OnGetZoneModeListener results. These are instance fields, so
     * code outside this class reads them through an activity instance. 0 matches no branch, so
     * while a mode reports 0 no value is forwarded or sent.
     */
    public final int ZONE_MODE_UNKNOWN = 0;
    public final int ZONE_MODE_HEART_RATE_MHR = 1;
    public final int ZONE_MODE_HEART_RATE_LTHR = 2;
    public final int ZONE_MODE_POWER_MAP = 3;
    public final int ZONE_MODE_POWER_FTP = 4;

    /**
     * Preference file shared by the language lists and the pack ready flags. The pack contents
     * themselves go into separate files named with PREF_NAME_SPT_PACK_PREFIX.
     */
    private final String SHARE_PREF_SPT_LANG_NAME = "spt_langs";
    /**
     * Key prefix for a comma-separated language list, completed with the lowercased device type
     * and the file version.
     */
    private final String PREF_SPT_LIST = "spt_lang_list_";
    /**
     * Key prefix for a pack's ready flag. The writer appends device type, version and language
     * type. The reader in isSptLangPackReady appends device type, firmware type and version.
     */
    private final String PREF_SPT_PACK = "spt_lang_pack_";
    /**
     * Prefix of the per-pack preference file name, completed with the lowercased device type, the
     * version and the language type.
     */
    private final String PREF_NAME_SPT_PACK_PREFIX = "spt_lang_";

    /**
     * The one key under which each pack file stores its content.
     */
    private final String PREF_SPT_LANG_CONTENT = "content";

    /**
     * Queues a request built by getBaseCmdJsonArray(-1, 1, ...) with a trailing 0 and starts the
     * sync. If the builder returns null, nothing is queued and no sync starts.
     */
    protected void askDeviceRebootToUpdate() {
        // The null extra goes through a JSONObject-typed local, so overload resolution sees a
        // JSONObject argument rather than a bare null literal.
        JSONObject extra = null;
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(-1, 1, extra);

        if (bleReq != null) {
            bleReq.put(0);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    /**
     * Wires an auto-lap toggle, a lap-by picker and a value field to mIsAutoLap, mAutoLapBy and
     * mAutoLapValue. Turning the toggle on starts the selection flow: popup, then value dialog or
     * map screen, then the send. Turning it off sends command 28 at once with type 0, distance 100
     * and a fixed position. A negative bikeIndex sends the plain type code instead of the result
     * of genAutoLapType.
     */
    public void bindAutoLap(ToggleButton toggleBtn, TitleTextView titleLapBy, TitleTextView titleValue, int bikeIndex, CompoundButton.OnCheckedChangeListener customListener) {

        viewModel.mIsAutoLap.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAutoLap) {
                // If setChecked triggers the change listener below, the equality check there stops
                // a resend, because mIsAutoLap already holds this value.
                toggleBtn.setChecked(isAutoLap);

                // customListener hears every LiveData change, with a null button, so
                // implementations must not rely on the view argument.
                if(customListener != null) {
                    customListener.onCheckedChanged(null, isAutoLap);
                }
            }
        });

        viewModel.mAutoLapBy.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String autoLapBy) {
                titleLapBy.valueText.setText(autoLapBy);
            }
        });

        viewModel.mAutoLapValue.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String autoLapValue) {
                titleValue.valueText.setText(autoLapValue);
            }
        });

        // Seeds the switch before the listener is attached. A null LiveData value counts as off.
        toggleBtn.setChecked(Boolean.TRUE.equals(viewModel.mIsAutoLap.getValue()));
        toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Compares against the stored value rather than the button, so echoes from the
                // observer's setChecked send nothing. Unboxing requires mIsAutoLap to hold a value
                // before the user first toggles.
                boolean isAutoLap = viewModel.mIsAutoLap.getValue().booleanValue();

                if(isChecked != isAutoLap) {
                    viewModel.mIsAutoLap.setValue(isChecked);

                    // Enabling sends nothing by itself. The request goes out only once a value is
                    // confirmed in onAutoLapValueSelected or a position is returned to
                    // onAutoLapActivityResult.
                    if(isChecked) {
                        titleLapBy.callOnClick();
                    } else {
                        JSONObject jsonSetting;

                        try {

                            jsonSetting = new JSONObject();
                            // unit is 0 in metric mode and 1 otherwise, the same encoding as in
                            // onAutoLapValueSelected.
                            jsonSetting.put("unit", (AppUnitUtil.isAppUnitMetric() ? 0:1));
                            // Type code 0 is used when there is no bike index. Otherwise
                            // genAutoLapType combines the bike index with code 0, the same pattern
                            // as codes 1 and 2 in the value and position handlers.
                            jsonSetting.put("type", (byte)(bikeIndex < 0 ? 0 : viewModel.genAutoLapType((byte) bikeIndex, (byte) 0)));
                            jsonSetting.put("dist", 100);

                            JSONObject jsonNested = new JSONObject();
                            // Fixed lat/lng values are sent whenever no position was picked. Only
                            // onAutoLapActivityResult puts a user-chosen position into the pos
                            // object.
                            jsonNested.put("lat", 25);
                            jsonNested.put("lng", 121);

                            jsonSetting.put("pos", jsonNested);

                            JSONArray bleReq = viewModel.getBaseCmdJsonArray(28, 1, jsonSetting);

                            if (bleReq != null) {
                                viewModel.addReq(bleReq);
                                viewModel.startSyncSettings();
                            }

                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Same popup as onAutoLapByClick, built inline. The selected index goes to
        // onAutoLapOptionSelected, which only updates the label and may open the value step.
        titleLapBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {

                new SelectPopupDialog(activity)
                        .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int index) {
                                onAutoLapOptionSelected(titleLapBy, titleValue, index);
                            }
                        })
                        .showPopup(viewModel.AUTO_LAP_BY_OPTIONS);
            }
        });

        // The value editor depends on the lap-by text shown at click time, not on mAutoLapBy. A
        // freshly picked but unsaved option is therefore honoured.
        titleValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                onAutoLapValueClick(titleLapBy, bikeIndex, titleValue, unusedView);
            }
        });
    }

    /**
     * Mirrors mIsAutoPause on a switch. When the user changes it, sends command 27 for bikeIndex
     * with a trailing 1 for on or 0 for off. customListener runs on every change event, including
     * echoes that send nothing.
     */
    protected void bindAutoPauseBtn(ToggleButton switchBtn, int bikeIndex, CompoundButton.OnCheckedChangeListener customListener) {
        viewModel.mIsAutoPause.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAutoPause) {
                switchBtn.setChecked(isAutoPause);
            }
        });
        
        switchBtn.setChecked(Boolean.TRUE.equals(viewModel.mIsAutoPause.getValue()));
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unboxing requires mIsAutoPause to hold a value before the first toggle.
                boolean isAutoPause = viewModel.mIsAutoPause.getValue().booleanValue();

                // Skips echoes from the observer's setChecked, which would otherwise resend the
                // state the device just reported.
                if(isChecked != isAutoPause) {
                    viewModel.mIsAutoPause.setValue(isChecked);

                    JSONArray bleReq = viewModel.getBaseCmdJsonArray(27, 1, bikeIndex);

                    if (bleReq != null) {

                        int val = isChecked ? 1 : 0;
                        bleReq.put(val);
                        viewModel.addReq(bleReq);
                        viewModel.startSyncSettings();
                    }
                }

                // Outside the guard, so this also fires for programmatic setChecked calls that
                // match the stored value.
                if(customListener != null) {
                    customListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    /**
     * Shows mBacklightOff in the item and lets the user pick a new setting from
     * getBacklightOptions. The pick is applied in onBacklightSelected.
     */
    protected void bindBacklightItem(TitleTextView backlightItem) {
        viewModel.mBacklightOff.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mBacklight) {
                backlightItem.valueText.setText(mBacklight);
            }
        });

        backlightItem.valueText.setText(viewModel.mBacklightOff.getValue());
        backlightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                // Options are fetched on each click and captured, so the index from the popup
                // always refers to the array that was displayed.
                final String[] backlightOption = viewModel.getBacklightOptions();
                new SelectPopupDialog(activity)
                        .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int index) {
                                onBacklightSelected(backlightOption, index);
                            }
                        })
                        .showPopup(backlightOption);
            }
        });
    }

    /**
     * Stores the chosen label, then sends command 20 with backlightStrToInt of that label. index
     * must be a valid position in backlightOption, which holds because it comes from the popup
     * that showed this array.
     */
    void onBacklightSelected(String[] backlightOption, int index) {
        viewModel.mBacklightOff.setValue(backlightOption[index]);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(20, 1, null);

        if(bleReq != null) {
            bleReq.put(viewModel.backlightStrToInt(backlightOption[index]));
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }
    
    /**
     * Seeds the bike's name LiveData from the text already in the view, so the layout's text is
     * the starting value here. After that, user edits flow from the InputDialog through
     * onBikeNameEntered and back into the view through the observer.
     */
    protected void bindBikeNameItem(TitleTextView bikeNameItem, int bikeIndex, OnValueChangedListener listener) {
        // Set before observe, so once active the observer receives this same name and listener
        // hears the initial value too.
        viewModel.getBikeNameLiveData(bikeIndex).setValue(bikeNameItem.valueText.getText().toString());
        viewModel.getBikeNameLiveData(bikeIndex).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String bikeName) {
                bikeNameItem.valueText.setText(bikeName);

                if (listener != null) {
                    listener.onValueChanged(bikeNameItem, bikeName);
                }
            }
        });

        bikeNameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                // The current name is offered as the hint, not as prefilled text. Confirming an
                // untouched, empty field is ignored in onBikeNameEntered.
                new InputDialog(activity)
                        .setTitle(App.get("Edit activity name"))
                        .setHint(bikeNameItem.valueText.getText().toString())
                        .setOnInputConfirmListener(new InputDialog.OnInputConfirmListener() {
                            @Override
                            public void onInputConfirm(String bikeName) {
                                onBikeNameEntered(bikeIndex, bikeName);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Ignores empty input. Otherwise it updates the LiveData and saves the name to the profile for
     * bike indexes 0 to 2; other indexes are not saved but are still sent. It then sends command
     * 31 with BikeCmdExtra(5, bikeIndex) followed by the name.
     */
    void onBikeNameEntered(int bikeIndex, String bikeName) {
        if(bikeName.isEmpty()) {
            return;
        }

        viewModel.getBikeNameLiveData(bikeIndex).setValue(bikeName);
        // Profile keys are one-based: bikeIndex 0 writes setting_bike_name_1 and bikeIndex 2
        // writes setting_bike_name_3.
        switch (bikeIndex) {
            case 0: {
                ProfileUtil.getInstance().set("setting_bike_name_1", bikeName);
                break;
            }
            case 1: {
                ProfileUtil.getInstance().set("setting_bike_name_2", bikeName);
                break;
            }
            case 2: {
                ProfileUtil.getInstance().set("setting_bike_name_3", bikeName);
                break;
            }
            default: {
                break;
            }
        }

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(31, 1,
                new SyncBLEViewModel.BikeCmdExtra(5, bikeIndex));

        if (bleReq != null) {
            bleReq.put(bikeName);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    /**
     * Shows mBirthday and opens a DatePicker seeded with the current value. Validation and sending
     * happen in onBirthdayPicked.
     */
    protected void bindBirthday(ProfileAboutMeMenuItem birthdayItem, ProfileAboutMeAdapter.OnActionClickListener listener) {
        //binding birthday
        viewModel.mBirthday.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String birthday) {
                birthdayItem.binding.contentText.setText(birthday);
            }
        });

        birthdayItem.binding.contentText.setText(viewModel.mBirthday.getValue());
        birthdayItem.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                DatePicker.show(activity, (picker, year, month, dayOfMonth) -> {
                                              onBirthdayPicked(listener, picker, year, month, dayOfMonth);
                                          }, viewModel.mBirthday.getValue());
            }
        });
    }

    /**
     * Formats the pick with toBirthday and continues only if TimeUtils.checkBirthday accepts it.
     * An accepted date updates mBirthday, sends command 30 with sub-index 2 and a [year, month,
     * day] array, and notifies the listener. A rejected date leaves the LiveData unchanged.
     */
    void onBirthdayPicked(ProfileAboutMeAdapter.OnActionClickListener listener, android.widget.DatePicker picker, int year, int month, int dayOfMonth) {
        String birthday = viewModel.toBirthday(year, month, dayOfMonth);

        if (TimeUtils.checkBirthday(birthday)) {
            viewModel.mBirthday.setValue(birthday);
            JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, 2);

            if(bleReq != null) {
                JSONArray date = new JSONArray();
                date.put(year);
                // Android DatePicker months are zero-based, so month + 1 gives the calendar month.
                // March arrives as 2 and is sent as [year, 3, day].
                date.put(month + 1);
                date.put(dayOfMonth);

                bleReq.put(date);
                viewModel.addReq(bleReq);
                viewModel.startSyncSettings();
            }

            // The listener runs for any accepted date, even when the request builder returned
            // null.
            if (listener != null) {
                listener.onDateOfBirthClick();
            }
            return;
        }

        // Rejected dates end here with an error dialog. Nothing is queued and the listener is not
        // called.
        ConfirmDialog.showSelf(SyncBLEActivity.this, "輸入錯誤", "生日不可為未來日期！");
    }

    /**
     * Display only: mirrors mDeviceLang with no click handler. Language changes reach the device
     * through syncDeviceLang.
     */
    protected void bindDeviceLang(TitleTextView deviceLangItem) {
        viewModel.mDeviceLang.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String deviceLang) {
                deviceLangItem.valueText.setText(deviceLang);
            }
        });

        deviceLangItem.valueText.setText(viewModel.mDeviceLang.getValue());
    }

    /**
     * Menu-row form of the GPS binding. It shows mGPS and offers the getGPSOptions(false) list,
     * with the pick applied by onGPSSelected.
     */
    protected void bindGPSItem(SettingMenuItem gpsItem, int bikeIndex) {
        viewModel.mGPS.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String gps) {
                gpsItem.binding.contentText.setText(gps);
            }
        });

        gpsItem.binding.contentText.setText(viewModel.mGPS.getValue());
        gpsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                final String[] gpsOption = viewModel.getGPSOptions(false);
                new SelectPopupDialog(activity)
                        .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int index) {
                                onGPSSelected(gpsOption, bikeIndex, index);
                            }
                        })
                        .showPopup(gpsOption);
            }
        });
    }

    /**
     * Stores the chosen label in mGPS and sends command 40 for bikeIndex with GPSStrToInt of that
     * label. In the toggle form of bindGPSItem, the mGPS observer also saves that code as the
     * bike's last GPS system.
     */
    void onGPSSelected(String[] gpsOption, int bikeIndex, int index) {
        viewModel.mGPS.setValue(gpsOption[index]);

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(40, 1, bikeIndex);

        if(bleReq != null) {
            bleReq.put(viewModel.GPSStrToInt(gpsOption[index]));

            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    /**
     * The same binding as the menu-row form, for a TitleTextView whose value is shown in
     * valueText.
     */
    protected void bindGPSItem(TitleTextView gpsItem, int bikeIndex) {
        viewModel.mGPS.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String gps) {
                gpsItem.valueText.setText(gps);
            }
        });

        gpsItem.valueText.setText(viewModel.mGPS.getValue());
        gpsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                final String[] gpsOption = viewModel.getGPSOptions(false);
                new SelectPopupDialog(activity)
                        .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int index) {
                                onGPSSelected(gpsOption, bikeIndex, index);
                            }
                        })
                        .showPopup(gpsOption);
            }
        });
    }

    /**
     * Toggle form: an empty or null mGPS means GPS is off. The switch follows whether mGPS is
     * non-empty, and the value field keeps showing the last saved system even while off. Switching
     * on restores that saved system, or the first entry of getGPSOptions(true) when none was
     * saved, and switching off sends GPSOffCmdID.
     */
    protected void bindGPSItem(ToggleButton toggleBtn, TitleTextView gpsItem, int bikeIndex) {
        viewModel.mGPS.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String gps) {

                // Drives the switch from the LiveData. The listener below sends nothing for this,
                // because its own on/off check already agrees.
                toggleBtn.setChecked((gps != null && !gps.isEmpty()));

                if(toggleBtn.isChecked()) {
                    gpsItem.valueText.setText(gps);
                    // Each non-empty value is saved per bike so it can be restored after GPS is
                    // switched off and on again.
                    saveLastGPSSystem(bikeIndex, viewModel.GPSStrToInt(gps));
                } else {
                    // While off, shows the remembered system instead of the empty marker, so the
                    // row never goes blank.
                    gpsItem.valueText.setText(viewModel.GPSIntToString(loadLastGPSSystem(bikeIndex)));
                }
            }
        });

        gpsItem.valueText.setText(viewModel.GPSIntToString(loadLastGPSSystem(bikeIndex)));
        gpsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {

                // The picker opens only while GPS is on; clicks in the off state do nothing.
                if(toggleBtn.isChecked()) {

                    final String[] gpsOption = viewModel.getGPSOptions(true);
                    new SelectPopupDialog(activity)
                            .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int index) {
                                    onGPSSelected(gpsOption, bikeIndex, index);
                                }
                            })
                            .showPopup(gpsOption);
                }
            }
        });

        toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                JSONArray bleReq;
                // On/off state as stored in the LiveData; null and empty both count as off.
                boolean isGPSEnable = (!(viewModel.mGPS.getValue() == null || viewModel.mGPS.getValue().isEmpty()));

                if(isChecked != isGPSEnable) {
                    bleReq = viewModel.getBaseCmdJsonArray(40, 1, bikeIndex);

                    if(bleReq != null) {

                        if(isChecked) {
                            int lastGPSSystem = loadLastGPSSystem(bikeIndex);
                            // loadLastGPSSystem returns -1 when nothing was saved for this bike.
                            // On first use, the first option of getGPSOptions(true) is converted
                            // and sent instead.
                            if(lastGPSSystem < 0) {
                                lastGPSSystem = viewModel.GPSStrToInt(viewModel.getGPSOptions(true)[0]);
                            }
                            // Setting mGPS re-enters the observer, which saves this code again and
                            // fills the value field.
                            viewModel.mGPS.setValue(viewModel.GPSIntToString(lastGPSSystem));
                            bleReq.put(lastGPSSystem);
                        } else {
                            // The empty string is the off marker read by the observer and by the
                            // state check above. The device receives GPSOffCmdID instead.
                            viewModel.mGPS.setValue("");
                            bleReq.put(viewModel.GPSOffCmdID());
                        }

                        viewModel.addReq(bleReq);
                        viewModel.startSyncSettings();
                    }
                }
            }
        });

    }
    
    /**
     * Shows mGender and offers viewModel.Genders. The position of the picked entry is what reaches
     * the device.
     */
    protected void bindGender(ProfileAboutMeMenuItem genderItem, ProfileAboutMeAdapter.OnActionClickListener listener) {
        //binding gender
        viewModel.mGender.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String gender) {
                genderItem.binding.contentText.setText(gender);
            }
        });

        genderItem.binding.contentText.setText(viewModel.mGender.getValue());
        genderItem.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                final String[] genders = viewModel.Genders;
                new SelectPopupDialog(activity)
                        .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int index) {
                                onGenderSelected(genders, listener, index);
                            }
                        })
                        .showPopup(genders);
            }
        });
    }

    /**
     * Sends command 30 with sub-index 3 followed by the index into genders, so the order of
     * viewModel.Genders defines the values the device receives. The listener runs whether or not a
     * request was built.
     */
    void onGenderSelected(String[] genders, ProfileAboutMeAdapter.OnActionClickListener listener, int index) {
        viewModel.mGender.setValue(genders[index]);

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, 3);

        if(bleReq != null) {
            bleReq.put(index);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }

        if (listener != null) {
            listener.onGenderClick();
        }
    }

    /**
     * In metric mode, a NumberSelectDialog covers 110 to 210 cm converted through Utils.convertCM.
     * Otherwise a FeetSelectDialog gets the same converted bounds. Each dialog hands its text to a
     * save method that sends command 30 with sub-index 0.
     */
    protected void bindHeight(ProfileAboutMeMenuItem heightItem, ProfileAboutMeAdapter.OnActionClickListener listener) {
        //binding height
        viewModel.mHeight.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String height) {
                heightItem.binding.contentText.setText(height);
            }
        });

        heightItem.binding.contentText.setText(viewModel.mHeight.getValue());
        heightItem.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                if(AppUnitUtil.isAppUnitMetric()) {
                    // Bounds are passed as maximum then minimum: 210 before 110.
                    new NumberSelectDialog(activity, i18N.get("Height"),
                            Utils.getUnitByCM(),
                            (int) Utils.convertCM(210.0f),
                            (int) Utils.convertCM(110.0f), viewModel.mHeight.getValue())
                            .setOnSaveClickListener(new NumberSelectDialog.OnSaveClickListener() {
                                @Override
                                public void onSave(String number) {
                                    onHeightSaved(listener, number);
                                }
                            })
                            .showPopup();
                } else {
                    new FeetSelectDialog(activity, (int)Utils.convertCM(210.0f), (int)Utils.convertCM(110.0f), viewModel.mHeight.getValue())
                            .setOnSaveClickListener(new FeetSelectDialog.OnSaveClickListener() {
                                @Override
                                public void onSave(String value) {
                                    onFeetHeightSaved(listener, value);
                                }
                            })
                            .showPopup();
                }

            }
        });
    }

    /**
     * Parses the number before the first space, so "175 cm" gives 175. In metric mode the request
     * carries that number and then centimeterToInch of it. Otherwise the first value is
     * feetToMeter of the number times 100 and the second is the number itself. Any parse error is
     * logged, and the send and the listener are skipped.
     */
    void onHeightSaved(ProfileAboutMeAdapter.OnActionClickListener listener, String number) {
        try {
            float value = Float.parseFloat(number.split(" ")[0]);
            float formatValue = 0.0f;
            float inchtoCM = value;
            // The LiveData keeps the dialog's full text, unit included, while the request carries
            // only numbers.
            viewModel.mHeight.setValue(number);

            if(AppUnitUtil.isAppUnitMetric()) {
                formatValue = value;
                inchtoCM = AppUnitUtil.centimeterToInch(value);
            } else {
                formatValue = AppUnitUtil.feetToMeter(value) * 100.0f;
            }

            JSONArray jsonSendHeight = viewModel.getBaseCmdJsonArray(30, 1, 0);

            if (jsonSendHeight != null) {
                jsonSendHeight.put(formatValue);
                jsonSendHeight.put(inchtoCM);
                viewModel.addReq(jsonSendHeight);
                viewModel.startSyncSettings();
            }

        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        if (listener != null) {
            listener.onHeightClick();
        }
    }

    /**
     * Expects text such as 5'10". The inch mark is stripped and the parts around the apostrophe
     * are parsed, giving 5 and 10. In non-metric mode, feetAndInchToInch gives 70 inches and
     * inchToCentimeter turns that into the first value. Text without an apostrophe throws inside
     * the try, which skips the send and the listener.
     */
    void onFeetHeightSaved(ProfileAboutMeAdapter.OnActionClickListener listener, String value) {
        try {
            String abbreviationValue = value.replace("\"", "");
            float feet = Float.parseFloat(abbreviationValue.split("'")[0]);
            float inches = Float.parseFloat(abbreviationValue.split("'")[1]);
            float heightValue = feet + inches;
            // Written back as whole feet and inches, so a fractional part such as 10.5 inches is
            // shown as 10.
            viewModel.mHeight.setValue(String.valueOf((int) feet + "'" + (int) inches + "\""));

            float inchValue = 0.0f;

            if(AppUnitUtil.isAppUnitMetric()) {
                inchValue = AppUnitUtil.centimeterToInch(heightValue);
            } else {
                heightValue = AppUnitUtil.inchToCentimeter(AppUnitUtil.feetAndInchToInch((int)feet, (int)inches));
                inchValue = AppUnitUtil.feetAndInchToInch((int)feet, (int)inches);
            }

            JSONArray jsonSendHeight = viewModel.getBaseCmdJsonArray(30, 1, 0);

            if (jsonSendHeight != null) {
                jsonSendHeight.put(heightValue);
                jsonSendHeight.put(inchValue);
                viewModel.addReq(jsonSendHeight);
                viewModel.startSyncSettings();
            }
        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        if (listener != null) {
            listener.onHeightClick();
        }
    }

    /**
     * Mirrors mIsKeyTone on a switch and sends command 25 with 1 or 0 when the user changes it.
     */
    protected void bindKeyToneBtn(ToggleButton toggleBtn) {
        viewModel.mIsKeyTone.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isKeyTone) {
                toggleBtn.setChecked(isKeyTone);
            }
        });

        toggleBtn.setChecked(Boolean.TRUE.equals(viewModel.mIsKeyTone.getValue()));
        toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Unboxing requires mIsKeyTone to hold a value before the first toggle.
                boolean isKeyTone = viewModel.mIsKeyTone.getValue().booleanValue();

                if(isChecked != isKeyTone) {
                    viewModel.mIsKeyTone.setValue(isChecked);

                    JSONArray bleReq = viewModel.getBaseCmdJsonArray(25, 1, null);

                    if(bleReq != null) {
                        bleReq.put(isChecked ? 1 : 0);
                        viewModel.addReq(bleReq);
                        viewModel.startSyncSettings();
                    }
                }
            }
        });
    }

    /**
     * The observers tell customListener about a change only when the changed value belongs to the
     * active heart-rate mode, so edits to the inactive one stay silent. A click opens a 30 to 250
     * bpm dialog seeded from whichever of mMaxHeartRate or mMaxLTHR is active. The zone ratios
     * taken at that moment go to the save handler.
     */
    protected void bindMaxBPM(ZoneView zoneView, FreeTextView textMaxBPM, OnGetZoneModeListener listener, OnValueChangedListener customListener) {
        viewModel.mMaxHeartRate.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String maxHeartRate) {
                if (listener == null || listener.OnGetHeartRateMode() != ZONE_MODE_HEART_RATE_MHR) {
                    return;
                }
                
                if (customListener != null) {
                    customListener.onValueChanged(textMaxBPM, ZONE_MODE_HEART_RATE_MHR);
                }
            }
        });

        viewModel.mMaxLTHR.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String maxLTHR) {
                if (listener == null || listener.OnGetHeartRateMode() != ZONE_MODE_HEART_RATE_LTHR) {
                    return;
                }
                
                if (customListener != null) {
                    customListener.onValueChanged(textMaxBPM, ZONE_MODE_HEART_RATE_LTHR);
                }
            }
        });
        
        textMaxBPM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                if (listener == null) {
                    return;
                }

                // Ratios are captured when the dialog opens and used after save to rebuild the
                // zone list against the new maximum.
                ArrayList<Integer> ratioList = zoneView.getCurrentHRValueList(false);

                int HRMode = listener.OnGetHeartRateMode();

                if (HRMode == ZONE_MODE_HEART_RATE_MHR) {
                    new IntegerSelectDialog(activity, App.get("Heart Rate"), App.get("bpm"), 250, 30, viewModel.mMaxHeartRate.getValue())
                            .setOnSaveClickListener(new IntegerSelectDialog.OnSaveClickListener() {
                                @Override
                                public void onSave(String value) {
                                    onMaxHeartRateSaved(ratioList, value);
                                }
                            })
                            .showPopup();
                } else if (HRMode == ZONE_MODE_HEART_RATE_LTHR) {

                    new IntegerSelectDialog(activity, App.get("Heart Rate"), App.get("bpm"), 250, 30, viewModel.mMaxLTHR.getValue())
                            .setOnSaveClickListener(new IntegerSelectDialog.OnSaveClickListener() {
                                @Override
                                public void onSave(String value) {
                                    onMaxLTHRSaved(ratioList, value);
                                }
                            })
                            .showPopup();
                }
            }
        });
    }

    /**
     * Stores the text, reduces it to an int with trimInteger and rescales every zone from its
     * percentage. A ratio of 60 with a maximum of 190 gives 60 × 190 / 100 = 114.0. Sends command
     * 34 with sub-index 0 followed by the maximum.
     */
    void onMaxHeartRateSaved(ArrayList<Integer> ratioList, String value) {
        viewModel.mMaxHeartRate.setValue(value);

        int maxHRValue = viewModel.trimInteger(value);

        ArrayList<Float> heartRateList = new ArrayList<Float>();

        for (Integer ratio : ratioList) {
            // The float cast happens before the multiplication, so the division keeps its
            // fraction: 55 of 183 bpm gives 100.65, not 100.
            heartRateList.add((float) ratio.intValue() * maxHRValue / 100.0f);
        }

        viewModel.mHeartRates.setValue(heartRateList);

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(34, 1, 0);

        if (bleReq != null) {
            bleReq.put(maxHRValue);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    /**
     * Threshold version of onMaxHeartRateSaved. It rescales the ratios against the new LTHR,
     * stores the list in mLTHRs and sends command 35 with sub-index 0.
     */
    void onMaxLTHRSaved(ArrayList<Integer> ratioList, String value) {
        viewModel.mMaxLTHR.setValue(value);

        int maxLTHRValue = viewModel.trimInteger(value);
        ArrayList<Float> lthrList = new ArrayList<Float>();

        for (Integer ratio : ratioList) {
            lthrList.add((float) ratio.intValue() * maxLTHRValue / 100.0f);
        }

        viewModel.mLTHRs.setValue(lthrList);

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(35, 1, 0);

        if (bleReq != null) {
            bleReq.put(maxLTHRValue);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    /**
     * Power counterpart of bindMaxBPM, covering MAP and FTP. The click dialog spans 10 to 1000
     * watts and is seeded from the active mode's current value.
     */
    protected void bindMaxPower(ZoneView zoneView, FreeTextView textMaxPower, OnGetZoneModeListener listener, OnValueChangedListener customListener) {
        viewModel.mMaxMAP.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String maxMAP) {
                if (listener == null || listener.OnGetPowerMode() != ZONE_MODE_POWER_MAP) {
                    return;
                }

                if (customListener != null) {
                    customListener.onValueChanged(textMaxPower, ZONE_MODE_POWER_MAP);
                }
            }
        });

        viewModel.mMaxFTP.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String maxFTP) {
                if (listener == null || listener.OnGetPowerMode() != ZONE_MODE_POWER_FTP) {
                    return;
                }

                if (customListener != null) {
                    customListener.onValueChanged(textMaxPower, ZONE_MODE_POWER_FTP);
                }
            }
        });
    
        textMaxPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                if (listener == null) {
                    return;
                }

                ArrayList<Integer> ratioList = zoneView.getCurrentPowerValueList(false);

                int powerMode = listener.OnGetPowerMode();
                
                if (powerMode == ZONE_MODE_POWER_MAP) {
                    new IntegerSelectDialog(activity, App.get("Power"), App.get("watt"), 1000, 10, viewModel.mMaxMAP.getValue())
                            .setOnSaveClickListener(new IntegerSelectDialog.OnSaveClickListener() {
                                @Override
                                public void onSave(String value) {
                                    onMaxMAPSaved(ratioList, value);
                                }
                            })
                            .showPopup();
                } else if (powerMode == ZONE_MODE_POWER_FTP) {
                    new IntegerSelectDialog(activity, App.get("Power"), App.get("watt"), 1000, 10, viewModel.mMaxFTP.getValue())
                            .setOnSaveClickListener(new IntegerSelectDialog.OnSaveClickListener() {
                                @Override
                                public void onSave(String value) {
                                    onMaxFTPSaved(ratioList, value);
                                }
                            })
                            .showPopup();
                }
            }
        });
    }

    /**
     * Rescales each power zone from its percentage, so 75 of 300 watts gives 225.0. Stores the
     * list in mMAPs and sends command 32 with sub-index 0 followed by the maximum.
     */
    void onMaxMAPSaved(ArrayList<Integer> ratioList, String value) {
        viewModel.mMaxMAP.setValue(value);

        int maxMAPValue = viewModel.trimInteger(value);
        ArrayList<Float> mapList = new ArrayList<Float>();

        for (Integer ratio : ratioList) {
            mapList.add((float) ratio.intValue() * maxMAPValue / 100.0f);
        }

        viewModel.mMAPs.setValue(mapList);

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(32, 1, 0);

        if (bleReq != null) {
            bleReq.put(maxMAPValue);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    /**
     * Same calculation for FTP: 90 of 250 watts gives 225.0. The list goes to mFTPs and the
     * maximum is sent as command 33 with sub-index 0.
     */
    void onMaxFTPSaved(ArrayList<Integer> ratioList, String value) {
        viewModel.mMaxFTP.setValue(value);

        int maxFTPValue = viewModel.trimInteger(value);
        ArrayList<Float> ftpList = new ArrayList<Float>();

        for (Integer ratio : ratioList) {
            ftpList.add((float) ratio.intValue() * maxFTPValue / 100.0f);
        }

        viewModel.mFTPs.setValue(ftpList);

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(33, 1, 0);

        if (bleReq != null) {
            bleReq.put(maxFTPValue);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    /**
     * Two-way binding between mBikeODO and a text view. Typing updates the LiveData at once and
     * restarts a three-second timer on the view model's Handler, so only the value left after the
     * user pauses is sent.
     */
    public void bindODO(TextView valueText, TextView unitText) {
        viewModel.mBikeODO.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String odo) {
                // Skips setText when the text already matches, so the observer does not re-trigger
                // the TextWatcher below with the same value.
                if(!valueText.getText().toString().equals(odo)) {
                    valueText.setText(odo);
                }
            }
        });

        valueText.setText(viewModel.mBikeODO.getValue());

        // Deferred send. It reads mBikeODO when it runs, so it carries the latest text, not the
        // text present when it was posted.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                JSONArray bleReq = viewModel.getBaseCmdJsonArray(45, 1, null);

                if (bleReq != null) {
                    bleReq.put(0);

                    float odo = 0.0f;

                    // The unit comes from the label text. Exactly "km" after trimming means
                    // kilometres. Anything else is treated as miles and multiplied by 1.609344, so
                    // 100 mi becomes 160.9344.
                    if (unitText.getText().toString().trim().equals("km")) {
                        odo = (float)Utils.parseDouble(viewModel.mBikeODO.getValue(), Locale.getDefault());
                    } else {
                        // miles to kilometers
                        odo = (float) (Utils.parseDouble(viewModel.mBikeODO.getValue(), Locale.getDefault()) * 1.609344);
                    }

                    // A value that is not above zero sends nothing, so a zero odometer is never
                    // written.
                    if (odo > 0.0f) {
                        // Truncated to whole kilometres: 160.93 is sent as 160, with the fraction
                        // dropped rather than rounded.
                        bleReq.put((int)odo);
                        bleReq.put(0);

                        viewModel.addReq(bleReq);
                        viewModel.startSyncSettings();
                    }
                }
            }
        };

        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field neither updates the LiveData nor
                // schedules a send.
                if(s != null && !s.toString().isEmpty()) {
                    // Calls equals on the stored value, so mBikeODO must be non-null once the user
                    // starts typing.
                    if(!viewModel.mBikeODO.getValue().equals(s.toString())) {
                        viewModel.mBikeODO.setValue(valueText.getText().toString());
                        // Removing the pending run first collapses a burst of keystrokes into one
                        // send three seconds after the last one.
                        viewModel.getHandler().removeCallbacks(runnable);
                        viewModel.getHandler().postDelayed(runnable, 3000);
                    }
                }
            }
        });
    }

    /**
     * The same debounced pattern as bindODO, for altitude gain. The send uses command 48 with
     * BikeCmdExtra(1, bikeNumb) and two numbers, metres then feet. unitText is not read; the unit
     * comes from App's metric setting.
     */
    protected void bindRideAltGain(EditText valueText, TextView unitText, int bikeNumb) {

        viewModel.mRideAltGain.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String rideGain) {
                if(!valueText.getText().toString().equals(rideGain)) {
                    valueText.setText(rideGain);
                }
            }
        });

        valueText.setText(viewModel.mRideAltGain.getValue());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                JSONArray bleReq = viewModel.getBaseCmdJsonArray(48, 1, new SyncBLEViewModel.BikeCmdExtra(1, bikeNumb));
                if (bleReq != null) {

                    // Parsed with Float.valueOf, which accepts only Java number syntax such as
                    // "12.5", unlike the locale-aware parseDouble used for the odometer and trips.
                    float val = Float.valueOf(viewModel.mRideAltGain.getValue()).floatValue();
                    try {
                        // meters and feet
                        float val1, val2;
                        // Metric: the value is metres and feet = metres × 3.28084, so 100 m sends
                        // 100.0 then 328.084. Otherwise the value is feet and metres = feet ×
                        // 0.3048, so 100 ft sends 30.48 then 100.0.
                        if(App.getInstance().isMetricUnit()) {
                            val1 = val;
                            val2 = val * 3.28084f;
                        } else {
                            val1 = val * 0.3048f;
                            val2 = val;
                        }
                        bleReq.put(val1);
                        bleReq.put(val2);
                        viewModel.addReq(bleReq);
                        // The debounced text fields call startSyncSettings(false), while the
                        // toggles and dialogs call the no-argument form.
                        viewModel.startSyncSettings(false);
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s != null && !s.toString().isEmpty()) {
                    if(!viewModel.mRideAltGain.getValue().equals(s.toString())) {
                        viewModel.mRideAltGain.setValue(valueText.getText().toString());
                        viewModel.getHandler().removeCallbacks(runnable);
                        viewModel.getHandler().postDelayed(runnable, 3000);
                    }
                }
            }
        });
    }

    /**
     * Mirror of bindRideAltGain for altitude loss, sent with BikeCmdExtra(2, bikeNumb). The metre
     * and foot conversions are the same.
     */
    protected void bindRideAltLoss(EditText valueText, TextView unitText, int bikeNumb) {

        viewModel.mRideAltLoss.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String rideLoss) {
                if(!valueText.getText().toString().equals(rideLoss)) {
                    valueText.setText(rideLoss);
                }
            }
        });

        valueText.setText(viewModel.mRideAltLoss.getValue());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                JSONArray bleReq = viewModel.getBaseCmdJsonArray(48, 1, new SyncBLEViewModel.BikeCmdExtra(2, bikeNumb));
                if (bleReq != null) {

                    float val = Float.valueOf(viewModel.mRideAltLoss.getValue()).floatValue();
                    try {

                        float val1, val2;
                        // Same metre/foot pair as for gain: 50 m sends 50.0 then 164.042, and 50
                        // ft sends 15.24 then 50.0.
                        if(App.getInstance().isMetricUnit()) {
                            val1 = val;
                            val2 = val * 3.28084f;
                        } else {
                            val1 = val * 0.3048f;
                            val2 = val;
                        }
                        bleReq.put(val1);
                        bleReq.put(val2);
                        viewModel.addReq(bleReq);
                        viewModel.startSyncSettings(false);
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s != null && !s.toString().isEmpty()) {
                    if(!viewModel.mRideAltLoss.getValue().equals(s.toString())) {
                        viewModel.mRideAltLoss.setValue(valueText.getText().toString());
                        viewModel.getHandler().removeCallbacks(runnable);
                        viewModel.getHandler().postDelayed(runnable, 3000);
                    }
                }
            }
        });
    }

    /**
     * Debounced binding for ride time. It sends command 48 with BikeCmdExtra(0, bikeNumb) and the
     * value as a single number, with no unit conversion.
     */
    protected void bindRideTime(EditText valueText, TextView unitText, int bikeNumb) {

        viewModel.mRideTime.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String rideTime) {
                
                if(!valueText.getText().toString().equals(rideTime)) {
                    valueText.setText(rideTime);
                }
            }
        });

        valueText.setText(viewModel.mRideTime.getValue());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                JSONArray bleReq = viewModel.getBaseCmdJsonArray(48, 1, new SyncBLEViewModel.BikeCmdExtra(0, bikeNumb));
                if (bleReq != null) {

                    // Parsed as a float and widened to double, so the sent number has only float
                    // precision.
                    double time = Float.valueOf(viewModel.mRideTime.getValue()).floatValue();

                    try {
                        bleReq.put(time);
                        viewModel.addReq(bleReq);
                        viewModel.startSyncSettings(false);
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };

        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s != null && !s.toString().isEmpty()) {
                    if(!viewModel.mRideTime.getValue().equals(s.toString())) {
                        viewModel.mRideTime.setValue(valueText.getText().toString());
                        viewModel.getHandler().removeCallbacks(runnable);
                        viewModel.getHandler().postDelayed(runnable, 3000);
                    }
                }
            }
        });
    }

    /**
     * Debounced binding for trip 1. The send uses command 42 for bikeNumb and always carries both
     * trips, so trip 2's current LiveData value goes with each trip 1 edit.
     */
    protected void bindRideTrip1(EditText valueText, TextView unitText, final int bikeNumb) {

        viewModel.mRideTrip1.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String ride1) {
                if(!valueText.getText().toString().equals(ride1)) {
                    valueText.setText(ride1);
                }
            }
        });

        valueText.setText(viewModel.mRideTrip1.getValue());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                JSONArray bleReq = viewModel.getBaseCmdJsonArray(42, 1, bikeNumb);
                if (bleReq != null) {

                    boolean isMetric = App.getInstance().isMetricUnit();
                    int flagMetric = (isMetric ? 1 : 0);
                    try {
                        // Both trips are parsed with the default locale, as the odometer is.
                        float trip1 = (float)Utils.parseDouble(viewModel.mRideTrip1.getValue(), Locale.getDefault());
                        bleReq.put(trip1);
                        float trip2 = (float)Utils.parseDouble(viewModel.mRideTrip2.getValue(), Locale.getDefault());
                        bleReq.put(trip2);
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

                    // The last element is flagMetric XOR 1: 0 in metric mode and 1 otherwise.
                    bleReq.put(flagMetric ^ 1);
                    viewModel.addReq(bleReq);
                    viewModel.startSyncSettings(false);
                }
            }
        };

        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s != null && !s.toString().isEmpty()) {
                    if(!viewModel.mRideTrip1.getValue().equals(s.toString())) {
                        viewModel.mRideTrip1.setValue(valueText.getText().toString());
                        viewModel.getHandler().removeCallbacks(runnable);
                        viewModel.getHandler().postDelayed(runnable, 3000);
                    }
                }
            }
        });
    }

    /**
     * Same as bindRideTrip1 for trip 2. Both bindings build the same payload, trip 1 then trip 2
     * then the unit flag, so an edit in either field resends the pair.
     */
    protected void bindRideTrip2(EditText valueText, TextView unitText, int bikeNumb) {

        viewModel.mRideTrip2.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String ride2) {
                
                if(!valueText.getText().toString().equals(ride2)) {
                    valueText.setText(ride2);
                }
            }
        });

        valueText.setText(viewModel.mRideTrip2.getValue());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                JSONArray bleReq = viewModel.getBaseCmdJsonArray(42, 1, bikeNumb);
                if (bleReq != null) {

                    boolean isMetric = App.getInstance().isMetricUnit();
                    int flagMetric = (isMetric ? 1 : 0);

                    // Boxing as Float selects JSONArray.put(Object), which declares no
                    // JSONException, unlike the put(double) calls in bindRideTrip1 that need the
                    // try block.
                    bleReq.put(Float.valueOf((float)Utils.parseDouble(viewModel.mRideTrip1.getValue(), Locale.getDefault())));
                    bleReq.put(Float.valueOf((float)Utils.parseDouble(viewModel.mRideTrip2.getValue(), Locale.getDefault())));
                    bleReq.put(flagMetric ^ 1);
                    viewModel.addReq(bleReq);
                    viewModel.startSyncSettings(false);
                }
            }
        };

        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s != null && !s.toString().isEmpty()) {
                    if(!viewModel.mRideTrip2.getValue().equals(s.toString())) {
                        viewModel.mRideTrip2.setValue(valueText.getText().toString());
                        viewModel.getHandler().removeCallbacks(runnable);
                        viewModel.getHandler().postDelayed(runnable, 3000);
                    }
                }
            }
        });
    }

    /**
     * Mirrors mIsSound on a switch and sends command 26 with 1 or 0 when the user changes it.
     * Unboxing requires a stored value before the first toggle.
     */
    protected void bindSoundBtn(ToggleButton toggleBtn) {

        viewModel.mIsSound.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSound) {
                toggleBtn.setChecked(isSound);
            }
        });

        toggleBtn.setChecked(Boolean.TRUE.equals(viewModel.mIsSound.getValue()));
        toggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                boolean isSound = viewModel.mIsSound.getValue().booleanValue();

                if(isChecked != isSound) {
                    viewModel.mIsSound.setValue(isChecked);

                    JSONArray bleReq = viewModel.getBaseCmdJsonArray(26, 1, null);

                    if(bleReq != null) {
                        bleReq.put(isChecked ? 1 : 0);
                        viewModel.addReq(bleReq);
                        viewModel.startSyncSettings();
                    }
                }
            }
        });
    }

    /**
     * Shows mStopWatchName. Every change, including ones reported by the device, is also written
     * to the profile's device_name, which the loading observer in onCreate checks.
     */
    protected void bindStopWatchName(ProfileMenuItem stopWatchNameItem, ProfileAdapter.OnActionClickListener listener) {
        //binding stop watch name
        viewModel.mStopWatchName.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String stopWatchName) {
                stopWatchNameItem.binding.contentText.setText(stopWatchName);

                // Saving in the observer means device_name follows every LiveData update, not only
                // names typed in the dialog.
                ProfileUtil.getInstance().set("device_name", stopWatchName);
            }
        });

        stopWatchNameItem.binding.contentText.setText(viewModel.mStopWatchName.getValue());
        stopWatchNameItem.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                new InputDialog(activity)
                        .setTitle(App.get("Name My Device"))
                        .setHint(viewModel.mStopWatchName.getValue())
                        .setOnInputConfirmListener(new InputDialog.OnInputConfirmListener() {
                            @Override
                            public void onInputConfirm(String value) {
                                onStopWatchNameEntered(listener, value);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Ignores empty input. Otherwise it stores the name, sends command 30 with sub-index 5
     * followed by the name, and then notifies the listener.
     */
    void onStopWatchNameEntered(ProfileAdapter.OnActionClickListener listener, String value) {
        if(value.isEmpty()) {
            return;
        }

        viewModel.mStopWatchName.setValue(value);

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, 5);

        if(bleReq != null) {
            bleReq.put(value);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }

        if (listener != null) {
            listener.onMyDeviceClick();
        }
    }

    /**
     * Shows mUnit and offers viewModel.UnitTypes. The pick is applied in onUnitSelected.
     */
    protected void bindUnit(ProfileMenuItem unitItem, ProfileAdapter.OnActionClickListener listener) {
        viewModel.mUnit.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String unit) {
                unitItem.binding.contentText.setText(unit);
            }
        });

        unitItem.binding.contentText.setText(viewModel.mUnit.getValue());
        unitItem.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                final String[] unitOption = viewModel.UnitTypes;
                new SelectPopupDialog(activity)
                        .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int index) {
                                onUnitSelected(unitOption, listener, index);
                            }
                        })
                        .showPopup(unitOption);
            }
        });
    }

    /**
     * The index into UnitTypes, not the label, goes to the device as command 29, so the array
     * order defines the encoding. The listener runs whether or not a request was built.
     */
    void onUnitSelected(String[] unitOption, ProfileAdapter.OnActionClickListener listener, int index) {
        viewModel.mUnit.setValue(unitOption[index]);

        JSONArray bleReq = viewModel.getBaseCmdJsonArray(29, 1, null);

        if(bleReq != null) {
            bleReq.put(index);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }

        if (listener != null) {
            listener.onUnitsClick();
        }
    }

    /**
     * Weight picker over 30 to 160 kg converted to the app unit through Utils.convertKG, with the
     * maximum passed before the minimum.
     */
    protected void bindWeight(ProfileAboutMeMenuItem weightItem, ProfileAboutMeAdapter.OnActionClickListener listener) {
        //binding weight
        viewModel.mWeight.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String weight) {
                weightItem.binding.contentText.setText(weight);
            }
        });

        weightItem.binding.contentText.setText(viewModel.mWeight.getValue());
        weightItem.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View unusedView) {
                new NumberSelectDialog(activity, i18N.get("Weight"),
                        Utils.getUnitByKG(),
                        (int)Utils.convertKG(160.0f),
                        (int)Utils.convertKG(30.0f), viewModel.mWeight.getValue())
                        .setOnSaveClickListener(new NumberSelectDialog.OnSaveClickListener() {
                            @Override
                            public void onSave(String number) {
                                onWeightSaved(listener, number);
                            }
                        })
                        .showPopup();
            }
        });
    }

    /**
     * Parses the number before the first space. In metric mode it sends that number of kilograms
     * followed by kilogramToLb of it. Otherwise it sends lbToKilogram of the value followed by the
     * value, so "154 lb" sends about 69.9 then 154. Parse failures are logged and skip the send
     * and the listener.
     */
    void onWeightSaved(ProfileAboutMeAdapter.OnActionClickListener listener, String number) {
        try {
            float value = Float.parseFloat(number.split(" ")[0]);
            float formatValue = 0.0f;
            float lbtoKG = value;
            viewModel.mWeight.setValue(number);

            if(AppUnitUtil.isAppUnitMetric()) {
                formatValue = value;
                lbtoKG = AppUnitUtil.kilogramToLb(value);
            } else {
                formatValue = AppUnitUtil.lbToKilogram(value);
            }

            JSONArray jsonSendWeight = viewModel.getBaseCmdJsonArray(30, 1, 1);

            if (jsonSendWeight != null) {
                jsonSendWeight.put(formatValue);
                jsonSendWeight.put(lbtoKG);
                viewModel.addReq(jsonSendWeight);
                viewModel.startSyncSettings();
            }
        } catch(Exception e) {
            e.printStackTrace();
            return;
        }

        if (listener != null) {
            listener.onWeightClick();
        }
    }

    /**
     * Four observers pass non-empty zone lists to customListener, but only for the list that
     * belongs to the active mode. The zone view's edit callback turns the edited zone into an
     * absolute value, clamps it between its neighbours, stores the list and sends all zone
     * percentages for the active mode.
     */
    protected void bindZoneList(ZoneView zoneView, OnGetZoneModeListener listener, OnValueChangedListener customListener) {

        viewModel.mHeartRates.observe(this, new Observer<ArrayList<Float>>() {
            @Override
            public void onChanged(ArrayList<Float> heartRates) {

                // A null or empty list, or one belonging to an inactive mode, is not passed on.
                if (heartRates == null || heartRates.size() <= 0 || 
                        listener == null || listener.OnGetHeartRateMode() != ZONE_MODE_HEART_RATE_MHR) {
                    return;
                }

                if (customListener != null) {
                    customListener.onValueChanged(zoneView, ZONE_MODE_HEART_RATE_MHR);
                }
            }
        });

        viewModel.mLTHRs.observe(this, new Observer<ArrayList<Float>>() {
            @Override
            public void onChanged(ArrayList<Float> lthrs) {

                if (lthrs == null || lthrs.size() <= 0 || 
                        listener == null || listener.OnGetHeartRateMode() != ZONE_MODE_HEART_RATE_LTHR) {
                    return;
                }
                
                if (customListener != null) {
                    customListener.onValueChanged(zoneView, ZONE_MODE_HEART_RATE_LTHR);
                }
            }
        });

        viewModel.mMAPs.observe(this, new Observer<ArrayList<Float>>() {
            @Override
            public void onChanged(ArrayList<Float> maps) {

                if (maps == null || maps.size() <= 0 || 
                        listener == null || listener.OnGetPowerMode() != ZONE_MODE_POWER_MAP) {
                    return;
                }
                
                if (customListener != null) {
                    customListener.onValueChanged(zoneView, ZONE_MODE_POWER_MAP);
                }

            }
        });

        viewModel.mFTPs.observe(this, new Observer<ArrayList<Float>>() {
            @Override
            public void onChanged(ArrayList<Float> ftps) {

                if (ftps == null || ftps.size() <= 0 || 
                        listener == null || listener.OnGetPowerMode() != ZONE_MODE_POWER_FTP) {
                    return;
                }

                if (customListener != null) {
                    customListener.onValueChanged(zoneView, ZONE_MODE_POWER_FTP);
                }
            }
        });

        zoneView.setOnValueChangedListener(new ZoneView.OnValueChangedListener() {
            @Override
            public void onValueChanged(ZoneView view, ProfileZoneProgressBar zoneProgressBar, String title, int zoneIndex, float value) {
                
                if (listener == null) {
                    return;
                }

                // The title "HeartRate" selects the heart-rate branch; any other title is handled
                // as power.
                if(title.equals("HeartRate")) {

                    int hrMode = listener.OnGetHeartRateMode();

                    if(hrMode == ZONE_MODE_HEART_RATE_MHR) {
                        float userValue = value;
                        
                        // When the view shows percentages, the value is scaled by the maximum: 70%
                        // of 190 gives 133.0.
                        if(!view.isBpm()) {
                            userValue = (value * viewModel.trimInteger(viewModel.mMaxHeartRate.getValue())) / 100.0f;
                        }
                        
                        ArrayList<Float> heartRates = viewModel.mHeartRates.getValue();

                        if (heartRates != null) {
                            // The defaults let the first zone go down to 0 and the last zone up to
                            // 9999.
                            float before = 0.0f;
                            float after = 9999.0f;
                            
                            if (zoneIndex > 0) {
                                before = heartRates.get(zoneIndex - 1).floatValue();
                            }
                            
                            if (zoneIndex < heartRates.size() - 1) {
                                after = heartRates.get(zoneIndex + 1).floatValue();
                            }
                            
                            // Clamping to the neighbours keeps the list ascending. With neighbours
                            // 120 and 140, an input of 150 is stored as 140 and an input of 110 as
                            // 120.
                            heartRates.set(zoneIndex, Math.max(Math.min(userValue, after), before));
                            // The list from the LiveData is changed in place and then set again so
                            // that observers are notified.
                            viewModel.mHeartRates.setValue(heartRates);
                            
                            // getValueList turns the absolute values back into whole percentages
                            // of the maximum, and those are what the device receives.
                            ArrayList<Integer> hrList = view.getValueList(viewModel.trimInteger(viewModel.mMaxHeartRate.getValue()), heartRates, false);
                            
                            if(hrList != null && hrList.size() > 0) {
                                
                                JSONArray nestedJson = new JSONArray();
                                for(Integer percentage : hrList) {
                                    nestedJson.put(percentage);
                                }
                                
                                // Sub-index 1 carries the zone list, while onMaxHeartRateSaved
                                // uses sub-index 0 of command 34 for the maximum.
                                JSONArray bleReq = viewModel.getBaseCmdJsonArray(34, 1, 1);

                                if(bleReq != null) {
                                    bleReq.put(nestedJson);

                                    viewModel.addReq(bleReq);
                                    viewModel.startSyncSettings();
                                }
                            }
                        }

                    } else if(hrMode == ZONE_MODE_HEART_RATE_LTHR) {
                        float userValue = value;

                        // The LTHR branch uses mMaxLTHR as the percentage base and sends command
                        // 35 with sub-index 1.
                        if(!view.isBpm()) {
                            userValue = (value * viewModel.trimInteger(viewModel.mMaxLTHR.getValue())) / 100.0f;
                        }

                        ArrayList<Float> LTHRs = viewModel.mLTHRs.getValue();

                        if (LTHRs != null) {
                            float before = 0.0f;
                            float after = 9999.0f;
                            
                            if (zoneIndex > 0) {
                                before = LTHRs.get(zoneIndex - 1).floatValue();
                            }
                            
                            if (zoneIndex < LTHRs.size() - 1) {
                                after = LTHRs.get(zoneIndex + 1).floatValue();
                            }
                            
                            LTHRs.set(zoneIndex, Math.max(Math.min(userValue, after), before));
                            viewModel.mLTHRs.setValue(LTHRs);
                            
                            ArrayList<Integer> lthrList = view.getValueList(viewModel.trimInteger(viewModel.mMaxLTHR.getValue()), LTHRs, false);
                            
                            if(lthrList != null && lthrList.size() > 0) {
                                
                                JSONArray nestedJson = new JSONArray();
                                for(Integer percentage : lthrList) {
                                    nestedJson.put(percentage);
                                }
                                
                                JSONArray bleReq = viewModel.getBaseCmdJsonArray(35, 1, 1);

                                if(bleReq != null) {
                                    bleReq.put(nestedJson);

                                    viewModel.addReq(bleReq);
                                    viewModel.startSyncSettings();
                                }
                            }
                        }
                    }

                } else {
                    
                    int powerMode = listener.OnGetPowerMode();
                    
                    if (powerMode == ZONE_MODE_POWER_MAP) {
                        float userValue = value;
                        
                        // Power zones check isWatt instead of isBpm to tell whether value is a
                        // percentage.
                        if (!view.isWatt()) {
                            // 80% of a 250 W maximum gives 200.0.
                            userValue = (value * viewModel.trimInteger(viewModel.mMaxMAP.getValue())) / 100.0f; 
                        }
                        
                        ArrayList<Float> maps = viewModel.mMAPs.getValue();
                        
                        if (maps != null) {
                            float before = 0.0f;
                            float after = 9999.0f;
                            
                            if (zoneIndex > 0) {
                                before = maps.get(zoneIndex - 1).floatValue();
                            }
                            
                            if (zoneIndex < maps.size() - 1) {
                                after = maps.get(zoneIndex + 1).floatValue();
                            }
                            
                            maps.set(zoneIndex, Math.max(Math.min(userValue, after), before));
                            viewModel.mMAPs.setValue(maps);
                            
                            ArrayList<Integer> mapList = view.getValueList(viewModel.trimInteger(viewModel.mMaxMAP.getValue()), maps, false);
                            
                            if(mapList != null && mapList.size() > 0) {
                                
                                JSONArray nestedJson = new JSONArray();
                                for(Integer percentage : mapList) {
                                    nestedJson.put(percentage);
                                }
                                
                                // MAP zone percentages go out as command 32 with sub-index 1, next
                                // to the maximum sent with sub-index 0.
                                JSONArray bleReq = viewModel.getBaseCmdJsonArray(32, 1, 1);

                                if(bleReq != null) {
                                    bleReq.put(nestedJson);

                                    viewModel.addReq(bleReq);
                                    viewModel.startSyncSettings();
                                }
                            }
                        }
                    } else if (powerMode == ZONE_MODE_POWER_FTP) {

                        float userValue = value;
                        if (!view.isWatt()) {
                            // FTP works like MAP, with mMaxFTP as the base; the zone list is sent
                            // as command 33 with sub-index 1.
                            userValue = (value * viewModel.trimInteger(viewModel.mMaxFTP.getValue())) / 100.0f;  
                        }
                        
                        ArrayList<Float> ftps = viewModel.mFTPs.getValue();
                        
                        if (ftps != null) {
                            float before = 0.0f;
                            float after = 9999.0f;
                            
                            if (zoneIndex > 0) {
                                before = ftps.get(zoneIndex - 1).floatValue();
                            }
                            
                            if (zoneIndex < ftps.size() - 1) {
                                after = ftps.get(zoneIndex + 1).floatValue();
                            }
                            
                            ftps.set(zoneIndex, Math.max(Math.min(userValue, after), before));
                            viewModel.mFTPs.setValue(ftps);
                            
                            ArrayList<Integer> ftpList = view.getValueList(viewModel.trimInteger(viewModel.mMaxFTP.getValue()), ftps, false);
                            
                            if(ftpList != null && ftpList.size() > 0) {
                                JSONArray nestedJson = new JSONArray();
                                for(Integer percentage : ftpList) {
                                    nestedJson.put(percentage);
                                }
                                
                                JSONArray bleReq = viewModel.getBaseCmdJsonArray(33, 1, 1);

                                if(bleReq != null) {
                                    bleReq.put(nestedJson);

                                    viewModel.addReq(bleReq);
                                    viewModel.startSyncSettings();
                                }
                            }
                        }
                        
                    }
                    
                }
            }
        });
    }

    /**
     * Returns false for any null or empty argument. Otherwise it reads a flag under PREF_SPT_PACK
     * followed by the lowercased device type, the firmware type and the file version. A missing
     * key reads as false.
     */
    protected boolean isSptLangPackReady(String deviceType, String deviceFwType, String fileVersion) {
        
        if(deviceType == null || deviceType.isEmpty()) {
            return false;
        }

        if(deviceFwType == null || deviceFwType.isEmpty()) {
            return false;
        }

        if(fileVersion == null || fileVersion.isEmpty()) {
            return false;
        }

        EasySharedPreference pref = new EasySharedPreference(this, SHARE_PREF_SPT_LANG_NAME);
        // Only deviceType is lowercased. deviceFwType and fileVersion are appended exactly as
        // passed.
        return pref.getBoolean(PREF_SPT_PACK + deviceType.toLowerCase() + deviceFwType + fileVersion, false);
    }
    
    /**
     * Shows the chosen option. For options that autoLapOptionSel2DeviceCmd maps to 1 or 2, it
     * opens the value step at once by clicking titleValue; other codes only change the label. The
     * LiveData is not touched here.
     */
    public void onAutoLapOptionSelected(TitleTextView titleLapBy, TitleTextView titleValue, int index) {

        // This label is what onAutoLapValueClick reads to pick the editor, and what the value and
        // position handlers copy into mAutoLapBy.
        titleLapBy.valueText.setText(viewModel.AUTO_LAP_BY_OPTIONS.get(index));
        // 1: distance, 2: location; both ask for a value right away
        switch(viewModel.autoLapOptionSel2DeviceCmd(index)) {

            case 1: {
                titleValue.callOnClick();
                break;
            }

            case 2: {
                titleValue.callOnClick();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Same popup as the one bindAutoLap attaches to the lap-by item, for callers that wire their
     * own click handler.
     */
    public void onAutoLapByClick(TitleTextView titleLapBy, TitleTextView titleValue, View unusedView) {

        new SelectPopupDialog(activity)
                .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int index) {
                        onAutoLapOptionSelected(titleLapBy, titleValue, index);
                    }
                })
                .showPopup(viewModel.AUTO_LAP_BY_OPTIONS);
    }

    /**
     * Copies the visible lap-by label and the chosen value into the LiveData. It then sends
     * command 28 with type 1, or genAutoLapType of the bike index with 1, the whole-number
     * distance and the fixed position.
     */
    public void onAutoLapValueSelected(TitleTextView titleLapBy, int bikeIndex, String value) {
        viewModel.mAutoLapBy.setValue(titleLapBy.valueText.getText().toString());
        viewModel.mAutoLapValue.setValue(value);

        JSONObject jsonSetting;

        try {

            jsonSetting = new JSONObject();
            jsonSetting.put("unit", (AppUnitUtil.isAppUnitMetric() ? 0:1));
            jsonSetting.put("type", (byte)(bikeIndex < 0 ? 1 : viewModel.genAutoLapType((byte)bikeIndex, (byte) 1)));
            // trimInteger reduces the dialog text to an int, which is widened to float for dist,
            // so "10 km" sends 10.0.
            float distanceValue = viewModel.trimInteger(viewModel.mAutoLapValue.getValue());
            jsonSetting.put("dist", distanceValue);

            JSONObject jsonNested = new JSONObject();
            jsonNested.put("lat", 25);
            jsonNested.put("lng", 121);

            jsonSetting.put("pos", jsonNested);

            JSONArray bleReq = viewModel.getBaseCmdJsonArray(28, 1, jsonSetting);

            if (bleReq != null) {
                viewModel.addReq(bleReq);
                viewModel.startSyncSettings();
            }

        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the map screen's result: the data extra holds JSON array text whose first two
     * numbers are latitude and longitude. On success, both LiveData fields are updated and command
     * 28 goes out with type 2, unit 0 and the picked position. Any other outcome restores both
     * labels from the LiveData, which undoes the option shown by onAutoLapOptionSelected.
     */
    public void onAutoLapActivityResult(TitleTextView titleLapBy, int bikeIndex, TitleTextView titleValue, int requestCode, int resultCode, Intent data) {

        boolean isLatLngSelected = false;

        if (resultCode == Activity.RESULT_OK) {
            // The extra is read only for an OK result. Cancelled or failed results go straight to
            // the restore step.
            String selectedStr = data.getStringExtra("data");

            if(selectedStr != null && !selectedStr.isEmpty()) {
                try {
                    JSONArray jsonSelect = new JSONArray(selectedStr);
                    // Arrays with fewer than two entries fall through to the restore step.
                    if(jsonSelect.length() >= 2) {
                        double lat = jsonSelect.getDouble(0);
                        double lng = jsonSelect.getDouble(1);

                        viewModel.mAutoLapBy.setValue(titleLapBy.valueText.getText().toString());
                        // The value text joins the pair with a comma and space, so 12.5 and 45.25
                        // are shown as "12.5, 45.25".
                        viewModel.mAutoLapValue.setValue(lat + ", " + lng);

                        JSONObject jsonSetting = new JSONObject();
                        jsonSetting.put("unit", 0);
                        jsonSetting.put("type", (byte)(bikeIndex < 0 ? 2 : viewModel.genAutoLapType((byte)bikeIndex, (byte) 2)));
                        jsonSetting.put("dist", 100);

                        JSONObject jsonNested = new JSONObject();
                        jsonNested.put("lat", lat);
                        jsonNested.put("lng", lng);

                        jsonSetting.put("pos", jsonNested);

                        JSONArray bleReq = viewModel.getBaseCmdJsonArray(28, 1, jsonSetting);

                        if (bleReq != null) {
                            viewModel.addReq(bleReq);
                            viewModel.startSyncSettings();
                            // Set only after a request is queued. Otherwise the labels are reset
                            // from the LiveData below.
                            isLatLngSelected = true;
                        }
                    }

                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Also covers cancelled results, a missing or empty extra, and JSON parse errors.
        if(!isLatLngSelected) {
            titleLapBy.valueText.setText(viewModel.mAutoLapBy.getValue());
            titleValue.valueText.setText(viewModel.mAutoLapValue.getValue());
        }
    }

    /**
     * Picks the value editor from the lap-by label. Code 1 opens a 5 to 25 km distance dialog
     * converted to the app unit, code 2 opens the map screen for a position, and any other code
     * does nothing.
     */
    public void onAutoLapValueClick(TitleTextView titleLapBy, int bikeIndex, TitleTextView titleValue, View unusedView) {

        int option = viewModel.autoLapSelText2DeviceCmd(titleLapBy.valueText.getText().toString());

        switch (option) {
            case 1:

                IntegerSelectDialog dialog = new IntegerSelectDialog(activity, App.get("Distance"), Utils.getUnitByKM(),
                        (int) Utils.convertKM(25.0f),
                        (int) Utils.convertKM(5.0f), viewModel.mAutoLapValue.getValue())
                        .setOnSaveClickListener(new IntegerSelectDialog.OnSaveClickListener() {
                            @Override
                            public void onSave(String value) {
                                onAutoLapValueSelected(titleLapBy, bikeIndex, value);
                            }
                        });
                // On dismiss, both labels are reset from the LiveData, so a cancelled dialog
                // reverts the lap-by option picked in the popup.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        titleLapBy.valueText.setText(viewModel.mAutoLapBy.getValue());
                        titleValue.valueText.setText(viewModel.mAutoLapValue.getValue());
                    }
                });
                dialog.showPopup();

                break;
            case 2:

                Intent intent = SettingMarkNavigationActivity.createIntent(activity);

                // The result goes to onAutoLapActivityResult together with the widgets and bike
                // index captured here.
                startActivityForResult(intent, (requestCode, resultCode, data) ->
                        onAutoLapActivityResult(titleLapBy, bikeIndex, titleValue, requestCode, resultCode, data));

                break;
        }
    }

    /**
     * Reads the saved GPS code for bikeIndex from the bike_profile preferences, or -1 when none
     * was saved.
     */
    protected int loadLastGPSSystem(int bikeIndex) {

        EasySharedPreference pref = new EasySharedPreference(this, SHARE_PREF_NAME);
        return pref.getInt(PREF_GPS_MODE + bikeIndex, -1);
    }

    /**
     * Splits the stored list on commas. An empty stored list splits into one empty string, not an
     * empty array.
     */
    protected String[] loadSptLangArrays(String deviceType, String fileVersion) {
        String content = loadSptLangList(deviceType, fileVersion);

        if(content != null) {
            return content.split(",");
        }

        return null;
    }

    /**
     * Null or empty arguments return "" without reading. Otherwise it reads the list stored under
     * the lowercased device type and the version.
     */
    protected String loadSptLangList(String deviceType, String fileVersion) {

        if(deviceType == null || deviceType.isEmpty()) {
            return "";
        }

        if(fileVersion == null || fileVersion.isEmpty()) {
            return "";
        }

        EasySharedPreference pref = new EasySharedPreference(this, SHARE_PREF_SPT_LANG_NAME);
        return pref.getString(PREF_SPT_LIST + deviceType.toLowerCase() + fileVersion, "");
    }

    /**
     * Each pack has its own preference file. Device type "ABC", version "2" and language "en" read
     * file spt_lang_abc2en under the key content. Any null or empty argument returns "".
     */
    protected String loadSptLangPack(String deviceType, String fileVersion, String langType) {

        if(deviceType == null || deviceType.isEmpty()) {
            return "";
        }

        if(fileVersion == null || fileVersion.isEmpty()) {
            return "";
        }

        if(langType == null || langType.isEmpty()) {
            return "";
        }

        EasySharedPreference pref = new EasySharedPreference(this, PREF_NAME_SPT_PACK_PREFIX + deviceType.toLowerCase() + fileVersion + langType);
        return pref.getString(PREF_SPT_LANG_CONTENT, "");
    }

    /**
     * Registers the BLE sync receiver, then mirrors mIsLoading with the progress dialog. The
     * receiver is released again in onDestroy.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        viewModel.registerBLESyncReceiver(this.activity);

        viewModel.mIsLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {

                // The dialog is shown only while loading and when no device_name is stored yet.
                // Once the profile has a device name, loading no longer shows it.
                if (!isLoading || !TextUtils.isEmpty((String) ProfileUtil.getInstance().get("device_name"))) {
                    dismissProgressDialog();
                } else {
                    showProgressDialog("");
                }
            }
        });
    }

    /**
     * Stops the sync task before unregistering the receiver, the reverse of the setup order in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        viewModel.stopSyncTask();
        viewModel.unregisterBLESyncReceiver(this.activity);
    }

    /**
     * commit writes synchronously, so a loadLastGPSSystem call right after sees the new value.
     */
    protected void saveLastGPSSystem(int bikeIndex, int gps) {
        EasySharedPreference pref = new EasySharedPreference(this, SHARE_PREF_NAME);

        SharedPreferences.Editor editor = pref.getEditor();
        editor.putInt(PREF_GPS_MODE + bikeIndex, gps);
        editor.commit();
    }

    /**
     * Null content is stored as an empty string. A null or empty device type or version skips the
     * write.
     */
    protected void saveSptLangList(String deviceType, String fileVersion, String content) {

        if(deviceType == null || deviceType.isEmpty()) {
            return;
        }

        if(fileVersion == null || fileVersion.isEmpty()) {
            return;
        }

        EasySharedPreference pref = new EasySharedPreference(this, SHARE_PREF_SPT_LANG_NAME);
        SharedPreferences.Editor editor = pref.getEditor();
        editor.putString(PREF_SPT_LIST + deviceType.toLowerCase() + fileVersion, null == content ? "" : content);
        editor.commit();
    }

    /**
     * Writes the pack to its own file, then records the result of commit as the pack's ready flag.
     * A failed write marks the pack as not ready instead of leaving an old flag in place.
     */
    protected void saveSptLangPack(String deviceType, String fileVersion, String langType, String content) {

        if(deviceType == null || deviceType.isEmpty()) {
            return;
        }

        if(fileVersion == null || fileVersion.isEmpty()) {
            return;
        }

        if(langType == null || langType.isEmpty()) {
            return;
        }

        EasySharedPreference pref = new EasySharedPreference(this, PREF_NAME_SPT_PACK_PREFIX + deviceType.toLowerCase() + fileVersion + langType);
        SharedPreferences.Editor editor = pref.getEditor();
        editor.putString(PREF_SPT_LANG_CONTENT, null == content ? "" : content);
        boolean save = editor.commit();

        if(save) {
            setSptLangPackReady(deviceType, fileVersion, langType, true);
        } else {
            setSptLangPackReady(deviceType, fileVersion, langType, false);
        }
        
    }

    /**
     * The flag key is PREF_SPT_PACK followed by the lowercased device type, the version and the
     * language type, stored in the shared spt_langs file. Any null or empty argument skips the
     * write.
     */
    private void setSptLangPackReady(String deviceType, String fileVersion, String langType, boolean isReady) {

        if(deviceType == null || deviceType.isEmpty()) {
            return;
        }

        if(fileVersion == null || fileVersion.isEmpty()) {
            return;
        }

        if(langType == null || langType.isEmpty()) {
            return;
        }

        EasySharedPreference pref = new EasySharedPreference(this, SHARE_PREF_SPT_LANG_NAME);
        SharedPreferences.Editor editor = pref.getEditor();
        editor.putBoolean(PREF_SPT_PACK + deviceType.toLowerCase() + fileVersion + langType, isReady);
        editor.commit();
    }

    /**
     * Sends command 30 with sub-index 6 followed by the language string.
     */
    protected void syncDeviceLang(String lang) {
        // The same command carries other profile fields at sub-indexes 0, 1, 2, 3 and 5 elsewhere
        // in this class.
        int langIndex = 6;
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, langIndex);

        if(bleReq != null) {
            bleReq.put(lang);

            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    /**
     * Clears the loading state, then sends command 53. The request holds a one-element array with
     * an object of the file name and size, followed by two flags that are both 1.
     */
    protected void tellFWDeviceLangFileSize(int fileSize) {
        String iniName = "D";
        int sendOKForDecode = 1;
        int waitForTrans = 1;

        // postValue lets this run on a background thread; the LiveData is updated later on the
        // main thread.
        viewModel.mIsLoading.postValue(false);

        try {

            JSONObject jsonSend = new JSONObject();
            jsonSend.put("iniName", iniName);
            jsonSend.put("size", fileSize);

            JSONArray jsonData = new JSONArray();
            jsonData.put(jsonSend);

            JSONArray bleReq = viewModel.getBaseCmdJsonArray(53, 1, jsonData);
            if(bleReq != null) {
                bleReq.put(sendOKForDecode);
                bleReq.put(waitForTrans);

                viewModel.addReq(bleReq);
                viewModel.startSyncSettings();
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
