/*
 * Converts cycling workouts between three forms: a training plan, a FIT workout file and a JSON
 * object with snake_case keys. The plan constructor builds a file-id message, a workout message
 * and a flat list of step messages, turning each repeat block into its child steps plus a repeat
 * step that points back to the block's first index; encode() then writes them to the path set by
 * encodeFileSet. decode() reads a FIT file through a broadcaster whose listener fills the same
 * message fields and a second step list, then turns them into JSON. encode(JSONObject) fills the
 * message fields from such JSON and writes a file. Duration times are multiplied by 1000 on the
 * way in and divided on the way out, using the shared field mDurationTimeFactor, which is chosen
 * per step before each use.
 */
package com.lanbeza.active.fit;

import android.util.Log;
import android.util.Pair;

import com.lanbeza.active.base.App;
import com.lanbeza.active.utils.ActivityFileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.DoublePlanDetail;
import com.lanbeza.active.vm.base.PlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.garmin.fit.DateTime;
import com.garmin.fit.Decode;
import com.garmin.fit.File;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.FileIdMesgListener;
import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.Intensity;
import com.garmin.fit.Mesg;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.Sport;
import com.garmin.fit.WktStepDuration;
import com.garmin.fit.WktStepTarget;
import com.garmin.fit.WorkoutMesg;
import com.garmin.fit.WorkoutMesgListener;
import com.garmin.fit.WorkoutStepMesg;
import com.garmin.fit.WorkoutStepMesgListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plan constructor fills the messages that encode() writes; the no-argument constructor leaves
 * them empty for decode() or encode(JSONObject) to fill.
 */
public class BrytonWorkout {

    private static final String TAG = "BrytonWorkout";

    private static final double DURATION_TIME_TIME_FACTOR = 1.0;
    /**
     * Scales duration time: 1.0 leaves a value as it is, while 1000.0 multiplies on writing and
     * divides on reading, so 90 is written as 90000.0 and reads back as 90.0. Despite its name,
     * this factor is also used for Time steps with most targets, not only for Distance.
     */
    private static final double DURATION_TIME_DISTANCE_FACTOR = 1000.0;
    /**
     * Used only when reading a distance back into JSON. Both writers store the distance in metres
     * unscaled, so it is read back unscaled.
     */
    private static final double DURATION_DISTANCE_FACTOR = 1.0;

    /**
     * Divides decoded custom speed values when they are written to JSON, so 10000.0 becomes 10.0.
     */
    private static final double CUSTOM_TARGET_SPEED_FACTOR = 1000.0;
    /**
     * Local message numbers: the file-id and workout messages share 0, and step messages use 2.
     */
    private static final int FILE_ID_MESG_LOCAL_NUM = 0;
    private static final int WORKOUT_MESG_LOCAL_NUM = 0;
    private static final int WORKOUTSTEP_MESG_LOCAL_NUM = 2;

    private static final long DATETIME_FACTOR = 1000l; /* milliseconds <-> seconds */

    /**
     * Replaced on each call to encode(), as the decoder below is on each call to decode().
     */
    FileEncoder encode;
    Decode decode;
    /**
     * Scratch scale shared by the builders and readers below. Every path that scales a duration
     * time sets this value for the current step first, so a value left from an earlier step is
     * never applied.
     */
    private double mDurationTimeFactor = DURATION_TIME_TIME_FACTOR;

    /**
     * Written by encode(), and replaced by the listener during decode().
     */
    FileIdMesg mFileIdMesg;
    WorkoutMesg mWorkoutMesg;
    WorkoutStepMesg mWorkoutStepMesg;
    /**
     * Steps to be written by encode(), filled by the plan constructor or by workoutStepMesgFind in
     * message-index order.
     */
    List<WorkoutStepMesg> mWorkoutStepMesgEncodeList = new ArrayList<WorkoutStepMesg>();
    /**
     * Steps read by decode() in file order; workout_steps_get turns them into JSON.
     */
    List<WorkoutStepMesg> mWorkoutStepMesgList = new ArrayList<WorkoutStepMesg>();

    /**
     * Full path of the FIT file that both decode() and encode() use; it stays empty until
     * encodeFileSet is called.
     */
    String fitFileName = "";

    /**
     * Leaves every message empty apart from its local number.
     */
    public BrytonWorkout() {
        mFileIdMesg = new FileIdMesg();
        mFileIdMesg.setLocalNum(FILE_ID_MESG_LOCAL_NUM);

        mWorkoutMesg = new WorkoutMesg();
        mWorkoutMesg.setLocalNum(WORKOUT_MESG_LOCAL_NUM);

        mWorkoutStepMesg = new WorkoutStepMesg();
        mWorkoutStepMesg.setLocalNum(WORKOUTSTEP_MESG_LOCAL_NUM);
    }

    public BrytonWorkout(TrainingPlan trainingPlan) {
        // Next free message index; after the loop it equals the number of steps built.
        int workoutStepStartMessageIndex = 0;
        mFileIdMesg = new FileIdMesg();
        {
            mFileIdMesg.setType(File.WORKOUT);
            // A provider equal to 1 selects manufacturer 255; any other provider selects 267.
            mFileIdMesg.setManufacturer(trainingPlan.provider.equals(1) ? 255 : 267);
            mFileIdMesg.setLocalNum(FILE_ID_MESG_LOCAL_NUM);
            // The plan time is divided by 1000 before the timestamp is built, so 5000 becomes 5.
            mFileIdMesg.setTimeCreated(new DateTime(trainingPlan.time / DATETIME_FACTOR));
        }
        mWorkoutMesg = new WorkoutMesg();
        {
            mWorkoutMesg.setWktName(trainingPlan.name);

            // Each element is either a single PlanDetail or a DoublePlanDetail repeat block; any
            // element that is not a PlanDetail is cast to DoublePlanDetail.
            ArrayList planDetails = trainingPlan.getComposedDetails(false);

            for (int i = 0; i < planDetails.size(); i++) {
                Object object = planDetails.get(i);

                if (object instanceof PlanDetail) {
                    PlanDetail planDetail = (PlanDetail) object;
                    // Resets the shared factor before a single step is built; the builder sets it
                    // again for Distance steps and for scaled Time steps.
                    mDurationTimeFactor = DURATION_TIME_TIME_FACTOR;

                    mWorkoutStepMesgEncodeList.add(createWorkoutStepMesg(planDetail, workoutStepStartMessageIndex,
                            trainingPlan.isTargetBaseOnRange()));
                } else {
                    // A block becomes one or two child steps followed by a repeat step. Starting
                    // at index 3 with both children, the children take 3 and 4 and the repeat step
                    // takes 5, pointing back to 3. The start index then moves to 5, and the
                    // increment below makes it 6.
                    DoublePlanDetail doublePlanDetail = (DoublePlanDetail) object;
                    int workoutStepCurrMessageIndex = workoutStepStartMessageIndex;

                    mWorkoutStepMesgEncodeList.add(createWorkoutStepMesg(doublePlanDetail.planDetail1, workoutStepCurrMessageIndex,
                            trainingPlan.isTargetBaseOnRange()));
                    workoutStepCurrMessageIndex++;

                    // An intensityType of -1 marks the second child as absent. The block then has
                    // one child, and its repeat step takes the next index, for example 3 and then
                    // 4.
                    if (doublePlanDetail.planDetail2.intensityType != -1) {
                        mWorkoutStepMesgEncodeList.add(createWorkoutStepMesg(doublePlanDetail.planDetail2, workoutStepCurrMessageIndex,
                                trainingPlan.isTargetBaseOnRange()));
                        workoutStepCurrMessageIndex++;
                    }

                    /* the repeat step points back to the first step of this block */
                    mWorkoutStepMesgEncodeList.add(createWorkoutStepMesg(doublePlanDetail, workoutStepCurrMessageIndex,
                            workoutStepStartMessageIndex));
                    // Moving the start to the repeat step's index lets the shared increment below
                    // step past it.
                    workoutStepStartMessageIndex = workoutStepCurrMessageIndex;
                }

                // Each element moves the index one past its last step.
                workoutStepStartMessageIndex++;
            }

            /* workoutStepStartMessageIndex now holds the total number of steps */
            mWorkoutMesg.setNumValidSteps(workoutStepStartMessageIndex);

            // The sport is always cycling, whatever the plan holds.
            mWorkoutMesg.setSport(Sport.CYCLING);
            mWorkoutMesg.setLocalNum(WORKOUT_MESG_LOCAL_NUM);
        }
        mWorkoutStepMesg = new WorkoutStepMesg();

        {
            mWorkoutStepMesg.setLocalNum(WORKOUTSTEP_MESG_LOCAL_NUM);
        }
    }

