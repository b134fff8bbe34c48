/*
 * Keeps a list of Favorite entries and removes selected entries from the favourites file on the
 * connected device. deleteDeviceFavorites edits the file through MyFavIniFileUtil, reads it back
 * on a worker thread and posts it with content type 14 through bleRepository. The device's reply
 * arrives as a broadcast in onBLEReceive, which ends loading and reports success on
 * mIsMyFavSynced. Other broadcasts are passed on to SyncBLEViewModel.
 */
package com.lanbeza.active.vm.course;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.utils.MyFavIniFileUtil;
import com.lanbeza.active.vm.base.Favorite;

import java.util.ArrayList;

import javax.inject.Inject;

public class CourseFavoriteViewModel extends SyncBLEViewModel {
    /**
     * Starts as mock data and is replaced, not merged, by loadFavorites.
     */
    public ArrayList<Favorite> favorites;
    /**
     * Set to false when the saved file cannot be read back and to true when a type 14 post is
     * confirmed; it stays unchanged if nothing is sent.
     */
    public MutableLiveData<Boolean> mIsMyFavSynced = new MutableLiveData<>();

    @Inject
    public CourseFavoriteViewModel() {
        favorites = Favorite.loadMockData();
    }

    public void loadFavorites(Context ctx, Location currLoc) {
        favorites = MyFavIniFileUtil.getMyFavListFromDevice(ctx, currLoc);
    }

    /**
     * A null context or list returns with no change. An empty list still reaches deleteLocSection,
     * and the method continues only if the file then reports a modification and saves.
     */
    public void deleteDeviceFavorites(Context ctx, ArrayList<Favorite> items) {
        if (ctx == null || items == null)
            return;

        ArrayList<Integer> idList = new ArrayList<>();
        for (Favorite item : items) {
            idList.add(item.id);
        }

        MyFavIniFileUtil myFav = MyFavIniFileUtil.createDeviceMyFavIni(ctx);
        if (myFav != null) {
            myFav.deleteLocSection(idList);
        }

        if (myFav != null && myFav.isModified() && myFav.saveToDeviceIniFile(ctx)) {
            // setValue must run on the main thread, so this method must be called there; the
            // worker thread below uses postValue instead.
            mIsLoading.setValue(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] data = MyFavIniFileUtil.readDeviceIniFile(ctx);
                    // If the read-back is missing or empty, loading ends with a failure instead of
                    // posting nothing to the device.
                    if (data == null || data.length <= 0) {
                        mIsLoading.postValue(false);
                        mIsMyFavSynced.postValue(false);
                        return;
                    }
                    // 14: my-favourite file type
                    bleRepository.postData(14, data);
                }
            }).start();
        }
    }

    @Override
    protected IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        return intentFilter;
    }

    @Override
    protected void onBLEReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals("com.lanbeza.active.SERVICE_POST_DATA")) {
            // A missing extra yields 0, which is not 14 and so falls through to the parent
            // handler.
            int postDataContentType = intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0);
            Log.d("MarkPosVM", "onReceive post data ok, postDataContentType -> " + postDataContentType);

            if (postDataContentType == 14) {
                mIsLoading.postValue(false);
                mIsMyFavSynced.postValue(true);
            } else {
                super.onBLEReceive(context, intent);
            }
        } else {
            super.onBLEReceive(context, intent);
        }
    }
}
