/*
 * Runs a place search screen: the caller passes the current coordinates, the user types text, and
 * pressing search or Enter asks the view model for matching places and saves the text as history.
 * Two LiveData observers turn the place response and the stored history into JSON lists of header
 * rows (type 0), history rows (type 1) and place rows (type 2). Each list is handed to the view
 * model through updateSearchResult, then read back and swapped into the adapter. Tapping a place
 * or a favorite history row returns it to the caller and closes the screen, while the search bar
 * slides up when the screen opens.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseSearchBinding;
import com.lanbeza.active.db.course.entity.CourseSearchHistoryEntity;
import com.lanbeza.active.ui.course.adapter.SearchResultAdapter;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.course.CourseSearchViewModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CourseSearchActivity extends Hilt_CourseSearchActivity<ActivityCourseSearchBinding, CourseSearchViewModel> {

    /**
     * Set by the text watcher on every edit and stays null until the first edit; the
     * TextUtils.isEmpty checks treat null as empty.
     */
    private String searchString;
    private SearchResultAdapter resultAdapter;

    /**
     * Read from the intent extras with 0 as the default, so a missing coordinate reads as 0 and
     * disables the remote search in executeSearchEvent.
     */
    private double nowLat, nowLng;

    /**
     * The extra keys must match the ones read back in onCreate.
     */
    public static Intent createIntent(Context context, double currentLat, double currentLng) {
        Intent intent = new Intent(context, CourseSearchActivity.class);
        intent.putExtra("nowLat", currentLat);
        intent.putExtra("nowLng", currentLng);
        return intent;
    }

    /**
     * Moves the top margin down by step every 10 ms through postDelayed until it reaches 0 or
     * below, then clamps it to 0. For example, a margin of 205 with step 10 goes 205, 195, … 5,
     * then -5, and the next call sets it to 0.
     */
    private void animateSearchLayout(final int step) {
        int currentMargin = ((ViewGroup.MarginLayoutParams) binding.searchLayout.getLayoutParams()).topMargin;
        if (currentMargin <= 0) {
            ((ViewGroup.MarginLayoutParams) binding.searchLayout.getLayoutParams()).topMargin = 0;
            binding.searchLayout.requestLayout();
        } else {
            ((ViewGroup.MarginLayoutParams) binding.searchLayout.getLayoutParams()).topMargin = currentMargin - step;
            binding.searchLayout.requestLayout();
            postDelayed(() -> animateSearchLayout(step), 10);
        }
    }

    private void startSearchLayoutAnimation() {
        // Deferred with post so the margin is read after onCreate has returned rather than during
        // it.
        post(() -> {
            int currentMargin = ((ViewGroup.MarginLayoutParams) binding.searchLayout.getLayoutParams()).topMargin;
            // Step is one twentieth of the starting margin but at least 1 px, so the slide takes
            // about 20 ticks; a 200 px margin gives a step of 10 px.
            int step = Math.max(1, currentMargin / 20);
            animateSearchLayout(step);
        });
    }

    /**
     * The remote search and the history insert run only when both coordinates are nonzero. A
     * position exactly on the equator or the prime meridian is therefore skipped as well. The
     * local list swap below runs either way.
     */
    private void executeSearchEvent() {
        if (nowLat != 0 && nowLng != 0) {
            viewModel.searchPoiUseTextSearch(nowLat, nowLng, searchString);
            // addNewSearchHistory (Recents)
            viewModel.addNewSearchHistory(searchString);
        }

        if (TextUtils.isEmpty(searchString)) {
            binding.clearImage.setVisibility(View.GONE);
            resultAdapter.swapItems(viewModel.getDefaultResults());
        } else {
            binding.clearImage.setVisibility(View.VISIBLE);
            // show filtered result items (search results)
            resultAdapter.swapItems(viewModel.getSearchResults(searchString));
        }
    }

    @Override
    protected ActivityCourseSearchBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseSearchBinding.inflate(inflater);
    }

    @Override
    protected CourseSearchViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseSearchViewModel.class);
    }

    @Override
    protected void initText() {
        // The localized strings are stored under these English keys and read back with App.get,
        // including by the observers that build the header rows.
        App.put("Where to?", i18N.get("_750Wereto"));
        App.put("Cancel", i18N.get("B_Cancel"));
        App.put("Recents", i18N.get("Recent"));
        App.put("Favorites", i18N.get("Favorites"));
        App.put("Relevants", i18N.get("Relevants"));

        // The screen uses its own search bar and cancel text instead of the action bar.
        setActionbarVisibility(View.GONE);

        binding.searchEdit.setHint(App.get("Where to?"));
        binding.searchEdit.setFocusable(true);
        binding.searchEdit.requestFocus();

        binding.cancelText.setText(App.get("Cancel"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // updateLocation is called first so that updateDefaults receives the refreshed mLocation.
        updateLocation();
        viewModel.updateDefaults(this, mLocation);
        startSearchLayoutAnimation();

        AdvancedLinearLayoutManager layoutManager = new AdvancedLinearLayoutManager(this);
        binding.searchList.setLayoutManager(layoutManager);
        // The adapter must exist before observeViewModel registers the observers, because both
        // observers call resultAdapter.swapItems.
        resultAdapter = new SearchResultAdapter(this, viewModel.getDefaultResults());
        binding.searchList.setAdapter(resultAdapter);

        nowLat = getIntent().getDoubleExtra("nowLat", 0);
        nowLng = getIntent().getDoubleExtra("nowLng", 0);

        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getSearchPoiListLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject response) {
                // A response without a "data" key is ignored, and the list on screen stays as it
                // was.
                if (response.has("data")) {
                    try {
                        JSONArray maps = new JSONArray();
                        // add relevants title item
                        JSONObject relevantsItem = new JSONObject();
                        // Type 0 marks a header row. The click listener ignores it, because it
                        // acts only on types 1 and 2.
                        relevantsItem.put("type", 0);
                        relevantsItem.put("icon", R.drawable.icon_relevants_gy_20);
                        relevantsItem.put("text", App.get("Relevants"));
                        maps.put(relevantsItem);

                        // add items from the response data
                        JSONArray items = response.getJSONArray("data");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject tmp = items.getJSONObject(i);
                            // Every entry needs latlng, name, vicinity and distance. A missing key
                            // throws JSONException, which drops the whole response in the catch
                            // below, so no partial list is shown.
                            JSONObject latlng = tmp.getJSONObject("latlng");

                            JSONObject result = new JSONObject();
                            result.put("type", 2);
                            result.put("text", tmp.getString("name"));
                            result.put("address", tmp.getString("vicinity"));
                            result.put("distance", Utils.convertKM((float) DistanceUtil.distanceMeteor2Km(tmp.getDouble("distance"))) + " " + Utils.getUnitByKM());
                            result.put("lat", latlng.getDouble("lat"));
                            result.put("lng", latlng.getDouble("lng"));
                            maps.put(result);
                        }

                        JSONObject resultJson = new JSONObject();
                        // Place rows are stored under "searches", and the empty filter passed to
                        // getSearchResults reads them back for display.
                        resultJson.put("searches", maps);

                        viewModel.updateSearchResult(resultJson.toString());
                        resultAdapter.swapItems(viewModel.getSearchResults(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        viewModel.loadSearchHistoryListLive().observe(this, new Observer<List<CourseSearchHistoryEntity>>() {
            @Override
            public void onChanged(List<CourseSearchHistoryEntity> courseSearchHistoryEntities) {
                // An empty history list is skipped, so the defaults are not rebuilt in that case.
                if (courseSearchHistoryEntities.size() > 0) {
                    try {
                        JSONArray maps = new JSONArray();

                        // add title item
                        JSONObject recentItem = new JSONObject();
                        recentItem.put("type", 0);
                        recentItem.put("icon", R.drawable.icon_search_gy);
                        recentItem.put("text", App.get("Recents"));
                        maps.put(recentItem);

                        // add items
                        for (int i = 0; i < courseSearchHistoryEntities.size(); i++) {
                            CourseSearchHistoryEntity searchHistory = courseSearchHistoryEntities.get(i);
                            JSONObject result = new JSONObject();
                            result.put("type", 1);
                            result.put("text", searchHistory.getContent());
                            maps.put(result);
                        }
                        // end of add items

                        JSONObject resultJson = new JSONObject();
                        // History rows go under "defaults", the counterpart of the "searches" key
                        // used for place results.
                        resultJson.put("defaults", maps);

                        viewModel.updateSearchResult(resultJson.toString());
                        // The defaults are rebuilt from a fresh location after the recents are
                        // stored, then shown unless a search is typed, so results that came
                        // before the search's own history entry stay.
                        updateLocation();
                        viewModel.updateDefaults(activity, mLocation);
                        if (TextUtils.isEmpty(searchString)) resultAdapter.swapItems(viewModel.getDefaultResults());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void setListeners() {
        binding.cancelText.setOnClickListener(v -> finish());

        binding.clearImage.setOnClickListener((View v) -> {
            // Clearing the text also fires afterTextChanged, which resets searchString to empty.
            binding.clearImage.setVisibility(View.GONE);
            binding.searchEdit.setText("");
            // Falls back to the view model's mDefaultsList when getDefaultResults is empty; if
            // both are empty, the list on screen is left unchanged.
            if (viewModel.getDefaultResults().size() != 0) resultAdapter.swapItems(viewModel.getDefaultResults());
            else if (viewModel.mDefaultsList.size() != 0) resultAdapter.swapItems(viewModel.mDefaultsList);
        });

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for soft-keyboard actions, so the null check guards the
                // Enter-key test. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // execute our method for searching
                    executeSearchEvent();

                    return true;
                }
                return false;
            }
        });


        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the text and toggles the clear icon; searching waits for the search
                // action or a history tap.
                searchString = s.toString();
                binding.clearImage.setVisibility(TextUtils.isEmpty(searchString) ? View.GONE : View.VISIBLE);

            }
        });

        // The adapter calls this when a row is tapped, so it must be set after resultAdapter is
        // created in onCreate.
        resultAdapter.setOnResultItemClickListener(result -> {
            if (result.type == 1) {
                if (result.isFavorite) {
                    // The caller receives the tapped row as its encoded string in the "data"
                    // extra.
                    setResult(RESULT_OK, new Intent().putExtra("data", result.encode()));
                    finish();
                } else {
                    // setText triggers afterTextChanged synchronously, so searchString already
                    // holds the history text when executeSearchEvent reads it.
                    binding.searchEdit.setText(result.text);
                    executeSearchEvent();
                }
            } else if (result.type == 2) {
                setResult(RESULT_OK, new Intent().putExtra("data", result.encode()));
                finish();
            }
        });
    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {

    }
}
