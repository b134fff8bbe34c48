package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseLiveTrackActivity;
import com.lanbeza.active.ui.course.CourseMyRoutesActivity;
import com.lanbeza.active.ui.course.CourseWorkoutActivity;
import com.lanbeza.active.ui.result.ResultActivity;

import org.junit.Test;

public class CourseHomeTest extends CourseTestBase {

    @Test
    public void homeShowsTheTabsAPairedDeviceSupportsAndOpensThem() throws Exception {
        Thread insert = new Thread(() -> AppDatabase.getInstance(App.getInstance()).deviceManagerDao().insert(
                new DeviceManagerEntity("00:11:22:33:44:55", "Rider", "2103abcd", "1.0", "", true, false, true, false)));
        insert.start();
        insert.join();
        CourseActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tabbar_layout).getVisibility());
        waitFor("live track tab", () -> home.binding.liveTrackItemView.getVisibility() == View.VISIBLE
                && home.binding.groupTrackItemView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.binding.layoutConnect.getVisibility());
        assertEquals(View.GONE, home.binding.navigationItemView.getVisibility());

        home.binding.liveTrackItemView.performClick();
        follow(CourseLiveTrackActivity.class);
        home.binding.myRouteItemView.performClick();
        follow(CourseMyRoutesActivity.class);
        home.binding.workoutPlanItemView.performClick();
        follow(CourseWorkoutActivity.class);
        home.findViewById(R.id.result_tab).performClick();
        follow(ResultActivity.class);
    }
}
