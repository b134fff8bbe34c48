package com.lanbeza.active.ui.tutorial.pager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.vm.base.Tutorial;

/**
 * One tutorial page: the picture above the title and the text. A page without a picture (image
 * id -1) or without a title leaves that view out.
 */
public class TutorialPager extends RelativeLayout {
    private final ImageView image;
    private final TextView titleText;
    private final TextView contentText;

    public TutorialPager(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        titleText = newText(context, layout, 20);
        contentText = newText(context, layout, 15);
    }

    private static TextView newText(Context context, LinearLayout layout, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setTutorial(Tutorial tutorial) {
        if (tutorial.imageResId == -1) {
            image.setVisibility(GONE);
        } else {
            image.setVisibility(VISIBLE);
            image.setImageResource(tutorial.imageResId);
        }
        titleText.setVisibility(TextUtils.isEmpty(tutorial.title) ? GONE : VISIBLE);
        titleText.setText(tutorial.title);
        contentText.setText(tutorial.content);
    }
}
