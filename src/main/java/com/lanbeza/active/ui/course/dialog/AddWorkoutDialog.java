/*
 * Shows a full-screen sheet that lists training plans so the user can pick one. showPopup binds a
 * new AddWorkoutAdapter over the given list, shows the dialog and slides the sheet in. The adapter
 * reads the public activity field and the listener field, reports the tapped position and then
 * dismisses. dismiss is overridden so that both close paths, Cancel and a row tap, first play a
 * 200 ms slide-out.
 */
package com.lanbeza.active.ui.course.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.james.easyanimation.EasyAnimation;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class AddWorkoutDialog extends Dialog {
    public Activity activity;
    private AddWorkoutLayout popupLayout;
    private AddWorkoutAdapter addWorkoutAdapter;
    protected OnItemClickListener onItemClickListener;

    public AddWorkoutDialog(Activity activity) {
        // The numeric argument is the theme resource id that Dialog applies to its window.
        super(activity, 16973840);
        this.activity = activity;

        // The layout must exist before setListener runs, because that method reads cancelText from
        // it.
        popupLayout = new AddWorkoutLayout(activity);
        setContentView(popupLayout);
        setListener();
    }

    private void setListener() {
        popupLayout.cancelText.setOnClickListener(view -> dismiss());
    }

    @Override
    public void dismiss() {
        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getBottomOut(200));
        // The real dismiss waits the same 200 ms as the slide-out, so the animation plays before
        // the window closes.
        popupLayout.postDelayed(() -> super.dismiss(), 200);
    }

    /**
     * Returns the dialog so calls can be chained, for example straight into showPopup.
     */
    public AddWorkoutDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void showPopup(ArrayList<TrainingPlan> arrayList) {
        // A new adapter is built on each call, so the list shows the plans passed in this time.
        addWorkoutAdapter = new AddWorkoutAdapter(this, arrayList);
        popupLayout.workoutList.setAdapter(addWorkoutAdapter);

        show();
        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getBottomIn(200));
    }

    public interface OnItemClickListener {
        void onMenuItemClick(int which);
    }

    private class AddWorkoutLayout extends FreeLayout {
        private FreeLayout rootLayout;
        private TextView cancelText;
        private RecyclerView workoutList;

        public AddWorkoutLayout(Context context) {
            super(context);
            setFreeLayoutFF();
            // Alpha 0xAA over black dims whatever lies behind the sheet.
            setBackgroundColor(0xAA000000);

            rootLayout = (FreeLayout) addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setBackgroundResource(R.drawable.top_round_corner_dark);
            // A 10 dp top margin leaves a strip of the dimmed backdrop above the rounded sheet.
            setMarginInDp(rootLayout, 0, 10, 0, 0);

            FreeLayout header = (FreeLayout) rootLayout.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{10});
            setHeightInDp(header, 55.0F);

            TextView titleText = (TextView) header.addFreeView(new TextView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{13});
            titleText.setTextSize(17);
            titleText.setTextColor(0xFFFFFFFF);
            titleText.setText(App.get("ADD WORKOUT"));
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);

            cancelText = (TextView) header.addFreeView(new TextView(context), FreeLayout.LayoutParams.WRAP_CONTENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{15});
            cancelText.setText(App.get("Cancel"));
            cancelText.setTextColor(getContext().getResources().getColor(R.color.main_green));
            cancelText.setTextSize(17);
            setMarginInDp(cancelText, 16, 0, 0, 0);

            // The list is added with the header as its anchor, so it sits relative to the header
            // inside the sheet.
            workoutList = (RecyclerView) rootLayout.addFreeView(new RecyclerView(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.MATCH_PARENT, header, new int[]{3});
            workoutList.setItemAnimator(new DefaultItemAnimator());
            workoutList.setLayoutManager(new AdvancedLinearLayoutManager(getContext()));
        }
    }
}
