/*
 * Lists the user's linked third-party sync services and, when opened from an activity page,
 * uploads a file to a linked service that the user taps. onCreate loads the list for the
 * "pageFrom" extra, binds it to the adapter, reads cached user info and starts the observers. The
 * user-info observer marks each sync as checked when the account holds its service info, and it
 * resumes any upload the view model still records as running. Per-service upload LiveData feed
 * onGetUploadResult, which turns null, "401", "422" and JSON replies into a failure, a token
 * refresh, a duplicate notice or a success. A good token handoff fetches user info from the
 * server, and success there reloads the cached info, which runs the user-info observer again; each
 * result dialog clears the running state.
 */
package com.lanbeza.active.ui.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Relive;
import com.lanbeza.active.api.account.vo.Selfloops;
import com.lanbeza.active.api.account.vo.Services;
import com.lanbeza.active.api.account.vo.Strava;
import com.lanbeza.active.api.account.vo.Todaysplan;
import com.lanbeza.active.api.account.vo.Trainingpeaks;
import com.lanbeza.active.databinding.ActivityProfile3rdPartyBinding;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.ui.profile.adapter.ProfileSyncAdapter;
import com.lanbeza.active.utils.FirebaseCustomUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Sync;
import com.lanbeza.active.vm.profile.Profile3rdPartyViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile3rdPartyActivity extends Hilt_Profile3rdPartyActivity<ActivityProfile3rdPartyBinding, Profile3rdPartyViewModel> {

    /**
     * Intent extra key for the file to upload; getHandlingFilename reads it back and every upload
     * call receives it.
     */
    private static final String HANDLING_FIT_FILENAME = "fit_filename";

    /**
     * Built in onCreate from the view model's sync list; each refresh hands it a new copy of that
     * list through swapItems.
     */
    private ProfileSyncAdapter profileSyncAdapter;

    /**
     * Sets no file name, so getHandlingFilename returns null for screens opened this way.
     */
    public static Intent createIntent(Context context, String pageFrom) {
        return new Intent(context, Profile3rdPartyActivity.class)
                .putExtra("pageFrom", pageFrom);
    }

    /**
     * The filename is passed unchanged to whichever upload method uploadTo3rdParty picks.
     */
    public static Intent createIntent(Context context, String pageFrom, String filename) {
        return new Intent(context, Profile3rdPartyActivity.class)
                .putExtra("pageFrom", pageFrom)
                .putExtra(HANDLING_FIT_FILENAME, filename);
    }

    private String getHandlingFilename() {
        return getIntent().getStringExtra(HANDLING_FIT_FILENAME);
    }

    /**
     * The listener compares this value with "activity", "plantrip" and "workout" to decide what a
     * tap does.
     */
    private String getPageFromFromBundle() {
        return getIntent().getStringExtra("pageFrom");
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        setTitle(i18N.get("F_3rdLink"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Runs before the adapter is built because the adapter is created from
        // viewModel.getSyncList().
        viewModel.load3rdPartyListFromPageType(getPageFromFromBundle());
        binding.profileSyncList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        profileSyncAdapter = new ProfileSyncAdapter(this, viewModel.getSyncList());
        binding.profileSyncList.setAdapter(profileSyncAdapter);

        // The cached user info arrives through getAccountUserInfoLiveData, whose observer sets
        // each item's checked state.
        viewModel.getUserInfoFromDb();
        observeViewModel();
    }

    @Override
    protected void setListeners() {
        // From "activity", a checked item with service info starts an upload. From "plantrip" or
        // "workout", a checked item is ignored. Every other tap, including any unchecked item,
        // opens ResultSyncInfoActivity for that service.
        profileSyncAdapter.setOnResultSyncItemClickListener((position, sync) -> {
            if (getPageFromFromBundle().equals("activity") && sync.isChecked){
                if (sync.getServiceInfo() != null){
                    // Records this sync as the running one first, because uploadTo3rdParty reads
                    // the access token from viewModel.getRunningSync() rather than from the tapped
                    // item.
                    viewModel.init2UploadState(sync);
                    uploadTo3rdParty(sync.serviceKey);
                }

            } else if ((getPageFromFromBundle().equals("plantrip") || getPageFromFromBundle().equals("workout")) && sync.isChecked) {
                // do nothing

            } else {
                // Linking or unlinking in the opened screen can change the account, so on return
                // the cached user info is reloaded and the ridewithgps state is read again.
                startActivityForResult(ResultSyncInfoActivity.createIntent(activity, sync), (requestCode, resultCode, data) -> {
                    viewModel.getUserInfoFromDb();
                    updateRideWithGpsState();
                });
            }
        });
    }

    @Override
    protected Profile3rdPartyViewModel createViewModel() {
        return new ViewModelProvider(Profile3rdPartyActivity.this).get(Profile3rdPartyViewModel.class);
    }

    @Override
    protected ActivityProfile3rdPartyBinding createViewBinding(LayoutInflater inflater) {
        return ActivityProfile3rdPartyBinding.inflate(inflater);
    }

    private void observeViewModel() {
        viewModel.getAccountUserInfoLiveData().observe(this, new Observer<AccountUserInfo>() {
            @Override
            public void onChanged(AccountUserInfo accountUserInfo) {
                // Items are changed in place here and then handed to the adapter as a copy at the
                // end.
                ArrayList<Sync> syncList = viewModel.getSyncList();
                // Stays empty unless a running sync with a key exists; an empty key means no
                // upload is resumed below.
                String preCheckedServiceKey = "";
                if (accountUserInfo != null) {
                    Services account = accountUserInfo.getServices();
                    if (account != null) {
                        if (viewModel.getRunningSync() != null && viewModel.getRunningSync().serviceKey != null) {
                            preCheckedServiceKey = viewModel.getRunningSync().serviceKey;
                        }
                        // Example: the running key is "strava" and the account holds strava info.
                        // That item becomes checked and replaces the running sync, and then
                        // uploadTo3rdParty("strava") sends the file with the fresh token.
                        for (int i = 0; i<syncList.size(); i++){
                            Sync sync = syncList.get(i);
                            switch (sync.serviceKey) {
                                case "trainingpeaks": {
                                    sync.setServiceInfo(account.getTrainingpeaks());
                                    sync.setChecked(sync.getServiceInfo() != null ? true : false);
                                    break;
                                }
                                case "strava": {
                                    sync.setServiceInfo(account.getStrava());
                                    sync.setChecked(sync.getServiceInfo() != null ? true : false);
                                    break;
                                }
                                case "ridewithgps": {
                                    // ridewithgps gets no service info; it is checked only when
                                    // the user id stored in ProfileUtil is non-empty.
                                    String userId = (String)ProfileUtil.getInstance().get("rideWithGpsUserId");
                                    sync.setChecked(!userId.isEmpty());
                                    break;
                                }
                                case "relive": {
                                    sync.setServiceInfo(account.getRelive());
                                    sync.setChecked(sync.getServiceInfo() != null ? true : false);
                                    break;
                                }
                                case "todaysplan": {
                                    sync.setServiceInfo(account.getTodaysplan());
                                    sync.setChecked(sync.getServiceInfo() != null ? true : false);
                                    break;
                                }
                                // komoot and routeyou get a checked state here, but
                                // uploadTo3rdParty has no case for either key.
                                case "komoot": {
                                    sync.setServiceInfo(account.getKomoot());
                                    sync.setChecked(sync.getServiceInfo() != null ? true : false);
                                    break;
                                }
                                case "routeyou": {
                                    sync.setServiceInfo(account.getRouteyou());
                                    sync.setChecked(sync.getServiceInfo() != null ? true : false);
                                    break;
                                }
                                case "selfloops": {
                                    sync.setServiceInfo(account.getSelfloops());
                                    sync.setChecked(sync.getServiceInfo() != null ? true : false);
                                    break;
                                }
                            }
                            // Replaces the running sync with this freshly filled item, so a token
                            // updated on the server, for example after a 401 refresh, is used for
                            // the retry.
                            if (preCheckedServiceKey.equals(sync.serviceKey)) {
                                viewModel.updateRunningSync(sync);
                            }
                        }

                        // Resumes the upload that was waiting on the user-info reload.
                        if (!preCheckedServiceKey.isEmpty()) {
                            uploadTo3rdParty(preCheckedServiceKey);
                        }

                    } else {
                        // With no services or no user info there is nothing to upload with, so the
                        // failure dialog appears only when an upload was pending.
                        if (viewModel.getRunningSync() != null) {
                            showFailUploadDialog();
                        }
                    }

                } else {
                    if (viewModel.getRunningSync() != null) {
                        showFailUploadDialog();
                    }
                }
                // A shallow copy: the adapter gets its own list, but the Sync objects stay shared
                // with the view model.
                profileSyncAdapter.swapItems(new ArrayList<>(syncList));
            }
        });

        // Each upload stream is tagged with its service key so onGetUploadResult can match a 401
        // against the running sync.
        viewModel.getUpload2StravaLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                onGetUploadResult("strava", result);
            }
        });

        viewModel.getUpload2TrainingPeaksLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                onGetUploadResult("trainingpeaks", result);
            }
        });

        viewModel.getUpload2ReliveLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                onGetUploadResult("relive", result);
            }
        });

        viewModel.getUpload2TodaysplanLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                onGetUploadResult("todaysplan", result);
            }
        });

        viewModel.getUpload2SelfloopsLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                onGetUploadResult("selfloops", result);
            }
        });

        // Success asks the server for user info; a null result or a false result() ends the upload
        // as failed.
        viewModel.getToken2ServerLiveData().observe(this, new Observer<Connect3rdPartyRepository.Token2ServerResult>() {
            @Override
            public void onChanged(Connect3rdPartyRepository.Token2ServerResult token2ServerResult) {
                if (token2ServerResult != null && token2ServerResult.result()) {
                    viewModel.getUserInfo();

                } else {
                    showFailUploadDialog();
                }
            }
        });

        // A successful fetch reloads the cached info, which runs the user-info observer and
        // retries the pending upload with the updated sync.
        viewModel.isUserInfoSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    viewModel.getUserInfoFromDb();

                } else {
                    showFailUploadDialog();
                }
            }
        });
    }

    /**
     * Casts the running sync's service info to the class for the key and passes its access token
     * and the file name. Keys without a case make no upload call.
     */
    private void uploadTo3rdParty(String serviceKey) {
        if (serviceKey == null) {
            return;
        }
        // The progress dialog stays up until one of the show*UploadDialog methods dismisses it.
        showProgressDialog("");
        switch (serviceKey) {
            case "trainingpeaks": {
                Trainingpeaks info = (Trainingpeaks) viewModel.getRunningSync().getServiceInfo();
                viewModel.uploadActivity2TrainingPeaks(info.getAccessToken(), getHandlingFilename());
                break;
            }
            case "strava": {
                Strava info = (Strava) viewModel.getRunningSync().getServiceInfo();
                viewModel.uploadActivity2Strava(info.getAccessToken(), getHandlingFilename());
                break;
            }
            case "relive": {
                Relive info = (Relive) viewModel.getRunningSync().getServiceInfo();
                viewModel.uploadActivity2Relive(info.getAccessToken(), getHandlingFilename());
                break;
            }
            case "todaysplan": {
                Todaysplan info = (Todaysplan) viewModel.getRunningSync().getServiceInfo();
                viewModel.uploadActivity2Todaysplan(info.getAccessToken(), getHandlingFilename());
                break;
            }
            case "selfloops": {
                Selfloops info = (Selfloops) viewModel.getRunningSync().getServiceInfo();
                viewModel.uploadActivity2Selfloops(info.getAccessToken(), getHandlingFilename());
                break;
            }
        }
    }

    /**
     * Maps a server reply to an outcome. Null fails, "401" tries a token refresh, and "422" means
     * a duplicate. Any other text succeeds only if it parses as a JSON object: "{}" succeeds,
     * while "500" fails to parse and fails.
     */
    private void onGetUploadResult(String serviceKey, String result) {
        if (result == null) {
            showFailUploadDialog();

        } else if (result.equals("401")) {
            // A 401 from a service other than the running one, or with no running sync, is a plain
            // failure with no refresh.
            if (viewModel.getRunningSync() == null || !serviceKey.equals(viewModel.getRunningSync().serviceKey)) {
                showFailUploadDialog();
            } else {
                // Stays false when the service info is null, when the key has no refresh case, or
                // when the refresh method returns false.
                boolean isRefreshing = false;
                switch (serviceKey) {
                    case "strava": {
                        Strava serviceInfo = (Strava) viewModel.getRunningSync().getServiceInfo();
                        if (serviceInfo != null) {
                            // Logs a message through FirebaseCustomUtil before refreshing; only
                            // the strava case does this.
                            FirebaseCustomUtil.getInstance().setActivityLogMessage("活動紀錄 手動上傳遇到401，需Refresh Token [strava]");
                            isRefreshing = viewModel.refreshStravaToken(serviceInfo.getRefreshToken());
                        }
                        break;
                    }
                    case "trainingpeaks": {
                        Trainingpeaks serviceInfo = (Trainingpeaks) viewModel.getRunningSync().getServiceInfo();
                        if (serviceInfo != null) {
                            isRefreshing = viewModel.refreshTrainingPeaksToken(serviceInfo.getRefreshToken());
                        }
                        break;
                    }
                    case "selfloops": {
                        Selfloops serviceInfo = (Selfloops) viewModel.getRunningSync().getServiceInfo();
                        if (serviceInfo != null) {
                            isRefreshing = viewModel.refreshSelfloopsToken(serviceInfo.getRefreshToken());
                        }
                        break;
                    }
                    case "relive": {
                        Relive serviceInfo = (Relive) viewModel.getRunningSync().getServiceInfo();
                        if (serviceInfo != null) {
                            isRefreshing = viewModel.refreshReliveToken(serviceInfo.getRefreshToken());
                        }
                        break;
                    }
                    default:
                        break;
                }
                // When a refresh did start, the upload state is kept, so the token and user-info
                // observers can later finish or retry the upload.
                if (!isRefreshing) {
                    showFailUploadDialog();
                }
            }

        } else if (result.equals("422")) {
            showDuplicateUploadDialog();

        } else {
            JSONObject data = null;
            try {
                // JSONObject throws JSONException for text that is not a JSON object, which leaves
                // data null and leads to the failure dialog.
                data = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (data != null) {
                showSuccessUploadDialog();
            } else {
                showFailUploadDialog();
            }
        }
    }

    /**
     * Resetting the upload state first stops later user-info reloads from starting the same upload
     * again.
     */
    private void showSuccessUploadDialog() {
        viewModel.resetUploadState();
        dismissProgressDialog();
        ConfirmDialog.showSelf(activity, i18N.get("UploadSuccess"), "");
    }

    private void showFailUploadDialog() {
        viewModel.resetUploadState();
        dismissProgressDialog();
        ConfirmDialog.showSelf(activity, i18N.get("UploadFailed"), "");
    }

    /**
     * The message is a fixed English string rather than an i18N key. The OK button calls
     * dismissProgressDialog again even though it was already dismissed above.
     */
    private void showDuplicateUploadDialog() {
        viewModel.resetUploadState();
        dismissProgressDialog();
        Dialog alert = new AlertDialog.Builder(activity)
                .setMessage("Duplicated File")
                .setPositiveButton(i18N.get("B_OK"), (dialog, whichButton) -> dismissProgressDialog())
                .create();
        alert.show();
    }

    /**
     * Only the first "ridewithgps" item is updated; the adapter gets a new copy even if no such
     * item exists.
     */
    private void updateRideWithGpsState() {
        ArrayList<Sync> syncList = viewModel.getSyncList();
        for (int i = 0; i<syncList.size(); i++){
            Sync sync = syncList.get(i);
            if (sync.serviceKey.equals("ridewithgps")) {
                String userId = (String) ProfileUtil.getInstance().get("rideWithGpsUserId");
                sync.setChecked(!userId.isEmpty());
                break;
            }
        }
        profileSyncAdapter.swapItems(new ArrayList<>(syncList));
    }
}
