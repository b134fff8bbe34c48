package com.lanbeza.active.ui.photo;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo screen's one output file: every picture it hands back (taken, picked without crop, or
 * cropped) is written to the same path, overwriting the last one.
 */
public class ImageHelper {
    public static String getPhotoFilePath(Context context) {
        return new File(context.getCacheDir(), "photo.jpg").getPath();
    }

    public static void saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
