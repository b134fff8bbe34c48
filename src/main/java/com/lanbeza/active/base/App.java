package com.lanbeza.active.base;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanbeza.active.repo.BleRepoImpl;
import com.lanbeza.active.service.NotificationService;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.LogStateUtil;
import com.lanbeza.active.utils.NotifyPostUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.base.Profile;
import com.lanbeza.active.vm.base.QuickReply;
import com.lanbeza.active.vm.base.SensorType;
import com.lanbeza.active.vm.result.ResultInfoViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.mapbox.mapboxsdk.Mapbox;

import dagger.hilt.android.HiltAndroidApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application object. Besides the process-wide instance it holds the state that screens,
 * repositories and the device service share, and the table of display texts that screens register
 * under English keys with put and read back with get.
 */
@HiltAndroidApp
public class App extends Hilt_App {
    private static App instance;
    /** Display texts by English key; get returns the key itself for a key never put. */
    private static final Map<String, String> texts = new HashMap<>();

    public static Profile profile;
    public static boolean isAppNeedGetAnnouncement = true;
    public static boolean checkBlePermission = false;
    public static boolean isHaveNewVersion = false;
    public static String currentPageName;
    public static String serverLatestVersion;
    public static File nowFwUpdateFile;
    public static byte[] fitUploadByteArray;
    public static double totalDistance;
    public static JSONObject recentGetLatLngInfoObj;
    public static GroupTrack groupTrack;
    public static ArrayList<QuickReply> quickReplies;
    /** Raw, because it holds the result screen's DayActivity list and is read as a list of Object. */
    public static ArrayList resultList;
    public static ArrayList<DayActivity> dayActivityList = new ArrayList<>();
    public static ResultInfoViewModel.ResultMapPointsObj resultMapPointsObj;
    public static HashMap<String, Integer> typeIconMap;
    public static final Set<String> gettingActivityFitSet = new HashSet<>();
    /** File ids whose FIT file was already handed to the decoder. */
    public static final Set<Integer> actFitDecodeHistory = new HashSet<>();
    public static final Map<String, JSONArray> plantripRunningCountAltMap = new HashMap<>();
    public static final Set<String> plantripRunningCountAltSet = new LinkedHashSet<>();

    /** Forwards an incoming call, and its answer or end, to the device when call notifications are on; set in onCreate. */
    public static PhoneStateListener callStateListener;

    public boolean nowSyncingFitUploadState = false;
    public int nowDevLogState = LogStateUtil.STATE_STOP;
    public boolean nowSendServerEeDataState = false;
    public boolean nowAskingLocPermissionState = false;
    public boolean devHasNewFwUpdate = false;
    /** Lets the settings page offer a firmware update once per run. */
    public boolean isNeedCheckFwUpdate = true;
    /** Activities between onStart and onStop; above zero while the app is in the foreground. */
    private int startedActivities = 0;

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        i18N.init(this);
        // BleUtil reads the map SDK's application context, which exists once the SDK is set up.
        Mapbox.getInstance(this, "");
        String appLang = (String) ProfileUtil.getInstance().get(ProfileUtil.SETTING_APP_LANG);
        if (appLang != null && !appLang.isEmpty())
            i18N.setLanguage(appLang);
        // Built after i18N so the unit label is localized.
        profile = new Profile();
        initAppUnit();
        typeIconMap = SensorType.loadIconMap();
        callStateListener = new PhoneStateListener() {
            /** A ring was forwarded; its answer or end cancels it on the device. */
            private boolean ringing;

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state != TelephonyManager.CALL_STATE_RINGING && ringing)
                    new BleRepoImpl().notifyIncomingCallCancel();
                ringing = state == TelephonyManager.CALL_STATE_RINGING && NotifyPostUtil.getInst().isPhoneCallListening();
                if (!ringing)
                    return;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("package", NotifyPostUtil.PACKAGE_PHONE_CALL);
                    jsonObject.put("title", phoneNumber == null ? "" : phoneNumber);
                    jsonObject.put("text", "");
                    jsonObject.put("textLines", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NotificationService.getPoster().postToHandler(App.this, jsonObject);
            }
        };
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) { startedActivities++; }
            @Override public void onActivityStopped(Activity activity) { startedActivities--; }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static void put(String key, String value) {
        texts.put(key, value == null ? key : value);
    }

    public static String get(String key) {
        String value = texts.get(key);
        return value == null ? key : value;
    }

    /** True while any activity of the app is visible. */
    public boolean isActive() {
        return startedActivities > 0;
    }

    public boolean isMetricUnit() {
        return profile.timeUnit.isMetricUnit();
    }

    /** Sets the profile's unit label from the stored app unit, in the current language. */
    public static void initAppUnit() {
        profile.timeUnit.unit = i18N.get(AppUnitUtil.isAppUnitMetric() ? "Metric" : "Imperial");
    }

    public void reloadAppUnit() {
        initAppUnit();
    }

    /** Weeks start on Monday where the locale's calendar says so, else on Sunday. */
    public static boolean isFirstDayMonday() {
        return Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY;
    }
}
