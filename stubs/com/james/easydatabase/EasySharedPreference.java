// Stands in for the com.james library's EasySharedPreference: a named SharedPreferences file.
package com.james.easydatabase;

import android.content.Context;
import android.content.SharedPreferences;

public class EasySharedPreference {
    private final SharedPreferences pref;

    /** The app's default preferences file. */
    public EasySharedPreference(Context context) {
        this(context, context.getPackageName() + "_preferences");
    }

    public EasySharedPreference(Context context, String name) {
        pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        return pref.edit();
    }

    public boolean getBoolean(String key, boolean defValue) { return pref.getBoolean(key, defValue); }
    public int getInt(String key, int defValue) { return pref.getInt(key, defValue); }
    public String getString(String key, String defValue) { return pref.getString(key, defValue); }

    public void putInt(String key, int value) {
        pref.edit().putInt(key, value).commit();
    }
}
