/*
 * Shared base for the app's screens. It wraps each subclass's view binding in a common frame with
 * a title bar, back icon, menu row and four-tab bar, and runs a fixed setup order in onCreate.
 * Each instance registers two receivers: a local one that finishes the screen on a close-app
 * action, and an app broadcast receiver that reacts to Bluetooth service events about group rides,
 * handshakes, permissions, reviews and uploads. Most of those reactions run only when this
 * instance's class is the top activity, so one screen responds even though every live instance
 * receives the broadcast. It also turns announcement and app-version JSON into popups, broadcasts
 * and notification records through the view model, and manages one reusable progress dialog plus a
 * flag that stops group-ride dialogs from stacking.
 */
package com.lanbeza.active.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.lanbeza.active.BuildConfig;
import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ActivityBaseBinding;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.account.LoginActivity;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackCodeActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackDetailActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackInfoActivity;
import com.lanbeza.active.ui.course.CourseGroupTrackQuickReplyActivity;
import com.lanbeza.active.ui.notification.NotificationActivity;
import com.lanbeza.active.ui.photo.PhotoData;
import com.lanbeza.active.ui.photo.PhotoLoader;
import com.lanbeza.active.ui.profile.ProfileActivity;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.LocationUtils;
import com.lanbeza.active.utils.NumberFormatUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.ProgressDialog;
import com.lanbeza.active.vm.base.Profile;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.james.utils.MonitorUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses supply the binding and view model through the factory methods. Both public fields
 * stay null until onCreate(Bundle) has run those factories, so subclass code must not touch them
 * earlier.
 */
public abstract class BaseActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends EasyBaseFragmentActivity {

    private static final String LOG_TAG = "ActivityBase";
    /**
     * Request code for the foreground location request. onRequestPermissionsResult matches it by
     * the literal 30, so the two must change together.
     */
    private static final int RC_LOCATION = 30;
    /**
     * Request code shared by the EasyPermissions Bluetooth request and the AfterPermissionGranted
     * hook. onRequestPermissionsResult matches it by the literal 23.
     */
    private static final int RC_SCAN_AND_LOCATION = 23;
    public BINDING binding;
    public VM viewModel;
    /**
     * Guards the group-ride start and error dialogs. While it is true neither of them shows, so at
     * most one is open per instance. Each dialog button clears it again.
     */
    public boolean isShowingDialog = false;
    /**
     * Frame layout inflated on the first setContentView call. The tab, title and menu helpers all
     * assume it is set, so they must run after onCreate(Bundle) has called setContentView.
     */
    protected ActivityBaseBinding baseBinding;
    String getAnnouncementResult;
    /**
     * Created lazily by showProgressDialog and cleared by dismissProgressDialog, so one dialog
     * instance is reused until it is dismissed.
     */
    private ProgressDialog progressDialog;
    /**
     * Set when the user confirms the group-ride start dialog; nothing in this class sets it back
     * to false.
     */
    public boolean isAgreeStartGR = false;
    //用這個變數來防止timeout時一次show兩個dialog
    public boolean isTimeoutShowingDialog = false;

    public BaseActivity() {

    }

    /**
     * Called from onCreate(Bundle) after initText and before initFont; binding and viewModel are
     * already set at that point.
     */
    protected abstract void initColor();

    /**
     * Called after initData, so text can come from data loaded there.
     */
    protected abstract void initText();

    /**
     * Optional hook. It runs first after the view model is created, before any text, color or font
     * setup.
     */
    protected void initData() {
    }

    /**
     * Runs after initColor and before the tab-bar setup in onCreate().
     */
    protected abstract void initFont();

    /**
     * Runs after onCreate() has attached the frame's listeners and before the broadcast receivers
     * are registered.
     */
    protected abstract void setListeners();

