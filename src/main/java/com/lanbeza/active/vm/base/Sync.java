/*
 * A selectable app entry with an icon resource, a name, a checked flag and a service key. It is
 * passed between Android components as a Parcelable.
 */
package com.lanbeza.active.vm.base;

import android.os.Parcel;
import android.os.Parcelable;

public class Sync implements Parcelable {

    public int iconResId;
    public String appName;
    public boolean isChecked = false;

    public String serviceKey;
    /**
     * This field is not written to the parcel, so a copy rebuilt through CREATOR has null here.
     */
    private Object serviceInfo = null;

    public Sync(int iconResId, String appName) {
        this.iconResId = iconResId;
        this.appName = appName;
    }

    public Sync(int iconResId, String appName, String serviceKey) {
        this.iconResId = iconResId;
        this.appName = appName;
        this.serviceKey = serviceKey;
    }

    public Sync setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public Object getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(Object s) {
        this.serviceInfo = s;
    }

    public Sync() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: int, string, byte, string. Any
     * change to one side must be matched on the other.
     */
    protected Sync(Parcel in) {
        iconResId = in.readInt();
        appName = in.readString();
        isChecked = in.readByte() != 0;
        serviceKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconResId);
        dest.writeString(appName);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(serviceKey);
    }

    public static final Creator<Sync> CREATOR = new Creator<Sync>() {
        @Override
        public Sync createFromParcel(Parcel in) {
            return new Sync(in);
        }

        @Override
        public Sync[] newArray(int size) {
            return new Sync[size];
        }
    };
}
