/*
 * Shows a modal height picker with two scrolling number columns, one for feet and one for inches,
 * and hands back the chosen height as a string such as 5'8". The constructor parses the incoming
 * value, builds both item lists with a blank entry at each end, and works out which row should
 * start selected. setView then binds the lists to adapters and scrolls them to those rows, while
 * setListener wires scroll-to-select and the buttons. Each NumberAdapter keeps its own
 * selectedPosition, which scrolling updates, and the SAVE handler reads both back to build the
 * result passed to OnSaveClickListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class FeetSelectDialog extends Dialog {
    private Activity activity;
    /**
     * bottomAdapter serves the feet column (topList) and topAdapter the inch column (bottomList),
     * as wired in setView, so the adapter names run opposite to the lists they hold.
     */
    private NumberAdapter topAdapter, bottomAdapter;
    private PopupLayout popupLayout;
    private ArrayList<String> topList, bottomList;
    /**
     * These are indexes into the padded lists, so they sit one past the number's place among the
     * numbers: feet value minus min plus one, and inches plus one.
     */
    private int selectedTopPosition, selectedBottomPosition;
    private OnSaveClickListener onSaveClickListener;

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException. value
     * is expected in the form 5'8", and min and max bound the feet column.
     */
    public FeetSelectDialog(Context context, int max, int min, String value) {
        super(context, 16973840);
        activity = (Activity) context;

        // Stripping the inch mark turns 5'8" into 5'8, which splitting on the apostrophe turns
        // into "5" and "8".
        value = value.replace("\"","");
        int topValue = 0;
        int bottomValue;

        // Inches fall back to 0 when the feet part can't be parsed
        try {
            // With no apostrophe, as in "6", index 1 throws, so topValue is 6 and bottomValue 0.
            // An empty or non-numeric feet part leaves topValue at 0, which the clamp below then
            // raises to min.
            topValue = Integer.parseInt(value.split("'")[0]);
            bottomValue = Integer.parseInt(value.split("'")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            bottomValue = 0;
        }

        // A feet value outside min..max is moved to the nearest end, so a real value is always
        // selected.
        topValue = Math.max(min, Math.min(max, topValue));
        topList = new ArrayList<>();
        selectedTopPosition = 0;
        // The blank rows at both ends let the first and last numbers reach the middle of the three
        // visible rows (a 180 dp list of 60 dp rows).
        topList.add("");
        for (int i= min; i <= max; i++) {
            if (topValue == i) {
                // Example: min 4, max 7, value 5'8" gives ["", "4", "5", "6", "7", ""] and
                // position 2.
                selectedTopPosition = topList.size();
            }
            topList.add(String.valueOf(i));
        }
        topList.add("");

        bottomList = new ArrayList<>();
        selectedBottomPosition = 0;
        bottomList.add("");
        // Inches run 0 to 11 inclusive, at positions 1 to 12.
        for (int i=0; i <= 11; i++) {
            // An inch value outside 0 to 11, such as 14, matches no row, so selectedBottomPosition
            // stays 0, the leading blank.
            if (bottomValue == i) {
                selectedBottomPosition = bottomList.size();
            }
            bottomList.add(String.valueOf(i));
        }
        bottomList.add("");

        popupLayout = new PopupLayout(context);
        setContentView(popupLayout);

        popupLayout.titleText.setText("Height");

        setView();
        setListener();
    }

    private void setListener() {
        // A tap on the dimmed backdrop closes the dialog without calling the save listener.
        popupLayout.setOnClickListener(v -> dismiss());
        popupLayout.cancelButton.setOnClickListener(v -> dismiss());
        popupLayout.saveButton.setOnClickListener(v -> {
            // Because bottomAdapter holds the feet list, topValue gets feet and bottomValue
            // inches. For example, feet position 3 in ["", "4", "5", "6", "7", ""] is "6" and inch
            // position 9 is "8", which gives 6'8". The dialog closes whether or not a listener is
            // set.
            String topValue = bottomAdapter.getItem(bottomAdapter.selectedPosition);
            String bottomValue = topAdapter.getItem(topAdapter.selectedPosition);
            String value = topValue + "'" + bottomValue + "\"";
            if (onSaveClickListener != null) {
                onSaveClickListener.onSave(value);
            }
            dismiss();
        });
        // The 60 passed here equals the 60 dp row height set in MenuText. Each callback moves the
        // highlight in the adapter bound to that same list.
        GestureUtils.setOnSelectorScrollListener(popupLayout.feetList, 60, position -> bottomAdapter.setSelectedPosition(position));
        GestureUtils.setOnSelectorScrollListener(popupLayout.inchList, 60, position -> topAdapter.setSelectedPosition(position));
    }

    private void setView() {
        bottomAdapter = new NumberAdapter(activity, topList);
        popupLayout.feetList.setAdapter(bottomAdapter);
        topAdapter = new NumberAdapter(activity, bottomList);
        popupLayout.inchList.setAdapter(topAdapter);

        // Both lists stay hidden while they are positioned, so the jump to the starting rows is
        // not seen. After 250 ms the selection and scroll are applied, and after another 250 ms
        // the lists are shown.
        popupLayout.feetList.setVisibility(View.INVISIBLE);
        popupLayout.inchList.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(() -> {
            bottomAdapter.setSelectedPosition(selectedTopPosition);
            popupLayout.feetList.scrollToPosition(selectedTopPosition + 1);
            topAdapter.setSelectedPosition(selectedBottomPosition);
            popupLayout.inchList.scrollToPosition(selectedBottomPosition + 1);
            new Handler().postDelayed(() -> {
                popupLayout.feetList.setVisibility(View.VISIBLE);
                popupLayout.inchList.setVisibility(View.VISIBLE);
            },250);
        },250);
    }

    /**
     * Returns this so the call can be chained, as in new
     * FeetSelectDialog(...).setOnSaveClickListener(...).showPopup().
     */
    public FeetSelectDialog setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
        return this;
    }

    public void showPopup() {
        show();
    }

    private class NumberAdapter extends FreeRecyclerViewAdapter<String> {
        /**
         * Starts at 1, the first real number after the leading blank, until the delayed call in
         * setView sets the parsed position.
         */
        private int selectedPosition = 1;

        public NumberAdapter(Activity a, ArrayList<String> list) {
            super(a, list);
        }

        @Override
        public View initView(int viewType) {
            return new MenuText(activity);
        }

        @Override
        public int getViewType(int position) {
            return 0;
        }

        @Override
        public void setView(int position, int viewType, View v) {
            MenuText t = (MenuText) v;
            t.setText(getItem(position));
            // The selected row is drawn white at size 34 and every other row in a darker color at
            // size 28, so a rebind is all it takes to move the highlight.
            t.setTextColor(selectedPosition == position ? Color.WHITE : 0xff3b475d);
            t.setTextSize(selectedPosition == position ? 34 : 28);
        }

        /**
         * The old row is refreshed before the field is overwritten so it loses its highlight, then
         * the new row is refreshed so it gains it.
         */
        public void setSelectedPosition(int selectedPosition) {
            notifyItem(getItem(this.selectedPosition));
            this.selectedPosition = selectedPosition;
            notifyItem(getItem(this.selectedPosition));
        }
    }

    private class MenuText extends FreeLayout {
        private TextView textView;

        public MenuText(Context context) {
            super(context);

            // An empty child 60 dp high fixes each row's height, and the text is centered over it.
            setHeightInDp(addFreeView(new FreeLayout(context), -1, -2), 60);
            textView = (TextView) addFreeView(new TextView(context), -2, -2, new int[]{RelativeLayout.CENTER_IN_PARENT});
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(34);
            textView.setSingleLine();
        }

        public void setText(String value) {
            textView.setText(value);
        }
        public void setTextColor(int color) {
            textView.setTextColor(color);
        }
        public void setTextSize(int size) {
            textView.setTextSize(size);
        }
    }

    /**
     * Builds a full-screen translucent backdrop around a 280 by 300 dp card that holds the title,
     * the two lists with their unit labels, and the buttons.
     */
    private class PopupLayout extends FreeLayout {
        private RecyclerView feetList, inchList;
        private TextView titleText, saveButton, cancelButton;

        public PopupLayout(Context context) {
            super(context);
            setFreeLayoutFF();
            setBackgroundColor(0xaa000000);

            FreeLayout main = (FreeLayout) addFreeView(new FreeLayout(context), -2, -2, new int[]{RelativeLayout.CENTER_IN_PARENT});
            main.setBackgroundColor(0xff333c4b);
            // Taps inside the card stay with the card and do not reach the backdrop.
            main.setClickable(true);
            setWidthInDp(main, 280);
            setHeightInDp(main, 300);
            ShapeUtils.getRoundedCorner(main, 8);

            titleText = (TextView) main.addFreeView(new TextView(context), -2, -2);
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
            titleText.setTextSize(17);
            titleText.setTextColor(Color.WHITE);
            titleText.setText("Height");
            setMarginInDp(titleText, 16, 16, 0, 0);

            feetList = (RecyclerView) main.addFreeView(new RecyclerView(context), -2, -2, titleText, new int[]{RelativeLayout.BELOW});
            feetList.setItemAnimator(new DefaultItemAnimator());
            feetList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(feetList, 110);
            setHeightInDp(feetList, 180);
            setMarginInDp(feetList, 16, 21, 0, 0);

            // Two 1 dp lines, at 60 and 120 dp below the top of the list, frame the middle of its
            // three 60 dp rows, the row read as the selection.
            View viewTop = main.addFreeView(new RecyclerView(context), -2, -2, feetList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            viewTop.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(viewTop, 110);
            setHeightInDp(viewTop, 1);
            setMarginInDp(viewTop, 0, 60, 0, 0);

            View viewBottom = main.addFreeView(new RecyclerView(context), -2, -2, feetList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            viewBottom.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(viewBottom, 110);
            setHeightInDp(viewBottom, 1);
            setMarginInDp(viewBottom, 0, 120, 0, 0);

            // The label is 60 dp tall and 60 dp down, so it sits beside the middle row of the feet
            // list.
            TextView feetText = (TextView) main.addFreeView(new TextView(context), -2, -2, feetList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF});
            feetText.setTextColor(Color.WHITE);
            feetText.setTextSize(12);
            feetText.setText("ft");
            feetText.setGravity(Gravity.CENTER);
            setWidthInDp(feetText, 23);
            setHeightInDp(feetText, 60);
            setMarginInDp(feetText, 0, 60, 0, 0);

            // Placing the inch list below the title and after the ft label gives the row order:
            // feet list, ft, inch list, in.
            inchList = (RecyclerView) main.addFreeView(new RecyclerView(context), -2, -2, titleText, new int[]{RelativeLayout.BELOW}, feetText, new int[]{RelativeLayout.END_OF});
            inchList.setItemAnimator(new DefaultItemAnimator());
            inchList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(inchList, 110);
            setHeightInDp(inchList, 180);
            setMarginInDp(inchList, 0, 21, 0, 0);

            viewTop = main.addFreeView(new RecyclerView(context), -2, -2, inchList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            viewTop.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(viewTop, 110);
            setHeightInDp(viewTop, 1);
            setMarginInDp(viewTop, 0, 60, 0, 0);

            viewBottom = main.addFreeView(new RecyclerView(context), -2, -2, inchList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            viewBottom.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(viewBottom, 110);
            setHeightInDp(viewBottom, 1);
            setMarginInDp(viewBottom, 0, 120, 0, 0);

            TextView inText = (TextView) main.addFreeView(new TextView(context), -2, -2, inchList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF});
            inText.setTextColor(Color.WHITE);
            inText.setTextSize(12);
            inText.setText("in");
            inText.setGravity(Gravity.CENTER);
            setWidthInDp(inText, 23);
            setHeightInDp(inText, 60);
            setMarginInDp(inText, 0, 60, 0, 0);

            // SAVE is pinned to the card's end below the inch list, and CANCEL is laid out to its
            // start.
            saveButton = (TextView) main.addFreeView(new TextView(context), -2, -2, new int[]{RelativeLayout.ALIGN_PARENT_END}, inchList, new int[]{RelativeLayout.BELOW});
            saveButton.setTextSize(14);
            saveButton.setTextColor(getResources().getColor(R.color.main_green));
            saveButton.setText("SAVE");
            setMarginInDp(saveButton,0, 24, 16, 0);

            cancelButton = (TextView) main.addFreeView(new TextView(context), -2, -2, inchList, new int[]{RelativeLayout.BELOW}, saveButton, new int[]{RelativeLayout.START_OF});
            cancelButton.setTextSize(14);
            cancelButton.setTextColor(getResources().getColor(R.color.main_green));
            cancelButton.setText("CANCEL");
            setMarginInDp(cancelButton,0, 24, 20, 0);

            // The literal CANCEL and SAVE texts set above are replaced by whatever i18N.get
            // returns for these keys.
            cancelButton.setText(i18N.get("B_Cancel"));
            saveButton.setText(i18N.get("B_Save"));
        }
    }

    /**
     * Receives the string built in the SAVE handler: feet, an apostrophe, inches, then a double
     * quote.
     */
    public interface OnSaveClickListener {
        void onSave(String value);
    }
}
