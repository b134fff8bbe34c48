/*
 * Dialog for picking an integer range between min and max with two scrolling number wheels, a
 * lower and an upper, and returning it as text such as "150-180". The constructor parses the
 * starting range, fills both wheel lists and builds PopupLayout. setView attaches a NumberAdapter
 * to each list, and setListener wires the buttons and scroll selection. Each adapter asks its
 * OnNumberSelectedListener before changing its selection, and those listeners keep currentBottom
 * no greater than currentTop by refusing a crossing choice and scrolling the wheel back. onStart
 * selects and scrolls both wheels to the starting values each time the dialog is shown.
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
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class RangeSelectDialog extends Dialog {
    private int min;
    private int max;
    private ArrayList<String> tops=new ArrayList<>();
    private NumberAdapter topAdapter;
    private ArrayList<String> bottoms=new ArrayList<>();
    private NumberAdapter bottomAdapter;
    private Activity activity;
    private int currentBottom=0;
    private int currentTop=0;
    private OnSaveClickListener onSaveClickListener;
    private PopupLayout popupLayout;

    /**
     * context must be an Activity, because it is cast to one for the adapters and their row views.
     * range is read as "bottom-top", for example "150-180". A single value such as "170" sets both
     * ends, and reversed ends such as "180-150" are swapped to 150 and 180.
     */
    public RangeSelectDialog(Context context, int min, int max, String range) {
        super(context,android.R.style.Theme_Translucent_NoTitleBar);
        activity=(Activity) context;
        this.min=min;
        this.max=max;
        String[] values=range.split("-");
        try{
            // Fractions are dropped, so "100.7" becomes 100. If parsing fails, currentBottom and
            // currentTop both start at min.
            int bottom=Integer.valueOf((int)Float.parseFloat(values[0]));
            int top=values.length>1?Integer.valueOf((int)Float.parseFloat(values[1])):bottom;
            // Ordering here makes currentBottom <= currentTop hold before the wheel listeners
            // start enforcing it.
            currentBottom=Math.min(bottom,top);
            currentTop=Math.max(bottom,top);
        }catch (Exception e){
            currentBottom=min;
            currentTop=min;
        }

        // An empty entry at each end lets the first and last values scroll into the middle row
        bottoms.clear();
        tops.clear();
        bottoms.add("");
        // With min=100 and max=200, each list holds 103 entries: "", then "100" to "200", then "".
        // Value v therefore sits at position v-min+1.
        for(int i=min;i<=max;i++){
            bottoms.add(String.valueOf(i));
        }
        bottoms.add("");
        tops.add("");
        for(int i=min;i<=max;i++){
            tops.add(String.valueOf(i));
        }
        tops.add("");
        popupLayout=new PopupLayout(context);
        setContentView(popupLayout);
        // Replaces the "Height" placeholder that PopupLayout sets.
        popupLayout.titleText.setText("Range");
        setView();
        setListener();
    }

    private void setListener() {
        // The empty listener makes taps on the dim backdrop land on the layout and do nothing.
        popupLayout.setOnClickListener(v->{});
        popupLayout.saveButton.setOnClickListener(v->{
            // Reads the labels of the adapters' selected rows rather than currentBottom and
            // currentTop, so the result is the highlighted text. For example, "150" and "180" give
            // "150-180". The listener is optional, and the dialog closes either way.
            String bottom=bottomAdapter.getItem(bottomAdapter.selectedPosition);
            String top=topAdapter.getItem(topAdapter.selectedPosition);
            String result=bottom+"-"+top;
            if(onSaveClickListener!=null)
                onSaveClickListener.onSave(result);
            dismiss();
        });
        popupLayout.cancelButton.setOnClickListener(v->{
            dismiss();
        });

        // GestureUtils calls onSelect with a list position as the wheel is scrolled. The adapter
        // then runs the range check from setView before highlighting that row.
        GestureUtils.setOnSelectorScrollListener(popupLayout.bottomList, 60, new GestureUtils.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                bottomAdapter.setSelectedPosition(position);
            }
        });

        GestureUtils.setOnSelectorScrollListener(popupLayout.topList, 60, new GestureUtils.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                topAdapter.setSelectedPosition(position);
            }
        });
    }

    private void setView() {
        // Positions are offset by one because of the leading empty entry
        bottomAdapter = new NumberAdapter((Activity) activity, bottoms, new OnNumberSelectedListener() {
            @Override
            public boolean onSelectedPosition(int position) {
                // With min=100, position 51 means 150. A lower value above currentTop is refused:
                // currentBottom is clamped to currentTop, and the wheel is scrolled back after the
                // current pass. Returning false leaves the adapter's highlight unchanged.
                int value=position+min-1;
                if(value>currentTop){
                    currentBottom=currentTop;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ((AdvancedLinearLayoutManager) popupLayout.bottomList.getLayoutManager()).scrollToPositionWithOffset(currentBottom-min,0);
                        }
                    });
                    return false;
                }else {
                    currentBottom=value;
                    return true;
                }
            }
        });
        popupLayout.bottomList.setAdapter(bottomAdapter);
        topAdapter=new NumberAdapter((Activity) activity, tops, new OnNumberSelectedListener() {
            @Override
            public boolean onSelectedPosition(int position) {
                // This mirrors the lower wheel. An upper value below currentBottom is refused and
                // currentTop snaps to currentBottom, so the two wheels never cross.
                int value=position+min-1;
                if(value<currentBottom){
                    currentTop=currentBottom;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ((AdvancedLinearLayoutManager) popupLayout.topList.getLayoutManager()).scrollToPositionWithOffset(currentTop-min,0);
                        }
                    });
                    return false;
                }else {
                    currentTop=value;
                    return true;
                }
            }
        });
        popupLayout.topList.setAdapter(topAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        int bottom=currentBottom-min+1;
        int top=currentTop-min+1;
        bottomAdapter.setSelectedPosition(bottom);
        topAdapter.setSelectedPosition(top);
        popupLayout.bottomList.scrollToPosition(bottom-1);
        popupLayout.topList.scrollToPosition(top-1);
    }

    /**
     * A full-screen semi-transparent backdrop with a centered 280x300 dp rounded card. The card
     * holds the title, the two 180 dp number lists separated by a dash, and Cancel and Save at the
     * bottom right.
     */
    private class PopupLayout extends FreeLayout {
        private TextView titleText;
        private RecyclerView topList;
        private TextView saveButton;
        private TextView cancelButton;
        private RecyclerView bottomList;
        public PopupLayout(Context context) {
            super(context);
            setFreeLayoutFF();
            setBackgroundColor(0xaa000000);

            FreeLayout layout = (FreeLayout) addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
            layout.setBackgroundColor(0xff333c4b);
            setWidthInDp(layout, 280);
            setHeightInDp(layout, 300);

            ShapeUtils.getRoundedCorner(layout, 8);

            titleText = (TextView) layout.addFreeView(new TextView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT);
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
            titleText.setTextSize(17);
            titleText.setTextColor(0xffffffff);
            titleText.setText("Height");
            setMarginInDp(titleText, 16, 16, 0, 0);

            bottomList=(RecyclerView) layout.addFreeView(new RecyclerView(context),FreeLayout.LayoutParams.WRAP_CONTENT,FreeLayout.LayoutParams.WRAP_CONTENT, titleText, new int[]{RelativeLayout.BELOW});
            bottomList.setItemAnimator(new DefaultItemAnimator());
            bottomList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(bottomList,100);
            setHeightInDp(bottomList,180);
            setMarginInDp(bottomList,27,21,0,0);


            // Green 1 dp lines at 60 and 120 dp below the top of each list bracket the middle of
            // its three 60 dp rows, where the selected value sits.
            View b1 = layout.addFreeView(new RecyclerView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, bottomList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            b1.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(b1,100);
            setHeightInDp(b1,1);
            setMarginInDp(b1,0,60,0,0);

            View b2 = layout.addFreeView(new RecyclerView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, bottomList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            b2.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(b2,100);
            setHeightInDp(b2,1);
            setMarginInDp(b2,0,120,0,0);

            // The dash between the wheels is 60 dp tall and offset 60 dp down, so it lines up with
            // the middle row.
            TextView line = (TextView) layout.addFreeView(new TextView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, bottomList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.END_OF});
            line.setTextColor(0xffffffff);
            line.setTextSize(12);
            line.setText("-");
            line.setGravity(Gravity.CENTER);
            setWidthInDp(line, 23);
            setHeightInDp(line, 60);
            setMarginInDp(line,0,60,0,0);

            // The upper list is placed after the dash, which is placed after the lower list, so
            // the two wheels sit side by side.
            topList=(RecyclerView) layout.addFreeView(new RecyclerView(context),FreeLayout.LayoutParams.WRAP_CONTENT,FreeLayout.LayoutParams.WRAP_CONTENT, titleText, new int[]{RelativeLayout.BELOW}, line, new int[]{RelativeLayout.END_OF});
            topList.setItemAnimator(new DefaultItemAnimator());
            topList.setLayoutManager(new AdvancedLinearLayoutManager(context));
            setWidthInDp(topList,100);
            setHeightInDp(topList,180);
            setMarginInDp(topList,0,21,0,0);


            View t1 = layout.addFreeView(new RecyclerView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, topList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            t1.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(t1,100);
            setHeightInDp(t1,1);
            setMarginInDp(t1,0,60,0,0);

            View t2 = layout.addFreeView(new RecyclerView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, topList, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_START});
            t2.setBackgroundColor(getResources().getColor(R.color.main_green));
            setWidthInDp(t2,100);
            setHeightInDp(t2,1);
            setMarginInDp(t2,0,120,0,0);

            saveButton = (TextView) layout.addFreeView(new TextView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_END}, topList, new int[]{RelativeLayout.BELOW});
            saveButton.setTextSize(14);
            saveButton.setTextColor(getResources().getColor(R.color.main_green));
            saveButton.setText(i18N.get("B_Save"));
            setMarginInDp(saveButton,0,24,16,0);

            // Cancel is placed on the start side of Save, which keeps Save as the end-most button.
            cancelButton = (TextView) layout.addFreeView(new TextView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, topList, new int[]{RelativeLayout.BELOW}, saveButton, new int[]{RelativeLayout.START_OF});
            cancelButton.setTextSize(14);
            cancelButton.setTextColor(getResources().getColor(R.color.main_green));
            cancelButton.setText(i18N.get("B_Cancel"));
            setMarginInDp(cancelButton,0,24,20,0);
        }
    }
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public RangeSelectDialog setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
        return this;
    }
    public void showPopup(){
        show();
    }

    public interface OnSaveClickListener{
        public void onSave(String value);
    }

    /**
     * Adapter for one wheel. selectedPosition starts at 1, the first number after the leading
     * blank, and decides which row is drawn large and white.
     */
    private class NumberAdapter extends FreeRecyclerViewAdapter<String> {
        OnNumberSelectedListener selectedListener;
        private int selectedPosition=1;

        public NumberAdapter(Activity activity, ArrayList<String> list, OnNumberSelectedListener selectedListener) {
            super(activity, list);
            this.selectedListener=selectedListener;
        }

        @Override
        public int getViewType(int i) {
            // Every row uses the same MenuText view type.
            return 0;
        }

        @Override
        public View initView(int i) {
            return new MenuText(activity);
        }

        /**
         * Ignores a repeat of the current position. Otherwise the dialog's listener decides, and
         * only on approval are the old and new rows refreshed, so one is redrawn plain and the
         * other highlighted.
         */
        public void setSelectedPosition(int selectedPosition) {
            if(this.selectedPosition==selectedPosition)return;
            if(selectedListener.onSelectedPosition(selectedPosition)) {
                notifyItem(getItem(this.selectedPosition));
                this.selectedPosition = selectedPosition;
                notifyItem(getItem(this.selectedPosition));
            }
        }

        @Override
        public void setView(int i, int i1, View view) {
            MenuText menu=(MenuText) view;
            menu.setText(getItem(i));
            // The selected row is white at size 34 and the rest are grey-blue at 28. The padding
            // rows show an empty label either way.
            menu.setTextColor(selectedPosition==i?0xffffffff:0xff3b475d);
            menu.setTextSize(selectedPosition==i?34:28);
        }
    }
    public interface OnNumberSelectedListener{
        public boolean onSelectedPosition(int position);
    }

    /**
     * Row view for a wheel: a full-width 60 dp tall frame with a centered, bold, single-line
     * label. setView overwrites the label's color and size for each row.
     */
    private class MenuText extends com.james.views.FreeLayout {
        private TextView textView;

        public MenuText(Context context) {
            super(context);
            FreeLayout layout = (FreeLayout) addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT);
            setHeightInDp(layout, 60);

            textView = (TextView) addFreeView(new TextView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
            textView.setTextColor(0xffffffff);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(34);
            textView.setSingleLine();
        }

        public void setText(String text) {
            this.textView.setText(text);
        }

        public void setTextColor(int color) {
            textView.setTextColor(color);
        }

        public void setTextSize(int textSize) {
            textView.setTextSize(textSize);
        }
    }

}
