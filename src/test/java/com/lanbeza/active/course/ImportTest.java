package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseImportFilesActivity;
import com.lanbeza.active.ui.course.CourseMyRoutesActivity;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImportTest extends CourseTestBase {

    /** Five track points along Keelung Road, without heights. */
    static File gpx() throws Exception {
        StringBuilder gpx = new StringBuilder("\uFEFF<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>ride</name><trkseg>");
        for (int i = 0; i < 5; i++) gpx.append("<trkpt lat=\"").append(25.03 + i * 0.002).append("\" lon=\"121.55\"></trkpt>");
        File file = new File(App.getInstance().getCacheDir(), "ride.gpx");
        Files.write(file.toPath(), gpx.append("</trkseg></trk></gpx>").toString().getBytes("UTF-8"));
        return file;
    }

    @Test
    public void aGpxFileOpenedWithTheAppGetsHeightsAndJoinsMyRoutes() throws Exception {
        CourseMyRoutesActivity routes = RoutesTest.myRoutes();
        routes.binding.addButton.performClick();
        routes.binding.importView.performClick();
        follow(CourseImportFilesActivity.class);

        // The file comes from another app ("open with"), as the import screen tells the rider.
        importAs("Keelung", CourseActivity.createIntent(App.getInstance()).setData(Uri.fromFile(gpx()))
                .putExtra(CourseActivity.FILE_NAME, "ride.gpx").putExtra(CourseActivity.FILE_FORMAT, CourseActivity.FILE_GPX));

        CourseMyRoutesActivity again = RoutesTest.myRoutes();
        waitFor("listed", () -> RoutesTest.names(again).contains("Keelung"));
        assertEquals(888, again.viewModel.routes.get(0).distanceUnitM, 5);
    }

    @Test
    public void aFitCourseOpenedWithTheAppJoinsMyRoutes() throws Exception {
        CourseMyRoutesActivity routes = RoutesTest.myRoutes();
        RoutesTest.planRoute(routes, "Beitou");
        // A course file as another app hands it in: copied into the app's files under the name passed on.
        File planned = new File(App.getInstance().getFilesDir(), ProfileUtil.getInstance().getPrefString("userId")
                + "/plantrip/" + routes.viewModel.routes.get(0).id + ".fit");
        waitFor("the planned route's file downloaded", planned::exists);
        Files.copy(planned.toPath(), new File(App.getInstance().getFilesDir(), "shared.fit").toPath(), StandardCopyOption.REPLACE_EXISTING);

        importAs("Shared", CourseActivity.createIntent(App.getInstance())
                .putExtra(CourseActivity.FILE_NAME, "shared").putExtra(CourseActivity.FILE_FORMAT, CourseActivity.FILE_FIT));

        CourseMyRoutesActivity again = RoutesTest.myRoutes();
        waitFor("listed", () -> RoutesTest.names(again).contains("Shared"));
        assertEquals(again.viewModel.routes.get(1).distanceUnitM, again.viewModel.routes.get(0).distanceUnitM, 5);
    }

    /** Opens the course screen with a file another app hands in, names the route and waits for its upload. */
    static void importAs(String name, Intent open) {
        Robolectric.buildActivity(CourseActivity.class, open.putExtra(CourseActivity.LAUNCH_FROM, CourseActivity.LAUNCH_FROM_FILE)).setup();
        waitFor("name asked", () -> dialogShows(i18N.get("importRouteName")));
        enterInDialog(name);
        waitFor("uploaded", () -> dialogShows(i18N.get("UploadSuccess")));
    }
}
