package com.lanbeza.active.service;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.lanbeza.active.repo.BleRepoImpl;
import com.lanbeza.active.utils.NotifyPostUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards phone events to the device: NotificationService hands it posted notifications, SMS and
 * call receivers hand it {package, title, text, textLines}. Calls and texts use the device's own
 * messages; other apps go as an application notification.
 */
public class NotificationCommands {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BleRepoImpl bleRepository = new BleRepoImpl();

    public void notifyListener(Context context, StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("package", sbn.getPackageName());
            jsonObject.put("title", String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
            jsonObject.put("text", String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
            jsonObject.put("textLines", lines == null ? "" : TextUtils.join("\n", lines));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postToHandler(context, jsonObject);
    }

    public void postToHandler(Context context, JSONObject jsonObject) {
        handler.post(() -> post(context, jsonObject));
    }

    private void post(Context context, JSONObject jsonObject) {
        String pkg = jsonObject.optString("package");
        String title = jsonObject.optString("title");
        String text = jsonObject.optString("textLines");
        if (text.isEmpty()) text = jsonObject.optString("text");
        if (NotifyPostUtil.PACKAGE_PHONE_CALL.equals(pkg)) {
            bleRepository.notifyIncomingCall(title, text);
        } else if (NotifyPostUtil.PACKAGE_SMS.equals(pkg)) {
            bleRepository.notifyIncomingText();
        } else {
            String name = pkg;
            try {
                PackageManager pm = context.getPackageManager();
                name = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // the package name stands in for the label
            }
            bleRepository.notifyAppCombine(name, title, text);
        }
    }
}
