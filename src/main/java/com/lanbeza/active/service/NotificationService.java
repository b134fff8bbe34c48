package com.lanbeza.active.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.lanbeza.active.utils.NotifyPostUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationService extends NotificationListenerService {
    private static final String TAG = "NotificationService";
	public static boolean enabled = false;
	private static Context context;
	private static List<StatusBarNotification> notifications;

	private static int notificationId = 1;

	private static NotificationCommands mPoster = new NotificationCommands();

	public static NotificationCommands getPoster() {
		return mPoster;
	}

    private static final String IGNORE_PKG = "snapdragon,com.google.android.googlequicksearchbox";

    private boolean ignorePkg(String pkg) {
	    String[] pkgs = IGNORE_PKG.split(",");
	    for (String ipkg: pkgs) {
	        // Substring match, so any package whose name contains an entry is skipped, not only
	        // exact names.
	        if (pkg.contains(ipkg)) {
	            return true;
            }
        }
	    return false;
    }
	
	private boolean isAllowedApp(String pkg) {
		return NotifyPostUtil.getInst().isListening(pkg);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "onCreate");
		
		enabled = true;
		notifications = new ArrayList<StatusBarNotification>();
		// This static context is what onNotificationPosted hands to the poster.
		context = this;
		
		// Register SMSReceiver
		IntentFilter intentFilter = null;
		// onDestroy unregisters the receiver and nulls this field, so a later onCreate builds a
		// fresh one.
		if (mSMSReceiver == null) {			
			mSMSReceiver = new SMSReceiver();
		}
		intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// Priority orders this receiver among receivers of the same ordered broadcast; higher runs
		// earlier.
		intentFilter.setPriority(1000);
        registerReceiver(mSMSReceiver, intentFilter);
		
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		
		enabled = false;
		if (mSMSReceiver != null) {
			unregisterReceiver(mSMSReceiver);
			mSMSReceiver = null;
		}
	}

	@SuppressLint("NewApi")
	public void onNotificationPosted(StatusBarNotification sbn) {
		Log.d(TAG, "notification package name " + sbn.getPackageName());

		// Ignore notifications from package "android", ignored packages or ongoing ones
        String pkg = sbn.getPackageName();
		// Ongoing notifications are never forwarded, and only packages NotifyPostUtil is listening
		// for reach the poster.
		if (pkg.equals("android") || ignorePkg(pkg)
                || sbn.isOngoing()) {
            Log.d(TAG, "Ignore notification from pkg " + pkg);
        } else if (isAllowedApp(sbn.getPackageName())) {
			mPoster.notifyListener(context, sbn);
		}
	}

	public void onNotificationRemoved(StatusBarNotification sbn) {
	}

	private PhoneCallReceiver mPhoneCallReceiver;
	private SMSReceiver mSMSReceiver;
}
