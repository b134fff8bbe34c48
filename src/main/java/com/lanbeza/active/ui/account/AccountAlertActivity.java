/*
 * Information screen about logging in with a third-party account. initText fetches localized
 * strings through i18N and stores them in App under fixed keys. It then reads them back by the
 * same keys to set the title and two text views; each alert text joins two localized fragments
 * with no separator. The back icon is replaced with a cancel icon, and closing the screen opens
 * LoginActivity.
 */
package com.lanbeza.active.ui.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityAccountAlertBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.account.AccountAlertViewModel;

public class AccountAlertActivity extends Hilt_AccountAlertActivity<ActivityAccountAlertBinding, AccountAlertViewModel> {

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountAlertActivity.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getBackIcon().setImageResource(R.drawable.icon_cancel);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initText() {
        App.put("Login With 3rd Party", i18N.get("Login3rd"));
        App.put("account_alert_1", i18N.get("Login3rdcontent_1_android") + i18N.get("Login3rdcontent_2_android"));
        App.put("account_alert_2", i18N.get("Login3rdcontent_3_android") + i18N.get("Login3rdcontent_4_android"));

        setTitle(App.get("Login With 3rd Party"));
        binding.alert1Text.setText(App.get("account_alert_1"));
        binding.alert2Text.setText(App.get("account_alert_2"));
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected AccountAlertViewModel createViewModel() {
        return new ViewModelProvider(this).get(AccountAlertViewModel.class);
    }

    @Override
    protected ActivityAccountAlertBinding createViewBinding(LayoutInflater inflater) {
        return ActivityAccountAlertBinding.inflate(inflater);
    }

    @Override
    public void finish() {
        // Overriding finish() means every path that closes this screen starts LoginActivity first.
        Intent intent = LoginActivity.createIntent(activity);
        startActivity(intent);
        super.finish();
    }
}
