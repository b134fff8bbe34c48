/*
 * Lets the user set a whole-number altitude value and send it to a connected device as a
 * calibration. The value lives in viewModel.meter and is mirrored in meterText. It is filled from
 * the app-wide App.recentGetLatLngInfoObj JSON when that JSON has content; otherwise the activity
 * asks BleService to start location management, and its own LocationManager listener also fills
 * the value while it is still zero. onCreate asks for location permission and registers a
 * receiver, onResume and location broadcasts re-check the shared JSON, and onDestroy undoes the
 * listener and receiver. The calibrate button checks that a device is present and not busy before
 * handing the number to the view model, and a later broadcast reports success.
 */
package com.lanbeza.active.ui.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingAltitudeCalibrationBinding;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.DeviceBusyStatusUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.setting.SettingAltitudeCalibrationViewModel;

import org.json.JSONException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingAltitudeCalibrationActivity extends Hilt_SettingAltitudeCalibrationActivity<ActivitySettingAltitudeCalibrationBinding, SettingAltitudeCalibrationViewModel> {
    final static String TAG = SettingAltitudeCalibrationActivity.class.getSimpleName();
    /**
     * Minimum distance in metres between updates; initializeLocationManager casts it to int,
     * giving 10.
     */
    private static final float LOCATION_DISTANCE = 10;
    /**
     * Minimum time in milliseconds between location updates, passed to requestLocationUpdates.
     */
    private static final int LOCATION_INTERVAL = 1000;
    private static final int RC_LOCATION = 20;
    private LocationManager mLocationManager = null;
    /**
     * Empty until initializeLocationManager picks a provider; once set, later calls reuse it
     * instead of asking again.
     */
    private String locationProvider = "";
    private LocationListener[] mLocationListeners = null;
    private LocationListener mLocListener = null;
    /**
     * Written by the listener constructor, by getLastKnownLocation and by onLocationChanged, so it
     * can be null or a blank Location with zero coordinates.
     */
    private Location mLastLocation;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingAltitudeCalibrationActivity.class);
    }

    /**
     * 請 BleService 啟動其定位管理
     */
    private void callServiceInitLocManger(){

        // The action string is how BleService is told which job to run; API 26 and later need
        // startForegroundService to start a service this way.
        Intent intent = new Intent(this, BleService.class);
        intent.setAction("com.lanbeza.activeinitLocationManager");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    /**
     * 判斷是否已經有收到前台 GPS 的回調，如果有，則使用前台的，如果沒有，請服務啟動 GPS 管理物件
     */
    final void checkRecentGetLatLngInfo(){
        // Only a non-empty JSON counts as an earlier fix. If that fix has no "alt" key, the field
        // is left as it is and the service is not asked either.
        if(App.recentGetLatLngInfoObj != null && App.recentGetLatLngInfoObj.length() > 0){
            try {
                if(App.recentGetLatLngInfoObj.has("alt")){
                    setAltitudeToEditText(App.recentGetLatLngInfoObj.getDouble("alt"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            // Runs on every resume and every location broadcast for as long as the shared JSON
            // stays empty.
            callServiceInitLocManger();
        }
    }



    /**
     * 設定 UI 顯示的物件內容 GPS 資料
     */
    private void setAltitudeToEditText(double altValue){
        // The float returned by Utils.convertM is truncated toward zero by the int cast, so 123.9
        // becomes 123 and -4.7 becomes -4.
        viewModel.meter = (int)Utils.convertM((float)altValue);
        // Setting the text also fires afterTextChanged, which parses the same number back into
        // viewModel.meter.
        binding.meterText.setText(String.valueOf((int)Utils.convertM((float)altValue)));
    }




    private void initializeLocationManager() {
        int longInterval = LOCATION_INTERVAL;
        int shortDistance = (int)LOCATION_DISTANCE;
        Log.e(TAG, "initializeLocationManager - LOCATION_INTERVAL: " + LOCATION_INTERVAL + " LOCATION_DISTANCE: " + LOCATION_DISTANCE);
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }


        Criteria criteria = new Criteria();

        // getBestProvider with an empty Criteria and enabledOnly true returns an enabled provider
        // or null, so this can leave locationProvider null.
        if (locationProvider == null || locationProvider.isEmpty()) {
            locationProvider = mLocationManager.getBestProvider(criteria, true);
        }
        if (locationProvider != null && !locationProvider.isEmpty()) {
            // The listener is built once and reused so that removeUpdates below can remove the
            // earlier registration of the same object.
            if (mLocListener == null) {
                mLocListener = new LocationListener(locationProvider);
                Log.d(TAG, "initializeLocationManager: mLocListener -> " + mLocListener);
            }

            if (mLocListener == null) {
                return;
            }

            try {
                //定義方法getLastKnownLocation來取得設備曾經存在的地理位置
                mLastLocation = mLocationManager.getLastKnownLocation(locationProvider);// 方法使用geo的provider獲得Location物件 這邊的locationProvider可以用GPS或其他
                Log.d(TAG, "initializeLocationManager: removeUpdates mLocListener -> " + mLocListener);
                // Removing before requesting again keeps a single registration when this method
                // runs more than once.
                mLocationManager.removeUpdates(mLocListener);//重新請求Provide服務前，先移除前一次的Provider紀錄
                Log.d(TAG, "initializeLocationManager: requestLocationUpdates mLocListener -> " + mLocListener);
                //在使用注册方法requestLocationUpdates時，重點是第二及第三個參數，它代表了更新地理信息的頻率和精度，最短間隔時間（毫秒）和移動的最短距離（公尺），
                mLocationManager.requestLocationUpdates(locationProvider, longInterval, shortDistance, mLocListener);//制定何種地理位置提供服務器，注册一個LocationListener監聽器
                //onLocationChanged 當透過設備監測到地理位置發生改變則會調用此事件。
                //onProviderDisabled 當Provide服務被關閉則會調用此事件。
                //onProviderEnabled 當啟用先前關閉的LocationProvide服務則會調用此事件。
                //onStatusChanged Provide服務的狀態更改會觸發事件

                //所以能透過制定的locationProvider來得到最新的地理位置並且能透過onLocationChanged方法更新信息。

            } catch (java.lang.SecurityException ex) {
                // Thrown when location permission is missing; it is logged and swallowed, so no
                // updates arrive.
                Log.i(TAG, "fail to request location update, ignore", ex);
            } catch (IllegalArgumentException ex) {
                // Thrown when the named provider does not exist; it is also only logged.
                Log.d(TAG, "network provider does not exist, " + ex.getMessage());
            }
        } else {
            Log.d(TAG, "initializeLocationManager: locationProvider == null");
        }
    }


    /**
     * Shares the name of android.location.LocationListener and writes the outer mLastLocation and
     * viewModel directly.
     */
    private class LocationListener implements android.location.LocationListener {

        public LocationListener(String provider) {
            Log.e(TAG, "LocationListener " + provider);
            // A new Location has latitude and longitude 0.0, so the log below prints (0.0, 0.0)
            // until a real fix replaces it.
            mLastLocation = new Location(provider);
            if (mLastLocation != null) {
                Log.d(TAG, "LocationListener: (" + mLastLocation.getLatitude() + ", " + mLastLocation.getLongitude() + ")");

            }
        }

        @Override// 當透過設備監測到地理位置發生改變會調用此事件
        public void onLocationChanged(Location location) {
            if (location != null) {
                Log.d(TAG, "onLocationChanged: (" + location.getLatitude() + ", " + location.getLongitude() + ")");//狀態顯示

                // mLastLocation is null when getLastKnownLocation returned null; otherwise set()
                // copies the new fix into the existing object.
                if (mLastLocation == null) {
                    mLastLocation = location;
                } else {
                    mLastLocation.set(location);
                }

                // Auto-fill runs only while the value is zero, so a number that was typed or
                // stepped is not overwritten by later fixes; setting the field back to 0 turns
                // auto-fill on again.
                if(viewModel.meter == 0){
                    setAltitudeToEditText(mLastLocation.getAltitude());
                }
            }
        }

        @Override// 當Provide服務被關閉則會調用此事件
        public void onProviderDisabled(String provider) {
            // The provider and status callbacks only log and do not change any state.
            Log.e(TAG, "onProviderDisabled: " + provider);
        }

        @Override// 當啟用先前關閉的Provide服務則會調用此事件
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override// Provide服務的狀態更改會觸發事件
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged: " + provider);
        }

    }





    @Override
    protected SettingAltitudeCalibrationViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingAltitudeCalibrationViewModel.class);
    }


    @Override
    protected ActivitySettingAltitudeCalibrationBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingAltitudeCalibrationBinding.inflate(inflater);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Each localized string is stored under its English phrase, which is the key App.get reads
        // below.
        App.put("Alt. Calibration", i18N.get("AltCalibration"));
        App.put("Auto Calibration", i18N.get("F_AutoAltitude"));
        App.put("OK", i18N.get("B_OK"));
        App.put("Please make sure you are at ground level for more accurate altitude calibration.", i18N.get("M_InputAltNote"));
        App.put("Calibrate", i18N.get("B_Calibrate"));
        setTitle(App.get("Alt. Calibration"));
        // The row is hidden, so its click listener in setListeners cannot be reached from the
        // screen.
        binding.autoCalibrationItem.setVisibility(View.GONE);
        binding.meterText.setText(String.valueOf(viewModel.meter));
        binding.unitText.setText(Utils.getUnitByM());
        binding.hintText.setText(App.get("Please make sure you are at ground level for more accurate altitude calibration."));
        binding.calibrateButton.setText(App.get("Calibrate"));

    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops location updates before the receiver registered in onCreate is unregistered.
        removeLocationListener();
        unregisterReceiver(mGattUpdateReceiver);
    }




    @Override
    protected void onCreate() {
        super.onCreate();
        // If permission is already granted, the location manager starts at once; otherwise a
        // request is made, and on grant EasyPermissions runs this method again.
        methodRequiresTwoPermission();

        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }







    @Override
    protected void setListeners() {
        binding.autoCalibrationItem.setOnClickListener(v -> {
            startActivity(SettingAutoCalibrationActivity.createIntent(activity));
        });

        binding.meterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try{
                    // Empty text, a lone "-", non-digits or a value beyond int range throw, so
                    // clearing the field turns it into "0". "-5" parses to -5.
                    viewModel.meter = Integer.parseInt(editable.toString());
                }catch (Exception e){
                    // The watcher is detached around setText so that writing "0" does not call
                    // afterTextChanged again.
                    binding.meterText.removeTextChangedListener(this);
                    binding.meterText.setText("0");
                    viewModel.meter = 0;
                    binding.meterText.addTextChangedListener(this);
                }

            }
        });

        binding.upIcon.setOnClickListener(v -> {
            // There are no bounds, so the value can go negative; setText then runs the watcher,
            // which parses it back to the same number.
            viewModel.meter++;
            binding.meterText.setText(String.valueOf(viewModel.meter));
        });

        binding.downIcon.setOnClickListener(v -> {
            viewModel.meter--;
            binding.meterText.setText(String.valueOf(viewModel.meter));
        });

        binding.calibrateButton.setOnClickListener(v -> {
            // A static flag on BleService decides whether any device is connected.
            if(!BleService.mbDevExist){
                ConfirmDialog.showSelf(activity, i18N.get("M_NoConnectedDev"), "");
                return;
            }

            // Syncing, a running group ride and sending server data each show a single-button
            // dialog and stop the send; any other status goes on.
            DeviceBusyStatusUtil.DeviceStatus nowDeviceStatus = DeviceBusyStatusUtil.getNowDeviceStatus();

            if(nowDeviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SyncActivity)){
                ConfirmDialog.showSelfSingle(activity,
                        i18N.get("M_ReadDevice"), i18N.get("B_OK"));
                return;
            }
            if(nowDeviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.RunningGroupRide)){
                ConfirmDialog.showSelfSingle(activity,
                        i18N.get("StopGRFrist"), i18N.get("B_OK"));
                return;
            }
            if(nowDeviceStatus.equals(DeviceBusyStatusUtil.DeviceStatus.SendServerEeToDev)){
                ConfirmDialog.showSelfSingle(activity,
                        i18N.get("M_DeviceBusy"), i18N.get("B_OK"));
                return;
            }

            // The text is parsed again instead of reading viewModel.meter; the watcher has already
            // replaced text it could not parse with "0".
            String s = binding.meterText.getText().toString();
            if(!s.isEmpty()){
                Integer integer = Integer.valueOf(s);
                viewModel.sendAltitudeToDevice(integer);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the altitude from the shared JSON each time the screen returns, or asks the
        // service to start locating.
        checkRecentGetLatLngInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls the @AfterPermissionGranted method once every requested permission
        // has been granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        // Both coarse and fine location must be granted before the location manager starts.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initializeLocationManager();
        } else {
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"), RC_LOCATION, perms);
        }
    }

    @SuppressLint("MissingPermission")
    private void removeLocationListener(){
        // Both fields are cleared only when a listener exists, which lets a later
        // initializeLocationManager build fresh ones.
        if (mLocationManager != null) {
            if (mLocListener != null) {
                Log.d(TAG, "onDestroy: 移除 mLocListener -> " + mLocListener);
                mLocationManager.removeUpdates(mLocListener);
                mLocListener = null;
                mLocationManager = null;
            }
        }
    }


    //當前UI介面註冊廣播
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // The post-data action carries a file type extra; the location-change action tells the
        // screen that the shared fix has been updated.
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        intentFilter.addAction("com.lanbeza.active.SERVICE_ONLOCATION_CHANGE");
        return intentFilter;
    }


    //當前UI介面註冊廣播 接收
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            switch (action) {


                //GPS
                case "com.lanbeza.active.SERVICE_ONLOCATION_CHANGE": {
                    // Reads the shared JSON again instead of taking data from the intent.
                    checkRecentGetLatLngInfo();
                    break;
                }
                case "com.lanbeza.active.SERVICE_POST_DATA":
                    // A missing extra defaults to 0, so only type 1 shows the calibration-success
                    // dialog; its click handler has an empty body.
                    if(intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0) == 1){
                        ConfirmDialog.showSelf(activity, i18N.get("B_OK"),
                                "",
                                "",
                                i18N.get("M_CalibrateSuccess"),
                                (dialog, which) -> {
                        }
                        );
                    }
                    break;
            }

        }

    };


}
