package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Holds the live-track mail recipients that the auto-send screen shows and edits.
 */
public class CourseLiveTrackAutoSendViewModel extends BaseViewModel {
    public ArrayList<String> emailList = new ArrayList<>();

    @Inject
    public CourseLiveTrackAutoSendViewModel() {
    }
}
