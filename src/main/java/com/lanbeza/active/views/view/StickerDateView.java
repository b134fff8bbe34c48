/*
 * Builds a small calendar cell: a date label centred in the view, with an optional row of blue and
 * green dots or an optional sticker badge beneath it. init creates the children once and hides the
 * dot and sticker areas, and addDot and addSticker reveal them as needed. The Date field is only
 * stored and returned; the visible label comes from setText.
 */
package com.lanbeza.active.views.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lanbeza.active.R;
import com.james.views.FreeLayout;

import java.util.Date;

public class StickerDateView extends FreeLayout {

    public FreeLayout centerLayout;
    public TextView dateText;
    public FreeLayout dotLayout;
    public ImageView blueDot;
    public ImageView greenDot;
    public FreeLayout stickerLayout;
    private Date date = new Date();

    public StickerDateView(Context context) {
        super(context);
        init(context);
    }

    public StickerDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This only ever shows views. Calling it once with true and once with false leaves both dots
     * visible, and nothing in this class hides them again.
     */
    public void addDot(boolean isGreen) {
        dotLayout.setVisibility(VISIBLE);
        if (isGreen) {
            greenDot.setVisibility(VISIBLE);
        } else {
            blueDot.setVisibility(VISIBLE);
        }
    }

    /**
     * Adds new child views on every call, so a second call stacks another background and more
     * labels in the same sticker area. A zero rank or kom means that number is not drawn.
     */
    public void addSticker(@DrawableRes int backgroundRes, int rank, int kom) {
        Context context = getContext();

        stickerLayout.setVisibility(VISIBLE);

        ImageView background = (ImageView) stickerLayout.addFreeView(new ImageView(context), -2, -2, new int[]{13});
        setWidthInDp(background, 30.0F);
        setHeightInDp(background, 30.0F);
        background.setImageResource(backgroundRes);

        // When both numbers are non-zero, two labels sit over the badge at their own margins. When
        // exactly one is non-zero, a single label shows it; for example, rank 3 and kom 0 shows
        // "3". When both are zero, only the background is drawn.
        if (rank != 0 && kom != 0) {
            TextView rankText = (TextView) stickerLayout.addFreeView(new TextView(context), -2, -2, background, new int[]{18, 6});
            rankText.setTextSize(8);
            rankText.setTextColor(Color.WHITE);
            rankText.setText(String.valueOf(rank));
            rankText.setGravity(Gravity.CENTER);
            setWidthInDp(rankText, 15.0F);
            setHeightInDp(rankText, 12.0F);
            setMarginInDp(rankText, 17, -1, 0, 0);

            TextView komText = (TextView) stickerLayout.addFreeView(new TextView(context), -2, -2, background, new int[]{18, 6});
            komText.setTextSize(8);
            komText.setTextColor(Color.WHITE);
            komText.setText(String.valueOf(kom));
            komText.setGravity(Gravity.CENTER);
            setWidthInDp(komText, 15.0F);
            setHeightInDp(komText, 12.0F);
            setMarginInDp(komText, 1, 18, 0, 0);
        } else if (rank != 0 || kom != 0) {
            TextView textView = (TextView) stickerLayout.addFreeView(new TextView(context), -2, -2, background, new int[]{18, 6});
            textView.setTextSize(8);
            textView.setTextColor(Color.WHITE);
            textView.setText(String.valueOf(rank != 0 ? rank : kom));
            textView.setGravity(Gravity.CENTER);
            setWidthInDp(textView, 15.0F);
            setHeightInDp(textView, 12.0F);
            setMarginInDp(textView, 14, 9, 0, 0);
        }
    }

    public Date getDate() {
        return date;
    }

    public void init(Context context) {
        centerLayout = (FreeLayout) addFreeView(new FreeLayout(context), -2, -2, new int[]{13});

        dateText = (TextView) centerLayout.addFreeView(new TextView(context), -2, -2, new int[]{14});
        setPaddingInDp(dateText, 0, 0, 0, 5);

        // The dot row and the sticker area are added with the same position arguments relative to
        // dateText.
        dotLayout = (FreeLayout) centerLayout.addFreeView(new FreeLayout(context), -2, -2, new int[]{14}, dateText, new int[]{3});
        dotLayout.setVisibility(GONE);
        blueDot = (ImageView) dotLayout.addFreeView(new ImageView(context), -2, -2);
        blueDot.setImageResource(R.drawable.circle_blue);
        blueDot.setVisibility(GONE);
        setWidthInDp(blueDot, 10.0F);
        setHeightInDp(blueDot, 6.0F);
        setPaddingInDp(blueDot, 2, 0, 2, 0);
        greenDot = (ImageView) dotLayout.addFreeView(new ImageView(context), -2, -2, blueDot, new int[]{17});
        greenDot.setImageResource(R.drawable.circle_green);
        greenDot.setVisibility(GONE);
        setWidthInDp(greenDot, 10.0F);
        setHeightInDp(greenDot, 6.0F);
        setPaddingInDp(greenDot, 2, 0, 2, 0);

        stickerLayout = (FreeLayout) centerLayout.addFreeView(new FreeLayout(context), -2, -2, new int[]{14}, dateText, new int[]{3});
        stickerLayout.setVisibility(GONE);

        // The sticker area is a fixed 30 dp square, the same size as the badge background that
        // addSticker adds.
        setWidthInDp(stickerLayout, 30.0F);
        setHeightInDp(stickerLayout, 30.0F);
    }

    /**
     * Returns this so the call can be chained with setDateVisibility.
     */
    public StickerDateView setDate(Date date) {
        this.date = date;
        return this;
    }

    public StickerDateView setDateVisibility(int visibility) {
        dateText.setVisibility(visibility);
        return this;
    }


    public void setText(@StringRes int stringRes) {
        dateText.setText(stringRes);
    }

    public void setText(String text) {
        dateText.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        dateText.setTextColor(color);
    }
}
