/*
 * Converts a workout's step list plus a ZWO workout file into a JSON object holding the file's
 * description and, per step, either a repeat marker or a cadence target. xml2json reads the XML
 * file and turns its DOM into nested lists, which tpFitZwo2workoutJson walks by position as node
 * type code, name, children and attributes. tpFitZwo2workoutJson makes two passes over
 * workout_steps: the first records every repeat block, and the second emits interval entries in
 * step order. During the second pass a cursor into the ZWO workout nodes advances, is held still
 * inside short repeat blocks, and jumps ahead after long ones. The static node type map is rebuilt
 * on each conversion call.
 */
package com.lanbeza.active.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.leibnizcenter.xml.TerseJson;
import org.leibnizcenter.xml.TerseJson.ErrorBehaviour;
import org.leibnizcenter.xml.TerseJson.Options;
import org.leibnizcenter.xml.TerseJson.WhitespaceBehaviour;
import org.leibnizcenter.xml.helpers.DomHelper;
import org.w3c.dom.Document;

public class ZwoUtil {
    private static final String TAG = "ZwoUtil";
    /**
     * Filled only by initNodeTypesMap, so it stays null until the first tpFitZwo2workoutJson call;
     * any new reader must fill it first.
     */
    private static Map<Integer, String> nodeTypesMap;

    /**
     * Handed to the TerseJson converter in xml2json so that whitespace in the XML is ignored
     * rather than kept.
     */
    private static                final WhitespaceBehaviour   COMPACT_WHITE_SPACE = WhitespaceBehaviour.Ignore;

