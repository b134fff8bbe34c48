/*
 * Sends diagnostics to Firebase. One method logs an Analytics event carrying a connection
 * handshake state, and five methods each turn a text message into a non-fatal Crashlytics report.
 * getInstance() creates one shared instance on first use. Its constructor initializes FirebaseApp
 * with the App instance before it fetches the Crashlytics and Analytics clients.
 */
package com.lanbeza.active.utils;

import android.os.Bundle;

import com.lanbeza.active.base.App;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseCustomUtil {
    private static FirebaseCustomUtil sInstance;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseCrashlytics crashlytics;

    /**
     * The handshake key is used both as the Analytics event parameter and as setCustomLogMessage's
     * Crashlytics key.
     */
    private static String BRYTON_CUSTOM_EVENT_NAME = "bryton_custom";
    private static String KEY_CONNECT_HANDSHAKE_STATE = "connect_handshake_state";
    private static String KEY_ACTIVITY_FIT_DECODE_LOG = "activity_fit_decode_log";
    private static String KEY_ACTIVITY_FIT_DECODE_OTHER_ERROR = "activity_fit_decode_other_error";
    private static String KEY_ACTIVITY_LOG = "activity_log";
    private static String KEY_BLE_LOG = "ble_log";
    public static FirebaseCustomUtil getInstance() {
        if(sInstance == null) {
            sInstance = new FirebaseCustomUtil();
        }
        return sInstance;
    }

    /**
     * FirebaseApp.initializeApp runs first so that the getInstance calls below find a default app.
     * The constructor is public, so calling new directly gives a separate instance.
     */
    public FirebaseCustomUtil() {
        FirebaseApp.initializeApp(App.getInstance());
        if (crashlytics == null) {
            crashlytics = FirebaseCrashlytics.getInstance();
        }

        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        }
    }

    /**
     * Logs the event bryton_custom with a fixed cust_msg text and the given state under
     * connect_handshake_state.
     */
    public void logCustomEvent(String handshakeState){
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("cust_msg", "自定義Bryton");
            bundle.putString(KEY_CONNECT_HANDSHAKE_STATE, handshakeState);
            mFirebaseAnalytics.logEvent(BRYTON_CUSTOM_EVENT_NAME, bundle);
        }
    }

    /**
     * Each Crashlytics method sets its custom key, adds a prefixed breadcrumb, records a
     * RuntimeException whose message is the text, then asks Crashlytics to upload pending reports.
     * The key and breadcrumb come first so they attach to that report. A later call with the same
     * key overwrites the key's value.
     */
    public void setCustomLogMessage(String log){
        if (crashlytics != null) {
           crashlytics.setCustomKey(KEY_CONNECT_HANDSHAKE_STATE, log);
           crashlytics.log("這是log -> "+ log);
           crashlytics.recordException(new RuntimeException(log));
           crashlytics.sendUnsentReports();
        }
    }

    public void setActivityDecodeLogMessage(String log){
        if (crashlytics != null) {
            crashlytics.setCustomKey(KEY_ACTIVITY_FIT_DECODE_LOG, log);
            crashlytics.log("這是 Activity Fit Decode Log -> "+ log);
            crashlytics.recordException(new RuntimeException(log));
            crashlytics.sendUnsentReports();
        }
    }

    public void setActivityDecodeOtherErrorMessage(String log){
        if (crashlytics != null) {
            crashlytics.setCustomKey(KEY_ACTIVITY_FIT_DECODE_OTHER_ERROR, log);
            crashlytics.log("這是 Activity Fit Decode 非crc error -> "+ log);
            crashlytics.recordException(new RuntimeException(log));
            crashlytics.sendUnsentReports();
        }
    }

    public void setActivityLogMessage(String log){
        if (crashlytics != null) {
            crashlytics.setCustomKey(KEY_ACTIVITY_LOG, log);
            crashlytics.log("這是 Activity Log -> "+ log);
            crashlytics.recordException(new RuntimeException(log));
            crashlytics.sendUnsentReports();
        }
    }

    /**
     * Same sequence, under the ble_log key.
     */
    public void setBleLogMessage(String log){
        if (crashlytics != null) {
            crashlytics.setCustomKey(KEY_BLE_LOG, log);
            crashlytics.log("這是 BLE Log -> "+ log);
            crashlytics.recordException(new RuntimeException(log));
            crashlytics.sendUnsentReports();
        }
    }
}
