/*
 * Shows the user's profile screen as a RecyclerView whose rows come from getType, based on the
 * stored device name, BleService.mbDevExist and device feature support. onCreate builds an empty
 * adapter, loads the stored user profile, subscribes to view-model LiveData, registers a receiver
 * for device and app broadcasts, and then calls setView to fill the rows. setView runs feature
 * lookups on a worker thread and stores one result in mIsSptSettingCmd, which getType reads back
 * on the UI thread. setListeners wires the overflow menu and the row callbacks. Logout, whether
 * reported by the view model or picked from the menu, clears the stored device name, resets
 * App.profile, starts LoginActivity in a new task and finishes this screen.
 */
package com.lanbeza.active.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.EasyBaseFragmentActivity;
import com.lanbeza.active.databinding.ActivityProfileBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.account.LoginActivity;
import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;
import com.lanbeza.active.ui.profile.adapter.item.ProfileMenuItem;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.PopupDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Profile;
import com.lanbeza.active.vm.profile.ProfileViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameterized with the view binding and view model types that createViewBinding and
 * createViewModel supply.
 */
public class ProfileActivity extends Hilt_ProfileActivity<ActivityProfileBinding, ProfileViewModel> {
    static final String TAG = "ProfileActivity";
    ProfileAdapter profileAdapter;
    private ImageView menuMoreIcon;
    /**
     * Feature-support result for the Setting feature, written by setView's worker thread and read
     * by getType. It stays 0 until the first lookup finishes, and TYPE_ZONES is listed only while
     * it is above 0.
     */
    private int mIsSptSettingCmd = 0;

    /**
     * Plain explicit intent with no extras, so callers need to supply nothing else.
     */
    public static Intent createIntent(Context activity) {
        return new Intent(activity, ProfileActivity.class);
    }

    private void closeLoading() {
        dismissProgressDialog();
    }

