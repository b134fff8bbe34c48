/*
 * Shows one group ride on three swipeable pages (summary, members, chat), taking its group data
 * from the static group-ride response held by BleService and keeping the pages current from
 * broadcasts that service sends. onCreate builds the pages, starts the first member query and
 * observes two view-model results; onResume registers the broadcast receiver and starts two
 * background polling loops; onDestroy undoes each of these. The three Boolean flags pair every
 * start with its stop, so each happens at most once per activity instance. Broadcast and observer
 * results either tell the pages to refresh or end the location flow through ExitDevLatLngFlow.
 */
package com.lanbeza.active.ui.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.databinding.ActivityCourseGroupTrackDetailBinding;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.course.pager.GroupTrackChatPager;
import com.lanbeza.active.ui.course.pager.GroupTrackMembersPager;
import com.lanbeza.active.ui.course.pager.GroupTrackSummaryPager;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.ViewPagerAdapter;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.course.CourseGroupTrackDetailViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CourseGroupTrackDetailActivity extends Hilt_CourseGroupTrackDetailActivity<ActivityCourseGroupTrackDetailBinding, CourseGroupTrackDetailViewModel> {
    static final String TAG = CourseGroupTrackDetailActivity.class.getSimpleName();

    /**
     * Created in onCreate; the lifecycle overrides below call into them, so they must exist before
     * those callbacks run.
     */
    private GroupTrackChatPager groupTrackChatPager;
    private GroupTrackMembersPager groupTrackMembersPager;
    private GroupTrackSummaryPager groupTrackSummaryPager;

    /**
     * Set when the matching start happens in onResume and cleared when it is undone in onDestroy,
     * because onResume runs on every return to the screen.
     */
    Boolean mbBroadcastReceiverRegistered = false;
    Boolean mbStartPollingMessagesToSendInBackground = false;
    Boolean mbStartPollingDevLatLngsToSendInBackground = false;

    public CourseGroupTrackDetailActivity() {
    }

    /**
     * The intent carries no extras; createViewModel reads the group from BleService instead.
     */
    public static Intent createIntent(Context context, GroupTrack track) {
        return new Intent(context, CourseGroupTrackDetailActivity.class);
    }

    @Override
    protected ActivityCourseGroupTrackDetailBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityCourseGroupTrackDetailBinding.inflate(layoutInflater);
    }

    /**
     * Copies the group info from BleService's stored response into the view model, which onCreate
     * and initText then read through viewModel.groupTrack.
     */
    @Override
    protected CourseGroupTrackDetailViewModel createViewModel() {
        CourseGroupTrackDetailViewModel courseGroupTrackDetailViewModel = new ViewModelProvider(this).get(CourseGroupTrackDetailViewModel.class);
        courseGroupTrackDetailViewModel.groupTrack = BleService.moGroupRideInfoResponseData.getInfo();
        return courseGroupTrackDetailViewModel;
    }

    /**
     * Parses the JSON string stored under the "groupTrack" extra with Gson; Gson returns null when
     * that extra is absent.
     */
    private GroupTrack getGroupTrackFromBundle() {
        return new Gson().fromJson(getIntent().getStringExtra("groupTrack"), GroupTrack.class);
    }

    @Override
    protected void initColor() {
    }

    @Override
    protected void initFont() {
    }

    /**
     * The title is set only when both the group and its name exist; the summary tab is marked
     * selected to match page 0, where the pager starts.
     */
    @Override
    protected void initText() {
        if (viewModel.groupTrack != null && viewModel.groupTrack.groupName != null) {
            setTitle(viewModel.groupTrack.groupName);
        }
        binding.summaryTab.setText(i18N.get("B_Maps"));
        binding.memberTab.setText(i18N.get("member"));
        binding.chatTab.setText(i18N.get("messages"));
        binding.summaryTab.setSelected(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel.setContext(this);
        viewModel.mockData();

        groupTrackSummaryPager = new GroupTrackSummaryPager(this);

        groupTrackMembersPager = new GroupTrackMembersPager(this);

        groupTrackChatPager = new GroupTrackChatPager(this);

        // The order here fixes the page indices 0, 1 and 2 that the tab click listener and
        // onPageSelected in setListeners rely on.
        ArrayList basePagers = new ArrayList<>();
        basePagers.add(groupTrackSummaryPager);
        basePagers.add(groupTrackMembersPager);
        basePagers.add(groupTrackChatPager);

        binding.viewPager.setAdapter(new ViewPagerAdapter(activity, basePagers));
        // Hides the soft keyboard on each page change, so typing on the chat page does not leave
        // it open over the other pages.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                hideKeyboard(CourseGroupTrackDetailActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The summary page gets the group before the member refresh below asks it to redraw.
        groupTrackSummaryPager.setGroupTrack(viewModel.groupTrack);

        final String groupid = viewModel.groupTrack.groupid;
        Log.d(TAG, "團騎流程0426 進入onCreate() -> 準備取得 3.查詢目前團騎成員紀錄");
        // Starts the first member query; both pages are told to refresh with true, the same
        // argument used after a reconnect, while the location-success broadcast passes false.
        BleService.getGroupTrackMember( groupid, mContext);
        groupTrackMembersPager.onGetGroupMemberCurrentLiveData(true);
        groupTrackSummaryPager.onGetGroupMemberCurrentLiveData(true);

        // After every location report the member list is queried again, whether or not the report
        // worked; on failure the flow is ended and a toast is shown first.
        viewModel.PutGroupDevLatLngLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                Log.d(TAG, "團騎流程0426 回報目前位置 狀態: " + isSuccess + " -> 準備取得 3.查詢目前團騎成員紀錄");
                if ( isSuccess == false ) {
                    viewModel.ExitDevLatLngFlow();
                    ToastUtil.showToast(activity, "PutGroupDevLatLngLiveData error");
                }
                BleService.getGroupTrackMember( viewModel.groupTrack.groupid, CourseGroupTrackDetailActivity.this);
            }
        });

        // True refreshes both pages as in onCreate; false only shows a toast.
        viewModel.NetworkOrBTDisconnectedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if ( isSuccess ) {
                    groupTrackMembersPager.onGetGroupMemberCurrentLiveData(true);
                    groupTrackSummaryPager.onGetGroupMemberCurrentLiveData(true);
                } else {
                    ToastUtil.showToast(activity, "NetworkOrBTDisconnectedLiveData error");
                    }
            }
        });
    }

    /**
     * Dispatches on the broadcast action; only the actions added in makeGattUpdateIntentFilter
     * reach it.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.lanbeza.active.SERVICE_REQUEST_DATA":
                    intent.getByteArrayExtra("com.lanbeza.active.SERVICE_BYTE_ARRAY_EXTRA_DATA");
                    break;
                case "com.lanbeza.active.SERVICE_POST_DATA":
                    // If the device has not started the group ride, the command is sent again and
                    // the file-type check is skipped.
                    if ( !BleService.devStartGroupRide) {
                        BleService.sendGroupRideCmd(CourseGroupTrackDetailActivity.this);
                        return;
                    }
                    // The type defaults to 0 when the extra is missing; only type 19 ends the
                    // location flow.
                    int type = intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0);
                    if ( type == 19 ) {
                        viewModel.ExitDevLatLngFlow();
                    }
                    break;
                case "com.lanbeza.active.SERVICE_VOICE_TO_TEXT_RESULT":
                    // Stored on the view model for other code to read.
                    viewModel.quickReplieVoiceText = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    break;
                case "com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT":
                    // Only 0 (also the default when the extra is missing) counts as disconnected;
                    // any other value, such as 1, counts as connected.
                    final int connect_state = intent.getIntExtra("com.lanbeza.active.SERVICE_INT_EXTRA_DATA", 0);
                    if ( connect_state == 0)
                    {
                        Log.d(TAG, "團騎流程0426 機器斷線， 更改參數viewModel.groupTrack.mbBTDisconnected = true,  ");
                        viewModel.groupTrack.mbBTDisconnected = true;
                    } else {
                        Log.d(TAG, "團騎流程0426 機器連線， 更改參數viewModel.groupTrack.mbBTDisconnected = false,  ");
                        viewModel.groupTrack.mbBTDisconnected = false;
                    }
                    break;
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_LOCATION_SUCCESS":
                    // Passes false, where onCreate and the reconnect observer pass true.
                    groupTrackMembersPager.onGetGroupMemberCurrentLiveData(false);
                    groupTrackSummaryPager.onGetGroupMemberCurrentLiveData(false);
                    break;
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_LOCATION_ERROR":
                    viewModel.ExitDevLatLngFlow();
                    break;
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_HISTORY_RESULT":
                    // This result is read under a key with a different prefix from the other
                    // extras.
                    String resultStr = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                    Log.d(TAG, "團騎流程0426: 7.取得團騎聊天紀錄 -> UI 收到通知 resultStr: " + resultStr);
                    // A null or empty result ends the flow; anything else is parsed by
                    // updateHistoryMessage.
                    if ( resultStr == null || resultStr.isEmpty()) {
                        viewModel.ExitDevLatLngFlow();
                    } else {
                        updateHistoryMessage(resultStr);
                    }
                    break;
            }
        }
    };

    /**
     * Every action handled in the receiver's switch must be added here, or its broadcast is never
     * delivered.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_REQUEST_DATA");
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        intentFilter.addAction("com.lanbeza.active.SERVICE_VOICE_TO_TEXT_RESULT");
        intentFilter.addAction("com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_LOCATION_SUCCESS");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_LOCATION_ERROR");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_HISTORY_RESULT");
        return intentFilter;
    }

    /**
     * 更新訊息
     * @param resultStr "total@new@from@to" message counts
     */
    private void updateHistoryMessage(String resultStr) {
        Log.d(TAG, "團騎流程0426: 7.取得團騎聊天紀錄 -> 更新updateHistoryMessage: ");

        // For "120@20@100@119" this gives total 120, new 20, from 100, to 119. Fields past the
        // fourth are ignored; String.split drops trailing empty strings, so "1@2@3@" yields three
        // parts and ends the flow.
        String[] s = resultStr.split("@");
        if ( s.length < 4 ) {
            viewModel.ExitDevLatLngFlow();
            return;
        }
        int nTotalMessagesCnt;
        int nNewMessagesCnt;
        int nFrom;
        int nTo;
        // trim allows spaces around each number; any non-numeric field ends the flow.
        try {
            nTotalMessagesCnt = Integer.parseInt(s[0].trim());
            nNewMessagesCnt = Integer.parseInt(s[1].trim());
            nFrom = Integer.parseInt(s[2].trim());
            nTo = Integer.parseInt(s[3].trim());
        } catch (NumberFormatException e) {
            viewModel.ExitDevLatLngFlow();
            return;
        }
        if ( nTotalMessagesCnt < 0 || nNewMessagesCnt < 0 || nFrom < 0 || nTo < 0 ) {
            viewModel.ExitDevLatLngFlow();
            return;
        }
        // The chat page refreshes when there are new messages, or on a first load where the
        // repository is empty but the total is positive: total 50 and new 0 with an empty
        // repository still refreshes.
        if ( nNewMessagesCnt > 0 || ( GroupRideRepository.getInstance().messages.size() == 0 && nTotalMessagesCnt > 0 )) {

            Log.d(TAG, "團騎流程 -> 取得團騎聊天紀錄 run if new Messages downloaded nNewMessagesCnt: " + nNewMessagesCnt + ", " );

            // Refresh the chat page with the downloaded messages
            groupTrackChatPager.onGetGroupTrackLatLngHistoryLiveData(nTotalMessagesCnt, nNewMessagesCnt, nFrom, nTo);
        }

        // A count of 1000 or more requests the next batch of history: new 1000 asks again, while
        // new 999 stops asking. Below that, the flow continues only while BleService reports the
        // device present.
        if ( nNewMessagesCnt >= 1000 ) {
            // Page is full, request the next batch of history
            BleService.getGroupTrackLatLngHistory(CourseGroupTrackDetailActivity.this, viewModel.groupTrack.groupid);
        } else if ( BleService.mbDevExist ) {
            // Device still present: keep the flow running
        } else {
            viewModel.ExitDevLatLngFlow();
        }
    }

    /**
     * Public so other code can set it; cleared in onDestroy.
     */
    public String summaryPageChoiceUserId = "";
    /**
     * Undoes what onResume started, each step guarded by its flag. The receiver therefore stays
     * registered while paused and is removed only here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mbBroadcastReceiverRegistered) {
            unregisterReceiver(mGattUpdateReceiver);
            mbBroadcastReceiverRegistered = false;
        }
        if ( mbStartPollingMessagesToSendInBackground ) {
            viewModel.StopPollingMessagesToSendInBackground();
            mbStartPollingMessagesToSendInBackground = false;
        }
        if ( mbStartPollingDevLatLngsToSendInBackground ) {
            viewModel.StopPollingDevLatLngsToSendInBackground();
            mbStartPollingDevLatLngsToSendInBackground = false;
        }
        groupTrackSummaryPager.onDestroy();
        groupTrackMembersPager.onDestroy();
        groupTrackChatPager.onDestroy();
        summaryPageChoiceUserId = "";
    }

    /**
     * Only the summary page receives the low-memory, pause, start, stop, resume and save-state
     * callbacks.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        groupTrackSummaryPager.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        groupTrackSummaryPager.onPause();
    }

    /**
     * Receiver registration is skipped when already done. Both polling loops are skipped while
     * BleService.isStartFromDevCmd75 is true; their flags then stay false, so a later resume after
     * it clears starts them.
     */
    @Override
    public void onResume() {
        super.onResume();

        if ( mbBroadcastReceiverRegistered == false) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
            mbBroadcastReceiverRegistered = true;
        }

        if ( mbStartPollingMessagesToSendInBackground == false && BleService.isStartFromDevCmd75 == false ) {
            viewModel.StartPollingMessagesToSendInBackground();
            mbStartPollingMessagesToSendInBackground = true;
        }

        if ( mbStartPollingDevLatLngsToSendInBackground == false && BleService.isStartFromDevCmd75 == false ) {
            viewModel.StartPollingDevLatLngsToSendInBackground();
            mbStartPollingDevLatLngsToSendInBackground = true;
        }

        groupTrackSummaryPager.onResume();
    }

    /**
     * Reloads the chat page's quick replies each time the base class calls this hook.
     */
    @Override
    protected void onResumeCall() {
        super.onResumeCall();
        groupTrackChatPager.setQuickReplies();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        groupTrackSummaryPager.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        groupTrackSummaryPager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        groupTrackSummaryPager.onStop();
    }

    /**
     * Tab clicks and page swipes keep the tab selection in step with the current page. A click
     * clears all three tabs, selects one and scrolls to its index with animation; that scroll also
     * fires onPageSelected below, which selects the same tab again. Indices 0 to 2 must match the
     * page order set in onCreate.
     */
    @Override
    protected void setListeners() {
        View.OnClickListener onClickListener = view -> {
            binding.summaryTab.setSelected(false);
            binding.memberTab.setSelected(false);
            binding.chatTab.setSelected(false);
            if (view.equals(binding.summaryTab)) {
                binding.summaryTab.setSelected(true);
                binding.viewPager.setCurrentItem(0, true);
            } else if (view.equals(binding.memberTab)) {
                binding.memberTab.setSelected(true);
                binding.viewPager.setCurrentItem(1, true);
            } else if (view.equals(binding.chatTab)) {
                binding.chatTab.setSelected(true);
                binding.viewPager.setCurrentItem(2, true);
            }
        };
        binding.summaryTab.setOnClickListener(onClickListener);
        binding.memberTab.setOnClickListener(onClickListener);
        binding.chatTab.setOnClickListener(onClickListener);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                binding.summaryTab.setSelected(false);
                binding.memberTab.setSelected(false);
                binding.chatTab.setSelected(false);
                if (position == 0) {
                    binding.summaryTab.setSelected(true);
                } else if (position == 1) {
                    binding.memberTab.setSelected(true);
                } else if (position == 2) {
                    binding.chatTab.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
