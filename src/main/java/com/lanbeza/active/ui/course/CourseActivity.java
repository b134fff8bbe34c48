/*
 * Hosts the course hub screen, which shows navigation, route, workout, live-track and group-ride
 * entries and imports routes handed in from outside. onCreate reads LAUNCH_FROM from the launching
 * Intent and branches. FIT and GPX files are parsed on background threads, summarised by the view
 * model, named through an InputDialog, then saved as a .fit file and uploaded, while a
 * shared-route link asks for a name and fetches the route through the view model. Device feature
 * support is queried off the UI thread and turned into menu visibility, and the same method acts
 * once on a group-ride app link. A receiver registered in onCreate and removed in onDestroy reacts
 * to group-ride, disconnect, announcement and app-version broadcasts, while view-model fields
 * carry import state between steps.
 */
package com.lanbeza.active.ui.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseBinding;
import com.lanbeza.active.repo.course.BrytonRouteRepositoryHandler;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.BrytonErrorCodeUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.FileUtil;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.PhoneSpaceSizeUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.vm.course.CourseViewModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseActivity extends Hilt_CourseActivity<ActivityCourseBinding, CourseViewModel> {
    /**
     * Intent extra keys and values read in onCreate: FILE_NAME holds the import name and
     * FILE_FORMAT holds FILE_UNKNOW, FILE_FIT or FILE_GPX; an absent format reads as FILE_UNKNOW
     * and ends in the unsupported-format dialog.
     */
    public static final String FILE_NAME = "filename";
    public static final String FILE_FORMAT = "file_fmt";
    public static final int FILE_UNKNOW = 0;
    public static final int FILE_FIT = 1;
    public static final int FILE_GPX = 2;
    /**
     * LAUNCH_FROM selects the start path, and an absent extra means LAUNCH_FROM_NORMAL.
     * LAUNCH_FROM_FILE and LAUNCH_FROM_APP_LINK are reset to LAUNCH_FROM_NORMAL once handled, so
     * the same Intent is not acted on twice.
     */
    public static final String LAUNCH_FROM = "launch_from";
    public static final int LAUNCH_FROM_NORMAL = 0;
    public static final int LAUNCH_FROM_FILE = 1;
    public static final int LAUNCH_FROM_APP_LINK = 2;
    public static final int LAUNCH_FROM_APP_LINK_SHARE_ROUTE = 3;
    public static final String DATA_PASSED = "data_passed";
    static final String TAG = "CourseActivity";
    /**
     * Latest name-entry dialog; each import path reassigns it, and it is dismissed from the
     * upload-result observer and from the share-route confirm listener.
     */
    InputDialog inputDialog;
    /**
     * Feature-support results written by the background thread in decideShowFunctionItem and read
     * on the UI thread it posts to; zero means unsupported and any other value counts as
     * supported.
     */
    private Integer isSptLiveTrack = 0;
    private Integer isSptGroupRide = 0;
    private Integer isSptNavigation = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseActivity.class);
    }

    /**
     * The group id is only read by decideShowFunctionItem when LAUNCH_FROM is
     * LAUNCH_FROM_APP_LINK; this factory does not set that extra, so the caller has to.
     */
    public static Intent createIntent(Context context, String groupId) {
        return new Intent(context, CourseActivity.class).putExtra("shareGroupId", groupId);
    }

    /**
     * onCreate reads this name only when LAUNCH_FROM is LAUNCH_FROM_APP_LINK_SHARE_ROUTE, which
     * this factory leaves to the caller.
     */
    public static Intent createIntentForShareRoute(Context context, String fileName) {
        return new Intent(context, CourseActivity.class).putExtra("shareRouteUrl", fileName);
    }

    /**
     * Runs from the navigation-menu observer and again on each peripheral disconnect, so it can
     * run many times; each run re-queries support and reapplies all visibility.
     */
    private void decideShowFunctionItem() {

        // The device queries are synchronous, so they run on a plain thread and the view changes
        // are posted back with runOnUiThread.
        new Thread(() -> {
            // LiveTrack and GroupRide use the ForAllDevices query, while Navigation below uses
            // deviceFeatureSupportSync.
            isSptLiveTrack = DeviceRepository.getInstance().deviceFeatureSupportSyncForAllDevices(FeatureUtil.FeatureType.LiveTrack);
            isSptGroupRide = DeviceRepository.getInstance().deviceFeatureSupportSyncForAllDevices(FeatureUtil.FeatureType.GroupRide);
            isSptNavigation = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Navigation);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The navigation item follows device support alone here, overriding whatever
                    // the navigation-menu observer set just before.
                    if (isSptNavigation == 0) {
                        binding.navigationItemView.setVisibility(View.GONE);
                    } else {
                        binding.navigationItemView.setVisibility(View.VISIBLE);
                    }

                    // Connect-section matrix: both unsupported hides the whole layoutConnect;
                    // otherwise only the unsupported item is hidden. Example: LiveTrack 1 and
                    // GroupRide 0 shows layoutConnect and liveTrackItemView and hides
                    // groupTrackItemView.
                    if (isSptLiveTrack == 0 && isSptGroupRide == 0) {
                        binding.layoutConnect.setVisibility(View.GONE);
                    } else if (isSptLiveTrack == 0) {
                        binding.layoutConnect.setVisibility(View.VISIBLE);
                        binding.liveTrackItemView.setVisibility(View.GONE);
                        binding.groupTrackItemView.setVisibility(View.VISIBLE);
                    } else if (isSptGroupRide == 0) {
                        binding.layoutConnect.setVisibility(View.VISIBLE);
                        binding.liveTrackItemView.setVisibility(View.VISIBLE);
                        binding.groupTrackItemView.setVisibility(View.GONE);
                    } else {
                        binding.layoutConnect.setVisibility(View.VISIBLE);
                        binding.liveTrackItemView.setVisibility(View.VISIBLE);
                        binding.groupTrackItemView.setVisibility(View.VISIBLE);
                    }

                    if (getIntent() != null) {
                        int launchFrom = getIntent().getIntExtra(LAUNCH_FROM, LAUNCH_FROM_NORMAL);
                        // The extra is reset on the first run, so the later runs from the
                        // navigation-menu observer and the disconnect broadcast do not act on the
                        // link again.
                        if (launchFrom == LAUNCH_FROM_APP_LINK) {
                            getIntent().putExtra(LAUNCH_FROM, LAUNCH_FROM_NORMAL);

                            // With group-ride support, the join-code screen opens only if
                            // shareGroupId is present; supported but with no id, nothing opens and
                            // no dialog is shown.
                            if (isSptGroupRide > 0) {
                                if (getIntent().getStringExtra("shareGroupId") != null) {
                                    String groupId = getIntent().getStringExtra("shareGroupId");
                                    startActivity(CourseGroupTrackCodeActivity.createIntent(activity, groupId));
                                }
                            } else {
                                //not support groupRide => show dialog
                                ConfirmDialog.showSelfSingle(activity, "GR: " + i18N.get("M_DeviceNotSupport"), i18N.get("B_OK"));
                            }
                        }
                    }
                }
            });
        }).start();
    }

    /**
     * Handles 5 of the 8 actions registered in registerGroupRideReceiver; GROUP_RIDE_IS_END,
     * GROUP_RIDE_DOWNLOAD_INFO_SUCCESS and SERVICE_DEVICE_CONNECT_CHECK_SPT_GROUP_RIDE_STATE match
     * no case and are only logged.
     */
    private final BroadcastReceiver mGroupRideDataReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            Log.d(TAG, "mGroupRideDataReceiver action: " + action);
            switch (action) {
                // Closes the loading dialog that the Group Track click opened when the group-ride
                // info request fails.
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_ERROR":
                    dismissProgressDialog();
                    break;
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_HISTORY_RESULT":
                    Log.d(TAG, "團騎流程0426: 7.取得團騎聊天紀錄成功 -> CourseActivity 收到");
                    dismissProgressDialog();

                    // The static flag is set only by this page's Group Track click. Clearing it
                    // before starting the info screen means a later history broadcast, including
                    // one started elsewhere, does not open the screen again.
                    if (BleService.isClickGrMenuOrConfirmDialogFromCoursePage) {
                        BleService.isClickGrMenuOrConfirmDialogFromCoursePage = false;
                        startActivity(CourseGroupTrackInfoActivity.createIntent(activity, null));
                    }

                    break;
                // A disconnect can change which devices support each feature, so menu visibility
                // is recomputed.
                case "com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL":
                    decideShowFunctionItem();
                    break;
                case "com.lanbeza.active.announcementPopup": {
                    final String jsonStr = intent.getStringExtra("com.lanbeza.active.announcementPopupMsg");
                    // Null or empty payloads are ignored; malformed JSON is printed and no popup
                    // appears.
                    if (jsonStr != null && !jsonStr.isEmpty()) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(jsonStr);
                            NotificationConstantsUtil.showAnnouncementPopup(activity, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case "com.lanbeza.active.newAppVersionHint": {

                    // A missing type extra defaults to false, the non-forced hint.
                    boolean showForceUpdate = intent.getBooleanExtra("com.lanbeza.active.newAppVersionHintType", false);
                    NotificationConstantsUtil.showNewAppVersionHint(activity, showForceUpdate);
                    break;
                }
            }
        }
    };

    /**
     * Decoding and summarising run on a background thread; the file is taken from
     * viewModel.mPassedFilename, not from the intent argument.
     */
    private void handleFitFile(Intent intent) {
        //parser fit
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "is going to handle fit file");
                // A null abstract from getAbstract counts as a parse failure and leads to the FIT
                // error dialog, whose OK button closes the progress dialog opened in onCreate.
                JSONObject fitDetail = viewModel.getDetailFromFitFile(viewModel.mPassedFilename);
                JSONObject abstractJson = viewModel.getAbstract(fitDetail);
                boolean isError = true;
                if (abstractJson != null) {
                    Log.d(TAG, "is going to handle fit file");
                    isError = false;
                }
                boolean finalIsError = isError;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalIsError) {
                            showNotSupportDlg(FILE_FIT);
                        } else {
                            //Show dialog to deside plan trip name
                            dismissProgressDialog();
                            // The progress dialog is closed while the user types a name, and is
                            // reopened on confirm only when the network is up.
                            inputDialog = new InputDialog(activity).setTitle(i18N.get("importRouteName"))
                                    .setHint(viewModel.mPassedFilename)
                                    .setOnInputConfirmListener(inputText -> {
                                        if (NetworkUtil.isNetworkConnect(activity)) {
                                            showProgressDialog("");
                                        } else {
                                            //Cannot upload to cloud without network
                                            ConfirmDialog.showSelfSingle(activity, i18N.get("M_NoInternet"));
                                            return;
                                        }
                                        // An empty name falls back to the imported filename, so
                                        // confirming a blank field still gives the route a name.
                                        if (inputText.isEmpty()) {
                                            inputText = viewModel.mPassedFilename;
                                        }
                                        final String inputFinal = inputText;
                                        // Saving and uploading run off the UI thread. The upload
                                        // is tried only if saving inputFinal + ".fit" succeeded;
                                        // for example, the name "Morning" is saved as
                                        // "Morning.fit" and uploaded as "Morning". Only a failure
                                        // closes the progress dialog here, and success leaves it
                                        // open.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean uploadErr = true;
                                                if (viewModel.saveAsFitFile(inputFinal + ".fit", fitDetail)) {
                                                    uploadErr = !viewModel.uploadFitData(inputFinal, abstractJson);
                                                }
                                                boolean finalUploadErr = uploadErr;
                                                runOnUiThread(() -> {
                                                    if (finalUploadErr) {
                                                        dismissProgressDialog();
                                                    }
                                                });
                                            }
                                        }).start();
                                    });
                            inputDialog.show();
                        }
                    }
                });
            }
        }).start();
    }

    private void handleGPXFile(Intent intent) {
        //parser gpx
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file content comes from the Intent's data URI through the content resolver;
                // in this path mPassedFilename is used only for naming.
                Uri uri = intent.getData();
                try {
                    InputStream inStream2 = getContentResolver().openInputStream(uri);
                    viewModel.mFileData = FileUtil.convertStreamToString(inStream2);
                    viewModel.mFileData = viewModel.mFileData.length() > 1 && viewModel.mFileData.substring(0, 1).contains("\uFEFF") ? viewModel.mFileData.substring(1) : viewModel.mFileData;
                } catch (FileNotFoundException fnfe) {
                    fnfe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Read failures leave mFileData null or empty. It is normalised to an empty string
                // and reported through the GPX error path.
                if (viewModel.mFileData == null || viewModel.mFileData.isEmpty()) {
                    viewModel.mFileData = "";
                    afterParserGpxAction(true, null, null);
                    return;
                }
                try {
                    JSONObject jsonTotal = viewModel.gpxContextParser(viewModel.mFileData);
                    // Stores a copy of the parsed JSON as gpx_import.json in the app files
                    // directory before any field is checked.
                    writeJsonFile("/gpx_import.json", jsonTotal);

                    if (jsonTotal != null) {
                        // Points without elevation need a lookup first. The callback's JSON, not
                        // jsonTotal, becomes the data saved as the .fit file, while the summary is
                        // still built from jsonTotal.
                        if (jsonTotal.has("pointsHasNoEle") && jsonTotal.getBoolean("pointsHasNoEle")) {
                            if (jsonTotal.has("pointsTotalArray")) {
                                JSONArray pointsTotalArray = jsonTotal.getJSONArray("pointsTotalArray");
                                viewModel.getElevations(jsonTotal, pointsTotalArray, new BrytonRouteRepositoryHandler() {
                                    @Override
                                    public void onComplete(final JSONObject jsonObject) {
                                        JSONObject abstractJson = viewModel.getAbstract(jsonTotal);
                                        boolean isError = true;
                                        if (abstractJson != null) {
                                            Log.d(TAG, "is going to handle gpx file");
                                            isError = false;
                                        }
                                        afterParserGpxAction(isError, jsonObject, abstractJson);
                                    }

                                    @Override
                                    public void onFail(int errorCode) {
                                        // The error code is prefixed with "00", so errorCode 5
                                        // shows as "005" and 42 shows as "0042".
                                        runOnUiThread(() -> showNotSupportDlg(FILE_GPX, "00"+ errorCode));
                                    }
                                });
                            }
                        } else {
                            JSONObject abstractJson = viewModel.getAbstract(jsonTotal);
                            boolean isError = true;
                            if (abstractJson != null) {
                                Log.d(TAG, "is going to handle gpx file");
                                isError = false;
                            }
                            afterParserGpxAction(isError, jsonTotal, abstractJson);
                        }
                    }
                }
                catch (Exception exception) {
                    runOnUiThread(() -> {
                        showNotSupportDlg(FILE_GPX, "001");
                    });
                }
            }
        }).start();
    }

    /**
     * Shows the unsupported-file dialog with no extra code; "-1" is the marker for none.
     */
    final void showNotSupportDlg(int fileType) {
        showNotSupportDlg(fileType, "-1");
    }

    private void showNotSupportDlg(int fileType, String addMsg) {
        // No dialog is shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }

        // FILE_FIT and FILE_GPX each get their own message; FILE_UNKNOW and any other value use
        // the general format error.
        String msg = "";
        if (fileType == FILE_FIT) {
            msg = i18N.get("importFITError");
        } else if (fileType == FILE_GPX) {
            msg = i18N.get("importGPXError");
        } else {
            msg = i18N.get("importFormalError");
        }

        // Example: FILE_GPX with "005" gives the importGPXError text followed by " - 005".
        if (!addMsg.equals("-1")) {
            msg = msg + " - " + addMsg;
        }

        // The progress dialog stays up behind this one until the user confirms it.
        ConfirmDialog.showSelfSingle(activity, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Called in onCreate before the Intent is handled, so the results of the import and share
     * flows started there are observed.
     */
    private void observeViewModel() {
        viewModel.getLiveIsShowTrackTitle().observe(this, isShow -> binding.trackingTitle.setVisibility(isShow ? View.VISIBLE : View.GONE));
        // When navigation is hidden, My Route is forced visible. Each emission also reruns
        // decideShowFunctionItem, whose result is posted later and overrides the navigation
        // visibility set here.
        viewModel.getLiveIsShowNavigationMenu().observe(this, isShow -> {
            binding.navigationItemView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                binding.navigationItemView.setIconTitle(R.drawable.icon_navig, i18N.get("navigation"));
            } else {
                binding.myRouteItemView.setVisibility(View.VISIBLE);
            }
            decideShowFunctionItem();
        });
        // This observer and the group-track one set item visibility directly, and the next run of
        // decideShowFunctionItem can override them based on device support.
        viewModel.getLiveIsShowLiveTrackMenu().observe(this, isShow -> {
            binding.liveTrackItemView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                binding.liveTrackItemView.setIconTitle(R.drawable.icon_live_track, i18N.get("B_LiveTrack"));
            }
        });
        viewModel.getLiveIsShowGroupTrackMenu().observe(this, isShow -> {

            binding.groupTrackItemView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                binding.groupTrackItemView.setIconTitle(R.drawable.icon_group_track, i18N.get("B_GroupTrack"));
            }
        });

        // Success shows the result and dismisses the name-entry dialog, while failure leaves that
        // dialog open; the progress dialog closes either way.
        viewModel.getIsPlanTripUploadLiveData()
                .observe(this, isUploadSuccess -> {
                    if (isUploadSuccess) {
                        ConfirmDialog.showSelf(activity, i18N.get("B_Createroute"), i18N.get("UploadSuccess"));
                        inputDialog.dismiss();
                    } else {
                        ConfirmDialog.showSelf(activity, i18N.get("B_Createroute"), i18N.get("UploadFailed"));
                    }
                    dismissProgressDialog();
                });

        // Checks code first: 200 to 299 is success, and JSON_PARSE_ERROR shows a dialog only when
        // a message is present. Any other code adds funType to the title when that key exists.
        viewModel.getGetShareRouteFileLiveData()
                .observe(this, jsonObject -> {
                    dismissProgressDialog();
                    try {
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code >= 200 && code < 300) {
                                //Done
                                ConfirmDialog.showSelfSingle(activity, i18N.get("M_CreateSuccess"));
                            } else if (code == BrytonErrorCodeUtil.JSON_PARSE_ERROR) {
                                //json parse error, show dialog with [message] tag.
                                if (jsonObject.has("message")) {
                                    String msg = jsonObject.getString("message");
                                    ConfirmDialog.showSelf(activity, i18N.get("Fail") + " [share " + code + "]", msg);
                                }
                            } else if (jsonObject.has("funType")) {
                                String msg = jsonObject.getString("funType");
                                ConfirmDialog.showSelf(activity, i18N.get("Fail") + " [share " + code + " (" + msg + ") ]", "");
                            } else {
                                //not code 200~299 ==> Error
                                ConfirmDialog.showSelf(activity, i18N.get("Fail") + " [share " + code + "]", "");
                            }

                        } else if (jsonObject.has("message")) {
                            String msg = jsonObject.getString("message");
                            ConfirmDialog.showSelf(activity, i18N.get("Fail") + " [share]", msg);
                        }
                    } catch (JSONException e) {
                        ConfirmDialog.showSelf(activity, i18N.get("Fail") + " [share]", "");
                    }
                });
    }

    /**
     * Registered as not exported, so broadcasts from other apps are not delivered. It has to be
     * paired with unRegisterGroupRideReceiver, which onDestroy calls.
     */
    public void registerGroupRideReceiver() {
        IntentFilter filter = new IntentFilter("com.lanbeza.active.GROUP_RIDE_IS_END");
        filter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_ERROR");
        filter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_SUCCESS");
        filter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_HISTORY_RESULT");
        filter.addAction("com.lanbeza.active.SERVICE_DEVICE_CONNECT_CHECK_SPT_GROUP_RIDE_STATE");
        filter.addAction("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL");
        filter.addAction("com.lanbeza.active.announcementPopup");
        filter.addAction("com.lanbeza.active.newAppVersionHint");
        ContextCompat.registerReceiver(this, mGroupRideDataReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected ActivityCourseBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseBinding.inflate(inflater);
    }

    @Override
    protected void initText() {
        setTitle(i18N.get("F_Course"));
        // Route
        binding.routesTitle.setText(i18N.get("Route"));
        // Training
        binding.trainingTitle.setText(i18N.get("Training"));
        // Tracking
        binding.trackingTitle.setText(i18N.get("Tracking"));
        binding.myRouteItemView.setIconTitle(R.drawable.icon_route, i18N.get("F_MyRoute"));
        binding.workoutPlanItemView.setVisibility(View.VISIBLE);
        binding.workoutPlanItemView.setIconTitle(R.drawable.icon_workout_calendar, i18N.get("WorkoutPlan"));
        checkBlePermission();
    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {
    }

    @Override
    protected CourseViewModel createViewModel() {
        // Scoped to this activity through ViewModelProvider(this), so the view model and its
        // import fields outlive configuration changes.
        return new ViewModelProvider(this).get(CourseViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
        // Logs free and total internal storage, and external storage only when it is available;
        // nothing depends on these values.
        Log.d(TAG, "Available Internal free Space: " + PhoneSpaceSizeUtil.getAvailableInternalMemorySize() + " / " + PhoneSpaceSizeUtil.getTotalInternalMemorySize());
        if (PhoneSpaceSizeUtil.externalMemoryAvailable()) {
            Log.d(TAG, "Available External free Space: " + PhoneSpaceSizeUtil.getAvailableExternalMemorySize() + " / " + PhoneSpaceSizeUtil.getTotalExternalMemorySize());
        }
        Intent intent = getIntent();
        // The launch source is kept in the view model for the rest of the flow.
        viewModel.mLaunchFrom = intent.getIntExtra(LAUNCH_FROM, LAUNCH_FROM_NORMAL);
        boolean isShareRoute = false;//來自外部帶入的檔案要做特殊處理

        if (viewModel.mLaunchFrom == LAUNCH_FROM_FILE) {
            //防呆，清除這筆intent，資料進來就清避免再使用到
            intent.putExtra(LAUNCH_FROM, LAUNCH_FROM_NORMAL);
            // A missing name means there is nothing to import and shows the unsupported-format
            // dialog. With a name, the progress dialog opens before the format switch, and each
            // error dialog closes it on OK.
            viewModel.mPassedFilename = intent.getStringExtra(FILE_NAME);
            if (viewModel.mPassedFilename != null) {
                showProgressDialog("");
                viewModel.mFileFmt = intent.getIntExtra(FILE_FORMAT, FILE_UNKNOW);
                switch (viewModel.mFileFmt) {
                    case FILE_FIT:
                        handleFitFile(intent);
                        break;
                    case FILE_GPX: {
                        // GPX imports set isShareRoute, which suppresses the generic no-internet
                        // warning below because the name dialog checks the network on confirm. FIT
                        // imports still get the warning.
                        isShareRoute = true;
                        handleGPXFile(intent);
                        break;
                    }
                    case FILE_UNKNOW:
                    default:
                        showNotSupportDlg(FILE_UNKNOW);
                        break;
                }
            } else {
                showNotSupportDlg(FILE_UNKNOW);
            }
        } else if (viewModel.mLaunchFrom == LAUNCH_FROM_APP_LINK_SHARE_ROUTE) {

            // Only a non-empty shareRouteUrl opens the name dialog; otherwise nothing is imported
            // from the link.
            String fileName = intent.getStringExtra("shareRouteUrl");
            if (fileName != null && !fileName.isEmpty()) {

                //Show dialog to deside plan trip name
                InputDialog dialog = new InputDialog(activity).setTitle(i18N.get("importRouteName"))
                        .setHint(viewModel.mPassedFilename)
                        .setClickListenerNotNullAndStay(activity)
                        .setOnInputConfirmListener(inputText -> {
                            // inputDialog is assigned before show, so this dismisses the same
                            // dialog that fired the listener.
                            inputDialog.dismiss();
                            // Empty input falls back to mPassedFilename, which this class sets
                            // only in the file-import path.
                            if (inputText.isEmpty()) {
                                inputText = viewModel.mPassedFilename;
                            }
                            if (NetworkUtil.isNetworkConnect(activity)) {
                                showProgressDialog("");
                            } else {
                                //Cannot upload to cloud without network
                                ConfirmDialog.showSelfSingle(activity, i18N.get("M_NoInternet"));
                                return;
                            }

                            final String inputFinal = inputText;
                            // The shared route is fetched and stored under the chosen name on a
                            // background thread through runOnBgThread.
                            runOnBgThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewModel.getPlanTripFileFromShare(fileName, inputFinal);
                                }

                            });
                        });
                inputDialog = dialog;
                inputDialog.show();
            }
        }

        if (!isShareRoute && !NetworkUtil.isNetworkConnect(this)) {
            ConfirmDialog.showSelfSingle(activity, i18N.get("M_NoInternet"));
        }

        // Registered last in onCreate and removed in onDestroy, so each register has exactly one
        // matching unregister.
        registerGroupRideReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterGroupRideReceiver();
    }

    public void unRegisterGroupRideReceiver() {
        unregisterReceiver(mGroupRideDataReceiver);
    }

    @Override
    protected void setListeners() {
        // Click at Navigation
        binding.navigationItemView.setOnClickListener(view -> startActivity(CourseNavigationActivity.createIntent(this)));
        // Click at My Routes
        binding.myRouteItemView.setOnClickListener(view -> startActivity(CourseMyRoutesActivity.createIntent(this)));
        // Click at Workout Plan
        binding.workoutPlanItemView.setOnClickListener(view -> startActivity(CourseWorkoutActivity.createIntent(this)));
        // Click at Live Track
        binding.liveTrackItemView.setOnClickListener(view -> startActivity(CourseLiveTrackActivity.createIntent(this)));
        // Click at Group Track
        binding.groupTrackItemView.setOnClickListener(view -> {
            //go to group ride flow.
            isAgreeStartGR = true;
            // Requires both a stored userId and a login token; if either is empty, the click only
            // sets isAgreeStartGR.
            if (ProfileUtil.getInstance().getPrefString("userId").isEmpty() || ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken").isEmpty()) {
                //not login yet, do nothing
                return;
            }
            String groupRideId = ProfileUtil.getInstance().getPrefString("groupRideId");
            // With a stored group id, its info is fetched behind a loading dialog; the
            // HISTORY_RESULT broadcast then opens the info screen, and INFO_ERROR only closes the
            // dialog. With no id, the join-code screen opens.
            if (!groupRideId.isEmpty()) {
                BleService.isClickGrMenuOrConfirmDialogFromCoursePage = true;
                showProgressDialog(i18N.get("M_Loading"));
                BleService.getGroupRideInfo(groupRideId, this, getFilesDir());

            } else {
                startActivity(new Intent(CourseGroupTrackCodeActivity.createIntent(this)));
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from the GPX worker thread and from the
     * elevation callback. If isError is set it shows the GPX error; otherwise elevations is the
     * JSON saved as the .fit file and abstractJson is the summary sent with the upload.
     */
    private void afterParserGpxAction(boolean isError, JSONObject elevations, JSONObject abstractJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isError) {
                    showNotSupportDlg(FILE_GPX);
                } else {
                    dismissProgressDialog();
                    // Strips a trailing ".gpx" for the name hint, so "ride.gpx" becomes "ride";
                    // the match is case-sensitive, so "ride.GPX" is kept as is.
                    if (viewModel.mPassedFilename != null && !viewModel.mPassedFilename.isEmpty()) {
                        viewModel.mPassedFilename = viewModel.mPassedFilename.replaceAll("\\.gpx$", "");
                    }

                    inputDialog = new InputDialog(activity).setTitle(i18N.get("importRouteName"))
                            .setHint(viewModel.mPassedFilename)
                            .setClickListenerNotNullAndStay(activity)
                            .setOnInputConfirmListener(inputText -> {

                                // Here the empty-name fallback runs before the network check, and
                                // without network the listener returns before any progress dialog
                                // appears.
                                if (inputText.isEmpty()) {
                                    inputText = viewModel.mPassedFilename;
                                }

                                if (NetworkUtil.isNetworkConnect(activity)) {
                                } else {
                                    //Cannot upload to cloud without network
                                    ConfirmDialog.showSelfSingle(activity, i18N.get("M_NoInternet"));
                                    return;
                                }
                                showProgressDialog("");
                                final String inputFinal = inputText;
                                // Uses the same save-then-upload rule as the FIT path: a failed
                                // save skips the upload, and either failure closes the progress
                                // dialog.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        boolean uploadErr = true;
                                        if (viewModel.saveAsFitFile(inputFinal+".fit", elevations)) {
                                            uploadErr = !viewModel.uploadFitData(inputFinal, abstractJson);
                                        }
                                        boolean finalUploadErr = uploadErr;
                                        runOnUiThread(() -> {
                                            if (finalUploadErr) {
                                                dismissProgressDialog();
                                            }
                                        });
                                    }
                                }).start();
                            });
                    inputDialog.show();
                }
            }
        });
    }

    /**
     * Overwrites any existing file in the app files directory; File(dir, "/gpx_import.json")
     * resolves to dir/gpx_import.json. Write errors are only logged, so the import carries on.
     */
    private void writeJsonFile(String filePath, JSONObject jsonObj) {
        String content = jsonObj.toString();
        try {
            FileWriter file = new FileWriter(new File(App.getInstance().getFilesDir(), filePath));
            BufferedWriter bw = new BufferedWriter(file);
            bw.write(content);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("Grad Debug", "writeJsonFile() failed.");
        }
    }
}
