/*
 * Lists the paired devices from the view model's LiveData, each time under an add entry and a
 * section label, and lets the user delete selected ones. The delete menu icon first enters edit
 * mode; tapped again in edit mode it confirms and unbinds the checked devices. Leaving edit mode
 * clears every selection. finish is overridden so that a close request while editing only leaves
 * edit mode. The add entry opens pairing, and a successful pairing closes this screen with
 * RESULT_OK.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.EasyBaseFragmentActivity;
import com.lanbeza.active.databinding.ActivitySettingManageDeviceBinding;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.ui.setting.adapter.SettingDeviceAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Device;
import com.lanbeza.active.vm.setting.SettingManageDeviceViewModel;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingManageDeviceActivity extends Hilt_SettingManageDeviceActivity<ActivitySettingManageDeviceBinding, SettingManageDeviceViewModel>{
    /**
     * Created in onCreate through addMenu; checkIfNeedHideDeleteIcon keeps it visible only while
     * at least one device is listed.
     */
    private ImageView menuDeleteIcon;
    private ImageView menuSelectIcon;
    private boolean isEdit = false;
    private SettingDeviceAdapter settingDeviceAdapter;

    // Only the title item and the header remain when there are no devices
    private void checkIfNeedHideDeleteIcon() {
        // With one device the list holds three items and the icon shows.
        if (this.settingDeviceAdapter.getItems().size() == 2) {
            this.menuDeleteIcon.setVisibility(View.GONE);
        } else {
            this.menuDeleteIcon.setVisibility(View.VISIBLE);
        }
    }

    private void closeLoading() {
        dismissProgressDialog();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingManageDeviceActivity.class);
    }

    private void observeViewModel() {
        // Rebuilds the whole list on each emission, copying every entity into a Device and putting
        // the add entry and label first, so the count of 2 used by checkIfNeedHideDeleteIcon still
        // means no devices.
        this.viewModel.getDeviceListLiveData().observe(this, new Observer<List<DeviceManagerEntity>>() {
            @Override
            public void onChanged(List<DeviceManagerEntity> deviceEntities) {
                List<Device> list = new ArrayList<>();
                for (DeviceManagerEntity entity : deviceEntities) {
                    Device devItem = new Device();
                    devItem.macAddress = entity.getMacAddress();
                    devItem.deviceName = entity.getDevName();
                    devItem.firmware = entity.getDevVersion();
                    devItem.uuid = entity.getDevUuid();
                    devItem.isChosen = entity.isChoices();
                    devItem.isConnected = entity.isConnected();
                    list.add(devItem);
                }
                ArrayList<Object> items = new ArrayList<>();
                items.add(SettingDeviceAdapter.TYPE_ADD);
                items.add("My Bryton Devices");
                items.addAll(list);
                settingDeviceAdapter.swapItems(items);
                checkIfNeedHideDeleteIcon();
            }
        });
        viewModel.getDeleteUuidSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                // The progress dialog closes whatever the outcome, but edit mode is left only on
                // success, so after a failure the selections stay on screen.
                closeLoading();
                String msg = bool ? "\u522a\u9664UUID \u6210\u529f" : "\u522a\u9664UUID \u5931\u6557";
                Log.d("ActivityBase", msg);
                if (bool) {
                    settingDeviceAdapter.setEditable(false);
                }
            }
        });
    }

    private void openLoading() {
        showProgressDialog("");
    }

    @Override
    protected ActivitySettingManageDeviceBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingManageDeviceBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingManageDeviceViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingManageDeviceViewModel.class);
    }

    @Override
    public void finish() {
        // While editing, a close request leaves edit mode instead of finishing.
        if (this.settingDeviceAdapter.isEdit()) {
            this.settingDeviceAdapter.setEditable(false, true);
        } else {
            super.finish();
        }
    }

    @Override
    protected void initColor() {
        this.binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {}

    @Override
    protected void initText() {
        // The label key is read back through App.get when onCreate builds the first item list.
        App.put("MANAGE DEVICES", "MANAGE DEVICES");
        App.put("My Bryton Devices", "My Bryton Devices");
        setTitle(i18N.get("F_DeviceManager"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.menuSelectIcon = addMenu(R.drawable.icon_select_all);
        this.menuDeleteIcon = addMenu(R.drawable.icon_delete);
        this.menuSelectIcon.setVisibility(View.GONE);
        // Uses the same layout as the LiveData observer, so the delete icon is correct before the
        // first emission.
        ArrayList<Object> items = new ArrayList<>();
        items.add(SettingDeviceAdapter.TYPE_ADD);
        items.add(App.get("My Bryton Devices"));
        items.addAll(this.viewModel.devices);
        this.binding.deviceList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        this.settingDeviceAdapter = new SettingDeviceAdapter(this, items);
        this.binding.deviceList.setAdapter(this.settingDeviceAdapter);
        checkIfNeedHideDeleteIcon();
        // Registered after the adapter exists because the device observer calls swapItems on it.
        observeViewModel();
    }

    @Override
    protected void setListeners() {

        this.menuSelectIcon.setOnClickListener((view) -> {});

        this.menuDeleteIcon.setOnClickListener((view) -> {
            // In edit mode a tap asks for confirmation; outside it a tap only enters edit mode.
            if (this.settingDeviceAdapter.isEdit()) {
                ConfirmDialog.showSelf(this, i18N.get("M_DeleteTrack"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface bryDialog, int index) {
                        // Only the positive button deletes; the progress dialog opened here is
                        // closed by the delete-result observer.
                        if (index == DialogInterface.BUTTON_POSITIVE) {
                            openLoading();
                            viewModel.unBondAndDisConnectDevice(settingDeviceAdapter.getCheckedDevice());
                            settingDeviceAdapter.notifyDataSetChanged();
                            checkIfNeedHideDeleteIcon();
                        }
                    }
                });
            } else {
                this.settingDeviceAdapter.setEditable(true, true);
            }
        });

        this.settingDeviceAdapter.setOnActionClickListener(new SettingDeviceAdapter.OnActionClickListener() {
            @Override
            public void onDeviceAddClick() {
                startActivityForResult(SettingPairNewDeviceActivity.createIntent(activity), new EasyBaseFragmentActivity.OnActivityResultCall() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // A successful pairing is passed up to the caller and this screen closes.
                        // Any other result rechecks the connection.
                        if (resultCode == RESULT_OK) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            viewModel.checkHasDeviceConnect();
                        }
                    }
                });
            }

            @Override
            public void onDeviceItemSelected(Device device) {
            }

            @Override
            public void onEditChange(boolean isEdit) {
                // Leaving edit mode resets isSelected on every Device item, then refreshes and
                // rechecks the delete icon; entering edit mode changes nothing here.
                if (!isEdit) {
                    for (Object item : settingDeviceAdapter.getItems()) {
                        if (item instanceof Device) {
                            ((Device) item).isSelected = false;
                        }
                    }
                    settingDeviceAdapter.notifyDataSetChanged();
                    checkIfNeedHideDeleteIcon();
                }
            }
        });
    }
}
