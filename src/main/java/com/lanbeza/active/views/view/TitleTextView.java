/*
 * Draws a settings-style row with a bold category label and a hidden 30dp icon at the start, and a
 * value area plus a hidden "next" arrow at the end. The value area holds a value label, a hidden
 * EditText, a hidden unit label placed after the EditText and a hidden ToggleButton, each centred
 * vertically in the same container. Which of them shows is decided by setting visibility on the
 * public fields. A divider added last is moved to the bottom edge whenever the size changes.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

public class TitleTextView extends FreeLayout {

    public TextView categoryText;
    public TextView valueText;
    public TextView unitText;
    public TextView editText;
    public ImageView nextIcon;
    public ImageView icon;
    public ToggleButton toggleButton;
    public View divider;

    public TitleTextView(Context context) {
        super(context);
        init(context);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(getResources().getColor(R.color.l1_dark));

        FreeLayout titleLayout = addFreeView(new FreeLayout(context), FILL_PARENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL});
        setPaddingInDp(titleLayout, 20, 4, 15, 4);

        //region category icon & text
        icon = titleLayout.addFreeView(new ImageView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL});
        icon.setImageResource(R.drawable.icon_sensor_hr);
        icon.setVisibility(GONE);
        setWidthInDp(icon, 30);
        setHeightInDp(icon, 30);

        categoryText = titleLayout.addFreeView(new TextView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, icon, new int[]{END_OF});
        categoryText.setTextColor(getResources().getColor(R.color.white));
        categoryText.setTextSize(17);
        categoryText.setTypeface(categoryText.getTypeface(), Typeface.BOLD);
        categoryText.setText("category");
        //endregion

        //region layout value text & edit text & unit text layout

        FreeLayout valueTextLayout = titleLayout.addFreeView(new FreeLayout(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL, ALIGN_PARENT_END});
        setPadding(valueTextLayout, 300, 0, 0, 0);
        //endregion

        //region valueText & edit & unit

        FreeLayout infoLayout = valueTextLayout.addFreeView(new FreeLayout(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL});
        // valueText is the only member of the value area visible by default. setCategoryValue and
        // setValue write to it, and it can wrap to two lines.
        valueText = infoLayout.addFreeView(new TextView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL});
        valueText.setTextColor(getResources().getColor(R.color.white));
        valueText.setTextSize(17);
        valueText.setMaxLines(2);

        // The field is typed as TextView but holds an EditText, so EditText-only methods need a
        // cast. A null background removes the default underline, and the text is aligned to the
        // end.
        editText = infoLayout.addFreeView(new EditText(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL});
        editText.setTextColor(getResources().getColor(R.color.white));
        editText.setHint("9999.9");
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editText.setTextSize(17);
        editText.setMaxLines(1);
        editText.setBackground(null);
        editText.setVisibility(View.GONE);

        // unitText is anchored to the end of editText, so it reads as a suffix to the input field.
        unitText = infoLayout.addFreeView(new TextView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, editText, new int[]{END_OF});
        unitText.setTextColor(getResources().getColor(R.color.white));
        unitText.setTextSize(17);
        unitText.setMaxLines(2);
        unitText.setVisibility(GONE);
        setPaddingInDp(unitText, 0, 0, 0, 2);

        toggleButton = infoLayout.addFreeView(new ToggleButton(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL});
        toggleButton.setVisibility(GONE);
        //endregion

        nextIcon = valueTextLayout.addFreeView(new ImageView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, infoLayout, new int[]{END_OF});
        nextIcon.setImageResource(R.drawable.icon_next_wt);
        nextIcon.setVisibility(GONE);
        setWidthInDp(nextIcon, 20);
        setHeightInDp(nextIcon, 20);

        // The divider is added to the root with no rule, so it starts at the top. It stays GONE
        // until a field user makes it visible.
        divider = addFreeView(new View(context), FILL_PARENT, WRAP_CONTENT);
        setHeightInDp(divider, 1);
        divider.setBackgroundColor(0xFF333C4B);
        divider.setVisibility(GONE);
    }

    /**
     * The margin is set in a posted runnable, and requestLayout applies it. Example: a 60px-high
     * row where 1dp converts to 3px gives topMargin 60 - 3 = 57, so the line fills the last 3px.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // keep the divider pinned to the bottom edge
        post(() -> {
            ViewGroup.MarginLayoutParams lpDivider = (MarginLayoutParams) this.divider.getLayoutParams();
            lpDivider.topMargin = getHeight() - MonitorUtils.dp2px(getContext(), 1);
            requestLayout();
        });
    }

    /**
     * Sets both labels at once. The unit, edit field and toggle are left untouched.
     */
    public void setCategoryValue(String category, String value) {
        categoryText.setText(category);
        valueText.setText(value);
    }

    public void setValue(String s) {
        valueText.setText(s);
    }
}
