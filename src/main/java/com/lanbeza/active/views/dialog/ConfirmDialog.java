/*
 * Shows a modal box with an optional title, an optional message and confirm/cancel buttons,
 * centred over a dimmed full-screen layer. The static showSelf overloads share one instance per
 * activity: each reuses or recreates it, sets the listener and button texts, and, unless the
 * activity is finishing, fills the title and message and calls show(). Button taps report
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to a single DialogInterface.OnClickListener. Closing fades
 * the box out and runs the real dismissal 250 ms later through pendingDismiss; show() cancels that
 * runnable, so showing again during the fade keeps the dialog open.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.i18N;
import com.james.views.FreeLayout;
import com.james.views.FreeTextButton;
import com.james.views.FreeTextView;

import java.util.ArrayList;

public class ConfirmDialog extends Dialog {
    /**
     * Reused only while it belongs to the activity passed in; otherwise a new instance
     * replaces it. The listener and button visibility set by one call carry over to the next call
     * on the same instance.
     */
    private static ConfirmDialog dialog;
    /**
     * The activity this instance was built for. showSelf compares it by identity to decide on
     * reuse, and dismiss() reads it to skip all work once the activity is finishing.
     */
    private Activity activity;
    private FreeLayout dialogLayout;
    private FreeTextView titleText, alertText;
    private FreeTextButton confirmButton, cancelButton;

    private Animation showAnimation, dismissAnimation;

    /**
     * Holds the four transparent views that fill the space above, below, right and left of the
     * box. Their click handlers act as the outside-touch area.
     */
    private ArrayList<View> dismissViews = new ArrayList<>();
    /**
     * canceledOnTouchOutside starts true, but init() calls the overridden
     * setCanceledOnTouchOutside(false), so outside taps do nothing until a caller passes true.
     */
    boolean canceledOnTouchOutside = true, isPositiveBtnClickDismiss = true;

    private DialogInterface.OnClickListener mOnClickListener;

    /**
     * Non-null only while a fade-out is running and the real dismissal is still queued on
     * dialogLayout. showSelf treats this state like a closed dialog.
     */
    private Runnable pendingDismiss;

    public ConfirmDialog(Context context) {
        super(context, 16973840);
        // The cast means the context must be an Activity; any other context fails here with a
        // ClassCastException.
        activity = (Activity) context;
        init();
    }

    /**
     * Drops the shared reference at once, so the next showSelf builds a fresh instance. The old
     * instance still finishes its deferred fade-out.
     */
    public static void dismissSelf() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Built lazily and reused. The 250 ms duration matches the postDelayed delay in dismiss(), so
     * the window closes when the fade ends.
     */
    private Animation getDismissAnimation() {
        if (dismissAnimation == null) {
            dismissAnimation = new AlphaAnimation(1, 0);
            dismissAnimation.setDuration(250);
        }
        return dismissAnimation;
    }

    private Animation getShowAnimation() {
        if (showAnimation == null) {
            showAnimation = new AlphaAnimation(0, 1);
            showAnimation.setDuration(500);
        }
        return showAnimation;
    }

    /**
     * Builds the whole view tree once per instance. Later showSelf calls only change texts and
     * visibility.
     */
    private void init() {
        FreeLayout mainLayout = new FreeLayout(getContext());
        mainLayout.setFreeLayoutFF();
        mainLayout.setBackgroundColor(0xaa000000);

        dialogLayout = (FreeLayout) mainLayout.addFreeView(new FreeLayout(getContext()), 650, -2, new int[]{FreeLayout.CENTER_IN_PARENT});
        dialogLayout.setBackgroundColor(0xff333C4B);

        // Pads the box's content on all sides: 24 dp left and right, 20 dp top and bottom.
        mainLayout.setPaddingInDp(dialogLayout, 24, 20, 24, 20);
        ShapeUtils.getRoundedCorner(dialogLayout, 8);

        titleText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2);
        titleText.setTextColor(0xffffffff);
        titleText.setTextSize(17);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        // Hidden by default. Only the overloads that take a title make it visible.
        titleText.setVisibility(View.GONE);


        alertText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2, titleText, new int[]{FreeLayout.BELOW});
        alertText.setTextColor(0x99ffffff);
        alertText.setTextSize(14);
        dialogLayout.setMarginInDp(alertText, 0, 12, 0, 0);


        // Confirm sits at the right edge below the message and cancel is placed to its left.
        // Hiding cancel therefore leaves confirm where it is.
        confirmButton = (FreeTextButton) dialogLayout.addFreeView(new FreeTextButton(getContext()), -2, -2, new int[]{FreeLayout.ALIGN_PARENT_RIGHT}, alertText, new int[]{FreeLayout.BELOW});
        confirmButton.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setTextColor(0xff00D343);
        confirmButton.setTextSize(14);
        confirmButton.setText(i18N.get("B_Confirm"));
        dialogLayout.setMarginInDp(confirmButton, 0, 40, 0, 0);

        cancelButton = (FreeTextButton) dialogLayout.addFreeView(new FreeTextButton(getContext()), -2, -2, alertText, new int[]{FreeLayout.BELOW}, confirmButton, new int[]{FreeLayout.LEFT_OF});
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setTextColor(0xff00D343);
        cancelButton.setTextSize(14);
        cancelButton.setText(i18N.get("B_Cancel"));
        dialogLayout.setMarginInDp(cancelButton, 0, 40, 20, 0);

        // Transparent views around the dialog box that dismiss it on touch
        View view1 = mainLayout.addFreeView(new View(getContext()), -1, -1, dialogLayout, new int[]{FreeLayout.ABOVE});
        view1.setBackgroundColor(Color.TRANSPARENT);
        dismissViews.add(view1);

        View view2 = mainLayout.addFreeView(new View(getContext()), -1, -1, dialogLayout, new int[]{FreeLayout.BELOW});
        view2.setBackgroundColor(Color.TRANSPARENT);
        dismissViews.add(view2);

        View view3 = mainLayout.addFreeView(new View(getContext()), -1, -1, dialogLayout, new int[]{FreeLayout.RIGHT_OF});
        view3.setBackgroundColor(Color.TRANSPARENT);
        dismissViews.add(view3);

        View view4 = mainLayout.addFreeView(new View(getContext()), -1, -1, dialogLayout, new int[]{FreeLayout.LEFT_OF});
        view4.setBackgroundColor(Color.TRANSPARENT);
        dismissViews.add(view4);

        // Each outside view closes the dialog with the animated dismiss(), but only while
        // canceledOnTouchOutside is true.
        for (View dismissView : dismissViews) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canceledOnTouchOutside) {
                        return;
                    }
                    dismiss();
                }
            });
        }

        setContentView(mainLayout);
        setListener();
        // With both calls false, the back key does not cancel, and the platform's own
        // outside-touch cancel is off. The transparent views above handle outside taps instead.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss starts before the listener runs, so a dialog the listener shows
                // again stays open. With a null listener the button just closes the dialog.
                // With isPositiveBtnClickDismiss false the dialog stays open after confirm, and
                // the caller has to close it.
                if (isPositiveBtnClickDismiss)
                    dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        // Here the listener runs before dismiss(). If the listener shows this dialog again, the
        // dismiss() that follows still fades it out.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });
    }

    /**
     * Sets custom button texts and a message; no title. An empty cancelText hides the cancel
     * button. When the activity is finishing, the instance is still configured and returned but
     * not shown.
     */
    public static Dialog showSelf(Activity activity, String confirmText, String cancelText, String alertTextStr, OnClickListener onClickListener) {
        if (null == dialog || dialog.activity != activity) {
            dialog = new ConfirmDialog(activity);
        }
        dialog.setOnClickListener(onClickListener);
        dialog.confirmButton.setText(confirmText);
        dialog.cancelButton.setText(cancelText);
        dialog.cancelButton.setVisibility(View.VISIBLE);
        // INVISIBLE hides the cancel button but keeps its layout space. It is reset to VISIBLE
        // first, so a button hidden by an earlier call comes back.
        if (TextUtils.isEmpty(cancelText)) {
            dialog.cancelButton.setVisibility(View.INVISIBLE);
        }
        if (!activity.isFinishing()) {
            dialog.titleText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(alertTextStr)) {
                dialog.alertText.setVisibility(View.GONE);
                dialog.alertText.setText(null);
            } else {
                dialog.alertText.setVisibility(View.VISIBLE);
                dialog.alertText.setText(alertTextStr);
            }
            dialog.show();
        }

        return dialog;
    }

    /**
     * The title-and-message overload. Cancel visibility is left as an earlier call set it, so an
     * empty cancelText can leave a visible button with no text.
     */
    public static Dialog showSelf(Activity activity, String confirmText, String cancelText, String titleTextStr, String alertTextStr, OnClickListener onClickListener) {
        if (null == dialog || dialog.activity != activity) {
            dialog = new ConfirmDialog(activity);
        }
        dialog.setOnClickListener(onClickListener);
        dialog.confirmButton.setText(confirmText);
        dialog.cancelButton.setText(cancelText);
        if (!activity.isFinishing()) {
            // When the dialog is fully showing, the button texts change but the title and message
            // keep their old values. When it is closed or fading out, everything is refreshed and
            // show() cancels the fade.
            if (!dialog.isShowing() || dialog.pendingDismiss != null) {
                if (TextUtils.isEmpty(titleTextStr)) {
                    dialog.titleText.setVisibility(View.GONE);
                    dialog.titleText.setText(null);
                } else {
                    dialog.titleText.setVisibility(View.VISIBLE);
                    dialog.titleText.setText(titleTextStr);
                }
                if (TextUtils.isEmpty(alertTextStr)) {
                    dialog.alertText.setVisibility(View.GONE);
                    dialog.alertText.setText(null);
                } else {
                    dialog.alertText.setVisibility(View.VISIBLE);
                    dialog.alertText.setText(alertTextStr);
                }
                dialog.show();
                Log.d("amap", "dialog.show()");
            }
        }

        return dialog;
    }

    /**
     * Like the first overload, but also stores isPositiveBtnClickDismiss on the instance. Later
     * calls on the same instance that do not pass it keep this value.
     */
    public static Dialog showSelf(Activity activity, String confirmText, String cancelText, String alertTextStr, boolean isPositiveBtnClickDismiss, OnClickListener onClickListener) {
        if (null == dialog || dialog.activity != activity) {
            dialog = new ConfirmDialog(activity);
        }
        dialog.isPositiveBtnClickDismiss = isPositiveBtnClickDismiss;
        dialog.setOnClickListener(onClickListener);
        dialog.confirmButton.setText(confirmText);
        dialog.cancelButton.setText(cancelText);
        dialog.cancelButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(cancelText)) {
            dialog.cancelButton.setVisibility(View.INVISIBLE);
        }
        if (!activity.isFinishing()) {
            dialog.titleText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(alertTextStr)) {
                dialog.alertText.setVisibility(View.GONE);
                dialog.alertText.setText(null);
            } else {
                dialog.alertText.setVisibility(View.VISIBLE);
                dialog.alertText.setText(alertTextStr);
            }
            dialog.show();
        }

        return dialog;
    }

    public static void showSelf(Activity activity, String alertTextStr) {
        // Resolves to the (title, message, listener) overload with an empty title. The result is a
        // message-only dialog with the default Confirm/Cancel texts and no listener.
        showSelf(activity, "", alertTextStr, null);
    }

    /**
     * Uses localized default button texts. It does not touch cancel visibility, so a cancel button
     * hidden by an earlier call stays hidden.
     */
    public static void showSelf(Activity activity, String alertTextStr, OnClickListener onClickListener) {
        if (null == dialog || dialog.activity != activity) {
            dialog = new ConfirmDialog(activity);
        }
        dialog.setOnClickListener(onClickListener);
        dialog.confirmButton.setText(i18N.get("B_Confirm"));
        dialog.cancelButton.setText(i18N.get("B_Cancel"));
        if (!activity.isFinishing()) {
            dialog.titleText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(alertTextStr)) {
                dialog.alertText.setVisibility(View.GONE);
                dialog.alertText.setText(null);
            } else {
                dialog.alertText.setVisibility(View.VISIBLE);
                dialog.alertText.setText(alertTextStr);
            }
            dialog.show();
        }
    }

    public static void showSelf(Activity activity, String titleTextStr, String alertTextStr) {
        // Shows an OK-only dialog through the six-argument overload, with an empty cancel text and
        // no listener. That path skips the refresh if the dialog is already fully open.
        showSelf(activity, i18N.get("B_OK"), "", titleTextStr, alertTextStr, null);
    }

    /**
     * Unlike the six-argument overload, this always rewrites the title and message and calls
     * show(), even when the dialog is already open.
     */
    public static void showSelf(Activity activity, String titleTextStr, String alertTextStr, OnClickListener onClickListener) {
        if (null == dialog || dialog.activity != activity) {
            dialog = new ConfirmDialog(activity);
        }
        dialog.setOnClickListener(onClickListener);
        dialog.confirmButton.setText(i18N.get("B_Confirm"));
        dialog.cancelButton.setText(i18N.get("B_Cancel"));
        if (!activity.isFinishing()) {
            if (TextUtils.isEmpty(titleTextStr)) {
                dialog.titleText.setVisibility(View.GONE);
                dialog.titleText.setText(null);
            } else {
                dialog.titleText.setVisibility(View.VISIBLE);
                dialog.titleText.setText(titleTextStr);
            }
            if (TextUtils.isEmpty(alertTextStr)) {
                dialog.alertText.setVisibility(View.GONE);
                dialog.alertText.setText(null);
            } else {
                dialog.alertText.setVisibility(View.VISIBLE);
                dialog.alertText.setText(alertTextStr);
            }
            dialog.show();
        }
    }

    /**
     * The empty cancel text hides the cancel button, leaving a single Confirm button.
     */
    public static void showSelfSingle(Activity activity, String alertTextStr) {
        showSelf(activity, i18N.get("B_Confirm"), "", alertTextStr, null);
    }

    public static void showSelfSingle(Activity activity, String alertTextStr, DialogInterface.OnClickListener onClickListener) {
        showSelf(activity, i18N.get("B_Confirm"), "", alertTextStr, onClickListener);
    }

    /**
     * Falls back to the localized Confirm label when confirmText is null or empty.
     */
    public static void showSelfSingle(Activity activity, String alertTextStr, String confirmText) {
        if (TextUtils.isEmpty(confirmText))
            showSelf(activity, i18N.get("B_Confirm"), "", alertTextStr, null);
        else
            showSelf(activity, confirmText, "", alertTextStr, null);
    }

    @Override
    public void dismiss() {
        // Once the activity is finishing, no animation runs and the window is not dismissed here.
        if (activity.isFinishing()) return;
        dialogLayout.startAnimation(getDismissAnimation());
        // Removes any earlier queued dismissal, so repeated calls leave exactly one pending
        // runnable. The 250 ms delay restarts from the latest call.
        dialogLayout.removeCallbacks(pendingDismiss);
        pendingDismiss = new Runnable() {
            @Override
            public void run() {
                pendingDismiss = null;
                if (activity.isFinishing()) return;
                ConfirmDialog.super.dismiss();

            }
        };
        // Clears pendingDismiss before closing, so showSelf's check sees a settled state. The
        // activity is checked again because it may start finishing during the delay.
        dialogLayout.postDelayed(pendingDismiss, 250);
    }

    /**
     * Also mirrors the value into the field that the transparent outside views read.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Returns this so a call can be chained with show().
     */
    public ConfirmDialog setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public void show() {
        // Cancels a fade-out still in progress. Without this, the queued runnable would close the
        // dialog shortly after it reappears.
        dialogLayout.removeCallbacks(pendingDismiss);
        pendingDismiss = null;
        super.show();
        dialogLayout.startAnimation(getShowAnimation());
    }

    /**
     * Clears the shared reference only if it still points at this instance, so a newer instance
     * made for another activity is kept.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog == this) {
            dialog = null;
        }
    }
}
