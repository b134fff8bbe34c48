/*
 * Builds one input row. A bold title sits on the left, and on the right is a single-line,
 * borderless edit field followed by an optional unit label, a check icon and a clear icon, with a
 * thin divider along the bottom. The extras start hidden. setTitle shows the unit only when one is
 * given, and tapping the clear icon empties the field. The title and hint set in init are
 * defaults; setTitle replaces the title, and the hint stays until it is changed through the public
 * editText field.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class TitleEditText extends FreeLayout {

    public EditText editText;

    public TextView unitText;

    public TextView titleText;

    public ImageView okIcon;

    public ImageView deleteIcon;

    public View divider;

    public TitleEditText(Context context) {
        super(context);
        init(context);
    }

    public TitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FreeLayout contentView = (FreeLayout) addFreeView(new FreeLayout(context), -1, -2, new int[]{15});
        // The background covers the whole row, but the padding goes on the inner content layout,
        // so the divider, a direct child of the row, is not inset by it.
        setBackgroundColor(getResources().getColor(R.color.l1_dark));
        setPaddingInDp(contentView, 20, 4, 15, 4);

        titleText = (TextView) contentView.addFreeView(new TextView(context), -2, -2, new int[]{15});
        titleText.setTextColor(getResources().getColor(R.color.white));
        titleText.setTextSize(17);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        titleText.setText("Current");

        FreeLayout rightLayout = (FreeLayout) contentView.addFreeView(new FreeLayout(context), -2, -2, new int[]{15, 21});
        FreeLayout editTextLayout = (FreeLayout) rightLayout.addFreeView(new FreeLayout(context), -2, -2, new int[]{15});
        editText = (EditText) editTextLayout.addFreeView(new EditText(context), -2, -2, new int[]{15});
        editText.setTextColor(0xffa2a2a2);
        editText.setHintTextColor(0xffa2a2a2);
        editText.setTextSize(17);
        editText.setHint("Enter Current Password");
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setSingleLine();

        // unitText, okIcon and deleteIcon are all added with the same position arguments relative
        // to editText. Callers choose which one is visible through the public fields.
        unitText = (TextView) editTextLayout.addFreeView(new TextView(context), -2, -2, new int[]{15}, editText, new int[]{17});
        unitText.setTextColor(0xffa2a2a2);
        unitText.setTextSize(17);
        unitText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        unitText.setBackgroundColor(Color.TRANSPARENT);
        unitText.setSingleLine();
        unitText.setVisibility(GONE);
        setPaddingInDp(unitText, 10, 0, 0, 2);

        okIcon = (ImageView) editTextLayout.addFreeView(new ImageView(context), -2, -2, new int[]{15}, editText, new int[]{17});
        setWidthInDp(okIcon, 24.0F);
        setHeightInDp(okIcon, 24.0F);
        okIcon.setImageResource(R.drawable.icon_check_gr);
        okIcon.setVisibility(GONE);

        deleteIcon = (ImageView) editTextLayout.addFreeView(new ImageView(context), -2, -2, new int[]{15}, editText, new int[]{17});
        setWidthInDp(deleteIcon, 24.0F);
        setHeightInDp(deleteIcon, 24.0F);
        deleteIcon.setImageResource(R.drawable.icon_cancel_gy);
        deleteIcon.setVisibility(GONE);

        divider = addFreeView(new View(context), -1, -2, new int[]{12});
        setHeightInDp(divider, 1.0F);
        divider.setBackgroundColor(0xff333c4b);
        divider.setVisibility(GONE);

        setListener();
    }

    private void setListener() {
        // Clearing goes through setText, so any text watchers on editText see the change.
        deleteIcon.setOnClickListener(v -> editText.setText(""));
    }

    /**
     * Replaces the field's input type, for example to switch the keyboard to numbers or hide a
     * password, using constants from android.text.InputType.
     */
    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * A null or empty unit hides the label, so passing "" removes a unit shown earlier. The unit
     * is still assigned first, and setText accepts null.
     */
    public void setTitle(String title, String unit) {
        titleText.setText(title);
        unitText.setText(unit);
        unitText.setVisibility(unit == null || unit.isEmpty() ? GONE : VISIBLE);
    }
}
