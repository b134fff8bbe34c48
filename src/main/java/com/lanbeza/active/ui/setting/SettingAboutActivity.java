package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingAboutBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.vm.setting.SettingAboutViewModel;

public class SettingAboutActivity extends Hilt_SettingAboutActivity<ActivitySettingAboutBinding, SettingAboutViewModel> {
    /**
     * Carries no extras, so callers need nothing beyond a context to open this screen.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingAboutActivity.class);
    }

    @Override
    protected ActivitySettingAboutBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingAboutBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingAboutViewModel createViewModel() {
        // The ViewModel is scoped to this activity, so repeated calls and configuration changes
        // return the same instance.
        return new ViewModelProvider(this).get(SettingAboutViewModel.class);
    }

    @Override
    protected void initText() {
        // Each put maps an English key to its i18N translation; the App.get calls below look up
        // these same keys, so renaming a key here requires renaming it there too.
        App.put("About",i18N.get("F_About"));
        App.put("App Version",i18N.get("Version"));
        App.put("Release Date",i18N.get("ReleaseDate"));
        App.put("Device",i18N.get("Device"));
        App.put("Suggest updating to iOS 12\nor later",i18N.get("andversuggest"));
        App.put("©2016 Bryton Inc. All Rights Reserved.",i18N.get("M_Copyright"));
        App.put("TSS®, NP® and IF® are trademarks of TrainingPeaks, LLC and are used with the permission.","TSS®, NP® and IF® are trademarks of TrainingPeaks, LLC and are used with the permission.");
        setTitle(App.get("About"));
        binding.appVersionItem.categoryText.setText(App.get("App Version"));
        // The version and release date are literal strings rather than being read from the
        // installed package.
        binding.appVersionItem.valueText.setText("3.0.29.378");
        // The value is an ARGB color with alpha ff, i.e. a fully opaque gray.
        binding.appVersionItem.valueText.setTextColor(0xffa2a2a2);
        binding.appVersionItem.divider.setVisibility(View.VISIBLE);

        binding.releaseDateItem.categoryText.setText(App.get("Release Date"));
        binding.releaseDateItem.valueText.setText("2023/06/13");
        binding.releaseDateItem.valueText.setTextColor(0xffa2a2a2);
        // On the release-date row the unit slot becomes a green rounded badge carrying a
        // translated label.
        binding.releaseDateItem.unitText.setText(i18N.get("更新"));
        binding.releaseDateItem.unitText.setBackgroundResource(R.drawable.round_corner_green_8dp);
        binding.releaseDateItem.divider.setVisibility(View.VISIBLE);

        binding.deviceItem.categoryText.setText(App.get("Device"));
        binding.deviceItem.valueText.setText(App.get("Suggest updating to iOS 12\nor later"));
        // setTextSize with a single float argument uses scaled pixels, so this text follows the
        // user's font-size setting.
        binding.deviceItem.valueText.setTextSize(15);
        binding.deviceItem.valueText.setTextColor(0xffa2a2a2);
        binding.deviceItem.divider.setVisibility(View.VISIBLE);

        binding.reservedText.setText(App.get("©2016 Bryton Inc. All Rights Reserved."));
        binding.trademarksText.setText(App.get("TSS®, NP® and IF® are trademarks of TrainingPeaks, LLC and are used with the permission."));
        // These location fields exist in the shared layout but are hidden on this screen.
        binding.recentLatlngText.setVisibility(View.GONE);
        binding.recentLatlngTimeText.setVisibility(View.GONE);
        binding.updateButton.setText(i18N.get("B_Update"));
        binding.lastVersion.setText(i18N.get("M_AppLastestVer"));
        // Exactly one of the two views is hidden: when a newer version is flagged, the update
        // button stays and the latest-version text goes, otherwise the reverse.
        if (App.isHaveNewVersion)binding.lastVersion.setVisibility(View.GONE);
        else binding.updateButton.setVisibility(View.GONE);
    }


    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {
        // The background colour is applied in code.
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void setListeners() {
        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are the positive label, the negative label, the message, and a
                // listener that receives which button was pressed.
                ConfirmDialog.showSelf(activity, i18N.get("B_Update"), i18N.get("B_Later"),
                        i18N.get("updateApp"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button acts; any other button leaves this
                                // listener without doing anything.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    String appPackageName = activity.getPackageName();
                                    // The package name is read at runtime and appended as the id
                                    // query parameter, so the store link follows whatever package
                                    // the app is installed under.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        });

            }
        });
    }
}
