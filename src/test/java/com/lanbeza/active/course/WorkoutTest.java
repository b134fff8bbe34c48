package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseWorkoutActivity;
import com.lanbeza.active.ui.course.CourseWorkoutPlanActivity;
import com.lanbeza.active.ui.course.CourseWorkoutPlanEditActivity;
import com.lanbeza.active.ui.course.adapter.item.CalendarItem;
import com.lanbeza.active.ui.course.adapter.item.TrainingPlanDetailItem;
import com.lanbeza.active.ui.course.adapter.item.WorkoutEditDoubleWorkoutItem;
import com.lanbeza.active.ui.course.adapter.item.WorkoutEditIntervalTypeItem;
import com.lanbeza.active.ui.course.pager.MyWorkoutPager;
import com.lanbeza.active.ui.course.pager.TrainingPlanPager;
import com.lanbeza.active.ui.course.view.WorkoutItemView;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.DoublePlanDetail;
import com.lanbeza.active.vm.base.PlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class WorkoutTest extends CourseTestBase {

    static CourseWorkoutActivity workouts() {
        CourseActivity home = home();
        home.binding.workoutPlanItemView.performClick();
        return follow(CourseWorkoutActivity.class);
    }

    static MyWorkoutPager pager(CourseWorkoutActivity workouts) {
        return find(workouts.binding.viewPager, MyWorkoutPager.class);
    }

    /** Adds steps through the interval-type row of an open edit screen, then saves. */
    static void addStepsAndSave(CourseWorkoutPlanEditActivity edit, String... types) {
        addSteps(edit, types);
        menu(edit, 0).performClick();
    }

    /** Adds steps through the interval-type row of an open edit screen; interval adds a block of work and recovery, work a block of work alone. */
    static void addSteps(CourseWorkoutPlanEditActivity edit, String... types) {
        WorkoutEditIntervalTypeItem row = (WorkoutEditIntervalTypeItem) row(edit.binding.workoutEditList, 2);
        for (String type : types) {
            ("warmUp".equals(type) ? row.binding.warmUpItem : "interval".equals(type) ? row.binding.intervalItem
                    : "work".equals(type) ? row.binding.workItem
                    : "recovery".equals(type) ? row.binding.recoveryItem : row.binding.coolDownItem).performClick();
        }
    }

    static TrainingPlan plan(CourseWorkoutActivity workouts, String name) {
        for (TrainingPlan plan : pager(workouts).myWorkoutAdapter.getAllTrainingPlans()) if (name.equals(plan.name)) return plan;
        return null;
    }

    /** Plans a workout of the given steps on the edit screen and saves it under name. */
    static void create(CourseWorkoutActivity workouts, String name, String... steps) {
        create(workouts, name, edit -> addSteps(edit, steps));
    }

    /** Plans a workout on the edit screen, whose steps are set by steps, and saves it under name. */
    static void create(CourseWorkoutActivity workouts, String name, Consumer<CourseWorkoutPlanEditActivity> steps) {
        MyWorkoutPager pager = pager(workouts);
        pager.binding.addButton.performClick();
        pager.binding.planWorkoutView.performClick();
        CourseWorkoutPlanEditActivity create = follow(CourseWorkoutPlanEditActivity.class);
        Intent createIntent = started;
        create.binding.nextButton.performClick();
        steps.accept(create);
        menu(create, 0).performClick();
        enterInDialog(name);
        waitFor("created", create::isFinishing);
        returnResult(workouts, createIntent, create);
        waitFor("listed from the cloud", () -> workouts.viewModel.workouts.stream().anyMatch(p -> p.name.equals(name)));
    }

    @Test
    public void createAWorkoutThenEditIt() {
        CourseWorkoutActivity workouts = workouts();
        create(workouts, "SweetSpot", "warmUp", "interval", "coolDown");
        ViewGroup list = pager(workouts).binding.workoutList;
        assertShown(workouts, list);
        assertShown(workouts, ((TrainingPlanDetailItem) list.getChildAt(0)).binding.nameText);
        // A default workout's steps show as bars in its row.
        waitFor("a default workout's bars", () -> list.getChildCount() > 1 && ((TrainingPlanDetailItem) list.getChildAt(1)).binding.ganttLayout.getChildCount() > 0);
        assertShown(workouts, ((TrainingPlanDetailItem) list.getChildAt(1)).binding.ganttLayout.getChildAt(0));

        CourseWorkoutPlanActivity detail = open(workouts, "SweetSpot");
        assertEquals(3, detail.viewModel.trainingPlan.getComposedDetails(true).size());
        menu(detail, 0).performClick();
        clickInDialog(App.get("Edit Workout"));
        CourseWorkoutPlanEditActivity edit = follow(CourseWorkoutPlanEditActivity.class);
        Intent editIntent = started;
        addStepsAndSave(edit, "recovery");
        waitFor("updated", edit::isFinishing);
        returnResult(detail, editIntent, edit);
        assertEquals(4, detail.viewModel.trainingPlan.getComposedDetails(true).size());

        // No device is connected (the BLE central finds none).
        menu(detail, 0).performClick();
        clickInDialog(App.get("Send to Device"));
        waitFor("no device", () -> dialogShows(i18N.get("M_NoConnectedDev")));
    }

    /**
     * A workout planned with a 3 km warm-up shows the step as 3 km when opened again for editing;
     * saving its distance picker as it opens keeps 3 km.
     */
    @Test
    public void aDistanceStepOpensAgainAsPlannedAndItsPickerSavesIt() {
        CourseWorkoutActivity workouts = workouts();
        create(workouts, "Sprints", create -> {
            addSteps(create, "warmUp");
            rows(create.binding.workoutEditList);
            find(create.binding.workoutEditList, WorkoutItemView.class).findViewById(R.id.duration_title).performClick();
            clickInDialog(PlanDetail.DURATION_DISTANCE);
        });

        CourseWorkoutPlanActivity detail = open(workouts, "Sprints");
        menu(detail, 0).performClick();
        clickInDialog(App.get("Edit Workout"));
        CourseWorkoutPlanEditActivity edit = follow(CourseWorkoutPlanEditActivity.class);
        rows(edit.binding.workoutEditList);
        TextView distance = find(edit.binding.workoutEditList, WorkoutItemView.class).findViewById(R.id.duration_text);
        assertEquals("3", distance.getText().toString());
        distance.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickInDialog(i18N.get("B_Confirm"));
        assertEquals("3", distance.getText().toString());
    }

    /**
     * On the workout plan's calendar, a tap on the month picker's title leaves the picker open,
     * while its Cancel button and a tap on the dimmed area around it close it.
     */
    @Test
    public void tapsOnTheMonthPicker() {
        CourseWorkoutActivity workouts = workouts();
        rows(find(find(workouts.binding.viewPager, TrainingPlanPager.class), RecyclerView.class));
        View month = find(workouts.binding.viewPager, CalendarItem.class).viewMonthPickBinding.monthText;
        month.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        idle();
        touch(picker, withText(picker.getWindow().getDecorView(), i18N.get("T_month")));
        assertTrue("a tap on the title closed the picker", picker.isShowing());
        touch(picker, withText(picker.getWindow().getDecorView(), i18N.get("B_Cancel")));
        assertFalse("Cancel left the picker open", picker.isShowing());

        month.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        idle();
        touch(again, 5, 5);
        assertFalse("a tap outside left the picker open", again.isShowing());
    }

    /** A finger's tap on the middle of view, delivered to the dialog's window. */
    private static void touch(Dialog dialog, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(dialog, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    private static void touch(Dialog dialog, int x, int y) {
        long now = SystemClock.uptimeMillis();
        dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void deletedBuiltInWorkoutsStayDeleted() {
        CourseWorkoutActivity workouts = workouts();
        waitFor("built-ins listed", () -> pager(workouts).myWorkoutAdapter.getAllTrainingPlans().size() == 3);
        menu(workouts, 2).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        icon(delete.getWindow().getDecorView(), R.drawable.icon_select_all).performClick();
        icon(delete.getWindow().getDecorView(), R.drawable.icon_delete).performClick();
        waitFor("loading closed", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        CourseWorkoutActivity again = workouts();
        waitFor("built-ins read", () -> again.viewModel.getDefaultWorkoutListLiveData().getValue() != null);
        assertEquals(0, again.viewModel.defaultWorkouts.size());
    }

    /** A workout of two repeat blocks, the first of two steps, opens with each block repeating its own steps. */
    @Test
    public void aWorkoutOfTwoRepeatBlocksOpensWithEachBlockInPlace() {
        CourseWorkoutActivity workouts = workouts();
        create(workouts, "Blocks", create -> {
            addSteps(create, "warmUp", "interval", "work", "coolDown");
            rows(create.binding.workoutEditList);
            List<WorkoutEditDoubleWorkoutItem> blocks = all(create.binding.workoutEditList, WorkoutEditDoubleWorkoutItem.class);
            repeat(blocks.get(0), 2);
            repeat(blocks.get(1), 3);
        });

        List<String> shown = new ArrayList<>();
        for (Object step : open(workouts, "Blocks").viewModel.trainingPlan.getComposedDetails(true)) {
            shown.add(step instanceof PlanDetail ? String.valueOf(((PlanDetail) step).intensityType) : ((DoublePlanDetail) step).repeat + "x["
                    + ((DoublePlanDetail) step).planDetail1.intensityType + "," + ((DoublePlanDetail) step).planDetail2.intensityType + "]");
        }
        // Warm-up, work and recovery twice, work alone (its empty partner -1) three times, cool-down.
        assertEquals(List.of("0", "2x[1,2]", "3x[1,-1]", "3"), shown);
    }

    /** Sets a block's repeat count on its picker, swiping up from the preset 1 one row per repeat. */
    private static void repeat(WorkoutEditDoubleWorkoutItem block, int times) {
        block.binding.repeatText.performClick();
        // The picker moves to its preset value after 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        picker.smoothScrollBy(0, (times - 1) * (int) (60 * picker.getResources().getDisplayMetrics().density));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickInDialog(i18N.get("B_Confirm"));
        assertEquals(String.valueOf(times), block.binding.repeatText.getText().toString());
    }

    /** The image view under root that shows the drawable res. */
    static View icon(View root, int res) {
        return all(root, ImageView.class).stream().filter(i -> i.getDrawable() != null
                && shadowOf(i.getDrawable()).getCreatedFromResId() == res).findFirst().orElse(null);
    }

    /** Taps the workout's row; its FIT file is downloaded and the plan screen opens. */
    static CourseWorkoutPlanActivity open(CourseWorkoutActivity workouts, String name) {
        List<TrainingPlan> plans = pager(workouts).myWorkoutAdapter.getAllTrainingPlans();
        tap(row(pager(workouts).binding.workoutList, plans.indexOf(plan(workouts, name))));
        waitFor("downloaded", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(CourseWorkoutPlanActivity.class);
    }

    @Test
    public void stepsAddedBeforeARotationStay() {
        ActivityController<CourseWorkoutPlanEditActivity> controller = Robolectric.buildActivity(CourseWorkoutPlanEditActivity.class,
                CourseWorkoutPlanEditActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup();
        CourseWorkoutPlanEditActivity create = controller.get();
        create.binding.nextButton.performClick();
        ((WorkoutEditIntervalTypeItem) row(create.binding.workoutEditList, 2)).binding.warmUpItem.performClick();
        assertEquals(1, create.viewModel.trainingPlan.getComposedDetails(true).size());
        controller.recreate();
        assertEquals(1, controller.get().viewModel.trainingPlan.getComposedDetails(true).size());
    }
}
