/*
 * Runs a place search screen that returns the chosen place to its caller. Each edit of the text
 * field filters the view model's local results and, when the caller passed a position, also starts
 * a remote POI search. Two observers turn the remote POI list and the stored search history into
 * JSON blocks, under "searches" and "defaults", with a header entry first. The view model keeps
 * these blocks and hands back the lists that the adapter shows. Picking a history entry puts its
 * text back in the field, which runs the search again. Picking a place saves the typed text to
 * history and finishes with that place as the result.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseSearchBinding;
import com.lanbeza.active.db.course.entity.CourseSearchHistoryEntity;
import com.lanbeza.active.ui.course.adapter.SearchResultAdapter;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.course.CourseSearchViewModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingMarkSearchActivity extends Hilt_SettingMarkSearchActivity<ActivityCourseSearchBinding, CourseSearchViewModel> {

    /**
     * Caller's position, read once in onCreate. It is used only as the centre of the remote
     * search, and 0 in either value stands for no position.
     */
    private double nowLat, nowLng;
    private SearchResultAdapter resultAdapter;

    @Override
    protected ActivityCourseSearchBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityCourseSearchBinding.inflate(layoutInflater);
    }

    @Override
    protected CourseSearchViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseSearchViewModel.class);
    }

    protected void initColor() {
    }

    protected void initFont() {

    }

    protected void initText() {
        // Each label is stored with its own English text as the key, and the text is read back
        // below with App.get.
        App.put("Where to?", "Where to?");
        App.put("Cancel", "Cancel");

        setActionbarVisibility(View.GONE);

        binding.searchEdit.setHint(App.get("Where to?"));
        binding.searchEdit.setFocusable(true);
        binding.searchEdit.requestFocus();

        binding.cancelText.setText(App.get("Cancel"));
    }

    protected void onCreate() {
        super.onCreate();

        startSearchLayoutAnimation();

        binding.searchList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        // The list first shows the view model's default results. The history observer replaces
        // them once stored searches arrive.
        resultAdapter = new SearchResultAdapter(this, viewModel.getDefaultResults());
        binding.searchList.setAdapter(resultAdapter);

        // Missing extras read as 0. Either coordinate being 0 turns off the remote POI search in
        // afterTextChanged.
        nowLat = getIntent().getDoubleExtra("nowLat", 0);
        nowLng = getIntent().getDoubleExtra("nowLng", 0);

        observeViewModel();
    }

    protected void setListeners() {
        binding.cancelText.setOnClickListener(v -> finish());

        // Hiding the icon comes first. Setting empty text then runs afterTextChanged, which brings
        // back the default results.
        binding.clearImage.setOnClickListener(v -> {
            binding.clearImage.setVisibility(View.GONE);
            binding.searchEdit.setText("");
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
                String changedStr = s.toString();
                binding.clearImage.setVisibility(TextUtils.isEmpty(changedStr) ? View.GONE : View.VISIBLE);
                // With a location, every text change issues a POI search, and that includes
                // clearing the field to empty. The remote results arrive later
                // through getSearchPoiListLiveData.
                if (nowLat != 0 && nowLng != 0) {
                    viewModel.searchPoiUseTextSearch(nowLat, nowLng, changedStr);
                }
                if (TextUtils.isEmpty(changedStr)) {
                    binding.clearImage.setVisibility(View.GONE);
                    resultAdapter.swapItems(viewModel.getDefaultResults());
                } else {
                    binding.clearImage.setVisibility(View.VISIBLE);
                    // Every non-empty edit swaps in the view model's results for the current text.
                    // Remote results follow later, when the POI observer fires.
                    resultAdapter.swapItems(viewModel.getSearchResults(changedStr));
                }
            }
        });

        // type 1: search history entry, type 2: place search result
        resultAdapter.setOnResultItemClickListener(resultItem -> {
            if (resultItem.type == 1) {
                // Setting the text fires afterTextChanged, so the picked history entry is searched
                // again at once.
                binding.searchEdit.setText(resultItem.text);
            } else if (resultItem.type == 2) {
                // History stores what the user typed, not the name of the picked place. Once
                // stored, the history observer fires again.
                viewModel.addNewSearchHistory(binding.searchEdit.getText().toString());
                // The caller reads the picked place from the "data" extra as the string from
                // resultItem.encode().
                setResult(RESULT_OK, new Intent().putExtra("data", resultItem.encode()));
                finish();
            }
        });
    }

    private void startSearchLayoutAnimation() {
        // The step is one twentieth of the layout's starting top margin, so the slide takes about
        // 20 steps. For example, a margin of 200 gives a step of 10: 200, 190, …, 10, 0.
        post(() -> animateSearchLayout(((ViewGroup.MarginLayoutParams) binding.searchLayout.getLayoutParams()).topMargin / 20));
    }

    private void animateSearchLayout(final int animSpeed) {
        int marginTop = ((ViewGroup.MarginLayoutParams) binding.searchLayout.getLayoutParams()).topMargin;
        // When the margin does not divide evenly it can go negative, and this clamps it. For
        // example, 205 with a step of 10 reaches 5, then -5, and is set to 0.
        if (marginTop <= 0) {
            ((ViewGroup.MarginLayoutParams) binding.searchLayout.getLayoutParams()).topMargin = 0;
            binding.searchLayout.requestLayout();
            return;
        }

        ((ViewGroup.MarginLayoutParams) binding.searchLayout.getLayoutParams()).topMargin = marginTop - animSpeed;
        binding.searchLayout.requestLayout();
        // The method calls itself every 10 ms until the margin reaches 0.
        postDelayed(() -> animateSearchLayout(animSpeed), 10);
    }

    /**
     * Without coordinates both extras are missing, so the screen searches only local results.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingMarkSearchActivity.class);
        return intent;
    }

    public static Intent createIntent(Context context, double nowLat, double nowLng) {
        return new Intent(context, SettingMarkSearchActivity.class).putExtra("nowLat", nowLat).putExtra("nowLng", nowLng);
    }

    private void observeViewModel() {
        viewModel.getSearchPoiListLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject dataObj) {
                // A response with no "data" array leaves the list as it is.
                if (dataObj.has("data")) {
                    try {
                        JSONArray rootArray = new JSONArray();
                        JSONObject typeHeader = new JSONObject();
                        // A type 0 entry is the section header. It carries a drawable id and a
                        // label, not a selectable place.
                        typeHeader.put("type", 0);
                        typeHeader.put("icon", R.drawable.icon_relevants_gy_20);
                        typeHeader.put("text", "Relevants");
                        rootArray.put(typeHeader);

                        JSONArray datas = dataObj.getJSONArray("data");
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject data = datas.getJSONObject(i);
                            // Each POI needs name, vicinity, distance and a latlng object. A
                            // missing key throws, and the catch below then drops the whole
                            // response.
                            JSONObject latlngObj = data.getJSONObject("latlng");

                            JSONObject item = new JSONObject();
                            item.put("type", 2);
                            item.put("text", data.getString("name"));
                            item.put("address", data.getString("vicinity"));
                            // The raw distance goes through DistanceUtil.distanceMeteor2Km, is
                            // formatted by Utils.convertKM, and is joined with a space to the unit
                            // from Utils.getUnitByKM.
                            item.put("distance", Utils.convertKM((float) DistanceUtil.distanceMeteor2Km(data.getDouble("distance"))) + " " + Utils.getUnitByKM());
                            item.put("lat", latlngObj.getDouble("lat"));
                            item.put("lng", latlngObj.getDouble("lng"));
                            rootArray.put(item);
                        }
                        JSONObject rootObj = new JSONObject();
                        rootObj.put("searches", rootArray);
                        viewModel.updateSearchResult(rootObj.toString());
                        // The results are fetched with an empty query, so the new place list is
                        // shown whatever text is in the field.
                        resultAdapter.swapItems(viewModel.getSearchResults(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        viewModel.loadSearchHistoryListLive().observe(this, new Observer<List<CourseSearchHistoryEntity>>() {
            @Override
            public void onChanged(List<CourseSearchHistoryEntity> searchHistories) {
                // An empty history list sends nothing, so the view model keeps whatever defaults
                // it already has.
                if (searchHistories.size() > 0) {
                    try {
                        JSONArray rootArray = new JSONArray();
                        JSONObject typeHeader = new JSONObject();
                        typeHeader.put("type", 0);
                        typeHeader.put("icon", R.drawable.icon_my_fav_gn_2);
                        typeHeader.put("text", "Recents");
                        rootArray.put(typeHeader);

                        for (int i = 0; i < searchHistories.size(); i++) {
                            CourseSearchHistoryEntity searchEntity = searchHistories.get(i);

                            JSONObject item = new JSONObject();
                            // Entries keep the order of the list from loadSearchHistoryListLive.
                            // Type 1 marks them as history entries for the click listener.
                            item.put("type", 1);
                            item.put("text", searchEntity.getContent());
                            rootArray.put(item);
                        }
                        JSONObject rootObj = new JSONObject();
                        rootObj.put("defaults", rootArray);
                        viewModel.updateSearchResult(rootObj.toString());
                        // Shown only while nothing is typed, so results that came before the
                        // search's own history entry stay.
                        if (TextUtils.isEmpty(binding.searchEdit.getText())) resultAdapter.swapItems(viewModel.getDefaultResults());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
