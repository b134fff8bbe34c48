/*
 * Tracks the upload of activity files from a connected device, driven by broadcasts from a
 * service. onCreate registers a receiver for three actions and resets the rings and counters. It
 * then calls getRxProgress if the app reports an upload already running, or asks for the file list
 * otherwise. A file-list broadcast with a non-empty "result" array leads to getRxProgress, while
 * an empty one shows the no-file state. Progress broadcasts copy value, total and index into
 * view-model fields that rUpload and the text setters read, and a disconnect restarts the settings
 * screen in a fresh task.
 */
package com.lanbeza.active.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingUploadBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Device;
import com.lanbeza.active.vm.setting.SettingUploadViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingUploadActivity extends Hilt_SettingUploadActivity<ActivitySettingUploadBinding, SettingUploadViewModel> {

    /**
     * The device name travels as the "data" extra and is read back by getDeviceName for the title;
     * a null device sends an empty string instead of leaving the extra out.
     */
    public static Intent createIntent(Context context, Device device) {
        if (device != null) {
            return new Intent(context, SettingUploadActivity.class).putExtra("data", device.deviceName);
        } else {
            return new Intent(context, SettingUploadActivity.class).putExtra("data", "");
        }
    }

    @Override
    protected ActivitySettingUploadBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingUploadBinding.inflate(inflater);
    }

    @Override
    protected SettingUploadViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingUploadViewModel.class);
    }

    private String getDeviceName() {
        return getIntent().getStringExtra("data");
    }

    @Override
    protected void initColor() {
        getBinding().getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initText() {
        // These register English strings under keys identical to themselves, while the texts
        // actually shown by the state setters below come from i18N keys.
        App.put("Upload Done!", "Upload Done!");
        App.put("All activities are uploaded successfully.", "All activities are uploaded successfully.");
        App.put("Done", "Done");
        App.put("Activities Uploading", "Activities Uploading");
        App.put("Please stay on current page until the upload process is complete.", "Please stay on current page until the upload process is complete.");
        App.put("Cancel", "Cancel");
        App.put("Upload Done!", "Upload Done!");
        App.put("All activities are uploaded successfully.", "All activities are uploaded successfully.");

        // This is the device name from createIntent, so the title is empty when no device was
        // given.
        setTitle(getDeviceName());

        CheckingFileToSync();
    }

    /**
     * Zeroes the percent text, both rings and the three view-model counters, so stale values from
     * an earlier upload cannot reach rUpload's completion check or its division.
     */
    private void CheckingFileToSync() {
        getBinding().progressPercentText.setText("0%");
        getBinding().progressView.setInnerProgress(0);
        getBinding().progressView.setOuterProgress(0);

        setCheckingText();

        viewModel.progress = 0;
        viewModel.uploadCount = 0;
        viewModel.uploadIndex = 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The receiver is registered before getFileList or getRxProgress runs so their answering
        // broadcasts have somewhere to land; RECEIVER_NOT_EXPORTED restricts delivery to
        // broadcasts from this app.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);

        CheckingFileToSync();

        // The app-wide flag means an upload is already in progress, so listing files is skipped
        // and getRxProgress is called after a 50 ms postDelayed.
        if (App.getInstance().nowSyncingFitUploadState) {
            postDelayed(() -> {
                viewModel.getRxProgress();
            }, 50);
        } else {
            viewModel.getFileList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, and cancelRxProgress ends the view model's
        // progress work along with the screen.
        unregisterReceiver(mGattUpdateReceiver);

        viewModel.cancelRxProgress();
    }

    @Override
    protected void setListeners() {
        // The one button is labelled Cancel, Done or the success text depending on state, and in
        // every state it only closes the screen.
        getBinding().actionButton.setOnClickListener(v -> {
            finish();
        });
    }

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS");
        intentFilter.addAction("com.lanbeza.active.SERVICE_FILE_LIST");
        intentFilter.addAction("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL");

        return intentFilter;
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d("ActivityBase", "mGattUpdateReceiver action: " + action);

            assert action != null;
            switch (action) {
                // NEW_TASK plus CLEAR_TASK clears the whole task, this screen included, and opens
                // the settings screen alone.
                case "com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL":
                    Intent intentSetting = new Intent(context, SettingActivity.class);
                    intentSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intentSetting);
                    break;
                case "com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS":
                    // The float percentage is truncated toward zero, e.g. 99.7 becomes 99, so
                    // rUpload's completion branch needs the service to send at least 100.0.
                    int progress = (int) intent.getFloatExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS_VALUE", 0);
                    int uploadCount = intent.getIntExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS_TOTAL_COUNT", 0);
                    int uploadIndex = intent.getIntExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_PROGRESS_NOW_INDEX", 0);
                    boolean isComplete = intent.getBooleanExtra("com.lanbeza.active.SERVICE_ACTIVITY_UPLOAD_COMPLETE", false);

                    viewModel.progress = progress;
                    viewModel.uploadCount = uploadCount;
                    // The sent index is zero-based and adding one gives the 1-based file number
                    // shown as "(index/count)"; an index of 2 with 5 files displays 3/5.
                    viewModel.uploadIndex = uploadIndex + 1;

                    // A count of zero leaves nothing to draw, so only the progress work is
                    // cancelled; a complete flag jumps to the done state, otherwise rUpload
                    // updates the rings.
                    if (viewModel.uploadCount > 0) {
                        if (isComplete) {
                            setDownText();
                            viewModel.cancelRxProgress();
                        } else {
                            rUpload();
                        }
                    } else {
                        viewModel.cancelRxProgress();
                    }

                    Log.d("ActivityBase", "上傳進度  -> (" + viewModel.uploadIndex + " / " + uploadCount + "), progress: " + progress);
                    break;
                case "com.lanbeza.active.SERVICE_FILE_LIST":
                    String jsonStr = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");

                    try {
                        JSONObject fileListObject = new JSONObject(jsonStr);
                        // Without a "result" key, or when parsing fails and is only logged,
                        // nothing changes and the screen stays in the checking state.
                        if (fileListObject.has("result")) {
                            JSONArray resultArray = fileListObject.getJSONArray("result");
                            Log.d("ActivityBase", "resultArray.length()  -> " + resultArray.length());
                            if (resultArray.length() > 0) {
                                viewModel.getRxProgress();
                            } else {
                                 noActivityToUpload();
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("ActivityBase", "fileListObject json result error ", e);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Applies the same reset as CheckingFileToSync but shows the no-file state with a Done button.
     */
    private void noActivityToUpload() {
        getBinding().progressPercentText.setText("0%");
        getBinding().progressView.setInnerProgress(0);
        getBinding().progressView.setOuterProgress(0);

        setNoFileText();

        viewModel.progress = 0;
        viewModel.uploadCount = 0;
        viewModel.uploadIndex = 0;
    }

    private void rUpload() {
        // Completion needs both the last file reached and a full 100; index 4 of 4 at 99 still
        // takes the else branch.
        if (viewModel.uploadIndex >= viewModel.uploadCount && viewModel.progress == 100) {
            getBinding().progressPercentText.setText("100%");
            getBinding().progressView.setInnerProgress(100);
            getBinding().progressView.setOuterProgress(100);

            setDownText();
            viewModel.cancelRxProgress();

            viewModel.progress = 0;
            viewModel.uploadCount = 0;
            viewModel.uploadIndex = 0;
        } else {
            getBinding().progressPercentText.setText(viewModel.progress + "%");
            // The inner ring is the current file's percent; with uploadIndex 3 of 4 the outer ring
            // below gets (3-1)*100/4 = 50, and index 1 gives 0; the caller guarantees uploadCount
            // is above zero.
            getBinding().progressView.setInnerProgress(viewModel.progress);
            // Outer ring shows how many files have been fully uploaded so far
            getBinding().progressView.setOuterProgress((viewModel.uploadIndex > 1 ? viewModel.uploadIndex - 1 : 0) * 100 / viewModel.uploadCount);

            setUploadText();
        }
    }

    private void setCheckingText() {
        getBinding().progressTitle.setText(i18N.get("Checking"));
        getBinding().progressText.setText("");
        getBinding().actionButton.setBackgroundColor(Color.TRANSPARENT);
        getBinding().actionButton.setTextColor(getResources().getColor(R.color.main_green));
        getBinding().actionButton.setText(i18N.get("B_Cancel"));
    }

    private void setUploadText() {
        // The title carries the 1-based file counter, e.g. "(3/4)" while the third of four files
        // uploads.
        getBinding().progressTitle.setText(i18N.get("ActivitiesUploading") + "(" + viewModel.uploadIndex + "/" + viewModel.uploadCount + ")");
        getBinding().progressText.setText(i18N.get("StayPageUpload"));
        getBinding().actionButton.setBackgroundColor(Color.TRANSPARENT);
        getBinding().actionButton.setTextColor(getResources().getColor(R.color.main_green));
        getBinding().actionButton.setText(i18N.get("B_Cancel"));
    }

    private void setDownText() {
        // Both rings and the text are forced to 100% because the complete flag can arrive while
        // the last reported progress is still lower.
        getBinding().progressPercentText.setText("100%");
        getBinding().progressView.setInnerProgress(100);
        getBinding().progressView.setOuterProgress(100);

        getBinding().progressTitle.setText(i18N.get("M_TripUpload"));
        getBinding().progressText.setText("");
        // The done and no-file states switch the button to the filled green background with white
        // text, unlike the transparent Cancel style.
        getBinding().actionButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
        getBinding().actionButton.setTextColor(Color.WHITE);
        getBinding().actionButton.setText(i18N.get("UploadSuccess"));
    }

    private void setNoFileText() {
        getBinding().progressTitle.setText(i18N.get("NoFileToSync"));
        getBinding().progressText.setText("");
        getBinding().actionButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
        getBinding().actionButton.setTextColor(Color.WHITE);
        getBinding().actionButton.setText(i18N.get("B_Done"));
    }

}
