/*
 * Shows and edits notification settings, each of which can be switched on or off. The list loads
 * on a background thread. Marker items are added to it, and the adapter is built on the UI thread.
 * Switching an entry calls the view model. Switching the phone or SMS entry on also asks for
 * runtime permissions through EasyPermissions. If that request is denied, the adapter's flag is
 * set back to off. The view model stores the settings whenever the screen stops.
 */
package com.lanbeza.active.ui.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.SettingNotificationBinding;
import com.lanbeza.active.ui.setting.adapter.SettingNotificationAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.setting.SettingNotificationViewModel;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingNotificationActivity extends Hilt_SettingNotificationActivity<SettingNotificationBinding, SettingNotificationViewModel> implements EasyPermissions.PermissionCallbacks {
    static final String TAG = SettingNotificationActivity.class.getSimpleName();
    private final static int PERMISSIONS_PHONE = 26, PERMISSIONS_SMS = 27;

    private SettingNotificationAdapter settingNotificationAdapter;

    @Override
    protected SettingNotificationBinding createViewBinding(LayoutInflater layoutInflater) {
        return SettingNotificationBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingNotificationViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingNotificationViewModel.class);
    }

    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    protected void initFont() {
    }

    @Override
    protected void initText() {
        // Maps the English text keys to localized strings from i18N, which the layout and adapter
        // can then look up through App.
        App.put("NOTIFICATIONS", i18N.get("T_Notifications"));
        App.put("Set up notifications for certain apps to decide what notifications you want to receive on the paired Bryton GPS bike computer."
                , i18N.get("M_Notifications"));
        App.put("Other Apps", i18N.get("T_OtherApps"));

        setTitle(i18N.get("F_Notification"));
    }

    protected void onCreate() {
        super.onCreate();

        final ArrayList<Object> notifySettings = new ArrayList<>();

        // This first adapter wraps the list while it is still empty.
        // setAdapterActionClickListener, called from setListeners, therefore has an adapter even
        // before loading finishes.
        settingNotificationAdapter = new SettingNotificationAdapter(SettingNotificationActivity.this, notifySettings);

        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                notifySettings.addAll(viewModel.loadNotificationList(SettingNotificationActivity.this));
                // section markers placed between the notification settings
                notifySettings.add(0, SettingNotificationAdapter.TYPE_HINT);
                // Index 4 assumes the loaded list has at least three items, or add throws. For
                // example, loaded [a,b,c,d,e] becomes [HINT,a,b,c,TITLE,d,e].
                notifySettings.add(4, SettingNotificationAdapter.TYPE_TITLE);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.notificationList.setLayoutManager(new AdvancedLinearLayoutManager(SettingNotificationActivity.this));
                        // The loaded list gets a new adapter, which replaces the first one, so the
                        // click listener must be attached again before the adapter is set.
                        settingNotificationAdapter = new SettingNotificationAdapter(SettingNotificationActivity.this, notifySettings);
                        setAdapterActionClickListener();
                        binding.notificationList.setAdapter(settingNotificationAdapter);
                    }
                });
            }
        });
    }

    protected void setListeners() {
        setAdapterActionClickListener();
    }

    private void setAdapterActionClickListener() {
        // appType 1: phone calls, appType 2: SMS
        settingNotificationAdapter.setOnActionClickListener((notification, isOn) -> {
            viewModel.onListeningChanged(notification, isOn);
            // Permissions are asked for only when a switch turns on. Turning one off only calls
            // onListeningChanged.
            if (isOn && notification.appType == 1) {
                methodRequiresPhonePermissions();
            } else if (isOn && notification.appType == 2) {
                methodRequiresSMSPermissions();
            }
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingNotificationActivity.class);
    }

    /**
     * EasyPermissions calls this method again once every permission in the request is granted.
     * hasPermissions is then true, and the method does nothing.
     */
    @AfterPermissionGranted(PERMISSIONS_PHONE)
    private void methodRequiresPhonePermissions() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // If any of the three permissions is missing, EasyPermissions asks for all of them and
            // shows the given rationale text when one is needed.
            EasyPermissions.requestPermissions(this, "請允許電話權限",
                    PERMISSIONS_PHONE, perms);
        }
    }

    @AfterPermissionGranted(PERMISSIONS_SMS)
    private void methodRequiresSMSPermissions() {
        String[] perms = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "請允許SMS權限",
                    PERMISSIONS_SMS, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial the adapter's phone or SMS flag goes back to false, and the whole list is
        // redrawn so the switch shows off.
        if (requestCode == PERMISSIONS_PHONE) {
            settingNotificationAdapter.setPhoneCallNotify(false);
            settingNotificationAdapter.notifyDataSetChanged();
        } else if (requestCode == PERMISSIONS_SMS) {
            settingNotificationAdapter.setSMSNotify(false);
            settingNotificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted,
        // onPermissionsDenied and the annotated methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, so changes made through onListeningChanged are stored even if the
        // activity is not destroyed.
        viewModel.storeSettings(this);
    }
}
