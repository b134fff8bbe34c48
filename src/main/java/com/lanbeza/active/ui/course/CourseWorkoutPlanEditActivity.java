/*
 * Screen for creating or editing a training plan as a reorderable list of workout steps, saved
 * through the view model to a remote workout store. The plan arrives as Gson JSON in the launching
 * intent and is kept in the view model, so every listener reads and writes the same
 * viewModel.trainingPlan. A new plan first shows the type selection panel (intensity target,
 * target basis, duration type), and Next switches to the step list; an existing plan opens
 * straight on the list. Save takes the steps from the adapter, then creates the workout if the
 * plan has no name or updates it if it does, and returns the saved plan as JSON to the caller.
 */
package com.lanbeza.active.ui.course;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseWorkoutPlanEditBinding;
import com.lanbeza.active.fit.BrytonWorkout;
import com.lanbeza.active.repo.course.WorkoutRepositoryHandler;
import com.lanbeza.active.ui.course.adapter.WorkoutEditAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.callback.ItemMoveCallback;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.DoublePlanDetail;
import com.lanbeza.active.vm.base.PlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.lanbeza.active.vm.course.CourseWorkoutPlanEditViewModel;
import com.garmin.fit.WktStepDuration;
import com.google.gson.Gson;
import com.james.easyclass.model.Res;
import com.james.utils.LogUtils;
import com.james.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.Date;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CourseWorkoutPlanEditActivity extends Hilt_CourseWorkoutPlanEditActivity<ActivityCourseWorkoutPlanEditBinding, CourseWorkoutPlanEditViewModel> {

    /**
     * Extra key used both for the plan passed in by createIntent and for the saved plan returned
     * in the result intent.
     */
    public static final String BUNDLE_KEY = "TrainingPlan";
    /**
     * Added in onCreate and hidden until the user reaches the step list, so a plan cannot be saved
     * from the type selection panel.
     */
    private TextView menuSaveButton;
    private WorkoutEditAdapter workoutEditAdapter;
    /**
     * Backing list handed to the adapter: three fixed marker rows followed by the plan's steps,
     * rebuilt in setView.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * A null plan adds no extra, so getTrainingPlanFromBundle later builds an empty plan and the
     * screen opens in create mode.
     */
    public static Intent createIntent(Context context, TrainingPlan trainingPlan) {
        if (trainingPlan != null) {
            String tpJson = new Gson().toJson(trainingPlan);
            return new Intent(context, CourseWorkoutPlanEditActivity.class).putExtra(BUNDLE_KEY, tpJson);
        }
        return new Intent(context, CourseWorkoutPlanEditActivity.class);
    }

    /**
     * A missing or empty extra yields a fresh TrainingPlan rather than null, so the view model
     * always ends up holding a plan.
     */
    public static TrainingPlan getTrainingPlanFromBundle(Intent intent) {
        String tpJson = intent.getStringExtra(BUNDLE_KEY);
        if (!TextUtils.isEmpty(tpJson)) {
            return new Gson().fromJson(tpJson, TrainingPlan.class);
        }
        //new
        return new TrainingPlan();
    }

    @Override
    protected ActivityCourseWorkoutPlanEditBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseWorkoutPlanEditBinding.inflate(inflater);
    }

    @Override
    protected CourseWorkoutPlanEditViewModel createViewModel() {
        CourseWorkoutPlanEditViewModel vm = new ViewModelProvider(this).get(CourseWorkoutPlanEditViewModel.class);
        // This runs whenever the activity is created, so the plan is read from the intent only
        // when the view model does not already hold one.
        if (vm.trainingPlan == null) {
            vm.trainingPlan = getTrainingPlanFromBundle(getIntent());
        }
        return vm;
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Registers localized labels in App under their English text as keys; the App.get calls
        // below and elsewhere look them up by those same keys.
        App.put("PLAN WORKOUT", i18N.get("B_planworkout"));
        App.put("Send to Device", i18N.get("B_DownloadToDev"));
        App.put("Edit Workout", i18N.get("B_EditWorkout"));
        App.put("Delete", i18N.get("B_remove"));
        App.put("Repeat", i18N.get("Repeats"));
        App.put("Description", i18N.get("Description"));
        App.put("Jot down something you need while training.", i18N.get("M_Descriptionnote"));
        App.put("+ Select Interval Type", "+ " + i18N.get("SelItvType"));
        App.put("Warm Up", i18N.get("WarmUp"));
        App.put("Work", i18N.get("WoWork"));
        App.put("Recovery", i18N.get("Recovery"));
        App.put("Cool Down", i18N.get("CoolDown"));
        App.put("Interval", i18N.get("WoInterval"));
        App.put("Cadence Range", i18N.get("CadenceRange"));
        App.put("RPM", i18N.get("rpm"));
        App.put("Next", i18N.get("B_continue"));
        App.put("Intensity Target", i18N.get("WPUnit"));
        // These abbreviations and the Range, Target and error labels are stored untranslated.
        App.put("FTP", "FTP");
        App.put("MHR", "MHR");
        App.put("LTHR", "LTHR");
        App.put("Speed", i18N.get("Speed"));
        App.put("Cadence", i18N.get("Cadence"));
        App.put("Target Based on", i18N.get("WPInterval"));
        App.put("Range", "Range");
        App.put("Target", "Target");
        App.put("Duration Type", i18N.get("Base"));
        App.put("Time", i18N.get("Time"));
        App.put("Distance", i18N.get("Distance"));
        App.put("Name Workout", i18N.get("NameWorkout"));
        App.put("You can find the saved workout in “My workouts”.", i18N.get("M_SavedWork"));
        App.put("Name cannot be empty", "Name cannot be empty");

        App.put("intensity_title_ftp", "FTP");
        App.put("intensity_title_lthr", "LTHR");
        App.put("intensity_title_mhr", "MHR");
        App.put("intensity_title_power", i18N.get("F_Power"));
        App.put("intensity_title_speed", i18N.get("Speed"));
        App.put("intensity_title_map", "Map");
        App.put("intensity_title_heart_rate", i18N.get("HeartRate"));
        App.put("intensity_title_cadence", i18N.get("Cadence"));

        // An unnamed (new) plan falls back to the generic title.
        String title = viewModel.trainingPlan != null && viewModel.trainingPlan.name != null
                ? viewModel.trainingPlan.name
                : App.get("PLAN WORKOUT");
        setTitle(title);

        // Each selection view gets its title and option labels from the App entries registered
        // above, so those puts must run first.
        binding.intensityTargetSelectView.setTitle(App.get("Intensity Target"))
                .setSelections(App.get("FTP"),
                        App.get("MHR"),
                        App.get("LTHR"),
                        App.get("Speed"),
                        App.get("Cadence"));

        binding.targetBasedOnSelectView.setTitle(App.get("Target Based on"))
                .setSelections(App.get("Range"),
                        App.get("Target"));

        binding.durationTypeSelectView.setTitle(App.get("Duration Type"))
                .setSelections(App.get("Time"),
                        App.get("Distance"));

        binding.nextButton.setText(App.get("Next"));

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Hidden at first; setView makes it visible for existing plans, and the Next button makes
        // it visible for new ones.
        menuSaveButton = addMenu(i18N.get("B_Save"));
        menuSaveButton.setVisibility(View.INVISIBLE);

        setView();
    }

    private void setView() {
        // Gets the plan's steps as a mixed list; setView treats single steps as PlanDetail and
        // grouped repeats as DoublePlanDetail.
        ArrayList<Object> details = viewModel.trainingPlan.getComposedDetails(true);

        // Cleared so that rebuilding the view does not duplicate rows.
        items.clear();
        // header rows of the edit list
        items.add(WorkoutEditAdapter.TYPE_HEADER);
        // Rows 0 to 2 are always these markers, so step rows start at position 2.
        items.add(WorkoutEditAdapter.TYPE_DESCRIPTION);
        items.add(WorkoutEditAdapter.TYPE_INTERVAL_TYPE);
        items.addAll(details);
        workoutEditAdapter = new WorkoutEditAdapter(this, viewModel.trainingPlan, items);
        workoutEditAdapter.setEdit(true);

        binding.workoutEditList.setItemAnimator(new DefaultItemAnimator());
        binding.workoutEditList.setLayoutManager(new AdvancedLinearLayoutManager(activity));
        binding.workoutEditList.setAdapter(workoutEditAdapter);


        // An existing plan already has its type settings, so the selection panel is skipped and
        // saving is enabled at once.
        if (!viewModel.trainingPlan.isNew()) {
            menuSaveButton.setVisibility(View.VISIBLE);
            binding.typeSelectLayout.setVisibility(View.GONE);
            binding.workoutEditLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses workoutEditAdapter and menuSaveButton, so it must run only after onCreate has added the
     * menu and setView has built the adapter.
     */
    @Override
    protected void setListeners() {
        // A plan-wide setting: every row is redrawn so that all visible steps show the new target
        // type.
        binding.intensityTargetSelectView.setOnSelectClickListener(selected -> {
            viewModel.trainingPlan.intensityTargetSelect = BrytonWorkout.getWktStepTargetFromString(selected);
            workoutEditAdapter.notifyDataSetChanged();
        });

        binding.targetBasedOnSelectView.setOnSelectClickListener(selected -> {
            viewModel.trainingPlan.targetBasedOn = selected;

            LogUtils.v("TYPE_SINGLE_WORKOUT", "viewModel.trainingPlan.targetBasedOn -> " + viewModel.trainingPlan.targetBasedOn);

            workoutEditAdapter.notifyDataSetChanged();
        });

        binding.durationTypeSelectView.setOnSelectClickListener(selected -> {
            // Any selection that is not the time option is treated as distance.
            viewModel.trainingPlan.durationType = selected.equals(PlanDetail.DURATION_TIME)
                    ? WktStepDuration.Time
                    : WktStepDuration.Distance;
            workoutEditAdapter.notifyDataSetChanged();
        });

        // Copies the adapter's current rows into the plan first, so reordering or edits in the
        // list are included in what is saved.
        menuSaveButton.setOnClickListener(v -> {

            viewModel.trainingPlan.details = workoutEditAdapter.getAllPlanDetails();

            // An empty name marks a first save, which goes through naming and createWorkout; a
            // named plan goes straight to updateWorkout.
            if (TextUtils.isEmpty(viewModel.trainingPlan.name)) {
                new InputDialog(activity)
                        .setTitle(i18N.get("NameWorkout"))
                        .setMessage(i18N.get("M_SavedWork"))
                        .setOnInputConfirmListener(name -> {
                            // An empty name keeps the dialog flow from going on, and nothing is
                            // saved.
                            if (TextUtils.isEmpty(name)) {
                                Toast.makeText(activity, "Name cannot be empty", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Date today = new Date();
                            // Stamps the plan with the save moment in epoch milliseconds.
                            viewModel.trainingPlan.time = today.getTime();
                            viewModel.trainingPlan.name = name;

                            // The connectivity check is only made on this create path; without a
                            // network the user gets a notice and nothing is sent.
                            if (!PhoneUtils.hasNetwork(mContext)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CourseWorkoutPlanEditActivity.this);
                                builder.setTitle(Res.string.dialog_internet_title)
                                        .setMessage(Res.string.dialog_internet_message)
                                        .setCancelable(false)
                                        .setPositiveButton(Res.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                                            // The button only closes the dialog.
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                return;
                            }
                            // The progress dialog is dismissed in both callbacks, so it cannot
                            // stay on screen after the request finishes.
                            showProgressDialog("");
                            viewModel.createWorkout(new WorkoutRepositoryHandler() {
                                @Override
                                public void onComplete() {
                                    dismissProgressDialog();
                                    // 第一次儲存，回到上一頁
                                    setResult(RESULT_OK, new Intent().putExtra(BUNDLE_KEY, new Gson().toJson(viewModel.trainingPlan)).putExtra("action", "update"));
                                    finish();
                                }

                                @Override
                                public void onFail() {
                                    // On failure the activity stays open with its edits intact, so
                                    // the user can press Save again.
                                    dismissProgressDialog();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle(Res.string.dialog_internet_title)
                                            .setMessage("__upload failed__")
                                            .setCancelable(false)
                                            .setPositiveButton(Res.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                }
                                            });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            });
                        })
                        .show();
            } else {
                showProgressDialog("");
                // Updates the existing workout and returns the same result as the create path.
                viewModel.updateWorkout(true, new WorkoutRepositoryHandler() {
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        setResult(RESULT_OK, new Intent().putExtra(BUNDLE_KEY, new Gson().toJson(viewModel.trainingPlan)).putExtra("action", "update"));
                        finish();
                    }

                    @Override
                    public void onFail() {
                        // Same failure handling as the create path.
                        dismissProgressDialog();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(Res.string.dialog_internet_title)
                                .setMessage("__upload failed__")
                                .setCancelable(false)
                                .setPositiveButton(Res.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });

            }
        });

        // Leaves the type selection panel for the step list; the settings chosen there are already
        // stored in the plan by the select listeners.
        binding.nextButton.setOnClickListener(v -> {
            binding.typeSelectLayout.setVisibility(View.GONE);
            binding.workoutEditLayout.setVisibility(View.VISIBLE);
            menuSaveButton.setVisibility(View.VISIBLE);
        });

        workoutEditAdapter.setOnActionClickListener(new WorkoutEditAdapter.OnActionClickListener() {
            @Override
            public void onAddSinglePlanDetailClick(int position) {
                int index = position;
                // New steps take the plan-wide target and duration types before their values are
                // reset, so the defaults match the current choices.
                PlanDetail planDetail = new PlanDetail(index, 0);
                planDetail.targetType = viewModel.trainingPlan.intensityTargetSelect;
                planDetail.durationType = viewModel.trainingPlan.durationType;
                planDetail.resetDurationValue();
                // Passes whether the target is a range or a single value, so the reset intensity
                // fits the chosen form.
                planDetail.resetIntensityValue(viewModel.trainingPlan.isTargetBaseOnRange());
                workoutEditAdapter.addItem(planDetail);
                // Rebuilds plan.details from the adapter and recomputes percentages, so the plan
                // and the list agree after each insertion.
                viewModel.trainingPlan.details = workoutEditAdapter.getAllPlanDetails();
                viewModel.trainingPlan.refreshPercentage();
                // Signals an insertion at the last position; the new step is expected to be the
                // final row.
                workoutEditAdapter.notifyItemInserted(workoutEditAdapter.getItemCount() - 1);
                // Redraws row 0, the header marker, so it shows the values refreshed above.
                workoutEditAdapter.notifyItemChanged(0);
            }

            @Override
            public void onAddDoublePlanDetailClick(int endPlanId1, int endPlanId2) {

                // A grouped step is two PlanDetails set up the same way; each gets its own id from
                // the adapter callback.
                DoublePlanDetail doublePlanDetail = new DoublePlanDetail();

                PlanDetail planDetail1 = new PlanDetail(endPlanId1, 1);
                doublePlanDetail.planDetail1 = planDetail1;
                planDetail1.targetType = viewModel.trainingPlan.intensityTargetSelect;
                planDetail1.durationType = viewModel.trainingPlan.durationType;
                planDetail1.resetDurationValue();
                planDetail1.resetIntensityValue(viewModel.trainingPlan.isTargetBaseOnRange());


                PlanDetail planDetail2 = new PlanDetail(endPlanId2, 1);
                doublePlanDetail.planDetail2 = planDetail2;
                planDetail2.targetType = viewModel.trainingPlan.intensityTargetSelect;
                planDetail2.durationType = viewModel.trainingPlan.durationType;
                planDetail2.resetDurationValue();
                planDetail2.resetIntensityValue(viewModel.trainingPlan.isTargetBaseOnRange());

                // Plan details, percentages and the header are refreshed the same way as for a
                // single step.
                workoutEditAdapter.addItem(doublePlanDetail);
                viewModel.trainingPlan.details = workoutEditAdapter.getAllPlanDetails();
                viewModel.trainingPlan.refreshPercentage();
                workoutEditAdapter.notifyItemInserted(workoutEditAdapter.getItemCount() - 1);
                workoutEditAdapter.notifyItemChanged(0);
            }
        });


        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(workoutEditAdapter) {
            @Override
            public boolean isLongPressDragEnabled(int position) {
                // Only step rows can be dragged by long press, so the three marker rows at
                // positions 0 to 2 stay fixed at the top.
                return workoutEditAdapter.getItems().get(position) instanceof PlanDetail || workoutEditAdapter.getItems().get(position) instanceof DoublePlanDetail;
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.workoutEditList);
    }
}
