/*
 * Shows a profile detail list in a RecyclerView, where each list entry is an Integer that is
 * itself the row's view type. initView builds a header item, a styled hint TextView, or a generic
 * menu row for any other type. setView then fills the row from the profile held by the activity's
 * view model and wires its click to the matching callback of the action listener. After each row
 * is bound, an optional view-set listener receives the type, the view and the action listener so
 * callers can adjust the row further.
 */
package com.lanbeza.active.ui.profile.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.profile.ProfileAboutMeActivity;
import com.lanbeza.active.ui.profile.adapter.item.ProfileAboutMeHeaderItem;
import com.lanbeza.active.ui.profile.adapter.item.ProfileAboutMeMenuItem;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.profile.ProfileAboutMeViewModel;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;

/**
 * The list passed in fixes the order of the rows directly, and duplicate codes produce duplicate
 * rows of the same kind.
 */
public class ProfileAboutMeAdapter extends FreeRecyclerViewAdapter<Integer> {
    /**
     * Callers build the list from these row codes. initView gives every code other than
     * TYPE_HEADER and TYPE_HINT a menu row view.
     */
    public final static int TYPE_HEADER       = 0x1001;
    public final static int TYPE_USER_NAME    = 0x1002;
    public final static int TYPE_USER_ID      = 0x1003;
    public final static int TYPE_DATE_OF_BIRTH= 0x1004;
    public final static int TYPE_GENDER       = 0x1005;
    public final static int TYPE_HEIGHT       = 0x1006;
    public final static int TYPE_WEIGHT       = 0x1007;
    public final static int TYPE_HINT         = 0x1009;

    private OnActionClickListener onActionClickListener;
    private OnViewSetListener onViewSetListener;

    /**
     * Kept as the concrete activity because setView reads its viewModel field and casts it to
     * ProfileAboutMeViewModel for every data row.
     */
    private ProfileAboutMeActivity activity;

    public ProfileAboutMeAdapter(ProfileAboutMeActivity activity, ArrayList<Integer> list) {
        super(activity, list);

        this.activity = activity;
    }

    @Override
    public int getViewType(int position) {
        // The list item is returned unchanged as the view type, so a list of [0x1001, 0x1002]
        // yields a header row followed by a user name row.
        return getItem(position);
    }

