/*
 * Keeps a reference to the app-wide result list and a list of activities picked for deletion. It
 * forwards reset, batch delete and the delete-outcome LiveData to the injected ActivityRepository,
 * which must be set before any method is called.
 */
package com.lanbeza.active.vm.result;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.vm.base.DayActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ResultEditViewModel extends BaseViewModel {
    @Inject
    public ResultEditViewModel(){}
    @Inject
    ActivityRepository activityRepository;
    public ArrayList<Object> results;
    public List<DayActivity> needDeleteList = new ArrayList<>();
    {
        // Runs at construction, before injection, and points results at the App.resultList object
        // itself rather than a copy.
        results = App.resultList;
    }

    public void reset() {
        activityRepository.resetUploadData();
    }

    public void deleteActivityList() {
        // An empty list makes no repository call.
        if (needDeleteList.size() > 0) {
            activityRepository.deleteActivityList(needDeleteList);
        }
    }

    public MutableLiveData<Boolean> getActivityDeleteResultLive() {
        return activityRepository.getActivityDeleteResultLive();
    }

    public MutableLiveData<String> getActivityDeleteResultText() {
        return activityRepository.getActivityDeleteResultText();
    }
}
