/*
 * Backs the workout screens: it forwards workout list, detail, upload and delete requests to
 * WorkoutRepository, user info to LoginRepository, and token and list calls to
 * Connect3rdPartyRepository, mostly returning their LiveData. It also sends a queue of plans to a
 * connected device as a small state machine. syncStep moves forward only when mGattUpdateReceiver
 * reports command acks and data posts, so the receiver must be registered through
 * registerBLEReceiver for a sync to progress. Imported workouts go through a second queue,
 * uploadingTrainingPeaksWorkouts, which is drained one plan at a time by chained callbacks.
 * uploadingTrainingPeaks keeps a second drain loop from starting.
 */
package com.lanbeza.active.vm.course;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleBroadcastReceiver;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.WorkoutRepository;
import com.lanbeza.active.repo.course.WorkoutRepositoryHandler;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepositoryHandler;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.TrainingPlan;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseWorkoutViewModel extends BaseViewModel {

    @Inject
    WorkoutRepository workoutRepository;
    /**
     * uploadTrainingPeaksWorkouts reads this list to skip plans whose orgId is already on the
     * server. This class only reads it and never fills it.
     */
    public ArrayList<TrainingPlan> workouts = new ArrayList<>();
    public ArrayList<TrainingPlan> defaultWorkouts = new ArrayList<>();

    @Inject
    BleRepository bleRepository;

    @Inject
    LoginRepository loginRepository;

    @Inject
    DeviceRepository deviceRepository;

    @Inject
    Connect3rdPartyRepository connect3rdPartyRepository;

    /**
     * Queue for the device sync, consumed from the front. sendWorkoutsToDevice stores the caller's
     * list itself, so that list empties as plans go out.
     */
    private ArrayList<TrainingPlan> sendingPlans = new ArrayList<>();
    /**
     * Plans waiting to be created on the server, drained from the front by
     * uploadTrainingPeaksWorkout. New plans can be appended while a drain is running.
     */
    private ArrayList<TrainingPlan> uploadingTrainingPeaksWorkouts = new ArrayList<>();
    /**
     * True while a drain loop is active. It is cleared when the queue empties or a create fails.
     */
    private boolean uploadingTrainingPeaks = false;

    /**
     * The JSON path goes idle, sendingStart, sendingWorkout, sendingEnd, then idle. The path
     * without JSON goes idle, sendingWorkoutWithoutJson, then idle.
     */
    public enum SyncToDeviceStep {
        idle,
        sendingStart,
        sendingWorkout,
        sendingEnd,
        sendingWorkoutWithoutJson,
    }

    private SyncToDeviceStep syncStep = SyncToDeviceStep.idle;

    /**
     * onComplete does nothing by default, so callers override it. Each sync calls it once and then
     * drops the listener.
     */
    public static class SyncListener {
        public void onComplete() {
        }
    }

    private SyncListener syncListener = null;

    @Inject
    public CourseWorkoutViewModel() {

    }

    /**
     * Checks for <filesDir>/<userId>/workout/<tripName>.fit. For example, userId "u1" and tripName
     * "Ride" give filesDir/u1/workout/Ride.fit.
     */
    public boolean isPlanTripFileExist(String tripName) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String workout_file = userId + "/workout" + File.separator + tripName + ".fit";
        String workoutPath = App.getInstance().getFilesDir() + File.separator + workout_file;

        File workoutFile = new File(workoutPath);
        if (workoutFile.exists()) {
            return true;
        }
        return false;
    }

    public LiveData<AccountUserInfo> getUserInfoFromDb() {
        return loginRepository.loadUserInfoFromDb();
    }

    public MutableLiveData<Boolean> isUserInfoSuccessLiveData() {
        return loginRepository.isUserInfoSuccessLiveData();
    }

    public void getUserInfo() {
        loginRepository.getUserInfo();
    }

    public MutableLiveData<Boolean> getWorkoutDeleteResultLive() {
        return workoutRepository.getWorkoutDeleteResultLive();
    }

    public MutableLiveData<List<TrainingPlan>> getTrainingPlanListResultLiveData() {
        return workoutRepository.getTrainingPlanListResultLiveData();
    }

    public MutableLiveData<ArrayList<TrainingPlan>> getDefaultWorkoutListLiveData() {
        return workoutRepository.getDefaultWorkoutLiveData();
    }

    public void getDefaultWorkouts() {
        workoutRepository.getDefaultWorkouts();
    }

    public void loadWorkoutDetail(TrainingPlan trainingPlan, WorkoutRepositoryHandler handler) {
        workoutRepository.downloadWorkoutFile(trainingPlan, handler);
    }

    /**
     * Shares repository.updateWorkout with uploadWorkout; the only difference is the boolean
     * passed, true here and false there.
     */
    public void updateWorkout(TrainingPlan trainingPlan, WorkoutRepositoryHandler handler) {
        workoutRepository.updateWorkout(trainingPlan, true, handler);
    }

    public void uploadWorkout(TrainingPlan trainingPlan, WorkoutRepositoryHandler handler) {
        workoutRepository.updateWorkout(trainingPlan, false, handler);
    }

    public void deleteWorkoutList(List<TrainingPlan> trainingPlanList) {
        workoutRepository.deleteWorkoutList(trainingPlanList);
    }

    /**
     * Passes no handler, so callers follow the result through the repository's LiveData.
     */
    public void getWorkoutList() {
        workoutRepository.getWorkoutList(null);
    }

    public void getWorkoutFile(String id, String fileId) {
        workoutRepository.getWorkoutFile(id, fileId, null);
    }

    public MutableLiveData<Boolean> getGetWorkoutDecodeJsonSaveLiveData() {
        return workoutRepository.getGetWorkoutDecodeJsonSaveLiveData();
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return workoutRepository.getLiveAccountErrorResponse();
    }

    public Boolean isDeviceConnected() {
        return deviceRepository.isDeviceAlreadyConnectedSync();
    }

    /**
     * The mode is chosen by whether the device reports a WorkoutJson feature value above zero. In
     * JSON mode no file is sent until the device acks the start notice with 70. Without JSON the
     * first FIT file goes out at once.
     */
    public void startSendingWorkouts() {
        if (DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.WorkoutJson) > 0) {
            this.syncStep = SyncToDeviceStep.sendingStart;
            sendWorkoutEndingNotifyToDevice(1); // announce the start of sending JSON-format workouts
        } else {
            this.syncStep = SyncToDeviceStep.sendingWorkoutWithoutJson;
            sendWorkoutToDevice();
        }
    }

    /**
     * The first BLE calls run on a new thread. Later steps run on whichever thread delivers the
     * broadcasts.
     */
    public void sendWorkoutsToDevice(ArrayList<TrainingPlan> plans, SyncListener listener) {
        sendingPlans = plans;
        syncListener = listener;
        new Thread(this::startSendingWorkouts).start();
    }

    public void refreshTrainingPeaksToken(String refreshToken) {
        connect3rdPartyRepository.refreshTrainingPeaksToken(refreshToken);
    }

    public MutableLiveData<Connect3rdPartyRepository.Token2ServerResult> getToken2ServerLiveData() {
        return connect3rdPartyRepository.getToken2ServerLiveData();
    }

    public MutableLiveData<Boolean> getTrainingPeaksNeedRefreshToken() {
        return connect3rdPartyRepository.getTrainingPeaksNeedRefreshToken();
    }

    public MutableLiveData<ArrayList<TrainingPlan>> getTrainingPeaksResultLiveData() {
        return connect3rdPartyRepository.getTrainingPeaksLiveData();
    }

    public void syncTrainingPeaks(String accessToken) {
        // Formats today's date in the default time zone as yyyy-MM-dd, for example 2000-01-31, and
        // uses it as the list query date.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(new Date());
        connect3rdPartyRepository.getTrainingPeaksWorkoutList(accessToken, dateStr);
    }

    public void registerBLEReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        filter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        // Registered as not exported, so only broadcasts from inside the app reach the sync
        // receiver.
        ContextCompat.registerReceiver(context, mGattUpdateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterBLEReceiver(Context context) {
        context.unregisterReceiver(mGattUpdateReceiver);
    }

    /**
     * Runs after the device confirms the FIT post (id 9) for the head plan. It removes that plan
     * and posts its info JSON as id 15. Empty bytes finish the sync instead. The encoding
     * exception is only printed.
     */
    public void sendWorkoutJsonToDevice() {
        TrainingPlan plan = sendingPlans.remove(0);
        JSONObject object = plan.createInfoJson();
        try {
            byte[] plainBytes = object.toString().getBytes("utf-8");
            if (plainBytes.length > 0)
                bleRepository.postData(15, plainBytes);
            else
                sendWorkoutEnd();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the command array [set.workout.send_end, ending, 1]. Call sites pass 1 before the
     * first file and 0 after the last. The device answers with ack 70.
     */
    private void sendWorkoutEndingNotifyToDevice(int ending) {
        JSONArray array = new JSONArray();
        array.put("set.workout.send_end");
        array.put(ending);
        array.put(1);
        bleRepository.passSettingCommand(array);
    }

    /**
     * An empty queue ends the sync, and this also covers a sync started with no plans.
     */
    private void sendWorkoutToDevice() {
        if (sendingPlans.size() == 0) {
            sendWorkoutEnd();
            return;
        }

        TrainingPlan plan;
        // Without JSON the plan is removed now, because no JSON step follows. In JSON mode it is
        // only peeked, and sendWorkoutJsonToDevice removes it after the FIT post.
        if (this.syncStep == SyncToDeviceStep.sendingWorkoutWithoutJson) {
            plan = sendingPlans.remove(0);
        } else {
            plan = sendingPlans.get(0);
        }

        // The FIT bytes arrive asynchronously and are posted as id 9. The receiver's onDataPost
        // then chooses the next step. Zero bytes end the sync.
        workoutRepository.downloadWorkoutFit2ByteArray(plan, new WorkoutRepositoryHandler() {
            @Override
            public void onDownloadedWorkoutFitBytes(byte[] plainBytes) {
                if (plainBytes.length > 0)
                    bleRepository.postData(9, plainBytes);
                else
                    sendWorkoutEnd();
            }
        });
    }

    /**
     * In JSON mode the end notice is sent and completion waits for ack 70. In any other step the
     * sync finishes at once. Clearing the listener keeps onComplete from firing twice.
     */
    private void sendWorkoutEnd() {
        if (this.syncStep == SyncToDeviceStep.sendingWorkout) {
            this.syncStep = SyncToDeviceStep.sendingEnd;
            sendWorkoutEndingNotifyToDevice(0);
        } else {
            this.syncStep = SyncToDeviceStep.idle;
            if (syncListener != null) {
                syncListener.onComplete();
                syncListener = null;
            }
        }
    }

    /**
     * Refreshes the server workout list first. When it completes, any TrainingPeaks plan whose
     * orgId matches an entry in `workouts` or in the current upload queue is dropped. The remaining
     * plans are then appended to the queue.
     */
    public void uploadTrainingPeaksWorkouts(String accessToken, ArrayList<TrainingPlan> workoutList) {
        workoutRepository.getWorkoutList(
                new WorkoutRepositoryHandler() {
                    public void onComplete() {
                        super.onComplete();

                        // Plans are checked only against workouts and the queue, not against each
                        // other. Two entries in workoutList with the same orgId are therefore both
                        // queued.
                        ArrayList<TrainingPlan> workoutNeedCreatePlans = new ArrayList<>();
                        for (TrainingPlan plan : workoutList) {
                            Boolean existed = false;
                            for (TrainingPlan workout : workouts) {
                                if (workout.orgId.equals(plan.orgId)) {
                                    existed = true;
                                    break;
                                }
                            }
                            for (TrainingPlan uploadingWorkout : uploadingTrainingPeaksWorkouts) {
                                if (uploadingWorkout.orgId.equals(plan.orgId)) {
                                    existed = true;
                                    break;
                                }
                            }
                            if (!existed) {
                                workoutNeedCreatePlans.add(plan);
                            }
                        }
                        uploadingTrainingPeaksWorkouts.addAll(workoutNeedCreatePlans);
                        // When a drain is already running, the appended plans are picked up by
                        // that loop, so only the first call starts it.
                        if (!uploadingTrainingPeaks) {
                            uploadingTrainingPeaks = true;
                            uploadTrainingPeaksWorkout(accessToken);
                        }
                    }
                }
        );
    }

    /**
     * Handles one plan per call and re-enters itself from callbacks until the queue is empty. It
     * then clears the flag and reloads the server list.
     */
    private void uploadTrainingPeaksWorkout(String accessToken) {
        if (uploadingTrainingPeaksWorkouts.size() == 0) {
            uploadingTrainingPeaks = false;
            getWorkoutList();
            return;
        }

        TrainingPlan workout = uploadingTrainingPeaksWorkouts.remove(0);
        connect3rdPartyRepository.getTrainingPeaksWorkoutFit(accessToken, workout.orgId, new Connect3rdPartyRepositoryHandler() {
            public void onComplete() {
                // Plans with hasZwo also fetch a zwo file and load it from
                // <filesDir>/<userId>/workout_tp/<orgId>.zwo. Both branches copy orgId into id and
                // call loadWorkoutJSON before creating.
                if (workout.hasZwo) {
                    connect3rdPartyRepository.getTrainingPeaksWorkoutZwo(accessToken, workout.orgId, new Connect3rdPartyRepositoryHandler() {
                        public void onComplete() {
                            String userId = ProfileUtil.getInstance().getPrefString("userId");

                            final String tpZwoPath = App.getInstance().getFilesDir() + File.separator
                                    + userId + "/workout_tp" + File.separator
                                    + workout.orgId + ".zwo";

                            workout.id = workout.orgId;
                            workout.loadWorkoutJSON();
                            workout.loadTPZwo(tpZwoPath);
                            createTrainingPeaksWorkout(accessToken, workout);
                        }

                        // A failed zwo download skips this plan and moves on to the next one.
                        public void onFail() {
                            uploadTrainingPeaksWorkout(accessToken);
                        }
                    });
                } else {
                    workout.id = workout.orgId;
                    workout.loadWorkoutJSON();
                    createTrainingPeaksWorkout(accessToken, workout);
                }
            }

            // A failed FIT download likewise skips only this plan.
            public void onFail() {
                uploadTrainingPeaksWorkout(accessToken);
            }
        });
    }

    /**
     * A successful create continues the drain. A failed create drops every queued plan, clears the
     * flag and reloads the server list.
     */
    private void createTrainingPeaksWorkout(String accessToken, TrainingPlan trainingPlan) {
        workoutRepository.createWorkout(trainingPlan, new WorkoutRepositoryHandler() {
            public void onComplete() {
                uploadTrainingPeaksWorkout(accessToken);
            }

            public void onFail() {
                uploadingTrainingPeaksWorkouts.clear();
                uploadingTrainingPeaks = false;
                getWorkoutList();
            }
        });
    }

    private final
    BleBroadcastReceiver mGattUpdateReceiver = new BleBroadcastReceiver() {

        @Override
        public void onCommandAck(int returnParam) {
            // Only ack 70 is handled. In sendingStart it begins the first file, and in sendingEnd
            // it completes the sync. In any other step the ack is ignored.
            switch (returnParam) {
                case 70: {
                    if (syncStep == SyncToDeviceStep.sendingStart) {
                        syncStep = SyncToDeviceStep.sendingWorkout;
                        CourseWorkoutViewModel.this.sendWorkoutToDevice();
                    } else if (syncStep == SyncToDeviceStep.sendingEnd) {
                        syncStep = SyncToDeviceStep.idle;
                        if (syncListener != null) {
                            syncListener.onComplete();
                            syncListener = null;
                        }
                    }
                }
                break;
            }
        }

        @Override
        public void onDataPost(int argId) {
            // 9: workout FIT file posted, 15: workout info JSON posted
            if (argId == 9) {
                // In JSON mode a FIT post is followed by that plan's JSON. Without JSON the next
                // plan's FIT follows directly.
                if (syncStep == SyncToDeviceStep.sendingWorkout) {
                    CourseWorkoutViewModel.this.sendWorkoutJsonToDevice();
                } else {
                    CourseWorkoutViewModel.this.sendWorkoutToDevice();
                }
            } else if (argId == 15) {
                // After a JSON post the next plan's FIT is sent, or the end notice if the queue is
                // empty.
                CourseWorkoutViewModel.this.sendWorkoutToDevice();
            }
        }
    };
}
