package com.lanbeza.active.vm.tutorial;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.vm.base.Tutorial;

import java.util.List;

import javax.inject.Inject;

public class TutorialViewModel extends BaseViewModel {

    /**
     * The pages the tutorial screen shows, in order; the device tutorial replaces them.
     */
    public List<Tutorial> tutorials = Tutorial.getStartTutorials();

    @Inject
    public TutorialViewModel() {
    }
}
