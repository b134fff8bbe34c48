package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseMyRoutesActivity;
import com.lanbeza.active.ui.course.CourseWorkoutActivity;
import com.lanbeza.active.ui.result.ResultActivity;

import org.junit.Test;

public class CourseHomeTest extends CourseTestBase {

    @Test
    public void homeOpensFromResultsAndLeadsToItsPages() {
        CourseActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tabbar_layout).getVisibility());
        home.binding.myRouteItemView.performClick();
        follow(CourseMyRoutesActivity.class);
        home.binding.workoutPlanItemView.performClick();
        follow(CourseWorkoutActivity.class);
        home.findViewById(R.id.result_tab).performClick();
        follow(ResultActivity.class);
    }
}
