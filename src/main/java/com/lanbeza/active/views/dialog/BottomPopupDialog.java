/*
 * Shows a full-screen, dimmed dialog whose bottom panel holds a close icon, a column of tappable
 * menu entries and a hint line. showPopup rebuilds the entries from a list of strings, shows the
 * dialog and slides the panel in. Tapping an entry reports its index to the optional listener and
 * then closes the dialog. Each close, from an entry, the close icon or a direct dismiss call,
 * slides the panel out before the window is removed.
 */
package com.lanbeza.active.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.james.easyanimation.EasyAnimation;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class BottomPopupDialog extends Dialog {

	private Context context;
	private ArrayList<String> menus;
	private OnMenuItemClickListener onMenuItemClickListener;
	private BottomPopupLayout popupLayout;

	public BottomPopupDialog(Context context) {
		// The translucent, untitled theme lets the dimmed full-screen layout cover the activity.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		popupLayout = new BottomPopupLayout(context);
		setContentView(popupLayout);

		setListener();
	}

	private void setListener(){
		popupLayout.closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void disableMenu(Integer index) {
		// The index is a position in the last menu built by showPopup, so call this after
		// showPopup. The entry turns grey and loses its click listener, so taps on it do nothing
		// and the dialog stays open.
		TextView menuTexView = (TextView) popupLayout.menuLayout.getChildAt(index);
		menuTexView.setTextColor(0xFF3B475D);
		menuTexView.setOnClickListener(null);
	}

	@Override
	public void dismiss() {
		// The slide-out and the delayed close both use 200 ms, so the window is removed only after
		// the animation ends.
		popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getBottomOut(200));
		popupLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				BottomPopupDialog.super.dismiss();
			}
		}, 200L);
	}

	public BottomPopupDialog setHint(String hint) {
		popupLayout.hintText.setText(hint);
		return this;
	}

	public BottomPopupDialog setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
		return this;
	}

	public void showPopup(ArrayList<String> menus) {
		this.menus = menus;
		// Old entries are cleared so that repeated calls do not stack menus.
		popupLayout.menuLayout.removeAllViews();
		for (int i = 0; i < menus.size(); i++) {
			// The listener needs a final copy of the loop index. It reports the entry's position
			// in the menus list.
			final int index = i;
			TextView textView = (TextView) popupLayout.addFreeLinearView(
					popupLayout.menuLayout, new TextView(context), -1, -2);
			popupLayout.setHeightInDp(textView, 51);
			textView.setText(menus.get(i));
			textView.setTextSize(20);
			textView.setTextColor(context.getResources().getColor(R.color.white));
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.round_corner_light_gray);
			popupLayout.setMarginInDp(textView, 0, 7, 0, 0);

			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is optional, but the dialog closes after every tap either way.
					if (onMenuItemClickListener != null) onMenuItemClickListener.onMenuItemClick(index);
					dismiss();
				}
			});
		}

		// The dialog is shown before the slide-in starts, so the animation plays on a visible
		// view.
		show();
		popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getBottomIn(200));
	}

	/**
	 * Copies the varargs into a list and builds the menu through the list form.
	 */
	public void showPopup(String... menus) {
		ArrayList<String> menuList = new ArrayList<>();
		for (String menu : menus)
			menuList.add(menu);
		showPopup(menuList);
	}

	/**
	 * The layout fills the window with a translucent black backdrop. It pins the panel to the
	 * bottom, puts the close icon at its top end, puts the menu column below the icon and puts the
	 * hint below the menu.
	 */
	private class BottomPopupLayout extends FreeLayout {

		private ImageView closeImage;
		private TextView hintText;
		private LinearLayout menuLayout;
		private FreeLayout rootLayout;

		public BottomPopupLayout(Context context) {
			super(context);
			setFreeLayoutFF();
			setBackgroundColor(0xAA000000);

			// create root layout
			rootLayout = (FreeLayout) addFreeView(new FreeLayout(context), -1, -2,
					new int[] {RelativeLayout.ALIGN_PARENT_BOTTOM});
			rootLayout.setBackgroundResource(R.drawable.top_round_corner_dark);

			// create close image
			closeImage = (ImageView) rootLayout.addFreeView(new ImageView(context), -2, -2, new int[] {RelativeLayout.ALIGN_PARENT_END});
			closeImage.setImageResource(R.drawable.icon_cancel_gy);

			setMarginInDp(closeImage, 0, 17, 10, 0);
			setWidthInDp(closeImage, 30);
			setHeightInDp(closeImage, 30);

			menuLayout = (LinearLayout) rootLayout.addFreeView(new LinearLayout(context),
					-1, -2, closeImage, new int[] {RelativeLayout.BELOW});
			menuLayout.setOrientation(LinearLayout.VERTICAL);
			setPaddingInDp(menuLayout, 16, 0, 16, 10);

			hintText = (TextView) rootLayout.addFreeView(new TextView(context), -1, -2, menuLayout, new int[] {RelativeLayout.BELOW});
			hintText.setTextColor(getResources().getColor(R.color.light_grey_text));
			hintText.setTextSize(13);
			hintText.setGravity(Gravity.CENTER_HORIZONTAL);
			setPaddingInDp(hintText, 16, 0, 16, 30);
		}

	}

	/**
	 * Receives the position of the tapped entry in the list given to showPopup.
	 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int index);
	}

}
