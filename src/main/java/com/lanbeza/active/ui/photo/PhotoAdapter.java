package com.lanbeza.active.ui.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.lanbeza.active.R;
import com.james.utils.LogUtils;
import com.james.views.FreeAdapter;
import com.james.views.FreeLayout;

import java.util.ArrayList;

/**
 * The type Photo adapter.
 */
public class PhotoAdapter extends FreeAdapter<PhotoData, PhotoAdapter.PhotoView> {
    private static final String TAG = "PhotoAdapter";

    private PhotoLoader photoLoader;

    private boolean isPause = false;

    /**
     * Instantiates a new Photo adapter.
     *
     * @param context the context
     * @param list    the list
     */
    public PhotoAdapter(Context context, ArrayList<PhotoData> list) {
        super(context, list);
        // Cells are sized against this width. Four grid columns of 160 give 4 × 160 = 640.
        setPicSize(640);
        photoLoader = new PhotoLoader(context);
    }

    /**
     * Gets bitmap.
     *
     * @param position the position
     * @return the bitmap
     */
    public Bitmap getBitmap(int position) {
        // sample is false, so this always decodes the full-size file (or a video thumbnail) and
        // replaces the cached bitmap for that path.
        return photoLoader.loadBitmap(getItem(position).path, false);
    }

    /**
     * GridView children need AbsListView.LayoutParams; other layout params fail when the grid lays
     * them out.
     */
    @Override
    public PhotoView initView(int position) {
        PhotoView view = new PhotoView(getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void setView(int position, PhotoView view) {
        LogUtils.v(TAG, "getItem(" + position + ") -> " + getItem(position));

        // Sampled load, so images are decoded at a quarter of each side. The bitmap arrives later
        // on the UI thread unless it is already cached.
        if (!isPause) {
            photoLoader.displayImage(getItem(position).path, view.photoImage, true);
        } else {
            // While paused no load starts; clear the reused cell so the placeholder shows, and tag
            // it with its new path so a load still pending for its old path is dropped.
            view.photoImage.setTag(getItem(position).path);
            view.photoImage.setImageDrawable(null);
        }

        // Rotation is applied to the view, not the bitmap. It must be reset on every bind because
        // cells are reused.
        view.photoImage.setRotation(getItem(position).orientation);

        // Set video play icon visibility
        view.videoPlayImage.setVisibility(getItem(position).isVideo() ? View.VISIBLE : View.GONE);

        // Set checked icon visibility
        view.checkedIcon.setVisibility(getItem(position).isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the pause flag and rebinds every visible cell.
     */
    public void startLoading() {
        this.isPause = false;
        notifyDataSetChanged();
    }

    /**
     * Sets the pause flag; cells bound while paused start no image loads.
     */
    public void stopLoading() {
        this.isPause = true;
    }


    /**
     * The type Photo view.
     */
    static public class PhotoView extends FreeLayout {

        /**
         * The Photo image.
         */
        public ImageView photoImage;
        /**
         * The Video play image.
         */
        public ImageView videoPlayImage;

        /**
         * The Checked icon.
         */
        public ImageView checkedIcon;

        /**
         * Instantiates a new Photo view.
         *
         * @param context the context
         */
        public PhotoView(Context context) {
            super(context);
            setPicSize(640);

            // A 160 × 160 cell with 2 padding on each side leaves a gap between neighbouring
            // photos.
            FreeLayout photoLayout = (FreeLayout) addFreeView(new FreeLayout(context), 160, 160);
            photoLayout.setPicSize(640);
            setPadding(photoLayout, 2, 2, 2, 2);
            {
                {
                    // Added first so it draws beneath the photo and shows until a bitmap is set.
                    ImageView bgImage = (ImageView) photoLayout.addFreeView(new ImageView(context), -1, -1);
                    bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bgImage.setBackgroundResource(R.drawable.placeholder);
                }

                photoImage = (ImageView) photoLayout.addFreeView(new ImageView(context), -1, -1);
                photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                videoPlayImage = (ImageView) photoLayout.addFreeView(new ImageView(context), -1, -1);
                videoPlayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoPlayImage.setImageResource(R.drawable.btn_audio_play);
                videoPlayImage.setVisibility(View.GONE);
                // The padding insets the play icon so it covers only the centre of the cell.
                setPadding(videoPlayImage, 30, 30, 30, 30);

                // Added last so the check mark draws above the photo and the play icon.
                checkedIcon = (ImageView) photoLayout.addFreeView(new ImageView(context), 35, 35);
                checkedIcon.setImageResource(R.drawable.check_pass_icon);
            }
        }
    }

}
