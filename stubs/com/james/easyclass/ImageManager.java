// Stands in for the com.james library's ImageManager: bitmap scaling.
package com.james.easyclass;

import android.graphics.Bitmap;

public class ImageManager {
    public static Bitmap resize(Bitmap bitmap, float scale) {
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
