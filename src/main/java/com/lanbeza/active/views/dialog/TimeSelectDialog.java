/*
 * Shows a dialog with three scrolling number columns for hours, minutes and seconds, seeded from a
 * colon-separated time string, and reports the chosen time on save. The constructor builds the
 * padded value lists and the PopupLayout. setView then binds one NumberAdapter per column and, on
 * a posted task, highlights and scrolls to the starting values, while setListener wires the scroll
 * callbacks and the save button. After that, each NumberAdapter holds the live selection in its
 * own selectedPosition. The save handler reads those back, formats them as two-digit HH:mm:ss,
 * hands the result to whichever listeners are set and dismisses the dialog.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.james.views.FreeLayout;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimeSelectDialog extends Dialog {
    /**
     * The constructor casts its Context to Activity, so passing any other Context throws
     * ClassCastException. The adapters use this Activity to create their row views.
     */
    private Activity activity;

    public interface OnSaveClickListener {
        void onSave(Date date);
    }

    public interface OnTimeSaveClickListener {
        void onSave(String time);
    }
    /**
     * Both listeners may be set at once, and on save each one that is non-null is called, the Date
     * listener first.
     */
    private OnSaveClickListener onSaveClickListener;
    private OnTimeSaveClickListener onTimeSaveClickListener;
    private PopupLayout popupLayout;

    /**
     * Value lists with an empty string at each end: 26 entries for hours and 62 each for minutes
     * and seconds.
     */
    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    private ArrayList<String> seconds;
    private NumberAdapter hourAdapter;
    private NumberAdapter minuteAdapter;
    private NumberAdapter secondAdapter;

    /**
     * These hold only the starting rows computed in the constructor; once setView's posted task
     * runs, the adapters' selectedPosition fields carry the selection.
     */
    private int selectedHourPosition;
    private int selectedMinutePosition;
    private int selectedSecondPosition;

    /**
     * Each colon-separated part is parsed on its own, so any part that is missing or not a number
     * falls back to the current clock. "9:05" keeps 9 and 5 and takes the seconds from now. A null
     * time makes every split throw NullPointerException, which is caught, so all three values come
     * from the clock.
     */
    public TimeSelectDialog(Context context, String time) {
        super(context, 16973840);
        activity = (Activity) context;

        hours = new ArrayList<String>();
        minutes = new ArrayList<String>();
        seconds = new ArrayList<String>();
        Date now = new Date();
        int h = now.getHours();
        try{
            h = Integer.parseInt(time.split(":")[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        int m = now.getMinutes();
        try{
            m = Integer.parseInt(time.split(":")[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        int s = now.getSeconds();
        try{
            s = Integer.parseInt(time.split(":")[2]);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Each list is padded with an empty entry at both ends so the selection can sit in the middle row
        selectedHourPosition = 1;
        hours.add("");
        for (int i = 0; i < 24 ; i ++)  {
            // The position is read before the value is added, so value i lands at position i + 1,
            // behind the leading padding row. "07:30:15" selects hour 8, minute 31 and second 16.
            // A value outside the range matches nothing and leaves the position at 1, the value
            // 0.
            if (h == i) selectedHourPosition = hours.size();
            hours.add(String.valueOf(i));
        }
        hours.add("");
        selectedMinutePosition = 1;
        minutes.add("");
        for (int i = 0; i < 60 ; i ++) {
            if (m == i) selectedMinutePosition = minutes.size();
            minutes.add(String.valueOf(i));
        }
        minutes.add("");
        selectedSecondPosition = 1;
        seconds.add("");
        for (int i = 0; i < 60 ; i ++) {
            if (s == i) selectedSecondPosition = seconds.size();
            seconds.add(String.valueOf(i));
        }
        seconds.add("");

        popupLayout = new PopupLayout(context);
        setContentView(popupLayout);

        // Replaces the "Height" placeholder that PopupLayout sets on the title.
        popupLayout.titleText.setText("Time");
        setView();

        setListener();
    }

    private void setListener(){
        popupLayout.saveButton.setOnClickListener(view -> {
            // The "00" pattern pads to two digits, so hour 7, minute 5 and second 0 become
            // "07:05:00".
            DecimalFormat df = new DecimalFormat("00");
            // Reads the value at the adapter's current selection, which scrolling updates, not the
            // constructor's starting position.
            int h = Integer.parseInt(hourAdapter.getItem(hourAdapter.selectedPosition));
            int m = Integer.parseInt(minuteAdapter.getItem(minuteAdapter.selectedPosition));
            int s = Integer.parseInt(secondAdapter.getItem(secondAdapter.selectedPosition));
            String time = df.format(h) + ":" + df.format(m) + ":" + df.format(s);
            if (onSaveClickListener != null){
                // A pattern with only time fields gives a Date whose day fields stay at the
                // formatter's defaults, so only its time of day reflects the selection. If parsing
                // fails, the listener receives the current moment instead.
                DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                Date date = new Date();
                try {
                    date = formatter.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                onSaveClickListener.onSave(date);
            }
            if (onTimeSaveClickListener != null){
                onTimeSaveClickListener.onSave(time);
            }
            dismiss();
        });
        // The 60 passed here is the same figure as the 60dp row height set in MenuText and the
        // 60dp spacing of the guide lines. Each callback moves that column's highlight to the
        // reported position.
        GestureUtils.setOnSelectorScrollListener(popupLayout.hourList, 60, position -> hourAdapter.setSelectedPosition(position));
        GestureUtils.setOnSelectorScrollListener(popupLayout.minuteList, 60, position -> minuteAdapter.setSelectedPosition(position));
        GestureUtils.setOnSelectorScrollListener(popupLayout.secondList, 60, position -> secondAdapter.setSelectedPosition(position));
    }

    private void setView(){
        hourAdapter = new NumberAdapter(activity, hours);
        popupLayout.hourList.setAdapter(hourAdapter);
        minuteAdapter = new NumberAdapter(activity, minutes);
        popupLayout.minuteList.setAdapter(minuteAdapter);
        secondAdapter = new NumberAdapter(activity, seconds);
        popupLayout.secondList.setAdapter(secondAdapter);

        // The Handler is created on the constructing thread, and posting defers selection and
        // scrolling until the current message finishes. By then the adapters are attached and the
        // lists have had a chance to lay out.
        Handler handler = new Handler();
        handler.post(() -> {
            hourAdapter.setSelectedPosition(selectedHourPosition);
            // A list is 180dp tall with 60dp rows, so three rows show. Targeting the row before
            // the selection aims to leave the selection in the middle band between the guide
            // lines. For example, position 8 (value 7) scrolls to position 7, so value 6 would be
            // on top, 7 in the middle and 8 below.
            popupLayout.hourList.scrollToPosition(selectedHourPosition - 1);
            minuteAdapter.setSelectedPosition(selectedMinutePosition);
            popupLayout.minuteList.scrollToPosition(selectedMinutePosition - 1);
            secondAdapter.setSelectedPosition(selectedSecondPosition);
            popupLayout.secondList.scrollToPosition(selectedSecondPosition - 1);
        });
    }

    /**
     * Both setters return the dialog so calls can be chained, as in new TimeSelectDialog(context,
     * "07:30:15").setOnTimeSaveClickListener(listener).showPopup().
     */
    public TimeSelectDialog setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
        return this;
    }

    public TimeSelectDialog setOnTimeSaveClickListener(OnTimeSaveClickListener onTimeSaveClickListener) {
        this.onTimeSaveClickListener = onTimeSaveClickListener;
        return this;
    }

    public void showPopup(){
        show();
    }

    /**
     * Builds the view tree: a translucent backdrop holding a centred card with a title, three
     * number columns with unit labels, and a save text.
     */
    private class PopupLayout extends FreeLayout {
        private TextView titleText;
        private RecyclerView hourList;
        private RecyclerView minuteList;
        private RecyclerView secondList;
        private TextView saveButton;
        public PopupLayout(Context context) {
            super(context);
            setFreeLayoutFF();
            setBackgroundColor(0xaa000000);
            // The card is 280 by 300 dp with corners rounded by 8, centred in the backdrop.
            FreeLayout L = addFreeView(new FreeLayout(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
            L.setBackgroundColor(0xFF333C4B);
            setWidthInDp(L, 280);
            setHeightInDp(L, 300);
            ShapeUtils.getRoundedCorner(L, 8);
            titleText = L.addFreeView(new TextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
            titleText.setTextSize(17);
            titleText.setTextColor(0xffffffff);
            titleText.setText("Height");
            setMarginInDp(titleText, 16, 16, 0, 0);

            // Each column is 55dp wide and 180dp tall, exactly three 60dp rows.
            hourList = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, titleText, new int[]{RelativeLayout.BELOW});
            hourList.setItemAnimator(new DefaultItemAnimator());
            hourList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(hourList, 55);
            setHeightInDp(hourList, 180);
            setMarginInDp(hourList, 16, 21, 0, 0);

            // The two 1dp green lines sit at 60 and 120dp from the list's top edge and bracket the
            // middle row. These RecyclerView instances serve only as coloured bars and are never
            // given adapters.
            View hourLine1 = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, hourList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            hourLine1.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(hourLine1, 55);
            setHeightInDp(hourLine1, 1);
            setMarginInDp(hourLine1, 0, 60, 0, 0);
            View hourLine2 = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, hourList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            hourLine2.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(hourLine2, 55);
            setHeightInDp(hourLine2, 1);
            setMarginInDp(hourLine2, 0, 120, 0, 0);

            // The label is 60dp tall with a 60dp top margin, which lines it up with the middle row
            // of the hour list.
            TextView hText = L.addFreeView(new TextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, hourList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF});
            hText.setTextColor(0xffffffff);
            hText.setTextSize(12);
            hText.setText("Hrs");
            hText.setGravity(Gravity.CENTER);
            setWidthInDp(hText, 23);
            setHeightInDp(hText, 60);
            setMarginInDp(hText, 0, 60, 0, 0);

            // Each later column is placed after the previous column's unit label, chaining hour,
            // minute and second columns from start to end.
            minuteList = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, titleText, new int[]{RelativeLayout.BELOW}, hText, new int[]{RelativeLayout.END_OF});
            minuteList.setItemAnimator(new DefaultItemAnimator());
            minuteList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(minuteList, 55);
            setHeightInDp(minuteList, 180);
            setMarginInDp(minuteList, 0, 21, 0, 0);

            View minuteLine1 = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, minuteList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            minuteLine1.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(minuteLine1, 55);
            setHeightInDp(minuteLine1, 1);
            setMarginInDp(minuteLine1, 0, 60, 0, 0);
            View minuteLine2 = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, minuteList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            minuteLine2.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(minuteLine2, 55);
            setHeightInDp(minuteLine2, 1);
            setMarginInDp(minuteLine2, 0, 120, 0, 0);

            TextView mText = L.addFreeView(new TextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, minuteList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF});
            setHeightInDp(mText, 60);
            mText.setTextSize(12);
            mText.setTextColor(0xffffffff);
            mText.setText("Mins");
            mText.setGravity(Gravity.CENTER);
            setMarginInDp(mText, 0, 60, 0, 0);

            secondList = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, titleText, new int[]{RelativeLayout.BELOW}, mText, new int[]{RelativeLayout.END_OF});
            secondList.setItemAnimator(new DefaultItemAnimator());
            secondList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(secondList, 55);
            setHeightInDp(secondList, 180);
            setMarginInDp(secondList, 0, 21, 0, 0);

            View secondLine1 = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, secondList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            secondLine1.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(secondLine1, 55);
            setHeightInDp(secondLine1, 1);
            setMarginInDp(secondLine1, 0, 60, 0, 0);
            View secondLine2 = L.addFreeView(new RecyclerView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, secondList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            secondLine2.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(secondLine2, 55);
            setHeightInDp(secondLine2, 1);
            setMarginInDp(secondLine2, 0, 120, 0, 0);

            TextView sText = L.addFreeView(new TextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, secondList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF});
            setHeightInDp(sText, 60);
            sText.setTextSize(12);
            sText.setTextColor(0xffffffff);
            sText.setText("Secs");
            sText.setGravity(Gravity.CENTER);
            setMarginInDp(sText, 0, 60, 0, 0);

            // The save text sits below the seconds column, aligned to the card's end edge with a
            // 16dp end margin.
            saveButton = L.addFreeView(new TextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_END}, secondList, new int[]{RelativeLayout.BELOW});
            saveButton.setTextSize(14);
            saveButton.setTextColor(getResources().getColor(R.color.main_green));
            saveButton.setText("SAVE");
            setMarginInDp(saveButton, 0, 24, 16, 0);
        }
    }

    /**
     * Renders one column of values and tracks which row is highlighted. The selected row is drawn
     * larger and in white.
     */
    private class NumberAdapter extends FreeRecyclerViewAdapter<String> {
        private int selectedPosition;

        public NumberAdapter(Activity activity, ArrayList<String> items) {
            super(activity, items);
            // Starts on position 1, the first real value after the leading padding row, until
            // setSelectedPosition is called.
            selectedPosition = 1;
        }
        /**
         * All rows share one view type, so every row is a MenuText.
         */
        @Override
        public int getViewType(int position) {
            return 0;
        }
        @Override
        public View initView(int viewType) {
            return new MenuText(activity);
        }

        /**
         * notifyItem is called with the item at the old position before the field changes and with
         * the item at the new position after. This refreshes both the previously and newly
         * highlighted rows. The items are passed by value rather than by index.
         */
        public void setSelectedPosition(int selectedPosition) {
            notifyItem(getItem(this.selectedPosition));
            this.selectedPosition = selectedPosition;
            notifyItem(getItem(this.selectedPosition));
        }

        @Override
        public void setView(int index, int viewType, View convertView) {
            MenuText menuText = (MenuText) convertView;
            menuText.setText(getItem(index));
            // The selected row gets white 34sp text and the other rows dim 0xff3B475D at 28sp.
            // Padding rows show an empty string either way.
            menuText.setTextColor(selectedPosition == index ? 0xffffffff : 0xff3B475D);
            menuText.setTextSize(selectedPosition == index ? 34 : 28);
        }
    }

    /**
     * A single row view: a fixed-height frame with one bold, single-line text centred in it.
     */
    private class MenuText extends FreeLayout {
        private TextView textView;
        public MenuText(Context context) {
            super(context);
            // The full-width 60dp spacer fixes the row height regardless of text size, which keeps
            // rows aligned with the guide lines at 60 and 120dp.
            setHeightInDp(addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), 60);
            textView = addFreeView(new TextView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
            textView.setTextColor(0xffffffff);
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
}
