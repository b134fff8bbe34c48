/*
 * A modal year picker that lists the years from 2000 through the later of the current year and the
 * given year, with an empty entry at each end, in a scrolling list three rows tall between two
 * divider lines. Scrolling reports a row position through GestureUtils, and that position becomes
 * the adapter's highlighted row. Confirm turns the highlighted row back into a year, passes it to
 * the OnSaveClickListener and closes the dialog, while Cancel or a tap on the backdrop only closes
 * it. After construction the caller sets the listener and calls showPopup.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.GestureUtils;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.james.views.FreeLayout;

import java.util.ArrayList;
import java.util.Date;

public class YearSelectDialog extends Dialog {
	private PopupLayout popupLayout;
	private Activity activity;
	private ArrayList<String> years;
	private int firstYear = 2000;
	private OnSaveClickListener onSaveClickListener;
	private int selectedYearPosition;
	private YearAdapter yearAdapter;

	public YearSelectDialog(Context context, int year) {
		super(context, 16973840);
		activity = (Activity) context;
		years = new ArrayList<>();

		// Date.getYear counts from 1900, so adding 1900 gives the calendar year. If the requested
		// year is later than today, the list is extended to include it.
		int thisYear = new Date().getYear() + 1900;
		if (thisYear < year)
			thisYear = year;

		// Empty entries at both ends let the first and last year sit in the middle of the selector
		years.add("");
		for (int i = firstYear; i <= thisYear; i++) {
			years.add(String.valueOf(i));
		}
		years.add("");

		// The leading empty entry shifts every year by one. For example, year 2005 gives 2005 -
		// 2000 + 1 = 6, and years.get(6) is "2005".
		selectedYearPosition = year - firstYear + 1;

		popupLayout = new PopupLayout(context);
		setContentView(popupLayout);

		popupLayout.titleText.setText(i18N.get("T_year"));

		setView();
		setListener();
	}

	private void setListener() {
		popupLayout.setOnClickListener(v -> dismiss());
		popupLayout.cancelButton.setOnClickListener(v -> dismiss());

		popupLayout.saveButton.setOnClickListener(v -> {
			// This reverses the position formula: row 6 gives 6 + 2000 - 1 = 2005.
			if (onSaveClickListener != null)
				onSaveClickListener.onSave(yearAdapter.selectedPosition + firstYear - 1);

			dismiss();
		});

		// The 60 equals the 60dp row height set in MenuText. Each reported position becomes the
		// highlighted row, which Confirm then saves.
		GestureUtils.setOnSelectorScrollListener(popupLayout.recyclerView, 60, position -> {
			yearAdapter.setSelectedPosition(position);
		});
	}

	private void setView() {
		yearAdapter = new YearAdapter(activity, years);
		popupLayout.recyclerView.setAdapter(yearAdapter);

		// The list stays hidden while the delayed steps below select and scroll to the starting
		// year. It is shown 250 ms after the scroll.
		popupLayout.recyclerView.setVisibility(View.INVISIBLE);

		new Handler().postDelayed(() -> {
			yearAdapter.setSelectedPosition(selectedYearPosition);
			// Rows are 60dp tall in a 180dp list, so three rows fit. Bringing the row after the
			// selection into view puts the selected year in the middle slot, between the dividers
			// at 60dp and 120dp.
			popupLayout.recyclerView.scrollToPosition(selectedYearPosition + 1);
			new Handler().postDelayed(() -> popupLayout.recyclerView.setVisibility(View.VISIBLE), 250);
		}, 250);
	}

	public YearSelectDialog setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
		this.onSaveClickListener = onSaveClickListener;
		return this;
	}

	public void showPopup() {
		show();
	}

	private class PopupLayout extends FreeLayout {
		private TextView titleText;
		private RecyclerView recyclerView;
		private TextView saveButton;
		private TextView cancelButton;

		public PopupLayout(Context context) {
			super(context);
			setFreeLayoutFF();

			setBackgroundColor(0xAA000000);

			FreeLayout menuLayout = addFreeView(new FreeLayout(context), FreeLayout.WC, FreeLayout.WC, new int[] { FreeLayout.CENTER_IN_PARENT });
			menuLayout.setBackgroundColor(0xFF333C4B);
			// Taps inside the card stay with the card and do not reach the backdrop.
			menuLayout.setClickable(true);
			setWidthInDp(menuLayout, 280);
			setHeightInDp(menuLayout, 300);
			ShapeUtils.getRoundedCorner(menuLayout, 8);

			titleText = menuLayout.addFreeView(new TextView(context), FreeLayout.WC, FreeLayout.WC);
			titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
			titleText.setTextSize(17);
			titleText.setTextColor(0xFFFFFFFF);
			titleText.setText("Height");
			setMarginInDp(titleText, 16, 16, 0, 0);

			recyclerView = menuLayout.addFreeView(new RecyclerView(context), FreeLayout.WC, FreeLayout.WC, new int[] { FreeLayout.CENTER_HORIZONTAL }, titleText, new int[] { FreeLayout.BELOW });
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setLayoutManager(new AdvancedLinearLayoutManager(context));
			setWidthInDp(recyclerView, 248);
			setHeightInDp(recyclerView, 180);
			setMarginInDp(recyclerView, 0, 21, 0, 0);

			// This line and the next one sit 60dp and 120dp below the top of the list, framing the
			// middle of its three 60dp rows.
			View dividerLine = menuLayout.addFreeView(new RecyclerView(context), FreeLayout.WC, FreeLayout.WC, recyclerView, new int[] { FreeLayout.ALIGN_TOP, FreeLayout.ALIGN_START });
			dividerLine.setBackgroundColor(getResources().getColor(R.color.main_green));
			setWidthInDp(dividerLine, 248);
			setHeightInDp(dividerLine, 1);
			setMarginInDp(dividerLine, 0, 60, 0, 0);

			View dividerLine2 = menuLayout.addFreeView(new RecyclerView(context), FreeLayout.WC, FreeLayout.WC, recyclerView, new int[] { FreeLayout.ALIGN_TOP, FreeLayout.ALIGN_START });
			dividerLine2.setBackgroundColor(getResources().getColor(R.color.main_green));
			setWidthInDp(dividerLine2, 248);
			setHeightInDp(dividerLine2, 1);
			setMarginInDp(dividerLine2, 0, 120, 0, 0);

			saveButton = menuLayout.addFreeView(new TextView(context), FreeLayout.WC, FreeLayout.WC, recyclerView, new int[] { FreeLayout.BELOW, FreeLayout.ALIGN_END });
			saveButton.setTextSize(14);
			saveButton.setTextColor(getResources().getColor(R.color.main_green));
			saveButton.setText(i18N.get("B_Confirm"));
			setMarginInDp(saveButton, 0, 24, 0, 0);

			cancelButton = menuLayout.addFreeView(new TextView(context), FreeLayout.WC, FreeLayout.WC, recyclerView, new int[] { FreeLayout.BELOW }, saveButton, new int[] { FreeLayout.START_OF });
			cancelButton.setTextSize(14);
			cancelButton.setTextColor(getResources().getColor(R.color.main_green));
			cancelButton.setText(i18N.get("B_Cancel"));
			setMarginInDp(cancelButton, 0, 24, 20, 0);
		}
	}

	public interface OnSaveClickListener {
		void onSave(int year);
	}

	private class YearAdapter extends FreeRecyclerViewAdapter<String> {
		/**
		 * The index starts at 1, the row for 2000, until the delayed setSelectedPosition call in
		 * setView applies the requested year.
		 */
		private int selectedPosition = 1;

		public YearAdapter(Activity activity, ArrayList<String> allData) {
			super(activity, allData);
		}

		@Override
		public int getViewType(int position) {
			return 0;
		}

		@Override
		public View initView(int viewType) {
			return new MenuText(activity);
		}

		/**
		 * The old row is refreshed before the index changes and the new row after it, so the
		 * previous year loses its highlight and the new one gains it.
		 */
		public void setSelectedPosition(int selectedPosition) {
			notifyItem(getItem(this.selectedPosition));

			this.selectedPosition = selectedPosition;
			notifyItem(getItem(this.selectedPosition));
		}

		@Override
		public void setView(int position, int viewType, View view) {
			MenuText menuText = (MenuText) view;
			menuText.setText(getItem(position));
			// The selected row is white at 34sp and the others are dimmed at 28sp. The empty
			// padding rows show nothing either way.
			menuText.setTextColor(selectedPosition == position ? 0xFFFFFFFF : 0xFF3B475D);
			menuText.setTextSize(selectedPosition == position ? 34 : 28);
		}
	}

	private class MenuText extends FreeLayout {
		private TextView textView;

		public MenuText(Context context) {
			super(context);

			// This empty child sets each row's height to 60dp; the text is centred within that
			// height.
			FreeLayout freeLayout = addFreeView(new FreeLayout(context), FreeLayout.MP, FreeLayout.WC);
			setHeightInDp(freeLayout, 60);

			textView = addFreeView(new TextView(context), FreeLayout.WC, FreeLayout.WC, new int[] { FreeLayout.CENTER_IN_PARENT });
			textView.setTextColor(0xFFFFFFFF);
			textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
			textView.setTextSize(34);
			textView.setSingleLine();
		}

		public void setText(String string) {
			textView.setText(string);
		}

		public void setTextColor(int textColor) {
			textView.setTextColor(textColor);
		}

		public void setTextSize(int textSize) {
			textView.setTextSize(textSize);
		}
	}
}
