/*
 * Screen that waits while the user verifies an email address. initText copies the address from the
 * launching intent into viewModel.confirmEmail. On a fresh start the verification mail is sent
 * once and polling begins. Each poll posts a delayed getUserInfoForConfirmEmail call, and the
 * user-info observer schedules the next poll every 3 s until the matching address reports
 * verified, which opens ResultActivity and finishes. isAwaitingUserInfo ties each reply to this
 * screen's own request, and isOnColdTime blocks resending for 10 s after a successful send.
 */
package com.lanbeza.active.ui.account;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Email;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.EasyBaseFragmentActivity;
import com.lanbeza.active.databinding.ActivityAccountConfirmationBinding;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.account.AccountConfirmationViewModel;

public class AccountConfirmationActivity extends Hilt_AccountConfirmationActivity<ActivityAccountConfirmationBinding, AccountConfirmationViewModel> {
    /**
     * True for 10 s after a successful send; while it is set, the resend link shows a busy message
     * instead of sending.
     */
    boolean isOnColdTime = false;
    /**
     * Set just before each user-info request and cleared by the first reply. Any value arriving
     * while no request is pending is ignored, such as one LiveData replays when the observer
     * attaches.
     */
    boolean isAwaitingUserInfo = false;

    /**
     * The address travels under the "confirmEmail" extra, the same key getConfirmEmailFromBundle
     * reads and the signup-with-another-email result is read from.
     */
    public static Intent createIntent(Context context, String confirmEmail) {
        return new Intent(context, AccountConfirmationActivity.class)
                .putExtra("confirmEmail", confirmEmail);
    }

    private String getConfirmEmailFromBundle() {
        return getIntent().getStringExtra("confirmEmail");
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // After a configuration change the mail was already sent; only polling is started again.
        if (getLastCustomNonConfigurationInstance() == null) {
            firstSendVerifyEmail();
        } else if (!viewModel.confirmEmail.isEmpty()) {
            checkEmailVerify(5);
        }
        observeViewModel();

    }

    private void firstSendVerifyEmail() {
        if (!viewModel.confirmEmail.isEmpty()) {
            viewModel.sendVerifyEmail(viewModel.confirmEmail);
            checkEmailVerify(5);
        }
    }

    /**
     * Seconds become milliseconds through a long multiply, so 5 becomes 5000L. The flag is set
     * inside the delayed task, at the moment the request is actually made.
     */
    private void checkEmailVerify(int seconds) {
        postDelayed(() -> {
            isAwaitingUserInfo = true;
            viewModel.getUserInfoForConfirmEmail();
        }, seconds * 1000L);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return Boolean.TRUE;
    }

    private void observeViewModel() {
        viewModel.isSendVerifyEmailSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // On success, the sent-mail message is shown and resending is blocked until the
                // 10000L timer clears the flag. On failure, a retry message is shown and no
                // cooldown starts.
                if (isSuccess) {
                    // 冷卻中
                    ConfirmDialog.showSelfSingle(AccountConfirmationActivity.this, i18N.get("M_SendEmail"));
                    isOnColdTime = true;
                    postDelayed(() -> isOnColdTime = false, 10000L);
                } else {
                    ConfirmDialog.showSelfSingle(AccountConfirmationActivity.this, i18N.get("Tryangin"));
                }
            }
        });
        viewModel.getUserInfoForConfirmEmailLive().observe(this, new Observer<AccountUserInfo>() {
            @Override
            public void onChanged(AccountUserInfo accountUserInfo) {
                // Only a reply to this screen's own request continues the polling chain.
                if (!isAwaitingUserInfo) {
                    return;
                }
                isAwaitingUserInfo = false;
                if (accountUserInfo != null && accountUserInfo.getEmails() != null) {

                    for (Email email : accountUserInfo.getEmails()) {
                        // The comparison is exact and case-sensitive, so an address that differs
                        // only in letter case never matches and polling continues.
                        if (email.getAddress().equals(viewModel.confirmEmail)) {
                            if (email.getVerified()) {
                                Log.d("ActivityBase", "onChanged: 已驗證過信箱，進到首頁");
                                startActivity(ResultActivity.createIntent(activity));
                                // finish() runs after ResultActivity is started, and the return
                                // skips the reschedule below, which ends the polling chain.
                                finish();
                                return;
                            } else {
                                Log.d("ActivityBase", "onChanged: 尚未驗證，隔一秒後再檢查");
                            }
                        }
                    }
                }
                // Polling continues in every case except a matching verified address. This
                // includes null info, a null email list, no matching address, and an unverified
                // match. Only the return in the loop above stops it. The delay is 3 s.
                checkEmailVerify(3);
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void setListeners() {
        // Sends again only outside the cooldown; a successful send then restarts the cooldown
        // through the send observer.
        binding.resendEmailText.setOnClickListener((v) -> {
            if (!isOnColdTime) {
                viewModel.sendVerifyEmail(viewModel.confirmEmail);
            } else {
                ConfirmDialog.showSelfSingle(this, i18N.get("M_DeviceBusy"));
            }

        });
        binding.signupText.setOnClickListener((v) -> {
            // An address returned by that screen replaces confirmEmail for later resends and poll
            // checks. A non-OK result, or a null or empty address, keeps the current one.
            startActivityForResult(SignupWithAnotherEmailActivity.createIntent(activity, viewModel.confirmEmail), new EasyBaseFragmentActivity.OnActivityResultCall() {
                @Override
                public void onActivityResult(int requestCode1, int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        String confirmEmail = data.getStringExtra("confirmEmail");
                        if (confirmEmail != null && !confirmEmail.isEmpty()) {
                            viewModel.confirmEmail = confirmEmail;
                        }
                    }
                }
            });
        });
        binding.loginText.setOnClickListener((v) -> {
            startActivity(LoginActivity.createIntent(activity));
        });
        binding.contactText.setOnClickListener((v) -> {
        });
    }

    @Override
    protected void initText() {
        // onCreate's isEmpty checks and every poll read confirmEmail, so this assignment must run
        // before them.
        viewModel.confirmEmail = getConfirmEmailFromBundle();

        App.put("Account Confirmation", i18N.get("T_AccountConfirmation"));
        App.put("A confirmation link has been set to ", i18N.get("MailConfirmationLink"));
        App.put("click_the_link", i18N.get("M_MailIConfirmNative"));
        App.put("Resend Confirmation Mail", i18N.get("ResendConfirmationMail"));
        App.put("Login Now", i18N.get("LoginNow"));
        App.put("Sign up with another email?", i18N.get("SignUpOtherEmail"));
        App.put("Further questions please contact", i18N.get("FurtherQuestions"));
        App.put("已寄出email", i18N.get("M_SendEmail"));

        setTitle(App.get("Account Confirmation"));
        binding.confirmationLinkSentText.setText(App.get("A confirmation link has been set to "));
        binding.clickTheLinkText.setText(App.get("click_the_link"));
        binding.resendEmailText.setText(App.get("Resend Confirmation Mail"));
        binding.loginText.setText(App.get("Login Now"));
        binding.signupText.setText(App.get("Sign up with another email?"));
        binding.contactText.setText(App.get("Further questions please contact"));

        binding.emailText.setText(viewModel.confirmEmail);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);

    }

    @Override
    protected void initFont() {
    }

    @Override
    protected AccountConfirmationViewModel createViewModel() {
        return new ViewModelProvider(this).get(AccountConfirmationViewModel.class);
    }

    @Override
    protected ActivityAccountConfirmationBinding createViewBinding(LayoutInflater inflater) {
        return ActivityAccountConfirmationBinding.inflate(inflater);
    }
}
