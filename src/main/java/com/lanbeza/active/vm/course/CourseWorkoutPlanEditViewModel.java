/*
 * Holds the state for editing one training plan and moves it between the workout repository and a
 * connected device. Among the methods here, only loadWorkoutDetail sets the plan that
 * createWorkout, updateWorkout and both send methods read. The send methods dereference it, so
 * they throw if it was never set. Both send methods turn decodeObj into a FIT file through the
 * workout repository, read that file back as bytes and post them over BLE; they differ only in the
 * type code they pass.
 */
package com.lanbeza.active.vm.course;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.course.WorkoutRepository;
import com.lanbeza.active.repo.course.WorkoutRepositoryHandler;
import com.lanbeza.active.vm.base.TrainingPlan;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseWorkoutPlanEditViewModel extends BaseViewModel {

    @Inject
    WorkoutRepository workoutRepository;

    @Inject
    BleRepository bleRepository;

    /**
     * Set by loadWorkoutDetail. Because the field is public, callers may also assign it directly.
     */
    public TrainingPlan trainingPlan;

    /**
     * Starts as an empty object, so the null checks in the send methods pass unless a caller
     * assigns null.
     */
    public JSONObject decodeObj = new JSONObject();

    @Inject
    public CourseWorkoutPlanEditViewModel() {

    }

    /**
     * The plan is stored before the download starts, so it is kept even when onFail runs. On
     * success, loadWorkoutJSON runs before the caller's onComplete, so the caller sees the parsed
     * workout.
     */
    public void loadWorkoutDetail(final TrainingPlan plan, final WorkoutRepositoryHandler handler) {
        this.trainingPlan = plan;
        workoutRepository.downloadWorkoutFile(plan, new WorkoutRepositoryHandler() {
            @Override
            public void onComplete() {
                plan.loadWorkoutJSON();
                handler.onComplete();
            }

            @Override
            public void onFail() {
                handler.onFail();
            }
        });

    }

    public void createWorkout(WorkoutRepositoryHandler handler) {
        workoutRepository.createWorkout(this.trainingPlan, handler);
    }

    /**
     * isDelete is passed through unchanged, including a null value.
     */
    public void updateWorkout(Boolean isDelete, WorkoutRepositoryHandler handler) {
        workoutRepository.updateWorkout(this.trainingPlan, isDelete, handler);
    }

    public void sendWorkoutToDevice() {
        String fileName = this.trainingPlan.name;
        JSONObject dataObj = this.decodeObj;
        if(dataObj != null) {
            workoutRepository.encodeWorkoutToFit(dataObj, fileName);
            byte[] fitData = workoutRepository.loadWorkoutFit2ByteArray(fileName);
            // An empty byte array skips the BLE post, so nothing reaches the device.
            if(fitData.length > 0) {
                int fileDataType = 9;
                bleRepository.postData(fileDataType, fitData);
            }
        }
    }

    public void sendWorkoutJsonToDevice() {
        String fileName = this.trainingPlan.name;
        JSONObject dataObj = this.decodeObj;
        if(dataObj != null) {
            workoutRepository.encodeWorkoutToFit(dataObj, fileName);
            byte[] fitData = workoutRepository.loadWorkoutFit2ByteArray(fileName);
            if(fitData.length > 0) {
                int fileDataType = 15;
                bleRepository.postData(fileDataType, fitData);
            }
        }
    }

    /**
     * For example, eventType 3 sends the array ["set.workout.send_end", 3, 0] as one setting
     * command.
     */
    public void sendWorkoutEndingNotifyToDevice(int eventType) {
        JSONArray cmdArray = new JSONArray();
        cmdArray.put("set.workout.send_end");
        cmdArray.put(eventType);
        cmdArray.put(0);
        bleRepository.passSettingCommand(cmdArray);
    }
}
