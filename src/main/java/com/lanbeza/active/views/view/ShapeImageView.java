/*
 * Draws an image clipped to a circle or to a diamond with rounded tips, then strokes the same
 * outline in a settable colour. The outline path is rebuilt from the view size in onSizeChanged
 * and again whenever the shape or colour changes. onDraw clips to the path before the image draws,
 * then strokes the path on top.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.james.utils.MonitorUtils;

public class ShapeImageView extends AppCompatImageView {

    public static int SHAPE_OVAL = 0x1001;
    public static int SHAPE_DIAMOND = 0x1002;

    private int shape = SHAPE_OVAL;
    private int color = Color.GRAY;
    private Paint paint = new Paint();
    protected Path outlinePath = new Path();

    public ShapeImageView(Context context) {
        super(context);
        init();
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The figure fits the largest square centred in the view. For a 200 by 100 px view, centerX is
     * 100, centerY is 50 and r is 50, so the oval is the circle from (50,0) to (150,100). Any
     * shape value other than the two constants leaves the path empty.
     */
    private void generateOutlinePath() {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int r = Math.min(centerX, centerY);

        outlinePath.reset();
        if (shape == SHAPE_OVAL) {
            outlinePath.addOval(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), Path.Direction.CW);
        } else if (shape == SHAPE_DIAMOND) {
            // Diamond with rounded corners: each corner is an arc of radius "padding"
            int padding = MonitorUtils.dp2px(getContext(), 8.0F);
            // These offsets put each arc's end points at 45 degrees on its corner circle. With a
            // 24 px padding, both come out as (int) 16.97 = 16.
            int offsetX = (int) (padding * Math.cos(Math.PI / 4));
            int offsetY = (int) (padding * Math.sin(Math.PI / 4));

            // Each corner circle is pulled in by padding from the square's edge, and its 90-degree
            // arc rounds that tip (angles run clockwise from 3 o'clock). The moveTo and each
            // lineTo end where the next arc begins, so no stray segments appear.
            int topY = centerY - r + padding;
            outlinePath.moveTo(centerX - offsetX, topY - offsetY);
            outlinePath.arcTo(new RectF(centerX - padding, topY - padding, centerX + padding, topY + padding), -135, 90);

            int rightX = centerX + r - padding;
            outlinePath.lineTo(rightX + offsetX, centerY - offsetY);
            outlinePath.arcTo(new RectF(rightX - padding, centerY - padding, rightX + padding, centerY + padding), -45, 90);

            int bottomY = centerY + r - padding;
            outlinePath.lineTo(centerX + offsetX, bottomY + offsetY);
            outlinePath.arcTo(new RectF(centerX - padding, bottomY - padding, centerX + padding, bottomY + padding), 45, 90);

            int leftX = centerX - r + padding;
            outlinePath.lineTo(leftX - offsetX, centerY + offsetY);
            outlinePath.arcTo(new RectF(leftX - padding, centerY - padding, leftX + padding, centerY + padding), 135, 90);

            outlinePath.close();
        }
    }

    private void init() {
        paint.setStrokeWidth(MonitorUtils.dp2px(getContext(), 4.0F));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping first keeps the image inside the outline, and it also trims away the outer half
        // of the 4 dp stroke drawn afterwards.
        canvas.clipPath(outlinePath);
        super.onDraw(canvas);
        paint.setColor(color);
        canvas.drawPath(outlinePath, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        generateOutlinePath();
    }

    /**
     * The colour is read only in onDraw, so the change shows up through the redraw scheduled here.
     */
    public void setColor(int color) {
        this.color = color;
        generateOutlinePath();
        postInvalidate();
        requestLayout();
    }

    public void setShape(int shape) {
        this.shape = shape;
        generateOutlinePath();
        postInvalidate();
        requestLayout();
    }

}
