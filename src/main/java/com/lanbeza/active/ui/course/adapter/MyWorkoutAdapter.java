/*
 * Lists training plans in a recycler view and keeps them in one of four orders. Each sort method
 * records its choice in a static field, rebuilds the plan list, sorts it and replaces the
 * adapter's items before refreshing, so resort() can reapply the last order after the data
 * changes. Binding a row also asks the view model to fetch a missing workout file once per plan
 * and reports taps to an optional listener.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lanbeza.active.ui.course.adapter.item.TrainingPlanDetailItem;
import com.lanbeza.active.ui.course.pager.MyWorkoutSort;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.lanbeza.active.vm.course.CourseWorkoutViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyWorkoutAdapter extends FreeRecyclerViewAdapter<Object> {

    public static final int TYPE_TRAINING_PLAN = 0x1005;

    private CourseWorkoutViewModel courseWorkoutViewModel;

    /**
     * Static, so the last chosen order is shared by every instance and outlives any one adapter;
     * it starts as added date.
     */
    private static MyWorkoutSort currentSort = MyWorkoutSort.ADDEDDATE;

    private OnActionClickListener onActionClickListener;

    public MyWorkoutAdapter(Activity activity, ArrayList<Object> items, CourseWorkoutViewModel courseWorkoutViewModel) {
        super(activity, items);
        this.courseWorkoutViewModel = courseWorkoutViewModel;
    }

    /**
     * Rebuilds from getAllTrainingPlans, so null items are dropped too; remove matches by equals
     * and takes out one occurrence per given plan, and the remaining plans keep their current
     * order.
     */
    public void deleteTrainingPlans(ArrayList<TrainingPlan> trainingPlans) {
        ArrayList<TrainingPlan> list = getAllTrainingPlans();

        for (TrainingPlan trainingPlan : trainingPlans) {
            list.remove(trainingPlan);
        }

        getItems().clear();
        getItems().addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Copies every non-null item in position order and treats each one as a TrainingPlan.
     */
    public ArrayList<TrainingPlan> getAllTrainingPlans() {
        ArrayList<TrainingPlan> result = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) != null) {
                result.add((TrainingPlan) getItem(i));
            }
        }
        return result;
    }

    @Override
    public int getViewType(int i) {
        // An Integer item carries its own view type; every other item is a plan row.
        if (getItem(i) instanceof Integer) {
            return (int) getItem(i);
        } else {
            return TYPE_TRAINING_PLAN;
        }
    }

    @Override
    public View initView(int i) {
        // Every view type gets the same plan row view.
        return new TrainingPlanDetailItem(activity);
    }

    /**
     * Reapplies the order recorded in currentSort; each branch records that same order again,
     * rebuilds the items and refreshes the list.
     */
    public void resort() {
        switch (MyWorkoutAdapter.currentSort) {
            case ADDEDDATE: {
                sortByAddedDate();
                break;
            }
            case NAME: {
                sortByName();
                break;
            }
            case DURATION: {
                sortByDuration();
                break;
            }
            case SOURCE: {
                sortBySource();
                break;
            }
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void setView(int i, int viewType, View view) {
        final int position = i;
        TrainingPlanDetailItem trainingPlanDetailItem = (TrainingPlanDetailItem) view;

        TrainingPlan trainingPlan = (TrainingPlan) this.getItem(position);
        Log.d("TAG", "setView position: " + position);
        if(courseWorkoutViewModel != null) {
            if (!trainingPlan.url.isEmpty() && !courseWorkoutViewModel.isPlanTripFileExist(trainingPlan.id)) { //  為外部資源且沒有 Workout Fit才下載 Fit
                Log.d("TAG", trainingPlan.id + " 沒有 Workout Fit, position: " + position);
                // isGenImageIng is set on the plan before the request, so later binds of the same
                // row while the file is still missing only log instead of requesting again.
                if (!trainingPlan.isGenImageIng) {
                    Log.d("TAG", trainingPlan.id + " 沒有 Workout Fit 第一次呼叫開始下載Fit, position: " + position);
                    trainingPlan.isGenImageIng = true;
                    courseWorkoutViewModel.getWorkoutFile(trainingPlan.id, trainingPlan.url);
                }else {
                    Log.d("TAG",trainingPlan.id + " 沒有 Workout Fit 下載並產圖中, position: " + position);
                }
            }
            // Runs on every bind while a view model is present, whether or not a download was just
            // started.
            trainingPlan.loadWorkoutJSON();
        }

        trainingPlanDetailItem.binding.moreIcon.setVisibility(View.GONE);

        trainingPlanDetailItem.setTrainingPlan(trainingPlan);
        // The listener is read at click time, so one set after binding still receives taps; the
        // position passed is the one from this bind.
        view.setOnClickListener(view1 -> {
            if (onActionClickListener != null) {
                onActionClickListener.onWorkoutClick(position, trainingPlan);
            }
        });
    }

    public void sortByAddedDate() {
        MyWorkoutAdapter.currentSort = MyWorkoutSort.ADDEDDATE;
        ArrayList<TrainingPlan> list = getAllTrainingPlans();
        Collections.sort(list, new Comparator<TrainingPlan>() {
            public int compare(TrainingPlan o1, TrainingPlan o2) {
                // Newest first: for times 5 and 9, compare(5, 9) returns 1, so 9 comes before 5.
                if (o1.time == o2.time) {
                    return 0;
                }
                return o1.time < o2.time ? 1 : -1;
            }
        });

        getItems().clear();
        getItems().addAll(list);

        notifyDataSetChanged();
    }

    public void sortByDuration() {
        MyWorkoutAdapter.currentSort = MyWorkoutSort.DURATION;
        ArrayList<TrainingPlan> list = getAllTrainingPlans();
        Collections.sort(list, new Comparator<TrainingPlan>() {
            public int compare(TrainingPlan o1, TrainingPlan o2) {
                // Shortest first; Float.compare places NaN after every number.
                return Float.compare(o1.getDuration(), o2.getDuration());
            }
        });

        getItems().clear();
        getItems().addAll(list);

        notifyDataSetChanged();
    }

    public void sortByName() {
        MyWorkoutAdapter.currentSort = MyWorkoutSort.NAME;
        ArrayList<TrainingPlan> list = getAllTrainingPlans();
        Collections.sort(list, new Comparator<TrainingPlan>() {
            public int compare(TrainingPlan o1, TrainingPlan o2) {
                // Case-sensitive String order, so "Zone" sorts before "alpha".
                return o1.name.compareTo(o2.name);
            }
        });

        getItems().clear();
        getItems().addAll(list);

        notifyDataSetChanged();
    }

    public void sortBySource() {
        MyWorkoutAdapter.currentSort = MyWorkoutSort.SOURCE;
        ArrayList<TrainingPlan> list = getAllTrainingPlans();
        Collections.sort(list, new Comparator<TrainingPlan>() {
            public int compare(TrainingPlan o1, TrainingPlan o2) {
                // Lowest source value first; plans with equal sources keep their relative order
                // because Collections.sort is stable.
                if (o1.source > o2.source) {
                    return 1;
                } else if (o1.source < o2.source) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        getItems().clear();
        getItems().addAll(list);

        notifyDataSetChanged();
    }

    public interface OnActionClickListener {
        void onWorkoutClick(int position, TrainingPlan trainingPlan);
    }
}
