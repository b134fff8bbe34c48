package com.lanbeza.active.base;

import android.app.Activity;
import android.util.Log;

/**
 * Process-wide handler for uncaught exceptions, bound to the activity created last. It logs the
 * crash with that activity's name and hands it on to the handler that was in place before the
 * first activity installed one, so replacing it per activity never builds a chain.
 */
public class ActivityExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static Thread.UncaughtExceptionHandler systemHandler;
    private final Activity activity;

    public ActivityExceptionHandler(Activity activity) {
        this.activity = activity;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (systemHandler == null && !(current instanceof ActivityExceptionHandler)) {
            systemHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("ActivityExceptionHandler", activity.getLocalClassName() + " uncaught on " + thread.getName(), throwable);
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, throwable);
        }
    }
}
