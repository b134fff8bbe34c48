/*
 * Builds, in code, a row with a colored progress strip that shows a zone label and a value, next
 * to an editable whole-number field with a unit text. The number typed by the user is parsed and
 * reported through OnNumChangedListener when the field loses focus, or when the back key arrives
 * while the input method is active. setData and setNum write the field programmatically and close
 * the canNotifyNumChange gate while they do so. The strip's rounded corners depend on its layout
 * height, so setRoundProgress runs in init after the strip is added.
 */
package com.lanbeza.active.ui.profile.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.ShapeUtils;
import com.james.utils.LogUtils;
import com.james.views.FreeEditText;
import com.james.views.FreeLayout;
import com.james.views.FreeTextView;

import java.text.DecimalFormat;

public class ProfileZoneProgressBar extends FreeLayout {

    // ==============================================================
    // Definition
    // ==============================================================
    public interface OnNumChangedListener {
        /**
         * num is the last value that parsed; if the text fails to parse, the previous value is
         * passed again.
         */
        void onNumChanged(ProfileZoneProgressBar view, float num);
    }

    // ==============================================================
    // Constants
    // ==============================================================
    private static final String TAG = "ProfileZoneProgressBar";

    // ==============================================================
    // Global variables - View
    // ==============================================================
    private FreeLayout progressLayout;
    private View progressBar;
    private FreeTextView zoneText;
    private FreeTextView valueText;
    private FreeEditText numEdit;
    private FreeTextView numUnitText;

    // ==============================================================
    // Global variables
    // ==============================================================
    private float num;
    /**
     * While false, notifyNumChange returns at once. setData and setNum hold it false only for the
     * duration of their own writes.
     */
    private boolean canNotifyNumChange = true;
    private OnNumChangedListener onNumChangedListener;

    // ==============================================================
    // Constructor
    // ==============================================================
    public ProfileZoneProgressBar(Context context) {
        super(context);
        init(context);
    }

    public ProfileZoneProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileZoneProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ==============================================================
    // Init
    // ==============================================================
    private void init(Context context) {
        // Added first and pinned to the end, because numEdit is positioned to its start and the
        // other views are positioned relative to numEdit.
        numUnitText = (FreeTextView) addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, 52, new int[]{RelativeLayout.ALIGN_PARENT_END});
        numUnitText.setBackgroundColor(Color.TRANSPARENT);
        numUnitText.setGravity(Gravity.CENTER);
        numUnitText.setTextColor(getResources().getColor(R.color.white));
        numUnitText.setTextSizeFitResolution(40);
        numUnitText.setTypeface(numUnitText.getTypeface(), Typeface.BOLD);
        numUnitText.setText("%");
        setMargin(numUnitText, 0, 0, 18, 0);

        // Placed to the start of the unit text; select-all on focus makes new typing replace the
        // old value.
        numEdit = (FreeEditText) addFreeView(new FreeEditText(context), 100, 52, numUnitText, new int[]{RelativeLayout.START_OF});
        numEdit.setBackgroundColor(Color.TRANSPARENT);
        numEdit.setGravity(Gravity.CENTER);
        numEdit.setTextColor(getResources().getColor(R.color.white));
        numEdit.setTextSizeFitResolution(40);
        // TYPE_CLASS_NUMBER without decimal or sign flags limits the soft keyboard to digits.
        numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        numEdit.setTypeface(numEdit.getTypeface(), Typeface.BOLD);
        numEdit.setMaxLines(1);
        numEdit.setSelectAllOnFocus(true);
        // Replaces the CENTER gravity set a few lines above, so the digits sit end-aligned against
        // the unit text.
        numEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setMargin(numEdit, 0, 0, 4, 0);

