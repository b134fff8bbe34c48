/*
 * Supplies notification expiry times, category codes and their status icons, and shows
 * announcement and app-update dialogs. Announcement text comes from a JSON object keyed by
 * language, and parserAnnouncementContent and showAnnouncementPopup pick the entry the same way:
 * the app's full language id in lower case, else the part before "-", else "en". The popup also
 * records, in the profile, the keys of announcements the user chose to hide.
 */
package com.lanbeza.active.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanbeza.active.R;
import com.lanbeza.active.views.dialog.CheckboxConfirmDialog;
import com.lanbeza.active.views.dialog.ConfirmDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  NotificationConstantsUtil {

    /**
     * Expiry times in milliseconds: 86,400,000 for one day, and 259,200,000 for three days, which
     * still fits in int arithmetic before widening to long.
     */
    public static long NOTIFICATION_EXPIRE_FIT = ( 1000 * 60 * 60 * 24 ); // 1 day
    public static long NOTIFICATION_EXPIRE_FIRMWARE = ( 1000 * 60 * 60 * 24 * 3 ); // 3 day

    /**
     * Category codes 1 to 7 that getStatusIcon maps to icons.
     */
    public static int CATEGORY_UPLOAD_FIT_SUCCESS   = 1;
    public static int CATEGORY_UPLOAD_FIT_BAD_TRACK   = 2;
    public static int CATEGORY_UPLOAD_FIT_NOT_UPLOAD_TO_SERVER   = 3;
    public static int CATEGORY_ANNOUNCEMENT = 4;
    public static int CATEGORY_MAINTENANCE = 5;
    public static int CATEGORY_FIRMWARE = 6;
    public static int CATEGORY_NEW_APP_VERSION = 7;

    /**
     * Announcement (4) and new app version (7) share one icon. Upload success (1), and any code
     * not listed, falls through to the upload-success icon.
     */
    public static int getStatusIcon(int category){
        if (category == NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT||category == NotificationConstantsUtil.CATEGORY_NEW_APP_VERSION){
            return R.drawable.icon_announcement_2;
        } else if (category == NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_BAD_TRACK){
            return R.drawable.icon_corrupted_fit;
        } else if (category == NotificationConstantsUtil.CATEGORY_MAINTENANCE){
            return R.drawable.icon_maintenance;
        } else if (category == NotificationConstantsUtil.CATEGORY_FIRMWARE){
            return R.drawable.icon_new_firmware;
        } else if (category == NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_NOT_UPLOAD_TO_SERVER){
            return R.drawable.icon_upload_failed;
        } else return R.drawable.icon_upload_successfully;
    }

    /**
     * Tries the store app's market: link first and falls back to the web store page when no
     * activity can handle that scheme.
     */
    private static void openPlayStore(Activity activity){
        final String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Returns the announcement text for the app language, or "" for null or empty content, invalid
     * JSON, or a missing "en" fallback. Example: the id zh-TW with an object that has only zh and
     * en first checks zh-tw, then splits off zh, finds it and returns that entry.
     */
    public static String parserAnnouncementContent(String content){
        String preferredLocaleName = SettingLanguageUtil.getAppLanguageId();
        if (content == null || content.isEmpty()) return "";

        try {
            JSONObject obj = new JSONObject(content);
            String preferredLanguage = "en";
            if (obj.has(preferredLocaleName.toLowerCase())){
                preferredLanguage = preferredLocaleName.toLowerCase();
            } else {

                // The length check guards against split returning an empty array, which happens
                // for an id that is only "-".
                if(preferredLocaleName.split("-").length>0){
                    String shortLanguageIso = preferredLocaleName.split("-")[0];
                    if (obj.has(shortLanguageIso)){
                        preferredLanguage = shortLanguageIso;
                    }
                }
            }
            // If neither language key matched, getString("en") throws when "en" is absent, and
            // that lands in the catch below.
            return obj.has(preferredLanguage.toLowerCase())?obj.getString(preferredLanguage.toLowerCase()):obj.getString("en");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows the announcement in a dialog with a checkbox. It uses the same language fallback as
     * parserAnnouncementContent, and the key stays "" when the message has none. If the text
     * cannot be read, the dialog opens with an empty message.
     */
    public static void showAnnouncementPopup(final Activity activity, JSONObject message){
        String preferredLocaleName = SettingLanguageUtil.getAppLanguageId();
        String messageString = "";
        String announcementKey = "";

        String preferredLanguage = "en";
        if (message.has(preferredLocaleName.toLowerCase())){
            preferredLanguage = preferredLocaleName.toLowerCase();
        } else {
            if(preferredLocaleName.split("-").length>0){
                String shortLanguageIso = preferredLocaleName.split("-")[0];
                if (message.has(shortLanguageIso)){
                    preferredLanguage = shortLanguageIso;
                }
            }
        }

        try {
            if (message.has("key")) {
                announcementKey = message.getString("key");
            }
            if (message.has(preferredLanguage.toLowerCase())) {
                messageString = message.getString(preferredLanguage.toLowerCase());
            } else {
                messageString = message.getString("en");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String finalAnnouncementKey = announcementKey;
        // The arguments are the title, the message, the checkbox label, the positive button label,
        // and an empty second button label.
        CheckboxConfirmDialog.showSelf(activity,
                i18N.get("T_ImportantAnnouncement"),
                messageString,
                i18N.get("M_ShowPrompt"),
                i18N.get("B_OK"),
                "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a positive click with the box ticked records the key.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            CheckboxConfirmDialog d = (CheckboxConfirmDialog)dialog;
                            if (d.isChecked()) {
                                // The stored value is a JSON array string, and a missing or empty
                                // value starts a new array. The key is appended without checking
                                // whether it is already there, so repeated confirmations add
                                // duplicates.
                                String hasNotHintKeys = (String) ProfileUtil.getInstance().get("announcement_key_has_not_hint");
                                try {
                                    JSONArray hasNotHintKeyArray = null;
                                    if (hasNotHintKeys != null && !hasNotHintKeys.isEmpty()) {
                                        hasNotHintKeyArray = new JSONArray(hasNotHintKeys);
                                    } else {
                                        hasNotHintKeyArray = new JSONArray();
                                    }
                                    hasNotHintKeyArray.put(finalAnnouncementKey);
                                    ProfileUtil.getInstance().set("announcement_key_has_not_hint", hasNotHintKeyArray.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
        );
    }

    /**
     * The forced form offers only the update button, with the second label empty and an extra
     * false argument. The optional form offers Update and Later. In both, only the positive button
     * opens the store.
     */
    public static void showNewAppVersionHint(final Activity activity, boolean isForce){
        if (isForce){
            ConfirmDialog.showSelf(activity, i18N.get("B_Update"), "", i18N.get("M_ForceUpdateApp"), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE){
                        openPlayStore(activity);
                    }
                }
            });
        } else {
            ConfirmDialog.showSelf(activity, i18N.get("B_Update"), i18N.get("B_Later"), i18N.get("updateApp"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE){
                        openPlayStore(activity);
                    }
                }
            });
        }
    }
}
