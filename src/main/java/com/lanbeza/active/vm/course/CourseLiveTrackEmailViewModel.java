package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Holds the live-track mail addresses; the screen copies the adapter's list back here when it closes.
 */
public class CourseLiveTrackEmailViewModel extends BaseViewModel {
    public ArrayList<String> emailList = new ArrayList<>();

    @Inject
    public CourseLiveTrackEmailViewModel() {
    }
}
