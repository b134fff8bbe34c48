/*
 * Builds a form row for a workout's description. The constructor inflates the generated binding,
 * adds its root at full width and content height, and fills the title and the edit field's hint
 * with text from App.get.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemWorkoutEditDescriptionBinding;
import com.james.views.FreeLayout;

public class WorkoutEditDescriptionItem extends FreeLayout {
    public ItemWorkoutEditDescriptionBinding binding;

    public WorkoutEditDescriptionItem(Context context) {
        super(context);
        binding = ItemWorkoutEditDescriptionBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT);

        binding.title.setText(App.get("Description") + " ");
        binding.descriptionEdit.setHint(App.get("Jot down something you need while training."));
    }
}
