/*
 * Shows the user's activity results as a one-week Gantt chart above a scrolling list, and reloads
 * them from the server and the local database. onCreate sets the week anchor to the current
 * Sunday, adds the menu icons, starts loadResultList on a background thread and registers the
 * ViewModel observers. The database observer is attached in onResume and removed in onPause. Its
 * updates are batched through updateResultListHandler, which queries the week, then swaps the
 * adapter items. A receiver registered in onCreate and unregistered in onDestroy reloads after an
 * upload completes and shows announcement and new-version popups.
 */
package com.lanbeza.active.ui.result;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityResultBinding;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.ui.calendar.CalendarWeekActivity;
import com.lanbeza.active.ui.calendar.CalendarYearActivity;
import com.lanbeza.active.ui.notification.NotificationActivity;
import com.lanbeza.active.ui.result.adapter.ResultAdapter;
import com.lanbeza.active.ui.result.adapter.ResultListAdapter;
import com.lanbeza.active.ui.result.adapter.item.ResultGanttItem;
import com.lanbeza.active.ui.tutorial.TutorialActivity;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.result.ResultViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 活動清單
 */
@AndroidEntryPoint
public class ResultActivity extends Hilt_ResultActivity<ActivityResultBinding, ResultViewModel> {
    static final String TAG = "ResultActivity";

    /**
     * Lists the four actions that mGattUpdateReceiver switches on; an action added here without a
     * matching case there is received but does nothing.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_UPLOAD_ACTIVITIES_ALL_SUCCESS");
        intentFilter.addAction("com.lanbeza.active.getAnnouncement");
        intentFilter.addAction("com.lanbeza.active.announcementPopup");
        intentFilter.addAction("com.lanbeza.active.newAppVersionHint");
        return intentFilter;
    }

    /**
     * Starts empty in initResultList and gets its items only through swapItems in setTop100Data.
     */
    private ResultAdapter resultAdapter;
    private ResultListAdapter resultListAdapter;
    private ResultMyListAdapter resultMyListAdapter;

    /**
     * Week anchor for the Gantt chart: set to Sunday 00:00:00 in onCreate, moved by seven days
     * with the prev and next icons, and passed in milliseconds to CalendarWeekActivity.
     */
    private Date startDate;
    /**
     * True from onResume until onPause; the receiver uses it to show the progress dialog only
     * while this screen is in front.
     */
    private boolean isFront = false;
    boolean isGetPng = false;
    boolean isFirstLoad = true;
    private ImageView menuCalendarIcon, menuNotificationIcon;

    /**
     * 用完要記得移除
     */
    private void observeActivityListFromDb() {
        // Called from onResume; each call here is matched by removeObserverActivityListFromDb in
        // onPause, so database updates are not handled while the screen is paused.
        if (activityListFromDbObserver == null) {
            return;
        }

        Log.d(TAG, "縮圖流程: 註冊observe: ");
        viewModel.getActivityListFromDb(50).observe(this, activityListFromDbObserver);
    }

