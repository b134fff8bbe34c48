/*
 * Builds the list of notification sources for a settings screen and syncs their checked state with
 * the NotifyPostUtil singleton. The list always starts with two fixed entries (types 1 and 2) and
 * this app's own entry (type 3), followed by one type 0 entry per installed package that passes
 * the display filter. Each entry's checked state comes from NotifyPostUtil: when isNewWhiteList is
 * true, types 0 to 2 start unchecked and type 3 starts checked; otherwise every entry mirrors
 * isListening. The checked packages are then registered and the white list is saved. After that,
 * onListeningChanged edits one package at a time, and storeSettings persists the edits.
 */
package com.lanbeza.active.vm.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lanbeza.active.R;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.utils.NotifyPostUtil;
import com.lanbeza.active.vm.base.NotificationSetting;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingNotificationViewModel extends BaseViewModel {
    @Inject
    public SettingNotificationViewModel() {

    }

    private boolean isSystemPackage(PackageInfo pkgInfo){
        return false;
    }

    /**
     * A package is shown only if it has a non-zero icon resource, a non-empty label and a package
     * name, so label-less packages never reach the list.
     */
    private boolean isShowAblePackage(PackageManager pm, PackageInfo pkgInfo){
        if(pkgInfo.applicationInfo.icon != 0 && !pm.getApplicationLabel(pkgInfo.applicationInfo).toString().isEmpty() && pkgInfo.packageName != null){
            return true;

        }
        else
            return false;
    }

    /**
     * Entries of type 1 and 2 are skipped, so only type 0 and type 3 entries count as duplicates.
     * For example, this app's own package (type 3) is found here, so the installed-package loop
     * does not add it a second time.
     */
    private boolean isInList(ArrayList<NotificationSetting> list, String packageName){
        for(Object obj: list){
            NotificationSetting setting = (NotificationSetting)obj;
            if(obj != null && setting.appType != 1 && setting.appType != 2){
                if (setting.packageName != null && setting.packageName.equals(packageName))
                     return true;
            }

        }
        return false;
    }


    public ArrayList<NotificationSetting> loadNotificationList(Context context) {
        ArrayList<NotificationSetting> list = new ArrayList<>();

        list.add(new NotificationSetting(R.drawable.icon_notification_call, "Incoming Call", 1, "_*phone_call*_")) ;
        list.add(new NotificationSetting(R.drawable.icon_notification_message,  "Message", 2,"_*sms*_"));


        // This entry is added before the scan so that isInList already contains this app's package
        // name when the scan reaches it.
        list.add(new NotificationSetting(R.mipmap.app_icon_new_round,  context.getString(R.string.app_name), 3,context.getPackageName()));
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> apps = pm.getInstalledPackages(0);
        for(PackageInfo pkgInfo : apps){
            if(pkgInfo != null && !isSystemPackage(pkgInfo) && isShowAblePackage(pm, pkgInfo)) {

                String name = pkgInfo.packageName;
                if( !isInList(list, name) ) {
                    Drawable draw = pm.getApplicationIcon(pkgInfo.applicationInfo);
                    list.add(new NotificationSetting(draw, pm.getApplicationLabel(pkgInfo.applicationInfo).toString(), 0, name));
                }
            }
        }
        // The value is read once and applied to all entries, so every entry uses the same branch
        // in the switch below.
        boolean newApp = NotifyPostUtil.getInst().isNewWhiteList();
        for(NotificationSetting setting : list) {
            if(setting == null)
                continue;
            switch (setting.appType) {
                case 0:
                case 1:
                case 2:
                    if(newApp == true)
                        setting.isChecked = false;
                    else
                        setting.isChecked = NotifyPostUtil.getInst().isListening(setting.packageName);
                    break;
                case 3:
                    if(newApp == true)
                        setting.isChecked = true;
                    else
                        setting.isChecked = NotifyPostUtil.getInst().isListening(setting.packageName);
                    break;
            }
        }

        // Tracing starts before the loop below adds the checked packages.
        NotifyPostUtil.getInst().startTrace(context);

        for(NotificationSetting setting : list) {
            if(setting == null)
                continue;
            if(setting.isChecked == true && setting.packageName != null && !setting.packageName.isEmpty())
                NotifyPostUtil.getInst().addListening(setting.packageName);
        }
        // Saving right away means the stored white list matches the initial checked states,
        // including the type 3 default on a new white list.
        storeSettings(context);
        return list;
    }
    /**
     * A null setting or an empty package name is ignored. The change stays in NotifyPostUtil until
     * storeSettings calls SaveWhiteList.
     */
    public void onListeningChanged(NotificationSetting setting, boolean isChecked){
        if (setting != null && setting.packageName != null && !setting.packageName.isEmpty()) {
            if(isChecked == true)
                NotifyPostUtil.getInst().addListening(setting.packageName);
            else
                NotifyPostUtil.getInst().removeListening(setting.packageName);
        }

    }

    public void storeSettings(Context context){
        NotifyPostUtil.getInst().SaveWhiteList(context);
    }
}
