/*
 * Draws a gauge made of arcs over a 300-degree sweep that opens at the bottom. Angles are given
 * with 0 at twelve o'clock, and onDraw subtracts 90 to match the canvas, where 0 is three o'clock.
 * A thin base arc spans start to end, a wider grey arc spans startPeek - 5 to endPeek + 5, and an
 * outerColor arc spans startPeek to endPeek on top, leaving a 5-degree grey edge at each end.
 */
package com.lanbeza.active.ui.result.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanbeza.active.R;

public class CircleChartView extends View {
    private Paint paint;
    private int innerColor, outerColor;

    private RectF rectF;
    /**
     * Defaults give -150 to 150, i.e. an arc from the seven o'clock position around the top to
     * five o'clock.
     */
    private float start = -150f;
    private float end = -150f + 300;
    private float startPeek, endPeek ;



    public CircleChartView(Context context) {
        super(context);
        // The highlighted band starts 30 degrees inside each end, -120 to 120 by default.
        startPeek = start + 30f;
        endPeek = end - 30f;
        init(context);
    }

    public CircleChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startPeek = start + 30f;
        endPeek = end - 30f;
        // init 屬性
        init(context);
    }

    public CircleChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startPeek = start + 30f;
        endPeek = end - 30f;
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        innerColor = getResources().getColor(R.color.main_light_green);
        outerColor = getResources().getColor(R.color.main_green);

        paint = new Paint();

        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        if (width == 0 || height == 0) {
            return;
        }
        // All sizes scale with the view width alone, e.g. width 150 gives a 9 px base stroke and a
        // 19 px highlight stroke inset 19 px from the edges.
        float outerStrokeInRadius = width * 112 / 150f;
        float outerStrokeRadius = width * 150 / 150f;
        float innerStrokeInRadius = width * 122 / 150f;
        float innerStrokeRadius = width * 140 / 150f;

        // The sweep is end - 90 - (start - 90), which is end - start, 300 by default; the int
        // casts truncate fractional angles toward zero.
        int originRectStart = (int) start - 90;
        int originRectEnd = (int)end;
        paint.reset();
        paint.setColor(innerColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(((innerStrokeRadius - innerStrokeInRadius) / 2));
        rectF.left = (outerStrokeRadius - outerStrokeInRadius) / 2;
        rectF.top = (outerStrokeRadius - outerStrokeInRadius) / 2;
        rectF.right = width - ((outerStrokeRadius - outerStrokeInRadius) / 2);
        rectF.bottom = height - ((outerStrokeRadius - outerStrokeInRadius) / 2);
        canvas.drawArc(rectF, originRectStart, originRectEnd - 90 - originRectStart, false, paint);

        int innerStart = (int) startPeek - 90;
        int innerEnd = (int)endPeek;

        // The grey band is widened by 5 degrees on each side so it shows as a rim around the
        // highlighted band drawn next.
        int peekStart = (int) (startPeek - 5f) - 90;
        int peekEnd = (int)(endPeek + 5f);

        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((outerStrokeRadius - outerStrokeInRadius)/2);
        rectF.left = (outerStrokeRadius - outerStrokeInRadius)/2;
        rectF.top = (outerStrokeRadius - outerStrokeInRadius)/2;
        rectF.right = width - ((outerStrokeRadius - outerStrokeInRadius) / 2);
        rectF.bottom = height - ((outerStrokeRadius - outerStrokeInRadius) / 2);
        paint.setColor(getResources().getColor(R.color.bg_midtone_secondary));
        canvas.drawArc(rectF, peekStart, peekEnd - 90 - peekStart, false, paint);
        paint.setColor(outerColor);
        canvas.drawArc(rectF, innerStart, innerEnd - 90 - innerStart, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postInvalidate();
    }

    /**
     * 給外部調用設置屬性值的方法
     */
    public void setCircleColor(int innerColor,  int outerColor) {
        // Stores the colors and schedules a redraw.
        this.innerColor = innerColor;
        this.outerColor = outerColor;
        requestLayout();
        postInvalidate();
    }

    /**
     * All four angles use the twelve-o'clock-zero degrees described above.
     */
    public void setData(float start, float end, float startPeek, float endPeek){
        this.start = start;
        this.end = end;
        this.startPeek = startPeek;
        this.endPeek = endPeek;
        postInvalidate();
    }
}
