package com.lanbeza.active.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Root of the app's activities: an AppCompat activity that keeps a reference to itself for the
 * dialogs and helpers that need an Activity, declares the progress dialog pair, and can start an
 * activity with a callback for its result.
 */
public abstract class EasyBaseFragmentActivity extends AppCompatActivity {
    public Activity activity;
    /** Request codes handed out for callbacks; above the fixed codes the screens use. */
    private int nextRequestCode = 0x1000;
    private final Map<Integer, OnActivityResultCall> resultCalls = new HashMap<>();

    public interface OnActivityResultCall {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public EasyBaseFragmentActivity() {
        activity = this;
    }

    public abstract Dialog showProgressDialog(String message);

    public abstract void dismissProgressDialog();

    /** Starts the activity; its result goes to call (once) instead of a fixed request code. */
    public void startActivityForResult(Intent intent, OnActivityResultCall call) {
        int requestCode = nextRequestCode++;
        resultCalls.put(requestCode, call);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultCall call = resultCalls.remove(requestCode);
        if (call != null) {
            call.onActivityResult(requestCode, resultCode, data);
        }
    }
}
