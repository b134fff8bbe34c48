/*
 * Lets the user pick a square region of a photo and returns it as a cropped Bitmap. setImageBitmap
 * sizes the photo view from the bitmap's aspect ratio, then after a delay places the frame at the
 * photo's top-left, sized to its shorter side. The frame's touch listener previews drags through
 * moveCropImage and pinches through resizeCropImage, both kept inside the photo's bounds. When a
 * gesture ends, the listener commits the result to left/top/width/height and reports
 * getCroppedBitmap to OnCropListener. setImageBitmap must run before any crop, because
 * getCroppedBitmap reads src.
 */
package com.lanbeza.active.ui.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

/**
 * Square crop frame over a centered photo, dragged with one finger and resized by pinch.
 * left/top/width/height hold the committed frame position and size in this layout's coordinates,
 * changed only when a gesture or pinch ends and on initial placement.
 */
public class CropView extends FreeLayout {

    private static final String TAG = "CropView";

    private ImageView photoImage;
    private ImageView cropImage;

    /**
     * The full-resolution bitmap, whose pixel size getCroppedBitmap scales the frame rectangle
     * into. It is null until setImageBitmap receives a non-null bitmap.
     */
    private Bitmap src;

    private OnCropListener mOnCropListener;

    private int left = 0;
    private int top = 0;
    private int width = 0;
    private int height = 0;

    public CropView(Context context) {
        super(context);

        photoImage = (ImageView) addFreeView(new ImageView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
        // Placeholder size only; the delayed placement in setImageBitmap resizes the frame to the
        // photo's shorter side.
        cropImage = (ImageView) addFreeView(new ImageView(context), 240, 240);
        cropImage.setImageResource(R.drawable.photo_crop_frame);
        cropImage.setVisibility(View.INVISIBLE);

        setListener();
    }

    /**
     * Clamps the requested top-left so the whole frame stays on the photo, then writes it as
     * margins. Example: photo left 0, right 640, frame width 240, requested x 500 gives x = 400.
     */
    private void moveCropImage(int x, int y) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImage.getLayoutParams();

        if (x <= photoImage.getLeft())
            x = photoImage.getLeft();
        if (x >= photoImage.getRight() - cropImage.getWidth())
            x = photoImage.getRight() - cropImage.getWidth();
        if (y <= photoImage.getTop())
            y = photoImage.getTop();
        if (y >= photoImage.getBottom() - cropImage.getHeight())
            y = photoImage.getBottom() - cropImage.getHeight();

        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        cropImage.requestLayout();
    }

    /**
     * The new side is the smallest of x, y and the room from the frame's current left/top to the
     * photo's right/bottom edge, so the frame never grows past the photo. A side of zero or less
     * is ignored. Margins shift by half the size change so the frame scales about its centre.
     * Example: side 240 to 200 moves both margins by +20. The width is reused for the top margin
     * because the frame is square.
     */
    private void resizeCropImage(int x, int y) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImage.getLayoutParams();
        int min_1 = Math.min(photoImage.getRight() - cropImage.getLeft(), x);
        int min_2 = Math.min(photoImage.getBottom() - cropImage.getTop(), y);
        int crop_size = Math.min(min_1, min_2);
        if (crop_size <= 0)
            return;

        int tmp_width = layoutParams.width;

        layoutParams.width = crop_size;
        layoutParams.height = crop_size;

        layoutParams.leftMargin = layoutParams.leftMargin + (tmp_width - crop_size) / 2;
        layoutParams.topMargin 	= layoutParams.topMargin  + (tmp_width - crop_size) / 2;

