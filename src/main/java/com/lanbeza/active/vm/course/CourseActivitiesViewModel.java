/*
 * Holds a course-activities view model whose results field refers to the same list object as
 * App.resultList.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class CourseActivitiesViewModel extends BaseViewModel {
    public ArrayList<Object> results = App.resultList;

    @Inject
    public CourseActivitiesViewModel() {
    }
}
