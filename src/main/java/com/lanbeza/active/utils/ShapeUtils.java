/*
 * Clips a view to a diamond, a circle or a rounded rectangle by installing a ViewOutlineProvider
 * and turning on outline clipping; below Lollipop each method does nothing. Each provider computes
 * its shape from the view's current width and height whenever the outline is requested, so the
 * shape follows later size changes. Installing a shape replaces any outline provider the view
 * already had.
 */
package com.lanbeza.active.utils;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.james.utils.MonitorUtils;

/**
 * 作用：
 * 　使View能夠具有圓形和圓角特性.
 *       圓形裁切, 圓角等.
 */
public class ShapeUtils {

    /**
     * 鑽石形
     */
    public static void getDiamond(View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Outline.setPath exists only from Android R, so older versions fall back to
                    // an oval over the same bounds. Example: a 100×60 view gets corners at (50,0),
                    // (100,30), (50,60) and (0,30).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Path path = new Path();
                        float w = view.getWidth();
                        float h = view.getHeight();
                        path.moveTo(w / 2f, 0);
                        path.lineTo(w, h / 2f);
                        path.lineTo(w / 2f, h);
                        path.lineTo(0, h / 2f);
                        path.close();
                        outline.setPath(path);
                    } else {
                        outline.setOval(new Rect(0, 0, view.getWidth(), view.getHeight()));
                    }
                }
            });
            // Without this the outline only shapes the shadow; clipping makes the drawn content
            // take the shape too.
            view.setClipToOutline(true);
        }
    }

    /**
     * 圓形
     */
    public static void getOval(View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // On a non-square view this produces an ellipse rather than a circle.
                    outline.setOval(new Rect(0, 0, view.getWidth(), view.getHeight()));
                }
            });
            view.setClipToOutline(true);
        }
    }

    /**
     * 圓角 (預設半徑 5dp)
     */
    public static void getRoundedCorner(View view) {
        int dp = 5;
        getRoundedCorner(view, dp);
    }

    /**
     * 圓角 (半徑以dp指定)
     */
    public static void getRoundedCorner(View view, int dp) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    // The dp radius goes through MonitorUtils.dp2px with the view's own context on
                    // each outline pass.
                    outline.setRoundRect(rect, MonitorUtils.dp2px(view.getContext(), dp));
                }
            });
            view.setClipToOutline(true);
        }
    }

    /**
     * 圓角 (半徑以像素指定)
     */
    public static void getRoundedCornerInPixel(View view, int px) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());

                    // px is used as the radius directly, with no density scaling.
                    outline.setRoundRect(rect, px);
                }
            });
            view.setClipToOutline(true);
        }
    }
}
