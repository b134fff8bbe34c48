/*
 * Shows one training plan, passed in as JSON in the launching intent, as a read-only list with a
 * menu to send it to the connected device, edit it or delete it. createViewModel restores the plan
 * from the intent unless the view model already holds one. onCreate adds the menu icon, registers
 * the view model's BLE receiver and builds the list through setView, and onDestroy unregisters
 * that receiver. An accepted edit comes back through startActivityForResult and replaces the plan
 * in the view model. finish and the delete action return the plan JSON to the caller with an
 * "action" of "update" or "delete".
 */
package com.lanbeza.active.ui.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseWorkoutPlanBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.course.adapter.WorkoutEditAdapter;
import com.lanbeza.active.utils.DeviceBusyStatusUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.lanbeza.active.vm.course.CourseWorkoutPlanViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CourseWorkoutPlanActivity extends Hilt_CourseWorkoutPlanActivity<ActivityCourseWorkoutPlanBinding, CourseWorkoutPlanViewModel> {
    /**
     * Intent extra key for the plan JSON, used both for the incoming plan and for the plan handed
     * back in the result.
     */
    public static final String BUNDLE_KEY = "TrainingPlan";

    /**
     * Set once an edit returns RESULT_OK; finish then sets the update result again so that closing
     * by any path hands the latest plan to the caller.
     */
    private boolean isUpdate = false;
    /**
     * Adapter rows: a header marker, then either the description marker or the empty marker, then
     * the plan's composed details; setView clears and refills it in place.
     */
    private ArrayList<Object> items = new ArrayList<>();

    private WorkoutEditAdapter workoutEditAdapter;

    /**
     * Overflow menu icon; it stays hidden until setView reads the "Enable_Action" extra.
     */
    private ImageView menuMoreIcon;

    /**
     * Runs the device checks on a new thread because the repository calls are synchronous, and
     * moves each outcome back to the UI thread for its dialog or the send. Connection is checked
     * before feature support, so a disconnected device always gets the no-device message, whatever
     * the support value is.
     */
    private void checkSptWorkout() {
        new Thread(() -> {
            int workout = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Workout);
            boolean isDeviceConnecting = DeviceRepository.getInstance().isDeviceAlreadyConnectedSync();
            if (!isDeviceConnecting) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDialog.showSelfSingle(CourseWorkoutPlanActivity.this, i18N.get("M_NoConnectedDev"));
                    }
                });
            } else if (workout <= 0) {
                Log.d("ActivityBase", "checkSptWorkout: 0: 不支援");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDialog.showSelfSingle(CourseWorkoutPlanActivity.this, i18N.get("M_NotSupportThisDev"));
                    }
                });
            } else {
                // A connected device that supports workouts can still be busy: syncing activity, a
                // running group ride or a server-to-device transfer each block the send with their
                // own message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBusyStatusUtil.DeviceStatus status = DeviceBusyStatusUtil.getNowDeviceStatus();
                        if (status.equals(DeviceBusyStatusUtil.DeviceStatus.SyncActivity)) {
                            ConfirmDialog.showSelfSingle(activity, i18N.get("M_ReadDevice"), i18N.get("B_OK"));
                        } else if (status.equals(DeviceBusyStatusUtil.DeviceStatus.RunningGroupRide)) {
                            ConfirmDialog.showSelfSingle(activity, i18N.get("StopGRFrist"), i18N.get("B_OK"));
                        } else if (status.equals(DeviceBusyStatusUtil.DeviceStatus.SendServerEeToDev)){
                            ConfirmDialog.showSelfSingle(activity, i18N.get("M_DeviceBusy"), i18N.get("B_OK"));
                        } else {
                            // The progress dialog stays up until the view model's listener calls
                            // onComplete, which shows the done message and then dismisses it.
                            showProgressDialog("");
                            viewModel.sendWorkoutsToDevice(new CourseWorkoutPlanViewModel.SyncListener() {
                                @Override
                                public void onComplete() {

                                    ConfirmDialog.showSelfSingle(activity, i18N.get("workoutToDev"), i18N.get("B_Done"));
                                    dismissProgressDialog();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Sets the update result just before closing whenever an edit was accepted, so back navigation
     * also returns the edited plan; without an edit, no result is set here.
     */
    @Override
    public void finish() {
        if (isUpdate) {

            setResult(Activity.RESULT_OK, new Intent()
                    .putExtra(BUNDLE_KEY, new Gson().toJson(viewModel.trainingPlan))
                    .putExtra("action", "update"));
        }
        super.finish();
    }

    /**
     * Serialises the plan with Gson into the BUNDLE_KEY extra; isActivityStart travels as
     * "Enable_Action", which decides whether the menu icon is shown.
     */
    public static Intent createIntent(Context context, TrainingPlan trainingPlan, Boolean isActivityStart) {
        String json = new Gson().toJson(trainingPlan);
        Intent intent = new Intent(context, CourseWorkoutPlanActivity.class)
                .putExtra(BUNDLE_KEY, json)
                .putExtra("Enable_Action", isActivityStart);
        return intent;
    }

    /**
     * Reverses createIntent; a missing or empty JSON string yields a new empty TrainingPlan
     * instead of null, so callers always receive a plan object.
     */
    public static TrainingPlan getTrainingPlanFromBundle(Intent intent) {
        String json = intent.getStringExtra(BUNDLE_KEY);
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, TrainingPlan.class);
        }

        return new TrainingPlan();
    }

    /**
     * Rebuilds the rows and a new adapter from the current plan, at creation and again after each
     * accepted edit, so the list follows viewModel.trainingPlan. Example: a plan with a
     * description and three composed details gives five rows: header, description, then the three
     * details.
     */
    private void setView() {
        ArrayList detailsList = viewModel.trainingPlan.getComposedDetails(true);

        items.clear();
        // header row, then either the description row or the empty-description row
        items.add(WorkoutEditAdapter.TYPE_HEADER);
        if (!TextUtils.isEmpty(viewModel.trainingPlan.description)) {
            items.add(WorkoutEditAdapter.TYPE_DESCRIPTION);
        } else {
            items.add(WorkoutEditAdapter.TYPE_NONE);
        }
        items.addAll(detailsList);

        workoutEditAdapter = new WorkoutEditAdapter(this, viewModel.trainingPlan, items);
        // The list is view-only on this screen; editing happens in CourseWorkoutPlanEditActivity.
        workoutEditAdapter.setEdit(false);
        binding.workoutEditList.setItemAnimator(new DefaultItemAnimator());
        binding.workoutEditList.setLayoutManager(new AdvancedLinearLayoutManager(activity));
        binding.workoutEditList.setAdapter(workoutEditAdapter);
        // Defaults to true, so an intent without the extra still shows the menu.
        final boolean enable_action = getIntent().getBooleanExtra("Enable_Action",true);
        menuMoreIcon.setVisibility(enable_action ?  View.VISIBLE: View.GONE);
        binding.workoutEditLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected CourseWorkoutPlanViewModel createViewModel() {
        CourseWorkoutPlanViewModel vm = new ViewModelProvider(this).get(CourseWorkoutPlanViewModel.class);
        // The plan comes from the launching intent's JSON unless the retained view model already holds one.
        if (vm.trainingPlan == null) {
            vm.trainingPlan = getTrainingPlanFromBundle(getIntent());
        }
        return vm;
    }

    @Override
    protected ActivityCourseWorkoutPlanBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseWorkoutPlanBinding.inflate(inflater);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_l0_dark);
    }

    @Override
    protected void initText() {
        // Stores the translated labels in App under English keys. Later App.get calls, including
        // the menu labels that setListeners builds and compares, read them back from there.
        App.put("PLAN WORKOUT", i18N.get("B_planworkout"));
        App.put("Send to Device", i18N.get("B_DownloadToDev"));
        App.put("Edit Workout", i18N.get("B_EditWorkout"));
        App.put("Delete", i18N.get("B_remove"));

        App.put("Repeat", i18N.get("Repeats"));
        App.put("Description", i18N.get("Description"));
        App.put("Jot down something you need while training.", i18N.get("M_Descriptionnote"));
        App.put("+ Select Interval Type", i18N.get("SelItvType"));
        App.put("Warm Up", i18N.get("WarmUp"));
        App.put("Work", i18N.get("WoWork"));
        App.put("Recovery", i18N.get("Recovery"));
        App.put("Cool Down", i18N.get("CoolDown"));
        App.put("Interval", i18N.get("WoInterval"));
        App.put("Cadence Range", i18N.get("CadenceRange"));

        App.put("RPM", i18N.get("rpm"));
        App.put("Time", i18N.get("Time"));
        App.put("Distance", i18N.get("Distance"));
        // FTP, LTHR, MHR and Map are stored as fixed text rather than translated.
        App.put("intensity_title_ftp", "FTP");
        App.put("intensity_title_lthr", "LTHR");
        App.put("intensity_title_mhr", "MHR");
        App.put("intensity_title_power", i18N.get("F_Power"));
        App.put("intensity_title_speed", i18N.get("Speed"));
        App.put("intensity_title_map", "Map");
        App.put("intensity_title_heart_rate", i18N.get("HeartRate"));
        App.put("intensity_title_cadence", i18N.get("Cadence"));

        // The title falls back to the translated "PLAN WORKOUT" text when the plan or its name is
        // null.
        String name = null;
        if (viewModel.trainingPlan != null && viewModel.trainingPlan.name != null) {
            name = viewModel.trainingPlan.name;
        } else {
            name = App.get("PLAN WORKOUT");
        }
        setTitle(name);
        if(viewModel.trainingPlan != null && viewModel.trainingPlan.name != null) {Log.d("jdoe","name = "+viewModel.trainingPlan.name);}
    }

    @Override
    protected void setListeners() {
        // The label list is rebuilt on every click. "Edit Workout" is offered only when orgId is
        // null or empty, so a plan with an orgId can only be sent or deleted.
        menuMoreIcon.setOnClickListener(view -> {
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add(App.get("Send to Device"));
            if (viewModel.trainingPlan.orgId == null || viewModel.trainingPlan.orgId.isEmpty()) {
                stringList.add(App.get("Edit Workout"));
            }
            stringList.add(App.get("Delete"));
            new SelectPopupDialog(activity)
                    .setOnMenuItemClickListener(index -> {
                        // Dispatches on the label text rather than the index, because the missing
                        // edit entry shifts the positions; this relies on the three translated
                        // labels being distinct.
                        String menu = stringList.get(index);
                        if (menu.equals(App.get("Send to Device"))) {
                            checkSptWorkout();
                        } else if (menu.equals(App.get("Edit Workout"))) {
                            Intent intent = CourseWorkoutPlanEditActivity.createIntent(activity, viewModel.trainingPlan);
                            startActivityForResult(intent, (requestCode, resultCode, data) -> {
                                if (resultCode != Activity.RESULT_OK) {
                                    return;
                                }

                                // Only a RESULT_OK return replaces the plan. The edited plan is
                                // read from the edit screen's result, the list is rebuilt, and the
                                // update result is set right away as well as in finish.
                                isUpdate = true;
                                viewModel.trainingPlan = CourseWorkoutPlanEditActivity.getTrainingPlanFromBundle(data);
                                setView();

                                setResult(Activity.RESULT_OK, new Intent()
                                        .putExtra(BUNDLE_KEY, new Gson().toJson(viewModel.trainingPlan))
                                        .putExtra("action", "update"));
                            });
                        } else if (menu.equals(App.get("Delete"))) {
                            // Delete sets its own result and calls super.finish directly, which
                            // skips this class's finish; otherwise an earlier accepted edit would
                            // overwrite the "delete" result with "update".
                            setResult(Activity.RESULT_OK, new Intent()
                                    .putExtra(BUNDLE_KEY, new Gson().toJson(viewModel.trainingPlan))
                                    .putExtra("action", "delete"));
                            super.finish();
                        }
                    })
                    .showPopup(stringList);
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Added hidden; setView shows it only if the intent allows actions.
        menuMoreIcon = addMenu(R.drawable.icon_more);
        menuMoreIcon.setVisibility(View.GONE);
        // The receiver registered here with this activity is released with the same activity in
        // onDestroy.
        viewModel.registerBLEReceiver(this);
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregisterBLEReceiver(this);
    }
}
