/*
 * Shows the user's workouts on a two-page ViewPager: a training-plan page at index 0 and a
 * my-workout page at index 1. The toolbar icons change with the page, so sync shows on page 0 and
 * sort and delete show on page 1. onCreate builds both pages over the view model's workout list,
 * starts the workout-list, default-workout and BLE work, and attaches LiveData observers whose
 * results are merged here and pushed into the pages. Stored account info that has a TrainingPeaks
 * service starts a TrainingPeaks sync, and the plans it returns are uploaded with the same access
 * token. Sending plans to a device runs its checks on worker threads and shows its dialogs back on
 * the UI thread.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Services;
import com.lanbeza.active.api.account.vo.Trainingpeaks;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseWorkoutBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.course.dialog.DeleteWorkoutDialog;
import com.lanbeza.active.ui.course.pager.MyWorkoutPager;
import com.lanbeza.active.ui.course.pager.TrainingPlanPager;
import com.lanbeza.active.utils.DeviceBusyStatusUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.ViewPagerAdapter;
import com.lanbeza.active.views.dialog.BottomPopupDialog;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.PopupDialog;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.lanbeza.active.vm.course.CourseWorkoutViewModel;

import java.util.ArrayList;

/**
 * binding, viewModel, activity, TAG and helpers such as addMenu, setTitle and showProgressDialog
 * are not declared in this class, so they come from the superclass.
 */
public class CourseWorkoutActivity extends Hilt_CourseWorkoutActivity<ActivityCourseWorkoutBinding, CourseWorkoutViewModel>{

    private TrainingPlanPager trainingPlanPager;
    private MyWorkoutPager myWorkoutPager;

    private ImageView menuSyncIcon;
    private ImageView menuSortIcon;
    private ImageView menuDeleteIcon;

    /**
     * Holds the database-backed account stream observed in loadAccountInfo, where each emission
     * can start a TrainingPeaks sync.
     */
    LiveData<AccountUserInfo> accountLiveData;
    /**
     * Assigned only from stored account info; the token-refresh and TrainingPeaks-result observers
     * read its tokens, so they depend on loadAccountInfo having set it.
     */
    private Trainingpeaks trainingPeaks;

    /**
     * Visible row range of the my-workout list, saved when decoded JSON arrives and read later by
     * updateRouteImageHandler to redraw only those rows.
     */
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = 0;

    public static Intent createIntent(Context context){
        return new Intent(context, CourseWorkoutActivity.class);
    }

