/*
 * Shows one saved favourite as a row with its name, its creation time and a selection icon, and
 * keeps that icon in step with the favourite's isSelected flag. setFavorite draws the row from the
 * model. setSelected changes the icon and writes the new state back to the bound favourite.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemFavoriteBinding;
import com.lanbeza.active.vm.base.Favorite;
import com.james.views.FreeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FavoriteItem extends FreeLayout {
    public ItemFavoriteBinding binding;
    private Favorite favorite;
    private boolean isSelected = false;
    public FavoriteItem(Context context) {
        super(context);
        binding = ItemFavoriteBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setFavorite(Favorite favorite) {
        this.favorite = favorite;
        binding.nameText.setText(favorite.name);
        // ctime is read as epoch milliseconds and printed with English month names and an AM/PM
        // marker, whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm aaa", Locale.ENGLISH);
        binding.timeText.setText(sdf.format(new Date(favorite.ctime)));
        binding.selectIcon.setImageResource(favorite.isSelected ? R.drawable.icon_selected : R.drawable.icon_to_select);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        isSelected = selected;
        if (isSelected) {
            binding.selectIcon.setImageResource(R.drawable.icon_selected);

        } else {
            binding.selectIcon.setImageResource(R.drawable.icon_to_select);
        }
        // Before setFavorite has run there is no model, so only the icon changes; the next
        // setFavorite redraws the icon from the model's own flag.
        if (favorite != null) {
            favorite.isSelected = isSelected;
        }
    }
}
