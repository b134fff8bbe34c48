/*
 * Shows heart-rate and power training zones, lets the user pick the basis each zone family is
 * drawn from, and syncs zone settings with a paired device through the base activity. onCreate
 * builds a ZoneView, then uses staggered delayed tasks to attach it, draw the first heart-rate and
 * power zones, bind device callbacks and queue sync requests. The basis currently shown is read
 * back from the title label text, so those labels are the shared state that the popups write and
 * every redraw path reads. setListeners uses zoneView, so it relies on running after onCreate has
 * assigned it.
 */
package com.lanbeza.active.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SyncBLEActivity;
import com.lanbeza.active.databinding.ActivityProfileZoneBinding;
import com.lanbeza.active.ui.profile.view.ZoneView;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.vm.profile.ProfileViewZoneModel;

import java.util.ArrayList;

public class ProfileZonesActivity extends Hilt_ProfileZonesActivity <ActivityProfileZoneBinding, ProfileViewZoneModel> {

    /**
     * Builds one mode listener and hands it, with a redraw callback, to three base-class binders:
     * max BPM, max power and zone list. The listener reads the labels each time it is asked, so
     * the binders always see the user's current choice. Each callback acts only when it gets an
     * Integer mode and ignores any other object.
     */
    private void bindCtrls() {
        // Zone modes: 1 = MHR, 2 = LTHR, 3 = MAP, 4 = FTP, 0 = none
        SyncBLEActivity.OnGetZoneModeListener onGetModeListener = new SyncBLEActivity.OnGetZoneModeListener() {
            @Override
            public int OnGetHeartRateMode() {
                // MHR is checked before LTHR. A label matching neither string yields 0, so no
                // heart-rate mode is reported.
                if (isMHRShowing()) {
                    return 1;
                } else if (isLTHRShowing()) {
                    return 2;
                }
                return 0;
            }

            @Override
            public int OnGetPowerMode() {
                // Same rule for power. MAP wins over FTP, and any other label text gives 0.
                if (isMAPShowing()) {
                    return 3;
                } else if (isFTPShowing()) {
                    return 4;
                }
                return 0;
            }
        };

        // Redraws the max BPM text and bars for the reported mode, passing only the max value to
        // showHeartRateBpm. For example, mode 1 uses the MHR max and mode 2 uses the LTHR max.
        bindMaxBPM(zoneView, zoneView.heartRateTitleView.valueText, onGetModeListener, new SyncBLEActivity.OnValueChangedListener() {
            @Override
            public void onValueChanged(View view, Object o) {
                if (o instanceof Integer) {
                    int mode = (int) o;
                    // Modes 3 and 4 belong to power, so they fall through here and nothing is
                    // redrawn.
                    if (mode == 1) {
                        zoneView.heartRateTitleView.valueText.setText(viewModel.getMaxHeartRateText());
                        zoneView.showHeartRateBpm(viewModel.getMaxHeartRate());
                    } else if (mode == 2) {
                        zoneView.heartRateTitleView.valueText.setText(viewModel.getMaxLTHRText());
                        zoneView.showHeartRateBpm(viewModel.getMaxLTHR());
                    }
                }
            }
        });

        // Power counterpart of the BPM binding. Mode 3 draws MAP and mode 4 draws FTP, while modes
        // 1 and 2 are ignored.
        bindMaxPower(zoneView, zoneView.powerTitleView.valueText, onGetModeListener, new SyncBLEActivity.OnValueChangedListener() {
            @Override
            public void onValueChanged(View view, Object o) {
                if (o instanceof Integer) {
                    int mode = (int) o;
                    if (mode == 3) {
                        zoneView.powerTitleView.valueText.setText(viewModel.getMaxMAPText());
                        zoneView.showPowerWatt(viewModel.getMaxMAP());
                    } else if (mode == 4) {
                        zoneView.powerTitleView.valueText.setText(viewModel.getMaxFTPText());
                        zoneView.showPowerWatt(viewModel.getMaxFTP());
                    }
                }
            }
        });

        // A single callback serves both families. Modes 1 and 2 send a zone list to the heart-rate
        // view, and modes 3 and 4 send one to the power view.
        bindZoneList(zoneView, onGetModeListener, new SyncBLEActivity.OnValueChangedListener() {
            @Override
            public void onValueChanged(View view, Object o) {
                if (o instanceof Integer) {
                    int mode = (int) o;
                    if (mode == 1) {
                        zoneView.showHeartRateBpm(viewModel.getHeartRateList());
                    } else if (mode == 2) {
                        zoneView.showHeartRateBpm(viewModel.getLTHRList());
                    } else if (mode == 3) {
                        zoneView.showPowerWatt(viewModel.getMAPList());
                    } else if (mode == 4) {
                        zoneView.showPowerWatt(viewModel.getFTPList());
                    }
                }
            }
        });
    }

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, Android reuses an instance already at the top of the task
     * instead of stacking a second copy.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileZonesActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Each check compares the type label's current text with a fixed literal. These four checks
     * are the only way the class decides which basis is active.
     */
    private boolean isMHRShowing() {
        return zoneView.heartRateTitleView.typeText.getText().equals("MHR");
    }

