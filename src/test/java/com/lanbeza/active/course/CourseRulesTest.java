package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.course.CourseWorkoutActivity;
import com.lanbeza.active.ui.course.CourseWorkoutPlanActivity;
import com.lanbeza.active.ui.course.CourseWorkoutPlanEditActivity;
import com.lanbeza.active.vm.course.CourseViewModel;

import org.json.JSONObject;
import org.junit.Test;

/** Faults in the rules the course jobs rest on. */
public class CourseRulesTest extends CourseTestBase {

    @Test
    public void anImportedGpxWithHeightsKeepsItsDescent() throws Exception {
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\"?><gpx><trk><trkseg>");
        int[] heights = {10, 30, 20, 5};
        for (int i = 0; i < heights.length; i++) {
            gpx.append("<trkpt lat=\"").append(25.03 + i * 0.002).append("\" lon=\"121.55\"><ele>").append(heights[i]).append("</ele></trkpt>");
        }
        JSONObject plan = new CourseViewModel().gpxContextParser(gpx.append("</trkseg></trk></gpx>").toString());
        assertEquals(25, plan.getInt("loss"));
        assertFalse(plan.getBoolean("pointsHasNoEle"));
    }

    @Test
    public void aWorkoutDeletedOnItsPlanScreenStaysDeleted() {
        CourseWorkoutActivity workouts = WorkoutTest.workouts();
        WorkoutTest.create(workouts, "Hills", "warmUp", "coolDown");
        CourseWorkoutPlanActivity hills = WorkoutTest.open(workouts, "Hills");
        menu(hills, 0).performClick();
        clickInDialog(App.get("Delete"));
        returnResult(workouts, started, hills);

        workouts.viewModel.getWorkoutList();
        waitFor("listed again", () -> workouts.viewModel.workouts.stream().noneMatch(p -> p.name.equals("Hills")));
    }

    @Test
    public void anEditedWorkoutIsStored() {
        CourseWorkoutActivity workouts = WorkoutTest.workouts();
        WorkoutTest.create(workouts, "Tempo", "warmUp", "coolDown");
        CourseWorkoutPlanActivity tempo = WorkoutTest.open(workouts, "Tempo");
        menu(tempo, 0).performClick();
        clickInDialog(App.get("Edit Workout"));
        CourseWorkoutPlanEditActivity edit = follow(CourseWorkoutPlanEditActivity.class);
        WorkoutTest.addStepsAndSave(edit, "recovery");
        waitFor("updated", edit::isFinishing);

        // The rider comes back later: the workout is read again.
        CourseWorkoutActivity later = WorkoutTest.workouts();
        waitFor("listed", () -> WorkoutTest.plan(later, "Tempo") != null);
        assertEquals(3, WorkoutTest.open(later, "Tempo").viewModel.trainingPlan.getComposedDetails(true).size());
    }
}
