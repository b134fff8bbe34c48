/*
 * Start-up screen that decides where the app goes next and then closes. On launch it registers a
 * receiver for the announcement action, requests the announcement and runs clearAppData. On the
 * first launch without the "Native App" profile flag, that wipes the app's data directory except
 * "lib", logs out and opens the welcome screen; later launches go through checkUserIdLogin.
 * checkUserIdLogin sends users without a stored userId to the welcome screen. Otherwise it opens a
 * course for a supported link or a .gpx/.fit file, or else the result screen. The receiver is
 * unregistered in onDestroy.
 */
package com.lanbeza.active.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySplashBinding;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.utils.NotifyPostUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.account.SplashViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SplashActivity extends Hilt_SplashActivity<ActivitySplashBinding, SplashViewModel> {

    static final String TAG = "SplashActivity";

    @Override
    protected void onCreate() {
        super.onCreate();
        setActionbarVisibility(View.GONE);

        App.getInstance().nowAskingLocPermissionState = false;

        // The receiver is registered before getAnnouncement() and clearAppData() run.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        getAnnouncement();

        clearAppData();
    }

    @Override
    protected ActivitySplashBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySplashBinding.inflate(layoutInflater);
    }

    @Override
    protected SplashViewModel createViewModel() {
        return new ViewModelProvider(this).get(SplashViewModel.class);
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

    }

    @Override
    protected void setListeners() {

    }

    /**
     * The ProfileUtil value for "userId" is cast to String, and an empty string means no user is
     * logged in. Every path ends in finish(), so this screen does not stay on the back stack.
     */
    private void checkUserIdLogin() {
        if (((String) ProfileUtil.getInstance().get("userId")).isEmpty())
            startActivity(WelcomeActivity.createIntent(activity));
        else {
            viewModel.checkLoginTokenUpdateTime();
            viewModel.checkHasDeviceConnect();
            NotifyPostUtil.getInst().addListening("com.google.android.gm");
            App.checkBlePermission = false;

            boolean enterMain = true;
            Intent intent = getIntent();

            // Links and files are examined only when the intent has both an action and data, so a
            // plain launcher start falls through to the result screen. Unregistered parameters are
            // allowed because UrlQuerySanitizer otherwise drops any parameter it was not told
            // about.
            if (intent.getAction() != null && intent.getData() != null) {
                Uri data = intent.getData();
                UrlQuerySanitizer usq = new UrlQuerySanitizer();
                usq.setAllowUnregisteredParamaters(true);
                usq.parseUrl(data.toString());
                String type = usq.getValue("type");
                // A "gr" link opens a course by its "id" parameter with launch_from 2. A "pt" link
                // opens a shared route from the "fit" parameter with launch_from 3.
                if ("gr".equals(type)) {
                    String id = usq.getValue("id");
                    Log.d(TAG, "GR ID->" + id);
                    Log.d(TAG, "GR TYPE->" + type);
                    Intent i = CourseActivity.createIntent(activity, id);
                    i.putExtra("launch_from", 2);
                    startActivity(i);
                    // Each handled link clears enterMain.
                    enterMain = false;
                } else if ("pt".equals(type)) {
                    String shareRoute = usq.getValue("fit");
                    Log.d(TAG, "分享路線 URL->" + shareRoute);
                    Log.d(TAG, "分享路線 TYPE->" + type);
                    Intent i = CourseActivity.createIntentForShareRoute(activity, shareRoute);
                    i.putExtra("launch_from", 3);
                    startActivity(i);
                    enterMain = false;
                } else if (String.valueOf(data.getLastPathSegment()).matches(".*\\.(gpx|fit)")) {
                    // A .gpx or .fit file opened with the app: CourseActivity imports it, reading a
                    // FIT file from the files folder under the name passed on.
                    String name = new File(data.getLastPathSegment()).getName();
                    // Example: the last segment "ride.fit" is copied into the files folder and
                    // passed on as "ride" with FILE_FIT. "ride.gpx" is not copied and is passed as
                    // "ride.gpx" with FILE_GPX and read permission on the URI. A null segment
                    // becomes "null" through String.valueOf and never matches. The match is
                    // case-sensitive.
                    boolean fit = name.endsWith(".fit");
                    if (fit) copyToFiles(data, name);
                    // When a FIT copy fails, copyToFiles deletes the partial file, so no course
                    // screen starts. enterMain is still cleared, so the app only finishes.
                    if (!fit || new File(getFilesDir(), name).exists())
                    startActivity(CourseActivity.createIntent(activity).setData(data).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .putExtra("launch_from", CourseActivity.LAUNCH_FROM_FILE)
                            .putExtra(CourseActivity.FILE_NAME, fit ? name.substring(0, name.length() - 4) : name)
                            .putExtra(CourseActivity.FILE_FORMAT, fit ? CourseActivity.FILE_FIT : CourseActivity.FILE_GPX));
                    enterMain = false;
                }
            }
            if (enterMain)
                startActivity(ResultActivity.createIntent(activity));
        }
        finish();
    }

    /**
     * Streams the content URI in 8192-byte chunks into a file of the same name under
     * getFilesDir(), replacing any existing file. On an IOException the error is logged and the
     * destination is deleted, so callers can treat the file's existence as success.
     */
    private void copyToFiles(Uri data, String name) {
        try (InputStream in = getContentResolver().openInputStream(data); OutputStream out = new FileOutputStream(new File(getFilesDir(), name))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            Log.e(TAG, "copy " + data, e);
            new File(getFilesDir(), name).delete();
        }
    }

    /**
     * "Native App" is written after the branch. Only a launch where the flag is missing or empty
     * takes the wipe path; every later launch goes straight to checkUserIdLogin.
     */
    public void clearAppData() {

        // 是否已更新至可使用手機app本地資料儲存
        if (ProfileUtil.getInstance().get("Native App") != null && !TextUtils.isEmpty((String) ProfileUtil.getInstance().get("Native App"))) {

            checkUserIdLogin();
        } else {
            clearApplicationData();
        }
        // 設定為手機app本地資料儲存
        ProfileUtil.getInstance().set("Native App", "true");
    }

    public void clearApplicationData() {
        // The parent of the cache directory is the app's private data directory, and each entry in
        // it except "lib" is passed to deleteFile.
        File cache = new File(getCacheDir().getParent());

        if (cache.exists()) {
            String[] cacheFiles = cache.list();
            for (String file : cacheFiles) {
                if (!file.equals("lib")) {
                    deleteFile(new File(cache, file));
                }
            }
            // After the wipe the user is logged out and lands on the welcome screen, whether or
            // not a link started the app.
            viewModel.logout();
            startActivity(WelcomeActivity.createIntent(activity));
            finish();
        } else
            checkUserIdLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mGattUpdateReceiver);
    }

    /**
     * Only logs when a non-empty announcement arrives. Any other action is ignored.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.lanbeza.active.getAnnouncement":
                    String msg = intent.getStringExtra("com.lanbeza.active.getAnnouncementResult");
                    if (msg != null && !msg.isEmpty()) {
                        Log.d(TAG, "onReceive 收到公告: ");
                    }
                        break;
                default:
                    break;
            }
        }
    };
    /**
     * Only the announcement action is listed, so that is the one broadcast this receiver gets.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.getAnnouncement");
        return intentFilter;
    }
}
