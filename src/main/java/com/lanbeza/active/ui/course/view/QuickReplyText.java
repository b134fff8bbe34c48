/*
 * Builds one row of centered white text on a colored background, with a thin divider along its
 * bottom edge. Each constructor calls init, which creates the inner layout, the text view and the
 * divider. The public setters afterwards only change the text or the style of that inner TextView.
 */
package com.lanbeza.active.ui.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class QuickReplyText extends FreeLayout {

    public TextView textView;
    public View divider;

    public QuickReplyText(Context context) {
        super(context);
        init(context);
    }

    public QuickReplyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickReplyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FreeLayout rootView = new FreeLayout(context);
        // The inner layout spans the full width and is fixed at 50 dp tall, so the row's height
        // does not follow the text size.
        addFreeView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        setBackgroundColor(getResources().getColor(R.color.bg_midtone_secondary));
        setHeightInDp(rootView, 50);

        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(15);
        rootView.addFreeView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                new int[]{RelativeLayout.CENTER_IN_PARENT});

        divider = new View(context);
        // The divider goes into the outer layout, not the inner one, so it runs the full width
        // along the row's bottom edge.
        addFreeView(divider, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        setHeightInDp(divider, 1);
        divider.setBackgroundColor(0xFF333C4B);

    }

    public void setText(String title) {
        textView.setText(title);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        textView.setTextSize(textSize);
    }

    public void setTypeface(int textStyle) {
        // Keeps the current typeface and changes only its style. For example, passing
        // Typeface.BOLD bolds whatever face is already set.
        textView.setTypeface(textView.getTypeface(), textStyle);
    }
}
