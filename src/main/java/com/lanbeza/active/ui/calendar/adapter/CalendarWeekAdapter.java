/*
 * Fills a RecyclerView with a mixed week list: String entries become date title rows and every
 * other entry is shown as a DayActivity row. getViewType picks a row type from the item's class.
 * initView builds the matching item view for that type, and setView fills it. Activity rows get a
 * click handler that forwards their DayActivity to the registered OnActionClickListener.
 * setDayActivityList replaces the whole list.
 */
package com.lanbeza.active.ui.calendar.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.calendar.adapter.item.CalendarDayItem;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarTitleItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.DayActivity;

import java.util.ArrayList;
import java.util.Date;

public class CalendarWeekAdapter extends FreeRecyclerViewAdapter<Object> {
    /**
     * View-type codes returned by getViewType and passed back to initView; they only need to
     * differ from each other.
     */
    public static final int TYPE_DATE_TITLE = 0x1001;
    public static final int TYPE_ACTIVITY = 0x1002;

    private OnActionClickListener onActionClickListener;


    public CalendarWeekAdapter(Activity activity, ArrayList<Object> items) {
        super(activity, items);
        
    }

    @Override
    public int getViewType(int i) {
        // Any non-String item becomes TYPE_ACTIVITY, and setView casts it to DayActivity, so items
        // must be String titles or DayActivity objects.
        if(getItem(i) instanceof String){
            return TYPE_DATE_TITLE;
        }else{
            return TYPE_ACTIVITY;
        }
    }

    @Override
    public View initView(int i) {
        if(i == TYPE_DATE_TITLE){
            return new CalendarTitleItem(activity);
        }else{
            return new CalendarDayItem(activity);
        }
    }

    public void setDayActivityList(Date mondayDate, ArrayList<Object> items){

        // swapItems receives a new ArrayList holding the same elements, not the caller's list
        // object.
        ArrayList<Object> items_new = new ArrayList<>();

        items_new.addAll(items);
        swapItems(items_new);
    }



    @Override
    public void setView(int i, int i1, View view) {
        if(TYPE_DATE_TITLE == getViewType(i)){
            CalendarTitleItem itemLayout = (CalendarTitleItem) view;
            itemLayout.binding.title.setText((String)getItem(i));
        }else if(TYPE_ACTIVITY == getViewType(i)){
            DayActivity activity = (DayActivity) getItem(i);
            CalendarDayItem itemLayout = (CalendarDayItem) view;
            itemLayout.setDayActivity(activity);
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks. With no listener set, a click does nothing.
            itemLayout.setOnClickListener((v) ->{
                if(onActionClickListener != null){
                    onActionClickListener.onActivityClick(activity);
                }
            });
        }
    }

    /**
     * Passing null stops click reports to the caller.
     */
    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener{
        void onActivityClick(DayActivity act);
    }
}
