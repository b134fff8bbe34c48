/*
 * Binds a mixed list in which Integer entries are row-type markers (sort header, divider) and
 * Favorite entries are favorite rows. An edit flag switches rows between two modes: normally a tap
 * reports the favorite, and in edit mode a tap toggles its isSelected flag. A long press always
 * turns edit mode on and selects that row. The bulk select, sort and delete methods change only
 * the Favorite entries in the shared item list and then refresh every row. User actions go to an
 * optional OnActionClickListener, and each call is skipped while it is null.
 */
package com.lanbeza.active.ui.course.adapter;

import android.view.View;

import com.lanbeza.active.ui.calendar.adapter.item.CalendarDividerItem;
import com.lanbeza.active.ui.course.CourseFavoriteActivity;
import com.lanbeza.active.ui.course.adapter.item.FavoriteItem;
import com.lanbeza.active.ui.course.adapter.item.FavoriteSortItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Favorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FavoriteAdapter extends FreeRecyclerViewAdapter<Object> {
    /**
     * These constants are both view types and the Integer values stored in the list as markers.
     */
    public static final int TYPE_SORT = 4097;
    public static final int TYPE_DIVIDER = 4098;
    public static final int TYPE_FAVORITE = 4099;

    private OnActionClickListener onActionClickListener;

    private boolean isEdit = false;

    public FavoriteAdapter(CourseFavoriteActivity activity, ArrayList<Object> arrayList) {
        super(activity, arrayList);
    }

    @Override
    public int getViewType(int pos) {
        // An Integer entry is its own type, so a stored 4098 renders a divider. Anything else is
        // treated as a Favorite.
        if (getItem(pos) instanceof Integer) {
            return (int)getItem(pos);
        }else {
            return TYPE_FAVORITE;
        }
    }

    public ArrayList<Favorite> getSelectedFavorites() {
        ArrayList<Favorite> selectedFavorites = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Favorite) {
                Favorite favorite = (Favorite) getItems().get(i);
                if (favorite.isSelected) {
                    selectedFavorites.add(favorite);
                }
            }
        }
        return selectedFavorites;
    }

    public void selectedAllFavorites() {
        ArrayList<Favorite> allFavorites = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Favorite) {
                ((Favorite) getItems().get(i)).isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    public void unselectedAllFavorites() {
        ArrayList<Favorite> allFavorites = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Favorite) {
                ((Favorite) getItems().get(i)).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Returns true when there are no Favorite entries, for example a list holding only the marker
     * 4097.
     */
    public boolean isAllFavoritesSelected() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Favorite) {
                if (!((Favorite) getItems().get(i)).isSelected) {
                    return false;
                }
            }
        }

        return true;
    }

    public void setEdit(boolean edit) {
        // A full refresh is needed because every favorite row must rebind to swap its favorite
        // icon and its select icon.
        isEdit = edit;
        notifyDataSetChanged();
    }

    public ArrayList<Favorite> getFavorites() {
        ArrayList<Favorite> favorites = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof Favorite) {
                favorites.add(((Favorite) getItems().get(i)));
            }
        }
        return favorites;
    }

    /**
     * The favorites are pulled out, sorted, and appended after every remaining entry. For example,
     * [4097, A, 4098, B] becomes [4097, 4098, sorted A and B].
     */
    public void sortFavorite(int type) {
        ArrayList<Favorite> favorites = getFavorites();
        getItems().removeAll(favorites);
        Collections.sort(favorites, new Comparator<Favorite>() {
            @Override
            public int compare(Favorite favorite, Favorite t1) {
                // Type 0 sorts by name ascending, type 1 by ctime newest first, and any other
                // value by the number before the first space in distance, ascending.
                if (type == 0) {
                    return favorite.name.compareTo(t1.name);
                } else if (type == 1) {
                    // A larger ctime returns -1, so the newer favorite sorts first.
                    return favorite.ctime < t1.ctime? 1 : (favorite.ctime > t1.ctime ? -1 : 0);
                } else {
                    int cp = -1;
                    // The text "3.5 km" gives 3.5, which orders before 12 from "12 km". parseFloat
                    // throws NumberFormatException when the first token is not a number.
                    String[] split0 = favorite.distance.split(" ");
                    String[] split1 = t1.distance.split(" ");
                    // split(" ") returns an empty array only when distance is made up entirely of
                    // spaces; in that case -1 is returned.
                    if (split0.length > 0 && split1.length > 0) {
                        return Float.compare(Float.parseFloat(split0[0]), Float.parseFloat(split1[0]));
                    }
                    return cp;
                }
            }
        });
        getItems().addAll(favorites);
        notifyDataSetChanged();
    }

    @Override
    public View initView(int type) {
        if (TYPE_SORT == type) {
            return new FavoriteSortItem(activity);
        } else if (TYPE_DIVIDER == type) {
            return new CalendarDividerItem(activity);
        } else {
            return new FavoriteItem(activity);
        }
    }

    @Override
    public void setView(int pos, int type, View view) {
        if (TYPE_SORT == type) {
            FavoriteSortItem item = (FavoriteSortItem) view;
            // The header label is always the same text, whatever sort is active.
            item.binding.titleText.setText("Added Date");
            item.setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onSortingClick();
                }
            });
        } else if (TYPE_FAVORITE == type) {
            FavoriteItem item = (FavoriteItem) view;
            Favorite favorite = (Favorite) getItem(pos);
            item.setFavorite(favorite);
            if (isEdit) {
                item.binding.favoriteIcon.setVisibility(View.GONE);
                item.binding.selectIcon.setVisibility(View.VISIBLE);
                item.setOnClickListener(v -> {
                    // Toggles the flag and rebinds only this row, then lets the listener update
                    // its selection UI.
                    favorite.isSelected = !favorite.isSelected;
                    notifyItemChanged(pos);
                    if (onActionClickListener != null) {
                        onActionClickListener.onSelectedChanged();
                    }
                });
            } else {
                item.binding.favoriteIcon.setVisibility(View.VISIBLE);
                item.binding.selectIcon.setVisibility(View.GONE);
                item.setOnClickListener(v -> {
                    if (onActionClickListener != null) {
                        onActionClickListener.onFavoriteClick(favorite);
                    }
                });
            }
            // Works in both modes: setEdit(true) refreshes all rows, and then this favorite is
            // marked selected. Returning true consumes the event so no click follows.
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    setEdit(true);
                    favorite.isSelected = true;
                    notifyItemChanged(pos);
                    if (onActionClickListener != null) {
                        onActionClickListener.onSelectedChanged();
                    }
                    return true;
                }
            });
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        void onSortingClick();
        void onSelectedChanged();

        void onFavoriteClick(Favorite favorite);
    }

    /**
     * Returns the removed favorites so the caller can act on them.
     */
    public ArrayList<Favorite> deleteFavorites() {
        ArrayList<Favorite> selectedFavorites = getSelectedFavorites();
        getItems().removeAll(selectedFavorites);
        notifyDataSetChanged();
        return selectedFavorites;
    }
}
