/*
 * Backs a language settings screen with three page types: app, voice and device language.
 * loadLanguageListFromPageType fills the shared languages list with display keys. For the app and
 * voice pages it also fills static maps in SettingLanguageUtil from display key to id, which
 * choiceLanguageItemFromPageType later reads, so a load must run before a choice. An app choice is
 * stored in the profile and applied locally, and a voice choice is stored and sent to the device
 * as a setting command. A language pack can also be posted over BLE, with completion reported
 * through mFWDeviceLangPosted when the matching broadcast arrives.
 */
package com.lanbeza.active.vm.setting;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.JsonUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.utils.i18N;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HiltViewModel
public class SettingLanguageViewModel extends SyncBLEViewModel {
    @Inject
    DeviceRepository deviceRepository;
    @Inject
    BleRepository bleRepository;

    public boolean mIsDeviceReboot = false;
    public String mSelectedLanguage = "";
    /**
     * Carries the result passed to onPackageInfoUpdated; postValue lets that callback deliver it
     * from any thread.
     */
    public MutableLiveData<Boolean> mIsPackageInfoUpdated = new MutableLiveData<>();
    /**
     * Set to the byte length of the last decoded language pack once the device reports a type-5
     * post as done, e.g. 2048 for a 2048-byte pack.
     */
    public MutableLiveData<Integer> mFWDeviceLangPosted = new MutableLiveData<>();

    /**
     * Display keys shown by the page; each loader appends after whatever entries are already
     * present.
     */
    public ArrayList<String> languages = new ArrayList<>();
    static final  String TAG = "SettingLanguageViewModel";

    @Inject
    public SettingLanguageViewModel() {
        // The maps are static, so every new instance empties the key-to-id tables any earlier
        // instance filled, and the choice methods depend on a load having run on this instance.
        SettingLanguageUtil.appLangMap = new HashMap<>();
        SettingLanguageUtil.voiceLangMap = new HashMap<>();
    }

