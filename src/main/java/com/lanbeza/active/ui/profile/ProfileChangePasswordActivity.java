/*
 * A two-step password change screen. First the user types the current password and taps the Next
 * menu item, which asks the view model to check it. When isLoginSuccessLiveData reports true,
 * changeViewToNext swaps Next for Save and reveals the new and confirm fields. Save checks that
 * those fields are filled and match, then calls changePassword. Each view model call opens the
 * loading dialog first, and each of the three observers closes it again. Server errors become
 * dialogs, and an expired session logs the user out to LoginActivity.
 */
package com.lanbeza.active.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityProfileChangePasswordBinding;
import com.lanbeza.active.ui.account.LoginActivity;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.profile.ProfileChangePasswordViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ProfileChangePasswordActivity extends Hilt_ProfileChangePasswordActivity<ActivityProfileChangePasswordBinding, ProfileChangePasswordViewModel> {
    /**
     * Visible only during the first step; changeViewToNext hides it for good.
     */
    private TextView menuNextButton;
    /**
     * Starts GONE in onCreate and is shown only by changeViewToNext, once the current password is
     * accepted.
     */
    private TextView menuSaveButton;

    @Override
    protected ProfileChangePasswordViewModel createViewModel() {
        // Scoped to this activity, so the provider returns the same view model instance across
        // configuration changes.
        return new ViewModelProvider(this).get(ProfileChangePasswordViewModel.class);
    }

    @Override
    protected ActivityProfileChangePasswordBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityProfileChangePasswordBinding.inflate(layoutInflater);
    }

    @Override
    protected void initText() {
        // Stores localized strings under English keys; App.get later in this class reads several
        // of them back, such as the hints and the success message.
        App.put("Next", i18N.get("B_continue"));
        App.put("Save", i18N.get("B_Save"));
        App.put("Current", "Current");
        App.put("Enter Current Password", i18N.get("EnterCurrentPassword"));

        App.put("New", i18N.get("New"));
        App.put("Enter new password", i18N.get("EnterNewPassword"));

        App.put("Confirm", i18N.get("B_Confirm"));
        App.put("Confirm new password", i18N.get("ConfirmNewPassword"));

        App.put("Password does not match", i18N.get("M_PasswordNotMatch"));
        App.put("Your password has been successfully changed.", i18N.get("M_ChangePasswordSuccess"));
        App.put("Passwords are suggested to contain at least 8 characters.", i18N.get("M_pwdLength"));

        binding.currentPasswordItem.titleText.setText(i18N.get("OldPassword"));
        binding.currentPasswordItem.editText.setHint(App.get("Enter Current Password"));
        // Adding the password variation to the text class masks the typed characters; the other
        // two fields get the same setting.
        binding.currentPasswordItem.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.newPasswordItem.titleText.setText(i18N.get("NewPassword"));
        binding.newPasswordItem.editText.setHint(App.get("Enter new password"));
        binding.newPasswordItem.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.confirmPasswordItem.titleText.setText(i18N.get("M_ConfirmPassword"));
        binding.confirmPasswordItem.editText.setHint(App.get("Confirm new password"));
        binding.confirmPasswordItem.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.passwordHint.setText(App.get("Passwords are suggested to contain at least 8 characters."));

        setTitle(i18N.get("ChangePassword"));
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // setListeners attaches click handlers to both menu items, so onCreate must assign them
        // before listeners are set. The gray 0xFF3B475D matches the empty-field colour the text
        // watchers use.
        menuNextButton = addMenu(i18N.get("B_continue"));
        menuNextButton.setTextColor(0xFF3B475D);

        menuSaveButton = addMenu(i18N.get("B_Save"));
        menuSaveButton.setTextColor(0xFF3B475D);
        menuSaveButton.setVisibility(View.GONE);

        // The gray 0xFFA2A2A2 is the empty state; the first text watcher turns it green once the
        // current password field has text.
        binding.progressView.setBackgroundColor(0xFFA2A2A2);

        observeViewModel();
    }

    @Override
    protected void setListeners() {
        // Only emptiness is checked here. A non-empty password goes to checkOldPassword, and the
        // outcome arrives through isLoginSuccessLiveData or the error LiveData.
        menuNextButton.setOnClickListener((v)->{
            String oldPassword = binding.currentPasswordItem.editText.getEditableText().toString();
            if(oldPassword.isEmpty()) {
                ConfirmDialog.showSelfSingle(activity, i18N.get("M_EmptyPassword"));
            }else{
                openLoading();
                viewModel.checkOldPassword(oldPassword);
            }
        });

        // The current password is read again from the first field because changePassword needs
        // both old and new. Example: new "abc12345" with confirm "abc1234" shows the mismatch
        // dialog. No length check happens here; the 8-character text is only a hint.
        menuSaveButton.setOnClickListener((v)->{
            String oldPassword = binding.currentPasswordItem.editText.getEditableText().toString();
            String newPassword = binding.newPasswordItem.editText.getEditableText().toString();
            String confirmPassword = binding.confirmPasswordItem.editText.getEditableText().toString();
            if(newPassword.isEmpty() || confirmPassword.isEmpty()) {
                ConfirmDialog.showSelfSingle(activity, i18N.get("M_EmptyPassword"));
            }else if(!TextUtils.equals(newPassword, confirmPassword)){
                ConfirmDialog.showSelfSingle(activity, i18N.get("M_PasswordNotMatch"));
            }else {
                openLoading();
                viewModel.changePassword(oldPassword, newPassword);
            }
        });

        binding.currentPasswordItem.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Colour feedback only: the button stays clickable either way, since the click
                // handler does its own empty check.
                menuNextButton.setTextColor(s.toString().isEmpty() ? 0xFF3B475D : 0xFF00D343);
                binding.progressView.setBackgroundColor(s.toString().isEmpty() ? 0xFFA2A2A2 : 0xFF00D343);
            }
        });

        // One watcher serves both fields and reads both of them rather than s, so an edit to
        // either field re-evaluates the pair.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String newPassword = binding.newPasswordItem.editText.getEditableText().toString();
                String confirmPassword = binding.confirmPasswordItem.editText.getEditableText().toString();
                if(newPassword.isEmpty() || confirmPassword.isEmpty()){
                    menuSaveButton.setTextColor(0xFF3B475D);
                }else{
                    menuSaveButton.setTextColor(0xFF00D343);
                }
            }
        };

        binding.newPasswordItem.editText.addTextChangedListener(textWatcher);
        binding.confirmPasswordItem.editText.addTextChangedListener(textWatcher);

        // The delete icon appears only while its field has focus.
        binding.newPasswordItem.editText.setOnFocusChangeListener((v, hasFocus) -> {
            binding.newPasswordItem.deleteIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        binding.confirmPasswordItem.editText.setOnFocusChangeListener((v, hasFocus) -> {
            binding.confirmPasswordItem.deleteIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });

    }

    private void observeViewModel(){
        viewModel.getLiveAccountErrorResponse().observe(this, accountErrorVo -> {
            // The loading dialog is closed first, so it never stays open behind the error dialog.
            closeLoading();
            String errorMessage = accountErrorVo.getMessage();
            Log.d("amap", "errorMessage: " + errorMessage);
            // "Incorrect password" is replaced with localized text. A 401 with the logged-in
            // message takes the logout path and returns before the generic dialog. Any other
            // non-null message is shown as sent, and a null message falls back to LoginFailed.
            if(errorMessage != null){
                if(errorMessage.equals("Incorrect password")){
                    errorMessage = i18N.get("M_InvalidPassword");
                }else if(accountErrorVo.getCode() == 401){
                    if(errorMessage.equals("You must be logged in to do this.")){
                        ConfirmDialog.showSelfSingle(activity, i18N.get("M_TokenExpire"), (dialog, which) -> {
                            viewModel.logout();
                            Intent intent = LoginActivity.createIntent(activity);
                            // With CLEAR_TOP, if LoginActivity is already in the task, the
                            // activities above it are closed instead of another copy being
                            // stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        });
                        return;
                    }
                }
            }else{
                errorMessage = i18N.get("LoginFailed");
            }
            ConfirmDialog.showSelfSingle(activity, errorMessage);
        });

        // On success the screen closes only after the user dismisses the confirmation dialog. On
        // false only the loading dialog closes.
        viewModel.isChangePwdSuccessLiveData().observe(this, success -> {
            if(success){
                closeLoading();
                ConfirmDialog.showSelfSingle(activity, App.get("Your password has been successfully changed."), (dialog, which) -> {
                    finish();
                });
            }else{
                closeLoading();
            }
        });

        // A false value leaves the screen on the first step with only the loading dialog closed.
        viewModel.isLoginSuccessLiveData().observe(this, loginSuccess -> {
            closeLoading();
            if(loginSuccess){
                changeViewToNext();
            }
        });
    }

    private void openLoading(){
        showProgressDialog("");
    }

    private void closeLoading(){
        dismissProgressDialog();
    }

    /**
     * One-way switch: nothing in this class hides the second-step fields again or brings back the
     * Next item.
     */
    private void changeViewToNext(){
        //菜單按鈕有更變
        menuNextButton.setVisibility(View.GONE);
        menuSaveButton.setVisibility(View.VISIBLE);
        //目前的項目
        binding.currentPasswordItem.okIcon.setVisibility(View.VISIBLE);
        //新增的項目
        binding.newPasswordItem.setVisibility(View.VISIBLE);
        binding.confirmPasswordItem.setVisibility(View.VISIBLE);
        binding.passwordHint.setVisibility(View.VISIBLE);
    }

    /**
     * Factory used by callers to open this screen; the intent carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileChangePasswordActivity.class);
    }
}
