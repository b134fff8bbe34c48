/*
 * One row of notification settings for an app: its icon, name, type code, package and whether it
 * is checked. The icon comes either from a resource id or from a Drawable, depending on which
 * constructor is used.
 */
package com.lanbeza.active.vm.base;

import android.graphics.drawable.Drawable;

public class NotificationSetting extends Base {
    public static final int APP_TYPE_INCOMING_CALL = 1;
    public static final int APP_TYPE_SMS = 2;
    public static final int APP_TYPE_BRYTON = 3;

    public static final int APP_TYPE_OTHER = 0;

    public int iconResId;
    public Drawable iconDrawable;
    public String appName;
    public int appType = APP_TYPE_OTHER;
    public boolean isChecked;
    public String packageName;

    public NotificationSetting()
{
}

    public NotificationSetting(String id) {
        super(id);
    }

    public NotificationSetting(int iconResId, String appName, int appType, String packageName) {
        this.iconResId = iconResId;
        this.iconDrawable = null;
        this.appName = appName;
        this.appType = appType;
        this.packageName = packageName;
        this.isChecked = false;
    }

    public NotificationSetting(Drawable iconDrawable, String appName, int appType, String packageName) {
        // -1 marks that no resource id is set, so the Drawable is the icon source for this object.
        this.iconResId = -1;
        this.iconDrawable = iconDrawable;
        this.appName = appName;
        this.appType = appType;
        this.packageName = packageName;
        this.isChecked = false;
    }

    /**
     * Returns this so the call can be chained onto a constructor, as in new
     * NotificationSetting(...).setChecked(true).
     */
    public NotificationSetting setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

}
