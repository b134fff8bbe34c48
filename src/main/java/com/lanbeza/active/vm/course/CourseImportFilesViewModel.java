package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel;

import javax.inject.Inject;

/**
 * The import-files screen only shows text; it needs no more than the base view model.
 */
public class CourseImportFilesViewModel extends BaseViewModel {
    @Inject
    public CourseImportFilesViewModel() {
    }
}
