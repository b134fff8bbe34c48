/*
 * Lets the user replace the email address that is waiting for confirmation. The current address
 * arrives as the "confirmEmail" extra built by createIntent. It is kept in the view model and
 * shown as the input hint. The change button hands the typed text to the view model: its message
 * LiveData is shown as a toast, and once its format-ok LiveData turns true, the typed text is
 * stored, returned as a RESULT_OK result and the screen finishes. Because finish() is overridden,
 * each call to it opens AccountConfirmationActivity with whichever address is held at that moment.
 */
package com.lanbeza.active.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySignupWithAnotherEmailBinding;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.account.SignupWithAnotherEmailViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SignupWithAnotherEmailActivity extends Hilt_SignupWithAnotherEmailActivity<ActivitySignupWithAnotherEmailBinding, SignupWithAnotherEmailViewModel> {

    /**
     * Callers pass the address to replace. It travels under the same "confirmEmail" key that
     * getConfirmEmailFromBundle reads and the result intent writes.
     */
    public static Intent createIntent(Context context, String confirmEmail) {
        return new Intent(context, SignupWithAnotherEmailActivity.class)
                .putExtra("confirmEmail", confirmEmail);
    }

    /**
     * Returns null when the launching intent has no "confirmEmail" extra, which leaves both the
     * hint and the address passed on by finish() null as well.
     */
    private String getConfirmEmailFromBundle() {
        return getIntent().getStringExtra("confirmEmail");
    }

    @Override
    protected ActivitySignupWithAnotherEmailBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySignupWithAnotherEmailBinding.inflate(layoutInflater);
    }

    @Override
    protected SignupWithAnotherEmailViewModel createViewModel() {
        return new ViewModelProvider(this).get(SignupWithAnotherEmailViewModel.class);
    }

    /**
     * Starts the confirmation screen before closing this one. Closing after a successful change
     * passes the new address; closing without one passes the original address.
     */
    @Override
    public void finish() {
        startActivity(AccountConfirmationActivity.createIntent(this, viewModel.confirmEmail));
        super.finish();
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
        // The address is loaded first so the hint below and finish() can see it. The translated
        // strings are stored in App under the keys that the App.get calls then read back.
        viewModel.confirmEmail = getConfirmEmailFromBundle();
        App.put("Change Email", i18N.get("ChangeEmail"));
        App.put("Change", i18N.get("Change"));
        setTitle(App.get("Change Email"));
        binding.emailEdit.setHint(viewModel.confirmEmail);
        binding.changeButton.setText(App.get("Change"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        observeViewModel();
    }

    @Override
    protected void setListeners() {
        binding.emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field gets the gray styling, and any text gives green with white text.
                // The button keeps its layout styling until the first edit, and the click handler
                // runs whatever the styling.
                if (editable.toString().isEmpty()) {
                    binding.changeButton.setTextColor(0xFF3B475D);
                    binding.changeButton.setBackgroundResource(R.drawable.round_corner_gray_8dp);

                } else {
                    binding.changeButton.setTextColor(0xFFFFFFFF);
                    binding.changeButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
                }
            }
        });

        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is checked first. Only a passing check stores it as the address
                // that the result intent and finish() later pass on.
                viewModel.changeVerifyEmail(binding.emailEdit.getEditableText().toString());
            }
        });
    }

    private void observeViewModel() {
        viewModel.getCheckMsgLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showToast(SignupWithAnotherEmailActivity.this, s);
            }
        });

        viewModel.getCheckEmailFormatOkLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A false value changes nothing, which leaves the user on this screen to edit the
                // address and try again.
                if (aBoolean) {
                    viewModel.confirmEmail = binding.emailEdit.getEditableText().toString();
                    Intent intent = new Intent();
                    // The result carries the new address under "confirmEmail", the same key the
                    // launching intent used.
                    intent.putExtra("confirmEmail", viewModel.confirmEmail);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


    }
}
