/*
 * Keeps an in-memory list of package-name patterns to watch, shared through the single instance
 * from getInst and locked on the list itself for each read and write. loadMaintainedWhiteList
 * replaces the list from a JSON array in shared preferences, and SaveWhiteList writes it back, so
 * edits are lost unless saved. startTrace leaves only a marker entry, which makes isNewWhiteList
 * report false. Two reserved entries stand for phone calls and SMS.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.james.easydatabase.EasySharedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class NotifyPostUtil {
    private final static NotifyPostUtil instance = new NotifyPostUtil();
    public static NotifyPostUtil getInst() { return instance; }

    public static final String PACKAGE_PHONE_CALL = "_*phone_call*_";
    public static final String PACKAGE_SMS = "_*sms*_";
    /**
     * While this marker is in the list, isNewWhiteList returns false; startTrace adds it, and
     * SaveWhiteList stores it like any other entry.
     */
    private static final String INDICATOR_MAINTAINING = "_*maintaining*_"; // indicate that maintaining old style
    private static final String PREF_WHITE_LIST = "white_list";

    private static final String SHARE_PREF_NAME = "notify_list";
    private final ArrayList<String> mWhiteList = new ArrayList<>();

    private NotifyPostUtil() {}

    public void addListening(String packageName) {
        synchronized (mWhiteList) {
            // Empty entries are purged because isListening tests packageName.contains(entry), and
            // an empty entry matches every name.
            mWhiteList.removeAll(Collections.singleton(null));

            boolean add = true;
            Iterator<String> iterator = mWhiteList.iterator();
            // The scan runs to the end, so every empty entry is removed even after a match is
            // found.
            while (iterator.hasNext()) {
                String white = iterator.next();
                if (white.isEmpty()) {
                    iterator.remove();
                }
                else if (white.equals(packageName)) {
                    add = false;
                }
            }
            if (add) {
                mWhiteList.add(packageName);
            }
        }
    }

    public void removeListening(String packageName) {
        synchronized (mWhiteList) {
            mWhiteList.removeAll(Collections.singleton(null));

            if (packageName == null || packageName.isEmpty()) return;
            for (String white : mWhiteList) {
                if (white.equals(packageName)) {
                    // Only the first equal entry is removed; breaking right after keeps the
                    // for-each iterator from seeing the change.
                    mWhiteList.remove(white);
                    break;
                }
            }
        }
    }

    public void clear() {
        synchronized (mWhiteList) {
            mWhiteList.clear();
        }
    }

    public boolean isListening(String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;

        synchronized (mWhiteList) {
            for (String white : mWhiteList) {
                // This is a substring match, not equality: an entry such as "chat" matches
                // "org.demo.chat.app".
                if (packageName.contains(white)) return true;
            }
        }
        return false;
    }

    public boolean isNewWhiteList() {
        return !isListening(INDICATOR_MAINTAINING);
    }
    public boolean isPhoneCallListening() {
        return isListening(PACKAGE_PHONE_CALL);
    }
    public boolean isSMSListening() {
        return isListening(PACKAGE_SMS);
    }

    public void startTrace(Context context) {
        synchronized (mWhiteList) {
            mWhiteList.clear();
            mWhiteList.add(INDICATOR_MAINTAINING);
        }
    }

    /**
     * Appends, without clearing, each non-empty string of the array stored under PREF_WHITE_LIST;
     * a missing or unparsable value adds nothing, and a bad element is skipped while the rest
     * load.
     */
    private void loadWhiteListFromPref(Context context) {
        EasySharedPreference pref = new EasySharedPreference(context, SHARE_PREF_NAME);
        String json_str = pref.getString(PREF_WHITE_LIST, null);

        JSONArray json_arr = null;
        if (json_str != null) {
            try {
                json_arr = new JSONArray(json_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        synchronized (mWhiteList) {
            if (json_arr != null) {
                for (int i = 0; i < json_arr.length(); i++) {
                    try {
                        String packname = json_arr.getString(i);
                        if (packname != null && !packname.isEmpty()) {
                            mWhiteList.add(packname);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void loadMaintainedWhiteList(Context context) {
        synchronized (mWhiteList) {
            // Clearing first turns the append into a replacement; the nested lock on the same list
            // is reentrant.
            mWhiteList.clear();

            loadWhiteListFromPref(context);
        }
    }

    public void SaveWhiteList(Context context) {
        // Writes the non-empty entries as a JSON array string with a synchronous commit, reading
        // them under the lock.
        SharedPreferences.Editor editor = (new EasySharedPreference(context, SHARE_PREF_NAME)).getEditor();

        JSONArray json_arr = new JSONArray();
        synchronized (mWhiteList) {
            for (String white : mWhiteList) {
                if (white != null && !white.isEmpty())
                    json_arr.put(white);
            }
        }

        editor.putString(PREF_WHITE_LIST, json_arr.toString());
        editor.commit();
    }
}
