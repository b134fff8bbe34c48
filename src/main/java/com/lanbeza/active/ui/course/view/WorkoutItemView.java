/*
 * Shows and edits one workout step: its type and colour, duration, intensity target and an
 * optional cadence range. setPlanDetail binds a PlanDetail and TrainingPlan and redraws every
 * field. The click handlers, registered once during construction, act only in edit mode. They open
 * selection dialogs, write the results into the bound PlanDetail, usually redraw through
 * setPlanDetail, and notify the OnContentChangedListener. Distances and speeds are converted to
 * display units for showing and back to stored units on save, so setPlanDetail must run before any
 * handler fires.
 */
package com.lanbeza.active.ui.course.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ViewWorkoutBinding;
import com.lanbeza.active.fit.BrytonWorkout;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.IntegerSelectDialog;
import com.lanbeza.active.views.dialog.RangeSelectDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.dialog.TimeSelectDialog;
import com.lanbeza.active.vm.base.PlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.garmin.fit.WktStepDuration;
import com.garmin.fit.WktStepTarget;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The view holds no step data until setPlanDetail is called; until then every click handler
 * returns early because isEdit starts false.
 */
public class WorkoutItemView extends FreeLayout {
    private ViewWorkoutBinding binding;
    /**
     * May stay null; every notification site checks it first.
     */
    private OnContentChangedListener onContentChangedListener;
    /**
     * The same object passed to setPlanDetail, mutated in place by the dialogs, so callers that
     * keep a reference see the edits.
     */
    private PlanDetail planDetail;
    private TrainingPlan trainingPlan;
    /**
     * Gates every click handler; set only through setPlanDetail.
     */
    private boolean isEdit = false;

    public WorkoutItemView(Context context) {
        super(context);
        init(context);
    }

    public WorkoutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public WorkoutItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The binding is inflated without a parent and then added through addFreeView with -1 and -2,
     * the Android match-parent width and wrap-content height values.
     */
    private void init(Context context) {
        binding = ViewWorkoutBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
        ShapeUtils.getRoundedCorner(binding.getRoot(), 10);
        // A trailing space is appended to both labels so their text does not run into the
        // neighbouring control.
        binding.rangeButton.setText(App.get("Cadence Range") + " ");
        binding.rpmTitle.setText(App.get("RPM") + " ");
        setListener();
    }

