package com.lanbeza.active.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garmin.fit.ActivityMesg;
import com.garmin.fit.BufferEncoder;
import com.garmin.fit.DateTime;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.Manufacturer;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.lanbeza.active.api.ServerAddress;
import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.service.VolleyMultipartRequest;
import com.lanbeza.active.ui.course.CourseActivitiesActivity;
import com.lanbeza.active.ui.course.CourseMyRoutesActivity;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.DayActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivitiesTest extends CourseTestBase {

    /** A two-minute ride north from Taipei 101, written with the FIT SDK's encoder. */
    static byte[] rideFit(long startMillis) {
        BufferEncoder encoder = new BufferEncoder(Fit.ProtocolVersion.V2_0);
        DateTime start = new DateTime(new java.util.Date(startMillis));
        FileIdMesg id = new FileIdMesg();
        id.setType(com.garmin.fit.File.ACTIVITY);
        id.setManufacturer(Manufacturer.DEVELOPMENT);
        id.setTimeCreated(start);
        encoder.write(id);
        for (int i = 0; i < 120; i++) {
            RecordMesg r = new RecordMesg();
            r.setTimestamp(new DateTime(start.getTimestamp() + i));
            r.setPositionLat((int) ((25.0339 + i * 0.0001) / 180 * Math.pow(2, 31)));
            r.setPositionLong((int) (121.5645 / 180 * Math.pow(2, 31)));
            r.setDistance(i * 11f);
            r.setAltitude(10f + i % 20);
            encoder.write(r);
        }
        DateTime end = new DateTime(start.getTimestamp() + 119);
        SessionMesg session = new SessionMesg();
        session.setTimestamp(end);
        session.setStartTime(start);
        session.setSport(Sport.CYCLING);
        session.setTotalElapsedTime(119f);
        session.setTotalTimerTime(119f);
        session.setTotalDistance(1309f);
        session.setTotalAscent(19);
        encoder.write(session);
        ActivityMesg activity = new ActivityMesg();
        activity.setTimestamp(end);
        activity.setLocalTimestamp(end.getTimestamp() + 8 * 3600);
        activity.setNumSessions(1);
        encoder.write(activity);
        return encoder.close();
    }

    /** Uploads a ride as the device sync does (BleService.uploadFit). */
    static void uploadRide(byte[] fit) {
        AtomicInteger status = new AtomicInteger();
        RequestQueue queue = Volley.newRequestQueue(App.getInstance());
        queue.add(new VolleyMultipartRequest(Request.Method.POST, ServerAddress.of("https://upload.example/user/upload/"
                + ProfileUtil.getInstance().getPrefString("userId")), r -> status.set(r.statusCode), e -> status.set(-1)) {
            @Override
            protected Map<String, DataPart> getByteData() {
                return Map.of("track", new DataPart("1001.fit", fit));
            }
        });
        waitFor("uploaded", () -> status.get() != 0);
        queue.stop();
        assertEquals(200, status.get());
    }

    @Test
    public void aRouteMadeFromAnActivityJoinsMyRoutes() throws Exception {
        byte[] fit = rideFit(System.currentTimeMillis() / 1000 * 1000 - 3600_000);
        uploadRide(fit);
        CourseMyRoutesActivity routes = RoutesTest.myRoutes();
        waitFor("results listed", () -> App.resultList != null && App.resultList.stream().anyMatch(o -> o instanceof DayActivity));
        int row = 0;
        while (!(App.resultList.get(row) instanceof DayActivity)) row++;
        DayActivity ride = (DayActivity) App.resultList.get(row);
        // Where the device sync leaves the ride's file.
        File local = new File(App.getInstance().getFilesDir(), ProfileUtil.getInstance().getPrefString("userId")
                + "/fit/" + ParserUtil.fileIdToFormatString(ride.localStartTime) + ".fit");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), fit);

        routes.binding.addButton.performClick();
        routes.binding.generateFromActivitiesView.performClick();
        CourseActivitiesActivity activities = follow(CourseActivitiesActivity.class);
        Intent pick = started;
        tap(row(activities.binding.resultList, row));
        enterInDialog("FromRide");
        returnResult(routes, pick, activities);
        waitFor("generated", () -> dialogShows(i18N.get("UploadSuccess")));
        waitFor("listed", () -> RoutesTest.names(routes).contains("FromRide"));
    }
}
