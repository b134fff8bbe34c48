/*
 * Models one step of a workout plan. A step has an intensity kind, a group, a duration held as
 * time or distance text, a target type with a low/high range, and an optional cadence range. Steps
 * are built either from FIT SDK enums or from the localized labels shown in the UI, and
 * setIntensityType and intensityType() convert between the int codes used here and FIT Intensity.
 * The reset methods refill the duration text and target range with presets for the current
 * intensity and target. Identity rests on the uuid alone: equals and hashCode use only it, and
 * copy keeps it.
 */
package com.lanbeza.active.vm.base;

import android.util.Pair;

import com.lanbeza.active.utils.i18N;
import com.garmin.fit.Intensity;
import com.garmin.fit.WktStepDuration;
import com.garmin.fit.WktStepTarget;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanDetail {
    /**
     * These localized labels are read once, when the class loads. The string constructor compares
     * its durationType argument against them, so the caller must pass the same localized text.
     */
    public static final String DURATION_TIME = i18N.get("Time");
    public static final String DURATION_DISTANCE = i18N.get("Distance");

    /**
     * Only getColor reads this fraction, and nothing in this class assigns it.
     */
    public float percentage;

    public WktStepDuration durationType;
    public String durationText;
    public WktStepTarget targetType;
    /**
     * Low and high ends of the target. It starts as (0, 0), and the reset methods replace the Pair
     * rather than change it.
     */
    public Pair<Float, Float> intensityValue = new Pair<>(0f, 0f);
    public String cadenceRange;

    public static final int TYPE_WARM_UP = 0;
    public static final int TYPE_WORK = 1;
    public static final int TYPE_RECOVERY = 2;
    public static final int TYPE_COOL_DOWN = 3;
    public static final int TYPE_NONE = -1;

    public int intensityType;
    public int group;

    /**
     * Two steps with different fields but the same uuid count as equal.
     */
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    /**
     * Sets only the uuid and leaves every other field at its default. copy uses this constructor
     * to keep the identity.
     */
    public PlanDetail(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Builds a default step: ten minutes by time, an FTP target from 100 to 200, no cadence, and a
     * fresh random uuid.
     */
    public PlanDetail(int intensityType, int group) {
        this.intensityType = intensityType;
        this.group = group;

        this.durationType = WktStepDuration.Time;
        this.durationText = "00:10:00";
        this.targetType = WktStepTarget.FTP;
        this.intensityValue = new Pair<>(100f, 200f);
        this.cadenceRange = null;

        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * durationText stays null here. durationTime and durationDistance need it filled in first, for
     * example by resetDurationValue.
     */
    public PlanDetail(WktStepDuration durationType, WktStepTarget targetType, Intensity intensityType, Pair<Float, Float> intensityValue, int group) {
        this.durationType = durationType;
        this.group = group;
        this.targetType = targetType;
        setIntensityType(intensityType);
        this.intensityValue = intensityValue;

        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * durationType must not be null, since equals is called on it. A label that matches neither
     * localized constant maps to WktStepDuration.INVALID.
     */
    public PlanDetail(int intensityType, int group, String durationType, String durationText, WktStepTarget targetType, Pair<Float, Float> intensityValue, String cadenceRange) {
        this.intensityType = intensityType;
        this.group = group;
        if (durationType.equals(DURATION_DISTANCE))
            this.durationType = WktStepDuration.Distance;
        else if (durationType.equals(DURATION_TIME))
            this.durationType = WktStepDuration.Time;
        else
            this.durationType = WktStepDuration.INVALID;
        this.durationText = durationText;
        this.targetType = targetType;
        this.intensityValue = intensityValue;
        this.cadenceRange = cadenceRange;

        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * TYPE_NONE and any unknown code fall back to the warm-up name.
     */
    public String getTypeName(){
        if (this.intensityType==0) {
            return i18N.get("WarmUp");
        } else if (this.intensityType==1) {
            return i18N.get("WoWork");
        } else if (this.intensityType==2) {
            return i18N.get("Recovery");
        } else if (this.intensityType==3) {
            return i18N.get("CoolDown");
        }else
        {
            return i18N.get("WarmUp");
        }
    }

    /**
     * The bands pair up into five colours: up to 0.2, up to 0.4, up to 0.6, up to 0.8, and above
     * 0.8. For example, 0.35 falls in the second band.
     */
    public int getColor() {
        if (percentage <= .1f)
            return 0xffdfeaf6;
        else if (percentage <= .2f)
            return 0xffdfeaf6;
        else if (percentage <= .3f)
            return 0xff8fb0f6;
        else if (percentage <= .4f)
            return 0xff8fb0f6;
        else if (percentage <= .5f)
            return 0xffedeb51;
        else if (percentage <= .6f)
            return 0xffedeb51;
        else if (percentage <= .7f)
            return 0xfff0a73f;
        else if (percentage <= .8f)
            return 0xfff0a73f;
        else
            return 0xffee6767;
    }

    /**
     * The copy shares the uuid, so it equals the original and hashes the same. It also shares the
     * same immutable intensityValue Pair, and because the reset methods assign a new Pair,
     * resetting one step leaves the other untouched.
     */
    public PlanDetail copy(){
        PlanDetail planDetail = new PlanDetail(this.uuid);
        planDetail.intensityType = this.intensityType;
        planDetail.group = this.group;
        planDetail.durationType = this.durationType;
        planDetail.durationText = this.durationText;
        planDetail.targetType = this.targetType;
        planDetail.intensityValue = this.intensityValue;
        planDetail.cadenceRange = this.cadenceRange;
        return planDetail;
    }

    /**
     * Any Intensity outside the four handled values becomes TYPE_NONE, which intensityType() turns
     * back into Intensity.INVALID.
     */
    public void setIntensityType(Intensity intensity) {
        switch (intensity) {
            case WARMUP:
                intensityType = TYPE_WARM_UP;
                break;
            case ACTIVE:
                intensityType = TYPE_WORK;
                break;
            case REST:
                intensityType = TYPE_RECOVERY;
                break;
            case COOLDOWN:
                intensityType = TYPE_COOL_DOWN;
                break;
            default:
                intensityType = TYPE_NONE;
        }
    }

    public Intensity intensityType() {
        switch (intensityType) {
            case PlanDetail.TYPE_WARM_UP:
                return Intensity.WARMUP;
            case PlanDetail.TYPE_COOL_DOWN:
                return Intensity.COOLDOWN;
            case PlanDetail.TYPE_RECOVERY:
                return Intensity.REST;
            case PlanDetail.TYPE_WORK:
                return Intensity.ACTIVE;
            default:
                return Intensity.INVALID;
        }
    }

    /**
     * With isMax true it sets a preset range. With false it stores one preset value at both ends.
     * For a work step with an FTP target, true gives (70, 80) and false gives (75, 75).
     */
    public void resetIntensityValue(Boolean isMax) {
        if (isMax){
            // This value stays in place when there is no preset, as for TYPE_NONE or a target
            // outside FTP, MHR, LTHR, Speed and Cadence.
            intensityValue = new Pair(0f,0f);
            switch (targetType) {
                case FTP:
                case MHR:
                case LTHR:
                    switch (intensityType) {
                        case PlanDetail.TYPE_WARM_UP:
                            intensityValue = new Pair<>(40f, 50f);
                            break;
                        case PlanDetail.TYPE_WORK:
                            intensityValue = new Pair<>(70f, 80f);
                            break;
                        case PlanDetail.TYPE_RECOVERY:
                            intensityValue = new Pair<>(50f, 60f);
                            break;
                        case PlanDetail.TYPE_COOL_DOWN:
                            intensityValue = new Pair<>(40f, 50f);
                            break;
                    }
                    break;
                case Speed:
                    switch (intensityType) {
                        case PlanDetail.TYPE_WARM_UP:
                            intensityValue = new Pair<>(10f,15f);
                            break;
                        case PlanDetail.TYPE_WORK:
                            intensityValue = new Pair<>(25f,30f);
                            break;
                        case PlanDetail.TYPE_RECOVERY:
                            intensityValue = new Pair<>(15f,20f);
                            break;
                        case PlanDetail.TYPE_COOL_DOWN:
                            intensityValue = new Pair<>(10f,15f);
                            break;
                    }
                    break;
                case Cadence:
                    intensityValue = new Pair<>(80f, 90f);
                    break;
                default:
                    break;
            }

        }else{


            intensityValue = new Pair(0f,0f);
            switch (targetType) {
                case FTP:
                case MHR:
                case LTHR:
                    switch (intensityType) {
                        case PlanDetail.TYPE_WARM_UP:
                            intensityValue = new Pair<>(45f, 45f);
                            break;
                        case PlanDetail.TYPE_WORK:
                            intensityValue = new Pair<>(75f, 75f);
                            break;
                        case PlanDetail.TYPE_RECOVERY:
                            intensityValue = new Pair<>(55f, 55f);
                            break;
                        case PlanDetail.TYPE_COOL_DOWN:
                            intensityValue = new Pair<>(45f, 45f);
                            break;
                    }
                    break;
                case Speed:
                    switch (intensityType) {
                        case PlanDetail.TYPE_WARM_UP:
                            intensityValue = new Pair<>(13f,13f);
                            break;
                        case PlanDetail.TYPE_WORK:
                            intensityValue = new Pair<>(28f,28f);
                            break;
                        case PlanDetail.TYPE_RECOVERY:
                            intensityValue = new Pair<>(18f,18f);
                            break;
                        case PlanDetail.TYPE_COOL_DOWN:
                            intensityValue = new Pair<>(13f,13f);
                            break;
                    }
                    break;
                case Cadence:
                    intensityValue = new Pair<>(85f, 85f);
                    break;
                default:
                    break;
            }
        }


    }

    public void resetDurationValue(){
        // This is the fallback for codes the switch does not match, such as TYPE_NONE. Any
        // duration type other than Time gets the numeric text, including Distance and INVALID.
        durationText = durationType == WktStepDuration.Time ? "00:10:00" : "999";
        switch (intensityType){
            case TYPE_WARM_UP:
                // Example: a warm-up step by distance ends with "3", and by time with "00:20:00".
                durationText = durationType == WktStepDuration.Time ? "00:20:00" : "3";
                break;
            case TYPE_WORK:
                durationText = durationType == WktStepDuration.Time ? "00:10:00" : "8";
                break;
            case TYPE_RECOVERY:
                durationText = durationType == WktStepDuration.Time ? "00:5:00" : "5";
                break;
            case TYPE_COOL_DOWN:
                durationText = durationType == WktStepDuration.Time ? "00:10:00" : "5";
                break;
        }
    }

    /**
     * Expects text with three colon-separated parts, or indexing throws. For example, "00:10:00"
     * gives 0*3600 + 10*60 + 0 = 600 seconds.
     */
    public float durationTime() {
        String[] parts = durationText.split(":");
        return Float.parseFloat(parts[0]) * 3600 + Float.parseFloat(parts[1]) * 60 + Float.parseFloat(parts[2]);
    }

    public float durationDistance() {
        // Parses the whole text as a number, so durationText must hold a plain value such as "8",
        // not a time.
        return Float.parseFloat(durationText);
    }

    /**
     * Only the cadence target is written, and cadenceRange must be in low-high form. "85-85" gives
     * target_value "85" as a string, while "80-90" gives target_low 80 and target_high 90 as
     * integers. Text without a dash makes parts[1] throw.
     */
    public JSONObject createInfoJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (cadenceRange != null && !cadenceRange.isEmpty()) {
            json.put("target_type", "cadence");
            String[] parts = this.cadenceRange.split("-");
            if (parts[0].equals(parts[1]))
                json.put("target_value", parts[0]);
            else {
                json.put("target_high", Integer.parseInt(parts[1]));
                json.put("target_low", Integer.parseInt(parts[0]));
            }
        } else { // don't set cadence
            json.put("target_type", "");
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlanDetail))
            return false;
        PlanDetail detail = (PlanDetail) obj;

        return detail.uuid.equals(uuid);
    }

    @Override
    public int hashCode() {
        // Hashes only the uuid, to stay consistent with equals. A null uuid hashes to 0.
        return uuid != null ? uuid.hashCode() : 0;
    }

}