    /**
     * Reads app_lang_list as a JSON array of objects with key and id. If the whole file fails to
     * parse, the empty array is kept and only the Default entry is added. A bad element is skipped
     * and the loop goes on. The Default entry maps to the marker default and is the first of the
     * entries this call appends.
     */
    public void getAppLangList () {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(JsonUtil.readJsonFile(R.raw.app_lang_list));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<String> tmpLangList = new ArrayList<>();
        SettingLanguageUtil.appLangMap.put(i18N.get("Default"), "default");
        tmpLangList.add(i18N.get("Default"));

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
                tmpLangList.add(jsonObject.getString("key"));
                SettingLanguageUtil.appLangMap.put(jsonObject.getString("key"), jsonObject.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        languages.addAll(tmpLangList);
    }

    /**
     * Same parsing as getAppLangList but over spt_google_lang_list, with no Default entry, filling
     * voiceLangMap instead.
     */
    public void getSptGoogleLangList () {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(JsonUtil.readJsonFile(R.raw.spt_google_lang_list));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<String> tmpLangList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
                tmpLangList.add(jsonObject.getString("key"));
                SettingLanguageUtil.voiceLangMap.put(jsonObject.getString("key"), jsonObject.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        languages.addAll(tmpLangList);
    }

    /**
     * A page type matching no case leaves languages unchanged.
     */
    public void loadLanguageListFromPageType (String pageType, String modelName) {
        switch (pageType) {
            case "app_language":
                getAppLangList();
                break;
            case "voice_language":
                getSptGoogleLangList();
                break;
            case "device_language":
                languages.addAll(getDeviceLangListByModelName(modelName));
                break;
        }
    }

    public void choiceLanguageItemFromPageType (String pageType, String langKey) {
        switch (pageType) {
            case "app_language":
                choiceAppLanguage(langKey);
                break;
            case "voice_language":
                choiceVoiceLanguage(langKey);
                break;
            case "device_language":
                choiceDeviceLanguage(langKey);
                break;
        }
    }

    /**
     * A key equal to the localized Default label is stored as an empty id, which setAppLanguage
     * reads as following i18N's current language. Any other key is stored as its mapped id. The
     * profile write must come before setAppLanguage, which reads the value back.
     */
    public void choiceAppLanguage (String langKey) {
        if(SettingLanguageUtil.appLangMap == null)
            return;
        ProfileUtil.getInstance().set("setting_app_lang", langKey.equals(i18N.get("Default")) ? "" : SettingLanguageUtil.appLangMap.get(langKey));
        setAppLanguage();
        App.initAppUnit();
    }

    public void choiceVoiceLanguage (String langKey) {
        if(SettingLanguageUtil.voiceLangMap == null)
            return;
        // Both the display key and its id are saved; the device command carries the key, not the
        // id.
        ProfileUtil.getInstance().set("setting_voice_lang_key", langKey);
        ProfileUtil.getInstance().set("setting_voice_lang_id", SettingLanguageUtil.voiceLangMap.get(langKey));
        setDevVoiceLang(langKey);
    }

    private void setAppLanguage () {
        String appLangId = (String) ProfileUtil.getInstance().get("setting_app_lang");
        if(appLangId.isEmpty())
            i18N.setLanguage(i18N.getCurrentLanguage());
        else
            i18N.setLanguage(appLangId);
    }

    public void choiceDeviceLanguage (String langKey) {
        if (SettingLanguageUtil.deviceLangMap == null)
            return;
        Log.d(TAG, "choiceDeviceLanguage: langKey -> " + langKey + ", \u4e0bCMD\u7684\u503c -> " + SettingLanguageUtil.deviceLangMap.getMap().get(langKey));
    }

    /**
     * Builds a two-element command array, the command name then the voice key, and passes it to
     * bleRepository.
     */
    public void setDevVoiceLang(String voiceLangKey) {
        JSONArray ja = new JSONArray();
        ja.put("set.dev.voiceLang");
        ja.put(voiceLangKey);
        bleRepository.passSettingCommand(ja);
    }

    /**
     * A null pack returns before the loading flag is set. The flag uses setValue on the calling
     * thread, so this must be called on the main thread, while the Base64 decode and the post run
     * on a new thread. Flag 0 is Base64.DEFAULT.
     */
    public void post320DeviceLanguage(String langPack) {
        if (langPack == null) {
            return;
        }
        mIsLoading.setValue(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The decoded bytes are kept in the field so onBLEReceive can report their length
                // when the device confirms the post.
                mLanguagePackData = Base64.decode(langPack, 0);
                // 5: language file post type
                bleRepository.postData(5, mLanguagePackData);
            }
        }).start();
    }

    /**
     * Written on the worker thread in post320DeviceLanguage and read in onBLEReceive; null until a
     * pack has been decoded.
     */
    private byte[] mLanguagePackData;

    private void sendTmpLangFileToDevice() {
        File mFile = new File("/data/data/com.lanbeza.active.debugdev/files/JPN.bft");
        if (mFile.exists()) {
            try {
                mLanguagePackData = Files.readAllBytes(Paths.get("/data/data/com.lanbeza.active.debugdev/files/JPN.bft"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mLanguagePackData != null && mLanguagePackData.length > 0) {
                bleRepository.postData(5, mLanguagePackData);
            }
        }
    }

    @Override
    protected IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        return intentFilter;
    }

    @Override
    protected void onBLEReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action != null && action.equals("com.lanbeza.active.SERVICE_POST_DATA")) {
            int postDataContentType = intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0);
            Log.d(TAG, "onReceive post data ok, postDataContentType -> " + postDataContentType);
            if (postDataContentType == 5) {
                if (mLanguagePackData != null) {
                    mFWDeviceLangPosted.postValue(mLanguagePackData.length);
                }
            } else {
                super.onBLEReceive(context, intent);
            }
        } else {
            super.onBLEReceive(context, intent);
        }
    }

    @Override
    protected void onPackageInfoUpdated(boolean result) {
        mIsPackageInfoUpdated.postValue(result);
    }

    public LiveData<DeviceManagerEntity> loadDeviceIsChoiceAndConnected () {
        return deviceRepository.loadDeviceIsChoiceAndConnected();
    }
}
