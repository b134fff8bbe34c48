/*
 * User profile whose height and weight are kept as strings and formatted for display through the
 * Utils conversion helpers, returning "--" or 0 when parsing fails. The headshot is held as either
 * a Bitmap or a Uri; each setter clears the other, so at most one source is set at a time.
 * loadMockData fills the identity and body fields with fixed demo values and resets timeUnit.
 */
package com.lanbeza.active.vm.base;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lanbeza.active.base.App;
import com.lanbeza.active.utils.Utils;

public class Profile extends Base {
    //===== Attrs
    public String dateOfBirth;
    public String device;
    public String email;
    public String gender;
    public String height; // cm
    public String id;
    public String name;
    public TimeUnit timeUnit = new TimeUnit();
    public String weight; // kg
    public String headshotBase64;

    public Bitmap headshotBitmap;
    public Uri headshotUri;

    //===== Life cyle
    public Profile() {

    }

    public Profile(String id) {
        super(id);
    }

    public String getHeight() {
        try {
            // Float.parseFloat ignores surrounding whitespace, so a value with the trailing space
            // written by loadMockData still parses; a null or non-numeric height throws and the
            // method ends with "--".
            float valueFloat = Float.parseFloat(height);
            // The unit choice is read from App.profile's timeUnit, not from this instance's own
            // timeUnit field.
            if (App.profile.timeUnit.isMetricUnit())
                return Utils.convertCM(valueFloat) + " " + Utils.getUnitByCM();
            else {
                // The converted value is scaled to inches and rounded, then split into feet and
                // inches. For example, 5.8 gives Math.round(5.8 * 12) = 70 inches, shown as 5'10".
                float ft = Utils.convertCM(valueFloat);
                int totalIn = Math.round(ft * 12);
                int ftInt = totalIn / 12;
                int in = totalIn % 12;
                return ftInt + "'" + in + "\"";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    public String getWeight() {
        try {
            // Only the text before the first space is parsed, so "68.5 kg" yields 68.5; a null
            // weight throws and the method falls through to "--".
            String valueString = weight.split(" ")[0];
            float valueFloat = Float.parseFloat(valueString);
            return Utils.convertKG(valueFloat) + " " + Utils.getUnitByKG();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    public float getWeightValue() {
        try {
            // Same parsing as getWeight, but the raw number is returned without unit conversion,
            // and 0 on any failure.
            String valueString = weight.split(" ")[0];
            float valueFloat = Float.parseFloat(valueString);
            return valueFloat;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setHeadshot(Bitmap bitmap) {
        headshotBitmap = bitmap;
        headshotUri = null;
    }

    public void setHeadshot(Uri uri) {
        headshotBitmap = null;
        headshotUri = uri;
    }

    //===== Mock data
    public void loadMockData() {
        id = "D3yJxxTMAtKGWh78P";
        name = "Demo User";
        device = "Rider S800";
        dateOfBirth = "1994/04/04";
        gender = "Female";
        height = Utils.convertCM(176.5f) + " ";
        weight = Utils.convertKG(68.5f) + " ";
        email = "demo.user@mail.example";
        timeUnit = new TimeUnit();
    }
}