    /**
     * Starts a new, unpooled thread on each call, so the runnable must not touch views directly.
     */
    public void runOnBgThread(final Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * The wait happens on a new background thread. It sleeps for MillisInFuture milliseconds and
     * then posts action to the UI thread, so for 500 the action runs about half a second later. If
     * the sleep is interrupted, the exception is logged and the action never runs.
     */
    public void runOnUiThreadDelay(final Runnable action, final long MillisInFuture) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(MillisInFuture);
                    runOnUiThread(action);
                } catch (Exception e) {
                    Log.e("ActivityBase", "runOnUiThreadDelay error->" + e.toString());
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Called once in onCreate(Bundle) with an inflater for this activity. The root it returns is
     * placed inside the frame's content area.
     */
    protected abstract BINDING createViewBinding(LayoutInflater layoutInflater);

    public BINDING getBinding() {
        return binding;
    }

    /**
     * Called once in onCreate(Bundle) after the content view is set. Its result backs every
     * viewModel call in this class.
     */
    protected abstract VM createViewModel();

    /**
     * Tab-bar setup, run from onCreate(Bundle) after the init hooks. Every tab icon is first reset
     * to its inactive image and the bar is hidden. Only the four top-level tab screens then show
     * the bar, hide the back icon and swap in their own highlighted icon. All other screens keep
     * the back icon and show no bar.
     */
    protected void onCreate() {
        baseBinding.resultTab.setImageResource(R.drawable.icon_tab_bar_result_gy);
        baseBinding.courseTab.setImageResource(R.drawable.icon_tabbar_course_gy);
        baseBinding.profileTab.setImageResource(R.drawable.icon_tabbar_profile_gy);
        baseBinding.settingTab.setImageResource(R.drawable.icon_tabbar_settings_gy);

        baseBinding.tabbarLayout.setVisibility(View.GONE);

        if (this instanceof ResultActivity) {
            baseBinding.backIcon.setVisibility(View.GONE);
            baseBinding.tabbarLayout.setVisibility(View.VISIBLE);
            baseBinding.resultTab.setImageResource(R.drawable.icon_tabbar_result_gn);
        } else if (this instanceof CourseActivity) {
            baseBinding.backIcon.setVisibility(View.GONE);
            baseBinding.tabbarLayout.setVisibility(View.VISIBLE);
            baseBinding.courseTab.setImageResource(R.drawable.icon_tab_bar_course_gn);
        } else if (this instanceof ProfileActivity) {
            baseBinding.backIcon.setVisibility(View.GONE);
            baseBinding.tabbarLayout.setVisibility(View.VISIBLE);
            baseBinding.profileTab.setImageResource(R.drawable.icon_tab_bar_profile_gn);
        } else if (this instanceof SettingActivity) {
            baseBinding.backIcon.setVisibility(View.GONE);
            baseBinding.tabbarLayout.setVisibility(View.VISIBLE);
            baseBinding.settingTab.setImageResource(R.drawable.icon_tab_bar_settings_gn);
        }
        // The back icon calls onBackPressed, so subclasses that override back handling get the
        // same behaviour from the icon.
        baseBinding.backIcon.setOnClickListener(v -> {
            onBackPressed();
        });
        // Each tab compares the current page name with its own literal class name and does nothing
        // when that screen is already current. Otherwise it starts the tab with
        // FLAG_ACTIVITY_CLEAR_TOP. If an instance of that tab is already in the task, the screens
        // above it are closed instead of a duplicate being stacked.
        baseBinding.resultTab.setOnClickListener(v -> {
            if (!Objects.equals(getCurrentPageName(), "ResultActivity")) {
                Intent i = ResultActivity.createIntent(BaseActivity.this);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        baseBinding.courseTab.setOnClickListener(v -> {
            if (!Objects.equals(getCurrentPageName(), "CourseActivity")) {
                Intent i = CourseActivity.createIntent(BaseActivity.this);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        baseBinding.profileTab.setOnClickListener(v -> {
            if (!Objects.equals(getCurrentPageName(), "ProfileActivity")) {
                Intent i = ProfileActivity.createIntent(BaseActivity.this);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        baseBinding.settingTab.setOnClickListener(v -> {
            if (!Objects.equals(getCurrentPageName(), "SettingActivity")) {
                Intent i = SettingActivity.createIntent(BaseActivity.this);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default uncaught-exception handler is process-wide, so each newly created screen
        // replaces the handler installed by the screen created before it.
        Thread.setDefaultUncaughtExceptionHandler(new ActivityExceptionHandler(this));
        // Order matters here. The binding must exist before setContentView, which inflates the
        // frame around it. The view model comes next, then initData, initText, initColor,
        // initFont, the tab setup and setListeners.
        binding = createViewBinding(LayoutInflater.from(BaseActivity.this));
        setContentView(binding.getRoot());
        viewModel = createViewModel();
        initData();
        initText();
        initColor();
        initFont();
        onCreate();
        setListeners();
        // Registered with RECEIVER_NOT_EXPORTED, so only broadcasts from this app reach it. It
        // stays registered until onDestroy, even while the screen is in the background, which is
        // why the handlers check foreground state themselves.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);

        // The local manager is kept in a field so onDestroy can unregister the close-app receiver
        // from the same instance.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers an instance destroyed before onCreate(Bundle) reached the local
        // registration.
        LocalBroadcastManager localBroadcastManager = mLocalBroadcastManager;
        if (localBroadcastManager != null)
            localBroadcastManager.unregisterReceiver(mBroadcastReceiver);

        // Matches the registration in onCreate(Bundle). unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(mGattUpdateReceiver);
    }

    //接收關閉App 的廣播
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Any local broadcast with the close-app action finishes this screen. Every live
            // BaseActivity registers its own copy of this receiver, so a single broadcast closes
            // all of them.
            if (action.equals("com.lanbeza.activecloseApp")) {
                finish();
            }
        }
    };
    /**
     * Set in onCreate(Bundle) and read in onDestroy.
     */
    LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Static because the filter uses no instance state. It holds only the close-app action, which
     * must match the string checked in the receiver.
     */
    private static IntentFilter mIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // 过滤器用来封装Action
        intentFilter.addAction("com.lanbeza.activecloseApp");
        return intentFilter;
    }
    //-------------

    private IntentFilter makeGattUpdateIntentFilter() {
        // Every action handled in the switch below must also be listed here, or the receiver is
        // never called for it.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_IS_END");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_ERROR");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_HISTORY_RESULT");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_SUCCESS");
        intentFilter.addAction("com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT");
        intentFilter.addAction("com.lanbeza.active.SERVICE_CMD_LAT_LNG_NEED_PERMISSION");
        intentFilter.addAction("com.lanbeza.active.SERVICE_DEVICE_HANDSHAKE_TIMEOUT");
        intentFilter.addAction("com.lanbeza.active.SERVICE_GET_FILE_LIST_OVER_5_SECS");
        intentFilter.addAction("com.lanbeza.active.SERVICE_UPLOAD_ACTIVITIES_HAS_BEFORE_2016");
        intentFilter.addAction("com.lanbeza.active.SERVICE_NEED_SHOW_REVIEW_DIALOG");
        intentFilter.addAction("com.lanbeza.active.SERVICE_GR_FIT_DECODE_ERROR");
        intentFilter.addAction("com.lanbeza.active.SERVICE_DEVICE_CONNECT_CHECK_SPT_GROUP_RIDE_STATE");
        intentFilter.addAction("com.lanbeza.active.SERVICE_GROUP_RIDE_INTERRUPT");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_IS_NOT_END");
        intentFilter.addAction("com.lanbeza.active.HANDSHAKE_RECEIVE_TIME");
        return intentFilter;
    }

    /**
     * Dispatches Bluetooth service broadcasts by action string. Each live BaseActivity owns one of
     * these receivers, so most cases first call isActivityInForeground with the activity's class
     * and let only the top screen act. The exceptions are these: the history-result case sends its
     * command with no check; the file-list and pre-2016 upload cases check
     * App.getInstance().isActive() instead; and the download-error case dismisses the progress
     * dialog before its foreground check.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(LOG_TAG, activity + " -> onReceive action: " + action);

            switch (action) {
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_HISTORY_RESULT":
                    // Runs without a foreground check, in each registered instance.
                    BleService.sendGroupRideCmd(activity);
                    break;
                case "com.lanbeza.active.GROUP_RIDE_IS_END":
                    // Only the top screen clears the group-ride repository data and shows the
                    // expiry message. The OK button also dismisses any progress dialog left over
                    // from loading.
                    if (isActivityInForeground(activity.getClass())) {
                        GroupRideRepository.getInstance().reSetData();
                        new AlertDialog.Builder(activity)
                                .setMessage(i18N.get("M_GRExpire"))
                                .setPositiveButton(i18N.get("B_OK"), (dialog, which) -> dismissProgressDialog()).create().show();
                    }
                    break;
                case "com.lanbeza.active.SERVICE_GR_FIT_DECODE_ERROR":
                    // The extra holds a JSON object; missing or empty text ends handling here. For
                    // {"code":5} the dialog shows the localized Fail text followed by " [gr 5]".
                    // JSON without a code key shows nothing, and malformed JSON is only logged.
                    String errorReason2 = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    if (errorReason2 == null || errorReason2.isEmpty()) {
                        break;
                    }
                    if (isActivityInForeground(activity.getClass())) {
                        Log.d(LOG_TAG, activity.getLocalClassName() + " 在前景 -> GR 下載Fit 給機器 decode 失敗");
                        try {
                            JSONObject object = new JSONObject(errorReason2);
                            if (object.has("code")) {
                                int sendDevCmd75Code = object.getInt("code");
                                ConfirmDialog.showSelf(activity, i18N.get("Fail") + " [gr " + sendDevCmd75Code + "]", "");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                    break;
                case "com.lanbeza.active.SERVICE_NEED_SHOW_REVIEW_DIALOG":
                    // The extra defaults to false when absent, so the review flow starts only when
                    // the broadcast carries true and this screen is on top.
                    boolean isNeedShowReviewDialog = intent.getBooleanExtra("com.lanbeza.active.SERVICE_BOOLEAN_EXTRA_DATA", false);
                    if (isNeedShowReviewDialog) {
                        if (isActivityInForeground(activity.getClass())) {
                            Log.d(LOG_TAG, activity.getLocalClassName() + " 在前景 -> SERVICE_NEED_SHOW_REVIEW_DIALOG: 上傳次數達成，需開啟評分視窗");
                            openScoreDialog();
                        }
                    }
                    break;
                case "com.lanbeza.active.GROUP_RIDE_IS_NOT_END":
                    // There are three outcomes for a ride that has not ended. If
                    // App.getInstance().isActive() is false and this screen is on top, the ride
                    // data is reloaded. If one of the three group-ride screens is on top, the
                    // command goes straight to the device. On any other top screen the user is
                    // asked to start, and the data is reloaded at the same time.
                    if(!App.getInstance().isActive() && isActivityInForeground(activity.getClass())){
                        //App 在背景時重新跑一次流程，呼叫loadGroupRideData 打API 去拿目前的資訊
                        Log.d(LOG_TAG, "團騎流程0426 -> 檢查團騎未過期， UI 在非Group Ride 頁面，且App 在背景，跑團騎自動流程 , 哪頁: " + activity.getClass());
                        loadGroupRideData();
                    }else if (isActivityInForeground(activity.getClass())) {
                        if(activity instanceof CourseGroupTrackInfoActivity
                                || activity instanceof CourseGroupTrackDetailActivity
                                || activity instanceof CourseGroupTrackQuickReplyActivity){
                            //在這三頁時直接跑CMD流程
                            Log.d(LOG_TAG, "團騎流程0426 -> 檢查團騎未過期 UI 在Group Ride Info 或 Detail 或罐頭訊息頁面，直接下團騎CMD 給裝置, 哪頁: " + activity.getClass());
                            BleService.sendGroupRideCmd(activity);
                        }else{
                            //這邊就是用戶還沒進入到團騎流程，所以要跳提示框讓他確定是否要開啟團騎
                            Log.d(LOG_TAG, "團騎流程0426 -> 檢查團騎未過期 UI 在非Group Ride 頁面，且App 在前景，跳詢問視窗讓User 決定是否開啟GR, 哪頁: " + activity.getClass());
                            showStartDialog();
                            loadGroupRideData(); //這邊打API取團騎最新資料
                        }
                    }
                    break;
                case "com.lanbeza.active.SERVICE_GROUP_RIDE_INTERRUPT":
                    if (isActivityInForeground(activity.getClass())) {

                        // Only the three group-ride screens react. They start the course screen
                        // with CLEAR_TOP and then finish themselves; other screens ignore the
                        // interrupt.
                        if (activity instanceof CourseGroupTrackInfoActivity
                                || activity instanceof CourseGroupTrackDetailActivity
                                || activity instanceof CourseGroupTrackQuickReplyActivity) {

                            Log.d(LOG_TAG, "團騎流程0426 -> Group Ride 機器按結束或是機器斷線，且目前在GR相關畫面 ，UI 回到Course 首頁 , 哪頁: " + activity.getClass());

                            startActivity(CourseActivity.createIntent(activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            // finish current page & return Course page
                            activity.finish();
                        }
                    }
                    break;
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_ERROR":
                    // The progress dialog is dismissed before the foreground check, so each
                    // registered instance closes its own loading dialog even when it is not on
                    // top.
                    dismissProgressDialog();
                    if (isActivityInForeground(activity.getClass())) {
                        if (isShowingDialog) {
                            Log.d(LOG_TAG, "團騎流程0426: 團騎資料下載error: 畫面上已顯示ShowingDialog  -> " + activity.getLocalClassName());
                        } else {
                            Log.d(LOG_TAG, "團騎流程0426: 團騎資料下載error: 畫面上沒有顯示ShowingDialog  顯示錯誤的Dialog -> " + activity.getLocalClassName());
                            // The reason string from the extra goes to a toast, while the dialog
                            // gets an empty message. The course-page click flag is also reset, so
                            // a later success on the course screen asks first instead of jumping
                            // straight into the info screen.
                            String errorReason = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                            showGroupErrorDialog("");
                            ToastUtil.showToast(activity, errorReason);
                            if (BleService.isClickGrMenuOrConfirmDialogFromCoursePage) {
                                BleService.isClickGrMenuOrConfirmDialogFromCoursePage = false;
                            }

                        }
                    }
                    break;
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_SUCCESS":
                    // Skipped entirely while BleService.isStartFromDevCmd75 is true. Otherwise the
                    // branches run as follows. On the course screen after a menu or dialog tap,
                    // the flag is cleared and the info screen opens. On the course screen without
                    // that tap, the user is asked to start. The code-entry screen finishes and
                    // opens the info screen. Any other non-group-ride screen asks. The info,
                    // detail and quick-reply screens only log.
                    if (isActivityInForeground(activity.getClass()) && !BleService.isStartFromDevCmd75) {
                        dismissProgressDialog();
                        if (activity instanceof CourseActivity && BleService.isClickGrMenuOrConfirmDialogFromCoursePage) {
                            BleService.isClickGrMenuOrConfirmDialogFromCoursePage = false;
                            startActivity(CourseGroupTrackInfoActivity.createIntent(App.getInstance(), null));
                            Log.d(LOG_TAG, "團騎流程0612 APP在前景 CourseActivity-> Group Ride Info 從server 下載成功， UI 在Group Ride Course 首頁 準備進入Info 頁面, ");
                        } else if (activity instanceof CourseActivity) {
                            Log.d(LOG_TAG, "團騎流程0612 APP在前景 CourseActivity-> Group Ride Info 從server 下載成功，不是典籍選單 UI 在Group Ride Course 首頁 準備進入Info 頁面, ");
                            showStartDialog();
                        } else if (activity instanceof CourseGroupTrackCodeActivity) {
                            Log.d(LOG_TAG, "團騎流程0612 -> 成員清單取得完成 UI 在Group Ride Code 頁面， 哪頁: " + activity.getClass());
                            activity.finish();
                            startActivity(CourseGroupTrackInfoActivity.createIntent(App.getInstance(), null));
                        } else if (!(activity instanceof CourseGroupTrackInfoActivity)
                                && !(activity instanceof CourseGroupTrackDetailActivity)
                                && !(activity instanceof CourseGroupTrackQuickReplyActivity)) {
                            Log.d(LOG_TAG, "團騎流程0612 -> 成員清單取得完成 UI 在非Group Ride 頁面，且App 在前景，跳詢問視窗讓User 決定是否開啟GR, 哪頁: " + activity.getClass());
                            showStartDialog();
                        } else {
                            Log.d(LOG_TAG, "團騎流程0612 -> 成員清單取得完成 UI 在Group Ride Info 或 Detail 或罐頭訊息頁面， 哪頁: " + activity.getClass());
                        }
                    }
                    break;
                case "com.lanbeza.active.HANDSHAKE_RECEIVE_TIME":
                    // A missing extra reads as 0.0. The value is rounded to the default digit
                    // count and shown only in debug builds on the top screen.
                    double handshakeReceiveTimeSecond = NumberFormatUtil.doubleValueFormatDigit(intent.getDoubleExtra("com.lanbeza.active.SERVICE_DOUBLE_EXTRA_DATA", 0.0), NumberFormatUtil.DEFAULT_DIGIT_NUMBER);
                    if (BuildConfig.DEBUG_MODE) {
                        if (isActivityInForeground(activity.getClass()))
                            ToastUtil.showToast(activity, "收到Handshake 的秒數：" + handshakeReceiveTimeSecond);
                    }

                    break;
                case "com.lanbeza.active.SERVICE_DEVICE_HANDSHAKE_TIMEOUT":
                    //電腦逾時未回應
                    if (!isTimeoutShowingDialog && isActivityInForeground(activity.getClass())) {
                        // The flag is cleared only by the dialog's button, so later timeout
                        // broadcasts are ignored until the user closes the first dialog.
                        isTimeoutShowingDialog = true;
                        ConfirmDialog.showSelfSingle(BaseActivity.this, i18N.get("M_BleConnectFailApp"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                isTimeoutShowingDialog = false;
                            }
                        });
                    }
                    break;
                case "com.lanbeza.active.SERVICE_CMD_LAT_LNG_NEED_PERMISSION":
                    // The boolean extra is only logged; the top screen runs the permission check
                    // whatever its value.
                    boolean needRequestPermission = intent.getBooleanExtra("com.lanbeza.active.SERVICE_BOOLEAN_EXTRA_DATA", false);
                    Log.d(LOG_TAG, "看這邊 SERVICE_CMD_LAT_LNG_NEED_PERMISSION: needRequestPermission = " + needRequestPermission);
                    if (isActivityInForeground(activity.getClass()))
                        methodRequiresTwoPermission();
                    break;
                case "com.lanbeza.active.SERVICE_GET_FILE_LIST_OVER_5_SECS":
                    // Shows the device-busy hint when the hint extra is true and
                    // App.getInstance().isActive() is true. This case has no per-screen foreground
                    // check.
                    boolean isGetFileListOver5SecsReceiver = intent.getBooleanExtra("com.lanbeza.active.SERVICE_GET_FILE_LIST_OVER_5_SECS_SHOW_HINT", false);
                    if (App.getInstance().isActive() && isGetFileListOver5SecsReceiver)
                        ConfirmDialog.showSelfSingle(BaseActivity.this, i18N.get("M_DeviceBusy"));
                    break;
                case "com.lanbeza.active.SERVICE_UPLOAD_ACTIVITIES_HAS_BEFORE_2016":
                    // Only the positive button opens the notification screen; the B_Later button
                    // just closes the dialog.
                    boolean isUploadActivitiesHasBefore2016 = intent.getBooleanExtra("com.lanbeza.active.SERVICE_BOOLEAN_EXTRA_DATA", false);
                    if (App.getInstance().isActive() && isUploadActivitiesHasBefore2016) {
                        ConfirmDialog.showSelf(activity, i18N.get("B_OK"), i18N.get("B_Later"), "", i18N.get("M_WrongActivityDate"), (dialog, which) -> {
                            if (which == AlertDialog.BUTTON_POSITIVE) {
                                startActivity(NotificationActivity.createIntent(activity));
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Uses the Play in-app review API. requestReviewFlow fetches a ReviewInfo, and the review is
     * launched only if that request succeeds. When the launched flow completes, the
     * is_review_flow_complete profile flag is set whatever the outcome. A failed request leaves
     * the flag untouched.
     */
    private void openScoreDialog() {
        ReviewManager manager = ReviewManagerFactory.create(BaseActivity.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; no matter the result, mark the review flow as complete.
                    ProfileUtil.getInstance().set("is_review_flow_complete", true);
                    Log.d(LOG_TAG, activity.getLocalClassName() + " -> 評論完成: ");

                });
            }
        });
    }


    /**
     * Needs both coarse and fine location. If both are already granted, the BLE service is asked
     * right away to set up location. Otherwise an explanation dialog comes first, and its OK
     * button raises the system request with RC_LOCATION; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permissions, do the thing!
            afterLocPermissionGranted();
        } else {
            ConfirmDialog.showSelf(activity, i18N.get("B_OK"), "", i18N.get("M_VoiceAskLocPermission"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(
                            activity,
                            perms, RC_LOCATION);
                }
            });

        }
    }

    /**
     * Sends the init-location action to BleService. If the service is not running this starts it;
     * otherwise the intent goes to the running instance.
     */
    private void afterLocPermissionGranted() {
        Intent repository = new Intent(this, BleService.class);
        repository.setAction("com.lanbeza.activeinitLocationManager");
        startBleService(repository);
    }

    private void afterLocPermissionReject() {

    }

    /**
     * Android O restricts ordinary service starts from the background, so startForegroundService
     * is used there; the service must then call startForeground promptly. The start goes through
     * the application context, so it does not depend on this screen.
     */
    private void startBleService(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.getInstance().startForegroundService(intent);
        } else {
            App.getInstance().startService(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, and 0 is PackageManager.PERMISSION_GRANTED. For
        // the location request this means the coarse-location answer alone decides. When Bluetooth
        // permission is granted, the view model checks again for a connected device.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 30:
                if (grantResults.length > 0 && grantResults[0] == 0) {//用戶允許後
                    afterLocPermissionGranted();
                } else {
                    afterLocPermissionReject();
                }
                break;
            case 23:
                if (grantResults.length > 0 && grantResults[0] == 0) {//用戶允許後
                    viewModel.checkHasDeviceConnect();
                }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        App.getInstance();
        // Recorded on every resume, so the static name tracks whichever screen came to the front
        // last.
        App.currentPageName = getCurrentPageName();
    }

    /**
     * Last segment of the manifest class name, for example "ResultActivity" from
     * "com.lanbeza.active.ui.result.ResultActivity". Returns "" if the component is not found.
     * The tab handlers compare against these literal names, so renaming a tab activity breaks that
     * check.
     */
    private String getCurrentPageName() {
        String exceptionLine = "";
        // Reads the class name registered for this component and keeps the text after the last
        // dot. A failed lookup is logged and returns the empty string. That never equals a tab
        // name, so in that case every tab tap navigates.
        PackageManager pm = activity.getPackageManager();
        try {
            ActivityInfo activityInfo = pm.getActivityInfo(activity.getComponentName(), 0);
            String ClassFullName = activityInfo.name;
            String[] nameArr = ClassFullName.split("\\.");
            if (nameArr.length > 0) {
                exceptionLine = nameArr[nameArr.length - 1];
            }
            return exceptionLine;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return exceptionLine;
    }

    /**
     * EasyPermissions calls this again once the RC_SCAN_AND_LOCATION permissions are granted. The
     * work runs on a new thread. It stops if no device has been chosen, if Bluetooth permission is
     * already held, or if App.checkBlePermission is already set. Otherwise it sets that flag
     * first, so later calls return early. It then asks for scan and connect when
     * LocationUtils.isSorAbove() is true, or for coarse and fine location when it is false.
     */
    @AfterPermissionGranted(RC_SCAN_AND_LOCATION)
    protected void checkBlePermission() {
        new Thread(() -> {
            if (DeviceRepository.getInstance().loadDeviceIsChoice() == null) return;

            if (BleUtil.getInstance().hasBlePermission || App.checkBlePermission) return;

            App.checkBlePermission = true;

            String[] perms;

            if (LocationUtils.isSorAbove()) {
                perms = new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                };
            } else {
                perms = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            }

            String tips = i18N.get("WantToConnectDev");
            EasyPermissions.requestPermissions(this, tips, RC_SCAN_AND_LOCATION, perms);
        }).start();
    }

    /**
     * Picks at most one announcement from the JSON. Every top-level key except AppVersion is an
     * announcement. An entry is kept only if its os list contains android in any case, it has not
     * expired, and its key is not in the stored list under announcement_key_has_not_hint. Each
     * kept entry gets its key copied in and, when it has a valid future expiry, an expiresTime in
     * epoch milliseconds. The entry with the greatest key wins and can be broadcast as a popup,
     * stored as a notification, or both.
     */
    public void checkNewAnnouncement(String result) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {

            JSONObject dataObj = new JSONObject(result);
            JSONArray keyArray = dataObj.names();

            Map<String, JSONObject> announcementList = new HashMap<>();
            if (keyArray != null && keyArray.length() > 0) {
                for (int i = 0; i < keyArray.length(); i++) {
                    String key = keyArray.getString(i);

                    if (key.equals("AppVersion")) continue;

                    JSONObject retObj = dataObj.getJSONObject(key);
                    // An entry with no os array counts as not for Android and is skipped.
                    boolean haveAndroid = false;
                    if (retObj.has("os")) {
                        JSONArray osArray = retObj.getJSONArray("os");
                        for (int j = 0; j < osArray.length(); j++) {
                            String osType = osArray.getString(j);
                            if (osType.toLowerCase().equals("android")) {
                                haveAndroid = true;
                            }
                        }
                    }

                    if (!haveAndroid) continue;

                    boolean isExpire = false;
                    if (retObj.has("expires")) {
                        String expiresStr = retObj.getString("expires");
                        try {
                            // The parsed date is midnight at the start of that day. Once that
                            // midnight has passed the entry counts as expired, including later on
                            // the expiry day itself. An unparseable date is logged and leaves the
                            // entry unexpired, with no expiresTime.
                            Date expireDateTime = sdf.parse(expiresStr);
                            Date todayDateTime = new Date();
                            if (expireDateTime.compareTo(todayDateTime) < 0) { //expireDateTime is before today
                                isExpire = true;
                            } else {
                                retObj.put("expiresTime", expireDateTime.getTime());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (isExpire) continue;

                    boolean isNotShowHint = false;
                    // The stored list is read again for each key; a null or empty string hides no
                    // keys. A malformed stored list is logged and also hides nothing.
                    String hasKeyListStr = (String) ProfileUtil.getInstance().get("announcement_key_has_not_hint");
                    try {
                        JSONArray hasKeyList = new JSONArray();
                        if (hasKeyListStr != null && !hasKeyListStr.isEmpty()) {
                            hasKeyList = new JSONArray(hasKeyListStr);
                        }

                        for (int j = 0; j < hasKeyList.length(); j++) {
                            String checkKey = hasKeyList.getString(j);

                            if (checkKey.equals(key)) {
                                isNotShowHint = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (isNotShowHint) continue;

                    // The key is copied into the object so insertAnnouncement2Notification can
                    // later read the date prefix from it.
                    retObj.put("key", key);
                    announcementList.put(key, retObj);
                }

                if (announcementList.size() > 0) {
                    JSONArray sortedAnnouncements = new JSONArray();
                    // Both branches sort entries by key, greatest first, as plain strings. For
                    // example, keys 9-a and 10-a sort with 9-a first, because the character 9 is
                    // greater than 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        LinkedHashMap<String, JSONObject> linkedHashMap = new LinkedHashMap<>();

                        announcementList.entrySet()
                                .stream()
                                .sorted(Collections.reverseOrder(Map.Entry.comparingByKey()))
                                .forEachOrdered(x -> linkedHashMap.put(x.getKey(), x.getValue()));

                        linkedHashMap.forEach((k, v) -> {
                            sortedAnnouncements.put(linkedHashMap.get(k));
                        });
                    } else {
                        TreeMap<String, JSONObject> treeMap = new TreeMap<String, JSONObject>(announcementList);
                        Map<String, JSONObject> reverseTreeMap = treeMap.descendingMap();
                        for (Map.Entry<String, JSONObject> entry : reverseTreeMap.entrySet()) {
                            sortedAnnouncements.put(entry.getValue());
                        }
                    }

                    //目前只會跳最新的這一筆
                    if (sortedAnnouncements.length() > 0) {
                        JSONObject announcementObject = sortedAnnouncements.getJSONObject(0);

                        boolean isPopup = false;
                        boolean isNotification = false;

                        // format is a list. popup and notification are matched case-insensitively
                        // and both may be set; if neither is present, the announcement is dropped
                        // without a message.
                        if (announcementObject.has("format")) {
                            JSONArray formatArray = announcementObject.getJSONArray("format");
                            for (int i = 0; i < formatArray.length(); i++) {
                                String format = formatArray.getString(i);

                                if (format.toLowerCase().equals("popup"))
                                    isPopup = true;

                                if (format.toLowerCase().equals("notification"))
                                    isNotification = true;
                            }
                        }

                        if (isPopup) {
                            // Sent as an app-wide broadcast that carries the whole announcement
                            // JSON under the announcementPopupMsg extra.
                            broadcastAnnouncementPopup("com.lanbeza.active.announcementPopup", announcementObject.toString());
                        }

                        if (isNotification) insertAnnouncement2Notification(announcementObject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void broadcastAnnouncementPopup(String action, String retObjString) {
        Intent intent = new Intent(action);
        intent.putExtra("com.lanbeza.active.announcementPopupMsg", retObjString);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * The boolean extra tells receivers whether the update is marked important.
     */
    private void broadcastNewAppVersion(String action, boolean isShowForceUpdateHint) {
        Intent intent = new Intent(action);
        intent.putExtra("com.lanbeza.active.newAppVersionHintType", isShowForceUpdateHint);
        App.getInstance().sendBroadcast(intent);
    }

    private void insertAnnouncement2Notification(JSONObject retObj) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            // A key made of eight digits, a dash and a suffix gives that day's midnight as the
            // notification time. A key with no dash, or with an unparseable prefix, stores
            // nothing. expiresTime is the value set in checkNewAnnouncement, or 0 when the
            // announcement had no valid expiry.
            Date dtDate = null;
            String key = "";
            if (retObj.has("key")) key = retObj.getString("key");

            if (!key.isEmpty()) {
                String[] keyArray = key.split("-");
                if (keyArray.length > 1) {
                    String dateText = keyArray[0];

                    try {
                        dtDate = sdf.parse(dateText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            long expiresTime = 0;
            if (retObj.has("expiresTime")) expiresTime = retObj.getLong("expiresTime");

            if (dtDate != null)
                viewModel.insertNotification(key, retObj.toString(), dtDate.getTime(), expiresTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void checkNewAppVersion(String result) {
        try {
            JSONObject dataObj = new JSONObject(result);
            if (dataObj.has("AppVersion")) {
                JSONObject retObj = dataObj.getJSONObject("AppVersion");
                if (retObj.has("Android")) {
                    JSONObject innerObj = retObj.getJSONObject("Android");
                    String epLevelValue = "";
                    if (innerObj.has("type")) epLevelValue = innerObj.getString("type");
                    if (innerObj.has("ver")) {
                        String versionValue = innerObj.getString("ver");
                        if(!versionValue.isEmpty()) {
                            String[] versionArray = versionValue.split("\\.");
                            //版本最後一碼大於378才顯示新Appversion
                            if (versionArray.length > 3 && Integer.parseInt(versionArray[3]) > 378) {
                                App.isHaveNewVersion = true;
                                insertNewAppVersion2Notification(innerObj);

                                if (epLevelValue.toLowerCase().equals("important")) {
                                    broadcastNewAppVersion("com.lanbeza.active.newAppVersionHint", true);
                                } else {
                                    broadcastNewAppVersion("com.lanbeza.active.newAppVersionHint", false);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The notification is stored only when a yyyy/MM/dd date is present and parses. Its time is
     * that day's midnight, the expiry is passed as -1, and the record uses the M_AppVersionUpdate
     * key with the ver text.
     */
    private void insertNewAppVersion2Notification(JSONObject retObj) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {

            Date dtDate = null;
            try {
                if (retObj.has("date")) dtDate = sdf.parse(retObj.getString("date"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String version = "", note = "";
            if (retObj.has("note")) note = retObj.getString("note");
            if (retObj.has("ver")) version = retObj.getString("ver");


            if (dtDate != null)
                viewModel.insertAppVersionNotification("M_AppVersionUpdate", version, dtDate.getTime(), -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the string resource and passes it to setTitle(CharSequence), so resource titles
     * also show in upper case.
     */
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    /**
     * Overrides the Activity title method without calling super, so the text goes only into the
     * frame's title bar. It is upper-cased using the default locale.
     */
    public void setTitle(CharSequence title) {
        baseBinding.titleText.setText(title.toString().toUpperCase());
    }

    protected void setActionbarVisibility(int visibility) {
        baseBinding.actionbarLayout.setVisibility(visibility);
    }

    public void setActionbarAlphaVisibility(int visibility) {
        baseBinding.actionbarAlphaView.setVisibility(visibility);
    }

    /**
     * Overridden so every setContentView call puts the view inside the frame. The frame is
     * inflated and set only on the first call. Each call clears the content area and then adds the
     * new view at full width and height, so a second call replaces the first content view.
     */
    @Override
    public void setContentView(View view) {
        if (baseBinding == null) {
            baseBinding = ActivityBaseBinding.inflate(LayoutInflater.from(BaseActivity.this));
            super.setContentView(baseBinding.getRoot());
        }

        baseBinding.contentLayout.removeAllViews();
        baseBinding.contentLayout.addView(view,
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Appends an icon to the frame's menu row, then resizes it to 54 by 24 dp with 15 dp of start
     * and end padding. Icons accumulate in call order.
     */
    protected ImageView addMenu(int resId) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        baseBinding.menuLayout.addView(imageView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = MonitorUtils.dp2px(this, 54);
        params.height = MonitorUtils.dp2px(this, 24);
        imageView.setPaddingRelative(MonitorUtils.dp2px(this, 15), 0, MonitorUtils.dp2px(this, 15), 0);

        return imageView;
    }

    /**
     * Text menu entry in white 16 sp text, with the same 15 dp start and end padding; it keeps its
     * wrap-content size.
     */
    protected TextView addMenu(String text) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setText(text);
        baseBinding.menuLayout.addView(textView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        textView.setPaddingRelative(MonitorUtils.dp2px(this, 15), 0, MonitorUtils.dp2px(this, 15), 0);

        return textView;
    }

    public void onBackButtonPress() {
        this.onBackPressed();
    }

    /**
     * Exposed so subclasses can hide the back icon or replace the click handler set in onCreate().
     */
    public ImageView getBackIcon() {
        return baseBinding.backIcon;
    }

    /**
     * Compares the class name of the top activity in the most recent task with the given class's
     * canonical name, ignoring case. Since Android 5.0, getRunningTasks returns only the caller's
     * own tasks, and that still covers this app's screens. A null or empty list gives false.
     */
    public boolean isActivityInForeground(Class command) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos == null) {
            return false;
        }
        if (runningTaskInfos.size() > 0) {
            String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName().toString();
            if (cmpNameTemp.equalsIgnoreCase(command.getCanonicalName().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The static flag is cleared before the background thread starts, so repeated calls fetch only
     * once until the flag is set to true again.
     */
    public void getAnnouncement() {
        if (App.isAppNeedGetAnnouncement) {
            App.isAppNeedGetAnnouncement = false;
            runOnBgThread(new Runnable() {
                @Override
                public void run() {
                    viewModel.getAnnouncement();
                }
            });
        }
    }

    //    从相册中选取相片
    public Bitmap getPhotoResult(Intent data) {
        // Uses only the first picked photo from the data_path_arraylist extra and decodes it with
        // PhotoLoader.
        List<PhotoData> photoDataList = data.getParcelableArrayListExtra("data_path_arraylist");
        PhotoLoader photoLoader = new PhotoLoader(this);
        return photoLoader.loadBitmap(photoDataList.get(0).path, false);
    }

    /**
     * Walks a directory recursively and deletes each file beneath it. The result stays true only
     * if every file delete succeeds, and a null argument returns true. Directory entries are
     * visited but not removed.
     */
    public static boolean deleteFile(File dir) {
        boolean success = true;
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    if (!deleteFile(new File(dir, children[i]))) {
                        success = false;
                    }
                }
            } else {
                success = dir.delete();
            }
        }
        return success;
    }

    /**
     * Shows the start prompt only when no other group-ride dialog is open and the screen is not
     * finishing. Confirming shows the loading dialog, sets the course-page flag so the
     * download-success case takes its menu-or-dialog branch, and starts the info screen.
     * Cancelling only clears the dialog flag.
     */
    public void showStartDialog(){
        Log.d(LOG_TAG, "showStartDialog: 提醒使用者開始騎乘 Group Ride");
        if (!isShowingDialog && !this.isFinishing()) {
            isShowingDialog = true;
            new AlertDialog.Builder(this).setMessage(i18N.get("GRStartReadytoGR")).setPositiveButton(i18N.get("B_Confirm"), (dialog, which) -> {
                isShowingDialog = false;
                isAgreeStartGR = true;
                showProgressDialog(i18N.get("M_Loading"));

                    if (activity instanceof CourseActivity) {
                        BleService.isClickGrMenuOrConfirmDialogFromCoursePage = true;
                    }

                startActivity(CourseGroupTrackInfoActivity.createIntent(activity, null));
            }).setNegativeButton(i18N.get("B_Cancel"), (dialog, which) -> {
                isShowingDialog = false;
            }).create().show();
        }
    }

        /**
         * On OK, the view model clears the logged-in data, the saved device_name is removed and
         * the profile is replaced with an empty one. Login then opens with CLEAR_TOP, which closes
         * any screens above an existing login screen in the task.
         */
        public void showTokenExpireDialog(){
        Log.d(LOG_TAG, activity.getClass() + "showTokenExpireDialog()");
        ConfirmDialog.showSelfSingle(activity, i18N.get("M_TokenExpire"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewModel.AfterLogoutClearData();
                ProfileUtil.getInstance().removeKey("device_name");
                App.profile = new Profile();
                Intent intent = LoginActivity.createIntent(activity);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Shares isShowingDialog with showStartDialog, so it is skipped while either dialog is open.
     * Retry shows the loading dialog and calls loadGroupRideData again.
     */
    public void showGroupErrorDialog(String errorReason) {
        if (!this.isShowingDialog && !this.activity.isFinishing()) {
            this.isShowingDialog = true;
            if (errorReason == null) {
                errorReason = "";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(i18N.get("T_GRDownloadFail"))
                    .setMessage(errorReason)
                    .setPositiveButton(i18N.get("Retry"), (dialog, which) -> {
                        this.isShowingDialog = false;
                        showProgressDialog(i18N.get("M_Loading"));
                        loadGroupRideData();
                    })
                    .setNegativeButton(i18N.get("B_Cancel"), (dialog, which) -> {
                        this.isShowingDialog = false;
                    }).create().show();
        }

    }

    public void loadGroupRideData() {
        // Reads the stored group-ride search id and passes it, with this app's files directory, to
        // BleService.getGroupRideInfo.
        String searchId = ProfileUtil.getInstance().getPrefString("groupRideSearchId");
        BleService.getGroupRideInfo(searchId, activity, getFilesDir());
    }

    @Override
    public Dialog showProgressDialog(String message) {
        // A null or empty message keeps the text already on a reused dialog. While the activity is
        // finishing the dialog is not shown, but it is still returned.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        if (!TextUtils.isEmpty(message)) {
            this.progressDialog.setText(message);
        }
        if (!this.activity.isFinishing()) {
            progressDialog.show();
        }
        return progressDialog;
    }


    @Override
    public void dismissProgressDialog() {

            // Nothing happens unless the dialog exists and is showing. Its context is unwrapped to
            // the underlying Activity, and the dismiss is skipped when that activity is finishing
            // or destroyed, because dismissing a dialog whose window is gone can throw. Whenever
            // the dialog was showing, the reference is dropped, so the next showProgressDialog
            // creates a new dialog.
            if (this.progressDialog != null && progressDialog.isShowing()) {
                Context baseContext = ((ContextWrapper) progressDialog.getContext()).getBaseContext();

                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;

                    if (!activity.isFinishing()) {
                        // For Android 4.2+, need check Activity destroyed
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!activity.isDestroyed()) {
                                dismissWithExceptionHandling(progressDialog);
                            }
                        } else {
                            dismissWithExceptionHandling(progressDialog);
                        }
                    }

                } else {
                    dismissWithExceptionHandling(progressDialog);
                }
                progressDialog = null;
            }
    }

    /**
     * Catches any exception from dismiss, so a failed dismiss never reaches the caller.
     */
    public void dismissWithExceptionHandling(@NonNull ProgressDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ignore) {  //  视乎机型，或者其他什么因素，会有不同的异常
            //  android.view.WindowManager$BadTokenException: Unable to add window -- token null is not valid; is your activity running?
            //  java.lang.IllegalArgumentException: View not attached to window manager
        }
    }
}
