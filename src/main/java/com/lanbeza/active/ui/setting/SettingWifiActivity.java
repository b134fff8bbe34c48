/*
 * Shows the Wi-Fi networks a connected device reports and lets the user connect to or forget them.
 * onCreate draws whatever the view model holds, then checkWifiSettingSupport asks on a worker
 * thread whether the device supports Wi-Fi settings. Only after that answer does it register the
 * LiveData observers and start runnableSyncWifiList, which queues status requests and reposts
 * itself every 10 s. Observers rebuild the view model's network lists from JSON and call
 * updateWifi. A connect or forget tap pauses polling, marks the network loading, sends one
 * request, and resumes polling 10 s later with isAskingWifiList set back to true.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingWifiBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.setting.adapter.SettingWifiAdapter;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Wifi;
import com.lanbeza.active.vm.setting.SettingWifiViewModel;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

import org.json.JSONArray;
import org.json.JSONException;

@AndroidEntryPoint
public class SettingWifiActivity extends Hilt_SettingWifiActivity<ActivitySettingWifiBinding, SettingWifiViewModel> {

    /**
     * Stays null until the first updateWifi call creates it, so anything that dereferences it must
     * run after that call.
     */
    private SettingWifiAdapter settingWifiAdapter;
    /**
     * While true, every poll also queues the (23, 0, 3) request. The mWifiList observer clears it
     * once non-empty JSON arrives, and each connect or forget sets it true again when polling
     * resumes.
     */
    boolean isAskingWifiList = true;
    /**
     * Set once from the feature-support result (true only when that result is 1). When true, polls
     * skip the (23, 0, 6) request and the mWifiSpots observer becomes the one that redraws the
     * list.
     */
    boolean isUseOldWifiCmd = false;
    /**
     * Each run drops pending sync requests, queues a fresh set and starts a sync. It then removes
     * any scheduled copy of itself before reposting in 10 s, so the handler never holds more than
     * one pending poll.
     */
    Runnable runnableSyncWifiList = new Runnable() {
        @Override
        public void run() {
            viewModel.clearAllSyncReq();
            if (isAskingWifiList) {
                viewModel.addReq(viewModel.getBaseCmdJsonArray(23, 0, 3));
            }
            viewModel.addReq(viewModel.getBaseCmdJsonArray(23, 0, 4));
            if(!isUseOldWifiCmd) {
                viewModel.addReq(viewModel.getBaseCmdJsonArray(23, 0, 6));
            }
            viewModel.startSyncSettings(false);
            viewModel.getHandler().removeCallbacks(runnableSyncWifiList);
            viewModel.getHandler().postDelayed(runnableSyncWifiList, 10 * 1000);
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingWifiActivity.class);
    }

    /**
     * The extra is stored under the "model" key, which getModelNameFromBundle reads back.
     */
    public static Intent createIntent(Context context, String model) {
        return new Intent(context, SettingWifiActivity.class).putExtra("model", model);
    }

    /**
     * Returns null when the activity was started through the one-argument createIntent.
     */
    public String getModelNameFromBundle() {
        return getIntent().getStringExtra("model");
    }

    @Override
    protected SettingWifiViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingWifiViewModel.class);
    }


    @Override
    protected ActivitySettingWifiBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingWifiBinding.inflate(inflater);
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
        // Display strings are registered in App under English keys so later App.get calls return
        // localized text. Only the title key gets a fixed value instead of an i18N lookup.
        String WIFI = "WIFI";
        App.put(WIFI, "Wi-Fi");
        App.put("Confirm", i18N.get("B_Confirm"));
        App.put("Cancel", i18N.get("B_Cancel"));
        App.put("Forget this network?", i18N.get("M_forgetwifi"));
        App.put("Enter Password", i18N.get("M_EmptyPassword"));
        App.put("Password", i18N.get("M_Password"));
        App.put("My Networks", i18N.get("T_MyNetworks"));
        App.put("Other Networks", i18N.get("T_OtherNetworks"));

        setTitle(App.get(WIFI));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The first draw uses whatever the view model already holds, before any device reply, and
        // this call also creates the adapter and layout manager.
        updateWifi();

        // Returns at once. Observers and polling are set up only when the background support check
        // finishes.
        checkWifiSettingSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting poll. Without this, the handler would keep queuing sync
        // requests every 10 s after the screen is gone.
        viewModel.getHandler().removeCallbacks(runnableSyncWifiList);
    }

    @Override
    protected void setListeners() {
        settingWifiAdapter.setOnActionClickListener(new SettingWifiAdapter.OnActionClickListener() {
            @Override
            public void onInfoClick(Wifi wifi) {
                // Taps are ignored while any connect or forget is still marked as loading.
                if (viewModel.isWifiLoading()) return;

                // The info button offers to forget the network whichever section it is listed in.
                ConfirmDialog.showSelf(activity, App.get("Confirm"), App.get("Cancel"), "", App.get("Forget this network?"), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        forgetWifi(wifi);
                    }
                });
            }

            @Override
            public void onWifiClick(Wifi wifi) {
                if (viewModel.isWifiLoading()) return;

                // Three cases follow. A connected network only offers forget. A saved network
                // connects by id alone. Any other network connects with id, name, password and its
                // secured flag.
                if (viewModel.getCurrentWifi().contains(wifi)) {
                    ConfirmDialog.showSelf(activity, App.get("Confirm"), App.get("Cancel"), "", App.get("Forget this network?"), (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            forgetWifi(wifi);
                        }
                    });
                } else if (viewModel.getMyNetworkWifi().contains(wifi)) {
                    // Polling is paused for the 10 s connect window and restarted by the delayed
                    // block below.
                    viewModel.getHandler().removeCallbacks(runnableSyncWifiList);
                    viewModel.setWifiLoading(wifi.name, true);
                    updateWifi();
                    JSONArray connectWifi = viewModel.getBaseCmdJsonArray(23, 1, 0);
                    // If no base command can be built, nothing is sent, but the delayed block
                    // still marks the network current and resumes polling.
                    if (connectWifi != null) {
                        connectWifi.put(wifi.id);
                        viewModel.addReq(connectWifi);
                        viewModel.startSyncSettings(false);
                    }
                    // After 10 s the network is set as current locally, without a device
                    // confirmation. Polling then restarts after only 10 ms and asks for the saved
                    // list again.
                    postDelayed(() -> {
                        viewModel.setCurrentWifi(wifi);
                        isAskingWifiList = true;
                        viewModel.getHandler().postDelayed(runnableSyncWifiList, 10);
                    }, 10 * 1000);
                } else {
                    // A locked network first needs a password from the dialog, and no request is
                    // sent until the user confirms it.
                    if (wifi.isLock()) {
                        new InputDialog(activity).setTitle(App.get("Enter Password"))
                                .setHint(App.get("Password"))
                                .setOnInputConfirmListener((password) -> {
                                    viewModel.getHandler().removeCallbacks(runnableSyncWifiList);
                                    viewModel.setWifiLoading(wifi.name, true);
                                    updateWifi();
                                    // The payload order is id, name, password, secured flag.
                                    // Unlike the saved-network branch, this path never calls
                                    // setCurrentWifi.
                                    JSONArray connectWifi = viewModel.getBaseCmdJsonArray(23, 1, 1);
                                    if (connectWifi != null) {
                                        connectWifi.put(wifi.id);
                                        connectWifi.put(wifi.name);
                                        connectWifi.put(password);
                                        connectWifi.put(wifi.secured);
                                        viewModel.addReq(connectWifi);
                                        viewModel.startSyncSettings(false);
                                    }
                                    postDelayed(() -> {
                                        isAskingWifiList = true;
                                        viewModel.getHandler().postDelayed(runnableSyncWifiList, 10);
                                    }, 10 * 1000);
                                }).show();
                    } else {
                        viewModel.getHandler().removeCallbacks(runnableSyncWifiList);
                        viewModel.setWifiLoading(wifi.name, true);
                        updateWifi();
                        JSONArray connectWifi = viewModel.getBaseCmdJsonArray(23, 1, 1);
                        if (connectWifi != null) {
                            connectWifi.put(wifi.id);
                            connectWifi.put(wifi.name);
                            // An open network sends an empty string in the password slot, keeping
                            // the same argument positions as the locked case.
                            connectWifi.put("");
                            connectWifi.put(wifi.secured);
                            viewModel.addReq(connectWifi);
                            viewModel.startSyncSettings(false);
                        }
                        postDelayed(() -> {
                            isAskingWifiList = true;
                            viewModel.getHandler().postDelayed(runnableSyncWifiList, 10);
                        }, 10 * 1000);
                    }
                }
            }
        });
    }


    /**
     * The support query blocks, so it runs off the UI thread and the result is applied in
     * runOnUiThread. A result of 0 closes the screen and 1 selects the old commands. Any other
     * value, for example 2, selects the newer commands and adds (23, 0, 6) to each poll.
     */
    private void checkWifiSettingSupport() {
        new Thread(() -> {
            final int isSupport = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Wifi);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSupport == 0)
                        finish();
                    else {
                        isUseOldWifiCmd = (isSupport == 1);
                        viewModel.mIsDeviceEnterWifi.observe((LifecycleOwner) activity, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                // A true value shows a one-button dialog whose button closes this
                                // screen.
                                if (aBoolean)
                                    ConfirmDialog.showSelf(activity, i18N.get("B_OK"), "", i18N.get("Wifiusing"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SettingWifiActivity.this.finish();
                                        }
                                    });
                            }
                        });
                        viewModel.mWifiList.observe((LifecycleOwner) activity, new Observer<String>() {
                            @Override
                            public void onChanged(String wifiListJson) {
                                Log.d("==============", wifiListJson);
                                // This observer does not redraw. It only stops re-requesting the
                                // saved list, and the two spot observers read mWifiList's latest
                                // value when they rebuild.
                                if (wifiListJson != null && !wifiListJson.isEmpty())
                                    isAskingWifiList = false;
                            }
                        });

                        viewModel.mWifiSpotList.observe((LifecycleOwner) activity, new Observer<String>() {
                            @Override
                            public void onChanged(String wifiListJson) {
                                try {
                                    JSONArray mWifiList;
                                    // A null or empty saved list becomes an empty array, so other
                                    // networks are still shown.
                                    if (viewModel.mWifiList.getValue() != null && !viewModel.mWifiList.getValue().isEmpty())
                                        mWifiList = new JSONArray(viewModel.mWifiList.getValue());
                                    else
                                        mWifiList = new JSONArray();
                                    // Both strings are parsed before clearWifis, so malformed JSON
                                    // throws first and leaves the previous lists on screen.
                                    JSONArray mWifiAllList = wifiListJson != null ? new JSONArray(wifiListJson) : new JSONArray();
                                    // The lists are cleared and re-added on every update, so each
                                    // response replaces the lists rather than appending to them.
                                    viewModel.clearWifis();
                                    viewModel.addMyWifiList(mWifiList);
                                    viewModel.addOtherWifiList(mWifiAllList);
                                    updateWifi();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        // Only used when the device runs the old Wi-Fi commands
                        viewModel.mWifiSpots.observe((LifecycleOwner) activity, new Observer<String>() {
                            @Override
                            public void onChanged(String wifiListJson) {
                                // The listener is registered in both modes but returns at once
                                // with the newer commands, leaving mWifiSpotList as the only
                                // source then.
                                if (isUseOldWifiCmd) {
                                    try {
                                        JSONArray mWifiList;
                                        if (viewModel.mWifiList.getValue() != null && !viewModel.mWifiList.getValue().isEmpty())
                                            mWifiList = new JSONArray(viewModel.mWifiList.getValue());
                                        else
                                            mWifiList = new JSONArray();
                                        JSONArray mWifiAllList = wifiListJson != null ? new JSONArray(wifiListJson) : new JSONArray();
                                        viewModel.clearWifis();
                                        viewModel.addMyWifiList(mWifiList);
                                        viewModel.addOtherWifiList(mWifiAllList);
                                        updateWifi();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                        // Polling starts 10 ms after setup instead of waiting for the normal 10 s
                        // interval, unless onDestroy has already run its removal.
                        if (!isDestroyed())
                            viewModel.getHandler().postDelayed(runnableSyncWifiList, 10);
                    }
                }
            });
        }).start();
    }


    /**
     * The network is removed from the view model's lists before the redraw, so it disappears at
     * once. The forget request (23, 1, 2) carries only the id, and polling resumes after 10 s.
     */
    private void forgetWifi(Wifi wifi) {
        viewModel.getHandler().removeCallbacks(runnableSyncWifiList);
        viewModel.setWifiLoading(wifi.name, true);
        viewModel.forgetWifi(wifi);
        updateWifi();
        JSONArray forgetWifi = viewModel.getBaseCmdJsonArray(23, 1, 2);
        if (forgetWifi != null) {
            forgetWifi.put(wifi.id);
            viewModel.addReq(forgetWifi);
            viewModel.startSyncSettings(false);
        }
        postDelayed(() -> {
            isAskingWifiList = true;
            viewModel.getHandler().postDelayed(runnableSyncWifiList, 10);
        }, 10 * 1000);
    }

    /**
     * Builds the list in a fixed order: current networks, "My Networks" header, saved networks,
     * "Other Networks" header, other networks. Both headers are always added, so with no networks
     * the list holds just the two header strings. The first call creates the layout manager and
     * adapter; later calls swap items into the existing adapter.
     */
    final void updateWifi() {
        // Mixed list: Wifi items with section header strings between them
        ArrayList wifiList = new ArrayList<>();
        wifiList.addAll(viewModel.getCurrentWifi());
        wifiList.add(App.get("My Networks"));
        wifiList.addAll(viewModel.getMyNetworkWifi());
        wifiList.add(App.get("Other Networks"));
        wifiList.addAll(viewModel.getOtherNetworkWifi());

        if (settingWifiAdapter == null) {
            binding.wifiList.setLayoutManager(new AdvancedLinearLayoutManager(this));
            settingWifiAdapter = new SettingWifiAdapter(this, wifiList);
            binding.wifiList.setAdapter(settingWifiAdapter);
        } else {
            settingWifiAdapter.swapItems(wifiList);
        }
    }
}
