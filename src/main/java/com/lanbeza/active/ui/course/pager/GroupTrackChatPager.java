/*
 * Shows the group-track chat: a message list bound to the repository's shared message list, a text
 * box with send and quick-reply controls, and a strip of preset replies. Outgoing text goes
 * through the activity's view model, which queues it and then sends it. The constructor also
 * watches the view model's member-report result and, on success, asks BleService for the lat-lng
 * history of the stored group ride. The activity feeds paging results back through
 * onGetGroupTrackLatLngHistoryLiveData, which refreshes and repositions the list.
 */
package com.lanbeza.active.ui.course.pager;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.PagerGroupTrackChatBinding;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.course.CourseGroupTrackDetailActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackQuickReplyActivity;
import com.lanbeza.active.ui.course.adapter.GroupTrackChatAdapter;
import com.lanbeza.active.ui.course.view.QuickReplyText;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.QuickReply;
import com.lanbeza.active.vm.course.CourseGroupTrackDetailViewModel;

import java.util.Objects;

public class GroupTrackChatPager extends RelativeLayout {

    private CourseGroupTrackDetailActivity activity;

    private PagerGroupTrackChatBinding binding;

    private GroupTrackChatAdapter groupTrackChatAdapter;

    public GroupTrackChatPager(CourseGroupTrackDetailActivity activity) {
        super(activity);
        this.activity = activity;
        binding = PagerGroupTrackChatBinding.inflate(LayoutInflater.from(activity));
        addView(binding.getRoot());

        setView();
        setListener();

        ((CourseGroupTrackDetailViewModel)activity.viewModel).PutGroupMemberReportLiveData().observe(activity, Success->{
            if(Success){
                String groupRideId = ProfileUtil.getInstance().getPrefString("groupRideId");
                BleService.getGroupTrackLatLngHistory(activity ,groupRideId );
            }
            ((CourseGroupTrackDetailViewModel)activity.viewModel).ExitPutGroupMemberReportFlow();
        });
    }


    //發送新訊息
    private void addMessagesToSend(String text) {
        // The message is queued with the stored nickname and then sent. Clearing the box
        // afterwards also fires afterTextChanged, which switches the send icon to its disabled
        // image.
        String nickname = ProfileUtil.getInstance().getPrefString("nickName");
        activity.viewModel.addMessagesToSend(nickname, text);
        activity.viewModel.sendMessageFromApp();
        binding.inputEdit.setText("");
    }

    private void onClickCloseKeyboard() {
        Log.d("amap", "click");
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole window, so the keyboard hides whichever child
        // holds focus.
        View focusedView = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    private void setListener() {
        binding.quickReplyIcon.setOnClickListener(view -> {
            // The panel and the keyboard take turns. When the panel is visible, the keyboard comes
            // back and the icon shows the preset-reply image; otherwise the keyboard goes away and
            // the icon shows a keyboard.
            if (binding.quickReplyLayout.isShown()) {
                activity.showKeyboard(binding.inputEdit);
                binding.quickReplyIcon.setImageResource(R.drawable.icon_canned_message_white);
                binding.quickReplyLayout.setVisibility(GONE);
            } else {
                activity.hideKeyboard(binding.inputEdit);
                binding.quickReplyIcon.setImageResource(R.drawable.icon_keyboard_white);
                binding.quickReplyLayout.setVisibility(VISIBLE);
            }
        });
        binding.sendIcon.setOnClickListener(view -> {
            String text = binding.inputEdit.getEditableText().toString();
            // Only zero-length text is skipped, so text made only of spaces is still sent.
            if (TextUtils.isEmpty(text)) return;
            addMessagesToSend(text);
        });

        //聊天文字監聽(空或有字)
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon follows whether the box is empty, including after setText calls from
                // sending or from a preset reply.
                binding.sendIcon.setImageResource(editable.toString().isEmpty() ?
                        R.drawable.icon_gr_send_message_disabled : R.drawable.icon_gr_send_message);
            }
        });

    }

    private void setView() {

        // The adapter gets the repository's message list itself, and its tap callback hides the
        // keyboard just as a tap on the background does.
        groupTrackChatAdapter = new GroupTrackChatAdapter(activity, GroupRideRepository.getInstance().messages ,new GroupTrackChatAdapter.OnActionClickListener() {
            @Override
            public void onClick() {
                onClickCloseKeyboard();
            }
        });

        binding.list.setItemAnimator(new DefaultItemAnimator());
        binding.list.setLayoutManager(new AdvancedLinearLayoutManager(getContext()));
        binding.list.setAdapter(groupTrackChatAdapter);
        // Opens at the newest message; with 12 messages this scrolls to index 11.
        binding.list.scrollToPosition(GroupRideRepository.getInstance().messages.size()-1);

        binding.background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                onClickCloseKeyboard();
            }
        });


        binding.inputEdit.setHint(i18N.get("writemsg"));
        setQuickReplies();
    }


    /**
     * Unlike addMessagesToSend, this only queues through AddDevMessagesToSend; it does not call
     * sendMessageFromApp or clear the input.
     */
    public void onAddDevMessagesToSend(String text) {
        String nickname = ProfileUtil.getInstance().getPrefString("nickName");
        activity.viewModel.AddDevMessagesToSend(nickname, text);
    }


    public void onDestroy(){
        ((CourseGroupTrackDetailViewModel)activity.viewModel).messages.clear();
    }

    public void onGetGroupTrackLatLngHistoryLiveData(int totalCount, int datacount ,int position ,int Count) {

        //message下一頁資料有更新
        if(Count>0 ||  (GroupRideRepository.getInstance().messages.size() == 0 && totalCount > 0 )) {

            GroupTrackChatAdapter groupTrackChatAdapter1 = (GroupTrackChatAdapter)binding.list.getAdapter();
            if(groupTrackChatAdapter1!=null) {
                // The adapter is handed the repository list again and redrawn in full rather than
                // item by item.
                groupTrackChatAdapter1.setMessage(GroupRideRepository.getInstance().messages);
                Objects.requireNonNull(binding.list.getAdapter()).notifyDataSetChanged();
            }

            //位置重新更新
            int lastIndex = position  + (Count-1);
            binding.list.scrollToPosition(lastIndex);

        }

    }

    public void setQuickReplies() {
        // Views are rebuilt from scratch, so calling this again after the presets change does not
        // duplicate entries.
        binding.quickReplyListLayout.removeAllViews();

        for(QuickReply quickReply : App.quickReplies) {
            QuickReplyText text = new QuickReplyText(activity);
            text.setText(quickReply.message);
            binding.quickReplyListLayout.addView(text);
            text.setOnClickListener(view -> {
                // Tapping a preset replaces the input text rather than sending it, so the user
                // still presses send.
                binding.inputEdit.setText(quickReply.message);
            });
        }

        // The add-or-edit entry is always added last, after every preset, and opens the
        // quick-reply editor activity.
        QuickReplyText text = new QuickReplyText(activity);
        text.setTextColor(0xFF00D343);
        text.setTextSize(15);
        text.setTypeface(1);
        text.setText(i18N.get("AddEditQuickReplies"));
        binding.quickReplyListLayout.addView(text);
        text.setOnClickListener(view -> {
            activity.startActivity(CourseGroupTrackQuickReplyActivity.createIntent(activity));
        });
    }
}
