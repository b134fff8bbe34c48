package com.lanbeza.active.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.lanbeza.active.base.App;

/**
 * Broadcast receiver class to handle Boot up of the Android Phone
 * this class will handle the Broadcast and will Instantiate the Ble Service Class.
 */
public class StartReceiver extends BroadcastReceiver {
    private static final String TAG = "StartReceiver";
    public static final String ACTION_STOP_SERVICE = "com.lanbeza.active.action.stop.service";
    public static final String ACTION_OPEN_APP_SETTING = "com.lanbeza.active.action.open.app.setting";
    public static final String ACTION_OPEN_GPS_SETTING = "com.example.bleserviceapp.action.open.gps.setting";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "com.lanbeza.active" +
            ".action" +
            ".stop.foregroundservice";

    /**
     * From API 26, starting a service from the background needs startForegroundService, and the
     * service must then call startForeground promptly.
     */
    private void startBleService(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.getInstance().startForegroundService(intent);
        } else {
            App.getInstance().startService(intent);
        }
    }

	@Override
	public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent myIntent = new Intent();
            myIntent.setClass(context, BleService.class);
            // The concatenation adds no separator, so the action is
            // "com.lanbeza.activereBootAndStartService".
            myIntent.setAction("com.lanbeza.active" + "reBootAndStartService");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "Starting the BleService in >=26 Mode");
                context.startForegroundService(myIntent);
            } else {
                Log.d(TAG, "Starting the BleService in < 26 Mode");
                context.startService(myIntent);
            }
        }
        else if (intent.getAction().equals(ACTION_STOP_SERVICE)) {
            // The running check only logs. The stop intent is sent either way.
            if (ServiceUtil.isMyServiceRunning(context, BleService.class))
            {
                Log.d(TAG, "onReceive: BleService is Running");
            }
            Intent stopIntent = new Intent(context, BleService.class);
            stopIntent.setAction("com.lanbeza.active" + "stopService");
            Log.d(TAG, "Stop the BleService ");
            // Stopping works by starting BleService with a stop action, so on API 26+ it also goes
            // through startForegroundService.
            startBleService(stopIntent);
        }
        else if (intent.getAction().equals(ACTION_OPEN_APP_SETTING)) {
            // Opens this app's own details page in system settings through a package: URI.
            Intent appIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            appIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // A receiver's Context is not an Activity, so startActivity needs a new task.
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);
        }
        else if (intent.getAction().equals(ACTION_OPEN_GPS_SETTING)) {
            Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            gpsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(gpsIntent);
        }
	}
}
