/*
 * Shows a full-screen dimmed dialog with a scrolling month picker, Confirm and Cancel. The picker
 * lists twelve localized month names with a blank row at each end, and two green lines mark its
 * middle row. The constructor builds the list and layout, then setView fills the list and scrolls
 * it to the starting month after a delay, while setListener wires the taps and the scroll
 * callback. The adapter's selectedPosition is the shared state: scrolling updates it, and Confirm
 * hands it to the OnSaveClickListener before dismissing.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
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

public class MonthSelectDialog extends Dialog{
    private Activity activity;
    private PopupLayout popupLayout;
    private OnSaveClickListener onSaveClickListener;
    private ArrayList<String> months;
    private MonthAdapter monthAdapter;
    private int selectedMonthPosition;

    public MonthSelectDialog(Context context, int selectedMonthPosition) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // The context must be an Activity or this cast throws ClassCastException; the rows are
        // later built from it.
        activity = (Activity) context;
        months = new ArrayList<>();
        // The blank entries at index 0 and 13 pad the list, so January is index 1 and December is
        // 12. With three 60dp rows showing, this padding lets either end month reach the middle
        // row.
        months.add("");
        months.add(i18N.get("January"));
        months.add(i18N.get("February"));
        months.add(i18N.get("March"));
        months.add(i18N.get("April"));
        months.add(i18N.get("May"));
        months.add(i18N.get("June"));
        months.add(i18N.get("July"));
        months.add(i18N.get("August"));
        months.add(i18N.get("September"));
        months.add(i18N.get("October"));
        months.add(i18N.get("November"));
        months.add(i18N.get("December"));
        months.add("");

        // This is an index into the padded list, so 1 means January.
        this.selectedMonthPosition = selectedMonthPosition;

        popupLayout = new PopupLayout(context);
        setContentView(popupLayout);

        // The layout sets a placeholder title, so this must come after PopupLayout is built.
        popupLayout.titleText.setText(i18N.get("T_month"));

        setView();
        setListener();
    }

    private void setListener() {
        // A tap on the dim backdrop dismisses the dialog. The card is clickable, so taps inside it
        // do not land here.
        popupLayout.setOnClickListener(v -> dismiss());
        popupLayout.cancelButton.setOnClickListener(v -> dismiss());
        popupLayout.saveButton.setOnClickListener(v -> {
            // The reported value indexes the padded list, for example 3 for March. The listener is
            // optional, and the dialog closes either way.
            if(onSaveClickListener != null) onSaveClickListener.onSave(monthAdapter.selectedPosition);
            dismiss();
        });

        // The 60 matches the 60dp row height in MenuText. Each position the callback reports
        // becomes the highlighted selection.
        GestureUtils.setOnSelectorScrollListener(popupLayout.integerList, 60,
                position -> monthAdapter.setSelectedPosition(position));
    }

    private void setView() {
        monthAdapter = new MonthAdapter(activity, months);
        popupLayout.integerList.setAdapter(monthAdapter);
        // The list stays hidden until the delayed scroll below has placed it, so the jump to the
        // starting month is not seen.
        popupLayout.integerList.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(() -> {
            monthAdapter.setSelectedPosition(selectedMonthPosition);
            // This scrolls one row past the selection. From the top with three rows in view, that
            // is meant to leave the selection in the middle row, e.g. 3 (March) shows rows 2, 3
            // and 4.
            popupLayout.integerList.scrollToPosition(selectedMonthPosition + 1);
            // A second 250 ms wait lets the scroll settle before the list is revealed, so it
            // appears about half a second after construction.
            new Handler().postDelayed(() -> {
                popupLayout.integerList.setVisibility(View.VISIBLE);
            }, 250);
        }, 250);
    }

    public MonthSelectDialog setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
        return this;
    }

    public void showPopup(){
        show();
    }

    private class MonthAdapter extends FreeRecyclerViewAdapter<String> {
        /**
         * Starts on 1, the first month row, so the blank padding row at 0 is not highlighted
         * before the delayed update runs.
         */
        private int selectedPosition = 1;
        public MonthAdapter(Activity context, ArrayList<String> dataSet) {
            super(context, dataSet);
        }

        @Override
        public int getViewType(int position) {
            // Every row uses the same view, a MenuText.
            return 0;
        }

        @Override
        public View initView(int viewType) {
            return new MenuText(activity);
        }

        public void setSelectedPosition(int selectedPosition) {
            // The old row is refreshed before the index changes and the new row after, so the
            // highlight moves off one row and onto the other.
            notifyItem(getItem(this.selectedPosition));
            this.selectedPosition = selectedPosition;
            notifyItem(getItem(this.selectedPosition));
        }

        /**
         * Rows are recycled, so colour and size are set on both branches. The selected row is
         * white at 34sp and the others are slate at 28sp.
         */
        @Override
        public void setView(int position, int viewType, View view) {
            ((MenuText)view).setText(getItem(position));
            ((MenuText)view).setTextColor(selectedPosition == position ? 0xFFFFFFFF : 0xFF3B475D);
            ((MenuText)view).setTextSize(selectedPosition == position ? 34 : 28);
        }
    }

    private class MenuText extends FreeLayout {
        private TextView textView;

        public MenuText(Context context) {
            super(context);
            // An empty 60dp-tall child gives every row its fixed height, and the text is centred
            // within it.
            setHeightInDp(addFreeView(new FreeLayout(context), -1, -2), 60);

            textView = (TextView) addFreeView(new TextView(context), -2, -2,
                    new int[]{RelativeLayout.CENTER_IN_PARENT});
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

        public void setTextSize(int textSize) {
            textView.setTextSize(textSize);
        }
    }

    public interface OnSaveClickListener {
        void onSave(int position);
    }

    /**
     * A dimmed full-screen backdrop holding a 280 by 300dp rounded card with the title, list,
     * dividers and buttons.
     */
    private class PopupLayout extends FreeLayout {
        private TextView titleText;
        private RecyclerView integerList;
        private TextView saveButton;
        private TextView cancelButton;

        public PopupLayout(Context context) {
            super(context);
            setFreeLayoutFF();
            setBackgroundColor(0xAA000000);

            FreeLayout holderLayout = (FreeLayout)addFreeView(new FreeLayout(context), -2, -2,
                    new int[]{RelativeLayout.CENTER_IN_PARENT});
            holderLayout.setBackgroundColor(0xFF333C4B);
            // Taps inside the card stay with the card and do not reach the backdrop.
            holderLayout.setClickable(true);
            setWidthInDp(holderLayout, 280);
            setHeightInDp(holderLayout, 300);
            ShapeUtils.getRoundedCorner(holderLayout, 8);

            /*Title*/
            titleText = (TextView)holderLayout.addFreeView(new TextView(context), -2, -2);
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
            titleText.setTextSize(17);
            titleText.setTextColor(Color.WHITE);
            // This is a placeholder; the dialog constructor replaces it with the localized title.
            titleText.setText("Height");
            setMarginInDp(titleText, 16, 16, 0, 0);

            /*List*/
            integerList = (RecyclerView)holderLayout.addFreeView(new RecyclerView(context), -2, -2,
                    new int[]{RelativeLayout.CENTER_HORIZONTAL}, titleText, new int[]{RelativeLayout.BELOW});
            integerList.setItemAnimator(new DefaultItemAnimator());
            integerList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(integerList, 248);
            // The list is 180dp tall, which shows exactly three 60dp rows.
            setHeightInDp(integerList, 180);
            setMarginInDp(integerList, 0, 21, 0, 0);

            /*Top Divider*/
            View topDivider = (View)holderLayout.addFreeView(new RecyclerView(context), -2, -2,
                    integerList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            topDivider.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(topDivider, 248);
            setHeightInDp(topDivider, 1);
            // This sits 60dp below the list top, on the upper edge of the middle row.
            setMarginInDp(topDivider, 0, 60, 0, 0);

            /*Bottom Divider*/
            View bottomDivider = (View)holderLayout.addFreeView(new RecyclerView(context), -2, -2,
                    integerList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            bottomDivider.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(bottomDivider, 248);
            setHeightInDp(bottomDivider, 1);
            // This sits 120dp below the list top, on the lower edge of the middle row, so the two
            // lines bracket the selection.
            setMarginInDp(bottomDivider, 0, 120, 0, 0);


            /*Button*/
            saveButton = (TextView)holderLayout.addFreeView(new TextView(context), -2, -2,
                    integerList, new int[]{RelativeLayout.BELOW, RelativeLayout.ALIGN_END});
            saveButton.setTextSize(14);
            saveButton.setTextColor(getResources().getColor(R.color.main_green));
            saveButton.setText(i18N.get("B_Confirm"));
            setMarginInDp(saveButton, 0, 24, 0, 0);

            cancelButton = (TextView)holderLayout.addFreeView(new TextView(context), -2, -2,
                    integerList, new int[]{RelativeLayout.BELOW}, saveButton, new int[]{RelativeLayout.START_OF});
            cancelButton.setTextSize(14);
            cancelButton.setTextColor(getResources().getColor(R.color.main_green));
            cancelButton.setText(i18N.get("B_Cancel"));
            setMarginInDp(cancelButton, 0, 24, 20, 0);
        }
    }
}
