/*
 * Wraps a Mapbox map so that a parent scroller cannot take over its gestures, and so that the map
 * can act either as a normal interactive map or as a tap target that fires once.
 * dispatchTouchEvent sees every event first and handles parent interception. onTouchEvent then
 * either forwards the event to the map or, in disabled mode, notifies a registered screen once
 * until ResetTouchEventFlag re-arms it.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.lanbeza.active.ui.course.CourseGroupTrackInfoActivity;
import com.lanbeza.active.ui.result.ResultInfoActivity;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

import java.lang.ref.WeakReference;

public class MyMapView extends MapView {

    /**
     * onTouchEvent unboxes this flag, so the value passed to either setter must not be null.
     */
    private Boolean             mbTouchDisabled = false;
    /**
     * Held weakly so the view does not keep its screen in memory; when get() returns null, the
     * callback is skipped.
     */
    private WeakReference<CourseGroupTrackInfoActivity>     moActivity;
    private WeakReference<ResultInfoActivity>     resultActivity;
    private Boolean             mbTouchEvent    = false;

    public MyMapView(@NonNull Context context) {
        super(context);
    }

    public MyMapView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyMapView(@NonNull Context context, MapboxMapOptions options) {
        super(context, options);
    }

    /**
     * Re-arms the one-shot callback. Until this runs, every touch in disabled mode is swallowed.
     */
    public void ResetTouchEventFlag() {
        mbTouchEvent = false;
    }

    public void SetActivityAndMode(CourseGroupTrackInfoActivity activity, Boolean bTouchDisabled) {
        moActivity = new WeakReference<>(activity);
        mbTouchDisabled = bTouchDisabled;
    }

    public void SetResultActivityAndMode(ResultInfoActivity activity, Boolean bTouchDisabled) {
        resultActivity = new WeakReference<>(activity);
        mbTouchDisabled = bTouchDisabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops ancestors such as scroll containers from intercepting the rest of the
                // gesture, so a map drag is not turned into a page scroll; ACTION_UP lifts this
                // again.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mbTouchDisabled == false) {
            super.onTouchEvent(event);
            return true;
        }

        if (moActivity == null && resultActivity == null)
            return true;

        if (mbTouchEvent == true)
            return true;

        mbTouchEvent = true;

        // When both screens are registered, the course screen is notified and the result screen
        // never is.
        if (moActivity != null) {
            CourseGroupTrackInfoActivity activity = moActivity.get();
            if (activity != null)
                activity.onMapViewTouchCallback();
        } else {
            ResultInfoActivity activity = resultActivity.get();
            if (activity != null)
                activity.onMapViewTouchCallback();
        }

        return true;
    }
}
