/*
 * Runs the delete-account screen: a password field and an agreement toggle gate the delete button,
 * and pressing it first checks the password through the view model, then requests deletion only if
 * that check reports success. Three LiveData streams from the view model drive the rest: account
 * errors, the password-check result and the deletion result. Each of them closes the progress
 * dialog opened on click, except a successful password check, which keeps it open across the
 * delete request. A successful deletion clears stored data and moves to the welcome screen,
 * finishing this activity.
 */
package com.lanbeza.active.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.databinding.ActivityProfileDeleteAccountBinding;
import com.lanbeza.active.ui.account.WelcomeActivity;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.profile.ProfileDeleteAccountViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ProfileDeleteAccountActivity extends Hilt_ProfileDeleteAccountActivity<ActivityProfileDeleteAccountBinding, ProfileDeleteAccountViewModel> {
    /**
     * Recomputes whether deletion may proceed, which needs both a non-empty password and the
     * agreement toggle on, and restyles the button to match. For example, an entered password with
     * the toggle off disables the button and returns false. The text and toggle listeners call it
     * on every change, and the click handler calls it again as a guard.
     */
    private boolean checkClickable() {
        boolean isClickable = true;
        if (binding.passwordEdit.getEditableText().toString().isEmpty()) {
            isClickable = false;
        }

        if (!binding.agreeToggleButton.isChecked()) {
            isClickable = false;
        }

        if (isClickable) {
            binding.deleteAccountButton.setTextColor(Color.WHITE);
            binding.deleteAccountButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
            binding.deleteAccountButton.setEnabled(true);
        } else {
            // The disabled look pairs a fixed opaque text color with the gray background.
            binding.deleteAccountButton.setTextColor(0xFF3B475D);
            binding.deleteAccountButton.setBackgroundResource(R.drawable.round_corner_gray_8dp);
            binding.deleteAccountButton.setEnabled(false);
        }

        return isClickable;
    }

    /**
     * Closes the progress dialog that openLoading shows when the delete button is pressed.
     */
    final void closeLoading() {
        dismissProgressDialog();
    }

    /**
     * Builds an explicit intent with no extras, so callers pass nothing to this screen.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ProfileDeleteAccountActivity.class);

        return intent;
    }

    @Override
    protected ActivityProfileDeleteAccountBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityProfileDeleteAccountBinding.inflate(layoutInflater);
    }

    @Override
    protected ProfileDeleteAccountViewModel createViewModel() {
        // Getting the view model from a provider scoped to this activity keeps it, and its
        // LiveData, across configuration changes.
        return new ViewModelProvider(this).get(ProfileDeleteAccountViewModel.class);
    }

    @Override
    protected void initText() {
        // Every visible string here comes from an i18N lookup by key.
        setTitle(i18N.get("T_DeleteAccount"));
        binding.deleteAccountConfirmationText.setText(i18N.get("DeleteAccountConfirmation"));
        binding.deleteAccountNoteText.setText(i18N.get("DeleteAccountNote"));
        binding.deleteAccountDesc1.setText(i18N.get("DeleteAccountDesc1"));
        binding.deleteAccountDesc2.setText(i18N.get("DeleteAccountDesc2"));
        binding.deleteAccountReadSwitchDesc.setText(i18N.get("DeleteAccountReadSwitch"));
        binding.deleteAccountDesc3.setText(i18N.get("DeleteAccountDesc3"));
        binding.passwordEdit.setHint(i18N.get("DeleteAccountPlaceholder"));
        binding.deleteAccountButton.setText(i18N.get("B_DeleteAccount"));
        binding.contactText.setText(i18N.get("DeleteAccountContact"));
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

        // Observers are registered once here with this activity as lifecycle owner, so they stop
        // delivering once it is destroyed.
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getLiveAccountErrorResponse().observe(this, new Observer<AccountErrorVo>() {
            @Override
            public void onChanged(AccountErrorVo accountErrorVo) {
                closeLoading();
                // A null error value only closes the loading dialog and shows nothing.
                if (accountErrorVo != null) {
                    String message = accountErrorVo.getMessage();
                    if (message != null) {
                        // Known server messages are swapped for localized text, and any other
                        // non-null message is shown as received.
                        if (message.equals("User not found")) {
                            message = i18N.get("M_InvalidEmail");
                        } else if (message.equals("Incorrect password")) {
                            i18N.get("M_InvalidPassword");
                            return ;
                        } else if (accountErrorVo.getCode() == 401 && message.equals("You must be logged in to do this.")) {
                            message = "";
                            showTokenExpireDialog();
                            return ;
                        }
                    } else {
                        // A missing message falls back to the generic login-failed text.
                        message = i18N.get("LoginFailed");
                    }
                    ConfirmDialog.showSelfSingle(activity, message, i18N.get("B_OK"));
                }
            }
        });

        viewModel.isLoginSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True means the password check passed; the loading dialog stays open here because
                // the delete result observer closes it.
                if (aBoolean) {
                    Log.d("ActivityBase", "登入成功，表示密碼正確，執行刪除帳號動作: ");
                    runDeleteAccountActon();
                } else {
                    closeLoading();
                    ConfirmDialog.showSelf(activity, i18N.get("B_Confirm"), "", i18N.get("Whoops"), i18N.get("M_PasswordIncorrectly"), (dialog, which) -> {

                    });
                }
            }
        });

        viewModel.isDeleteAccountResultLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                closeLoading();
                // Only a status of exactly "success" counts as deleted; any other status, a
                // missing one or a parse error falls through to the error dialog below.
                if (jsonObject.has("status")) {
                    try {
                        String statusResult = jsonObject.getString("status");
                        if (statusResult.equals("success")) {
                            // Stored data and the saved device name are cleared before navigating,
                            // so the welcome screen starts without the deleted account.
                            viewModel.AfterLogoutClearData();
                            ProfileUtil.getInstance().removeKey("device_name");
                            startActivity(WelcomeActivity.createIntent(activity));
                            // Finishing removes this screen so back navigation cannot return to
                            // it.
                            finish();
                            return ;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // -1 marks an absent code and gives an empty title; for example
                    // {"code":500,"message":"Failed"} shows a title ending in 500 with the message
                    // Failed.
                    int code = -1;
                    if (jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                    }
                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    ConfirmDialog.showSelf(activity, code != -1 ? "bryton server code: " + code : "", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openLoading() {
        showProgressDialog("");
    }

    /**
     * Called only from the password-check observer after a successful check.
     */
    final void runDeleteAccountActon() {
        viewModel.deleteAccount();
    }

    @Override
    protected void setListeners() {
        // Verify the password first; the account is deleted once the login check succeeds
        binding.deleteAccountButton.setOnClickListener(view -> {
            // Re-checks the gate so a click never starts the flow with an empty password or the
            // toggle off.
            if (!checkClickable()) return ;

            openLoading();
            String password = binding.passwordEdit.getEditableText().toString();
            viewModel.checkPassword(password);
        });

        binding.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final text matters, so the other two callbacks stay empty.
                checkClickable();
            }
        });

        // Toggling the agreement re-evaluates the button state immediately.
        binding.agreeToggleButton.setOnCheckedChangeListener((compoundButton, b) -> checkClickable());
    }

}
