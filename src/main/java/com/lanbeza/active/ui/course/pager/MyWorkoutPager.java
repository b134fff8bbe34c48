/*
 * Shows the user's workout plans as a list inside a tab page, plus a slide-in menu for adding
 * plans. The constructor inflates the layout, sets translated titles, builds the adapter in
 * setView and then wires the clicks in setListener. The menu entries and the list rows both open
 * other screens for a result and patch the adapter with what comes back. The view model is asked
 * to refetch the list or delete a plan. updateWorkoutList rebuilds the adapter from a new plan
 * list.
 */
package com.lanbeza.active.ui.course.pager;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.databinding.PagerMyWorkoutBinding;
import com.lanbeza.active.repo.course.WorkoutRepositoryHandler;
import com.lanbeza.active.ui.course.CourseWorkoutActivity;
import com.lanbeza.active.ui.course.CourseWorkoutPlanActivity;
import com.lanbeza.active.ui.course.CourseWorkoutPlanEditActivity;
import com.lanbeza.active.ui.course.adapter.MyWorkoutAdapter;
import com.lanbeza.active.ui.profile.Profile3rdPartyActivity;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.lanbeza.active.vm.course.CourseWorkoutViewModel;

import java.util.ArrayList;

/**
 * Workout tab Pager
 *
 */
public class MyWorkoutPager extends RelativeLayout {
    public PagerMyWorkoutBinding binding;

    private ArrayList<TrainingPlan> defaultPlans = new ArrayList<>();

    private CourseWorkoutViewModel courseWorkoutViewModel;

    /**
     * Replaced on every setView call; the result callbacks read this field when they run, so they
     * act on whichever adapter is current at that moment.
     */
    public MyWorkoutAdapter myWorkoutAdapter;

    /**
     * Kept as CourseWorkoutActivity rather than a plain Activity because the pager calls its
     * actionbar dimming, progress dialog, callback-style startActivityForResult and viewModel
     * members.
     */
    private CourseWorkoutActivity activity;

    public MyWorkoutPager(CourseWorkoutActivity activity, ArrayList<TrainingPlan> plans, CourseWorkoutViewModel viewModel) {
        super(activity);

        this.activity = activity;
        this.courseWorkoutViewModel = viewModel;

        binding = PagerMyWorkoutBinding.inflate(LayoutInflater.from(activity));
        addView(binding.getRoot());

        binding.planWorkoutTitle.setText(i18N.get("B_planworkout"));
        binding.syncFrom3rdPartyTitle.setText(i18N.get("F_3rdLink"));

        setView(plans);
        setListener();
    }

    /**
     * Offsets are multiples of the view's own height. An offset of 1 starts the sync row one
     * height below its place, and 2 starts the plan row two heights below. Both take 200 ms, so
     * the farther row moves faster and both land together.
     */
    private Animation getBottomInAnimation(int offset) {
        TranslateAnimation transAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, offset, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        transAnim.setDuration(200);
        return transAnim;
    }

    private void setListener() {
        // Opening the menu shows the fab overlay and the actionbar dim layer together; the close
        // button, a tap on the overlay and the plan entry each hide both again.
        binding.addButton.setOnClickListener(v -> {
            activity.setActionbarAlphaVisibility(View.VISIBLE);
            binding.fabLayout.setVisibility(View.VISIBLE);
            binding.syncFrom3rdPartyPlatformsView.startAnimation(getBottomInAnimation(1));
            binding.planWorkoutView.startAnimation(getBottomInAnimation(2));
        });

        binding.closeButton.setOnClickListener(v -> {
            activity.setActionbarAlphaVisibility(View.GONE);
            binding.fabLayout.setVisibility(View.GONE);
        });

        binding.fabLayout.setOnClickListener(v -> {
            activity.setActionbarAlphaVisibility(View.GONE);
            binding.fabLayout.setVisibility(View.GONE);
        });

        binding.planWorkoutView.setOnClickListener(v -> {
            activity.setActionbarAlphaVisibility(View.GONE);
            binding.fabLayout.setVisibility(View.GONE);

            // A null plan opens the edit screen for a new plan. On RESULT_OK the returned plan is
            // appended to the adapter and the list is then refetched through the view model.
            Intent intent = CourseWorkoutPlanEditActivity.createIntent(activity, null);
            activity.startActivityForResult(intent,  (requestCode, resultCode, data) -> {
                if (resultCode != Activity.RESULT_OK) return;

                TrainingPlan ret_plan = CourseWorkoutPlanEditActivity.getTrainingPlanFromBundle(data);

                myWorkoutAdapter.addItem(ret_plan);
                courseWorkoutViewModel.getWorkoutList();
            });
        });

        binding.syncFrom3rdPartyPlatformsView.setOnClickListener(v -> {
            // Started without a result callback, so nothing in the list is refreshed on return.
            activity.startActivity(Profile3rdPartyActivity.createIntent(activity, "workout"));
        });
    }

    private void setView(ArrayList<TrainingPlan> plan) {

        // The plans are copied into a fresh list of Object, the element type the adapter takes.
        ArrayList<Object> trainingPlans = new ArrayList<>();
        trainingPlans.addAll(plan);

        myWorkoutAdapter = new MyWorkoutAdapter((android.app.Activity) this.getContext(), trainingPlans, courseWorkoutViewModel);
        myWorkoutAdapter.resort();

        binding.workoutList.setItemAnimator(new DefaultItemAnimator());
        binding.workoutList.setLayoutManager(new AdvancedLinearLayoutManager(getContext()));
        binding.workoutList.setAdapter(myWorkoutAdapter);

        myWorkoutAdapter.setOnActionClickListener(new MyWorkoutAdapter.OnActionClickListener () {
            @Override
            public void onWorkoutClick(int position, TrainingPlan plan) {
                ((CourseWorkoutViewModel) activity.viewModel).loadWorkoutDetail(plan, new WorkoutRepositoryHandler(){

                    @Override
                    public void onComplete() {
                        // The loaded JSON is parsed into the plan before it is handed to the plan
                        // screen.
                        plan.loadWorkoutJSON();
                        activity.dismissProgressDialog();
                        Intent intent = CourseWorkoutPlanActivity.createIntent(activity, plan, true);
                        activity.startActivityForResult(intent, (requestCode, resultCode, d) -> {
                            if (resultCode != Activity.RESULT_OK) return;
                            String action = d.getStringExtra("action");

                            // The "action" extra picks the change. "update" replaces the row at
                            // the position captured at click time with the returned plan. "delete"
                            // removes the clicked plan object from the adapter.
                            if(action.equals("update")) {
                                TrainingPlan ret_plan = CourseWorkoutPlanActivity.getTrainingPlanFromBundle(d);
                                myWorkoutAdapter.getItems().set(position, ret_plan);
                                myWorkoutAdapter.notifyItemChanged(0);
                                myWorkoutAdapter.notifyItemChanged(position);
                            }else if(action.equals("delete")){
                                myWorkoutAdapter.removeItem(plan);
                                myWorkoutAdapter.notifyDataSetChanged();
                                // The plan screen only reports the delete; the cloud copy goes here.
                                courseWorkoutViewModel.deleteWorkoutList(java.util.Collections.singletonList(plan));
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        activity.dismissProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Builds a whole new adapter and row listener instead of changing the current adapter's data.
     */
    public void updateWorkoutList(ArrayList<TrainingPlan> plan) {
        setView(plan);
    }
}
