package com.lanbeza.active.ui.account;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ActivityForgetPasswordBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.account.ForgetPasswordViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Asks the server to mail a password reset to the address typed in. The loading dialog stays up
 * until the request's result arrives.
 */
@AndroidEntryPoint
public class ForgetPasswordActivity extends Hilt_ForgetPasswordActivity<ActivityForgetPasswordBinding, ForgetPasswordViewModel> {

    public static Intent createIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    protected ActivityForgetPasswordBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityForgetPasswordBinding.inflate(layoutInflater);
    }

    @Override
    protected ForgetPasswordViewModel createViewModel() {
        return new ViewModelProvider(this).get(ForgetPasswordViewModel.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewModel.isForgotPwdSuccessLiveData().observe(this, isSuccess -> {
            dismissProgressDialog();
            ConfirmDialog.showSelfSingle(activity, i18N.get(isSuccess ? "M_SendEmail" : "Tryangin"));
        });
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
        setTitle(i18N.get("ForgetPassword"));
        binding.emailEdit.setHint(i18N.get("M_EmailAddr"));
        binding.sendButton.setText(i18N.get("B_OK"));
    }

    @Override
    protected void setListeners() {
        binding.sendButton.setOnClickListener(v -> {
            String email = binding.emailEdit.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ConfirmDialog.showSelfSingle(activity, i18N.get("M_EnterValidEmail"));
                return;
            }
            showProgressDialog("");
            viewModel.forgotPassword(email);
        });
    }
}
