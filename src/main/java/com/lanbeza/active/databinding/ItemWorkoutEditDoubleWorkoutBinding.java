/*
 * Binds the item_workout_edit_double_workout layout, which holds two WorkoutItemView children,
 * delete and reorder icons, and three TextViews for repeat text, repeat title and repeat times.
 * inflate creates the tree, and bind collects the seven views in order and throws on the first
 * missing id, so a returned binding has every field set. The delete_icon and reorder_icon ids are
 * shared with the single-workout binding, but each lookup searches only under the root it is
 * given.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.course.view.WorkoutItemView;

public final class ItemWorkoutEditDoubleWorkoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView reorderIcon;

  @NonNull
  public final TextView repeatText;

  /**
   * workView1 and workView2 come from the distinct ids work_view_1 and work_view_2, while the
   * single-workout layout uses work_view.
   */
  @NonNull
  public final WorkoutItemView workView1;

  @NonNull
  public final WorkoutItemView workView2;

  @NonNull
  public final TextView workoutRepeatTimes;

  @NonNull
  public final TextView workoutRepeatTitle;

  private ItemWorkoutEditDoubleWorkoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView reorderIcon,
      @NonNull TextView repeatText, @NonNull WorkoutItemView workView1,
      @NonNull WorkoutItemView workView2, @NonNull TextView workoutRepeatTimes,
      @NonNull TextView workoutRepeatTitle) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.reorderIcon = reorderIcon;
    this.repeatText = repeatText;
    this.workView1 = workView1;
    this.workView2 = workView2;
    this.workoutRepeatTimes = workoutRepeatTimes;
    this.workoutRepeatTitle = workoutRepeatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutEditDoubleWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutEditDoubleWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both inflate paths go through bind, so a layout missing a view fails at inflation time
    // rather than on first use of a field.
    View root = inflater.inflate(R.layout.item_workout_edit_double_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutEditDoubleWorkoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.reorder_icon;
      ImageView reorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reorderIcon == null) {
        break missingId;
      }

      id = R.id.repeat_text;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      // WorkoutItemView comes from the app's ui.course.view package. The found view must be of
      // that class, or the assignment fails with a ClassCastException before the null check runs.
      id = R.id.work_view_1;
      WorkoutItemView workView1 = ViewBindings.findChildViewById(rootView, id);
      if (workView1 == null) {
        break missingId;
      }

      id = R.id.work_view_2;
      WorkoutItemView workView2 = ViewBindings.findChildViewById(rootView, id);
      if (workView2 == null) {
        break missingId;
      }

      id = R.id.workout_repeat_times;
      TextView workoutRepeatTimes = ViewBindings.findChildViewById(rootView, id);
      if (workoutRepeatTimes == null) {
        break missingId;
      }

      id = R.id.workout_repeat_title;
      TextView workoutRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutRepeatTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, which is alphabetical by id. A new view has
      // to go into the same position in both the lookups and the argument list.
      return new ItemWorkoutEditDoubleWorkoutBinding((RelativeLayout) rootView, deleteIcon,
          reorderIcon, repeatText, workView1, workView2, workoutRepeatTimes, workoutRepeatTitle);
    }
    // For example, a tree without work_view_2 passes the first four checks and then throws here
    // with a message ending in id/work_view_2.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
