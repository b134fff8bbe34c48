package com.lanbeza.active.ui.photo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The type Photo data.
 */
public class PhotoData implements Parcelable {

    /**
     * The Date.
     */
    public String date;

    /**
     * The Path.
     */
    public String path;

    /**
     * The Video path.
     */
    public String videoPath;

    /**
     * The Orientation.
     */
    public int orientation;

    /**
     * The Is checked.
     */
    public boolean isChecked = false;

    /**
     * Instantiates a new Photo data.
     *
     * @param date sets date
     * @param path sets path
     * @param orientation sets orientation
     */
    public PhotoData(String date, String path, int orientation) {
        this.date = date;
        this.path = path;
        // orientation is applied by PhotoAdapter as a view rotation in degrees. videoPath stays
        // null, so isVideo() is false.
        this.orientation = orientation;
    }

    /**
     * Instantiates a new Photo data.
     *
     * @param date sets date
     * @param path sets path
     * @param videoPath sets video path
     * @param orientation sets orientation
     */
    public PhotoData(String date, String path, String videoPath, int orientation) {
        this.date = date;
        this.path = path;
        this.videoPath = videoPath;
        this.orientation = orientation;
    }

    /**
     * Returns video or not.
     *
     * @return is video
     */
    public boolean isVideo() {
        // Both a null and an empty videoPath count as a photo.
        return !TextUtils.isEmpty(videoPath);
    }

    @Override
    public String toString() {
        return "PhotoData{" +
                "date='" + date + '\'' +
                ", path='" + path + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", orientation=" + orientation +
                ", isChecked=" + isChecked +
                '}';
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match PhotoData(Parcel) exactly: date, path, videoPath, isChecked,
        // orientation. Reordering one side corrupts the other.
        dest.writeString(this.date);
        dest.writeString(this.path);
        dest.writeString(this.videoPath);
        // The boolean goes out as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orientation);
    }

    /**
     * Instantiates a new Photo data.
     *
     * @param in the in
     */
    protected PhotoData(Parcel in) {
        // Read in the same order writeToParcel writes.
        this.date = in.readString();
        this.path = in.readString();
        this.videoPath = in.readString();
        this.isChecked = in.readByte() != 0;
        this.orientation = in.readInt();
    }

    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<PhotoData> CREATOR = new Parcelable.Creator<PhotoData>() {
        @Override
        public PhotoData createFromParcel(Parcel source) {
            return new PhotoData(source);
        }

        @Override
        public PhotoData[] newArray(int size) {
            return new PhotoData[size];
        }
    };

}