    @Override
    public View initView(int type) {
        if(type == TYPE_HEADER){
            return new ProfileAboutMeHeaderItem(activity);
        }else{
            if(type == TYPE_HINT){
                TextView view = new TextView(activity);
                // Padding is given in dp and converted to pixels: 20 dp horizontally and 14 dp
                // vertically.
                int paddingH = MonitorUtils.dp2px(activity, 20);
                int paddingV = MonitorUtils.dp2px(activity, 14);
                view.setPaddingRelative(paddingH, paddingV, paddingH, paddingV);
                view.setTextColor(0xffc4c3ca);
                view.setTextSize(12);
                return view;
            }else{
                // This fallback also covers codes outside the declared constants; setView sets no
                // content for those.
                return new ProfileAboutMeMenuItem(activity);
            }
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener){
        onActionClickListener = listener;
    }

    public void setOnViewSetListener(OnViewSetListener listener){
        onViewSetListener = listener;
    }

    @Override
    public void setView(int position, int itemType, View view) {
        if(itemType == TYPE_HEADER){
            ProfileAboutMeHeaderItem headerItem = (ProfileAboutMeHeaderItem) view;
            headerItem.setProfile(((ProfileAboutMeViewModel)activity.viewModel).profile);
            // The lambda reads onActionClickListener when the click happens, not when the row is
            // bound, so a listener set after binding still receives the click.
            headerItem.binding.headshotImage.setOnClickListener((v) -> {
                if(onActionClickListener != null){
                    onActionClickListener.onHeadshotClick();
                }
            });
        }else if(itemType == TYPE_USER_ID){
            ProfileAboutMeMenuItem menuItem = (ProfileAboutMeMenuItem) view;
            menuItem.setContent(App.get("User ID"), ((ProfileAboutMeViewModel)activity.viewModel).profile.id);
            // INVISIBLE keeps the arrow's space, so the greyed ID value stays aligned with the
            // other rows; the row still forwards clicks.
            menuItem.binding.arrowIcon.setVisibility(View.INVISIBLE);
            menuItem.binding.contentText.setTextColor(0xffa2a2a2);
            menuItem.binding.getRoot().setOnClickListener((v) -> {
                if(onActionClickListener != null){
                    onActionClickListener.onUserIdClick();
                }
            });
        }else if(itemType == TYPE_USER_NAME){
            ProfileAboutMeMenuItem menuItem = (ProfileAboutMeMenuItem) view;
            menuItem.setContent(App.get("User Name"), ((ProfileAboutMeViewModel)activity.viewModel).profile.name);
            menuItem.binding.getRoot().setOnClickListener((v) -> {
                if(onActionClickListener != null){
                    onActionClickListener.onUserNameClick();
                }
            });
        }else if(itemType == TYPE_DATE_OF_BIRTH){
            ProfileAboutMeMenuItem menuItem = (ProfileAboutMeMenuItem) view;
            // Adds a top padding of 20 above the birthday row only, setting it apart from the rows
            // before it.
            menuItem.setPaddingTop(20);
            menuItem.setContent(i18N.get("Birthday"), ((ProfileAboutMeViewModel)activity.viewModel).profile.dateOfBirth);
            menuItem.binding.getRoot().setOnClickListener((v) -> {
                if(onActionClickListener != null){
                    onActionClickListener.onDateOfBirthClick();
                }
            });
        }else if(itemType == TYPE_GENDER){
            ProfileAboutMeMenuItem menuItem = (ProfileAboutMeMenuItem) view;
            menuItem.setContent(i18N.get("Gender"), ((ProfileAboutMeViewModel)activity.viewModel).profile.gender);
            menuItem.binding.getRoot().setOnClickListener((v) -> {
                if(onActionClickListener != null){
                    onActionClickListener.onGenderClick();
                }
            });
        }else if(itemType == TYPE_HEIGHT){
            ProfileAboutMeMenuItem menuItem = (ProfileAboutMeMenuItem) view;
            // The value is joined to a unit suffix from Utils by string concatenation; for
            // example, a height of 175 with a unit text of "cm" shows "175cm".
            menuItem.setContent(i18N.get("Height"), ((ProfileAboutMeViewModel)activity.viewModel).profile.height + Utils.getUnitByCM());
            menuItem.binding.getRoot().setOnClickListener((v) -> {
                if(onActionClickListener != null){
                    onActionClickListener.onHeightClick();
                }
            });
        }else if(itemType == TYPE_WEIGHT){
            ProfileAboutMeMenuItem menuItem = (ProfileAboutMeMenuItem) view;
            // Weight follows the same pattern as height, with the suffix taken from getUnitByKG.
            menuItem.setContent(i18N.get("Weight"), ((ProfileAboutMeViewModel)activity.viewModel).profile.weight + Utils.getUnitByKG());
            menuItem.binding.getRoot().setOnClickListener((v) -> {
                if(onActionClickListener != null){
                    onActionClickListener.onWeightClick();
                }
            });
        }else if(itemType == TYPE_HINT){
            // The hint row only sets its text and attaches no click handler.
            TextView view1 = (TextView) view;
            view1.setText(App.get("This data is used to data calculation, such as calories, heart rate, power for your activity recorded by Bryton. Don\u2019t worry, we won\u2019t sell your data."));
        }

        // Runs for every row type after the built-in binding, so the listener can override
        // anything set above.
        if(onViewSetListener != null){
            onViewSetListener.onViewSet(itemType, view, onActionClickListener);
        }
    }

    /**
     * There is one callback per clickable row; the hint row has none.
     */
    public interface OnActionClickListener {
        void onHeadshotClick();
        void onUserNameClick();
        void onUserIdClick();
        void onDateOfBirthClick();
        void onGenderClick();
        void onHeightClick();
        void onWeightClick();
    }

    /**
     * The action listener is passed along so that any extra handlers the callback adds to a row
     * can reuse the same callbacks.
     */
    public interface OnViewSetListener {
        void onViewSet(int type, View view, OnActionClickListener listener);
    }
}
