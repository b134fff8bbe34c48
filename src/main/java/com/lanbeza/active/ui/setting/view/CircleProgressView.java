/*
 * Draws two concentric rings that work as progress indicators: a thick inner ring and a thin outer
 * ring. Each ring is a dark full-circle track with a coloured arc drawn on top of it.
 * setInnerProgress and setOuterProgress turn a percentage into a sweep in degrees and request a
 * redraw. onDraw reads those angles and scales every size from the view's width, so the rings grow
 * with the view.
 */
package com.lanbeza.active.ui.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private Paint paint;
    private RectF rectF;

    /**
     * Angles are in degrees, and with the start at 0 the end value is the sweep of the coloured
     * arc, so the default 250 shows about 69% until a setter replaces it.
     */
    private int innerColor = 0xFF00D343;
    private float startInner = 0;
    private float endInner = 250;

    private float startOuter = 0;
    private float endOuter = 120;
    private int outerColor = 0xFFE6B62C;

    public CircleProgressView(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }

        // Sizes are fractions of the width. For w = 150, outerSize is 6 and innerSize is 30, so
        // the inner stroke is 15 wide and inset 21 from each edge, while the outer stroke is 3
        // wide and inset 6. Height sets only the bottom of each oval, so a view that is not square
        // draws ellipses.
        float outerSize = w * 6 / 150f;
        float innerSize = w * 30 / 150f;

        // Angles are truncated to whole degrees; drawing starts at 12 o'clock
        int innerStart = (int) startInner - 90;
        int innerShow = (int) endInner;
        int innerRotate = (int) (startInner + 360);

        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(innerSize / 2f);
        float rectOffset = outerSize * 7 / 2f;
        rectF.left = rectOffset;
        rectF.top = rectOffset;
        rectF.right = w - rectOffset;
        rectF.bottom = h - rectOffset;

        paint.setColor(0xFF262E40);
        // With startInner 0 the track sweeps 360 - 90 - (-90) = 360 degrees, and the coloured arc
        // then sweeps endInner degrees from the same start.
        canvas.drawArc(rectF, innerStart, innerRotate - 90 - innerStart, false, paint);
        paint.setColor(innerColor);
        canvas.drawArc(rectF, innerStart, innerShow - 90 - innerStart, false, paint);


        int outerStart = (int) startOuter - 90;
        int outerShow = (int) endOuter;
        int outerRotate = (int) (startOuter + 360);

        // Resetting clears the inner ring's stroke width and colour before the outer ring is set
        // up.
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outerSize / 2f);
        rectF.left = outerSize;
        rectF.top = outerSize;
        rectF.right = w - outerSize;
        rectF.bottom = h - outerSize;

        paint.setColor(0xFF262E40);
        canvas.drawArc(rectF, outerStart, outerRotate - 90 - outerStart, false, paint);
        paint.setColor(outerColor);
        canvas.drawArc(rectF, outerStart, outerShow - 90 - outerStart, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postInvalidate();
    }

    public void setInnerProgress(int percent) {
        // The arithmetic is integer, so 33 percent gives 11880 / 100 = 118 degrees; values outside
        // 0 to 100 are not clamped.
        endInner = percent * 360 / 100;
        postInvalidate();
    }

    public void setOuterProgress(int percent) {
        endOuter = percent * 360 / 100;
        postInvalidate();
    }
}
