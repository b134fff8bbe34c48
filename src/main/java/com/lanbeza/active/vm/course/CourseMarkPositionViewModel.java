/*
 * Adds a chosen place to the device's favourite-locations file and reports when the device has
 * received it. syncDeviceMyFavList writes the place from searchResult into an ini file, reads the
 * file back on a worker thread and posts it over BLE as content type 14. onBLEReceive listens for
 * the post-data broadcast and sets mIsLoading and mIsMyFavSynced when type 14 arrives. Route
 * requests go straight to PlaceRepository, whose LiveData carries the result.
 */
package com.lanbeza.active.vm.course;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.utils.MyFavIniFileUtil;
import com.lanbeza.active.vm.base.SearchResult;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.json.JSONObject;

public class CourseMarkPositionViewModel extends SyncBLEViewModel {

    /**
     * Must hold the chosen place before syncDeviceMyFavList runs, which reads its text, address
     * and coordinates.
     */
    public SearchResult searchResult;
    /**
     * Set true once the device reports the favourites file received, and false if the saved file
     * could not be read back; it has no value before either.
     */
    public MutableLiveData<Boolean> mIsMyFavSynced;

    @Inject
    PlaceRepository placeRepository;

    @Inject
    public CourseMarkPositionViewModel() {
        super();

        searchResult = new SearchResult();
        mIsMyFavSynced = new MutableLiveData<>();
    }

    public void getTurnByTurn(int mode, double originLatitude, double originLongitude, double destinationLatitude, double destinationLongitude, String locale) {
        placeRepository.getTurnByTurn(mode, originLatitude, originLongitude, destinationLatitude, destinationLongitude, locale);
    }

    public MutableLiveData<JSONObject> getTurnByTurnResultLiveData() {
        return placeRepository.getTurnByTurnResultLiveData();
    }

    @Override
    protected IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        return intentFilter;
    }

    @Override
    protected void onBLEReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Other actions go to the base class so its own BLE handling still runs.
        if (action == null || !action.equals("com.lanbeza.active.SERVICE_POST_DATA")) {
            super.onBLEReceive(context, intent);
            return;
        }

        // A missing extra defaults to 0, which is not 14, so it falls through to the base handler.
        int postDataContentType = intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0);
        Log.d("MarkPosVM", "onReceive post data ok, postDataContentType -> " + postDataContentType);

        // 14: my favourite locations file
        if (postDataContentType == 14) {
            mIsLoading.postValue(false);
            mIsMyFavSynced.postValue(true);
        } else {
            super.onBLEReceive(context, intent);
        }
    }

    public void syncDeviceMyFavList(final Context ctx, String keyword) {

        // create the ini file, add the location, save it and post it to the device
        final MyFavIniFileUtil myFavIniFileUtil = MyFavIniFileUtil.createDeviceMyFavIni(ctx);
        if (myFavIniFileUtil == null) {
            return;
        }

        // for string transform
        DecimalFormat decimalFormat = new DecimalFormat("#########.#");
        // Scales coordinates to millionths of a degree. The pattern drops a zero fraction and
        // keeps at most one decimal, so 25.033964 becomes "25033964".
        String latString = decimalFormat.format(searchResult.lat * 1000000);
        String lngString = decimalFormat.format(searchResult.lng * 1000000);
        final String latLng = searchResult.text + "|" + searchResult.address;

        // A null or empty keyword falls back to the place's text.
        if (keyword == null || keyword.isEmpty()) {
            keyword = searchResult.text;
        }

        // add to ini
        myFavIniFileUtil.addLocation(
                latLng,
                latString,
                lngString,
                keyword,
                Long.toString(System.currentTimeMillis() / 1000));

        // If saving fails, nothing is posted and loading is not shown. setValue requires the
        // caller to be on the main thread, which is why the worker below uses postValue.
        if (myFavIniFileUtil.saveToDeviceIniFile(ctx)) {
            mIsLoading.setValue(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final byte[] header = MyFavIniFileUtil.readDeviceIniFile(ctx);
                    // A missing or empty file ends the sync with mIsMyFavSynced false instead of
                    // sending an empty payload.
                    if (header == null || header.length <= 0) {
                        mIsLoading.postValue(false);
                        mIsMyFavSynced.postValue(false);
                        return;
                    }

                    // Completion is not signalled here; it arrives later through onBLEReceive when
                    // the device reports content type 14.
                    bleRepository.postData(14, header);
                }
            }).start();
        }
    }
}
