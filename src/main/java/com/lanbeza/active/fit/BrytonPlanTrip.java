/*
 * Converts a planned route between a Bryton FIT file and a JSON object, in both directions, using
 * the path set by encodeFileSet. decode reads the file through a MesgBroadcaster whose listener
 * keeps the last single message of each type in fields and appends turn and track records to
 * lists, then builds the JSON keys from them. encode opens a FileEncoder on the same path and
 * writes version, overview, overview records, the optional turn header and turn records, then the
 * track header and track records. One reused message object per type carries the values into each
 * write.
 */
package com.lanbeza.active.fit;

import android.util.Log;

import com.garmin.fit.BrytonFitVersionMesg;
import com.garmin.fit.BrytonFitVersionMesgListener;
import com.garmin.fit.BrytonOverviewMesg;
import com.garmin.fit.BrytonOverviewMesgListener;
import com.garmin.fit.BrytonOverviewRecordMesg;
import com.garmin.fit.BrytonOverviewRecordMesgListener;
import com.garmin.fit.BrytonTrackMesg;
import com.garmin.fit.BrytonTrackMesgListener;
import com.garmin.fit.BrytonTrackRecordMesg;
import com.garmin.fit.BrytonTrackRecordMesgListener;
import com.garmin.fit.BrytonTurnMesg;
import com.garmin.fit.BrytonTurnMesgListener;
import com.garmin.fit.BrytonTurnRecordMesg;
import com.garmin.fit.BrytonTurnRecordMesgListener;
import com.garmin.fit.Decode;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.MesgDefinition;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrytonPlanTrip {

    private static final String TAG = "BrytonPlanTrip";

    /**
     * Created fresh on every decode call and only used within that call.
     */
    Decode decode;
    /**
     * One object is registered for all seven message types. Single messages overwrite the matching
     * field, so if a file holds several, the last one wins. Track and turn records accumulate in
     * the two lists in file order.
     */
    private class MyListener
            implements
            BrytonFitVersionMesgListener,
            BrytonOverviewMesgListener,
            BrytonOverviewRecordMesgListener,
            BrytonTurnMesgListener,
            BrytonTurnRecordMesgListener,
            BrytonTrackMesgListener,
            BrytonTrackRecordMesgListener
    {
        public void onMesg(BrytonFitVersionMesg mesg) {

            fitVersionMesg = mesg;
        }

        public  void onMesg(BrytonOverviewMesg mesg){
            overviewMesg = mesg;
        }

        public void onMesg(BrytonOverviewRecordMesg mesg) {

            overviewRecordMesg = mesg;
        }

        public void onMesg(BrytonTrackMesg mesg){
            trackMesg = mesg;
        }

        public void onMesg(BrytonTrackRecordMesg mesg) {
            brytonTrackRecordMesgList.add(mesg);
        }

        public  void onMesg(BrytonTurnMesg mesg){
            turnMesg = mesg;
        }

        public void onMesg(BrytonTurnRecordMesg mesg) {
            brytonTurnRecordMesgList.add(mesg);
        }

    }

    /**
     * Writes major and minor from the last version message under "version". A JSON error is
     * printed and leaves o without the key.
     */
    private void get_version(JSONObject o) {

        JSONObject version = new JSONObject();

        try {
            version.put("major", fitVersionMesg.getMajor());
            version.put("minor", fitVersionMesg.getMinor());
            o.put("version", version);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds total distance up to a whole number, for example 1234.2 becomes 1235.0. Because
     * encode truncates it, the value then round-trips unchanged as 1235. The key is left out when
     * the overview has no distance.
     */
    private void get_overview_before(JSONObject o) {

        //distance
        if( overviewMesg.getTotalDistance() != null) {
            double temp = overviewMesg.getTotalDistance().doubleValue();
            try {
                o.put("distance", Math.ceil(temp));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gain and loss are each written only when present. A missing one leaves its key absent, and
     * overview() checks for that with has() before writing the field.
     */
    private void get_overview_after(JSONObject o) {

        try {
            if( overviewMesg.getGain() != null ) {
                o.put("gain", Math.ceil(overviewMesg.getGain().intValue()));
            }
            if( overviewMesg.getLoss() != null) {
                o.put("loss", Math.ceil(overviewMesg.getLoss().intValue()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void get_overviewRecord(JSONObject o) {

    }

    /**
     * Builds the points array with one object per track record, in record order. Latitude,
     * longitude and altitude are stored as strings, which overview() and trackRecord() read back
     * with getDouble or getInt. The points key is set only when at least one record exists.
     */
    private void get_trackRecord(JSONObject o) {

        JSONObject jsonObject;
        JSONArray points = new JSONArray();
        int count = brytonTrackRecordMesgList.size();

        if( count > 0 ) {
            try {

                for(int i = 0; i < count; i++) {

                    jsonObject = new JSONObject();

                    jsonObject.put("position_lat", String.valueOf(brytonTrackRecordMesgList.get(i).getLatitude()));
                    jsonObject.put("position_long", String.valueOf(brytonTrackRecordMesgList.get(i).getLongitude()));
                    if( brytonTrackRecordMesgList.get(i).getAltitude() != null)
                        jsonObject.put("altitude", String.valueOf(brytonTrackRecordMesgList.get(i).getAltitude()));
                    // Grade is dropped when it equals the signed 16-bit invalid marker; otherwise
                    // it is rounded up, for example 3.2 becomes 4.0.
                    if( brytonTrackRecordMesgList.get(i).getGrade() != null && brytonTrackRecordMesgList.get(i).getGrade().floatValue() != Fit.SINT16_INVALID.floatValue()) {
                        double grade = Math.ceil(brytonTrackRecordMesgList.get(i).getGrade().floatValue());
                        jsonObject.put("grade", grade);
                    }

                    points.put(jsonObject);
                }

                o.put("points", points);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void get_turn(JSONObject o) {

        JSONObject steps = new JSONObject();
        try {
            steps.put("steps_counter", turnMesg.getRecordCount());
            o.put("steps", steps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each step is a five-element array: track index, maneuver, distance rounded up, duration and
     * instruction. turnRecord() reads the array back in that order by position. An exception
     * anywhere in the loop skips all three puts, so neither steps nor the two flags are written.
     */
    private void get_turnRecord(JSONObject o) {

        JSONArray steps = new JSONArray();
        int count = brytonTurnRecordMesgList.size();
        boolean stepHasTurnInfoManeuver = false;
        boolean stepHasClimbProManeuver = false;

        if( count > 0 ) {
            try {
                for(int i = 0; i < count; i++) {

                    JSONArray step = new JSONArray();

                    step.put(brytonTurnRecordMesgList.get(i).getTrackIndex());
                    step.put(brytonTurnRecordMesgList.get(i).getManeuver());
                    step.put(Math.ceil(brytonTurnRecordMesgList.get(i).getDistance().doubleValue()));
                    step.put(brytonTurnRecordMesgList.get(i).getDuration());
                    // An empty instruction (an unnamed street) reads back from FIT as null.
                    step.put(brytonTurnRecordMesgList.get(i).getInstruction() == null ? "" : brytonTurnRecordMesgList.get(i).getInstruction());

                    // climb maneuvers (190, 191) are not listed as steps
                    if (brytonTurnRecordMesgList.get(i).getManeuver().intValue() != 190 && brytonTurnRecordMesgList.get(i).getManeuver().intValue() != 191) {
                        steps.put(step);
                    }

                    // Any record can set these flags, including climb records that were not added
                    // as steps. For example, maneuvers 50 and 190 set both flags, while 150 alone
                    // sets neither.
                    if (brytonTurnRecordMesgList.get(i).getManeuver().intValue() < 100
                            || (brytonTurnRecordMesgList.get(i).getManeuver().intValue() >= 200 && brytonTurnRecordMesgList.get(i).getManeuver().intValue() <= 240)) {
                        stepHasTurnInfoManeuver = true;
                    }

                    if (brytonTurnRecordMesgList.get(i).getManeuver().intValue() == 190 || brytonTurnRecordMesgList.get(i).getManeuver().intValue() == 191) {
                        stepHasClimbProManeuver = true;
                    }

                }
                o.put("steps", steps);
                o.put("stepHasTurnInfoManeuver", stepHasTurnInfoManeuver);
                o.put("stepHasClimbProManeuver", stepHasClimbProManeuver);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when the file is missing or the FIT data fails to decode. A failure to open or
     * close the stream is thrown as a RuntimeException instead. On success the JSON keys are
     * filled, the record lists are cleared and true is returned.
     */
    public boolean decode(JSONObject o) {

        if( new File(fitFileName).exists() == false) {
            Log.d("Grad Debug", "decode() fit file no exist.");
            return false;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(fitFileName);
        } catch (IOException e) {
            throw new RuntimeException("Error opening file " + fitFileName + " [2]" );
        }

        MyListener listener = new MyListener();
        decode = new Decode();
        MesgBroadcaster mesgBroadcaster = new MesgBroadcaster(decode);
        // Each cast selects one addListener overload. MyListener implements all seven interfaces,
        // so an uncast call would be ambiguous and would not compile.
        mesgBroadcaster.addListener((BrytonFitVersionMesgListener)listener);
        mesgBroadcaster.addListener((BrytonOverviewMesgListener)listener);
        mesgBroadcaster.addListener((BrytonOverviewRecordMesgListener)listener);
        mesgBroadcaster.addListener((BrytonTurnMesgListener)listener);
        mesgBroadcaster.addListener((BrytonTurnRecordMesgListener)listener);
        mesgBroadcaster.addListener((BrytonTrackMesgListener)listener);
        mesgBroadcaster.addListener((BrytonTrackRecordMesgListener)listener);

        try {
            mesgBroadcaster.run(in);
        } catch (FitRuntimeException e) {
            System.err.print("Exception decoding file: ");
            System.err.println(e.getMessage());
            try {
                in.close();
            } catch (IOException f) {
                throw new RuntimeException(f);
            }
            return false;
        }

        try {
            in.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Runs only after the whole file has been read, because these getters use the fields and
        // lists the listener filled during run.
        get_version(o);
        get_trackRecord(o);
        get_overview_before(o); //return value without gain/loss
        get_turnRecord(o);
        get_overview_after(o);
        // Emptying the lists keeps a later decode on the same instance from appending to this
        // file's records.
        release();
        mesgBroadcaster.clear();

        Runtime.getRuntime().gc();

        return true;
    }

    /**
     * Path used by both decode and encode, so encodeFileSet must be called before either.
     */
    String fitFileName = "";
    FileEncoder encode ;

    BrytonFitVersionMesg fitVersionMesg;
    BrytonOverviewMesg overviewMesg;
    BrytonOverviewRecordMesg overviewRecordMesg;
    BrytonTurnMesg turnMesg;
    BrytonTurnRecordMesg turnRecordMesg;
    BrytonTrackMesg trackMesg;
    BrytonTrackRecordMesg trackRecordMesg;

    /**
     * Filled only by the listener during decode, and emptied by release after a successful decode.
     */
    List<BrytonTurnRecordMesg> brytonTurnRecordMesgList = new ArrayList<>();
    List<BrytonTrackRecordMesg> brytonTrackRecordMesgList = new ArrayList<>();

    /**
     * Bounds start at opposite extremes so the first point replaces them; they are reset at the
     * start of each encode.
     */
    double maxLat = -90, minLat = 90, maxLon = -180, minLon = 180;
    private void release() {
        brytonTrackRecordMesgList.clear();
        brytonTurnRecordMesgList.clear();
    }

    /**
     * Gives each message type its own local message number, 1 to 7, so each type keeps a separate
     * definition in the encoded file.
     */
    public BrytonPlanTrip() {

        fitVersionMesg = new BrytonFitVersionMesg();
        fitVersionMesg.setLocalNum(7);

        overviewMesg = new BrytonOverviewMesg();
        overviewMesg.setLocalNum(1);

        overviewRecordMesg = new BrytonOverviewRecordMesg();
        overviewRecordMesg.setLocalNum(2);

        turnMesg = new BrytonTurnMesg();
        turnMesg.setLocalNum(3);

        turnRecordMesg = new BrytonTurnRecordMesg();
        turnRecordMesg.setLocalNum(4);

        trackMesg = new BrytonTrackMesg();
        trackMesg.setLocalNum(5);

        trackRecordMesg = new BrytonTrackRecordMesg();
        trackRecordMesg.setLocalNum(6);
    }

    public void encodeFileSet(String strFile) {

        fitFileName = strFile;
    }

    /**
     * Needs o.version with integer major and minor values. Otherwise the error is printed and no
     * version message is written.
     */
    private void version(JSONObject o) {

        fitVersionMesg.addField();
        try {
            JSONObject version = o.getJSONObject("version");
            fitVersionMesg.setMajor(version.getInt("major"));
            fitVersionMesg.setMinor(version.getInt("minor"));
            encode.write(fitVersionMesg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These starting values act as "no altitude seen" markers that overview() checks after its
     * scan.
     */
    Integer maxAlt = -500;
    Integer minAlt = 10000;
    /**
     * Scans every point for latitude and longitude bounds and for the altitude range, then writes
     * one overview message with those values and the point count. For example, altitudes 120 and
     * 80 give a max of 120 and a min of 80. If no point has an altitude, the markers stay
     * unchanged and both are written as null. With an empty points array the bounds keep their
     * starting extremes and the count is 0.
     */
    private void overview(JSONObject o) {

        JSONArray points = null;

        overviewMesg.addField();
        maxLat = -90; minLat = 90; maxLon = -180; minLon = 180;
        maxAlt = -500;
        minAlt = 10000;
        try {

            points = o.getJSONArray("points");
            for(int i = 0; i < points.length(); i++) {

                double lat, lon;
                Integer altitude = null;

                lat = points.getJSONObject(i).getDouble("position_lat");
                lon = points.getJSONObject(i).getDouble("position_long");

                if(points.getJSONObject(i).has("altitude"))
                    altitude = points.getJSONObject(i).getInt("altitude");

                maxLat = Math.max(lat, maxLat);
                minLat = Math.min(lat, minLat);
                maxLon = Math.max(lon, maxLon);
                minLon = Math.min(lon, minLon);

                if( altitude != null) {
                    maxAlt = Math.max(altitude, maxAlt);
                    minAlt = Math.min(altitude, minAlt);
                }
            }

            if( maxAlt == -500) maxAlt = null;
            if( minAlt == 10000) minAlt = null;

            overviewMesg.setRecordCount(points.length());
            overviewMesg.setMaxLat(maxLat);
            overviewMesg.setMinLat(minLat);
            overviewMesg.setMaxLon(maxLon);
            overviewMesg.setMinLon(minLon);
            // Distance is truncated toward zero, e.g. 1235.7 is stored as 1235. Like gain and
            // loss, it is written only when the JSON has it.
            if( o.has("distance") )
                overviewMesg.setTotalDistance((double) (int) o.getDouble("distance"));
            overviewMesg.setMaxAlt(maxAlt);
            overviewMesg.setMinAlt(minAlt);

            // Gain and loss are truncated like distance, for example 35.9 is stored as 35.
            if( o.has("gain") ) {
                overviewMesg.addField("gain");
                overviewMesg.setGain((int) o.getDouble("gain"));
            }

            if( o.has("loss") ) {
                overviewMesg.addField("loss");
                overviewMesg.setLoss((int) o.getDouble("loss"));
            }

            encode.write(overviewMesg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int mIndex = 0;
    /**
     * Writes one overview record per point, carrying its index from 0 to count - 1, so there are
     * as many overview records as track points.
     */
    private void overviewRecord(JSONObject o) {

        overviewRecordMesg.addField();
        try {
            JSONArray points = o.getJSONArray("points");
            for(int i = 0; i < points.length(); i++) {
                int temp = i;
                overviewRecordMesg.setTrackIndex(temp);
                encode.write(overviewRecordMesg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one record per point through a single reused message object, so every optional value
     * must be set on each pass.
     */
    private void trackRecord(JSONObject o) {

        trackRecordMesg.addField();

        try {
            JSONArray points = o.getJSONArray("points");

            //check some of grade exist. do only once.
            boolean gradeExist = false;
            for(int i = 0; i < points.length(); i++) {
                JSONObject jsonObject = points.getJSONObject(i);
                if( jsonObject.has("grade")) {
                    trackRecordMesg.addField("grade");
                    gradeExist = true;
                    break;
                }
            }

            // Altitude is set to null when a point lacks it, so the previous point's value is not
            // written again. Grade is handled the same way, but only when the first loop found a
            // grade in at least one point.
            for(int i = 0; i < points.length(); i++) {

                JSONObject jsonObject = points.getJSONObject(i);
                Double lat, lon;

                lat = jsonObject.getDouble("position_lat");
                lon = jsonObject.getDouble("position_long");
                lat = jsonObject.getDouble("position_lat");
                lon = jsonObject.getDouble("position_long");

                trackRecordMesg.setLatitude(lat);
                trackRecordMesg.setLongitude(lon);

                //altitude and grade depend on if data exist
                if( jsonObject.has("altitude") )
                    trackRecordMesg.setAltitude(jsonObject.getInt("altitude"));
                else
                    trackRecordMesg.setAltitude(null);

                if (gradeExist == true) {
                    if (jsonObject.has("grade")) {
                        trackRecordMesg.setGrade((float) jsonObject.getDouble("grade"));
                    } else {
                        trackRecordMesg.setGrade(null);
                    }
                }

                encode.write(trackRecordMesg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The record count is the length of the steps array, the same number of records that
     * turnRecord() then writes.
     */
    private void turn(JSONObject o) {

        turnMesg.addField();
        try {
            JSONArray steps = o.getJSONArray("steps");
            turnMesg.setRecordCount(steps.length());
            encode.write(turnMesg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an explicit definition, with the sizes of five fields overridden, before any record,
     * so every turn record that follows is laid out by that definition.
     */
    private void turnRecord(JSONObject o) {

        turnRecordMesg.addField();
        MesgDefinition mesgDef = new MesgDefinition(turnRecordMesg);
        mesgDef.getField(1).setSize(2);
        mesgDef.getField(2).setSize(1);
        mesgDef.getField(3).setSize(4);
        mesgDef.getField(4).setSize(4);
        mesgDef.getField(5).setSize(32);

        encode.write(mesgDef);

        try {
            JSONArray steps = o.getJSONArray("steps");

            for(int i = 0; i < steps.length(); i++) {

                JSONArray step = steps.getJSONArray(i);

                turnRecordMesg.setTrackIndex(step.getInt(0));
                turnRecordMesg.setManeuver(step.getInt(1));
                // Distance is truncated, for example 57.9 becomes 57. Because get_turnRecord
                // rounds up, a decoded 58.0 comes back as 58.
                turnRecordMesg.setDistance((double) (int) step.getDouble(2));

                //duration may be missing
                try {
                    // If the fourth element is missing or not a number, such as a JSON null,
                    // duration is cleared so the previous step's value is not reused.
                    turnRecordMesg.setDuration(step.getLong(3));
                }catch (Exception e) {
                    turnRecordMesg.setDuration(null);
                }

                // A missing fifth element throws and stops the remaining steps from being written.
                String st = step.getString(4);
                turnRecordMesg.setInstruction(st);

                encode.write(turnRecordMesg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file and writes all sections in a fixed order, placing each header message (turn,
     * track) directly before its records. If the encoder cannot be created, nothing is written and
     * the method returns.
     */
    public void encode(JSONObject o) {

        try {
            encode = new FileEncoder(
                    new File(fitFileName), Fit.ProtocolVersion.V1_0);
        } catch (FitRuntimeException e) {
            System.err.println("Error opening file BrytonActivity.fit");
            return;
        }

        version(o);
        overview(o);
        overviewRecord(o);
        // The turn header and turn records are written only when the JSON has steps, so a route
        // without turns still encodes.
        if (o.has("steps")) {
            turn(o);
            turnRecord(o);
        }
        track(o);
        trackRecord(o);

        try{
            encode.close();
        } catch (FitRuntimeException e) {
            System.err.println("Error closing encode.");
            return;
        }
        Log.d("Grad Debug", "Bryton PlanTrip encode() is complete.");
    }

    /**
     * The record count equals the length of the points array, matching the number of records
     * trackRecord() writes next.
     */
    private void track(JSONObject o) {

        trackMesg.addField();
        try {
            JSONArray points = o.getJSONArray("points");
            trackMesg.setRecordCount(points.length());
            encode.write(trackMesg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
