/*
 * Lists the view model's results and lets the user rename one, returning the renamed copy to the
 * caller as an activity result. onCreate binds an adapter over viewModel.results. setListeners
 * then attaches a click handler to that adapter. Tapping an item opens an input dialog. A
 * non-empty name is set on a copy of the tapped item, which is encoded into the result intent, and
 * the screen closes.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityResultEditBinding;
import com.lanbeza.active.ui.course.adapter.CourseActivityAdapter;
import com.lanbeza.active.ui.result.adapter.ResultAdapter;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.course.CourseActivitiesViewModel;

public class CourseActivitiesActivity extends Hilt_CourseActivitiesActivity<ActivityResultEditBinding, CourseActivitiesViewModel> {
    private CourseActivityAdapter courseActivityAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseActivitiesActivity.class);
    }

    @Override
    protected ActivityResultEditBinding createViewBinding(LayoutInflater inflater) {
        return ActivityResultEditBinding.inflate(inflater);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The back control becomes a cancel icon because leaving without confirming a name sets no
        // result, so the caller gets Android's default RESULT_CANCELED.
        getBackIcon().setImageResource(R.drawable.icon_cancel);
        binding.resultList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        // setListeners dereferences courseActivityAdapter, so it relies on onCreate having created
        // the adapter first.
        courseActivityAdapter = new CourseActivityAdapter(this, viewModel.results);
        binding.resultList.setAdapter(courseActivityAdapter);
    }

    @Override
    protected CourseActivitiesViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseActivitiesViewModel.class);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Localized strings are stored under fixed English keys, and App.get reads them back by
        // the same keys below and in the dialog.
        App.put("SELECT A ACTIVITY", i18N.get("T_Results"));
        App.put("No Activities", i18N.get("NoActivities"));
        App.put("Edit Activity Name", i18N.get("EditActivityName"));

        setTitle(App.get("SELECT A ACTIVITY"));
        binding.emptyText.setText(App.get("No Activities"));
    }

    @Override
    protected void setListeners() {
        courseActivityAdapter.setOnResultItemClickListener(new ResultAdapter.OnResultItemClickListener() {
            @Override
            public void onResultItemClick(int position, DayActivity activity) {
                new InputDialog(CourseActivitiesActivity.this.activity)
                        .setTitle(App.get("Edit Activity Name"))
                        .setHint(activity.name)
                        .setOnInputConfirmListener(name -> {
                            // An empty name only shows a toast. No result is set and the screen
                            // stays open.
                            if (name.isEmpty()) {
                                ToastUtil.showToast(CourseActivitiesActivity.this.activity, i18N.get("NotbeEmpty"));
                            }
                            else {
                                // The new name goes on the object returned by copy(), not on the
                                // listed item itself.
                                DayActivity activityView = activity.copy();
                                activityView.name = name;

                                // The caller reads the renamed item from the "data" extra as the
                                // output of encode().
                                setResult(RESULT_OK, new Intent().putExtra("data", activityView.encode()));
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onEditClick() {

            }
        });
    }
}
