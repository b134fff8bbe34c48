/*
 * Shows a modal list of text menu rows over a dimmed backdrop and reports which row was tapped.
 * The constructor builds one PopupLayout, and each showPopup call clears its menuLayout, adds one
 * TextView row per string, shows the dialog and starts an entry animation on rootLayout. Tapping a
 * row passes its zero-based position to the registered listener, then dismisses. Tapping the
 * backdrop dismisses with no callback. The overridden dismiss runs an exit animation and closes
 * the window 50 ms later.
 */
package com.lanbeza.active.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.ShapeUtils;
import com.james.easyanimation.EasyAnimation;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class SelectPopupDialog extends Dialog {
    private Context context;
    private PopupLayout popupLayout;
    private ArrayList<String> menus;
    /**
     * May stay null, and each row checks it before calling, so a popup without a listener still
     * closes on tap.
     */
    private OnMenuItemClickListener onMenuItemClickListener;

    public SelectPopupDialog(Context context) {
        super(context, 16973840);
        this.context = context;
        popupLayout = new PopupLayout(context);
        setContentView(popupLayout);
        setListener();
    }

    private void setListener() {
        // The layout fills the dialog, so a tap anywhere that is not a row closes the popup.
        popupLayout.setOnClickListener(v -> this.dismiss());
    }

    @Override
    public void dismiss() {
        // The exit animation runs first, and the real dismiss is posted 50 ms later so the window
        // stays visible while it plays.
        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getFarOut(50));
        popupLayout.postDelayed(() -> super.dismiss(), 50);
    }

    public SelectPopupDialog setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        return this;
    }

    public void showPopup(ArrayList<String> menus) {
        this.menus = menus;
        // Clears rows from any earlier call, so reopening with a new list does not append to the
        // old one.
        popupLayout.menuLayout.removeAllViews();
        for (int i = 0; i < menus.size(); i++) {
            // The loop variable changes, so each row's click handler captures its own copy of the
            // position.
            final int index = i;
            TextView tv = (TextView) popupLayout.addFreeLinearView(popupLayout.menuLayout, new TextView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupLayout.setHeightInDp(tv, 48f);
            tv.setText(menus.get(i));
            tv.setTextSize(17);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(this.getContext().getResources().getColor(R.color.bg_light_hallow));
            tv.setOnClickListener(v -> {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(index);
                }
                // The listener runs before the exit animation starts, while the dialog is still
                // showing.
                dismiss();
            });
        }

        show();
        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getFarIn(100));
    }

    /**
     * Same as the list version, but with 50dp rows and 20sp text on a different background. The
     * row whose index equals selectedIndex gets green bold text. An index outside 0 to size minus
     * 1, such as -1, highlights no row.
     */
    public void showPopup(ArrayList<String> menus, int selectedIndex) {
        this.menus = menus;
        popupLayout.menuLayout.removeAllViews();
        for (int i = 0; i < menus.size(); i++) {
            final int index = i;
            TextView tv = (TextView) popupLayout.addFreeLinearView(popupLayout.menuLayout, new TextView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupLayout.setHeightInDp(tv, 50f);
            tv.setText(menus.get(i));
            tv.setTextSize(20);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(this.getContext().getResources().getColor(R.color.bg_midtone_secondary));
            if (i == selectedIndex) {
                tv.setTextColor(context.getResources().getColor(R.color.main_green));
                tv.getPaint().setFakeBoldText(true);
            }
            tv.setOnClickListener(v -> {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(index);
                }
                dismiss();
            });
        }

        show();
        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getFarIn(100));
    }

    /**
     * Copies the arguments into a list and uses the 48dp style. With no arguments, the dialog
     * shows with no rows.
     */
    public void showPopup(String... menus) {
        ArrayList<String> list = new ArrayList<>();
        for (String menu : menus) {
            list.add(menu);
        }
        showPopup(list);
    }

    /**
     * Holds the view tree: a translucent full-size backdrop, with rootLayout centred and inset
     * 40dp on each side, and menuLayout stacking the rows vertically with rounded corners.
     */
    private class PopupLayout extends FreeLayout {
        private FreeLayout rootLayout;
        private LinearLayout menuLayout;

        public PopupLayout(Context context) {
            super(context);
            this.setFreeLayoutFF();
            this.setBackgroundColor(0xaa000000);
            rootLayout = (FreeLayout) this.addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
            this.setMarginInDp(rootLayout, 40, 0, 40, 0);
            menuLayout = (LinearLayout) rootLayout.addFreeView(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL});
            menuLayout.setOrientation(LinearLayout.VERTICAL);
            ShapeUtils.getRoundedCorner(menuLayout, 5);
        }
    }

    /**
     * The position is the row's index in the list last passed to showPopup.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
