/*
 * Shows one row per GridINISettingData entry as a 50dp-high TitleTextView, with the title looked
 * up from the entry's section and key. HRZone rows with key MHR_BaseValue or LTHR_BaseValue get a
 * numeric field with a bpm unit, and the typed text goes to the listener once the field loses
 * focus. System rows get a read-only value label chosen from the stored value. Every row reports a
 * tap on its whole view through onDataItemClick. Both callbacks are skipped while no listener is
 * set.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.setting.GridINISettingData;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.view.TitleTextView;

import java.util.ArrayList;

public class GridINIDataSettingAdapter extends FreeRecyclerViewAdapter<GridINISettingData> {

    private Activity activity;
    /**
     * Read when an event fires rather than at bind time, so setting it after rows are bound still
     * takes effect.
     */
    private OnActionClickListener onActionClickListener;

    public GridINIDataSettingAdapter(Activity activity, ArrayList<GridINISettingData> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public View initView(int viewType) {
        return new TitleTextView(activity);
    }

    @Override
    public int getViewType(int position) {
        // Every row uses the same view type, so one TitleTextView layout serves all sections and
        // setView must reset whatever a previous row turned on.
        return 0;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        TitleTextView titleTextView = (TitleTextView)view;

        // Converts 50dp to pixels, e.g. a density of 2.0 gives a height of 100 px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density));
        titleTextView.setLayoutParams(layoutParams);

        GridINISettingData data = getItem(position);
        String sectionName = data.getSectionName();
        String key = data.getKey();
        // The title is looked up under the section and key joined by an underscore, e.g. HRZone
        // and MHR_BaseValue give HRZone_MHR_BaseValue.
        String categoryTitle = App.get(sectionName + "_" + key);
        String value = data.getValue();
        titleTextView.categoryText.setText(categoryTitle);
        // Hides all optional widgets first, so a view bound earlier for another row shows only
        // what this row turns back on.
        titleTextView.toggleButton.setVisibility(View.GONE);
        titleTextView.nextIcon.setVisibility(View.GONE);
        titleTextView.unitText.setVisibility(View.GONE);
        titleTextView.editText.setVisibility(View.GONE);
        titleTextView.valueText.setVisibility(View.GONE);

        if (sectionName.equals("HRZone")) {
            if (key.equals("MHR_BaseValue") || key.equals("LTHR_BaseValue")) {
                titleTextView.unitText.setVisibility(View.VISIBLE);
                titleTextView.unitText.setText(App.get("bpm"));
                titleTextView.editText.setVisibility(View.VISIBLE);
                titleTextView.editText.setText(value);
                titleTextView.editText.setHint("30~254");
                titleTextView.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Accepts a change only when the existing text followed by the new characters
                // parses as an int. For example, "12" plus "3" gives 123 and is kept. A non-digit,
                // or a result past 2147483647, throws, and the empty return drops the change. The
                // 30~254 hint is not checked here.
                InputFilter filter = new InputFilter() {
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        try {
                            Integer.parseInt(dest.toString() + source.toString());
                            return null;
                        } catch (final NumberFormatException e) {
                            return "";
                        }
                    }
                };
                titleTextView.editText.setFilters(new InputFilter[] { filter });
                // Commits the text only when focus leaves the field, passing this row's data and
                // the raw string to onEditDataValue.
                titleTextView.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (onActionClickListener != null) {
                            if (!b) {
                                String text = ((TextView) view).getText().toString();
                                onActionClickListener.onEditDataValue(data, text);
                            }
                        }
                    }
                });

                titleTextView.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        // Done clears focus, which fires the focus listener above and so commits
                        // the value. Returning false leaves the keyboard's default handling in
                        // place.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            titleTextView.editText.clearFocus();
                            return false;
                        }
                        return false;
                    }
                });
            }
        } else if (sectionName.equals("System")) {
            titleTextView.valueText.setVisibility(View.VISIBLE);
            if (key.equals("SmartPause_Bike")) {
                // A value of "1" shows on and any other value shows off; SecondMode below uses the
                // same test to choose between its two labels.
                titleTextView.valueText.setText(App.get(value.equals("1") ? "on" : "off"));
            } else if (key.equals("SecondMode")) {
                titleTextView.valueText.setText(App.get(value.equals("1") ? "record_by_seconds" : "smart_record"));
            } else if (key.startsWith("Bike1Trip")) {
                titleTextView.valueText.setText(App.get("reset"));
            }
        }

        titleTextView.divider.setVisibility(View.VISIBLE);
        // Tapping anywhere on the row, in any section, reports the row's data.
        titleTextView.setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onDataItemClick(data);
            }
        });
    }

    public interface OnActionClickListener {
        void onEditDataValue(GridINISettingData data, String value);

        void onDataItemClick(GridINISettingData data);
    }
}
