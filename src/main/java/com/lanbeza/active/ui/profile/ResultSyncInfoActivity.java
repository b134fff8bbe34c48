/*
 * Shows one third-party sync service, received as a Sync parcelable in the launching intent, with
 * an auto-sync toggle and a description. Turning the toggle on starts a login: most services open
 * a web view that returns an authorization code, which is then exchanged through the view model;
 * Ride with GPS opens its own login page instead. Turning it off asks the view model to unbind the
 * service. Results come back through LiveData observers that chain to a user-info refresh, show
 * errors, and close the progress dialog opened when the toggle changed.
 */
package com.lanbeza.active.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.base.ActivityBase;
import com.lanbeza.active.databinding.ActivityResultSyncInfoBinding;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.base.Sync;
import com.lanbeza.active.vm.profile.ResultSyncInfoViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ResultSyncInfoActivity extends Hilt_ResultSyncInfoActivity<ActivityResultSyncInfoBinding, ResultSyncInfoViewModel> {
    /**
     * Request code (10) that marks the web-view login result so onActivityResult can tell it apart
     * from other returning activities.
     */
    private final int RC_AUTH = 0x0A;

    /**
     * The "resultSync" key must match the one read in getResultSyncFromBundle.
     */
    public static Intent createIntent(Context context, Sync resultSync) {
        return new Intent(context, ResultSyncInfoActivity.class)
                .putExtra("resultSync", resultSync);
    }

    /**
     * Re-reads the extra on every call instead of caching it. Without the extra this returns null
     * and the first dereference, in initText, throws.
     */
    private Sync getResultSyncFromBundle() {
        return getIntent().getParcelableExtra("resultSync");
    }

    /**
     * Opens the progress dialog with an empty message.
     */
    private void openLoading() {
        showProgressDialog("");
    }

    private void closeLoading() {
        dismissProgressDialog();
    }

    @Override
    protected ActivityResultSyncInfoBinding createViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityResultSyncInfoBinding.inflate(inflater);
    }

    @Override
    protected ResultSyncInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(ResultSyncInfoViewModel.class);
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
        setTitle(getResultSyncFromBundle().appName);
        // Title and switch label both use the service's display name, e.g. "Strava" plus the
        // translated "AutoSync" text.
        binding.syncSwitchTitle.setText(getResultSyncFromBundle().appName + " " + i18N.get("AutoSync"));
        setDescContent(getResultSyncFromBundle());
    }

    @Override
    protected void setListeners() {
        // The listener runs on every change of checked state once registered, including
        // programmatic setChecked calls made elsewhere in this class. A reset to false therefore
        // also starts an unbind.
        binding.syncToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.syncToggleButton.setChecked(isChecked);
                // Loading opens before either branch; each path closes it later, in an observer or
                // in a login result callback.
                openLoading();
                if (isChecked) {
                    getAuthCode();
                } else {
                    viewModel.unbindService(getResultSyncFromBundle().serviceKey);
                }
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.syncToggleButton.setChecked(getResultSyncFromBundle().isChecked);
        observeViewModel();
    }

    private void observeViewModel() {
        // A successful unbind refreshes user info, and that observer closes the dialog. A failed
        // unbind closes it here.
        viewModel.isUnbindServiceSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUnBind) {
                if (isUnBind) {
                    viewModel.getUserInfo();
                } else {
                    closeLoading();
                }
            }
        });

        // Ends the unbind and token-update chains: the dialog closes whatever the outcome, with a
        // toast only on failure.
        viewModel.isUserInfoSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isExecuteSuccess) {
                closeLoading();
                if (!isExecuteSuccess) {
                    ToastUtil.showToast(ResultSyncInfoActivity.this, "get user info failed");
                }
            }
        });

        viewModel.isRideWithGpsUnBindSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isExecuteSuccess) {
                closeLoading();
                if (isExecuteSuccess) {

                }
            }
        });

        // After the token is stored on the server, user info is refreshed so the profile reflects
        // the new connection.
        viewModel.getUpdateService2ServerSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isExecuteSuccess) {
                if (isExecuteSuccess) {
                    viewModel.getUserInfo();
                } else {
                    closeLoading();
                    ToastUtil.showToast(ResultSyncInfoActivity.this, "update 3rd party service oauth token info to server failed");
                }
            }
        });

        // Closes loading, then shows nothing unless the error carries a non-empty message. Only
        // code 401 with exactly that logged-in message opens the token-expiry dialog; any other
        // error is shown in a one-button dialog.
        viewModel.getLiveAccountErrorResponse().observe(this, new Observer<AccountErrorVo>() {
            @Override
            public void onChanged(AccountErrorVo accountErrorVo) {
                closeLoading();
                if (accountErrorVo != null && accountErrorVo.getMessage() != null && !accountErrorVo.getMessage().isEmpty()) {
                    if (accountErrorVo.getCode() == 401 && accountErrorVo.getMessage().equals("You must be logged in to do this.")) {
                        showTokenExpireDialog();
                    } else {
                        ConfirmDialog.showSelfSingle(activity, accountErrorVo.getMessage(), i18N.get("B_OK"));
                    }
                }
            }
        });
    }

    // Services without their own intro text (e.g. Ride with GPS) show an empty description.
    private void setDescContent(Sync resultSync) {
        // The text follows isChecked from the launch extra, not the live toggle, so it is set once
        // and not refreshed when the user toggles. A connected service gets M_SelfloopsIntroP4
        // with its name. Otherwise it gets three lines joined by newlines: for "komoot", P1
        // formatted with the name once, P2 and the note each with it twice.
        String serviceKeyStr = resultSync.appName;
        String str = "";
        // Keys not listed, such as "ridewithgps", keep the empty string.
        switch (resultSync.serviceKey) {
            case "strava":
                str = resultSync.isChecked ? String.format(i18N.get("M_SelfloopsIntroP4"), serviceKeyStr) :
                        i18N.get("M_StravaIntroP1") + "\n" +
                                i18N.get("M_StravaIntroP2") + "\n" +
                                i18N.get("M_StravaNote");
                break;

            case "trainingpeaks":
                str = resultSync.isChecked ? String.format(i18N.get("M_SelfloopsIntroP4"), serviceKeyStr) :
                        i18N.get("M_TrainingPeaksIntroP1") + "\n" +
                                i18N.get("M_TrainingPeaksIntroP2") + "\n" +
                                i18N.get("M_TrainingPeaksNote");
                break;

            case "komoot":
            case "routeyou":
            case "selfloops":
            case "todaysplan":
            case "relive":
                str = resultSync.isChecked ? String.format(i18N.get("M_SelfloopsIntroP4"), serviceKeyStr) :
                        String.format(i18N.get("M_SelfloopsIntroP1"), serviceKeyStr) + "\n" +
                                String.format(i18N.get("M_SelfloopsIntroP2"), serviceKeyStr, serviceKeyStr) + "\n" +
                                String.format(i18N.get("M_SelfloopsNote"), serviceKeyStr, serviceKeyStr);
                break;
        }
        binding.contentText.setText(str);
    }

    private void openRideWithGpsLoginPage() {
        // Uses the callback form of startActivityForResult, so this result never reaches
        // onActivityResult's RC_AUTH branch. After RESULT_OK the toggle follows whether a Ride
        // with GPS user id was stored; any other result turns it off.
        startActivityForResult(Profile3rdPartyLoginActivity.createIntent(activity), (requestCode, resultCode, data) -> {
            closeLoading();
            if (resultCode == RESULT_OK) {
                // Casts the stored value to String, so the profile entry must hold a String here.
                if (((String) ProfileUtil.getInstance().get("rideWithGpsUserId")).isEmpty()) {
                    binding.syncToggleButton.setChecked(false);
                } else {
                    binding.syncToggleButton.setChecked(true);
                }
            } else {
                binding.syncToggleButton.setChecked(false);
            }
        });
    }

    /**
     * Picks the login flow by service key; a key not listed starts no login.
     */
    public void getAuthCode() {
        switch (getResultSyncFromBundle().serviceKey) {
            case "strava":
                getStravaAuthCode();
                break;

            case "selfloops":
                getSelfloopsAuthCode();
                break;

            case "trainingpeaks":
                getTrainingPeaksAuthCode();
                break;

            case "komoot":
                getKomootAuthCode();
                break;

            case "routeyou":
                getRouteyouAuthCode();
                break;

            case "todaysplan":
                getTodaysplanAuthCode();
                break;

            case "ridewithgps":
                openRideWithGpsLoginPage();
                break;

            case "relive":
                getReliveAuthCode();
                break;

        }
    }

    /**
     * Strava, TrainingPeaks, Selfloops, Komoot and Today's Plan share viewModel.redirectUrl;
     * RouteYou and Relive use their own redirect values.
     */
    public void getStravaAuthCode() {
        String redirectUrl = viewModel.redirectUrl;
        openLoginWebView(viewModel.getStravaAuthCodeUrl(), redirectUrl);
    }

    public void getTrainingPeaksAuthCode() {
        String redirectUrl = viewModel.redirectUrl;
        openLoginWebView(viewModel.getTrainingPeaksAuthCodeUrl(), redirectUrl);
    }

    public void getSelfloopsAuthCode() {
        String redirectUrl = viewModel.redirectUrl;
        openLoginWebView(viewModel.getSelfloopsAuthCodeUrl(), redirectUrl);
    }

    public void getKomootAuthCode() {
        String redirectUrl = viewModel.redirectUrl;
        openLoginWebView(viewModel.getKomootAuthCodeUrl(), redirectUrl);
    }

    public void getRouteyouAuthCode() {
        String redirectUrl = viewModel.routeyouRedirectUri;
        openLoginWebView(viewModel.getRouteyouAuthCodeUrl(), redirectUrl);
    }

    public void getTodaysplanAuthCode() {
        String redirectUrl = viewModel.redirectUrl;
        openLoginWebView(viewModel.getTodaysplanAuthCodeUrl(), redirectUrl);
    }

    public void getReliveAuthCode() {
        String redirectUrl = viewModel.reliveRedirectUrl;
        openLoginWebView(viewModel.getReliveAuthCodeUrl(), redirectUrl);
    }

    /**
     * Every web-based service reuses StravaLoginActivity. The extra keys are literal strings and
     * must match what that activity reads and writes.
     */
    public void openLoginWebView(String loginUrl, String redirectUrl) {
        Intent intent = new Intent(this, StravaLoginActivity.class);
        intent.putExtra("StravaLoginActivity.EXTRA_LOGIN_URL", loginUrl);
        intent.putExtra("StravaLoginActivity.EXTRA_REDIRECT_URL", redirectUrl);
        startActivityForResult(intent, RC_AUTH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for the web-view request with returned data. Any other case closes loading
        // and turns the toggle off, unless the app name is "Ride with GPS", whose toggle is set by
        // its own callback.
        if (requestCode == RC_AUTH && data != null) {
            String userCode = data.getStringExtra("StravaLoginActivity.RESULT_CODE");
            // Logs only whether a code arrived, never the code itself.
            Log.d("ActivityBase", "onActivityResult: userCode received = " + (userCode != null));
            // A non-empty code reopens loading and is exchanged for a token for the current
            // service key.
            if (!userCode.isEmpty()) {
                openLoading();
                viewModel.getTokenByCode(getResultSyncFromBundle().serviceKey, userCode);
            }
        } else {
            closeLoading();
            if (!getResultSyncFromBundle().appName.equals("Ride with GPS")) {
                binding.syncToggleButton.setChecked(false);
            }
        }
    }
}
