// Stands in for the com.james library's CameraView: a camera preview view. No camera runs here, so
// no preview starts and no picture arrives.
package com.james.easycamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class CameraView extends View {
    public CameraView(Context context) {
        super(context);
    }

    public void setOnPreviewListener(OnPreviewListener onPreviewListener) {
    }

    public void setSampleSize(int sampleSize) {
    }

    public void takePicture(OnPictureTakenListener onPictureTakenListener) {
    }

    public interface OnPreviewListener {
        void onStartPreview(int width, int height);
    }

    public interface OnPictureTakenListener {
        void onPictureTaken(Bitmap bitmap);
    }
}