    /**
     * Builds one step message from a plan detail at the given message index. A duration is written
     * only for steps with a valid intensity. Targets come from the detail's intensity pair, using
     * both ends when isRangeTarget is true and only the first value otherwise, and each target
     * kind has its own offset or scale.
     */
    private WorkoutStepMesg createWorkoutStepMesg(PlanDetail planDetail,
                                                  int workoutStepMessageIndex, boolean isRangeTarget) {

        WorkoutStepMesg workoutStepMesg = new WorkoutStepMesg();
        workoutStepMesg.setLocalNum(WORKOUTSTEP_MESG_LOCAL_NUM);
        workoutStepMesg.setWktStepName(planDetail.getTypeName());
        WktStepDuration wktStepDuration = planDetail.durationType;

        // An INVALID intensity leaves the step with no duration value, although its duration type
        // is still set below.
        if (planDetail.intensityType() != Intensity.INVALID) {
            if (wktStepDuration == WktStepDuration.Distance) {
                // The distance is multiplied by 1000, so 1.5 becomes 1500.0.
                mDurationTimeFactor = DURATION_TIME_DISTANCE_FACTOR;
                workoutStepMesg.setDurationDistance((float) (planDetail.durationDistance()
                        * mDurationTimeFactor));

            } else if (wktStepDuration == WktStepDuration.Time) {
                WktStepTarget wktStepTarget = planDetail.targetType;

                // Only Time steps with one of these targets, OPEN included, get a duration
                // written, scaled by 1000, so 90 becomes 90000.0. A Time step with any other
                // target has no duration time set.
                if (wktStepTarget == WktStepTarget.OPEN ||
                        wktStepTarget == WktStepTarget.Cadence ||
                        wktStepTarget == WktStepTarget.MAP ||
                        wktStepTarget == WktStepTarget.FTP ||
                        wktStepTarget == WktStepTarget.LTHR ||
                        wktStepTarget == WktStepTarget.MHR ||
                        wktStepTarget == WktStepTarget.Power ||
                        wktStepTarget == WktStepTarget.Speed ||
                        wktStepTarget == WktStepTarget.HEART_RATE) {

                    mDurationTimeFactor = DURATION_TIME_DISTANCE_FACTOR;
                    workoutStepMesg.setDurationTime((float) (planDetail.durationTime() * mDurationTimeFactor));
                }
            }
        }

        WktStepTarget wktStepTarget = planDetail.targetType;
        // Every non-OPEN target starts with target value 0. In the single-value branch, the FTP,
        // MAP, LTHR, MHR and Power cases overwrite it; in the range branch it stays 0.
        if (wktStepTarget != WktStepTarget.OPEN) {
            workoutStepMesg.setTargetValue(0L);
        }
        // Ranged targets read both ends of the intensity pair as Float; a value of any other boxed
        // type throws ClassCastException.
        if (isRangeTarget) {
            Pair intensityValue = planDetail.intensityValue;
            if (wktStepTarget == WktStepTarget.FTP ||
                    wktStepTarget == WktStepTarget.MAP ||
                    wktStepTarget == WktStepTarget.LTHR ||
                    wktStepTarget == WktStepTarget.MHR) {
                // FTP, MAP, LTHR and MHR ends get 100000 added before they are truncated, so 80.0
                // to 95.0 becomes 100080 to 100095.
                workoutStepMesg.setCustomTargetValueLow((long) ((Float) intensityValue.first + 100000));
                workoutStepMesg.setCustomTargetValueHigh((long) ((Float) intensityValue.second + 100000));
            } else if (wktStepTarget == WktStepTarget.Power) {
                // Power ends get 1000 added, so 200.0 to 250.0 becomes 1200 to 1250.
                workoutStepMesg.setCustomTargetPowerLow((long) ((Float) intensityValue.first + 1000));
                workoutStepMesg.setCustomTargetPowerHigh((long) ((Float) intensityValue.second + 1000));
            } else if (wktStepTarget == WktStepTarget.Cadence) {
                // Cadence ends are truncated with no offset, so 90.7 becomes 90.
                workoutStepMesg.setCustomTargetCadenceLow((long) (((Float) intensityValue.first).floatValue()));
                workoutStepMesg.setCustomTargetCadenceHigh((long) (((Float) intensityValue.second).floatValue()));
            } else if (wktStepTarget == WktStepTarget.HEART_RATE) {
                // Heart-rate ends are truncated first and then get 100 added, so 140.9 becomes
                // 240.
                workoutStepMesg.setCustomTargetHeartRateLow((long) ((Float) intensityValue.first).floatValue() + 100L);
                workoutStepMesg.setCustomTargetHeartRateHigh((long) ((Float) intensityValue.second).floatValue() + 100L);
            } else if (wktStepTarget == WktStepTarget.Speed) {
                // Speed ends are divided by 3.6 with no rounding, so 36.0 becomes 10.0.
                workoutStepMesg.setCustomTargetSpeedLow((((Float) intensityValue.first).floatValue() / 3.6f));
                workoutStepMesg.setCustomTargetSpeedHigh((((Float) intensityValue.second).floatValue() / 3.6f));
            }
        } else {
            // Only the first value of the pair is used, and it is written as both low and high, so
            // the two ends are equal.
            Float targetValue = (Float) planDetail.intensityValue.first;

            if (wktStepTarget == WktStepTarget.FTP ||
                    wktStepTarget == WktStepTarget.MAP ||
                    wktStepTarget == WktStepTarget.LTHR ||
                    wktStepTarget == WktStepTarget.MHR) {
                // The same offset value goes into the target value and both custom ends, so 90.0
                // gives 100090 three times.
                workoutStepMesg.setTargetValue(targetValue.longValue() + 100000L);
                workoutStepMesg.setCustomTargetValueLow(targetValue.longValue() + 100000L);
                workoutStepMesg.setCustomTargetValueHigh(targetValue.longValue() + 100000L);
            } else if (wktStepTarget == WktStepTarget.Power) {
                // Power does the same with an offset of 1000, so 250.0 gives 1250 three times.
                workoutStepMesg.setTargetValue(targetValue.longValue() + 1000L);
                workoutStepMesg.setCustomTargetPowerLow(targetValue.longValue() + 1000L);
                workoutStepMesg.setCustomTargetPowerHigh(targetValue.longValue() + 1000L);
            } else if (wktStepTarget == WktStepTarget.Cadence) {
                // Cadence gets no offset, and the target value stays at the 0 set earlier.
                workoutStepMesg.setCustomTargetCadenceLow(targetValue.longValue());
                workoutStepMesg.setCustomTargetCadenceHigh(targetValue.longValue());
            } else if (wktStepTarget == WktStepTarget.HEART_RATE) {
                // A heart rate of 150.0 gives 250 for both ends; the target value stays 0.
                workoutStepMesg.setCustomTargetHeartRateLow(targetValue.longValue() + 100L);
                workoutStepMesg.setCustomTargetHeartRateHigh(targetValue.longValue() + 100L);
            } else if (wktStepTarget == WktStepTarget.Speed) {
                // A speed of 36.0 gives 10.0 for both ends.
                workoutStepMesg.setCustomTargetSpeedLow((targetValue / 3.6f));
                workoutStepMesg.setCustomTargetSpeedHigh((targetValue / 3.6f));
            }
        }

        // The index and duration type are set for every step, including steps left without a
        // duration value.
        workoutStepMesg.setMessageIndex(workoutStepMessageIndex);
        workoutStepMesg.setDurationType(wktStepDuration);

        // An OPEN target gets no target type. When such a step is decoded, its target type is null
        // and is read as INVALID.
        if (wktStepTarget != WktStepTarget.OPEN) {
            workoutStepMesg.setTargetType(wktStepTarget);
        }
        workoutStepMesg.setIntensity(planDetail.intensityType());

        return workoutStepMesg;
    }

