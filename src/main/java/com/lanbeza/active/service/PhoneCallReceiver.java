package com.lanbeza.active.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanbeza.active.base.App;

public class PhoneCallReceiver extends BroadcastReceiver {
    static final String TAG = "PhoneCallReceiver";
    private TelephonyManager telephonyMgr;
    private Context mCtx;

    @Override
    public void onReceive(Context context, Intent intent) {

        mCtx = context;

        //fetch the telephony service
        telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        //Set the listener for the telephony service
        telephonyMgr.listen(App.callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
