package com.lanbeza.active.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.BrytonLocal14Mesg;
import com.garmin.fit.BufferEncoder;
import com.garmin.fit.DateTime;
import com.garmin.fit.Decode;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.LapMesg;
import com.garmin.fit.Mesg;
import com.garmin.fit.MesgNum;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.garmin.fit.WktStepDuration;
import com.garmin.fit.WktStepTarget;
import com.garmin.fit.WorkoutStepMesg;
import com.lanbeza.active.fit.BrytonActivity;
import com.lanbeza.active.fit.BrytonPlanTrip;
import com.lanbeza.active.fit.BrytonWorkout;
import com.lanbeza.active.vm.base.PlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FIT files the app reads from and writes for the device, made here with the real SDK. */
@RunWith(RobolectricTestRunner.class)
public class FitFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final long START = 1_000_000_000L; // FIT seconds
    private static final long START_UNIX = START + 631065600L;

    /**
     * A ride as the device records it: per second a data record (local 2) and a position record
     * (local 1) with the same timestamp, two laps, a session, and the maker's ride-extra message.
     */
    @Test
    public void activityFileDecodesToSamplesLapsAndTotals() throws Exception {
        BufferEncoder enc = new BufferEncoder(Fit.ProtocolVersion.V2_0);
        FileIdMesg fileId = new FileIdMesg();
        fileId.setType(com.garmin.fit.File.ACTIVITY);
        fileId.setManufacturer(267);
        fileId.setProduct(12);
        enc.write(fileId);
        for (int i = 0; i <= 600; i++) {
            RecordMesg data = new RecordMesg();
            data.setLocalNum(2);
            data.setTimestamp(new DateTime(START + i));
            data.setDistance(8f * i);
            data.setSpeed(8f);
            data.setHeartRate((short) 140);
            enc.write(data);
            RecordMesg position = new RecordMesg();
            position.setLocalNum(1);
            position.setTimestamp(new DateTime(START + i));
            position.setPositionLat((int) (25.0 * (1L << 31) / 180));
            position.setPositionLong((int) (121.5 * (1L << 31) / 180));
            position.setAltitude(120f);
            enc.write(position);
        }
        for (int lap = 0; lap < 2; lap++) {
            LapMesg lapMesg = new LapMesg();
            lapMesg.setStartTime(new DateTime(START + 300 * lap));
            lapMesg.setTimestamp(new DateTime(START + 300 * lap + 300));
            lapMesg.setTotalElapsedTime(300f);
            lapMesg.setTotalDistance(2396f);
            enc.write(lapMesg);
        }
        SessionMesg session = new SessionMesg();
        session.setTimestamp(new DateTime(START + 600));
        session.setStartTime(new DateTime(START));
        session.setTotalElapsedTime(600f);
        session.setTotalTimerTime(600f);
        session.setTotalDistance(4792f);
        session.setAvgSpeed(8f);
        session.setSport(Sport.CYCLING);
        session.setNumLaps(2);
        enc.write(session);
        ActivityMesg activity = new ActivityMesg();
        activity.setTimestamp(new DateTime(START + 600));
        activity.setNumSessions(1);
        enc.write(activity);
        BrytonLocal14Mesg extra = new BrytonLocal14Mesg();
        extra.setLocalNum(14);
        extra.setDataBike(2);
        extra.setDataMinTemperature(-3);
        extra.setDataPeakPowoer5s(500);
        extra.setDataPeakPowoer20m(200);
        enc.write(extra);
        File file = tmp.newFile("1631065600.fit");
        Files.write(file.toPath(), enc.close());

        BrytonActivity decoder = new BrytonActivity();
        decoder.encodeFileSet(file.getPath());
        JSONObject json = new JSONObject();
        assertEquals(BrytonActivity.DecodeResult.SUCCESS,
                decoder.decode(null, json, "1631065600", "0", null, null));

        JSONObject summary = json.getJSONArray("summaries").getJSONObject(0);
        assertEquals(600.0, summary.getDouble("total_elapsed_time"), 1e-6);
        assertEquals(4792.0, summary.getDouble("total_distance"), 1e-6);
        assertEquals(8.0, summary.getDouble("avg_speed"), 1e-6);
        assertEquals("cycling", summary.getString("sport"));
        assertEquals(START_UNIX, summary.getLong("start_time"));

        // Position records are merged into the data sample of the same second and then dropped.
        JSONArray samples = json.getJSONArray("samples");
        assertEquals(601, samples.length());
        JSONObject last = samples.getJSONObject(600);
        assertEquals(START_UNIX + 600, last.getLong("timestamp"));
        assertEquals(4800.0, last.getDouble("distance"), 1e-6);
        assertEquals(8.0, last.getDouble("speed"), 1e-6);
        assertEquals(25.0, last.getDouble("position_lat"), 1e-6);
        assertEquals(121.5, last.getDouble("position_long"), 1e-6);
        assertEquals(120.0, last.getDouble("altitude"), 1e-6);
        assertEquals(START_UNIX + 600, json.getLong("last_timestamp"));

        JSONArray laps = json.getJSONArray("lap");
        assertEquals(2, laps.length());
        assertEquals(300.0, laps.getJSONObject(1).getDouble("total_elapsed_time"), 1e-6);
        assertEquals(2396.0, laps.getJSONObject(1).getDouble("total_distance"), 1e-6);

        // The maker's own message comes back too.
        assertEquals(500, json.getJSONObject("peak_power").getInt("5s"));
        assertEquals(200, json.getJSONObject("peak_power").getInt("20m"));
        assertEquals(2, json.getInt("bike_id"));
        assertEquals(-3, json.getInt("min_temp"));
    }

    @Test
    public void activityDecodeReportsMissingAndBrokenFiles() throws Exception {
        BrytonActivity decoder = new BrytonActivity();
        decoder.encodeFileSet(new File(tmp.getRoot(), "none.fit").getPath());
        assertEquals(BrytonActivity.DecodeResult.FILE_NOT_EXIST,
                decoder.decode(null, new JSONObject(), "1", "0", null, null));

        File broken = tmp.newFile("broken.fit");
        Files.write(broken.toPath(), new byte[]{14, 0x10, 0, 0, 5, 0, 0, 0, '.', 'F', 'I', 'T', 0, 0, 1, 2, 3});
        decoder = new BrytonActivity();
        decoder.encodeFileSet(broken.getPath());
        assertEquals(BrytonActivity.DecodeResult.DECODE_ERROR,
                decoder.decode(null, new JSONObject(), "1", "0", null, null));
    }

    /**
     * A plan of one ten-minute FTP step and a pair of steps in a repeat block is written for the
     * device; the SDK alone and the app's reader both read it back, and the app's JSON encodes
     * again to the same steps.
     */
    @Test
    public void workoutPlanWritesAFileTheSdkAndTheReaderRead() throws Exception {
        TrainingPlan plan = new TrainingPlan();
        plan.name = "Intervals";
        plan.details.add(new PlanDetail(PlanDetail.TYPE_WORK, 0));
        plan.details.add(new PlanDetail(PlanDetail.TYPE_WORK, 1));
        PlanDetail recovery = new PlanDetail(PlanDetail.TYPE_RECOVERY, 1);
        recovery.durationType = WktStepDuration.Distance;
        recovery.durationText = "5";
        plan.details.add(recovery);
        File file = new File(tmp.getRoot(), "wkt/plan.fit");
        BrytonWorkout writer = new BrytonWorkout(plan);
        writer.encodeFileSet(file.getPath());
        writer.encode();

        List<WorkoutStepMesg> sdkSteps = new ArrayList<>();
        try (InputStream in = new FileInputStream(file)) {
            new Decode().read(in, (Mesg m) -> {
                if (m.getNum() == MesgNum.WORKOUT_STEP) sdkSteps.add(new WorkoutStepMesg(m));
            });
        }
        assertEquals(4, sdkSteps.size());
        assertEquals(600f, sdkSteps.get(0).getDurationTime(), 1e-3);

        JSONObject json = decodeWorkout(file);
        assertEquals("Intervals", json.getJSONObject("workout").getString("wkt_name"));
        assertEquals(4, json.getJSONObject("workout").getInt("num_valid_steps"));
        JSONArray steps = json.getJSONArray("workout_steps");
        JSONObject first = steps.getJSONObject(0);
        assertEquals(600.0, first.getDouble("duration_time"), 1e-6);
        assertEquals("ftp", first.getString("target_type"));
        assertEquals(100100, first.getInt("custom_target_value_low"));
        assertEquals(100200, first.getInt("custom_target_value_high"));
        assertEquals("active", first.getString("intensity"));
        assertEquals("rest", steps.getJSONObject(2).getString("intensity"));
        // The 5 km step reads back in metres, as the plan's loader takes it.
        assertEquals(5000.0, steps.getJSONObject(2).getDouble("duration_distance"), 1e-6);
        JSONObject repeat = steps.getJSONObject(3);
        assertEquals("repeat_until_steps_cmplt", repeat.getString("duration_type"));
        assertEquals(3, repeat.getInt("message_index"));
        assertEquals(1, repeat.getInt("duration_step"));
        assertEquals(1, repeat.getInt("repeat_steps"));

        File again = new File(tmp.getRoot(), "wkt/json.fit");
        BrytonWorkout jsonWriter = new BrytonWorkout();
        jsonWriter.encodeFileSet(again.getPath());
        jsonWriter.encode(json);
        JSONObject back = decodeWorkout(again);
        assertEquals(steps.toString(), back.getJSONArray("workout_steps").toString());
        assertEquals(json.getJSONObject("workout").toString(), back.getJSONObject("workout").toString());
    }

    private static JSONObject decodeWorkout(File file) {
        BrytonWorkout reader = new BrytonWorkout();
        reader.encodeFileSet(file.getPath());
        JSONObject json = new JSONObject();
        assertTrue(reader.decode(json));
        return json;
    }

    /** A route sent to the device: points, turns (climb markers kept out of the steps), totals. */
    @Test
    public void planTripEncodesAndDecodesBack() throws Exception {
        JSONObject route = new JSONObject()
                .put("version", new JSONObject().put("major", 1).put("minor", 2))
                .put("distance", 1234.7)
                .put("gain", 30)
                .put("loss", 12)
                .put("points", new JSONArray()
                        .put(new JSONObject().put("position_lat", 25.0).put("position_long", 121.5).put("altitude", 10).put("grade", 2))
                        .put(new JSONObject().put("position_lat", 25.01).put("position_long", 121.51).put("altitude", 40))
                        .put(new JSONObject().put("position_lat", 25.02).put("position_long", 121.52).put("altitude", 28)))
                .put("steps", new JSONArray()
                        .put(new JSONArray().put(0).put(2).put(0).put(0).put("Turn left"))
                        .put(new JSONArray().put(1).put(190).put(500).put(60).put("Climb"))
                        .put(new JSONArray().put(2).put(210).put(1234).put(120).put("Arrive")));
        File file = tmp.newFile("route.fit");
        BrytonPlanTrip writer = new BrytonPlanTrip();
        writer.encodeFileSet(file.getPath());
        writer.encode(route);

        BrytonPlanTrip reader = new BrytonPlanTrip();
        reader.encodeFileSet(file.getPath());
        JSONObject json = new JSONObject();
        assertTrue(reader.decode(json));

        assertEquals(1, json.getJSONObject("version").getInt("major"));
        assertEquals(2, json.getJSONObject("version").getInt("minor"));
        assertEquals(1234.0, json.getDouble("distance"), 1e-6);
        assertEquals(30.0, json.getDouble("gain"), 1e-6);
        assertEquals(12.0, json.getDouble("loss"), 1e-6);
        JSONArray points = json.getJSONArray("points");
        assertEquals(3, points.length());
        assertEquals(25.01, points.getJSONObject(1).getDouble("position_lat"), 1e-6);
        assertEquals(121.52, points.getJSONObject(2).getDouble("position_long"), 1e-6);
        assertEquals(40, points.getJSONObject(1).getInt("altitude"));
        assertEquals(2.0, points.getJSONObject(0).getDouble("grade"), 1e-6);
        assertFalse(points.getJSONObject(1).has("grade"));

        JSONArray steps = json.getJSONArray("steps");
        assertEquals(2, steps.length());
        assertEquals(210, steps.getJSONArray(1).getInt(1));
        assertEquals(1234.0, steps.getJSONArray(1).getDouble(2), 1e-6);
        assertEquals("Arrive", steps.getJSONArray(1).getString(4));
        assertTrue(json.getBoolean("stepHasClimbProManeuver"));
        assertTrue(json.getBoolean("stepHasTurnInfoManeuver"));

        // A route read from a file without a distance keeps its overview when written again.
        route.remove("distance");
        File noDistance = tmp.newFile("route-without-distance.fit");
        writer = new BrytonPlanTrip();
        writer.encodeFileSet(noDistance.getPath());
        writer.encode(route);
        reader = new BrytonPlanTrip();
        reader.encodeFileSet(noDistance.getPath());
        json = new JSONObject();
        assertTrue(reader.decode(json));
        assertFalse(json.has("distance"));
        assertEquals(30.0, json.getDouble("gain"), 1e-6);
    }

    /** A ride longer than one record chunk (5000 records): its later positions still merge. */
    @Test
    public void longActivityMergesPositionsAfterTheFirstRecordChunk() throws Exception {
        BufferEncoder enc = new BufferEncoder(Fit.ProtocolVersion.V2_0);
        FileIdMesg fileId = new FileIdMesg();
        fileId.setType(com.garmin.fit.File.ACTIVITY);
        fileId.setManufacturer(267);
        enc.write(fileId);
        for (int i = 0; i <= 3000; i++) {
            RecordMesg data = new RecordMesg();
            data.setLocalNum(2);
            data.setTimestamp(new DateTime(START + i));
            data.setSpeed(8f);
            enc.write(data);
            RecordMesg position = new RecordMesg();
            position.setLocalNum(1);
            position.setTimestamp(new DateTime(START + i));
            position.setPositionLat((int) (25.0 * (1L << 31) / 180));
            position.setPositionLong((int) (121.5 * (1L << 31) / 180));
            enc.write(position);
        }
        File file = tmp.newFile("1631065601.fit");
        Files.write(file.toPath(), enc.close());

        BrytonActivity decoder = new BrytonActivity();
        decoder.encodeFileSet(file.getPath());
        JSONObject json = new JSONObject();
        assertEquals(BrytonActivity.DecodeResult.SUCCESS,
                decoder.decode(null, json, "1631065601", "0", null, null));

        JSONArray samples = json.getJSONArray("samples");
        assertEquals(3001, samples.length());
        JSONObject last = samples.getJSONObject(3000);
        assertEquals(START_UNIX + 3000, last.getLong("timestamp"));
        assertEquals(8.0, last.getDouble("speed"), 1e-6);
        assertEquals(25.0, last.getDouble("position_lat"), 1e-6);
    }

    /** A timed step with an open target goes to the device with its time, and reads back so. */
    @Test
    public void workoutOpenTargetTimedStepKeepsItsDuration() throws Exception {
        TrainingPlan plan = new TrainingPlan();
        plan.name = "Open";
        PlanDetail open = new PlanDetail(PlanDetail.TYPE_WORK, 0);
        open.targetType = WktStepTarget.OPEN;
        plan.details.add(open);
        File file = new File(tmp.getRoot(), "wkt/open.fit");
        BrytonWorkout writer = new BrytonWorkout(plan);
        writer.encodeFileSet(file.getPath());
        writer.encode();

        List<WorkoutStepMesg> sdkSteps = new ArrayList<>();
        try (InputStream in = new FileInputStream(file)) {
            new Decode().read(in, (Mesg m) -> {
                if (m.getNum() == MesgNum.WORKOUT_STEP) sdkSteps.add(new WorkoutStepMesg(m));
            });
        }
        assertEquals(600f, sdkSteps.get(0).getDurationTime(), 1e-3);

        JSONObject json = decodeWorkout(file);
        assertEquals(600.0, json.getJSONArray("workout_steps").getJSONObject(0).getDouble("duration_time"), 1e-6);
        File again = new File(tmp.getRoot(), "wkt/open-json.fit");
        BrytonWorkout jsonWriter = new BrytonWorkout();
        jsonWriter.encodeFileSet(again.getPath());
        jsonWriter.encode(json);
        assertEquals(600.0, decodeWorkout(again).getJSONArray("workout_steps").getJSONObject(0).getDouble("duration_time"), 1e-6);
    }
}
