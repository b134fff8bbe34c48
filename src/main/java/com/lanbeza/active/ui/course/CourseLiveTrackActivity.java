/*
 * Drives the live track settings screen: two switches, an auto-send row that opens its own screen,
 * and start, end and share buttons. Switch changes are saved in ProfileUtil and passed to the view
 * model. The start and end buttons set viewModel.nowActionItem and then request the device log
 * state. The answer arrives through mGattUpdateReceiver as a JSON reply with cmd 0x29, which sets
 * viewModel.nowDevLogState before processLogStateReturn acts on the stored action and resets it to
 * -1. The receiver is registered in onCreate and removed in onDestroy, and onResume redraws
 * switches and buttons from the saved profile values.
 */
package com.lanbeza.active.ui.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseLiveTrackBinding;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.DevLogStateUtil;
import com.lanbeza.active.utils.LiveTrackUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.course.CourseLiveTrackViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseLiveTrackActivity extends Hilt_CourseLiveTrackActivity<
        ActivityCourseLiveTrackBinding, CourseLiveTrackViewModel> {

    /**
     * Starts the screen with no extras; all the state it shows comes from ProfileUtil.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CourseLiveTrackActivity.class);
    }



    @Override
    protected CourseLiveTrackViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseLiveTrackViewModel.class);
    }


    @Override
    protected ActivityCourseLiveTrackBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseLiveTrackBinding.inflate(inflater);
    }

    @Override
    protected void initText() {
        // Each text is stored in App under a fixed key and read back below, so the keys in both
        // places must match exactly.
        App.put("LIVE TRACK", i18N.get("T_LiveTrack"));


        App.put("Auto Start", i18N.get("ShareLocation"));
        App.put("auto_start_content_text", i18N.get("ShareLocationExplanation"));

        App.put("Auto Send", i18N.get("AutoSend"));
        App.put("auto_send_content_text", i18N.get("AutoSendExplanation"));

        App.put("24 hr Auto Extension", i18N.get("AutoExtenstion"));
        App.put("auto_extension_content_text", i18N.get("AutoExtenstionExplanation"));

        App.put("Start Live Track", i18N.get("StartLiveTrack"));
        App.put("End Live Track", i18N.get("EndLiveTrack"));


        setTitle(App.get("LIVE TRACK"));

        binding.autoStartTitle.setText(App.get("Auto Start"));
        binding.autoStartContentText.setText(App.get("auto_start_content_text"));

        binding.autoSendTitle.setText(App.get("Auto Send"));
        binding.autoSendContentText.setText(App.get("auto_send_content_text"));

        binding.autoExtensionTitle.setText(App.get("24 hr Auto Extension"));
        binding.autoExtensionContentText.setText(App.get("auto_extension_content_text"));

        binding.startLiveTrackTitle.setText(App.get("Start Live Track"));
        binding.endLiveTrackTitle.setText(App.get("End Live Track"));


    }

    @Override
    protected void setListeners() {
        binding.autoSendLayout.setOnClickListener(view -> {
            startActivity(CourseLiveTrackAutoSendActivity.createIntent(this));
        });

        binding.startLiveTrackButton.setOnClickListener(view -> {
            // When BleService reports no device, only a reminder dialog appears, and nothing is
            // saved or requested.
            if(!BleService.mbDevExist) {
                showRemindConnectToast();
            }else {
                manualStartLiveTrack();
            }
        });

        binding.endLiveTrackButton.setOnClickListener(view -> {
            manualStopLiveTrack();
        });

        binding.syncToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ProfileUtil.getInstance().set("live_track_auto_start", isChecked);
                viewModel.notifyDeviceLiveAutoStartChange(isChecked);
            }
        });

        binding.autoExtensionToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ProfileUtil.getInstance().set("live_track_extend_24_hour", isChecked);
                // Turning extension off sets action 0, so the log-state reply goes to the branch
                // that may close the switch through the view model. Turning it on only saves the
                // flag.
                if(!isChecked) {
                    viewModel.nowActionItem = 0;
                    viewModel.getDevLogState();
                }
            }
        });

        binding.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text embeds the stored group id and goes out as plain text through the
                // system chooser, where the user picks the target app.
                String groupId = (String) ProfileUtil.getInstance().get("live_track_group_id");
                String shareText =  String.format(LiveTrackUtil.LIVE_TRACK_SHARE_CONTENT, groupId);
                // share to others
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.setType("text/plain");

                Intent createChooser = Intent.createChooser(intent, null);
                startActivity(createChooser);
            }
        });

    }

    private void showRemindConnectToast() {
        showSimpleDialog(i18N.get("StartLiveTrackfromrec"));
    }

    /**
     * Saves the manual start flags and flips the buttons to End at once. It then sets share
     * visibility from whether a group id is stored and asks for the log state with action 1; that
     * reply decides whether the start stands.
     */
    private void manualStartLiveTrack() {
        ProfileUtil.getInstance().set("live_track_manual_start", true);
        Boolean autoStart = (Boolean) ProfileUtil.getInstance().get("live_track_auto_start");

        ProfileUtil.getInstance().set("live_track_manual_state", true);
        loadStartEndLiveTrackBtnVisible();

        String groupId = (String) ProfileUtil.getInstance().get("live_track_group_id");
        // A null or empty id hides the share button; any other value shows it.
        if(groupId == null || groupId.isEmpty()) {
            ProfileUtil.getInstance().set("live_track_share_btn_visible", false);
        }else {
            ProfileUtil.getInstance().set("live_track_share_btn_visible", true);
        }
        loadShareBtnVisible();

        //每次發生該事情，都必須重抓
        viewModel.nowActionItem = 1;
        // Action 1 sends the coming log-state reply to the start branch of processLogStateReturn.
        viewModel.getDevLogState();
    }

    /**
     * Only live_track_manual_start is cleared here; the buttons change after the log-state reply,
     * when case 2 reloads them.
     */
    private void manualStopLiveTrack() {
        ProfileUtil.getInstance().set("live_track_manual_start", false);

        //每次發生該事情，都必須重抓
        viewModel.nowActionItem = 2;
        viewModel.getDevLogState();

    }

    private void loadLiveTrackSwitchState() {
        Boolean autoStart = (Boolean) ProfileUtil.getInstance().get("live_track_auto_start");
        Boolean extendState = (Boolean) ProfileUtil.getInstance().get("live_track_extend_24_hour");
        // setChecked calls an attached OnCheckedChangeListener only when the value differs from
        // the current check state. In that case the listeners above save the value again and may
        // notify the view model or start a log-state query.
        binding.syncToggleButton.setChecked(autoStart);
        binding.autoExtensionToggleButton.setChecked(extendState);
    }

    private void loadShareBtnVisible() {
        Boolean shareBtnVisible = (Boolean) ProfileUtil.getInstance().get("live_track_share_btn_visible");
        switchShareBtnVisible(shareBtnVisible);
    }

    /**
     * A stored manual state of true means tracking is running, so the End button shows; false
     * shows Start.
     */
    private void loadStartEndLiveTrackBtnVisible() {
        Boolean manualState = (Boolean) ProfileUtil.getInstance().get("live_track_manual_state");
        switchStartEndLiveTrackBtnVisible(!manualState);
    }


    private void observeViewModel() {
        viewModel.getAddOperationSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {

            }
        });

        viewModel.getCreateGroupSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // A false result is ignored; a true one shows the share icon and then calls
                // checkAutoSendMail on the view model.
                if(isSuccess) {
                    switchShareBtnVisible(isSuccess);
                    viewModel.checkAutoSendMail();
                }
            }
        });

        viewModel.getSendMailSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {

            }
        });
    }

    private void switchShareBtnVisible(boolean visible) {
        binding.shareIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Exactly one of the two buttons is visible at a time: true shows Start, false shows End.
     */
    private void switchStartEndLiveTrackBtnVisible(boolean isStartState) {
        if(isStartState) {
            binding.startLiveTrackButton.setVisibility(View.VISIBLE);
            binding.endLiveTrackButton.setVisibility(View.GONE);
        }else {
            binding.startLiveTrackButton.setVisibility(View.GONE);
            binding.endLiveTrackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts on a log-state reply according to the action set before the request, then resets
     * nowActionItem to -1, so a repeated reply with no new request does nothing.
     */
    private void processLogStateReturn() {
        switch (viewModel.nowActionItem) {
            case 0:
                viewModel.nowActionItem = -1;
                // Action 0 means the extension was switched off: when the device log is stopped,
                // the view model closes the 24-hour extension.
                if(viewModel.nowDevLogState == DevLogStateUtil.LOG_STATE_STOP) {
                    viewModel.closeExtend24HourSwitch();
                }
                break;
            case 1:
                viewModel.nowActionItem = -1;
                // Example: a start tap sets action 1. If the reply's item equals LOG_STATE_STOP,
                // the reminder shows, both manual flags return to false and the buttons go back to
                // Start. Any other state lets the view model start live tracking.
                if(viewModel.nowDevLogState == DevLogStateUtil.LOG_STATE_STOP) {
                    showRemindConnectToast();
                    ProfileUtil.getInstance().set("live_track_manual_start", false);
                    ProfileUtil.getInstance().set("live_track_manual_state", false);
                    loadStartEndLiveTrackBtnVisible();
                }else {
                    viewModel.manualStartLiveTrack();
                }
                break;
            case 2:
                viewModel.nowActionItem = -1;
                // The end request is sent whatever the log state is, and the buttons are redrawn
                // from live_track_manual_state as it is stored at that point.
                viewModel.manualEndLiveTrack();
                loadStartEndLiveTrackBtnVisible();
                break;
        }
    }

    /**
     * Receives broadcasts from the BLE service: command replies, the manual start state and share
     * button visibility.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            Log.d("ActivityBase", "mGattUpdateReceiver action: " + action);
            switch (action) {
                case "com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN":
                    String result = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    JSONObject returnObj = null;
                    try {
                        returnObj = new JSONObject(result);
                        Log.d("ActivityBase", "mGattUpdateReceiver returnObj: " + result);

                        // Only replies with cmd 0x29 are handled. If item is missing, the previous
                        // nowDevLogState is kept and still processed, and a reply that is not
                        // valid JSON is logged and dropped.
                        if(returnObj.has("cmd") && returnObj.getInt("cmd") == 0x29) {
                            if(returnObj.has("item")) {
                                viewModel.nowDevLogState = returnObj.getInt("item");
                            }
                            processLogStateReturn();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.lanbeza.active.SERVICE_LIVE_TRACK_MANUAL_START_STATE":
                    // A missing extra counts as a manual start, which shows the End button.
                    boolean isManualStart = intent.getBooleanExtra("com.lanbeza.active.SERVICE_LIVE_TRACK_MANUAL_STATE_DATA", true);
                    switchStartEndLiveTrackBtnVisible(!isManualStart);
                    break;
                case "com.lanbeza.active.SERVICE_LIVE_TRACK_SHARE_BTN_VISIBLE":
                    // A missing extra hides the share icon.
                    boolean visible = intent.getBooleanExtra("com.lanbeza.active.SERVICE_LIVE_TRACK_SHARE_BTN_VISIBLE_DATA", false);
                    switchShareBtnVisible(visible);
                    break;
                default:
                    break;
            }
        }
    };

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        intentFilter.addAction("com.lanbeza.active.SERVICE_LIVE_TRACK_MANUAL_START_STATE");
        intentFilter.addAction("com.lanbeza.active.SERVICE_LIVE_TRACK_SHARE_BTN_VISIBLE");

        return intentFilter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Android 13 a runtime receiver must declare its export state; RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        }

        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws everything from ProfileUtil each time the screen returns to the foreground, so
        // values saved while it was away are shown.
        loadLiveTrackSwitchState();
        loadShareBtnVisible();
        loadStartEndLiveTrackBtnVisible();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity and leak it.
        unregisterReceiver(mGattUpdateReceiver);
    }



    /**
     * Empty: this screen applies no font or color changes of its own.
     */
    @Override
    protected void initFont() {

    }
    @Override
    protected void initColor() {

    }
}
