/*
 * Shows a header row and a list of email addresses, and keeps each address's selected state in a
 * map keyed by the address text. Items are mixed: an Integer entry is used directly as its row's
 * view type (the subtitle header), and each String entry becomes an email row. Row taps,
 * selectedAllEmails and unselectedAllEmails change the map. deleteEmails collects the selected
 * addresses, removes them from the stored "live_track_email_list" JSON array, and then removes
 * them from the items.
 */
package com.lanbeza.active.ui.course.adapter;

import android.view.View;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.course.CourseLiveTrackEmailActivity;
import com.lanbeza.active.ui.course.adapter.item.LiveTrackEmailItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingSubtitleItem;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class LiveTrackEmailAdapter extends FreeRecyclerViewAdapter<Object> {
    public static final int TYPE_SUBTITLE = 0x1001;
    public static final int TYPE_EMAIL = 0x1002;

    /**
     * Keyed by address, so equal addresses appearing twice in the items share one entry, and
     * tapping either row toggles both.
     */
    private HashMap<String, Boolean> emailSelectedMap = new HashMap<>();

    public LiveTrackEmailAdapter(CourseLiveTrackEmailActivity activity, ArrayList<Object> items) {
        super(activity, items);

        // Seeds an unselected entry only for the String items present at construction.
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof String) {
                String email = (String) getItems().get(i);
                emailSelectedMap.put(email, false);
            }
        }
    }

    @Override
    public View initView(int viewType) {
        if(viewType == TYPE_SUBTITLE){
            return new SettingSubtitleItem(activity);
        }else{
            return new LiveTrackEmailItem(activity);
        }
    }

    @Override
    public int getViewType(int position) {
        // The header must be stored as the Integer TYPE_SUBTITLE, because its value is returned
        // unchanged as the view type.
        if(getItem(position) instanceof Integer) return (int) getItem(position);
        else return TYPE_EMAIL;
    }

    @Override
    public void setView(int pos, int type, View v) {
        if(type == TYPE_SUBTITLE){
            SettingSubtitleItem item = (SettingSubtitleItem) v;
            item.binding.titleText.setText(App.get("Share Activity with"));
        }else{
            String email = (String) getItem(pos);
            LiveTrackEmailItem item = (LiveTrackEmailItem) v;
            item.setEmail(email);
            // The containsKey check makes an address with no map entry show as unselected instead
            // of unboxing null.
            item.setSelected(emailSelectedMap.containsKey(email) && emailSelectedMap.get(email));

            // The listener captures pos from bind time, and notifyItemChanged(pos) rebinds just
            // that row so its selected look follows the map.
            item.setOnClickListener(x -> {
                if(emailSelectedMap.containsKey(email) && emailSelectedMap.get(email)){
                    emailSelectedMap.put(email , false);
                }else{
                    emailSelectedMap.put(email , true);
                }
                notifyItemChanged(pos);
            });
        }
    }

    public void selectedAllEmails() {
        ArrayList<String> unBlockedCodes = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof String) {
                String email = (String) getItems().get(i);
                emailSelectedMap.put(email, true);
            }
        }
        notifyDataSetChanged();
    }

    public void unselectedAllEmails() {
        ArrayList<String> unBlockedCodes = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof String) {
                String email = (String) getItems().get(i);
                emailSelectedMap.put(email, false);
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedEmails() {
        ArrayList<String> selectedEmails = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof String) {
                String email = (String) getItems().get(i);
                // Reads the map value directly, so it relies on each String item already having an
                // entry.
                if (emailSelectedMap != null && emailSelectedMap.get(email)) {
                    selectedEmails.add(email);
                }
            }
        }
        return selectedEmails;
    }

    public ArrayList<String> getEmails() {
        ArrayList<String> emails = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof String) {
                String email = (String) getItems().get(i);
                emails.add(email);
            }
        }
        return emails;
    }

    public boolean hasSelectedEmail() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof String) {
                String email = (String) getItems().get(i);
                if (emailSelectedMap.containsKey(email) && emailSelectedMap.get(email)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void deleteEmails() {
        // The stored list is trimmed before the items change, so both are filtered by the same
        // selection.
        ArrayList<String> selectedEmails = getSelectedEmails();
        // SharePref 裡面的資料先刪除
        removeEmailFromSharePref(selectedEmails);
        // ArrayList.removeAll drops every item equal to a selected address, including duplicates.
        getItems().removeAll(selectedEmails);

        notifyDataSetChanged();
    }

    public void removeEmailFromSharePref(ArrayList<String> selectedEmails) {
        String sharePrefData = (String) ProfileUtil.getInstance().get("live_track_email_list");
        // An empty stored value skips the rewrite and leaves preferences untouched.
        if(!sharePrefData.isEmpty()){
            try {
                JSONArray newEmailJsonArray = new JSONArray();
                JSONArray oldEmailJsonArray = new JSONArray(sharePrefData);
                // Rebuilds the array without the selected addresses; for example, stored
                // ["a","b","c"] with "b" selected is saved as ["a","c"], keeping the original
                // order.
                for (int i = 0; i < oldEmailJsonArray.length(); i++) {
                    String oldEmail = oldEmailJsonArray.getString(i);
                    boolean hasTard = false;
                    for (String email:selectedEmails) {
                        if(email.equals(oldEmail)){
                            hasTard =true;
                            break;
                        }
                    }
                    if(!hasTard) newEmailJsonArray.put(oldEmail);
                }
                // The JSONArray object itself is stored under the same key.
                ProfileUtil.getInstance().set("live_track_email_list", newEmailJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