    @Override
    protected ActivityCourseWorkoutBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseWorkoutBinding.inflate(inflater);
    }

    @Override
    protected CourseWorkoutViewModel createViewModel(){
        // ViewModelProvider scopes the view model to this activity, so the instance is reused
        // while the activity's ViewModelStore lives instead of being built anew.
        return new ViewModelProvider(this).get(CourseWorkoutViewModel.class);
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
        // Stores localized strings under fixed English keys; downLoadToDevice reads the hint and
        // the title back with App.get using the same literal keys, so any change to a key must be
        // made in both places.
        App.put("The workouts in 7 days will be synced to the device.", i18N.get("SyncWtoD7"));
        App.put("Sync Weekly Plans to Device", i18N.get("SyncWtoD"));
        App.put("ADD WORKOUT", i18N.get("T_AddWorkout"));
        App.put("Cancel", i18N.get("B_Cancel"));

        setTitle(i18N.get("T_Workout"));
        binding.trainingPlanTab.textView.setText(i18N.get("WorkoutPlan"));
        binding.myWorkoutTab.textView.setText(i18N.get("T_MyWorkout"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // 沒網路顯示沒網路提示
        if (!NetworkUtil.isNetworkConnect(this))
            ConfirmDialog.showSelfSingle(activity, i18N.get("M_NoInternet"));

        //init menu icon
        menuSyncIcon = addMenu(R.drawable.icon_send_to_device);
        menuSortIcon = addMenu(R.drawable.icon_sortby);
        menuDeleteIcon = addMenu(R.drawable.icon_delete);

        // Hidden here to match the training-plan tab; the block below then switches everything to
        // the my-workout layout.
        menuSortIcon.setVisibility(View.GONE);
        menuDeleteIcon.setVisibility(View.GONE);

        binding.trainingPlanTab.setSelected(true);
        // Both pages get the view model's workouts list when they are built; later changes reach
        // them through updateWorkoutList calls in observeViewModel.
        trainingPlanPager = new TrainingPlanPager(this, viewModel.workouts);
        myWorkoutPager = new MyWorkoutPager(this, viewModel.workouts, viewModel);
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(trainingPlanPager);
        viewList.add(myWorkoutPager);
        // The order of viewList sets the ViewPager indices, 0 for training plans and 1 for my
        // workouts, which the tab listener and onPageSelected rely on.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, viewList);
        binding.viewPager.setAdapter(viewPagerAdapter);

        // 開啟時顯示 my workout 頁面
        binding.trainingPlanTab.setSelected(false);
        binding.myWorkoutTab.setSelected(true);
        menuSyncIcon.setVisibility(View.GONE);
        menuSortIcon.setVisibility(View.VISIBLE);
        menuDeleteIcon.setVisibility(View.VISIBLE);
        // The tab and icon states are set by hand just above so that they match page 1 when the
        // screen opens.
        binding.viewPager.setCurrentItem(1, true);

        // These loads start before observeViewModel attaches its observers; LiveData hands its
        // latest value to an observer once the observer is active, so results that arrive earlier
        // are still delivered.
        viewModel.getWorkoutList();
        viewModel.getDefaultWorkouts();
        // Paired with unregisterBLEReceiver in onDestroy.
        viewModel.registerBLEReceiver(this);
        observeViewModel();
        loadAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregisterBLEReceiver(this);
        // Drops any pending delayed redraw so it does not run against the adapter after the
        // activity is gone.
        updateRouteImageHandler.removeMessages(1);
    }

    @Override
    protected void setListeners() {
        menuSyncIcon.setOnClickListener(v -> {
            //先檢查裝置
            checkSptWorkout();
        });

        // Menu indexes follow the order of the labels passed to showPopup: 0 is added date, 1
        // name, 2 duration and 3 source; any other index does nothing.
        menuSortIcon.setOnClickListener(v -> new PopupDialog(activity).setOnMenuItemClickListener(which -> {
                    if (which == 0) // Added Date
                        myWorkoutPager.myWorkoutAdapter.sortByAddedDate();
                    else if (which == 1) // Name
                        myWorkoutPager.myWorkoutAdapter.sortByName();
                    else if (which == 2) // Duration
                        myWorkoutPager.myWorkoutAdapter.sortByDuration();
                    else if (which == 3) // Source
                        myWorkoutPager.myWorkoutAdapter.sortBySource();
                }).showPopup(i18N.get("B_AddedDate"),
                        i18N.get("B_Name"),
                        i18N.get("B_Duration"),
                        i18N.get("B_Source")));

        // The dialog is filled from the adapter's current plans and hands back the ones the user
        // chose.
        menuDeleteIcon.setOnClickListener(v -> new DeleteWorkoutDialog(activity)
                .setOnActionClickListener(selectedPlans -> {
                    // Loading is closed by the getWorkoutDeleteResultLive observer, not here; the
                    // adapter drops the rows at once without waiting for the result, and a failure
                    // only shows a toast.
                    openLoading();
                    viewModel.deleteWorkoutList(selectedPlans);
                    myWorkoutPager.myWorkoutAdapter.deleteTrainingPlans(selectedPlans);
                }).showPopup(myWorkoutPager.myWorkoutAdapter.getAllTrainingPlans()));

        // Handles taps on either tab; swipes go through onPageSelected instead, which sets the
        // same icon state and also the tab selection.
        View.OnClickListener tabtListener = v -> {
            if (v.equals(binding.trainingPlanTab)) {
                menuSyncIcon.setVisibility(View.VISIBLE);
                menuSortIcon.setVisibility(View.GONE);
                menuDeleteIcon.setVisibility(View.GONE);
                binding.viewPager.setCurrentItem(0, true);
            } else if (v.equals(binding.myWorkoutTab)) {
                menuSyncIcon.setVisibility(View.GONE);
                menuSortIcon.setVisibility(View.VISIBLE);
                menuDeleteIcon.setVisibility(View.VISIBLE);
                binding.viewPager.setCurrentItem(1, true);
            }
        };

        binding.trainingPlanTab.setOnClickListener(tabtListener);
        binding.myWorkoutTab.setOnClickListener(tabtListener);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Everything is reset first so that only the icons and the tab for index i end up
                // visible and selected; an index other than 0 or 1 leaves all of them hidden.
                menuSyncIcon.setVisibility(View.GONE);
                menuSortIcon.setVisibility(View.GONE);
                menuDeleteIcon.setVisibility(View.GONE);
                binding.trainingPlanTab.setSelected(false);
                binding.myWorkoutTab.setSelected(false);
                if (i == 0){
                    menuSyncIcon.setVisibility(View.VISIBLE);
                    binding.trainingPlanTab.setSelected(true);
                } else if (i == 1) {
                    menuSortIcon.setVisibility(View.VISIBLE);
                    menuDeleteIcon.setVisibility(View.VISIBLE);
                    binding.myWorkoutTab.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // This observer only logs; the account sync is driven by loadAccountInfo.
        viewModel.isUserInfoSuccessLiveData().observe(this, success -> {
            Log.d(TAG, "待驗證 前面已先註冊觀察者: 或可避免TrainingPeaks一次同步多筆 loadAccountInfo");
        });
    }

    //檢查裝置是否支援SPTworkout
    private void checkSptWorkout(){
        // Runs on a worker thread because the repository's Sync calls are made directly here;
        // every dialog is posted back with runOnUiThread.
        new Thread(() -> {
            int result = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.WorkoutPlan);

            // Connection is checked first, so a disconnected device gets the no-connection message
            // whatever the feature lookup returned.
            if (!DeviceRepository.getInstance().isDeviceAlreadyConnectedSync()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDialog.showSelfSingle(CourseWorkoutActivity.this, i18N.get("M_NoConnectedDev"));
                    }
                });
            }
            else if (result <= 0) {
                // A feature result of zero or less counts as no WorkoutPlan support.
                Log.d(TAG, "checkSptWorkoutPlan: 0: 不支援");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDialog.showSelfSingle(CourseWorkoutActivity.this, i18N.get("M_NotSupportThisDev"));
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A device that is syncing activity, running a group ride or receiving
                        // server data gets its own blocking message; any other status opens the
                        // sync dialog.
                        DeviceBusyStatusUtil.DeviceStatus status = DeviceBusyStatusUtil.getNowDeviceStatus();
                        if (status.equals(DeviceBusyStatusUtil.DeviceStatus.SyncActivity)){
                            ConfirmDialog.showSelfSingle(activity, i18N.get("M_ReadDevice"), i18N.get("B_OK"));
                        } else if (status.equals(DeviceBusyStatusUtil.DeviceStatus.RunningGroupRide)){
                            ConfirmDialog.showSelfSingle(activity, i18N.get("StopGRFrist"), i18N.get("B_OK"));
                        } else if (status.equals(DeviceBusyStatusUtil.DeviceStatus.SendServerEeToDev)){
                            ConfirmDialog.showSelfSingle(activity, i18N.get("M_DeviceBusy"), i18N.get("B_OK"));
                        } else {
                            downLoadToDevice();
                        }
                    }
                });
            }
        }).start();
    }

    //下載到裝置
    final void downLoadToDevice() {
        // Tapping the dialog's menu item sends the recent plans taken from the training-plan page.
        BottomPopupDialog syncDialog = new BottomPopupDialog(activity);
        syncDialog.setOnMenuItemClickListener(v -> {
                    ArrayList<TrainingPlan> trainingPlans = trainingPlanPager.getRecentPlans();
                    // With no recent plans nothing is sent and no progress dialog is opened, so
                    // the tap has no visible effect.
                    if (trainingPlans.size() > 0) {
                        showProgressDialog("");
                        // The progress dialog opened just above is closed in onComplete, after the
                        // done message is shown.
                        viewModel.sendWorkoutsToDevice(trainingPlans, new CourseWorkoutViewModel.SyncListener() {
                            @Override
                            public void onComplete() {
                                ConfirmDialog.showSelfSingle(activity, i18N.get("workoutToDev"), i18N.get("B_Done"));
                                dismissProgressDialog();
                            }
                        });
                    }
                })
        .setHint(App.get("The workouts in 7 days will be synced to the device."));

        // Connection state is read off the UI thread and the popup is then shown on it; when
        // needConnect is false, menu item 0 is disabled so the send cannot start.
        new Thread(() -> {
            Boolean needConnect = viewModel.isDeviceConnected();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    syncDialog.showPopup(App.get("Sync Weekly Plans to Device"));
                    if (!needConnect) syncDialog.disableMenu(0);
                }
            });
        }).start();

    }

    private void loadAccountInfo(){
        accountLiveData = viewModel.getUserInfoFromDb();
        accountLiveData.observe(this, new Observer<AccountUserInfo>() {
            @Override
            public void onChanged(AccountUserInfo accountUserInfo) {
                // Null user info and accounts without services or TrainingPeaks are skipped; every
                // emission that has TrainingPeaks sets the field again and starts another sync.
                if (accountUserInfo == null) return;
                Services services = accountUserInfo.getServices();
                if (services != null) {
                    trainingPeaks = services.getTrainingpeaks();
                    if (trainingPeaks != null) {
                        Log.d(TAG, "呼叫 syncTrainingPeaksWorkout: ");
                        syncTrainingPeaksWorkout();
                    }
                }
            }
        });
    }

    private void observeViewModel(){
        // Only a successful result named trainingpeaks triggers getUserInfo; null results and
        // other names are ignored.
        viewModel.getToken2ServerLiveData().observe(this,result -> {
            if(result != null) {
                if(result.result() && result.name().equals("trainingpeaks")) {
                    viewModel.getUserInfo();
                }
            }
        });

        viewModel.getTrainingPeaksNeedRefreshToken().observe(this, needRefresh -> {
            // Reads the trainingPeaks field set by loadAccountInfo; a null or empty refresh token
            // means no refresh is requested.
            String refreshToken = trainingPeaks.getRefreshToken();
            if (refreshToken != null && !refreshToken.isEmpty()){
                viewModel.refreshTrainingPeaksToken(refreshToken);
            }
        });
        viewModel.getLiveAccountErrorResponse().observe(this, vo -> {
            // Only code 401 with this exact message is treated as an expired login; other errors
            // are ignored here.
            if (vo.getMessage() != null && !vo.getMessage().isEmpty()) {
                if (vo.getCode() == 401 && vo.getMessage().equals("You must be logged in to do this.")) {
                    // token 逾期
                    showTokenExpireDialog();
                }
            }
        });
        viewModel.getTrainingPeaksResultLiveData().observe(this, trainingPlans -> {
            // Plans fetched from TrainingPeaks are uploaded with the same access token that
            // started the sync.
            viewModel.uploadTrainingPeaksWorkouts(trainingPeaks.getAccessToken(), trainingPlans);
        });

        //預設workout
        viewModel.getDefaultWorkoutListLiveData().observe(this, defaultWorkouts -> {
            // Default workouts are stored on the view model and placed after the user's own
            // workouts on the my-workout page; for example, 3 user workouts and 2 defaults give a
            // list of 5, with the defaults at positions 3 and 4.
            viewModel.defaultWorkouts = defaultWorkouts;
            ArrayList<TrainingPlan> trainingPlans = new ArrayList<>();
            trainingPlans.addAll(viewModel.workouts);
            trainingPlans.addAll(viewModel.defaultWorkouts);
            myWorkoutPager.updateWorkoutList(trainingPlans);
        });

        //update workout list
        viewModel.getTrainingPlanListResultLiveData().observe(this, trainingPlans -> {
            // User workouts replace the stored list; the my-workout page gets them followed by the
            // defaults, while the training-plan page gets only the user workouts.
            viewModel.workouts = (ArrayList<TrainingPlan>) trainingPlans;
            ArrayList<TrainingPlan> list = new ArrayList<>();
            list.addAll(viewModel.workouts);
            list.addAll(viewModel.defaultWorkouts);
            myWorkoutPager.updateWorkoutList(list);
            trainingPlanPager.updateWorkoutList(viewModel.workouts);
        });

        //json 解析完成
        viewModel.getGetWorkoutDecodeJsonSaveLiveData().observe(this, c -> {
            //目前瀏覽位置
            firstVisiblePosition = ((LinearLayoutManager)myWorkoutPager.binding.workoutList.getLayoutManager()).findFirstVisibleItemPosition() ;
            lastVisiblePosition = ((LinearLayoutManager)myWorkoutPager.binding.workoutList.getLayoutManager()).findLastVisibleItemPosition();
            Log.d(TAG, "WorkoutDecodeJson 產好 onChanged -> firstVisiblePosition: " + firstVisiblePosition + ", " +
                    "lastVisiblePosition: " + lastVisiblePosition);
            // Removing the message before posting it again debounces the redraw: if decodes finish
            // at 0 s, 1 s and 2 s, one redraw runs at 5 s using the positions saved by the last
            // event.
            updateRouteImageHandler.removeMessages(1);
            updateRouteImageHandler.sendEmptyMessageDelayed(1, 3000);
        });

        viewModel.getWorkoutDeleteResultLive().observe(this, success -> {
            closeLoading();
            // The loading dialog opened for a delete closes on either result; only a failure is
            // reported to the user.
            if (!success) {
                ToastUtil.showToast(this, "failed to delete");
            }
        });
    }
    private void openLoading() {
        showProgressDialog("");
    }

    private void closeLoading() {
        dismissProgressDialog();
    }

    private void syncTrainingPeaksWorkout(){
        // Uses the trainingPeaks field, which loadAccountInfo sets before it calls this method.
        viewModel.syncTrainingPeaks(trainingPeaks.getAccessToken());
    }

    // 延遲刷新目前可見的 workout 項目
    private Handler updateRouteImageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only message 1 is acted on; it redraws last minus first plus one rows, so a first of
            // 2 and a last of 6 refreshes the 5 rows at positions 2 through 6.
            if (msg.what == 1) {
                updateRouteImageHandler.removeMessages(1);
                myWorkoutPager.myWorkoutAdapter.notifyItemRangeChanged(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1);
                Log.d(TAG, "updateRouteImageHandler -> firstVisiblePosition: " + firstVisiblePosition + ", 更新幾筆: " + (lastVisiblePosition - firstVisiblePosition + 1) + ", getItemCount: " + myWorkoutPager.myWorkoutAdapter.getItemCount());
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called for it.
            return true;
        }
    });
}
