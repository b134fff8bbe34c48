package com.lanbeza.active.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.lanbeza.active.utils.NotifyPostUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSReceiver extends BroadcastReceiver {

    public final static String SMS_EXTRA_NAME = "pdus";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before any PDU is decoded when SMS forwarding is off.
        if (!NotifyPostUtil.getInst().isSMSListening()) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras != null) {
            Object[] smsextras = (Object[]) extras.get(SMS_EXTRA_NAME);
            String format = extras.getString("format");

            if (smsextras != null) {
                boolean isAboveApi23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

                // Each PDU becomes its own payload, so a long message split over several PDUs is
                // posted in parts.
                for (int i = 0; i < smsextras.length; i++) {

                    SmsMessage smsmsg = null;
                    // The format-aware overload exists from API 23; older releases use the
                    // single-argument form.
                    if (isAboveApi23) {
                        smsmsg = SmsMessage.createFromPdu((byte[]) smsextras[i], format);
                    } else {
                        smsmsg = SmsMessage.createFromPdu((byte[]) smsextras[i]);
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        // A fixed package marker stands in for an app package name, and textLines
                        // is always empty for SMS.
                        jsonObject.put("package", "_*sms*_");
                        jsonObject.put("title", smsmsg.getOriginatingAddress());
                        jsonObject.put("text", smsmsg.getMessageBody());
                        jsonObject.put("textLines", "");
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                    NotificationService.getPoster().postToHandler(context, jsonObject);
                }

            }
        }
    }

}
