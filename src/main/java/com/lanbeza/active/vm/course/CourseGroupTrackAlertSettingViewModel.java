package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.vm.base.GroupTrack;

import javax.inject.Inject;

/**
 * Holds the group ride whose member alerts the screen edits; the activity sets it from its intent.
 */
public class CourseGroupTrackAlertSettingViewModel extends BaseViewModel {
    public GroupTrack groupTrack;

    @Inject
    public CourseGroupTrackAlertSettingViewModel() {
    }
}