    /**
     * Lists exactly the four action strings that the switch in mGattUpdateReceiver handles.
     * onCreate registers it as not exported, so only broadcasts from inside this app reach the
     * receiver.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT");
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        intentFilter.addAction("com.lanbeza.active.announcementPopup");
        intentFilter.addAction("com.lanbeza.active.newAppVersionHint");
        return intentFilter;
    }

    /**
     * Must run after profileAdapter exists, because the profile observer calls notifyItem on it;
     * onCreate creates the adapter before calling this.
     */
    private void observeViewModel() {
        viewModel.getAccountUserProfileLiveData().observe(this, new Observer<AccountUserProfile>() {
            @Override
            public void onChanged(AccountUserProfile newProfile) {
                if (newProfile != null) {
                    // A null or empty nickname leaves the name already held in viewModel.profile
                    // unchanged.
                    if (newProfile.getNickName() != null && !newProfile.getNickName().isEmpty()) {
                        viewModel.profile.name = newProfile.getNickName();
                    }
                    // An avatar whose image string is empty keeps the previous headshot.
                    if (newProfile.getAvatar() != null && !newProfile.getAvatar().getImage().isEmpty()) {
                        viewModel.profile.headshotBase64 = newProfile.getAvatar().getImage();
                    }
                    // Refreshes only the header row of type TYPE_HEADER, which getType always puts
                    // first.
                    profileAdapter.notifyItem(ProfileAdapter.TYPE_HEADER);
                }
            }
        });
        viewModel.isLogoutSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // On success, the view-model data and the stored device name are cleared,
                // LoginActivity opens in a new task, and App.profile is reset before finishing. On
                // failure, only the progress dialog is dismissed.
                if (isSuccess){
                    viewModel.AfterLogoutClearData();
                    ProfileUtil.getInstance().removeKey("device_name");
                    closeLoading();
                    Intent loginIntent = LoginActivity.createIntent(activity).addCategory(Intent.CATEGORY_HOME);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                    App.profile = new Profile();
                    finish();
                } else {
                    closeLoading();
                }
            }
        });
        viewModel.getLiveAccountErrorResponse().observe(this, new Observer<AccountErrorVo>() {
            @Override
            public void onChanged(AccountErrorVo accountErrorVo) {
                // The loading dialog is closed first, so it is dismissed on every error, even one
                // with no message.
                closeLoading();
                String msg = accountErrorVo.getMessage();
                if (msg != null && !msg.isEmpty()) {
                    // A 401 carrying this exact message text shows the token-expiry dialog instead
                    // of a toast. Any other non-empty message is toasted, and a null or empty
                    // message shows nothing.
                    if (accountErrorVo.getCode() == 401 && msg.equals("You must be logged in to do this.")) {
                        showTokenExpireDialog();
                        return;
                    }
                    ToastUtil.showToast(ProfileActivity.this, msg);
                }
            }
        });
    }

    private void openLoading() {
        showProgressDialog("");
    }

    /**
     * The list is filled right away from local state and then refined after a background feature
     * lookup. For example, with a stored name and mbDevExist true, getType(1) includes
     * TYPE_MY_DEVICE; with either missing, getType(0) leaves it out.
     */
    private void setView() {
        if (!TextUtils.isEmpty((String) ProfileUtil.getInstance().get("device_name")) && BleService.mbDevExist) {
            String sStopwatchName = (String) ProfileUtil.getInstance().get("device_name");
            // Publishes the name to mStopWatchName, which onMyDeviceClick later copies into the
            // profile.
            viewModel.mStopWatchName.setValue(sStopwatchName);
            final ArrayList<Integer> list = getType(1);
            profileAdapter.swapItems(list);
            profileAdapter.notifyDataSetChanged();
        } else {
            final ArrayList<Integer> list = getType(0);
            profileAdapter.swapItems(list);
        }

        // The repository feature lookups are synchronous, so they run off the main thread. Their
        // results come back through runOnUiThread because the adapter may only be changed on the
        // UI thread.
        new Thread(() -> {
            final int deviceFeatureSupportSync = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Setting);
            final int deviceFeatureSupportSync1 = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.DeviceName);
            // Set on the worker thread before posting to the UI thread, so getType inside the
            // posted runnable already sees it and can add row TYPE_ZONES. The synchronous getType
            // calls at the top of setView still use the previous value, which is 0 on the first
            // call.
            mIsSptSettingCmd = deviceFeatureSupportSync;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the Setting feature is supported, the DeviceName result decides whether
                    // TYPE_MY_DEVICE is listed. If the setting is unsupported and no name is
                    // stored, the list falls back to getType(0). If it is unsupported but a name
                    // is stored, the list built synchronously stays as it is.
                    if (deviceFeatureSupportSync > 0) {
                        final ArrayList<Integer> list = getType(deviceFeatureSupportSync1);
                        profileAdapter.swapItems(list);
                        if (deviceFeatureSupportSync1 > 0) {
                            // The command array is built from the arguments 30, 0 and 5 and queued
                            // only when the DeviceName feature is also supported.
                            viewModel.addReq(viewModel.getBaseCmdJsonArray(30, 0, 5));
                            // The cast unboxes the stored value, so this key must hold a non-null
                            // Boolean whenever this branch runs.
                            if ((Boolean)(ProfileUtil.getInstance().get("connect_ready_to_send_get_user_name"))) {
                            Log.d(TAG, "開始取得 userName CMD: ");
                            viewModel.startSyncSettings();
                            }
                        }
                    } else if (TextUtils.isEmpty((String) ProfileUtil.getInstance().get("device_name"))) {
                        final ArrayList<Integer> list = getType(0);
                        profileAdapter.swapItems(list);
                    }
                }
            });
        }).start();
    }

    @Override
    protected void onCreate() {
        // The base onCreate runs first because binding and viewModel are used right after it.
        super.onCreate();
        menuMoreIcon = addMenu(R.drawable.icon_more);
        // Starts with no rows; setView supplies them.
        ArrayList<Integer> list = new ArrayList<>();
        binding.profileList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        profileAdapter = new ProfileAdapter(this, list);
        binding.profileList.setAdapter(profileAdapter);
        // The profile is loaded before observeViewModel subscribes. The nickname and avatar reach
        // the header through the LiveData observer.
        viewModel.loadUserProfileFromDb();
        observeViewModel();
        // The receiver is registered before setView, so any later connect or disconnect broadcast
        // rebuilds the list again.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        setView();
        checkBlePermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    protected void setListeners() {
        // Popup indices follow the order of the three labels passed to showPopup: 0 change
        // password, 1 delete account, 2 logout. Index 2 runs the same local cleanup and navigation
        // as a successful logout in observeViewModel, directly from the menu.
        menuMoreIcon.setOnClickListener(view -> new PopupDialog(activity).setOnMenuItemClickListener(index -> {
            if (index == 0) {
                startActivity(ProfileChangePasswordActivity.createIntent(activity));
            } else if (index == 1) {
                startActivity(ProfileDeleteAccountActivity.createIntent(activity));
            } else if (index == 2) {
                openLoading();
                viewModel.AfterLogoutClearData();
                ProfileUtil.getInstance().removeKey("device_name");
                closeLoading();
                Intent loginIntent = LoginActivity.createIntent(activity).addCategory(Intent.CATEGORY_HOME);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                App.profile = new Profile();
                finish();
            }
        }).showPopup(i18N.get("ChangePassword"), i18N.get("B_DeleteAccount"), i18N.get("F_Logout")));
        profileAdapter.setOnActionClickListener(new ProfileAdapter.OnActionClickListener() {
            @Override
            public void onNameEditClick() {
            }

            @Override
            public void onHeadshotClick() {
            }

            @Override
            public void onMyDeviceClick() {
                // Copies the device name currently held in mStopWatchName into the profile when
                // the row is tapped.
                viewModel.profile.device = viewModel.mStopWatchName.getValue();
            }

            @Override
            public void onUnitsClick() {
                // Stores the unit id mapped from the current mUnit string and mirrors the same
                // string into profile.timeUnit.unit. Nothing here changes mUnit, so both take its
                // value at click time.
                ProfileUtil.getInstance().set("app_unit_id", AppUnitUtil.getIdByUnitString(viewModel.mUnit.getValue()));
                viewModel.profile.timeUnit.unit = viewModel.mUnit.getValue();
            }

            @Override
            public void onZonesClick() {
                startActivity(ProfileZonesActivity.createIntent(activity));
            }

            @Override
            public void onAboutMeClick() {
                startActivityForResult(ProfileAboutMeActivity.createIntent(activity),new EasyBaseFragmentActivity.OnActivityResultCall() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // The list refreshes only when About Me reports success.
                        if (RESULT_OK == resultCode) {
                            profileAdapter.notifyDataSetChanged();
                        }
                    }
                } );
            }

            @Override
            public void on3rdPartyClick() {
                startActivity(Profile3rdPartyActivity.createIntent(activity, "profile"));
            }
        });
        profileAdapter.setOnViewSetListener(new ProfileAdapter.OnViewSetListener() {
            // Called per bound row with its type and view, letting the activity attach its own
            // data to the device-name and unit rows.
            public void onViewSet(int type, View v, ProfileAdapter.OnActionClickListener onActionClickListener) {
                // Only rows of type TYPE_MY_DEVICE (device name) and TYPE_UNITS (units) need extra
                // binding. The instanceof checks skip views of any other class.
                if (type == ProfileAdapter.TYPE_MY_DEVICE) {
                    if (v instanceof ProfileMenuItem) {
                        bindStopWatchName((ProfileMenuItem) v, onActionClickListener);
                    }
                } else if (type == ProfileAdapter.TYPE_UNITS && v instanceof ProfileMenuItem) {
                    bindUnit((ProfileMenuItem) v, onActionClickListener);
                }
            }
        });
    }

    /**
     * Dispatches on the action string. A connect or disconnect rebuilds the list through setView.
     * Setting-command returns are parsed as JSON and may start settings sync. Announcement and
     * new-version hints are passed on to NotificationConstantsUtil.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT":
                    setView();
                    break;
                case "com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN":
                    // Payload is a JSON string. A JSONException from malformed text or a field of
                    // the wrong type is printed and the broadcast is otherwise ignored.
                    String intentData = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    try {
                        JSONObject jobj = new JSONObject(intentData);
                        if(jobj.has("cmd")){
                            int idx = jobj.getInt("cmd");
                            // For cmd 47, settings sync starts at once unless devSptFeature is
                            // present and true, in which case this branch only logs. For cmd 71,
                            // sync starts only when ack equals 10. Any other cmd value is ignored.
                            if(idx == 47) {
                                // 表示 new app version is 2 ，要下 CMD 71 告訴機器 app 支援的 feature:
                                if (jobj.has("devSptFeature") && jobj.getBoolean("devSptFeature")) {
                                    Log.d(TAG, "表示 new app version is 2 ，要下 CMD 71 告訴機器 app 支援的 feature: ");
                                } else {
                                    Log.d(TAG, "表示 new app version 是 1 進行UUID檢查: ");
                                    viewModel.startSyncSettings();
                                }
                            } else if (idx == 71) {
                                // 下 CMD 71 的回應
                                if (jobj.has("ack")) {
                                    final int ackStatus = jobj.getInt("ack");
                                    if (ackStatus == 10){
                                        Log.d(TAG, "告訴 app 支援的 feature 給機器成功: ");
                                        viewModel.startSyncSettings();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.lanbeza.active.announcementPopup":{
                    String messageString = intent.getStringExtra("com.lanbeza.active.announcementPopupMsg");
                    // A missing or empty message skips the popup. Unparseable JSON is printed and
                    // no popup is shown.
                    if (messageString != null && !messageString.isEmpty()) {
                        try {
                            JSONObject messageJson = new JSONObject(messageString);
                            NotificationConstantsUtil.showAnnouncementPopup(activity, messageJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case "com.lanbeza.active.newAppVersionHint":{
                    // The boolean extra defaults to false when absent and is passed straight to
                    // showNewAppVersionHint.
                    boolean isNewAppVersionHintShowed = intent.getBooleanExtra("com.lanbeza.active.newAppVersionHintType", false);
                    NotificationConstantsUtil.showNewAppVersionHint(activity, isNewAppVersionHintShowed);
                    break;
                }
            }
        }
    };

    @Override
    protected ProfileViewModel createViewModel() {
        // Scoped to this activity, so the same ProfileViewModel instance is returned across
        // configuration changes.
        return new ViewModelProvider(this).get(ProfileViewModel.class);
    }

    @Override
    protected ActivityProfileBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityProfileBinding.inflate(layoutInflater);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Stores localized strings in App under fixed English keys; only the values depend on
        // i18N. The zones label joins two lookups with "&".
        App.put("PROFILE", i18N.get("Profile"));
        App.put("Change Password", i18N.get("ChangePassword"));
        App.put("Log Out", i18N.get("F_Logout"));
        App.put("Profile Name", i18N.get("ProfileName"));
        App.put("Name My Device", i18N.get("DeviceName"));
        App.put("Metric (km,kg)", i18N.get("Metric"));
        App.put("Imperial (mi,lb)", i18N.get("Imperial"));
        App.put("My Device", i18N.get("MyDevices"));
        App.put("Units", i18N.get("Unit"));
        App.put("About Me", i18N.get("firmwareUpdate"));
        App.put("HR & PW Zones", new StringBuilder().append(i18N.get("HeartRateZone")).append("&").append(i18N.get("PowerZone")).toString());
        App.put("Connected 3rd Party", i18N.get("F_3rdLink"));
        // The title uses the same localized lookup as the "PROFILE" key above.
        setTitle(i18N.get("Profile"));
    }

    @Override
    protected void initFont() {
    }

    /**
     * Builds the row-type list for the adapter. TYPE_HEADER is always first and TYPE_3RD_PARTY
     * always last. TYPE_MY_DEVICE appears only when tempNumber > 0, and TYPE_ZONES only when
     * mIsSptSettingCmd > 0. For example, tempNumber = 1 with mIsSptSettingCmd = 0 gives
     * [TYPE_HEADER, TYPE_MY_DEVICE, TYPE_UNITS, TYPE_ABOUT_ME, TYPE_3RD_PARTY].
     */
    final ArrayList<Integer> getType(int tempNumber) {
        final ArrayList<Integer> list = new ArrayList<>();
        list.add(ProfileAdapter.TYPE_HEADER);
        if (tempNumber > 0) {
            list.add(ProfileAdapter.TYPE_MY_DEVICE);
        }
        list.add(ProfileAdapter.TYPE_UNITS);
        list.add(ProfileAdapter.TYPE_ABOUT_ME);
        if (mIsSptSettingCmd > 0) {
            list.add(ProfileAdapter.TYPE_ZONES);
        }
        list.add(ProfileAdapter.TYPE_3RD_PARTY);
        return list;
    }
}