    private boolean isLTHRShowing() {
        return zoneView.heartRateTitleView.typeText.getText().equals("LTHR");
    }

    private boolean isMAPShowing() {
        return zoneView.powerTitleView.typeText.getText().equals("MAP");
    }

    private boolean isFTPShowing() {
        return zoneView.powerTitleView.typeText.getText().equals("FTP");
    }

    /**
     * Assigned in onCreate and null before it runs.
     */
    private ZoneView zoneView;

    @Override
    protected void initFont() {
    }

    @Override
    protected ActivityProfileZoneBinding createViewBinding(LayoutInflater inflater) {
        return ActivityProfileZoneBinding.inflate(inflater);
    }

    @Override
    protected ProfileViewZoneModel createViewModel() {
        return new ViewModelProvider(this).get(ProfileViewZoneModel.class);
    }

    @Override
    protected void initColor() {
        // Only the root background is colored here. The zone view is added later and is not
        // touched.
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Display strings are registered in App, keyed by English phrases. MHR, LTHR and FTP map
        // to themselves, so the labels can hold exactly the literals that the showing checks
        // compare against.
        App.put("ZONES", i18N.get("T_ZONES"));
        App.put("MHR", "MHR");
        App.put("LTHR", "LTHR");
        App.put("FTP", "FTP");
        App.put("Heart Rate", i18N.get("HeartRate"));
        App.put("bpm", i18N.get("bpm"));
        App.put("Power", i18N.get("F_Power"));
        App.put("watt", i18N.get("watts"));
        App.put("The zone data will be synced to the paired device. Power/Heart Rate Graphical Data will present color according to below setting.", i18N.get("M_ZoneData"));
        App.put("Heart Rate Base", i18N.get("HeartRate"));
        App.put("Power Base", i18N.get("F_Power"));

        // The title is read from the ZONES entry only after it has been registered above.
        setTitle(App.get("ZONES"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The view is created here, before the delayed tasks, because both the tasks and
        // setListeners dereference zoneView.
        zoneView = new ZoneView(activity);
        // The progress dialog opens with an empty message and is not dismissed in this class.
        showProgressDialog("");
        // Inside this 10 ms task the view is attached first. Heart-rate drawing follows at 50,
        // power at 100, and binding plus sync at 150, so device callbacks are bound only after the
        // first drawing.
        postDelayed(() -> {
            binding.zoneLayout.addView(zoneView);
            // False means percent mode. The toggle listeners pass true only when the toggle text
            // is not "%".
            postDelayed(() -> zoneView.showHeartRateBpm(
                    false,
                    viewModel.getMaxHeartRate(),
                    viewModel.getHeartRateList()), 50);
            // Power zones start from FTP data, matching the only option the power popup offers.
            postDelayed(() -> zoneView.showPowerWatt(
                    false,
                    viewModel.getMaxFTP(),
                    viewModel.getFTPList()), 100);

            postDelayed(() -> {
                bindCtrls();
                // Queue requests for commands 34, 33 and 35, each for index 0 and 1
                viewModel.addReq(viewModel.getBaseCmdJsonArray(34, 0, 0));
                viewModel.addReq(viewModel.getBaseCmdJsonArray(34, 0, 1));
                viewModel.addReq(viewModel.getBaseCmdJsonArray(33, 0, 0));
                viewModel.addReq(viewModel.getBaseCmdJsonArray(33, 0, 1));
                viewModel.addReq(viewModel.getBaseCmdJsonArray(35, 0, 0));
                viewModel.addReq(viewModel.getBaseCmdJsonArray(35, 0, 1));
                // Starts syncing only after all six requests have been queued, so every request is
                // included in the run.
                viewModel.startSyncSettings();
            }, 150);
        }, 10);
    }

    @Override
    protected void setListeners() {
        // Offers MHR and LTHR. After a pick, the view redraws with that basis's max and list and
        // keeps the current bpm/% state through isBpm.
        zoneView.heartRateTitleView.typeText.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(App.get("MHR"));
            list.add(App.get("LTHR"));
            SelectPopupDialog selectPopupDialog = new SelectPopupDialog(activity);
            selectPopupDialog
                    .setOnMenuItemClickListener(i -> {
                        // The label is written first because the branch below decides which data
                        // to draw by reading it back.
                        zoneView.heartRateTitleView.typeText.setText(list.get(i));
                        if(isMHRShowing()) {
                            zoneView.heartRateTitleView.valueText.setText(viewModel.getMaxHeartRateText());
                            zoneView.showHeartRateBpm(
                                    zoneView.isBpm(),
                                    viewModel.getMaxHeartRate(),
                                    viewModel.getHeartRateList());
                        } else if (isLTHRShowing()) {
                            zoneView.heartRateTitleView.valueText.setText(viewModel.getMaxLTHRText());
                            zoneView.showHeartRateBpm(
                                    zoneView.isBpm(),
                                    viewModel.getMaxLTHR(),
                                    viewModel.getLTHRList());
                        }
                    })
                    .showPopup(list);
        });

        // The list holds only FTP, so a pick always takes the FTP branch unless the label already
        // reads MAP some other way.
        zoneView.powerTitleView.typeText.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(App.get("FTP"));
            SelectPopupDialog selectPopupDialog = new SelectPopupDialog(activity);
            selectPopupDialog
                    .setOnMenuItemClickListener(i -> {
                        zoneView.powerTitleView.typeText.setText(list.get(i));
                        if(isMAPShowing()) {
                            zoneView.powerTitleView.valueText.setText(viewModel.getMaxMAPText());
                            zoneView.showPowerWatt(
                                    zoneView.isWatt(),
                                    viewModel.getMaxMAP(),
                                    viewModel.getMAPList());
                        } else if (isFTPShowing()) {
                            zoneView.powerTitleView.valueText.setText(viewModel.getMaxFTPText());
                            zoneView.showPowerWatt(
                                    zoneView.isWatt(),
                                    viewModel.getMaxFTP(),
                                    viewModel.getFTPList());
                        }
                    })
                    .showPopup(list);
        });

        // A toggle text of "%" draws percentages, and any other text draws absolute values. For
        // example, a text of "bpm" passes true, so under LTHR the LTHR max and list are drawn in
        // bpm.
        zoneView.heartRateTitleView.toggleButton.setOnToggleTextChangedListener((text) -> {
            if (isMHRShowing()) {
                zoneView.showHeartRateBpm(
                        !text.equals("%"),
                        viewModel.getMaxHeartRate(),
                        viewModel.getHeartRateList());
            } else if (isLTHRShowing()) {
                zoneView.showHeartRateBpm(
                        !text.equals("%"),
                        viewModel.getMaxLTHR(),
                        viewModel.getLTHRList());
            }
        });

        // Same rule for power. For example, "%" with FTP showing redraws the FTP zones as
        // percentages.
        zoneView.powerTitleView.toggleButton.setOnToggleTextChangedListener((text) -> {
            if (isMAPShowing()) {
                zoneView.showPowerWatt(
                        !text.equals("%"),
                        viewModel.getMaxMAP(),
                        viewModel.getMAPList());
            } else if (isFTPShowing()) {
                zoneView.showPowerWatt(
                        !text.equals("%"),
                        viewModel.getMaxFTP(),
                        viewModel.getFTPList());
            }
        });
    }
}
