/*
 * Asks a connected device for its favourites list and saves the reply. requestMyFavList sends a
 * data request through bleRepository. onBLEReceive takes the SERVICE_REQUEST_DATA broadcast,
 * stores its byte array through MyFavIniFileUtil and sets mIsMyFavListReady to true when the save
 * succeeds.
 */
package com.lanbeza.active.vm.course;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.utils.MyFavIniFileUtil;

import javax.inject.Inject;

/**
 * 目的地導航
 */
public class CourseNavigationViewModel extends SyncBLEViewModel {
    @Inject
    BleRepository bleRepository;
    @Inject
    public CourseNavigationViewModel() {

    }
    /**
     * Starts false, and this class only ever sets it to true, never back to false.
     */
    public final MutableLiveData<Boolean> mIsMyFavListReady = new MutableLiveData<>(false);


    /**
     * 過濾要收去那些廣播
     */
    @Override
    protected IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_REQUEST_DATA");
        return intentFilter;
    }


    /**
     * 接收BLE廣播
     */
    @Override
    protected void onBLEReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action != null && action.equals("com.lanbeza.active.SERVICE_REQUEST_DATA")) {
            final byte[] dataReceived = intent.getByteArrayExtra("com.lanbeza.active.SERVICE_BYTE_ARRAY_EXTRA_DATA");
            // A failed save posts nothing, and the intent is not passed on to the base class.
            if (dataReceived != null) {
                if (MyFavIniFileUtil.saveToDeviceIni(context, dataReceived)) {
                    // postValue works from any thread and delivers the value later on the main
                    // thread.
                    mIsMyFavListReady.postValue(true);
                }

            } else {
                // Only a matching broadcast without a byte array extra, or a broadcast with
                // another action, falls through to the base class.
                super.onBLEReceive(context, intent);
            }
        } else {
            super.onBLEReceive(context, intent);
        }
    }

    /**
     * 發送呼叫取得我的最愛
     */
    public void requestMyFavList() {
        bleRepository.requestData(1);
    }


}
