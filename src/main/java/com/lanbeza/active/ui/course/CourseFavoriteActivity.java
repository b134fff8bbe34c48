/*
 * Shows the user's favourites with sort, multi-select and delete, and tracks whether the device's
 * favourites need syncing. onCreate loads favourites for the current location into an adapter and
 * adds three toolbar icons. The sort icon's visibility doubles as the edit-mode marker. The delete
 * icon first enters edit mode and then deletes the selection. The overridden finish() leaves edit
 * mode instead of closing. isToSyncDevice is set by deletions or by the view model's sync flag,
 * and it makes back show a sync dialog before closing.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseFavoriteBinding;
import com.lanbeza.active.ui.course.adapter.FavoriteAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.PopupDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Favorite;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.course.CourseFavoriteViewModel;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CourseFavoriteActivity extends Hilt_CourseFavoriteActivity<ActivityCourseFavoriteBinding, CourseFavoriteViewModel> {
    private ImageView menuSortIcon;
    private ImageView menuSelectAllIcon;
    private ImageView menuDeleteIcon;
    private FavoriteAdapter favoriteAdapter;
    /**
     * Set to true once any favourite is deleted here or the view model reports mIsMyFavSynced as
     * true. It is never reset within this screen.
     */
    private boolean isToSyncDevice = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseFavoriteActivity.class);
    }

    @Override
    protected ActivityCourseFavoriteBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseFavoriteBinding.inflate(inflater);
    }

    @Override
    protected CourseFavoriteViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseFavoriteViewModel.class);
    }

    @Override
    public void finish() {
        // While the adapter is in edit mode, finish only restores the normal toolbar and leaves
        // edit mode, so a second finish() call is needed to close the screen.
        if (favoriteAdapter.isEdit()) {
            menuSortIcon.setVisibility(View.VISIBLE);
            menuSelectAllIcon.setVisibility(View.GONE);
            favoriteAdapter.setEdit(false);
        }
        else {
            super.finish();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        menuSortIcon = addMenu(R.drawable.icon_sortby);
        menuSelectAllIcon = addMenu(R.drawable.icon_select_all);
        menuSelectAllIcon.setVisibility(View.GONE);
        menuDeleteIcon = addMenu(R.drawable.icon_delete);

        // Refreshes mLocation before loading, so the favourites are computed against the current
        // position.
        updateLocation();
        viewModel.loadFavorites(this, mLocation);
        // The favourites are copied into a list of Object because that is the element type the
        // adapter constructor takes here.
        ArrayList<Object> favorites = new ArrayList<>();
        for (Favorite favorite : viewModel.favorites) {
            favorites.add(favorite);
        }
        favoriteAdapter = new FavoriteAdapter(this, favorites);
        binding.favoriteList.setItemAnimator(new DefaultItemAnimator());
        binding.favoriteList.setLayoutManager(new AdvancedLinearLayoutManager(activity));
        binding.favoriteList.setAdapter(favoriteAdapter);

        // INVISIBLE rather than GONE keeps the empty view's space in the layout when there are
        // items.
        binding.emptyView.setVisibility(favoriteAdapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);

        viewModel.mIsMyFavSynced.observe(this, aBoolean -> {
            if (aBoolean) {
                isToSyncDevice = true;
            }
        });
    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        App.put("Favorites", i18N.get("T_MyFavorites"));
        App.put("Name(A-Z)", i18N.get("B_Name"));
        App.put("Add Date", i18N.get("B_AddedDate"));
        App.put("Proximity", i18N.get("Proximity"));

        setTitle(App.get("Favorites"));
    }

    @Override
    protected void setListeners() {
        menuSortIcon.setOnClickListener(view -> {
            new PopupDialog(activity)
                    .setOnMenuItemClickListener(id -> {
                        favoriteAdapter.sortFavorite(id);
                    })
                    .showPopup(App.get("Name(A-Z)"), App.get("Add Date"), App.get("Proximity"));
        });

        favoriteAdapter.setOnActionClickListener(new FavoriteAdapter.OnActionClickListener() {
            @Override
            public void onFavoriteClick(Favorite favorite) {
                SearchResult searchResult = new SearchResult();
                searchResult.isFavorite = true;
                // The coordinate field lon maps to lng, and isFavorite marks the result as coming
                // from this list.
                searchResult.type = 2;
                searchResult.text = favorite.name;
                searchResult.address = favorite.address;
                searchResult.distance = favorite.distance;
                searchResult.lat = favorite.lat;
                searchResult.lng = favorite.lon;
                startActivity(CourseMarkPositionActivity.createIntent(activity, searchResult));
            }

            @Override
            public void onSortingClick() {

            }

            // Selecting an item swaps the sort icon for select-all without calling setEdit.
            @Override
            public void onSelectedChanged() {
                menuSortIcon.setVisibility(View.GONE);
                menuSelectAllIcon.setVisibility(View.VISIBLE);
            }
        });

        menuDeleteIcon.setOnClickListener(view -> {
            // A visible sort icon means edit mode is off, so the first tap only enters edit mode.
            // Later taps delete the selected favourites.
            if (menuSortIcon.isShown()) {
                menuSortIcon.setVisibility(View.GONE);
                menuSelectAllIcon.setVisibility(View.VISIBLE);
                favoriteAdapter.setEdit(true);
            }
            else {
                ArrayList<Favorite> deletedFavorites = favoriteAdapter.deleteFavorites();
                binding.emptyView.setVisibility(favoriteAdapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);
                // The device is only told about deletions when at least one favourite was actually
                // removed.
                if (deletedFavorites.size() > 0) {
                    isToSyncDevice = true;
                    viewModel.deleteDeviceFavorites(this, deletedFavorites);
                }
            }
        });

        menuSelectAllIcon.setOnClickListener(view -> {
            // Toggles: if everything is already selected it clears the selection, otherwise it
            // selects all.
            if (favoriteAdapter.isAllFavoritesSelected()) {
                favoriteAdapter.unselectedAllFavorites();
            }
            else {
                favoriteAdapter.selectedAllFavorites();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With nothing to sync, back uses the default handling.
        if (isToSyncDevice) {
            ConfirmDialog.showSelfSingle(activity, i18N.get("SyncFavorites"), (dialog, which) -> {
                dismissProgressDialog();
                // In edit mode this first finish() only exits edit mode. The delayed finish() 10
                // ms later then reaches super.finish() and closes the screen. Outside edit mode
                // the first call already closes it.
                finish();

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 10L);
            });
        }
        else {
            super.onBackPressed();
        }
    }
}
