/*
 * Shows and edits a bike's overview totals (two trip distances, ride time, altitude gain and
 * altitude loss) as five numeric fields. The caller encodes a BikeSetting into the intent, and
 * createViewModel decodes it into the view model. initText fills in labels, units and current
 * values from the view model's live data. onCreate binds each field to the bike number, queues
 * four device requests and starts the sync, so bikeSetting must already be set by then.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.databinding.ActivitySettingBikeOverviewBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.setting.SettingBikeOverviewViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingBikeOverviewActivity extends Hilt_SettingBikeOverviewActivity<ActivitySettingBikeOverviewBinding, SettingBikeOverviewViewModel> {

    /**
     * Stores the BikeSetting as its encoded string under "data" and the int under "bike";
     * getBikeSettingFromBundle and getBike read back those same keys, so the key names must stay
     * in step.
     */
    public static Intent createIntent(Context context, BikeSetting bikeListData, int isHost) {
        return new Intent(context, SettingBikeOverviewActivity.class)
                .putExtra("data", bikeListData.encode())
                .putExtra("bike", isHost);
    }

    public int getBike() {
        // Returns 0 when the intent has no "bike" extra.
        return getIntent().getIntExtra("bike", 0);
    }

    public BikeSetting getBikeSettingFromBundle() {
        // Builds a new BikeSetting from the encoded string on every call, so changes to the
        // returned object do not reach the intent.
        return new BikeSetting(getIntent().getStringExtra("data"));
    }

    @Override
    protected ActivitySettingBikeOverviewBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingBikeOverviewBinding.inflate(inflater);
    }

    @Override
    protected SettingBikeOverviewViewModel createViewModel() {
        // ViewModelProvider can return the same view model after a configuration change, but
        // bikeSetting is overwritten from the intent each time, so it always matches the launch
        // extras.
        SettingBikeOverviewViewModel vm = new ViewModelProvider(this).get(SettingBikeOverviewViewModel.class);
        vm.bikeSetting = getBikeSettingFromBundle();
        return vm;
    }


    @Override
    protected void setListeners() {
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
        // Stores the localized labels in App under fixed keys. The ride time and altitude rows
        // below read their titles back through App.get, so these puts must run first. Each trip
        // entry is formatted with its number, 1 or 2.
        App.put("Trip 1", String.format(i18N.get("BikeODO"), 1));
        App.put("Trip 2", String.format(i18N.get("BikeODO"), 2));
        App.put("Ride Time", i18N.get("RideTime"));
        App.put("Alt. Gain", i18N.get("AltGain"));
        App.put("Alt. Loss", i18N.get("AltLoss"));

        setTitle(i18N.get("Overview"));

        // The trip titles are built by appending the digit to the raw label, not taken from the
        // formatted values stored above.
        binding.trip1Item.titleText.setText(i18N.get("BikeODO") + 1);
        // Shows whatever the view model holds at this moment. The field accepts digits only, has
        // an empty hint, and selects all text on focus so typing replaces the value.
        binding.trip1Item.editText.setText(viewModel.mRideTrip1.getValue());
        binding.trip1Item.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.trip1Item.editText.setSelectAllOnFocus(true);
        binding.trip1Item.editText.setHint("");
        binding.trip1Item.unitText.setVisibility(View.VISIBLE);
        binding.trip1Item.unitText.setText(Utils.getUnitByKM());
        binding.trip1Item.divider.setVisibility(View.VISIBLE);

        binding.trip2Item.titleText.setText(i18N.get("BikeODO") + 2);
        binding.trip2Item.editText.setText(viewModel.mRideTrip2.getValue());
        binding.trip2Item.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.trip2Item.editText.setSelectAllOnFocus(true);
        binding.trip2Item.editText.setHint("");
        binding.trip2Item.unitText.setVisibility(View.VISIBLE);
        binding.trip2Item.unitText.setText(Utils.getUnitByKM());
        binding.trip2Item.divider.setVisibility(View.VISIBLE);

        binding.rideTimeItem.titleText.setText(App.get("Ride Time"));
        binding.rideTimeItem.editText.setText(viewModel.mRideTime.getValue());
        binding.rideTimeItem.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.rideTimeItem.editText.setSelectAllOnFocus(true);
        binding.rideTimeItem.editText.setHint("");
        binding.rideTimeItem.unitText.setVisibility(View.VISIBLE);
        // Ride time uses a fixed hours label, while the trip rows take their unit from getUnitByKM
        // and the altitude rows from getUnitByM.
        binding.rideTimeItem.unitText.setText(i18N.get("Hours"));
        binding.rideTimeItem.divider.setVisibility(View.VISIBLE);

        binding.altGainItem.titleText.setText(App.get("Alt. Gain"));
        binding.altGainItem.editText.setText(viewModel.mRideAltGain.getValue());
        binding.altGainItem.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.altGainItem.editText.setSelectAllOnFocus(true);
        binding.altGainItem.editText.setHint("");
        binding.altGainItem.unitText.setVisibility(View.VISIBLE);
        binding.altGainItem.unitText.setText(Utils.getUnitByM());
        binding.altGainItem.divider.setVisibility(View.VISIBLE);

        binding.altLossItem.titleText.setText(App.get("Alt. Loss"));
        binding.altLossItem.editText.setText(viewModel.mRideAltLoss.getValue());
        binding.altLossItem.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.altLossItem.editText.setSelectAllOnFocus(true);
        binding.altLossItem.editText.setHint("");
        binding.altLossItem.unitText.setVisibility(View.VISIBLE);
        binding.altLossItem.unitText.setText(Utils.getUnitByM());
        binding.altLossItem.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate() {
        // The calls below use binding and viewModel, so super.onCreate must run first.
        super.onCreate();
        // Each bind call ties one field and its unit text to the bike number from the decoded
        // BikeSetting.
        bindRideTrip1(binding.trip1Item.editText, binding.trip1Item.unitText, viewModel.bikeSetting.bikeNum);
        bindRideTrip2(binding.trip2Item.editText, binding.trip2Item.unitText, viewModel.bikeSetting.bikeNum);
        bindRideTime(binding.rideTimeItem.editText, binding.rideTimeItem.unitText, viewModel.bikeSetting.bikeNum);
        bindRideAltGain(binding.altGainItem.editText, binding.altGainItem.unitText, viewModel.bikeSetting.bikeNum);
        bindRideAltLoss(binding.altLossItem.editText, binding.altLossItem.unitText, viewModel.bikeSetting.bikeNum);

        // request the bike itself, then its three bike config entries
        viewModel.addReq(viewModel.getBaseCmdJsonArray(42, 0, viewModel.bikeSetting.bikeNum));
        // Command 48 is queued three times with BikeCmdExtra indices 0, 1 and 2, each paired with
        // the same bike number.
        viewModel.addReq(viewModel.getBaseCmdJsonArray(48, 0, new SyncBLEViewModel.BikeCmdExtra(0, viewModel.bikeSetting.bikeNum)));
        viewModel.addReq(viewModel.getBaseCmdJsonArray(48, 0, new SyncBLEViewModel.BikeCmdExtra(1, viewModel.bikeSetting.bikeNum)));
        viewModel.addReq(viewModel.getBaseCmdJsonArray(48, 0, new SyncBLEViewModel.BikeCmdExtra(2, viewModel.bikeSetting.bikeNum)));
        // The sync starts only after all four requests are queued.
        viewModel.startSyncSettings();
    }
}
