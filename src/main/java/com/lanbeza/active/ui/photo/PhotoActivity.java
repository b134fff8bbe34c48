/*
 * Lets a caller pick photos, and optionally videos, and returns them through setResult as a
 * parcelable list of PhotoData stored under DATA_PATH_ARRAYLIST. Callers build the launching
 * Intent with the createIntent overloads, and every later decision reads those extras back through
 * the small getters. onCreate builds the layout, copies view references, asks for permissions,
 * then wires listeners. In album mode a background task queries MediaStore, sorts the items newest
 * first and gives them to a PhotoAdapter on the grid; in camera mode CameraView captures a bitmap.
 * Crop results and resized camera shots are written as JPEG to ImageHelper's photo file path, and
 * finish is overridden so leaving the crop panel goes back to the previous panel.
 */
package com.lanbeza.active.ui.photo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.EasyBaseFragmentActivity;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.Utils;
import com.james.easycamera.CameraView;
import com.james.easyclass.ImageManager;
import com.james.utils.LogUtils;
import com.james.views.FreeLayout;
import com.james.views.FreeTextButton;
import com.james.views.FreeTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PhotoActivity extends EasyBaseFragmentActivity implements View.OnClickListener {

    private static final String TAG = "ActivityBase";

    /**
     * getAction falls back to ACTION_ALBUM when the extra is absent, and setView treats every
     * value other than ACTION_ALBUM as camera mode.
     */
    public static final int ACTION_ALBUM = 0x1001;
    public static final int ACTION_CAMERA = 0x1002;

    public static final String EXTRAS_ACTION = "action";
    public static final String EXTRAS_NEED_CROP = "need_crop"; // 是否需要剪切
    public static final String EXTRAS_NEED_MULTI_CHOICE = "need_multi_choice"; // 是否需要多選
    public static final String EXTRAS_CONTAINS_VIDEOS = "contains_videos"; // 是否需要包含影片一起載入

    /**
     * The result Intent always carries the list under this key, including an empty list when
     * multi-choice saves with nothing checked.
     */
    public static final String DATA_PATH_ARRAYLIST = "data_path_arraylist";

    /* START Layout */
    private PhotoLayout photoLayout;

    private FreeLayout topLayout;
    private FreeTextView titleText;
    private ImageView backIcon;
    private FreeTextView saveText;

    private FreeLayout gridLayout;
    /**
     * Its adapter is only set in onPostExecute of the album load, so code that casts getAdapter()
     * assumes loading has finished.
     */
    GridView photoGrid;

    private FreeLayout cameraLayout;
    private CameraView cameraView;
    private Button takePhotoButton;

    private FreeLayout cropLayout;
    private FreeTextButton cancelButton;
    private FreeTextButton chooseButton;
    private CropView cropView;

    /* END Layout */

    public static Intent createIntent(Context context, int action) {
        // The shortest overload turns cropping on; the chain then adds multi-choice off, videos
        // off and a limit of 30.
        return createIntent(context, action, true);
    }

    public static Intent createIntent(Context context, int action, boolean needCrop) {
        return createIntent(context, action, needCrop, false);
    }

    public static Intent createIntent(Context context, int action, boolean needCrop, boolean muliChoice) {
        return createIntent(context, action, needCrop, muliChoice, false);
    }

    public static Intent createIntent(Context context, int action, boolean needCrop, boolean muliChoice, boolean containsVideos) {
        return createIntent(context, action, needCrop, muliChoice, containsVideos, 30);
    }

    /**
     * The limit goes under the literal key "maxPhotoCount", which getMaxPhotoCount reads back with
     * the same default of 30.
     */
    public static Intent createIntent(Context context, int action, boolean needCrop, boolean muliChoice, boolean containsVideos, int maxPhotoCount) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra(EXTRAS_ACTION, action);
        intent.putExtra(EXTRAS_NEED_CROP, needCrop);
        intent.putExtra(EXTRAS_NEED_MULTI_CHOICE, muliChoice);
        intent.putExtra(EXTRAS_CONTAINS_VIDEOS, containsVideos);
        intent.putExtra("maxPhotoCount", maxPhotoCount);
        return intent;
    }

    private int getAction() {
        return getIntent().getIntExtra(EXTRAS_ACTION, ACTION_ALBUM);
    }

    final int getMaxPhotoCount() {
        return getIntent().getIntExtra("maxPhotoCount", 30);
    }

    /**
     * Counts the checked items by copying each one into a new list and returning the list's size;
     * the copies are not used further. The item click handler calls it to enforce the multi-choice
     * limit.
     */
    final int getPhotoCount() {
        PhotoAdapter adapter = (PhotoAdapter) photoGrid.getAdapter();

        ArrayList<PhotoData> photoDataArrayList = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((PhotoData) adapter.getItem(i)).isChecked) {
                photoDataArrayList.add(new PhotoData(((PhotoData) adapter.getItem(i)).date, ((PhotoData) adapter.getItem(i)).path, ((PhotoData) adapter.getItem(i)).videoPath, ((PhotoData) adapter.getItem(i)).orientation));
            }
        }
        return photoDataArrayList.size();
    }

    /**
     * The default here is false, unlike createIntent's shortest overload, so an Intent built
     * without this extra never crops.
     */
    final boolean isNeedCrop() {
        return getIntent().getBooleanExtra(EXTRAS_NEED_CROP, false);
    }

    final boolean isMultiChoice() {
        return getIntent().getBooleanExtra(EXTRAS_NEED_MULTI_CHOICE, false);
    }

    private boolean isContainsVideos() {
        return getIntent().getBooleanExtra(EXTRAS_CONTAINS_VIDEOS, false);
    }

    /**
     * With cropping on, only the crop panel stays visible and the bitmap is handed to CropView,
     * and the result is returned later by the choose button. Without cropping, the bitmap is saved
     * at once, scaled down when its longer side exceeds 1024: a 3000x2000 bitmap gives bmWH 3000
     * and a factor of 1024/3000, about 0.341, passed to ImageManager.resize.
     */
    final void getPhotoCrop(Bitmap bm, int Orientation) {

        if (isNeedCrop()) {
            topLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.GONE);
            cameraLayout.setVisibility(View.GONE);
            cropLayout.setVisibility(View.VISIBLE);

            cropView.setImageBitmap(bm);
        } else {

            int bmWH = 0;
            bmWH = bm.getWidth() > bm.getHeight() ? bm.getWidth() : bm.getHeight();

            if (bmWH > 1024) {
                ImageHelper.saveBitmap(ImageHelper.getPhotoFilePath(this), ImageManager.resize(bm, (float) 1024 / (float) bmWH), CompressFormat.JPEG);
            } else {
                ImageHelper.saveBitmap(ImageHelper.getPhotoFilePath(this), bm, CompressFormat.JPEG);
            }

            ArrayList<PhotoData> photoDataList = new ArrayList<>();
            // Date is null and the given orientation is passed through unchanged; only the saved
            // file path identifies the picture.
            photoDataList.add(new PhotoData(null, ImageHelper.getPhotoFilePath(this), /*String videoPath = */null, Orientation));

            Intent it = new Intent();
            it.putParcelableArrayListExtra(DATA_PATH_ARRAYLIST, photoDataList);
            setResult(RESULT_OK, it);
            // Calling super.finish skips the panel check in the overridden finish and closes the
            // screen directly.
            super.finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

    }

    /**
     * The save text stays hidden until the permission callback runs, and it is shown only in album
     * mode. Both camera and storage permissions are requested whatever the mode. The runnable
     * checks the one permission the current mode needs and closes the screen when it is missing.
     */
    private void setView() {

        saveText.setVisibility(View.GONE);
        checkAndRequestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, ACTION_ALBUM,
                new Runnable() {
                    @Override
                    public void run() {
                        if (getAction() == ACTION_ALBUM) {
                            saveText.setVisibility(View.VISIBLE);
                            if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                LogUtils.v(TAG, "PHOTO PERMISSION_READ_EXTERNAL_STORAGE");
                                showAlbum();
                                // The grid is shown empty first and filled when the background
                                // load delivers its adapter.
                                loadAllPhotosAndVideos();
                            } else {
                                finish();
                            }
                        } else {
                            if (checkPermission(Manifest.permission.CAMERA)) {
                                LogUtils.v(TAG, "PHOTO PERMISSION_CAMERA");
                                showCamera();
                            } else {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Connects the back icon, the grid's scroll and item clicks, and the four buttons that onClick
     * dispatches on.
     */
    private void setListener() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
        photoGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                PhotoAdapter adapter = (PhotoAdapter) photoGrid.getAdapter();
                // Pauses the adapter's loading while the grid moves and resumes it once scrolling
                // stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter.startLoading();
                } else {
                    adapter.stopLoading();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        photoGrid.setOnItemClickListener(new GridView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoAdapter adapter = (PhotoAdapter) photoGrid.getAdapter();

                // Videos are size-checked by their real file, not by the thumbnail held in path.
                String choiceHint = ((PhotoData) adapter.getItem(position)).isVideo() ? ((PhotoData) adapter.getItem(position)).videoPath : ((PhotoData) adapter.getItem(position)).path;
                // Integer division in megabytes: a file of exactly 250 MB passes, while 251 MB is
                // rejected with a toast and the click is ignored.
                long size = Utils.getFileSize(choiceHint) / 1024 / 1024;
                if (size > 250) {
                    ToastUtil.showToast(activity, "this file size is over 250 MB");
                    return;
                }
                if (isMultiChoice()) {

                    // An item that is already checked can always be unchecked; an unchecked one
                    // can be checked only while fewer than the maximum are checked. With a limit
                    // of 30 and 30 checked, clicking an unchecked item shows the dialog instead.
                    if (((PhotoData) adapter.getItem(position)).isChecked || !(getPhotoCount() >= getMaxPhotoCount())) {
                        ((PhotoData) adapter.getItem(position)).isChecked = !((PhotoData) adapter.getItem(position)).isChecked;
                        adapter.notifyDataSetChanged();
                    } else {
                        new AlertDialog.Builder(activity)
                                .setMessage("A maximum of up to 30 photos can be uploaded")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create().show();
                    }
                } else {

                    // A single pick without cropping returns a copy of the tapped item at once;
                    // PhotoActivity.super.finish is needed inside the anonymous listener to bypass
                    // the overridden finish.
                    if (!isNeedCrop()) {

                        ArrayList<PhotoData> photoDataList = new ArrayList<>();
                        photoDataList.add(new PhotoData(((PhotoData) adapter.getItem(position)).date, ((PhotoData) adapter.getItem(position)).path, ((PhotoData) adapter.getItem(position)).videoPath, ((PhotoData) adapter.getItem(position)).orientation));

                        Intent it = new Intent();
                        it.putParcelableArrayListExtra(DATA_PATH_ARRAYLIST, photoDataList);
                        setResult(RESULT_OK, it);
                        PhotoActivity.super.finish();
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    } else {
                        // get photo degree
                        int degree = getPhotoDegree(((PhotoData) adapter.getItem(position)).path);

                        // Only a positive angle rotates, so 0 from a missing or unreadable tag
                        // shows the adapter's bitmap as it is.
                        if (degree > 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(degree);

                            Bitmap b = Bitmap.createBitmap(adapter.getBitmap(position), 0, 0, adapter.getBitmap(position).getWidth(), adapter.getBitmap(position).getHeight(), matrix, true);
                            getPhotoCrop(b, ((PhotoData) adapter.getItem(position)).orientation);
                        } else {
                            getPhotoCrop(adapter.getBitmap(position), ((PhotoData) adapter.getItem(position)).orientation);
                        }
                    }
                }
            }
        });
        saveText.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
    }

    /**
     * Toggles only the grid and camera panels; the top bar and crop panel are handled by
     * getPhotoCrop and finish.
     */
    private void showAlbum() {

        gridLayout.setVisibility(View.VISIBLE);
        cameraLayout.setVisibility(View.GONE);
    }

    private void showCamera() {
        gridLayout.setVisibility(View.GONE);
        cameraLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts as "back" while the crop panel is visible: it restores the top bar and the panel of the
     * current mode instead of closing. Otherwise the screen really closes. Both the back icon and
     * the cancel button go through here.
     */
    @Override
    public void finish() {

        if (cropLayout.isShown()) {
            topLayout.setVisibility(View.VISIBLE);
            if (getAction() == ACTION_ALBUM) {
                cropLayout.setVisibility(View.GONE);
                gridLayout.setVisibility(View.VISIBLE);
            } else if (getAction() == ACTION_CAMERA) {
                cropLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.VISIBLE);
            }
        } else {
            super.finish();
        }
    }

    /**
     * The order matters: setLayout creates photoLayout, findView reads its fields, and setView and
     * setListener use those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        findView();
        setView();
        setListener();
    }

    /**
     * Layout
     */
    private void setLayout() {
        photoLayout = new PhotoLayout(this);
        setContentView(photoLayout);
    }

    /**
     * Find
     */
    private void findView() {

        topLayout = photoLayout.topLayout;
        titleText = photoLayout.titleText;
        backIcon = photoLayout.backIcon;
        saveText = photoLayout.saveText;

        gridLayout = photoLayout.gridLayout;
        photoGrid = photoLayout.photoGrid;

        cameraLayout = photoLayout.cameraLayout;
        cameraView = photoLayout.cameraView;
        takePhotoButton = photoLayout.takePhotoButton;

        cropLayout = photoLayout.cropLayout;
        cancelButton = photoLayout.cancelButton;
        chooseButton = photoLayout.chooseButton;
        cropView = photoLayout.cropView;

    }

    /**
     * Runs the MediaStore queries in doInBackground and builds the adapter in onPostExecute on the
     * UI thread. Each query has no selection and no sort order, so the final order comes from the
     * sort below.
     */
    private void loadAllPhotosAndVideos() {

        new AsyncTask<Void, Void, ArrayList<PhotoData>>() {

            @Override
            protected ArrayList<PhotoData> doInBackground(Void... params) {

                ArrayList<PhotoData> photoDataArrayList = new ArrayList<>();

                Uri phptoUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Cursor imageCursor = getContentResolver()
                        .query(phptoUri,
                                new String[]{
                                        MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                                        MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED,
                                        MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION},
                                null, // selection,
                                null, // selectionArgs,
                                null);

                LogUtils.i(TAG, "[loadAllPhotosAndVideos] photo query count=" + imageCursor.getCount());
                if (imageCursor.moveToFirst()) {

                    int bucketColumn = imageCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int dateColumn = imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                    int altDateColumn = imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                    int pathColumn = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    int orientationColumn = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);

                    do {

                        String bucketName = imageCursor.getString(bucketColumn);
                        String date = imageCursor.getString(dateColumn);
                        String altDate = imageCursor.getString(altDateColumn);

                        // When DATE_TAKEN is empty, DATE_ADDED is multiplied by 1000 so both are
                        // in the same unit for the sort: "12345" becomes "12345000". If both are
                        // empty the empty value is kept, and the comparator later treats it as
                        // equal to everything.
                        if (TextUtils.isEmpty(date)) {
                            date = TextUtils.isEmpty(altDate) ? altDate : String.valueOf(Long.parseLong(altDate) * 1000L);
                        }

                        String path = imageCursor.getString(pathColumn);
                        int orientation = imageCursor.getInt(orientationColumn);

                        // Only .jpg, .jpeg and .png paths are kept, compared in lower case; other
                        // rows are still logged but skipped.
                        if (!TextUtils.isEmpty(path) && (path.toLowerCase().endsWith(".jpg")
                                || path.toLowerCase().endsWith(".jpeg")
                                || path.toLowerCase().endsWith(".png"))) {
                            photoDataArrayList.add(new PhotoData(date, path, orientation));
                        }

                        LogUtils.i(TAG, "[loadAllPhotosAndVideos] photo path: " + path);
                        LogUtils.i(TAG, "[loadAllPhotosAndVideos] photo bucket=" + bucketName +
                                "  date_taken=" + date);
                    } while (imageCursor.moveToNext());
                }
                imageCursor.close();

                // Videos are added only when the caller asked for them, and they join the same
                // list as the photos before sorting.
                if (isContainsVideos()) {

                    Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Cursor videoCursor = getContentResolver()
                            .query(videoUri,
                                    new String[]{
                                            MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                                            MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATE_ADDED,
                                            MediaStore.Video.Media.DATA},
                                    null, // selection,
                                    null, // selectionArgs,
                                    null);

                    LogUtils.i(TAG, "[loadAllPhotosAndVideos] video query count=" + videoCursor.getCount());
                    if (videoCursor.moveToFirst()) {

                        int bucketColumn = videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                        int dateColumn = videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                        int altDateColumn = videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
                        int pathColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                        do {
                            String bucketName = videoCursor.getString(bucketColumn);
                            String date = videoCursor.getString(dateColumn);
                            String altDate = videoCursor.getString(altDateColumn);

                            if (TextUtils.isEmpty(date)) {
                                date = TextUtils.isEmpty(altDate) ? altDate : String.valueOf(Long.parseLong(altDate) * 1000L);
                            }

                            String path = videoCursor.getString(pathColumn);

                            int videoId = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            // One extra thumbnail query is made per video row, matched on
                            // VIDEO_ID; when none is found thumbPath stays empty.
                            Cursor videoThumbsCursor = getContentResolver().query(
                                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                    new String[]{
                                            MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID},
                                    MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{
                                            String.valueOf(videoId)},
                                    null);
                            String thumbPath = "";
                            if (videoThumbsCursor.moveToFirst()) {
                                int thumbIndex = videoThumbsCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
                                thumbPath = videoThumbsCursor.getString(thumbIndex);
                            }
                            videoThumbsCursor.close();

                            if (!TextUtils.isEmpty(path)
                                    && (path.toLowerCase().endsWith(".mp4")
                                    || path.toLowerCase().endsWith(".3gp")
                                    || path.toLowerCase().endsWith(".mov")
                                    || path.toLowerCase().endsWith(".mpg")
                                    || path.toLowerCase().endsWith(".mpeg")
                                    || path.toLowerCase().endsWith(".mkv"))) {
                                // The grid shows path, so a video uses its thumbnail when one
                                // exists and falls back to the video file itself; videoPath always
                                // holds the real file and orientation is fixed at 0.
                                photoDataArrayList.add(new PhotoData(date, TextUtils.isEmpty(thumbPath) ? path : thumbPath, path, 0));
                            }

                            LogUtils.v(TAG, "[loadAllPhotosAndVideos] video thumbPath: " + thumbPath);
                            LogUtils.i(TAG, "[loadAllPhotosAndVideos] video videoPath: " + path);
                            LogUtils.i(TAG, "[loadAllPhotosAndVideos] video bucket=" + bucketName +
                                    "  date_taken=" + date);

                        } while (videoCursor.moveToNext());
                    }
                    videoCursor.close();

                }

                try {
                    // Orders items newest first by their millisecond date string. A date that
                    // fails to parse makes the pair compare as equal. If sorting throws, the list
                    // is returned in its current order.
                    Collections.sort(photoDataArrayList, new Comparator<PhotoData>() {

                        @Override
                        public int compare(PhotoData o1, PhotoData o2) {

                            long time1 = 0;
                            long time2 = 0;
                            int result = 0;

                            try {
                                time1 = Long.parseLong(o1.date);
                                time2 = Long.parseLong(o2.date);
                                result = (time1 == time2 ? 0 : (time1 < time2 ? -1 : 1));

                                // The comparison is inverted so larger timestamps come first:
                                // comparing 2000 with 1000 gives 1, which is returned as -1.
                                if (result > 0) {
                                    return -1;
                                } else if (result < 0) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            } catch (Exception e) {
                                return 0;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return photoDataArrayList;
            }

            @Override
            protected void onPostExecute(ArrayList<PhotoData> result) {
                super.onPostExecute(result);

                // Setting the adapter here is what makes photoGrid.getAdapter() non-null for the
                // scroll, click and save handlers.
                PhotoAdapter photoAdapter = new PhotoAdapter(PhotoActivity.this, result);
                photoGrid.setAdapter(photoAdapter);
            }

        }.execute();
    }

    /**
     * Lower-cases the path before hashing, so paths that differ only in letter case yield the same
     * id string.
     */
    private String getBucketId(String path) {
        int hashCode = path.toLowerCase().hashCode();
        return String.valueOf(hashCode);
    }

    /**
     * Maps EXIF rotation tags to 90, 180 or 270 degrees; every other value, including flips and an
     * undefined tag, gives 0. An unreadable file also gives 0.
     */
    public int getPhotoDegree(String path) {

        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            degree = 0;
        }
        return degree;
    }

    @Override
    public void onClick(View view) {
        // Save returns every checked item. An empty selection reports RESULT_CANCELED but still
        // attaches the empty list.
        if (view.equals(saveText)) {
            PhotoAdapter adapter = (PhotoAdapter) photoGrid.getAdapter();

            ArrayList<PhotoData> photoDataList = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (((PhotoData) adapter.getItem(i)).isChecked) {
                    photoDataList.add(new PhotoData(((PhotoData) adapter.getItem(i)).date, ((PhotoData) adapter.getItem(i)).path,
                            ((PhotoData) adapter.getItem(i)).videoPath, ((PhotoData) adapter.getItem(i)).orientation));
                }
            }

            Intent it = new Intent();
            it.putParcelableArrayListExtra(DATA_PATH_ARRAYLIST, photoDataList);
            setResult(photoDataList.isEmpty() ? RESULT_CANCELED : RESULT_OK, it);
            super.finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

        } else if (view.equals(takePhotoButton)) {

            // The shot goes through getPhotoCrop with orientation 0, so it is either shown for
            // cropping or resized and returned.
            cameraView.setSampleSize(3);
            cameraView.takePicture(new CameraView.OnPictureTakenListener() {

                @Override
                public void onPictureTaken(Bitmap bitmap) {

                    getPhotoCrop(bitmap, 0);
                }
            });
        } else if (view.equals(cancelButton)) {
            // With the crop panel open this returns to the previous panel instead of closing.
            finish();
        } else if (view.equals(chooseButton)) {

            // The crop output overwrites the same file path that the non-crop path uses, and it is
            // saved without resizing.
            ImageHelper.saveBitmap(ImageHelper.getPhotoFilePath(this), cropView.getCroppedBitmap(), CompressFormat.JPEG);

            ArrayList<PhotoData> photoDataList = new ArrayList<>();
            // A cropped result has a null date and orientation 0 because the saved pixels are
            // already in their final form.
            photoDataList.add(new PhotoData(null, ImageHelper.getPhotoFilePath(this), /*String videoPath = */null, 0));

            Intent it = new Intent();
            it.putParcelableArrayListExtra(DATA_PATH_ARRAYLIST, photoDataList);
            setResult(RESULT_OK, it);
            super.finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }
}