    private void removeObserverActivityListFromDb() {
        if (activityListFromDbObserver == null) {
            return;
        }

        Log.d(TAG, "縮圖流程: 移除註冊observe: ");
        // The observer is detached only if getActivityListFromDb(50) returns the same LiveData
        // instance it was registered on in observeActivityListFromDb.
        viewModel.getActivityListFromDb(50).removeObserver(activityListFromDbObserver);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ResultActivity.class);
    }

    @Override
    protected ActivityResultBinding createViewBinding(LayoutInflater inflater) {
        return ActivityResultBinding.inflate(inflater);
    }

    @Override
    protected ResultViewModel createViewModel() {
        return new ViewModelProvider(this).get(ResultViewModel.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Registered first and unregistered in onDestroy, so broadcasts are received for the whole
        // life of the activity, including while paused.
        registerGattReceiver();

        Date date = new Date();
        int day = date.getDay();

        // Clears hour, minute and second, then steps back one day at a time until Sunday. For
        // example, Wednesday 15:30 becomes Wednesday 00:00 and, after three steps, Sunday 00:00.
        // Milliseconds are left as they were.
        Calendar calendarAt10 = Calendar.getInstance();
        calendarAt10.setTime(date);
        calendarAt10.set(Calendar.HOUR_OF_DAY, 0);
        calendarAt10.set(Calendar.MINUTE, 0);
        calendarAt10.set(Calendar.SECOND, 0);
        while (calendarAt10.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendarAt10.add(Calendar.DATE, -1);
        }
        startDate = calendarAt10.getTime();

        //calendar
        menuCalendarIcon = addMenu(R.drawable.icon_calendar);


        // Starts with the no-dot drawable; checkNotificationUnReadCount feeds the unread observer,
        // which switches to the dotted icon when the count is above zero.
        menuNotificationIcon = addMenu(R.drawable.icon_notifications_no_dot);
        viewModel.checkNotificationUnReadCount();

        initResultList();

        //查無資料文字 float on list view
        Log.d(TAG, "取得server 活動清單 [進入首頁] 將文字改為[載入中]");
        // Shows the current placeholder text until a result arrives; updateResultListHandler later
        // hides it or replaces it with the "noRecent" text.
        binding.resultNoData.setVisibility(View.VISIBLE);
        binding.resultNoData.setText(viewModel.defaultNoResultTxt);

        //call get server
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "縮圖流程: 進入Result 頁onCreate() : 呼叫loadResultList()");
                viewModel.loadResultList();
            }
        });

        //observe
        observeViewModel();

        viewModel.checkLiveTrackIdOver24Hour();
        //第一次安裝才進入
        checkIsShowTutorial();
        dismissProgressDialog();

        checkBlePermission();
    }


    private void checkIsShowTutorial() {
        // Casts the stored value straight to boolean. The tutorial slides up from the bottom when
        // the flag is set, and nothing here clears the flag.
        boolean isFirstInShowTutorial = (boolean) ProfileUtil.getInstance().get("app_first_in_need_show_tutorial");
        if (isFirstInShowTutorial) {
            startActivity(TutorialActivity.createIntent(activity));
            overridePendingTransition(R.anim.trans_bottom_in, R.anim.none);
        }
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        setTitle(i18N.get("F_Result"));
    }

    @Override
    protected void initFont() {

    }


    private void initResultList() {
        binding.resultList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        // Starts with an empty list and shares the ViewModel with the adapter; rows are filled in
        // later by swapItems.
        resultAdapter = new ResultAdapter(this, new ArrayList(), viewModel);
        binding.resultList.setAdapter(resultAdapter);
    }

    /**
     * 清單更新後，重新查詢本週資料並更新畫面
     */
    Handler updateResultListHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only message 1 is handled. Removing pending copies first means a burst of database
            // updates ends in a single refresh.
            if (msg.what == 1) {
                updateResultListHandler.removeMessages(1);

                if (viewModel.activityEntityList.size() > 0) {
                    Log.d(TAG, "取得server 活動清單 [將結果存到DB]: prepareActivityListToDb: " + new Date());
                }

                // Queries the week around startDate, using the first-day and last-day timestamps
                // from TimeUtilByLee, before getTop100Data is checked.
                viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByWeek(startDate), TimeUtilByLee.getLastDayTimeStampByWeek(startDate));

                // An empty result hides both the list and the action bar and shows the "noRecent"
                // text. Otherwise the text is hidden and the adapter is refilled.
                if (viewModel.getTop100Data().size() != 0) {
                    //有資料顯示Item
                    binding.resultActionItem.setVisibility(View.VISIBLE);
                    binding.resultList.setVisibility(View.VISIBLE);

                    Log.d(TAG, "取得server 活動清單 [DB有紀錄] > 隱藏文字: " + viewModel.defaultNoResultTxt);
                    binding.resultNoData.setVisibility(View.GONE);

                    setTop100Data();
                } else {
                    binding.resultActionItem.setVisibility(View.GONE);
                    binding.resultList.setVisibility(View.GONE);

                    viewModel.defaultNoResultTxt = i18N.get("noRecent");
                    binding.resultNoData.setText(viewModel.defaultNoResultTxt);
                    binding.resultNoData.setVisibility(View.VISIBLE);

                    Log.d(TAG, "取得server 活動清單 [DB沒有紀錄] > 顯示文字: " + viewModel.defaultNoResultTxt);
                }

                // The handler runs on the looper of the thread that built the activity, and the
                // dialog is dismissed through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }

            // Returning true marks every message as handled, including ones whose what is not 1.
            return true;
        }
    });

    /**
     * Debounces database emissions. Each one stores the newest list and pushes message 1 back to
     * one second later. Emissions at 0, 300 and 800 ms lead to one refresh at about 1800 ms, using
     * the last list.
     */
    Observer<List<ActivityEntity>> activityListFromDbObserver = (List<ActivityEntity> activityEntityList) -> {
        Log.d(TAG, "縮圖流程: List 更新 筆數: " + activityEntityList.size());

        viewModel.activityEntityList = activityEntityList;

        //延遲一秒，合併短時間內的多次更新
        updateResultListHandler.removeMessages(1);
        updateResultListHandler.sendEmptyMessageDelayed(1, 1000);
    };

    private void observeViewModel() {

        viewModel.getNotificationUnReadCountLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Unboxes the count; any value above zero shows the dotted icon, and zero or a
                // negative value shows the plain one.
                if (integer > 0) {
                    Log.d(TAG, "onChanged: 有未讀通知: " + integer);
                    menuNotificationIcon.setImageResource(R.drawable.icon_notifications);
                } else {
                    menuNotificationIcon.setImageResource(R.drawable.icon_notifications_no_dot);
                }
            }
        });

        viewModel.getLiveResultList().observe(this, resultEntityListResource -> {
            // A null resource or null data sets the "noRecent" text. The list stored on the
            // ViewModel becomes null or the new data, and the dialog is dismissed in every case.
            if (resultEntityListResource == null || resultEntityListResource.data == null) {
                Log.d(TAG, "縮圖流程: onChanged: List 更新 無 data");

                viewModel.defaultNoResultTxt = i18N.get("noRecent");
                binding.resultNoData.setText(viewModel.defaultNoResultTxt);
            } else {
                Log.d(TAG, "縮圖流程: List 更新 onChanged: size -> " + resultEntityListResource.data.size());
            }
            viewModel.activityEntityList = resultEntityListResource == null ? null : resultEntityListResource.data;
            dismissProgressDialog();
        });

        viewModel.getActivityCountsNextLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRun) {
                // Only true starts the next page fetch; false is ignored.
                if (isRun) {
                    viewModel.getActivityFileByPageRun();
                }
            }
        });

        viewModel.getListLiveData().observe(this, new Observer<List<ActivityEntity>>() {
            @Override
            public void onChanged(List<ActivityEntity> activityEntities) {
                if (activityEntities != null) {
                    // prepareDataToView fills weekDaysActivityList, which is cast to ArrayList
                    // here.
                    viewModel.prepareDataToView(activityEntities);

                    ArrayList<DayActivity> weekDaysActivityList = (ArrayList<DayActivity>) viewModel.weekDaysActivityList;
                    ResultGanttItem resultGanttItem = binding.resultGanttItem;
                    // post defers the Gantt update until the view is ready. It reads startDate
                    // when it runs, so the chart always shows the currently selected week.
                    post(() -> {
                        resultGanttItem.setStartDate(startDate);
                        resultGanttItem.setDayActivityList(weekDaysActivityList);
                        binding.resultActionItem.setIsEdit(true);
                    });
                }
            }
        });

        //server list 結果live data
        viewModel.getActivityListCountLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                // Server status codes. -1 and 1 change only the stored text, 2 changes nothing, 3
                // sets and shows "noRecent", and 4 shows it only when getTop100Data is empty. Any
                // other value is ignored.
                if (i.intValue() == -1) {
                    Log.d(TAG, "取得server 活動清單 [發生error] > 狀態:" + i + ", 將文字改為[看來您這個月很忙碌，抽空出去騎車吧]");
                    viewModel.defaultNoResultTxt = i18N.get("noRecent");
                } else if (i.intValue() == 1) {
                    Log.d(TAG, "取得server 活動清單 [timeStamp為0，更新筆數為0] > 狀態:" + i + ", 將文字改為[看來您這個月很忙碌，抽空出去騎車吧]");
                    viewModel.defaultNoResultTxt = i18N.get("noRecent");
                } else if (i.intValue() == 2) {
                    Log.d(TAG, "取得server 活動清單 [timeStamp為0，更新筆數不為0] > 狀態:" + i + ", 文字不改動");
                } else if (i.intValue() == 3) {
                    Log.d(TAG, "取得server 活動清單 [timeStamp不為0, 第二次後，更新筆數為0] > 狀態:" + i + ", 將文字改為[看來您這個月很忙碌，抽空出去騎車吧]，並直接setText");
                    viewModel.defaultNoResultTxt = i18N.get("noRecent");
                    binding.resultNoData.setText(viewModel.defaultNoResultTxt);

                } else if (i.intValue() == 4) {
                    Log.d(TAG, "取得server 活動清單 [timeStamp不為0, 第二次後，更新筆數不為0] > 狀態:" + i + ", 文字不改動");

                    if (viewModel.getTop100Data().size() == 0) {

                        viewModel.defaultNoResultTxt = i18N.get("noRecent");
                        binding.resultNoData.setText(viewModel.defaultNoResultTxt);
                    }
                }
            }
        });

        viewModel.getLiveAccountErrorResponse().observe(this, new Observer<AccountErrorVo>() {
            @Override
            public void onChanged(AccountErrorVo errorVo) {
                if (errorVo != null && errorVo.getMessage() != null && !errorVo.getMessage().isEmpty()) {
                    // Only code 401 with exactly this message opens the token-expiry dialog; every
                    // other error is ignored here.
                    if (errorVo.getCode() == 401 && errorVo.getMessage().equals("You must be logged in to do this.")) {
                        showTokenExpireDialog();
                    }
                }

            }
        });
    }

    private void setTop100Data() {

        ArrayList<Object> top100Data = viewModel.getTop100Data();

        Log.d(TAG, "縮圖流程: 更新清單(setTop100Data)筆數: " + top100Data.size());

        // The same list is both shown and stored in the static App.resultList, so any code reading
        // that field sees what is on screen.
        resultAdapter.swapItems(top100Data);
        App.resultList = top100Data;

        if (top100Data.size() > 0) {
            Log.d(TAG, "取得server 活動清單 [從DB取得清單顯示]: activityListFromDbObserver: " + new Date());
        }
    }

    private void setData(Date date) {

        ArrayList<DayActivity> dayActivityList = viewModel.getListByWeek(date);

        ResultGanttItem resultGanttItem = binding.resultGanttItem;
        post(() -> {
            resultGanttItem.setStartDate(date);
            resultGanttItem.setDayActivityList(dayActivityList);

            SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
            binding.resultActionItem.setIsEdit(true);
        });
    }

    @Override
    protected void setListeners() {
        menuCalendarIcon.setOnClickListener(v -> {
            startActivity(CalendarYearActivity.createIntent(activity));
        });
        menuNotificationIcon.setOnClickListener(v -> {
            startActivity(NotificationActivity.createIntent(activity));
        });

        // Opens the week view for the week currently shown, passing startDate in milliseconds.
        binding.resultGanttItem.binding.progressLayout.setOnClickListener(v -> startActivity(CalendarWeekActivity.createIntent(activity, startDate.getTime())));

        resultAdapter.setOnResultItemClickListener(new ResultAdapter.OnResultItemClickListener() {
            @Override
            public void onResultItemClick(int position, DayActivity activity) {
                // ResultActivity.this.activity is needed because the DayActivity parameter named
                // activity hides the field. On RESULT_OK a progress dialog is shown and the list
                // is reloaded from the server; other result codes change nothing.
                ResultActivity.this.startActivityForResult(ResultInfoActivity.createIntent(ResultActivity.this.activity, activity), (requestCode, resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        //刪除成功回來，重上
                        Log.d(TAG, "詳細頁: 刪除成功回來 呼叫get server");
                        showProgressDialog("");

                        runOnBgThread(viewModel::loadResultList);
                    }
                });
            }

            @Override
            public void onEditClick() {
                // Same reload path as an item click, but it opens the editor for the whole list.
                ResultActivity.this.startActivityForResult(ResultEditActivity.createIntent(ResultActivity.this.activity), (requestCode, resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        //刪除成功回來，重上
                        Log.d(TAG, "長按活動紀錄進入編輯頁: 刪除成功回來 呼叫get server");
                        showProgressDialog("");

                        runOnBgThread(viewModel::loadResultList);
                    }
                });
            }
        });


        // The action bar's edit icon opens the same editor and reloads the same way on RESULT_OK.
        binding.resultActionItem.binding.editIcon.setOnClickListener(v -> startActivityForResult(ResultEditActivity.createIntent(ResultActivity.this.activity), (requestCode, resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                showProgressDialog("");

                runOnBgThread(viewModel::loadResultList);
            }
        }));


        binding.resultGanttItem.binding.prevIcon.setOnClickListener(v -> {
            // Moves back exactly 7 × 86,400,000 = 604,800,000 ms, which still fits in an int. The
            // Gantt chart redraws with the new start only when getListLiveData next emits.
            startDate = new Date(startDate.getTime() - (1000 * 60 * 60 * 24) * 7);
            viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByWeek(startDate), TimeUtilByLee.getLastDayTimeStampByWeek(startDate));
        });
        binding.resultGanttItem.binding.nextIcon.setOnClickListener(v -> {
            // Forward counterpart of the prev icon, with the same fixed seven-day step and the
            // same week query.
            startDate = new Date(startDate.getTime() + (1000 * 60 * 60 * 24) * 7);
            viewModel.searchRepo(TimeUtilByLee.getFirstDayTimeStampByWeek(startDate), TimeUtilByLee.getLastDayTimeStampByWeek(startDate));
        });

        binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Updates the month label from the first visible row. An empty list returns
                // NO_POSITION, and rows that are not DayActivity leave the label unchanged.
                AdvancedLinearLayoutManager layoutManager = (AdvancedLinearLayoutManager) binding.resultList.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem == RecyclerView.NO_POSITION)
                    return;

                if (resultAdapter.getCount() != 0) {
                    Object firstObj = resultAdapter.getItem(firstVisibleItem);
                    if (firstObj instanceof DayActivity) {
                        DayActivity dayActivity = (DayActivity) resultAdapter.getItem(firstVisibleItem);
                        // Formats the month abbreviation and four-digit year in the default
                        // locale.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
                        binding.resultActionItem.binding.monthText.setText(sdf.format(dayActivity.getDate()));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerGattReceiver in onCreate.
        unregisterGattReceiver();
    }

    public void registerGattReceiver() {
        // Registered as not exported, so broadcasts from other apps are not delivered to this
        // receiver.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, " onReceive action: " + action);
            switch (action) {

                case "com.lanbeza.active.SERVICE_UPLOAD_ACTIVITIES_ALL_SUCCESS":
                    Log.d(TAG, " 從機器同步Fit 到app 完成: ");

                    // A progress dialog appears only while the screen is in front, but the reload
                    // runs in every case, so the list is current when the user returns.
                    if (isFront) {
                        showProgressDialog("");

                    }
                    runOnBgThread(viewModel::loadResultList);
                    break;
                case "com.lanbeza.active.getAnnouncement":
                    // The same announcement payload is passed both to the announcement check and
                    // to the app-version check; a null or empty extra skips both.
                    String result = intent.getStringExtra("com.lanbeza.active.getAnnouncementResult");
                    if (result != null && !result.isEmpty()) {
                        checkNewAnnouncement(result);
                        checkNewAppVersion(result);
                    }
                    break;
                case "com.lanbeza.active.announcementPopup":
                    String announcementPopupMsg = intent.getStringExtra("com.lanbeza.active.announcementPopupMsg");
                    if (announcementPopupMsg != null && !announcementPopupMsg.isEmpty()) {
                        // A payload that is not valid JSON only prints a stack trace, and no popup
                        // is shown.
                        try {
                            JSONObject jsonObject = new JSONObject(announcementPopupMsg);
                            NotificationConstantsUtil.showAnnouncementPopup(activity, jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "com.lanbeza.active.newAppVersionHint":
                    // A missing extra is treated as a non-forced hint.
                    boolean isForce = intent.getBooleanExtra("com.lanbeza.active.newAppVersionHintType", false);
                    NotificationConstantsUtil.showNewAppVersionHint(activity, isForce);
                    break;
            }
        }
    };

    public void unregisterGattReceiver() {
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    protected void onResumeCall() {
        super.onResumeCall();
    }

    @Override
    protected void onPause() {
        super.onPause();

        isFront = false;

        removeObserverActivityListFromDb();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set before the database observer is attached, so a broadcast handled after this point
        // treats the screen as being in front.
        isFront = true;

        // When re-attached, the observer receives the LiveData's latest value if one is held,
        // which starts a new debounced refresh.
        observeActivityListFromDb();
    }
}
