/*
 * Resolves which language the app UI, voice guidance, grid scripts and a connected device should
 * use, and answers whether an option is the current one on the language pages. Saved choices come
 * from the ProfileUtil keys setting_app_lang, setting_voice_lang_id and setting_voice_lang_key. An
 * empty saved value falls back to i18N's current language or to a default from a raw JSON mapping.
 * Several lookups share one fallback rule: try the full code, then the part before its first
 * hyphen, then en. The static maps are shared app-wide; device320LangMap fills on first lookup,
 * and gridAppLangMap stays null until loadGridJSLang runs.
 */
package com.lanbeza.active.utils;

import android.content.Context;

import com.lanbeza.active.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingLanguageUtil {
    public static final String PAGE_FROM_KEY = "languagePageFrom"; //key name
    //APP
    public static final String PAGE_FROM_APP_LANGUAGE = "app_language";
    //語音
    public static final String PAGE_FROM_VOICE_LANGUAGE = "voice_language";
    //裝置 (meta data在的)
    public static final String PAGE_FROM_DEVICE_LANGUAGE = "device_language";
    //裝置ID (藍芽接到的)
    public static final String DEVICE_MODEL = "model";
    //裝置版本號
    public static final String DEVICE_LANG_VER = "lang_ver";
    //裝置目前語言
    public static final String DEVICE_CURRENT_LANGUAGE = "cur_lang";
    //mapping語言id名稱
    public static final String MAPPING_LANG_ID = "id";
    public static final String MAPPING_LANG_TEXT = "text";

    //這邊先手動key value mapping
    //語音目前所在的語言
    public static Map<String, String> voiceLangMap = new HashMap<String, String>();
    //APP所在的語言
    public static Map<String, String> appLangMap = new HashMap<String, String>();//system language
    /**
     * Null until loadGridJSLang builds it from app_lang_list, mapping each language id to its
     * serverStr.
     */
    public static Map<String, String> gridAppLangMap = null;
    //Rider320使用的語言map
    public static Map<String, String> device320LangMap = new HashMap<String, String>();

    /**
     * Holds the connected device's language table together with its model name and the key order
     * it was given. The constructor and setMap both leave a non-null map and key list, so readers
     * need no null checks.
     */
    static public class DeviceLangMap {
        private Map<String, String> deviceLangMap = null;
        private ArrayList<String> keys = null;
        private String modelName = "";

        public DeviceLangMap() {
            deviceLangMap = new HashMap<>();
            keys = new ArrayList<>();
        }

        /**
         * Null arguments become empty values, and the ordered key list is kept only when the map
         * has entries, so an empty map always pairs with an empty list. The given map and list are
         * stored by reference, not copied.
         */
        public void setMap(String modelName, Map<String, String> map, ArrayList<String> keyList) {
            this.modelName = (modelName == null)? "" : modelName;
            this.deviceLangMap = (map == null)? new HashMap<>() : map;
            this.keys = (this.deviceLangMap.size() > 0 && keyList != null)? keyList : new ArrayList<>();
        }

        public String getModelName() {
            return this.modelName;
        }

        public Map<String, String> getMap() {
            return this.deviceLangMap;
        }

        /**
         * Built fresh from the map on each call, in HashMap iteration order, which need not match
         * getOrderedKeys.
         */
        public ArrayList<String> getKeys() {
            ArrayList<String> list = new ArrayList<>();
            for(Map.Entry<String, String> entry : deviceLangMap.entrySet()) {
                list.add(entry.getKey());
            }
            return list;
        }

        /**
         * Returns the stored list itself, so any change a caller makes shows up here.
         */
        public ArrayList<String> getOrderedKeys() {
            return this.keys;
        }
    }

    //裝置(此APP連線的裝置) 所在的語言 (裝置 meta data內容)
    public static DeviceLangMap deviceLangMap = new DeviceLangMap();

    /**
     * Accepts only the listed bare codes plus zh-CN and zh-TW and returns them unchanged. Anything
     * else, including region forms such as en-US, returns an empty string, which callers treat as
     * unsupported.
     */
    public static String getMappingLangCode(String langCode) {
        switch (langCode) {
            case "en":
            case "es":
            case "pt":
            case "it":
            case "de":
            case "fr":
            case "ro":
            case "ja":
            case "hu":
            case "pl":
            case "nl":
            case "ko":
                return langCode;
            case "zh-CN":
            case "zh-TW": //繁體中文
                return langCode;
            default:
                return "";
        }
    }


    /**
     * Example: app language en-US is not mapped, but its prefix en is, so en is returned; zh-HK is
     * not mapped, and neither is its prefix zh, so the result is en.
     */
    public static String getGoogleSearchApiLangCode() {

        String currentLang = getAppLanguageId();

        String langCode = getMappingLangCode(currentLang);

        if(langCode.isEmpty()) {
            String[] langArray = currentLang.split("-");
            langCode = "en";
            if(langArray.length>0) {
                if(!getMappingLangCode(langArray[0]).isEmpty()) {
                    langCode = langArray[0];
                }
            }
        }

        return langCode;
    }

    public static String getAppLanguageId() {
        // The cast and isEmpty require the stored value to be a non-null String.
        String currentLang = (String) ProfileUtil.getInstance().get("setting_app_lang");
        if(currentLang.isEmpty()){
            currentLang = i18N.getCurrentLanguage();

        }
        return currentLang;
    }

    /**
     * Falls back in order to the saved voice id, then the default voice id for the saved app
     * language, then the one for i18N's current language.
     */
    public static String getVoiceLanguageId() {
        String currentLang = (String) ProfileUtil.getInstance().get("setting_voice_lang_id");
        if(currentLang.isEmpty()){
            String app = (String) ProfileUtil.getInstance().get("setting_app_lang");
            if(app.isEmpty()){
                currentLang = getAppMappingDefaultVoiceLang(i18N.getCurrentLanguage(), MAPPING_LANG_ID);
            }else{
                currentLang = getAppMappingDefaultVoiceLang(app, MAPPING_LANG_ID);
            }
        }

        return currentLang;
    }

    /**
     * Same fallback as getVoiceLanguageId, but yields the mapping's text field instead of its id.
     */
    public static String getVoiceLanguageKey() {
        String currentLang = (String) ProfileUtil.getInstance().get("setting_voice_lang_key");
        if(currentLang.isEmpty()){
            String app = (String) ProfileUtil.getInstance().get("setting_app_lang");

            if(app.isEmpty()){
                currentLang = getAppMappingDefaultVoiceLang(i18N.getCurrentLanguage(), MAPPING_LANG_TEXT);
            }else{
                currentLang = getAppMappingDefaultVoiceLang(app, MAPPING_LANG_TEXT);
            }
        }

        return currentLang;
    }

    /**
     * Any from value other than the app or voice page is treated as the device page and compared
     * with deviceLang.
     */
    public static boolean isLanguageChoice(String value, String from, String deviceLang) {
        if(from.equals(PAGE_FROM_APP_LANGUAGE)) {
            return isAppLanguageChoice(value);
        }else if(from.equals(PAGE_FROM_VOICE_LANGUAGE)) {
            return isVoiceLanguageChoice(value);
        }

        return isDeviceLanguageChoice(value, deviceLang);
    }

    /**
     * Compares against the voice key, which is the mapping's text field, not the id.
     */
    public static boolean isVoiceLanguageChoice(String value) {
        String currentLang = getVoiceLanguageKey();
        if(value.equals(currentLang)) {
            return true;
        }

        return false;
    }

    /**
     * value must be a key of appLangMap, since the looked-up entry is dereferenced. With no saved
     * app language, only an entry mapped to default counts as chosen; otherwise the entry mapped
     * to the saved code does.
     */
    public static boolean isAppLanguageChoice(String value) {
        String key = appLangMap.get(value);
        String app = (String) ProfileUtil.getInstance().get("setting_app_lang");

        if(app.isEmpty()) {
            if(key.equals("default")){ //預設選項
                return true;
            }
        }else {
            if(key.equals(app)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isDeviceLanguageChoice(String value, String from) {
        if(value.equals(from)) {
            return true;
        }

        return false;
    }

    /**
     * Rereads mapping_default_lang on every call. Example: for pt-BR with no such key, a pt entry
     * is used if present, otherwise en. If parsing fails, the empty object sends the lookup to en,
     * getJSONObject throws, and the result is an empty string.
     */
    public static String getAppMappingDefaultVoiceLang(String langCode, String type) {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj = new JSONObject(JsonUtil.readJsonFile(R.raw.mapping_default_lang));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        String currentLang = langCode;
        if(!jsonObj.has(currentLang)) {
            String[] langArray = currentLang.split("-");
            currentLang = "en";
            if(langArray.length>0) {
                if(jsonObj.has(langArray[0])) {
                    currentLang = langArray[0];
                }
            }
        }

        String id = "";
        try {
            id = jsonObj.getJSONObject(currentLang).getString(type);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return id;
    }

    /**
     * Linear scan that returns the first matching key in the map's iteration order, or null. With
     * a HashMap and duplicate values, which key wins is unspecified; Objects.equals lets null
     * values match.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * An empty device map yields an empty string, while a non-empty map without the value yields
     * null, so callers see two different kinds of miss.
     */
    public static String getDeviceLangMapKeyByValue(String value) {
        if(deviceLangMap.getMap().size() > 0) {
            return getKeyByValue(deviceLangMap.getMap(), value);
        }
        return "";
    }

    /**
     * Fills device320LangMap from device_lang_list_for320 only while it is empty, mapping each
     * serverStr to its key, and skips an entry that lacks either field. If the file yields no
     * entries, the load is retried on every call; an unknown serverStr returns null.
     */
    public static String getRider320LangKeyByServerStr(String serverStr) {
        if(device320LangMap.size() == 0) {
            JSONArray json = new JSONArray();
            try {
                json = new JSONArray(JsonUtil.readJsonFile(R.raw.device_lang_list_for320));
            }catch (JSONException e){
                e.printStackTrace();
            }

            for(int i=0; i<json.length(); i++) {
                try {
                    JSONObject obj = json.getJSONObject(i);
                    device320LangMap.put(obj.getString("serverStr"), obj.getString("key"));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        return device320LangMap.get(serverStr);
    }
    //app grid js 使用
    public static void loadGridJSLang(Context context){
        // The old map is replaced before reading, so a failed load leaves only the entries parsed
        // before the error, possibly none, rather than the previous table.
        gridAppLangMap = new HashMap<String, String>();

        InputStream stream = null;
        try{
            stream = context.getResources().openRawResource(R.raw.app_lang_list);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            stream.close();
            //寫入內存字串
            String jsString = writer.toString();
            JSONArray appLangJson= new JSONArray(jsString);
            for(Integer i=0;i<appLangJson.length();i++){
                JSONObject langItem=appLangJson.getJSONObject(i);
                String key=langItem.getString("id");
                String value=langItem.getString("serverStr");
                gridAppLangMap.put(key,value);
            }
        }
        catch(JSONException e){
            e.printStackTrace();
            return;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    //grid前端js string APP 語言代碼分流
    public static String getAppGridJSLangId() {
        // loadGridJSLang must have run first, since gridAppLangMap is dereferenced here. Example:
        // de-AT with no entry falls back to de if present, else en. The return value is the
        // serverStr, and null when en is absent too.
        String currentLang = getAppLanguageId();
        //有對應語系就不變, 沒有對應預設為英文
        if(gridAppLangMap.get(currentLang)==null){
            String[] langArray = currentLang.split("-");
            currentLang = "en";
            if(langArray.length>0) {
                if(gridAppLangMap.get(langArray[0])!=null) {
                    currentLang = langArray[0];
                }
            }
        }
        return gridAppLangMap.get(currentLang);
    }
}
