/*
 * Builds the photo screen as one view tree: a dark top bar with a back icon and a "Save" label,
 * and below it a container holding three full-size panels. The panels are a white four-column
 * photo grid, a camera panel with a live preview and a round shutter button, and a crop panel with
 * Cancel and OK buttons around a crop view. Only the grid starts visible; the camera and crop
 * panels start GONE. A caller switches panels by changing their visibility and wires the controls
 * through the public fields. Once the camera starts its preview, the preview view is resized to
 * the screen width.
 */
package com.lanbeza.active.ui.photo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.i18N;
import com.james.easycamera.CameraView;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;
import com.james.views.FreeTextButton;
import com.james.views.FreeTextView;

/**
 * The type Photo layout.
 */
public class PhotoLayout extends FreeLayout {

    /**
     * The Back icon.
     */
    public ImageView backIcon;
    /**
     * The Save text.
     */
    public FreeTextView saveText;
    /**
     * The Top layout.
     */
    public FreeLayout topLayout;

    /**
     * The Grid layout.
     */
    public FreeLayout gridLayout;
    /**
     * The Photo grid.
     */
    public GridView photoGrid;

    /**
     * The Camera layout.
     */
    public FreeLayout cameraLayout;
    /**
     * The Camera view.
     */
    public CameraView cameraView;
    /**
     * The Take photo button.
     */
    public Button takePhotoButton;

    /**
     * The Crop layout.
     */
    public FreeLayout cropLayout;
    /**
     * The Choose text.
     */
    public FreeTextButton chooseButton;
    /**
     * The Cancel text.
     */
    public FreeTextButton cancelButton;
    /**
     * The Crop view.
     */
    public CropView cropView;

    /**
     * The Title text.
     */
    public FreeTextView titleText;

    /**
     * Instantiates a new Photo layout.
     *
     * @param context the context
     */
    public PhotoLayout(final Context context) {
        super(context);

        {
            // The top bar is created first because the panel container below is positioned BELOW
            // it, so topLayout must exist when that rule is applied.
            topLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, 88);
            topLayout.setBackgroundColor(0xFF414141);

            backIcon = (ImageView) topLayout.addFreeView(new ImageView(context), 45, 45, new int[]{RelativeLayout.CENTER_VERTICAL});
            backIcon.setImageResource(R.drawable.icon_back);
            setMargin(backIcon, 15, 0, 0, 0);

            // Aligned to the right edge and centred vertically; unlike the crop buttons, its label
            // is a fixed string and does not come from i18N.
            saveText = (FreeTextView) topLayout.addFreeView(new FreeTextView(context), -2, -2, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});
            saveText.setTextSize(21);
            saveText.setTextColor(0xFFFFFFFF);
            saveText.setText("Save");
            setMargin(saveText, 0, 0, 15, 0);
        }

        {
            // All three panels are added to this one container at the same size, so they overlap
            // exactly, and their visibility decides which one the user sees.
            FreeLayout freeLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -1,
                    topLayout,
                    new int[]{RelativeLayout.BELOW});

            {
                gridLayout = (FreeLayout) freeLayout.addFreeView(new FreeLayout(context), -1, -1);
                gridLayout.setBackgroundColor(0xFFFFFFFF);

                // Four columns per row; the cells come from whatever adapter the caller attaches
                // to photoGrid.
                photoGrid = (GridView) gridLayout.addFreeView(new GridView(context), -1, -1);
                photoGrid.setNumColumns(4);
            }

            {
                cameraLayout = (FreeLayout) freeLayout.addFreeView(new FreeLayout(context), -1, -1);
                cameraLayout.setBackgroundColor(0xFFFFFFFF);
                // Hidden at first so that only the photo grid shows.
                cameraLayout.setVisibility(View.GONE);

                {
                    // Centred in its panel, so after onStartPreview changes its height it stays in
                    // the middle of the panel, whether it is shorter or taller than the panel.
                    cameraView = (CameraView) cameraLayout.addFreeView(new CameraView(context), -1, -1, new int[]{RelativeLayout.CENTER_IN_PARENT});
                }

                {
                    // Added after the camera view so it is drawn over the preview: 135 square,
                    // centred along the bottom edge, with a 15 bottom margin.
                    takePhotoButton = (Button) cameraLayout.addFreeView(new Button(context), 135, 135, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL});
                    takePhotoButton.setBackgroundResource(R.drawable.profile_placeholder_setting_2x);
                    setMargin(takePhotoButton, 0, 0, 0, 15);
                }
            }

            {
                cropLayout = (FreeLayout) freeLayout.addFreeView(new FreeLayout(context), -1, -1);
                cropLayout.setBackgroundColor(0xFF4A4A4A);
                // Hidden at first; GONE here is the constant inherited from View.
                cropLayout.setVisibility(GONE);

                {
                    // Cancel and OK are each 375 wide, and chooseButton is placed RIGHT_OF
                    // cancelButton, so the two sit side by side in one row; their labels are
                    // looked up through i18N keys.
                    cancelButton = (FreeTextButton) cropLayout.addFreeView(new FreeTextButton(context), 375, 80);
                    cancelButton.setTextSizeFitResolution(40);
                    cancelButton.setText(i18N.get("B_Cancel"));
                    cancelButton.setTextColor(0xFFFFFFFF);
                    cancelButton.setGravity(Gravity.CENTER);
                    cancelButton.setBackgroundColor(0xAA000000);

                    chooseButton = (FreeTextButton) cropLayout.addFreeView(new FreeTextButton(context), 375, 80,
                            cancelButton,
                            new int[]{RelativeLayout.RIGHT_OF});
                    chooseButton.setTextSizeFitResolution(40);
                    chooseButton.setText(i18N.get("B_OK"));
                    chooseButton.setTextColor(0xFFF37A69);
                    chooseButton.setGravity(Gravity.CENTER);
                    chooseButton.setBackgroundColor(0xAA000000);
                }

                {
                    // Added after the two buttons and centred in the panel, so wherever they
                    // overlap, the crop view is drawn on top of them.
                    cropView = (CropView) cropLayout.addFreeView(new CropView(context), 750, -1, new int[]{RelativeLayout.CENTER_IN_PARENT});
                }
            }
        }

        {
            // Scale the preview to the screen width, keeping the camera's aspect ratio
            cameraView.setOnPreviewListener(new CameraView.OnPreviewListener() {
                @Override
                public void onStartPreview(int width, int height) {
                    // The height is scaled by the same factor as the width, keeping the preview's
                    // aspect ratio; for example, a 1280x720 preview on a 1080-wide screen gives
                    // 720*1080/1280 = 607 after integer division.
                    int screenWidth = MonitorUtils.getMonitorWidth(context);
                    int screenHeight = height * screenWidth / width;

                    cameraView.getLayoutParams().width = screenWidth;
                    cameraView.getLayoutParams().height = screenHeight;
                    // The layout params were changed in place, which does not trigger a new layout
                    // by itself, so requestLayout is needed to apply the new size.
                    cameraView.requestLayout();
                }
            });

        }
    }
}
