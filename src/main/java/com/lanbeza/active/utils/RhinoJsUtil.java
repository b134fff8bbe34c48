/*
 * Loads per-model grid and field-language data from raw JSON resources, and runs a named
 * JavaScript function from a raw properties resource through the Rhino engine. The JSON helpers
 * all go through getJsonObj, which reads a whole resource into a string and parses it.
 * getGridTableJsonObj narrows that to one model's object, and each grid accessor picks one key out
 * of it, so every accessor call rereads and reparses the file. runScript by name picks a bundled
 * resource and delegates to the resource-id overload, which evaluates the script in a fresh scope
 * and returns the called function's result as a string. Failures are printed and returned as empty
 * objects, empty arrays or null rather than thrown.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.content.res.Resources;

import com.lanbeza.active.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class RhinoJsUtil {
    /**
     * Each name is used twice: as a switch key in runScript(Context, String, String) and as the
     * JavaScript function looked up after the script runs.
     */
    public final static String GET_GIRD_TABLE = "getTable";
    public final static String GET_FIELD_LANG = "getFieldLangById";

    /**
     * Reads the raw resource in 1024-char chunks decoded as UTF-8 and parses the whole text as one
     * JSON object. A read or parse failure yields an empty object, so callers see missing keys
     * instead of an exception.
     */
    private static JSONObject getJsonObj(Context con,int resourceId) {
        try {
            InputStream stream = con.getResources().openRawResource(resourceId);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            stream.close();
            return new JSONObject(writer.toString());
        } catch(JSONException | IOException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Some model ids share another model's grid entry: aero60 reads rider450, rider750se reads
     * riders800 and riderone reads rone, and every other id is used as given. A model absent from
     * the file throws JSONException, which is caught here and gives an empty object. modeId must
     * be non-null, since equals is called on it.
     */
    public static JSONObject getGridTableJsonObj(Context con,String modeId){
        try {
            JSONObject json = getJsonObj(con,R.raw.grid_table);
            String model = modeId;

            if(model.equals("aero60")){
                model = "rider450";
            }else if(model.equals("rider750se")){
                model = "riders800";
            }else if(model.equals("riderone")){
                model = "rone";
            }

            return json.getJSONObject(model);
        }catch (JSONException e){
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Returns null, not an empty object, when the model or its Filter key is missing, so callers
     * must null-check.
     */
    public static JSONObject getGridFilter(Context con,String modeId){
        try {
            return getGridTableJsonObj(con,modeId).getJSONObject("Filter");
        }catch (JSONException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Two-level lookup, GridGroup and then the entry keyed by gridGroupId; a miss at either level
     * is caught and gives null.
     */
    public static JSONObject getGridGroupByGridGroupId(Context con,String modeId,String gridGroupId){
        try {
            return getGridTableJsonObj(con,modeId).getJSONObject("GridGroup").getJSONObject(gridGroupId);
        }catch (JSONException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like getGridFilter, a missing Group array gives null.
     */
    public static JSONArray getGridGroupSubList(Context con,String modeId){
        try {
            return getGridTableJsonObj(con,modeId).getJSONArray("Group");
        }catch (JSONException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the sibling accessors, this falls back to an empty array, so callers can iterate the
     * result without a null check.
     */
    public static JSONArray getGridTable(Context con,String modeId){
        try {
            return getGridTableJsonObj(con,modeId).getJSONArray("GridTable");
        }catch (JSONException e){
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Maps a model id to the language-file family it shares; for example, rider415 maps to
     * rider420 and is read from raw resource lang_rider420, and any id not listed falls back to
     * rider10. The resource id is resolved by name at run time with getIdentifier, so the raw file
     * must be named lang_ plus the family exactly.
     */
    public static JSONObject getFieldLang(Context con,String modeId) {
        String langModel = "rider10";
        if(modeId.equals("rider330")) {
            langModel = "rider330";
        }else if(modeId.equals("rider405") || modeId.equals("rider410")) {
            langModel = "rider410";
        }else if(modeId.equals("rider320") || modeId.equals("rider415") || modeId.equals("rider420")) {
            langModel = "rider420";
        }else if(modeId.equals("aero60") || modeId.equals("rider450")) {
            langModel = "rider450";
        }else if(modeId.equals("riders800") || modeId.equals("riders500") || modeId.equals("rider750se")) {
            langModel = "riders500";
        }else if(modeId.equals("rider530")) {
            langModel = "rider530";
        } else if(modeId.equals("rider750")) {
            langModel = "rider750";
        }

        return getJsonObj(con,con.getResources().getIdentifier("lang_"+langModel, "raw", con.getPackageName()));
    }

    /**
     * Only the two name constants select a resource. Any other name leaves resourceId at 0, which
     * the overload cannot open, so it returns null.
     */
    public static String runScript(Context con, String name, String param) {
        int resourceId = 0;
        switch(name) {
            case GET_GIRD_TABLE:
                resourceId = R.raw.grid_table_min;
                break;
            case GET_FIELD_LANG:
                resourceId = R.raw.lang_rider530_min;
                break;
        }
        return runScript(con, resourceId, name, param);
    }

    /**
     * The resource is a java.util.Properties file whose jsExecute entry holds the script text. The
     * method returns the function's result converted by Rhino's JavaScript string rules. It
     * returns null when funcName is not a function in the script's global scope, and null on any
     * exception.
     */
    public static String runScript(Context context, int resourceId, String funcName, String param) {
        boolean entered = false;
        try {
            InputStream stream = context.getResources().openRawResource(resourceId);
            Properties properties = new Properties();
            // Closing in finally releases the stream even when Properties parsing throws.
            try {
                properties.load(stream);
            } finally {
                stream.close();
            }
            String script = properties.getProperty("jsExecute");

            // A null param calls the function with no arguments, so inside the script that
            // parameter is undefined rather than null.
            Object[] args = null;
            if(param == null) {
                args = new Object[]{};
            }else{
                args = new Object[]{param};
            }

            // Context.enter binds a Rhino context to the current thread. entered records that it
            // succeeded, so the finally block calls exit only to match an enter.
            org.mozilla.javascript.Context rhinoCtx = org.mozilla.javascript.Context.enter();
            entered = true;
            // -1 will deploy script directly without 64kb limit but slower to run time
            // 0 to accelerate run time but cannot deploy script over 64kb
            rhinoCtx.setOptimizationLevel(-1);
            // A new standard scope is created per call, so definitions from one script run never
            // carry into the next.
            Scriptable scope = rhinoCtx.initStandardObjects();

            // execute js
            rhinoCtx.evaluateString(scope, script, "JavaScript", 1, null);
            // Evaluating the script only defines its top-level functions; the requested one is
            // then fetched from the scope by name. A missing name returns Scriptable.NOT_FOUND,
            // which fails the instanceof check below and leaves result null.
            Object funObj = scope.get(funcName, scope);

            String result = null;

            if (funObj instanceof Function) {
                Function jsFunction = (Function) funObj;

                // The scope serves as both the scope and the this object for the call.
                Object funcResult = jsFunction.call(rhinoCtx, scope, scope, args);
                result = org.mozilla.javascript.Context.toString(funcResult);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            //Free up resources
            if (entered) {
                org.mozilla.javascript.Context.exit();
            }
        }
    }
}
