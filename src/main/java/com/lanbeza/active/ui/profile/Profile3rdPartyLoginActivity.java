/*
 * Shows an email-and-password login form whose button is styled by whether both fields hold text,
 * and which sends the entered credentials to the view model's Ride with GPS user-id lookup on tap.
 * The text watchers and the click handler share checkClickable, so the style and the click gate
 * use the same rule. A progress dialog opens before the request and closes when the view model's
 * boolean result arrives. On true the activity reports RESULT_OK and finishes; on false it stays
 * open and shows a failure dialog.
 */
package com.lanbeza.active.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityProfile3rdPartyLoginBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.account.Profile3rdPartyLoginViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class Profile3rdPartyLoginActivity extends Hilt_Profile3rdPartyLoginActivity<ActivityProfile3rdPartyLoginBinding,
        Profile3rdPartyLoginViewModel> {

    /**
     * Builds an explicit intent; the RESULT_OK set on success only reaches a caller that starts
     * this activity for a result.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, Profile3rdPartyLoginActivity.class);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Each string is stored under a key equal to its own English text, then read back with
        // App.get for the hints and the button label.
        App.put("Email Address", "Email Address");
        App.put("Password", "Password");
        App.put("Login", "Login");

        binding.accountEdit.setHint(App.get("Email Address"));
        binding.passwordEdit.setHint(App.get("Password"));
        binding.loginButton.setText(App.get("Login"));
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    /**
     * Observers are registered after the base class setup runs.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        observeViewModel();
    }

    @Override
    protected ActivityProfile3rdPartyLoginBinding createViewBinding(LayoutInflater inflater) {
        return ActivityProfile3rdPartyLoginBinding.inflate(inflater);
    }

    @Override
    protected Profile3rdPartyLoginViewModel createViewModel() {
        return new ViewModelProvider(this).get(Profile3rdPartyLoginViewModel.class);
    }

    @Override
    protected void setListeners() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkClickable();
            }
        };
        // One watcher serves both fields, so editing either one re-evaluates the button using both
        // values.
        binding.accountEdit.addTextChangedListener(textWatcher);
        binding.passwordEdit.addTextChangedListener(textWatcher);
        // The button is never disabled, only restyled, so the click re-checks the fields and
        // ignores taps while either one is empty.
        binding.loginButton.setOnClickListener(view -> {
            if (!checkClickable()) {
                return;
            }
            // The dialog is shown before the request and is dismissed only by the result observer.
            openLoading();
            String account = binding.accountEdit.getText().toString();
            String password = binding.passwordEdit.getText().toString();
            viewModel.getRideWithGpsUserId(account, password);
        });
    }

    /**
     * Restyles the button and reports whether both fields are non-empty; for example, account "a"
     * with an empty password gives the gray style and false. Whitespace counts as text.
     */
    private boolean checkClickable() {
        boolean isAccountNotEmpty = !binding.accountEdit.getEditableText().toString().isEmpty();
        boolean isPasswordNotEmpty = !binding.passwordEdit.getEditableText().toString().isEmpty();
        if (isAccountNotEmpty && isPasswordNotEmpty) {
            binding.loginButton.setTextColor(Color.WHITE);
            binding.loginButton.setBackgroundResource(R.drawable.round_corner_orange_8dp);
            return true;
        } else {
            binding.loginButton.setTextColor(Color.parseColor("#3B475D"));
            binding.loginButton.setBackgroundResource(R.drawable.round_corner_gray_8dp);
            return false;
        }
    }

    private void openLoading() {
        showProgressDialog("");
    }

    private void observeViewModel() {
        viewModel.getIsGetRideWithGpsUserIdLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                closeLoading();
                if (aBoolean) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The activity stays open on failure, so the user can edit the fields and
                    // retry.
                    ConfirmDialog.showSelfSingle(activity, i18N.get("M_LoginFail"),
                            i18N.get("B_OK"));
                }

            }
        });
        viewModel.getIsDeviceFeatureSupportLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

            }
        });
    }

    private void closeLoading() {
        dismissProgressDialog();
    }
}
