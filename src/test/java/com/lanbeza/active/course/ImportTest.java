package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.account.SplashActivity;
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
        openWithTheApp(gpx(), "application/gpx+xml", "Zoo Ride");

        CourseMyRoutesActivity again = RoutesTest.myRoutes();
        waitFor("listed", () -> RoutesTest.names(again).contains("Zoo Ride"));
        assertEquals(888, again.viewModel.routes.get(0).distanceUnitM, 5);
    }

    @Test
    public void aFitCourseOpenedWithTheAppJoinsMyRoutes() throws Exception {
        CourseMyRoutesActivity routes = RoutesTest.myRoutes();
        RoutesTest.planRoute(routes, "Beitou");
        // A course file another app holds.
        File planned = new File(App.getInstance().getFilesDir(), ProfileUtil.getInstance().getPrefString("userId")
                + "/plantrip/" + routes.viewModel.routes.get(0).id + ".fit");
        waitFor("the planned route's file downloaded", planned::exists);
        File shared = new File(App.getInstance().getCacheDir(), "shared.fit");
        Files.copy(planned.toPath(), shared.toPath(), StandardCopyOption.REPLACE_EXISTING);

        openWithTheApp(shared, "application/octet-stream", "Shared");

        CourseMyRoutesActivity again = RoutesTest.myRoutes();
        waitFor("listed", () -> RoutesTest.names(again).contains("Shared"));
        assertEquals(again.viewModel.routes.get(1).distanceUnitM, again.viewModel.routes.get(0).distanceUnitM, 5);
    }

    /** A GPX file whose first track segment holds a single point imports with all its points. */
    @Test
    public void aGpxWhoseFirstSegmentHasOnePointImportsWhole() throws Exception {
        // The recorder took one fix, paused, and went on in a new segment.
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>ride</name>"
                + "<trkseg><trkpt lat=\"25.02\" lon=\"121.55\"><ele>8</ele></trkpt></trkseg><trkseg>");
        for (int i = 0; i < 5; i++) gpx.append("<trkpt lat=\"").append(25.03 + i * 0.002).append("\" lon=\"121.55\"><ele>").append(10 + i).append("</ele></trkpt>");
        File file = new File(App.getInstance().getCacheDir(), "paused.gpx");
        Files.write(file.toPath(), gpx.append("</trkseg></trk></gpx>").toString().getBytes("UTF-8"));

        openWithTheApp(file, "application/gpx+xml", "Paused Ride");

        CourseMyRoutesActivity again = RoutesTest.myRoutes();
        waitFor("listed", () -> RoutesTest.names(again).contains("Paused Ride"));
        // The route starts at the lone first point and runs the second segment's length.
        assertEquals(25.02, again.viewModel.routes.get(0).startLat, 1e-4);
        assertEquals(888, again.viewModel.routes.get(0).distanceUnitM, 5);
    }

    /**
     * Opens file with the app as another app hands it over (a VIEW intent the system resolves to
     * the app), names the route and waits for its upload.
     */
    static void openWithTheApp(File file, String type, String name) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type);
        ResolveInfo handler = App.getInstance().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        // The app has been opened before (its first start wipes old data).
        ProfileUtil.getInstance().set("Native App", "true");
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        follow(CourseActivity.class);
        waitFor("name asked", () -> dialogShows(i18N.get("importRouteName")));
        enterInDialog(name);
        waitFor("uploaded", () -> dialogShows(i18N.get("UploadSuccess")));
    }
}
