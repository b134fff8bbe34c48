/*
 * Shows a list of text entries as a small vertical menu card at the end edge of a translucent
 * full-screen dialog. Each call to showPopup clears the card, adds one TextView per entry and
 * shows the dialog. Once the card has a width, it stretches every row to that width. Tapping an
 * entry reports its index to the OnMenuItemClickListener and closes the dialog; tapping outside
 * only closes it.
 */
package com.lanbeza.active.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class PopupDialog extends Dialog {
    private Context      context;
    private PopupLayout popupLayout;

    private ArrayList<String> menus;
    private OnMenuItemClickListener onMenuItemClickListener;

    public PopupDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;
        popupLayout = new PopupLayout(context);
        setContentView(popupLayout);

        setListener();
    }

    private void setListener(){
        // The full-screen layout catches taps outside the card and closes without a selection.
        popupLayout.setOnClickListener(v->{
            dismiss();
        });
    }

    private class PopupLayout extends FreeLayout {

        private LinearLayout menuLayout;

        public PopupLayout(Context context) {
            super(context);
            setFreeLayoutFF();

            menuLayout = (LinearLayout) addFreeView(new LinearLayout(context),-2, -2,new int[]{RelativeLayout.ALIGN_PARENT_END});
            menuLayout.setOrientation(LinearLayout.VERTICAL);
            menuLayout.setBackgroundResource(R.drawable.round_corner_popup);
            // setElevation exists only from API 21, so on older devices the card gets no
            // elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                menuLayout.setElevation(1);
            }
            setPaddingInDp(menuLayout,16,8,16,8);
            setMarginInDp(menuLayout,0,0,5,0);
        }
    }

    public interface OnMenuItemClickListener{
        void onMenuItemClick(int position);
    }

    public PopupDialog setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        return this;
    }

    public void showPopup(ArrayList<String> menus) {
        this.menus = menus;
        // Removing the old rows first lets the same dialog be shown again with a different menu.
        popupLayout.menuLayout.removeAllViews();

        // This is converted to pixels once, so every row is at least 36dp tall.
        int minHeight = MonitorUtils.dp2px(context, 36);

        for(int i=0;i<menus.size();i++) {
            TextView cellTextView = (TextView) popupLayout.addFreeLinearView(popupLayout.menuLayout, new TextView(context),-2, -2);
            cellTextView.setText(menus.get(i));
            cellTextView.setTextSize(15);
            cellTextView.setTextColor(context.getResources().getColor(R.color.popup_text_color));
            cellTextView.setGravity(Gravity.CENTER_VERTICAL);
            cellTextView.setMinHeight(minHeight);
            popupLayout.setPaddingInDp(cellTextView,0,10,0,11);

            // A final copy of i keeps each listener tied to its own index.
            final int position = i;
            cellTextView.setOnClickListener(v->{
                if(onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(position);
                }
                dismiss();
            });
        }
        show();
        // This runs after the card has been laid out and its width is known. Giving every row that
        // width makes each row clickable across the whole card, not only over its text.
        popupLayout.menuLayout.post(()->{
            for(int i = 0;i<popupLayout.menuLayout.getChildCount();i++) {
                View view = popupLayout.menuLayout.getChildAt(i);
                view.getLayoutParams().width = popupLayout.menuLayout.getWidth();
                view.requestLayout();
            }
        });
    }

    /**
     * The arguments are copied into a list for the main overload; with no arguments the card is
     * shown empty.
     */
    public void showPopup(String ... objects) {
        ArrayList<String> strings = new ArrayList<>();
        for(String object : objects) {
            strings.add(object);
        }
        showPopup(strings);
    }
}
