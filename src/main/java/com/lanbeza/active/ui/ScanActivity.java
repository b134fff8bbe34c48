/*
 * Screen that lists nearby Bluetooth devices reported by ScanViewModel. onCreate subscribes to the
 * view model's device map, registers its scan receiver, builds the RecyclerView and adapter, and
 * then checks runtime permissions, starting a scan once they are held. Each map update is copied
 * into new DeviceVo items that carry only the address and name, and these are handed to the
 * adapter. Tapping an item stops the scan. onDestroy unregisters the receiver that onCreate
 * registered.
 */
package com.lanbeza.active.ui;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbeza.active.databinding.ActivityScanBinding;
import com.lanbeza.active.ui.adapter.ScanListAdapter;
import com.lanbeza.active.utils.LocationUtils;
import com.lanbeza.active.vm.ScanViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public  class ScanActivity extends Hilt_ScanActivity<ActivityScanBinding, ScanViewModel> {
    static final String TAG = "ScanActivity";

    private ScanListAdapter scanListAdapter;
    private static final int RC_SCAN_AND_LOCATION = 23;
    private List<DeviceVo> scanList;
    private Map<String, DeviceVo> peripherals;

    @Override
    protected ScanViewModel createViewModel() {
        return new ViewModelProvider(this).get(ScanViewModel.class);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initText() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected ActivityScanBinding createViewBinding(LayoutInflater inflater) {
        return ActivityScanBinding.inflate(inflater);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Observing before initScanList creates the adapter works because LiveData only delivers
        // to an observer once the activity is started, which is after onCreate returns.
        observeViewModel();
        viewModel.registerScanReceiver();
        initScanList();
        methodRequiresTwoPermission();


    }

    private void initScanList() {
        peripherals = new LinkedHashMap<>();
        scanList = new ArrayList<>();
        scanListAdapter = new ScanListAdapter(this, scanList, new ScanListAdapter.OnItemClickListener() {
            @Override
            public void onRemoveItemClick(DeviceVo data) {
            }
            @Override
            public void onItemClick(DeviceVo data) {
                // Any tap stops scanning; the tapped device is not used here.
                stopScan();
            }
        });
        binding.deviceList.setLayoutManager(new LinearLayoutManager(ScanActivity.this));
        binding.deviceList.addItemDecoration(new DividerItemDecoration(ScanActivity.this, DividerItemDecoration.VERTICAL));
        binding.deviceList.setAdapter(scanListAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregisterScanReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call the method annotated with RC_SCAN_AND_LOCATION
        // again once every requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @AfterPermissionGranted(RC_SCAN_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms;
        // When LocationUtils.isSorAbove() returns true, the Bluetooth scan and connect permissions
        // are needed; otherwise the coarse and fine location permissions are requested instead.
        if (LocationUtils.isSorAbove()) {
             perms = new String[]{android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT};
        } else {
             perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            startScan();
        } else {
            // If any permission is missing, the user is asked with a rationale text, and startScan
            // then runs through the annotated re-invocation after a grant.
            EasyPermissions.requestPermissions(this, "請允許掃描藍芽權限", RC_SCAN_AND_LOCATION, perms);
        }
    }

    private void observeViewModel() {
        viewModel.getScanRecordLiveData().observe(this, new Observer<Map<String, DeviceVo>>() {
            @Override
            public void onChanged(Map<String, DeviceVo> stringDeviceVoMap) {        // 更新peripherals，並更新Adapter
                peripherals = stringDeviceVoMap;
                // Copies only the address and name into new DeviceVo objects, in map iteration
                // order, so the adapter holds no references to the view model's entries.
                List<DeviceVo> list = new ArrayList<>();
                for (final Map.Entry<String, DeviceVo> deviceVoEntry : peripherals.entrySet()) {
                    DeviceVo deviceVo = deviceVoEntry.getValue();
                    DeviceVo item = new DeviceVo();
                    item.setAddress(deviceVo.getAddress());
                    item.setName(deviceVo.getName());
                    list.add(item);
                }
                scanListAdapter.addDevice(list);
            }
        });
    }

    private void startScan() {
        Log.d(TAG, "startScan: ");
        viewModel.startScan();
    }

    private void stopScan() {
        viewModel.stopScan();
    }
}