        // A 2-high divider placed to the start of numEdit; it is kept only as a local, so it is
        // never updated after init.
        View numSplitter = addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.MATCH_PARENT, 2, numEdit, new int[]{RelativeLayout.START_OF});
        setMargin(numSplitter, 16, 25, 6, 0);
        numSplitter.setBackgroundColor(0xFF333C4B);

        // Placed below numEdit, with 16 start and 180 end padding around the strip it holds.
        FreeLayout zoneValueLayout = (FreeLayout) addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, 60, numEdit, new int[]{RelativeLayout.BELOW});
        setPadding(zoneValueLayout, 16, 0, 180, 0);

        // This local shadows the field of the same name. Assigning it to this.progressLayout on
        // the next line is what lets setRoundProgress find it.
        FreeLayout progressLayout = (FreeLayout) zoneValueLayout.addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, 60, new int[]{RelativeLayout.CENTER_VERTICAL});
        setMargin(progressLayout, 16, 0, 0, 0);
        this.progressLayout = progressLayout;
        // Full-size background of the strip; setData paints it with the zone color.
        progressBar = this.progressLayout.addFreeView(new View(context), ViewGroup.LayoutParams.MATCH_PARENT, 60);
        zoneText = (FreeTextView) this.progressLayout.addFreeView(new FreeTextView(context), 66, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL});
        zoneText.setGravity(Gravity.CENTER);
        zoneText.setTextColor(Color.WHITE);
        zoneText.setTextSizeFitResolution(34);
        setMargin(zoneText, 14, 0, 0, 0);

        // Fills the space from the end of zoneText to the strip's end, with end-aligned text, so
        // the value sits at the strip's far end.
        valueText = (FreeTextView) this.progressLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.MATCH_PARENT, 60,
                zoneText, new int[]{RelativeLayout.END_OF});
        valueText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        valueText.setTextColor(getResources().getColor(R.color.white));
        valueText.setTextSizeFitResolution(34);
        setMargin(valueText, 14, 0, 16, 0);

        // Must run after progressLayout is added, since it reads the height stored in its layout
        // params and uses half of it as the radius, which rounds the ends into semicircles.
        setRoundProgress();

        setListener();
    }

    // ==============================================================
    // Methods
    // ==============================================================
    private void notifyNumChange() {
        // The gate is closed by setData and setNum; when it is closed, nothing is parsed or
        // reported.
        if (!canNotifyNumChange) return;

        try {
            // Text that does not parse throws, and the catch keeps num at its previous value, so
            // the listener below still fires with that old number.
            num = Float.parseFloat(numEdit.getEditableText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called whenever the gate is open, even if the number did not change.
        if (onNumChangedListener != null)
            onNumChangedListener.onNumChanged(this, num);

    }

    private void setListener() {
        // Reports only when focus is lost, not on each keystroke, so the listener hears the number
        // once editing ends.
        numEdit.setOnFocusChangeListener((v, hasFocus) -> {
            LogUtils.v(TAG, "onFocusChange hasFocus -> " + hasFocus);
            if (!hasFocus) {
                notifyNumChange();
            }
        });
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // This method receives key events before the input method handles them, so closing the
        // keyboard with back still reports the typed number even while focus stays in numEdit.
        // Both the down and the up event of a back press pass this check, so the listener can be
        // called twice for one press.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            notifyNumChange();

        // The event is always passed on, so back handling in the rest of the hierarchy is
        // unchanged.
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Fills every part of the row at once; color is an ARGB int painted on the strip behind the
     * zone and value texts.
     */
    public void setData(String zone, String value, float num, String unitText, int color) {
        canNotifyNumChange = false;
        this.num = num;
        zoneText.setText(zone);
        valueText.setText(value);
        // DecimalFormat "#0" shows a whole number with half-even rounding while this.num keeps the
        // exact value, so 72.6 shows as 73 and 72.5 as 72.
        numEdit.setText(new DecimalFormat("#0").format(num));
        numUnitText.setText(unitText);
        progressBar.setBackgroundColor(color);
        canNotifyNumChange = true;
    }

    /**
     * Updates only the stored number and the edit text; the gate is closed during the write, and
     * the listener is not called.
     */
    public void setNum(float num) {
        canNotifyNumChange = false;
        this.num = num;
        numEdit.setText(new DecimalFormat("#0").format(num));
        canNotifyNumChange = true;
    }

    public void setOnNumChangedListener(OnNumChangedListener onNumChangedListener) {
        this.onNumChangedListener = onNumChangedListener;
    }

    /**
     * Uses the height from progressLayout's layout params rather than its measured size, so it
     * works before layout has run; the corner radius is half that height.
     */
    public void setRoundProgress() {
        int viewHeight = progressLayout.getLayoutParams().height;
        ShapeUtils.getRoundedCorner(progressLayout, viewHeight / 2);
    }

}
