/*
 * Builds the notification settings list from a mixed list. The Integer markers TYPE_HINT and
 * TYPE_TITLE become a fixed explanatory row and an "Other Apps" subtitle, and NotificationSetting
 * objects become app rows with an icon, a name and a toggle. Flipping a toggle writes isChecked
 * back into its NotificationSetting and reports it to OnActionClickListener. setSMSNotify and
 * setPhoneCallNotify make the same change from code for the first entry with a matching appType.
 * addNotificationItems appends to the constructor's list and announces only the inserted range.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.setting.adapter.item.SettingHintItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingNotificationItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingSubtitleItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.NotificationSetting;

import java.util.ArrayList;

public class SettingNotificationAdapter extends FreeRecyclerViewAdapter<Object> {

    public static final int TYPE_HINT = 0x1001;
    public static final int TYPE_TITLE = 0x1002;
    public static final int TYPE_NOTIFICATION = 0x1003;

    private OnActionClickListener onActionClickListener;
    /**
     * Holds the reference to the list given to the constructor, so addNotificationItems appends to
     * that same list object.
     */
    private ArrayList<Object> arrayList;

    public SettingNotificationAdapter(Activity activity, ArrayList<Object> list) {
        super(activity, list);
        this.arrayList = list;
    }

    @Override
    public View initView(int viewType) {
        if (viewType == TYPE_HINT)
            return new SettingHintItem(activity);
        else if (viewType == TYPE_TITLE)
            return new SettingSubtitleItem(activity);
        else
            return new SettingNotificationItem(activity);
    }

    @Override
    public int getViewType(int position) {
        // Compares the item against the boxed constant. An Integer item equal to TYPE_HINT
        // becomes the hint row; any other non-marker item falls through to the notification row.
        if (getItem(position).equals(TYPE_HINT))
            return TYPE_HINT;
        else if (getItem(position).equals(TYPE_TITLE))
            return TYPE_TITLE;
        else
            return TYPE_NOTIFICATION;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        // viewType here is whatever getViewType returned for this position, so the casts below
        // match the view built by initView.
        if (viewType == TYPE_HINT) {
            SettingHintItem item = (SettingHintItem) view;
            item.binding.hintText.setText(App.get("Set up notifications for certain apps to decide what notifications you want to receive on the paired Bryton GPS bike computer."));
        } else if (viewType == TYPE_TITLE) {
            SettingSubtitleItem item = (SettingSubtitleItem) view;
            item.binding.titleText.setText(App.get("Other Apps"));
        } else if (viewType == TYPE_NOTIFICATION) {
            NotificationSetting notificationSetting = (NotificationSetting) getItem(position);
            // A loaded drawable takes precedence; iconResId is used only when iconDrawable is
            // null.
            if (notificationSetting.iconDrawable != null)
                ((SettingNotificationItem) view).binding.appIcon.setImageDrawable(notificationSetting.iconDrawable);
            else
                ((SettingNotificationItem) view).binding.appIcon.setImageResource(notificationSetting.iconResId);
            ((SettingNotificationItem) view).binding.titleText.setText(notificationSetting.appName);
            ((SettingNotificationItem) view).binding.enableToggleButton.setChecked(notificationSetting.isChecked);
            ((SettingNotificationItem) view).binding.enableToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Writing the new state back into the model means a later rebind, after scrolling,
                // shows the toggled value.
                notificationSetting.isChecked = isChecked;
                if (onActionClickListener != null)
                    onActionClickListener.onCheckChanged(notificationSetting, isChecked);
            });
        }
    }

    /**
     * Sets the first entry with appType 2 and notifies the listener. No notify call is made, so
     * the visible toggle shows the new state only once the row is bound again. An empty or null
     * list, or no match, changes nothing and fires no callback.
     */
    public void setSMSNotify(boolean isChecked) {
        ArrayList<Object> items = getItems();
        if (items != null) {
            for (Object object : items) {
                if (object != null) {
                    // Marker Integers are skipped, and the instanceof check below also passes over
                    // any other object type.
                    if (object.equals(TYPE_HINT) || object.equals(TYPE_TITLE)) {
                    } else {
                        if (object instanceof NotificationSetting) {
                            NotificationSetting notificationSetting = (NotificationSetting) object;
                            if (notificationSetting.appType == 2) {
                                notificationSetting.isChecked = isChecked;
                                if (onActionClickListener != null)
                                    onActionClickListener.onCheckChanged(notificationSetting, notificationSetting.isChecked);
                                // The loop stops at the first match, so any later entry with the
                                // same appType keeps its state.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same walk as setSMSNotify but for appType 1, with the same first-match-only and no-redraw
     * behaviour.
     */
    public void setPhoneCallNotify(boolean isChecked) {
        ArrayList<Object> items = getItems();
        if (items != null) {
            for (Object object : items) {
                if (object != null) {
                    if (object.equals(TYPE_HINT) || object.equals(TYPE_TITLE)) {
                    } else {
                        if (object instanceof NotificationSetting) {
                            NotificationSetting notificationSetting = (NotificationSetting) object;
                            if (notificationSetting.appType == 1) {
                                notificationSetting.isChecked = isChecked;
                                if (onActionClickListener != null)
                                    onActionClickListener.onCheckChanged(notificationSetting, notificationSetting.isChecked);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public void addNotificationItems(ArrayList<NotificationSetting> list) {
        // The size must be read before addAll. For example, with 3 rows and 4 new settings,
        // origEnd is 3 and addedCount is 4, so positions 3 to 6 are announced as new and the
        // existing rows are not rebound.
        int origEnd = arrayList.size();
        int addedCount = list.size();
        arrayList.addAll(list);
        notifyItemRangeInserted(origEnd, addedCount);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        void onCheckChanged(NotificationSetting item, boolean isChecked);
    }
}
