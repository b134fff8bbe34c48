/*
 * Keeps the app's saved settings and session values in one private SharedPreferences file named
 * after the package, reached through a lazily created shared instance. Callers either use the
 * key-driven get/set pair, or the typed getPref/putPref methods, where the caller picks the type.
 * get and set decide from the key alone whether a value is stored as a String, boolean, int or
 * long, and which default an absent key reads as. The boolean, int and long getPref readers write
 * their default back when a key is absent, so the first read fixes the stored value that later get
 * calls see. Every write uses its own editor and commit(), so each call reaches disk before it
 * returns.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanbeza.active.base.App;

public class ProfileUtil {

    // ======= Key List =======
    public static final String LOGIN_TOKEN = "com.lanbeza.active.loginToken";
    /**
     * The string values, not the constant names, are the keys in the preferences file, so changing
     * a value hides whatever is already stored under the old one. LOGIN_TOKEN above is the only
     * key with the package prefix.
     */
    public static final String USER_ID = "userId";
    public static final String NICK_NAME = "nickName";
    public static final String AVATAR_IMG = "avatar";
    public static final String LOGIN_TOKEN_UPDATE_TIME = "loginTokenUpdateTime";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_MAC_ADDRESS = "mac_address";
    /**
     * No case in get or set names this key, so both handle it through their default branches as a
     * String.
     */
    public static final String WORKOUTS_DEFAULT_DELETED = "defaultWorkouts_deleted";
    public static final String USE_MTU = "useMtu";
    public static final String AUTO_CHECK_FW = "autoCheckFw";
    public static final String ACTIVITY_LIST_TIMESTAMP = "activityListTimestamp";
    public static final String APP_UNIT_ID = "app_unit_id";
    public static final String DEV_ENTER_LEAVE_WIFI_PAGE_STATE = "dev_enter_leave_wifi_page_state";
    public static final String RUN_SYNC_FIT_FLOW_COUNT = "run_sync_fit_flow_count";
    public static final String IS_REVIEW_FLOW_COMPLETE = "is_review_flow_complete";
    public static final String LIVE_TRACK_EXTEND_24_TIME_STAMP = "live_track_extend_24_time_stamp";
    public static final String RESULT_ANALYSIS_LEFT_RIGHT_BALANCE = "result_analysis_left_right_balance";
    public static final String ANNOUNCEMENT_KEY_HAS_NOT_HINT = "announcement_key_has_not_hint";
    public static final String ACTIVITY_DECODE_FAILED_HISTORY = "activity_decode_failed_history";
    public static final String ACTIVITY_STATIC_MAP_TEMP = "activityGetStaticMapTemp";
    public static final String PLAN_TRIP_IS_THERE_ANY_TURN_INFO = "plan_trip_is_there_any_turn_info";
    public static final String READ_PRIVACY = "readPrivacy";
    public static final String APP_FIRST_IN_NEED_SHOW_TUTORIAL = "app_first_in_need_show_tutorial";
    public static final String CONNECT_READY_TO_SEND_GET_USER_NAME = "connect_ready_to_send_get_user_name";

    //-------- Setup List-----------------
    public static final String SETTING_AUTO_SYNC_ACTIVITY = "setting_auto_sync_activity";
    public static final String SETTING_AUTO_ALTITUDE = "setting_auto_altitude";
    public static final String SETTING_APP_LANG = "setting_app_lang";
    public static final String SETTING_VOICE_LANG_KEY = "setting_voice_lang_key";
    public static final String SETTING_VOICE_LANG_ID = "setting_voice_lang_id";
    public static final String SETTING_VOICE_AVOID_FERRY = "setting_voice_avoid_ferry";
    public static final String SETTING_VOICE_PLAN_MODE = "setting_voice_plan_mode";
    public static final String SETTING_BIKE_UUID = "setting_bike_uuid";
    public static final String SETTING_BIKE_TYPE = "setting_bike_type";
    /**
     * The bike UUID and the three bike name keys reach get and set only through the default
     * branches, so they are stored and read as Strings. SETTING_BIKE_TYPE is listed explicitly in
     * set and falls to get's String default, which gives the same result.
     */
    public static final String SETTING_BIKE_NAME_1 = "setting_bike_name_1";
    public static final String SETTING_BIKE_NAME_2 = "setting_bike_name_2";
    public static final String SETTING_BIKE_NAME_3 = "setting_bike_name_3";

    //-------- Supported features --------------
    public static final String SETTING_SPT_LIVE_TRACK = "setting_spt_live_track";
    /**
     * These feature flags have no case in get or set, so despite being on/off values they are
     * written and read there as Strings, e.g. "true", not as booleans.
     */
    public static final String SETTING_SPT_GROUP_RIDE = "setting_spt_group_ride";
    public static final String SETTING_SPT_NAVIGATION = "setting_spt_navigation";

    // Live Track
    public static final String LIVE_TRACK_EMAIL_LIST = "live_track_email_list";
    public static final String LIVE_TRACK_EXTEND_24_HOUR = "live_track_extend_24_hour";
    public static final String LIVE_TRACK_EMAIL_MESSAGE = "live_track_email_message";
    public static final String LIVE_TRACK_MANUAL_START = "live_track_manual_start";
    public static final String LIVE_TRACK_AUTO_START = "live_track_auto_start";
    public static final String LIVE_TRACK_AUTO_SEND_MAIL = "live_track_auto_send_mail";
    public static final String LIVE_TRACK_MANUAL_STATE = "live_track_manual_state";
    public static final String LIVE_TRACK_SHARE_BTN_VISIBLE = "live_track_share_btn_visible";

    // Group Ride
    public static final String GROUP_RIDE_ID = "groupRideId";
    public static final String GROUP_RIDE_SEARCH_ID = "groupRideSearchId";
    public static final String LIVE_TRACK_GROUP_CRED = "live_track_group_cred";
    public static final String LIVE_TRACK_GROUP_ID = "live_track_group_id";

    // RideWithGPS Setting
    public static final String RIDE_WITH_GPS_USER_ID = "rideWithGpsUserId";

    // ======= Default List =======
    public static final String DEFAULT_STRING = "";
    /**
     * Empty-string defaults mean an absent language setting cannot be told apart from one saved as
     * "".
     */
    public static final String DEFAULT_APP_LANG = DEFAULT_STRING;
    public static final String DEFAULT_SETTING_VOICE_LANG_KEY = DEFAULT_STRING;
    public static final String DEFAULT_SETTING_VOICE_LANG_ID = DEFAULT_STRING;
    public static final long DEFAULT_RESULT_ANALYSIS_LEFT_RIGHT_BALANCE = 0;
    public static final int DEFAULT_APP_UNIT_ID = 0;
    public static final int DEFAULT_DEV_ENTER_LEAVE_WIFI_PAGE_STATE = 0;

    public static final boolean DEFAULT_APP_FIRST_IN_NEED_SHOW_TUTORIAL = true;
    public static final boolean DEFAULT_CONNECT_READY_TO_SEND_GET_USER_NAME = false;
    public static final boolean DEFAULT_SETTING_AUTO_SYNC_ACTIVITY = true;
    public static final boolean DEFAULT_SETTING_AUTO_ALTITUDE = false;
    public static final boolean DEFAULT_SETTING_VOICE_AVOID_FERRY = false;
    /**
     * Only get uses this default, so an absent plan mode reads as the racing-bike route mode
     * rather than "".
     */
    public static final String DEFAULT_SETTING_VOICE_PLAN_MODE = RouteModeConstantsUtil.ROUTE_MODE_RACING_BIKE;
    public static final boolean DEFAULT_LIVE_TRACK_AUTO_SEND_MAIL = false;
    public static final boolean DEFAULT_LIVE_TRACK_AUTO_START = false;
    public static final boolean DEFAULT_LIVE_TRACK_EXTEND_24_HOUR = false;
    public static final boolean DEFAULT_LIVE_TRACK_MANUAL_START = false;

    // SharedPreferences
    private SharedPreferences sharedPreferences;
    /**
     * Shared by every getInstance caller. It is created on first use and kept for the life of the
     * process.
     */
    private static ProfileUtil sInstance;


    /**
     * The constructor calls App.getInstance(), so the App object must already exist or
     * construction fails with a NullPointerException. Android returns the same SharedPreferences
     * object for the same name within a process, so extra instances built with new see the same
     * data.
     */
    public ProfileUtil() {
        if(sharedPreferences == null)
            sharedPreferences = App.getInstance().getSharedPreferences(App.getInstance().getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The check and the assignment are not guarded by a lock. The first call creates the instance
     * and later calls return that same object.
     */
    public static ProfileUtil getInstance() {
        if(sInstance == null) {
            sInstance = new ProfileUtil();
        }
        return sInstance;
    }


    /**
     * Returns a boxed value whose type is fixed by the key's case below, so the caller must cast
     * to match, e.g. (Boolean) get(READ_PRIVACY). An absent key returns its branch default and is
     * not written back. The result is null only if sharedPreferences is null.
     */
    public Object get(String key) {
        Object object = null;
        if (sharedPreferences != null) {
            switch (key) {
                // =============
                case LOGIN_TOKEN:
                case NICK_NAME:
                case USER_ID:
                case AVATAR_IMG:
                case RIDE_WITH_GPS_USER_ID:
                case LIVE_TRACK_GROUP_ID:
                case LIVE_TRACK_GROUP_CRED:
                case LIVE_TRACK_EMAIL_LIST:
                case SETTING_APP_LANG:
                case SETTING_VOICE_LANG_KEY:
                case SETTING_VOICE_LANG_ID:
                case LIVE_TRACK_EMAIL_MESSAGE:
                case PLAN_TRIP_IS_THERE_ANY_TURN_INFO:
                case ANNOUNCEMENT_KEY_HAS_NOT_HINT:
                case ACTIVITY_DECODE_FAILED_HISTORY:
                    object = sharedPreferences.getString(key, DEFAULT_STRING);
                    break;

                // =============
                case SETTING_VOICE_PLAN_MODE:
                    object = sharedPreferences.getString(key, DEFAULT_SETTING_VOICE_PLAN_MODE);
                    break;

                // =============
                case SETTING_AUTO_ALTITUDE:
                case LIVE_TRACK_AUTO_START:
                case LIVE_TRACK_AUTO_SEND_MAIL:
                case LIVE_TRACK_SHARE_BTN_VISIBLE:
                case LIVE_TRACK_MANUAL_START:
                case USE_MTU:
                case LIVE_TRACK_MANUAL_STATE:
                case SETTING_VOICE_AVOID_FERRY:
                case LIVE_TRACK_EXTEND_24_HOUR:
                case IS_REVIEW_FLOW_COMPLETE:
                case READ_PRIVACY:
                case CONNECT_READY_TO_SEND_GET_USER_NAME:
                    // The shared default here is false, so every key in this group reads false
                    // when absent. SETTING_AUTO_ALTITUDE also reads false, which matches its own
                    // default constant.
                    object = sharedPreferences.getBoolean(key, DEFAULT_CONNECT_READY_TO_SEND_GET_USER_NAME);
                    break;

                // =============
                case APP_FIRST_IN_NEED_SHOW_TUTORIAL:
                    object = sharedPreferences.getBoolean(key, DEFAULT_APP_FIRST_IN_NEED_SHOW_TUTORIAL);
                    break;

                // =============
                case SETTING_AUTO_SYNC_ACTIVITY:
                    object = sharedPreferences.getBoolean(key, DEFAULT_SETTING_AUTO_SYNC_ACTIVITY);
                    break;

                // =============
                case AUTO_CHECK_FW:
                    // AUTO_CHECK_FW is the one boolean key here that defaults to true without a
                    // named constant. getPrefBoolean(key) uses the same true.
                    object = sharedPreferences.getBoolean(key, true);
                    break;

                // =============
                case DEV_ENTER_LEAVE_WIFI_PAGE_STATE:
                    object = sharedPreferences.getInt(key, DEFAULT_DEV_ENTER_LEAVE_WIFI_PAGE_STATE);
                    break;

                // =============
                case RUN_SYNC_FIT_FLOW_COUNT:
                case ACTIVITY_LIST_TIMESTAMP:
                    // Both keys are read as int, so set must have stored them as int. A value
                    // saved as a long under these keys makes getInt throw ClassCastException.
                    object = sharedPreferences.getInt(key, 0);
                    break;

                // =============
                case APP_UNIT_ID:
                    object = sharedPreferences.getInt(key, DEFAULT_APP_UNIT_ID);
                    break;

                // =============
                case LOGIN_TOKEN_UPDATE_TIME:
                case LIVE_TRACK_EXTEND_24_TIME_STAMP:
                    object = sharedPreferences.getLong(key, 0);
                    break;

                // =============
                case RESULT_ANALYSIS_LEFT_RIGHT_BALANCE:
                    object = sharedPreferences.getLong(key, DEFAULT_RESULT_ANALYSIS_LEFT_RIGHT_BALANCE);
                    break;

                // Any key not listed is read as a String with default "". If such a key was stored
                // through putPrefInt, e.g. putPrefInt("x", 3), then get("x") throws
                // ClassCastException, because SharedPreferences does not convert types.
                default:
                    object = sharedPreferences.getString(key, "");
                    break;
            }
        }
        return object;
    }

    /**
     * Defaults here can differ from get's. On a fresh install,
     * getPrefBoolean(SETTING_AUTO_SYNC_ACTIVITY) stores and returns false. From then on,
     * get(SETTING_AUTO_SYNC_ACTIVITY) also returns false instead of its default true.
     */
    public Boolean getPrefBoolean(String key) {
        switch (key) {
            case LIVE_TRACK_EXTEND_24_HOUR:
            case LIVE_TRACK_AUTO_START:
            case LIVE_TRACK_AUTO_SEND_MAIL:
                return getPrefBoolean(key, false);
            case AUTO_CHECK_FW:
                return getPrefBoolean(key, true);
        }
        return getPrefBoolean(key, false);
    }
    public Boolean getPrefBoolean(String key, boolean def) {
        // Writing the default on first read means the stored value becomes fixed by whichever
        // reader ran first. Later reads with a different def no longer have an effect.
        if(!sharedPreferences.contains(key)){
            putPrefBoolean(key, def);
        }
        return sharedPreferences.getBoolean(key, def);
    }

    public int getPrefInt(String key) {
        return getPrefInt(key, 0);
    }
    /**
     * An absent key is stored as def and then read back. getPrefInt(k) on a new key saves 0 and
     * returns 0.
     */
    public int getPrefInt(String key, int def) {
        if(!sharedPreferences.contains(key)){
            putPrefInt(key, def);
        }
        return sharedPreferences.getInt(key, def);
    }

    public long getPrefLong(String key) {
        return getPrefLong(key, 0);
    }

    /**
     * def is an int that is widened to long before it is stored, so defaults beyond the int range
     * cannot be given here.
     */
    public long getPrefLong(String key, int def) {
        if(!sharedPreferences.contains(key)){
            putPrefLong(key, def);
        }
        return sharedPreferences.getLong(key, def);
    }

    /**
     * Unlike the other getPref readers, this one never writes its "" default, so the key stays
     * absent after the read.
     */
    public String getPrefString(String key) {
        return sharedPreferences.getString(key,"");
    }

    /**
     * value is unboxed for putBoolean, so a null Boolean throws NullPointerException before
     * anything is written. commit() blocks the calling thread until the write finishes, and its
     * success flag is discarded.
     */
    public void putPrefBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putPrefInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putPrefLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putPrefString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * After removal, get returns the key's branch default again. Any getPref reader writes its own
     * default back on the next read.
     */
    public void removeKey(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * The storage type is chosen by the key, not by the runtime type of value. Passing the wrong
     * wrapper type fails at the cast instead of being converted. Only this method takes the
     * instance lock; the put methods do not.
     */
    public void set(String key, Object value) {
        synchronized (this) {
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                switch (key) {
                    // ============= String =============
                    case USER_ID:
                    case NICK_NAME:
                    case LOGIN_TOKEN:
                    case AVATAR_IMG:
                    case RIDE_WITH_GPS_USER_ID:
                    case ACTIVITY_STATIC_MAP_TEMP:
                    case LIVE_TRACK_EMAIL_LIST:
                    case LIVE_TRACK_EMAIL_MESSAGE:
                    case GROUP_RIDE_ID:
                    case GROUP_RIDE_SEARCH_ID:
                    case LIVE_TRACK_GROUP_CRED:
                    case LIVE_TRACK_GROUP_ID:
                    case SETTING_APP_LANG:
                    case SETTING_VOICE_LANG_KEY:
                    case SETTING_VOICE_LANG_ID:
                    case SETTING_VOICE_PLAN_MODE:
                    case SETTING_BIKE_TYPE:
                    case ACTIVITY_DECODE_FAILED_HISTORY:
                    case PLAN_TRIP_IS_THERE_ANY_TURN_INFO:

                        // Any object is stored as its toString() form. A null value throws
                        // NullPointerException, so nothing is committed.
                        editor.putString(key, value.toString());
                        break;

                    // ============= Boolean =============
                    case AUTO_CHECK_FW:
                    case LIVE_TRACK_AUTO_START:
                    case LIVE_TRACK_AUTO_SEND_MAIL:
                    case LIVE_TRACK_EXTEND_24_HOUR:
                    case LIVE_TRACK_SHARE_BTN_VISIBLE:
                    case LIVE_TRACK_MANUAL_START:
                    case USE_MTU:
                    case LIVE_TRACK_MANUAL_STATE:
                    case SETTING_AUTO_SYNC_ACTIVITY:
                    case SETTING_AUTO_ALTITUDE:
                    case SETTING_VOICE_AVOID_FERRY:
                    case APP_FIRST_IN_NEED_SHOW_TUTORIAL:
                    case CONNECT_READY_TO_SEND_GET_USER_NAME:
                        // The cast requires a Boolean. For example, passing the String "true"
                        // throws ClassCastException.
                        editor.putBoolean(key, (Boolean)value);
                        break;

                    // ============= int =============
                    case DEV_ENTER_LEAVE_WIFI_PAGE_STATE:
                    case RUN_SYNC_FIT_FLOW_COUNT:
                    case APP_UNIT_ID:
                    case ACTIVITY_LIST_TIMESTAMP:
                        // Casting an Object to int unboxes an Integer, so passing a Long such as
                        // 5L throws ClassCastException rather than narrowing.
                        editor.putInt(key, (int) value);
                        break;

                    // ============= long =============
                    case LOGIN_TOKEN_UPDATE_TIME:
                    case RESULT_ANALYSIS_LEFT_RIGHT_BALANCE:
                    case LIVE_TRACK_EXTEND_24_TIME_STAMP:
                        // This needs a Long. set(LOGIN_TOKEN_UPDATE_TIME, 1000) boxes the int
                        // literal to an Integer and throws ClassCastException, while 1000L works.
                        editor.putLong(key, (long) value);
                        break;

                    // ============= boolean =============
                    case IS_REVIEW_FLOW_COMPLETE:
                    case READ_PRIVACY:
                        // Same unboxing as the Boolean group above. A null value throws
                        // NullPointerException here.
                        editor.putBoolean(key, (boolean)value);
                        break;

                    default:
                        // Unlisted keys, such as the group ride ids handled by the default branch
                        // elsewhere, are saved as Strings. That matches get's default branch,
                        // which reads them back with getString.
                        editor.putString(key, value.toString());
                        break;


                }
                // The single put is committed while the lock is still held, so concurrent set
                // calls finish their disk writes one after another.
                editor.commit();

            }
        }
    }

}
