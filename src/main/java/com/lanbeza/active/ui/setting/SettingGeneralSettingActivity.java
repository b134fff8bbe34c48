/*
 * Shows a device's general settings: it fills the rows with localized labels and view-model
 * values, wires toggles and pickers, and shows or hides rows by feature-support levels read on a
 * background thread. Whenever the observed chosen-and-connected device reports a non-empty name,
 * it queues a batch of setting requests and starts a sync. For one model matched by name, it first
 * gets the firmware version and then fetches or reuses the supported-language list. It then
 * downloads the missing language packs one at a time, each request chained from the arrival of the
 * previous pack. The device-language row stays blocked for that model until the chain finishes.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingGeneralSettingBinding;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.repo.setting.FirmwareUpdateRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.vm.setting.SettingGeneralSettingViewModel;
import com.james.views.dialog.EasyAlertDialog;

import java.util.ArrayList;

public class SettingGeneralSettingActivity extends Hilt_SettingGeneralSettingActivity<ActivitySettingGeneralSettingBinding, SettingGeneralSettingViewModel> {
    /**
     * Gates the device-language row for the name-matched model. It is reset to false on each
     * device emission for that model and set to true only when loadNextSptLanguagePack finds no
     * packs left to request.
     */
    private boolean is320LangPackReady;
    /**
     * Set once the rider320 firmware, list and pack observers are registered, so later device
     * emissions do not register them again.
     */
    private boolean is320ObserversAdded;
    /**
     * Every entry of the latest supported-language list, split on commas; each
     * startToLoadLanguagePacks call rebuilds it.
     */
    private String[] langArray;
    /**
     * Languages from langArray for which isSptLangPackReady was false, in list order; the download
     * chain walks it from front to back.
     */
    private ArrayList<String> listLangs2Download;
    /**
     * Cursor into listLangs2Download, not into langArray: the position of the next pack to
     * request. It is bumped after each request and reset to 0 when a new list starts.
     */
    private int idxOfLangArray;
    /**
     * Name from the last non-null device emission; the language-row click and the pack helpers
     * read it.
     */
    public String deviceModelName;
    /**
     * Firmware version from the view model's version LiveData, used with the model name to key the
     * language list and packs. It stays empty for other models.
     */
    public String langFirmwareVer;

    /**
     * Starts with an empty name and version and no pending downloads, so the language-row guard
     * and click handler see no null before the first device emission.
     */
    public SettingGeneralSettingActivity() {
        this.deviceModelName = "";
        this.langFirmwareVer = "";
        this.langArray = null;
        this.listLangs2Download = new ArrayList<String>();
        this.idxOfLangArray = 0;
        this.is320LangPackReady = false;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingGeneralSettingActivity.class);
    }

    @Override
    protected ActivitySettingGeneralSettingBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingGeneralSettingBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingGeneralSettingViewModel createViewModel() {
        // Obtained through a ViewModelProvider scoped to this activity, so the same instance
        // survives configuration changes.
        return new ViewModelProvider(this).get(SettingGeneralSettingViewModel.class);
    }

    @Override
    protected void initColor() {
        this.binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initText() {
        // Each label is stored under an English key with App.put and read back with App.get. Keys
        // without an i18N lookup keep their English text in every locale.
        App.put("General Settings", i18N.get("T_GeneralSettings"));
        App.put("Calibrate Time", "Calibrate Time");
        App.put("Device Language", i18N.get("DeviceLanguage"));
        App.put("Auto Power Off", "Auto Power Off");
        App.put("When Idle after", "When Idle after");
        App.put("Backlight Off", i18N.get("BacklightOff"));
        App.put("Key Tone", i18N.get("Keytone"));
        App.put("Sound", i18N.get("Sound"));
        App.put("Time/Unit", "Time/Unit");
        App.put("Auto Lap", i18N.get("Autolap"));
        App.put("Lap by", i18N.get("Lapby"));
        App.put("ODO", i18N.get("BikeODO"));
        App.put("Calibration Done!", "Calibration Done!");
        App.put("Distance", i18N.get("ByDistance"));
        App.put("Position", i18N.get("ByLocation"));
        this.setTitle(App.get("General Settings"));
        // The calibrate-time, auto power off, idle and time/unit rows are hidden here, and nothing
        // in this class makes them visible again.
        this.binding.calibrateTimeItem.setVisibility(View.GONE);
        this.binding.deviceLanguageItem.categoryText.setText(App.get("Device Language"));
        this.binding.deviceLanguageItem.valueText.setText(this.viewModel.language);
        this.binding.deviceLanguageItem.nextIcon.setVisibility(View.VISIBLE);
        this.binding.deviceLanguageItem.divider.setVisibility(View.VISIBLE);
        this.binding.autoPowerOffItem.setVisibility(View.GONE);
        this.binding.whenIdleAfterItem.setVisibility(View.GONE);
        this.binding.backlightOffItem.categoryText.setText(App.get("Backlight Off"));
        this.binding.backlightOffItem.valueText.setText(this.viewModel.mBacklightOff.getValue());
        this.binding.backlightOffItem.nextIcon.setVisibility(View.VISIBLE);
        this.binding.backlightOffItem.divider.setVisibility(View.VISIBLE);
        this.binding.keyToneItem.categoryText.setText(App.get("Key Tone"));
        this.binding.keyToneItem.valueText.setVisibility(View.GONE);
        this.binding.keyToneItem.toggleButton.setVisibility(View.VISIBLE);
        this.binding.keyToneItem.divider.setVisibility(View.VISIBLE);
        this.binding.soundItem.categoryText.setText(App.get("Sound"));
        this.binding.soundItem.valueText.setVisibility(View.GONE);
        this.binding.soundItem.toggleButton.setVisibility(View.VISIBLE);
        this.binding.soundItem.divider.setVisibility(View.VISIBLE);
        this.binding.timeUnitItem.setVisibility(View.GONE);
        this.binding.autoLapItem.categoryText.setText(App.get("Auto Lap"));
        this.binding.autoLapItem.valueText.setVisibility(View.GONE);
        this.binding.autoLapItem.toggleButton.setVisibility(View.VISIBLE);
        // The auto-lap, lap-by and ODO rows are filled here for every device, but
        // checkSptBikeSettingMode later decides which of them stay visible.
        this.binding.autoLapItem.toggleButton.setChecked(this.viewModel.isAutoLap);
        this.binding.autoLapItem.divider.setVisibility(View.VISIBLE);
        this.binding.lapByItem.categoryText.setText(App.get("Lap by"));
        this.binding.lapByItem.valueText.setText(this.viewModel.lapBy);
        this.binding.lapByItem.nextIcon.setVisibility(View.VISIBLE);
        this.binding.lapByItem.divider.setVisibility(View.VISIBLE);
        // The info row has no label and shows the second lap-by value beneath the lap-by row.
        this.binding.lapByInfoItem.categoryText.setText("");
        this.binding.lapByInfoItem.valueText.setText(this.viewModel.lapBy2);
        this.binding.lapByInfoItem.nextIcon.setVisibility(View.VISIBLE);
        this.binding.lapByInfoItem.divider.setVisibility(View.VISIBLE);
        this.binding.odoItem.categoryText.setText(App.get("ODO"));
        this.binding.odoItem.valueText.setVisibility(View.GONE);
        this.binding.odoItem.editText.setVisibility(View.VISIBLE);
        // The ODO field takes plain digits only.
        this.binding.odoItem.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Selecting all on focus lets a new odometer value replace the old one without deleting
        // digits first.
        this.binding.odoItem.editText.setSelectAllOnFocus(true);
        this.binding.odoItem.editText.setText(this.viewModel.getOdoByUnit());
        this.binding.odoItem.unitText.setVisibility(View.VISIBLE);
        // The leading space keeps the unit apart from the number in the edit field.
        this.binding.odoItem.unitText.setText(" " + Utils.getUnitByKM());
        this.binding.odoItem.divider.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onCreate() {
        // Order here: bind the controls, then start observing the device, which queues the sync
        // requests, then start the background support check that decides which rows are visible.
        super.onCreate();
        this.bindKeyToneBtn(this.binding.keyToneItem.toggleButton);
        this.bindSoundBtn(this.binding.soundItem.toggleButton);
        this.bindBacklightItem(this.binding.backlightOffItem);
        this.bindDeviceLang(this.binding.deviceLanguageItem);
        this.observeViewModel();
        this.checkSptBikeSettingMode();
    }
    
    @Override
    protected void setListeners() {
        this.binding.calibrateTimeItem.setOnClickListener(view -> EasyAlertDialog.showSlef(this.activity, App.get("Calibration Done!")));
        this.binding.deviceLanguageItem.setOnClickListener(view -> {
            // For the name-matched model the click only logs until every missing language pack has
            // been downloaded; other models open the picker at once.
            if (this.deviceModelName != null && this.deviceModelName.equalsIgnoreCase("rider320") && !this.is320LangPackReady) {
                Log.d("ActivityBase", "320 language packs are not ready");
            }
            else {
                String langModelName;
                // The picker's model name comes from the shared device language map when that
                // holds a non-empty name. A null or empty map name falls back to deviceModelName.
                final String modelName = SettingLanguageUtil.deviceLangMap.getModelName();
                if (modelName != null) {
                    langModelName = modelName;
                    if (modelName.isEmpty()) {
                        langModelName = this.deviceModelName;
                    }
                }
                else {
                    langModelName = this.deviceModelName;
                }
                // The picker receives the request key, the chosen model name, the firmware version
                // (empty for other models) and the language text now shown in the row.
                this.startActivityForResult(SettingLanguageActivity.createIntent(this.activity, "device_language", langModelName, this.langFirmwareVer, this.binding.deviceLanguageItem.valueText.getText().toString()), (requestCode, resultCode, intent) -> {
                    // On cancel or any other result the current device language is kept.
                    if (RESULT_OK != resultCode) {
                        return;
                    }
                    // The chosen language comes back under the key extra and goes into the view
                    // model's device-language value. If the picker also sets the device_reboot
                    // extra, this screen is finished too.
                    this.viewModel.mDeviceLang.setValue(intent.getStringExtra("key"));
                    if (intent.getBooleanExtra("device_reboot", false)) {
                        this.finish();
                    }
                });
            }
        });
        this.binding.whenIdleAfterItem.setOnClickListener(view -> {
            // The popup returns the tapped position, which indexes this same array, so the shown
            // text and the view-model value always match; for example, position 2 stores 10 mins.
            final String[] array = { "30 mins", "15 mins", "10 mins", "5 mins" };
            new SelectPopupDialog(this.activity).setOnMenuItemClickListener(n -> {
                this.binding.whenIdleAfterItem.valueText.setText(array[n]);
                this.viewModel.whenIdleAfter = array[n];
            }).showPopup(array);
        });
        // Opens the time/unit screen without waiting for a result.
        this.binding.timeUnitItem.setOnClickListener(view -> this.startActivity(SettingTimeUnitActivity.createIntent(this.activity)));
    }
    
    private void observeViewModel() {
        // Every non-null emission with a non-empty name reruns the whole setup, so each new
        // emission queues the requests and the sync again.
        this.viewModel.loadDeviceIsChoiceAndConnected().observe(this, new Observer<DeviceManagerEntity>() {
            public void onChanged(final DeviceManagerEntity deviceManagerEntity) {
                if (deviceManagerEntity != null) {
                    SettingGeneralSettingActivity.this.deviceModelName = deviceManagerEntity.getDevName();
                    if (SettingGeneralSettingActivity.this.deviceModelName != null && !SettingGeneralSettingActivity.this.deviceModelName.isEmpty()) {
                        if (SettingGeneralSettingActivity.this.deviceModelName.equalsIgnoreCase("rider320")) {
                            // A fresh emission restarts the language flow, so the row is blocked
                            // again until the new chain completes. The reply to the
                            // firmware-version request reaches the first observer below.
                            SettingGeneralSettingActivity.this.is320LangPackReady = false;
                            SettingGeneralSettingActivity.this.viewModel.getDeviceFirmVer();
                            // The three observers are registered only once. Registering them again
                            // on each emission would deliver every reply to several observers and
                            // start parallel download chains.
                            if (!SettingGeneralSettingActivity.this.is320ObserversAdded) {
                            SettingGeneralSettingActivity.this.is320ObserversAdded = true;
                            SettingGeneralSettingActivity.this.viewModel.getDeviceFirmVerLiveData().observe((LifecycleOwner)SettingGeneralSettingActivity.this.activity, new Observer<String>() {
                                public void onChanged(final String langFirmwareVer) {
                                    SettingGeneralSettingActivity.this.langFirmwareVer = langFirmwareVer;
                                    if (SettingGeneralSettingActivity.this.langFirmwareVer != null && !SettingGeneralSettingActivity.this.langFirmwareVer.isEmpty()) {
                                        final String loadSptLangList = SettingGeneralSettingActivity.this.loadSptLangList(SettingGeneralSettingActivity.this.deviceModelName, SettingGeneralSettingActivity.this.langFirmwareVer);
                                        // An empty loadSptLangList result sends a fetch through
                                        // the view model, and the list observer below handles the
                                        // reply. Otherwise the chain starts straight from the
                                        // returned list.
                                        if (loadSptLangList.isEmpty()) {
                                            SettingGeneralSettingActivity.this.viewModel.getSptLanguageList(SettingGeneralSettingActivity.this.deviceModelName, SettingGeneralSettingActivity.this.langFirmwareVer);
                                        }
                                        else {
                                            SettingGeneralSettingActivity.this.startToLoadLanguagePacks(loadSptLangList);
                                        }
                                    }
                                    else {
                                        Log.e("ActivityBase", "Could not get firmware version");
                                    }
                                }
                            });
                            SettingGeneralSettingActivity.this.viewModel.getSptLanguageListLiveData().observe((LifecycleOwner)SettingGeneralSettingActivity.this.activity, new Observer<String>() {
                                public void onChanged(final String sptLangList) {
                                    if (sptLangList != null && !sptLangList.isEmpty()) {
                                        // A received list is saved under the model name and
                                        // firmware version before downloads start, so the
                                        // loadSptLangList check above can find it for the same
                                        // model and version.
                                        SettingGeneralSettingActivity.this.saveSptLangList(SettingGeneralSettingActivity.this.deviceModelName, SettingGeneralSettingActivity.this.langFirmwareVer, sptLangList);
                                        SettingGeneralSettingActivity.this.startToLoadLanguagePacks(sptLangList);
                                    }
                                    else {
                                        Log.e("ActivityBase", "Could not get spt lang list");
                                    }
                                }
                            });
                            SettingGeneralSettingActivity.this.viewModel.getSptLanguagePackLiveData().observe((LifecycleOwner)SettingGeneralSettingActivity.this.activity, new Observer<FirmwareUpdateRepository.SptLanguagePack>() {
                                public void onChanged(final FirmwareUpdateRepository.SptLanguagePack sptLanguagePack) {
                                    // Each arriving pack is saved under its key and then triggers
                                    // the next request. Packs are therefore fetched strictly one
                                    // after another, and the chain only advances when a pack
                                    // emission arrives.
                                    SettingGeneralSettingActivity.this.saveSptLangPack(SettingGeneralSettingActivity.this.deviceModelName, SettingGeneralSettingActivity.this.langFirmwareVer, sptLanguagePack.getKey(), sptLanguagePack.getLanguagePack());
                                    SettingGeneralSettingActivity.this.loadNextSptLanguagePack();
                                }
                            });
                            }
                        }
                        else {
                            // Other models fetch their language list by model name and queue one
                            // extra request instead of running the pack download chain.
                            SettingGeneralSettingActivity.this.viewModel.getDeviceLangListByModelName(SettingGeneralSettingActivity.this.deviceModelName);
                            SettingGeneralSettingActivity.this.viewModel.addReq(SettingGeneralSettingActivity.this.viewModel.getBaseCmdJsonArray(30, 0, 6));
                        }
                        // These five requests are queued with addReq for every device with a
                        // non-empty name, then startSyncSettings is called. For the name-matched
                        // model this happens while the language download may still be pending.
                        SettingGeneralSettingActivity.this.viewModel.addReq(SettingGeneralSettingActivity.this.viewModel.getBaseCmdJsonArray(25, 0, null));
                        SettingGeneralSettingActivity.this.viewModel.addReq(SettingGeneralSettingActivity.this.viewModel.getBaseCmdJsonArray(26, 0, null));
                        SettingGeneralSettingActivity.this.viewModel.addReq(SettingGeneralSettingActivity.this.viewModel.getBaseCmdJsonArray(20, 0, null));
                        SettingGeneralSettingActivity.this.viewModel.addReq(SettingGeneralSettingActivity.this.viewModel.getBaseCmdJsonArray(45, 0, null));
                        SettingGeneralSettingActivity.this.viewModel.addReq(SettingGeneralSettingActivity.this.viewModel.getBaseCmdJsonArray(28, 0, 0));
                        SettingGeneralSettingActivity.this.viewModel.startSyncSettings();
                    }
                }
            }
        });
    }
    
    private void startToLoadLanguagePacks(final String sptLangList) {
        // State is reset before the null or empty check, so an empty list leaves nothing pending
        // and does not change the ready flag.
        this.langArray = null;
        this.idxOfLangArray = 0;
        this.listLangs2Download.clear();
        if (sptLangList == null || sptLangList.isEmpty()) {
            return;
        }
        // String.split drops trailing empty strings, so a list made only of commas yields zero
        // entries and returns here; for example, en,fr gives two entries.
        this.langArray = sptLangList.split(",");
        if (this.langArray.length <= 0) {
            return;
        }
        Log.d("==============", "Support lang size = " + this.langArray.length);
        for (int i = 0; i < this.langArray.length; ++i) {
            // Only languages whose pack is not yet ready for this model and version are queued;
            // with en,fr,de and fr already present, the download list becomes en,de.
            if (!this.isSptLangPackReady(this.deviceModelName, this.langFirmwareVer, this.langArray[i])) {
                this.listLangs2Download.add(this.langArray[i]);
            }
        }
        // Starts the chain; if nothing needs downloading, this call completes it at once.
        this.loadNextSptLanguagePack();
    }
    
    private void loadNextSptLanguagePack() {
        // Tracing en,de: the first call requests en and sets the index to 1. The arrival of en
        // requests de and sets 2, and the arrival of de finds 2 >= 2 and finishes.
        if (this.idxOfLangArray >= this.listLangs2Download.size()) {
            Log.d("ActivityBase", "All lang packs are downloaded");
            // Completion unblocks the language row, then queues one more request and starts a sync
            // for it.
            this.is320LangPackReady = true;
            this.viewModel.addReq(this.viewModel.getBaseCmdJsonArray(30, 0, 4));
            this.viewModel.startSyncSettings();
        }
        else {
            Log.d("==============", "Going to download " + this.listLangs2Download.get(this.idxOfLangArray) + " - " + this.idxOfLangArray);
            this.viewModel.getSptLanguagePack(this.deviceModelName, this.langFirmwareVer, this.listLangs2Download.get(this.idxOfLangArray));
            // The index advances after the request is made, so the next pack emission moves on to
            // the following language.
            ++this.idxOfLangArray;
        }
    }
    
    // Support levels: 0 = not supported, 1 = older models (2 bikes), 2 = newer models (3 bikes)
    private void checkSptBikeSettingMode() {
        // Both support lookups are synchronous calls, so they run on a new thread. Every view
        // change is posted back with runOnUiThread because Android views may only be touched on
        // the main thread.
        new Thread(() -> {
            final int bikeSettingSupport = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.BikeSetting);
            final int languageSupport = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Language);
            // A level outside 0 to 2 matches no case and leaves the rows as initText set them.
            switch (bikeSettingSupport) {
                case 2: {
                    Log.d("ActivityBase", "checkSptBikeSettingMode: 2: \u652f\u63f4\u65b0\u6a5f\u7a2e(3\u53f0 Bike)  Ex: Rider 750");
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Level 2 shows the ODO row and hides the auto-lap, lap-by and info
                            // rows, then binds the ODO field and its unit label.
                            SettingGeneralSettingActivity.this.binding.odoItem.setVisibility(View.VISIBLE);
                            SettingGeneralSettingActivity.this.binding.autoLapItem.setVisibility(View.GONE);
                            SettingGeneralSettingActivity.this.binding.lapByItem.setVisibility(View.GONE);
                            SettingGeneralSettingActivity.this.binding.lapByInfoItem.setVisibility(View.GONE);
                            SettingGeneralSettingActivity.this.bindODO(SettingGeneralSettingActivity.this.binding.odoItem.editText, SettingGeneralSettingActivity.this.binding.odoItem.unitText);
                        }
                    });
                    break;
                }
                case 1: {
                    Log.d("ActivityBase", "checkSptBikeSettingMode: 1: \u652f\u63f4\u820a\u6a5f\u7a2e(2\u53f0 Bike) Ex: Rider 420");
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SettingGeneralSettingActivity.this.binding.odoItem.setVisibility(View.GONE);
                            SettingGeneralSettingActivity.this.binding.autoLapItem.setVisibility(View.VISIBLE);
                            SettingGeneralSettingActivity.this.binding.lapByItem.setVisibility(View.VISIBLE);
                            SettingGeneralSettingActivity.this.binding.lapByInfoItem.setVisibility(View.VISIBLE);
                            // Level 1 shows the auto-lap rows; the extra listener shows the lap-by
                            // and info rows only while auto-lap is checked.
                            SettingGeneralSettingActivity.this.bindAutoLap(SettingGeneralSettingActivity.this.binding.autoLapItem.toggleButton, SettingGeneralSettingActivity.this.binding.lapByItem, SettingGeneralSettingActivity.this.binding.lapByInfoItem, 0, new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                                    SettingGeneralSettingActivity.this.binding.lapByItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                                    SettingGeneralSettingActivity.this.binding.lapByInfoItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                                }
                            });
                        }
                    });
                    break;
                }
                case 0: {
                    Log.d("ActivityBase", "checkSptBikeSettingMode: 0: \u4e0d\u652f\u63f4");
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Level 0 hides the ODO and auto-lap rows.
                            SettingGeneralSettingActivity.this.binding.odoItem.setVisibility(View.GONE);
                            SettingGeneralSettingActivity.this.binding.autoLapItem.setVisibility(View.GONE);
                        }
                    });
                    break;
                }
            }
            // Language levels 1 and 2 both show the device-language row and 0 hides it; any other
            // value leaves it as laid out.
            switch (languageSupport) {
                case 2:
                case 1: {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SettingGeneralSettingActivity.this.binding.deviceLanguageItem.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                }
                case 0: {
                    Log.d("ActivityBase", "isSptDevLanguage: 0: \u4e0d\u652f\u63f4");
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SettingGeneralSettingActivity.this.binding.deviceLanguageItem.setVisibility(View.GONE);
                        }
                    });
                    break;
                }
            }
        }).start();
    }
}
