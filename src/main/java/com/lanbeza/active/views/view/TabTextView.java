/*
 * Draws one tab: a bold centred label, a hidden "new" badge beside it and a green bar along the
 * bottom. setSelected controls the look by switching the label colour and showing or hiding the
 * bar. init applies the unselected look once every child exists.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class TabTextView extends FreeLayout {

    public TextView textView;

    public View selectedView;

    public ImageView newIcon;

    public TabTextView(Context context) {
        super(context);
        init(context);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FreeLayout contentView = (FreeLayout) addFreeView(new FreeLayout(context), -1, -1);
        textView = (TextView) contentView.addFreeView(new TextView(context), -2, -2, new int[]{13});
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);


        newIcon = (ImageView) contentView.addFreeView(new ImageView(context), -2, -2, new int[]{15}, textView, new int[]{17});
        setWidthInDp(newIcon, 20.0F);
        setHeightInDp(newIcon, 20.0F);
        newIcon.setImageResource(R.drawable.icon_new_messages);
        newIcon.setVisibility(GONE);

        selectedView = addFreeView(new View(context), -1, -2, new int[]{12});
        setHeightInDp(selectedView, 4.0F);
        selectedView.setBackgroundResource(R.drawable.tab_green);
        // Must run after textView and selectedView are assigned, because the override below uses
        // both.
        setSelected(false);
    }

    public void setNewIconVisibility(int visibility) {
        newIcon.setVisibility(visibility);
    }

    /**
     * The framework also calls this when a parent passes its selected state down, which keeps the
     * colour and bar in step.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            textView.setTextColor(getResources().getColor(R.color.main_green));
            selectedView.setVisibility(VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.dark_grey));
            // INVISIBLE rather than GONE keeps the bar's 4 dp in the layout, so selecting a tab
            // does not change its height.
            selectedView.setVisibility(INVISIBLE);
        }
    }

    public void setText(@StringRes int stringRes) {
        textView.setText(stringRes);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