        cropImage.requestLayout();
    }

    private void setListener() {
        cropImage.setOnTouchListener(new OnTouchListener() {

            // -1 means no baseline finger distance yet; the first two-finger move records one.
            float ori_distance = -1;
            float offset_distance = 0;

            int ori_x;
            int ori_y;
            int offset_x;
            int offset_y;

            boolean isMove;

            private void midPoint (PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);

                point.set(x / 2, y / 2);
            }

            // If reading pointer 1 fails, Float.MIN_VALUE is returned as a marker, and the caller
            // skips the distance update.
            private float spacing (MotionEvent event) {
                try {
                    float x = event.getX(0) - event.getX(1);
                    float y = event.getY(0) - event.getY(1);
                    return (float) Math.sqrt(x * x + y * y);
                } catch (Exception e) {
                    return Float.MIN_VALUE;
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw screen coordinates are used because the frame moves under the finger,
                    // which would shift view-relative coordinates. Returning true for the down
                    // event keeps the later events arriving.
                    ori_x = (int) event.getRawX();
                    ori_y = (int) event.getRawY();
                    offset_x = 0;
                    offset_y = 0;
                } else if ((isMove = event.findPointerIndex(1) == -1)) {
                    // single pointer: drag the crop frame
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Reached when no pointer with id 1 is present, so the gesture is treated
                        // as a one-finger drag.
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();

                        offset_x = x - ori_x;
                        offset_y = y - ori_y;

                        // The preview adds the drag offset to the committed position without
                        // changing it. Example: left 100 and a 30 px drag right requests x = 130.
                        moveCropImage(left + offset_x, top + offset_y);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The commit uses the same clamping as moveCropImage, so the stored
                        // position matches the drawn frame.
                        left += offset_x;
                        top += offset_y;

                        if (left <= photoImage.getLeft())
                            left = photoImage.getLeft();
                        if (left >= photoImage.getRight() - cropImage.getWidth())
                            left = photoImage.getRight() - cropImage.getWidth();
                        if (top <= photoImage.getTop())
                            top = photoImage.getTop();
                        if (top >= photoImage.getBottom() - cropImage.getHeight())
                            top = photoImage.getBottom() - cropImage.getHeight();

                        moveCropImage(left, top);

                        offset_x = 0;
                        offset_y = 0;

                        if (mOnCropListener != null)
                            mOnCropListener.onCrop(getCroppedBitmap());
                    }
                    return true;
                } else {
                    // two pointers: pinch to resize the crop frame
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float distance = spacing(event);

                        if (distance != Float.MIN_VALUE) {
                            if (ori_distance == -1)
                                ori_distance = distance;
                            else
                                offset_distance = distance - ori_distance;
                        }

                        // The preview size is the committed size plus the change in finger
                        // distance. Example: width 300 and fingers spreading 40 px request 340,
                        // which resizeCropImage may then cap.
                        resizeCropImage(width + (int) offset_distance, height + (int) offset_distance);
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        // The pinch also ends when one finger lifts. getActionMasked is needed
                        // because that action carries the pointer index in its upper bits.
                        width += (int) offset_distance;
                        height += (int) offset_distance;

                        width = Math.min(photoImage.getRight() - cropImage.getLeft(), width);
                        height = Math.min(photoImage.getBottom() - cropImage.getTop(), height);

                        int min = Math.min(width, height);

                        resizeCropImage(min, min);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImage.getLayoutParams();
                        // The fields are re-read from the layout params because resizeCropImage
                        // may have capped the size, skipped it, or shifted the margins.
                        width = layoutParams.width;
                        height = layoutParams.height;
                        left = layoutParams.leftMargin;
                        top = layoutParams.topMargin;

                        // Resetting the baseline makes the next pinch measure from its own
                        // starting distance.
                        ori_distance = -1;
                        offset_distance = 0;

                        if (mOnCropListener != null)
                            mOnCropListener.onCrop(getCroppedBitmap());
                    }
                    return true;
                }
                return true;
            }
        });
    }

    public Bitmap getCroppedBitmap() {
        // Converts the frame from photo-view coordinates to bitmap pixels, multiplying before
        // dividing to keep integer precision. Example: view 640 wide, bitmap 1280 wide, frame 100
        // px from the photo's left gives 200. setImageBitmap gives the view the bitmap's aspect
        // ratio, so the two axis ratios agree.
        int cropped_left = (left - photoImage.getLeft()) * src.getWidth() / photoImage.getWidth();
        int cropped_top = (top - photoImage.getTop()) * src.getHeight() / photoImage.getHeight();
        int cropped_width = cropImage.getWidth() * src.getWidth() / photoImage.getWidth();
        int cropped_height = cropImage.getHeight() * src.getHeight() / photoImage.getHeight();

        return Bitmap.createBitmap(src, cropped_left, cropped_top, cropped_width, cropped_height);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and the previous photo and frame stay as they are.
        if (bitmap == null)
            return;

        src = bitmap;
        // The frame is hidden until the delayed placement, so an old frame is never drawn over a
        // new photo.
        cropImage.setVisibility(View.INVISIBLE);

        // Wide or square bitmaps get a requested width of 640 and portrait ones 1080, with height
        // in proportion. Example: 2000x1000 requests 640x320, and 1000x2000 requests 1080x2160.
        int long_side = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();

        photoImage.setImageBitmap(bitmap);
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (long_side == bitmap.getWidth()) {
            setFreeView(photoImage, 640, 640 * bitmap.getHeight() / bitmap.getWidth(), new int[]{RelativeLayout.CENTER_IN_PARENT});
        } else {
            setFreeView(photoImage, 1080, 1080 * bitmap.getHeight() / bitmap.getWidth(), new int[]{RelativeLayout.CENTER_IN_PARENT});
        }

        // wait for the photo to be laid out before placing the crop frame
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The committed position starts at the photo's top-left, and the side is its
                // shorter edge. Example: a 640x320 photo gets a 320 frame. The resize runs before
                // the move so that the clamp uses the new size.
                left = photoImage.getLeft();
                top = photoImage.getTop();

                cropImage.setVisibility(View.VISIBLE);

                int short_side = photoImage.getWidth() > photoImage.getHeight() ? photoImage.getHeight() : photoImage.getWidth();

                width = short_side;
                height = short_side;

                resizeCropImage(short_side, short_side);
                moveCropImage(left, top);
            }
        }, 500);
    }

    public void setOnCropListener(OnCropListener listener) {
        mOnCropListener = listener;
    }

    public interface OnCropListener {
        void onCrop(Bitmap bitmap);
    }
}
