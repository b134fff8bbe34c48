/*
 * Lets the user reorder and save the group-track quick-reply messages. onCreate builds a list
 * whose first two items are header and subtitle markers, followed by the view model's quick
 * replies. setListeners attaches a drag helper to that list and a handler to the Save action.
 * Tapping Save copies the adapter's current replies back into the view model, posts them and
 * closes the screen.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ActivityCourseGroupTrackQuickReplyBinding;
import com.lanbeza.active.ui.course.adapter.GroupTrackQuickReplyAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.callback.ItemMoveCallback;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.QuickReply;
import com.lanbeza.active.vm.course.CourseGroupTrackQuickReplyViewModel;

import java.util.ArrayList;
import java.util.List;

public class CourseGroupTrackQuickReplyActivity extends Hilt_CourseGroupTrackQuickReplyActivity<ActivityCourseGroupTrackQuickReplyBinding, CourseGroupTrackQuickReplyViewModel> {

    /**
     * The Save action is added in onCreate; setListeners needs both it and the adapter to be set
     * before it runs.
     */
    private TextView menuSaveText;
    private GroupTrackQuickReplyAdapter groupTrackQuickReplyAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseGroupTrackQuickReplyActivity.class);
    }

    @Override
    protected CourseGroupTrackQuickReplyViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseGroupTrackQuickReplyViewModel.class);
    }

    @Override
    protected ActivityCourseGroupTrackQuickReplyBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseGroupTrackQuickReplyBinding.inflate(inflater);
    }

    @Override
    protected void initText() {
        setTitle(i18N.get("T_QR"));
    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void setListeners() {
        // The view model's list is cleared and refilled rather than replaced, so it keeps the same
        // object while taking the adapter's current order.
        menuSaveText.setOnClickListener(v -> {
            viewModel.quickReplies.clear();
            viewModel.quickReplies.addAll(groupTrackQuickReplyAdapter.getQuickReplies());

            viewModel.postDataBypostDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MESSAGE_CAN(viewModel.quickReplies);

            finish();
        });


        // Drag rules by position: 0 and 1 are the header and subtitle from onCreate and stay
        // fixed. A QuickReply whose message is null or empty cannot start a long-press drag
        // either; every other item can.
        new ItemTouchHelper(new ItemMoveCallback(groupTrackQuickReplyAdapter) {

            @Override
            public boolean isLongPressDragEnabled(int position) {
                if (position == 0 || position == 1) {
                    return false;
                } else {
                    if(groupTrackQuickReplyAdapter.getItems().get(position) instanceof QuickReply) {
                        if (TextUtils.isEmpty(((QuickReply) groupTrackQuickReplyAdapter.getItems().get(position)).message)) {
                            return false;
                        }
                    }
                    return true;
                }
            }

        }).attachToRecyclerView(binding.quickReplyList);

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        getBackIcon().setImageResource(R.drawable.icon_cancel);

        menuSaveText = addMenu(i18N.get("B_Save"));
        menuSaveText.setTextColor(0xFF00D343);

        binding.hintText.setText(i18N.get("M_Quickmsg_1") + "\n" + i18N.get("M_Quickmsg_2"));

        // These two type markers take positions 0 and 1, which the drag rule in setListeners keeps
        // in place.
        ArrayList<Object> typeList = new ArrayList<>();
        typeList.add(GroupTrackQuickReplyAdapter.TYPE_HEADER);
        typeList.add(GroupTrackQuickReplyAdapter.TYPE_SUBTITLE);
        groupTrackQuickReplyAdapter = new GroupTrackQuickReplyAdapter(this, typeList);
        // The adapter starts from the view model's replies; on Save they are read back through
        // getQuickReplies.
        groupTrackQuickReplyAdapter.setQuickReplies(viewModel.quickReplies);

        binding.quickReplyList.setItemAnimator(new DefaultItemAnimator());//委任默認的動畫效果
        binding.quickReplyList.setLayoutManager(new AdvancedLinearLayoutManager(activity));
        binding.quickReplyList.setAdapter(groupTrackQuickReplyAdapter);




    }
}
