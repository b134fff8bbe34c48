/*
 * Runs the sign-up screen: it reads profile name, e-mail and two password fields, checks them
 * locally, and asks SignUpViewModel to create the account. A successful sign-up then drives a
 * chain through the view model's LiveData: login, then user info, then user profile, with a
 * default profile written when the profile step fails. When either profile step succeeds, the
 * screen opens AccountConfirmationActivity with the e-mail and finishes. The progress dialog
 * opened on the sign-up tap stays up through this chain, and failure branches close it. checkData
 * and checkClickable recompute error text, field borders, icons and button colour from the current
 * field contents each time they are called.
 */
package com.lanbeza.active.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySignupBinding;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.account.SignUpViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SignupActivity extends Hilt_SignupActivity<ActivitySignupBinding, SignUpViewModel> {

    /**
     * Shared by both password fields, so the visibility toggle always masks or unmasks them
     * together.
     */
    private boolean isPasswordVisible = false;

    @NonNull
    @Override
    protected ActivitySignupBinding createViewBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivitySignupBinding.inflate(layoutInflater);
    }

    @NonNull
    @Override
    protected SignUpViewModel createViewModel() {
        // The provider is scoped to this activity, so the same view model instance, with its
        // LiveData, survives configuration changes.
        return new ViewModelProvider(this).get(SignUpViewModel.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setActionbarVisibility(View.GONE);

        // Observers are registered with this activity as lifecycle owner, so they only deliver
        // while it is started and are removed when it is destroyed.
        observeViewModel();
    }

    /**
     * Each success observer triggers the next view model call, so the order is fixed: sign, login,
     * getUserInfo, getUserProfile, and then createDefaultUserProfileToDb only if the profile fetch
     * fails.
     */
    private void observeViewModel() {
        viewModel.getSignCheckMsgLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // A local sign-up check message from the view model ends the request, so the
                // dialog is dropped and the message replaces whatever checkData last wrote.
                closeLoading();
                binding.errorText.setText(errorMessage);
            }
        });

        viewModel.getLiveAccountErrorResponse().observe(this, new Observer<AccountErrorVo>() {
            @Override
            public void onChanged(AccountErrorVo accountErrorVo) {
                closeLoading();
                String message = accountErrorVo.getMessage();
                // Only a non-null message produces a toast; the dialog is closed in either case.
                if (message != null) {
                    ToastUtil.showToast(SignupActivity.this, message);
                }
            }
        });

        viewModel.isSignSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // false is treated as an existing account, so the dialog names that case rather
                // than a general failure.
                if (isSuccess) {
                    String account = binding.accountEdit.getText().toString();
                    String password = binding.passwordEdit.getText().toString();
                    // Login takes the credentials from the fields again when this fires, not
                    // values captured at the moment of the tap.
                    viewModel.login(account, password);
                } else {
                    closeLoading();
                    ConfirmDialog.showSelfSingle(SignupActivity.this, i18N.get("M_AccountExist"));
                }
            }
        });

        viewModel.isLoginSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    // The loading dialog remains open here, because the chain continues.
                    viewModel.getUserInfo();
                } else {
                    closeLoading();
                }
            }
        });

        viewModel.isUserInfoSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    // On failure of the user info step the chain stops and only the dialog is
                    // closed.
                    viewModel.getUserProfile();
                } else {
                    closeLoading();
                }
            }
        });

        viewModel.isUserProfileSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    String account = binding.accountEdit.getText().toString();
                    // Both profile paths end on the confirmation screen with the e-mail typed in
                    // accountEdit, and finish() removes sign-up from the back stack.
                    startActivity(AccountConfirmationActivity.createIntent(activity, account));
                    finish();
                } else {
                    // A missing or failed profile is not an error here; a default profile is
                    // written, and its result arrives at the next observer.
                    viewModel.createDefaultUserProfileToDb();
                }
            }
        });

        viewModel.isSetUserProfileSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // This is the end of the fallback branch: success moves on to confirmation, and
                // failure only closes the dialog and leaves the user on this screen.
                if (isSuccess) {
                    closeLoading();
                    String account = binding.accountEdit.getText().toString();
                    startActivity(AccountConfirmationActivity.createIntent(activity, account));
                    finish();
                } else {
                    closeLoading();
                }
            }
        });
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Each App.put pairs a literal key with text from i18N.get, and later lines read some of
        // these keys back through App.get.
        App.put("Sign Up", i18N.get("B_Signup"));
        App.put("Welcome to Bryton Community!", i18N.get("WelcomewithBryton"));
        App.put("Profile Name", i18N.get("ProfileName"));
        App.put("Email Address", i18N.get("M_EmailAddr"));
        App.put("Password", i18N.get("Password"));
        App.put("Confirm Password", i18N.get("Confirm Password"));
        App.put("I’ve read and agree to ", i18N.get("ReadandAgree"));
        App.put("Bryton’s privacy policy", i18N.get("PrivacyPolicy"));
        App.put("Create Account", i18N.get("CreateAccount"));
        App.put("Already have one? ", i18N.get("haveAccount"));
        App.put("Login now", i18N.get("LoginNow"));
        App.put("密碼輸入不相同", i18N.get("M_PasswordNotMatch"));

        binding.titleText.setText(i18N.get("B_Signup"));
        binding.subtitleText.setText(App.get("Welcome to Bryton Community!"));
        binding.profileEdit.setHint(App.get("Profile Name"));
        binding.accountEdit.setHint(i18N.get("M_EmailAddr"));
        binding.passwordEdit.setHint(i18N.get("M_Password"));
        binding.confirmPasswordEdit.setHint(i18N.get("M_ConfirmPassword"));
        binding.signupButton.setText(i18N.get("CreateAccount"));
        // Html.fromHtml renders the policy part in the green font colour, with a leading space
        // inside the tag that separates it from the agree text.
        binding.termsButton.setText(Html.fromHtml(App.get("I’ve read and agree to ") + "<font color=\"#00D343\"> " + App.get("Bryton’s privacy policy") + "</font>"));
        binding.alreadyHaveText.setText(App.get("Already have one? "));
        binding.loginButton.setText(App.get("Login now"));
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void setListeners() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        binding.profileEdit.addTextChangedListener(textWatcher);
        binding.accountEdit.addTextChangedListener(textWatcher);
        binding.passwordEdit.addTextChangedListener(textWatcher);
        binding.confirmPasswordEdit.addTextChangedListener(textWatcher);

        // Each leading icon clears its own field when tapped; checkClickable shows the cancel
        // image on it while that field is focused and not empty.
        binding.profileIcon.setOnClickListener(v -> binding.profileEdit.setText(""));
        binding.accountIcon.setOnClickListener(v -> binding.accountEdit.setText(""));
        binding.passwordIcon.setOnClickListener(v -> binding.passwordEdit.setText(""));
        binding.confirmPasswordIcon.setOnClickListener(v -> binding.confirmPasswordEdit.setText(""));
        // Toggles between masked and plain text. The icon image tracks the flag, so after the
        // first tap it reads visible while the text is shown.
        binding.visibleIcon.setOnClickListener(v -> {
            if (isPasswordVisible) {
                isPasswordVisible = false;
                binding.visibleIcon.setImageResource(R.drawable.icon_invisible);
                binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isPasswordVisible = true;
                binding.visibleIcon.setImageResource(R.drawable.icon_visible);
                // HideReturnsTransformationMethod shows the characters as typed, which undoes the
                // masking.
                binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

        // Ticking or unticking the agreement only recolours the button; the value is read again
        // when sign-up is tapped.
        binding.agreeToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkClickable();
        });
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() stops the back key from returning to this screen after the user
                // switches to login.
                startActivity(LoginActivity.createIntent(activity));
                finish();
            }
        });
        binding.signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkData runs first, so its error text and borders are refreshed on every tap,
                // even when required fields are empty.
                boolean isDataError = checkData();

                // checkClickable only runs when the data is valid
                if (!isDataError && checkClickable()) {
                    // From here the dialog stays open until an observer in observeViewModel closes
                    // it or leaves the screen.
                    openLoading();
                    String profile = binding.profileEdit.getText().toString();
                    String account = binding.accountEdit.getText().toString();
                    String password = binding.passwordEdit.getText().toString();
                    String confirmPassword = binding.confirmPasswordEdit.getText().toString();
                    viewModel.sign(profile, account, password, confirmPassword);
                }
            }
        });
        binding.termsButton.setOnClickListener(view -> {
            // The privacy policy address is supplied by the view model and passed under the "url"
            // extra.
            Intent intent = new Intent(SignupActivity.this, BaseWebviewActivity.class);
            intent.putExtra("url", viewModel.getPrivacyPolicyUrl());
            startActivity(intent);
        });

        // Focus changes re-run checkClickable, so the cancel icon appears only on the focused
        // field and leaves a field once it loses focus.
        binding.profileEdit.setOnFocusChangeListener((v, hasFocus) -> {
            checkClickable();
        });
        binding.accountEdit.setOnFocusChangeListener((v, hasFocus) -> {
            checkClickable();
        });
        binding.passwordEdit.setOnFocusChangeListener((v, hasFocus) -> {
            checkClickable();
        });
        binding.confirmPasswordEdit.setOnFocusChangeListener((v, hasFocus) -> {
            checkClickable();
        });

    }

    /**
     * Callers start sign-up through this intent; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SignupActivity.class);
    }

    private void closeLoading() {
        dismissProgressDialog();
    }

    private void openLoading() {
        // An empty message is passed, so the dialog shows only the progress indicator.
        showProgressDialog("");
    }

    // Returns true when the e-mail is invalid or the passwords differ
    private boolean checkData() {
        String account = binding.accountEdit.getText().toString();
        String password = binding.passwordEdit.getText().toString();
        String confirmPassword = binding.confirmPasswordEdit.getText().toString();

        boolean isDataError = false;
        boolean isAccountError = false;
        boolean isConfirmPasswordError = false;

        // An empty e-mail skips the format check, and the e-mail error wins over a password
        // mismatch. For example, "abc" with passwords "a1" and "b2" shows only M_EnterValidEmail
        // and outlines only accountEdit in red.
        if (!account.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            isAccountError = true;
            binding.errorText.setText(i18N.get("M_EnterValidEmail"));
        } else if (!confirmPassword.isEmpty() && !password.equals(confirmPassword)) {
            isConfirmPasswordError = true;
            binding.errorText.setText(i18N.get("M_PasswordNotMatch"));
        } else {
            binding.errorText.setText("");
        }

        // Both borders are reset on every call, so a field that has been corrected loses its red
        // outline at the next check.
        if (isAccountError) {
            binding.accountEdit.setBackgroundResource(R.drawable.round_corner_dark_gray_10dp_red_line);
        } else {
            binding.accountEdit.setBackgroundResource(R.drawable.round_corner_dark_gray_10dp);
        }

        if (isConfirmPasswordError) {
            binding.confirmPasswordEdit.setBackgroundResource(R.drawable.round_corner_dark_gray_10dp_red_line);
        } else {
            binding.confirmPasswordEdit.setBackgroundResource(R.drawable.round_corner_dark_gray_10dp);
        }

        if (isAccountError || isConfirmPasswordError) {
            isDataError = true;
        }

        return isDataError;
    }

    private boolean checkClickable() {
        boolean isClickable = false;
        boolean profileEditNull = binding.profileEdit.getEditableText().toString().isEmpty();
        // The cancel image needs both focus and text; an empty focused field keeps its normal
        // icon.
        binding.profileIcon.setImageResource(binding.profileEdit.isFocused() && !profileEditNull ? R.drawable.icon_cancel_gy : R.drawable.icon_profile_name);

        boolean accountEditNull = binding.accountEdit.getEditableText().toString().isEmpty();
        binding.accountIcon.setImageResource(binding.accountEdit.isFocused() && !accountEditNull ? R.drawable.icon_cancel_gy : R.drawable.icon_email_address);

        boolean passwordEditNull = binding.passwordEdit.getEditableText().toString().isEmpty();
        binding.passwordIcon.setImageResource(binding.passwordEdit.isFocused() && !passwordEditNull ? R.drawable.icon_cancel_gy : R.drawable.icon_password);

        boolean confirmPasswordEditNull = binding.confirmPasswordEdit.getEditableText().toString().isEmpty();
        binding.confirmPasswordIcon.setImageResource(binding.confirmPasswordEdit.isFocused() && !confirmPasswordEditNull ? R.drawable.icon_cancel_gy : R.drawable.icon_authorized_check_gr);

        // true when any of the four fields is empty or the agreement is unticked. For example, all
        // four filled with the toggle off still gives true, a grey button and a false return.
        boolean defaultCheck = binding.profileEdit.getEditableText().toString().isEmpty() || binding.accountEdit.getEditableText().toString().isEmpty() ||
                binding.passwordEdit.getEditableText().toString().isEmpty() || binding.confirmPasswordEdit.getEditableText().toString().isEmpty() ||
                !binding.agreeToggleButton.isChecked();

        // Only the colours change. The button stays tappable, and this return value is what
        // actually gates sign-up in the click handler.
        if (!defaultCheck) {
            isClickable = true;

            binding.signupButton.setTextColor(Color.WHITE);
            binding.signupButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
        } else {
            binding.signupButton.setTextColor(Color.parseColor("#3B475D"));
            binding.signupButton.setBackgroundResource(R.drawable.round_corner_gray_8dp);
        }

        return isClickable;
    }
}
