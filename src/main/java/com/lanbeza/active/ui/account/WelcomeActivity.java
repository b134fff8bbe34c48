/*
 * Entry screen for users without a session: it shows a login button and a sign-up button, each of
 * which opens its screen and closes this one. While the screen is alive, a receiver registered in
 * onCreate and removed in onDestroy handles three in-app broadcasts. An announcement result goes
 * to the announcement and app-version checks, a popup request carrying JSON shows a popup, and a
 * new-version hint shows the update hint.
 */
package com.lanbeza.active.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityWelcomeBinding;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.account.WelcomeViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class WelcomeActivity extends Hilt_WelcomeActivity<ActivityWelcomeBinding, WelcomeViewModel> {

    static final String TAG = "WelcomeActivity";

    @Override
    protected void onCreate() {
        super.onCreate();
        setActionbarVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.VISIBLE);

        // The receiver is not exported, so only broadcasts sent from within the app reach it.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected ActivityWelcomeBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityWelcomeBinding.inflate(layoutInflater);
    }

    @Override
    protected WelcomeViewModel createViewModel() {
        return new ViewModelProvider(this).get(WelcomeViewModel.class);
    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Both labels are stored in App under their English keys, and the sign-up label is read
        // back from there. The login button uses the "B_Login" translation directly.
        App.put("Login", i18N.get("Login"));
        App.put("Create New Account", i18N.get("CreateANewAccount"));
        binding.loginButton.setText(i18N.get("B_Login"));
        binding.signupButton.setText(App.get("Create New Account"));

    }

    @Override
    protected void setListeners() {
        // Both buttons finish this screen after starting the next one, so backing out of login or
        // sign-up does not return here.
        binding.loginButton.setOnClickListener(view -> {
            startActivity(LoginActivity.createIntent(activity));
            finish();
        });
        binding.signupButton.setOnClickListener(view -> {
            startActivity(SignupActivity.createIntent(activity));
            finish();
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mGattUpdateReceiver);
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is logged before the switch. Actions outside the three cases are
            // ignored.
            final String action = intent.getAction();
            Log.d(TAG, " onReceive action: " + action);

            switch (action) {
                case "com.lanbeza.active.getAnnouncement":
                    String msg = intent.getStringExtra("com.lanbeza.active.getAnnouncementResult");
                    if (msg != null && !msg.isEmpty()) {
                        Log.d(TAG, "onReceive 收到公告: ");
                        // The same non-empty announcement text goes to both checks, in this order.
                        // Empty or missing text skips both.
                        checkNewAnnouncement(msg);
                        checkNewAppVersion(msg);
                    }
                    break;
                case "com.lanbeza.active.announcementPopup":
                    Log.d(TAG, "onReceive 公告顯示: ");
                    String announceMsg = intent.getStringExtra("com.lanbeza.active.announcementPopupMsg");
                    if (announceMsg != null && !announceMsg.isEmpty()) {
                        // The popup extra must be a JSON object. Text that does not parse is
                        // printed and no popup is shown.
                        try {
                            JSONObject object = new JSONObject(announceMsg);
                            NotificationConstantsUtil.showAnnouncementPopup(activity, object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "com.lanbeza.active.newAppVersionHint":
                    Log.d(TAG, "onReceive 版本更新顯示: ");
                    // A missing type extra counts as false, so the hint is shown as not required.
                    boolean isRequired = intent.getBooleanExtra("com.lanbeza.active.newAppVersionHintType", false);
                    NotificationConstantsUtil.showNewAppVersionHint(activity, isRequired);
                    break;
            }

        }
    };

    /**
     * These three actions must match the cases in mGattUpdateReceiver. An action handled there but
     * not added here never arrives.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.getAnnouncement");
        intentFilter.addAction("com.lanbeza.active.announcementPopup");
        intentFilter.addAction("com.lanbeza.active.newAppVersionHint");
        return intentFilter;
    }
}