    /**
     * Builds the repeat step that closes a block. durationStep is the message index of the block's
     * first child, and repeatSteps is the block's repeat count. For example, a block with children
     * at 3 and 4 and a repeat of 4 gets a step at 5 holding durationStep 3 and repeatSteps 4.
     */
    private WorkoutStepMesg createWorkoutStepMesg(DoublePlanDetail doublePlanDetail,
                                                  int workoutStepMessageIndex, long durationStep) {

        WorkoutStepMesg workoutStepMesg = new WorkoutStepMesg();
        workoutStepMesg.setLocalNum(WORKOUTSTEP_MESG_LOCAL_NUM);
        workoutStepMesg.setMessageIndex(workoutStepMessageIndex);
        workoutStepMesg.setDurationStep(durationStep);
        workoutStepMesg.setRepeatSteps((long) doublePlanDetail.repeat);
        workoutStepMesg.setDurationType(WktStepDuration.REPEAT_UNTIL_STEPS_CMPLT);

        return workoutStepMesg;
    }

    /**
     * Receives messages from the broadcaster while decode() runs. The file-id and workout messages
     * replace the outer fields, so a later message of the same kind wins; step messages are
     * appended to mWorkoutStepMesgList in the order they arrive.
     */
    private class MyListener implements FileIdMesgListener, WorkoutMesgListener, WorkoutStepMesgListener {

        @Override
        public void onMesg(FileIdMesg fileIdMesg) {
            mFileIdMesg = fileIdMesg;
        }

        @Override
        public void onMesg(WorkoutMesg workoutMesg) {
            mWorkoutMesg = workoutMesg;
        }

        @Override
        public void onMesg(WorkoutStepMesg workoutStepMesg) {
            // Logs the duration time of each step that has one.
            mWorkoutStepMesgList.add(workoutStepMesg);
            if(workoutStepMesg.getDurationTime()!= null){
                Log.d("Grad Debug", "getDurationTime = "+workoutStepMesg.getDurationTime());
            }
        }
    }

    /**
     * Only stores the path; the file is opened later by decode() or encode().
     */
    public void encodeFileSet(String fileName) {
        fitFileName = fileName;
    }

    /**
     * Decodes files-dir/foldName/fileName.fit into JSON, writes it as fileName.json under the
     * workoutjson folder and returns the instance. It returns null when the file is missing, when
     * decoding fails or when any exception is thrown. The returned instance keeps the decoded
     * file-id and workout messages, but its step lists have been cleared.
     */
    public static BrytonWorkout decodeFitToJson(String foldName, String fileName) {
        String fitFullPath = App.getInstance().getFilesDir() + java.io.File.separator + foldName +
                java.io.File.separator + fileName + ".fit";
        BrytonWorkout brytonWorkout = new BrytonWorkout();
        brytonWorkout.encodeFileSet(fitFullPath);

        JSONObject jsonObject = new JSONObject();
        try {
            // An I/O error inside decode arrives here as a RuntimeException, and the catch below
            // turns it into a null result.
            boolean bDecode = brytonWorkout.decode(jsonObject);
            if (bDecode) {
                Log.d(TAG, "" + fileName + " decode ok");
                ActivityFileUtil.writeJsonFile(App.getInstance(), java.io.File.separator + "workoutjson", jsonObject, fileName + ".json");
            } else {
                Log.d(TAG, "" + fileName + " decode error");
                return null;
            }
        } catch(Exception e){
            Log.d(TAG, ""+fileName+" decode Exception: "+e.getMessage());
            return null;
        }
        return brytonWorkout;
    }