    private void setListener() {
        // The context is cast to Activity once here, so constructing this view with any other
        // context throws ClassCastException before any listener is set.
        Activity context = (Activity) getContext();
        // Switching between time and distance resets the stored value, because both kinds share
        // durationText and a time string would not parse as a distance number in setPlanDetail.
        binding.durationTitle.setOnClickListener(v -> {
            if (!isEdit) return;
            ArrayList<String> list = new ArrayList<>();
            list.add(PlanDetail.DURATION_TIME);
            list.add(PlanDetail.DURATION_DISTANCE);
            new SelectPopupDialog(context)
                    .setOnMenuItemClickListener(index -> {
                        planDetail.durationType = list.get(index).equals(PlanDetail.DURATION_TIME) ?
                                WktStepDuration.Time : WktStepDuration.Distance;
                        planDetail.resetDurationValue();
                        // Redrawing is required because the title, value text and unit visibility
                        // all depend on durationType.
                        setPlanDetail(isEdit, trainingPlan, planDetail);
                        if(onContentChangedListener != null)
                            onContentChangedListener.onContentChanged();
                    })
                    .showPopup(list);
        });

        binding.durationText.setOnClickListener(v -> {
            if (!isEdit) return;
            // Time values are edited as text; distance values go through a numeric dialog bounded
            // 1 to 999 in the user's distance unit.
            if (planDetail.durationType.equals(WktStepDuration.Time)) {
                new TimeSelectDialog(context, binding.durationText.getText().toString())
                        .setOnTimeSaveClickListener(durationText -> {
                            planDetail.durationText = durationText;
                            setPlanDetail(isEdit, trainingPlan, planDetail);
                            if(onContentChangedListener != null)
                                onContentChangedListener.onContentChanged();
                        })
                        .showPopup();
            } else {
                new IntegerSelectDialog(context, App.get("Distance"), Utils.getUnitByKM(), 999, 1,
                        binding.durationText.getText().toString())
                        .setOnSaveClickListener(text -> {
                            // Strips a unit suffix, so "10 km" becomes "10" before parsing.
                            if (text.contains(" ")) text = text.split(" ")[0];
                            Float value = Float.valueOf(text);
                            DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                            format.setMaximumFractionDigits(0);
                            // Converts the display value back to kilometres by dividing by the
                            // one-kilometre factor; if convertKM(1f) returned 0.5, entering 10
                            // stores "20". Locale.US and zero fraction digits keep plain ASCII
                            // digits that Float.valueOf in setPlanDetail can read back.
                            planDetail.durationText = format.format(value / Utils.convertKM(1f));
                            // Sets the entered display text directly instead of redrawing, so the
                            // field keeps what the user typed rather than a rounded reconversion.
                            binding.durationText.setText(text);
                            if(onContentChangedListener != null)
                                onContentChangedListener.onContentChanged();
                        })
                        .showPopup();
            }
        });

        // The first three labels are fixed and the last two are localised before being converted
        // back to a target type.
        binding.intensityTitle.setOnClickListener(v -> {
            if (!isEdit) return;
            ArrayList<String> list = new ArrayList<>();
            list.add("FTP");
            list.add("MHR");
            list.add("LTHR");
            list.add(i18N.get("Speed"));
            list.add(i18N.get("Cadence"));

            new SelectPopupDialog(context)
                    .setOnMenuItemClickListener(index -> {
                        String str = list.get(index);
                        // The view does not change planDetail.targetType itself; the requested
                        // type is only handed to the listener to apply.
                        if(onContentChangedListener != null)
                            onContentChangedListener.onTypeChanged(BrytonWorkout
                                    .getWktStepTargetFromString(str));
                    })
                    .showPopup(list);
        });

        // Toggles the cadence range: it adds the default "80-100" when none is set and clears it
        // otherwise. Unlike the dialog handlers, it does not call setPlanDetail; only the listener
        // is notified.
        binding.rangeIcon.setOnClickListener(v -> {
            if (!isEdit) return;
            if (planDetail.cadenceRange == null) {
                planDetail.cadenceRange = "80-100";
            } else planDetail.cadenceRange = null;
            if(onContentChangedListener != null)
                onContentChangedListener.onContentChanged();
        });

        // Always applies the default range, replacing any existing value.
        binding.rangeButton.setOnClickListener(v -> {
            if (!isEdit) return;
            planDetail.cadenceRange = "80-100";
            if(onContentChangedListener != null)
                onContentChangedListener.onContentChanged();
        });

        binding.rpmText.setOnClickListener(v -> {
            if (!isEdit) return;
            // The range dialog is bounded 0 to 999 and starts from the current range, which may be
            // null.
            new RangeSelectDialog(context, 0, 999,
                    planDetail.cadenceRange)
                    .setOnSaveClickListener(result -> {
                        planDetail.cadenceRange = result;
                        setPlanDetail(isEdit, trainingPlan, planDetail);
                        if(onContentChangedListener != null)
                            onContentChangedListener.onContentChanged();
                    })
                    .showPopup();
        });

        binding.intensityText.setOnClickListener(v -> {
            if (!isEdit) return;
            // A plan based on "Target" (case-insensitive) edits one value; any other basis edits a
            // "min-max" range.
            if (trainingPlan.targetBasedOn.equalsIgnoreCase("Target")) {
                String initValue;
                // Speed is stored in base units and shown in the user's speed unit, rounded to a
                // whole number for the dialog's start value.
                if (WktStepTarget.Speed.equals(planDetail.targetType)) {
                    DecimalFormat format = new DecimalFormat();
                    format.setMaximumFractionDigits(0);
                    initValue = format.format(
                            Utils.convertKmH(((Float) planDetail.intensityValue.first).floatValue())
                    );
                } else initValue = String.valueOf(planDetail.intensityValue.first);
                new IntegerSelectDialog(context,
                        BrytonWorkout.getWktStepTargetStringValue(planDetail.targetType), "", 999, 0, initValue)
                        .setOnSaveClickListener(text -> {
                            // All whitespace is removed before parsing. Speed is divided by the
                            // one-unit factor to return to stored units. Both pair members get the
                            // same value, so range readers see min equal to max.
                            Float value = Float.valueOf(text.replaceAll("\\s", ""));
                            if (WktStepTarget.Speed.equals(planDetail.targetType))
                                value /= Utils.convertKmH(1f);
                            planDetail.intensityValue = new Pair<>(value, value);
                            setPlanDetail(isEdit, trainingPlan, planDetail);
                            if(onContentChangedListener != null)
                                onContentChangedListener.onContentChanged();
                        })
                        .showPopup();
            } else {
                String initValue;
                if (WktStepTarget.Speed.equals(planDetail.targetType)) {
                    DecimalFormat format = new DecimalFormat();
                    format.setMaximumFractionDigits(0);
                    float min = Utils.convertKmH(((Float) planDetail.intensityValue.first).floatValue());
                    float max = Utils.convertKmH(((Float) planDetail.intensityValue.second).floatValue());
                    initValue = format.format(min) + "-" + format.format(max);
                } else {
                    initValue = planDetail.intensityValue.first + "-" + planDetail.intensityValue.second;
                }
                new RangeSelectDialog(context, 0, 999, initValue)
                        .setOnSaveClickListener(text -> {
                            // Expects "min-max"; for input "80-95", min becomes 80 and max becomes
                            // 95. For speed, both ends are multiplied by the inverse of the
                            // one-unit factor.
                            String[] ranges = text.split("-");
                            Float min = Float.valueOf(ranges[0]);
                            Float max = Float.valueOf(ranges[1]);
                            if (WktStepTarget.Speed.equals(planDetail.targetType)) {
                                Float factor = 1f / Utils.convertKmH(1f);
                                min *= factor;
                                max *= factor;
                            }
                            planDetail.intensityValue = new Pair<>(min, max);
                            setPlanDetail(isEdit, trainingPlan, planDetail);
                            if(onContentChangedListener != null)
                                onContentChangedListener.onContentChanged();
                        })
                        .showPopup();
            }
        });
    }

