/*
 * Shows and edits one sensor's settings. It rebuilds the Sensor from the string in the "data"
 * extra, fills the status, name, type, ID and wheel-size rows, and turns user edits into numbered
 * commands through the view model's checkValidAndRunCmd. Both initText and onCreate start a
 * background thread that asks DeviceRepository whether the device supports bike settings, stores
 * the answer in the view model, and then lays out rows on the UI thread according to
 * viewModel.isOldDevice(). The view model holds the shared state: the sensor being edited, the
 * wheel-size LiveData that the text field and its observer keep in sync, and askToFinishBy, which
 * is read when command code 44 reports done to choose the result returned before finishing.
 */
package com.lanbeza.active.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingSensorEditBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.vm.base.Sensor;
import com.lanbeza.active.vm.base.SensorType;
import com.lanbeza.active.vm.setting.SettingSensorEditViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingSensorEditActivity
        extends
        Hilt_SettingSensorEditActivity<ActivitySettingSensorEditBinding, SettingSensorEditViewModel> {

    /**
     * Packs the sensor as its encoded string under "data", the same form getSensorFromBundle
     * decodes, and adds the bike-setting flag under "isSptBikeSetting".
     */
    public static Intent createIntent(Context context, Sensor sensor, int isSptBikeSetting) {
        return new Intent(context, SettingSensorEditActivity.class)
                .putExtra("data", sensor.encode())
                .putExtra("isSptBikeSetting", isSptBikeSetting);
    }

    /**
     * Builds a new Sensor from the "data" extra on each call, so it reflects what was passed in,
     * not later edits to viewModel.sensor.
     */
    private Sensor getSensorFromBundle() {
        String data = getIntent().getStringExtra("data");
        return new Sensor(data);
    }

    /**
     * True only when FeatureUtil.checkBikeSetting() returns 1.
     */
    private boolean isOldDevice(){
        int from = FeatureUtil.checkBikeSetting();
        return from == 1;
    }

    @Override
    protected ActivitySettingSensorEditBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingSensorEditBinding.inflate(inflater);
    }

    @Override
    protected SettingSensorEditViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingSensorEditViewModel.class);
    }

    /**
     * Puts the sensor into the view model and registers localized strings in App under English
     * keys, which the later App.get calls read back. It then starts the feature query whose
     * UI-thread callback fills the rows.
     */
    @Override
    protected void initText() {
        // get sensor from bundle
        viewModel.sensor = getSensorFromBundle();

        // set Text
        App.put("Sensors", i18N.get("F_sensors"));
        App.put("Status", i18N.get("BSStatus"));
        App.put("Name", i18N.get("DisplayName"));
        App.put("Type", i18N.get("BSType"));
        App.put("ID", i18N.get("ID"));
        App.put("Wheel Size", i18N.get("BikeWheel"));
        App.put("Yes", i18N.get("B_OK"));
        App.put("Cancel", i18N.get("B_Cancel"));
        App.put("Are you sure to remove this sensor?", i18N.get("M_DeleteTrack"));
        App.put("Connect", i18N.get("B_connect"));
        App.put("Remove", i18N.get("B_remove"));
        // small title
        setTitle(SensorType.getSensorI18NString(viewModel.sensor.type));
        // set UI
        // Status
        binding.statusItem.categoryText.setText(App.get("Status"));
        binding.statusItem.divider.setVisibility(View.VISIBLE);

        // The synchronous feature query runs on a worker thread. View changes are posted back with
        // runOnUiThread because Android views may only be changed on the UI thread.
        new Thread(() -> {
            // query bike setting support from the device
            viewModel.isSptBikeSetting = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.BikeSetting);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Status
                    if (viewModel.isOldDevice()) {
                        // On an old device the status is a read-only On/Off label instead of the
                        // toggle.
                        binding.statusItem.valueText.setVisibility(View.VISIBLE);
                        binding.statusItem.valueText.setText(i18N.get(viewModel.sensor.isEnable ? "B_On" : "B_Off"));
                        binding.statusItem.toggleButton.setVisibility(View.GONE);
                    } else {
                        binding.statusItem.valueText.setVisibility(View.GONE);
                        binding.statusItem.toggleButton.setVisibility(View.VISIBLE);
                        // setChecked notifies the OnCheckedChangeListener from setListeners when
                        // the state actually changes, so if that listener is already attached this
                        // also sends command 9.
                        binding.statusItem.toggleButton.setChecked(viewModel.sensor.isEnable);
                    }
                    // Name
                    if (viewModel.isOldDevice()) {
                        binding.nameItem.setVisibility(View.GONE);
                        binding.nameItem.divider.setVisibility(View.GONE);
                    } else {
                        binding.nameItem.setVisibility(View.VISIBLE);
                        binding.nameItem.categoryText.setText(App.get("Name"));
                        binding.nameItem.valueText.setText(viewModel.sensor.name);
                        binding.nameItem.divider.setVisibility(View.VISIBLE);
                    }
                    // Type
                    binding.typeItem.categoryText.setText(App.get("Type"));
                    binding.typeItem.valueText.setTextColor(getResources().getColor(R.color.light_grey_text));
                    // hwType 0 is shown as ANT+, and every other value is shown as Bluetooth.
                    binding.typeItem.valueText.setText(viewModel.sensor.hwType == 0 ? "ANT+" : "Bluetooth");
                    binding.typeItem.divider.setVisibility(View.VISIBLE);
                    // ID
                    binding.idItem.categoryText.setText(App.get("ID"));
                    binding.idItem.valueText.setTextColor(getResources().getColor(R.color.light_grey_text));
                    binding.idItem.valueText.setText(viewModel.sensor.id);
                    binding.idItem.divider.setVisibility(View.VISIBLE);
                    // Wheel Size
                    if (viewModel.isOldDevice()) {
                        binding.wheelItem.setVisibility(View.GONE);
                    } else {
                        int sensorIdx = Sensor.toSensorTypeIdx(viewModel.sensor.type);
                        // Only sensor type indexes 0 and 2 get a visible wheel-size row. For
                        // example, index 1 hides the row, although its fields below are still set
                        // up.
                        binding.wheelItem.setVisibility(sensorIdx == 0 || sensorIdx == 2 ? View.VISIBLE : View.GONE);
                        binding.wheelItem.categoryText.setText(App.get("Wheel Size"));
                        binding.wheelItem.valueText.setTextColor(getResources().getColor(R.color.light_grey_text));
                        binding.wheelItem.valueText.setVisibility(View.GONE);
                        binding.wheelItem.editText.setVisibility(View.VISIBLE);
                        binding.wheelItem.editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        // Accepts digits with an optional decimal point and no sign. A value like
                        // "2096.5" can therefore be typed, but it fails Integer.parseInt in
                        // wheelRunnable.
                        binding.wheelItem.editText.setKeyListener(DigitsKeyListener.getInstance(false, true));
                        binding.wheelItem.editText.setSelectAllOnFocus(true);
                        binding.wheelItem.editText.setHint("");
                        // Starts empty. The stored value arrives later through the
                        // mSensorWheelSize observer, after command 8 is sent in onCreate.
                        binding.wheelItem.editText.setText("");
                        binding.wheelItem.unitText.setVisibility(View.VISIBLE);
                        binding.wheelItem.unitText.setText("mm");
                        binding.wheelItem.divider.setVisibility(View.VISIBLE);
                        // Reads the LiveData when it runs, not when it was scheduled, so the last
                        // value typed before the delay expires is the one sent.
                        Runnable wheelRunnable = new Runnable() {
                            @Override
                            public void run() {
                                String wheelSize = viewModel.mSensorWheelSize.getValue();
                                if (wheelSize != null && !wheelSize.isEmpty()) {
                                    try {
                                        // command 4: set wheel size
                                        viewModel.checkValidAndRunCmd(4, Integer.parseInt(wheelSize));
                                    } catch (NumberFormatException e) {
                                        // A value that is not a whole number sends nothing.
                                    }
                                }
                            }
                        };

                        binding.wheelItem.editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Returns early on cleared text, so erasing the field neither
                                // changes the LiveData nor schedules a send.
                                if (s == null || s.toString().isEmpty()) {
                                    return;
                                }
                                // The comparison with the LiveData value breaks the loop with the
                                // observer. When the observer calls setText, the echoed text
                                // already matches, so nothing is stored again or resent.
                                if (!viewModel.mSensorWheelSize.getValue().equals(s.toString())) {
                                    viewModel.mSensorWheelSize.setValue(binding.wheelItem.editText.getText().toString());
                                    // debounce sending the wheel size
                                    viewModel.getHandler().removeCallbacks(wheelRunnable);
                                    // Each change cancels the pending send and restarts the 3000
                                    // ms wait. Typing 2, 20, 209, 2096 within a second sends
                                    // command 4 once, with 2096, three seconds after the last key.
                                    viewModel.getHandler().postDelayed(wheelRunnable, 3000);
                                }
                            }
                        });
                    }
                    // Connect button
                    if (viewModel.isOldDevice()) {
                        binding.connectButton.setVisibility(View.GONE);
                        binding.removeButton.setVisibility(View.GONE);
                    } else {
                        binding.connectButton.setVisibility(View.VISIBLE);
                        binding.removeButton.setVisibility(View.VISIBLE);
                        binding.connectButton.setText(App.get("Connect"));
                        // Connect is usable only while the sensor is enabled. The disabled look
                        // comes from tinting the background gray with SRC_IN, and clearing the
                        // filter restores it.
                        binding.connectButton.setEnabled(viewModel.sensor.isEnable);
                        if (binding.connectButton.isEnabled()) {
                            binding.connectButton.getBackground().setColorFilter(null);
                        } else {
                            binding.connectButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                        }
                        binding.removeButton.setText(App.get("Remove"));
                    }
                }
            });
        }).start();
    }

    /**
     * Wires the controls to commands. Toggle and name edits update viewModel.sensor before
     * sending, so the encoded sensor returned on finish carries them.
     */
    @Override
    protected void setListeners() {
        // Status Toggle Button
        binding.statusItem.toggleButton.setOnCheckedChangeListener((buttonView, isEnable) -> {
            // The flag is stored first so the button state below and any later encode() see the
            // new value.
            viewModel.sensor.isEnable = isEnable;
            binding.connectButton.setEnabled(viewModel.sensor.isEnable);
            if (binding.connectButton.isEnabled()) {
                binding.connectButton.getBackground().setColorFilter(null);
            } else {
                binding.connectButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            }
            // command 9: change enable state
            viewModel.checkValidAndRunCmd(9, isEnable);
        });
        // Name Item
        binding.nameItem.setOnClickListener(v -> {
            new InputDialog(activity)
                    .setDefaultInput(viewModel.sensor.name)
                    .setTitle(App.get("Name"))
                    .setOnInputConfirmListener(name -> {
                        // An empty name is ignored, which leaves the label, the sensor and the
                        // device unchanged.
                        if (!name.isEmpty()) {
                            binding.nameItem.valueText.setText(name);
                            // set sensor name
                            viewModel.sensor.name = name;
                            viewModel.checkValidAndRunCmd(5, name);
                        }
                    }).show();
        });

        // command 2: connect sensor
        binding.connectButton.setOnClickListener(v -> {
            // Connect carries no payload. The view model decides what happens next.
            viewModel.checkValidAndRunCmd(2, null);
        });
        binding.removeButton.setOnClickListener(v -> {
            ConfirmDialog.showSelf(activity,
                    App.get("Yes"),
                    App.get("Cancel"),
                    "",
                    App.get("Are you sure to remove this sensor?"),
                    (dialog, which) -> {
                        // Only the positive button sends the remove command. Cancel or any other
                        // choice does nothing.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // command 1: remove sensor
                            viewModel.checkValidAndRunCmd(1, null);
                        }
                    });
        });
    }

    /**
     * Must be registered before any command is sent, so that replies and state changes are
     * observed. onCreate calls it before requesting the wheel size.
     */
    private void observeViewModel() {
        viewModel.mSensorValid.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // A null or 0 validity state cancels any pending finish by zeroing askToFinishBy
                // and drops queued requests, so a later completion cannot close the screen.
                if (state == null || state == 0) {
                    Log.d("ActivityBase", "Sensor state is invalid, clear all requests");
                    viewModel.askToFinishBy = 0;
                    viewModel.clearAllSyncReq();
                } else {
                    Log.d("ActivityBase", "Sensor stats = " + state);
                }
            }
        });

        viewModel.mSensorWheelSize.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String wheelSize) {
                // Writes only when the text differs, so the user's own typing, which the
                // TextWatcher already stored, is not written back into the field.
                if (wheelSize != null && !binding.wheelItem.editText.getText().toString().equals(wheelSize)) {
                    binding.wheelItem.editText.setText(wheelSize);
                }
            }
        });

        viewModel.mReqDone.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                // Acts only on command code 44 while a finish has been requested. The null check
                // comes first because the comparison unboxes cmd.
                if (cmd != null && viewModel.askToFinishBy != 0 && cmd == 44) {
                    // Waits while other requests are still running, so the screen closes only
                    // after the last one completes.
                    if (viewModel.hasRunningReqs()) {
                        return;
                    }

                    // askToFinishBy 1 returns action "connect" and 2 returns "remove", each with
                    // the re-encoded sensor. Any other non-zero value finishes without setting a
                    // result.
                    switch (viewModel.askToFinishBy) {
                        case 1:
                            setResult(Activity.RESULT_OK, new Intent()
                                    .putExtra("action", "connect")
                                    .putExtra("data", viewModel.sensor.encode()));
                            finish();
                            break;
                        case 2:
                            setResult(Activity.RESULT_OK, new Intent()
                                    .putExtra("action", "remove")
                                    .putExtra("data", viewModel.sensor.encode()));
                            finish();
                            break;
                        default:
                            finish();
                            break;
                    }
                    // Cleared so that a further code 44 arriving before the activity is gone does
                    // not call setResult and finish again.
                    viewModel.askToFinishBy = 0;
                }
            }
        });
    }

    /**
     * Registers the observers before requesting the wheel size, and loads the sensor here only if
     * none is set yet.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        observeViewModel();
        if (viewModel.sensor == null)
            viewModel.sensor = getSensorFromBundle();

        // Repeats the feature query so that the wheel request depends on its own answer. Both this
        // callback and the one in initText set the wheel row's visibility by the same rule.
        new Thread(() -> {
            viewModel.isSptBikeSetting = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.BikeSetting);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 檢查更新滾軸大小
                    if (viewModel != null) {
                        int sensor = Sensor.toSensorTypeIdx(viewModel.sensor.type);
                        // Asks for the wheel size only for type indexes 0 and 2 on a device that
                        // is not old. The reply fills the field through the mSensorWheelSize
                        // observer.
                        if (!viewModel.isOldDevice() && (sensor == 0 || sensor == 2)) {
                            binding.wheelItem.setVisibility(View.VISIBLE);
                            // command 8: get wheel size
                            viewModel.checkValidAndRunCmd(8, null);
                        } else {
                            binding.wheelItem.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }).start();
    }

    @Override
    protected void initColor() {
        // Sets the dark background on the root view.
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }
}
