/*
 * Shows the training plans of one calendar month and one selected day, and lets the user change
 * month, pick a day, add a workout to that day, copy a plan to other dates or remove it from the
 * day. The month and year fields pick the month, and currentDate picks the day. setData filters
 * the plan list first by month, then by day, and gives the adapter a list of item type ids
 * followed by plans. The adapter's callbacks change month, year or currentDate and call setData
 * again. Plan edits are sent through the activity's view model upload, and the view refreshes when
 * it completes. The context is cast to Activity, BaseActivity and CourseWorkoutActivity, so it
 * must be a CourseWorkoutActivity.
 */
package com.lanbeza.active.ui.course.pager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.databinding.PagerTrainingPlanBinding;
import com.lanbeza.active.repo.course.WorkoutRepositoryHandler;
import com.lanbeza.active.ui.course.CourseWorkoutActivity;
import com.lanbeza.active.ui.course.CourseWorkoutPlanActivity;
import com.lanbeza.active.ui.course.adapter.TrainingPlanAdapter;
import com.lanbeza.active.ui.course.dialog.AddWorkoutDialog;
import com.lanbeza.active.ui.course.dialog.CopyWorkoutDialog;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.MonthSelectDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.lanbeza.active.vm.course.CourseWorkoutViewModel;
import com.james.easyclass.model.Res;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TrainingPlanPager extends RelativeLayout {
    private PagerTrainingPlanBinding binding;
    /**
     * The full plan list, held by reference; showAddWorkoutDialog appends to this same list
     * object. Each plan's plans list holds the dates it is scheduled on.
     */
    ArrayList<TrainingPlan> trainingPlans;

    Activity activity;

    /**
     * The selected day. Null means the next setData call chooses one, which is why every month
     * change resets it.
     */
    Date currentDate;
    TrainingPlanAdapter trainingPlanAdapter;

    /**
     * 1-based month (1 to 12) and full year, converted back with -1 and -1900 wherever the
     * deprecated Date constructor is used.
     */
    int month;
    int year;

    public TrainingPlanPager(Context context, ArrayList<TrainingPlan> trainingPlans) {
        super(context);

        activity = (Activity)context;

        this.trainingPlans = trainingPlans;

        Date now = new Date();
        // Date.getYear counts from 1900 and getMonth is 0-based, so a raw 124 and 2 are stored as
        // year 2024 and month 3.
        year = now.getYear() + 1900;
        month = now.getMonth()+1;

        binding = PagerTrainingPlanBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        setView();
    }

    Date getMonthDate(){
        return new Date(year-1900, month-1, 1);
    }

    private ArrayList<TrainingPlan> getTrainingPlans(){
        // The end uses month, not month-1, as the 0-based index of the next month, giving a
        // half-open range. For month 12 of 2024 this is new Date(124, 12, 1), which Date
        // normalizes to the first of January of the next year.
        long beginTime = new Date(year-1900, month-1, 1).getTime();
        long endTime = new Date(year-1900, month, 1).getTime();

        ArrayList<TrainingPlan> list = new ArrayList<>();
        for (TrainingPlan trainingPlan : trainingPlans){
            for (Date date  : trainingPlan.plans){
                long time = date.getTime();
                if (beginTime <= time && time < endTime){
                    // The break adds each plan at most once, on its first date inside the month,
                    // even if it has several.
                    list.add(trainingPlan);
                    break;
                }
            }
        }

        return list;
    }

    /**
     * Matches on year, month and day of month only, so the time of day is ignored. currentDate
     * must be non-null here, which setData ensures before calling it.
     */
    private ArrayList<TrainingPlan> getTrainingPlansByDate(){
        ArrayList<TrainingPlan> list = new ArrayList<>();

        for (TrainingPlan trainingPlan : trainingPlans){
            for (Date date  : trainingPlan.plans){
                if (this.currentDate.getYear() == date.getYear() &&
                        this.currentDate.getMonth() == date.getMonth() &&
                        this.currentDate.getDate() == date.getDate()){
                    list.add(trainingPlan);
                    break;
                }
            }
        }

        return list;
    }

    /**
     * Rebuilds the adapter contents for the current month and day. It runs after every month, day
     * or data change.
     */
    final void setData(){
        ArrayList<TrainingPlan> list = getTrainingPlans();

        if (currentDate == null){
            // The day is taken from the last plan in the month list, using its first date inside
            // the displayed month. With no plans in the month it falls back to the current date
            // and time.
            if (!list.isEmpty()){
                for (Date date : list.get(list.size()-1).plans){
                    if (date.getYear()+1900 == this.year && date.getMonth()+1 == this.month){
                        currentDate = date;
                        break;
                    }
                }
            }else {
                currentDate = new Date();
            }
        }

        ArrayList<TrainingPlan> arrayList = getTrainingPlansByDate();
        // Integer entries are item type ids understood by TrainingPlanAdapter
        ArrayList<Object> listItem = new ArrayList<>();
        // The calendar and date action entries always sit at positions 0 and 1, so the list never
        // has fewer than three items.
        listItem.add(TrainingPlanAdapter.TYPE_CALENDAR);
        listItem.add(TrainingPlanAdapter.TYPE_DATE_ACTION);

        // The day's plans follow those two entries; if there are none, a single no-data marker
        // takes their place.
        if (!arrayList.isEmpty()){
            listItem.addAll(arrayList);
        }else {
            listItem.add(TrainingPlanAdapter.TYPE_NO_DATA);
        }

        // The first call creates the adapter; later calls swap its items so the RecyclerView keeps
        // the same adapter instance.
        if (trainingPlanAdapter == null){
            trainingPlanAdapter = new TrainingPlanAdapter(activity, listItem);
        }else {
            trainingPlanAdapter.swapItems(listItem);
        }

        // Gives the adapter the selected day, the first of the displayed month and the month's
        // plans, which differ from the day's plans listed above.
        trainingPlanAdapter.setMonthPlan(currentDate, new Date(year-1900, month-1, 1), list);
    }

    /**
     * Called from the constructor and from updateWorkoutList. Each call sets a new animator and
     * layout manager, reattaches the adapter and replaces the action listener.
     */
    private void setView(){
        BaseActivity context = (BaseActivity)getContext();

        setData();
        binding.trainingPlanList.setItemAnimator(new DefaultItemAnimator());
        binding.trainingPlanList.setLayoutManager(new AdvancedLinearLayoutManager(getContext()));
        binding.trainingPlanList.setAdapter(trainingPlanAdapter);
        trainingPlanAdapter.setOnActionClickListener(new TrainingPlanAdapter.OnActionClickListener() {
            @Override
            public void onNextMonthClick() {
                currentDate = null;
                month++;
                // Wraps December forward to January and moves the year; the previous-month handler
                // below mirrors this from January back to December.
                if (month > 12){
                    month = 1;
                    year += 1;
                }
                setData();
            }

            @Override
            public void onPrevMonthClick() {
                currentDate = null;
                month--;
                if (month < 1){
                    month = 12;
                    year -= 1;
                }
                setData();
            }

            @Override
            public void onMonthClick() {
                // The dialog returns only a month, so the year stays as it is. The lambda
                // parameter hides the field, hence the TrainingPlanPager.this qualifier.
                new MonthSelectDialog(context, month)
                        .setOnSaveClickListener(month -> {
                            currentDate = null;
                            TrainingPlanPager.this.month = month;
                            setData();
                        }).showPopup();
            }

            @Override
            public void onDayClick(Date date) {
                currentDate = date;
                setData();
            }

            @Override
            public void onAddClick() {
                // Takes the view model's workout list as the choices for the add dialog.
                ArrayList workouts = ((CourseWorkoutViewModel)((CourseWorkoutActivity)context).viewModel).workouts;
                showAddWorkoutDialog(workouts);
            }

            @Override
            public void onWorkoutClick(int index, TrainingPlan trainingPlan) {
                // The progress dialog covers the detail load; both callbacks dismiss it. On
                // success the plan's JSON is loaded before the plan screen opens, and that
                // screen's result is ignored.
                context.showProgressDialog("");

                ((CourseWorkoutActivity)context).viewModel.loadWorkoutDetail(trainingPlan, new WorkoutRepositoryHandler() {
                    @Override
                    public void onComplete() {
                        trainingPlan.loadWorkoutJSON();
                        context.dismissProgressDialog();

                        Intent intent = CourseWorkoutPlanActivity.createIntent(context, trainingPlan, false);
                        context.startActivityForResult(intent, (requestCode, resultCode, data) -> {
                        });
                    }

                    @Override
                    public void onFail() {
                        context.dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onMoreClick(TrainingPlan trainingPlan) {
                SelectPopupDialog selectPopupDialog = new SelectPopupDialog(context);
                // Index 0 is the first label passed to showPopup below, copy to multiple dates;
                // any other index removes the plan.
                selectPopupDialog.setOnMenuItemClickListener(which -> {
                    if (which == 0){
                        CopyWorkoutDialog copyWorkoutDialog = new CopyWorkoutDialog(context, getMonthDate());
                        copyWorkoutDialog.setOnDatePickListener(dates -> {
                            // Dates are compared as yyyyMMdd strings so only the day counts. A
                            // picked date on a day the plan already has, at a different hour, is
                            // therefore skipped.
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

                            for (Date date:(ArrayList<Date>)dates){
                                String dateString = format.format(date);

                                Boolean isExist = false;
                                for (Date oldDate : trainingPlan.plans){
                                    if (format.format(oldDate).equals(dateString)){
                                        isExist = true;
                                    }
                                }

                                if (!isExist){
                                    trainingPlan.plans.add(date);
                                }
                            }

                            ((CourseWorkoutActivity)context).viewModel.uploadWorkout(trainingPlan, new WorkoutRepositoryHandler() {
                                @Override
                                public void onComplete() {
                                    context.dismissProgressDialog();
                                    setData();
                                }

                                @Override
                                public void onFail() {
                                    context.dismissProgressDialog();

                                    // On failure a non-cancelable alert is shown whose only button
                                    // does nothing beyond closing it.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle(Res.string.dialog_internet_title)
                                            .setMessage("__upload failed__")
                                            .setCancelable(false)
                                            .setPositiveButton(Res.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {}
                                            });

                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            });

                            // The progress dialog is shown after the upload call is issued; both
                            // upload handlers dismiss it.
                            context.showProgressDialog("");
                        }).showPopup();
                    }else {
                        // After confirmation, only the first plan date on the same day as
                        // currentDate is removed, matched by yyyyMMdd, and then the plan is
                        // uploaded.
                        ConfirmDialog.showSelf(context, i18N.get("B_OK"), i18N.get("B_Cancel"), "", "Are you sure you want to delete the training plan?", (dialog, which1) -> {
                            if (which1 == DialogInterface.BUTTON_POSITIVE) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                                String dateString = format.format(currentDate);
                                for (int i = 0; i < trainingPlan.plans.size() ; i++){
                                    if (format.format(trainingPlan.plans.get(i)).equals(dateString)){
                                        trainingPlan.plans.remove(i);
                                        break;
                                    }
                                }

                                ((CourseWorkoutActivity)context).viewModel.uploadWorkout(trainingPlan, new WorkoutRepositoryHandler() {
                                    @Override
                                    public void onComplete() {
                                        context.dismissProgressDialog();
                                        setData();
                                    }

                                    @Override
                                    public void onFail() {
                                        context.dismissProgressDialog();

                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setTitle(Res.string.dialog_internet_title)
                                                .setMessage("__upload failed__")
                                                .setCancelable(false)
                                                .setPositiveButton(Res.string.dialog_confirm_button, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {}
                                                });

                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                });

                                context.showProgressDialog("");
                            }
                        });
                    }
                }).showPopup(i18N.get("B_CopytoMultipleDates"), i18N.get("B_RemoveFromPlan"));
            }
        });
    }

    /**
     * Adds the selected day to the chosen plan and uploads it. The list's index order must match
     * the order shown by the dialog.
     */
    final void showAddWorkoutDialog(ArrayList<TrainingPlan> list){
        new AddWorkoutDialog(this.activity)
                .setOnItemClickListener(index -> {
                    // The no-data marker is removed before the upload starts. On failure, setData
                    // rebuilds the items and brings the marker back if the day still has no plans.
                    trainingPlanAdapter.removeItem(TrainingPlanAdapter.TYPE_NO_DATA);
                    TrainingPlan trainingPlan = list.get(index);

                    // contains uses Date.equals, which compares exact milliseconds, so another
                    // date on the same day at a different time does not count as a match.
                    if (!trainingPlan.plans.contains(currentDate)){
                        trainingPlan.plans.add(currentDate);

                        CourseWorkoutViewModel viewModel = (CourseWorkoutViewModel)((CourseWorkoutActivity)this.activity).viewModel;
                        ((CourseWorkoutActivity)this.activity).showProgressDialog("");
                        viewModel.uploadWorkout(trainingPlan, new WorkoutRepositoryHandler() {
                            @Override
                            public void onComplete() {
                                ((CourseWorkoutActivity)TrainingPlanPager.this.activity).dismissProgressDialog();

                                // On success the plan joins the shared list if it is new there, is
                                // appended to the adapter and the calendar row is redrawn.
                                if (!trainingPlans.contains(trainingPlan)){
                                    trainingPlans.add(trainingPlan);
                                }

                                trainingPlanAdapter.addItem(trainingPlan);
                                // Refreshes the item at position 0, the TYPE_CALENDAR entry.
                                trainingPlanAdapter.notifyItemChanged(0);
                            }

                            @Override
                            public void onFail() {
                                ((CourseWorkoutActivity)TrainingPlanPager.this.activity).dismissProgressDialog();
                                // Rolls back the local date change, then rebuilds the view from
                                // the restored data.
                                trainingPlan.plans.remove(currentDate);
                                setData();
                            }
                        });
                    }
                }).showPopup(list);
    }

    /**
     * Returns plans with any date from midnight today up to 23:59:59.999 seven days later, each
     * plan at most once. A call on a Monday afternoon covers that Monday through the following
     * Monday, eight calendar days. Because of the strict less-than check, the window's last
     * millisecond is excluded.
     */
    public ArrayList<TrainingPlan> getRecentPlans(){
        Date date = new Date();
        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long beginTime = cal.getTime().getTime();

        cal.add(Calendar.DATE, 7);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        long endTime = cal.getTime().getTime();

        ArrayList<TrainingPlan> list = new ArrayList<>();
        for (TrainingPlan trainingPlan : trainingPlans){
            for (Date plan  : trainingPlan.plans){
                long time = plan.getTime();
                if (beginTime <= time && time < endTime){
                    list.add(trainingPlan);
                    break;
                }
            }
        }

        return list;
    }

    /**
     * Replaces the plan list and reruns setView, which refreshes the adapter through swapItems. A
     * non-null currentDate is kept, so the same day stays selected.
     */
    public void updateWorkoutList(ArrayList<TrainingPlan> trainingPlans){
        this.trainingPlans = trainingPlans;
        setView();
    }
}
