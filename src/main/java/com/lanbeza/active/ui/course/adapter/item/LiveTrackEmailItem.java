/*
 * Row view that shows one email address with a selection icon. setEmail fills the text, and
 * setSelected keeps the view's selected state and a local flag in step while swapping the icon
 * image.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemEmailBinding;
import com.james.views.FreeLayout;

public class LiveTrackEmailItem extends FreeLayout  {
    public ItemEmailBinding binding;
    private String email;
    /**
     * Mirrors the last value passed to setSelected; until the first call, the icon keeps whatever
     * the layout defines.
     */
    private boolean isSelected = false;

    public LiveTrackEmailItem(Context context) {
        super(context);

        binding = ItemEmailBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setEmail(String email) {
        this.email = email;
        this.binding.emailText.setText(email);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.isSelected = selected;
        if (isSelected) {
            binding.selectIcon.setImageResource(R.drawable.icon_selected);
        } else {
            binding.selectIcon.setImageResource(R.drawable.icon_to_select);
        }
    }
}
