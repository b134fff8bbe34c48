/*
 * Lets the user pick a language for the page named by the "languagePageFrom" extra, which
 * createIntent always puts. The list that fills the adapter depends on that extra and on the
 * "model" extra. With no model, the screen waits for the chosen, connected device. The model
 * handled by get320SupportLangs builds its list from the supported-language string and watches
 * three LiveData streams for the pack upload. Other models load through
 * loadLanguageListFromPageType. On the device page a click stores the pick and pushes it to the
 * device, and onBackPressed returns the result; on other pages a click returns its result at once.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ActivitySettingLanguageBinding;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.ui.setting.adapter.SettingLanguageAdapter;
import com.lanbeza.active.utils.DeviceBusyStatusUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.setting.SettingLanguageViewModel;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingLanguageActivity extends Hilt_SettingLanguageActivity<ActivitySettingLanguageBinding, SettingLanguageViewModel>{
    /**
     * Built in onCreate and used in setListeners, so listeners can only be set after onCreate has
     * created it.
     */
    private SettingLanguageAdapter settingLanguageAdapter;

    private void changePageTitle() {
        // Every page check calls equals on the extra, so callers must pass a non-null page key;
        // any key other than the device and voice keys, such as "app_language", gets the generic
        // title.
        if (getPageFromBundle().equals("device_language")) {
            setTitle(i18N.get("DeviceLanguage"));
        } else if (getPageFromBundle().equals("voice_language")) {
            setTitle(i18N.get("VoiceLanguage"));
        } else {
            setTitle(i18N.get("Language"));
        }
    }

    /**
     * A device page opened this way has no model, so onCreate falls back to waiting for the
     * connected device from the view model.
     */
    public static Intent createIntent(Context context, String pageFrom) {
        return new Intent(context, SettingLanguageActivity.class)
            .putExtra("languagePageFrom", pageFrom);
    }

    /**
     * With a model name the device page loads that model's list directly instead of waiting on the
     * stored device entity.
     */
    public static Intent createIntent(Context context, String pageFrom, String modelName) {
        return new Intent(context, SettingLanguageActivity.class)
                .putExtra("languagePageFrom", pageFrom)
                .putExtra("model", modelName);
    }

    /**
     * "cur_lang" seeds mSelectedLanguage in onCreate whenever the view model has none; "lang_ver"
     * is read only on the get320SupportLangs path.
     */
    public static Intent createIntent(Context context, String pageFrom, String modelName, String langVer, String curLang) {
        return new Intent(context, SettingLanguageActivity.class)
                .putExtra("languagePageFrom", pageFrom)
                .putExtra("model", modelName)
                .putExtra("lang_ver", langVer)
                .putExtra("cur_lang", curLang);
    }

    /**
     * Each of these getters returns null when its extra was not put.
     */
    private String getCurrentLangFromBundle() {
        return getIntent().getStringExtra("cur_lang");
    }

    private String getLangPackVerFromBundle() {
        return getIntent().getStringExtra("lang_ver");
    }

    private String getModelNameFromBundle() {
        return getIntent().getStringExtra("model");
    }

    private String getPageFromBundle() {
        return getIntent().getStringExtra("languagePageFrom");
    }

    private void observeViewModel() {
        // Used only when the device page has no model extra: each non-null chosen-and-connected
        // entity reloads the list with its device name, and null emissions are ignored, so the
        // list stays empty until a device appears.
        this.viewModel.loadDeviceIsChoiceAndConnected().observe(this, new Observer<DeviceManagerEntity>() {
            @Override
            public void onChanged(DeviceManagerEntity deviceManagerEntity) {
                if (deviceManagerEntity != null) {
                    String model = deviceManagerEntity.getDevName();
                    viewModel.loadLanguageListFromPageType(getPageFromBundle(), model);
                }
            }
        });
    }

    /**
     * On the app page the picked key goes through appLangMap and getAppMappingDefaultVoiceLang
     * with "text", and the result is chosen as voice language, so changing app language also moves
     * the voice language.
     */
    private void syncVoiceLang(String language) {
        if (getPageFromBundle().equals("app_language")) {
            this.viewModel.getSptGoogleLangList();
            String googleLanguage = SettingLanguageUtil.getAppMappingDefaultVoiceLang(SettingLanguageUtil.appLangMap.get(language), "text");
            this.viewModel.choiceVoiceLanguage(googleLanguage);
        }
    }

    @Override
    protected ActivitySettingLanguageBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingLanguageBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingLanguageViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingLanguageViewModel.class);
    }

    /**
     * Splits the comma-separated string from loadSptLangList and keeps, in string order, the key
     * of each entry whose pack isSptLangPackReady; for "a,b" with only b ready it returns one key,
     * and a null or empty string gives an empty list.
     */
    public ArrayList<String> get320SupportLangs() {
        ArrayList<String> supportLangs = new ArrayList<>();
        String modelName = getModelNameFromBundle();
        String langPackVer = getLangPackVerFromBundle();
        String sptLangsStr = loadSptLangList(modelName, langPackVer);
        if (sptLangsStr != null && !sptLangsStr.isEmpty()) {
            String[] sptLang = sptLangsStr.split(",");
            for (int i = 0; i < sptLang.length; i++){
                if (isSptLangPackReady(modelName, langPackVer, sptLang[i])) {
                    supportLangs.add(SettingLanguageUtil.getRider320LangKeyByServerStr(sptLang[i]));
                }
            }
        }
        return supportLangs;
    }

    @Override
    protected void initColor() {
        this.binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {}

    @Override
    protected void initText() {
        setTitle(i18N.get("Language"));
    }

    @Override
    public void onBackPressed() {
        // On the device page back commits mSelectedLanguage and returns the key, its deviceLangMap
        // server string and the reboot flag; the mExtraCmdRun observer calls this after setting
        // that flag, so the result then carries true.
        if (getPageFromBundle().equals("device_language")) {
            this.viewModel.choiceLanguageItemFromPageType(getPageFromBundle(), this.viewModel.mSelectedLanguage);
            setResult(RESULT_OK, new Intent()
                    .putExtra("key", this.viewModel.mSelectedLanguage)
                    .putExtra("serverStr", (String) SettingLanguageUtil.deviceLangMap.getMap().get(this.viewModel.mSelectedLanguage))
                    .putExtra("device_reboot", this.viewModel.mIsDeviceReboot));
            finish();
        } else {
            // Other pages close with the default back handling and set no result here.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // mSelectedLanguage lives in the view model, so the intent's value only seeds it when it
        // is still empty.
        if (TextUtils.isEmpty(this.viewModel.mSelectedLanguage)) {
            this.viewModel.mSelectedLanguage = getCurrentLangFromBundle();
        }
        // The view model outlives a recreation, so its list is emptied before it is filled again.
        this.viewModel.languages.clear();
        this.binding.languageList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        this.settingLanguageAdapter = new SettingLanguageAdapter(this, this.viewModel.languages, getPageFromBundle(), this.viewModel.mSelectedLanguage);
        this.binding.languageList.setAdapter(this.settingLanguageAdapter);
        changePageTitle();
        if (getPageFromBundle().equals("device_language")) {
            String modelName = getModelNameFromBundle();
            if (modelName == null || modelName.isEmpty()) {
                // No model yet: the list loads once the connected device's name arrives.
                observeViewModel();
            } else if (modelName.equalsIgnoreCase("rider320")) {
                // This model's list is filled right away from the ready packs, then upload
                // progress is followed through the observers below.
                this.viewModel.languages.addAll(get320SupportLangs());
                this.viewModel.mFWDeviceLangPosted.observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer size) {
                        // A posted size above zero is forwarded; zero or a negative size only
                        // logs.
                        if (size > 0) {
                            tellFWDeviceLangFileSize(size);
                        } else {
                            Log.e("ActivityBase", "Get strange post size");
                        }
                    }
                });
                this.viewModel.mIsPackageInfoUpdated.observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean update) {
                        // True leads to asking the device to reboot; false only logs.
                        if (update) {
                            askDeviceRebootToUpdate();
                        } else {
                            Log.e("ActivityBase", "Failed to update device lang");
                        }
                    }
                });
                this.viewModel.mExtraCmdRun.observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer cmd) {
                        // -1 marks the final command: loading stops, the reboot flag is set, and
                        // onBackPressed returns the result and finishes.
                        if (cmd == -1) {
                            viewModel.mIsLoading.setValue(false);
                            viewModel.mIsDeviceReboot = true;
                            onBackPressed();
                        }
                    }
                });
            } else {
                this.viewModel.loadLanguageListFromPageType(getPageFromBundle(), modelName);
            }
        } else {
            // Non-device pages load without a model.
            this.viewModel.loadLanguageListFromPageType(getPageFromBundle(), null);
        }
    }

    @Override
    protected void setListeners() {
        this.settingLanguageAdapter.setOnLanguageClickListener((language) -> {
            // The device page stays open after a pick; other pages finish with their result at
            // once.
            if (getPageFromBundle().equals("device_language")) {
                String modelName = getModelNameFromBundle();
                if (modelName != null && modelName.equalsIgnoreCase("rider320")) {
                    // Language change is blocked while the device is busy
                    DeviceBusyStatusUtil.DeviceStatus deviceStatus = DeviceBusyStatusUtil.getNowDeviceStatus();
                    // Each busy state shows its own message and drops the click before the
                    // selection is stored, so these checks must stay ahead of that assignment.
                    if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SyncActivity)) {
                        ConfirmDialog.showSelfSingle(activity, i18N.get("M_ReadDevice"), i18N.get("B_OK"));
                        return;
                    }
                    if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.RunningGroupRide)) {
                        ConfirmDialog.showSelfSingle(activity, i18N.get("StopGRFrist"), i18N.get("B_OK"));
                        return;
                    }
                    if (deviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SendServerEeToDev)) {
                        ConfirmDialog.showSelfSingle(activity, i18N.get("M_DeviceBusy"), i18N.get("B_OK"));
                        return;
                    }
                }
                this.viewModel.mSelectedLanguage = language;
                this.viewModel.choiceLanguageItemFromPageType(getPageFromBundle(), language);
                this.settingLanguageAdapter.setmSelectedLanguage(this.viewModel.mSelectedLanguage);
                if (modelName != null && modelName.equalsIgnoreCase("rider320")) {
                    String langPackVer = getLangPackVerFromBundle();
                    String[] sptLang = loadSptLangArrays(modelName, langPackVer);
                    if (sptLang != null) {
                        String selectedLang = null;
                        // Reverse lookup: the first server string whose key equals the clicked
                        // language wins; if none matches, selectedLang stays null and is still
                        // passed to loadSptLangPack.
                        for (int i = 0; i < sptLang.length; i++) {
                            if (language.equals(SettingLanguageUtil.getRider320LangKeyByServerStr(sptLang[i]))) {
                                selectedLang = sptLang[i];
                                break;
                            }
                        }
                        String filePath = loadSptLangPack(modelName, langPackVer, selectedLang);
                        sync320DeviceLang(filePath);
                    } else {
                        Log.e("ActivityBase", "Could not get 320 support language keys");
                    }
                } else {
                    // Other models send the server string from deviceLangMap; a key absent from
                    // the map sends null.
                    syncDeviceLang((String) SettingLanguageUtil.deviceLangMap.getMap().get(language));
                }
            } else {
                this.viewModel.choiceLanguageItemFromPageType(getPageFromBundle(), language);
                syncVoiceLang(language);
                // The result carries the deviceLangMap server string on every non-device page; for
                // a key absent from that map it is null.
                setResult(RESULT_OK, new Intent()
                        .putExtra("key", language)
                        .putExtra("serverStr", (String) SettingLanguageUtil.deviceLangMap.getMap().get(language)));
                finish();
            }
        });
    }

    /**
     * Hands the pack path to the view model, whose progress comes back through the observers
     * registered in onCreate.
     */
    protected void sync320DeviceLang(String uri) {
        this.viewModel.post320DeviceLanguage(uri);
    }
}
