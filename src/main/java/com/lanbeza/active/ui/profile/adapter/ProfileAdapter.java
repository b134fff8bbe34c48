/*
 * Drives a RecyclerView of profile screen rows in which each list element is an Integer that is
 * also the row's view type. getViewType hands that integer straight to the base adapter. initView
 * builds a header view for TYPE_HEADER and a menu row for every other type. setView fills the row
 * from the activity's ProfileViewModel profile and wires its taps to a single
 * OnActionClickListener, then passes the view to an optional OnViewSetListener so the caller can
 * adjust it further.
 */
package com.lanbeza.active.ui.profile.adapter;

import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.profile.ProfileActivity;
import com.lanbeza.active.ui.profile.adapter.item.ProfileHeaderItem;
import com.lanbeza.active.ui.profile.adapter.item.ProfileMenuItem;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.profile.ProfileViewModel;

import java.util.ArrayList;

public class ProfileAdapter extends FreeRecyclerViewAdapter<Integer> {
    /**
     * These are distinct view-type codes, and the caller's list holds them in display order, so a
     * list of TYPE_HEADER then TYPE_UNITS shows the header followed by the units row.
     */
    public static final int TYPE_HEADER = 4097;
    public static final int TYPE_MY_DEVICE = 4098;
    public static final int TYPE_UNITS = 4099;
    public static final int TYPE_ABOUT_ME = 4100;
    public static final int TYPE_ZONES = 4101;
    public static final int TYPE_3RD_PARTY = 4102;

    /**
     * Kept as ProfileActivity rather than a plain Activity so setView can read its viewModel
     * field.
     */
    private ProfileActivity activity;
    private OnActionClickListener onActionClickListener;
    private OnViewSetListener onViewSetListener;

    /**
     * Callbacks for the header's two tap targets and for each menu row; each one fires only if a
     * listener is set when the tap happens.
     */
    public interface OnActionClickListener {
        void onHeadshotClick();
        void onNameEditClick();
        void onMyDeviceClick();
        void onUnitsClick();
        void onAboutMeClick();
        void onZonesClick();
        void on3rdPartyClick();
    }

    /**
     * Called at the end of every setView with the bound view, its type and the current action
     * listener, even for a type that setView does not recognise.
     */
    public interface OnViewSetListener {
        void onViewSet(int viewType, View view, OnActionClickListener onActionClickListener);
    }

    public ProfileAdapter(ProfileActivity activity, ArrayList<Integer> arrayList) {
        super(activity, arrayList);
        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        // The element is the view type itself, so an element equal to TYPE_ZONES yields the zones
        // row; unboxing throws if an element is null.
        return getItem(position);
    }

    @Override
    public View initView(int viewType) {
        // Any value other than TYPE_HEADER gets a ProfileMenuItem, even one that is not among the
        // constants.
        if (viewType == TYPE_HEADER)
            return new ProfileHeaderItem(activity);
        else
            return new ProfileMenuItem(activity);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public void setOnViewSetListener(OnViewSetListener onViewSetListener) {
        this.onViewSetListener = onViewSetListener;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        if (viewType == TYPE_HEADER) {
            ProfileHeaderItem profileHeaderItem = (ProfileHeaderItem) view;
            // Requires activity.viewModel to be a ProfileViewModel; with any other type this cast
            // throws.
            profileHeaderItem.setProfile(((ProfileViewModel) activity.viewModel).profile);
            // The lambda reads the field when tapped, so a listener set after binding still gets
            // the click, and a null listener turns the tap into a no-op.
            profileHeaderItem.binding.headshotImage.setOnClickListener(view1 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onHeadshotClick();
            });
            profileHeaderItem.binding.nameText.setOnClickListener(view1 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onNameEditClick();
            });
        } else if (viewType == TYPE_MY_DEVICE) {
            ProfileMenuItem profileMenuItem = (ProfileMenuItem) view;
            // The device and units rows pass a profile field as the third argument, while the last
            // three rows pass an empty string.
            profileMenuItem.setContent(R.drawable.icon_my_device, i18N.get("DeviceName"), ((ProfileViewModel) activity.viewModel).profile.device);
            profileMenuItem.binding.getRoot().setOnClickListener(view1 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onMyDeviceClick();
            });
        } else if (viewType == TYPE_UNITS) {
            ProfileMenuItem profileMenuItem = (ProfileMenuItem) view;
            profileMenuItem.setContent(R.drawable.icon_units, i18N.get("Unit"), ((ProfileViewModel) activity.viewModel).profile.timeUnit.unit);
            profileMenuItem.binding.getRoot().setOnClickListener(view1 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onUnitsClick();
            });
        } else if (viewType == TYPE_ABOUT_ME) {
            ProfileMenuItem profileMenuItem = (ProfileMenuItem) view;
            profileMenuItem.setContent(R.drawable.icon_about_me, i18N.get("AboutMe"), "");
            profileMenuItem.binding.getRoot().setOnClickListener(view1 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onAboutMeClick();
            });
        } else if (viewType == TYPE_ZONES) {
            ProfileMenuItem profileMenuItem = (ProfileMenuItem) view;
            profileMenuItem.setContent(R.drawable.icon_zones, App.get("HR & PW Zones"), "");
            profileMenuItem.binding.getRoot().setOnClickListener(view1 -> {
                if (onActionClickListener != null)
                    onActionClickListener.onZonesClick();
            });
        } else if (viewType == TYPE_3RD_PARTY) {
            ProfileMenuItem profileMenuItem = (ProfileMenuItem) view;
            profileMenuItem.setContent(R.drawable.icon_linked_3_rd_parties, i18N.get("F_3rdLink"), "");
            profileMenuItem.binding.getRoot().setOnClickListener(view1 -> {
                if (onActionClickListener != null)
                    onActionClickListener.on3rdPartyClick();
            });
        }

        // Runs after the type-specific binding so the hook can override what was just set; it
        // receives the listener as it is at bind time, which may be null.
        if (onViewSetListener != null)
            onViewSetListener.onViewSet(viewType, view, onActionClickListener);
    }
}
