/*
 * Shows a heading row: a 45 square icon, centred vertically, followed by bold white text placed
 * END_OF the icon with a left margin of 16. setData supplies both the icon and the text.
 */
package com.lanbeza.active.ui.result.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.james.views.FreeLayout;
import com.james.views.FreeTextView;

public class ZoneTitleView extends FreeLayout {

    private ImageView iconImage;
    private FreeTextView titleText;

    public ZoneTitleView(Context context) {
        super(context);
        init(context);
    }

    public ZoneTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoneTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // -1 is MATCH_PARENT, giving a full-width row 80 high with the same side padding, 42 and
        // 60, as ZoneProgressBar.
        FreeLayout baseLayout = (FreeLayout)addFreeView(new FreeLayout(context), -1, 80);
        setPadding(baseLayout, 42, 0, 60, 0);

        iconImage = (ImageView)baseLayout.addFreeView(new ImageView(context), 45, 45, new int[]{RelativeLayout.CENTER_VERTICAL});

        titleText = (FreeTextView)baseLayout.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL}, iconImage, new int[]{RelativeLayout.END_OF});
        titleText.setTextSizeFitResolution(34);
        titleText.setTextColor(Color.WHITE);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        setMargin(titleText, 16, 0, 0, 0);
    }

    /**
     * init sets no image or text, so the row stays empty until this is called; iconRes is a
     * drawable resource id.
     */
    public void setData(int iconRes, String title) {
        iconImage.setImageResource(iconRes);
        titleText.setText(title);
    }
}
