package com.lanbeza.active.base;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities: an AppCompat activity that keeps a reference to itself for the
 * dialogs and helpers that need an Activity, and declares the progress dialog pair.
 */
public abstract class EasyBaseFragmentActivity extends AppCompatActivity {
    public Activity activity;

    public EasyBaseFragmentActivity() {
        activity = this;
    }

    public abstract Dialog showProgressDialog(String message);

    public abstract void dismissProgressDialog();
}