    /**
     * Reads fitFileName into the message fields and writes the resulting JSON into jsObjAll. It
     * returns false when the file does not exist or the FIT data cannot be decoded. An I/O error
     * while opening or closing the file is rethrown as a RuntimeException rather than reported as
     * false.
     */
    public boolean decode(JSONObject jsObjAll) {
        java.io.File f = new java.io.File(fitFileName);
        if (f.exists() == false) {
            Log.d("Grad Debug", "decode() fit file no exist.");
            return false;
        }

        FileInputStream fitInputStream = null;

        try {
            fitInputStream = new FileInputStream(fitFileName);

        } catch (IOException e) {
            throw new RuntimeException("Error opening file " + fitFileName + " [2]");
        }

        MyListener listener = new MyListener();

        // Each call gets a new decoder and broadcaster. The one listener is registered once per
        // message kind, each registration through its own interface cast.
        decode = new Decode();
        MesgBroadcaster mesgBroadcaster = new MesgBroadcaster(decode);
        mesgBroadcaster.addListener((FileIdMesgListener) listener);
        mesgBroadcaster.addListener((WorkoutMesgListener) listener);
        mesgBroadcaster.addListener((WorkoutStepMesgListener) listener);

        try {
            // The listener fills the fields while run() reads the stream; JSON is built only after
            // run() returns.
            mesgBroadcaster.run(fitInputStream);

        } catch (FitRuntimeException e) {
            System.err.print("Exception decoding file: ");
            System.err.println(e.getMessage());

            try {
                fitInputStream.close();
            } catch (IOException eClose) {
                throw new RuntimeException(eClose);
            }

            // On a decode error, the stream is closed and false is returned without building JSON
            // or clearing the step lists.
            return false;
        }

        try {
            fitInputStream.close();

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // These readers must run before release(), which clears the decoded step list they read.
        workout_get(jsObjAll);
        workout_steps_get(jsObjAll);
        manufacturer_id_get(jsObjAll);
        type_get(jsObjAll);
        time_create_get(jsObjAll);

        release();
        mesgBroadcaster.clear();
        Runtime.getRuntime().gc();

        return true;
    }

    /**
     * Writes type 5 only when the file-id type is WORKOUT; any other type leaves the key out.
     */
    private void type_get(JSONObject jsObjAll) {
        try {
            if (mFileIdMesg.getType() != null) {
                if(mFileIdMesg.getType() == File.WORKOUT) {
                    jsObjAll.put("type", 5);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the creation time from milliseconds to seconds, so 5000 becomes 5.
     */
    private void time_create_get(JSONObject jsObjAll) {
        try {
            if (mFileIdMesg.getTimeCreated() != null) {
                jsObjAll.put("time_create", mFileIdMesg.getTimeCreated().getDate().getTime() / DATETIME_FACTOR);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored as text, so manufacturer 267 is written as "267".
     */
    private void manufacturer_id_get(JSONObject jsObjAll) {
        try {
            if (mFileIdMesg.getManufacturer() != null) {
                jsObjAll.put("manufacturer_id", String.valueOf((int) mFileIdMesg.getManufacturer()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always puts a workout object, which is empty when the message has none of the three fields;
     * the sport is written as text from sportToString.
     */
    private void workout_get(JSONObject jsObjAll) {
        JSONObject jsObjWorkout = new JSONObject();
        try {
            if (mWorkoutMesg.getWktName() != null) {
                jsObjWorkout.put("wkt_name", mWorkoutMesg.getWktName());
            }
            if (mWorkoutMesg.getNumValidSteps() != null) {
                jsObjWorkout.put("num_valid_steps", mWorkoutMesg.getNumValidSteps());
            }
            if (mWorkoutMesg.getSport() != null) {
                jsObjWorkout.put("sport", sportToString(mWorkoutMesg.getSport()));
            }
            jsObjAll.put("workout", jsObjWorkout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each decoded step into a JSON object, in file order. The duration type decides which
     * duration keys appear, and the target type decides which target keys appear. With no steps,
     * the workout_steps key is left out entirely.
     */
    private void workout_steps_get(JSONObject jsObjAll) {
        JSONArray jsArrayWorkoutSteps = new JSONArray();
        int workoutStepSize = mWorkoutStepMesgList.size();
        if (workoutStepSize > 0) {
            try {
                for (int i = 0; i < workoutStepSize; i++) {
                    JSONObject js = new JSONObject();
                    WktStepDuration wktStepDuration = WktStepDuration.INVALID;
                    WktStepTarget wktStepTarget = WktStepTarget.INVALID;
                    // Each step starts with factor 1.0, so a scale chosen for the previous step is
                    // not applied.
                    mDurationTimeFactor = DURATION_TIME_TIME_FACTOR;

                    if (mWorkoutStepMesgList.get(i).getDurationType() != null) {
                        wktStepDuration = mWorkoutStepMesgList.get(i).getDurationType();
                        if(wktStepDuration == WktStepDuration.Distance){
                            mDurationTimeFactor = DURATION_TIME_DISTANCE_FACTOR;
                        }
                    }

                    // OPEN steps and repeat steps keep the target INVALID, so the target block
                    // further down is skipped for them.
                    if (wktStepDuration != WktStepDuration.OPEN && wktStepDuration != WktStepDuration.REPEAT_UNTIL_STEPS_CMPLT) {
                        if (mWorkoutStepMesgList.get(i).getTargetType() != null) {
                            wktStepTarget = mWorkoutStepMesgList.get(i).getTargetType();
                        }
                        // Time steps with these targets were multiplied by 1000 when they were
                        // written, so 90000.0 reads back as 90.0.
                        if (wktStepDuration == WktStepDuration.Time &&
                                (wktStepTarget == WktStepTarget.Cadence ||
                                        wktStepTarget == WktStepTarget.MAP ||
                                        wktStepTarget == WktStepTarget.FTP ||
                                        wktStepTarget == WktStepTarget.LTHR ||
                                        wktStepTarget == WktStepTarget.MHR ||
                                        wktStepTarget == WktStepTarget.Power ||
                                        wktStepTarget == WktStepTarget.Speed ||
                                        wktStepTarget == WktStepTarget.HEART_RATE)) {
                            mDurationTimeFactor = DURATION_TIME_DISTANCE_FACTOR;
                        } else if (wktStepDuration == WktStepDuration.Time &&
                                wktStepTarget == WktStepTarget.INVALID) {
                            // A Time step with no target type also divides by 1000. The plan
                            // builder never sets an OPEN target type, so its open-target Time
                            // steps, multiplied by 1000 when built, come back through this case.
                            mDurationTimeFactor = DURATION_TIME_DISTANCE_FACTOR;
                        }
                    }

                    // A step name that is the text "null" is treated like a missing name.
                    if (mWorkoutStepMesgList.get(i).getWktStepName() != null &&
                            !mWorkoutStepMesgList.get(i).getWktStepName().equals("null")) {
                        js.put("wkt_step_name", mWorkoutStepMesgList.get(i).getWktStepName());
                    }

                    if (wktStepDuration == WktStepDuration.Time) {
                        if (mWorkoutStepMesgList.get(i).getDurationTime() != null) {
                            // Only a Time step whose stored target type is OPEN, or is some type
                            // not listed above, keeps factor 1.0 and is written unscaled.
                            js.put("duration_time", (float) (mWorkoutStepMesgList.get(i).getDurationTime() / mDurationTimeFactor));
                        }

                        // A cadence target also gets its custom cadence range from the target
                        // block below.
                        if (wktStepTarget == WktStepTarget.Cadence) {
                            if (mWorkoutStepMesgList.get(i).getTargetValue() != null) {
                                js.put("target_value", mWorkoutStepMesgList.get(i).getTargetValue());
                            }
                        }

                    } else if (wktStepDuration == WktStepDuration.Distance) {
                        if (mWorkoutStepMesgList.get(i).getDurationDistance() != null) {
                            // Distance is in metres, so 1500.0 gives 1500.0.
                            js.put("duration_distance", (float) (mWorkoutStepMesgList.get(i).getDurationDistance() / DURATION_DISTANCE_FACTOR));
                        }

                        // Distance steps with a heart-rate target write target_hr_zone; Distance
                        // steps with any other target write target_value.
                        if (wktStepTarget == WktStepTarget.HEART_RATE) {
                            if (mWorkoutStepMesgList.get(i).getTargetValue() != null) {
                                js.put("target_hr_zone", mWorkoutStepMesgList.get(i).getTargetHrZone());
                            }
                        } else {
                            if (mWorkoutStepMesgList.get(i).getTargetValue() != null) {
                                js.put("target_value", mWorkoutStepMesgList.get(i).getTargetValue());
                            }
                        }

                    } else if (wktStepDuration == WktStepDuration.REPEAT_UNTIL_STEPS_CMPLT) {
                        // Repeat steps carry the index to jump back to and the repeat count, and
                        // they get no target or intensity keys.
                        if (mWorkoutStepMesgList.get(i).getDurationStep() != null) {
                            js.put("duration_step", mWorkoutStepMesgList.get(i).getDurationStep());
                        }
                        if (mWorkoutStepMesgList.get(i).getRepeatSteps() != null) {
                            js.put("repeat_steps", mWorkoutStepMesgList.get(i).getRepeatSteps());
                        }
                    }

                    // Power, heart rate, speed and cadence each write their own custom range. FTP,
                    // MAP, LTHR, MHR and any other valid target write the generic target value and
                    // custom range.
                    if (wktStepTarget != WktStepTarget.INVALID) {
                        if (wktStepTarget == WktStepTarget.Power) {
                            if (mWorkoutStepMesgList.get(i).getTargetPowerZone() != null) {
                                js.put("target_power_zone", mWorkoutStepMesgList.get(i).getTargetPowerZone());
                            }
                            if (mWorkoutStepMesgList.get(i).getCustomTargetPowerLow() != null) {
                                js.put("custom_target_power_low", mWorkoutStepMesgList.get(i).getCustomTargetPowerLow());
                            }
                            if (mWorkoutStepMesgList.get(i).getCustomTargetPowerHigh() != null) {
                                js.put("custom_target_power_high", mWorkoutStepMesgList.get(i).getCustomTargetPowerHigh());
                            }

                        } else if (wktStepTarget == WktStepTarget.HEART_RATE) {
                            if (mWorkoutStepMesgList.get(i).getCustomTargetHeartRateLow() != null) {
                                js.put("custom_target_heart_rate_low", mWorkoutStepMesgList.get(i).getCustomTargetHeartRateLow());
                            }
                            if (mWorkoutStepMesgList.get(i).getCustomTargetHeartRateHigh() != null) {
                                js.put("custom_target_heart_rate_high", mWorkoutStepMesgList.get(i).getCustomTargetHeartRateHigh());
                            }

                        } else if (wktStepTarget == WktStepTarget.Speed) {
                            if (mWorkoutStepMesgList.get(i).getCustomTargetSpeedLow() != null) {
                                // Decoded speed ends are divided by 1000 before they are written,
                                // so 10000.0 becomes 10.0.
                                js.put("custom_target_speed_low", (mWorkoutStepMesgList.get(i).getCustomTargetSpeedLow() / CUSTOM_TARGET_SPEED_FACTOR));
                            }
                            if (mWorkoutStepMesgList.get(i).getCustomTargetSpeedHigh() != null) {
                                js.put("custom_target_speed_high", (mWorkoutStepMesgList.get(i).getCustomTargetSpeedHigh() / CUSTOM_TARGET_SPEED_FACTOR));
                            }

                        } else if (wktStepTarget == WktStepTarget.Cadence) {
                            if (mWorkoutStepMesgList.get(i).getCustomTargetCadenceLow() != null) {
                                js.put("custom_target_cadence_low", mWorkoutStepMesgList.get(i).getCustomTargetCadenceLow());
                            }
                            if (mWorkoutStepMesgList.get(i).getCustomTargetCadenceHigh() != null) {
                                js.put("custom_target_cadence_high", mWorkoutStepMesgList.get(i).getCustomTargetCadenceHigh());
                            }

                        } else {
                            if (mWorkoutStepMesgList.get(i).getTargetValue() != null) {
                                js.put("target_value", mWorkoutStepMesgList.get(i).getTargetValue());
                            }
                            if (mWorkoutStepMesgList.get(i).getCustomTargetValueLow() != null) {
                                js.put("custom_target_value_low", mWorkoutStepMesgList.get(i).getCustomTargetValueLow());
                            }
                            if (mWorkoutStepMesgList.get(i).getCustomTargetValueHigh() != null) {
                                js.put("custom_target_value_high", mWorkoutStepMesgList.get(i).getCustomTargetValueHigh());
                            }
                        }
                    }

                    if (mWorkoutStepMesgList.get(i).getMessageIndex() != null) {
                        js.put("message_index", mWorkoutStepMesgList.get(i).getMessageIndex());
                    }
                    if (mWorkoutStepMesgList.get(i).getDurationType() != null) {
                        // Written from the resolved duration type; a duration type missing from
                        // the message leaves the key out.
                        js.put("duration_type", getWktStepDurationStringValue(wktStepDuration));
                    }

                    // Target type and intensity are written only for Time, Distance and OPEN
                    // steps, and OPEN steps get only the intensity.
                    if (wktStepDuration == WktStepDuration.Time ||
                            wktStepDuration == WktStepDuration.Distance ||
                            wktStepDuration == WktStepDuration.OPEN) {
                        if (wktStepDuration != WktStepDuration.OPEN) {
                            if (mWorkoutStepMesgList.get(i).getTargetType() != null) {
                                js.put("target_type", getWktStepTargetStringValue(mWorkoutStepMesgList.get(i).getTargetType()));
                            }
                        }

                        if (mWorkoutStepMesgList.get(i).getIntensity() != null) {
                            js.put("intensity", intensityToString(mWorkoutStepMesgList.get(i).getIntensity()));
                        }
                    }

                    jsArrayWorkoutSteps.put(js);
                }
                // Put only after every step has been built; a JSONException part way through
                // leaves the key out.
                jsObjAll.put("workout_steps", jsArrayWorkoutSteps);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the four named intensities to lowercase text, and every other intensity to an empty
     * string. The text is the same as that used by intensityToString and
     * intensityStringToIntensity.
     */
    public static String getIntensityStringValue(Intensity value) {
        switch (value) {

            case ACTIVE:
                return "active";

            case REST:
                return "rest";

            case WARMUP:
                return "warmup";

            case COOLDOWN:
                return "cooldown";

            default:
                return "";
        }
    }

    /**
     * Searches all Intensity values for one whose text equals value, and returns INVALID when none
     * matches. A null value throws NullPointerException.
     */
    public static Intensity getIntensityFromString(String value) {
        for (Intensity type : Intensity.values()) {
            if (value.equals(getIntensityStringValue(type))) {
                return type;
            }
        }
        return Intensity.INVALID;
    }

    /**
     * Only cycling has a text form. Any other sport gives an empty string, which
     * sportStringToSport reads back as INVALID.
     */
    private String sportToString(Sport value) {
        if (value == Sport.CYCLING) {
            return "cycling";
        }
        return "";
    }

    /**
     * Unknown text gives INVALID; a null value throws NullPointerException from the string switch.
     */
    private Sport sportStringToSport(String value) {

        Sport sport = Sport.INVALID;

        switch (value) {

            case "cycling":
                sport = Sport.CYCLING;
                break;

            default:
                break;
        }

        return sport;
    }

    /**
     * Fills the file-id message for encode(JSONObject). The type and manufacturer are fixed, and
     * time_create in seconds is multiplied by 1000, so 5 becomes 5000 ms. A missing or non-numeric
     * time_create is printed and leaves the creation time as it was.
     */
    private void fileIdMesgFind(JSONObject jsObjAll) {
        mFileIdMesg.setType(File.WORKOUT);
        mFileIdMesg.setManufacturer(267);

        try {
            long time_create_int = jsObjAll.getLong("time_create");
            DateTime time_create = new DateTime(new java.util.Date(time_create_int * DATETIME_FACTOR));
            mFileIdMesg.setTimeCreated(time_create);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the keys that are present; a missing workout object leaves the message as it
     * was. A JSONException stops at the first bad key and keeps the keys already copied.
     */
    private void workoutMesgFind(JSONObject jsObjAll) {
        try {
            if (jsObjAll.has("workout")) {

                JSONObject js = jsObjAll.getJSONObject("workout");
                if (js.has("wkt_name")) {
                    mWorkoutMesg.setWktName(js.getString("wkt_name"));
                }
                if (js.has("num_valid_steps")) {
                    mWorkoutMesg.setNumValidSteps(js.getInt("num_valid_steps"));
                }
                if (js.has("sport")) {
                    Sport sport = sportStringToSport(js.getString("sport"));
                    mWorkoutMesg.setSport(sport);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one step message per element of workout_steps and appends it to
     * mWorkoutStepMesgEncodeList. Each step first gets its array position as its message index,
     * which message_index replaces when present. A JSONException ends the loop and keeps the steps
     * already appended.
     */
    private void workoutStepMesgFind(JSONObject jsObjAll) {
        final String WKT_STEP_NAME = "wkt_step_name";
        final String DURATION_TYPE = "duration_type";
        final String DURATION_TIME = "duration_time";
        final String TARGET_TYPE = "target_type";
        final String TARGET_VALUE = "target_value";
        final String CUSTOM_TARGET_VALUE_LOW = "custom_target_value_low";
        final String CUSTOM_TARGET_VALUE_HIGH = "custom_target_value_high";
        final String DURATION_STEP = "duration_step";
        final String REPEAT_STEPS = "repeat_steps";
        final String TARGET_POWER_ZONE = "target_power_zone";
        final String TARGET_HR_ZONE = "target_hr_zone";
        final String CUSTOM_TARGET_HEART_RATE_LOW = "custom_target_heart_rate_low";
        final String CUSTOM_TARGET_HEART_RATE_HIGH = "custom_target_heart_rate_high";
        final String CUSTOM_TARGET_SPEED_LOW = "custom_target_speed_low";
        final String CUSTOM_TARGET_SPEED_HIGH = "custom_target_speed_high";
        final String CUSTOM_TARGET_POWER_LOW = "custom_target_power_low";
        final String CUSTOM_TARGET_POWER_HIGH = "custom_target_power_high";
        final String CUSTOM_TARGET_CADENCE_LOW = "custom_target_cadence_low";
        final String CUSTOM_TARGET_CADENCE_HIGH = "custom_target_cadence_high";
        final String MESSAGE_INDEX = "message_index";
        final String INTENSITY = "intensity";
        final String DURATION_DISTANCE = "duration_distance";

        try {
            if (jsObjAll.has("workout_steps")) {

                JSONArray jsArrayWorkoutSteps = jsObjAll.getJSONArray("workout_steps");

                for (int i = 0; i < jsArrayWorkoutSteps.length(); i++) {
                    mDurationTimeFactor = DURATION_TIME_TIME_FACTOR;
                    WorkoutStepMesg workoutStepMesg = new WorkoutStepMesg();
                    workoutStepMesg.setLocalNum(WORKOUTSTEP_MESG_LOCAL_NUM);
                    workoutStepMesg.setMessageIndex(i);

                    JSONObject js = jsArrayWorkoutSteps.getJSONObject(i);

                    if (js.has(WKT_STEP_NAME)) {
                        workoutStepMesg.setWktStepName(js.getString(WKT_STEP_NAME));
                    }

                    // The distance is copied unscaled, so 1500.0 stays 1500.0.
                    if (js.has(DURATION_DISTANCE)) {
                        workoutStepMesg.setDurationDistance((float) js.getDouble(DURATION_DISTANCE));
                    }

                    // The factor must be chosen before duration_time is read below. A Time step
                    // with one of these targets, or with no target type, multiplies by 1000, so 90
                    // becomes 90000.0.
                    // Distance also selects 1000, which applies if such a step carries a
                    // duration_time. Other steps use 1.0.
                    if (js.has(DURATION_TYPE)) {
                        WktStepDuration wktStepDuration = wktStepDurationStringToWktStepDuration(js.getString(DURATION_TYPE));
                        if (wktStepDuration == WktStepDuration.Distance) {
                            mDurationTimeFactor = DURATION_TIME_DISTANCE_FACTOR;
                        }

                        if (wktStepDuration == WktStepDuration.Time) {
                            if (js.has(TARGET_TYPE)) {
                                WktStepTarget wktStepTarget = wktStepTargetStringToWktStepTarget(js.getString(TARGET_TYPE));
                                if (wktStepTarget == WktStepTarget.Cadence ||
                                        wktStepTarget == WktStepTarget.MAP ||
                                        wktStepTarget == WktStepTarget.FTP ||
                                        wktStepTarget == WktStepTarget.LTHR ||
                                        wktStepTarget == WktStepTarget.MHR ||
                                        wktStepTarget == WktStepTarget.Power ||
                                        wktStepTarget == WktStepTarget.Speed ||
                                        wktStepTarget == WktStepTarget.HEART_RATE) {

                                    mDurationTimeFactor = DURATION_TIME_DISTANCE_FACTOR;
                                }
                            } else {
                                mDurationTimeFactor = DURATION_TIME_DISTANCE_FACTOR;
                            }
                        }
                    }
                    if (js.has(DURATION_TIME)) {
                        workoutStepMesg.setDurationTime((float) (js.getDouble(DURATION_TIME) * mDurationTimeFactor));
                    }
                    // A target_value whose text is "null" is skipped.
                    if (js.has(TARGET_VALUE)) {
                        if (!js.getString(TARGET_VALUE).equals("null")) {
                            workoutStepMesg.setTargetValue((long) js.getInt(TARGET_VALUE));
                        }
                    }
                    if (js.has(DURATION_STEP)) {
                        workoutStepMesg.setDurationStep((long) js.getInt(DURATION_STEP));
                    }
                    if (js.has(REPEAT_STEPS)) {
                        workoutStepMesg.setRepeatSteps((long) js.getInt(REPEAT_STEPS));
                    }

                    // isNull is true both for a missing key and for a JSON null, so either case
                    // leaves the field unset.
                    if (!js.isNull(CUSTOM_TARGET_VALUE_LOW)) {
                        workoutStepMesg.setCustomTargetValueLow((long) js.getInt(CUSTOM_TARGET_VALUE_LOW));
                    }
                    if (!js.isNull(CUSTOM_TARGET_VALUE_HIGH)) {
                        workoutStepMesg.setCustomTargetValueHigh((long) js.getInt(CUSTOM_TARGET_VALUE_HIGH));
                    }

                    if (!js.isNull(TARGET_POWER_ZONE)) {
                        workoutStepMesg.setTargetPowerZone((long) js.getInt(TARGET_POWER_ZONE));
                    }
                    if (!js.isNull(CUSTOM_TARGET_POWER_LOW)) {
                        workoutStepMesg.setCustomTargetPowerLow((long) js.getInt(CUSTOM_TARGET_POWER_LOW));
                    }
                    if (!js.isNull(CUSTOM_TARGET_POWER_HIGH)) {
                        workoutStepMesg.setCustomTargetPowerHigh((long) js.getInt(CUSTOM_TARGET_POWER_HIGH));
                    }

                    if (!js.isNull(TARGET_HR_ZONE)) {
                        workoutStepMesg.setTargetHrZone((long) js.getInt(TARGET_HR_ZONE));
                    }
                    if (!js.isNull(CUSTOM_TARGET_HEART_RATE_LOW)) {
                        workoutStepMesg.setCustomTargetHeartRateLow((long) js.getInt(CUSTOM_TARGET_HEART_RATE_LOW));
                    }
                    if (!js.isNull(CUSTOM_TARGET_HEART_RATE_HIGH)) {
                        workoutStepMesg.setCustomTargetHeartRateHigh((long) js.getInt(CUSTOM_TARGET_HEART_RATE_HIGH));
                    }

                    if (!js.isNull(CUSTOM_TARGET_SPEED_LOW)) {
                        workoutStepMesg.setCustomTargetSpeedLow((float) js.getDouble(CUSTOM_TARGET_SPEED_LOW));
                    }
                    if (!js.isNull(CUSTOM_TARGET_SPEED_HIGH)) {
                        workoutStepMesg.setCustomTargetSpeedHigh((float) js.getDouble(CUSTOM_TARGET_SPEED_HIGH));
                    }

                    if (!js.isNull(CUSTOM_TARGET_CADENCE_LOW)) {
                        workoutStepMesg.setCustomTargetCadenceLow((long) js.getInt(CUSTOM_TARGET_CADENCE_LOW));
                    }
                    if (!js.isNull(CUSTOM_TARGET_CADENCE_HIGH)) {
                        workoutStepMesg.setCustomTargetCadenceHigh((long) js.getInt(CUSTOM_TARGET_CADENCE_HIGH));
                    }

                    // Replaces the array position set at the top of the loop.
                    if (js.has(MESSAGE_INDEX)) {
                        workoutStepMesg.setMessageIndex(js.getInt(MESSAGE_INDEX));
                    }
                    // Unknown duration or target names are set as INVALID rather than skipped.
                    if (js.has(DURATION_TYPE)) {
                        workoutStepMesg.setDurationType(wktStepDurationStringToWktStepDuration(js.getString(DURATION_TYPE)));
                    }
                    if (js.has(TARGET_TYPE)) {
                        workoutStepMesg.setTargetType(wktStepTargetStringToWktStepTarget(js.getString(TARGET_TYPE)));
                    }
                    if (js.has(INTENSITY)) {
                        workoutStepMesg.setIntensity(intensityStringToIntensity(js.getString(INTENSITY)));
                    }

                    // Appended in array order, which is the order encode() writes them in.
                    mWorkoutStepMesgEncodeList.add(workoutStepMesg);
                }
            }
        } catch (JSONException e) {
            Log.d("Grad Debug", "workoutStepMesgFind() error.");
            e.printStackTrace();
        }
    }

    /**
     * Searches all duration values by their text. Unknown text gives INVALID, and a null value
     * throws NullPointerException.
     */
    public static WktStepDuration getWktStepDurationFromString(String value) {
        for (WktStepDuration type : WktStepDuration.values()) {
            if (value.equals(getWktStepDurationStringValue(type))) {
                return type;
            }
        }
        return WktStepDuration.INVALID;
    }

    /**
     * Only four duration types have text; every other type falls out of the switch to an empty
     * string. A null value throws NullPointerException from the enum switch.
     */
    public static String getWktStepDurationStringValue(WktStepDuration value) {
        switch (value) {

            case Time:
                return "time";

            case REPEAT_UNTIL_STEPS_CMPLT:
                return "repeat_until_steps_cmplt";

            case Distance:
                return "distance";

            case OPEN:
                return "open";
        }
        return "";
    }

    /**
     * The reverse of getWktStepDurationStringValue for the same four names; anything else gives
     * INVALID.
     */
    private WktStepDuration wktStepDurationStringToWktStepDuration(String value) {

        WktStepDuration wktStepDuration = WktStepDuration.INVALID;

        switch (value) {

            case "time":
                wktStepDuration = WktStepDuration.Time;
                break;

            case "distance":
                wktStepDuration = WktStepDuration.Distance;
                break;

            case "open":
                wktStepDuration = WktStepDuration.OPEN;
                break;

            case "repeat_until_steps_cmplt":
                wktStepDuration = WktStepDuration.REPEAT_UNTIL_STEPS_CMPLT;
                break;

            default:
                break;
        }

        return wktStepDuration;
    }

    /**
     * Accepts more names than getWktStepTargetStringValue produces, such as grade or power_lap.
     * Those targets decode here, but they are written back as empty text.
     */
    private WktStepTarget wktStepTargetStringToWktStepTarget(String value) {

        WktStepTarget wktStepTarget = WktStepTarget.INVALID;

        switch (value) {

            case "speed":
                wktStepTarget = WktStepTarget.Speed;
                break;

            case "heart_rate":
                wktStepTarget = WktStepTarget.HEART_RATE;
                break;

            case "open":
                wktStepTarget = WktStepTarget.OPEN;
                break;

            case "cadence":
                wktStepTarget = WktStepTarget.Cadence;
                break;

            case "power":
                wktStepTarget = WktStepTarget.Power;
                break;

            case "ftp":
                wktStepTarget = WktStepTarget.FTP;
                break;

            case "swim_stroke":
                wktStepTarget = WktStepTarget.SWIM_STROKE;
                break;

            case "grade":
                wktStepTarget = WktStepTarget.GRADE;
                break;

            case "lthr":
                wktStepTarget = WktStepTarget.LTHR;
                break;

            case "map":
                wktStepTarget = WktStepTarget.MAP;
                break;

            case "mhr":
                wktStepTarget = WktStepTarget.MHR;
                break;

            case "power_3s":
                wktStepTarget = WktStepTarget.POWER_3S;
                break;

            case "power_10s":
                wktStepTarget = WktStepTarget.POWER_10S;
                break;

            case "power_30s":
                wktStepTarget = WktStepTarget.POWER_30S;
                break;

            case "power_lap":
                wktStepTarget = WktStepTarget.POWER_LAP;
                break;

            case "speed_lap":
                wktStepTarget = WktStepTarget.SPEED_LAP;
                break;

            case "heart_rate_lap":
                wktStepTarget = WktStepTarget.HEART_RATE_LAP;
                break;

            case "resistance":
                wktStepTarget = WktStepTarget.RESISTANCE;
                break;

            default:
                break;
        }

        return wktStepTarget;
    }

    /**
     * Eight targets have text; all others, OPEN included, give an empty string.
     */
    public static String getWktStepTargetStringValue(WktStepTarget value) {
        switch (value) {

            case Speed:
                return "speed";

            case HEART_RATE:
                return "heart_rate";

            case Power:
                return "power";

            case FTP:
                return "ftp";

            case LTHR:
                return "lthr";

            case MAP:
                return "map";

            case MHR:
                return "mhr";

            case Cadence:
                return "cadence";

            default:
                return "";
        }
    }

    /**
     * Normalizes a possibly translated label with getTargetTypeByI18N and compares it with each
     * target's lowercased text, so "FTP" finds FTP. Returns INVALID when nothing matches.
     */
    public static WktStepTarget getWktStepTargetFromString(String value) {
        for (WktStepTarget type : WktStepTarget.values()) {
            String targetStringValue = getWktStepTargetStringValue(type);
            String targetType = getTargetTypeByI18N(value);
            if (targetStringValue.toLowerCase().equals(targetType)) {
                return type;
            }
        }
        return WktStepTarget.INVALID;
    }

    /**
     * Translated labels for speed and cadence map to their keys. Anything else is only lowercased,
     * so "Power" becomes "power".
     */
    public static String getTargetTypeByI18N(String value) {
        String targetType;
        if(value.equals(i18N.get("Speed"))){
            targetType = "speed";
        }else if(value.equals(i18N.get("Cadence"))){
            targetType = "cadence";
        }else{
            targetType  = value.toLowerCase();
        }
        return targetType;
    }

    /**
     * The reverse of intensityToString; unknown text gives INVALID.
     */
    private Intensity intensityStringToIntensity(String value) {

        Intensity intensity = Intensity.INVALID;

        switch (value) {

            case "active":
                intensity = Intensity.ACTIVE;
                break;

            case "rest":
                intensity = Intensity.REST;
                break;

            case "warmup":
                intensity = Intensity.WARMUP;
                break;

            case "cooldown":
                intensity = Intensity.COOLDOWN;
                break;

            default:
                break;
        }

        return intensity;
    }

    /**
     * Gives the same text as getIntensityStringValue. At most one check can match, so their order
     * does not change the result.
     */
    private String intensityToString(Intensity value) {

        String strValue = "";

        if (value == Intensity.WARMUP) {
            strValue = "warmup";
        }
        if (value == Intensity.COOLDOWN) {
            strValue = "cooldown";
        }
        if (value == Intensity.REST) {
            strValue = "rest";
        }
        if (value == Intensity.ACTIVE) {
            strValue = "active";
        }

        return strValue;
    }

    /**
     * Clears both step lists so that a later decode or encode on this instance starts with no
     * steps; the file-id and workout messages are kept.
     */
    private void release() {
        mWorkoutStepMesgList.clear();
        mWorkoutStepMesgEncodeList.clear();
    }

    /**
     * Fills the three message kinds from JSON in this order and then writes the file, so
     * fitFileName must already be set through encodeFileSet. Steps are appended after any already
     * in the encode list.
     */
    public void encode(JSONObject jsObjAll) {
        fileIdMesgFind(jsObjAll);
        workoutMesgFind(jsObjAll);
        workoutStepMesgFind(jsObjAll);

        encode();
    }

    /**
     * Writes the file-id message, then the workout message, then each step in list order to
     * fitFileName. If the file cannot be created or opened, the error is printed to standard error
     * and nothing is written. The step lists are cleared only after a successful close.
     */
    public void encode() {
        try {
            java.io.File f = new java.io.File(fitFileName);
            if (f.exists() == false) {
                // Missing parent folders and an empty file are created before the encoder opens
                // the file.
                f.getParentFile().mkdirs(); /*if folder no exist, create it*/
                f.createNewFile();
            }
            encode = new FileEncoder(f, Fit.ProtocolVersion.V1_0);

        } catch (FitRuntimeException e) {
            System.err.println("Error opening file BrytonActivity.fit");
            return;

        } catch (IOException e) {
            System.err.println("File create failed!");
            return;

        }

        encode.write(mFileIdMesg);
        // The file-id message is written with write; the workout and step messages are written
        // with writeForWorkout.
        encode.writeForWorkout(mWorkoutMesg);
        for (int j = 0; j < mWorkoutStepMesgEncodeList.size(); j++) {
            encode.writeForWorkout((Mesg) mWorkoutStepMesgEncodeList.get(j));
        }

        try {
            encode.close();

        } catch (FitRuntimeException e) {
            System.err.println("Error closing encode.");
            return;

        }

        System.out.println("Encoded FIT file Workout.fit.");

        release();
        Log.d("Grad Debug", "Bryton Workout encode() is complete.");

    }
}
