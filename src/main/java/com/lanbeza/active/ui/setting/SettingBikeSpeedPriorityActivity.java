/*
 * Shows and edits the three speed-source priorities of one bike setting, which arrives as an
 * encoded "data" string extra and goes back to the caller in the same form on back press. On
 * create it registers a receiver for setting-command replies and queues a read request (command
 * 31, item 0) for this bike's number. A matching reply overwrites the three priorities and redraws
 * the rows. Tapping a row opens a popup of speed-source options, and a choice updates that
 * priority and queues a write (command 31, item 1) carrying all three values. The view model's
 * bikeSetting is the shared state, and it is filled from the intent only while it is still null.
 */
package com.lanbeza.active.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.databinding.ActivitySettingBikeSpeedPriorityBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.view.TitleTextView;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.setting.SettingBikeSpeedPriorityViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint
public class SettingBikeSpeedPriorityActivity
        extends Hilt_SettingBikeSpeedPriorityActivity<ActivitySettingBikeSpeedPriorityBinding, SettingBikeSpeedPriorityViewModel> {

    /**
     * Encodes the setting under the "data" key; getBikeSettingFromBundle and onBackPressed use the
     * same key, so all three must change together.
     */
    public static Intent createIntent(Context context, BikeSetting bikeSetting) {
        return new Intent(context, SettingBikeSpeedPriorityActivity.class).putExtra("data", bikeSetting.encode());
    }

    public BikeSetting getBikeSettingFromBundle() {
        return new BikeSetting(getIntent().getStringExtra("data"));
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
        // Stores localized labels in App under fixed keys that setTitle and setPriorityValue read
        // back later; the "Priority" text is a format string filled with the row number, e.g. 2
        // for the second row.
        App.put("Speed Priority", i18N.get("F_SpdSource"));
        App.put("Priority 1", String.format(i18N.get("Priority"), 1));
        App.put("Priority 2", String.format(i18N.get("Priority"), 2));
        App.put("Priority 3", String.format(i18N.get("Priority"), 3));
        App.put("GPS", i18N.get("GPS"));
        App.put("Speed Sensor", i18N.get("BikeSpeed"));
        App.put("Spd/Card Sensor", i18N.get("BikeSpeedCAD"));

        setTitle(App.get("Speed Priority"));
        // Loads the setting here as well because setPriorityValue dereferences
        // viewModel.bikeSetting; the null check keeps a copy the view model already holds.
        if (viewModel.bikeSetting == null) viewModel.bikeSetting = getBikeSettingFromBundle();

        setPriorityValue();
    }

    @Override
    public void onBackPressed() {
        // Returns the edited setting in the createIntent format before finishing.
        setResult(RESULT_OK, new Intent().putExtra(
                "data", viewModel.bikeSetting.encode()));
        super.onBackPressed();
    }

    @Override
    protected SettingBikeSpeedPriorityViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingBikeSpeedPriorityViewModel.class);
    }

    @Override
    protected ActivitySettingBikeSpeedPriorityBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingBikeSpeedPriorityBinding.inflate(inflater);
    }

    /**
     * Accepts only replies with cmd 31, item 0 and a bikeNum equal to this screen's bike; every
     * other reply, including one with no bikeNum, breaks out of the switch without touching the
     * state. A null action makes requireNonNull throw.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (Objects.requireNonNull(action)) {
                case "com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN":
                    try {
                        String jsonStr = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                        JSONObject js = new JSONObject(jsonStr);
                        Log.d("ActivityBase", "mGattUpdateReceiver action: SpeedPage " + js);
                        if (!js.has("cmd") || js.getInt("cmd") != 31)
                            break;
                        if (!js.has("item") || js.getInt("item") != 0)
                            break;
                        if (js.has("bikeNum")) {
                            int bikeNum = js.getInt("bikeNum");
                            Log.d("ActivityBase", "mGattUpdateReceiver action: bikeNum =" + bikeNum + ", viewModel.bikeSetting.bikeNum :" + viewModel.bikeSetting.bikeNum);

                            if (bikeNum != viewModel.bikeSetting.bikeNum) break;
                            // The reply must carry all three spdPriority fields. A missing one
                            // throws JSONException, which is only printed, after any earlier
                            // fields have already been assigned and before the rows are redrawn.
                            viewModel.bikeSetting.spdSrc1 = js.getInt("spdPriority1");
                            viewModel.bikeSetting.spdSrc2 = js.getInt("spdPriority2");
                            viewModel.bikeSetting.spdSrc3 = js.getInt("spdPriority3");
                            setPriorityValue();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        return intentFilter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        if (viewModel.bikeSetting == null) viewModel.bikeSetting = getBikeSettingFromBundle();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the registration is paired
        // with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Builds a read request (item 0) for this bike; addReq only queues it, and
        // startSyncSettings sends the queue.
        JSONArray array = viewModel.getBaseCmdJsonArray(31, 0, new SyncBLEViewModel.BikeCmdExtra(0, viewModel.bikeSetting.bikeNum));
        viewModel.addReq(array);
        viewModel.startSyncSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver so it is not left attached after the activity is gone.
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    protected void setListeners() {
        View.OnClickListener onClickListener = view -> {
            // All three rows share this listener; the menu callback tells them apart by view id.
            if (!(view instanceof TitleTextView))
                return;
            TitleTextView titleView = (TitleTextView) view;
            SelectPopupDialog dialog = new SelectPopupDialog(activity);
            dialog.setOnMenuItemClickListener(position -> {
                switch (titleView.getId()) {
                    case R.id.priority_1_item:
                        // The popup position is stored directly as the source value, e.g. picking
                        // the third option stores 2, which is also its index into
                        // getSpeedSrcOptions.
                        viewModel.bikeSetting.spdSrc1 = position;
                        break;
                    case R.id.priority_2_item:
                        viewModel.bikeSetting.spdSrc2 = position;
                        break;
                    case R.id.priority_3_item:
                        viewModel.bikeSetting.spdSrc3 = position;
                        break;
                    default:
                        break;
                }
                titleView.valueText.setText(BikeSetting.getSpeedSrcOptions()[position]);
                // A write request (item 1) takes the three priorities appended in order 1, 2, 3,
                // so the full set is sent even when only one changed; if the view model returns
                // null, the change stays local until the next write.
                JSONArray array = viewModel.getBaseCmdJsonArray(31, 1, new SyncBLEViewModel.BikeCmdExtra(0, viewModel.bikeSetting.bikeNum));
                if (array != null) {
                    array.put(viewModel.bikeSetting.spdSrc1);
                    array.put(viewModel.bikeSetting.spdSrc2);
                    array.put(viewModel.bikeSetting.spdSrc3);

                    viewModel.addReq(array);
                    viewModel.startSyncSettings();
                }
            }).showPopup(BikeSetting.getSpeedSrcOptions());
        };
        binding.priority1Item.setOnClickListener(onClickListener);
        binding.priority2Item.setOnClickListener(onClickListener);
        binding.priority3Item.setOnClickListener(onClickListener);
    }

    /**
     * Each stored source indexes the options array, so a value outside its range throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setPriorityValue() {
        binding.priority1Item.categoryText.setText(App.get("Priority 1"));
        binding.priority1Item.valueText.setText(BikeSetting.getSpeedSrcOptions()[viewModel.bikeSetting.spdSrc1]);
        binding.priority1Item.nextIcon.setVisibility(View.VISIBLE);
        binding.priority1Item.divider.setVisibility(View.VISIBLE);

        binding.priority2Item.categoryText.setText(App.get("Priority 2"));
        binding.priority2Item.valueText.setText(BikeSetting.getSpeedSrcOptions()[viewModel.bikeSetting.spdSrc2]);
        binding.priority2Item.nextIcon.setVisibility(View.VISIBLE);
        binding.priority2Item.divider.setVisibility(View.VISIBLE);

        binding.priority3Item.categoryText.setText(App.get("Priority 3"));
        binding.priority3Item.valueText.setText(BikeSetting.getSpeedSrcOptions()[viewModel.bikeSetting.spdSrc3]);
        binding.priority3Item.nextIcon.setVisibility(View.VISIBLE);
        binding.priority3Item.divider.setVisibility(View.VISIBLE);
    }
}