    /**
     * Returns the bound object, including any edits the dialogs made in place.
     */
    public PlanDetail getPlanDetail() {
        return planDetail;
    }

    public void setOnContentChangedListener(OnContentChangedListener listener){
        onContentChangedListener = listener;
    }

    /**
     * Besides drawing, this stores the edit flag and both model objects, which the click handlers
     * read later. The handlers themselves call it again after each edit.
     */
    public void setPlanDetail(boolean isEdit, TrainingPlan trainingPlan, PlanDetail detail) {
        this.isEdit = isEdit;
        this.trainingPlan = trainingPlan;
        planDetail = detail;
        boolean editable = isEdit;
        binding.typeText.setText(planDetail.getTypeName());
        binding.typeText.setTextColor(planDetail.getColor());
        binding.colorView.setBackgroundColor(planDetail.getColor());

        // Cadence controls are reset first, then adjusted for FTP targets, then for read-only
        // mode, and finally overridden by whether a cadence range exists. The later steps depend
        // on this order.
        binding.rangeIcon.setImageResource(R.drawable.icon_add_cad_target_gy);
        binding.rpmTitle.setVisibility(View.GONE);
        binding.rpmText.setVisibility(View.GONE);
        if (!planDetail.targetType.equals(WktStepTarget.FTP)) {
            binding.rangeIcon.setVisibility(View.INVISIBLE);
            binding.rangeButton.setVisibility(View.INVISIBLE);
        } else {
            binding.rangeIcon.setImageResource(R.drawable.icon_add_cad_target_gy);
            binding.rangeIcon.setVisibility(View.VISIBLE);
            binding.rangeButton.setVisibility(View.VISIBLE);
        }

        if (!editable) {
            binding.rangeIcon.setVisibility(View.INVISIBLE);
            binding.rangeButton.setVisibility(View.GONE);
            binding.rpmTitle.setVisibility(
                    planDetail.targetType.equals(WktStepTarget.FTP) ? View.INVISIBLE : View.VISIBLE);
            binding.rpmText.setVisibility(
                    planDetail.targetType.equals(WktStepTarget.FTP) ? View.VISIBLE : View.INVISIBLE);
        }

        // A missing or empty range always hides the RPM row. A present range always shows it,
        // overriding the read-only settings above. In edit mode it also swaps the add button for a
        // cancel icon.
        if (planDetail.cadenceRange == null || planDetail.cadenceRange.isEmpty()) {
            binding.rpmTitle.setVisibility(View.GONE);
            binding.rpmText.setVisibility(View.GONE);
        } else {
            binding.rpmText.setText(planDetail.cadenceRange);
            // Editable fields use the rounded gray drawable; read-only fields use a fixed drawable
            // resource id.
            binding.rpmText.setBackgroundResource(
                    editable ? R.drawable.round_corner_gray_3dp : 2131165723);

            if (editable) {
                binding.rangeButton.setVisibility(View.INVISIBLE);
                binding.rangeIcon.setImageResource(R.drawable.icon_cancel);
                binding.rangeIcon.setVisibility(View.VISIBLE);
            }
            binding.rpmTitle.setVisibility(View.VISIBLE);
            binding.rpmText.setVisibility(View.VISIBLE);
        }

        binding.durationTitle.setArrowIconVisibility(
                editable ? View.VISIBLE : View.GONE);
        // In distance mode durationText must be numeric kilometres, since Float.valueOf throws on
        // anything else.
        if (planDetail.durationType == WktStepDuration.Time) {
            binding.durationTitle.setTitle(i18N.get("Time"));
            binding.durationText.setText(planDetail.durationText);
        } else {
            binding.durationTitle.setTitle(i18N.get("Distance"));
            // Stored kilometres are converted to display units and rounded to whole numbers, so
            // 12.6 displays as "13".
            Float f = Float.valueOf(planDetail.durationText);
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(0);

            binding.durationText.setText(format.format(Utils.convertKM(f)));
        }
        binding.durationText.setBackgroundResource(
                editable ? R.drawable.round_corner_gray_3dp : 2131165723);
        if (planDetail.durationType.equals(WktStepDuration.Time)) {
            binding.durationUnitText.setVisibility(View.GONE);
        } else {
            binding.durationUnitText.setVisibility(View.VISIBLE);
            binding.durationUnitText.setText(Utils.getUnitByKM());
        }

        binding.intensityTitle.setArrowIconVisibility(
                editable ? View.VISIBLE : View.GONE);

        // A target with no string name gets a blank title; otherwise the title is localised under
        // the key "intensity_title_" plus that name.
        if (BrytonWorkout.getWktStepTargetStringValue(planDetail.targetType).length() == 0 )
            binding.intensityTitle.setTitle("");
        else
            binding.intensityTitle.setTitle(App.get("intensity_title_" + BrytonWorkout.getWktStepTargetStringValue(planDetail.targetType)));
        binding.intensityText.setBackgroundResource(
                editable ? R.drawable.round_corner_gray_3dp : 2131165723);
        // "%" stays as the unit for any target other than speed, cadence, power and heart rate.
        binding.intensityUnitText.setText("%");
        DecimalFormat intensityTextFormat = new DecimalFormat();
        intensityTextFormat.setMaximumFractionDigits(0);

        if (WktStepTarget.Speed.equals(planDetail.targetType)) {
            // isTargetBaseOnRange chooses "min-max" text over the first value alone. Each number
            // is rounded to zero fraction digits, so a pair of 72.6 and 80.2 shows "73-80".
            if (trainingPlan.isTargetBaseOnRange()) {
                binding.intensityText.setText(
                        String.valueOf(intensityTextFormat.format(Utils.convertKmH(((Float) planDetail.intensityValue.first).floatValue()))) +
                                "-" + String.valueOf(intensityTextFormat.format(Utils.convertKmH(((Float) planDetail.intensityValue.second).floatValue()))));
            } else {
                binding.intensityText.setText(
                        String.valueOf(intensityTextFormat.format(Utils.convertKmH(((Float) planDetail.intensityValue.first).floatValue()))));
            }
            binding.intensityUnitText.setText(Utils.getUnitByKmH());
        } else {
            if (trainingPlan.isTargetBaseOnRange())
                binding.intensityText.setText(String.valueOf(intensityTextFormat.format(planDetail.intensityValue.first)) + "-" + String.valueOf(intensityTextFormat.format(planDetail.intensityValue.second)));
            else binding.intensityText.setText(String.valueOf(intensityTextFormat.format(planDetail.intensityValue.first)));
            if (WktStepTarget.Cadence.equals(planDetail.targetType))
                binding.intensityUnitText.setText(Utils.getUnitByRpm());
            else if (WktStepTarget.Power.equals(planDetail.targetType))
                binding.intensityUnitText.setText(Utils.getUnitByPower());
            else if (WktStepTarget.HEART_RATE.equals(planDetail.targetType))
                binding.intensityUnitText.setText(Utils.getUnitByBpm());
        }
    }

    /**
     * onContentChanged fires after a field of the bound PlanDetail has been edited. onTypeChanged
     * carries a requested target type that the view leaves unapplied.
     */
    public interface OnContentChangedListener{
        void onContentChanged();
        void onTypeChanged(WktStepTarget type);
    }
}
