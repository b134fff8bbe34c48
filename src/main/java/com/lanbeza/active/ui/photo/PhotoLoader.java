/*
 * Shows photo bitmaps and video thumbnails, read from file paths, in ImageViews without decoding
 * on the UI thread, and keeps decoded results in a memory cache keyed by path. displayImage tags
 * the view with the path and, on a cache hit, sets the bitmap at once. Otherwise it shows a
 * placeholder and submits a job to a five-thread pool. That job calls loadBitmap on a worker
 * thread, then posts BitmapDisplayerRunnable to the UI thread of the Activity that owns the view.
 * The posted task sets the image only if the view's tag still equals the path it loaded.
 * loadBitmap can also be called directly, and it shares the same cache.
 */
package com.lanbeza.active.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lanbeza.active.R;
import com.james.easyclass.imageloader.MemoryCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The type Photo loader.
 */
public class PhotoLoader {

    private static final String TAG = "PhotoLoader";

    /**
     * Entries are keyed by path alone, so sampled and full-size decodes of one file overwrite each
     * other under a single key.
     */
    private MemoryCache memoryCache = new MemoryCache();
    private ExecutorService executorService;

    /**
     * Instantiates a new Photo loader.
     *
     * @param context the context
     */
    public PhotoLoader(Context context) {
        // At most five decodes run at the same time; further jobs wait in the pool's queue.
        executorService = Executors.newFixedThreadPool(5);
    }

    /**
     * Gets oval image.
     *
     * @param bitmap the bitmap
     * @return the oval image
     */
    public static Bitmap getOvalImage(Bitmap bitmap) {
        if (bitmap == null) return null;
        // The circle has a radius of half the shorter side and is centred, so a 200x100 bitmap
        // keeps only a 100-wide circle around (100,50). The transparent corners come from
        // ARGB_8888 and the SRC_IN draw; each call allocates a new bitmap.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        float clipSquareSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float roundPx = clipSquareSize / 2;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, roundPx, paint);
        // SRC_IN keeps the source pixels only where the circle already has alpha, so the circle's
        // grey colour never shows and only its shape matters.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    private void queuePhoto(String path, ImageView imageView, boolean sample, boolean isCircle) {
        // The placeholder is shown straight away, so a reused view does not keep showing its
        // previous image while the new one loads.
        imageView.setImageResource(R.drawable.placeholder);
        PhotoToLoad p = new PhotoToLoad(path, imageView);
        executorService.submit(new PhotosLoaderRunnable(p, sample, isCircle));
    }

    /**
     * Display image.
     *
     * @param path      the path
     * @param imageView the image view
     * @param sample    the sample
     */
    public void displayImage(String path, ImageView imageView, boolean sample) {
        displayImage(path, imageView, sample, false);
    }

    /**
     * Display image.
     *
     * @param path        the path
     * @param imageView   the image view
     * @param sample      the sample
     * @param isOvalImage the is oval image
     */
    public void displayImage(String path, ImageView imageView, boolean sample, boolean isOvalImage) {
        // An empty path returns before the tag or the image is touched, so the view keeps its
        // previous tag and picture.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The tag is set before the cache check, so any load still pending for an earlier path on
        // this view is dropped when it reaches the UI thread.
        imageView.setTag(path);
        Bitmap loadBitmap = memoryCache.get(path);

        if (loadBitmap != null) {
            // The cache holds the unclipped bitmap, so the circle is cut out again on every oval
            // display.
            if (isOvalImage) loadBitmap = getOvalImage(loadBitmap);
            imageView.setImageBitmap(loadBitmap);

        } else {
            queuePhoto(path, imageView, sample, isOvalImage);
        }
    }

