/*
 * Exposes scanning controls by forwarding each call to its own injected BleRepository field.
 * Starts and stops of a scan are logged under TAG.
 */
package com.lanbeza.active.vm;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.ui.DeviceVo;

import java.util.Map;

import javax.inject.Inject;

public class ScanViewModel extends BaseViewModel {
    static final String TAG = "ScanViewModel";
    public @Inject ScanViewModel() { }

    @Inject
    BleRepository bleRepository;

    /**
     * Hands back the repository's LiveData itself, a map from String keys to DeviceVo, so
     * observers see whatever the repository posts.
     */
    public MutableLiveData<Map<String, DeviceVo>> getScanRecordLiveData() {
        return bleRepository.getPeripheralsMapLiveData();
    }

    public void startScan(){
        Log.d(TAG, "startScan: ");
        bleRepository.startScan();
    }

    public void stopScan(){
        Log.d(TAG, "stopScan: ");
        bleRepository.stopScan();
    }

    /**
     * A direct pass-through. Pairing this call with unregisterScanReceiver, and its order relative
     * to startScan, are left to the caller and the repository.
     */
    public void registerScanReceiver(){
        bleRepository.registerScanReceiver();
    }

    public void unregisterScanReceiver(){
        bleRepository.unregisterScanReceiver();
    }

}
