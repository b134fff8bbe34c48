/*
 * Builds a titled single-choice list. init stacks a title, a 1dp divider line, a vertical row
 * container and a 10dp bottom spacer. setSelections then fills the container with SelectTextView
 * rows. Clicking a row clears the selected flag on every row, selects the clicked one and passes
 * its text to the OnSelectClickListener; getSelectedText reads the same flag back. Each row's
 * overridden setSelected ties that flag to its tick icon, so selection state lives only in the row
 * views themselves.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

public class TitleSingleSelectView extends FreeLayout {

    public TextView titleText;
    public LinearLayout selectLayout;
    private OnSelectClickListener onSelectClickListener;

    public TitleSingleSelectView(Context context) {
        super(context);
        init(context);
    }

    public TitleSingleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleSingleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each view after the title is placed BELOW the one added before it, so the order of these
     * addFreeView calls fixes the vertical stacking. The local textView is reused for the bottom
     * spacer once the divider line has been placed.
     */
    private void init(Context context) {
        setFreeLayoutFW();

        titleText = addFreeView(new TextView(context), FILL_PARENT, WRAP_CONTENT);
        titleText.setTextSize(17);
        titleText.setTextColor(getResources().getColor(R.color.light_grey_text));
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD_ITALIC);
        setPaddingInDp(titleText, 20, 12, 20, 4);

        TextView textView = addFreeView(new TextView(context), FILL_PARENT, WRAP_CONTENT, titleText, new int[]{BELOW});
        setHeightInDp(textView, 1);
        textView.setBackgroundColor(getResources().getColor(R.color.bg_light_hallow));

        selectLayout = addFreeView(new LinearLayout(context), FILL_PARENT, WRAP_CONTENT, textView, new int[]{BELOW});
        selectLayout.setBackgroundColor(getResources().getColor(R.color.l1_dark));
        selectLayout.setOrientation(LinearLayout.VERTICAL);

        textView = addFreeView(new TextView(context), FILL_PARENT, WRAP_CONTENT, selectLayout, new int[]{BELOW});
        setHeightInDp(textView, 10);
    }

    /**
     * Scans rows from top to bottom and returns the text of the first selected one, or "" when
     * none is selected, for example before setSelections has run. Every child is cast to
     * SelectTextView, so any other view added to the public selectLayout would throw
     * ClassCastException here.
     */
    public String getSelectedText() {
        for (int i = 0; i< selectLayout.getChildCount(); i++) {
            if (selectLayout.getChildAt(i).isSelected()) {
                return ((SelectTextView) selectLayout.getChildAt(i)).getText();
            }
        }

        return "";
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * Rows are appended after any already present, and the first string of each call starts
     * selected. With ("A", "B", "C"), A starts ticked, A and B get dividers inset by 20dp, and C's
     * divider runs full width to close the list. Returns this so the call can be chained with
     * setTitle.
     */
    public TitleSingleSelectView setSelections(final String... s) {
        Context context = getContext();
        boolean isLast;
        for (int i = 0; i < s.length;i++) {
            SelectTextView textView = new SelectTextView(context);
            textView.setText(s[i]);
            textView.setSelected( i == 0 );
            isLast = i == (s.length - 1);
            textView.setDividerMatchParent(isLast);
            selectLayout.addView(textView);
            // The listener field is read when the click happens, not when the row is built, so
            // setOnSelectClickListener may be called before or after setSelections.
            textView.setOnClickListener(v -> {
                SelectTextView selectView = (SelectTextView) v;
                // Clearing every row before selecting the clicked one leaves a single tick
                // visible. Rows that lose their selection get no callback.
                for (int j = 0; j< selectLayout.getChildCount();j++) {
                    selectLayout.getChildAt(j).setSelected(false);
                }
                v.setSelected(true);

                if (onSelectClickListener != null) {
                    onSelectClickListener.onSelect(selectView.getText());
                }
            });
        }
        return this;
    }

    public TitleSingleSelectView setTitle(String content) {
        titleText.setText(content);
        return this;
    }

    /**
     * SelectTextView builds one 50dp-high row: a white label at the start, a 20dp tick icon at the
     * end that stays GONE until selected, and a 1dp divider below. setDividerMatchParent switches
     * the divider's start inset between 20dp and 0.
     */
    public static class SelectTextView extends FreeLayout {

        private TextView textView;
        private ImageView selectIcon;
        private View divider;

        public SelectTextView(Context context) {
            super(context);
            FreeLayout layout = addFreeView(new FreeLayout(context), FILL_PARENT, WRAP_CONTENT);
            setHeightInDp(layout, 50);
            setPaddingInDp(layout, 20, 0, 20, 0);
            textView = layout.addFreeView(new TextView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL});
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(20);
            selectIcon = layout.addFreeView(new ImageView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL, ALIGN_PARENT_END});
            selectIcon.setImageResource(R.drawable.icon_authorized_check_wt);
            selectIcon.setVisibility(GONE);
            setWidthInDp(selectIcon, 20);
            setHeightInDp(selectIcon, 20);

            divider = addFreeView(new TextView(context), FILL_PARENT, WRAP_CONTENT, layout, new int[]{BELOW});
            setHeightInDp(divider, 1);
            setMarginInDp(divider, 20, 0, 0, 0);
            divider.setBackgroundColor(getResources().getColor(R.color.bg_light_hallow));
        }

        public String getText(){return textView.getText().toString();}

        public void setDividerMatchParent(boolean isMatchParent) {
            setMarginInDp(divider, isMatchParent? 0 : 20, 0, 0, 0);
        }

        /**
         * Keeps the view's selected flag and the tick icon's visibility in step. getSelectedText
         * relies on that flag.
         */
        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            selectIcon.setVisibility(selected? VISIBLE : GONE);
        }

        public void setText(String content) {
            textView.setText(content);
        }
    }

    /**
     * Called with the text of the row that was just clicked, after the selection has already moved
     * to it.
     */
    public interface OnSelectClickListener {
        public void onSelect(String s);
    }
}
