/*
 * Runs the email and password login screen. Text, focus and click handlers all go through
 * checkClickable, which restyles the icons and the login button and reports whether both fields
 * are filled. A login tap checks the network, shows a progress dialog and calls viewModel.login.
 * The LiveData observers registered in observeViewModel then chain the next requests: login
 * success leads to getUserInfoWithVerified, and the user-info results lead to getUserProfile. The
 * profile result finally opens ResultActivity or shows an error dialog and calls resetUserId.
 */
package com.lanbeza.active.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.Email;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityLoginBinding;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.utils.Constants;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.account.LoginViewModel;

import java.util.Date;

import org.json.JSONException;

public class LoginActivity extends Hilt_LoginActivity<ActivityLoginBinding, LoginViewModel> {

    @Override
    protected ActivityLoginBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityLoginBinding.inflate(layoutInflater);
    }

    @Override
    protected LoginViewModel createViewModel() {
        // Scoped to this activity, so the same LoginViewModel instance is returned across
        // configuration changes.
        return new ViewModelProvider(this).get(LoginViewModel.class);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setActionbarVisibility(View.GONE);
        // The observers use this activity as lifecycle owner, so each callback only runs while the
        // screen is at least started.
        observeViewModel();
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Localized strings are cached under English keys for the App.get calls below; for
        // example, the subtitle reads the key "Hey! You’re back!", which this block fills from
        // i18N "Hey".
        App.put("Login", i18N.get("Login"));
        App.put("Hey! You’re back!", i18N.get("Hey"));
        App.put("Email Address", i18N.get("M_EmailAddr"));
        App.put("Password", i18N.get("Password"));
        App.put("Forget Password?", i18N.get("ForgetPassword"));
        App.put("Don’t have one? ", i18N.get("Nothave"));
        App.put("Create a new account", i18N.get("CreateANewAccount"));
        App.put("Used to login with 3rd party account?", i18N.get("UsedLoginWith3rd"));
        App.put("Learn More", i18N.get("LearnMore"));

        binding.titleText.setText(i18N.get("B_Login"));
        binding.subtitleText.setText(App.get("Hey! You’re back!"));
        binding.accountEdit.setHint(i18N.get("M_EmailAddr"));
        binding.passwordEdit.setHint(i18N.get("M_Password"));
        binding.forgetText.setText(i18N.get("ForgetPassword"));
        binding.loginButton.setText(i18N.get("B_Login"));
        binding.dontHaveOneText.setText(App.get("Don’t have one? "));
        binding.signupButton.setText(App.get("Create a new account"));
        binding.usedToLoginText.setText(App.get("Used to login with 3rd party account?"));
        binding.learnMoreButton.setText(App.get("Learn More"));

        binding.usedToLoginText.setVisibility(View.VISIBLE);
        binding.learnMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void setListeners() {
        // One watcher is shared by both fields, so any edit in either field re-runs checkClickable
        // after the text changes.
        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable text) {
                checkClickable();
            }
        };
        binding.accountEdit.addTextChangedListener(textWatcher);
        binding.passwordEdit.addTextChangedListener(textWatcher);
        // Tapping either field icon clears its field, whatever drawable the icon currently shows.
        binding.emailIcon.setOnClickListener(view -> binding.accountEdit.setText(""));
        binding.passwordIcon.setOnClickListener(view -> binding.passwordEdit.setText(""));

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkClickable also restyles the button; a tap with either field empty does
                // nothing.
                if (!checkClickable()) {
                    return;
                }
                // The offline check comes before openLoading, so no progress dialog is left open
                // when there is no connection.
                if (!NetworkUtil.isNetworkConnect(activity)) {
                    ConfirmDialog.showSelfSingle(activity, i18N.get("M_NoInternet"));
                    return;
                }
                openLoading();
                // Both values are passed exactly as typed, without trimming.
                String account = binding.accountEdit.getText().toString();
                String pwd = binding.passwordEdit.getText().toString();
                LoginActivity.this.viewModel.login(account, pwd);
            }
        });
        binding.signupButton.setOnClickListener(view -> startActivity(SignupActivity.createIntent(LoginActivity.this)));
        binding.forgetText.setOnClickListener(view -> startActivity(ForgetPasswordActivity.createIntent(LoginActivity.this)));
        binding.learnMoreButton.setOnClickListener(view -> {
            startActivity(AccountAlertActivity.createIntent(LoginActivity.this));
            finish();
        });

        // The icon drawable depends on focus as well as on text, so it is refreshed whenever focus
        // changes.
        binding.accountEdit.setOnFocusChangeListener((v, hasFocus) -> {
            checkClickable();
        });

        binding.passwordEdit.setOnFocusChangeListener((v, hasFocus) -> {
            checkClickable();
        });
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * An icon switches to the cancel drawable only while its field is focused and non-empty. The
     * button gets the green style and true only when both fields have text. For example, a focused
     * email field with "a@b" and an empty password gives a cancel icon for email, a gray button
     * and false.
     */
    private boolean checkClickable() {
        binding.emailIcon.setImageResource(binding.accountEdit.isFocused() && !binding.accountEdit.getEditableText().toString().isEmpty() ? R.drawable.icon_cancel_gy : R.drawable.icon_email_address);
        binding.passwordIcon.setImageResource(binding.passwordEdit.isFocused() && !binding.passwordEdit.getEditableText().toString().isEmpty() ? R.drawable.icon_cancel_gy : R.drawable.icon_password);
        if (!binding.accountEdit.getEditableText().toString().isEmpty() && !binding.passwordEdit.getEditableText().toString().isEmpty()) {
            binding.loginButton.setTextColor(Color.WHITE);
            binding.loginButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
            return true;
        } else {
            binding.loginButton.setTextColor(0xFF3B475D);
            binding.loginButton.setBackgroundResource(R.drawable.round_corner_gray_8dp);
            return false;
        }
    }

    private void openLoading() {
        showProgressDialog("");
    }

    private void closeLoading() {
        dismissProgressDialog();
    }

    private void observeViewModel() {
        // Closes the loading dialog and shows the view model's check message as a toast.
        viewModel.getLoginCheckMsgLiveData().observe(this, res -> {
            LoginActivity.this.closeLoading();
            ToastUtil.showToast(LoginActivity.this, res);
        });
        viewModel.getLiveAccountErrorResponse().observe(this, errorVo -> {
            LoginActivity.this.closeLoading();
            // A null error still closes the loading dialog, but nothing is shown.
            if (errorVo == null) {
                return;
            }
            int code = errorVo.getCode();
            String message = errorVo.getMessage();
            if (message != null) {
                // Only these two exact server messages are replaced by localized text; any other
                // message is shown as received, and a null message falls back to "LoginFailed".
                if (message.equals("User not found")) {
                    message = i18N.get("M_InvalidEmail");
                } else if (message.equals("Incorrect password")) {
                    message = i18N.get("M_InvalidPassword");
                }
            } else {
                message = i18N.get("LoginFailed");
            }

            String action = errorVo.getAction();
            // Errors from the profile request are not shown here
            if (action == null || !action.equals("action_getUserProfile")) {
                String finalMessage = message;
                // The numeric code is appended to the text, for example "<M_InvalidPassword text>
                // (code: 401)", and the stored user id is then reset.
                ConfirmDialog.showSelfSingle(activity, finalMessage + " (code: " + code + ")", i18N.get("B_OK"));
                viewModel.resetUserId();
            }
        });
        viewModel.isLoginSuccessLiveData().observe(this, res -> {
            // On true the loading dialog stays open for the next request; only false closes it.
            if (res) {
                viewModel.getUserInfoWithVerified();
            } else {
                LoginActivity.this.closeLoading();
            }
        });
        viewModel.isUserInfoSuccessLiveData().observe(this, res -> {
            if (res) {
                viewModel.getUserProfile();
            } else {
                LoginActivity.this.closeLoading();
            }
        });
        viewModel.isUserInfoVerifiedLiveData().observe(this, res -> {
            // A null result only resets the user id.
            if (res != null) {
                Date createdAt = res.getCreatedAt();
                if (createdAt != null) {
                    // Compares creation time in epoch milliseconds. Accounts created after
                    // Constants.DATE_20180326 must have a verified first email, while older
                    // accounts and accounts with no date go straight to the profile request.
                    if (res.getCreatedAt().getTime() > Constants.DATE_20180326) {
                        Email availableMail = null;
                        // Only the first listed email is considered.
                        if (res.getEmails() != null && res.getEmails().size() > 0) {
                            availableMail = res.getEmails().get(0);
                        }

                        if (availableMail != null && availableMail.getVerified()) {
                            viewModel.getUserProfile();
                        } else {
                            // An empty address is passed when the account has no email; this
                            // screen is then finished.
                            startActivity(AccountConfirmationActivity.createIntent(activity, availableMail == null ? "" : availableMail.getAddress()));
                            LoginActivity.this.finish();
                        }
                    } else {
                        viewModel.getUserProfile();
                    }
                } else {
                    viewModel.getUserProfile();
                }
            } else {
                viewModel.resetUserId();
            }
        });

        viewModel.getUserProfileForLoginResultLiveData().observe(this, profileObject -> {
            // Loading is closed before the result is parsed, so every branch below runs with the
            // dialog already dismissed.
            LoginActivity.this.closeLoading();
            if (profileObject == null) {
                return;
            }
            if (profileObject.has("code")) {
                try {
                    int code = profileObject.getInt("code");
                    String message = "";
                    if (profileObject.has("message")) {
                        message = profileObject.getString("message");
                    }
                    // 200 means the profile exists. 404 first stores a default profile locally and
                    // then continues the same way. Any other code resets the user id and shows the
                    // message with the code appended.
                    if (code == 200) {
                        LoginActivity.this.startActivity(ResultActivity.createIntent(LoginActivity.this.activity));
                        LoginActivity.this.finish();
                    } else if (code == 404) {
                        viewModel.createDefaultUserProfileToDb();
                        LoginActivity.this.startActivity(ResultActivity.createIntent(LoginActivity.this.activity));
                        LoginActivity.this.finish();
                    } else {
                        String finalMessage = message;
                        viewModel.resetUserId();
                        ConfirmDialog.showSelfSingle(activity, finalMessage + " (code: " + code + ")", i18N.get("B_OK"));
                    }
                } catch (JSONException e) {
                    // A malformed field is only logged, so the user sees no dialog and stays on
                    // this screen.
                    e.printStackTrace();
                }
            } else {
                // A response without "code" shows its message, or an empty one when "message" is
                // missing, and then resets the user id.
                try {
                    String message = "";
                    if (profileObject.has("message")) {
                        message = profileObject.getString("message");
                    }
                    ConfirmDialog.showSelfSingle(activity, message, i18N.get("B_OK"));
                    viewModel.resetUserId();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
