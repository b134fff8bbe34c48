/*
 * Holds one workout plan: its metadata (name, id, provider, creation time, planned dates) and an
 * ordered list of PlanDetail steps, with conversion between that list and JSON. loadWorkoutJSON
 * rebuilds the steps from a saved workout file, expanding repeat blocks into flat repeated steps
 * and setting each step's relative intensity. getComposedDetails folds the flat list back into
 * single steps and repeated pairs, and createInfoJson writes these out with repeat markers.
 * createWithTrainingPeaksJson builds a plan from a TrainingPeaks record. loadTPZwo then overlays
 * cadence targets onto steps that must already be loaded.
 */
package com.lanbeza.active.vm.base;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.fit.BrytonWorkout;
import com.lanbeza.active.utils.JsonFileUtil;
import com.lanbeza.active.utils.ZwoUtil;
import com.lanbeza.active.utils.i18N;
import com.garmin.fit.Intensity;
import com.garmin.fit.WktStepDuration;
import com.garmin.fit.WktStepTarget;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainingPlan {
    /**
     * Provider strings drive getSourceIcon and createInfoJson, while isSourceBryton reads the
     * numeric source below; the two are set independently.
     */
    public static final String PROVIDER_BRYTON = "bryton";
    public static final String PROVIDER_TP = "trainingpeaks";

    public static final int SOURCE_BRYTON = 0;
    public static final int SOURCE_TP = 1;

    public String name = "";

    public String id;

    /**
     * Set only through the full constructor; the no-argument constructor leaves it at 0, which is
     * SOURCE_BRYTON.
     */
    public int source;

    public boolean isGenImageIng = false;

    public String url = "";

    /**
     * The TrainingPeaks Id as a string; createInfoJson writes hasZWO only when this is non-empty.
     */
    public String orgId = null;

    public Boolean hasZwo = false;

    public String provider = PROVIDER_BRYTON;

    /**
     * Marked transient so serialization skips this list-selection flag; it lives only in memory.
     */
    private transient boolean isSelect = false;

    public boolean isSelect(){ return isSelect;}

    /**
     * "dd MMM" is only the field default; both constructors replace it with the profile's date
     * format, so getDateString follows the user's setting.
     */
    private transient DateFormat formatter = new SimpleDateFormat("dd MMM");

    /**
     * The deprecated Date getters read the default time zone, count years from 1900 and months
     * from 0, hence the corrections; a time in March gives getMonth() 2, returned here as 3.
     */
    public int getYear()
    {
        Date dt = new Date(time);
        return dt.getYear() + 1900;
    }

    public int getDate()
    {
        Date dt = new Date(time);
        return dt.getDate();
    }
    public int getMonth()
    {
        Date dt = new Date(time);
        return dt.getMonth() + 1;
    }
    public String getDateString()
    {
        return formatter.format(new Date(time));
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * createInfoJson always writes TSS and IF as JSON null, whatever iFValue and tssValue hold.
     */
    public String description;
    public String iFValue;
    public String tssValue;

    public int ver;
    /**
     * Milliseconds since the epoch, as passed to new Date; loadWorkoutJSON fills it from
     * time_create seconds times 1000 only while it is still 0.
     */
    public long time;

    /**
     * Planned days; createInfoJson writes each as yyyy-MM-dd under "plan".
     */
    public ArrayList<Date> plans = new ArrayList<>();

    public WktStepTarget intensityTargetSelect = WktStepTarget.FTP;

    /**
     * Decides whether refreshPercentage uses the midpoint of each step's low/high pair or only the
     * first value; loadWorkoutJSON sets it to "Range" if any step has differing bounds.
     */
    public String targetBasedOn = "Range";//Range,Target

    public WktStepDuration durationType = WktStepDuration.Time;//Distance,Time,OPEN

    /**
     * A null or empty name counts as new, since TextUtils.isEmpty accepts null.
     */
    public boolean isNew(){
        return TextUtils.isEmpty(name);
    }

    /**
     * Any source value other than SOURCE_TP, including unknown ones, is reported as Bryton.
     */
    public boolean isSourceBryton(){

        Log.d("amap","source = " + source);
        return (source != SOURCE_TP);
    }

    /**
     * Chooses by provider string, not by source; any provider other than exactly "trainingpeaks"
     * (case-sensitive) gets the Bryton icon.
     */
    public int getSourceIcon()
    {
        Log.d("amap",provider);
        if (provider.equals(PROVIDER_TP)){
            return R.drawable.icon_3_rd_party_tp;
        }else{
            return R.drawable.icon_3_rd_party_bryton;
        }
    }

    public boolean isTargetBaseOnRange()
    {
        return targetBasedOn.equalsIgnoreCase("Range");
    }

    /**
     * ver 5 matches the "ver" value createInfoJson writes; App.profile must already be set because
     * the formatter reads its time unit.
     */
    public TrainingPlan()
    {
        details = new ArrayList<>();
        ver = 5;
        formatter = new SimpleDateFormat(App.profile.timeUnit.getDateFormat());
    }

    /**
     * Unlike the no-argument constructor, this one leaves ver at 0 and provider at its Bryton
     * default. TSS and IF are stored, but createInfoJson does not write them.
     */
    public TrainingPlan(int _source,String _name,long _time,WktStepTarget targetSelect,String targetBased,WktStepDuration duration,String TSS,String IF,String _description)
    {
        intensityTargetSelect = targetSelect;
        targetBasedOn = targetBased;
        durationType = duration;

        source = _source;
        name = _name;
        time = _time;
        tssValue = TSS;
        iFValue = IF;
        description = _description;
        details = new ArrayList<>();
        formatter = new SimpleDateFormat(App.profile.timeUnit.getDateFormat());
    }

    /**
     * Never throws: JSON and parse errors are printed and the partly filled object is returned. If
     * LastModifiedDate is missing, parsing "" fails, so time stays 0 and the name fallback, the
     * description and the plan date are all skipped, keeping only orgId and the title read so far.
     */
    public static TrainingPlan createWithTrainingPeaksJson(JSONObject jsonObject)
    {
        TrainingPlan workout = new TrainingPlan();
        workout.provider = PROVIDER_TP;
        try {
            workout.orgId = jsonObject.has("Id")?String.valueOf(jsonObject.getLong("Id")):"";
            workout.name = jsonObject.has("Title")?jsonObject.getString("Title"):"";
            // The pattern carries no zone, so df's zone decides the instant; both LastModifiedDate
            // and WorkoutDay are read as US/Mountain wall-clock time.
            TimeZone tz = TimeZone.getTimeZone("US/Mountain");
            final String initDate = jsonObject.has("LastModifiedDate")?jsonObject.getString("LastModifiedDate"):"";

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            df.setTimeZone(tz);
            Date dateTP = df.parse(initDate);
            workout.time = dateTP.getTime();

            // An untitled workout is named from its modified time in the device zone, month before
            // day; for example, local 3 March 09:05:07 becomes "tpWO0303_090507". Setting the zone
            // after setTime keeps the instant and recomputes the fields read below.
            if (workout.name.length() == 0) {
                Calendar cal = new GregorianCalendar();
                cal.setTime(dateTP);
                cal.setTimeZone(TimeZone.getDefault());
                String dateD = String.format("%02d",cal.get(Calendar.DATE));
                String dateM = String.format("%02d",(cal.get(Calendar.MONTH) + 1));
                String dateH = String.format("%02d",cal.get(Calendar.HOUR_OF_DAY));
                String dateMin = String.format("%02d",cal.get(Calendar.MINUTE));
                String dateS = String.format("%02d",cal.get(Calendar.SECOND));
                String dateStr = "tpWO"+dateM+dateD+"_"+dateH+dateMin+dateS;

                workout.name = dateStr;
            }
            workout.description = "";
            workout.iFValue = null;
            workout.tssValue = null;

            // WorkoutDay is parsed with the same full date-time pattern; a day-only string would
            // throw ParseException and no plan date would be added.
            if (jsonObject.has("WorkoutDay")){
                Date workoutDate = df.parse(jsonObject.getString("WorkoutDay"));
                workout.plans.add(workoutDate);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return workout;
    }

    /**
     * Overlays cadence targets from a ZWO conversion onto details, which must already hold the
     * steps in order, e.g. via loadWorkoutJSON. The id argument goes to the converter, while the
     * base workout file is read by this.id. Any exception, including running past the end of
     * details, is printed and ends the overlay; steps already applied are kept.
     */
    public void loadTPZwo(String id)
    {
        try {
            String jsonZwo = ZwoUtil.xml2json(id);
            JSONArray jsonZwoArray = new JSONArray(jsonZwo);
            String filenameDefault = this.id;
            String jsonFileString = JsonFileUtil.getJsonStringFromJsonFile(filenameDefault);
            JSONObject originJsonObject = new JSONObject(jsonFileString);

            JSONObject tpJson = ZwoUtil.tpFitZwo2workoutJson(originJsonObject,jsonZwoArray);
            if (tpJson != null){
                description = tpJson.getString("description");
                JSONArray steps = tpJson.getJSONArray("interval");
                // Counts cadence steps applied so far; readZwoJson advances it only for cadence
                // targets, so each cadence step fills the next detail in order.
                int index = 0;
                for (int k = 0;k < steps.length();k++)
                {
                    JSONObject detailJson = steps.getJSONObject(k);
                    if (detailJson.has("target_type")){
                        index = readZwoJson(detailJson,index);
                    }else if (detailJson.has("duration_type") && detailJson.getString("duration_type").equals("repeat_until_steps_cmplt")){
                        int duration_step = detailJson.getInt("duration_step");
                        int repeat_steps = detailJson.getInt("repeat_steps");
                        for (int j = 0;j < repeat_steps;j++)
                        {
                            for (int i = duration_step;i < k;i++)
                            {
                                JSONObject targetObj = steps.getJSONObject(i);
                                index = readZwoJson(targetObj,index);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only cadence targets consume a detail: it sets that detail's cadenceRange to "v-v" (90 gives
     * "90-90") and returns the next index. Other target types return index unchanged, and
     * getString throws JSONException if target_type is absent.
     */
    private int readZwoJson(JSONObject json,int index)throws JSONException
    {
        if (json.getString("target_type").equals("cadence"))
        {
            Integer targetValue = json.getInt("target_value");
            PlanDetail detail = details.get(index++);
            detail.cadenceRange =String.valueOf(targetValue)+"-"+String.valueOf(targetValue);
        }
        return index;
    }


    /**
     * The local named tss actually sums step lengths. Distance steps are converted as
     * distance/30*3600, so a distance of 15 counts as 1800, while other steps add durationTime()
     * as is.
     */
    public float getDuration()
    {
        float tss = 0;
        for (PlanDetail detail : details) {
            if (detail.durationType == WktStepDuration.Distance)
            {
                tss += detail.durationDistance()/30f*3600f;
            }else {
                tss += detail.durationTime();
            }
        }
        return tss;
    }

    /**
     * Folds the flat step list into display items. A group 0 step stays a single PlanDetail, and
     * each grouped step is paired with the next entry as a DoublePlanDetail, consuming two
     * entries. A pair whose details equal those of the previous pair increments that pair's repeat
     * instead of being added, so A,R,A,R,A,R becomes one pair. With cloud true, single steps with
     * an INVALID target or OPEN duration are dropped, and a grouped INVALID step drops itself and
     * its partner.
     */
    public ArrayList<Object> getComposedDetails(Boolean cloud)
    {
        ArrayList<Object> composedDetails = new ArrayList<>();
        int i = 0;
        while (i < details.size())
        {
            PlanDetail detail = details.get(i);
            if (detail.group == 0)
            {
                if (cloud){
                    if (detail.targetType == WktStepTarget.INVALID)
                    {
                        i++;
                        continue;
                    }
                    if (detail.durationType.equals(WktStepDuration.OPEN))
                    {
                        i++;
                        continue;
                    }
                }
                composedDetails.add(detail);
                i++;
            }else {
                if (cloud && detail.targetType == WktStepTarget.INVALID){
                    i+=2;
                    continue;
                }
                DoublePlanDetail planDetail = new DoublePlanDetail();
                planDetail.planDetail1 = detail;

                // A grouped step at the very end has no partner, so it is paired with itself.
                PlanDetail detail1 = (i + 1 < details.size())?details.get(i+1):details.get(i);

                planDetail.planDetail2 = detail1;
                if (composedDetails.size() == 0) {
                    composedDetails.add(planDetail);
                }else{
                    // Only a pair directly before can absorb the new one; a single step in between
                    // starts a new pair even when the details are identical.
                    if (composedDetails.get(composedDetails.size()-1) instanceof PlanDetail){
                        composedDetails.add(planDetail);
                    }else if (composedDetails.get(composedDetails.size()-1) instanceof DoublePlanDetail){
                        DoublePlanDetail last = ((DoublePlanDetail)composedDetails.get(composedDetails.size()-1));
                        if (last.planDetail1.equals(planDetail.planDetail1) && last.planDetail2.equals(planDetail.planDetail2)) {
                            last.repeat++;
                        }else{
                            composedDetails.add(planDetail);
                        }
                    }
                }
                i+=2;
            }
        }
        return composedDetails;
    }

    /**
     * Returns null on JSONException. Writes the composed steps (cloud false, so none are dropped)
     * as a flat interval array in which each pair is followed by a repeat marker pointing at the
     * pair's first index. For example, a single step then a pair gives index 0 for the single, 1
     * and 2 for the pair, and 3 for a marker with duration_step 1.
     */
    public JSONObject createInfoJson()
    {
        try{
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("name", name);
            jsonObject.put("description",description);
            jsonObject.put("provider",provider);


            JSONArray jsonInterval = new JSONArray();

            if (orgId != null && !orgId.isEmpty()) {
                jsonObject.put("hasZWO", hasZwo);
            }

            Integer index = 0;
            ArrayList<Object> composedDet = getComposedDetails(false);
            for (int i = 0;i < composedDet.size();i++)
            {
                Object detailObj = composedDet.get(i);
                if (detailObj instanceof PlanDetail) {
                    PlanDetail detail = (PlanDetail)detailObj;
                    jsonInterval.put(index, detail.createInfoJson());
                    index++;
                }else{
                    DoublePlanDetail detailD = (DoublePlanDetail)detailObj;

                    Integer repeatStart = index;
                    jsonInterval.put(index,detailD.planDetail1.createInfoJson());
                    index++;
                    // Rest placeholders made by loadWorkoutJSON have intensityType -1 and are left
                    // out. The marker then repeats one step and sits at duration_step+1, the shape
                    // loadWorkoutJSON reads back as a one-step repeat.
                    if (detailD.planDetail2.intensityType != -1) {
                        jsonInterval.put(index,detailD.planDetail2.createInfoJson());
                        index++;
                    }
                    JSONObject repeatStep = new JSONObject();
                    repeatStep.put("duration_type","repeat_until_steps_cmplt");
                    repeatStep.put("duration_step",repeatStart);
                    repeatStep.put("repeat_steps",detailD.repeat);
                    jsonInterval.put(index,repeatStep);
                    index++;
                }
            }
            jsonObject.put("interval",jsonInterval);
            // Written in milliseconds under create_time, whereas loadWorkoutJSON reads time_create
            // as seconds.
            jsonObject.put("create_time",time);

            JSONArray jsonPlans = new JSONArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Integer indexPlan = 0;
            for (Date plan : plans) {
                String str = format.format(plan);
                jsonPlans.put(indexPlan,str);
                indexPlan++;
            }
            jsonObject.put("TSS",JSONObject.NULL);
            jsonObject.put("IF",JSONObject.NULL);
            jsonObject.put("plan",jsonPlans);
            // A fixed 5, independent of the ver field.
            jsonObject.put("ver",5);

            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flat step list in play order; each repetition of a step appears again and shares the same
     * PlanDetail object. loadWorkoutJSON reuses existing entries by position, then replaces the
     * whole list.
     */
    public ArrayList<PlanDetail> details = new ArrayList<>();

    /**
     * Reads filesDir/workoutjson/<id>.json and rebuilds details from its workout_steps; it does
     * nothing if the file is missing or its text is empty. Name and creation time are taken first,
     * so a file without workout_steps still updates them. A JSONException stops before details is
     * replaced, though reused entries may already have changed.
     */
    public void loadWorkoutJSON()
    {
        String fileName = "workoutjson"+ File.separator +id+".json";
        if ((new File(App.getInstance().getFilesDir()+ File.separator +fileName)).exists()){
            String jsonString = JsonFileUtil.getJsonStringFromJsonFile(id);
            if (!jsonString.isEmpty()){
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("wkt_name")) {
                        this.name = jsonObject.getString("wkt_name");
                    }

                    if (jsonObject.has("time_create") && this.time == 0){
                        this.time = jsonObject.getLong("time_create") * 1000L;
                    }

                    if (!jsonObject.has("workout_steps")) return;
                    JSONArray stepArray = jsonObject.getJSONArray("workout_steps");
                    float totalDuration = 0;
                    float TSS = 0;
                    Boolean ranging = false;
                    // index walks the raw steps and detailIndex walks details to pick objects for
                    // reuse. simpleDetailList and tssArray stay aligned with raw step indexes, so
                    // markers can look steps up by index. detailList and percentages hold the
                    // expanded play order.
                    int index = 0;
                    int detailIndex = 0;
                    ArrayList<PlanDetail> detailList = new ArrayList<>();
                    ArrayList<PlanDetail> simpleDetailList = new ArrayList<>();
                    ArrayList<Float> percentages = new ArrayList<>();
                    ArrayList<Float> tssArray = new ArrayList<>();

                    while (index < stepArray.length()) {
                        JSONObject step = stepArray.getJSONObject(index);
                        String durationTypeString = step.has("duration_type")?step.getString("duration_type"):"";
                        WktStepDuration duration = BrytonWorkout.getWktStepDurationFromString(durationTypeString);
                        if (duration == WktStepDuration.REPEAT_UNTIL_STEPS_CMPLT) {
                            int message_index = step.has("message_index")?step.getInt("message_index"):-1;
                            int duration_step = step.has("duration_step")?step.getInt("duration_step"):-1;
                            int repeat_steps = step.has("repeat_steps")?step.getInt("repeat_steps"):-1;
                            // A repeat covering one step gets a rest placeholder (intensityType
                            // -1, group 1) so the step still forms a pair in getComposedDetails.
                            // The placeholder sits at the marker's own position in
                            // simpleDetailList, which lets the replay below fetch it by
                            // message_index.
                            if (message_index == duration_step+1) {
                                PlanDetail detail = details.size()>detailIndex?details.get(detailIndex):null;
                                if (detail == null){
                                    detail = new PlanDetail(-1,1);
                                }else{
                                    detail.group = 1;
                                    detail.intensityType = -1;
                                }
                                detailIndex++;

                                simpleDetailList.add(detail);
                                tssArray.add(0f);

                                detailList.add(detail);
                                percentages.add(0f);
                            } else {
                                simpleDetailList.add(null);
                                tssArray.add(0f);
                            }
                            // Marks each step inside the block as grouped; their first copies are
                            // already in detailList from their own pass.
                            for (int i = duration_step;i < message_index;i++)
                            {
                                if (i < simpleDetailList.size() && simpleDetailList.get(i) != null) simpleDetailList.get(i).group = 1;
                            }
                            // Starts at 1 because the first repetition was appended when the steps
                            // were read. For example, step 0 A and marker 1 with duration_step 0
                            // and repeat_steps 3 give detailList A,R,A,R,A,R, where R is the rest
                            // placeholder.
                            for (int j = 1;j < repeat_steps;j++)
                            {
                                for (int i = duration_step;i < message_index;i++)
                                {
                                    if (i < simpleDetailList.size() && simpleDetailList.get(i) != null) {
                                        PlanDetail detail = simpleDetailList.get(i);
                                        percentages.add(tssArray.get(i));

                                        detailList.add(detail);
                                        detailIndex++;
                                    }
                                }
                                if (message_index == duration_step+1 && message_index < simpleDetailList.size()) {
                                    PlanDetail restDetail = simpleDetailList.get(message_index);
                                    detailList.add(restDetail);
                                    percentages.add(0f);

                                    detailIndex++;
                                }
                            }
                            index++;
                            continue;
                        }
                        String intensityTypeString = step.has("intensity") ? step.getString("intensity") : "";
                        String targetTypeString = step.has("target_type") ? step.getString("target_type") : "";

                        Intensity intensity = BrytonWorkout.getIntensityFromString(intensityTypeString);
                        WktStepTarget targetType = BrytonWorkout.getWktStepTargetFromString(targetTypeString);

                        // TSS holds the step's target value, either the single value or the
                        // midpoint of a low/high pair, and is later scaled against the largest
                        // one. Any differing pair sets ranging for the whole plan.
                        Float leftTarget = 0F, rightTarget = 0F;
                        TSS = 0;

                        switch (targetType) {
                            case Power:
                                if (step.has("custom_target_power_low") && step.has("custom_target_power_high")) {
                                    // Power bounds have 1000 subtracted; the single-value forms
                                    // are divided by 3.6 instead.
                                    leftTarget = (float) (step.getInt("custom_target_power_low") - 1000);
                                    rightTarget = (float) (step.getInt("custom_target_power_high") - 1000);
                                    if (leftTarget.equals(rightTarget)) {
                                        TSS = leftTarget;
                                    } else {
                                        ranging = true;
                                        TSS = (leftTarget + rightTarget) / 2F;
                                    }
                                }else if (step.has("custom_target_power")) {
                                    leftTarget = (float)step.getDouble("custom_target_power")/3.6F;
                                    rightTarget = leftTarget;
                                    TSS = leftTarget;
                                } else if (step.has("target_value")) {
                                    leftTarget = (float)step.getDouble("target_value")/3.6F;
                                    rightTarget = leftTarget;
                                    TSS = leftTarget;
                                }
                                break;
                            case Speed:
                                if (step.has("custom_target_speed_low") && step.has("custom_target_speed_high")) {
                                    // Speed bounds are scaled by 3.6; a speed step without both
                                    // bounds keeps 0 and 0.
                                    leftTarget = (float) step.getDouble("custom_target_speed_low") * 3.6F;
                                    rightTarget = (float) step.getDouble("custom_target_speed_high") * 3.6F;
                                    DecimalFormat format = new DecimalFormat();
                                    if (leftTarget.equals(rightTarget)) {
                                        TSS = leftTarget;
                                    } else {
                                        ranging = true;
                                        TSS = (leftTarget + rightTarget) / 2F;
                                    }
                                }
                                break;
                            case Cadence:
                                if (step.has("custom_target_cadence_low") && step.has("custom_target_cadence_high")) {
                                    leftTarget = (float) step.getInt("custom_target_cadence_low");
                                    rightTarget = (float) step.getInt("custom_target_cadence_high");
                                    if (leftTarget.equals(rightTarget)) {
                                        TSS = leftTarget;
                                    } else {
                                        ranging = true;
                                        TSS = (leftTarget + rightTarget) / 2F;
                                    }
                                }
                                break;
                            case HEART_RATE:
                                if (step.has("custom_target_heart_rate_low") && step.has("custom_target_heart_rate_high")) {
                                    // Heart rate bounds have 100 subtracted, whereas cadence
                                    // bounds above are used as read.
                                    leftTarget = (float) (step.getInt("custom_target_heart_rate_low") - 100);
                                    rightTarget = (float) (step.getInt("custom_target_heart_rate_high") - 100);
                                    if (leftTarget.equals(rightTarget)) {
                                        TSS = leftTarget;
                                    } else {
                                        ranging = true;
                                        TSS = (leftTarget + rightTarget) / 2F;
                                    }
                                }
                                break;
                            default:
                                // Any other target type, including unrecognised strings, tries the
                                // low/high pair, then target_value, then custom_target_value,
                                // subtracting 100000 each time.
                                if (step.has("custom_target_value_low") && step.has("custom_target_value_high")) {
                                    leftTarget = (float) (step.getInt("custom_target_value_low") - 100000);
                                    rightTarget = (float) (step.getInt("custom_target_value_high") - 100000);
                                    if (leftTarget.equals(rightTarget)) {
                                        TSS = leftTarget;
                                    } else {
                                        ranging = true;
                                        TSS = (leftTarget + rightTarget) / 2F;
                                    }
                                } else if (step.has("target_value")) {
                                    leftTarget = (float) (step.getInt("target_value") - 100000);
                                    rightTarget = leftTarget;
                                    TSS = leftTarget;
                                } else if (step.has("custom_target_value")) {
                                    leftTarget = (float) (step.getInt("custom_target_value") - 100000);
                                    rightTarget = leftTarget;
                                    TSS = leftTarget;
                                }
                                break;
                        }
                        // totalDuration tracks the largest target value so far and becomes the
                        // divisor for every percentage.
                        float maxTSS = TSS > totalDuration ? TSS : totalDuration;
                        // Reuses the existing detail at this position where there is one;
                        // otherwise it makes a new PlanDetail(-1,1). group is reset to 0 here and
                        // set back to 1 by a later repeat marker.
                        PlanDetail detail = details.size()>detailIndex?details.get(detailIndex):null;
                        if (detail == null){
                            detail = new PlanDetail(-1,1);
                        }
                        detail.durationType = duration;
                        detail.targetType = targetType;
                        detail.setIntensityType(intensity);
                        detail.intensityValue = new Pair<>(leftTarget,rightTarget);
                        detail.group = 0;

                        simpleDetailList.add(detail);
                        detailList.add(detail);
                        percentages.add(TSS);
                        tssArray.add(TSS);
                        // A distance is divided by 1000 into text, so 2500 gives "2.5". Time
                        // seconds become unpadded h:m:s, so 3725 gives "1:2:5", and a time step
                        // without duration_time gets "0:0:0". Other duration types keep their
                        // previous text.
                        if (duration == WktStepDuration.Distance) {
                            detail.durationText = String.valueOf(step.getDouble("duration_distance")/1000.0);
                        }else if (duration == WktStepDuration.Time) {
                            if (!step.has("duration_time")) {
                                detail.durationText = "0:0:0";
                            }else{
                                long duration_time = step.getLong("duration_time");
                                long durationTime = duration_time / 3600;
                                duration_time = duration_time % 3600;
                                long durationMin = duration_time / 60;
                                duration_time = duration_time % 60;
                                long durationS = duration_time;

                                detail.durationText = String.valueOf(durationTime) + ":" + String.valueOf(durationMin) + ":" + String.valueOf(durationS);
                            }
                        }
                        totalDuration = maxTSS;
                        index++;
                        detailIndex++;
                    }
                    // Avoids dividing by zero when every target is 0. Each entry becomes its value
                    // over the largest, so targets 200 and 300 give about 0.667 and 1, and rest
                    // placeholders get 0.
                    if (totalDuration == 0) totalDuration=1;
                    for (int i = 0; i< detailList.size(); i++){
                        detailList.get(i).percentage = percentages.get(i)/totalDuration;
                    }
                    this.details = detailList;
                    // Whether any step had differing bounds picks Range or Target for the whole
                    // plan.
                    this.targetBasedOn = ranging?"Range":"Target";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recomputes each percentage from the current intensityValue pairs, using midpoints for Range
     * and the first value for Target, relative to the largest; the casts need both pair members to
     * be Float. A largest value of 0 becomes 1, as in loadWorkoutJSON.
     */
    public void refreshPercentage()
    {
        float maxTSS = 0;
        ArrayList<Float> values = new ArrayList<>();
        if (isTargetBaseOnRange()) {
            for (PlanDetail detail : details){
                Float iValue = ((Float)detail.intensityValue.first + (Float)detail.intensityValue.second)*0.5f;
                maxTSS = Math.max(iValue,maxTSS);
                values.add(iValue);
            }
        }else{
            for (PlanDetail detail : details){
                Float iValue = ((Float)detail.intensityValue.first);
                maxTSS = Math.max(iValue,maxTSS);
                values.add(iValue);
            }
        }
        if (maxTSS == 0) maxTSS = 1;
        for (int i = 0;i < details.size();i++)
        {
            PlanDetail detail = details.get(i);
            detail.percentage = values.get(i) / maxTSS;
        }
    }

    /**
     * Ids "default_0" to "default_2" show a translated built-in title; every other plan shows
     * name.
     */
    public String getDisplayName()
    {
        switch (getDefaultWorkoutIndex()) {
            case 0:
                return i18N.get("IntervalWorkout");
            case 1:
                return i18N.get("EasyTempo");
            case 2:
                return i18N.get("EnduranceTraining");
            default:
                return name;
        }
    }

    /**
     * Returns the number after "default_", so "default_2" gives 2, and -1 for a null or other id.
     * "default_x" makes Integer.valueOf throw NumberFormatException, and "default_" with nothing
     * after it throws when reading vs[1].
     */
    public int getDefaultWorkoutIndex()
    {
        if (id == null) return -1;
        if (id.startsWith("default_")) {
            String[] vs = id.split("_");
            return Integer.valueOf(vs[1]);
        }
        return -1;
    }
}
