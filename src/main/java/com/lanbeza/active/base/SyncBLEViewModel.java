/*
 * Bridges settings screens and a BLE device. getBaseCmdJsonArray builds each request as a JSON
 * array of base command id, command name and arguments. addReq queues it, and startSyncSettings
 * runs a worker thread that passes requests to bleRepository one at a time, each waiting for the
 * reply with the same id. Replies arrive as broadcasts through the receiver set up by
 * registerBLESyncReceiver. onBLEReceive clears the matching wait, then routes get replies to
 * onGetSettingResult, which fills the LiveData fields, and set acknowledgements to
 * onSetSettingResult. mReqs doubles as the lock for mWaits and mThrSync, and a ten second handler
 * timer ends the loading state if replies stop.
 */
package com.lanbeza.active.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.R;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.ui.profile.ProfileAboutMeActivity;
import com.lanbeza.active.ui.profile.ProfileActivity;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.SettingManageDeviceActivity;
import com.lanbeza.active.ui.setting.SettingPairNewDeviceActivity;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.BackLightMenuUtil;
import com.lanbeza.active.utils.GpsMenuUtil;
import com.lanbeza.active.utils.JsonUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SyncBLEViewModel extends BaseViewModel {
    /**
     * Holds the toString of the runtime class, which is the concrete subclass rather than this
     * base class, so log lines identify the view model that produced them.
     */
    private final String TAG = this.getClass().toString();


    public MutableLiveData<String> mBacklightOff;
    public MutableLiveData<String> mGPS;
    public MutableLiveData<String> mStopWatchName;

    /**
     * Index order matters: a unit reply value of 0 picks the first text and 1 the second, and the
     * chosen text is what gets saved as the app unit id.
     */
    public String[] UnitTypes = {i18N.get("Metric"), i18N.get("Imperial")};
    public MutableLiveData<String> mUnit;

    /**
     * The gender value of a user reply indexes this array; a missing or out-of-range value falls
     * back to the last entry.
     */
    public String[] Genders = {i18N.get("Female"), i18N.get("Male")};
    public MutableLiveData<String> mGender;
    public MutableLiveData<String> mBirthday;
    public MutableLiveData<String> mHeight;
    public MutableLiveData<String> mWeight;
    public MutableLiveData<String> mDeviceLang;

    public MutableLiveData<String> mMaxHeartRate;
    public MutableLiveData<ArrayList<Float>> mHeartRates;
    /**
     * Item selectors used both as request extras and as the item field of zone replies: 0 carries
     * the base value, 1 the list of percentages. LTHR, MAP and FTP below repeat the same pair.
     */
    public final int MHR_CMD_BASE_VALUE = 0;
    public final int MHR_CMD_LIST = 1;

    public MutableLiveData<String> mMaxLTHR;
    public MutableLiveData<ArrayList<Float>> mLTHRs;
    public final int LTHR_CMD_BASE_VALUE = 0;
    public final int LTHR_CMD_LIST = 1;

    public MutableLiveData<String> mMaxMAP;
    public MutableLiveData<ArrayList<Float>> mMAPs;
    public final int MAP_CMD_BASE_VALUE = 0;
    public final int MAP_CMD_LIST = 1;

    public MutableLiveData<String> mMaxFTP;
    public MutableLiveData<ArrayList<Float>> mFTPs;
    public final int FTP_CMD_BASE_VALUE = 0;
    public final int FTP_CMD_LIST = 1;

    /**
     * Bike number from the last GPS, auto-lap or trip reply, or -1 when that reply had no bikeNum
     * field; the GPS and auto-lap decoding both change behaviour with it.
     */
    public MutableLiveData<Integer> mBikeNum;

    public MutableLiveData<Boolean> mIsAutoLap;
    public MutableLiveData<String> mAutoLapBy;
    public MutableLiveData<String> mAutoLapValue;
    /**
     * Auto-lap modes as the device encodes them in the value field; 3 is what the conversion
     * helpers return when a selection maps to none of the first three.
     */
    public final int AUTO_LAP_CMD_OFF = 0;
    public final int AUTO_LAP_CMD_DISTANCE = 1;
    public final int AUTO_LAP_CMD_LOCATION = 2;
    public final int AUTO_LAP_CMD_UNKNOWN = 3;
    private final String AUTO_LAP_OFF_TEXT = "Off";
    private final String AUTO_LAP_DISTANCE_TEXT = "Distance";
    private final String AUTO_LAP_POSITION_TEXT = "Position";
    /**
     * Only the distance and location choices are listed. Off is shown through mIsAutoLap being
     * false rather than by an entry here, which is why selection indexes are shifted by one when
     * turned into device modes.
     */
    public final ArrayList<String> AUTO_LAP_BY_OPTIONS = new ArrayList<String>(
            Arrays.asList(i18N.get(AUTO_LAP_DISTANCE_TEXT), i18N.get("Location")));

    /**
     * Odometer text, always taken from the metric field of the last odometer reply.
     */
    public MutableLiveData<String> mBikeODO;

    /**
     * Sub-command types carried in BikeCmdExtra.type for the bike configuration base command.
     * getBikeCommands only names the speed source and name types, so requests for the other types
     * cannot be built.
     */
    public final int BIKE_CMD_SPD_SRC = 0;
    public final int BIKE_CMD_WEIGHT = 1;
    public final int BIKE_CMD_WHEEL = 2;
    public final int BIKE_CMD_ACTIVE = 3;
    public final int BIKE_CMD_CRANK_LENGTH = 4;
    public final int BIKE_CMD_NAME = 5;
    /**
     * One name and one speed-source list per bike, chosen by bike number 0, 1 or 2 through
     * getBikeNameLiveData and getBikeSPDSrcLiveData.
     */
    public MutableLiveData<String> mBike1Name;
    public MutableLiveData<String> mBike2Name;
    public MutableLiveData<String> mBike3Name;
    public MutableLiveData<ArrayList<Integer>> mBike1SPDSrcs;
    public MutableLiveData<ArrayList<Integer>> mBike2SPDSrcs;
    public MutableLiveData<ArrayList<Integer>> mBike3SPDSrcs;

    /**
     * Sub-command types for the ride-info base command, passed in BikeCmdExtra.type together with
     * the bike number.
     */
    public final int RIDE_INFO_CMD_RIDE_TIME = 0;
    public final int RIDE_INFO_CMD_ALT_GAIN = 1;
    public final int RIDE_INFO_CMD_ALT_LOSS = 2;
    public MutableLiveData<String> mRideTime;
    public MutableLiveData<String> mRideAltGain;
    public MutableLiveData<String> mRideAltLoss;
    /**
     * Trip texts are shown in the app's current unit system, chosen when the trip reply is
     * decoded.
     */
    public MutableLiveData<String> mRideTrip1;
    public MutableLiveData<String> mRideTrip2;

    public MutableLiveData<Integer> mWifiAPConnected;
    public MutableLiveData<String> mWifiList;
    public MutableLiveData<String> mWifiSpots;
    public MutableLiveData<String> mWifiSpotList;
    /**
     * Wi-Fi sub-commands passed as the Integer extra of the Wi-Fi base command. Connect, add and
     * delete exist only as set commands; list and the two hotspot queries exist only as get
     * commands; the value 5 has no mapping.
     */
    public final int WIFI_CONNECT = 0;
    public final int WIFI_ADD = 1;
    public final int WIFI_DELETE = 2;
    public final int WIFI_LIST = 3;
    public final int WIFI_HOTSPOT = 4;
    public final int WIFI_HOTSPOT_LIST = 6;

    /**
     * Sensor replies are kept as raw JSON array strings for screens to parse; the wheel size may
     * be set to null, and the validity state falls back to 0.
     */
    public MutableLiveData<String> mSensorPairedList;
    public MutableLiveData<Integer> mSensorValid;
    public MutableLiveData<String> mSensorWheelSize;
    public MutableLiveData<String> mSensorTypes;
    public MutableLiveData<String> mSensorScanList;

    /**
     * Receives each base command id whose reply matched an outstanding wait. It is posted from the
     * broadcast handler, so observers learn which request finished.
     */
    public MutableLiveData<Integer> mReqDone;

    /**
     * True while a sync is in progress. It is cleared by the reply handler once no sync thread and
     * no waits remain, or by the ten second timer.
     */
    public MutableLiveData<Boolean> mIsLoading;
    public MutableLiveData<Boolean> mIsKeyTone;
    /**
     * Menu version from the last backlight get reply, used by getBacklightOptions to pick the menu
     * list; it stays 1 until such a reply arrives.
     */
    private int mBacklightCmdVer = 1;

    public MutableLiveData<Boolean> mIsSound;
    public MutableLiveData<Boolean> mIsAutoPause;
    /**
     * mUnitCmdVer is taken from the unit reply's version field, or -1 when the field is absent.
     * mGPSCmdVer comes from the GPS reply and selects the menu in getGPSOptions.
     */
    private int mUnitCmdVer = 1;
    private int mGPSCmdVer = 1;


    /**
     * Only message code handled by mHandler; it is posted delayed by startSyncTimer and fires when
     * the sync wait runs out.
     */
    private final int MSG_TIMER_SYNC = 1;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs this view model. When
     * the timeout message arrives it stops the timer and clears mIsLoading, so a reply that never
     * comes cannot leave the loading state on.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_TIMER_SYNC:
                    stopSyncTimer();
                    mIsLoading.setValue(false);
                    return true;
            }

            return false;
        }
    });

    //region cfg table
    private static final Map<Integer, String[]> CMD_Map;
    /**
     * Positions inside each two-element name array: index 0 is the get command name, index 1 the
     * set command name. A null slot means that direction cannot be requested.
     */
    private static final int GET_FUNC_IDX = 0;
    private static final int SET_FUNC_IDX = 1;

    /**
     * Base command ids. Each request array starts with one, and each reply carries it in its cmd
     * field so the reply can be matched to the waiting request.
     */
    private static final int BACKLIGHT_CMD = 20;
    private static final int WIFI_CMD = 23;
    private static final int KEY_TONE_CMD = 25;
    private static final int SOUND_CMD = 26;
    private static final int AUTO_PAUSE_CMD = 27;
    private static final int AUTO_LAP_CMD = 28;
    private static final int UNIT_CMD = 29;
    private static final int USER_CMD = 30;
    private static final int BIKE_CFG_CMD = 31;
    private static final int MAP_CMD = 32;
    private static final int FTP_CMD = 33;
    private static final int MHR_CMD = 34;
    private static final int LTHR_CMD = 35;
    private static final int DEVICE_INFO_CMD = 63;

    /**
     * Maps a USER_CMD_* Integer extra to its get and set names. Null or non-Integer extras and
     * unknown ids return null, which makes getBaseCmdJsonArray return null. The two language ids
     * have different get names but share the set name set.user.langId.
     */
    private String[] getUserCommands(Object extra) {
        if (extra == null) {
            return null;
        }

        String[] iCmds = null;
        if (extra instanceof Integer) {
            int cmdId = (int)extra;
            switch (cmdId) {
                case USER_CMD_HEIGHT:
                    iCmds = new String[] {"get.user.height", "set.user.height"};
                    break;
                case USER_CMD_WEIGHT:
                    iCmds = new String[] {"get.user.weight", "set.user.weight"};
                    break;
                case USER_CMD_BIRTHDAY:
                    iCmds = new String[] {"get.user.bday", "set.user.bday"};
                    break;
                case USER_CMD_GENDER:
                    iCmds = new String[] {"get.user.gender", "set.user.gender"};
                    break;
                case USER_CMD_OLD_DEVICE_LANG:
                    iCmds = new String[] {"get.user.lang", "set.user.langId"};
                    break;
                case USER_CMD_STOP_WATCH_NAME:
                    iCmds = new String[] {"get.user.name", "set.user.name"};
                    break;
                case USER_CMD_DEVICE_LANG_ID:
                    iCmds = new String[] {"get.user.langId", "set.user.langId"};
                    break;
            }
        }

        return iCmds;
    }
    /**
     * Extra for the bike configuration and ride-info base commands: type chooses the sub-command
     * name, and number is the bike index appended as the request's last element. Any other extra
     * type given to those two commands fails the cast in getBaseCmdJsonArray.
     */
    public static class BikeCmdExtra {
        int type;
        int number;
        public BikeCmdExtra(int type, int number) {
            this.type = type;
            this.number = number;
        }
    }
    public final int USER_CMD_HEIGHT = 0;
    public final int USER_CMD_WEIGHT = 1;
    public final int USER_CMD_BIRTHDAY = 2;
    public final int USER_CMD_GENDER = 3;
    public final int USER_CMD_OLD_DEVICE_LANG = 4;
    public final int USER_CMD_STOP_WATCH_NAME = 5;
    public final int USER_CMD_DEVICE_LANG_ID = 6;
    /**
     * Returns the ordered language keys for a device model. It reads the raw device_lang_list JSON
     * once per model and caches the keys plus key-to-device-language pairs in
     * SettingLanguageUtil.deviceLangMap. The name is lowercased before lookup and must not be
     * null. If the file fails to parse or has no entry for the model, an empty list is returned
     * and the cache is left as it was, so the next call reads the file again.
     */
    private ArrayList<String> getDeviceLangList(String deviceName) {
        if (!deviceName.isEmpty()) {
            deviceName = deviceName.toLowerCase();
        }

        // A cache hit needs the cached model to equal the lowercased name; asking for a different
        // model replaces the cached map.
        if (SettingLanguageUtil.deviceLangMap.getModelName().equals(deviceName)) {
            return SettingLanguageUtil.deviceLangMap.getOrderedKeys();
        }

        JSONObject langListMap = new JSONObject();
        try {
            String langListStr = JsonUtil.readJsonFile(R.raw.device_lang_list);
            langListMap = new JSONObject(langListStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<String> docOrderedKeys = new ArrayList<>();
        // Each element needs both key and devLang. An element lacking devLang is logged and
        // skipped in the map, but its key was already added to the ordered list.
        if (langListMap.has(deviceName)) {
            JSONArray list = new JSONArray();
            try {
                list = langListMap.getJSONArray(deviceName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> docLangListMap = new HashMap<>();
            for (int idx = 0; idx < list.length(); idx++) {
                try {
                    JSONObject langObj = list.getJSONObject(idx);
                    docOrderedKeys.add(langObj.getString("key"));
                    docLangListMap.put(langObj.getString("key"), langObj.getString("devLang"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            SettingLanguageUtil.deviceLangMap.setMap(deviceName, docLangListMap, docOrderedKeys);
        }
        return docOrderedKeys;
    }

    /**
     * Same caching as getDeviceLangList, for rider320 with its own file. Here the JSON is a
     * top-level array, entries supply key and serverStr, and a localized Default entry mapping to
     * "default" always comes first. A parse failure still returns a list holding just that Default
     * entry.
     */
    private ArrayList<String> getDeviceLangListFor320() {
        if (SettingLanguageUtil.deviceLangMap.getModelName().equals("rider320")) {
            return SettingLanguageUtil.deviceLangMap.getKeys();
        }

        JSONArray langListArray = new JSONArray();
        try {
            String langListStr = JsonUtil.readJsonFile(R.raw.device_lang_list_for320);
            langListArray = new JSONArray(langListStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> docLangListMap = new HashMap<>();
        ArrayList<String> docOrderedKeys = new ArrayList<>();
        docLangListMap.put(i18N.get("Default"), "default");
        docOrderedKeys.add(i18N.get("Default"));
        for (int idx = 0; idx < langListArray.length(); idx++) {
            try {
                JSONObject langObj = langListArray.getJSONObject(idx);
                docOrderedKeys.add(langObj.getString("key"));
                docLangListMap.put(langObj.getString("key"), langObj.getString("serverStr"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SettingLanguageUtil.deviceLangMap.setMap("rider320", docLangListMap, docOrderedKeys);
        return docOrderedKeys;
    }

    /**
     * Hook for subclasses, called when SettingLanguageUtil cannot map a device language value to a
     * key; returning null, as this default does, makes the language text empty.
     */
    protected String getCustomDeviceLangMapKeyByValue(String value) {
        return null;
    }

    /**
     * Chooses the language source by model, ignoring case: rider320 uses its dedicated file, and
     * every other model uses the shared map keyed by the lowercased name.
     */
    public ArrayList<String> getDeviceLangListByModelName(@NonNull String modelName) {
        if (modelName.toLowerCase().equals("rider320")) {
            return getDeviceLangListFor320();
        }

        return getDeviceLangList(modelName);
    }

    /**
     * Converts a device auto-lap mode to a position in AUTO_LAP_BY_OPTIONS by comparing texts.
     * Distance gives 0 and location gives 1. Off uses the unlocalized Off text, which is not one
     * of the two listed options, so it ends with -1; any other mode returns -1 at once.
     */
    public int autoLapDeviceCmd2OptionSel(int iCmd) {
        String value = null;
        switch (iCmd) {
            case AUTO_LAP_CMD_OFF:
                value = AUTO_LAP_OFF_TEXT;
                break;
            case AUTO_LAP_CMD_DISTANCE:
                value = i18N.get(AUTO_LAP_DISTANCE_TEXT);
                break;
            case AUTO_LAP_CMD_LOCATION:
                value = i18N.get("Location");
                break;
            default:
                return -1;
        }

        for (int idx = 0; idx < AUTO_LAP_BY_OPTIONS.size(); idx++) {
            if (AUTO_LAP_BY_OPTIONS.get(idx).equals(value)) {
                return idx;
            }
        }

        return -1;
    }

    /**
     * Turns a selection index into a device mode. The list holds strings and is asked about the
     * Integer 0, so contains finds no match and the index is raised by one. Selection 0 becomes 1
     * (distance), 1 becomes 2 (location), 2 or more becomes 3, and negative selections return 3
     * directly.
     */
    public int autoLapOptionSel2DeviceCmd(int iSel) {
        if (iSel < 0) {
            return AUTO_LAP_CMD_UNKNOWN;
        }

        if (!AUTO_LAP_BY_OPTIONS.contains(AUTO_LAP_CMD_OFF)) {
            iSel = iSel + 1;
        }

        switch (iSel) {
            case AUTO_LAP_CMD_OFF:
            case AUTO_LAP_CMD_DISTANCE:
            case AUTO_LAP_CMD_LOCATION:
                return iSel;
        }

        return AUTO_LAP_CMD_UNKNOWN;
    }

    /**
     * Finds the text's position and converts it with autoLapOptionSel2DeviceCmd. Text not in the
     * list returns -1 rather than AUTO_LAP_CMD_UNKNOWN, so callers can see either failure value.
     */
    public int autoLapSelText2DeviceCmd(String value) {
        for (int idx = 0; idx < AUTO_LAP_BY_OPTIONS.size(); idx++) {
            if (AUTO_LAP_BY_OPTIONS.get(idx).equals(value)) {
                return autoLapOptionSel2DeviceCmd(idx);
            }
        }

        return -1;
    }

    /**
     * Packs two 4-bit fields into one byte, with the low value in bits 0-3 and the high value in
     * bits 4-7. For example, low 1 and high 2 give 1 | 32 = 33. Both inputs need to stay within
     * 0..15, since a negative low byte is sign-extended and its set bits overwrite the high field.
     */
    public byte genAutoLapType(byte lowValue, byte highValue) {
        return (byte) (lowValue | (highValue << 4));
    }

    /**
     * The menu depends on mBacklightCmdVer, so it follows the version reported by the last
     * backlight reply.
     */
    public String[] getBacklightOptions() {
        return BackLightMenuUtil.loadBackLightMenuByVersion(mBacklightCmdVer).toArray(new String[0]);
    }

    public String backlightIntToString(int iId) {
        return BackLightMenuUtil.itemId2Desc(iId);
    }

    public int backlightStrToInt(String strId) {
        return BackLightMenuUtil.itemDesc2Id(strId);
    }

    /**
     * The GPS menu depends on the version from the last GPS reply and on isBikeNumberMax, both
     * handed to GpsMenuUtil.
     */
    public String[] getGPSOptions(boolean isBikeNumberMax) {
        return GpsMenuUtil.loadGpsMenuByVersion(mGPSCmdVer, isBikeNumberMax).toArray(new String[0]);
    }

    public int GPSOffCmdID() {
        return GpsMenuUtil.getGPSOffCmdID();
    }

    public String GPSIntToString(int iId) {
        return GpsMenuUtil.itemId2Desc(iId);
    }

    public int GPSStrToInt(String strId) {
        return GpsMenuUtil.itemDesc2Id(strId);
    }

    private static final int GPS_CMD = 40;

    private static final int BIKE_ODO_CMD = 45;
    private static final int BIKE_RIDE_INFO_CMD = 48;
    private static final int BIKE_TRIP_CMD = 42;
    private static final int GET_UPDATE_INFO_CMD = 53;

    /**
     * SENSOR_CMD replies are further split by subType in onGetSensorStatusResult; the sensor type
     * list has only a get name in the table.
     */
    private static final int SENSOR_CMD = 44;
    private static final int SENSOR_TYPE_CMD = 43; // list of sensor type that can be set by user.

    static {
        // Fixed table from base command id to its get and set names. Ids 23, 30 and 31 hold nulls
        // because their names come from getWifiCommands, getUserCommands and getBikeCommands. Ids
        // 24 and 43 are get-only, while 53 and -1 are set-only. Id -1 equals
        // CMD_EXTRA_DEVICE_UPDATE, whose request the sync thread sends without waiting for a
        // reply.
        CMD_Map = new HashMap<>();
        CMD_Map.put(20, new String[] {"get.backlight", "set.backlight"});
        CMD_Map.put(21, new String[] {"get.grid.page", "set.grid.page"});
        CMD_Map.put(22, new String[] {"get.grid.setting", "set.grid.setting"});
        CMD_Map.put(23, new String[] {null, null});
        CMD_Map.put(24, new String[] {"get.battery", null});
        CMD_Map.put(25, new String[] {"get.keytone", "set.keytone"});
        CMD_Map.put(26, new String[] {"get.sound", "set.sound"});
        CMD_Map.put(27, new String[] {"get.auto.pause", "set.auto.pause"});
        CMD_Map.put(28, new String[] {"get.auto.lap", "set.auto.lap"});
        CMD_Map.put(29, new String[] {"get.unit", "set.unit"});
        CMD_Map.put(30, new String[] {null, null});
        CMD_Map.put(31, new String[] {null, null});
        CMD_Map.put(32, new String[] {"get.zone.map", "set.zone.map"});
        CMD_Map.put(33, new String[] {"get.zone.ftp", "set.zone.ftp"});
        CMD_Map.put(34, new String[] {"get.zone.mhr", "set.zone.mhr"});
        CMD_Map.put(35, new String[] {"get.zone.lthr", "set.zone.lthr"});
        CMD_Map.put(40, new String[] {"get.gps", "set.gps"});
        CMD_Map.put(45, new String[] {"get.bike.odo", "set.bike.odo"});

        CMD_Map.put(42, new String[] {"get.bike.trip", "set.bike.trip"});
        CMD_Map.put(53, new String[] {null, "set.updatepackage_info"});
        CMD_Map.put(44, new String[] {"get.sensor.status", "set.sensor.status"});
        CMD_Map.put(43, new String[] {"get.sensor.list", null});

        CMD_Map.put(-1, new String[] {null, "set.device.update"});
    }

    /**
     * Only Integer extras are recognised. Each Wi-Fi operation has a name in one direction only,
     * so requesting the other direction makes getBaseCmdJsonArray return null.
     */
    private String[] getWifiCommands(Object extra) {
        if (extra == null) {
            return null;
        }

        String[] iCmds = null;
        if (extra instanceof Integer) {
            int cmdId = (int)extra;
            switch (cmdId) {
                case WIFI_CONNECT:
                    iCmds = new String[] {null, "set.wifi.connect"};
                    break;
                case WIFI_ADD:
                    iCmds = new String[] {null, "set.wifi.add"};
                    break;
                case WIFI_DELETE:
                    iCmds = new String[] {null, "set.wifi.delete"};
                    break;
                case WIFI_LIST:
                    iCmds = new String[] {"get.wifi.list", null};
                    break;
                case WIFI_HOTSPOT:
                    iCmds = new String[] {"get.wifi.hotspot", null};
                    break;
                case WIFI_HOTSPOT_LIST:
                    iCmds = new String[] {"get.wifi.hotspot.list", null};
                    break;
            }
        }

        return iCmds;
    }

    /**
     * Only the speed source and name types have names; weight, wheel, active and crank length
     * return null, so no request is built for them here.
     */
    private String[] getBikeCommands(Object extra) {
        if (extra == null) {
            return null;
        }

        String[] iCmds = null;
        if (extra instanceof Integer) {
            int cmdId = (int)extra;
            switch (cmdId) {
                case BIKE_CMD_SPD_SRC:
                    iCmds = new String[] {"get.bike.spdSource", "set.bike.spdSource"};
                    break;
                case BIKE_CMD_NAME:
                    iCmds = new String[] {"get.bike.name", "set.bike.name"};
                    break;
            }
        }

        return iCmds;
    }

    /**
     * Ride time, altitude gain and altitude loss each have get and set names; any other type
     * returns null.
     */
    private String[] getRideInfoCommands(Object extra) {
        if (extra == null) {
            return null;
        }

        String[] iCmds = null;
        if (extra instanceof Integer) {
            int cmdId = (int)extra;
            switch (cmdId) {
                case RIDE_INFO_CMD_RIDE_TIME:
                    iCmds = new String[] {"get.bike.ridetime", "set.bike.ridetime"};
                    break;
                case RIDE_INFO_CMD_ALT_GAIN:
                    iCmds = new String[] {"get.bike.altgain", "set.bike.altgain"};
                    break;
                case RIDE_INFO_CMD_ALT_LOSS:
                    iCmds = new String[] {"get.bike.altloss", "set.bike.altloss"};
                    break;
            }
        }

        return iCmds;
    }

    /**
     * Builds one request as a JSON array: base id, then the get or set name, then any arguments. A
     * GPS get with extra 2 gives [40, "get.gps", 2]. An FTP set with extra 1 gives [33,
     * "set.zone.ftp", 33, 1]. A bike-name get with BikeCmdExtra(5, 1) gives [31, "get.bike.name",
     * 1]. It returns null when setOrGet is neither type, when no name exists for that direction,
     * or when the extra selects no sub-command.
     */
    public JSONArray getBaseCmdJsonArray(int baseCmd, int setOrGet, Object extra) {
        int funcIdx = -1;
        if (setOrGet == SYNC_CMD_TYPE_GET) {
            funcIdx = GET_FUNC_IDX;
        } else if (setOrGet == SYNC_CMD_TYPE_SET) {
            funcIdx = SET_FUNC_IDX;
        }

        if (funcIdx < 0) {
            return null;
        }

        String[] iCmds = null;
        switch (baseCmd) {
            case BIKE_CFG_CMD:
            case BIKE_RIDE_INFO_CMD:
                // A null extra leaves iCmds null, so null is returned; a non-null extra must be a
                // BikeCmdExtra.
                if (extra != null) {
                    BikeCmdExtra bikeCmdExtra = (BikeCmdExtra) extra;
                    iCmds = (baseCmd == BIKE_RIDE_INFO_CMD ?
                            getRideInfoCommands(bikeCmdExtra.type) : getBikeCommands(bikeCmdExtra.type));
                }
                break;

            case SENSOR_CMD:
                // an extra of 5 selects the sensor rename command
                if (extra != null && (extra instanceof Integer) &&
                        (int)extra == 5) {
                    // The rename command has no get form, so a get with extra 5 returns null.
                    // Other sensor extras fall back to the table and are not appended to the
                    // request.
                    iCmds = new String[] {null, "set.sensor.name"};
                }
                else {
                    iCmds = CMD_Map.get(baseCmd);
                }
                break;

            case WIFI_CMD:
                iCmds = getWifiCommands(extra);
                break;

            case USER_CMD:
                iCmds = getUserCommands(extra);
                break;

            default:
                iCmds = CMD_Map.get(baseCmd);
                break;
        }

        // Checked before building, so a direction with no name, such as a set on battery id 24,
        // yields null instead of an array holding a null name.
        if (iCmds == null || iCmds[funcIdx] == null) {
            return null;
        }

        JSONArray reqObj = new JSONArray();
        // The leading base id is not sent to the device: the sync thread removes it and keeps it
        // to match the reply.
        reqObj.put(baseCmd);
        reqObj.put(iCmds[funcIdx]);

        switch (baseCmd) {
            case GPS_CMD:
            case BIKE_TRIP_CMD:
            case AUTO_PAUSE_CMD:
                // These commands expect an Integer extra; a negative value means no argument and
                // is left out.
                if (extra != null) {
                    Integer extraVal = (Integer)extra;
                    if (extraVal >= 0) {
                        reqObj.put(extraVal);
                    }
                }
                break;

            case BIKE_CFG_CMD:
            case BIKE_RIDE_INFO_CMD:
                if (extra != null) {
                    BikeCmdExtra bikeCmdExtra = (BikeCmdExtra) extra;
                    reqObj.put(bikeCmdExtra.number);
                }
                break;

            case AUTO_LAP_CMD:
                // A set takes a JSONObject of auto-lap settings, appended as a nested object. A
                // get takes a non-negative Integer, and a get extra of another type fails the
                // Integer cast.
                if (funcIdx == SET_FUNC_IDX && extra != null && extra instanceof JSONObject) {
                    reqObj.put((JSONObject)extra);
                }
                else if (funcIdx == GET_FUNC_IDX && extra != null) {
                    Integer extraVal = (Integer)extra;
                    if (extraVal >= 0) {
                        reqObj.put(extraVal);
                    }
                }
                break;

            case BIKE_ODO_CMD: // only available for get
                // The odometer get always sends the argument 0, whatever extra was given.
                if (funcIdx == GET_FUNC_IDX) {
                    reqObj.put(0);
                }
                break;

            case MAP_CMD:
            case FTP_CMD:
            case MHR_CMD:
            case LTHR_CMD:
                // Set requests repeat the base id as the first argument after the name; get
                // requests do not.
                if (funcIdx == SET_FUNC_IDX) {
                    reqObj.put(baseCmd);
                }
                if (extra != null) {
                    Integer extraVal = (Integer)extra;
                    if (extraVal >= 0) {
                        reqObj.put(extraVal);
                    }
                }
                break;

            case GET_UPDATE_INFO_CMD:
                // The update info argument is appended as one nested array, not spread into the
                // request.
                if (extra != null && (extra instanceof JSONArray)) {
                    reqObj.put((JSONArray)extra);
                }
                break;
        }

        return reqObj;
    }
    //endregion

//region timer

    private void startSyncTimer() {
        // Clearing the pending timeout first means every start gives a full ten seconds from now,
        // and messages never stack up.
        stopSyncTimer();
        mHandler.sendEmptyMessageDelayed(MSG_TIMER_SYNC, 10000);
    }

    private void stopSyncTimer() {
        mHandler.removeMessages(MSG_TIMER_SYNC);
    }

//endregion

    @Inject public BleRepository bleRepository;
    /**
     * Seeds every LiveData so screens have values before the first reply. The zone maxima use the
     * "number unit" form that trimInteger parses (190 bpm, 250 watt), ride values start at "0",
     * and the bike number starts at -1 for no bike. The unit text starts from the stored profile
     * unit.
     */
    public SyncBLEViewModel() {
        mIsLoading = new MutableLiveData<>(false);

        mIsKeyTone = new MutableLiveData<>(true);
        mIsSound = new MutableLiveData<>(true);
        mIsAutoPause = new MutableLiveData<>(true);

        mBacklightOff = new MutableLiveData<>("");
        mGPS = new MutableLiveData<>("");
        mStopWatchName = new MutableLiveData<>("");
        mUnit = new MutableLiveData<>(App.profile.timeUnit.unit);
        mGender = new MutableLiveData<>("");
        mBirthday = new MutableLiveData<>("");
        mHeight = new MutableLiveData<>("");
        mWeight = new MutableLiveData<>("");
        mDeviceLang = new MutableLiveData<>("");

        mMaxHeartRate = new MutableLiveData<>("190 bpm");
        mHeartRates = new MutableLiveData<>();
        mMaxLTHR = new MutableLiveData<>("190 bpm");
        mLTHRs = new MutableLiveData<>();
        mMaxMAP = new MutableLiveData<>("250 watt");
        mMAPs = new MutableLiveData<>();
        mMaxFTP = new MutableLiveData<>("250 watt");
        mFTPs = new MutableLiveData<>();

        mBikeNum = new MutableLiveData<>(-1);
        mIsAutoLap = new MutableLiveData<>(false);
        mAutoLapBy = new MutableLiveData<>("");
        mAutoLapValue = new MutableLiveData<>("");
        mBikeODO = new MutableLiveData<>("");

        mBike1Name = new MutableLiveData<>("");
        mBike2Name = new MutableLiveData<>("");
        mBike3Name = new MutableLiveData<>("");
        mBike1SPDSrcs = new MutableLiveData<>();
        mBike2SPDSrcs = new MutableLiveData<>();
        mBike3SPDSrcs = new MutableLiveData<>();

        mRideTime = new MutableLiveData<>("0");
        mRideAltGain = new MutableLiveData<>("0");
        mRideAltLoss = new MutableLiveData<>("0");
        mRideTrip1 = new MutableLiveData<>("0");
        mRideTrip2 = new MutableLiveData<>("0");

        mWifiAPConnected = new MutableLiveData<>(0);
        mWifiList = new MutableLiveData<>();
        mWifiSpots = new MutableLiveData<>();
        mWifiSpotList = new MutableLiveData<>();

        mSensorPairedList = new MutableLiveData<>();
        mSensorValid = new MutableLiveData<>();
        mSensorWheelSize = new MutableLiveData<>();
        mSensorTypes = new MutableLiveData<>();
        mSensorScanList = new MutableLiveData<>();

        mReqDone = new MutableLiveData<>();
    }

    /**
     * Kept in a field so that registering and unregistering use the same instance; it only
     * forwards to the overridable onBLEReceive.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBLEReceive(context, intent);
        }
    };

    protected void registerBLESyncReceiver(@NonNull Context context) {
        // From Android 13 a context-registered receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to this app's broadcasts. Each register needs one
        // matching unregisterBLESyncReceiver call on the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        }
    }

    protected void unregisterBLESyncReceiver(@NonNull Context context) {
        // Android throws IllegalArgumentException if this receiver is not currently registered on
        // the given context.
        context.unregisterReceiver(mGattUpdateReceiver);
    }

    /**
     * Subclasses may override this to listen for more actions. onBLEReceive is marked CallSuper,
     * so the command-return and disconnect actions keep being handled.
     */
    protected IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");

        intentFilter.addAction("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL");

        return intentFilter;
    }

    @CallSuper
    protected void onBLEReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Command replies arrive as a JSON string in the intent extra, and its cmd field holds the
        // base id used when the request was sent.
        if (action != null && action.equals("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN")) {
            final String jsonStr = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                final int cmdId = jsonObj.getInt("cmd");
                // Holding the mReqs lock keeps mWaits and mThrSync consistent with the sync thread
                // while the reply is matched and dispatched.
                synchronized (mReqs) {
                    if (mWaits.size() > 0) {
                        // Only the first matching wait is removed, so two outstanding entries with
                        // the same id would need two replies.
                        for (int idx = 0; idx < mWaits.size(); idx++) {
                            if (mWaits.get(idx) == cmdId) {
                                mWaits.remove(idx);
                                mReqDone.postValue(cmdId);
                                break;
                            }
                        }

                        // Loading ends only when the sync thread has exited and nothing is
                        // awaited, and this check runs only if a wait existed before the reply.
                        // setValue is allowed here because context-registered receivers get
                        // broadcasts on the main thread by default.
                        if (mThrSync == null && mWaits.size() <= 0) {
                            stopSyncTimer();
                            mIsLoading.setValue(false);
                        }
                    }

                    if (jsonObj.has("ack")) {
                        // set response
                        final boolean bRet = (jsonObj.getInt("ack") == 10 ? true : false);
                        onSetSettingResult(cmdId, bRet);
                    }
                    else {
                        // get response
                        onGetSettingResult(cmdId, jsonObj);
                    }
                }
            } catch (JSONException e) {
                // A reply that fails to parse only logs. Its wait stays in place, so the sync
                // thread sends nothing further until the waits are cleared, and only the timer
                // turns loading off.
                e.printStackTrace();
            }

        } else if (action != null && action.equals("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL") ) {

            // On disconnect the top activity of the first running task is checked. Unless it is
            // one of the pairing, device management or profile screens, the app restarts at
            // SettingActivity in a fresh task with the back stack cleared.
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName topActivity = am.getRunningTasks(1).get(0).topActivity;

            if( !topActivity.getClassName().equals(SettingPairNewDeviceActivity.class.getCanonicalName()) &&
                !topActivity.getClassName().equals(SettingManageDeviceActivity.class.getCanonicalName()) &&
                !topActivity.getClassName().equals(ProfileActivity.class.getCanonicalName()) &&
                !topActivity.getClassName().equals(ProfileAboutMeActivity.class.getCanonicalName()) ) {
                Intent i = new Intent(context, SettingActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
        }
    }

    /**
     * Dispatches a get reply by base id to LiveData updates. Each branch catches its own
     * JSONException, so a bad field stops only that branch and keeps any values it already set.
     * Ids without a branch are ignored.
     */
    protected void onGetSettingResult(int cmdId, @NonNull JSONObject resObj) {
        switch (cmdId) {
            case BACKLIGHT_CMD: {
                    try {
                        // The version is kept for getBacklightOptions, and the value is shown as
                        // its menu text.
                        mBacklightCmdVer = resObj.getInt("version");
                        int idOff = resObj.getInt("value");
                        mBacklightOff.setValue(backlightIntToString(idOff));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case GPS_CMD: {
                    try {
                        mGPSCmdVer = resObj.getInt("version");
                        final int gpsItem = resObj.getInt("item");
                        // With a bike number present, the GPS-off item is shown as empty text.
                        // Without one the bike number is -1, and every item, off included, is
                        // shown by its menu text.
                        final int bikeNum = resObj.has("bikeNum") ? resObj.getInt("bikeNum") : -1;
                        mBikeNum.setValue(bikeNum);
                        if (bikeNum >= 0 && gpsItem == GpsMenuUtil.getGPSOffCmdID()) {
                            mGPS.setValue("");
                        }
                        else {
                            mGPS.setValue(GPSIntToString(gpsItem));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case KEY_TONE_CMD: {
                    try {
                        int value = resObj.getInt("value");
                        mIsKeyTone.setValue(value != 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case SOUND_CMD: {
                    try {
                        int value = resObj.getInt("value");
                        mIsSound.setValue(value != 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case AUTO_PAUSE_CMD: {
                    try {
                        int value = resObj.getInt("value");
                        mIsAutoPause.setValue(value != 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case AUTO_LAP_CMD: {
                    try {
                        // Modes 1 (distance) and 2 (location) fill all three auto-lap values; mode
                        // 0 and any unknown mode clear them.
                        final int bikeNum = resObj.has("bikeNum") ? resObj.getInt("bikeNum") : -1;
                        mBikeNum.setValue(bikeNum);

                        final int autoLapCmdVal = resObj.getInt("value");
                        if (autoLapCmdVal == AUTO_LAP_CMD_OFF) {
                            mIsAutoLap.setValue(false);
                            mAutoLapBy.setValue("");
                            mAutoLapValue.setValue("");
                        }
                        else if (autoLapCmdVal == AUTO_LAP_CMD_DISTANCE) {
                            mIsAutoLap.setValue(true);
                            mAutoLapBy.setValue(AUTO_LAP_BY_OPTIONS.get(autoLapDeviceCmd2OptionSel(autoLapCmdVal)));

                            double lapDistance = resObj.getDouble("distMetric");
                            double lapDistanceImperal = resObj.getDouble("distImperial");

                            // Without a bike number the metric distance is divided by 1000 before
                            // Utils.convertKM, so 1500 becomes 1.5; with a bike number it is used
                            // as received. A reply missing distImperial throws here, after
                            // mIsAutoLap and mAutoLapBy were already set.
                            if (bikeNum < 0) {
                                lapDistance = lapDistance / 1000; // m => km
                            }

                            // The pattern ###.# keeps at most one decimal, rounding half-even, and
                            // drops a trailing zero: 1.5 prints "1.5" and 2.0 prints "2".
                            DecimalFormat decimalFormat = new DecimalFormat("###.#");
                            mAutoLapValue.setValue(decimalFormat.format(Utils.convertKM((float) lapDistance)) + " " + Utils.getUnitByKM());
                        }
                        else if (autoLapCmdVal == AUTO_LAP_CMD_LOCATION) {
                            mIsAutoLap.setValue(true);
                            mAutoLapBy.setValue(AUTO_LAP_BY_OPTIONS.get(autoLapDeviceCmd2OptionSel(autoLapCmdVal)));

                            final double latitude = resObj.getDouble("lat");
                            final double longitude = resObj.getDouble("lon");

                            // Latitude and longitude keep up to six decimals and are joined with a
                            // comma and a space, e.g. "12.5, -3.25".
                            DecimalFormat decimalFormat = new DecimalFormat("###.######");
                            mAutoLapValue.setValue(decimalFormat.format(latitude) + ", " + decimalFormat.format(longitude));
                        }
                        else {
                            mIsAutoLap.setValue(false);
                            mAutoLapBy.setValue("");
                            mAutoLapValue.setValue("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case UNIT_CMD: {
                    try {
                        // A reply without a version field stores -1.
                        mUnitCmdVer = resObj.has("version") ? resObj.getInt("version") : -1;

                        int unitType = resObj.getInt("value");
                        // An out-of-range unit value keeps the previous text, yet that text is
                        // still saved as the app unit id and the app unit is reloaded.
                        if (unitType >= 0 && unitType < UnitTypes.length) {
                            mUnit.setValue(UnitTypes[unitType]);
                        }
                        ProfileUtil.getInstance().set("app_unit_id",
                                AppUnitUtil.getIdByUnitString(mUnit.getValue()));
                        App.getInstance().reloadAppUnit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case MAP_CMD: {
                    try {
                        onGetMAPResult(resObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case FTP_CMD: {
                    try {
                        onGetFTPResult(resObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case MHR_CMD: {
                    try {
                        onGetMHRResult(resObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case LTHR_CMD: {
                    try {
                        onGetLTHRResult(resObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case USER_CMD: {
                    try {
                        onGetUserCmdResult(resObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case BIKE_ODO_CMD: {
                    try {
                        // The odometer keeps up to six integer digits and one decimal, and the
                        // metric field is used whatever the app unit.
                        double odomterMetric = resObj.getDouble("odoMetric");
                        mBikeODO.setValue((new DecimalFormat("######.#")).format(odomterMetric));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case BIKE_CFG_CMD: {
                try {
                    onGetBikeCmdResult(resObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case BIKE_RIDE_INFO_CMD: {
                try {
                    onGetRideInfoCmdResult(resObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case BIKE_TRIP_CMD: {
                try {
                    // Missing trip fields count as 0. The app unit picks the metric or imperial
                    // pair, and each value is formatted with at most one decimal.
                    final int bikeNum = resObj.has("bikeNum") ? resObj.getInt("bikeNum") : -1;
                    mBikeNum.setValue(bikeNum);

                    float trip1Metric = resObj.has("trip1Metric") ? (float)resObj.getDouble("trip1Metric") : 0f;
                    float trip1Imperial = resObj.has("trip1Imperial") ? (float)resObj.getDouble("trip1Imperial") : 0f;
                    float trip2Metric = resObj.has("trip2Metric") ? (float)resObj.getDouble("trip2Metric") : 0f;
                    float trip2Imperial = resObj.has("trip2Imperial") ? (float)resObj.getDouble("trip2Imperial") : 0f;

                    DecimalFormat decimalFormat = new DecimalFormat("#####.#");
                    if (App.getInstance().isMetricUnit()) {
                        mRideTrip1.setValue(decimalFormat.format(trip1Metric));
                        mRideTrip2.setValue(decimalFormat.format(trip2Metric));
                    }
                    else {
                        mRideTrip1.setValue(decimalFormat.format(trip1Imperial));
                        mRideTrip2.setValue(decimalFormat.format(trip2Imperial));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case WIFI_CMD: {
                    try {
                        onGetWifiCmdResult(resObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // sensorNum is read only as an integer check, so a non-integer value skips the update.
            // A missing list is published as "[]".
            case SENSOR_TYPE_CMD: // list of sensor type
                try {
                    if (resObj.has("sensorNum")) {
                        resObj.getInt("sensorNum");
                    }
                    JSONArray sensorArray = resObj.has("list") ? resObj.getJSONArray("list") : new JSONArray();
                    mSensorTypes.setValue(sensorArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case SENSOR_CMD: {
                    try {
                        onGetSensorStatusResult(resObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case DEVICE_INFO_CMD: {
                    try {
                        // A missing item or state is passed to onDeviceInfo as -1.
                        final int item = resObj.has("item") ? resObj.getInt("item") : -1;
                        final int state = resObj.has("state") ? resObj.getInt("state") : -1;

                        onDeviceInfo(item, state);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case GET_UPDATE_INFO_CMD: {
                    // Id 53 has only a set name, so its reply is expected to carry an ack and be
                    // handled in onSetSettingResult.
                    Log.e(TAG, "Should not go here - 53");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Hook for device-info replies; the default does nothing.
     */
    protected void onDeviceInfo(int item, int state) {

    }

    /**
     * Decodes the user sub-command named by item. A missing item leaves -1 and returns without
     * changes, and the item must be a JSON integer for the cast to succeed.
     */
    private void onGetUserCmdResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int item = -1;
        try {
            item = (Integer)resObj.get("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (item < 0) {
            return;
        }

        switch (item) {
            case USER_CMD_HEIGHT:
                {
                    try {
                        float heightM = (float)resObj.getDouble("valueMetric");
                        float heightI = (float)resObj.getDouble("valueImperial");
                        DecimalFormat decimalFormat = new DecimalFormat("###.#");
                        // The app unit decides which field is shown: the metric value goes through
                        // Utils.convertCM with a unit suffix, while imperial inches become
                        // feet-and-inches text.
                        if (App.getInstance().isMetricUnit()) {
                            mHeight.setValue(decimalFormat.format(Utils.convertCM(heightM)) + " " + Utils.getUnitByCM());
                        }
                        else {
                            mHeight.setValue(AppUnitUtil.inchToFeetAndInch(heightI));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case USER_CMD_WEIGHT:
                {
                    try {
                        float weightM = (float)resObj.getDouble("valueMetric");
                        float weightI = (float)resObj.getDouble("valueImperial");
                        DecimalFormat decimalFormat = new DecimalFormat("###.#");
                        if (App.getInstance().isMetricUnit()) {
                            mWeight.setValue(decimalFormat.format(weightM) + " " + Utils.getUnitByKG());
                        }
                        else{
                            mWeight.setValue(decimalFormat.format(weightI) + " " + Utils.getUnitByKG());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case USER_CMD_GENDER:
                {
                    try {
                        // A missing value and any index outside 0..1 both select the last gender
                        // entry.
                        final int genderIdx = resObj.has("value") ? resObj.getInt("value") : Genders.length - 1;
                        mGender.setValue(Genders[(genderIdx < 0 || genderIdx >= Genders.length) ? Genders.length - 1 : genderIdx]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case USER_CMD_BIRTHDAY:
                {
                    try {
                        int year = resObj.getInt("y");
                        int month = resObj.getInt("m");
                        int day = resObj.getInt("d");
                        // The device sends a 1-based month and toBirthday expects a 0-based one,
                        // hence the minus one: y 1990, m 3, d 7 becomes "1990/03/07".
                        mBirthday.setValue(toBirthday(year, month - 1, day));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case USER_CMD_OLD_DEVICE_LANG:
            case USER_CMD_DEVICE_LANG_ID:
                {
                    try {
                        if (resObj.has("language")) {
                            // The key is looked up in the shared language map first, then through
                            // the subclass hook, and otherwise becomes empty text; a reply without
                            // language also gives empty text.
                            String langTag = SettingLanguageUtil.getDeviceLangMapKeyByValue(resObj.getString("language"));
                            if (langTag != null && !langTag.isEmpty()) {
                                mDeviceLang.setValue(langTag);
                            }
                            else {
                                langTag = getCustomDeviceLangMapKeyByValue(resObj.getString("language"));
                                if (langTag != null) {
                                    mDeviceLang.setValue(langTag);
                                }
                                else {
                                    mDeviceLang.setValue("");
                                }
                            }
                        }
                        else {
                            mDeviceLang.setValue("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case USER_CMD_STOP_WATCH_NAME:
                try {
                    if (resObj.has("name")) {
                        mStopWatchName.setValue(resObj.getString("name"));
                    }
                    else {
                        mStopWatchName.setValue("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Stores bike sub-command replies in the LiveData for the reported bike. Replies without
     * bikeNum change nothing, and bike numbers outside 0..2 are only logged.
     */
    private void onGetBikeCmdResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int item = -1;
        try {
            item = (Integer)resObj.get("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (item < 0) {
            return;
        }

        switch (item) {
            case BIKE_CMD_SPD_SRC:
            {
                try {
                    // Three priority slots start at 0, so a reply lacking some slots still yields
                    // a full list: only spdPriority2 = 4 gives [0, 4, 0].
                    ArrayList<Integer> spdPriorities = new ArrayList<>();
                    spdPriorities.add(0);
                    spdPriorities.add(0);
                    spdPriorities.add(0);

                    if (resObj.has("spdPriority1")) {
                        spdPriorities.set(0, resObj.getInt("spdPriority1"));
                    }

                    if (resObj.has("spdPriority2")) {
                        spdPriorities.set(1, resObj.getInt("spdPriority2"));
                    }

                    if (resObj.has("spdPriority3")) {
                        spdPriorities.set(2, resObj.getInt("spdPriority3"));
                    }

                    if (resObj.has("bikeNum")) {
                        final int bikeNumber = resObj.getInt("bikeNum");
                        if (getBikeSPDSrcLiveData(bikeNumber) != null) {
                            getBikeSPDSrcLiveData(bikeNumber).setValue(spdPriorities);
                        }
                        else {
                            Log.e(TAG, "Get bike number bigger than 2(" + bikeNumber + ")");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case BIKE_CMD_NAME:
            {
                try {
                    if (resObj.has("bikeNum")) {
                        final int bikeNumber = resObj.getInt("bikeNum");
                        if (getBikeNameLiveData(bikeNumber) != null) {
                            if (resObj.has("name")) {
                                getBikeNameLiveData(bikeNumber).setValue(resObj.getString("name"));
                            }
                            else {
                                getBikeNameLiveData(bikeNumber).setValue("");
                            }
                        }
                        else {
                            Log.e(TAG, "Get bike number bigger than 2(" + bikeNumber + ")");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Decodes ride-info replies. bikeNum is only checked to be an integer, and a non-integer value
     * returns before anything is updated.
     */
    private void onGetRideInfoCmdResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int item = -1;
        try {
            item = (Integer)resObj.get("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (item < 0) {
            return;
        }

        try {
            if (resObj.has("bikeNum")) {
                resObj.getInt("bikeNum");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        switch (item) {
            case RIDE_INFO_CMD_RIDE_TIME:
            {
                try {
                    // The pattern ##### prints no decimals and rounds half-even, so 12.5 shows
                    // "12" and 13.5 shows "14"; a missing rideTime shows "0".
                    float time = resObj.has("rideTime") ? (float)resObj.getDouble("rideTime") : 0f;
                    DecimalFormat decimalFormat = new DecimalFormat("#####");
                    mRideTime.setValue(decimalFormat.format(time));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case RIDE_INFO_CMD_ALT_GAIN:
            {
                try {
                    float altM = (float)resObj.getDouble("altMetric");
                    float altI = (float)resObj.getDouble("altImperial");
                    DecimalFormat decimalFormat = new DecimalFormat("#####");
                    if (App.getInstance().isMetricUnit()) {
                        // Altitude is truncated by the int cast rather than rounded, so 12.9 shows
                        // "12"; the DecimalFormat above plays no part in the text.
                        mRideAltGain.setValue(((int)altM)+"");
                    }
                    else {
                        mRideAltGain.setValue(((int)altI)+"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case RIDE_INFO_CMD_ALT_LOSS:
            {
                try {
                    float altM = (float)resObj.getDouble("altMetric");
                    float altI = (float)resObj.getDouble("altImperial");
                    DecimalFormat decimalFormat = new DecimalFormat("#####");
                    if (App.getInstance().isMetricUnit()) {
                        mRideAltLoss.setValue(((int)altM)+"");
                    }
                    else {
                        mRideAltLoss.setValue(((int)altI)+"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Turns Wi-Fi replies into JSON strings for the screens. A missing list becomes "[]", and for
     * the list query a missing selectId becomes 0.
     */
    private void onGetWifiCmdResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int item = -1;
        try {
            item = (Integer)resObj.get("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (item < 0) {
            return;
        }

        switch (item) {
            case WIFI_LIST:
            {
                try {
                    final int totalCount = resObj.has("totalAp") ? resObj.getInt("totalAp") : 0;
                    mWifiAPConnected.setValue(resObj.has("selectId") ? resObj.getInt("selectId") : 0);
                    mWifiList.setValue(resObj.has("list") ? resObj.getJSONArray("list").toString():"[]");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case WIFI_HOTSPOT:
            {
                try {
                    final int totalCount = resObj.has("totalAp") ? resObj.getInt("totalAp") : 0;
                    mWifiSpots.setValue(resObj.has("list") ? resObj.getJSONArray("list").toString():"[]");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case WIFI_HOTSPOT_LIST:
            {
                try {
                    final int totalCount = resObj.has("totalAp") ? resObj.getInt("totalAp") : 0;
                    mWifiSpotList.setValue(resObj.has("list") ? resObj.getJSONArray("list").toString():"[]");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Dispatches sensor replies by subType. A missing subType becomes -1 and ends in the log-only
     * default.
     */
    private void onGetSensorStatusResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int subType = -1;
        try {
            subType = resObj.getInt("subType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (subType) {
            case 6: // paired sensor list
                if (resObj.has("list")) {
                    try {
                        JSONArray listArray = resObj.getJSONArray("list");
                        mSensorPairedList.setValue(listArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 7: // scanned sensor list
                if (resObj.has("list")) {
                    try {
                        JSONArray listArray = resObj.getJSONArray("list");
                        mSensorScanList.setValue(listArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 8: // wheel size
                if (resObj.has("wheelSize")) {
                    try {
                        mSensorWheelSize.setValue(resObj.getString("wheelSize"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mSensorWheelSize.setValue(null);
                    }
                }
                else {
                    // The wheel size is reset to null when absent, so observers see it cleared
                    // rather than keeping the previous value.
                    mSensorWheelSize.setValue(null);
                }
                break;

            case 10: // sensor validity state
                int state = 0;
                if (resObj.has("state")) {
                    try {
                        state = resObj.getInt("state");
                        mSensorValid.setValue(state);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mSensorValid.setValue(0);
                    }
                }
                else {
                    // Validity falls back to 0 when the state is missing or not an integer.
                    mSensorValid.setValue(0);
                }
                break;

            default:
                Log.d(TAG, "Strange sensor status command result : " + subType);
                break;
        }
    }

    /**
     * Base-value replies set the max text as the number followed by the watt text. List replies
     * hold percentages of that max and are scaled with the current max text: with "250 watt", [55,
     * 75] gives [137.5, 187.5], and negative entries are dropped. A list that arrives before its
     * base value is scaled by the previous or default max.
     */
    private void onGetMAPResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int item = -1;
        try {
            item = (Integer)resObj.get("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (item < 0) {
            return;
        }

        switch (item) {
            case MAP_CMD_BASE_VALUE:
                {
                    try {
                        final int mapBaseValue = resObj.getInt("baseValue");
                        mMaxMAP.setValue(mapBaseValue + " " + App.get("watt"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case MAP_CMD_LIST:
                {
                    try {
                        JSONArray mapArray = resObj.getJSONArray("list");
                        int MAPMax = this.getMaxMAP();
                        ArrayList<Float> mapValues = new ArrayList<>();
                        for (int idx = 0; idx < mapArray.length(); idx++) {
                            float MAPval = (float)mapArray.getDouble(idx);
                            if (MAPval >= 0)
                                mapValues.add(MAPval * MAPMax / 100);
                        }
                        mMAPs.setValue(mapValues);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Decodes FTP replies the same way as onGetMAPResult, scaling the percentages by the current
     * FTP max text.
     */
    private void onGetFTPResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int item = -1;
        try {
            item = (Integer)resObj.get("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (item < 0) {
            return;
        }

        switch (item) {
            case FTP_CMD_BASE_VALUE:
                {
                    try {
                        final int ftpBaseValue = resObj.getInt("baseValue");
                        mMaxFTP.setValue(ftpBaseValue + " " + App.get("watt"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case FTP_CMD_LIST:
                {
                    try {
                        JSONArray ftpArray = resObj.getJSONArray("list");
                        int FTPMax = this.getMaxFTP();
                        ArrayList<Float> FTPvalues = new ArrayList<>();
                        for (int idx = 0; idx < ftpArray.length(); idx++) {
                            float FTPval = (float)ftpArray.getDouble(idx);
                            if (FTPval >= 0)
                                FTPvalues.add(FTPval * FTPMax / 100);
                        }

                        mFTPs.setValue(FTPvalues);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void onGetMHRResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int item = -1;
        try {
            item = (Integer)resObj.get("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (item < 0) {
            return;
        }

        switch (item) {
            case MHR_CMD_BASE_VALUE:
                {
                    try {
                        final int mhrBaseValue = resObj.getInt("baseValue");
                        // The absolute value is taken, so a base of -185 is shown as "185"
                        // followed by the bpm text.
                        mMaxHeartRate.setValue(Math.abs(mhrBaseValue) + " " + App.get("bpm"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case MHR_CMD_LIST:
                {
                    try {
                        JSONArray mhrArray = resObj.getJSONArray("list");
                        // Scaling example: with max 190, an entry of 60 gives 60 * 190 / 100 =
                        // 114.0.
                        int maxHeartRate = this.getMaxHeartRate();
                        ArrayList<Float> mhrValues = new ArrayList<>();
                        for (int idx = 0; idx < mhrArray.length(); idx++) {
                            float mhrVal = (float)mhrArray.getDouble(idx);
                            if (mhrVal >= 0)
                                mhrValues.add(mhrVal * maxHeartRate / 100);
                        }
                        mHeartRates.setValue(mhrValues);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Follows the same pattern as the other zone decoders, with no absolute value taken on the
     * base.
     */
    private void onGetLTHRResult(JSONObject resObj) throws JSONException {
        if (resObj == null) {
            return;
        }

        int item = -1;
        try {
            item = (Integer)resObj.get("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (item < 0) {
            return;
        }

        switch (item) {
            case LTHR_CMD_BASE_VALUE:
                {
                    try {
                        final int lthrBaseValue = resObj.getInt("baseValue");
                        mMaxLTHR.setValue(lthrBaseValue + " " + App.get("bpm"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case LTHR_CMD_LIST:
                {
                    try {
                        JSONArray lthrArray = resObj.getJSONArray("list");
                        int LTHRMax = this.getMaxLTHR();
                        ArrayList<Float> LTHRvalues = new ArrayList<>();
                        for (int idx = 0; idx < lthrArray.length(); idx++) {
                            float LTHRval = (float)lthrArray.getDouble(idx);
                            if (LTHRval >= 0)
                                LTHRvalues.add(LTHRval * LTHRMax / 100);
                        }
                        mLTHRs.setValue(LTHRvalues);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Handles set acknowledgements. Most ids only log a failure, the three toggles revert their
     * LiveData, and the update-info id always calls onPackageInfoUpdated.
     */
    protected void onSetSettingResult(int cmdId, boolean bSuccess) {
        switch (cmdId) {
            case BACKLIGHT_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set backlight");
                }
            }
            break;

            case GPS_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set GPS");
                }
            }
            break;

            case KEY_TONE_CMD:{
                // A failed set flips the value back: true becomes false, false becomes true, and
                // an unset null value becomes false. The same rule applies to sound and auto-pause
                // below.
                if (!bSuccess) {
                    // revert the change
                    mIsKeyTone.setValue(Boolean.FALSE.equals(mIsKeyTone.getValue()));
                }
            }
            break;

            case SOUND_CMD: {
                if (!bSuccess) {
                    // revert the change
                    mIsSound.setValue(Boolean.FALSE.equals(mIsSound.getValue()));
                }
            }
            break;

            case AUTO_PAUSE_CMD: {
                if (!bSuccess) {
                    // revert the change
                    mIsAutoPause.setValue(Boolean.FALSE.equals(mIsAutoPause.getValue()));
                }
            }
            break;

            case AUTO_LAP_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set Auto-Lap");
                }
            }
            break;

            case UNIT_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set unit");
                }
            }
            break;

            case MAP_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set MAP");
                }
            }
            break;

            case FTP_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set FTP");
                }
            }
            break;

            case MHR_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set MHR");
                }
            }
            break;

            case LTHR_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set LTHR");
                }
            }
            break;

            case USER_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed on user set command");
                }
            }
            break;

            case BIKE_ODO_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set bike ODO");
                }
            }
            break;

            case BIKE_RIDE_INFO_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set bike ride info");
                }
            }
            break;

            case BIKE_TRIP_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set bike trip");
                }
            }
            break;

            case BIKE_CFG_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set bike cmd");
                }
            }
            break;

            case WIFI_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed on user set wifi command");
                }
            }
            break;

            case SENSOR_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed on user set sensor status command");
                }
            }
            break;

            case SENSOR_TYPE_CMD: {
                if (!bSuccess) {
                    Log.e(TAG, "Failed on user get sensor list");
                }
            }
            break;

            case GET_UPDATE_INFO_CMD:
            {
                if (!bSuccess) {
                    Log.e(TAG, "Failed to set update package info");
                }

                // Called on success and on failure alike, after any failure is logged.
                onPackageInfoUpdated(bSuccess);
            }
            break;

        }
    }

    /**
     * Hook for subclasses, run after the update package info set reply; the default does nothing.
     */
    protected void onPackageInfoUpdated(boolean bSuccess) {

    }

    /**
     * mReqs is also the monitor for every access to mWaits and mThrSync, in the receiver, the sync
     * thread and the queue methods.
     */
    private final ArrayList<JSONArray> mReqs = new ArrayList<>();        // queue of JSONArray commands
    /**
     * Holds at most one id in normal use, because the sync thread adds an id only when this list
     * is empty.
     */
    private final ArrayList<Integer> mWaits = new ArrayList<>();        // queue of cmds that waiting for device's returns.

    public final int SYNC_CMD_TYPE_GET = 0;
    public final int SYNC_CMD_TYPE_SET = 1;

    /**
     * Non-null while a sync thread exists. The thread clears it when it finishes, and stopSyncTask
     * polls it to know when the thread is gone.
     */
    private volatile Thread mThrSync = null;
    private volatile boolean isAskStopSync = false;

    /**
     * Base id for device update requests, equal to the -1 key in CMD_Map. Being negative, it is
     * sent without a wait and reported through mExtraCmdRun instead of mReqDone.
     */
    public static final int CMD_EXTRA_DEVICE_UPDATE = -1;
    public MutableLiveData<Integer> mExtraCmdRun = new MutableLiveData<>();

    /**
     * Only enqueues; nothing is sent until startSyncSettings runs a sync thread. The first element
     * must be the base id that the thread removes, as getBaseCmdJsonArray builds it, and a null
     * request is skipped when dequeued.
     */
    public boolean addReq(JSONArray req) {
        synchronized (mReqs) {
            return mReqs.add(req);
        }
    }

    /**
     * True while anything is queued or still awaited.
     */
    public boolean hasRunningReqs() {
        synchronized (mReqs) {
            return mReqs.size() > 0 || mWaits.size() > 0;
        }
    }

    public ArrayList<Float> getHeartRateList() {
        return mHeartRates.getValue();
    }

    public ArrayList<Float> getLTHRList() {
        return mLTHRs.getValue();
    }

    public ArrayList<Float> getMAPList() {
        return mMAPs.getValue();
    }

    public ArrayList<Float> getFTPList() {
        return mFTPs.getValue();
    }

    /**
     * Parses the number before the first space of the max text, so "190 bpm" gives 190 and
     * unparseable text gives -1.
     */
    public int getMaxHeartRate() { // bpm
        return trimInteger(mMaxHeartRate.getValue());
    }

    public String getMaxHeartRateText() {
        return mMaxHeartRate.getValue();
    }

    public int getMaxLTHR() { // bpm
        return trimInteger(mMaxLTHR.getValue());
    }

    public String getMaxLTHRText() {
        return mMaxLTHR.getValue();
    }

    public int getMaxMAP() { // watt
        return trimInteger(mMaxMAP.getValue());
    }

    public String getMaxMAPText() {
        return mMaxMAP.getValue();
    }

    public int getMaxFTP() { // watt
        return trimInteger(mMaxFTP.getValue());
    }

    public String getMaxFTPText() {
        return mMaxFTP.getValue();
    }

    /**
     * Returns -1 for null text or when the first space-separated token is not an integer, as in
     * "abc watt". "250 watt" gives 250, and text without a space is parsed whole.
     */
    public int trimInteger(String value) {
        if (value == null) {
            return -1;
        }

        try {
            final String valueStr = value.split(" ")[0];
            return Integer.parseInt(valueStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }


    /**
     * Bike numbers 0, 1 and 2 map to the first, second and third bike; any other number returns
     * null, which callers check before use.
     */
    public MutableLiveData<ArrayList<Integer>> getBikeSPDSrcLiveData(int bikeNumber) {
        switch (bikeNumber) {
            case 0:
                return mBike1SPDSrcs;
            case 1:
                return mBike2SPDSrcs;
            case 2:
                return mBike3SPDSrcs;
            default:
                return null;
        }
    }

    public MutableLiveData<String> getBikeNameLiveData(int bikeNumber) {
        switch (bikeNumber) {
            case 0:
                return mBike1Name;
            case 1:
                return mBike2Name;
            case 2:
                return mBike3Name;
            default:
                return null;
        }
    }

    public void startSyncSettings() {
        startSyncSettings(true);
    }

    /**
     * Starts a worker thread only when none exists, clearing leftover waits first; an already
     * running thread keeps going and picks up newly queued requests. Either way mIsLoading is set
     * and the ten second timer restarts, so this must run on the main thread because of setValue.
     */
    public void startSyncSettings(boolean isLoading) {
        synchronized (mReqs) {
            if (mThrSync == null) {
                mWaits.clear();
                mThrSync = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (!isAskStopSync) {
                            synchronized (mReqs) {
                                // A request is sent only when no reply is outstanding, so requests
                                // reach the device one at a time in queue order.
                                if (mWaits.size() <= 0 && mReqs.size() > 0) {
                                    JSONArray req = mReqs.remove(0);
                                    if (req != null) {
                                        // the first element is the base command id, the rest goes to the device
                                        int baseCmd = (int)req.remove(0);
                                        // Negative ids such as CMD_EXTRA_DEVICE_UPDATE expect no
                                        // reply and are not added to the waits.
                                        if (baseCmd >= 0) {
                                            mWaits.add(baseCmd);
                                        }
                                        // After the removal req holds only the name and arguments,
                                        // e.g. ["get.gps", 2].
                                        bleRepository.passSettingCommand(req);
                                        if (baseCmd < 0) {
                                            // postValue is used because this runs on the worker
                                            // thread.
                                            mExtraCmdRun.postValue(baseCmd);
                                        }
                                    }
                                }
                                // The thread exits as soon as the queue is empty, even while the
                                // last reply is still awaited; the receiver then ends loading when
                                // that reply clears the wait.
                                if (mReqs.size() <= 0) {
                                    mThrSync = null;
                                    break;
                                }
                            }
                            try {
                                // Polls every 10 ms, both while a reply is awaited and between
                                // sends.
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        synchronized (mReqs) {
                            // Clears mThrSync only if it still refers to this thread, so a newer
                            // thread started after this one is not lost.
                            if (mThrSync == Thread.currentThread()) {
                                mThrSync = null;
                            }
                        }
                    }
                });
                mThrSync.start();
            }
            mIsLoading.setValue(isLoading);
            startSyncTimer();
        }
    }

    /**
     * Asks the thread to stop and blocks the caller, polling every 10 ms, until mThrSync is null.
     * The flag is then reset so a later startSyncSettings can run, and queued requests stay for
     * the next sync.
     */
    public void stopSyncTask(){
        isAskStopSync = true;
        while (mThrSync != null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        isAskStopSync = false;
    }

    /**
     * Drops queued and awaited requests, and a running thread sees the empty queue on its next
     * poll and exits. The loading flag and timer are left alone, so loading ends through the
     * timer.
     */
    public void clearAllSyncReq() {
        synchronized (mReqs) {
            mWaits.clear();
            mReqs.clear();
        }
    }

    /**
     * Takes a 0-based month and a 1-based day and pads both to two digits, so (2001, 0, 5) gives
     * "2001/01/05".
     */
    public String toBirthday(int year, int month, int day) {
        month++;
        String monthStr = month < 10 ? ("0" + month) : String.valueOf(month);
        String dayStr = day < 10 ? ("0" + day) : String.valueOf(day);

        return year + "/" + monthStr + "/" + dayStr;
    }

    /**
     * Returns the first index whose text equals str exactly, or -1 for null input or no match.
     */
    public int findIdxInStringArray(String str, String[] strArray) {
        if (str == null || strArray == null) {
            return -1;
        }

        for (int idx = 0; idx < strArray.length; idx++) {
            if (str.equals(strArray[idx])) {
                return idx;
            }
        }

        return -1;
    }

    /**
     * Exposes the timer handler; any message with what equal to 1 posted to it is treated as a
     * sync timeout.
     */
    public Handler getHandler() {
        return mHandler;
    }
}
