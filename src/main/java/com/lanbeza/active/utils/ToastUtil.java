package com.lanbeza.active.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String message) {
        showToastI18N(context, message);
    }

    /**
     * Shows the message text as passed, for the short duration.
     */
    public static void showToastI18N(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
