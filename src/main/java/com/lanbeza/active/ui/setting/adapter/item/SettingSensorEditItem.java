/*
 * Provides a two-state row for entering a sensor id. A tap on the add area swaps it for an edit
 * area with an input field, and Cancel swaps back and clears the input. Every edit of the field
 * decides whether the cancel button or the add icon is shown, and passes the current text to an
 * optional OnTextEditListener.
 */
package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemSettingSensorEditBinding;
import com.james.views.FreeLayout;

public class SettingSensorEditItem extends FreeLayout {

    public ItemSettingSensorEditBinding binding;
    private OnTextEditListener onTextEditListener;

    public SettingSensorEditItem(Context context) {
        super(context);
        init(context);
    }

    public SettingSensorEditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingSensorEditItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingSensorEditBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);

        // The labels are fetched through App.get once, when the view is built.
        binding.addSensorByIdText.setText(App.get("Add Sensor by ID"));
        binding.inputEdit.setHint(App.get("Input Sensor ID"));
        binding.cancelButton.setText(App.get("Cancel"));
        setListener();
    }

    private void setListener() {
        // Entering edit mode only swaps visibility, and any text already typed stays in inputEdit.
        binding.addLayout.setOnClickListener(v -> {
            binding.addLayout.setVisibility(GONE);
            binding.editLayout.setVisibility(VISIBLE);
        });

        binding.cancelButton.setOnClickListener(v -> {
            binding.addLayout.setVisibility(VISIBLE);
            binding.editLayout.setVisibility(GONE);
            // Clearing the field also runs the watcher below, which shows the cancel button and
            // hides the add icon again. The explicit call after it still tells the listener that
            // the input is now empty.
            binding.inputEdit.setText("");
            if (onTextEditListener != null) {
                onTextEditListener.onEdit("");
            }
        });

        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input shows the cancel button, otherwise the add icon
                if (s.toString().isEmpty()) {
                    binding.cancelButton.setVisibility(VISIBLE);
                    binding.addIcon.setVisibility(GONE);
                } else {
                    binding.cancelButton.setVisibility(GONE);
                    binding.addIcon.setVisibility(VISIBLE);
                }
                // The listener receives the full text after every change, including an empty
                // string when the field is cleared.
                if (onTextEditListener != null)
                    onTextEditListener.onEdit(s.toString());
            }
        });

    }

    /**
     * Passing null stops the callbacks, because the field is checked on each event.
     */
    public void setOnTextEditListener(OnTextEditListener listener) {
        this.onTextEditListener = listener;
    }

    public interface OnTextEditListener {
        public void onEdit(String text);
    }

}
