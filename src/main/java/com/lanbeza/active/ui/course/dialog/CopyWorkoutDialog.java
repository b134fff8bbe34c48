/*
 * Shows a full-screen dialog with a bottom sheet holding a month calendar, a month heading with
 * previous and next arrows, and a confirm button, so the user can pick dates to copy a workout to.
 * The field currentDate is the shared state: a constructor seeds it, each arrow moves it by one
 * month and pushes it to both the calendar and the heading. Confirm passes the calendar's picked
 * dates to the registered OnDatePickListener and then closes. Callers open it with showPopup so
 * the sheet slides in, and every close path goes through the overridden dismiss, which slides the
 * sheet out before the real dismissal.
 */
package com.lanbeza.active.ui.course.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.view.CalendarView;
import com.james.easyanimation.EasyAnimation;
import com.james.views.FreeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CopyWorkoutDialog extends Dialog {


    public Activity activity;
    protected OnDatePickListener onDatePickListener;
    private Date currentDate;
    private CopyWorkoutLayout popupLayout;

    public CopyWorkoutDialog(Activity activity) {
        super(activity, 16973840);
        init(activity, new Date());
    }

    public CopyWorkoutDialog(Activity activity, Date currentDate) {
        super(activity, 16973840);
        init(activity, currentDate);
    }

    /**
     * Shared by both constructors; the layout must be built and set as content before the calendar
     * and heading are seeded, and listeners come last because they use the layout's views.
     */
    private void init(Activity activity, Date currentDate) {
        this.activity = activity;
        this.currentDate = currentDate;
        popupLayout = new CopyWorkoutLayout(activity);
        setContentView(popupLayout);

        popupLayout.calendarView.setDate(currentDate);
        // The pattern gives the year and the short month name in the default locale, such as "2021
        // Jan", replacing the placeholder text set by the layout.
        popupLayout.monthText.setText(new SimpleDateFormat("yyyy MMM").format(currentDate));


        setListener();
    }

    private void setListener() {
        //close view
        popupLayout.closeImage.setOnClickListener(v -> dismiss());

        // The dismiss view fills the dimmed area above the sheet, so tapping outside the sheet
        // closes the dialog.
        popupLayout.dismissView.setOnClickListener(v -> dismiss());

        popupLayout.prevImage.setOnClickListener(v -> {
            // keep the day within the length of the target month
            Date target = new Date(currentDate.getYear(), currentDate.getMonth() - 1, 1);
            // Day 0 of the following month normalises to the last day of the target month; from
            // March 31 this gives February 28 (29 in a leap year), so the clamp below yields
            // February 28 instead of rolling into March.
            int lastDay = new Date(target.getYear(), target.getMonth() + 1, 0).getDate();
            currentDate = new Date(target.getYear(), target.getMonth(), Math.min(currentDate.getDate(), lastDay));
            popupLayout.calendarView.setDate(currentDate);
            popupLayout.monthText.setText(new SimpleDateFormat("yyyy MMM").format(currentDate));
        });

        popupLayout.nextImage.setOnClickListener(v -> {
            // keep the day within the length of the target month
            Date target = new Date(currentDate.getYear(), currentDate.getMonth() + 1, 1);
            int lastDay = new Date(target.getYear(), target.getMonth() + 1, 0).getDate();
            // Clamped the same way as the previous arrow: January 31 becomes February 28 or 29.
            currentDate = new Date(target.getYear(), target.getMonth(), Math.min(currentDate.getDate(), lastDay));
            popupLayout.calendarView.setDate(currentDate);
            popupLayout.monthText.setText(new SimpleDateFormat("yyyy MMM").format(currentDate));
        });

        // The listener is optional; the dialog closes whether or not one is registered.
        popupLayout.confirmButton.setOnClickListener(v -> {
            if (onDatePickListener != null) {
                onDatePickListener.onDatePick(popupLayout.calendarView.getPickedDates());
            }
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // Plays a 200 ms slide-out on the sheet and delays the real Dialog dismissal by the same
        // 200 ms so the animation is seen; super here refers to Dialog.dismiss.
        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getBottomOut(200));
        popupLayout.postDelayed(() -> super.dismiss(), 200);
    }

    /**
     * Returns this so the call can be chained, as in new
     * CopyWorkoutDialog(activity).setOnDatePickListener(listener).showPopup().
     */
    public CopyWorkoutDialog setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
        return this;
    }

    /**
     * show runs first so the views are attached, then the sheet slides in over 200 ms, matching
     * the slide-out in dismiss.
     */
    public void showPopup() {
        show();
        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getBottomIn(200));
    }

    /**
     * action layout
     */
    private class CopyWorkoutLayout extends FreeLayout {
        /**
         * The bottom sheet holding every visible control; both animations target it rather than
         * the whole layout.
         */
        private FreeLayout rootLayout;
        /**
         * Transparent filler placed above the sheet that catches taps outside it.
         */
        private View dismissView;
        private ImageView closeImage;
        private ImageView prevImage;
        private ImageView nextImage;
        private TextView monthText;
        private CalendarView calendarView;
        private TextView confirmButton;

        public CopyWorkoutLayout(Context context) {
            super(context);
            setFreeLayoutFF();
            // ARGB value: partly transparent black behind the sheet.
            setBackgroundColor(0xAA000000);

            // Aligned to the parent bottom with wrap-content height, so the sheet grows upward
            // from the screen bottom as tall as its contents.
            rootLayout = (FreeLayout) addFreeView(new FreeLayout(context),
                    FreeLayout.LayoutParams.MATCH_PARENT,
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
            rootLayout.setBackgroundResource(R.drawable.top_round_corner_dark);
            setPaddingInDp(rootLayout, 0, 0, 0, 20);

            //close image
            closeImage = (ImageView) rootLayout.addFreeView(new ImageView(context),
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    new int[]{RelativeLayout.ALIGN_PARENT_END});
            closeImage.setImageResource(R.drawable.icon_cancel_gy);
            setMarginInDp(closeImage, 0, 17, 10, 0);
            setWidthInDp(closeImage, 30);
            setHeightInDp(closeImage, 30);


            // Header row placed below the close image; the arrows are positioned relative to the
            // centred month text inside it.
            FreeLayout calendarSubLayout = (FreeLayout) rootLayout.addFreeView(new FreeLayout(context),
                    FreeLayout.LayoutParams.MATCH_PARENT,
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    closeImage,
                    new int[]{RelativeLayout.BELOW});
            setMarginInDp(calendarSubLayout, 0, 13, 0, 0);
            //month text
            monthText = (TextView) calendarSubLayout.addFreeView(new TextView(context),
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    new int[]{RelativeLayout.CENTER_IN_PARENT});
            monthText.setTextSize(15);
            monthText.setTextColor(Color.WHITE);
            monthText.setText("2021 January");

            //prev image
            prevImage = (ImageView) calendarSubLayout.addFreeView(new ImageView(context),
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    new int[]{RelativeLayout.CENTER_VERTICAL},
                    monthText,
                    new int[]{RelativeLayout.START_OF});
            // Sits at the start side of the month text, with a 45 dp end margin as the gap.
            setWidthInDp(prevImage, 20);
            setHeightInDp(prevImage, 20);
            prevImage.setImageResource(R.drawable.icon_calendarleftwardarrow_gy);
            setMarginInDp(prevImage, 0, 0, 45, 0);

            //next image
            nextImage = (ImageView) calendarSubLayout.addFreeView(new ImageView(context),
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    new int[]{RelativeLayout.CENTER_VERTICAL},
                    monthText,
                    new int[]{RelativeLayout.END_OF});
            setWidthInDp(nextImage, 20);
            setHeightInDp(nextImage, 20);
            nextImage.setImageResource(R.drawable.icon_calendarrightwardarrow);
            // Mirrors the previous arrow: end side of the month text with a 45 dp start margin.
            setMarginInDp(nextImage, 45, 0, 0, 0);

            //calendar view
            calendarView = (CalendarView) rootLayout.addFreeView(new CalendarView(context, true),
                    FreeLayout.LayoutParams.MATCH_PARENT,
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    calendarSubLayout,
                    new int[]{RelativeLayout.BELOW});
            calendarView.setPicker(true);
            setMarginInDp(calendarView, 0, 20, 0, 0);

            //confirm button
            confirmButton = (TextView) rootLayout.addFreeView(new TextView(context),
                    FreeLayout.LayoutParams.MATCH_PARENT,
                    FreeLayout.LayoutParams.WRAP_CONTENT,
                    calendarView,
                    new int[]{RelativeLayout.BELOW});
            confirmButton.setBackgroundResource(R.drawable.round_corner_green_15dp);
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setTextSize(20);
            confirmButton.setTextColor(Color.WHITE);
            // The button label is looked up through i18N by key.
            confirmButton.setText(i18N.get("B_CopytoMultipleDates"));
            setHeightInDp(confirmButton, 51);
            setMarginInDp(confirmButton, 15, 15, 15, 0);

            //dismiss view
            dismissView = addFreeView(new FreeLayout(context),
                    FreeLayout.LayoutParams.MATCH_PARENT,
                    FreeLayout.LayoutParams.MATCH_PARENT,
                    rootLayout,
                    new int[]{RelativeLayout.ABOVE});
        }
    }

    /**
     * Receives the list returned by the calendar's getPickedDates at the moment confirm is tapped.
     */
    public interface OnDatePickListener {
        void onDatePick(ArrayList<Date> pickedDates);
    }
}