    /**
     * Load bitmap bitmap.
     *
     * @param path   the path
     * @param sample the sample
     * @return the bitmap
     */
    public Bitmap loadBitmap(String path, boolean sample) {
        // Check in cache first
        Bitmap loadBitmap = memoryCache.get(path);
        // Only sampled requests take the cached bitmap; a full-size request
        // (PhotoAdapter.getBitmap passes false) always decodes from disk and replaces the cache
        // entry.
        if (loadBitmap != null && sample) {
            return loadBitmap;
        }

        // The extension check ignores case. Only jpg, jpeg and png files are decoded as images,
        // and every other path is treated as a video. A missing image file or an I/O error falls
        // through to the final null.
        if (path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg") || path.toLowerCase().endsWith(".png")) {
            File f = new File(path);
            Log.d(TAG, "[loadBitmap] from: " + path);
            if (f.exists()) {
                try {
                    FileInputStream fin = new FileInputStream(f);
                    try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    if (sample) {
                        // A sample size of 4 decodes a quarter of the width and the height, so a
                        // 4000x3000 photo becomes 1000x750, which is 1/16 of the pixels.
                        options.inSampleSize = 4;
                    }
                    loadBitmap = BitmapFactory.decodeStream(fin, null, options);
                    } finally {
                        // Closing the stream in finally releases it even when decoding throws.
                        fin.close();
                    }

                    // put is called even when decodeStream returned null for data it could not
                    // decode.
                    memoryCache.put(path, loadBitmap);
                    return loadBitmap;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Thumbnails are cached under the video path in the same way as images; the result may
            // be null if no frame can be extracted.
            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            memoryCache.put(path, videoThumbnail);
            return videoThumbnail;
        }

        return null;
    }

    /**
     * Load bitmap from cache bitmap.
     *
     * @param path the path
     * @return the bitmap
     */
    public Bitmap loadBitmapFromCache(String path) {
        // Never decodes; it returns whatever the cache holds for the path.
        return memoryCache.get(path);
    }

    private class PhotoToLoad {
        /**
         * The Path.
         */
        public String path;
        /**
         * The Image view.
         */
        public ImageView imageView;

        /**
         * Instantiates a new Photo to load.
         *
         * @param path      the path
         * @param imageView the image view
         */
        public PhotoToLoad(String path, ImageView imageView) {
            this.path = path;
            this.imageView = imageView;
        }
    }

    private class PhotosLoaderRunnable implements Runnable {
        private PhotoToLoad photoToLoad;
        private boolean needSampled;
        private boolean isCircle;

        public PhotosLoaderRunnable(PhotoToLoad photoToLoad, boolean needSampled, boolean isCircle) {
            this.photoToLoad = photoToLoad;
            this.needSampled = needSampled;
            this.isCircle = isCircle;
        }

        @Override
        public void run() {
            // This runs on a pool thread, so file reading and decoding stay off the UI thread.
            Bitmap bmp = loadBitmap(photoToLoad.path, needSampled);
            BitmapDisplayerRunnable bitmapDisplayerRunnable = new BitmapDisplayerRunnable(photoToLoad.path, bmp, photoToLoad, isCircle);
            // The view's context must be an Activity, because the result is posted with
            // runOnUiThread; any other context makes this cast throw.
            Activity a = (Activity) photoToLoad.imageView.getContext();
            a.runOnUiThread(bitmapDisplayerRunnable);
        }
    }

    private class BitmapDisplayerRunnable implements Runnable {
        private Bitmap bitmap;
        private String path;
        private PhotoToLoad photoToLoad;
        private boolean isCircle;

        public BitmapDisplayerRunnable(String path, Bitmap bitmap, PhotoToLoad photoToLoad, boolean isCircle) {
            this.path = path;
            this.bitmap = bitmap;
            this.photoToLoad = photoToLoad;
            this.isCircle = isCircle;
        }

        @Override
        public void run() {
            // Skip if the view has been reused for another path meanwhile
            if (TextUtils.equals(photoToLoad.imageView.getTag().toString(), this.path) == false) return;
            // A null result, from a missing file or a failed decode, puts the placeholder back.
            if (bitmap != null)
                photoToLoad.imageView.setImageBitmap(isCircle ? getOvalImage(bitmap) : bitmap);
            else
                photoToLoad.imageView.setImageResource(R.drawable.placeholder);
        }
    }

}
