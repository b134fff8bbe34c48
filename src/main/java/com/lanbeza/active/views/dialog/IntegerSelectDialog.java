/*
 * A dialog that lets the user pick one whole number between min and max from a scrolling list and
 * reports it joined to a unit. The constructor takes the starting value from selectTime, builds
 * the list of numbers with a blank entry at each end, and builds its layout in code rather than
 * from XML. setView attaches a NumberAdapter, and the scroll listener moves the adapter's
 * highlighted row as the list is scrolled. Save reads the adapter's highlighted index, so the
 * reported value is whichever row is highlighted at that moment, joined to the unit with the
 * separator found in selectTime.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.GestureUtils;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class IntegerSelectDialog extends Dialog {

    public interface OnSaveClickListener {
        void onSave(String value);
    }

    /**
     * The cast throws ClassCastException when the context is not an Activity; the adapter and its
     * rows are built from this field.
     */
    private Activity activity;

    /**
     * Index 0 and the last index hold blanks, so that in the 180dp list of 60dp rows the first and
     * last numbers can also reach the middle row.
     */
    private ArrayList<String> integers;
    private PopupLayout popupLayout;
    private NumberAdapter integerAdapter;
    /**
     * Index into integers of the starting value; the clamp below guarantees the loop finds it
     * unless min exceeds max.
     */
    private int selectedIntegerPosition;

    private String unit;
    /**
     * When true, the value and unit are split on and joined with "-" instead of a space.
     */
    private boolean isDash = false;

    private OnSaveClickListener onSaveClickListener;

    public IntegerSelectDialog(@NonNull Context context, String title, String unit, int max, int min, String selectTime) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        activity = (Activity) context;
        integers = new ArrayList<>();
        this.unit = unit;
        // Midpoint used when selectTime cannot be parsed, with integer division: min 40 and max
        // 200 give (200 + 1 + 40) / 2 = 120.
        int integer = (max + 1 + min) / 2;
        // For example "72 bpm" splits on the space into "72", giving 72, while "65.5-kg" sets
        // isDash and keeps only 65. A null selectTime throws before isDash is set, and text such
        // as "abc" fails to parse; both cases keep the midpoint.
        try {
            isDash = selectTime.contains("-");
            selectTime = selectTime.split(isDash ? "-" : " ")[0];
            if(selectTime.contains(".")) {
                integer = Integer.parseInt(selectTime.split("\\.")[0]);
                int decimal = Integer.parseInt(selectTime.split("\\.")[1]);
            }else {
                integer = Integer.parseInt(selectTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A value outside min..max is moved to the nearest end, so a real value is always selected.
        integer = Math.max(min, Math.min(max, integer));
        // For min 40, max 200 and a value of 72, the list becomes "", "40" to "200", "", and 72
        // lands at index 72 - 40 + 1 = 33. If min exceeds max, only the two blanks are added and
        // the position stays 0.
        selectedIntegerPosition = 0;
        integers.add("");
        for (int i = min; i < max + 1; i++) {
            if (integer == i) {
                selectedIntegerPosition = integers.size();
            }
            integers.add(String.valueOf(i));
        }
        integers.add("");

        popupLayout = new PopupLayout(context);
        setContentView(popupLayout);

        popupLayout.titleText.setText(title);
        popupLayout.unitText.setText(unit);

        setView();
        setListener();
    }

    private void setListener() {
        // The full-screen backdrop consumes taps and does nothing, so tapping outside the card
        // never closes the dialog.
        popupLayout.setOnClickListener(view -> {
        });

        popupLayout.saveButton.setOnClickListener(view -> {
            String integerString = integerAdapter.getItem(integerAdapter.selectedPosition);

            if (onSaveClickListener != null) {
                // Produces strings such as "72 bpm", or "65-kg" when the start value used a dash.
                onSaveClickListener.onSave(integerString + (isDash?"-":" ") + unit);
            }
            dismiss();
        });

        popupLayout.cancelButton.setOnClickListener(view -> {
            dismiss();
        });

        // The 60 is the same figure as the MenuText row height; each position reported becomes the
        // adapter's highlighted row.
        GestureUtils.setOnSelectorScrollListener(popupLayout.integerList, 60, position -> {
            integerAdapter.setSelectedPosition(position);
        });
    }

    private void setView() {
        integerAdapter = new IntegerSelectDialog.NumberAdapter(activity, integers);
        popupLayout.integerList.setAdapter(integerAdapter);

        // The list stays hidden for two 250 ms steps: the first highlights the start value and
        // scrolls, and the second reveals the list, so the initial jump is not seen. Both handlers
        // need a looper on the calling thread.
        popupLayout.integerList.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(() -> {
            integerAdapter.setSelectedPosition(selectedIntegerPosition);
            // The row after the selected one is targeted so that, scrolling down from the top, the
            // selected number ends up in the middle of the three visible rows rather than at the
            // bottom.
            popupLayout.integerList.scrollToPosition(selectedIntegerPosition + 1);

            new Handler().postDelayed(() -> {
                popupLayout.integerList.setVisibility(View.VISIBLE);
            }, 250);
        }, 250);
    }

    public IntegerSelectDialog setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
        return this;
    }

    public void showPopup() {
        show();
    }

    /**
     * One list row, a centered bold single-line number; the empty FreeLayout child holds the row
     * at 60dp tall.
     */
    private class MenuText extends FreeLayout {
        private TextView textView;

        public MenuText(Context context) {
            super(context);

            setHeightInDp((FreeLayout) addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), 60);

            textView = (TextView) addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(34);
            textView.setSingleLine();
        }

        public void setText(String text) {
            textView.setText(text);
        }

        public void setTextColor(int color) {
            textView.setTextColor(color);
        }

        public void setTextSize(int size) {
            textView.setTextSize(size);
        }
    }

    /**
     * A semi-transparent black backdrop holding a 280 by 300 dp card. The "Height" and "bpm" texts
     * set here are replaced in the dialog constructor by the caller's title and unit.
     */
    private class PopupLayout extends FreeLayout {
        private TextView titleText;
        private RecyclerView integerList;
        private TextView unitText;
        private TextView cancelButton;
        private TextView saveButton;

        public PopupLayout(Context context) {
            super(context);

            setFreeLayoutFF();
            setBackgroundColor(0xAA000000);

            FreeLayout popupLayout = (FreeLayout) addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
            popupLayout.setBackgroundColor(0xFF333C4B);
            setWidthInDp(popupLayout, 280);
            setHeightInDp(popupLayout, 300);
            ShapeUtils.getRoundedCorner(popupLayout, 8);

            titleText = (TextView) popupLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
            titleText.setTextSize(17);
            titleText.setTextColor(Color.WHITE);
            titleText.setText("Height");
            setMarginInDp(titleText, 16, 16, 0, 0);

            integerList = (RecyclerView) popupLayout.addFreeView(new RecyclerView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, titleText, new int[]{RelativeLayout.BELOW});
            integerList.setItemAnimator(new DefaultItemAnimator());
            integerList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(integerList, 203);
            setHeightInDp(integerList, 180);
            setMarginInDp(integerList, 16, 21, 0, 0);

            // This line and the next are 1dp views placed 60dp and 120dp below the list top,
            // framing the middle row of the 180dp list.
            View line1 = popupLayout.addFreeView(new RecyclerView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, integerList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            line1.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(line1, 203);
            setHeightInDp(line1, 1);
            setMarginInDp(line1, 0, 60, 0, 0);

            View line2 = popupLayout.addFreeView(new RecyclerView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, integerList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            line2.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(line2, 203);
            setHeightInDp(line2, 1);
            setMarginInDp(line2, 0, 120, 0, 0);

            // Aligned to the list top with a 60dp top margin and a 60dp height, so the unit sits
            // beside the middle row.
            unitText = (TextView) popupLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, integerList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF});
            setHeightInDp(unitText, 60);
            unitText.setTextSize(15);
            unitText.setTextColor(Color.WHITE);
            unitText.setText("bpm");
            unitText.setGravity(Gravity.CENTER);
            setMarginInDp(unitText, 14, 60, 0, 0);

            saveButton = (TextView) popupLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_END}, integerList, new int[]{RelativeLayout.BELOW});
            saveButton.setTextSize(14);
            saveButton.setTextColor(getResources().getColor(R.color.main_green));
            saveButton.setText(i18N.get("B_Confirm"));
            setMarginInDp(saveButton, 0, 24, 16, 0);

            // Cancel is placed just before save, so the two buttons share the row under the list.
            cancelButton = (TextView) popupLayout.addFreeView(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, integerList, new int[]{RelativeLayout.BELOW}, saveButton, new int[]{RelativeLayout.START_OF});
            cancelButton.setTextSize(14);
            cancelButton.setTextColor(getResources().getColor(R.color.main_green));
            cancelButton.setText(i18N.get("B_Cancel"));
            setMarginInDp(cancelButton, 0, 24, 20, 0);
        }
    }

    private class NumberAdapter extends FreeRecyclerViewAdapter<String> {

        /**
         * Starts on the first real number until the delayed call in setView sets the start value.
         */
        private int selectedPosition = 1;

        public NumberAdapter(Activity activity, ArrayList<String> arrayList) {
            super(activity, arrayList);
        }

        @Override
        public int getViewType(int position) {
            return 0;
        }

        @Override
        public View initView(int viewType) {
            return new MenuText(activity);
        }

        /**
         * Both the old and the new row are refreshed, so only the new one is redrawn in the
         * highlighted style.
         */
        public void setSelectedPosition(int position) {
            notifyItem(getItem(selectedPosition));
            selectedPosition = position;
            notifyItem(getItem(position));
        }

        @Override
        public void setView(int position, int type, View view) {
            MenuText text = (MenuText)view;
            text.setText(getItem(position));
            // The highlighted row is drawn white at 34sp and every other row dim at 28sp,
            // overriding the 34sp set in MenuText.
            text.setTextColor(selectedPosition == position ? Color.WHITE : 0xFF3B475D);
            text.setTextSize(selectedPosition == position ? 34 : 28);
        }
    }
}
