/*
 * Shows a 375 by 375 background image with a one-unit-wide vertical line across its full height,
 * placed at a horizontal fraction of the width. setRatio turns the fraction into a left margin,
 * and the other setters change the line color or the image.
 */
package com.lanbeza.active.ui.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class PCOView extends FreeLayout {

    private FreeLayout baseLayout;
    private View line;
    public PCOView(Context context) {
        super(context);
        init(context);
    }

    public PCOView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PCOView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        baseLayout = (FreeLayout) addFreeView(new FreeLayout(context), 375, 375);
        baseLayout.setBackgroundResource(R.drawable.img_pco_l);
        line = baseLayout.addFreeView(new View(context), 1, 375);
        line.setBackgroundColor(getResources().getColor(R.color.main_green));
        // Starts with the line centred: 0.5 * 375 gives a margin of 187.
        setRatio(0.5f, false);
    }

    public void setLineColor(int color){
        line.setBackgroundColor(color);
    }

    public void setPCOImageResourceId(int imageId){
        baseLayout.setBackgroundResource(imageId);
    }

    /**
     * When bleftToright is true the fraction is mirrored, so 0.3 becomes 0.7 and a margin of 262;
     * the product is truncated to int.
     */
    public void setRatio(float ratio, boolean bleftToright){
        if(bleftToright){
            ratio = 1.0f - ratio;
        }
        setMargin(line, (int)(ratio * 375), 0, 0, 0);
    }
}