    /**
     * Reads line by line and re-adds "\n" after each line, so CRLF endings become LF and non-empty
     * input always ends in a newline; empty input gives "". Bytes are decoded with the platform
     * default charset, and closing the reader also closes the stream passed in.
     */
    private static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Loads the whole file into one string; a missing or unreadable path throws from the
     * FileInputStream constructor.
     */
    private static String getStringFromFile (String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    /**
     * Maps the org.w3c.dom.Node type codes 1 (element) to 12 (notation) to lowercase names;
     * tpFitZwo2workoutJson uses it only to check that the root code names the document node.
     */
    private static void initNodeTypesMap() {
        nodeTypesMap = new HashMap<>();
        nodeTypesMap.put(1, "element");
        nodeTypesMap.put(2, "attribute");
        nodeTypesMap.put(3, "text");
        nodeTypesMap.put(4, "cdata_section");
        nodeTypesMap.put(5, "entity_reference");
        nodeTypesMap.put(6, "entity");
        nodeTypesMap.put(7, "processing_instruction");
        nodeTypesMap.put(8, "comment");
        nodeTypesMap.put(9, "document");
        nodeTypesMap.put(10, "document_type");
        nodeTypesMap.put(11, "document_fragment");
        nodeTypesMap.put(12, "notation");
    }


    /**
     * Returns {"description", "interval"}, or null when workout_steps is absent or not an array,
     * or when any JSON read below throws JSONException. zwoJson is expected in the nested-list
     * shape produced by xml2json. Each repeat step (duration_type repeat_until_steps_cmplt) is
     * copied as a marker with duration_step and repeat_steps. Other steps get {"target_type":
     * "cadence", "target_value": ...} from a ZWO Cadence or CadenceResting attribute, or an empty
     * target_type when none applies.
     */
    public static JSONObject tpFitZwo2workoutJson(JSONObject workoutObj, JSONArray zwoJson) {
        // Rebuilt on every call so that the root type check below can use it.
        initNodeTypesMap();

        JSONArray interval = new JSONArray();
        JSONArray repeat_steps_group = new JSONArray();
        JSONArray workoutSteps = null;

        // workout_steps
        if (workoutObj.has("workout_steps")) {
            try {
                workoutSteps = workoutObj.getJSONArray("workout_steps");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "workout_steps parser error: ", e);
            }
        }

        if (workoutSteps == null) {
            Log.d(TAG, "tpFitZwo2workoutJson: workoutSteps is null");
            return null;
        }

        try {
            int i = 0;
            // First pass: record every repeat block before the second pass needs it, because
            // member steps come before their repeat step when message_index is greater than
            // duration_step. fromIndex starts at the block's first step and is advanced later,
            // once per member processed; reginCount is the block length. Example: duration_step 2
            // and message_index 5 give members 2, 3 and 4, so reginCount is 3.
            while (i < workoutSteps.length()) {
                JSONObject obj = workoutSteps.getJSONObject(i);
                if (obj.has("duration_type") && obj.getString("duration_type").equals("repeat_until_steps_cmplt")) {
                    int message_index = obj.getInt("message_index");
                    int duration_step = obj.getInt("duration_step");

                    JSONObject repeat_steps = new JSONObject();
                    repeat_steps.put("fromIndex", obj.getInt("duration_step"));
                    repeat_steps.put("repeatIndex", obj.getInt("message_index"));
                    repeat_steps.put("reginCount", message_index - duration_step);
                    repeat_steps.put("repeatSteps", obj.getInt("repeat_steps"));
                    repeat_steps_group.put(repeat_steps);
                }
                i++;
            }

            String description = "";
            JSONArray workout = null;
            JSONArray zwoJsonObject;

            // workout description fetch
            if (nodeTypesMap.get(zwoJson.getInt(0)).equals("document") && zwoJson.getJSONArray(1).getJSONArray(0).getString(1).equals("workout_file")) {

                // Only a document whose first child is named workout_file is read; otherwise
                // description stays "" and workout stays null.
                zwoJsonObject = zwoJson.getJSONArray(1).getJSONArray(0);

                // display workout segments
                JSONArray zwoJsonElement = zwoJsonObject.getJSONArray(2);

                // 1. parser zwo json. 最外层数据
                for (int index = 0; index < zwoJsonElement.length(); index++) {
                    // Each child is a node array: index 1 is its element name and index 2 its list
                    // of children.
                    JSONArray elementJsonArray = zwoJsonElement.getJSONArray(index);
                    String elementKey = elementJsonArray.getString(1);

                    // description should not be null
                    if (elementKey.equals("description")) {
                        // An empty description element has no child list, so this check keeps
                        // description at "".
                        if (elementJsonArray.length() > 2) {
                            description = elementJsonArray.getJSONArray(2).getString(0);
                        }
                    }

                    if (elementKey.equals("workout")) {
                        // The workout element's children are the segment nodes that node_index
                        // walks through.
                        workout = elementJsonArray.getJSONArray(2);
                    }
                }
            }

            // Cursor into workout; it advances by one after each non-repeat step unless a short
            // block is holding it.
            int node_index = 0;
            // while set, steps of a short repeat block keep the current workout node
            boolean isRepeatStepRelateToNextStep = false;

            // 2. parser workout_steps json
            int stepIndex = 0;
            // Second pass. A repeat step always yields one interval entry; any other step yields
            // one entry per repeat group it matches, or one entry if it matches none.
            while (stepIndex < workoutSteps.length()) {
                JSONObject workoutStepObj = workoutSteps.getJSONObject(stepIndex);

                if (workoutStepObj.has("duration_type") && workoutStepObj.getString("duration_type").equals("repeat_until_steps_cmplt")) {

                    // 1. add repeat segment
                    JSONObject targetObject = new JSONObject();
                    targetObject.put("duration_type", "repeat_until_steps_cmplt");
                    targetObject.put("duration_step", workoutStepObj.getInt("duration_step"));
                    targetObject.put("repeat_steps", workoutStepObj.getInt("repeat_steps"));
                    interval.put(targetObject);

                    // Block length, the same value stored as reginCount in the first pass.
                    int repeat_steps = workoutStepObj.getInt("message_index") - workoutStepObj.getInt("duration_step");
                    int repeat_step_index = node_index;

                    // skip the workout nodes already covered by the repeated block
                    if (repeat_steps - 2 > 0) {
                        // Example: a block of length 3 repeated 4 times already moved the cursor 3
                        // while its members ran, and this adds 3 * 3 = 9, so 12 nodes are passed
                        // in total. A block of 2 or fewer steps held the cursor on one node, so
                        // the cursor only steps past that node.
                        repeat_step_index += (repeat_steps * (workoutStepObj.getInt("repeat_steps") - 1));
                    } else {
                        repeat_step_index = repeat_step_index + 1;
                    }

                    // Releases the hold set by a short block, so steps after the repeat advance
                    // the cursor again.
                    isRepeatStepRelateToNextStep = false;
                    node_index = repeat_step_index;

                } else {
                    boolean isJustAddedNewStep = false;
                    int ii = 0;

                    // add normal segment
                    while (ii < repeat_steps_group.length()) {
                        // A group matches only while its fromIndex equals the current step. The
                        // bump below moves it to the next step, so it matches each member in turn
                        // and stops once fromIndex reaches the repeat step itself, which takes the
                        // other branch.
                        if (repeat_steps_group.getJSONObject(ii).getInt("fromIndex") == stepIndex) {
                            // Long block: each member reads Cadence from its own node, and the
                            // cursor then advances as it does for a normal step.
                            if (repeat_steps_group.getJSONObject(ii).getInt("reginCount") > 2) {

                                // repeat block longer than 2 steps
                                // if workout has target, then add target to interval in this step
                                JSONArray targetJSONArray = workout.getJSONArray(node_index).getJSONArray(3);
                                // Index 3 of a node array holds its attributes as [name, value]
                                // pairs; if Cadence occurs more than once, the last value wins.
                                String attribute_option = "";
                                boolean isTarget_tmp = false;
                                for (int j = 0; j < targetJSONArray.length(); j++) {
                                    JSONArray attributeJSONArray = targetJSONArray.getJSONArray(j);
                                    if (attributeJSONArray.getString(0).equals("Cadence")) {
                                        attribute_option = attributeJSONArray.getString(1);
                                        isTarget_tmp = true;
                                    }
                                }

                                if (isTarget_tmp) {
                                    JSONObject targetObject = new JSONObject();
                                    targetObject.put("target_type", "cadence");
                                    targetObject.put("target_value", attribute_option);
                                    interval.put(targetObject);
                                } else {
                                    JSONObject targetObject = new JSONObject();
                                    targetObject.put("target_type", "");
                                    interval.put(targetObject);
                                }
                            } else {
                                // A two-step block shares one workout node: its first member takes
                                // Cadence and its last member takes CadenceResting.
                                if (repeat_steps_group.getJSONObject(ii).getInt("reginCount") > 1) {
                                    // Example: repeatIndex 6 with reginCount 2 means members 4 and
                                    // 5, so step 5 reads CadenceResting.
                                    if (stepIndex == repeat_steps_group.getJSONObject(ii).getInt("repeatIndex") - 1) {
                                        // if workout has target, then add target to interval in this step
                                        JSONArray targetJSONArray = workout.getJSONArray(node_index).getJSONArray(3);
                                        String attribute_option = "";
                                        boolean isTarget_tmp = false;
                                        for (int j = 0; j < targetJSONArray.length(); j++) {
                                            JSONArray attributeJSONArray = targetJSONArray.getJSONArray(j);
                                            if (attributeJSONArray.getString(0).equals("CadenceResting")) {
                                                attribute_option = attributeJSONArray.getString(1);
                                                isTarget_tmp = true;
                                            }
                                        }

                                        if (isTarget_tmp) {
                                            JSONObject targetObject = new JSONObject();
                                            targetObject.put("target_type", "cadence");
                                            targetObject.put("target_value", attribute_option);
                                            interval.put(targetObject);
                                        } else {
                                            JSONObject targetObject = new JSONObject();
                                            targetObject.put("target_type", "");
                                            interval.put(targetObject);
                                        }
                                    } else {
                                        // if workout has target, then add target to interval in this step
                                        JSONArray targetJSONArray = workout.getJSONArray(node_index).getJSONArray(3);
                                        String attribute_option = "";
                                        boolean isTarget_tmp = false;
                                        for (int j = 0; j < targetJSONArray.length(); j++) {
                                            JSONArray attributeJSONArray = targetJSONArray.getJSONArray(j);
                                            if (attributeJSONArray.getString(0).equals("Cadence")) {
                                                attribute_option = attributeJSONArray.getString(1);
                                                isTarget_tmp = true;
                                            }
                                        }

                                        if (isTarget_tmp) {
                                            JSONObject targetObject = new JSONObject();
                                            targetObject.put("target_type", "cadence");
                                            targetObject.put("target_value", attribute_option);
                                            interval.put(targetObject);
                                        } else {
                                            JSONObject targetObject = new JSONObject();
                                            targetObject.put("target_type", "");
                                            interval.put(targetObject);
                                        }
                                    }
                                } else {
                                    // if workout has target, then add target to interval in this step
                                    JSONArray targetJSONArray = workout.getJSONArray(node_index).getJSONArray(3);
                                    // A block of one step or fewer reads Cadence from the node
                                    // being held.
                                    String attribute_option = "";
                                    boolean isTarget_tmp = false;
                                    for (int j = 0; j < targetJSONArray.length(); j++) {
                                        JSONArray attributeJSONArray = targetJSONArray.getJSONArray(j);
                                        if (attributeJSONArray.getString(0).equals("Cadence")) {
                                            attribute_option = attributeJSONArray.getString(1);
                                            isTarget_tmp = true;
                                        }
                                    }
                                    if (isTarget_tmp) {
                                        JSONObject targetObject = new JSONObject();
                                        targetObject.put("target_type", "cadence");
                                        targetObject.put("target_value", attribute_option);
                                        interval.put(targetObject);
                                    } else {
                                        JSONObject targetObject = new JSONObject();
                                        targetObject.put("target_type", "");
                                        interval.put(targetObject);
                                    }
                                }
                                // Holds node_index until the repeat step, so every member of a
                                // short block reads the same node.
                                isRepeatStepRelateToNextStep = true;
                            }
                            JSONObject fromIndex = repeat_steps_group.getJSONObject(ii);
                            // The group object is changed in place, which is what moves its match
                            // on to the next step.
                            fromIndex.put("fromIndex", repeat_steps_group.getJSONObject(ii).getInt("fromIndex") + 1);
                            isJustAddedNewStep = true;
                        }
                        ii++;
                    }

                    // Outside any block the cursor is range-checked, so once it passes the last
                    // workout node, steps get an empty target.
                    if (!isJustAddedNewStep) {
                        if (workout != null && node_index < workout.length()) {
                            JSONArray targetJSONArray = workout.getJSONArray(node_index).getJSONArray(3);
                            String attribute_option = "";
                            boolean isTarget_tmp = false;
                            for (int j = 0; j < targetJSONArray.length(); j++) {
                                JSONArray attributeJSONArray = targetJSONArray.getJSONArray(j);
                                if (attributeJSONArray.getString(0).equals("Cadence")) {
                                    attribute_option = attributeJSONArray.getString(1);
                                    isTarget_tmp = true;
                                }
                            }

                            if (node_index <= workoutSteps.length() && isTarget_tmp) {
                                JSONObject targetObject = new JSONObject();
                                targetObject.put("target_type", "cadence");
                                targetObject.put("target_value", attribute_option);
                                interval.put(targetObject);
                            } else {
                                JSONObject targetObject = new JSONObject();
                                targetObject.put("target_type", "");
                                interval.put(targetObject);
                            }

                        } else {
                            JSONObject targetObject = new JSONObject();
                            targetObject.put("target_type", "");
                            interval.put(targetObject);
                        }
                    }

                    // Short blocks hold the cursor here; the repeat step releases it and moves it
                    // on.
                    if (!isRepeatStepRelateToNextStep) node_index = node_index + 1;
                }

                stepIndex++;
            }

            // return object
            JSONObject workoutObject = new JSONObject();
            workoutObject.put("description", description);
            workoutObject.put("interval", interval);

            Log.d(TAG, "tpFitZwo2workoutJson: result -> " + workoutObject.toString());

            return workoutObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


    }


    /**
     * Parses the XML file into a DOM, converts it with TerseJson into nested lists and maps, and
     * serializes the result with Gson. Because ThrowAllErrors is set, conversion errors propagate
     * to the caller along with any file or parse errors.
     */
    public static String xml2json(String xmlPath) throws Exception {

        Document xmlDoc = DomHelper.parse(getStringFromFile(xmlPath));
        TerseJson converter = new TerseJson(Options.with(COMPACT_WHITE_SPACE).
                and(ErrorBehaviour.ThrowAllErrors));

        Object jsonStructure = converter.convert(xmlDoc);

        // Marshall POJO to JSON string
        String minified = new Gson().toJson(jsonStructure);
        Log.d(TAG, "xml2json: " + minified);
        return minified;
    }


}
