// Stands in for the com.james library's CameraView: a camera preview view. No camera runs here; the
// view keeps the listeners and sample size it is given.
package com.james.easycamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class CameraView extends View {
    private OnPreviewListener onPreviewListener;
    private OnPictureTakenListener onPictureTakenListener;
    private int sampleSize = 1;

    public CameraView(Context context) {
        super(context);
    }

    public void setOnPreviewListener(OnPreviewListener onPreviewListener) {
        this.onPreviewListener = onPreviewListener;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    /** Without a camera no picture arrives; the listener is kept. */
    public void takePicture(OnPictureTakenListener onPictureTakenListener) {
        this.onPictureTakenListener = onPictureTakenListener;
    }

    public interface OnPreviewListener {
        void onStartPreview(int width, int height);
    }

    public interface OnPictureTakenListener {
        void onPictureTaken(Bitmap bitmap);
    }
}
