/*
 * Runs a workout upload to a BLE device as a small state machine held in syncStep.
 * sendWorkoutsToDevice starts it, and after that only the callbacks of mGattUpdateReceiver move it
 * forward. If the device reports WorkoutJson support, the order is: start command with option 1,
 * ack 70, FIT bytes posted as type 9, the plan's JSON posted as type 15, end command with option
 * 0, ack 70, then the listener is called. Otherwise only the FIT bytes are posted, and the
 * listener is called once type 9 is reported. trainingPlan must be set and the receiver registered
 * before a sync starts.
 */
package com.lanbeza.active.vm.course;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleBroadcastReceiver;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.course.WorkoutRepository;
import com.lanbeza.active.repo.course.WorkoutRepositoryHandler;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.vm.base.TrainingPlan;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseWorkoutPlanViewModel extends BaseViewModel {

    /**
     * onComplete does nothing unless a subclass overrides it.
     */
    public static class SyncListener{
        public void onComplete(){}
    }
    public enum SyncToDeviceStep {
        idle,
        sendingStart,
        sendingWorkout,
        sendingEnd,
        sendingWorkoutWithoutJson
    }

    @Inject
    WorkoutRepository workoutRepository;
    @Inject
    BleRepository bleRepository;
    /**
     * Set by sendWorkoutsToDevice and nulled right after onComplete, so each listener is called at
     * most once.
     */
    private SyncListener syncListener = null;

    /**
     * Both sendWorkoutEnd and the receiver callbacks read this step to pick the next message. idle
     * means no sync is running.
     */
    private SyncToDeviceStep syncStep = SyncToDeviceStep.idle;
    public TrainingPlan trainingPlan;
    /**
     * From sendingWorkout it moves to sendingEnd and sends the end command, then waits for ack 70.
     * From any other step it finishes at once. Example: without JSON support, the type 9 post
     * arrives here with step sendingWorkoutWithoutJson, so the sync goes idle and the listener is
     * called.
     */
    private void sendWorkoutEnd() {
        if(syncStep == SyncToDeviceStep.sendingWorkout) {
            syncStep = SyncToDeviceStep.sendingEnd;
            sendWorkoutEndingNotifyToDevice(0);
        }else {
            syncStep = SyncToDeviceStep.idle;
            if(syncListener != null) {
                syncListener.onComplete();
                syncListener = null;
            }
        }
    }

    /**
     * The same command both opens and closes a sync: option 1 at the start, option 0 at the end.
     */
    private void sendWorkoutEndingNotifyToDevice(int option) {
        JSONArray cmdArr = new JSONArray();
        cmdArr.put("set.workout.send_end");
        cmdArr.put(option);
        cmdArr.put(0);

        bleRepository.passSettingCommand(cmdArr);
    }

    /**
     * Posts the plan's info JSON as UTF-8 bytes with type 15. An empty array skips the post and
     * closes the sync, because no type 15 event would ever arrive.
     */
    private void sendWorkoutJsonToDevice() {

        JSONObject workoutJson = trainingPlan.createInfoJson();
        byte[] fitBytes = null;
        try {
            fitBytes = workoutJson.toString().getBytes("utf-8");
            if(fitBytes.length > 0){
                bleRepository.postData(15,fitBytes);
            }else {
                sendWorkoutEnd();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler posts the downloaded FIT bytes as type 9. If none arrive, it closes the sync
     * directly, because no data-post callback would follow.
     */
    private void sendWorkoutToDevice() {
        workoutRepository.downloadWorkoutFit2ByteArray(trainingPlan, new WorkoutRepositoryHandler() {
            @Override
            public void onDownloadedWorkoutFitBytes(byte[] bytesGot) {
                if(bytesGot.length > 0){
                    bleRepository.postData(9,bytesGot);
                }else {
                    sendWorkoutEnd();
                }
            }
        });
    }
    /**
     * The path is chosen by whether the device reports the WorkoutJson feature with a count above
     * zero.
     */
    public void beginDeviceSync(){
        if(DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.WorkoutJson) > 0) {
            syncStep = SyncToDeviceStep.sendingStart;
            sendWorkoutEndingNotifyToDevice(1);
        }else{
            syncStep = SyncToDeviceStep.sendingWorkoutWithoutJson;
            sendWorkoutToDevice();
        }
    }
    private final BleBroadcastReceiver mGattUpdateReceiver = new BleBroadcastReceiver() {

        @Override
        public void onCommandAck(int command_ack) {
            // Ack 70 answers both the start and the end command, so syncStep tells them apart. In
            // any other step the ack is ignored.
            if (command_ack == 70) {

                if (syncStep == SyncToDeviceStep.sendingStart) {
                    syncStep = SyncToDeviceStep.sendingWorkout;
                    sendWorkoutToDevice();
                } else if (syncStep == SyncToDeviceStep.sendingEnd) {
                    syncStep = SyncToDeviceStep.idle;
                    if(syncListener != null) {
                        syncListener.onComplete();
                        syncListener = null;
                    }
                }
            }
        }

        @Override
        public void onDataPost(int data_post) {
            // Type 9 during sendingWorkout leads on to the JSON post. In any other step the FIT
            // upload was the last transfer.
            if(data_post == 9) {
                if (syncStep == SyncToDeviceStep.sendingWorkout){
                    sendWorkoutJsonToDevice();
                }else {
                    sendWorkoutEnd();
                }
            }else if(data_post == 15) {
                sendWorkoutEnd();
            }
        }

    };
    public void registerBLEReceiver(Context context) {

        IntentFilter filter = new IntentFilter();

        filter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        filter.addAction("com.lanbeza.active.SERVICE_POST_DATA");

        ContextCompat.registerReceiver(context, mGattUpdateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterBLEReceiver(Context context) {

        context.unregisterReceiver(mGattUpdateReceiver);
    }


    @Inject
    public CourseWorkoutPlanViewModel(){

    }

    public void sendWorkoutsToDevice(SyncListener syncListener) {
        this.syncListener = syncListener;
        // The feature check and the first send run on a new thread, so this method returns before
        // the sync finishes.
        new Thread(()->{
            beginDeviceSync();
        }).start();
    }
}
