/*
 * Shows a modal picker for a decimal value with one digit after the point. One scrolling list
 * holds the whole numbers from min up to max minus one, the other holds the digits 0 to 9, and the
 * unit label sits beside them. The constructor parses the current value from a string like "170.5
 * cm" or "170.5-cm", builds both lists with a blank row at each end, and records which rows match
 * that value. setView then binds a NumberAdapter to each list and scrolls them to those rows after
 * a delay. Scrolling moves each adapter's selectedPosition, and SAVE reads both positions,
 * rebuilds a string in the same shape as the input and passes it to the OnSaveClickListener before
 * dismissing.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.GestureUtils;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.james.utils.LogUtils;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class NumberSelectDialog extends Dialog {
	private Activity     activity;
	private PopupLayout popupLayout;

	private ArrayList<String> integers,floats;
	private NumberAdapter integerAdapter, floatAdapter;
	private OnSaveClickListener onSaveClickListener;

	/**
	 * These are list indices that count the blank row at index 0, and they mark the rows matching
	 * the parsed value; setView reads them once to set the starting selection.
	 */
	private int selectedIntegerPosition, selectedFloatPosition;
	private String unit;
	/**
	 * Set when the input separates value and unit with '-' instead of a space; the saved string
	 * reuses the same separator.
	 */
	private boolean isDash = false;

	/**
	 * min is inclusive and max exclusive. If selectedUnit is null or not in the expected shape,
	 * parsing stops early and the defaults below are kept.
	 */
	public NumberSelectDialog (Context context, String title, String unit, int max
			,int min, String selectedUnit) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		activity = (Activity) context;

		integers = new ArrayList<>();
		floats = new ArrayList<>();

		this.unit = unit;

		// These defaults are used if parsing fails: the middle of the range and digit 0. For
		// example, min 100 and max 250 give 175.
		int currentInteger = (max+min)/2;
		int currentFloat = 0;

		// Example: "170.5 cm" splits on the space to "170.5", which gives 170 and 5. With no
		// point, as in "170 cm", the integer is already stored when reading index 1 throws, so 170
		// is kept and the digit stays 0.
		try {
			isDash = selectedUnit.contains("-");
			String value = selectedUnit.split(isDash ? "-" : " ")[0];
			currentInteger = Integer.parseInt(value.split("\\.")[0]);
			currentFloat = Integer.parseInt(value.split("\\.")[1]);
		}catch (Exception ex){
			ex.printStackTrace();
		}

		selectedIntegerPosition = 0;
		// Each list shows three 60dp rows. The blank rows at both ends let the first and last real
		// value reach the middle row between the green lines.
		integers.add("");
		// max is exclusive. A currentInteger outside [min, max) is moved to the nearest end, so a
		// real value is always selected.
		currentInteger = Math.max(min, Math.min(max - 1, currentInteger));
		for(int i = min; i< max; i++) {
			if(currentInteger == i) {
				// The index is the number of rows added so far, which is currentInteger - min + 1;
				// for min 100 and value 170 it is 71.
				selectedIntegerPosition = integers.size();

				LogUtils.v("selectedIntegerPosition", "selectedIntegerPosition currentInteger -> " + currentInteger);
				LogUtils.v("selectedIntegerPosition", "selectedIntegerPosition i -> " + i);
				LogUtils.v("selectedIntegerPosition", "set selectedIntegerPosition -> " + selectedIntegerPosition);
			}
			integers.add(String.valueOf(i));
		}
		integers.add("");

		selectedFloatPosition = 0;
		floats.add("");
		for(int i = 0; i< 10; i++) {
			// A parsed digit outside 0 to 9, as from "170.25", matches no row, so
			// selectedFloatPosition stays 0.
			if(currentFloat == i) {
				selectedFloatPosition = floats.size();
			}
			floats.add(String.valueOf(i));
		}
		floats.add("");

		popupLayout = new PopupLayout(context);
		setContentView(popupLayout);

		// These replace the placeholder title and unit that PopupLayout sets.
		popupLayout.titleText.setText(title);
		popupLayout.unitText.setText(unit);

		// setView creates the adapters that the save and scroll handlers below read.
		setView();
		setListener();
	}

	private void setListener(){

		// Taps on the dimmed backdrop close the dialog without saving.
		popupLayout.setOnClickListener(v->{
			dismiss();
		});
		popupLayout.cancelButton.setOnClickListener(v->{
			dismiss();
		});

		popupLayout.saveButton.setOnClickListener(v->{
			// The value comes from the adapters' selectedPosition, which follows scrolling.
			// Example: rows "170" and "5" with unit "cm" give "170.5 cm", or "170.5-cm" if the
			// input used a dash, which is the same shape the constructor parses.
			String integer = integerAdapter.getItem(integerAdapter.selectedPosition);
			String floatAmount = floatAdapter.getItem(floatAdapter.selectedPosition);
			String value = integer + "." + floatAmount;

			if(onSaveClickListener != null) {
				onSaveClickListener.onSave(value + (isDash ? "-" : " ") + unit);
			}
			dismiss();
		});

		// The step of 60 matches the 60dp row height of MenuText, and each callback moves the
		// highlight to the reported row.
		GestureUtils.setOnSelectorScrollListener(popupLayout.integerList, 60,position->{
			integerAdapter.setSelectedPosition(position);
		});

		GestureUtils.setOnSelectorScrollListener(popupLayout.floatList, 60,position->{
			floatAdapter.setSelectedPosition(position);
		});
	}

	private void setView() {

		integerAdapter = new NumberAdapter(activity,integers);
		popupLayout.integerList.setAdapter(integerAdapter);

		floatAdapter = new NumberAdapter(activity,floats);
		popupLayout.floatList.setAdapter(floatAdapter);

		// Both lists stay hidden while the delayed steps set the selection and scroll, so the jump
		// to the starting row is not seen. The first 250ms gives the lists time to lay out before
		// scrolling, and the second lets the scroll settle before they are shown.
		popupLayout.integerList.setVisibility(View.INVISIBLE);
		popupLayout.floatList.setVisibility(View.INVISIBLE);

		new Handler().postDelayed(() -> {
			integerAdapter.setSelectedPosition(selectedIntegerPosition);
			// This scrolls to the row after the selection, so that with three rows visible the
			// selected row can end up in the middle one.
			popupLayout.integerList.scrollToPosition(selectedIntegerPosition + 1);
			floatAdapter.setSelectedPosition(selectedFloatPosition);
			popupLayout.floatList.scrollToPosition(selectedFloatPosition + 1);
			new Handler().postDelayed(() -> {
				popupLayout.integerList.setVisibility(View.VISIBLE);
				popupLayout.floatList.setVisibility(View.VISIBLE);
			},250);
		},250);
	}

	/**
	 * Adapter for one picker column. selectedPosition starts at 1, the first row after the leading
	 * blank, and decides which row is drawn highlighted.
	 */
	private class NumberAdapter extends FreeRecyclerViewAdapter<String> {
		private int selectedPosition = 1;

		public NumberAdapter(Activity activity , ArrayList<String> objects) {
			super(activity, objects);
		}

		public void setSelectedPosition(int position) {
			// Both the old and the new selected item are asked to redraw, so setView can swap
			// their colour and size. The old one has to be notified before selectedPosition
			// changes.
			notifyItem(getItem(selectedPosition));
			selectedPosition = position;
			notifyItem(getItem(selectedPosition));
		}

		@Override
		public int getViewType(int position) {
			return 0;
		}

		@Override
		public View initView(int viewType) {
			return new MenuText(activity);
		}

		@Override
		public void setView(int position, int viewType, View itemView) {
			MenuText menuText = (MenuText) itemView;
			menuText.setText(getItem(position));
			// Only the selected row is drawn large and white, so the highlight moves whenever
			// setSelectedPosition redraws rows.
			menuText.setTextColor(selectedPosition == position ? Color.WHITE : 0xFF3B475D);
			menuText.setTextSize(selectedPosition == position ? 34 : 28);
		}
	}

	private class MenuText extends FreeLayout {

		private TextView textView;

		public MenuText(Context context) {
			super(context);
			// An empty 60dp child fixes each row's height, which the scroll step of 60 and the
			// 180dp list height depend on.
			FreeLayout cellee = (FreeLayout) addFreeView(new FreeLayout(context),-1, -2);
			setHeightInDp(cellee, 60);

			textView = (TextView) addFreeView(new TextView(context),-2, -2,new int[]{RelativeLayout.CENTER_IN_PARENT});
			textView.setTextColor(0xffffffff);
			textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
			textView.setTextSize(34);
			textView.setSingleLine();
		}

		public void setTextColor(int color) {
			textView.setTextColor(color);
		}

		public void setText(String value) {
			textView.setText(value);
		}

		public void setTextSize(int value) {
			textView.setTextSize(value);
		}
	}

	private class PopupLayout extends FreeLayout {

		private TextView cancelButton;
		private TextView saveButton;
		private TextView unitText;

		private TextView titleText;
		private RecyclerView integerList;
		private RecyclerView floatList;


		public PopupLayout(Context context) {
			super(context);
			setFreeLayoutFF();
			// 0xAA<<24 is 0xAA000000, so the backdrop is black with alpha 0xAA over the
			// translucent dialog theme.
			setBackgroundColor(0xFFFFFFFF & 0xAA<<24);

			FreeLayout cellee = (FreeLayout) addFreeView(new FreeLayout(context),-2, -2,new int[]{RelativeLayout.CENTER_IN_PARENT});
			cellee.setBackgroundColor(0xFF333C4B);
			// Taps inside the card stay with the card and do not reach the backdrop.
			cellee.setClickable(true);
			setWidthInDp(cellee, 280);
			setHeightInDp(cellee, 300);
			ShapeUtils.getRoundedCorner(cellee, 8);

			titleText = (TextView) cellee.addFreeView(new TextView(context),-2, -2);
			titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
			titleText.setTextSize(17);
			titleText.setTextColor(0xffffffff);
			// Placeholder text that the dialog constructor replaces.
			titleText.setText("Height");
			setMarginInDp(titleText, 16, 16, 0, 0);

			integerList = (RecyclerView) cellee.addFreeView(new RecyclerView(context),-2, -2,titleText,new int[]{RelativeLayout.BELOW});
			integerList.setItemAnimator(new DefaultItemAnimator());
			integerList.setLayoutManager(new AdvancedLinearLayoutManager(context));
			setWidthInDp(integerList, 140);
			setHeightInDp(integerList, 180);
			setMarginInDp(integerList, 16, 21, 0, 0);

			// lines above and below the selected row
			View dashLine1 = cellee.addFreeView(new RecyclerView(context),-2, -2,integerList,new int[]{RelativeLayout.ALIGN_TOP,RelativeLayout.ALIGN_START});
			dashLine1.setBackgroundColor(getResources().getColor(R.color.main_green));
			setWidthInDp(dashLine1, 140);
			setHeightInDp(dashLine1, 1);
			// Offsets of 60 and 120dp put the two lines at the top and bottom edges of the middle
			// 60dp row.
			setMarginInDp(dashLine1, 0, 60, 0, 0);

			View dashLine2 = cellee.addFreeView(new RecyclerView(context),-2, -2,integerList,new int[]{RelativeLayout.ALIGN_TOP,RelativeLayout.ALIGN_START});
			dashLine2.setBackgroundColor(getResources().getColor(R.color.main_green));
			setWidthInDp(dashLine2, 140);
			setHeightInDp(dashLine2, 1);
			setMarginInDp(dashLine2, 0, 120, 0, 0);

			// The decimal point sits between the two lists, 60dp down and 60dp tall, in line with
			// the middle row.
			TextView pointText2 = (TextView) cellee.addFreeView(new TextView(context),-2, -2,integerList,new int[]{RelativeLayout.ALIGN_TOP,RelativeLayout.END_OF});
			pointText2.setTextColor(0xFFFFFFFF);
			pointText2.setTextSize(34);
			pointText2.setText(".");
			pointText2.setGravity(Gravity.CENTER);
			setWidthInDp(pointText2, 23);
			setHeightInDp(pointText2, 60);
			setMarginInDp(pointText2, 0, 60, 0, 0);

			// It is placed below the title and after the point, with the same 21dp top margin as
			// integerList, so the two lists line up.
			floatList = (RecyclerView) cellee.addFreeView(new RecyclerView(context),-2, -2,titleText,new int[]{RelativeLayout.BELOW},pointText2,new int[]{RelativeLayout.END_OF});
			floatList.setItemAnimator(new DefaultItemAnimator());
			floatList.setLayoutManager(new AdvancedLinearLayoutManager(context));
			setWidthInDp(floatList, 48);
			setHeightInDp(floatList, 180);
			setMarginInDp(floatList, 0, 21, 0, 0);

			View dashLine3 = cellee.addFreeView(new RecyclerView(context),-2, -2,floatList,new int[]{RelativeLayout.ALIGN_TOP,RelativeLayout.ALIGN_START});
			dashLine3.setBackgroundColor(getResources().getColor(R.color.main_green));
			setWidthInDp(dashLine3, 48);
			setHeightInDp(dashLine3, 1);
			setMarginInDp(dashLine3, 0, 60, 0, 0);

			View dashLine4 = cellee.addFreeView(new RecyclerView(context),-2, -2,floatList,new int[]{RelativeLayout.ALIGN_TOP,RelativeLayout.ALIGN_START});
			dashLine4.setBackgroundColor(getResources().getColor(R.color.main_green));
			setWidthInDp(dashLine4, 48);
			setHeightInDp(dashLine4, 1);
			setMarginInDp(dashLine4, 0, 120, 0, 0);

			unitText = (TextView) cellee.addFreeView(new TextView(context),-2, -2,floatList,new int[]{RelativeLayout.ALIGN_TOP,RelativeLayout.END_OF});

			setHeightInDp(unitText, 60);
			unitText.setTextSize(15);
			unitText.setTextColor(0xFFffffff);
			// Placeholder text that the dialog constructor replaces with the given unit.
			unitText.setText("cm");
			unitText.setGravity(Gravity.CENTER);
			setMarginInDp(unitText, 14, 60, 0, 0);


			// SAVE sits below the digit list and lines up with the end of the unit label; CANCEL
			// is placed just before it.
			saveButton = (TextView) cellee.addFreeView(new TextView(context),-2, -2,floatList,new int[]{RelativeLayout.BELOW},unitText,new int[]{RelativeLayout.ALIGN_END});
			saveButton.setTextSize(14);
			saveButton.setTextColor(getResources().getColor(R.color.main_green));
			saveButton.setText("SAVE");
			setMarginInDp(saveButton, 0, 24, 0, 0);

			cancelButton = (TextView) cellee.addFreeView(new TextView(context),-2, -2,integerList,new int[]{RelativeLayout.BELOW},saveButton,new int[]{RelativeLayout.START_OF});
			cancelButton.setTextSize(14);
			cancelButton.setTextColor(getResources().getColor(R.color.main_green));
			cancelButton.setText("CANCEL");
			setMarginInDp(cancelButton, 0, 24, 20, 0);
			// The English labels set above are replaced by the translated strings.
			cancelButton.setText(i18N.get("B_Cancel"));
			saveButton.setText(i18N.get("B_Save"));
		}
	}

	public interface OnSaveClickListener{
		/**
		 * Receives the rebuilt value: the number, then the same separator as the input, then the
		 * unit.
		 */
		void onSave(String selectedItem);
	}

	/**
	 * Returns the dialog so the call can be chained with showPopup.
	 */
	public NumberSelectDialog setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
		this.onSaveClickListener = onSaveClickListener;
		return this;
	}

	public void showPopup() {
		show();
	}

}
