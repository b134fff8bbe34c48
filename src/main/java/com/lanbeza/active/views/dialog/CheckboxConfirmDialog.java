/*
 * Shows a modal confirm dialog with a title, a message, a checkbox row and confirm and cancel
 * buttons, and fades it in and out. The static showSelf reuses one shared instance per activity,
 * fills in its texts and shows it. dismissSelf closes that same shared instance. The buttons
 * report BUTTON_POSITIVE or BUTTON_NEGATIVE to an optional listener and then close the dialog.
 * Callers read isChecked to get the checkbox state. The dismissing flag ties the delayed close to
 * show, so a show that follows a dismiss cancels the pending close.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.utils.ShapeUtils;
import com.james.views.FreeLayout;
import com.james.views.FreeTextButton;
import com.james.views.FreeTextView;

import java.util.ArrayList;

public class CheckboxConfirmDialog extends Dialog {

	/**
	 * The shared instance that showSelf reuses and dismissSelf closes.
	 */
	private static CheckboxConfirmDialog dialog;

	private Activity activity;
	private FreeLayout dialogLayout;
	private FreeTextView titleText;
	private FreeTextView alertText;
	private FreeTextButton confirmButton;
	private FreeTextButton cancelButton;
	private DialogInterface.OnClickListener mOnClickListener;
	private Animation showAnimation;
	private Animation dismissAnimation;
	/**
	 * The outside-tap views read this copy because Dialog exposes no getter for this setting.
	 */
	boolean canceledOnTouchOutside = true;
	/**
	 * Set while the fade-out is pending. It blocks button taps and lets show cancel the delayed
	 * close.
	 */
	private boolean dismissing = false;

	private ImageView checkIcon;
	private FreeTextView checkText;
	/**
	 * showSelf does not reset this value, so a reused instance keeps the last choice and its icon.
	 */
	boolean isChecked = false;

	private ArrayList<View> dismissViews = new ArrayList<>();

	public CheckboxConfirmDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		// The context must be an Activity, or the cast throws ClassCastException.
		activity = (Activity) context;
		init();
	}

	/**
	 * Does nothing if showSelf has never created the instance.
	 */
	public static void dismissSelf(){
		if(dialog != null) dialog.dismiss();
	}

	/**
	 * The animation is built once and reused on every dismiss.
	 */
	private Animation getDismissAnimation(){
		if(dismissAnimation == null){
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			animation.setDuration(250);
			dismissAnimation = animation;
		}

		return dismissAnimation;
	}

	private Animation getShowAnimation(){
		if(showAnimation == null){
			AlphaAnimation animation = new AlphaAnimation(0, 1);
			animation.setDuration(500);
			showAnimation = animation;
		}

		return showAnimation;
	}

	private void init() {
		// create root layout
		FreeLayout layout = new FreeLayout(getContext());
		layout.setFreeLayoutFF();
		layout.setBackgroundColor(0xAA000000);

		// create dialog layout
		dialogLayout = (FreeLayout) layout.addFreeView(new FreeLayout(getContext()), 650, -2, new int[] {RelativeLayout.CENTER_IN_PARENT});
		dialogLayout.setBackgroundColor(0xFF333C4B);
		layout.setPaddingInDp(dialogLayout, 24, 20, 24, 20);
		ShapeUtils.getRoundedCorner(dialogLayout, 8);

		// create title text
		titleText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(17);
		titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);

		// create alert text
		alertText = (FreeTextView) dialogLayout.addFreeView(new FreeTextView(getContext()), -2, -2, titleText, new int[] {RelativeLayout.BELOW});
		alertText.setTextColor(0x99FFFFFF);
		alertText.setTextSize(14);
		dialogLayout.setMarginInDp(alertText,0, 12, 0, 0);

		// create check layout
		FreeLayout checkLayout = (FreeLayout) dialogLayout.addFreeView(new FreeLayout(getContext()), -2, -2, alertText, new int[] {RelativeLayout.BELOW});
		dialogLayout.setMarginInDp(checkLayout, 0, 20, 0, 0);

		// create check icon
		checkIcon = (ImageView) checkLayout.addFreeView(new ImageView(getContext()), -2, -2, new int[] {RelativeLayout.CENTER_VERTICAL});
		checkIcon.setImageResource(R.drawable.icon_to_select);
		checkLayout.setWidthInDp(checkIcon, 25);
		checkLayout.setHeightInDp(checkIcon, 25);

		// create check text
		checkText = (FreeTextView) checkLayout.addFreeView(new FreeTextView(getContext()), -2, -2, new int[] {RelativeLayout.CENTER_VERTICAL},
				checkIcon, new int[] {RelativeLayout.END_OF});
		checkText.setTextColor(0x99FFFFFF);
		checkText.setTextSize(13);
		checkLayout.setMarginInDp(checkText,8, 0, 0, 0);

		// create confirm button
		confirmButton = (FreeTextButton) dialogLayout.addFreeView(new FreeTextButton(getContext()), -2, -2, new int[] {RelativeLayout.ALIGN_PARENT_RIGHT},
				checkLayout, new int[] {RelativeLayout.BELOW});
		confirmButton.setBackgroundColor(Color.TRANSPARENT);
		confirmButton.setTextColor(0xFF00D343);
		confirmButton.setTextSize(14);
		dialogLayout.setMarginInDp(confirmButton, 0, 40, 0, 0);

		// create cancel button
		cancelButton = (FreeTextButton) dialogLayout.addFreeView(new FreeTextButton(getContext()), -2, -2, checkLayout, new int[] {RelativeLayout.BELOW},
				confirmButton, new int[] {RelativeLayout.LEFT_OF});
		cancelButton.setBackgroundColor(Color.TRANSPARENT);
		cancelButton.setTextColor(0xFF00D343);
		cancelButton.setTextSize(14);
		cancelButton.setText("Cancel");
		dialogLayout.setMarginInDp(cancelButton, 0, 40, 20, 0);

		// create auto dismiss view
		View topView = layout.addFreeView(new View(getContext()), -1, -1, dialogLayout, new int[] {RelativeLayout.ABOVE});
		topView.setBackgroundColor(Color.TRANSPARENT);
		dismissViews.add(topView);

		View bottomeView = layout.addFreeView(new View(getContext()), -1, -1, dialogLayout, new int[] {RelativeLayout.BELOW});
		bottomeView.setBackgroundColor(Color.TRANSPARENT);
		dismissViews.add(bottomeView);

		View rightView = layout.addFreeView(new View(getContext()), -1, -1, dialogLayout, new int[] {RelativeLayout.RIGHT_OF});
		rightView.setBackgroundColor(Color.TRANSPARENT);
		dismissViews.add(rightView);

		View leftView = layout.addFreeView(new View(getContext()), -1, -1, dialogLayout, new int[] {RelativeLayout.LEFT_OF});
		leftView.setBackgroundColor(Color.TRANSPARENT);
		dismissViews.add(leftView);
		for(View view : dismissViews){
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This reads the field, not the platform setting.
					if(!CheckboxConfirmDialog.this.canceledOnTouchOutside) return;
					CheckboxConfirmDialog.this.dismiss();
				}
			});
		}

		setContentView(layout);
		setListener();

		// The call goes through the override below, so it also sets canceledOnTouchOutside to
		// false. The surrounding views therefore ignore taps until a caller passes true, and back
		// presses never cancel the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void setListener(){
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This guard stops a second tap during the fade-out from firing the listener
				// again.
				if(dismissing) return;
				if(mOnClickListener != null) mOnClickListener.onClick(CheckboxConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
				dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dismissing) return;
				if(mOnClickListener != null) mOnClickListener.onClick(CheckboxConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
				dismiss();
			}
		});
	}

	@Override
	public void dismiss(){
		// Checked again inside the runnable, since the activity may start finishing during the 250
		// ms animation. A show within the 250 ms clears dismissing, and the close is skipped.
		if(activity.isFinishing()) return;
		dismissing = true;
		// The fade-out lasts 250 ms, which matches the delay before the real dismiss.
		dialogLayout.startAnimation(getDismissAnimation());
		dialogLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(activity.isFinishing() || !dismissing) return;
				CheckboxConfirmDialog.super.dismiss();
			}
		}, 250);
	}

	public boolean isChecked(){
		return isChecked;
	}

	@Override
	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		super.setCanceledOnTouchOutside(canceledOnTouchOutside);
		this.canceledOnTouchOutside = canceledOnTouchOutside;
	}

	public CheckboxConfirmDialog setOnClickListener(DialogInterface.OnClickListener onClickListener){
		mOnClickListener = onClickListener;
		return this;
	}

	public static Dialog showSelf(Activity activity, String title, String alert, String checkText,
								  String confirm, String cancel,
								  DialogInterface.OnClickListener onClickListener){
		// The instance is rebuilt only when none exists or it belongs to another activity.
		// Otherwise the listener and texts are overwritten on the shared instance.
		if(dialog == null || dialog.activity != activity) dialog = new CheckboxConfirmDialog(activity);
		dialog.setOnClickListener(onClickListener);
		// An empty or null title falls back to the App.get("Alert") text.
		dialog.titleText.setText(TextUtils.isEmpty(title) ? App.get("Alert") : title);
		dialog.confirmButton.setText(confirm);
		dialog.cancelButton.setText(cancel);
		// INVISIBLE keeps the button's space. The confirm button stays anchored to the right edge,
		// and cancel sits to its left.
		dialog.cancelButton.setVisibility(TextUtils.isEmpty(cancel) ? View.INVISIBLE : View.VISIBLE);
		// Each call replaces the listener. Each tap flips the flag and swaps the icon to match.
		dialog.checkIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.isChecked = !dialog.isChecked;
				dialog.checkIcon.setImageResource(dialog.isChecked ? R.drawable.icon_selected : R.drawable.icon_to_select);
			}
		});

		dialog.alertText.setVisibility(View.VISIBLE);
		dialog.alertText.setText(alert);
		dialog.checkText.setVisibility(View.VISIBLE);
		dialog.checkText.setText(checkText);

		// The dialog is not shown when the activity is finishing, but it is still returned.
		if(!activity.isFinishing()) dialog.show();
		return dialog;
	}

	@Override
	public void show() {
		super.show();
		// Clearing the flag makes a close posted by an earlier dismiss skip its own work. The
		// fade-in starts after the window is shown.
		dismissing = false;
		dialogLayout.startAnimation(getShowAnimation());
	}
}
